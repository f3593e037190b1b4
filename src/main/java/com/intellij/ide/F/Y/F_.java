package com.intellij.ide.F.Y;

/** The session handler of a licensing flow. */
public interface F_ {
  String Y(com.intellij.ide.F.o remote);
}
