package com.intellij.F.Q;

/** A licensing state. */
public class F {
}
