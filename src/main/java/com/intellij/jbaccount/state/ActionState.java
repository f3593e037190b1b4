package com.intellij.jbaccount.state;

/** A licence state of the account. */
public interface ActionState {
}
