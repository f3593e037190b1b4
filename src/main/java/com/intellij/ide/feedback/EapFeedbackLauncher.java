/*
 * Opens feedback, consent and survey dialogs and sends feedback requests, with every step routed
 * through a method that ReflectionAccessor.method resolves from a fixed id and a long key and that
 * invoke then calls. Public entry points derive per-call keys by XOR-ing the incoming key with
 * constants, and several split a key into a high part and a low byte that the receiving method
 * packs back into one long. Dialog paths get a DialogWrapper back, hide the splash and show it;
 * feedback paths return CompletableFutures, with their UI work scheduled on the Swing event
 * thread. Every failure is rethrown unchanged through sneakyThrow, and the dialog title text comes
 * from a string table that the static initializer fills and lookupString decodes on demand.
 */
package com.intellij.ide.feedback;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.feedback.model.AccountService;
import com.intellij.ide.licensing.AccountSessionStore;
import com.intellij.ide.feedback.session.Credentials;
import com.intellij.ide.licensing.FeedbackResult;
import com.intellij.ide.licensing.FeedbackTask;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All members are static. Entry points reach the other methods through reflective calls, so each
 * argument array must keep the order and types of the parameter list it is meant for; for example,
 * showFeedbackDialog's array (store, owner, long, byte, String) lines up with
 * createFeedbackDialog's parameters.
 */
public final class EapFeedbackLauncher {
  /**
   * Table entries as left by the static initializer's unpacking pass; lookupString applies a
   * second, per-entry decoding on first use.
   */
  private static final String[] strings;
  /**
   * Memo of decoded strings indexed by the same slot as strings; a null slot means that entry has
   * not been decoded yet.
   */
  private static final String[] cache;

  @Nullable
  static Consent findEapConsent(long key) {
    try {
      // Whether this array is null decides whether the Boolean check on the iterator runs.
      int[] flags = ControlFlags.current();
      // The consent list is the first component of the result of getConsents, filtered by the EAP
      // feedback condition.
      List eapConsents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
      // The list is the call target and no arguments are passed; the object returned is kept as an
      // iterator for the later calls.
      Iterator iterator = (Iterator) invoke(ReflectionAccessor.method(7837967348382140111L, key), eapConsents,
              ReflectionAccessor.noArgs());
      Object value = iterator;
      // With a non-negative key and flags present, a no-argument call on the iterator yields the
      // Boolean that gates the lookup.
      if (key >= 0L) {
        if (flags == null) {
          return (Consent) value;
        }
        value = invoke(ReflectionAccessor.method(7837909488391861590L, key), value, ReflectionAccessor.noArgs());
      }
      boolean hasConsent = (Boolean) value;
      // A false answer means no consent is found, so null is returned; showConsentDialog checks
      // for this null and then returns without a dialog.
      if (!hasConsent) {
        return null;
      }
      // Reached only on a true answer: a further call on the same iterator supplies the Consent
      // that is returned.
      value = invoke(ReflectionAccessor.method(7837862237642449410L, key), iterator, ReflectionAccessor.noArgs());
      return (Consent) value;
    } catch (Throwable thrown) {
      // sneakyThrow lets checked exceptions leave this method without a throws clause; all entry
      // points follow the same pattern.
      throw sneakyThrow(thrown);
    }
  }

