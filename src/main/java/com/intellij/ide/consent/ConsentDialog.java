/*
 * Presents a dialog built on DialogWrapper whose title, center panel, south panel and OK-button
 * label all come from methods and fields resolved at run time through ReflectionAccessor, each
 * looked up by a numeric id together with a long key that the calling method derives. Fixed texts
 * come from a 13-entry string table that the static initializer prepares and decryptString turns
 * into usable strings on first use, caching each one. The constructor sets the title and fields
 * and then invokes one more method on the new instance, and init wires updateOkButton in as a
 * Boolean callback. The OK, cancel and refresh paths each hand an integer to a reflective method
 * on this instance, while closeWithResult uses the current NotificationBridge tag, a stored option
 * and a confirmation step to decide whether to record, store and finish before closing. Every
 * reflective call unwraps InvocationTargetException, and every failure leaves through rethrow
 * without being declared.
 */
package com.intellij.ide.consent;

import com.intellij.ide.about.ConnectionInfo;
import com.intellij.ide.settings.panels.ActionPanel;
import com.intellij.ide.consent.options.OptionValue;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBBox;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConsentDialog extends DialogWrapper {

  /**
   * Held for the dialog's lifetime; the methods below reach instance state only through reflective
   * field lookups and never name these three fields directly.
   */
  private final ConnectionInfo model;
  /**
   * Session object given to both constructors; the first constructor also passes it to the
   * RemoteFormatter it builds, so the dialog and that handler share it.
   */
  private final SessionHandler state;
  /**
   * Either the RemoteFormatter made by the first constructor or whatever handler the caller passes
   * to the second constructor.
   */
  private final ActionHandler resultHandler;
  /**
   * Filled once by the static initializer; decryptString reads an entry only while its cache slot
   * is still empty.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache parallel to encryptedStrings and of the same length, starting with every slot null;
   * decryptString fills a slot the first time it is requested and returns the stored string
   * afterwards.
   */
  private static final String[] decryptedStrings;

  // Decodes the packed string table, first block with mask 32, second block with mask 3.
  static {
    // Holds the pieces in decoding order; count is the next free index and advances once per
    // piece.
    String[] decoded = new String[13];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Pieces are laid out as a length character followed by that many characters. Position starts
    // at -1, so the increment at the top of the loop lands on the first character of a piece and,
    // on later rounds, steps over the length character.
    char partLength = '!';
    int position = -1;
    int mask = 32;
    boolean lastBlock = false;
    // Runs until the second block is used up; the first time data runs out, the loop switches
    // blocks instead of stopping.
    while (true) {
      position++;
      char[] chars = data.substring(position, position + partLength).toCharArray();
      int j = 0;
      do {
        int salt;
        // Seven salts cycle by character index, so characters 0 and 7 of a piece share a salt;
        // each salt is XORed with the block's mask before use.
        switch (j % 7) {
          case 0:
            salt = 108;
            break;
          case 1:
            salt = 61;
            break;
          case 2:
            salt = 42;
            break;
          case 3:
            salt = 100;
            break;
          case 4:
            salt = 5;
            break;
          case 5:
            salt = 52;
            break;
          default:
            salt = 56;
            break;
        }
        // For the first block at index 0 the key is 32 ^ 108 = 76, and for the second block it is
        // 3 ^ 108 = 111; applying the same XOR twice restores the input.
        chars[j] = (char) (chars[j] ^ (mask ^ salt));
        j++;
      } while (j < chars.length);
      // Interning lets equal pieces share one instance.
      decoded[count++] = new String(chars).intern();
      // Moves past the piece; if data remains, the character there gives the next piece's length.
      if ((position += partLength) < dataLength) {
        partLength = data.charAt(position);
      } else if (lastBlock) {
        break;
      } else {
        data = "";
        dataLength = "".length();
        partLength = '\u0010';
        position = -1;
        mask = 3;
        lastBlock = true;
      }
    }
    // Only this array is kept; decoding with the per-call keys happens later, in decryptString.
    encryptedStrings = decoded;
    decryptedStrings = new String[13];
  }

  ConsentDialog(long key, ConnectionInfo model, SessionHandler state, byte lowByte) {
    // Packs the caller's key and one extra byte into one long: key shifted left by 8, with the
    // byte's unsigned value in the low eight bits, because (long) lowByte << 56 >>> 56 drops sign
    // extension. For key 1 and lowByte -1 this gives 0x1FF rather than -1. XORing two different
    // constants with this value gives the formatter's key and the key passed to the other
    // constructor.
    this(
      model,
      state,
      new RemoteFormatter((key << 8 | (long) lowByte << 56 >>> 56) ^ 0x4146b060906bL, state),
      (key << 8 | (long) lowByte << 56 >>> 56) ^ 0x20dfd651035fL);
  }

  ConsentDialog(
    ConnectionInfo model,
    SessionHandler state,
    ActionHandler resultHandler,
    long key) {
    // DialogWrapper(true) lets this dialog serve as the parent of dialogs opened from it.
    super(true);
    try {
      // Each derived key is the incoming key XORed with a constant. titleKey is then split the
      // reverse way of the packing in the first constructor, high part by >>> 8 and low byte by <<
      // 56 >>> 56, to suit methods that take a long plus a byte.
      long titleKey = key ^ 0xbe1c4c2afd9L;
      long titleKeyHigh = titleKey >>> 8;
      int titleKeyLow = (int) (titleKey << 56 >>> 56);
      long messageKey = key ^ 0x4f9455d0329fL;
      Object[] sourceArguments = ReflectionAccessor.args(titleKeyHigh, (byte) titleKeyLow);
      Method sourceMethod = ReflectionAccessor.method(793178893002197074L, key);
      Object source;
      try {
        // Static call producing the object whose Boolean answer picks which of two table entries
        // becomes the title.
        source = sourceMethod.invoke(null, sourceArguments);
      } catch (InvocationTargetException e) {
        // Unwrapping passes on the invoked method's own exception instead of the reflection
        // wrapper; the outer catch then sends it through rethrow unchanged.
        throw e.getTargetException();
      }
      Object[] flagArguments = ReflectionAccessor.noArgs();
      Method flagMethod = ReflectionAccessor.method(582951719796979298L, key);
      boolean flag;
      try {
        flag = (Boolean) flagMethod.invoke(source, flagArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String title;
      // Both branches call the same message method with messageKey and an empty argument array;
      // only the table entry differs.
      if (flag) {
        Object[] messageArguments = ReflectionAccessor.args(decryptString(2147319810 - (char) -7120,
            2147319810 - (char) -31091, (int) key), messageKey, new Object[0]);
        Method messageMethod = ReflectionAccessor.method(797444467061031926L, key);
        try {
          title = (String) messageMethod.invoke(null, messageArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] messageArguments = ReflectionAccessor.args(decryptString(2147319810 - (char) -7121,
            -2147319810 - -(char) -30203, (int) key), messageKey, new Object[0]);
        Method messageMethod = ReflectionAccessor.method(797444467061031926L, key);
        try {
          title = (String) messageMethod.invoke(null, messageArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setTitle(title);
      this.model = model;
      this.state = state;
      this.resultHandler = resultHandler;
      // The cancel action is disabled here, and init later hides its button, so the cancel path
      // has no enabled, visible button.
      getCancelAction().setEnabled(false);
      // This last reflective call runs on this instance only after model, state and resultHandler
      // have been assigned.
      Object[] initArguments = ReflectionAccessor.noArgs();
      Method initMethod = ReflectionAccessor.method(583036822364502512L, key);
      try {
        initMethod.invoke(this, initArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  protected void init() {
    try {
      // Each overriding method fixes its own key; XORing it with per-call constants yields the
      // trailing key argument that each reflective call here takes.
      long key = 13677820947780L;
      long listenerKey = key ^ 0x5c8c5c533da6L;
      // super.init() runs first so that the dialog's panels and buttons exist before the listener
      // is registered and before the cancel button is looked up.
      super.init();
      Object target = ReflectionAccessor.field(-5826126087741382663L, key).get(this);
      // Registers updateOkButton as a Consumer<Boolean> on an object read from this instance,
      // together with a static field and listenerKey, so later Boolean notifications relabel the
      // OK button.
      Object[] arguments = ReflectionAccessor.args(ReflectionAccessor.field(-5827336389615338354L, key).get(null),
          listenerKey, (Consumer<Boolean>) this::updateOkButton);
      Method method = ReflectionAccessor.method(-5826747389662999969L, key);
      try {
        method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // getButton finds the button DialogWrapper created for the cancel action during
      // super.init(); hiding it keeps the disabled action off screen.
      getButton(getCancelAction()).setVisible(false);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void show() {
    try {
      long key = 40971428753141L;
      // A static call receives a field of this instance and a derived key before the dialog
      // appears. super.show() then displays it, and for a modal dialog it blocks until the dialog
      // closes.
      Object[] arguments = ReflectionAccessor.args(ReflectionAccessor.field(-1398927414878674425L, key).get(this),
          key ^ 0xaff95d27043L);
      Method method = ReflectionAccessor.method(-1400422158347717399L, key);
      try {
        method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public boolean isAccepted(long key) {
    try {
      long optionKey = key ^ 0x35483ce64e57L;
      // Reads an object held by this instance and asks it for a Boolean, passing a static field
      // and optionKey.
      Object target = ReflectionAccessor.field(6930793456990228723L, key).get(this);
      Object[] arguments = ReflectionAccessor.args(ReflectionAccessor.field(6929714575613752196L, key).get(null),
          optionKey);
      Method method = ReflectionAccessor.method(6929581526679724408L, key);
      Object result;
      try {
        result = method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The result is unboxed, so a null answer raises NullPointerException, which leaves through
      // rethrow.
      return (Boolean) result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  @Override
  protected Border createContentPaneBorder() {
    // Returning null removes DialogWrapper's default border around the content pane, so the panels
    // reach its edges.
    return null;
  }

  @Override
  public void doCancelAction() {
    try {
      long key = 134842796795335L;
      // The integer 1 equals DialogWrapper.CANCEL_EXIT_CODE. This override does not call
      // super.doCancelAction itself, so any closing happens in the invoked method.
      Object[] arguments = ReflectionAccessor.args(1, key ^ 0xf2c96a4f688L);
      Method method = ReflectionAccessor.method(-1756201995331132264L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long key = 101582418404321L;
      // The integer 0 equals DialogWrapper.OK_EXIT_CODE. As with cancel, the default OK handling
      // is not called from here.
      Object[] arguments = ReflectionAccessor.args(0, key ^ 0x29ec6052f0aeL);
      Method method = ReflectionAccessor.method(-2195907961211936066L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  @Override
  protected JPanel createSouthPanel(@NotNull List<? extends JButton> leftSideButtons,
                                    @NotNull List<? extends JButton> rightSideButtons,
                                    boolean addHelpToLeftSide) {
    try {
      long key = 82530053505740L;
      long actionsKey = key ^ 0x5e3108b4739eL;
      long linkKey = key ^ 0x11b38134c2ebL;
      // A non-null tag changes the layout below: only the first right-side button is moved into
      // the box, and the panel from super is returned as built.
      String tag = NotificationBridge.getCurrentTag();
      // super builds the standard button panel first; the loop then takes its buttons from
      // rightSideButtons one by one.
      JPanel p = super.createSouthPanel(leftSideButtons, rightSideButtons, addHelpToLeftSide);
      JBBox panel = JBBox.createHorizontalBox();
      Object[] actionsArguments = ReflectionAccessor.args(actionsKey);
      Method actionsMethod = ReflectionAccessor.method(-4562794772829683961L, key);
      JComponent actions;
      try {
        // A method on this instance, called with actionsKey, supplies the component placed at the
        // left of the box, followed by a 20-pixel gap.
        actions = (JComponent) actionsMethod.invoke(this, actionsArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(actions);
      panel.add(Box.createHorizontalStrut(20));
      Object[] iteratorArguments = ReflectionAccessor.noArgs();
      Method iteratorMethod = ReflectionAccessor.method(-4352110597063759469L, key);
      Iterator<?> iterator;
      try {
        // The iterator, hasNext and next steps are all resolved reflectively, and hasNext and next
        // are resolved again on every pass of the loop.
        iterator = (Iterator<?>) iteratorMethod.invoke(rightSideButtons, iteratorArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArguments = ReflectionAccessor.noArgs();
        Method hasNextMethod = ReflectionAccessor.method(-4352194016534455798L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasNext) {
          Object[] nextArguments = ReflectionAccessor.noArgs();
          Method nextMethod = ReflectionAccessor.method(-4352287502476718754L, key);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          JButton button = (JButton) next;
          panel.add(button);
          // With a tag, the loop stops after the first button and skips the rebuild, so p is
          // returned as super made it. With an empty button list, the rebuild still runs even when
          // a tag is set.
          if (tag != null) {
            break;
          }
          continue;
        }
        // Rebuild path, reached only once the iterator is exhausted. p is emptied and refilled
        // with a policy link, built from a ConnectionInfo field and linkKey, and with the box,
        // each under a table-entry constraint; p then gets the default border.
        p.removeAll();
        p.add(new PolicyLinkPanel((ConnectionInfo) ReflectionAccessor.field(-4562931130757238671L, key).get(this),
            linkKey), decryptString(2038007430 + (char) -13085, 2038007430 + (char) -12270, (int) key));
        p.add(panel, decryptString(2038007430 + (char) -13086, 2038007430 + (char) -29036, (int) key));
        p.setBorder(createDefaultBorder());
        break;
      }
      return p;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  @Override
  protected JComponent createCenterPanel() {
    try {
      long key = 1702009405146L;
      // Three fields of this instance and a derived key go to a static builder. Its result must be
      // a JPanel, otherwise the ClassCastException leaves through rethrow.
      Object[] arguments = ReflectionAccessor.args(ReflectionAccessor.field(8987914697525890151L, key).get(this),
          ReflectionAccessor.field(8987256461839528488L, key).get(this),
          ReflectionAccessor.field(8988470229241079392L, key).get(this), key ^ 0x48b5a855915bL);
      Method method = ReflectionAccessor.method(8988501930176364251L, key);
      try {
        return (JPanel) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private JComponent createActionsPanel(long key) {
    try {
      // Four keys come from the incoming one; panelKey is split into a high long and a low byte,
      // as titleKey is in the constructor.
      long invokerKey = key ^ 0x42db4b779d4bL;
      long refreshKey = key ^ 0x93d5b1bb0e4L;
      long panelKey = key ^ 0x6101412bef95L;
      long panelKeyHigh = panelKey >>> 8;
      int panelKeyLow = (int) (panelKey << 56 >>> 56);
      long notifyKey = key ^ 0x5cfd72e2181eL;
      Object source = ReflectionAccessor.field(-5533964622839626769L, key).get(this);
      Object[] invokerArguments = ReflectionAccessor.args(ReflectionAccessor.field(-5532690231748211096L, key)
          .get(null), invokerKey);
      Method invokerMethod = ReflectionAccessor.method(-5533052313732943260L, key);
      Object result;
      try {
        // A static field and invokerKey, passed to a method of an object read from this instance,
        // produce the ActionInvoker that the rest of the method configures.
        result = invokerMethod.invoke(source, invokerArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionInvoker invoker = (ActionInvoker) result;
      // createRefreshTask is registered as a Supplier, so the invoker obtains a refresh Runnable
      // when it asks for one rather than receiving one now.
      Object[] refreshArguments = ReflectionAccessor.args(ReflectionAccessor.field(-5533766327359208960L, key)
          .get(null), (Supplier<Runnable>) this::createRefreshTask, refreshKey);
      Method refreshMethod = ReflectionAccessor.method(-5533689526366307658L, key);
      try {
        refreshMethod.invoke(invoker, refreshArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] panelArguments = ReflectionAccessor.args(panelKeyHigh, invoker, (byte) panelKeyLow);
      Method panelMethod = ReflectionAccessor.method(-5533587626388073864L, key);
      ActionPanel ap;
      try {
        // A static factory builds the ActionPanel from the split panelKey and the configured
        // invoker; the panel receives notifyHost as a Runnable before it is returned.
        ap = (ActionPanel) panelMethod.invoke(null, panelArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] notifyArguments = ReflectionAccessor.args(notifyKey, (Runnable) this::notifyHost);
      Method notifyMethod = ReflectionAccessor.method(-5533527054743044656L, key);
      try {
        notifyMethod.invoke(ap, notifyArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return ap;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private void closeWithResult(int exitCode, long key) {
    try {
      // Derived keys for the option lookup, confirmation, session query, record, store and finish
      // calls; confirmKey and recordKey are each split into a high long and a low byte.
      long optionKey = key ^ 0x226adae23f56L;
      long confirmKey = key ^ 0x7d3b58097148L;
      long confirmKeyHigh = confirmKey >>> 8;
      int confirmKeyLow = (int) (confirmKey << 56 >>> 56);
      long sessionKey = key ^ 0x3c649c02a4beL;
      long recordKey = key ^ 0x61788779c2adL;
      long recordKeyHigh = recordKey >>> 8;
      int recordKeyLow = (int) (recordKey << 56 >>> 56);
      long storeKey = key ^ 0x110848d8893dL;
      long finishKey = key ^ 0x4f564f129a14L;
      String tag = NotificationBridge.getCurrentTag();
      // record starts true whenever a tag is present, which skips both the option lookup and the
      // confirmation step.
      boolean record = tag != null;
      // Without a tag, an option read from an object on this instance decides record; a true
      // answer also skips confirmation.
      if (!record) {
        Object options = ReflectionAccessor.field(1237936634763502066L, key).get(this);
        Object[] arguments = ReflectionAccessor.args(ReflectionAccessor.field(1236903929787810437L, key).get(null),
            optionKey);
        Method method = ReflectionAccessor.method(1237300835795259513L, key);
        Object value;
        try {
          value = method.invoke(options, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        record = (Boolean) value;
      }
      boolean finish = true;
      // Reached only with no tag and the option false. A static confirmation call gets a field of
      // this instance and the root pane. Declining returns without recording, storing, finishing
      // or closing, so the dialog stays open.
      if (!record) {
        Object[] confirmArguments = ReflectionAccessor.args(ReflectionAccessor.field(1237454303221325757L, key)
            .get(this), getRootPane(), confirmKeyHigh, (byte) confirmKeyLow);
        Method confirmMethod = ReflectionAccessor.method(1237285944226950451L, key);
        boolean confirmed;
        try {
          confirmed = (Boolean) confirmMethod.invoke(null, confirmArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!confirmed) {
          return;
        }
        // Same field id as in the confirmation call; storedValue starts as tag, which is null on
        // this path.
        SessionHandler session = (SessionHandler) ReflectionAccessor.field(1237454303221325757L, key).get(this);
        Object storedValue = tag;
        // With a non-negative key, the session's answer replaces record; with a negative key,
        // record stays false.
        if (key >= 0L) {
          Object[] sessionArguments = ReflectionAccessor.args(sessionKey);
          Method sessionMethod = ReflectionAccessor.method(1237819624051199704L, key);
          try {
            record = (Boolean) sessionMethod.invoke(session, sessionArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // When record is true, finish becomes key > 0, so key 0 records but skips the finishing
        // call. Example: key 5 and a session answer of true make both record and finish true.
        if (record) {
          finish = key > 0L;
        } else {
          // When record is false and key >= 0, the store call gets the session read again and a
          // static field, and finish stays true. When the key is negative, it gets the first
          // session read and the null tag, and finish becomes false.
          if (key >= 0L) {
            session = (SessionHandler) ReflectionAccessor.field(1237454303221325757L, key).get(this);
            storedValue = ReflectionAccessor.field(1233400842294544627L, key).get(null);
          }
          Object[] storeArguments = ReflectionAccessor.args(storeKey, session, storedValue);
          Method storeMethod = ReflectionAccessor.method(1237147996275931761L, key);
          try {
            storeMethod.invoke(null, storeArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          finish = key >= 0L;
        }
      }
      // Record step: the session, a static kind, and an OptionValue go to a static call together
      // with the split recordKey. The OptionValue is read with a different static field from the
      // one used at the start.
      if (record) {
        Object session = ReflectionAccessor.field(1237454303221325757L, key).get(this);
        Object kind = ReflectionAccessor.field(1233400842294544627L, key).get(null);
        Object options = ReflectionAccessor.field(1237936634763502066L, key).get(this);
        Object[] valueArguments = ReflectionAccessor.args(ReflectionAccessor.field(1236868109724533753L, key)
            .get(null), optionKey);
        Method valueMethod = ReflectionAccessor.method(1237300835795259513L, key);
        Object value;
        try {
          value = valueMethod.invoke(options, valueArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] recordArguments = ReflectionAccessor.args(session, recordKeyHigh, kind, (OptionValue) value,
            (byte) recordKeyLow);
        Method recordMethod = ReflectionAccessor.method(1237194703845676397L, key);
        try {
          recordMethod.invoke(null, recordArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The finishing call gets finishKey and the same session field; it runs when finish kept its
      // initial true or was left true above.
      if (finish) {
        Object[] finishArguments = ReflectionAccessor.args(finishKey,
            ReflectionAccessor.field(1237454303221325757L, key).get(this));
        Method finishMethod = ReflectionAccessor.method(1237509968031523254L, key);
        try {
          finishMethod.invoke(null, finishArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Closes with the code the caller passed, after all optional steps; only a declined
      // confirmation skips it.
      close(exitCode);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private void notifyHost() {
    try {
      long key = 131773614475128L;
      long receiverKey = key ^ 0x6d9de3d236b3L;
      long valueKey = key ^ 0x57fbcc998be1L;
      long sendKey = key ^ 0x22939f11705eL;
      // A static call with receiverKey yields the receiver; a value computed from a field of this
      // instance is then sent to it together with a static kind.
      Object[] receiverArguments = ReflectionAccessor.args(receiverKey);
      Method receiverMethod = ReflectionAccessor.method(5106762936106136989L, key);
      Object receiver;
      try {
        receiver = receiverMethod.invoke(null, receiverArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object kind = ReflectionAccessor.field(4984053017444424900L, key).get(null);
      Object[] valueArguments = ReflectionAccessor.args(valueKey,
          ReflectionAccessor.field(4979022513290491333L, key).get(this));
      Method valueMethod = ReflectionAccessor.method(4979620931864683732L, key);
      Object value;
      try {
        value = valueMethod.invoke(null, valueArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArguments = ReflectionAccessor.args(sendKey, kind, value);
      Method sendMethod = ReflectionAccessor.method(4979792967981272278L, key);
      try {
        sendMethod.invoke(receiver, sendArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private Runnable createRefreshTask() {
    // Each call returns a new method reference to refresh, so the Supplier registered in
    // createActionsPanel hands out a fresh Runnable per request.
    return this::refresh;
  }

  private void refresh() {
    try {
      long key = 134416926976641L;
      // Passes 0 and a derived key to a method on this instance; this is the same shape as
      // doOKAction but uses a different id.
      Object[] arguments = ReflectionAccessor.args(0, key ^ 0xfcf7e8b39ceL);
      Method method = ReflectionAccessor.method(2947244718802299870L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private void updateOkButton(Boolean enableOk) {
    try {
      long key = 63198705536550L;
      long sessionKey = key ^ 0x70911bc279d7L;
      long messageKey = key ^ 0x436a4db7f6ccL;
      long formatKey = key ^ 0x3e21605e2cb4L;
      String tag = NotificationBridge.getCurrentTag();
      // Unboxing enableOk means a null notification raises NullPointerException, which leaves
      // through rethrow.
      boolean useMessage = enableOk;
      // Only when there is no tag and enableOk is false does the session get to switch on the
      // message label; a tag with false keeps the formatted label.
      if (tag == null && !useMessage) {
        SessionHandler session = (SessionHandler) ReflectionAccessor.field(-3727539218842795308L, key).get(this);
        Object[] sessionArguments = ReflectionAccessor.args(sessionKey);
        Method sessionMethod = ReflectionAccessor.method(-3727623048588389455L, key);
        try {
          useMessage = (Boolean) sessionMethod.invoke(session, sessionArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String okButtonText;
      // When true, the label is a table entry passed through the message method with messageKey;
      // when false, a static formatter builds it from the session.
      if (useMessage) {
        Object[] messageArguments = ReflectionAccessor.args(decryptString(1738250340 - 14559, -1738250340 - -12898,
            (int) key), messageKey, new Object[0]);
        Method messageMethod = ReflectionAccessor.method(-3512214546127140955L, key);
        try {
          okButtonText = (String) messageMethod.invoke(null, messageArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        SessionHandler session = (SessionHandler) ReflectionAccessor.field(-3727539218842795308L, key).get(this);
        Object[] formatArguments = ReflectionAccessor.args(session, formatKey);
        Method formatMethod = ReflectionAccessor.method(-3727693311786762790L, key);
        try {
          okButtonText = (String) formatMethod.invoke(null, formatArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // setOKButtonText relabels the existing OK action, so repeated notifications only change its
      // text.
      setOKButtonText(okButtonText);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Decodes and caches the table entry selected by the first and last arguments.
  private static String decryptString(int index, int seed, int salt) {
    // The low 16 bits of index XOR salt XOR a constant pick the slot. Callers pass (int) key as
    // salt, so both the slot and the decoding depend on the key the caller holds.
    int slot = (index ^ salt ^ 0xffff91a7) & 0xffff;
    // A slot is decoded once; later calls return the stored string.
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first character picks shift from a table with a case for every byte
      // value from 0 to 255, the last one via default.
      switch (chars[0] & 0xff) {
        case 0: shift = 19; break;
        case 1: shift = 126; break;
        case 2: shift = 79; break;
        case 3: shift = 239; break;
        case 4: shift = 131; break;
        case 5: shift = 128; break;
        case 6: shift = 157; break;
        case 7: shift = 166; break;
        case 8: shift = 38; break;
        case 9: shift = 27; break;
        case 10: shift = 94; break;
        case 11: shift = 96; break;
        case 12: shift = 192; break;
        case 13: shift = 154; break;
        case 14: shift = 112; break;
        case 15: shift = 59; break;
        case 16: shift = 70; break;
        case 17: shift = 205; break;
        case 18: shift = 183; break;
        case 19: shift = 46; break;
        case 20: shift = 182; break;
        case 21: shift = 57; break;
        case 22: shift = 202; break;
        case 23: shift = 87; break;
        case 24: shift = 75; break;
        case 25: shift = 238; break;
        case 26: shift = 242; break;
        case 27: shift = 26; break;
        case 28: shift = 100; break;
        case 29: shift = 127; break;
        case 30: shift = 82; break;
        case 31: shift = 33; break;
        case 32: shift = 184; break;
        case 33: shift = 48; break;
        case 34: shift = 0; break;
        case 35: shift = 118; break;
        case 36: shift = 150; break;
        case 37: shift = 137; break;
        case 38: shift = 41; break;
        case 39: shift = 215; break;
        case 40: shift = 56; break;
        case 41: shift = 91; break;
        case 42: shift = 53; break;
        case 43: shift = 180; break;
        case 44: shift = 195; break;
        case 45: shift = 198; break;
        case 46: shift = 84; break;
        case 47: shift = 50; break;
        case 48: shift = 219; break;
        case 49: shift = 196; break;
        case 50: shift = 147; break;
        case 51: shift = 85; break;
        case 52: shift = 151; break;
        case 53: shift = 227; break;
        case 54: shift = 64; break;
        case 55: shift = 148; break;
        case 56: shift = 10; break;
        case 57: shift = 212; break;
        case 58: shift = 158; break;
        case 59: shift = 135; break;
        case 60: shift = 140; break;
        case 61: shift = 236; break;
        case 62: shift = 1; break;
        case 63: shift = 80; break;
        case 64: shift = 168; break;
        case 65: shift = 122; break;
        case 66: shift = 139; break;
        case 67: shift = 187; break;
        case 68: shift = 248; break;
        case 69: shift = 66; break;
        case 70: shift = 89; break;
        case 71: shift = 103; break;
        case 72: shift = 155; break;
        case 73: shift = 179; break;
        case 74: shift = 193; break;
        case 75: shift = 60; break;
        case 76: shift = 20; break;
        case 77: shift = 95; break;
        case 78: shift = 162; break;
        case 79: shift = 255; break;
        case 80: shift = 24; break;
        case 81: shift = 71; break;
        case 82: shift = 51; break;
        case 83: shift = 181; break;
        case 84: shift = 134; break;
        case 85: shift = 222; break;
        case 86: shift = 8; break;
        case 87: shift = 101; break;
        case 88: shift = 214; break;
        case 89: shift = 226; break;
        case 90: shift = 234; break;
        case 91: shift = 13; break;
        case 92: shift = 72; break;
        case 93: shift = 190; break;
        case 94: shift = 188; break;
        case 95: shift = 167; break;
        case 96: shift = 30; break;
        case 97: shift = 249; break;
        case 98: shift = 164; break;
        case 99: shift = 22; break;
        case 100: shift = 102; break;
        case 101: shift = 106; break;
        case 102: shift = 171; break;
        case 103: shift = 201; break;
        case 104: shift = 107; break;
        case 105: shift = 225; break;
        case 106: shift = 200; break;
        case 107: shift = 224; break;
        case 108: shift = 241; break;
        case 109: shift = 52; break;
        case 110: shift = 124; break;
        case 111: shift = 5; break;
        case 112: shift = 76; break;
        case 113: shift = 230; break;
        case 114: shift = 11; break;
        case 115: shift = 129; break;
        case 116: shift = 42; break;
        case 117: shift = 208; break;
        case 118: shift = 144; break;
        case 119: shift = 141; break;
        case 120: shift = 229; break;
        case 121: shift = 165; break;
        case 122: shift = 159; break;
        case 123: shift = 44; break;
        case 124: shift = 93; break;
        case 125: shift = 199; break;
        case 126: shift = 194; break;
        case 127: shift = 252; break;
        case 128: shift = 161; break;
        case 129: shift = 83; break;
        case 130: shift = 92; break;
        case 131: shift = 39; break;
        case 132: shift = 152; break;
        case 133: shift = 40; break;
        case 134: shift = 244; break;
        case 135: shift = 114; break;
        case 136: shift = 172; break;
        case 137: shift = 36; break;
        case 138: shift = 246; break;
        case 139: shift = 61; break;
        case 140: shift = 3; break;
        case 141: shift = 245; break;
        case 142: shift = 105; break;
        case 143: shift = 233; break;
        case 144: shift = 108; break;
        case 145: shift = 142; break;
        case 146: shift = 243; break;
        case 147: shift = 9; break;
        case 148: shift = 54; break;
        case 149: shift = 178; break;
        case 150: shift = 29; break;
        case 151: shift = 25; break;
        case 152: shift = 115; break;
        case 153: shift = 16; break;
        case 154: shift = 78; break;
        case 155: shift = 169; break;
        case 156: shift = 237; break;
        case 157: shift = 125; break;
        case 158: shift = 23; break;
        case 159: shift = 67; break;
        case 160: shift = 120; break;
        case 161: shift = 221; break;
        case 162: shift = 98; break;
        case 163: shift = 185; break;
        case 164: shift = 109; break;
        case 165: shift = 58; break;
        case 166: shift = 68; break;
        case 167: shift = 104; break;
        case 168: shift = 117; break;
        case 169: shift = 55; break;
        case 170: shift = 62; break;
        case 171: shift = 69; break;
        case 172: shift = 189; break;
        case 173: shift = 6; break;
        case 174: shift = 4; break;
        case 175: shift = 65; break;
        case 176: shift = 2; break;
        case 177: shift = 73; break;
        case 178: shift = 160; break;
        case 179: shift = 49; break;
        case 180: shift = 206; break;
        case 181: shift = 74; break;
        case 182: shift = 149; break;
        case 183: shift = 253; break;
        case 184: shift = 156; break;
        case 185: shift = 251; break;
        case 186: shift = 63; break;
        case 187: shift = 31; break;
        case 188: shift = 211; break;
        case 189: shift = 133; break;
        case 190: shift = 235; break;
        case 191: shift = 34; break;
        case 192: shift = 116; break;
        case 193: shift = 111; break;
        case 194: shift = 216; break;
        case 195: shift = 146; break;
        case 196: shift = 138; break;
        case 197: shift = 203; break;
        case 198: shift = 170; break;
        case 199: shift = 28; break;
        case 200: shift = 197; break;
        case 201: shift = 45; break;
        case 202: shift = 81; break;
        case 203: shift = 12; break;
        case 204: shift = 228; break;
        case 205: shift = 132; break;
        case 206: shift = 88; break;
        case 207: shift = 174; break;
        case 208: shift = 119; break;
        case 209: shift = 47; break;
        case 210: shift = 90; break;
        case 211: shift = 14; break;
        case 212: shift = 15; break;
        case 213: shift = 18; break;
        case 214: shift = 86; break;
        case 215: shift = 99; break;
        case 216: shift = 240; break;
        case 217: shift = 143; break;
        case 218: shift = 254; break;
        case 219: shift = 32; break;
        case 220: shift = 97; break;
        case 221: shift = 247; break;
        case 222: shift = 231; break;
        case 223: shift = 207; break;
        case 224: shift = 186; break;
        case 225: shift = 173; break;
        case 226: shift = 175; break;
        case 227: shift = 35; break;
        case 228: shift = 153; break;
        case 229: shift = 43; break;
        case 230: shift = 213; break;
        case 231: shift = 136; break;
        case 232: shift = 218; break;
        case 233: shift = 77; break;
        case 234: shift = 209; break;
        case 235: shift = 121; break;
        case 236: shift = 210; break;
        case 237: shift = 232; break;
        case 238: shift = 204; break;
        case 239: shift = 223; break;
        case 240: shift = 191; break;
        case 241: shift = 21; break;
        case 242: shift = 17; break;
        case 243: shift = 113; break;
        case 244: shift = 145; break;
        case 245: shift = 177; break;
        case 246: shift = 123; break;
        case 247: shift = 220; break;
        case 248: shift = 250; break;
        case 249: shift = 7; break;
        case 250: shift = 110; break;
        case 251: shift = 37; break;
        case 252: shift = 163; break;
        case 253: shift = 176; break;
        case 254: shift = 130; break;
        default: shift = 217; break;
      }
      // mixed is seed XOR salt. Its low byte and its second byte, each reduced by shift and
      // wrapped back into 0..255, seed two running keys. Example: mixed 0x1234 with shift 19 gives
      // evenKey 52 - 19 = 33 and oddKey 18 - 19 = -1, wrapped to 255.
      int mixed = seed ^ salt;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use evenKey and odd positions use oddKey. After each character, its key is
      // rotated right by three within eight bits and XORed with the just-decoded character, so
      // each output depends on all earlier characters of the same parity. Example: evenKey 33
      // rotates to 36 before that XOR.
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char) (chars[j] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
        } else {
          chars[j] = (char) (chars[j] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
        }
      }
      // Interned and stored, so later calls for this slot skip decoding.
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original Throwable is thrown unchanged. Callers write throw
    // rethrow(e) only to satisfy flow analysis, because this method never returns normally.
    throw (T) thrown;
  }
}
