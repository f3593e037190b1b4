package com.intellij.ide.F.Y;

/** The default messages of a licensing host. */
public interface I extends com.intellij.ide.F.W {
}
