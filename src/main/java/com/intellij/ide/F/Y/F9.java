package com.intellij.ide.F.Y;

/** A licensing host's settings. */
public class F9 {
}
