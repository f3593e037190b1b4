/*
 * Defines a project session for license checks whose behaviour is driven by reflective calls.
 * Targets are resolved through ReflectionAccessor from constant ids mixed with a long key. The
 * constructor and matchesFilter run reflective boolean checks on the description to fill two flags
 * and to choose what description reaches the superclass. onStartupComplete fetches an attachment,
 * derives a status from it and asks that status whether to continue. If the answer is no, it
 * schedules runOnEdt on the application instead of running the superclass handling. Constant
 * strings come from a table built once in the static initializer and are decoded lazily and cached
 * by decodeString2.
 */
package com.intellij.ide.licensing;

import com.intellij.entitlement.state.AttachmentInfo;
import com.intellij.ide.licensing.ActionEvent2;
import com.intellij.ide.licensing.Attachment;
import com.intellij.ide.licensing.Detail;
import com.intellij.ide.consent.Descriptor;
import com.intellij.ide.consent.FeedbackMode;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.NlsContexts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import org.jetbrains.annotations.NotNull;

final class LicenseSubmission extends ProjectSession {
  /**
   * Set once in the constructor from a reflective check on the description; the shown code never
   * reads it again.
   */
  private final boolean restricted;
  /**
   * Set once in the constructor from a second reflective check, whose arguments are the
   * description and a key-derived value, in that order.
   */
  private final boolean forced;

  /**
   * Holds the same task that the constructor also passes to the superclass.
   */
  final LicenseCheckTask owner;

  /**
   * Filled by the static initializer with seven interned entries; decodeString2 reads it by index
   * and never writes it.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache matching encryptedStrings slot for slot; a null slot means that entry has not been
   * decoded yet.
   */
  private static final String[] decodedStrings2;

  // Unpacks the encoded string table: two packed parts, each a run of length-prefixed chunks
  static {
    // Each chunk yields one table entry, so the two parts together must hold exactly seven chunks
    // or the writes to table overflow or leave slots null.
    String[] table = new String[7];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // The first chunk's length is this char's numeric value, 41; each later length is read from
    // the char just after the previous chunk.
    char chunkLength = ')';
    // Starts at -1 because the loop increments before reading, so the first chunk begins at 0;
    // later increments skip the length char itself.
    int offset = -1;
    int seed = 18;
    boolean secondPart = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles through seven values by position, and each char is XORed with seed ^
        // mask; for example position 9 gives 9 % 7 = 2, mask 110, and with seed 18 the XOR value
        // is 18 ^ 110 = 124.
        switch (index % 7) {
          case 0:
            mask = 86;
            break;
          case 1:
            mask = 48;
            break;
          case 2:
            mask = 110;
            break;
          case 3:
            mask = 77;
            break;
          case 4:
            mask = 51;
            break;
          case 5:
            mask = 82;
            break;
          default:
            mask = 64;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets equal decoded entries share one String instance.
      table[count++] = new String(chars).intern();
      // Moves offset onto the length char of the next chunk; if it still lies inside the packed
      // part, that char becomes the next chunk length and the loop continues within the same part.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // Once the second part is exhausted the table is complete and the loop ends; the second part
      // is never reloaded.
      if (secondPart) {
        break;
      }
      secondPart = true;
      // The second part uses its own starting chunk length (22) and seed 27, so at position 0 the
      // XOR value becomes 27 ^ 86 = 77 instead of 18 ^ 86.
      packed = "";
      packedLength = ""
          .length();
      chunkLength = '\u0016';
      offset = -1;
      seed = 27;
    }
    encryptedStrings = table;
    decodedStrings2 = new String[7];
  }

