package com.intellij.ide.F.Y;

import com.intellij.openapi.ui.DialogWrapper;

/** A licensing dialog. */
public abstract class Fv extends DialogWrapper {
}
