// Stands in for the host platform's proxy settings: it prints that they were asked to be edited.
package com.intellij.util.net;

import javax.swing.JComponent;

public final class HttpConfigurable {
  private HttpConfigurable() {
  }

  public static void editConfigurable(JComponent parent) {
    System.out.println("Edit proxy settings");
  }
}
