// Stands in for the host platform's kind of user interface an action event comes from.
package com.intellij.openapi.actionSystem;

public enum ActionUiKind {
  NONE, TOOLBAR
}
