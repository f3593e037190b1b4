package com.intellij.jbaccount.state;

/** The licence state of an account item. */
public interface ActionState {
}
