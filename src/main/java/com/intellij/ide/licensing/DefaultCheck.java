package com.intellij.ide.licensing;

import com.intellij.jbaccount.model.ActionState;

/** The default condition of a licence. */
public class DefaultCheck implements ActionState {
}
