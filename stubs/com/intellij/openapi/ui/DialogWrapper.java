// Stands in for the host platform's dialog wrapper: a Swing dialog with a center panel and a row of OK/Cancel
// buttons; the wrapper in focus is found from its window.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  public enum IdeModalityType { IDE }

  private final JDialog window = new JDialog();
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private final Map<Action, JButton> buttons = new HashMap<>();
  private final Disposable disposable = () -> { };
  private final Action okAction = new AbstractAction("OK") {
    @Override
    public void actionPerformed(ActionEvent e) {
      doOKAction();
    }
  };
  private final Action cancelAction = new AbstractAction("Cancel") {
    @Override
    public void actionPerformed(ActionEvent e) {
      doCancelAction(null);
    }
  };
  private int exitCode = CANCEL_EXIT_CODE;
  private boolean autoAdjustable = true;

  /**
   * Dialogs made through this constructor stay modeless, as a JDialog is by default; platform
   * dialogs are modal unless told otherwise.
   */
  protected DialogWrapper() {
    window.getRootPane().putClientProperty(DialogWrapper.class, this);
    window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        doCancelAction(e);
      }
    });
  }

  /**
   * canBeParent is ignored in this stub.
   */
  protected DialogWrapper(boolean canBeParent) {
    this();
  }

  /**
   * The project and modality type are ignored; the platform uses the project to find the parent
   * window.
   */
  protected DialogWrapper(Project project, boolean canBeParent, IdeModalityType modalityType) {
    this();
    window.setModal(true);
  }

  public static DialogWrapper findInstanceFromFocus() {
    Window focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
    return focused instanceof JDialog dialog ? (DialogWrapper) dialog.getRootPane().getClientProperty(DialogWrapper.class)
                                             : null;
  }

  protected abstract JComponent createCenterPanel();

  /** Builds the content: the center panel, and the buttons below it. */
  protected void init() {
    createDefaultActions();
    contentPanel.removeAll();
    JComponent center = createCenterPanel();
    if (center != null) contentPanel.add(center, BorderLayout.CENTER);
    JComponent south = createSouthPanel();
    if (south != null) contentPanel.add(south, BorderLayout.SOUTH);
    contentPanel.setBorder(createContentPaneBorder());
    window.setContentPane(contentPanel);
    ActionListener cancel = createCancelAction();
    window.getRootPane().registerKeyboardAction(cancel, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                                JComponent.WHEN_IN_FOCUSED_WINDOW);
    window.getRootPane().setDefaultButton(getButton(okAction));
    if (autoAdjustable) window.pack();
  }

  protected void createDefaultActions() {
  }

  protected ActionListener createCancelAction() {
    return e -> doCancelAction(null);
  }

  protected JComponent createSouthPanel() {
    // Always OK then Cancel here; the platform builds this row from createActions and
    // createLeftSideActions.
    return createSouthPanel(List.of(), List.of(getButton(okAction), getButton(cancelAction)), false);
  }

  /**
   * addHelpToLeftSide is ignored in this stub.
   */
  protected JPanel createSouthPanel(List<? extends JButton> leftSideButtons, List<? extends JButton> rightSideButtons,
                                    boolean addHelpToLeftSide) {
    JPanel panel = new JPanel(new BorderLayout());
    JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftSideButtons.forEach(left::add);
    JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    rightSideButtons.forEach(right::add);
    panel.add(left, BorderLayout.WEST);
    panel.add(right, BorderLayout.EAST);
    return panel;
  }

  protected Border createContentPaneBorder() {
    return createDefaultBorder();
  }

  protected Border createDefaultBorder() {
    return BorderFactory.createEmptyBorder(8, 12, 8, 12);
  }

  /**
   * Nothing in this stub reads this; the platform focuses the returned component when the dialog
   * opens.
   */
  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  protected JButton getButton(Action action) {
    // This stub makes a button for any action; the platform gives null for an action without a
    // button.
    return buttons.computeIfAbsent(action, JButton::new);
  }

  protected Action getOKAction() {
    return okAction;
  }

  protected Action getCancelAction() {
    return cancelAction;
  }

  public void setOKButtonText(String text) {
    okAction.putValue(Action.NAME, text);
  }

  protected void setAutoAdjustable(boolean autoAdjustable) {
    this.autoAdjustable = autoAdjustable;
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void doCancelAction(AWTEvent source) {
    doCancelAction();
  }

  public void close(int exitCode) {
    close(exitCode, exitCode == OK_EXIT_CODE);
  }

  public void close(int exitCode, boolean isOk) {
    this.exitCode = exitCode;
    window.dispose();
    Disposer.dispose(disposable);
  }

  public int getExitCode() {
    return exitCode;
  }

  public void show() {
    window.setVisible(true);
  }

  public void pack() {
    window.pack();
  }

  public void setTitle(String title) {
    window.setTitle(title);
  }

  public void setModal(boolean modal) {
    window.setModal(modal);
  }

  public void setResizable(boolean resizable) {
    window.setResizable(resizable);
  }

  public void setSize(int width, int height) {
    window.setSize(width, height);
  }

  public Dimension getSize() {
    return window.getSize();
  }

  public Dimension getPreferredSize() {
    return window.getPreferredSize();
  }

  public Window getWindow() {
    return window;
  }

  public JRootPane getRootPane() {
    return window.getRootPane();
  }

  public Container getContentPane() {
    return window.getContentPane();
  }

  public JComponent getContentPanel() {
    return contentPanel;
  }

  public Disposable getDisposable() {
    return disposable;
  }
}
