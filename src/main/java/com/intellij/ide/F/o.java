package com.intellij.ide.F;

/** A product descriptor. */
public class o {
}
