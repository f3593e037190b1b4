package com.intellij.ide.licensing;

import com.intellij.jbaccount.model.ActionState;

/** A licence that carries its own conditions. */
public class DetailedReportData implements ActionState {
}
