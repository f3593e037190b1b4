/*
 * Runs a consent flow made of modal dialogs, where nearly every step is a method looked up through
 * MethodDispatch by a numeric id and the caller's key, then invoked reflectively with arguments
 * derived from that key by XOR with per-step constants. runDialog is the entry point: it reads the
 * current tag from NotificationBridge, obtains a store, a ConsentDialog2 and a validity flag, then
 * either closes at once, shows an ExitDialog and applies consent results, or completes an action
 * and may show a NoticeDialog before closing the main dialog. The static helpers build an
 * ExitDialog and a ConsentDialog2, resolve titles, ask for confirmation and create panels in the
 * same style. Dialog text comes from a small static string table that is decoded on first use and
 * cached in a parallel array. Each reflective failure is unwrapped and rethrown unchecked through
 * sneakyThrow.
 */
package com.intellij.ide.consent;

import com.intellij.ide.consent.AccountStore;
import com.intellij.ide.consent.ActionEvent2;
import com.intellij.ide.consent.Connection;
import com.intellij.ide.statistics.events.EventPayload;
import com.intellij.jbaccount.state.ActionState;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.MethodDispatch;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Marked for removal, so new callers should not depend on it; it still implements DialogRunner and
 * is reached through runDialog.
 */
@Deprecated(forRemoval = true, since = "2024.3")
public class RemoteDialogs implements DialogRunner {
  /**
   * The key drives both which methods MethodDispatch returns and the extra arguments passed to
   * them, so a caller must pass the same key each time a given outcome is expected. Its sign also
   * chooses branches below: a negative key skips the descriptor and consent-apply path, and a zero
   * key returns after the exit dialog without closing the main dialog.
   */
  @Override
  public void runDialog(SessionHandler handler, long key) {
    try {
      // Each derived key is the input key XORed with its own constant, so every dispatched call
      // gets an argument unique to that step while all come from one value.
      long storeKey = key ^ 0x63795d6ba2fdL;
      // Some calls take the derived key split in two: the value shifted right by 8 bits and its
      // lowest byte. For example, a derived key of 0x1A2B gives 0x1A and 0x2B.
      long storeModifyKey = storeKey >>> 8;
      // Shifting left by 56 and then right by 56 with zero fill keeps only the low 8 bits before
      // the cast to byte.
      byte storeByte = (byte) (storeKey << 56 >>> 56);
      long prepareKey = key ^ 0x6c05e23dba6aL;
      long validKey = key ^ 0x3f123572e833L;
      long validModifyKey = validKey >>> 8;
      byte validByte = (byte) (validKey << 56 >>> 56);
      long closeKey = key ^ 0x1f8524ca5757L;
      long fallbackKey = key ^ 0x1ccb2efcd28bL;
      long exitDialogKey = key ^ 0x50777388727fL;
      long showKey = key ^ 0x3e1deff5f11dL;
      long finishedKey = key ^ 0x33cf8d2e2eadL;
      long descriptorKey = key ^ 0x4d78c4b10075L;
      long actionKey = key ^ 0x1e14cddda9aaL;
      long noticeCheckKey = key ^ 0xecbbabbfaaeL;
      long noticeCheckModifyKey = noticeCheckKey >>> 8;
      byte noticeCheckByte = (byte) (noticeCheckKey << 56 >>> 56);
      long noticeKey = key ^ 0x2405b041044fL;

      // A null tag and a non-null tag lead to different branches throughout this method, so it is
      // read once and reused instead of being fetched again.
      String tag = NotificationBridge.getCurrentTag();
      Object[] storeArgs = MethodDispatch.args(storeModifyKey, storeByte);
      Method storeMethod = MethodDispatch.lookup(442927919804892534L, key);
      AccountStore store;
      try {
        // The store comes from a static call (null receiver); its validity flag below decides
        // whether the exit dialog is shown at all.
        store = (AccountStore) storeMethod.invoke(null, storeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The main dialog is prepared before any branch runs because every exit from this method
      // except two early returns closes it.
      Object[] prepareDialogArgs = MethodDispatch.args(handler, prepareKey);
      Method prepareDialogMethod = MethodDispatch.lookup(327263508264431249L, key);
      ConsentDialog2 dialog;
      try {
        dialog = (ConsentDialog2) prepareDialogMethod.invoke(null, prepareDialogArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] validArgs = MethodDispatch.args(validModifyKey, validByte);
      Method validMethod = MethodDispatch.lookup(493166761019548072L, key);
      boolean valid;
      try {
        // Unlike the two calls above, this one is invoked on the store instance, so the store must
        // not be null here.
        valid = (Boolean) validMethod.invoke(store, validArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With no tag, a valid store means there is nothing to ask, so the main dialog is closed and
      // the method returns; an invalid store falls through to a second static check that replaces
      // the flag.
      if (tag == null) {
        if (valid) {
          Object[] closeArgs = MethodDispatch.args(closeKey);
          Method closeMethod = MethodDispatch.lookup(328038235490647850L, key);
          try {
            closeMethod.invoke(dialog, closeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        Object[] fallbackArgs = MethodDispatch.args(fallbackKey);
        Method fallbackMethod = MethodDispatch.lookup(354913336075102149L, key);
        try {
          valid = (Boolean) fallbackMethod.invoke(null, fallbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Starts as the tag and is replaced by a value from the handler further down when the flag
      // is false or the key is non-negative.
      Object actionSource = tag;
      if (valid) {
        // The exit dialog is made by a static call that receives the handler, then shown through a
        // separate dispatched call on the instance it returns.
        Object[] exitDialogArgs = MethodDispatch.args(exitDialogKey, handler);
        Method exitDialogMethod = MethodDispatch.lookup(327980811242065117L, key);
        ExitDialog exitDialog;
        try {
          exitDialog = (ExitDialog) exitDialogMethod.invoke(null, exitDialogArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] showArgs = MethodDispatch.args(showKey);
        Method showMethod = MethodDispatch.lookup(328140325866977927L, key);
        try {
          showMethod.invoke(exitDialog, showArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] finishedArgs = MethodDispatch.args(handler, finishedKey);
        Method finishedMethod = MethodDispatch.lookup(328071355105732093L, key);
        int exitState;
        try {
          // The boolean from the finished check is turned into 1 or 0 so the same variable can
          // later hold the dialog's integer exit code.
          exitState = ((Boolean) finishedMethod.invoke(null, finishedArgs)) ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Without a tag, a finished session (state 1) ends the method here before the exit code is
        // read.
        if (tag == null && exitState != 0) {
          return;
        }
        Object descriptorSource = exitDialog;
        // The exit code is read only when there is no tag; with a tag the state stays 0 or 1 from
        // the finished check, so the test for 3 can only end the method in the no-tag case.
        if (tag != null || key >= 0L) {
          if (tag == null) {
            exitState = exitDialog.getExitCode();
          }
          if (exitState == 3) {
            return;
          }
          Object[] descriptorArgs = MethodDispatch.args(descriptorKey);
          Method descriptorMethod = MethodDispatch.lookup(327715096633649403L, key);
          try {
            // The descriptor is fetched from the exit dialog itself; when this block is skipped,
            // descriptorSource still holds the exit dialog.
            descriptorSource = descriptorMethod.invoke(descriptorSource, descriptorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // A separate final variable is needed because descriptorSource is reassigned above, and
        // the consumer lambda further down must capture a variable that is effectively final.
        final Descriptor descriptor = (Descriptor) descriptorSource;

        // This block applies only with no tag and a non-negative key; it always returns, and for a
        // key of exactly zero it returns without closing the main dialog.
        if (key >= 0L && tag == null) {
          if (key > 0L) {
            // A null descriptor skips the result chain but still closes the main dialog below.
            if (descriptor != null) {
              Object[] askConsentArgs = MethodDispatch.args(actionKey);
              Method askConsentMethod = MethodDispatch.lookup(381005828055147911L, key);
              Object askConsent;
              try {
                // The handler supplies a source that a static call wraps; the wrapped value is
                // then mapped to consent results and each result is applied with the descriptor.
                askConsent = askConsentMethod.invoke(handler, askConsentArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] wrapArgs = MethodDispatch.args(askConsent);
              Method wrapMethod = MethodDispatch.lookup(362064305166360968L, key);
              Object wrapped;
              try {
                wrapped = wrapMethod.invoke(null, wrapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Maps each ActionEvent2 to a ConsentResult through a dispatched call on the main
              // dialog; the lambda uses a fixed key of its own rather than the outer key.
              Object[] mapArgs = MethodDispatch.args((Function<ActionEvent2, ConsentResult>) event -> {
                try {
                  long lambdaKey = 74477834608921L;
                  Object[] resultArgs = MethodDispatch.args(lambdaKey ^ 0x30047041ce0fL, event);
                  Method resultMethod = MethodDispatch.lookup(2505369209763471511L, lambdaKey);
                  try {
                    return (ConsentResult) resultMethod.invoke(dialog, resultArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  // Lambdas cannot throw checked exceptions, so the failure is rethrown unchecked
                  // and leaves the mapping call unchanged.
                  throw sneakyThrow(thrown);
                }
              });
              Method mapMethod = MethodDispatch.lookup(361997993547274344L, key);
              Object consentResult;
              try {
                consentResult = mapMethod.invoke(wrapped, mapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Applies each ConsentResult with the captured descriptor and the fixed lambda key
              // split into its shifted part and low byte, as done for the store key above.
              Object[] applyAllArgs = MethodDispatch.args((Consumer<ConsentResult>) result -> {
                try {
                  long lambdaKey = 55451140494307L;
                  long applyKey = lambdaKey ^ 0x48070910e8d4L;
                  Object[] applyArgs = MethodDispatch.args(descriptor, applyKey >>> 8,
                                                           (byte) (int) (applyKey << 56 >>> 56));
                  Method applyMethod = MethodDispatch.lookup(1170499288434771830L, lambdaKey);
                  try {
                    applyMethod.invoke(result, applyArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              });
              Method applyAllMethod = MethodDispatch.lookup(362190375809835427L, key);
              try {
                applyAllMethod.invoke(consentResult, applyAllArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] closeArgs = MethodDispatch.args(closeKey);
            Method closeMethod = MethodDispatch.lookup(328038235490647850L, key);
            try {
              closeMethod.invoke(dialog, closeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return;
        }
      }
      // When the flag is true and the key is negative, the tag itself stays as the action source;
      // otherwise the handler supplies it.
      if (!valid || key >= 0L) {
        Object[] completeActionArgs = MethodDispatch.args(actionKey);
        Method completeActionMethod = MethodDispatch.lookup(381005828055147911L, key);
        try {
          actionSource = completeActionMethod.invoke(handler, completeActionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ActionEvent2 completeAction = (ActionEvent2) actionSource;

      Object[] finishedArgs = MethodDispatch.args(handler, finishedKey);
      Method finishedMethod = MethodDispatch.lookup(328071355105732093L, key);
      boolean showNotice;
      try {
        // The same finished check used above is evaluated again here because the state may have
        // changed since the exit dialog was shown.
        showNotice = (Boolean) finishedMethod.invoke(null, finishedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With a tag, the notice depends only on the finished result; with no tag and an unfinished
      // session, a separate static check decides, taking the completed action together with the
      // split notice-check key.
      if (tag != null || !showNotice) {
        if (tag == null) {
          Object[] noticeCheckArgs = MethodDispatch.args(noticeCheckModifyKey, completeAction, noticeCheckByte);
          Method noticeCheckMethod = MethodDispatch.lookup(354831859672111447L, key);
          try {
            showNotice = (Boolean) noticeCheckMethod.invoke(null, noticeCheckArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (showNotice) {
          Object[] noticeTextArgs = MethodDispatch.args(completeAction);
          Method noticeTextMethod = MethodDispatch.lookup(388246774205991094L, key);
          String noticeText;
          try {
            // The notice text is asked of the handler for the completed action, then shown in a
            // NoticeDialog created with its own derived key.
            noticeText = (String) noticeTextMethod.invoke(handler, noticeTextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          new NoticeDialog(noticeKey, noticeText).show();
        }
      }
      // Closing is the final step on this path, so the main dialog is closed whether or not a
      // notice was shown.
      Object[] closeArgs = MethodDispatch.args(closeKey);
      Method closeMethod = MethodDispatch.lookup(328038235490647850L, key);
      try {
        closeMethod.invoke(dialog, closeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns whether a feature is enabled for the handler by chaining dispatched calls: a source is
   * taken from the handler, wrapped by a static call, then the same looked-up method is applied
   * three times with a function, each result feeding the next, and a last call supplies false as
   * the fallback.
   */
  private static boolean isEnabledFor(SessionHandler handler, long key) {
    try {
      Object[] sourceArgs = MethodDispatch.args(key ^ 0x2ddb40f38707L);
      Method sourceMethod = MethodDispatch.lookup(3162838688597707562L, key);
      Object source;
      try {
        source = sourceMethod.invoke(handler, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapArgs = MethodDispatch.args(source);
      Method wrapMethod = MethodDispatch.lookup(3146745510944313125L, key);
      Object wrapped;
      try {
        wrapped = wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Turns each ActionEvent2 into a Connection by asking the handler, passing the event first
      // and the lambda's own derived key second.
      Object[] connectionArgs = MethodDispatch.args((Function<ActionEvent2, Connection>) actionEvent2 -> {
        try {
          long lambdaKey = 55550532122973L;
          Object[] args = MethodDispatch.args(actionEvent2, lambdaKey ^ 0x48374ba65322L);
          Method method = MethodDispatch.lookup(-340284154075017722L, lambdaKey);
          try {
            return (Connection) method.invoke(handler, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method connectionMethod = MethodDispatch.lookup(3146644560447551173L, key);
      Object connection;
      try {
        connection = connectionMethod.invoke(wrapped, connectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Reads an ActionState from each Connection through a dispatched call that takes only the
      // lambda's derived key.
      Object[] stateArgs = MethodDispatch.args((Function<Connection, ActionState>) conn -> {
        try {
          long lambdaKey = 98858320979512L;
          Object[] args = MethodDispatch.args(lambdaKey ^ 0x157884fc66e6L);
          Method method = MethodDispatch.lookup(-1782966751433065521L, lambdaKey);
          try {
            return (ActionState) method.invoke(conn, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method stateMethod = MethodDispatch.lookup(3146644560447551173L, key);
      Object state;
      try {
        state = stateMethod.invoke(connection, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The tag is read inside the lambda, so it reflects the tag at the time the lambda runs, not
      // when isEnabledFor was called.
      Object[] enabledArgs = MethodDispatch.args((Function<ActionState, Boolean>) actionState -> {
        try {
          long lambdaKey = 108116810568429L;
          long checkKey = lambdaKey ^ 0x806549f7577L;
          String tag = NotificationBridge.getCurrentTag();
          Object[] args = MethodDispatch.args(checkKey);
          Method method = MethodDispatch.lookup(-7811590209572162061L, lambdaKey);
          boolean enabled;
          try {
            enabled = (Boolean) method.invoke(actionState, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Without a tag the checked flag is inverted; for example, a check that returns true
          // yields false here.
          return tag == null ? !enabled : enabled;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method enabledMethod = MethodDispatch.lookup(3146644560447551173L, key);
      Object enabled;
      try {
        enabled = enabledMethod.invoke(state, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Passes Boolean false as the fallback, so the method returns false when the chain yields no
      // value.
      Object[] orElseArgs = MethodDispatch.args(Boolean.valueOf(false));
      Method orElseMethod = MethodDispatch.lookup(3093841820148061961L, key);
      Object result;
      try {
        result = orElseMethod.invoke(enabled, orElseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the exit dialog from the handler and a key split into its shifted part and low byte,
   * then fixes its size and mode before returning it.
   */
  private static ExitDialog createDialog(long key, SessionHandler handler) {
    long applicationKey = key ^ 0x5f66b71c9772L;
    ExitDialog dialog = new ExitDialog(applicationKey >>> 8, handler,
                                       (byte) (int) (applicationKey << 56 >>> 56));
    // Packing first gives the dialog its preferred size, which the next lines only widen.
    dialog.pack();
    Dimension size = dialog.getSize();
    // Only the width gets a floor: a packed width of 600 becomes 670, while 700 stays 700; the
    // height is kept as packed.
    dialog.setSize(Math.max(size.width, 670), size.height);
    dialog.setModal(true);
    dialog.setResizable(false);
    return dialog;
  }

  /**
   * Builds the main consent window from the handler, sets a dispatched title and sizes it with at
   * least 800 by 540 scaled pixels.
   */
  private static @NotNull ConsentDialog2 createMainWindow(SessionHandler handler, long key) {
    try {
      long consentPaneKey = key ^ 0x6c12fd281262L;
      long titleKey = key ^ 0x4b092e4485d1L;
      String tag = NotificationBridge.getCurrentTag();
      ConsentDialog2 dialog = new ConsentDialog2(consentPaneKey, handler);
      dialog.setModal(true);
      Object[] titleArgs = MethodDispatch.args(decodeString(-73923480 - 8337, -73923480 - 18940, (int) key), titleKey,
                                               new Object[0]);
      Method titleMethod = MethodDispatch.lookup(-4873155269656136520L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      dialog.setTitle(title);
      // Pack before reading the preferred size, otherwise the size would not reflect the laid-out
      // content.
      dialog.pack();
      Dimension dimension = dialog.getPreferredSize();
      // JBUI.scale adjusts the floor for the display scale; at scale 1.0 a preferred width of 700
      // becomes 800 and 900 is kept.
      dimension.width = Math.max(JBUI.scale(800), dimension.width);
      dimension.height = Math.max(JBUI.scale(540), dimension.height);
      // A non-positive key returns the dialog packed and titled but without the computed size or
      // minimum size applied.
      if (key <= 0L) {
        return dialog;
      }
      int width = dimension.width;
      if (tag == null) {
        dialog.setSize(width, dimension.height);
        // The minimum size uses JBDimension, which scales 800 by 540 the same way, so the user
        // cannot shrink the window below the floor set above.
        dialog.getWindow().setMinimumSize(new JBDimension(800, 540));
        if (dialog != null) {
          return dialog;
        }
        width = 0;
      }
      // With a tag, the computed width is passed to a dispatched static call before the dialog is
      // returned; its return value is ignored.
      Object[] checkArgs = MethodDispatch.args(width);
      Method checkMethod = MethodDispatch.lookup(-4692605963672058563L, key);
      try {
        checkMethod.invoke(null, checkArgs);
        return dialog;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Gets a title for the handler from a static dispatched call and returns it as is.
   */
  @Nls
  @NotNull
  static String resolveTitle(SessionHandler adapter, long key) {
    try {
      long titleKey = key ^ 0x344476809d93L;
      Object[] titleArgs = MethodDispatch.args(adapter, titleKey);
      Method titleMethod = MethodDispatch.lookup(9035233278462201085L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // For a positive key a missing title triggers a dispatched static call with the argument 1;
      // the null title is still what gets returned if that call does not throw.
      if (key > 0L && title == null) {
        Object[] checkArgs = MethodDispatch.args(1);
        Method checkMethod = MethodDispatch.lookup(8996645847485597447L, key);
        try {
          checkMethod.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return title;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Shows a two-button message dialog over the given component and returns true only when the user
   * chooses the confirm button.
   */
  private static boolean confirmDialog(Component component, long key) {
    try {
      long bundleKey = key ^ 0x15e39fc19553L;
      String productName = ApplicationNamesInfo.getInstance().getFullProductName();

      // All four texts come from the same dispatched method, each taking a different table string,
      // the same derived bundle key and an empty argument array.
      Object[] messageArgs = MethodDispatch.args(
        decodeString(1242805740 - (char) -15720, 1242674670 + (char) -3359, (int) key), bundleKey, new Object[0]);
      Method messageMethod = MethodDispatch.lookup(-5990546222164237254L, key);
      String message;
      try {
        message = (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] titleArgs = MethodDispatch.args(
        decodeString(1242805740 - (char) -15723, 1242805740 - (char) -15763, (int) key), bundleKey, new Object[]{});
      Method titleMethod = MethodDispatch.lookup(-5990546222164237254L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] confirmArgs = MethodDispatch.args(
        decodeString(1242805740 - (char) -15722, 1242805740 - (char) -4806, (int) key), bundleKey, new Object[0]);
      Method confirmMethod = MethodDispatch.lookup(-5990546222164237254L, key);
      String confirmText;
      try {
        confirmText = (String) confirmMethod.invoke(null, confirmArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] cancelArgs = MethodDispatch.args(
        decodeString(1242805740 - (char) -15717, -1242674670 + -(char) -8338, (int) key), bundleKey, new Object[0]);
      Method cancelMethod = MethodDispatch.lookup(-5990546222164237254L, key);
      String cancelText;
      try {
        cancelText = (String) cancelMethod.invoke(null, cancelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Message.show returns the label of the chosen button, so the result is found by comparing
      // that label with the confirm text; closing the dialog any other way gives false.
      return confirmText.equals(
        new MessageDialogBuilder.Message(title, message)
          .buttons(cancelText, confirmText)
          .show(null, component));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Creates an EventPayload through a static dispatched call given the derived key, split into its
   * shifted part and low byte, and the handler.
   */
  static EventPayload createPanel(long key, SessionHandler handler) {
    try {
      long panelKey = key ^ 0x728cb54fe66cL;
      Object[] panelArgs = MethodDispatch.args(panelKey >>> 8, (byte) (int) (panelKey << 56 >>> 56), handler);
      Method panelMethod = MethodDispatch.lookup(-2102603610494148146L, key);
      try {
        return (EventPayload) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Passes the handler and a derived key to a static dispatched call; nothing is returned.
   */
  static void initialize(SessionHandler handler, long key) {
    try {
      Object[] initArgs = MethodDispatch.args(handler, key ^ 0x3923655ffbc6L);
      Method initMethod = MethodDispatch.lookup(7427984634703822700L, key);
      try {
        initMethod.invoke(null, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Like initialize, but the derived key comes before the handler in the argument list, and a
   * different method id is used.
   */
  static void close(SessionHandler handler, long key) {
    try {
      Object[] closeArgs = MethodDispatch.args(key ^ 0x7d61e00fd1c4L, handler);
      Method closeMethod = MethodDispatch.lookup(6556316324377356902L, key);
      try {
        closeMethod.invoke(null, closeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Throws an IllegalStateException whose message is formatted from the string table.
  private static void throwFormattedError(int i) {
    // The fixed value is used in place of a caller key, so the chosen strings do not depend on any
    // input.
    long argFactory = 49355604997816L;
    String localConfigurationTag = NotificationBridge.getCurrentTag();

    String formatString = decodeString(2135785650 + 26527, 2135785650 + 4234, (int) argFactory);
    Object[] arguments = new Object[2];
    arguments[0] = decodeString(2135785650 + 26528, -2135785650 - 16617, (int) argFactory);
    // The second format argument is set only when there is no tag; case 1 and every other value of
    // i each pick a different string.
    if (localConfigurationTag == null) {
      switch (i) {
        case 1 -> arguments[1] = decodeString(2135785650 + 26538, 2135785650 + 1390, (int) argFactory);
        default -> arguments[1] = decodeString(2135785650 + 26529, 2135785650 + 12666, (int) argFactory);
      }
    }

    // Formatting happens before the throw, so the exception message holds the finished text.
    String message = String.format(formatString, arguments);
    throw new IllegalStateException(message);
  }

  /**
   * Holds the string table as filled by the static block; decodeString reads entries from it by
   * slot.
   */
  private static final String[] encryptedStrings;

  /**
   * Cache with the same size as the table; a slot stays null until decodeString first decodes the
   * matching entry.
   */
  private static final String[] decryptedStrings;

  // Unpacks the encrypted string table.
  static {
    // Room for nine entries, filled in order by count as entries are read from the packed data.
    String[] object = new String[9];
    int count = 0;
    String packed = "";
    int n = "".length();
    // The first entry's length is fixed here; later lengths are read from the character that
    // follows each entry.
    int entryLength = 21;
    int position = -1;
    int xorKey = 47;
    boolean lastPart = false;
    while (true) {
      // Position starts one before the segment and is advanced here, so it points at the first
      // character of the current entry.
      position++;
      char[] chars = packed.substring(position, position + entryLength).toCharArray();
      int index = 0;
      do {
        // The mask repeats every 7 characters; combined with the segment's xorKey it gives the
        // per-character XOR value. For example, index 8 gives 8 % 7 = 1, mask 80, and with xorKey
        // 47 the value 47 ^ 80 = 127.
        int mask = switch (index % 7) {
          case 0 -> 73;
          case 1 -> 80;
          case 2 -> 21;
          case 3 -> 49;
          case 4 -> 93;
          case 5 -> 4;
          default -> 125;
        };
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes entries equal to other interned strings share one instance.
      object[count++] = new String(chars).intern();
      // After the skip, position points at the length character for the next entry, which the next
      // pass steps over.
      position += entryLength;
      if (position < n) {
        entryLength = packed.charAt(position);
        continue;
      }
      // Two segments are read in turn; once the second is used up, the loop ends.
      if (lastPart) {
        break;
      }
      // Switching segments resets the position and uses a new first length of 19 and xorKey of 24
      // for the second segment.
      packed = "";
      n = "".length();
      entryLength = 19;
      position = -1;
      xorKey = 24;
      lastPart = true;
    }
    encryptedStrings = object;
    decryptedStrings = new String[9];
  }

  // Decrypts an entry of the string table once and caches it.
  private static String decodeString(int key1, int key2, int key3) {
    // The slot is taken from the low 16 bits of the XOR of the first and third arguments with a
    // fixed value, so callers pick an entry only through this combination.
    int slot = (key1 ^ key3 ^ 0x5eec) & 0xffff;
    String toBeDecodeString;
    // Decoding runs only the first time a slot is requested; later calls return the cached string.
    if (decryptedStrings[slot] == null) {
      char[] buffer = encryptedStrings[slot].toCharArray();
      // The low byte of the entry's first character selects a value from a fixed 256-entry table;
      // that value is subtracted from both starting keys below.
      int mask = switch (buffer[0] & 0xff) {
        case 0 -> 133;
        case 1 -> 90;
        case 2 -> 26;
        case 3 -> 248;
        case 4 -> 155;
        case 5 -> 94;
        case 6 -> 100;
        case 7 -> 19;
        case 8 -> 189;
        case 9 -> 84;
        case 10 -> 250;
        case 11 -> 151;
        case 12 -> 243;
        case 13 -> 162;
        case 14 -> 182;
        case 15 -> 16;
        case 16 -> 52;
        case 17 -> 44;
        case 18 -> 95;
        case 19 -> 136;
        case 20 -> 205;
        case 21 -> 144;
        case 22 -> 180;
        case 23 -> 117;
        case 24 -> 164;
        case 25 -> 54;
        case 26 -> 42;
        case 27 -> 218;
        case 28 -> 227;
        case 29 -> 231;
        case 30 -> 140;
        case 31 -> 98;
        case 32 -> 58;
        case 33 -> 111;
        case 34 -> 217;
        case 35 -> 156;
        case 36 -> 64;
        case 37 -> 134;
        case 38 -> 3;
        case 39 -> 251;
        case 40 -> 146;
        case 41 -> 32;
        case 42 -> 33;
        case 43 -> 204;
        case 44 -> 4;
        case 45 -> 6;
        case 46 -> 87;
        case 47 -> 194;
        case 48 -> 48;
        case 49 -> 9;
        case 50 -> 24;
        case 51 -> 246;
        case 52 -> 49;
        case 53 -> 38;
        case 54 -> 203;
        case 55 -> 168;
        case 56 -> 208;
        case 57 -> 224;
        case 58 -> 120;
        case 59 -> 201;
        case 60 -> 110;
        case 61 -> 2;
        case 62 -> 181;
        case 63 -> 51;
        case 64 -> 188;
        case 65 -> 152;
        case 66 -> 35;
        case 67 -> 12;
        case 68 -> 174;
        case 69 -> 197;
        case 70 -> 37;
        case 71 -> 252;
        case 72 -> 121;
        case 73 -> 234;
        case 74 -> 229;
        case 75 -> 18;
        case 76 -> 47;
        case 77 -> 173;
        case 78 -> 122;
        case 79 -> 167;
        case 80 -> 106;
        case 81 -> 65;
        case 82 -> 190;
        case 83 -> 165;
        case 84 -> 186;
        case 85 -> 221;
        case 86 -> 163;
        case 87 -> 91;
        case 88 -> 46;
        case 89 -> 195;
        case 90 -> 74;
        case 91 -> 187;
        case 92 -> 116;
        case 93 -> 107;
        case 94 -> 99;
        case 95 -> 61;
        case 96 -> 15;
        case 97 -> 119;
        case 98 -> 128;
        case 99 -> 123;
        case 100 -> 130;
        case 101 -> 150;
        case 102 -> 7;
        case 103 -> 56;
        case 104 -> 230;
        case 105 -> 149;
        case 106 -> 138;
        case 107 -> 63;
        case 108 -> 157;
        case 109 -> 145;
        case 110 -> 176;
        case 111 -> 177;
        case 112 -> 236;
        case 113 -> 103;
        case 114 -> 118;
        case 115 -> 192;
        case 116 -> 105;
        case 117 -> 102;
        case 118 -> 88;
        case 119 -> 247;
        case 120 -> 43;
        case 121 -> 82;
        case 122 -> 175;
        case 123 -> 59;
        case 124 -> 50;
        case 125 -> 62;
        case 126 -> 228;
        case 127 -> 249;
        case 128 -> 21;
        case 129 -> 92;
        case 130 -> 45;
        case 131 -> 169;
        case 132 -> 112;
        case 133 -> 143;
        case 134 -> 125;
        case 135 -> 77;
        case 136 -> 101;
        case 137 -> 132;
        case 138 -> 142;
        case 139 -> 172;
        case 140 -> 242;
        case 141 -> 5;
        case 142 -> 207;
        case 143 -> 161;
        case 144 -> 148;
        case 145 -> 171;
        case 146 -> 36;
        case 147 -> 210;
        case 148 -> 160;
        case 149 -> 245;
        case 150 -> 198;
        case 151 -> 66;
        case 152 -> 78;
        case 153 -> 75;
        case 154 -> 115;
        case 155 -> 141;
        case 156 -> 41;
        case 157 -> 1;
        case 158 -> 104;
        case 159 -> 0;
        case 160 -> 71;
        case 161 -> 76;
        case 162 -> 69;
        case 163 -> 113;
        case 164 -> 135;
        case 165 -> 213;
        case 166 -> 129;
        case 167 -> 17;
        case 168 -> 179;
        case 169 -> 139;
        case 170 -> 240;
        case 171 -> 153;
        case 172 -> 206;
        case 173 -> 200;
        case 174 -> 166;
        case 175 -> 79;
        case 176 -> 226;
        case 177 -> 199;
        case 178 -> 158;
        case 179 -> 159;
        case 180 -> 96;
        case 181 -> 184;
        case 182 -> 10;
        case 183 -> 219;
        case 184 -> 154;
        case 185 -> 191;
        case 186 -> 223;
        case 187 -> 178;
        case 188 -> 137;
        case 189 -> 253;
        case 190 -> 39;
        case 191 -> 85;
        case 192 -> 215;
        case 193 -> 202;
        case 194 -> 237;
        case 195 -> 68;
        case 196 -> 254;
        case 197 -> 131;
        case 198 -> 211;
        case 199 -> 235;
        case 200 -> 86;
        case 201 -> 89;
        case 202 -> 108;
        case 203 -> 23;
        case 204 -> 30;
        case 205 -> 53;
        case 206 -> 29;
        case 207 -> 28;
        case 208 -> 60;
        case 209 -> 126;
        case 210 -> 212;
        case 211 -> 114;
        case 212 -> 239;
        case 213 -> 255;
        case 214 -> 67;
        case 215 -> 225;
        case 216 -> 147;
        case 217 -> 8;
        case 218 -> 27;
        case 219 -> 220;
        case 220 -> 83;
        case 221 -> 244;
        case 222 -> 233;
        case 223 -> 80;
        case 224 -> 109;
        case 225 -> 20;
        case 226 -> 214;
        case 227 -> 57;
        case 228 -> 14;
        case 229 -> 55;
        case 230 -> 73;
        case 231 -> 97;
        case 232 -> 238;
        case 233 -> 216;
        case 234 -> 124;
        case 235 -> 22;
        case 236 -> 183;
        case 237 -> 193;
        case 238 -> 241;
        case 239 -> 13;
        case 240 -> 25;
        case 241 -> 11;
        case 242 -> 196;
        case 243 -> 72;
        case 244 -> 222;
        case 245 -> 34;
        case 246 -> 93;
        case 247 -> 209;
        case 248 -> 170;
        case 249 -> 81;
        case 250 -> 70;
        case 251 -> 31;
        case 252 -> 185;
        case 253 -> 40;
        case 254 -> 127;
        default -> 232;
      };
      int keyInt;
      // The second and third arguments are XORed; its low byte seeds the key for even positions
      // and its second byte the key for odd positions.
      int evenKey = (keyInt = key2 ^ key3) & 0xff;
      evenKey -= mask;
      // Subtraction may go negative, so 256 is added to keep the key in 0 to 255; for example 10 -
      // 20 = -10 becomes 246.
      evenKey = evenKey < 0 ? evenKey + 256 : evenKey;
      keyInt = (keyInt & 0xffff);
      int oddKey = (keyInt >>> 8) - mask;
      oddKey = oddKey < 0 ? oddKey + 256 : oddKey;
      // Even and odd positions use separate running keys, so each character depends on the
      // characters of the same parity before it, and decoding must run from the start in order.
      for (int i = 0; i < buffer.length; i++) {
        switch (i % 2) {
          case 0 -> {
            buffer[i] = (char) (buffer[i] ^ evenKey);
            int v = buffer[i] & 0xff;
            // The key is rotated right by 3 bits within one byte and then XORed with the decoded
            // byte; for example 8 rotates to 1, because 8 >>> 3 is 1 and 8 << 5 is 256, which the
            // mask drops.
            evenKey = ((evenKey >>> 3 | evenKey << 5) ^ v) & 0xff;
          }
          default -> {
            buffer[i] = (char) (buffer[i] ^ oddKey);
            int v = buffer[i] & 0xff;
            oddKey = ((oddKey >>> 3 | oddKey << 5) ^ v) & 0xff;
          }
        }
      }
      toBeDecodeString = new String(buffer);
      // Interning and storing in the cache make repeated calls for one slot return the same
      // instance.
      toBeDecodeString = toBeDecodeString.intern();
      decryptedStrings[slot] = toBeDecodeString;
    }
    return decryptedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the throwable leaves exactly as given, checked or
    // not; callers write throw sneakyThrow(...) so the compiler treats the statement as ending the
    // path, though this method never returns.
    throw (T) thrown;
  }
}
