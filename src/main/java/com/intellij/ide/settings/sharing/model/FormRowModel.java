package com.intellij.ide.settings.sharing.model;

/** The model of a form row. */
public interface FormRowModel {
}
