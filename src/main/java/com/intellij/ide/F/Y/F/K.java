package com.intellij.ide.F.Y.F;

/** An action offered in a licensing notification. */
abstract class K {
}
