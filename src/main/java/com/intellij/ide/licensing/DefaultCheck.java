package com.intellij.ide.licensing;

import com.intellij.jbaccount.model.ActionState;

/** A licence state with checkable sections; a new one also serves as the default matcher of a section. */
public class DefaultCheck implements ActionState {
}
