// Stands in for the host platform's style sheets: the default one is Swing's.
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public final class StyleSheetUtil {
  private StyleSheetUtil() {
  }

  public static StyleSheet getDefaultStyleSheet() {
    return new HTMLEditorKit().getStyleSheet();
  }
}