  public static void showFeedbackDialog(AccountSessionStore self,
                                        long eventId,
                                        @NotNull @NlsSafe byte keyLow,
                                        DialogOwner dialogOwner,
                                        @NotNull @NlsSafe String tallyKey) {
    try {
      // Packs the high part and the low byte into one key; the shift pair keeps only the byte's 8
      // bits, so keyLow -13 becomes 243 and eventId 5 gives 5 << 8 | 243 = 1523.
      long key = eventId << 8 | (long) keyLow << 56 >>> 56;
      // The derived key is split again so the callee can repack it: the upper bits go out as a
      // long, the lowest 8 bits as a byte.
      long dialogKey = key ^ 0x76f333c7ec29L;
      long dialogKeyHigh = dialogKey >>> 8;
      int dialogKeyLow = (int) (dialogKey << 56 >>> 56);
      // Arguments follow createFeedbackDialog's parameters: store, owner, high part, low byte,
      // then tallyKey.
      Object[] args = ReflectionAccessor.args(self, dialogOwner, dialogKeyHigh, (byte) dialogKeyLow, tallyKey);
      DialogWrapper dialog = (DialogWrapper) invoke(ReflectionAccessor.method(8971335843665473513L, key), null, args);
      // The splash is hidden before show is called, so that step is finished before the dialog
      // appears.
      SplashManagerKt.hideSplash();
      dialog.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static DialogWrapper createFeedbackDialog(AccountSessionStore self, DialogOwner dialogOwner, @NotNull @NlsSafe long keyHigh, byte keyLow, @NotNull @NlsSafe String tallyKey) {
    try {
      // The same packing as in showFeedbackDialog, undoing the high/low split done by the caller.
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      long dialogKey = key ^ 0x1cbe16b6244cL;
      // The session proxy combines the caller's store with Credentials read from a static field,
      // which is why get receives null as its target.
      Object[] args = ReflectionAccessor.args(dialogKey,
              new RemoteSessionProxy(self, (Credentials) ReflectionAccessor.field(-7792801795432167905L, key).get(null)),
              dialogOwner, tallyKey);
      return (DialogWrapper) invoke(ReflectionAccessor.method(-8022251316049461513L, key), null, args);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static DialogWrapper createConsentDialog(@NotNull @NlsSafe String tallyKey, Consent eapConsent, long keyHigh, byte keyLow) {
    try {
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      long titleKey = key ^ 0x189b225285c2L;
      // The Supplier defers building FeedbackReply until the invoked method asks for it; the three
      // arguments line up with createDialogWrapper's (String, Supplier, long) parameters.
      Object[] args = ReflectionAccessor.args(tallyKey,
              (Supplier<DialogWrapper>) () -> new FeedbackReply(tallyKey, 0x60245c3b4c71L ^ 0x676c2bcec12cL, eapConsent),
              titleKey);
      return (DialogWrapper) invoke(ReflectionAccessor.method(-4236355474823571828L, key), null, args);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void showConsentDialog(@NotNull @NlsSafe String tallyKey, long key) {
    try {
      // Two keys come from one input: consentKey feeds the consent lookup, whose single long
      // argument matches findEapConsent, and dialogKey is split for the dialog call.
      long consentKey = key ^ 0x6acd1d33302eL;
      long dialogKey = key ^ 0x624029a29a93L;
      long dialogKeyHigh = dialogKey >>> 8;
      int dialogKeyLow = (int) (dialogKey << 56 >>> 56);
      Consent eapConsent = (Consent) invoke(ReflectionAccessor.method(6892980636057731189L, key), null,
              ReflectionAccessor.args(consentKey));
      Object result = eapConsent;
      // With a positive key, a null consent ends the call quietly, so no dialog is shown when no
      // consent is found.
      if (key > 0L) {
        if (result == null) {
          return;
        }
        // This array lines up with createConsentDialog's parameters: tallyKey, consent, high part,
        // low byte.
        Object[] args = ReflectionAccessor.args(tallyKey, eapConsent, dialogKeyHigh, (byte) dialogKeyLow);
        result = invoke(ReflectionAccessor.method(6893101876396802644L, key), null, args);
      }
      DialogWrapper dialog = (DialogWrapper) result;
      // As in showFeedbackDialog, the splash is hidden before the dialog is shown.
      SplashManagerKt.hideSplash();
      dialog.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static DialogWrapper createDialogWrapper(@NotNull @NlsSafe String tallyKey, @NotNull Supplier supplier, long key) {
    try {
      int[] flags = ControlFlags.current();
      Object value = supplier;
      // When flags are present, a no-argument call on the supplier produces the dialog; this is
      // where the deferred FeedbackReply or FeedbackSession constructor runs.
      if (flags != null) {
        value = invoke(ReflectionAccessor.method(4868589613686857028L, key), supplier, ReflectionAccessor.noArgs());
      }
      DialogWrapper dialog = (DialogWrapper) value;
      // Every dialog built here gets the same fixed 600 by 500 size, is not resizable, and uses
      // the theme background on both its content panel and its root pane.
      dialog.setSize(600, 500);
      dialog.getContentPanel().setBackground(JBColor.background());
      dialog.getRootPane().setBackground(JBColor.background());
      dialog.setResizable(false);
      // The title's bundle key is decoded from the string table; only the key argument varies
      // between calls, the index and seed are constant expressions, and tallyKey fills the
      // message's parameter.
      dialog.setTitle(IdeBundle.message(lookupString(-1474668570 + -(char) -13761, -1474668570 - 30877, (int) key),
              new Object[]{tallyKey}));
      // getWindow is used here, so the window must already exist; the listener receives the dialog
      // it is attached to.
      dialog.getWindow().addWindowListener(new DialogCloseListener(dialog));
      return dialog;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Gives the version name of the running application; its no-argument signature matches the first
   * reflective call in sendFeedbackRequest and in submitSurvey.
   */
  private static @NlsSafe String getIdeVersion() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  private static DialogWrapper createSurveyDialog(
          long param,
          ConfigStore configStore,
          @NotNull @NlsSafe DialogOwner dialogOwner,
          @NotNull @NlsSafe String ideVersion) {
    try {
      // titleKey is the only derived key; param itself also selects the method that is invoked.
      long titleKey = param ^ 0x724f9ee3f41dL;
      String source = ideVersion;
      // As in createConsentDialog, the supplier defers construction, here of FeedbackSession, and
      // the arguments (String, Supplier, long) line up with createDialogWrapper.
      Object[] args = ReflectionAccessor.args(source,
              (Supplier<DialogWrapper>) () -> new FeedbackSession(0x74bd485790b1L ^ 0x44289d276f6bL, configStore, dialogOwner, ideVersion),
              titleKey);
      return (DialogWrapper) invoke(ReflectionAccessor.method(-5410481281766168749L, param), null, args);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void reportEvent(AccountSessionStore self, @NotNull @NlsSafe long event, @NotNull @NlsSafe String feedback) {
    try {
      // The key derived from event is split into a high part and a low byte, as in
      // showFeedbackDialog, whose parameters this array matches.
      long dialogKey = event ^ 0x2a05e5e6c4caL;
      long dialogKeyHigh = dialogKey >>> 8;
      int dialogKeyLow = (int) (dialogKey << 56 >>> 56);
      // The fourth argument is a value read from a static field and sits where showFeedbackDialog
      // expects its DialogOwner.
      Object[] args = ReflectionAccessor.args(self, dialogKeyHigh, (byte) dialogKeyLow,
              ReflectionAccessor.field(-5167691885547090749L, event).get(null), feedback);
      invoke(ReflectionAccessor.method(-5166953787183922257L, event), null, args);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void sendFeedbackRequest(AccountSessionStore self, long event, DialogOwner dialogOwner) {
    try {
      long key = event ^ 0x68dc2ae64f96L;
      long keyHigh = key >>> 8;
      byte keyLow = (byte) (int) (key << 56 >>> 56);
      // The no-argument call matches getIdeVersion; its result fills the last, String-typed slot
      // of the following array.
      Object ideVersion = invoke(ReflectionAccessor.method(3682093301708253477L, event), null, ReflectionAccessor.noArgs());
      // The order store, high part, low byte, owner, version lines up with showFeedbackDialog's
      // parameters.
      Object[] args = ReflectionAccessor.args(self, keyHigh, keyLow, dialogOwner, ideVersion);
      invoke(ReflectionAccessor.method(3681420230418729203L, event), null, args);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void submitSurvey(ConfigStore self, long event, @Nullable boolean recommend, @Nullable String comment) {
    try {
      // Unlike the other entry points, this key is passed whole, with no high/low split.
      long key = event ^ 0x6f999c082fd0L;
      Object ideVersion = invoke(ReflectionAccessor.method(-8588287589875658004L, event), null, ReflectionAccessor.noArgs());
      // The arguments (long, store, boolean, String, version) line up with showSurveyDialog's
      // parameters.
      Object[] args = ReflectionAccessor.args(key, self, recommend, comment, ideVersion);
      invoke(ReflectionAccessor.method(-8583958991358297831L, event), null, args);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void showSurveyDialog(long event, ConfigStore configStore, @Nullable boolean recommend,
                                      @Nullable @NotNull @NlsSafe String comment,
                                      @NotNull @NlsSafe String ideVersion) {
    try {
      // dialogKey and surveyKey are both derived from event with different constants, so the two
      // calls below receive independent keys.
      long dialogKey = event ^ 0x44a16d2513eaL;
      long surveyKey = event ^ 0x78582567810fL;
      // The arguments line up with createSurveyDialog: key, store, an owner read from a static
      // field, and the version.
      Object[] args = ReflectionAccessor.args(dialogKey, configStore,
              ReflectionAccessor.field(-6409160257741524455L, event).get(null), ideVersion);
      DialogWrapper dialog = (DialogWrapper) invoke(ReflectionAccessor.method(-6409355704193971887L, event), null, args);
      Object[] surveyArgs = ReflectionAccessor.args(surveyKey, recommend, comment);
      // The answers are passed to the store as the call target before show is called, so they are
      // handed over before the dialog appears.
      invoke(ReflectionAccessor.method(-6408907211435194591L, event), configStore, surveyArgs);
      dialog.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static CompletableFuture submitFeedbackOnEdt(
                                AccountSessionStore self,
                                Credentials credentials,
                                long event,
                                @Nullable boolean recommend,
                                @Nullable @NotNull @NlsSafe String comment,
                                byte keyLow,
                                @NotNull @NlsSafe String ideVersion,
                                Map feedbackData) {
    try {
      // Packs the key as in showFeedbackDialog; the lambda below uses its own fixed key instead.
      long realKey = event << 8 | (long) keyLow << 56 >>> 56;
      // The future is returned right away; this method never completes it itself, and it is only
      // handed to FeedbackCallback.
      CompletableFuture result = new CompletableFuture<>();

      // The session and listener work is scheduled on the Swing event thread, so the caller's
      // thread does not run it.
      SwingUtilities.invokeLater(() -> {
        try {
          long lambdaKey = 995372557754L;
          // Three keys come from the fixed lambda key by XOR: one for the callback, one for the
          // listener registration and one for the show call.
          long callbackKey = lambdaKey ^ 0x7d4f94305471L;
          long listenerKey = lambdaKey ^ 0x46d1b350ad59L;
          long showKey = lambdaKey ^ 0x52ae64f340a2L;
          RemoteSessionProxy remoteSession = new RemoteSessionProxy(self, credentials);
          Object[] listenerArgs = ReflectionAccessor.args(new FeedbackCallback(result, callbackKey), listenerKey);
          // The callback wrapping the future is registered on the session proxy before the show
          // call that follows.
          invoke(ReflectionAccessor.method(-1752617911007223960L, lambdaKey), remoteSession, listenerArgs);
          // The show call receives the recommend flag, comment and version captured from the
          // enclosing parameters.
          Object[] showArgs = ReflectionAccessor.args(showKey, remoteSession, recommend, comment, ideVersion);
          invoke(ReflectionAccessor.method(-1752573220429883797L, lambdaKey), null, showArgs);
        } catch (Throwable thrown) {
          // A failure here is rethrown on the event thread, not through the returned future.
          throw sneakyThrow(thrown);
        }
      });

      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static CompletableFuture requestFeedbackAsync(@Nullable long key,
                                                       @Nullable String tallyKey,
                                                       AccountSessionStore self,
                                                       Credentials safeCredentials,
                                                       Map feedbackData) {
    try {
      // The task is obtained from the store, which is the call target; the key for this call is
      // the input XOR-ed with a constant.
      Object[] args = ReflectionAccessor.args(tallyKey, safeCredentials, feedbackData, key ^ 0x3d49d822ab65L);
      FeedbackTask task = (FeedbackTask) invoke(ReflectionAccessor.method(8070048199988002954L, key), self, args);

      // The supplier runs the reflective call on the task when it is evaluated, and it rethrows
      // failures unchanged.
      Object[] asyncArgs = ReflectionAccessor.args((Supplier<FeedbackResult>) () -> {
        try {
          long resultKey = 111184771883334L;
          return (FeedbackResult) invoke(ReflectionAccessor.method(2317983340550426722L, resultKey), task,
                  ReflectionAccessor.noArgs());
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      // The CompletableFuture comes straight from the invoked static method, with no further
      // chaining here.
      return (CompletableFuture) invoke(ReflectionAccessor.method(7820105191897287392L, key), null, asyncArgs);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static CompletableFuture requestFeedback(AccountSessionStore self, long key,
                                                  @NotNull @NlsSafe Credentials credentials,
                                                  @NotNull @NlsSafe String tallyKey, Map feedbackData) {
    try {
      // The key is split into a high part and a low byte for the callee to repack.
      long dialogKey = key ^ 0x1763932335eL;
      long dialogKeyHigh = dialogKey >>> 8;
      int dialogKeyLow = (int) (dialogKey << 56 >>> 56);
      // The array lines up with submitFeedbackOnEdt's parameters, with the recommend flag fixed to
      // true and the comment set to null.
      Object[] args = ReflectionAccessor.args(self, credentials, dialogKeyHigh, true, null, (byte) dialogKeyLow, tallyKey,
              feedbackData);
      return (CompletableFuture) invoke(ReflectionAccessor.method(-700249673053720954L, key), null, args);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static FeedbackResult awaitResult(FeedbackTask self) {
    try {
      long key = 66332089744669L;
      // The wait bound is 30000 milliseconds, that is 30 seconds, passed to the call made on the
      // task.
      Object[] args = ReflectionAccessor.args(30000L, TimeUnit.MILLISECONDS);
      FeedbackResult result = (FeedbackResult) invoke(ReflectionAccessor.method(8966840670126570175L, key), self, args);

      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static boolean isFeedbackSuppressed(long key, FeedbackResult feedbackResult) {
    try {
      long checkKey = key ^ 0x2b44ed49398fL;
      // Flags decide whether the result is first passed through the lookup call below.
      int[] flags = ControlFlags.current();
      Object value = feedbackResult;
      if (flags != null) {
        // With flags present, a null result counts as suppressed and returns true at once.
        if (value == null) {
          return true;
        }
        // The same method id is used below as well, each time with the result as its target.
        value = invoke(ReflectionAccessor.method(-2872104153189935703L, key), feedbackResult, ReflectionAccessor.noArgs());
      }
      Object target = feedbackResult;
      if (key >= 0L && flags != null) {
        if (value == null) {
          return true;
        }
        if (key <= 0L) {
          return (Boolean) target;
        }
        value = invoke(ReflectionAccessor.method(-2872104153189935703L, key), target, ReflectionAccessor.noArgs());
      }
      if (key >= 0L) {
        // The value is treated as an AccountService and asked for a String; a null String ends the
        // check with true.
        AccountService service = (AccountService) value;
        value = invoke(ReflectionAccessor.method(-2620737180938532788L, key), service, ReflectionAccessor.noArgs());
      }
      String loadResult = (String) value;
      if (loadResult == null) {
        return true;
      }
      // The final answer comes from the result itself, called with checkKey as its only argument.
      target = invoke(ReflectionAccessor.method(-2871924399387211775L, key), feedbackResult,
              ReflectionAccessor.args(checkKey));
      return (Boolean) target;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static CompletionStage sendFeedbackWhenEnabled(AccountSessionStore self, Credentials credentials, String type,
                                                         Map diagnosticData, FeedbackResult feedbackResult) {
    try {
      long realKey = 66512016554006L;
      // Both keys come from one fixed base: checkKey feeds the check, and key is split for the
      // submission.
      long checkKey = realKey ^ 0x6a3aa0ff6227L;
      long key = realKey ^ 0x1e2320b7f14L;
      long keyHigh = key >>> 8;
      int keyLow = (int) (key << 56 >>> 56);
      int[] flags = ControlFlags.current();
      if (flags != null) {
        // The array (long, FeedbackResult) lines up with isFeedbackSuppressed's parameters; the
        // Boolean it returns picks the path taken below.
        Object[] checkArgs = ReflectionAccessor.args(checkKey, feedbackResult);
        boolean enabled = (Boolean) invoke(ReflectionAccessor.method(-5043360042345177007L, realKey), null, checkArgs);
        if (enabled) {
          // The comment passed on is fetched from the feedback result by a no-argument call.
          Object comment = invoke(ReflectionAccessor.method(-5042364947600749102L, realKey), feedbackResult,
                  ReflectionAccessor.noArgs());
          // The array lines up with submitFeedbackOnEdt's parameters, with recommend fixed to
          // false and the fetched comment in place of null.
          Object[] submitArgs = ReflectionAccessor.args(self, credentials, keyHigh, false, comment, (byte) keyLow, type,
                  diagnosticData);
          return (CompletableFuture) invoke(ReflectionAccessor.method(-5043409027469024564L, realKey), null, submitArgs);
        }
      }
      // Without flags, or when the check is false, the result alone is handed to a different
      // static method, which returns the stage.
      return (CompletableFuture) invoke(ReflectionAccessor.method(-5042417961884420292L, realKey), null,
              ReflectionAccessor.args(feedbackResult));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Calls a reflectively resolved method and rethrows what its body threw.
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes the string table entry for the given slot once and caches it.
  private static String lookupString(int index, int seed, int key) {
    // The slot mixes index, key and a constant, and only its low 16 bits are kept; callers must
    // produce a slot from 0 to 14, since both arrays have 15 entries.
    int slot = (index ^ key ^ 0xffffcf48) & 0xffff;
    if (cache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int shift;
      // The low byte of the entry's first character picks a shift from a fixed 256-case table, and
      // any value not listed falls to the default.
      switch (chars[0] & 0xff) {
        case 0: shift = 80; break;
        case 1: shift = 127; break;
        case 2: shift = 126; break;
        case 3: shift = 196; break;
        case 4: shift = 234; break;
        case 5: shift = 144; break;
        case 6: shift = 35; break;
        case 7: shift = 77; break;
        case 8: shift = 227; break;
        case 9: shift = 155; break;
        case 10: shift = 110; break;
        case 11: shift = 81; break;
        case 12: shift = 237; break;
        case 13: shift = 96; break;
        case 14: shift = 164; break;
        case 15: shift = 95; break;
        case 16: shift = 254; break;
        case 17: shift = 5; break;
        case 18: shift = 199; break;
        case 19: shift = 169; break;
        case 20: shift = 107; break;
        case 21: shift = 9; break;
        case 22: shift = 68; break;
        case 23: shift = 249; break;
        case 24: shift = 236; break;
        case 25: shift = 217; break;
        case 26: shift = 210; break;
        case 27: shift = 218; break;
        case 28: shift = 212; break;
        case 29: shift = 240; break;
        case 30: shift = 135; break;
        case 31: shift = 184; break;
        case 32: shift = 6; break;
        case 33: shift = 100; break;
        case 34: shift = 91; break;
        case 35: shift = 12; break;
        case 36: shift = 143; break;
        case 37: shift = 171; break;
        case 38: shift = 42; break;
        case 39: shift = 88; break;
        case 40: shift = 0; break;
        case 41: shift = 163; break;
        case 42: shift = 62; break;
        case 43: shift = 106; break;
        case 44: shift = 191; break;
        case 45: shift = 20; break;
        case 46: shift = 140; break;
        case 47: shift = 63; break;
        case 48: shift = 165; break;
        case 49: shift = 150; break;
        case 50: shift = 142; break;
        case 51: shift = 209; break;
        case 52: shift = 118; break;
        case 53: shift = 10; break;
        case 54: shift = 78; break;
        case 55: shift = 173; break;
        case 56: shift = 64; break;
        case 57: shift = 246; break;
        case 58: shift = 19; break;
        case 59: shift = 61; break;
        case 60: shift = 114; break;
        case 61: shift = 27; break;
        case 62: shift = 74; break;
        case 63: shift = 4; break;
        case 64: shift = 87; break;
        case 65: shift = 46; break;
        case 66: shift = 83; break;
        case 67: shift = 86; break;
        case 68: shift = 207; break;
        case 69: shift = 239; break;
        case 70: shift = 75; break;
        case 71: shift = 76; break;
        case 72: shift = 47; break;
        case 73: shift = 119; break;
        case 74: shift = 157; break;
        case 75: shift = 53; break;
        case 76: shift = 168; break;
        case 77: shift = 58; break;
        case 78: shift = 131; break;
        case 79: shift = 244; break;
        case 80: shift = 130; break;
        case 81: shift = 43; break;
        case 82: shift = 51; break;
        case 83: shift = 90; break;
        case 84: shift = 59; break;
        case 85: shift = 132; break;
        case 86: shift = 16; break;
        case 87: shift = 193; break;
        case 88: shift = 195; break;
        case 89: shift = 14; break;
        case 90: shift = 198; break;
        case 91: shift = 153; break;
        case 92: shift = 238; break;
        case 93: shift = 233; break;
        case 94: shift = 211; break;
        case 95: shift = 141; break;
        case 96: shift = 175; break;
        case 97: shift = 128; break;
        case 98: shift = 241; break;
        case 99: shift = 179; break;
        case 100: shift = 190; break;
        case 101: shift = 89; break;
        case 102: shift = 223; break;
        case 103: shift = 183; break;
        case 104: shift = 204; break;
        case 105: shift = 248; break;
        case 106: shift = 224; break;
        case 107: shift = 225; break;
        case 108: shift = 251; break;
        case 109: shift = 65; break;
        case 110: shift = 247; break;
        case 111: shift = 156; break;
        case 112: shift = 145; break;
        case 113: shift = 56; break;
        case 114: shift = 177; break;
        case 115: shift = 101; break;
        case 116: shift = 138; break;
        case 117: shift = 189; break;
        case 118: shift = 226; break;
        case 119: shift = 222; break;
        case 120: shift = 160; break;
        case 121: shift = 113; break;
        case 122: shift = 166; break;
        case 123: shift = 232; break;
        case 124: shift = 235; break;
        case 125: shift = 99; break;
        case 126: shift = 214; break;
        case 127: shift = 38; break;
        case 128: shift = 40; break;
        case 129: shift = 230; break;
        case 130: shift = 54; break;
        case 131: shift = 104; break;
        case 132: shift = 49; break;
        case 133: shift = 34; break;
        case 134: shift = 186; break;
        case 135: shift = 139; break;
        case 136: shift = 17; break;
        case 137: shift = 3; break;
        case 138: shift = 82; break;
        case 139: shift = 154; break;
        case 140: shift = 39; break;
        case 141: shift = 28; break;
        case 142: shift = 50; break;
        case 143: shift = 85; break;
        case 144: shift = 31; break;
        case 145: shift = 213; break;
        case 146: shift = 1; break;
        case 147: shift = 125; break;
        case 148: shift = 29; break;
        case 149: shift = 32; break;
        case 150: shift = 172; break;
        case 151: shift = 134; break;
        case 152: shift = 45; break;
        case 153: shift = 71; break;
        case 154: shift = 136; break;
        case 155: shift = 197; break;
        case 156: shift = 152; break;
        case 157: shift = 111; break;
        case 158: shift = 72; break;
        case 159: shift = 182; break;
        case 160: shift = 30; break;
        case 161: shift = 208; break;
        case 162: shift = 22; break;
        case 163: shift = 105; break;
        case 164: shift = 123; break;
        case 165: shift = 219; break;
        case 166: shift = 48; break;
        case 167: shift = 170; break;
        case 168: shift = 178; break;
        case 169: shift = 97; break;
        case 170: shift = 66; break;
        case 171: shift = 11; break;
        case 172: shift = 36; break;
        case 173: shift = 158; break;
        case 174: shift = 253; break;
        case 175: shift = 117; break;
        case 176: shift = 52; break;
        case 177: shift = 206; break;
        case 178: shift = 41; break;
        case 179: shift = 201; break;
        case 180: shift = 69; break;
        case 181: shift = 151; break;
        case 182: shift = 161; break;
        case 183: shift = 205; break;
        case 184: shift = 129; break;
        case 185: shift = 21; break;
        case 186: shift = 55; break;
        case 187: shift = 203; break;
        case 188: shift = 60; break;
        case 189: shift = 133; break;
        case 190: shift = 174; break;
        case 191: shift = 24; break;
        case 192: shift = 122; break;
        case 193: shift = 167; break;
        case 194: shift = 57; break;
        case 195: shift = 18; break;
        case 196: shift = 84; break;
        case 197: shift = 202; break;
        case 198: shift = 108; break;
        case 199: shift = 187; break;
        case 200: shift = 252; break;
        case 201: shift = 98; break;
        case 202: shift = 159; break;
        case 203: shift = 188; break;
        case 204: shift = 250; break;
        case 205: shift = 13; break;
        case 206: shift = 79; break;
        case 207: shift = 25; break;
        case 208: shift = 112; break;
        case 209: shift = 148; break;
        case 210: shift = 216; break;
        case 211: shift = 181; break;
        case 212: shift = 7; break;
        case 213: shift = 185; break;
        case 214: shift = 8; break;
        case 215: shift = 116; break;
        case 216: shift = 115; break;
        case 217: shift = 23; break;
        case 218: shift = 221; break;
        case 219: shift = 44; break;
        case 220: shift = 243; break;
        case 221: shift = 94; break;
        case 222: shift = 194; break;
        case 223: shift = 26; break;
        case 224: shift = 37; break;
        case 225: shift = 176; break;
        case 226: shift = 93; break;
        case 227: shift = 229; break;
        case 228: shift = 228; break;
        case 229: shift = 255; break;
        case 230: shift = 33; break;
        case 231: shift = 73; break;
        case 232: shift = 200; break;
        case 233: shift = 15; break;
        case 234: shift = 215; break;
        case 235: shift = 103; break;
        case 236: shift = 231; break;
        case 237: shift = 192; break;
        case 238: shift = 147; break;
        case 239: shift = 92; break;
        case 240: shift = 137; break;
        case 241: shift = 242; break;
        case 242: shift = 120; break;
        case 243: shift = 180; break;
        case 244: shift = 149; break;
        case 245: shift = 162; break;
        case 246: shift = 146; break;
        case 247: shift = 109; break;
        case 248: shift = 67; break;
        case 249: shift = 70; break;
        case 250: shift = 102; break;
        case 251: shift = 245; break;
        case 252: shift = 124; break;
        case 253: shift = 2; break;
        case 254: shift = 220; break;
        default: shift = 121; break;
      }
      // Two 8-bit keys come from seed XOR key: the low byte drives even positions and the next
      // byte drives odd positions, each minus the shift and wrapped into 0 to 255; a low byte of
      // 10 with shift 80 gives 10 - 80 + 256 = 186.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Each character is XOR-ed with its parity's key; that key then turns into its own 8-bit
      // rotate right by 3, XOR-ed with the character just decoded, so every output depends on the
      // earlier ones of the same parity.
      for (int pos = 0; pos < chars.length; pos++) {
        char ch = chars[pos];
        if (pos % 2 == 0) {
          chars[pos] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // The decoded text is interned and memoized, so later calls for the same slot skip decoding
      // whatever arguments they pass.
      cache[slot] = new String(chars).intern();
    }
    return cache[slot];
  }

  /**
   * T is inferred as an unchecked type at each call site, so any Throwable is rethrown without
   * being declared; the return type only lets callers write throw sneakyThrow(...), and this
   * method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Unpacks the two length-prefixed string tables.
  static {
    // One table of 15 entries receives the pieces of both parts, since count is not reset between
    // them.
    String[] table = new String[15];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0012';
    // pos starts one before the data because each pass first steps over the character that held
    // the length of the chunk.
    int pos = -1;
    int seed = 29;
    boolean secondPart = false;
    while (true) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Each character is XOR-ed with the part's seed and a mask that cycles through seven
        // values by position within the chunk.
        switch (index % 7) {
          case 0:
            mask = 121;
            break;
          case 1:
            mask = 10;
            break;
          case 2:
            mask = 87;
            break;
          case 3:
            mask = 34;
            break;
          case 4:
            mask = 82;
            break;
          case 5:
            mask = 64;
            break;
          default:
            mask = 9;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      // After a chunk, pos points at the next length character; when the data runs out, the first
      // part switches to the second, and the second ends the loop.
      if ((pos += chunkLength) < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      if (secondPart) {
        break;
      }
      secondPart = true;
      data = "";
      dataLength = "".length();
      // The second part uses its own starting chunk length and seed but the same seven-value mask
      // cycle.
      chunkLength = '\u0014';
      pos = -1;
      seed = 56;
    }
    strings = table;
    // The cache starts empty; lookupString fills it one slot at a time.
    cache = new String[15];
  }
}
