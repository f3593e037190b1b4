package com.intellij.jbaccount.actions;

/** A licence state of the account, as the account actions name it. */
public interface ActionState extends com.intellij.jbaccount.state.ActionState {
}
