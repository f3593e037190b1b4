package com.intellij.ide.F.Y.F;

/** A step of a licensing flow. */
class l implements F8 {
}
