package com.intellij.ide.F.Q;

/** A payload sent to a licensing host. */
public class Fv {
}
