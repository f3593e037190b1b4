/*
 * Shows error, submit, options and confirmation dialogs for a ClientSession, and builds the text
 * lines of a report from a state object. Almost every text comes from decodeString, which picks an
 * entry from a static table built at class load and caches the decoded form. That entry is then
 * passed, with a key derived from the caller's long argument, to a method or field that
 * ReflectionAccessor resolves from a numeric id and reaches reflectively. Most public methods
 * derive per-call keys from their long argument with XOR constants, and many branches also test
 * that argument's sign, so the same inputs with a negative, zero or positive key can take
 * different paths. Dialog work runs on the Swing event thread through EdtInvocationManager, and
 * checked throwables travel unchecked through rethrow.
 */
package com.intellij.ide.consent;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.licensing.ActionEvent2;
import com.intellij.ide.licensing.ClientSession;
import com.intellij.ide.licensing.SubmitResult;
import com.intellij.ide.licensing.DetailedReportData;
import com.intellij.ide.licensing.Entry;
import com.intellij.ide.licensing.ErrorInfo;
import com.intellij.ide.licensing.LicenseCheck;
import com.intellij.ide.licensing.ReflectedValue;
import com.intellij.ide.licensing.ReportRecord;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.jbaccount.codec.errors.CodecException;
import com.intellij.jbaccount.state.ActionState;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

