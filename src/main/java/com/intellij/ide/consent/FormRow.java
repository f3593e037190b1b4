package com.intellij.ide.consent;

import com.intellij.ide.settings.sharing.model.FormRowModel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** A row of a form, shown for its model. */
public class FormRow extends JPanel {
  private final FormRowModel model;

  public FormRow(long key, FormRowModel model) {
    super(new BorderLayout());
    this.model = model;
  }
}
