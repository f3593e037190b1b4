package com.intellij.ide.licensing;

/** A licence state that carries a detailed report; a new one also serves as the report's lookup argument. */
public class DetailedReportData implements com.intellij.jbaccount.state.ActionState,
                                           com.intellij.jbaccount.model.ActionState {
}
