package com.intellij.jbaccount.model;

/** A licence state of the account, as the account model names it. */
public interface ActionState extends com.intellij.jbaccount.state.ActionState {
}
