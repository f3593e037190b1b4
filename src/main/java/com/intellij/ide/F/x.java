package com.intellij.ide.F;

/** A registered host entry for a product descriptor. */
public class x {
}
