package com.intellij.ide.licensing;

/** The context a session is opened with. */
public class Detail {
}
