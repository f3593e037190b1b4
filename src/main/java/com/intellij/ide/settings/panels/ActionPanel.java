package com.intellij.ide.settings.panels;

import javax.swing.JPanel;

/** The panel of action buttons in the consent dialog. */
public class ActionPanel extends JPanel {
}
