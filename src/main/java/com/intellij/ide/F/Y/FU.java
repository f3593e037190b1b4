package com.intellij.ide.F.Y;

/** An update a licensing flow publishes. */
public class FU {
}
