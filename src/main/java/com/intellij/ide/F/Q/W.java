package com.intellij.ide.F.Q;

/** The registry of licensing services. */
public class W {
}
