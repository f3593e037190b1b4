/*
 * Shows a modal, IDE-wide dialog: a consent panel in the centre, then a single OK button, a "learn
 * more" link that opens proxy settings, and a grey message label along the bottom. Most steps are
 * resolved at run time through ReflectionAccessor. Each one derives a key by XOR-ing a long id
 * with a constant, looks up a Method by a numeric id, invokes it, and unwraps
 * InvocationTargetException so the underlying error propagates. The accepted and pending fields,
 * set through setAccepted, choose the OK button text and the branch doOKAction takes. A non-null
 * ControlFlowTag.getCurrentTag() sends many methods down alternate paths. Text comes from a static
 * table that decode unpacks lazily and caches.
 */
package com.intellij.ide.consent;

import com.intellij.ide.consent.ActionEvent2;
import com.intellij.ide.statistics.events.StatisticsEventLogger;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The constructor must create centerPanel and messageLabel before calling init(), because init()
 * builds the dialog through createCenterPanel and the south panel methods, which hand out those
 * fields.
 */
final class ConsentDialog2 extends DialogWrapper implements ConsentView {
  /**
   * Built in the constructor, returned by createCenterPanel, and registered with the dialog's
   * disposable so it is disposed together with the dialog.
   */
  private final ConsentPanel centerPanel;
  /**
   * Handler given to the constructor; it is also passed to centerPanel, and doOKAction uses it
   * both as an argument and as the target of its final call.
   */
  private final SessionHandler listener;
  /**
   * Grey label placed after the learn-more link in the south panel; setMessageText replaces its
   * text.
   */
  private final JLabel messageLabel;
  /**
   * Starts true in the constructor and is overwritten by setAccepted; it selects the OK text
   * branch and the path through doOKAction.
   */
  private boolean accepted;
  /**
   * Starts false and is set to true only by setAccepted(false, ...) when no tag is active; nothing
   * in this class sets it back to false. updateOkButtonText reads it to pick a string id.
   */
  private boolean pending;
  /**
   * Eight-slot table filled once by the static initializer; decode reads an entry by index and
   * unpacks it.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache the same size as encryptedStrings; a slot is filled the first time decode unpacks that
   * index and is returned as is afterwards.
   */
  private static final String[] decodedStrings;

