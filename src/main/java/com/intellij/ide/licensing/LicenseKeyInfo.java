/*
 * Holds the connection error raised when a license server answers a request, and adds an
 * activation code when one is recovered from that answer. fromResponse takes the server's title
 * and response, checks them, and blanks a whitespace-only message. It then calls a reflectively
 * resolved static method with a derived key and the response, and builds a LicenseKeyInfo if that
 * call returns a code, or a plain ConnectionError if it does not. rejectionReason returns the name
 * of a trial rejection reason for trial responses; for license responses it runs a check and
 * returns a table string only if that check passes. verifyLicense parses the response message and
 * reports a boolean, logging and returning false on any failure. Text constants come from a string
 * table that is filled once in the static block, then decrypted slot by slot in decode, so every
 * method that needs a message depends on that block having run.
 */
package com.intellij.ide.licensing;

import com.intellij.ide.licensing.ConnectionError;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.TrialRejectedReason;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are resolved reflectively from numeric keys; string constants are kept encrypted.
public final class LicenseKeyInfo extends ConnectionError {
  /**
   * Activation code passed to the constructor, which rejects null before the superclass is built,
   * so an instance never holds a null here.
   */
  private final @NotNull String activationCode;
  /**
   * Raw, still-encrypted table entries filled by the static block; decode reads an entry by slot
   * and leaves this array unchanged.
   */
  private static final String[] encodedStrings;
  /**
   * Per-slot cache of decrypted text, the same length as the raw table; a null slot means decode
   * has not yet processed that entry.
   */
  private static final String[] decodedStrings;

  // unpacks the encrypted string table
  static {
    // Thirteen entries are stored across both passes of the loop below; decode indexes this table
    // and its cache, so a slot outside 0–12 throws ArrayIndexOutOfBoundsException.
    String[] table = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // Length of the first chunk in the first pass; after each chunk, the length of the next chunk
    // is read from the character that follows it.
    char chunkLength = '\u001e';
    // Starts one before the text so the increment at the top of each chunk lands on the chunk's
    // first character, and later steps past each length character.
    int offset = -1;
    nextChunk: while (true) {
      // The XOR salt for the first pass; the second pass switches to 93 below, so the same bytes
      // decrypt differently in each pass.
      int salt = 33;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      // Stage -1 sends completed chunks to the default branch (the first pass); stage 0 marks the
      // second pass, whose end publishes the tables.
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int saltCopy = salt;
        int decoding;
        // A chunk of zero or one characters goes straight to the XOR step; longer chunks check for
        // completion first, so both kinds get every character transformed exactly once.
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int limitCopy = limit;
            char[] bufferAlias = buffer;
            int saltAlias = saltCopy;
            limit = limitCopy;
            // Completion test: once every character up to limit has been XORed, the buffer becomes
            // a finished table entry.
            if (limitCopy <= position) {
              // Interning makes equal decrypted entries share one String instance.
              String decoded = new String(buffer).intern();
              int limitAlias = limit;
              switch (currentStage) {
                case 0:
                  // Second pass: store the entry, then either read the next chunk length or, when
                  // the text is exhausted, publish both arrays and leave the loop entirely.
                  table[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  // The static final fields are assigned only here, at the end of the second pass;
                  // every method that decodes text relies on this having happened.
                  encodedStrings = table;
                  decodedStrings = new String[13];
                  break nextChunk;
                default:
                  // First pass: store the entry and restart the outer loop for the next chunk,
                  // which also resets the salt to 33 and the stage to -1.
                  table[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue nextChunk;
                  }
                  // The first pass is finished, so load the second packed text with a first chunk
                  // length of 17 and start its offset at -1, as before.
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = '\u0011';
                  offset = -1;
                  break;
              }
              // Reached only on the second-pass route, either while switching passes or between
              // second-pass chunks; it sets salt 93 and stage 0 and restarts the completion check
              // with the new chunk.
              salt = 93;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int saltValue = saltCopy;
          char[] target = buffer;
          int index = position;
          while (true) {
            char[] targetAlias = target;
            int targetIndex = index;
            int saltCurrent = saltValue;
            char ch = target[index];
            int mask;
            // The XOR mask repeats every seven characters, chosen by the character's position
            // within the chunk.
            switch (position % 7) {
              case 0:
                mask = 62;
                break;
              case 1:
                mask = 118;
                break;
              case 2:
                mask = 60;
                break;
              case 3:
                mask = 15;
                break;
              case 4:
                mask = 108;
                break;
              case 5:
                mask = 24;
                break;
              default:
                mask = 121;
                break;
            }
            // Each character is XORed with salt ^ mask; for example, position 0 in the first pass
            // uses 33 ^ 62 = 31, and position 8 uses mask 118 because 8 % 7 = 1.
            targetAlias[targetIndex] = (char) (ch ^ (saltCurrent ^ mask));
            position++;
            // Both salts are non-zero, so after each character control returns to the completion
            // check instead of looping here.
            if (saltCopy != 0) {
              decoding = 1;
              break;
            }
            saltValue = saltCopy;
            target = buffer;
            index = saltCopy;
          }
        }
      }
    }
  }

