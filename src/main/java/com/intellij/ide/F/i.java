package com.intellij.ide.F;

/** What a licensing host gives for a product descriptor. */
public class i {
}