  // Unpacks the encrypted string table: each chunk is XOR-ed with a seed and a 7-step salt,
  // the char following a chunk gives the length of the next one.
  static {
    String[] strings = new String[8];
    int count = 0;
    String packed = "";
    // The first chunk length is 12 ('\f'). Position starts at -1 because the loop increments it
    // before reading, which skips the length char that precedes every later chunk.
    int packedLength = "".length();
    char chunkLength = '\f';
    int position = -1;
    int seed = 78;
    boolean secondTable = false;
    // Each pass decodes one chunk. The loop walks the first packed table with seed 78, then the
    // second with seed 14, and stops once the second is used up.
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        // The salt repeats every seven chars, so index 7 uses the same salt as index 0; with seed
        // 78, index 0 is XOR-ed with 78 ^ 35 = 109.
        switch (index % 7) {
          case 0: salt = 35; break;
          case 1: salt = 123; break;
          case 2: salt = 77; break;
          case 3: salt = 76; break;
          case 4: salt = 82; break;
          case 5: salt = 117; break;
          default: salt = 113; break;
        }
        // XOR with the same key is its own inverse, so this single step undoes the packing for
        // each char.
        chars[index] = (char) (chars[index] ^ (seed ^ salt));
        index++;
      } while (index < chars.length);
      // Interning makes equal decoded strings share one instance.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk just read; if data remains, the char found there is the next chunk's
      // length, and the loop's increment then steps over it.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (secondTable) {
        break;
      }
      // Switches to the second table: chunk length 18, seed 14, position reset to -1, and the flag
      // set so the next exhaustion ends the loop.
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0012';
      position = -1;
      seed = 14;
      secondTable = true;
    }
    encryptedStrings = strings;
    decodedStrings = new String[8];
  }

  ConsentDialog2(long sessionId, SessionHandler listener) {
    // No project, canBeParent true, and IDE modality, so the dialog blocks the whole IDE rather
    // than a single project frame.
    super(null, true, IdeModalityType.IDE);
    try {
      // Keys for the reflective lookups are derived from the given key.
      long panelKey = sessionId ^ 0x6408de9ebe7cL;
      // Splits panelKey into its upper 56 bits and its lowest byte, which ConsentPanel takes as
      // separate arguments; for example, 0x1234 gives high 0x12 and low 0x34.
      long panelKeyHigh = panelKey >>> 8;
      int panelKeyLow = (int) (panelKey << 56 >>> 56);
      long messageKey = sessionId ^ 0x271bd36c97b3L;
      long fallbackKey = sessionId ^ 0x6e148805d058L;
      // Setting accepted to true here means the branch below depends only on whether a tag is
      // active.
      accepted = true;
      pending = false;
      messageLabel = new JLabel();
      // Read once and reused for the OK text branch below.
      String message = ControlFlowTag.getCurrentTag();
      messageLabel.setForeground(JBColor.GRAY);
      this.listener = listener;
      centerPanel = new ConsentPanel(panelKeyHigh, (byte) panelKeyLow, listener, this);
      // customLine takes top, left, bottom and right widths, so only a one-pixel line along the
      // bottom separates the panel from the button row.
      centerPanel.setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));
      String str;
      if (message == null && accepted) {
        // A decoded string, the derived key and an empty parameter array go to a static method
        // found by id; its String result becomes the OK text.
        Object[] args = ReflectionAccessor.args(decode(113244480 - 20238, -113244480 - -28327,
            (int) sessionId), messageKey, new Object[0]);
        Method method = ReflectionAccessor.method(-5891413052074842406L, sessionId);
        try {
          str = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          // Rethrows the exception raised inside the invoked method rather than the reflective
          // wrapper, so callers see the real failure.
          throw e.getTargetException();
        }
      } else {
        // Alternate path: a field of this dialog, read reflectively, is passed with fallbackKey to
        // a different static method to get the OK text.
        Object[] args = ReflectionAccessor.args(ReflectionAccessor.field(-6014679026964222117L,
            sessionId).get(this), fallbackKey);
        Method method = ReflectionAccessor.method(-6015002906710998078L, sessionId);
        try {
          str = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Set before init() so the OK button is created with this text.
      setOKButtonText(str);
      // The cancel button is hidden only after init(), because it exists only once init() has
      // built the south panel; the action is disabled beforehand so it cannot fire.
      getCancelAction().setEnabled(false);
      init();
      getButton(getCancelAction()).setVisible(false);
      // Ties the panel's lifetime to the dialog's disposable, so closing the dialog also disposes
      // the panel.
      Disposer.register(getDisposable(), centerPanel);
    } catch (Throwable undeclared) {
      // sneakyThrow never returns normally; the throw keyword only satisfies the compiler, and any
      // throwable, checked or not, leaves the method unchanged.
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Builds the link text with a reflective static call on a decoded string and a key derived from
   * sessionId; clicking the link runs openProxySettings.
   */
  private JComponent createLearnMoreLink(long sessionId) {
    try {
      Object[] args = ReflectionAccessor.args(decode(1561699050 - (char) -9434, -1561567980 + -(char) -8754,
          (int) sessionId), sessionId ^ 0x45c988c7fa44L, new Object[0]);
      Method method = ReflectionAccessor.method(-4338622471724741843L, sessionId);
      String text;
      try {
        text = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ActionLink actionLink = new ActionLink(text, this::openProxySettings);
      return actionLink;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Reads a field of this dialog reflectively, invokes a method found by id on that object with a
   * derived key and the event, and returns its ConsentResult.
   */
  ConsentResult delegateAction(long sessionId, ActionEvent2 event) {
    try {
      long argKey = sessionId ^ 0x4c1e14dce760L;
      Object target = ReflectionAccessor.field(-1384645486565020197L, sessionId).get(this);
      Object[] args = ReflectionAccessor.args(argKey, event);
      Method method = ReflectionAccessor.method(-1371644469972916513L, sessionId);
      try {
        return (ConsentResult) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  @Nullable
  public JComponent getPreferredFocusedComponent() {
    // The id is fixed, so each call derives the same keys.
    try {
      long sessionId = 26928538484676L;
      long seed = sessionId ^ 0x723a5b1ba7e9L;
      String message = ControlFlowTag.getCurrentTag();
      // The target is a field of this dialog, read reflectively; the method found by id is invoked
      // on it to choose the component to focus.
      Object target = ReflectionAccessor.field(8942648581176179977L, sessionId).get(this);
      Object[] args = ReflectionAccessor.args(seed);
      Method method = ReflectionAccessor.method(8945500309974556027L, sessionId);
      JComponent component;
      try {
        component = (JComponent) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // With no tag, a null result falls back to DialogWrapper's default choice; with a tag, the
      // reflective result is returned as is, even when it is null.
      if (message == null)
        component = component != null ? component : super.getPreferredFocusedComponent();
      return component;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  protected JComponent createCenterPanel() {
    // Returns the panel built in the constructor; init() calls this, so the field must already be
    // set.
    return centerPanel;
  }

  @Override
  @Nullable
  protected Border createContentPaneBorder() {
    // Returning null drops the default border around the content pane, so the panel's bottom line
    // meets the dialog edges.
    return null;
  }

  @Override
  protected JComponent createSouthPanel() {
    // Keeps the standard button row and only swaps its border for the default dialog border.
    JComponent panel = super.createSouthPanel();
    panel.setBorder(createDefaultBorder());
    return panel;
  }

  @Override
  protected void createDefaultActions() {
    // Disables auto-adjustment after super has created the standard OK and cancel actions.
    super.createDefaultActions();
    setAutoAdjustable(false);
  }

  @Override
  @NotNull
  protected ActionListener createCancelAction() {
    // The cancel action's listener sends clicks to onCancel instead of the default close.
    ActionListener actionListener = this::onCancel;

    if (actionListener == null) {
      throwError(0);
    }
    return actionListener;
  }

  @Override
  public void doCancelAction(AWTEvent event) {
    try {
      long sessionId = 7779707551934L;
      String message = ControlFlowTag.getCurrentTag();
      if (message != null)
        return;
      // 201 is WindowEvent.WINDOW_CLOSING
      if (event instanceof WindowEvent && event.getID() == 201) {
        Object[] args = ReflectionAccessor.emptyArgs();
        Method method = ReflectionAccessor.method(-8980356439736342761L, sessionId);
        try {
          // Returns right after the reflective call, so super.doCancelAction is not reached for a
          // window close.
          method.invoke(this, args);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      super.doCancelAction(event);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long sessionId = 38964557066444L;
      Object[] args = ReflectionAccessor.emptyArgs();
      Method method = ReflectionAccessor.method(3687736739167606629L, sessionId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      // Every key below comes from this fixed id, each XOR-ed with its own constant for a
      // different reflective call.
      long sessionId = 139777770659602L;
      long sessionId1 = sessionId ^ 0x10d3c64cb2abL;
      long sessionId2 = sessionId ^ 0x656580f76ed9L;
      long sessionId3 = sessionId ^ 0x6bd71483cef0L;
      // Splits sessionId3 into its upper 56 bits and its lowest byte, which the first branch below
      // passes as separate arguments.
      long sessionId4 = sessionId3 >>> 8;
      int sessionId5 = (int) (sessionId3 << 56 >>> 56);
      long sessionId6 = sessionId ^ 0x1ba7db228560L;
      long sessionId7 = sessionId ^ 0x38983ce7478dL;
      long sessionId8 = sessionId ^ 0x3f9ea6e3e538L;
      long sessionId9 = sessionId ^ 0x249fd0915450L;
      String message = ControlFlowTag.getCurrentTag();
      boolean proceed = this.accepted;
      // When not accepted and no tag is active, a static method found by id is given the content
      // pane and decides whether to go on; with a tag, accepted alone decides.
      if (message == null && !proceed) {
        Object[] args = ReflectionAccessor.args(getContentPane(), sessionId1);
        Method method = ReflectionAccessor.method(2075344187225290973L, sessionId);
        try {
          proceed = (Boolean) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // This return comes before the try block, so the finally below does not run and the listener
      // is not told anything.
      if (!proceed)
        return;

      try {
        Object[] loggerArgs = ReflectionAccessor.args(sessionId2);
        Method loggerMethod = ReflectionAccessor.method(2212627706289974775L, sessionId);
        StatisticsEventLogger logger;
        try {
          // A StatisticsEventLogger is fetched reflectively first, because the logging call near
          // the end of the block is invoked on it.
          logger = (StatisticsEventLogger) loggerMethod.invoke(null, loggerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // Accepted with no tag takes the first static call, which gets the listener, the split
        // key, a static field value, a null and the low byte; every other case takes the second
        // call with a shorter argument list.
        if (message == null && this.accepted) {
          Object[] args = ReflectionAccessor.args(this.listener, sessionId4,
              ReflectionAccessor.field(2107932189358834862L, sessionId).get(null), null, (byte) sessionId5);
          Method method = ReflectionAccessor.method(2123003746036046128L, sessionId);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object[] args = ReflectionAccessor.args(sessionId6, this.listener,
              ReflectionAccessor.field(2107932189358834862L, sessionId).get(null));
          Method method = ReflectionAccessor.method(2122938304359233068L, sessionId);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        // After either branch, a static method found by id is given the listener, followed by the
        // logging call on the fetched logger.
        Object[] notifyArgs = ReflectionAccessor.args(this.listener, sessionId7);
        Method notifyMethod = ReflectionAccessor.method(2075552628686383065L, sessionId);
        try {
          notifyMethod.invoke(null, notifyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] logArgs = ReflectionAccessor.args(sessionId8);
        Method logMethod = ReflectionAccessor.method(2212684545602484001L, sessionId);
        try {
          logMethod.invoke(logger, logArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Closes the dialog with the OK exit code; it is reached only if every reflective call
        // above returned without throwing.
        super.doOKAction();
      } finally {
        // Reports the outcome to the listener whether or not the action completed.
        boolean result = this.accepted;
        // The value passed is the inverse of accepted when no tag is active: for example, accepted
        // true passes false. With a tag, accepted is passed unchanged.
        if (message == null)
          result = !result;
        Object[] args = ReflectionAccessor.args(sessionId9, result);
        Method method = ReflectionAccessor.method(2057211559536775690L, sessionId);
        try {
          method.invoke(this.listener, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void showDialog(long sessionId) {
    try {
      long sessionId1 = sessionId ^ 0x5406aa993576L;
      SplashManagerKt.hideSplashBeforeShow(getWindow());
      Object[] args = ReflectionAccessor.args(ReflectionAccessor.field(6041735962710626308L, sessionId)
          .get(this), sessionId1);
      Method method = ReflectionAccessor.method(6045875231245363205L, sessionId);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      show();
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void setAccepted(boolean accepted, long sessionId) {
    // The derived key is handed to updateOkButtonText, which derives its own keys from it.
    long sessionId1 = sessionId ^ 0x383f06397d0cL;
    String message = ControlFlowTag.getCurrentTag();
    // The new value is stored even when a tag is active; only the text refresh below is skipped in
    // that case.
    this.accepted = accepted;
    if (message != null)
      return;
    // Once accepted turns false, pending stays true, so later texts take the pending branch.
    if (!accepted)
      this.pending = true;

    updateOkButtonText(sessionId1);
  }

  /**
   * Picks the OK text and applies it; the result also depends on messageId's sign and on the
   * pending flag.
   */
  private void updateOkButtonText(long messageId) {
    try {
      long sessionId = messageId ^ 0x23b882f6e971L;
      long sessionId1 = messageId ^ 0x6ab7d99fae9aL;
      String message = ControlFlowTag.getCurrentTag();
      String localizedMessage;
      if (message == null && accepted) {
        // Traced cases: with pending true and messageId positive, the first branch decodes id
        // 1462097138. With pending false and messageId positive, stringId becomes 1462097139. With
        // messageId zero or negative, stringId stays 0 or 1.
        int stringId = pending ? 1 : 0;
        Object[] args;
        if (messageId > 0L && stringId != 0) {
          args = ReflectionAccessor.args(decode(1462085850 + 11288, 1462085850 + 21989, (int) messageId),
              sessionId, new Object[0]);
        } else {
          if (messageId > 0L)
            stringId = 1462085850 + 11289;
          args = ReflectionAccessor.args(decode(stringId, 1462085850 + 4195, (int) messageId), sessionId,
              new Object[0]);
        }
        // Whichever string was decoded goes, with the derived key, to a static method found by id;
        // its String result is the OK text.
        Method method = ReflectionAccessor.method(-3386852431724750824L, messageId);
        try {
          localizedMessage = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        // With a tag active, or when not accepted, a field of this dialog is read reflectively and
        // passed to a different static method instead.
        Object[] args = ReflectionAccessor.args(ReflectionAccessor.field(-3295062721869622887L, messageId)
            .get(this), sessionId1);
        Method method = ReflectionAccessor.method(-3295387965234676480L, messageId);
        try {
          localizedMessage = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      setOKButtonText(localizedMessage);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void setMessageText(@Nullable long sessionId, @Nullable String text, byte positionX) {
    String message = ControlFlowTag.getCurrentTag();
    String value = text;
    if (message == null)
      value = value == null ? "" : text;
    messageLabel.setText(value);
  }

  @Override
  public JButton getOkButton() {
    // Returns null-free only after init() has created the OK button; the action itself comes from
    // DialogWrapper.
    return getButton(getOKAction());
  }

  @NotNull
  protected JPanel createSouthAdditionalPanel() {
    // The id is fixed, and the derived key goes to createLearnMoreLink.
    long sessionId = 15903434696763L;
    long sessionId1 = sessionId ^ 0x31af9387aa95L;
    String message = ControlFlowTag.getCurrentTag();
    // FlowLayout keeps the link, a 20-pixel gap and the message label on one row.
    JPanel space = new JPanel(new FlowLayout());
    space.add(createLearnMoreLink(sessionId1));
    int errorIndex;
    // With a tag active, nothing more is added; throwError(20) always throws
    // IllegalStateException, so no panel is returned.
    if (message != null) {
      errorIndex = 20;
    } else {
      space.add(Box.createHorizontalStrut(20));
      space.add(messageLabel);
      if (space != null)
        return space;
      errorIndex = 1;
    }

    throwError(errorIndex);
    return space;
  }

  /**
   * Listener for the cancel action; it runs a reflective no-argument method on this dialog instead
   * of the default cancel.
   */
  private void onCancel(ActionEvent event) {
    try {
      long sessionId = 25694260459683L;
      Object[] args = ReflectionAccessor.emptyArgs();
      Method method = ReflectionAccessor.method(8881746252928081674L, sessionId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void openProxySettings(ActionEvent actionEvent) {
    try {
      long sessionId = 135912313189499L;
      // sessionId2 is split into its upper 56 bits and its lowest byte, which are passed as two
      // arguments to the second call.
      long sessionId1 = sessionId ^ 0x61d9818c85b0L;
      long sessionId2 = sessionId ^ 0x3bc4328a07e3L;
      long sessionId3 = sessionId2 >>> 8;
      int sessionId4 = (int) (sessionId2 << 56 >>> 56);
      Object[] args = ReflectionAccessor.args(sessionId1);
      Method method = ReflectionAccessor.method(-730197143781767522L, sessionId);
      Object instance;
      try {
        // A static method found by id returns an object, and the second reflective call is invoked
        // on that object.
        instance = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The first argument is a static field, read reflectively with a null target.
      Object[] args1 = ReflectionAccessor.args(ReflectionAccessor.field(-708783040701943865L, sessionId)
          .get(null), sessionId3, (byte) sessionId4);
      Method method1 = ReflectionAccessor.method(-587012798843649747L, sessionId);
      try {
        method1.invoke(instance, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Opens the HTTP proxy settings editor with the dialog's content panel as its parent, after
      // both reflective calls have completed.
      HttpConfigurable.editConfigurable(getContentPanel());
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Always ends by throwing IllegalStateException. The message is a decoded format filled with two
   * decoded arguments; the second is chosen by whether n is 1, and is left null when a tag is
   * active.
   */
  private static void throwError(int n) {
    long seed = 134851250369665L;
    String currentTag = ControlFlowTag.getCurrentTag();
    String format = decode(-2132771040 - 19762, 2132771040 + 31242, (int) seed);
    Object[] args = new Object[2];
    args[0] = decode(-2132771040 - 19761, 2132771040 + 12724, (int) seed);
    if (currentTag == null) {
      if (n == 1)
        args[1] = decode(-2132771040 - 19763, -2132771040 - 25191, (int) seed);
      else
        args[1] = decode(-2132771040 - 19764, -2132771040 - 31313, (int) seed);
    }
    throw new IllegalStateException(String.format(format, args));
  }

  private static String decode(int id, int mask, int seed) {
    // Only the low 16 bits of id ^ seed ^ 0x56b are used as the table index, so the long seeds
    // that callers cast to int matter only through those bits.
    int index = (id ^ seed ^ 0x56b) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] value = encryptedStrings[index].toCharArray();
      int offset;
      // The offset is picked by the low byte of the first char, read while it is still packed, so
      // that char must be read before the loop below changes it.
      switch (value[0] & 0xff) {
        case 0: offset = 57; break;
        case 1: offset = 225; break;
        case 2: offset = 240; break;
        case 3: offset = 248; break;
        case 4: offset = 183; break;
        case 5: offset = 152; break;
        case 6: offset = 210; break;
        case 7: offset = 172; break;
        case 8: offset = 180; break;
        case 9: offset = 135; break;
        case 10: offset = 158; break;
        case 11: offset = 195; break;
        case 12: offset = 120; break;
        case 13: offset = 201; break;
        case 14: offset = 204; break;
        case 15: offset = 66; break;
        case 16: offset = 181; break;
        case 17: offset = 109; break;
        case 18: offset = 251; break;
        case 19: offset = 42; break;
        case 20: offset = 192; break;
        case 21: offset = 161; break;
        case 22: offset = 95; break;
        case 23: offset = 177; break;
        case 24: offset = 49; break;
        case 25: offset = 18; break;
        case 26: offset = 113; break;
        case 27: offset = 220; break;
        case 28: offset = 55; break;
        case 29: offset = 188; break;
        case 30: offset = 155; break;
        case 31: offset = 217; break;
        case 32: offset = 105; break;
        case 33: offset = 99; break;
        case 34: offset = 154; break;
        case 35: offset = 38; break;
        case 36: offset = 215; break;
        case 37: offset = 241; break;
        case 38: offset = 78; break;
        case 39: offset = 162; break;
        case 40: offset = 176; break;
        case 41: offset = 11; break;
        case 42: offset = 142; break;
        case 43: offset = 24; break;
        case 44: offset = 100; break;
        case 45: offset = 208; break;
        case 46: offset = 141; break;
        case 47: offset = 200; break;
        case 48: offset = 169; break;
        case 49: offset = 156; break;
        case 50: offset = 143; break;
        case 51: offset = 165; break;
        case 52: offset = 15; break;
        case 53: offset = 112; break;
        case 54: offset = 61; break;
        case 55: offset = 160; break;
        case 56: offset = 243; break;
        case 57: offset = 128; break;
        case 58: offset = 80; break;
        case 59: offset = 253; break;
        case 60: offset = 166; break;
        case 61: offset = 212; break;
        case 62: offset = 36; break;
        case 63: offset = 136; break;
        case 64: offset = 106; break;
        case 65: offset = 114; break;
        case 66: offset = 252; break;
        case 67: offset = 102; break;
        case 68: offset = 65; break;
        case 69: offset = 227; break;
        case 70: offset = 209; break;
        case 71: offset = 236; break;
        case 72: offset = 239; break;
        case 73: offset = 96; break;
        case 74: offset = 148; break;
        case 75: offset = 170; break;
        case 76: offset = 92; break;
        case 77: offset = 48; break;
        case 78: offset = 83; break;
        case 79: offset = 153; break;
        case 80: offset = 151; break;
        case 81: offset = 218; break;
        case 82: offset = 232; break;
        case 83: offset = 117; break;
        case 84: offset = 213; break;
        case 85: offset = 111; break;
        case 86: offset = 224; break;
        case 87: offset = 75; break;
        case 88: offset = 198; break;
        case 89: offset = 69; break;
        case 90: offset = 130; break;
        case 91: offset = 244; break;
        case 92: offset = 73; break;
        case 93: offset = 62; break;
        case 94: offset = 104; break;
        case 95: offset = 51; break;
        case 96: offset = 159; break;
        case 97: offset = 237; break;
        case 98: offset = 173; break;
        case 99: offset = 97; break;
        case 100: offset = 157; break;
        case 101: offset = 118; break;
        case 102: offset = 54; break;
        case 103: offset = 2; break;
        case 104: offset = 197; break;
        case 105: offset = 6; break;
        case 106: offset = 34; break;
        case 107: offset = 101; break;
        case 108: offset = 70; break;
        case 109: offset = 32; break;
        case 110: offset = 60; break;
        case 111: offset = 121; break;
        case 112: offset = 86; break;
        case 113: offset = 199; break;
        case 114: offset = 254; break;
        case 115: offset = 127; break;
        case 116: offset = 205; break;
        case 117: offset = 249; break;
        case 118: offset = 207; break;
        case 119: offset = 17; break;
        case 120: offset = 44; break;
        case 121: offset = 119; break;
        case 122: offset = 87; break;
        case 123: offset = 37; break;
        case 124: offset = 145; break;
        case 125: offset = 63; break;
        case 126: offset = 68; break;
        case 127: offset = 189; break;
        case 128: offset = 229; break;
        case 129: offset = 76; break;
        case 130: offset = 23; break;
        case 131: offset = 221; break;
        case 132: offset = 21; break;
        case 133: offset = 67; break;
        case 134: offset = 50; break;
        case 135: offset = 250; break;
        case 136: offset = 91; break;
        case 137: offset = 191; break;
        case 138: offset = 124; break;
        case 139: offset = 46; break;
        case 140: offset = 116; break;
        case 141: offset = 194; break;
        case 142: offset = 88; break;
        case 143: offset = 72; break;
        case 144: offset = 13; break;
        case 145: offset = 129; break;
        case 146: offset = 90; break;
        case 147: offset = 27; break;
        case 148: offset = 193; break;
        case 149: offset = 4; break;
        case 150: offset = 108; break;
        case 151: offset = 175; break;
        case 152: offset = 12; break;
        case 153: offset = 41; break;
        case 154: offset = 0; break;
        case 155: offset = 56; break;
        case 156: offset = 150; break;
        case 157: offset = 211; break;
        case 158: offset = 25; break;
        case 159: offset = 219; break;
        case 160: offset = 3; break;
        case 161: offset = 79; break;
        case 162: offset = 7; break;
        case 163: offset = 242; break;
        case 164: offset = 33; break;
        case 165: offset = 230; break;
        case 166: offset = 16; break;
        case 167: offset = 231; break;
        case 168: offset = 53; break;
        case 169: offset = 138; break;
        case 170: offset = 82; break;
        case 171: offset = 126; break;
        case 172: offset = 103; break;
        case 173: offset = 187; break;
        case 174: offset = 178; break;
        case 175: offset = 139; break;
        case 176: offset = 140; break;
        case 177: offset = 125; break;
        case 178: offset = 20; break;
        case 179: offset = 58; break;
        case 180: offset = 94; break;
        case 181: offset = 107; break;
        case 182: offset = 202; break;
        case 183: offset = 203; break;
        case 184: offset = 59; break;
        case 185: offset = 255; break;
        case 186: offset = 84; break;
        case 187: offset = 171; break;
        case 188: offset = 245; break;
        case 189: offset = 5; break;
        case 190: offset = 19; break;
        case 191: offset = 43; break;
        case 192: offset = 233; break;
        case 193: offset = 223; break;
        case 194: offset = 137; break;
        case 195: offset = 35; break;
        case 196: offset = 163; break;
        case 197: offset = 247; break;
        case 198: offset = 122; break;
        case 199: offset = 132; break;
        case 200: offset = 185; break;
        case 201: offset = 133; break;
        case 202: offset = 246; break;
        case 203: offset = 206; break;
        case 204: offset = 147; break;
        case 205: offset = 131; break;
        case 206: offset = 184; break;
        case 207: offset = 238; break;
        case 208: offset = 29; break;
        case 209: offset = 40; break;
        case 210: offset = 167; break;
        case 211: offset = 22; break;
        case 212: offset = 235; break;
        case 213: offset = 77; break;
        case 214: offset = 190; break;
        case 215: offset = 93; break;
        case 216: offset = 39; break;
        case 217: offset = 81; break;
        case 218: offset = 1; break;
        case 219: offset = 234; break;
        case 220: offset = 47; break;
        case 221: offset = 110; break;
        case 222: offset = 123; break;
        case 223: offset = 226; break;
        case 224: offset = 174; break;
        case 225: offset = 144; break;
        case 226: offset = 30; break;
        case 227: offset = 179; break;
        case 228: offset = 146; break;
        case 229: offset = 115; break;
        case 230: offset = 164; break;
        case 231: offset = 8; break;
        case 232: offset = 10; break;
        case 233: offset = 45; break;
        case 234: offset = 134; break;
        case 235: offset = 196; break;
        case 236: offset = 64; break;
        case 237: offset = 186; break;
        case 238: offset = 182; break;
        case 239: offset = 85; break;
        case 240: offset = 52; break;
        case 241: offset = 168; break;
        case 242: offset = 222; break;
        case 243: offset = 31; break;
        case 244: offset = 26; break;
        case 245: offset = 28; break;
        case 246: offset = 14; break;
        case 247: offset = 71; break;
        case 248: offset = 89; break;
        case 249: offset = 98; break;
        case 250: offset = 9; break;
        case 251: offset = 214; break;
        case 252: offset = 228; break;
        case 253: offset = 216; break;
        case 254: offset = 74; break;
        default: offset = 149; break;
      }
      // The low byte of mask ^ seed keys the even positions and the next byte keys the odd ones,
      // each reduced by offset modulo 256; for example, a low byte of 52 with offset 57 gives -5,
      // which becomes 251.
      int mixed = mask ^ seed;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // The two parities use separate keys. After each char, its key is rotated right by three
      // bits within a byte and XOR-ed with the decoded char; for example, key 1 rotates to 32. So
      // each char depends on every earlier char of the same parity.
      for (int i = 0; i < value.length; i++) {
        if (i % 2 == 0) {
          value[i] = (char) (value[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ value[i]) & 0xff;
        } else {
          value[i] = (char) (value[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ value[i]) & 0xff;
        }
      }
      // Once a slot is cached, later calls return it whatever mask and seed they pass.
      decodedStrings[index] = new String(value).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased, so this cast does nothing at run time and the original throwable propagates
    // unchanged; the RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
