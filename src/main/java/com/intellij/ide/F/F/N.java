package com.intellij.ide.F.F;

/** A kind of licensing state. */
public final class N {
}