public class ErrorReportDialogs implements ClientSession {
  /**
   * Holds the model type, but no method here reads or writes it by this name; the constructor and
   * getModel reach instance state only through fields that ReflectionAccessor resolves.
   */
  protected FeedbackFactoryArg model;
  /**
   * Filled once by the static initializer, in the order its chunks are read; decodeString indexes
   * it directly, so it needs at least as many entries as the highest index a caller's keys can
   * produce.
   */
  private static final String[] encodedStrings;
  /**
   * Cache that runs parallel to encodedStrings: a slot stays null until decodeString first decodes
   * that index, and later calls return the cached string.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table read by decodeString
  static {
    // Fixed capacity of 48; each chunk read fills the next slot, so the two data blocks together
    // must not hold more than 48 chunks.
    String[] strings = new String[48];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The first chunk's length is this char's code, 60; after that, each chunk's length is the
    // char stored just before the chunk.
    char chunkLength = '<';
    // Starts at -1 because the loop increments it before reading; this lands the first chunk at 0
    // and, later, steps past each length char.
    int offset = -1;
    // Mask for the first block; the second block swaps it for 105, so equal bytes in the two
    // blocks give different chars.
    int mask = 84;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        // The salt repeats with period 7 over each chunk's positions and is XORed with the mask
        // first; for example, at position 0 of the first block the char is XORed with 84 ^ 121 =
        // 45.
        switch (index % 7) {
          case 0:
            salt = 121;
            break;
          case 1:
            salt = 87;
            break;
          case 2:
            salt = 47;
            break;
          case 3:
            salt = 32;
            break;
          case 4:
            salt = 13;
            break;
          case 5:
            salt = 89;
            break;
          default:
            salt = 48;
            break;
        }
        // XOR is its own inverse, so this step applies the same transform in either direction; the
        // result is a char per position, with no change in length.
        chars[index] = (char) (chars[index] ^ (mask ^ salt));
        index++;
      } while (index < chars.length);
      // Interning makes equal texts share one instance, and the slot order fixes which index each
      // chunk gets in decodeString.
      strings[count++] = new String(chars).intern();
      // Advances past the chunk just read; if more data remains, the char at the new offset gives
      // the next chunk's length, and the loop's increment then skips that length char.
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      // Ends only after the second block has run out; the first time the first block runs out, the
      // code falls through to switch blocks.
      if (lastBlock) {
        break;
      }
      // Second block setup: first chunk length 28, mask 105, offset reset to -1 for the same
      // pre-increment, and lastBlock set so that running out of this block ends the loop.
      data = "";
      dataLength = "".length();
      chunkLength = '\u001c';
      offset = -1;
      mask = 105;
      lastBlock = true;
    }
    // Both arrays are assigned only after the loop finishes, so if any chunk read fails, class
    // initialization fails and neither table is set.
    encodedStrings = strings;
    decodedStrings = new String[48];
  }

  /**
   * Stores the model through a field resolved from a fixed id and the caller's key instead of by
   * direct assignment, so a wrong key makes the lookup or the set fail; any throwable is rethrown
   * unchecked through rethrow.
   */
  public ErrorReportDialogs(FeedbackFactoryArg model, long $key) {
    try {
      ReflectionAccessor.field(3375986233214503587L, $key)
        .set(this, model);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Blocks until an error message box has been shown on the event thread, parented to
   * JOptionPane's shared root frame. The message and title are each built by passing a decoded key
   * to the same reflectively resolved static method. Any throwable from inside the lambda is
   * caught and dropped by the outer catch, so this method returns normally even when the dialog
   * could not be built.
   */
  @Override
  public void showErrorDialog(ActionEvent2 event, long $key) {
    try {
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          // Inside the lambda, a fixed key replaces the caller's $key; argsKey is that fixed key
          // XORed with a constant and goes to ReflectionAccessor.args with each text key.
          long key = 94978440511947L;
          long argsKey = key ^ 0x2c7131e67921L;
          Frame rootFrame = JOptionPane.getRootFrame();
          // The constant expressions fold to plain ints; only their XOR with (int) key, masked to
          // 16 bits, picks the table slot in decodeString.
          Object[] messageArgs = ReflectionAccessor.args(decodeString(-466347060 - -(char) -5873,
            -466215990 + -(char) -18249, (int) key), argsKey, new Object[0]);
          Method messageMethod = ReflectionAccessor.method(4661072103329515592L, key);
          String message;
          try {
            // A null receiver means the resolved method is static; the same method id serves both
            // the message and the title, and only the decoded key differs.
            message = (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] titleArgs = ReflectionAccessor.args(decodeString(-466347060 - -(char) -5874,
            466215990 + (char) -12794, (int) key), argsKey, new Object[0]);
          Method titleMethod = ReflectionAccessor.method(4661072103329515592L, key);
          String title;
          try {
            title = (String) titleMethod.invoke(null, titleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Modal error-icon box; invokeAndWaitIfNeeded makes the caller wait until it is
          // dismissed.
          Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
    } catch (Throwable ignored) {
    }
  }

  /**
   * Shows an error box on the event thread in the same way as showErrorDialog, but without an
   * outer catch, so a throwable raised inside the lambda is not swallowed in this method.
   */
  @Override
  public void showExceptionDialog(long $key, ActionEvent2 event, byte keySalt, ErrorInfo error) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      try {
        long key = 78975398200623L;
        long argsKey = key ^ 0x3dc3315d7dc5L;
        // The message is taken from the cause whenever a tag is present or the error has a cause;
        // only when both are absent does it fall back to the error's own message.
        String tag = NotificationBridge.getCurrentTag();
        Throwable cause = error.getCause();
        String message;
        if (tag != null || cause != null) {
          message = cause.getMessage();
        } else {
          message = error.getMessage();
        }
        Frame rootFrame = JOptionPane.getRootFrame();
        // The dialog text and title come from two decoded keys passed to one static method,
        // resolved by a single id; they do not come from the error object.
        Object[] textArgs = ReflectionAccessor.args(decodeString(-460448910 - 6965, -460448910 - 3119, (int) key),
          argsKey, new Object[]{});
        Method textMethod = ReflectionAccessor.method(4921138978767981740L, key);
        String text;
        try {
          text = (String) textMethod.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] titleArgs = ReflectionAccessor.args(decodeString(-460448910 - 6966, -460448910 - -7999, (int) key),
          argsKey, new Object[0]);
        Method titleMethod = ReflectionAccessor.method(4921138978767981740L, key);
        String title;
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Uses the shared root frame as parent and the platform error icon, as the other dialogs
        // here do.
        Messages.showMessageDialog(rootFrame, text, title, Messages.getErrorIcon());
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    });
  }

  /**
   * Returns the report lines for a state. There are two paths. A state that is not
   * DetailedReportData, with no tag, builds one text in a StringBuilder (an optional notice, a
   * separator, then the state's text) and has a static method split it into the list. Any other
   * state, or any call with a tag, queries the state's reflected value with a ReportRecord and an
   * Entry, adds an optional note and a status line, adds the text, and passes the list to a static
   * method whose result is returned. The sign of $key gates most steps on both paths.
   */
  @Override
  public List buildReportLines(ActionEvent2 event, ActionState state, long $key) {
    try {
      // Each seed is split into a long argument (the seed shifted right by 8) and a salt (its low
      // 8 bits); for $key 0, valueSeed is 0x11f05778ca40, giving an argument of 0x11f05778ca and a
      // salt of 0x40.
      long valueSeed = $key ^ 0x11f05778ca40L;
      long valueArg = valueSeed >>> 8;
      // Shifting left 56 and then unsigned right 56 keeps only the lowest byte, always in the
      // range 0 to 255 before the later byte cast.
      int valueSalt = (int) (valueSeed << 56 >>> 56);
      long nameSeed = $key ^ 0x5ad2dfd302cL;
      long nameArg = nameSeed >>> 8;
      int nameSalt = (int) (nameSeed << 56 >>> 56);
      long dateKey = $key ^ 0x54da318c438aL;
      long recordKey = $key ^ 0x38b54f8531d8L;
      long lookupKey = $key ^ 0x7dbab6b044d4L;
      long messageKey = $key ^ 0x555844b66fa0L;
      long startDateKey = $key ^ 0x7d6baa6a97dcL;
      long entryKey = $key ^ 0x26636e80392eL;
      long textKey = $key ^ 0x6b6f556dc87aL;
      long firstCheckKey = $key ^ 0x77ee3cccf416L;
      long secondCheckSeed = $key ^ 0x72b9723ac2b3L;
      long secondCheckArg = secondCheckSeed >>> 8;
      int secondCheckSalt = (int) (secondCheckSeed << 56 >>> 56);
      long thirdCheckSeed = $key ^ 0x4762486c0099L;
      long thirdCheckArg = thirdCheckSeed >>> 8;
      int thirdCheckSalt = (int) (thirdCheckSeed << 56 >>> 56);
      String tag = NotificationBridge.getCurrentTag();
      // Collects lines only on the detailed path; the simple path returns early with its own split
      // list.
      ArrayList lines = new ArrayList<>();

      // Simple path: taken only when no tag is set and the state is not DetailedReportData; every
      // other case falls through to the cast below.
      if (tag == null && !(state instanceof DetailedReportData)) {
        StringBuilder builder = new StringBuilder();
        Object[] dateArgs = ReflectionAccessor.args(startDateKey);
        Method dateMethod = ReflectionAccessor.method(6144840163828832093L, $key);
        Date date;
        try {
          // The date is read from the state itself, as the receiver, with a key-only argument
          // list; it may be null, which moves the flow to the third-check branch.
          date = (Date) dateMethod.invoke(state, dateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // Starts as the state object, so that the later reflective call can use it as the receiver
        // when it fetches the text.
        Object textValue = state;
        // The notice choice needs both a positive key and a date; with key 0 or a null date,
        // control moves on to the $key >= 0 branch instead.
        if ($key > 0L && date != null) {
          // Computed once and reused to choose between two notice texts in each branch below.
          boolean notLicenseCheck = !(state instanceof LicenseCheck);
          String datePattern = decodeString(-1855689060 - -(char) -23589, 1855689060 - (char) -7931, (int) $key);
          Object[] patternArgs = new Object[1];
          Object[] formatArgs = ReflectionAccessor.args(date);
          Method formatMethod = ReflectionAccessor.method(6109032229737996849L, $key);
          String formattedDate;
          try {
            // The date goes through a static formatting method first; its string fills the single
            // placeholder of the decoded date pattern.
            formattedDate = (String) formatMethod.invoke(null, formatArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          patternArgs[0] = formattedDate;
          // The pattern, a message key and a one-element argument array go to the message method,
          // which returns the filled-in date sentence.
          Object[] messageArgs = ReflectionAccessor.args(datePattern, messageKey, patternArgs);
          Method messageMethod = ReflectionAccessor.method(6209915541665111753L, $key);
          String dateText;
          try {
            dateText = (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] firstArgs = ReflectionAccessor.args(firstCheckKey);
          Method firstMethod = ReflectionAccessor.method(6149818892194235702L, $key);
          boolean first;
          try {
            first = ((Boolean) firstMethod.invoke(state, firstArgs)).booleanValue();
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Priority order: the first check's notice wins, then the second check's notice, and
          // only if neither holds does the plain date sentence get used, and only for states that
          // are not LicenseCheck.
          if (first) {
            String notice;
            // Two notice variants per check: one for states that are not LicenseCheck and one for
            // LicenseCheck states.
            if (notLicenseCheck) {
              Object[] noticeArgs = ReflectionAccessor.args(decodeString(-1855689060 - -(char) -23596,
                -1855689060 - -(char) -7474, (int) $key), messageKey, new Object[]{});
              Method noticeMethod = ReflectionAccessor.method(6209915541665111753L, $key);
              try {
                notice = (String) noticeMethod.invoke(null, noticeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } else {
              Object[] noticeArgs = ReflectionAccessor.args(decodeString(-1855689060 - -(char) -23595,
                -1855689060 - -(char) -17476, (int) $key), messageKey, new Object[0]);
              Method noticeMethod = ReflectionAccessor.method(6209915541665111753L, $key);
              try {
                notice = (String) noticeMethod.invoke(null, noticeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            builder.append(notice);
          } else {
            // The second check passes a split argument and a byte salt, as built from
            // secondCheckSeed, instead of a single key.
            Object[] secondArgs = ReflectionAccessor.args(secondCheckArg, (byte) secondCheckSalt);
            Method secondMethod = ReflectionAccessor.method(6149902293184202811L, $key);
            boolean second;
            try {
              second = ((Boolean) secondMethod.invoke(state, secondArgs)).booleanValue();
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (second) {
              String notice;
              if (notLicenseCheck) {
                Object[] noticeArgs = ReflectionAccessor.args(decodeString(-1855689060 - -(char) -23594,
                  1855689060 - (char) -19858, (int) $key), messageKey, new Object[]{});
                Method noticeMethod = ReflectionAccessor.method(6209915541665111753L, $key);
                try {
                  notice = (String) noticeMethod.invoke(null, noticeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } else {
                Object[] noticeArgs = ReflectionAccessor.args(decodeString(-1855689060 - -(char) -23593,
                  1855689060 - (char) -26529, (int) $key), messageKey, new Object[0]);
                Method noticeMethod = ReflectionAccessor.method(6209915541665111753L, $key);
                try {
                  notice = (String) noticeMethod.invoke(null, noticeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              builder.append(notice);
            } else if (notLicenseCheck) {
              builder.append(dateText);
            }
          }
        } else if ($key >= 0L) {
          Object[] thirdArgs = ReflectionAccessor.args(thirdCheckArg, (byte) thirdCheckSalt);
          Method thirdMethod = ReflectionAccessor.method(6150491823071127813L, $key);
          boolean third;
          try {
            third = (Boolean) thirdMethod.invoke(state, thirdArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (third) {
            // One notice text, with no LicenseCheck variant, when the third check holds.
            Object[] noticeArgs = ReflectionAccessor.args(decodeString(-1855689060 - -(char) -23584,
              -1855557990 + -(char) -613, (int) $key), messageKey, new Object[0]);
            Method noticeMethod = ReflectionAccessor.method(6209915541665111753L, $key);
            String notice;
            try {
              notice = (String) noticeMethod.invoke(null, noticeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            builder.append(notice);
          }
        }

        // The text is fetched with textValue, which is still the state, as the receiver, so this
        // call reads the state's own text.
        if ($key >= 0L) {
          Object[] textArgs = ReflectionAccessor.args(textKey);
          Method textMethod = ReflectionAccessor.method(6158803395161089739L, $key);
          try {
            textValue = textMethod.invoke(textValue, textArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        String text = (String) textValue;

        // A null or empty text adds nothing, so the result is only the notice, or an empty string
        // if no notice was built.
        if (text != null && !text.isEmpty()) {
          boolean hasNotice = !builder.isEmpty();
          if ($key > 0L) {
            if (hasNotice) {
              // Adds a decoded separator only when a notice came first, so a lone text has no
              // leading separator.
              builder.append(decodeString(-1855689060 - -(char) -23583, 1855689060 - (char) -18179, (int) $key));
            }
            builder.append(text);
          }
          if (hasNotice) {
            if ($key < 0L) {
              return (List) (Object) text;
            }
            if (!text.endsWith("")) {
              builder.append("");
            }
          }
        }
        // The built text, possibly empty, is handed to a static splitting method, and its result
        // is returned as the list.
        Object joined = builder.toString();
        Object[] splitArgs = ReflectionAccessor.args(joined);
        Method splitMethod = ReflectionAccessor.method(6129277634922422678L, $key);
        Object split;
        try {
          split = splitMethod.invoke(null, splitArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return (List) split;
      }

      // Detailed path: the cast expects a DetailedReportData; a tagged call with any other state
      // type fails here with ClassCastException.
      DetailedReportData detailed = (DetailedReportData) state;
      Object[] valueArgs = ReflectionAccessor.args(valueArg, (byte) valueSalt);
      Method valueMethod = ReflectionAccessor.method(6210521447424310893L, $key);
      ReflectedValue value;
      try {
        // The reflected value is the receiver for both lookups below: first the ReportRecord
        // query, then the Entry query.
        value = (ReflectedValue) valueMethod.invoke(detailed, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Boolean expected = Boolean.TRUE;
      Object[] nameArgs = ReflectionAccessor.args(nameArg, (byte) nameSalt);
      Method nameMethod = ReflectionAccessor.method(6214493018258309205L, $key);
      String name;
      try {
        // The name comes from the event and is paired with the state's record date to form the
        // ReportRecord key.
        name = (String) nameMethod.invoke(event, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] recordDateArgs = ReflectionAccessor.args(dateKey);
      Method recordDateMethod = ReflectionAccessor.method(6211954635542685822L, $key);
      Date recordDate;
      try {
        recordDate = (Date) recordDateMethod.invoke(detailed, recordDateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] lookupArgs = ReflectionAccessor.args(lookupKey, new ReportRecord(recordKey, name, recordDate));
      Method lookupMethod = ReflectionAccessor.method(6210566966757101666L, $key);
      Object found;
      try {
        found = lookupMethod.invoke(value, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Calling equals on Boolean.TRUE handles a null lookup result, which counts as not equal,
      // without a null check.
      boolean equals = expected.equals(found);
      // The note line is added only for untagged calls whose record lookup returned exactly TRUE.
      if (tag == null && equals) {
        Object[] noteArgs = ReflectionAccessor.args(decodeString(-1855689060 - -(char) -23592,
          1855689060 - (char) -12681, (int) $key), messageKey, new Object[0]);
        Method noteMethod = ReflectionAccessor.method(6209915541665111753L, $key);
        Object note;
        try {
          note = noteMethod.invoke(null, noteArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] addArgs = ReflectionAccessor.args(note);
        Method addMethod = ReflectionAccessor.method(6261513031160248893L, $key);
        try {
          ((Boolean) addMethod.invoke(lines, addArgs)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] startArgs = ReflectionAccessor.args(startDateKey);
      Method startMethod = ReflectionAccessor.method(6144840163828832093L, $key);
      Date startDate;
      try {
        startDate = (Date) startMethod.invoke(state, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] entryNameArgs = ReflectionAccessor.args(nameArg, (byte) nameSalt);
      Method entryNameMethod = ReflectionAccessor.method(6214493018258309205L, $key);
      String entryName;
      try {
        entryName = (String) entryNameMethod.invoke(event, entryNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A second lookup on the same value with an Entry keyed by the event's name; its result is
      // cast to the expiry date and may be null.
      Object[] entryArgs = ReflectionAccessor.args(lookupKey, new Entry(entryKey, entryName));
      Method entryMethod = ReflectionAccessor.method(6210566966757101666L, $key);
      Object entryValue;
      try {
        entryValue = entryMethod.invoke(value, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Date expiryDate = (Date) entryValue;

      Object textValue;
      // Labeled blocks pick three outcomes: breaking noExpiry skips the status line but still
      // fetches the text; breaking expiry skips both the status line and the text fetch; falling
      // through does both.
      expiry:
      {
        noExpiry:
        {
          textValue = expiryDate;
          // For a non-negative key with no tag, a missing expiry skips the status, and otherwise
          // the start date becomes the value tested below; with a tag, the expiry date itself is
          // tested.
          if ($key >= 0L && tag == null) {
            if (textValue == null) {
              break noExpiry;
            }
            textValue = startDate;
          }
          // Zero or negative keys leave the block early, keeping textValue as the date chosen
          // above instead of the text.
          if ($key <= 0L) {
            break expiry;
          }
          // A null tested date skips the status line; for example, an untagged call with an expiry
          // but no start date reaches here with null and breaks.
          if (textValue == null) {
            break noExpiry;
          }
          Date now = new Date();
          Object[] compareArgs = ReflectionAccessor.args(expiryDate);
          Method compareMethod = ReflectionAccessor.method(6159752664844605206L, $key);
          boolean passed;
          try {
            // Compares the current time with the expiry date through a reflected method; the
            // boolean picks one of two status texts.
            passed = (Boolean) compareMethod.invoke(now, compareArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String status;
          if (passed) {
            Object[] statusArgs = ReflectionAccessor.args(decodeString(-1855689060 - -(char) -23591,
              -1855689060 - -(char) -3717, (int) $key), messageKey, new Object[]{});
            Method statusMethod = ReflectionAccessor.method(6209915541665111753L, $key);
            try {
              status = (String) statusMethod.invoke(null, statusArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } else {
            Object[] statusArgs = ReflectionAccessor.args(decodeString(-1855689060 - -(char) -23590,
              -1855689060 - -(char) -8117, (int) $key), messageKey, new Object[]{});
            Method statusMethod = ReflectionAccessor.method(6209915541665111753L, $key);
            try {
              status = (String) statusMethod.invoke(null, statusArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] addArgs = ReflectionAccessor.args(status);
          Method addMethod = ReflectionAccessor.method(6261513031160248893L, $key);
          try {
            addMethod.invoke(lines, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The text is always read from the state, not from the date held in textValue, which this
        // call replaces.
        Object[] textArgs = ReflectionAccessor.args(textKey);
        Method textMethod = ReflectionAccessor.method(6158803395161089739L, $key);
        try {
          textValue = textMethod.invoke(state, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text = (String) textValue;

      Object result = text;
      // Only a non-negative key adds the text line and runs the list through the static finishing
      // method; otherwise the raw text value is returned as is.
      if ($key >= 0L) {
        // StringUtil.isEmpty treats null and "" alike, so a missing text adds no line and the list
        // may end up holding only the note and status.
        if (!StringUtil.isEmpty(text)) {
          String line;
          if (tag == null && text.endsWith("")) {
            line = text;
          } else {
            line = text + "";
          }
          Object[] lineArgs = ReflectionAccessor.args(line);
          Method lineMethod = ReflectionAccessor.method(6261513031160248893L, $key);
          try {
            lineMethod.invoke(lines, lineArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The collected lines go to a static method whose return value, not lines itself, is what
        // this method returns.
        Object[] copyArgs = ReflectionAccessor.args(lines);
        Method copyMethod = ReflectionAccessor.method(6192547121140199093L, $key);
        try {
          result = copyMethod.invoke(null, copyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (List) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Resolves the URL before any UI work: a product-specific URL from the product that the event
   * yields, or a default URL, both read from a provider object held in a reflected field. It then
   * shows a two-button error dialog on the event thread, logs an event with the two flags, and
   * opens the URL in the browser when the second button, index 1, was chosen and the key is
   * non-negative. It returns a value read from a static field, whatever the user chose.
   */
  @Override
  public SubmitResult showSubmitDialog(ActionEvent2 event, boolean productSpecific, long $key, boolean alternate) {
    try {
      long argSeed = $key ^ 0x74e7e905e1d9L;
      long eventArg = argSeed >>> 8;
      int eventSalt = (int) (argSeed << 56 >>> 56);
      long productUrlKey = $key ^ 0x7ee00a010e60L;
      long defaultUrlKey = $key ^ 0x6f6a54fad679L;
      // A one-element array lets the lambda hand its result back, since a local variable captured
      // by a lambda must be effectively final; -1 stays if the dialog never ran, so no URL is
      // opened.
      int[] exitCode = {-1};
      String urlValue;
      try {
        if (productSpecific) {
          Object provider = ReflectionAccessor.field(-8848805534280212152L, $key).get(this);
          Object[] eventArgs = ReflectionAccessor.args(eventArg, (byte) eventSalt);
          Method eventMethod = ReflectionAccessor.method(-8661792952561544800L, $key);
          Object product;
          try {
            product = eventMethod.invoke(event, eventArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] urlArgs = ReflectionAccessor.args(productUrlKey, product);
          Method urlMethod = ReflectionAccessor.method(-8849203958487869753L, $key);
          try {
            urlValue = (String) urlMethod.invoke(provider, urlArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object provider = ReflectionAccessor.field(-8848805534280212152L, $key).get(this);
          Object[] urlArgs = ReflectionAccessor.args(defaultUrlKey);
          Method urlMethod = ReflectionAccessor.method(-8849291322627852485L, $key);
          try {
            urlValue = (String) urlMethod.invoke(provider, urlArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (Throwable e) {
        // unwrapThrowable returns its argument unchanged, so this rethrows the same throwable,
        // which the outer catch passes through rethrow.
        throw unwrapThrowable(e);
      }
      String url = urlValue;

      try {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
          try {
            // The lambda uses its own fixed key and derives every inner key from it, not from the
            // caller's $key.
            long key = 106466842252504L;
            long productKey = key ^ 0x5ab6293296e1L;
            long textKey = key ^ 0x1ac46b832c32L;
            long dialogSeed = key ^ 0x734d94a4ff43L;
            long dialogArg = dialogSeed >>> 8;
            int dialogSalt = (int) (dialogSeed << 56 >>> 56);
            String tag = NotificationBridge.getCurrentTag();
            Object[] productArgs = ReflectionAccessor.args(event, productKey, productSpecific);
            Method productMethod = ReflectionAccessor.method(1681750257919663483L, key);
            String productName;
            try {
              productName = (String) productMethod.invoke(null, productArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            String titleKey;
            // Title table: with no tag and a product-specific call, alternate picks one of two
            // titles; otherwise the selector is productSpecific when a tag is set and alternate
            // when not, for example no tag, productSpecific false and alternate true select the
            // first of the second pair.
            if (tag == null && productSpecific) {
              titleKey = alternate
                ? decodeString(-1102036560 - -4168, -1102036560 - -14739, (int) key)
                : decodeString(-1102036560 - -4169, -1102036560 - -4502, (int) key);
            } else {
              boolean selector = tag != null ? productSpecific : alternate;
              titleKey = selector
                ? decodeString(-1102036560 - -4118, 1102036560 + 16654, (int) key)
                : decodeString(-1102036560 - -4119, -1102036560 - 1898, (int) key);
            }
            Object[] titleArgs = ReflectionAccessor.args(titleKey, textKey, new Object[]{});
            Method titleMethod = ReflectionAccessor.method(1566200251756649819L, key);
            String title;
            try {
              title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            String message;
            messageBlock:
            {
              // The alternate message is kept only when no tag is set; with a tag, control falls
              // through and the default message below overwrites it.
              if (alternate) {
                Object[] messageArgs = ReflectionAccessor.args(decodeString(-1102036560 - -4127,
                  -1102036560 - -2290, (int) key), textKey, new Object[]{});
                Method messageMethod = ReflectionAccessor.method(1566200251756649819L, key);
                try {
                  message = (String) messageMethod.invoke(null, messageArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (tag == null) {
                  break messageBlock;
                }
              }
              Object[] messageArgs = ReflectionAccessor.args(decodeString(-1102036560 - -4124,
                -1102036560 - 15368, (int) key), textKey, new Object[]{});
              Method messageMethod = ReflectionAccessor.method(1566200251756649819L, key);
              try {
                message = (String) messageMethod.invoke(null, messageArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }

            String[] options = new String[2];
            Object[] firstArgs = ReflectionAccessor.args(decodeString(-1102036560 - -4125, -1102036560 - 16236,
              (int) key), textKey, new Object[0]);
            Method firstMethod = ReflectionAccessor.method(1566200251756649819L, key);
            String firstOption;
            try {
              firstOption = (String) firstMethod.invoke(null, firstArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[0] = firstOption;
            Object[] secondArgs = ReflectionAccessor.args(decodeString(-1102036560 - -4115, -1102036560 - -4228,
              (int) key), textKey, new Object[0]);
            Method secondMethod = ReflectionAccessor.method(1566200251756649819L, key);
            String secondOption;
            try {
              secondOption = (String) secondMethod.invoke(null, secondArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[1] = secondOption;

            // Default button index 0; the dialog's constructor also takes the inner dialog
            // argument and byte salt split from dialogSeed.
            MessageDialog dialog = new MessageDialog(JOptionPane.getRootFrame(), dialogArg, message, title,
              (byte) dialogSalt, options, 0, Messages.getErrorIcon());
            ((EventId2) ReflectionAccessor.field(1681896001413966482L, key).get(null)).log(productSpecific, alternate);
            Object[] showArgs = ReflectionAccessor.noArgs();
            Method showMethod = ReflectionAccessor.method(1681824416967865138L, key);
            try {
              showMethod.invoke(dialog, showArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Read after show returns, which the modal call makes wait for the user.
            exitCode[0] = dialog.getExitCode();
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
      } catch (Throwable ignored) {
      }

      int choice = exitCode[0];
      try {
        // Only exit code 1 with a non-negative key opens the browser; -1 from a failed dialog, or
        // any other button, does not.
        if ($key >= 0L && choice == 1) {
          BrowserUtil.browse(url);
        }
      } catch (Throwable e) {
        throw unwrapThrowable(e);
      }
      return (SubmitResult) ReflectionAccessor.field(-8849317856329443955L, $key)
        .get(null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Shows a choice dialog on the event thread and returns a boolean from the chosen index. With no
   * tag, a product-specific call gets three options, and picking index 1 opens the product URL and
   * ends the dialog work; a non-product call gets the two-option dialog. With a tag,
   * productSpecific alone decides whether the URL opens, and then the two-option dialog is always
   * shown. With no tag the index is inverted before its low bit is returned: index 0 gives true,
   * while 1 or 2 give false.
   */
  @Override
  public boolean showOptionsDialog(long $key, ActionEvent2 event, boolean productSpecific, boolean alternate) {
    try {
      String tag = NotificationBridge.getCurrentTag();
      // Shared between the lambda and the code after it; it holds the Integer the last shown
      // dialog returned.
      Ref choice = new Ref();
      try {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
          try {
            long key = 2988365950219L;
            long productKey = key ^ 0x38d55f1f2f32L;
            long textKey = key ^ 0x78a71dae95e1L;
            long eventSeed = key ^ 0x285274e5ca6dL;
            long eventArg = eventSeed >>> 8;
            int eventSalt = (int) (eventSeed << 56 >>> 56);
            long urlSeed = key ^ 0x463e39e956dbL;
            long urlArg = urlSeed >>> 8;
            int urlSalt = (int) (urlSeed << 56 >>> 56);
            // Read again inside the lambda; both reads come from the same static call, and the
            // inner one drives the dialog flow.
            String dialogTag = NotificationBridge.getCurrentTag();
            Object[] productArgs = ReflectionAccessor.args(event, productKey, productSpecific);
            Method productMethod = ReflectionAccessor.method(-5871105598911372120L, key);
            String productName;
            try {
              productName = (String) productMethod.invoke(null, productArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            String titleKey;
            if (dialogTag == null && productSpecific) {
              titleKey = alternate
                ? decodeString(-931252350 - 20311, -931252350 - 29938, (int) key)
                : decodeString(-931252350 - 20312, -931252350 - 19693, (int) key);
            } else {
              boolean selector = dialogTag != null ? productSpecific : alternate;
              titleKey = selector
                ? decodeString(-931252350 - 20333, 931252350 + 32271, (int) key)
                : decodeString(-931252350 - 20334, -931252350 + -(char) -19475, (int) key);
            }
            Object[] titleArgs = ReflectionAccessor.args(titleKey, textKey, new Object[]{});
            Method titleMethod = ReflectionAccessor.method(-6021558203144690552L, key);
            String title;
            try {
              title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // The message depends only on alternate, unlike the title, which also looks at the tag
            // and productSpecific.
            String messageKey = alternate
              ? decodeString(-931252350 - 20331, 931252350 + 31086, (int) key)
              : decodeString(-931252350 - 20332, -931252350 + -(char) -31715, (int) key);
            Object[] messageArgs = ReflectionAccessor.args(messageKey, textKey, new Object[]{});
            Method messageMethod = ReflectionAccessor.method(-6021558203144690552L, key);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            twoOptions:
            {
              int selected;
              // Without a tag, a call that is not product-specific breaks out to the two-option
              // dialog; a product-specific call gets three options and uses the user's pick.
              if (dialogTag == null) {
                if (!productSpecific) {
                  break twoOptions;
                }
                Frame rootFrame = JOptionPane.getRootFrame();
                String[] options = new String[3];
                Object[] firstArgs = ReflectionAccessor.args(decodeString(-931252350 - 20337,
                  931252350 + (char) -21751, (int) key), textKey, new Object[0]);
                Method firstMethod = ReflectionAccessor.method(-6021558203144690552L, key);
                String firstOption;
                try {
                  firstOption = (String) firstMethod.invoke(null, firstArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                options[0] = firstOption;
                Object[] secondArgs = ReflectionAccessor.args(decodeString(-931252350 - 20338,
                  -931252350 - 19355, (int) key), textKey, new Object[0]);
                Method secondMethod = ReflectionAccessor.method(-6021558203144690552L, key);
                String secondOption;
                try {
                  secondOption = (String) secondMethod.invoke(null, secondArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                options[1] = secondOption;
                Object[] thirdArgs = ReflectionAccessor.args(decodeString(-931252350 - 20335,
                  -931252350 - 23581, (int) key), textKey, new Object[0]);
                Method thirdMethod = ReflectionAccessor.method(-6021558203144690552L, key);
                String thirdOption;
                try {
                  thirdOption = (String) thirdMethod.invoke(null, thirdArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                options[2] = thirdOption;
                choice.set(Messages.showDialog(rootFrame, message, title, options, 0,
                  Messages.getErrorIcon()));
                selected = (Integer) choice.get();
              } else {
                // With a tag, no three-option dialog is shown; productSpecific stands in for the
                // pick, so true goes on to open the URL.
                selected = productSpecific ? 1 : 0;
              }
              // Leaving the lambda here ends the dialog work with choice holding whatever the
              // three-option dialog stored.
              if (selected != 1) {
                return;
              }
              // Inside the lambda, this refers to the enclosing instance, whose reflected field
              // holds the URL provider.
              Object provider = ReflectionAccessor.field(-5870751581714543876L, key).get(this);
              Object[] eventArgs = ReflectionAccessor.args(eventArg, (byte) eventSalt);
              Method eventMethod = ReflectionAccessor.method(-6016952561767646700L, key);
              Object product;
              try {
                product = eventMethod.invoke(event, eventArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The URL method takes the split argument, its byte salt and the product returned by
              // the event.
              Object[] urlArgs = ReflectionAccessor.args(urlArg, (byte) urlSalt, product);
              Method urlMethod = ReflectionAccessor.method(-5871012003920507024L, key);
              String url;
              try {
                url = (String) urlMethod.invoke(provider, urlArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              BrowserUtil.browse(url);
              // Untagged calls stop after opening the URL; tagged calls go on to show the
              // two-option dialog as well.
              if (dialogTag == null) {
                return;
              }
            }

            Frame rootFrame = JOptionPane.getRootFrame();
            String[] options = new String[2];
            Object[] firstArgs = ReflectionAccessor.args(decodeString(-931252350 - 20336, 931252350 + 30300,
              (int) key), textKey, new Object[0]);
            Method firstMethod = ReflectionAccessor.method(-6021558203144690552L, key);
            String firstOption;
            try {
              firstOption = (String) firstMethod.invoke(null, firstArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[0] = firstOption;
            Object[] secondArgs = ReflectionAccessor.args(decodeString(-931252350 - 20325,
              -931252350 + -(char) -24033, (int) key), textKey, new Object[0]);
            Method secondMethod = ReflectionAccessor.method(-6021558203144690552L, key);
            String secondOption;
            try {
              secondOption = (String) secondMethod.invoke(null, secondArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[1] = secondOption;
            choice.set(Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon()));
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
      } catch (Throwable ignored) {
      }

      try {
        // Unboxing the Integer stored in choice; an empty Ref throws NullPointerException here,
        // which is rethrown unchanged.
        int result = (Integer) choice.get();
        if (tag == null) {
          // Inverts for untagged calls: 0 becomes 1 and every other index becomes 0, so the first
          // button means true; for example, a three-option pick of 1 returns false.
          result = result == 0 ? 1 : 0;
        }
        return (result & 1) != 0;
      } catch (Throwable e) {
        throw unwrapThrowable(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Shows a two-option confirmation dialog on the calling thread, not through
   * EdtInvocationManager, then always opens a URL in the browser unless an untagged positive-key
   * call got a choice other than 0. The title, message and URL choice each mix productSpecific,
   * alternate, the tag and the sign of $key.
   */
  @Override
  public void showConfirmDialog(ActionEvent2 event, boolean productSpecific, long $key, boolean alternate) {
    try {
      long productKey = $key ^ 0x244a2accc640L;
      long textKey = $key ^ 0x6438687d7c93L;
      long eventSeed = $key ^ 0x34cd0136231fL;
      long eventArg = eventSeed >>> 8;
      int eventSalt = (int) (eventSeed << 56 >>> 56);
      long productUrlKey = $key ^ 0x3ecae232cca6L;
      long defaultUrlKey = $key ^ 0x2f40bcc914bfL;
      String tag = NotificationBridge.getCurrentTag();
      Object[] productArgs = ReflectionAccessor.args(event, productKey, productSpecific);
      Method productMethod = ReflectionAccessor.method(5185815870634937818L, $key);
      String productName;
      try {
        productName = (String) productMethod.invoke(null, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String titleKey;
      // The first title pair needs a non-negative key, no tag and a product-specific call;
      // alternate picks between the pair's two texts.
      if ($key >= 0L && tag == null && productSpecific) {
        titleKey = alternate
          ? decodeString(-1112653230 - 16645, 1112653230 + 9907, (int) $key)
          : decodeString(-1112653230 - 16646, -1112653230 - 1184, (int) $key);
      } else {
        // The selector flag is alternate in the untagged non-negative case and productSpecific
        // otherwise, stored as 0 or 1.
        int selector = ($key >= 0L && tag == null ? alternate : productSpecific) ? 1 : 0;
        if ($key > 0L && selector != 0) {
          titleKey = decodeString(-1112653230 - 16647, -1112653230 - 16929, (int) $key);
        } else {
          // For a positive key the selector is replaced by a fixed decode key; for key 0 or a
          // negative key the raw 0 or 1 itself is used as decodeString's first key.
          if ($key > 0L) {
            selector = -1112653230 - 16648;
          }
          titleKey = decodeString(selector, -1112653230 - -9116, (int) $key);
        }
      }
      Object[] titleArgs = ReflectionAccessor.args(titleKey, textKey, new Object[]{});
      Method titleMethod = ReflectionAccessor.method(4980202908506869242L, $key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String messageKey;
      // Same scheme as the title, but with the comparisons on $key swapped between > and >=, so
      // key 0 takes the other branch here.
      if ($key > 0L && tag == null && productSpecific) {
        messageKey = alternate
          ? decodeString(-1112653230 - 16649, 1112653230 - 5659, (int) $key)
          : decodeString(-1112653230 - 16650, -1112653230 - 1093, (int) $key);
      } else {
        int selector = ($key > 0L && tag == null ? alternate : productSpecific) ? 1 : 0;
        if ($key >= 0L && selector != 0) {
          messageKey = decodeString(-1112653230 - 16635, 1112653230 - 4377, (int) $key);
        } else {
          if ($key >= 0L) {
            selector = -1112653230 - 16636;
          }
          messageKey = decodeString(selector, 1112653230 - 10030, (int) $key);
        }
      }
      Object[] messageArgs = ReflectionAccessor.args(messageKey, textKey, new Object[]{});
      Method messageMethod = ReflectionAccessor.method(4980202908506869242L, $key);
      String message;
      try {
        message = (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Starts at 1 so that if the dialog throws, which the empty catch below drops, the flow
      // continues as though index 1 had been chosen.
      int choice = 1;
      try {
        Frame rootFrame = JOptionPane.getRootFrame();
        String[] options = new String[2];
        Object[] firstArgs = ReflectionAccessor.args(decodeString(-1112653230 - 16637, -1112653230 - -2050, (int) $key),
          textKey, new Object[0]);
        Method firstMethod = ReflectionAccessor.method(4980202908506869242L, $key);
        String firstOption;
        try {
          firstOption = (String) firstMethod.invoke(null, firstArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        options[0] = firstOption;
        Object[] secondArgs = ReflectionAccessor.args(decodeString(-1112653230 - 16638, -1112653230 - 13411, (int) $key),
          textKey, new Object[0]);
        Method secondMethod = ReflectionAccessor.method(4980202908506869242L, $key);
        String secondOption;
        try {
          secondOption = (String) secondMethod.invoke(null, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        options[1] = secondOption;
        choice = Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon());
      } catch (Throwable ignored) {
      }

      int selector = choice;
      // For an untagged positive key, any choice other than 0 returns without a URL; choice 0 then
      // defers to productSpecific, so for example productSpecific false opens the default URL.
      if ($key > 0L && tag == null) {
        if (selector != 0) {
          return;
        }
        selector = productSpecific ? 1 : 0;
      }

      String url;
      // A nonzero selector fetches the product from the event and opens the product URL; zero
      // opens the provider's default URL.
      if (selector != 0) {
        Object provider = ReflectionAccessor.field(5185044039287989134L, $key).get(this);
        Object[] eventArgs = ReflectionAccessor.args(eventArg, (byte) eventSalt);
        Method eventMethod = ReflectionAccessor.method(4975739924400935782L, $key);
        Object product;
        try {
          product = eventMethod.invoke(event, eventArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] urlArgs = ReflectionAccessor.args(productUrlKey, product);
        Method urlMethod = ReflectionAccessor.method(5185630849443976193L, $key);
        try {
          url = (String) urlMethod.invoke(provider, urlArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object provider = ReflectionAccessor.field(5185044039287989134L, $key).get(this);
        Object[] urlArgs = ReflectionAccessor.args(defaultUrlKey);
        Method urlMethod = ReflectionAccessor.method(5185684172058015229L, $key);
        try {
          url = (String) urlMethod.invoke(provider, urlArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * With withProduct, fills a decoded pattern's single placeholder with a product name from a
   * static helper called with the event, a derived key and false; otherwise it returns a fixed
   * decoded title. Both paths go through the same static text method.
   */
  @Override
  public String getReportTitle(ActionEvent2 event, long $key, boolean withProduct) {
    try {
      long productKey = $key ^ 0x746bcc4e9223L;
      long textKey = $key ^ 0x34198eff28f0L;
      try {
        if (withProduct) {
          String pattern = decodeString(1529586900 + (char) -20388, 1529586900 + (char) -21141, (int) $key);
          Object[] patternArgs = new Object[1];
          Object[] productArgs = ReflectionAccessor.args(event, productKey, false);
          Method productMethod = ReflectionAccessor.method(1411007871319349689L, $key);
          String productName;
          try {
            productName = (String) productMethod.invoke(null, productArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          patternArgs[0] = productName;
          Object[] titleArgs = ReflectionAccessor.args(pattern, textKey, patternArgs);
          Method titleMethod = ReflectionAccessor.method(1260563732969888153L, $key);
          try {
            return (String) titleMethod.invoke(null, titleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (CodecException e) {
        throw unwrapThrowable(e);
      }
      Object[] titleArgs = ReflectionAccessor.args(decodeString(1529586900 + (char) -20387, -1529586900 + -(char) -23491,
        (int) $key), textKey, new Object[0]);
      Method titleMethod = ReflectionAccessor.method(1260563732969888153L, $key);
      try {
        return (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * LONG date style in a fixed English locale, so the month is spelled out and the output does not
   * follow the default locale.
   */
  private static String formatDate(Date date) {
    return DateFormat.getDateInstance(1, Locale.ENGLISH).format(date);
  }

  /**
   * Returns the provider's text for the product that the event yields when productSpecific is set,
   * and the provider's default text otherwise; the provider is read from the same reflected field
   * on both paths.
   */
  @Override
  public String getUserText(ActionEvent2 event, long $key, boolean productSpecific) {
    try {
      long eventSeed = $key ^ 0x6f6d371ad9dbL;
      long eventArg = eventSeed >>> 8;
      int eventSalt = (int) (eventSeed << 56 >>> 56);
      long productKey = $key ^ 0x656ad41e3662L;
      long defaultKey = $key ^ 0x74e08ae5ee7bL;
      try {
        if (productSpecific) {
          Object provider = ReflectionAccessor.field(-4814170201880225462L, $key).get(this);
          Object[] eventArgs = ReflectionAccessor.args(eventArg, (byte) eventSalt);
          Method eventMethod = ReflectionAccessor.method(-4627102573914396254L, $key);
          Object product;
          try {
            product = eventMethod.invoke(event, eventArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] textArgs = ReflectionAccessor.args(productKey, product);
          Method textMethod = ReflectionAccessor.method(-4813410769544237371L, $key);
          try {
            return (String) textMethod.invoke(provider, textArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (CodecException e) {
        throw unwrapThrowable(e);
      }
      Object provider = ReflectionAccessor.field(-4814170201880225462L, $key).get(this);
      Object[] textArgs = ReflectionAccessor.args(defaultKey);
      Method textMethod = ReflectionAccessor.method(-4813472894978961607L, $key);
      try {
        return (String) textMethod.invoke(provider, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns null at once for hidden calls, before any reflective lookup; otherwise it builds a
   * label by calling an instance method on this with a split argument and salt, then asks the
   * provider for the URL that matches that label.
   */
  @Override
  public String getBugUrl(long $key, ActionEvent2 event, boolean hidden) {
    try {
      long labelSeed = $key ^ 0x1919c048fab6L;
      long labelArg = labelSeed >>> 8;
      int labelSalt = (int) (labelSeed << 56 >>> 56);
      long urlKey = $key ^ 0x6f91ffda6281L;
      if (hidden) {
        return null;
      }
      Object provider = ReflectionAccessor.field(6952688068227580934L, $key).get(this);
      Object[] labelArgs = ReflectionAccessor.args(labelArg, (byte) labelSalt);
      Method labelMethod = ReflectionAccessor.method(6953210780491631487L, $key);
      Object label;
      try {
        label = labelMethod.invoke(this, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = ReflectionAccessor.args(label, urlKey);
      Method urlMethod = ReflectionAccessor.method(6944888171130702138L, $key);
      try {
        return (String) urlMethod.invoke(provider, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Rebuilds the seed from the split form, as ($key << 8) | (keySalt & 0xff); for $key 0x12 and
   * keySalt -1 that is 0x12ff. Only the low 32 bits reach decodeString.
   */
  protected String getLabelText(long $key, byte keySalt) {
    return decodeString(2075100240 + 22559, -2075100240 - 16214, (int) ($key << 8 | (long) keySalt << 56 >>> 56));
  }

  /**
   * Reassembles the split key in the same way as getLabelText, then returns a decoded header text
   * through a static method; event and detailed do not affect the result.
   */
  @Override
  public String getHeaderText(ActionEvent2 event, long $key, byte keySalt, boolean detailed) {
    try {
      long key = $key << 8 | (long) keySalt << 56 >>> 56;
      Object[] headerArgs = ReflectionAccessor.args(decodeString(-687331080 + -(char) -20018, -687331080 + -(char) -7494,
        (int) key), key ^ 0x6d5602d40ae9L, new Object[0]);
      Method headerMethod = ReflectionAccessor.method(3703987796994833280L, key);
      try {
        return (String) headerMethod.invoke(null, headerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a decoded subtitle through a static text method, with a key derived by XOR; the other
   * arguments are not read.
   */
  @Override
  public String getSubtitle(ActionEvent2 event, boolean detailed, long $key) {
    try {
      Object[] subtitleArgs = ReflectionAccessor.args(decodeString(641063370 + (char) -17732, 641194440 - (char) -3498,
        (int) $key), $key ^ 0x1451f3e5e94aL, new Object[0]);
      Method subtitleMethod = ReflectionAccessor.method(-3403511575566100445L, $key);
      try {
        return (String) subtitleMethod.invoke(null, subtitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads the model back from the reflected field for the given key; the cast fails if that field
   * holds another type.
   */
  @Override
  public FeedbackFactoryArg getModel(long $key) {
    try {
      return (FeedbackFactoryArg) ReflectionAccessor.field(-8559671891018470065L, $key).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads the name from the event when fromEvent is set, and otherwise takes the application's
   * full product name. With a tag the result is returned as is, even if null; without a tag a null
   * name triggers one more query on the event, so a fromEvent call can query the event twice.
   */
  private static String getProductName(ActionEvent2 event, long $key, boolean fromEvent) {
    try {
      long nameKey = $key ^ 0x152512f2e560L;
      String tag = NotificationBridge.getCurrentTag();
      String name;
      try {
        if (fromEvent) {
          Object[] nameArgs = ReflectionAccessor.args(nameKey);
          Method nameMethod = ReflectionAccessor.method(-8954564192664007365L, $key);
          try {
            name = (String) nameMethod.invoke(event, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          name = ApplicationNamesInfo.getInstance().getFullProductName();
        }
      } catch (CodecException e) {
        throw unwrapThrowable(e);
      }
      if (tag != null) {
        return name;
      }
      if (name != null) {
        return name;
      }
      Object[] nameArgs = ReflectionAccessor.args(nameKey);
      Method nameMethod = ReflectionAccessor.method(-8954564192664007365L, $key);
      try {
        return (String) nameMethod.invoke(event, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a decoded contact URL through a static method with an XOR-derived key; the event is
   * not read.
   */
  @Override
  public String getContactUrl(ActionEvent2 event, long $key) {
    try {
      Object[] urlArgs = ReflectionAccessor.args(decodeString(-1049608560 - -(char) -22586, 1049608560 - (char) -31771,
        (int) $key), $key ^ 0x1f5d14a39b9bL, new Object[0]);
      Method urlMethod = ReflectionAccessor.method(-6767424465623733518L, $key);
      try {
        return (String) urlMethod.invoke(null, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a decoded footer text through a static method with an XOR-derived key.
   */
  @Override
  public String getFooterText(long $key, ActionEvent2 event) {
    try {
      Object[] footerArgs = ReflectionAccessor.args(decodeString(-1260500190 + -(char) -24337,
        -1260500190 + -(char) -14320, (int) $key), $key ^ 0x39d7610ed7fdL, new Object[0]);
      Method footerMethod = ReflectionAccessor.method(-1264559559820122476L, $key);
      try {
        return (String) footerMethod.invoke(null, footerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a decoded help URL through a static method with an XOR-derived key.
   */
  @Override
  public String getHelpUrl(ActionEvent2 event, long $key) {
    try {
      Object[] urlArgs = ReflectionAccessor.args(decodeString(1881247710 + 28770, -1881247710 + -(char) -18497,
        (int) $key), $key ^ 0x7a58a5f17d8fL, new Object[0]);
      Method urlMethod = ReflectionAccessor.method(4900235564259167462L, $key);
      try {
        return (String) urlMethod.invoke(null, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a decoded template text; the text argument is not passed on, so the result depends
   * only on $key.
   */
  @Override
  public String getTemplateText(ActionEvent2 event, long $key, String text) {
    try {
      Object[] templateArgs = ReflectionAccessor.args(decodeString(2021361540 + 26404, -2021361540 - 27328, (int) $key),
        $key ^ 0x24b3ada89360L, new Object[]{});
      Method templateMethod = ReflectionAccessor.method(-6129825001349668343L, $key);
      try {
        return (String) templateMethod.invoke(null, templateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a decoded text through a static method; as with getTemplateText, only $key affects the
   * result.
   */
  @Override
  public String getLocalizedText(String text, long $key) {
    try {
      Object[] localizedArgs = ReflectionAccessor.args(decodeString(-163837500 - -2709, 163837500 - 3351, (int) $key),
        $key ^ 0x3d6f23ef6990L, new Object[]{});
      Method localizedMethod = ReflectionAccessor.method(5773163372723394809L, $key);
      try {
        return (String) localizedMethod.invoke(null, localizedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns its argument unchanged, so throw unwrapThrowable(e) throws exactly e.
   */
  private static Throwable unwrapThrowable(Throwable thrown) {
    return thrown;
  }

  // Decodes the table entry selected by the keys and caches it
  private static String decodeString(int key1, int key2, int seed) {
    // The slot is the low 16 bits of key1 ^ seed ^ 0x453e; the result has to land inside the
    // 48-entry tables, or the array access throws ArrayIndexOutOfBoundsException.
    int index = (key1 ^ seed ^ 0x453e) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      short key7;
      // The low byte of the stored first char picks a base from a 256-way table; default covers
      // 255, so every byte value maps to exactly one base.
      switch (chars[0] & 255) {
        case 0 -> key7 = 167;
        case 1 -> key7 = 183;
        case 2 -> key7 = 235;
        case 3 -> key7 = 225;
        case 4 -> key7 = 166;
        case 5 -> key7 = 42;
        case 6 -> key7 = 68;
        case 7 -> key7 = 170;
        case 8 -> key7 = 50;
        case 9 -> key7 = 201;
        case 10 -> key7 = 202;
        case 11 -> key7 = 156;
        case 12 -> key7 = 128;
        case 13 -> key7 = 149;
        case 14 -> key7 = 162;
        case 15 -> key7 = 97;
        case 16 -> key7 = 143;
        case 17 -> key7 = 118;
        case 18 -> key7 = 144;
        case 19 -> key7 = 64;
        case 20 -> key7 = 81;
        case 21 -> key7 = 121;
        case 22 -> key7 = 219;
        case 23 -> key7 = 19;
        case 24 -> key7 = 207;
        case 25 -> key7 = 66;
        case 26 -> key7 = 136;
        case 27 -> key7 = 215;
        case 28 -> key7 = 193;
        case 29 -> key7 = 39;
        case 30 -> key7 = 253;
        case 31 -> key7 = 154;
        case 32 -> key7 = 73;
        case 33 -> key7 = 12;
        case 34 -> key7 = 165;
        case 35 -> key7 = 142;
        case 36 -> key7 = 6;
        case 37 -> key7 = 33;
        case 38 -> key7 = 105;
        case 39 -> key7 = 18;
        case 40 -> key7 = 75;
        case 41 -> key7 = 200;
        case 42 -> key7 = 45;
        case 43 -> key7 = 37;
        case 44 -> key7 = 48;
        case 45 -> key7 = 101;
        case 46 -> key7 = 92;
        case 47 -> key7 = 61;
        case 48 -> key7 = 147;
        case 49 -> key7 = 5;
        case 50 -> key7 = 17;
        case 51 -> key7 = 192;
        case 52 -> key7 = 234;
        case 53 -> key7 = 163;
        case 54 -> key7 = 11;
        case 55 -> key7 = 184;
        case 56 -> key7 = 246;
        case 57 -> key7 = 122;
        case 58 -> key7 = 145;
        case 59 -> key7 = 190;
        case 60 -> key7 = 196;
        case 61 -> key7 = 25;
        case 62 -> key7 = 77;
        case 63 -> key7 = 208;
        case 64 -> key7 = 51;
        case 65 -> key7 = 23;
        case 66 -> key7 = 244;
        case 67 -> key7 = 85;
        case 68 -> key7 = 30;
        case 69 -> key7 = 28;
        case 70 -> key7 = 212;
        case 71 -> key7 = 135;
        case 72 -> key7 = 141;
        case 73 -> key7 = 172;
        case 74 -> key7 = 169;
        case 75 -> key7 = 58;
        case 76 -> key7 = 59;
        case 77 -> key7 = 94;
        case 78 -> key7 = 204;
        case 79 -> key7 = 49;
        case 80 -> key7 = 186;
        case 81 -> key7 = 120;
        case 82 -> key7 = 27;
        case 83 -> key7 = 139;
        case 84 -> key7 = 189;
        case 85 -> key7 = 109;
        case 86 -> key7 = 126;
        case 87 -> key7 = 100;
        case 88 -> key7 = 242;
        case 89 -> key7 = 57;
        case 90 -> key7 = 76;
        case 91 -> key7 = 41;
        case 92 -> key7 = 13;
        case 93 -> key7 = 74;
        case 94 -> key7 = 216;
        case 95 -> key7 = 54;
        case 96 -> key7 = 24;
        case 97 -> key7 = 69;
        case 98 -> key7 = 117;
        case 99 -> key7 = 218;
        case 100 -> key7 = 137;
        case 101 -> key7 = 104;
        case 102 -> key7 = 205;
        case 103 -> key7 = 155;
        case 104 -> key7 = 86;
        case 105 -> key7 = 247;
        case 106 -> key7 = 60;
        case 107 -> key7 = 197;
        case 108 -> key7 = 198;
        case 109 -> key7 = 108;
        case 110 -> key7 = 213;
        case 111 -> key7 = 140;
        case 112 -> key7 = 31;
        case 113 -> key7 = 228;
        case 114 -> key7 = 32;
        case 115 -> key7 = 211;
        case 116 -> key7 = 224;
        case 117 -> key7 = 151;
        case 118 -> key7 = 79;
        case 119 -> key7 = 148;
        case 120 -> key7 = 157;
        case 121 -> key7 = 214;
        case 122 -> key7 = 153;
        case 123 -> key7 = 96;
        case 124 -> key7 = 158;
        case 125 -> key7 = 150;
        case 126 -> key7 = 168;
        case 127 -> key7 = 111;
        case 128 -> key7 = 70;
        case 129 -> key7 = 180;
        case 130 -> key7 = 63;
        case 131 -> key7 = 133;
        case 132 -> key7 = 71;
        case 133 -> key7 = 72;
        case 134 -> key7 = 1;
        case 135 -> key7 = 90;
        case 136 -> key7 = 93;
        case 137 -> key7 = 250;
        case 138 -> key7 = 177;
        case 139 -> key7 = 194;
        case 140 -> key7 = 251;
        case 141 -> key7 = 220;
        case 142 -> key7 = 44;
        case 143 -> key7 = 35;
        case 144 -> key7 = 113;
        case 145 -> key7 = 185;
        case 146 -> key7 = 20;
        case 147 -> key7 = 254;
        case 148 -> key7 = 56;
        case 149 -> key7 = 237;
        case 150 -> key7 = 210;
        case 151 -> key7 = 36;
        case 152 -> key7 = 43;
        case 153 -> key7 = 174;
        case 154 -> key7 = 99;
        case 155 -> key7 = 26;
        case 156 -> key7 = 46;
        case 157 -> key7 = 231;
        case 158 -> key7 = 175;
        case 159 -> key7 = 87;
        case 160 -> key7 = 107;
        case 161 -> key7 = 171;
        case 162 -> key7 = 236;
        case 163 -> key7 = 14;
        case 164 -> key7 = 0;
        case 165 -> key7 = 160;
        case 166 -> key7 = 62;
        case 167 -> key7 = 16;
        case 168 -> key7 = 159;
        case 169 -> key7 = 232;
        case 170 -> key7 = 89;
        case 171 -> key7 = 222;
        case 172 -> key7 = 131;
        case 173 -> key7 = 223;
        case 174 -> key7 = 249;
        case 175 -> key7 = 132;
        case 176 -> key7 = 252;
        case 177 -> key7 = 116;
        case 178 -> key7 = 8;
        case 179 -> key7 = 239;
        case 180 -> key7 = 178;
        case 181 -> key7 = 10;
        case 182 -> key7 = 241;
        case 183 -> key7 = 229;
        case 184 -> key7 = 119;
        case 185 -> key7 = 130;
        case 186 -> key7 = 138;
        case 187 -> key7 = 95;
        case 188 -> key7 = 3;
        case 189 -> key7 = 124;
        case 190 -> key7 = 238;
        case 191 -> key7 = 29;
        case 192 -> key7 = 52;
        case 193 -> key7 = 82;
        case 194 -> key7 = 243;
        case 195 -> key7 = 34;
        case 196 -> key7 = 164;
        case 197 -> key7 = 88;
        case 198 -> key7 = 102;
        case 199 -> key7 = 47;
        case 200 -> key7 = 191;
        case 201 -> key7 = 127;
        case 202 -> key7 = 176;
        case 203 -> key7 = 80;
        case 204 -> key7 = 91;
        case 205 -> key7 = 38;
        case 206 -> key7 = 179;
        case 207 -> key7 = 182;
        case 208 -> key7 = 83;
        case 209 -> key7 = 217;
        case 210 -> key7 = 134;
        case 211 -> key7 = 181;
        case 212 -> key7 = 123;
        case 213 -> key7 = 65;
        case 214 -> key7 = 226;
        case 215 -> key7 = 129;
        case 216 -> key7 = 227;
        case 217 -> key7 = 7;
        case 218 -> key7 = 221;
        case 219 -> key7 = 67;
        case 220 -> key7 = 255;
        case 221 -> key7 = 40;
        case 222 -> key7 = 245;
        case 223 -> key7 = 2;
        case 224 -> key7 = 152;
        case 225 -> key7 = 199;
        case 226 -> key7 = 103;
        case 227 -> key7 = 173;
        case 228 -> key7 = 106;
        case 229 -> key7 = 115;
        case 230 -> key7 = 21;
        case 231 -> key7 = 188;
        case 232 -> key7 = 22;
        case 233 -> key7 = 233;
        case 234 -> key7 = 187;
        case 235 -> key7 = 78;
        case 236 -> key7 = 110;
        case 237 -> key7 = 114;
        case 238 -> key7 = 125;
        case 239 -> key7 = 53;
        case 240 -> key7 = 195;
        case 241 -> key7 = 9;
        case 242 -> key7 = 112;
        case 243 -> key7 = 161;
        case 244 -> key7 = 240;
        case 245 -> key7 = 209;
        case 246 -> key7 = 146;
        case 247 -> key7 = 4;
        case 248 -> key7 = 15;
        case 249 -> key7 = 55;
        case 250 -> key7 = 84;
        case 251 -> key7 = 230;
        case 252 -> key7 = 248;
        case 253 -> key7 = 206;
        case 254 -> key7 = 98;
        default -> key7 = 203;
      }

      int key5 = key7;
      int key6;
      // key6 is key2 ^ seed; its low byte minus the base, wrapped into 0 to 255, seeds the even
      // positions; for example, a low byte of 16 with base 167 gives -151 + 256 = 105.
      int key4 = ((key6 = key2 ^ seed) & 0xff) - key5;
      if (key4 < 0) {
        key4 += 256;
      }
      // The second byte of key6, minus the same base and wrapped the same way, seeds the odd
      // positions.
      int key3 = ((key6 & 0xffff) >>> 8) - key5;
      if (key3 < 0) {
        key3 += 256;
      }

      // Even and odd positions use separate running keys, and each key depends on the chars
      // already produced, so the output is decoded strictly from left to right.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ key4);
          // Rotates the 8-bit key right by 3 and XORs in the new char; for example, 105 rotates to
          // 45 before the XOR.
          key4 = ((key4 >>> 3 | key4 << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ key3);
          key3 = ((key3 >>> 3 | key3 << 5) ^ chars[i]) & 0xff;
        }
      }
      // Cached and interned; the decode is deterministic for the same index and keys, so later
      // calls return the stored string without decoding again.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Throws a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
