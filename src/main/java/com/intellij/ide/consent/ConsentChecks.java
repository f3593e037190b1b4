/*
 * Static helpers that decide whether the consent flow runs and answer consent, startup, window,
 * plugin and version questions for the IDE. Most methods do not call their targets directly: they
 * pack arguments, usually including a long derived from the caller's key by XOR, with
 * ReflectionAccessor.packArguments, look up a Method or Field by a long identifier plus that key,
 * invoke it, and rethrow the cause of any InvocationTargetException, so callers see the target's
 * own exception. Text comes from a table built in the static initializer and decoded lazily, one
 * entry at a time, by decodeString. Every public method takes a long key whose sign picks
 * branches, and a value from ControlFlag.current() switches several methods between alternative
 * return paths. consentService is resolved once at class load, so a failing lookup there stops the
 * class from initialising.
 */
package com.intellij.ide.consent;

import com.intellij.common.state.EntryState;
import com.intellij.ide.gdpr.localConsents.LocalConsentOptions;
import com.intellij.ide.gdpr.trace.TraceConsentManager;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.ide.product.ActionEvent2;
import com.intellij.ide.product.EventCondition;
import com.intellij.ide.product.EventEntry;
import com.intellij.ide.statistics.events.EventPayload;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

public final class ConsentChecks {
  /**
   * Filled once by the static initializer from a reflective static call (null receiver) whose
   * arguments include two decoded strings; never reassigned afterwards.
   */
  @NotNull
  public static final ActionEvent2 consentService;
  /**
   * Twenty-six packed entries produced by the unpacking loop; decodeString reads an entry only the
   * first time its slot is asked for.
   */
  private static final String[] encodedStrings;
  /**
   * Per-slot cache parallel to encodedStrings; a null entry means that slot has not been decoded
   * yet, and once set it is returned as is on later calls.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table, then resolves the shared service through the reflection accessor.
  static {
    try {
      // Base key for every decodeString and resolveMethod call in this block; serviceKey is the
      // per-call value the resolved method receives as its first argument.
      long key = 46108030907995L;
      long serviceKey = key ^ 0x4f6c52ea68d0L;
      // Sized to match decodedStrings; count advances by one for each unpacked chunk, so both
      // sections together must yield no more than 26 chunks.
      String[] strings = new String[26];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The first chunk is four characters; each later chunk's length is read from the character
      // that follows the previous chunk.
      int chunkLength = 4;
      // Starts at -1 because the loop increments it before reading, so the first chunk begins at 0
      // and every later chunk begins one past its length character.
      int position = -1;
      int salt = 120;
      boolean lastPart = false;
      while (true) {
        position++;
        char[] chars = packed.substring(position, position + chunkLength).toCharArray();
        int index = 0;
        do {
          int mask;
          // The mask cycles every seven characters and is combined with the section's salt; for
          // example index 8 gives 8 % 7 = 1, mask 121, and with salt 120 the character is XORed
          // with 120 ^ 121 = 1, flipping only its lowest bit.
          switch (index % 7) {
            case 0:
              mask = 82;
              break;
            case 1:
              mask = 121;
              break;
            case 2:
              mask = 23;
              break;
            case 3:
              mask = 106;
              break;
            case 4:
              mask = 18;
              break;
            case 5:
              mask = 48;
              break;
            default:
              mask = 43;
              break;
          }
          chars[index] = (char) (chars[index] ^ (salt ^ mask));
          index++;
        }
        while (index < chars.length);
        // Interning makes equal unpacked strings share one instance.
        strings[count++] = new String(chars).intern();
        // While characters remain in this section, the character at the new position is the next
        // chunk's length and the loop continues with it.
        if ((position += chunkLength) < packedLength) {
          chunkLength = packed.charAt(position);
          continue;
        }
        // The second section ends the loop; without the lastPart flag the reset below would keep
        // reloading it forever.
        if (lastPart) {
          break;
        }
        // Switches to the second section, which uses a first chunk of 24 characters and salt 79
        // instead of 4 and 120.
        packed = "";
        packedLength = "".length();
        chunkLength = 24;
        position = -1;
        salt = 79;
        lastPart = true;
      }
      encodedStrings = strings;
      decodedStrings = new String[26];
      // The two string arguments are decoded from the table just built, so encodedStrings and
      // decodedStrings must be assigned before this call.
      Object[] arguments = ReflectionAccessor.packArguments(serviceKey,
        decodeString(-1556980530 - -4145, -1556980530 - -8820, (int) key),
        decodeString(-1556980530 - -4130, -1556980530 - 20751, (int) key));
      Method method = ReflectionAccessor.resolveMethod(-5436735792562544210L, key);
      ActionEvent2 service;
      try {
        service = (ActionEvent2) method.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        // Unwrapping the reflective wrapper makes the target's own exception reach the catch below
        // rather than the InvocationTargetException around it.
        throw e.getTargetException();
      }
      consentService = service;
    }
    catch (Throwable thrown) {
      // Any failure is rethrown unchecked; since this runs during class initialisation, a
      // non-Error throwable reaches the first user of the class as ExceptionInInitializerError.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runs an opening call with guardKey, picks a flow object and runs it with sessionHandler and
   * flowKey, then always performs a closing pair of calls in the finally block. The three per-call
   * keys come from the caller's key XORed with fixed constants, so the same key always yields the
   * same trio.
   */
  public static void startConsentFlow(SessionHandler sessionHandler, long key) {
    try {
      long guardKey = key ^ 0x673b4dedb672L;
      long flowKey = key ^ 0x206258eec0e8L;
      long exitKey = key ^ 0x3dc06bf93d93L;
      Object[] arguments = ReflectionAccessor.packArguments(guardKey);
      Method method = ReflectionAccessor.resolveMethod(-4170377837636536996L, key);
      try {
        method.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        // equalsIgnoreCase returns false when actual is null, so a null answer from the resolved
        // call selects DefaultConsentFlow.
        String expected = decodeString(-1095089850 - -(char) -9260, 1095089850 - (char) -13920, (int) key);
        Object[] propertyArguments = ReflectionAccessor.packArguments(decodeString(-1095089850 - -(char) -9259,
          -1094958780 + -(char) -8760, (int) key));
        Method propertyMethod = ReflectionAccessor.resolveMethod(-4147697812641498814L, key);
        String actual;
        try {
          actual = (String) propertyMethod.invoke(null, propertyArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Only a case-insensitive match with the decoded string selects AlternateConsentFlow;
        // every other answer, including an empty one, selects the default flow.
        Object flow = expected.equalsIgnoreCase(actual) ? new AlternateConsentFlow() : new DefaultConsentFlow();
        Object[] flowArguments = ReflectionAccessor.packArguments(sessionHandler, flowKey);
        Method flowMethod = ReflectionAccessor.resolveMethod(-4220541597737664003L, key);
        try {
          // The flow object is the receiver here, so the resolved method must be one both flow
          // classes can take.
          flowMethod.invoke(flow, flowArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      finally {
        // Repeats the opening lookup with the same identifier and guardKey, then uses its result
        // as the receiver of the closing call. This runs whether the flow returned or threw; if
        // the closing call itself throws, its exception replaces the flow's.
        Object[] ownerArguments = ReflectionAccessor.packArguments(guardKey);
        Method ownerMethod = ReflectionAccessor.resolveMethod(-4170377837636536996L, key);
        Object owner;
        try {
          owner = ownerMethod.invoke(null, ownerArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] exitArguments = ReflectionAccessor.packArguments(exitKey);
        Method exitMethod = ReflectionAccessor.resolveMethod(-4170884659057840246L, key);
        try {
          exitMethod.invoke(owner, exitArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * With a positive key and no control flag, scans Window.getWindows() in order and returns true
   * at the first window that is both a Frame and visible; dialogs and hidden frames are passed
   * over, and an empty window list gives false. A non-null flag ends the scan at once with false.
   */
  public static boolean hasVisibleFrame(long key) {
    String flag = ControlFlag.current();
    Window[] windows = Window.getWindows();
    int i = 0;
    while (i < windows.length) {
      Window window = windows[i];
      if (key > 0L && flag == null) {
        if (window instanceof Frame && window.isVisible()) {
          return true;
        }
        i++;
      }
      if (flag != null) {
        break;
      }
    }
    return false;
  }

  /**
   * With a non-negative key, no control flag and no isInitialStart deferred, answers false
   * straight away. Otherwise it reads whether the deferred has completed and returns the opposite
   * when the flag is null, so it is true while initial startup is still running; with a non-null
   * flag it returns the completion state itself.
   */
  public static boolean isStartupPending(long key) {
    String flag = ControlFlag.current();
    CompletableDeferred deferred = StartupUtil.isInitialStart;
    if (key >= 0L && flag == null && deferred == null) {
      return false;
    }
    boolean completed = deferred.isCompleted();
    if (flag != null) {
      return completed;
    }
    return !completed;
  }

  /**
   * With a positive key, reads a static field found by identifier and compares it with event by
   * reference (==), not equals, so an equal but distinct instance gives false.
   */
  public static boolean isCurrentService(long key, @NotNull ActionEvent2 event) {
    try {
      String flag = ControlFlag.current();
      Object current = flag;
      if (key > 0L) {
        current = ReflectionAccessor.resolveField(-2189971658428337327L, key).get(null);
      }
      return event == (ActionEvent2) current;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Compares a decoded string with the string a resolved static call returns, ignoring case. A
   * match answers true at once; with a control flag the match result alone is returned; otherwise
   * the decision passes to a second resolved call, whose answer is returned.
   */
  public static boolean isPermitted(@NotNull ActionEvent2 event, @NotNull SessionHandler sessionHandler, long key) {
    try {
      long accessKey = key ^ 0x207d35ce8e82L;
      // The derived key travels split into its upper bits and its lowest byte; for example 0x1234
      // becomes 0x12 and 0x34, and isAccessible rebuilds a key the same way with key << 8 | salt.
      long accessHigh = accessKey >>> 8;
      int accessLow = (int) (accessKey << 56 >>> 56);
      String flag = ControlFlag.current();
      String expected = decodeString(535945230 + 22816, 535945230 + (char) -26489, (int) key);
      Object[] arguments = ReflectionAccessor.packArguments(decodeString(535945230 + 22817, 535945230 + 19984, (int) key));
      Method method = ReflectionAccessor.resolveMethod(-2142008409856172684L, key);
      String actual;
      try {
        actual = (String) method.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean matches = expected.equalsIgnoreCase(actual);
      if (flag != null) {
        return matches;
      }
      if (matches) {
        return true;
      }
      // Arguments follow the parameter order of isAccessible: high part, event, low byte, session
      // handler.
      arguments = ReflectionAccessor.packArguments(accessHigh, event, (byte) accessLow, sessionHandler);
      method = ReflectionAccessor.resolveMethod(-2171218087325267864L, key);
      try {
        return (Boolean) method.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rebuilds a full key from the high part and the low byte, asks sessionHandler for its current
   * event and compares it with event by equals. With a non-negative key and no flag, an equal
   * event gives false and any other event is decided by a second check on sessionHandler, whose
   * answer is inverted.
   */
  public static boolean isAccessible(long key, @NotNull ActionEvent2 event, byte salt, @NotNull SessionHandler sessionHandler) {
    try {
      // Shifting the byte up and back down keeps only its eight bits, so a negative salt does not
      // smear sign bits; for example key 0x12 with salt -1 gives 0x12FF, not -1.
      long mixedKey = key << 8 | (long) salt << 56 >>> 56;
      long eventKey = mixedKey ^ 0x7a6801b4c3f6L;
      long checkKey = mixedKey ^ 0x349e7919d69fL;
      String flag = ControlFlag.current();
      Object[] arguments = ReflectionAccessor.packArguments(eventKey);
      Method method = ReflectionAccessor.resolveMethod(8004583965576777691L, mixedKey);
      ActionEvent2 current;
      try {
        current = (ActionEvent2) method.invoke(sessionHandler, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean same = event.equals(current);
      // Skipped for a negative key or a set flag; then the equals result itself is returned with a
      // flag, or its negation without one.
      if (key >= 0L && flag == null) {
        if (same) {
          return false;
        }
        arguments = ReflectionAccessor.packArguments(event, checkKey);
        method = ReflectionAccessor.resolveMethod(8058452479979330366L, mixedKey);
        try {
          same = (Boolean) method.invoke(sessionHandler, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (flag != null) {
        return same;
      }
      return !same;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * With a positive key, asks sessionHandler for the entry that belongs to event and returns that
   * entry's boolean answer to a check called with the split checkKey. A missing entry gives false
   * when no control flag is set.
   */
  public static boolean isConsentGiven(@NotNull ActionEvent2 event, long key, @NotNull SessionHandler sessionHandler) {
    try {
      long entryKey = key ^ 0x1f088b6fd62eL;
      long checkKey = key ^ 0x12bc663f79edL;
      long checkHigh = checkKey >>> 8;
      int checkLow = (int) (checkKey << 56 >>> 56);
      String flag = ControlFlag.current();
      // Pre-set so that, when the key is not positive and the lookup is skipped, the casts below
      // still have a value to work on.
      Object entryValue = sessionHandler;
      if (key > 0L) {
        Object[] arguments = ReflectionAccessor.packArguments(event, entryKey);
        Method method = ReflectionAccessor.resolveMethod(9100444861460613898L, key);
        try {
          entryValue = method.invoke(sessionHandler, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      EventEntry entry = (EventEntry) entryValue;
      Object grantedValue = entry;
      if (key > 0L) {
        if (flag == null && entry == null) {
          return false;
        }
        Object[] arguments = ReflectionAccessor.packArguments(checkHigh, (byte) checkLow);
        Method method = ReflectionAccessor.resolveMethod(9065910850795722608L, key);
        try {
          grantedValue = method.invoke(entry, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean granted = (Boolean) grantedValue;
      return granted;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Maps the session's current event to one of several payloads read from static fields. Each
   * missing stage returns the same fallback payload: no current event, no entry for it, or no
   * state on the entry, each when the key is positive and, for the last two, no flag is set. After
   * that, an entry-level check and up to five checks on the state are tried in a fixed order, and
   * the first true answer picks its own payload; if none is true, a final payload is returned.
   */
  @NotNull
  static EventPayload findConsentState(long key, byte salt, @NotNull SessionHandler sessionHandler) {
    try {
      // Same high-part and low-byte rebuild as in isAccessible; every identifier lookup below uses
      // this combined key, not the raw key.
      long mixedKey = key << 8 | (long) salt << 56 >>> 56;
      long eventKey = mixedKey ^ 0x3d150844a8bfL;
      long entryKey = mixedKey ^ 0x4af4a2eac3bL;
      long entryCheckKey = mixedKey ^ 0x5f1eb91c128fL;
      long stateKey = mixedKey ^ 0x328c67d5869aL;
      long firstCheckKey = mixedKey ^ 0x300ce6b11b6eL;
      long secondCheckKey = mixedKey ^ 0x26bb719aa518L;
      long thirdCheckKey = mixedKey ^ 0x23ec3f6c93bdL;
      long thirdCheckHigh = thirdCheckKey >>> 8;
      int thirdCheckLow = (int) (thirdCheckKey << 56 >>> 56);
      long fourthCheckKey = mixedKey ^ 0x1637053a5197L;
      long fourthCheckHigh = fourthCheckKey >>> 8;
      int fourthCheckLow = (int) (fourthCheckKey << 56 >>> 56);
      long fifthCheckKey = mixedKey ^ 0x21b185c66285L;
      String flag = ControlFlag.current();
      Object[] arguments = ReflectionAccessor.packArguments(eventKey);
      Method method = ReflectionAccessor.resolveMethod(314330350892197010L, mixedKey);
      ActionEvent2 event;
      try {
        event = (ActionEvent2) method.invoke(sessionHandler, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object entryValue = event;
      if (key > 0L) {
        if (event == null) {
          // Same field identifier as the missing-entry and missing-state returns below, so all
          // three cases give the caller one payload.
          return (EventPayload) ReflectionAccessor.resolveField(329270103757508022L, mixedKey).get(null);
        }
        arguments = ReflectionAccessor.packArguments(event, entryKey);
        method = ReflectionAccessor.resolveMethod(314792126265356575L, mixedKey);
        try {
          entryValue = method.invoke(sessionHandler, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      EventEntry entry = (EventEntry) entryValue;
      if (key > 0L && flag == null && entry == null) {
        return (EventPayload) ReflectionAccessor.resolveField(329270103757508022L, mixedKey).get(null);
      }
      // Without a flag, a true answer from this entry-level check wins before the state is read at
      // all.
      if (flag == null) {
        arguments = ReflectionAccessor.packArguments(entryCheckKey);
        method = ReflectionAccessor.resolveMethod(558601932441856182L, mixedKey);
        boolean resolved;
        try {
          resolved = (Boolean) method.invoke(entry, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (resolved) {
          return (EventPayload) ReflectionAccessor.resolveField(329201573382557941L, mixedKey).get(null);
        }
      }
      arguments = ReflectionAccessor.packArguments(stateKey);
      method = ReflectionAccessor.resolveMethod(521721408164076467L, mixedKey);
      Object stateValue;
      try {
        stateValue = method.invoke(entry, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Later checks are methods on this state, so a null state can only continue past here when
      // the key is negative or a flag is set.
      EntryState state = (EntryState) stateValue;
      Object checkValue = state;
      if (key >= 0L) {
        if (flag == null && state == null) {
          return (EventPayload) ReflectionAccessor.resolveField(329270103757508022L, mixedKey).get(null);
        }
        arguments = ReflectionAccessor.packArguments(firstCheckKey);
        method = ReflectionAccessor.resolveMethod(312857759667410184L, mixedKey);
        try {
          checkValue = method.invoke(state, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean matched = (Boolean) checkValue;
      // With salt not positive (or a flag set) this stage is skipped and matched keeps the
      // previous answer, so the next stage returns on that answer instead; a true first check then
      // yields a different payload than with a positive salt.
      if (salt > 0 && flag == null) {
        if (matched) {
          return (EventPayload) ReflectionAccessor.resolveField(329459218200699668L, mixedKey).get(null);
        }
        arguments = ReflectionAccessor.packArguments(secondCheckKey);
        method = ReflectionAccessor.resolveMethod(312677906791732280L, mixedKey);
        try {
          matched = (Boolean) method.invoke(state, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The order of these stages decides the result when several checks would be true; moving one
      // changes which payload wins.
      if (key > 0L && flag == null) {
        if (matched) {
          return (EventPayload) ReflectionAccessor.resolveField(329529682477951265L, mixedKey).get(null);
        }
        // The third and fourth checks take their key split into high part and low byte, unlike the
        // first, second and fifth, which take a whole long.
        arguments = ReflectionAccessor.packArguments(thirdCheckHigh, (byte) thirdCheckLow);
        method = ReflectionAccessor.resolveMethod(312585486852725045L, mixedKey);
        try {
          matched = (Boolean) method.invoke(state, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (salt > 0 && flag == null) {
        if (matched) {
          return (EventPayload) ReflectionAccessor.resolveField(329576315673619270L, mixedKey).get(null);
        }
        arguments = ReflectionAccessor.packArguments(fourthCheckHigh, (byte) fourthCheckLow);
        method = ReflectionAccessor.resolveMethod(312084198125942795L, mixedKey);
        try {
          matched = (Boolean) method.invoke(state, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (flag == null) {
        if (matched) {
          return (EventPayload) ReflectionAccessor.resolveField(329690634280321229L, mixedKey).get(null);
        }
        arguments = ReflectionAccessor.packArguments(fifthCheckKey);
        method = ReflectionAccessor.resolveMethod(312748397646155550L, mixedKey);
        try {
          matched = (Boolean) method.invoke(state, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Reached after every check answered false (or after the last answer that was carried
      // forward); the two fields give the matched and unmatched outcomes.
      if (matched) {
        return (EventPayload) ReflectionAccessor.resolveField(329628211756734361L, mixedKey).get(null);
      }
      return (EventPayload) ReflectionAccessor.resolveField(329360251245875879L, mixedKey).get(null);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Asks the Application for a boolean through a resolved no-argument method. With a flag set,
   * that answer is returned directly; a false answer gives true; a true answer hands over to a
   * resolved static call returning a count, and the result is true only when the count is not
   * zero.
   */
  public static boolean isApplicationReady(long key) {
    try {
      long countKey = key ^ 0x571146323548L;
      String flag = ControlFlag.current();
      Application application = ApplicationManager.getApplication();
      Object[] arguments = ReflectionAccessor.emptyArguments();
      Method method = ReflectionAccessor.resolveMethod(2971454048570027558L, key);
      boolean applicationState;
      try {
        applicationState = (Boolean) method.invoke(application, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag != null) {
        return applicationState;
      }
      if (!applicationState) {
        return true;
      }
      arguments = ReflectionAccessor.packArguments(countKey);
      method = ReflectionAccessor.resolveMethod(3060144388655014148L, key);
      int count;
      try {
        count = (Integer) method.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return count != 0;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Two chained static calls: the first, given the split lookup key, produces a source object, and
   * the second receives that source, checkKey and event and supplies the returned boolean. No flag
   * or sign check applies here, so the answer always comes from the second call.
   */
  public static boolean isEventEnabled(long key, @NotNull ActionEvent2 event, byte salt) {
    try {
      long mixedKey = key << 8 | (long) salt << 56 >>> 56;
      // Both derived keys start from the combined key, so the same key with a different salt gives
      // different per-call values.
      long lookupKey = mixedKey ^ 0x38eb529d55e9L;
      long lookupHigh = lookupKey >>> 8;
      int lookupLow = (int) (lookupKey << 56 >>> 56);
      long checkKey = mixedKey ^ 0xf123a03e59fL;
      Object[] arguments = ReflectionAccessor.packArguments(lookupHigh, (byte) lookupLow);
      Method method = ReflectionAccessor.resolveMethod(-1066857186193034654L, mixedKey);
      Object source;
      try {
        source = method.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ReflectionAccessor.packArguments(source, checkKey, event);
      method = ReflectionAccessor.resolveMethod(-952019632179279874L, mixedKey);
      try {
        return (Boolean) method.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * True only when event passes its own check and condition reports false on its check. With a
   * flag set, the event check alone is returned; a failing event check or, with a positive key, a
   * null condition gives false.
   */
  public static boolean matchesCondition(@Nullable EventCondition condition, long key, @NotNull ActionEvent2 event) {
    try {
      long eventKey = key ^ 0x2462d85f148bL;
      long eventHigh = eventKey >>> 8;
      int eventLow = (int) (eventKey << 56 >>> 56);
      long conditionKey = key ^ 0x6b920087fab8L;
      long conditionHigh = conditionKey >>> 8;
      int conditionLow = (int) (conditionKey << 56 >>> 56);
      String flag = ControlFlag.current();
      Object[] arguments = ReflectionAccessor.packArguments(eventHigh, (byte) eventLow);
      Method method = ReflectionAccessor.resolveMethod(1657943531173554116L, key);
      boolean eventMatches;
      try {
        eventMatches = (Boolean) method.invoke(event, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag != null) {
        return eventMatches;
      }
      if (!eventMatches) {
        return false;
      }
      Object conditionValue = condition;
      if (key > 0L) {
        if (condition == null) {
          return false;
        }
        arguments = ReflectionAccessor.packArguments(conditionHigh, (byte) conditionLow);
        method = ReflectionAccessor.resolveMethod(1464584734048564003L, key);
        try {
          conditionValue = method.invoke(condition, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean excluded = (Boolean) conditionValue;
      // The condition's answer is inverted, so a condition reporting true excludes the event.
      return !excluded;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a display message containing a version string. Without a flag, the version comes from a
   * chain of resolved calls that starts at sessionHandler, maps each event through sessionHandler
   * and falls back to the IDE's own version name. A blank version gives a decoded fallback text;
   * otherwise the version is trimmed to a length limit and inserted into a decoded message
   * template through a resolved formatting call.
   */
  @Nls
  @NotNull
  static String describeVersion(@NotNull SessionHandler sessionHandler, long key) {
    try {
      long sourceKey = key ^ 0x44532c4d4c69L;
      long formatKey = key ^ 0x7d4b2de9da78L;
      String flag = ControlFlag.current();
      Object versionValue = sessionHandler;
      if (flag == null) {
        Object[] arguments = ReflectionAccessor.packArguments(sourceKey);
        Method method = ReflectionAccessor.resolveMethod(-2266787738541604796L, key);
        Object source;
        try {
          source = method.invoke(sessionHandler, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        arguments = ReflectionAccessor.packArguments(source);
        method = ReflectionAccessor.resolveMethod(-2250368426329848757L, key);
        Object wrapped;
        try {
          wrapped = method.invoke(null, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The mapping function uses its own fixed key for the lookup, not the caller's key, so its
        // result does not depend on which key describeVersion was given.
        arguments = ReflectionAccessor.packArguments((Function<ActionEvent2, String>) event -> {
          try {
            long lambdaKey = 131183048994123L;
            Object[] lambdaArguments = ReflectionAccessor.packArguments(event);
            Method lambdaMethod = ReflectionAccessor.resolveMethod(3420904141472293548L, lambdaKey);
            try {
              return (String) lambdaMethod.invoke(sessionHandler, lambdaArguments);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        method = ReflectionAccessor.resolveMethod(-2250312147754353237L, key);
        Object mapped;
        try {
          mapped = method.invoke(wrapped, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Passed as a Supplier, so the IDE version name is read only when the resolved method
        // invokes it rather than when the argument is built.
        arguments = ReflectionAccessor.packArguments((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance()
          .getVersionName());
        method = ReflectionAccessor.resolveMethod(-2285754471717503710L, key);
        try {
          versionValue = method.invoke(mapped, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String version = (String) versionValue;
      int measure;
      if (flag == null) {
        // A null, empty or whitespace-only version takes this path; with a non-positive key the
        // fallback text is returned without formatting.
        if (StringUtil.isEmptyOrSpaces(version)) {
          String fallback = decodeString(130414650 - (char) -16379, -130414650 - -(char) -8293, (int) key);
          if (key <= 0L) {
            return fallback;
          }
          // An empty argument array means the fallback text is formatted with no values inserted.
          Object[] arguments = ReflectionAccessor.packArguments(fallback, formatKey, new Object[0]);
          Method method = ReflectionAccessor.resolveMethod(-2020386305971590383L, key);
          try {
            return (String) method.invoke(null, arguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // A non-positive key returns the version as found, with no length limit and no template.
        if (key <= 0L) {
          return version;
        }
        measure = version.length();
      }
      else {
        // With a flag set, measure becomes 1 for a blank version and 0 otherwise, and takes the
        // role of a table index below.
        measure = StringUtil.isEmptyOrSpaces(version) ? 1 : 0;
      }
      int maskPart = 25;
      if (key >= 0L) {
        // long versions are cut to 24 characters plus a suffix
        if (measure > maskPart) {
          version = version.substring(0, 24)
            + decodeString(130414650 - (char) -16378, -130414650 - -(char) -18600, (int) key);
        }
        // After the length test, measure and maskPart are reused as the index and mask that select
        // the message template from the string table.
        measure = 130414650 - (char) -16381;
        maskPart = -130414650 - -(char) -6759;
      }
      // With a negative key neither value was reassigned, so the template lookup uses measure and
      // maskPart as computed above.
      String message = decodeString(measure, maskPart, (int) key);
      if (key >= 0L && flag == null) {
        Object[] formatArguments = new Object[1];
        formatArguments[0] = version;
        // The version is the single value inserted into the template.
        Object[] arguments = ReflectionAccessor.packArguments(message, formatKey, formatArguments);
        Method method = ReflectionAccessor.resolveMethod(-2020386305971590383L, key);
        try {
          message = (String) method.invoke(null, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return message;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the plugins for which isDisabledWithProductCode answers true, taken from
   * PluginManager.getPlugins() as the list ContainerUtil.filter produces; the key argument is not
   * read.
   */
  @NotNull
  public static @Unmodifiable List getEnabledPlugins(long key) {
    List plugins = ContainerUtil.filter(PluginManager.getPlugins(), ConsentChecks::isDisabledWithProductCode);
    return plugins;
  }

  /**
   * Only ever switches the local non-commercial trace permission on, and only when the manager
   * reports it can collect trace consent; a false answer leaves the option as it was.
   */
  public static void applyTraceConsent(long key) {
    String flag = ControlFlag.current();
    TraceConsentManager manager = TraceConsentManager.getInstance();
    // A positive key with no flag returns here when there is no manager instance.
    if (key > 0L && flag == null && manager == null) {
      return;
    }
    if (manager.canCollectTraceConsent()) {
      LocalConsentOptions.INSTANCE.setTraceDataCollectionNonComPermission(true);
    }
  }

  /**
   * Without a flag, enabled plugins are rejected first; the remaining descriptors pass only if
   * they carry a product code, so the filter keeps disabled plugins that have one. With a flag
   * set, enabled plugins with a product code pass as well.
   */
  private static boolean isDisabledWithProductCode(IdeaPluginDescriptor descriptor) {
    String flag = ControlFlag.current();
    if (flag == null && descriptor.isEnabled()) {
      return false;
    }
    return descriptor.getProductCode() != null;
  }

  // Decodes and caches an entry of the encoded string table.
  private static String decodeString(int index, int mask, int key) {
    // The slot must land within the 26 table entries; the mask keeps only 16 bits, which on its
    // own would allow values up to 65535.
    int slot = (index ^ key ^ 0xffffdaa3) & 0xffff;
    // A slot is decoded only once, so mask and key affect just the first call for that slot; later
    // calls return the cached text whatever they pass.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int seed;
      // The low byte of the entry's first character selects a seed from a 256-way table; the seed
      // is subtracted from both starting keys below.
      switch (chars[0] & 0xff) {
        case 0:
          seed = 89;
          break;
        case 1:
          seed = 35;
          break;
        case 2:
          seed = 123;
          break;
        case 3:
          seed = 119;
          break;
        case 4:
          seed = 192;
          break;
        case 5:
          seed = 7;
          break;
        case 6:
          seed = 86;
          break;
        case 7:
          seed = 38;
          break;
        case 8:
          seed = 70;
          break;
        case 9:
          seed = 131;
          break;
        case 10:
          seed = 150;
          break;
        case 11:
          seed = 3;
          break;
        case 12:
          seed = 158;
          break;
        case 13:
          seed = 136;
          break;
        case 14:
          seed = 191;
          break;
        case 15:
          seed = 20;
          break;
        case 16:
          seed = 116;
          break;
        case 17:
          seed = 211;
          break;
        case 18:
          seed = 159;
          break;
        case 19:
          seed = 223;
          break;
        case 20:
          seed = 40;
          break;
        case 21:
          seed = 145;
          break;
        case 22:
          seed = 246;
          break;
        case 23:
          seed = 96;
          break;
        case 24:
          seed = 152;
          break;
        case 25:
          seed = 129;
          break;
        case 26:
          seed = 188;
          break;
        case 27:
          seed = 157;
          break;
        case 28:
          seed = 169;
          break;
        case 29:
          seed = 202;
          break;
        case 30:
          seed = 154;
          break;
        case 31:
          seed = 203;
          break;
        case 32:
          seed = 134;
          break;
        case 33:
          seed = 178;
          break;
        case 34:
          seed = 155;
          break;
        case 35:
          seed = 1;
          break;
        case 36:
          seed = 44;
          break;
        case 37:
          seed = 108;
          break;
        case 38:
          seed = 182;
          break;
        case 39:
          seed = 6;
          break;
        case 40:
          seed = 197;
          break;
        case 41:
          seed = 248;
          break;
        case 42:
          seed = 176;
          break;
        case 43:
          seed = 209;
          break;
        case 44:
          seed = 99;
          break;
        case 45:
          seed = 170;
          break;
        case 46:
          seed = 100;
          break;
        case 47:
          seed = 141;
          break;
        case 48:
          seed = 41;
          break;
        case 49:
          seed = 137;
          break;
        case 50:
          seed = 22;
          break;
        case 51:
          seed = 68;
          break;
        case 52:
          seed = 208;
          break;
        case 53:
          seed = 204;
          break;
        case 54:
          seed = 142;
          break;
        case 55:
          seed = 180;
          break;
        case 56:
          seed = 146;
          break;
        case 57:
          seed = 75;
          break;
        case 58:
          seed = 228;
          break;
        case 59:
          seed = 233;
          break;
        case 60:
          seed = 140;
          break;
        case 61:
          seed = 92;
          break;
        case 62:
          seed = 143;
          break;
        case 63:
          seed = 227;
          break;
        case 64:
          seed = 186;
          break;
        case 65:
          seed = 205;
          break;
        case 66:
          seed = 62;
          break;
        case 67:
          seed = 121;
          break;
        case 68:
          seed = 222;
          break;
        case 69:
          seed = 78;
          break;
        case 70:
          seed = 90;
          break;
        case 71:
          seed = 110;
          break;
        case 72:
          seed = 166;
          break;
        case 73:
          seed = 226;
          break;
        case 74:
          seed = 102;
          break;
        case 75:
          seed = 23;
          break;
        case 76:
          seed = 250;
          break;
        case 77:
          seed = 161;
          break;
        case 78:
          seed = 36;
          break;
        case 79:
          seed = 67;
          break;
        case 80:
          seed = 220;
          break;
        case 81:
          seed = 174;
          break;
        case 82:
          seed = 160;
          break;
        case 83:
          seed = 10;
          break;
        case 84:
          seed = 153;
          break;
        case 85:
          seed = 65;
          break;
        case 86:
          seed = 196;
          break;
        case 87:
          seed = 33;
          break;
        case 88:
          seed = 120;
          break;
        case 89:
          seed = 221;
          break;
        case 90:
          seed = 14;
          break;
        case 91:
          seed = 235;
          break;
        case 92:
          seed = 243;
          break;
        case 93:
          seed = 217;
          break;
        case 94:
          seed = 26;
          break;
        case 95:
          seed = 73;
          break;
        case 96:
          seed = 11;
          break;
        case 97:
          seed = 18;
          break;
        case 98:
          seed = 109;
          break;
        case 99:
          seed = 214;
          break;
        case 100:
          seed = 162;
          break;
        case 101:
          seed = 31;
          break;
        case 102:
          seed = 113;
          break;
        case 103:
          seed = 130;
          break;
        case 104:
          seed = 105;
          break;
        case 105:
          seed = 17;
          break;
        case 106:
          seed = 69;
          break;
        case 107:
          seed = 247;
          break;
        case 108:
          seed = 173;
          break;
        case 109:
          seed = 9;
          break;
        case 110:
          seed = 218;
          break;
        case 111:
          seed = 165;
          break;
        case 112:
          seed = 60;
          break;
        case 113:
          seed = 103;
          break;
        case 114:
          seed = 45;
          break;
        case 115:
          seed = 27;
          break;
        case 116:
          seed = 164;
          break;
        case 117:
          seed = 104;
          break;
        case 118:
          seed = 72;
          break;
        case 119:
          seed = 219;
          break;
        case 120:
          seed = 63;
          break;
        case 121:
          seed = 122;
          break;
        case 122:
          seed = 13;
          break;
        case 123:
          seed = 97;
          break;
        case 124:
          seed = 34;
          break;
        case 125:
          seed = 77;
          break;
        case 126:
          seed = 95;
          break;
        case 127:
          seed = 56;
          break;
        case 128:
          seed = 167;
          break;
        case 129:
          seed = 54;
          break;
        case 130:
          seed = 184;
          break;
        case 131:
          seed = 230;
          break;
        case 132:
          seed = 135;
          break;
        case 133:
          seed = 55;
          break;
        case 134:
          seed = 51;
          break;
        case 135:
          seed = 53;
          break;
        case 136:
          seed = 84;
          break;
        case 137:
          seed = 133;
          break;
        case 138:
          seed = 168;
          break;
        case 139:
          seed = 144;
          break;
        case 140:
          seed = 50;
          break;
        case 141:
          seed = 98;
          break;
        case 142:
          seed = 179;
          break;
        case 143:
          seed = 2;
          break;
        case 144:
          seed = 32;
          break;
        case 145:
          seed = 139;
          break;
        case 146:
          seed = 189;
          break;
        case 147:
          seed = 30;
          break;
        case 148:
          seed = 81;
          break;
        case 149:
          seed = 241;
          break;
        case 150:
          seed = 234;
          break;
        case 151:
          seed = 245;
          break;
        case 152:
          seed = 231;
          break;
        case 153:
          seed = 172;
          break;
        case 154:
          seed = 5;
          break;
        case 155:
          seed = 183;
          break;
        case 156:
          seed = 87;
          break;
        case 157:
          seed = 83;
          break;
        case 158:
          seed = 57;
          break;
        case 159:
          seed = 198;
          break;
        case 160:
          seed = 201;
          break;
        case 161:
          seed = 85;
          break;
        case 162:
          seed = 147;
          break;
        case 163:
          seed = 255;
          break;
        case 164:
          seed = 29;
          break;
        case 165:
          seed = 249;
          break;
        case 166:
          seed = 107;
          break;
        case 167:
          seed = 237;
          break;
        case 168:
          seed = 175;
          break;
        case 169:
          seed = 114;
          break;
        case 170:
          seed = 61;
          break;
        case 171:
          seed = 118;
          break;
        case 172:
          seed = 64;
          break;
        case 173:
          seed = 39;
          break;
        case 174:
          seed = 151;
          break;
        case 175:
          seed = 79;
          break;
        case 176:
          seed = 185;
          break;
        case 177:
          seed = 48;
          break;
        case 178:
          seed = 111;
          break;
        case 179:
          seed = 156;
          break;
        case 180:
          seed = 232;
          break;
        case 181:
          seed = 138;
          break;
        case 182:
          seed = 148;
          break;
        case 183:
          seed = 124;
          break;
        case 184:
          seed = 210;
          break;
        case 185:
          seed = 21;
          break;
        case 186:
          seed = 8;
          break;
        case 187:
          seed = 80;
          break;
        case 188:
          seed = 195;
          break;
        case 189:
          seed = 190;
          break;
        case 190:
          seed = 115;
          break;
        case 191:
          seed = 251;
          break;
        case 192:
          seed = 71;
          break;
        case 193:
          seed = 127;
          break;
        case 194:
          seed = 225;
          break;
        case 195:
          seed = 12;
          break;
        case 196:
          seed = 240;
          break;
        case 197:
          seed = 43;
          break;
        case 198:
          seed = 242;
          break;
        case 199:
          seed = 224;
          break;
        case 200:
          seed = 216;
          break;
        case 201:
          seed = 19;
          break;
        case 202:
          seed = 200;
          break;
        case 203:
          seed = 215;
          break;
        case 204:
          seed = 126;
          break;
        case 205:
          seed = 199;
          break;
        case 206:
          seed = 66;
          break;
        case 207:
          seed = 212;
          break;
        case 208:
          seed = 52;
          break;
        case 209:
          seed = 193;
          break;
        case 210:
          seed = 91;
          break;
        case 211:
          seed = 76;
          break;
        case 212:
          seed = 132;
          break;
        case 213:
          seed = 187;
          break;
        case 214:
          seed = 93;
          break;
        case 215:
          seed = 213;
          break;
        case 216:
          seed = 24;
          break;
        case 217:
          seed = 181;
          break;
        case 218:
          seed = 149;
          break;
        case 219:
          seed = 206;
          break;
        case 220:
          seed = 59;
          break;
        case 221:
          seed = 125;
          break;
        case 222:
          seed = 253;
          break;
        case 223:
          seed = 74;
          break;
        case 224:
          seed = 42;
          break;
        case 225:
          seed = 171;
          break;
        case 226:
          seed = 163;
          break;
        case 227:
          seed = 177;
          break;
        case 228:
          seed = 244;
          break;
        case 229:
          seed = 4;
          break;
        case 230:
          seed = 117;
          break;
        case 231:
          seed = 37;
          break;
        case 232:
          seed = 0;
          break;
        case 233:
          seed = 28;
          break;
        case 234:
          seed = 254;
          break;
        case 235:
          seed = 88;
          break;
        case 236:
          seed = 106;
          break;
        case 237:
          seed = 112;
          break;
        case 238:
          seed = 194;
          break;
        case 239:
          seed = 15;
          break;
        case 240:
          seed = 101;
          break;
        case 241:
          seed = 252;
          break;
        case 242:
          seed = 229;
          break;
        case 243:
          seed = 46;
          break;
        case 244:
          seed = 207;
          break;
        case 245:
          seed = 239;
          break;
        case 246:
          seed = 49;
          break;
        case 247:
          seed = 94;
          break;
        case 248:
          seed = 128;
          break;
        case 249:
          seed = 82;
          break;
        case 250:
          seed = 238;
          break;
        case 251:
          seed = 16;
          break;
        case 252:
          seed = 47;
          break;
        case 253:
          seed = 58;
          break;
        case 254:
          seed = 25;
          break;
        default:
          seed = 236;
          break;
      }
      int mixed = mask ^ key;
      // Even positions start from the low byte of mask ^ key and odd positions from the next byte;
      // subtracting the seed and adding 256 on underflow keeps each in 0..255, e.g. 16 - 35 = -19
      // becomes 237.
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // After each character its key is rotated right by three within eight bits and XORed
          // with the decoded character, e.g. 237 rotates to 189, so every output depends on all
          // earlier characters of the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and stored so later calls for this slot skip decoding.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Rethrows any Throwable without declaring it: T is inferred as an unchecked type at each call
   * site, so checked exceptions pass through unchanged. It never returns normally; the
   * RuntimeException return type only lets callers write throw sneakyThrow(x), which Java treats
   * as ending the path.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
