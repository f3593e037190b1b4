package com.intellij.ide.F.Q;

/** A plugin state. */
public final class Yk {
}
