package com.intellij.ide.F.Y.F;

/** A licensing notification. */
interface F1 {
}