  LicenseSubmission(LicenseCheckTask owner, String name, ActionEvent2 event, @NotNull Descriptor descriptor, @NotNull FeedbackMode mode, Detail detail, @NlsContexts.DetailedDescription String description, long key) {
    // The description reaches the superclass only when matchesFilter returns false; otherwise null
    // is passed. The long arguments are the caller's key XORed with fixed constants, so callers
    // must pass the key these lookups expect.
    super(owner, name, (key ^ 0x1814018cf368L), event, descriptor, mode, detail, matchesFilter((key ^ 0x410146eb8e2dL), description) ? null : description);
    
    this.owner = owner;
    // Both flags are computed by reflective static calls (a null target) whose Boolean result is
    // unboxed, so a null result would throw during unboxing.
    try {
      Object[] restrictedArguments = ReflectionAccessor.packArgs((key ^ 0x642fe774b2b0L), description);
      Method restrictedCheck = ReflectionAccessor.lookupMethod(-120062577847178045L, key);
      restricted = (Boolean) restrictedCheck.invoke(null, restrictedArguments);
      Object[] forcedArguments = ReflectionAccessor.packArgs(description, (key ^ 0x7ed0398229f5L));
      Method forcedCheck = ReflectionAccessor.lookupMethod(-120130206804570868L, key);
      forced = (Boolean) forcedCheck.invoke(null, forcedArguments);
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Runs a first reflective check on text and returns true as soon as it matches. The second check
   * only runs when Settings.flags() is non-null and the first did not match, and its result
   * becomes the answer.
   */
  static private boolean matchesFilter(long key, String text) {
    try {
      // Read before the first check, but it only decides whether the second check is attempted.
      String[] flags = Settings.flags();
      Object[] firstArguments = ReflectionAccessor.packArgs((key ^ 0x252ea19f3c9dL), text);
      Method firstCheck = ReflectionAccessor.lookupMethod(8104283303872455406L, key);
      boolean matched = (Boolean) firstCheck.invoke(null, firstArguments);
      if (flags == null || matched) {
        return matched;
      }
      // The argument order is reversed here compared with the first check: text first, then the
      // key-derived value.
      Object[] secondArguments = ReflectionAccessor.packArgs(text, (key ^ 0x3fd17f69a7d8L));
      Method secondCheck = ReflectionAccessor.lookupMethod(8104358611426542369L, key);
      return (Boolean) secondCheck.invoke(null, secondArguments);
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns the Boolean of one static reflective check, given a decoded table string and text; the
   * low 32 bits of key select and unlock that string.
   */
  static private boolean isEnabledFor(long key, String text) {
    try {
      // The two int expressions are folded at compile time into the id and mask for decodeString2;
      // the key cast to int supplies the varying part of the table index.
      Object[] arguments = ReflectionAccessor.packArgs(decodeString2(-1144896450 - -426, -1144896450 - 13817, (int) key), text);
      Method check = ReflectionAccessor.lookupMethod(5739999499329043137L, key);
      return (Boolean) check.invoke(null, arguments);
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Same shape as isEnabledFor, with a different table entry and check method, and with text and
   * key in the opposite parameter order.
   */
  static private boolean matchesName(String text, long key) {
    try {
      Object[] arguments = ReflectionAccessor.packArgs(decodeString2(1698011850 - (char) -17378, -1698011850 - -(char) -4685, (int) key), text);
      Method check = ReflectionAccessor.lookupMethod(-3103672982172868220L, key);
      return (Boolean) check.invoke(null, arguments);
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void onStartupComplete(long key, boolean editDialog) {
    try {
      long attachmentKey = key ^ 0x530d73a531cbL;
      // A key is split into a selector (all bits above the low byte) and the low byte; for example
      // 0x1234 gives selector 0x12 and bits 0x34, since the shift left by 56 and back keeps only
      // the lowest 8 bits.
      long attachmentSelector = attachmentKey >>> 8;
      int attachmentBits = (int) (attachmentKey << 56 >>> 56);
      long sourceKey = key ^ 0xfe072a66f60L;
      long statusRequestKey = key ^ 0x795d64f56398L;
      long statusKey = key ^ 0x487c806a0176L;
      long statusSelector = statusKey >>> 8;
      int statusBits = (int) (statusKey << 56 >>> 56);
      String[] flags = Settings.flags();
      if (flags == null) {
        return;
      }
      // Edit dialogs skip the attachment and status checks entirely and fall through to the
      // superclass call after the try block.
      if (!editDialog) {
        Object target = this;
        Object[] arguments = flags;
        boolean proceed = true;
        // For a non-negative key, the attachment lookup proceeds only if either of two boolean
        // fields on this is set. It is then invoked on an object reached through a field of a
        // session held by this, with the split selector and low byte. For a negative key it is
        // invoked on this with the flags array as its arguments.
        if (key >= 0L) {
          proceed = ReflectionAccessor.lookupField(5312615373595506734L, key).getBoolean(this)
              || ReflectionAccessor.lookupField(5312809491455785379L, key).getBoolean(this);
          if (proceed) {
            Object session = ReflectionAccessor.lookupField(5312732812546407905L, key).get(this);
            target = ReflectionAccessor.lookupField(5389621188906711621L, key).get(session);
            arguments = ReflectionAccessor.packArgs(attachmentSelector, (byte) attachmentBits);
          }
        }
        if (proceed) {
          Method attachmentMethod = ReflectionAccessor.lookupMethod(5395343111925653061L, key);
          Attachment attachment = (Attachment) attachmentMethod.invoke(target, arguments);

          AttachmentInfo info = null;
          // Attachment info is read when the key is negative or an attachment was found. A
          // negative key passes the flags as arguments; otherwise no arguments are passed.
          if (key < 0L || attachment != null) {
            Object[] infoArguments = key < 0L ? flags : ReflectionAccessor.emptyArgs();
            Method infoMethod = ReflectionAccessor.lookupMethod(5390331343651444041L, key);
            info = (AttachmentInfo) infoMethod.invoke(attachment, infoArguments);
          }

          LicenseStatus status;
          // With info present, the status comes from a session method fed the key-derived request
          // value, a value obtained from the session's source, and the attachment. Without info, a
          // static field supplies a default status.
          if (info != null) {
            Object session = ReflectionAccessor.lookupField(5312732812546407905L, key).get(this);
            // Reads the same field as the line above, so session and sessionOwner are the same
            // object.
            Object sessionOwner = ReflectionAccessor.lookupField(5312732812546407905L, key).get(this);
            Object source = ReflectionAccessor.lookupField(5389621188906711621L, key).get(sessionOwner);
            Object[] sourceArguments = ReflectionAccessor.packArgs(sourceKey);
            Method sourceMethod = ReflectionAccessor.lookupMethod(5397551877451483579L, key);
            Object value = sourceMethod.invoke(source, sourceArguments);
            Object[] statusArguments = ReflectionAccessor.packArgs(statusRequestKey, value, attachment);
            Method statusMethod = ReflectionAccessor.lookupMethod(5390070669239382621L, key);
            status = (LicenseStatus) statusMethod.invoke(session, statusArguments);
          } else {
            status = (LicenseStatus) ReflectionAccessor.lookupField(5389817408269896883L, key).get(null);
          }

          Object approved = flags;
          // For a non-negative key the approval is a Boolean returned by a status method called
          // with the split status selector and low byte.
          if (key >= 0L) {
            Object[] approvalArguments = ReflectionAccessor.packArgs(statusSelector, (byte) statusBits);
            Method approvalMethod = ReflectionAccessor.lookupMethod(5388604668223863073L, key);
            approved = approvalMethod.invoke(status, approvalArguments);
          }
          boolean approvedValue = (Boolean) approved;
          if (!approvedValue) {
            // Not approved: schedule the follow-up on the application and skip the default handling
            Application application = ApplicationManager.getApplication();
            // The bound method reference keeps this session as the receiver, so runOnEdt later
            // reads this instance's fields.
            Object[] callbackArguments = ReflectionAccessor.packArgs((Runnable) this::runOnEdt);
            Method scheduleMethod = ReflectionAccessor.lookupMethod(5379206992978452278L, key);
            scheduleMethod.invoke(application, callbackArguments);
            // Returning here skips super.onStartupComplete; the superclass handling only runs when
            // the approval is true or no check applied.
            return;
          }
        }
      }
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
    super.onStartupComplete(key, editDialog);
  }

  /**
   * Takes no parameters, so it uses a fixed key to resolve its fields and methods. It obtains a
   * handler from the session and a value from the session's source. It then calls the handler with
   * that value, false, a derived key and a boolean field of this.
   */
  private void runOnEdt() {
    try {
      long key = 82821178300279L;
      long handlerKey = key ^ 0x7d3d359e5bdL;
      long handlerSelector = handlerKey >>> 8;
      // Same split as in onStartupComplete: selector is handlerKey without its low byte, and
      // handlerBits is that low byte.
      int handlerBits = (int) (handlerKey << 56 >>> 56);
      long sourceKey = key ^ 0x387d9944f49dL;
      long callKey = key ^ 0x557bf347d30eL;
      Object session = ReflectionAccessor.lookupField(-7669754735095373356L, key).get(this);
      Object[] handlerArguments = ReflectionAccessor.packArgs(handlerSelector, (byte) handlerBits);
      Method handlerMethod = ReflectionAccessor.lookupMethod(-7593603320370197852L, key);
      Object handler = handlerMethod.invoke(session, handlerArguments);
      // Reads the session field again rather than reusing session; both reads go through the same
      // lookup id.
      Object sessionAgain = ReflectionAccessor.lookupField(-7669754735095373356L, key).get(this);
      Object source = ReflectionAccessor.lookupField(-7566373901478582672L, key).get(sessionAgain);
      Object[] sourceArguments = ReflectionAccessor.packArgs(sourceKey);
      Method sourceMethod = ReflectionAccessor.lookupMethod(-7574198650565168202L, key);
      Object value = sourceMethod.invoke(source, sourceArguments);
      Object[] callArguments = ReflectionAccessor.packArgs(value, false, callKey,
          ReflectionAccessor.lookupField(-7669642287627016810L, key).getBoolean(this));
      Method callMethod = ReflectionAccessor.lookupMethod(-7570512263472661316L, key);
      callMethod.invoke(handler, callArguments);
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns the cached string when present. Otherwise it decodes encryptedStrings[index] once,
   * stores the interned result and returns it, so repeated calls with an equivalent id and key are
   * cheap.
   */
  static private String decodeString2(int id, int mask, int key) {
    // Only the low 16 bits are kept, so the index ranges from 0 to 65535. Ids and keys must
    // combine to 0 to 6, because both arrays have seven slots.
    int index = (id ^ key ^ 0xbf4) & 0xffff;
    if (decodedStrings2[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      // The low byte of the stored first char picks one of 256 shift values from this fixed table.
      // The default branch covers 255, the only low byte not listed.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 126;
          break;
        case 1:
          shift = 97;
          break;
        case 2:
          shift = 32;
          break;
        case 3:
          shift = 184;
          break;
        case 4:
          shift = 196;
          break;
        case 5:
          shift = 116;
          break;
        case 6:
          shift = 45;
          break;
        case 7:
          shift = 67;
          break;
        case 8:
          shift = 68;
          break;
        case 9:
          shift = 78;
          break;
        case 10:
          shift = 30;
          break;
        case 11:
          shift = 4;
          break;
        case 12:
          shift = 215;
          break;
        case 13:
          shift = 29;
          break;
        case 14:
          shift = 206;
          break;
        case 15:
          shift = 175;
          break;
        case 16:
          shift = 66;
          break;
        case 17:
          shift = 96;
          break;
        case 18:
          shift = 231;
          break;
        case 19:
          shift = 57;
          break;
        case 20:
          shift = 180;
          break;
        case 21:
          shift = 80;
          break;
        case 22:
          shift = 221;
          break;
        case 23:
          shift = 63;
          break;
        case 24:
          shift = 55;
          break;
        case 25:
          shift = 15;
          break;
        case 26:
          shift = 91;
          break;
        case 27:
          shift = 237;
          break;
        case 28:
          shift = 182;
          break;
        case 29:
          shift = 179;
          break;
        case 30:
          shift = 139;
          break;
        case 31:
          shift = 18;
          break;
        case 32:
          shift = 94;
          break;
        case 33:
          shift = 129;
          break;
        case 34:
          shift = 138;
          break;
        case 35:
          shift = 24;
          break;
        case 36:
          shift = 133;
          break;
        case 37:
          shift = 26;
          break;
        case 38:
          shift = 112;
          break;
        case 39:
          shift = 239;
          break;
        case 40:
          shift = 202;
          break;
        case 41:
          shift = 172;
          break;
        case 42:
          shift = 109;
          break;
        case 43:
          shift = 106;
          break;
        case 44:
          shift = 207;
          break;
        case 45:
          shift = 5;
          break;
        case 46:
          shift = 69;
          break;
        case 47:
          shift = 90;
          break;
        case 48:
          shift = 240;
          break;
        case 49:
          shift = 208;
          break;
        case 50:
          shift = 125;
          break;
        case 51:
          shift = 225;
          break;
        case 52:
          shift = 13;
          break;
        case 53:
          shift = 187;
          break;
        case 54:
          shift = 241;
          break;
        case 55:
          shift = 43;
          break;
        case 56:
          shift = 115;
          break;
        case 57:
          shift = 35;
          break;
        case 58:
          shift = 188;
          break;
        case 59:
          shift = 149;
          break;
        case 60:
          shift = 7;
          break;
        case 61:
          shift = 158;
          break;
        case 62:
          shift = 114;
          break;
        case 63:
          shift = 174;
          break;
        case 64:
          shift = 72;
          break;
        case 65:
          shift = 75;
          break;
        case 66:
          shift = 107;
          break;
        case 67:
          shift = 192;
          break;
        case 68:
          shift = 53;
          break;
        case 69:
          shift = 77;
          break;
        case 70:
          shift = 177;
          break;
        case 71:
          shift = 155;
          break;
        case 72:
          shift = 122;
          break;
        case 73:
          shift = 183;
          break;
        case 74:
          shift = 213;
          break;
        case 75:
          shift = 211;
          break;
        case 76:
          shift = 242;
          break;
        case 77:
          shift = 143;
          break;
        case 78:
          shift = 227;
          break;
        case 79:
          shift = 171;
          break;
        case 80:
          shift = 111;
          break;
        case 81:
          shift = 74;
          break;
        case 82:
          shift = 142;
          break;
        case 83:
          shift = 152;
          break;
        case 84:
          shift = 154;
          break;
        case 85:
          shift = 191;
          break;
        case 86:
          shift = 245;
          break;
        case 87:
          shift = 118;
          break;
        case 88:
          shift = 178;
          break;
        case 89:
          shift = 92;
          break;
        case 90:
          shift = 120;
          break;
        case 91:
          shift = 99;
          break;
        case 92:
          shift = 58;
          break;
        case 93:
          shift = 49;
          break;
        case 94:
          shift = 238;
          break;
        case 95:
          shift = 162;
          break;
        case 96:
          shift = 131;
          break;
        case 97:
          shift = 220;
          break;
        case 98:
          shift = 151;
          break;
        case 99:
          shift = 70;
          break;
        case 100:
          shift = 244;
          break;
        case 101:
          shift = 254;
          break;
        case 102:
          shift = 56;
          break;
        case 103:
          shift = 61;
          break;
        case 104:
          shift = 232;
          break;
        case 105:
          shift = 130;
          break;
        case 106:
          shift = 1;
          break;
        case 107:
          shift = 121;
          break;
        case 108:
          shift = 103;
          break;
        case 109:
          shift = 236;
          break;
        case 110:
          shift = 140;
          break;
        case 111:
          shift = 181;
          break;
        case 112:
          shift = 110;
          break;
        case 113:
          shift = 148;
          break;
        case 114:
          shift = 87;
          break;
        case 115:
          shift = 23;
          break;
        case 116:
          shift = 185;
          break;
        case 117:
          shift = 128;
          break;
        case 118:
          shift = 147;
          break;
        case 119:
          shift = 11;
          break;
        case 120:
          shift = 34;
          break;
        case 121:
          shift = 169;
          break;
        case 122:
          shift = 113;
          break;
        case 123:
          shift = 145;
          break;
        case 124:
          shift = 146;
          break;
        case 125:
          shift = 84;
          break;
        case 126:
          shift = 166;
          break;
        case 127:
          shift = 50;
          break;
        case 128:
          shift = 216;
          break;
        case 129:
          shift = 200;
          break;
        case 130:
          shift = 39;
          break;
        case 131:
          shift = 123;
          break;
        case 132:
          shift = 190;
          break;
        case 133:
          shift = 104;
          break;
        case 134:
          shift = 88;
          break;
        case 135:
          shift = 229;
          break;
        case 136:
          shift = 21;
          break;
        case 137:
          shift = 27;
          break;
        case 138:
          shift = 22;
          break;
        case 139:
          shift = 132;
          break;
        case 140:
          shift = 3;
          break;
        case 141:
          shift = 47;
          break;
        case 142:
          shift = 48;
          break;
        case 143:
          shift = 102;
          break;
        case 144:
          shift = 173;
          break;
        case 145:
          shift = 247;
          break;
        case 146:
          shift = 9;
          break;
        case 147:
          shift = 64;
          break;
        case 148:
          shift = 153;
          break;
        case 149:
          shift = 170;
          break;
        case 150:
          shift = 136;
          break;
        case 151:
          shift = 198;
          break;
        case 152:
          shift = 233;
          break;
        case 153:
          shift = 160;
          break;
        case 154:
          shift = 127;
          break;
        case 155:
          shift = 243;
          break;
        case 156:
          shift = 224;
          break;
        case 157:
          shift = 71;
          break;
        case 158:
          shift = 226;
          break;
        case 159:
          shift = 163;
          break;
        case 160:
          shift = 14;
          break;
        case 161:
          shift = 161;
          break;
        case 162:
          shift = 60;
          break;
        case 163:
          shift = 20;
          break;
        case 164:
          shift = 37;
          break;
        case 165:
          shift = 217;
          break;
        case 166:
          shift = 246;
          break;
        case 167:
          shift = 209;
          break;
        case 168:
          shift = 137;
          break;
        case 169:
          shift = 101;
          break;
        case 170:
          shift = 214;
          break;
        case 171:
          shift = 222;
          break;
        case 172:
          shift = 33;
          break;
        case 173:
          shift = 108;
          break;
        case 174:
          shift = 124;
          break;
        case 175:
          shift = 52;
          break;
        case 176:
          shift = 156;
          break;
        case 177:
          shift = 235;
          break;
        case 178:
          shift = 42;
          break;
        case 179:
          shift = 51;
          break;
        case 180:
          shift = 197;
          break;
        case 181:
          shift = 212;
          break;
        case 182:
          shift = 228;
          break;
        case 183:
          shift = 250;
          break;
        case 184:
          shift = 83;
          break;
        case 185:
          shift = 144;
          break;
        case 186:
          shift = 186;
          break;
        case 187:
          shift = 194;
          break;
        case 188:
          shift = 16;
          break;
        case 189:
          shift = 0;
          break;
        case 190:
          shift = 141;
          break;
        case 191:
          shift = 168;
          break;
        case 192:
          shift = 204;
          break;
        case 193:
          shift = 119;
          break;
        case 194:
          shift = 164;
          break;
        case 195:
          shift = 195;
          break;
        case 196:
          shift = 248;
          break;
        case 197:
          shift = 253;
          break;
        case 198:
          shift = 105;
          break;
        case 199:
          shift = 73;
          break;
        case 200:
          shift = 65;
          break;
        case 201:
          shift = 223;
          break;
        case 202:
          shift = 40;
          break;
        case 203:
          shift = 157;
          break;
        case 204:
          shift = 85;
          break;
        case 205:
          shift = 10;
          break;
        case 206:
          shift = 76;
          break;
        case 207:
          shift = 193;
          break;
        case 208:
          shift = 8;
          break;
        case 209:
          shift = 44;
          break;
        case 210:
          shift = 6;
          break;
        case 211:
          shift = 159;
          break;
        case 212:
          shift = 165;
          break;
        case 213:
          shift = 79;
          break;
        case 214:
          shift = 135;
          break;
        case 215:
          shift = 189;
          break;
        case 216:
          shift = 199;
          break;
        case 217:
          shift = 234;
          break;
        case 218:
          shift = 54;
          break;
        case 219:
          shift = 81;
          break;
        case 220:
          shift = 218;
          break;
        case 221:
          shift = 205;
          break;
        case 222:
          shift = 41;
          break;
        case 223:
          shift = 82;
          break;
        case 224:
          shift = 19;
          break;
        case 225:
          shift = 98;
          break;
        case 226:
          shift = 25;
          break;
        case 227:
          shift = 251;
          break;
        case 228:
          shift = 2;
          break;
        case 229:
          shift = 100;
          break;
        case 230:
          shift = 46;
          break;
        case 231:
          shift = 150;
          break;
        case 232:
          shift = 36;
          break;
        case 233:
          shift = 255;
          break;
        case 234:
          shift = 167;
          break;
        case 235:
          shift = 230;
          break;
        case 236:
          shift = 89;
          break;
        case 237:
          shift = 17;
          break;
        case 238:
          shift = 134;
          break;
        case 239:
          shift = 219;
          break;
        case 240:
          shift = 28;
          break;
        case 241:
          shift = 95;
          break;
        case 242:
          shift = 59;
          break;
        case 243:
          shift = 176;
          break;
        case 244:
          shift = 38;
          break;
        case 245:
          shift = 12;
          break;
        case 246:
          shift = 31;
          break;
        case 247:
          shift = 203;
          break;
        case 248:
          shift = 93;
          break;
        case 249:
          shift = 249;
          break;
        case 250:
          shift = 210;
          break;
        case 251:
          shift = 62;
          break;
        case 252:
          shift = 252;
          break;
        case 253:
          shift = 117;
          break;
        case 254:
          shift = 86;
          break;
        default:
          shift = 201;
          break;
      }
      int mixed;
      // Both starting keys come from mask ^ key minus the shift, wrapped into 0 to 255. For
      // example a low byte of 10 with shift 30 gives -20, which becomes 236.
      int evenKey = ((mixed = mask ^ key) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd key uses the second byte of the mixed value, bits 8 to 15, with the same shift and
      // the same wrap into 0 to 255.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate rolling keys. After each char is decoded, its key is
      // rotated right by 3 within 8 bits and XORed with the decoded char; for example key 0x01
      // rotates to 0x20. Each char therefore depends on every earlier char of the same parity.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings2[index] = new String(chars).intern();
    }
    return decodedStrings2[index];
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at each call site, so checked throwables pass through
    // without being declared. The method never returns normally; the RuntimeException return type
    // lets callers write throw rethrow(...) so the compiler treats that path as ending.
    throw (T) thrown;
  }
}
