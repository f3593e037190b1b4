package com.intellij.ide.F.Y.F;

/** A licensing state. */
class k {
}
