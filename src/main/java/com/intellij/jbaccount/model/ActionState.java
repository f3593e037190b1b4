package com.intellij.jbaccount.model;

/** The licence state of an account item, as the account model hands it out. */
public interface ActionState {
}
