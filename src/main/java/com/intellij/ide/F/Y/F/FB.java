package com.intellij.ide.F.Y.F;

/** A step of a licensing flow. */
class FB implements F8 {
}
