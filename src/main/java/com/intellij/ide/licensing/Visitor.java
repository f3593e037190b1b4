package com.intellij.ide.licensing;

/** Visits a value of a detailed report to read its suffix. */
public final class Visitor {
}
