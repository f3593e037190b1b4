package com.intellij.ide.F.F;

/** The store a licensing flow reads and writes. */
public class z {
}