  /**
   * Rejects a null title and a null activation code before the superclass constructor runs, and
   * passes a key to the superclass that is rewritten by XOR with a fixed constant. Index 0 reports
   * a null title and index 1 a null activation code; both go through fail, which builds its
   * message from the string table and throws IllegalArgumentException. The detail argument is
   * passed on without a check here.
   */
  public LicenseKeyInfo(@NlsContexts.DetailedDescription @NotNull long key,
                        @NlsContexts.DetailedDescription @NotNull @Nullable String title,
                        @NlsContexts.DetailedDescription @Nullable @NotNull String detail,
                        @NotNull String activationCode) {
    long superKey = key ^ 0x5ee571c99649L;
    if (title == null) {
      fail(0);
    }
    if (activationCode == null) {
      fail(1);
    }
    super(superKey, title, detail);
    this.activationCode = activationCode;
  }

  /**
   * Reads the activation code through a field resolved from a fixed id and the caller's key. When
   * the key is positive and the value is null, it calls a resolved static method with the argument
   * 2; an exception thrown inside that method is unwrapped from InvocationTargetException and
   * rethrown as is. Otherwise the read value, which may be null for a non-positive key, is
   * returned. Every Throwable leaves through sneakyThrow, so checked exceptions pass out without
   * being declared.
   */
  public @NotNull String getActivationCode(long key) {
    try {
      try {
        String value = (String) ReflectionAccessor.field(8911257385978363493L, key).get(this);
        if (key > 0L && value == null) {
          Object[] args = ReflectionAccessor.args(2);
          Method method = ReflectionAccessor.method(8911332524717279887L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Produces display text by calling an instance method resolved from a fixed id and the key, on
   * this object, with one argument derived from the key by XOR. The result is cast to String and
   * may be null; any exception from the target is unwrapped and rethrown unchecked.
   */
  @NlsContexts.DetailedDescription
  @Nullable
  public String toDisplayText(long key) {
    try {
      Object[] args = ReflectionAccessor.args(key ^ 0x711cd1e7fb4fL);
      Method method = ReflectionAccessor.method(4892726760703890640L, key);
      try {
        return (String) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the error for a server answer from a split key: the high part shifted left by 8, with
   * keyTail as the lowest byte. The seed yields three keys by XOR with different constants, one
   * each for the reflective lookup, a LicenseKeyInfo and a plain ConnectionError. Which type is
   * returned depends only on whether the resolved static method returns a non-null string for the
   * response.
   */
  public static @NotNull ConnectionError fromResponse(@NlsContexts.DetailedDescription @NotNull long key,
                                                      @NotNull byte keyTail,
                                                      @NlsContexts.DetailedDescription @NotNull String serverTitle,
                                                      @NotNull AbstractResponse serverResponse) {
    try {
      // keyTail is widened, shifted to the top byte and shifted back unsigned, keeping only its
      // low 8 bits; for example key = 1 and keyTail = -1 give (1 << 8) | 0xFF = 0x1FF.
      long seed = key << 8 | (long) keyTail << 56 >>> 56;
      long reasonKey = seed ^ 0x69411fb2cc0L;
      long infoKey = seed ^ 0x734390f21e67L;
      long errorKey = seed ^ 0x2da6e13b882eL;
      // flags is used only as a null test below; when it is null, the response-null check and the
      // message blank check are skipped.
      String[] flags = FlowFlags.get();
      try {
        // A null title makes this call a resolved static method with the argument 3; control
        // continues here only if that call returns without throwing.
        if (serverTitle == null) {
          Object[] args = ReflectionAccessor.args(3);
          Method method = ReflectionAccessor.method(-6656273106683211132L, seed);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
      AbstractResponse checkedResponse;
      responseChecked: {
        responsePresent: {
          IllegalArgumentException e;
          try {
            checkedResponse = serverResponse;
            // A negative keyTail or null flags skips the null test on the response, so a later
            // call on a null response would throw NullPointerException.
            if (keyTail < 0 || flags == null) {
              break responseChecked;
            }
            if (checkedResponse != null) {
              break responsePresent;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw propagate(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw propagate(e);
            }
          }
          try {
            // Response-null route: calls the same resolved static method with argument 4, then
            // continues with the response as given if the call returns.
            Object[] args = ReflectionAccessor.args(4);
            Method method = ReflectionAccessor.method(-6656273106683211132L, seed);
            try {
              method.invoke(null, args);
              break responsePresent;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw propagate(e);
        }
        checkedResponse = serverResponse;
      }
      String message;
      messageResolved: {
        messageBlank: {
          IllegalArgumentException e;
          try {
            // The message becomes the detail text; a null, empty or whitespace-only message
            // becomes null, and otherwise the response's message is read again and used as
            // returned.
            message = checkedResponse.getMessage();
            if (flags == null) {
              break messageResolved;
            }
            if (StringUtil.isEmptyOrSpaces(message)) {
              break messageBlank;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw propagate(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw propagate(e);
            }
          }
          try {
            message = serverResponse.getMessage();
            break messageResolved;
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw propagate(e);
        }
        message = null;
      }
      String detail = message;
      // The resolved static method receives the reason key and the original response; its String
      // result, if non-null, becomes the activation code of the returned LicenseKeyInfo.
      Object[] args = ReflectionAccessor.args(reasonKey, serverResponse);
      Method method = ReflectionAccessor.method(-6656067619648695202L, seed);
      String activationCode;
      try {
        activationCode = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        if (activationCode != null) {
          return new LicenseKeyInfo(infoKey, serverTitle, detail, activationCode);
        }
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
      // No code came back, so the result is a plain ConnectionError with the same title and detail
      // but the error key.
      return new ConnectionError(errorKey, serverTitle, detail);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Classifies a server response. A trial response yields the name of its rejection reason, or
   * null when it has none. A license response is passed to a resolved static check together with a
   * key derived by XOR; the method returns a table string if the check passes and null if it
   * fails. Any other response type yields null. A null response first triggers a resolved static
   * call with argument 5. The branch comments below describe the route taken with a positive key
   * and non-null flags.
   */
  private static @Nullable String rejectionReason(@NotNull long key, @NotNull AbstractResponse serverResponse) {
    try {
      long verifyKey = key ^ 0x4a19229ae27aL;
      String[] flags = FlowFlags.get();
      AbstractResponse checkedResponse;
      responseChecked: {
        responsePresent: {
          IllegalArgumentException e;
          try {
            checkedResponse = serverResponse;
            if (flags == null) {
              break responseChecked;
            }
            if (checkedResponse != null) {
              break responsePresent;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw propagate(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw propagate(e);
            }
          }
          try {
            Object[] args = ReflectionAccessor.args(5);
            Method method = ReflectionAccessor.method(-8115437651025035708L, key);
            try {
              method.invoke(null, args);
              break responsePresent;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw propagate(e);
        }
        checkedResponse = serverResponse;
      }
      int matched;
      resolved: {
        IllegalArgumentException e;
        IllegalArgumentException e1;
        failed: {
          String[] flagsCopy;
          keyChecked: {
            trialSkipped: {
              notTrial: {
                try {
                  // matched holds 1 or 0 and is reused below: first for "is a trial response",
                  // then for "is a license response", and finally for the check's boolean result.
                  matched = checkedResponse instanceof ObtainTrialResponse ? 1 : 0;
                  flagsCopy = flags;
                  // A negative key jumps straight to the flag and match tests below, without the
                  // trial-reason lookup.
                  if (key < 0L) {
                    break keyChecked;
                  }
                  if (flagsCopy == null) {
                    break trialSkipped;
                  }
                  if (matched == 0) {
                    break notTrial;
                  }
                } catch (IllegalArgumentException e2) {
                  throw propagate(e2);
                }
                // Trial route: a no-argument method resolved from the key is called on the trial
                // response and must return a TrialRejectedReason.
                ObtainTrialResponse trialResponse = (ObtainTrialResponse) serverResponse;
                Object[] noArgs = ReflectionAccessor.noArgs();
                Method method = ReflectionAccessor.method(-8115343742453860587L, key);
                TrialRejectedReason reason;
                try {
                  reason = (TrialRejectedReason) method.invoke(trialResponse, noArgs);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
                TrialRejectedReason checkedReason;
                try {
                  checkedReason = reason;
                  // A missing rejection reason means there is nothing to report, so null is
                  // returned; otherwise the reason's enum constant name is the result.
                  if (flags != null) {
                    if (checkedReason == null) {
                      return null;
                    }
                    checkedReason = reason;
                  }
                } catch (IllegalArgumentException e2) {
                  throw propagate(e2);
                }
                return checkedReason.name();
              }
              // Not a trial, so matched now records whether the response is a license response.
              matched = serverResponse instanceof ObtainLicenseResponse ? 1 : 0;
            }
            try {
              // A non-positive key skips the check and goes straight to the final step with
              // matched as it stands.
              if (key <= 0L) {
                break resolved;
              }
              flagsCopy = flags;
            } catch (IllegalArgumentException e2) {
              e = e2;
              break failed;
            }
          }
          try {
            if (flagsCopy == null) {
              break resolved;
            }
            // A response that is neither a trial nor a license response gives null here.
            if (matched == 0) {
              return null;
            }
          } catch (IllegalArgumentException e2) {
            e = e2;
            break failed;
          }
          try {
            // License route: the check receives the response cast to ObtainLicenseResponse and
            // verifyKey, and its Boolean result is turned into 1 or 0.
            Object[] args = ReflectionAccessor.args((ObtainLicenseResponse) serverResponse, verifyKey);
            Method method = ReflectionAccessor.method(-8115073620856515979L, key);
            try {
              matched = ((Boolean) method.invoke(null, args)).booleanValue() ? 1 : 0;
              break resolved;
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
          } catch (IllegalArgumentException e2) {
            e1 = e2;
            throw propagate(e1);
          }
        }
        try {
          throw propagate(e);
        } catch (IllegalArgumentException e2) {
          e1 = e2;
        }
        throw propagate(e1);
      }
      try {
        // With a positive key, a failed check gives null; a passed check replaces matched with a
        // fixed table id, so the decoded string returned is the same for every passing response.
        if (key > 0L) {
          if (matched == 0) {
            return null;
          }
          matched = -1756600140 - -(char) -133;
        }
        return decode(matched, 1756600140 - (char) -7123, (int) key);
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runs a three-step reflective chain over the response message: a static call on a decoded
   * string returns an object, a one-argument method on that object is called with the message, and
   * a no-argument method on the parsed result returns a Boolean. Any Throwable in the chain,
   * including a NullPointerException from unboxing a null Boolean, is logged through a Logger read
   * from a resolved static field, and false is returned. Only a failure while logging reaches
   * sneakyThrow.
   */
  private static boolean verifyLicense(ObtainLicenseResponse response, long key) {
    try {
      try {
        Object[] args = ReflectionAccessor.args(decode(-1244116440 + -(char) -16428, -1244116440 - 27125,
                                                       (int) key));
        Method method = ReflectionAccessor.method(7860434437074478049L, key);
        Object instance;
        try {
          instance = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] messageArgs = ReflectionAccessor.args(response.getMessage());
        Method parseMethod = ReflectionAccessor.method(7527064023102427773L, key);
        Object parsed;
        try {
          parsed = parseMethod.invoke(instance, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] noArgs = ReflectionAccessor.noArgs();
        Method checkMethod = ReflectionAccessor.method(7527160271267044965L, key);
        try {
          return (Boolean) checkMethod.invoke(parsed, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable e) {
        ((Logger) ReflectionAccessor.field(7510758548633481922L, key).get(null)).error(e);
        return false;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds and throws the exception for a numbered failure. With non-null flags, index 2 uses its
   * own format and two arguments and throws IllegalStateException. Every other index uses the
   * shared format and three arguments and throws IllegalArgumentException. All format strings and
   * arguments come from decode with a fixed key, so the message text lives only in the string
   * table.
   */
  private static void fail(int index) {
    long key = 95092954721611L;
    String[] flags = FlowFlags.get();
    String format;
    formatChosen: {
      try {
        // Format choice: index 2 falls through to the second format below; all other indexes use
        // the first and skip it.
        switch (index) {
          case 2:
            break;
          default:
            format = decode(1916243400 - (char) -214, -1916243400 - -(char) -7251, (int) key);
            break formatChosen;
        }
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
      format = decode(1916243400 - (char) -215, 1916243400 - (char) -9082, (int) key);
    }
    int argCount;
    sizeChosen: {
      IllegalArgumentException e;
      try {
        // With non-null flags, index 2 needs two format arguments and every other index needs
        // three.
        argCount = index;
        if (flags == null) {
          break sizeChosen;
        }
        switch (argCount) {
          case 2:
            argCount = 2;
            break sizeChosen;
          default:
            break;
        }
      } catch (IllegalArgumentException e1) {
        try {
          throw propagate(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw propagate(e);
        }
      }
      try {
        argCount = 3;
        break sizeChosen;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw propagate(e);
    }
    Object[] formatArgs;
    firstArgSet: {
      IllegalArgumentException e;
      caseFour: {
        IllegalArgumentException e1;
        failedLate: {
          caseTwo: {
            IllegalArgumentException e2;
            failedMid: {
              caseOne: {
                IllegalArgumentException e3;
                failedEarly: {
                  try {
                    formatArgs = new Object[argCount];
                    if (flags == null) {
                      break firstArgSet;
                    }
                    // First argument: index 1 and index 2 each get their own entry, 4 and 5 share
                    // one, and 0, 3 and any other index share the default entry.
                    switch (index) {
                      case 1:
                        break caseOne;
                      case 2:
                        break caseTwo;
                      case 4:
                      case 5:
                        break caseFour;
                      default:
                        break;
                    }
                  } catch (IllegalArgumentException e4) {
                    try {
                      throw propagate(e4);
                    } catch (IllegalArgumentException e5) {
                      e3 = e5;
                      break failedEarly;
                    }
                  }
                  // Default first argument, used for indexes 0 and 3.
                  try {
                    try {
                      formatArgs[0] = decode(1916243400 - (char) -208, -1916243400 - -(char) -22267, (int) key);
                      if (flags == null) {
                        break caseOne;
                      }
                      break firstArgSet;
                    } catch (IllegalArgumentException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalArgumentException e4) {
                    e2 = e4;
                    break failedMid;
                  }
                }
                try {
                  throw propagate(e3);
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break failedMid;
                }
              }
              try {
                try {
                  // First argument for index 1.
                  formatArgs[0] = decode(1916243400 - (char) -209, -1916112330 + -(char) -2087, (int) key);
                  if (flags == null) {
                    break caseTwo;
                  }
                  break firstArgSet;
                } catch (IllegalArgumentException e3) {
                  e2 = e3;
                }
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                break failedLate;
              }
            }
            try {
              throw propagate(e2);
            } catch (IllegalArgumentException e3) {
              e1 = e3;
              break failedLate;
            }
          }
          try {
            try {
              // First argument for index 2.
              formatArgs[0] = decode(1916243400 - (char) -210, 1916112330 + (char) -1452, (int) key);
              if (flags == null) {
                break caseFour;
              }
              break firstArgSet;
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw propagate(e);
          }
        }
        try {
          throw propagate(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw propagate(e);
        }
      }
      try {
        // First argument shared by indexes 4 and 5.
        formatArgs[0] = decode(1916243400 - (char) -211, -1916243400 - -(char) -9368, (int) key);
        break firstArgSet;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw propagate(e);
    }
    secondArgSet: {
      IllegalArgumentException e;
      try {
        // Second argument: index 2 uses its own entry below, and all other indexes share this one.
        switch (index) {
          case 2:
            break;
          default:
            formatArgs[1] = decode(1916243400 - (char) -204, 1916243400 - (char) -27696, (int) key);
            if (flags == null) {
              break;
            }
            break secondArgSet;
        }
      } catch (IllegalArgumentException e1) {
        try {
          throw propagate(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw propagate(e);
        }
      }
      try {
        formatArgs[1] = decode(1916243400 - (char) -205, 1916243400 - (char) -9116, (int) key);
        break secondArgSet;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw propagate(e);
    }
    thirdArgSet: {
      IllegalArgumentException e;
      caseFive: {
        IllegalArgumentException e1;
        failedLate: {
          caseThree: {
            IllegalArgumentException e2;
            failedEarly: {
              try {
                // Third argument: index 2 gets none, which matches its two-slot array; 3 and 4
                // share one entry, 5 has its own, and 0, 1 and any other index use the default.
                switch (index) {
                  case 2:
                    break;
                  case 3:
                  case 4:
                    break caseThree;
                  case 5:
                    break caseFive;
                  default:
                    formatArgs[2] = decode(1916243400 - (char) -206, -1916243400 - -(char) -675, (int) key);
                    if (flags == null) {
                      break;
                    }
                    break thirdArgSet;
                }
              } catch (IllegalArgumentException e3) {
                try {
                  throw propagate(e3);
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break failedEarly;
                }
              }
              try {
                try {
                  if (flags == null) {
                    break caseThree;
                  }
                  break thirdArgSet;
                } catch (IllegalArgumentException e3) {
                  e2 = e3;
                }
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                break failedLate;
              }
            }
            try {
              throw propagate(e2);
            } catch (IllegalArgumentException e3) {
              e1 = e3;
              break failedLate;
            }
          }
          try {
            try {
              // Third argument shared by indexes 3 and 4.
              formatArgs[2] = decode(1916243400 - (char) -207, -1916243400 - -(char) -8364, (int) key);
              if (flags == null) {
                break caseFive;
              }
              break thirdArgSet;
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw propagate(e);
          }
        }
        try {
          throw propagate(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw propagate(e);
        }
      }
      try {
        // Third argument for index 5.
        formatArgs[2] = decode(1916243400 - (char) -200, 1916243400 - (char) -11297, (int) key);
        break thirdArgSet;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw propagate(e);
    }
    RuntimeException exception;
    exceptionChosen: {
      String message;
      try {
        // String.format fills the decoded format from the chosen arguments; only then is the
        // exception type chosen, so both types carry a message built the same way.
        message = String.format(format, formatArgs);
        switch (index) {
          case 2:
            break;
          default:
            exception = new IllegalArgumentException(message);
            break exceptionChosen;
        }
      } catch (IllegalArgumentException e1) {
        throw propagate(e1);
      }
      exception = new IllegalStateException(message);
    }
    throw exception;
  }

  /**
   * Returns its argument unchanged, so callers can write throw propagate(e) and rethrow the very
   * same exception object.
   */
  private static IllegalArgumentException propagate(IllegalArgumentException e) {
    return e;
  }

  // decrypts an entry of the string table on first use and caches it
  private static String decode(int id, int salt, int key) {
    // The slot comes from XOR of the id, the key and a fixed constant, keeping the low 16 bits;
    // only results from 0 to 12 fit the tables.
    int slot = (id ^ key ^ 0xffffe3d7) & 0xffff;
    // Each slot is decrypted at most once per cache fill; later calls return the cached interned
    // string without decoding again.
    if (decodedStrings[slot] == null) {
      char[] chars = LicenseKeyInfo.encodedStrings[slot].toCharArray();
      int tableShift;
      // The low byte of the still-encrypted first character picks a shift from a 256-entry table,
      // and the same shift feeds both running keys below.
      switch (chars[0] & 0xff) {
        case 0:
          tableShift = 121;
          break;
        case 1:
          tableShift = 43;
          break;
        case 2:
          tableShift = 113;
          break;
        case 3:
          tableShift = 199;
          break;
        case 4:
          tableShift = 253;
          break;
        case 5:
          tableShift = 204;
          break;
        case 6:
          tableShift = 123;
          break;
        case 7:
          tableShift = 63;
          break;
        case 8:
          tableShift = 252;
          break;
        case 9:
          tableShift = 122;
          break;
        case 10:
          tableShift = 91;
          break;
        case 11:
          tableShift = 66;
          break;
        case 12:
          tableShift = 47;
          break;
        case 13:
          tableShift = 148;
          break;
        case 14:
          tableShift = 225;
          break;
        case 15:
          tableShift = 31;
          break;
        case 16:
          tableShift = 180;
          break;
        case 17:
          tableShift = 25;
          break;
        case 18:
          tableShift = 4;
          break;
        case 19:
          tableShift = 254;
          break;
        case 20:
          tableShift = 222;
          break;
        case 21:
          tableShift = 181;
          break;
        case 22:
          tableShift = 218;
          break;
        case 23:
          tableShift = 50;
          break;
        case 24:
          tableShift = 37;
          break;
        case 25:
          tableShift = 52;
          break;
        case 26:
          tableShift = 245;
          break;
        case 27:
          tableShift = 78;
          break;
        case 28:
          tableShift = 133;
          break;
        case 29:
          tableShift = 98;
          break;
        case 30:
          tableShift = 248;
          break;
        case 31:
          tableShift = 142;
          break;
        case 32:
          tableShift = 85;
          break;
        case 33:
          tableShift = 126;
          break;
        case 34:
          tableShift = 205;
          break;
        case 35:
          tableShift = 9;
          break;
        case 36:
          tableShift = 102;
          break;
        case 37:
          tableShift = 234;
          break;
        case 38:
          tableShift = 131;
          break;
        case 39:
          tableShift = 103;
          break;
        case 40:
          tableShift = 145;
          break;
        case 41:
          tableShift = 16;
          break;
        case 42:
          tableShift = 68;
          break;
        case 43:
          tableShift = 73;
          break;
        case 44:
          tableShift = 19;
          break;
        case 45:
          tableShift = 128;
          break;
        case 46:
          tableShift = 183;
          break;
        case 47:
          tableShift = 107;
          break;
        case 48:
          tableShift = 97;
          break;
        case 49:
          tableShift = 255;
          break;
        case 50:
          tableShift = 79;
          break;
        case 51:
          tableShift = 69;
          break;
        case 52:
          tableShift = 75;
          break;
        case 53:
          tableShift = 22;
          break;
        case 54:
          tableShift = 108;
          break;
        case 55:
          tableShift = 117;
          break;
        case 56:
          tableShift = 2;
          break;
        case 57:
          tableShift = 141;
          break;
        case 58:
          tableShift = 20;
          break;
        case 59:
          tableShift = 100;
          break;
        case 60:
          tableShift = 232;
          break;
        case 61:
          tableShift = 70;
          break;
        case 62:
          tableShift = 163;
          break;
        case 63:
          tableShift = 3;
          break;
        case 64:
          tableShift = 105;
          break;
        case 65:
          tableShift = 220;
          break;
        case 66:
          tableShift = 65;
          break;
        case 67:
          tableShift = 94;
          break;
        case 68:
          tableShift = 12;
          break;
        case 69:
          tableShift = 215;
          break;
        case 70:
          tableShift = 167;
          break;
        case 71:
          tableShift = 244;
          break;
        case 72:
          tableShift = 110;
          break;
        case 73:
          tableShift = 72;
          break;
        case 74:
          tableShift = 40;
          break;
        case 75:
          tableShift = 33;
          break;
        case 76:
          tableShift = 138;
          break;
        case 77:
          tableShift = 87;
          break;
        case 78:
          tableShift = 120;
          break;
        case 79:
          tableShift = 35;
          break;
        case 80:
          tableShift = 171;
          break;
        case 81:
          tableShift = 0;
          break;
        case 82:
          tableShift = 30;
          break;
        case 83:
          tableShift = 159;
          break;
        case 84:
          tableShift = 39;
          break;
        case 85:
          tableShift = 169;
          break;
        case 86:
          tableShift = 11;
          break;
        case 87:
          tableShift = 154;
          break;
        case 88:
          tableShift = 251;
          break;
        case 89:
          tableShift = 8;
          break;
        case 90:
          tableShift = 115;
          break;
        case 91:
          tableShift = 114;
          break;
        case 92:
          tableShift = 189;
          break;
        case 93:
          tableShift = 239;
          break;
        case 94:
          tableShift = 124;
          break;
        case 95:
          tableShift = 95;
          break;
        case 96:
          tableShift = 139;
          break;
        case 97:
          tableShift = 77;
          break;
        case 98:
          tableShift = 106;
          break;
        case 99:
          tableShift = 224;
          break;
        case 100:
          tableShift = 53;
          break;
        case 101:
          tableShift = 135;
          break;
        case 102:
          tableShift = 168;
          break;
        case 103:
          tableShift = 201;
          break;
        case 104:
          tableShift = 7;
          break;
        case 105:
          tableShift = 217;
          break;
        case 106:
          tableShift = 229;
          break;
        case 107:
          tableShift = 161;
          break;
        case 108:
          tableShift = 191;
          break;
        case 109:
          tableShift = 90;
          break;
        case 110:
          tableShift = 140;
          break;
        case 111:
          tableShift = 174;
          break;
        case 112:
          tableShift = 230;
          break;
        case 113:
          tableShift = 208;
          break;
        case 114:
          tableShift = 152;
          break;
        case 115:
          tableShift = 223;
          break;
        case 116:
          tableShift = 56;
          break;
        case 117:
          tableShift = 177;
          break;
        case 118:
          tableShift = 175;
          break;
        case 119:
          tableShift = 246;
          break;
        case 120:
          tableShift = 13;
          break;
        case 121:
          tableShift = 226;
          break;
        case 122:
          tableShift = 61;
          break;
        case 123:
          tableShift = 118;
          break;
        case 124:
          tableShift = 6;
          break;
        case 125:
          tableShift = 64;
          break;
        case 126:
          tableShift = 18;
          break;
        case 127:
          tableShift = 206;
          break;
        case 128:
          tableShift = 76;
          break;
        case 129:
          tableShift = 203;
          break;
        case 130:
          tableShift = 188;
          break;
        case 131:
          tableShift = 57;
          break;
        case 132:
          tableShift = 149;
          break;
        case 133:
          tableShift = 242;
          break;
        case 134:
          tableShift = 67;
          break;
        case 135:
          tableShift = 132;
          break;
        case 136:
          tableShift = 38;
          break;
        case 137:
          tableShift = 28;
          break;
        case 138:
          tableShift = 158;
          break;
        case 139:
          tableShift = 216;
          break;
        case 140:
          tableShift = 213;
          break;
        case 141:
          tableShift = 173;
          break;
        case 142:
          tableShift = 86;
          break;
        case 143:
          tableShift = 59;
          break;
        case 144:
          tableShift = 143;
          break;
        case 145:
          tableShift = 41;
          break;
        case 146:
          tableShift = 51;
          break;
        case 147:
          tableShift = 195;
          break;
        case 148:
          tableShift = 214;
          break;
        case 149:
          tableShift = 127;
          break;
        case 150:
          tableShift = 42;
          break;
        case 151:
          tableShift = 82;
          break;
        case 152:
          tableShift = 219;
          break;
        case 153:
          tableShift = 192;
          break;
        case 154:
          tableShift = 26;
          break;
        case 155:
          tableShift = 71;
          break;
        case 156:
          tableShift = 17;
          break;
        case 157:
          tableShift = 45;
          break;
        case 158:
          tableShift = 193;
          break;
        case 159:
          tableShift = 24;
          break;
        case 160:
          tableShift = 170;
          break;
        case 161:
          tableShift = 196;
          break;
        case 162:
          tableShift = 250;
          break;
        case 163:
          tableShift = 160;
          break;
        case 164:
          tableShift = 32;
          break;
        case 165:
          tableShift = 99;
          break;
        case 166:
          tableShift = 166;
          break;
        case 167:
          tableShift = 134;
          break;
        case 168:
          tableShift = 60;
          break;
        case 169:
          tableShift = 231;
          break;
        case 170:
          tableShift = 29;
          break;
        case 171:
          tableShift = 10;
          break;
        case 172:
          tableShift = 146;
          break;
        case 173:
          tableShift = 176;
          break;
        case 174:
          tableShift = 241;
          break;
        case 175:
          tableShift = 178;
          break;
        case 176:
          tableShift = 211;
          break;
        case 177:
          tableShift = 96;
          break;
        case 178:
          tableShift = 182;
          break;
        case 179:
          tableShift = 207;
          break;
        case 180:
          tableShift = 21;
          break;
        case 181:
          tableShift = 228;
          break;
        case 182:
          tableShift = 129;
          break;
        case 183:
          tableShift = 156;
          break;
        case 184:
          tableShift = 184;
          break;
        case 185:
          tableShift = 210;
          break;
        case 186:
          tableShift = 130;
          break;
        case 187:
          tableShift = 202;
          break;
        case 188:
          tableShift = 240;
          break;
        case 189:
          tableShift = 221;
          break;
        case 190:
          tableShift = 150;
          break;
        case 191:
          tableShift = 237;
          break;
        case 192:
          tableShift = 104;
          break;
        case 193:
          tableShift = 157;
          break;
        case 194:
          tableShift = 14;
          break;
        case 195:
          tableShift = 153;
          break;
        case 196:
          tableShift = 80;
          break;
        case 197:
          tableShift = 190;
          break;
        case 198:
          tableShift = 162;
          break;
        case 199:
          tableShift = 84;
          break;
        case 200:
          tableShift = 165;
          break;
        case 201:
          tableShift = 238;
          break;
        case 202:
          tableShift = 27;
          break;
        case 203:
          tableShift = 136;
          break;
        case 204:
          tableShift = 15;
          break;
        case 205:
          tableShift = 137;
          break;
        case 206:
          tableShift = 1;
          break;
        case 207:
          tableShift = 125;
          break;
        case 208:
          tableShift = 46;
          break;
        case 209:
          tableShift = 186;
          break;
        case 210:
          tableShift = 58;
          break;
        case 211:
          tableShift = 243;
          break;
        case 212:
          tableShift = 198;
          break;
        case 213:
          tableShift = 83;
          break;
        case 214:
          tableShift = 34;
          break;
        case 215:
          tableShift = 200;
          break;
        case 216:
          tableShift = 5;
          break;
        case 217:
          tableShift = 235;
          break;
        case 218:
          tableShift = 194;
          break;
        case 219:
          tableShift = 111;
          break;
        case 220:
          tableShift = 93;
          break;
        case 221:
          tableShift = 151;
          break;
        case 222:
          tableShift = 101;
          break;
        case 223:
          tableShift = 116;
          break;
        case 224:
          tableShift = 88;
          break;
        case 225:
          tableShift = 212;
          break;
        case 226:
          tableShift = 119;
          break;
        case 227:
          tableShift = 144;
          break;
        case 228:
          tableShift = 48;
          break;
        case 229:
          tableShift = 164;
          break;
        case 230:
          tableShift = 155;
          break;
        case 231:
          tableShift = 249;
          break;
        case 232:
          tableShift = 44;
          break;
        case 233:
          tableShift = 55;
          break;
        case 234:
          tableShift = 233;
          break;
        case 235:
          tableShift = 36;
          break;
        case 236:
          tableShift = 172;
          break;
        case 237:
          tableShift = 23;
          break;
        case 238:
          tableShift = 185;
          break;
        case 239:
          tableShift = 92;
          break;
        case 240:
          tableShift = 236;
          break;
        case 241:
          tableShift = 179;
          break;
        case 242:
          tableShift = 227;
          break;
        case 243:
          tableShift = 54;
          break;
        case 244:
          tableShift = 209;
          break;
        case 245:
          tableShift = 187;
          break;
        case 246:
          tableShift = 109;
          break;
        case 247:
          tableShift = 74;
          break;
        case 248:
          tableShift = 147;
          break;
        case 249:
          tableShift = 81;
          break;
        case 250:
          tableShift = 197;
          break;
        case 251:
          tableShift = 89;
          break;
        case 252:
          tableShift = 112;
          break;
        case 253:
          tableShift = 62;
          break;
        case 254:
          tableShift = 49;
          break;
        default:
          tableShift = 247;
          break;
      }
      int shift = tableShift;
      int mixed;
      // The even-position key is the low byte of salt ^ key minus the shift, wrapped into 0–255;
      // for example, a low byte of 16 with shift 180 gives 16 - 180 + 256 = 92.
      int evenKey = ((mixed = salt ^ key) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd-position key uses the second byte of salt ^ key, wrapped into 0–255 the same way,
      // so the two key streams start from different bytes.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions each XOR with their own running key, and the two streams never mix.
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        int position = index;
        char ch = chars[position];
        if (parity == 0) {
          chars[position] = (char) (ch ^ evenKey);
          // After each character, its running key is rotated right by 3 within 8 bits and XORed
          // with the just-decrypted character, then masked to a byte; so each output depends on
          // every earlier character of the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[position] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // Interning stores one canonical instance per distinct text, and callers get that same
      // instance on later calls.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Casts to the type variable, which is erased at runtime, so any Throwable, including a checked
   * one, is thrown without being declared. The RuntimeException return type exists only so callers
   * can write throw sneakyThrow(t), which satisfies the compiler's flow analysis; the method never
   * returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
