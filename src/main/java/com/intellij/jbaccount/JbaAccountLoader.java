/*
 * Turns account and license objects from the licensing layer into JBAccountInfoService records:
 * account data, a license list, single licenses, and a service configuration with OAuth providers.
 * It also publishes auth-state changes on the application message bus. Most entry points take a
 * long key, sometimes split into a high part and a signed low byte, and XOR it with a fixed
 * constant for each call. The results go to members looked up through ReflectionAccessor by
 * numeric id, and each converting method unwraps InvocationTargetException and lets failures leave
 * through rethrow. The static state field, set to 46 at class initialization, steers branches, and
 * message and prefix strings are unmasked lazily by decryptString from tables built in the static
 * initializer.
 */
package com.intellij.jbaccount;

import com.intellij.ide.licensing.AccountStore;
import com.intellij.ide.consent.Account;
import com.intellij.ide.licensing.model.AssetDirectory;
import com.intellij.ide.licensing.ConnectionRequest;
import com.intellij.ide.licensing.model.LicenseSource;
import com.intellij.ide.licensing.LicensedAsset;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.MessageBus;
import com.jetbrains.beans.ConfigItem;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Members are reached through {@link ReflectionAccessor} by numeric id; every call passes a key
 * derived from the caller's key arguments.
 */
public final class JbaAccountLoader {
  /**
   * Branch selector shared by the converting methods. It holds 46 after class initialization and
   * is written only through setState. Methods that read getState take their main path when it is
   * non-zero, and methods that read probeState do too, because probeState then returns 0.
   */
  private static int state;
  /**
   * Masked strings filled in order by decodeSegment. decryptString reads them by the slot it
   * computes; the initializer allocates 23 slots.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings. A null slot means that entry has not been unmasked yet;
   * decryptString fills it on first use and returns the cached value afterwards.
   */
  private static final String[] decodedStrings;

  static {
    // decodeSegment writes entries one after another starting at count, so the two segments
    // together must produce no more chunks than this array holds.
    String[] strings = new String[23];
    int count = 0;
    // Runs before any converting method can read the state. With 46, getState callers see a
    // non-zero flow and probeState returns 0.
    setState(46);
    // The first segment's opening chunk is 6 characters long and is unmasked with segment key 42.
    // The returned count is the slot where the second segment starts writing.
    count = decodeSegment("", 6, 42, strings, count);
    // The second segment opens with a 30-character chunk under segment key 87 and appends after
    // the first segment's entries.
    decodeSegment("", 30, 87, strings, count);
    encodedStrings = strings;
    // Starts all-null, so each entry is unmasked only when decryptString first asks for it.
    decodedStrings = new String[23];
  }

  // Splits length-prefixed chunks out of the data and unmasks each chunk with the segment key.
  private static int decodeSegment(String data, int firstLength, int segmentKey, String[] target, int count) {
    // Starts at -1 because the loop increments before reading. The first chunk therefore begins at
    // 0, and later passes step over the one-character length prefix.
    int position = -1;
    int length = firstLength;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + length).toCharArray();
      int index = 0;
      // The do-while unmasks index 0 before it tests the bound, so every chunk must be at least
      // one character long.
      do {
        int xor;
        // The mask cycles with period 7 and is XORed with segmentKey. For segmentKey 42, position
        // 0 uses 42 ^ 127 = 85, and position 8 reuses the position-1 value 42 ^ 106 = 64.
        switch (index % 7) {
          case 0:
            xor = 127;
            break;
          case 1:
            xor = 106;
            break;
          case 2:
            xor = 112;
            break;
          case 3:
            xor = 108;
            break;
          case 4:
            xor = 93;
            break;
          case 5:
            xor = 13;
            break;
          default:
            xor = 52;
        }
        chars[index] = (char) (chars[index] ^ (segmentKey ^ xor));
        index++;
      } while (index < chars.length);
      // Interning makes equal decoded strings share one instance.
      target[count++] = new String(chars).intern();
      position += length;
      // After a chunk, position points at the next chunk's length prefix. Reaching the end of data
      // returns how many slots are now filled, which is the starting count for the next segment.
      if (position >= data.length()) {
        return count;
      }
      // The prefix is read as the char's numeric value, so a char with code 12 makes the next
      // chunk 12 characters long. The increment at the top of the loop then skips the prefix
      // itself.
      length = data.charAt(position);
    }
  }

  public static @Nullable JBAccountInfoService.JBAData fetchAccountData(@Nullable long keyHigh, byte keyLow, @Nullable Account account) {
    try {
      // Rebuilds the key from the high part shifted left one byte and the low byte taken unsigned.
      // For keyHigh 0x12 and keyLow -1, (long) -1 << 56 >>> 56 is 0xFF, which gives 0x12FF.
      // Without the shift pair, a negative byte would set every upper bit.
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      // Each getter below receives its own key: the call key XORed with a fixed constant.
      long nameKey = key ^ 0x5569eee04f29L;
      long emailKey = key ^ 0x67ecf1c7cd7dL;
      long avatarKey = key ^ 0x21a44cc00ad6L;
      // While state is non-zero, probeState returns 0. A null account then returns null here,
      // before any getter is invoked.
      int flow = probeState();
      if (flow == 0 && account == null) {
        return null;
      }

      // The id getter takes no arguments. Its Method comes from ReflectionAccessor by id and the
      // call key, and it is invoked on the account instance.
      Object[] idArgs = ReflectionAccessor.noArgs();
      Method idGetter = ReflectionAccessor.method(-8435203541770610403L, key);
      String id;
      try {
        id = (String) idGetter.invoke(account, idArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // An account without an id yields no data. Name, email and avatar are read only after the id
      // is known, and any of them may be null in the result.
      if (id == null) return null;

      Object[] nameArgs = ReflectionAccessor.args(nameKey);
      Method nameGetter = ReflectionAccessor.method(-8442880245265176830L, key);
      String name;
      try {
        name = (String) nameGetter.invoke(account, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] emailArgs = ReflectionAccessor.args(emailKey);
      Method emailGetter = ReflectionAccessor.method(-8543917036156192320L, key);
      String email;
      try {
        email = (String) emailGetter.invoke(account, emailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] avatarArgs = ReflectionAccessor.args(avatarKey);
      Method avatarGetter = ReflectionAccessor.method(-8447225736033170901L, key);
      String avatarUrl;
      try {
        avatarUrl = (String) avatarGetter.invoke(account, avatarArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The constructor arguments follow the order id, name, email, avatar URL.
      return new JBAccountInfoService.JBAData(id, name, email, avatarUrl);
    } catch (Throwable thrown) {
      // Any failure, checked or not, is rethrown as-is. The method can therefore surface checked
      // exceptions it does not declare.
      throw rethrow(thrown);
    }
  }

  public static @NotNull JBAccountInfoService.LicenseListResult.LicenseList fetchLicenseList(@NotNull LicenseSource source, long key) {
    try {
      // Reads state directly; a non-zero value enables the null-source report below.
      int flow = getState();
      Object licenseInfo = source;
      if (key > 0) {
        // Passes index 0 to the member reached by the reporter id. This is the same numbering
        // reportNull switches on, where 0 falls into its argument cases.
        if (flow != 0 && source == null) {
          Object[] reportArgs = ReflectionAccessor.args(0);
          Method reporter = ReflectionAccessor.method(-7175036734626919106L, key);
          try {
            reporter.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] infoArgs = ReflectionAccessor.noArgs();
        Method infoGetter = ReflectionAccessor.method(-7098254608197846576L, key);
        try {
          // The asset list comes from a no-argument instance call on the source.
          licenseInfo = infoGetter.invoke(source, infoArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      @SuppressWarnings("unchecked")
      List<LicensedAsset> licensedAssets = (List<LicensedAsset>) licenseInfo;
      // Maps each asset to a JbaLicense through toJbaLicense, keeping list order. An empty list
      // yields an empty LicenseList.
      List<JBAccountInfoService.JbaLicense> list =
        ContainerUtil.map(licensedAssets, asset -> toJbaLicense(asset));

      return new JBAccountInfoService.LicenseListResult.LicenseList(list);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static @NotNull JBAccountInfoService.JbaLicense parseLicense(@NotNull long key, @NotNull LicensedAsset asset) {
    try {
      // Seven derived keys, one for each member call below. Each is the call key XORed with its
      // own constant.
      long idKey = key ^ 0x63638e7ebd29L;
      long licenseeKey = key ^ 0x66052462275cL;
      long kindKey = key ^ 0x54f0f481f31cL;
      long typeKey = key ^ 0x3cf2fae59e0dL;
      // Splits typeKey into its upper bits and its low byte, the reverse of the reassembly in
      // resolveLicenseeType. For example, 0x12FF splits into 0x12 and (byte) 0xFF = -1.
      long typeKeyHigh = typeKey >>> 8;
      int typeKeyLow = (int) (typeKey << 56 >>> 56);
      long packKey = key ^ 0x761652232c66L;
      long subscriptionKey = key ^ 0x26137d46a1fbL;
      long expirationKey = key ^ 0x4575a1d61f4aL;
      int flow = getState();
      // Index 1 reports a null asset. This check runs only while state is non-zero.
      if (flow != 0 && asset == null) {
        Object[] reportArgs = ReflectionAccessor.args(1);
        Method reporter = ReflectionAccessor.method(-2559696115356185303L, key);
        try {
          reporter.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] idArgs = ReflectionAccessor.args(idKey);
      Method idGetter = ReflectionAccessor.method(-2483349124332596257L, key);
      String licenseId;
      try {
        licenseId = (String) idGetter.invoke(asset, idArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] licenseeArgs = ReflectionAccessor.args(licenseeKey);
      Method licenseeGetter = ReflectionAccessor.method(-2444473371064533456L, key);
      String licenseeName;
      try {
        licenseeName = (String) licenseeGetter.invoke(asset, licenseeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Kind, licensee type and pack come from static calls. Their argument shapes match
      // resolveLicenseKind (key, asset), resolveLicenseeType (asset, high, byte) and
      // resolveLicensePack (key, asset).
      Object[] kindArgs = ReflectionAccessor.args(kindKey, asset);
      Method kindResolver = ReflectionAccessor.method(-2559599749241817368L, key);
      JBAccountInfoService.LicenseKind kind;
      try {
        kind = (JBAccountInfoService.LicenseKind) kindResolver.invoke(null, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] typeArgs = ReflectionAccessor.args(asset, typeKeyHigh, (byte) typeKeyLow);
      Method typeResolver = ReflectionAccessor.method(-2559562422416807123L, key);
      JBAccountInfoService.LicenseeType licenseeType;
      try {
        licenseeType = (JBAccountInfoService.LicenseeType) typeResolver.invoke(null, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] packArgs = ReflectionAccessor.args(packKey, asset);
      Method packResolver = ReflectionAccessor.method(-2559453117255987021L, key);
      JBAccountInfoService.LicensePack pack;
      try {
        pack = (JBAccountInfoService.LicensePack) packResolver.invoke(null, packArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] subscriptionArgs = ReflectionAccessor.args(subscriptionKey);
      Method subscriptionGetter = ReflectionAccessor.method(-2431027972457655472L, key);
      String subscriptionId;
      try {
        subscriptionId = (String) subscriptionGetter.invoke(asset, subscriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] expirationArgs = ReflectionAccessor.args(expirationKey);
      Method expirationGetter = ReflectionAccessor.method(-2463218803770744885L, key);
      Date expirationDate;
      try {
        expirationDate = (Date) expirationGetter.invoke(asset, expirationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // While state is non-zero, a null expiration date gives a null instant; otherwise the Date
      // is converted to an Instant.
      Instant expiresOn = flow != 0 && expirationDate == null ? null : expirationDate.toInstant();

      JBAccountInfoService.JbaLicense license =
        new JBAccountInfoService.JbaLicense(licenseId, licenseeName, kind, licenseeType, pack, subscriptionId, expiresOn);
      // With a non-negative key and non-zero state, the license returns without touching
      // AccountStore. A negative key stores whether state is non-zero. A non-negative key with
      // zero state writes back the flag AccountStore already holds.
      boolean flag = flow != 0;
      if (key >= 0) {
        if (flow != 0) {
          return license;
        }
        flag = AccountStore.getFlag();
      }
      AccountStore.setFlag(flag);
      return license;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static @NotNull JBAccountInfoService.LicensePack resolveLicensePack(@NotNull long key, @NotNull LicensedAsset asset) {
    try {
      long allProductsKey = key ^ 0x55ce85968313L;
      long dotUltimateKey = key ^ 0x4435b3ee84c8L;
      long studentKey = key ^ 0x79a79e927d91L;
      int flow = getState();
      if (flow != 0 && asset == null) {
        Object[] reportArgs = ReflectionAccessor.args(2);
        Method reporter = ReflectionAccessor.method(-1144943552571350705L, key);
        try {
          reporter.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The pack stays null until a check matches. The later blocks test for null, so only the
      // first match is kept.
      JBAccountInfoService.LicensePack pack = null;

      Object[] allProductsArgs = ReflectionAccessor.args(allProductsKey);
      Method allProductsCheck = ReflectionAccessor.method(-1144700796081265234L, key);
      boolean matches;
      try {
        matches = (Boolean) allProductsCheck.invoke(asset, allProductsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // With a positive key and non-zero state, the checks run in the order all-products,
      // dotUltimate, student, each only if the previous one failed. An asset that fails the first
      // two checks but passes the student check leaves pack null through both blocks and becomes
      // STUDENT below.
      if (key > 0 && flow != 0) {
        if (matches) {
          pack = JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
        } else {
          Object[] dotUltimateArgs = ReflectionAccessor.args(dotUltimateKey);
          Method dotUltimateCheck = ReflectionAccessor.method(-1144502128395964242L, key);
          try {
            matches = (Boolean) dotUltimateCheck.invoke(asset, dotUltimateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      if (pack == null && flow != 0) {
        if (matches) {
          pack = JBAccountInfoService.LicensePack.DOTULTIMATE;
        } else {
          Object[] studentArgs = ReflectionAccessor.args(studentKey);
          Method studentCheck = ReflectionAccessor.method(-1144602931491361418L, key);
          try {
            matches = (Boolean) studentCheck.invoke(asset, studentArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      // Fallback: a match still held here gives STUDENT, and anything else gives NONE. From this
      // point pack is non-null.
      if (pack == null) {
        if (matches && (key <= 0 || flow != 0)) {
          pack = JBAccountInfoService.LicensePack.STUDENT;
        } else {
          pack = JBAccountInfoService.LicensePack.NONE;
        }
      }

      if (key >= 0 && pack == null) {
        Object[] reportArgs = ReflectionAccessor.args(3);
        Method reporter = ReflectionAccessor.method(-1144943552571350705L, key);
        try {
          reporter.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return pack;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static @NotNull JBAccountInfoService.LicenseeType resolveLicenseeType(@NotNull LicensedAsset asset, long keyHigh, byte keyLow) {
    try {
      // Same key reassembly as in fetchAccountData: the high part shifted left a byte, ORed with
      // the unsigned low byte.
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      long companyKey = key ^ 0x4ed529ae0ffdL;
      long individualKey = key ^ 0x438eb9351602L;
      // The individual check takes a split key, so its derived key is cut into upper bits and a
      // low byte.
      long individualKeyHigh = individualKey >>> 8;
      int individualKeyLow = (int) (individualKey << 56 >>> 56);
      long personalKey = key ^ 0x740839c92510L;
      long studentKey = key ^ 0x65b55abe5cfbL;
      long classroomKey = key ^ 0x7302cd95e28dL;
      int flow = getState();
      // Index 4 reports a null asset while state is non-zero.
      if (flow != 0 && asset == null) {
        Object[] reportArgs = ReflectionAccessor.args(4);
        Method reporter = ReflectionAccessor.method(4789328627954799396L, key);
        try {
          reporter.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Stays null until a check assigns a type. The block after the chain resolves anything still
      // undecided.
      JBAccountInfoService.LicenseeType type = null;

      Object[] companyArgs = ReflectionAccessor.args(companyKey);
      Method companyCheck = ReflectionAccessor.method(4789928235821751606L, key);
      boolean matches;
      try {
        matches = (Boolean) companyCheck.invoke(asset, companyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Company, then two individual checks, then student and classroom.
      if (flow != 0 && keyLow <= 0) {
        // The chain runs only when state is non-zero and the low key byte, read signed, is zero or
        // negative. For example, (byte) 0x9C = -100 qualifies, while 0x1C = 28 does not.
        if (matches) {
          type = JBAccountInfoService.LicenseeType.COMPANY;
        } else {
          Object[] individualArgs = ReflectionAccessor.args(individualKeyHigh, (byte) individualKeyLow);
          Method individualCheck = ReflectionAccessor.method(4789954794519368578L, key);
          try {
            matches = (Boolean) individualCheck.invoke(asset, individualArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (matches) {
            type = JBAccountInfoService.LicenseeType.INDIVIDUAL;
          } else {
            // Reached only when the first individual check fails; a match here also maps to
            // INDIVIDUAL.
            Object[] personalArgs = ReflectionAccessor.args(personalKey);
            Method personalCheck = ReflectionAccessor.method(4790050916599264181L, key);
            try {
              matches = (Boolean) personalCheck.invoke(asset, personalArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (matches) {
              type = JBAccountInfoService.LicenseeType.INDIVIDUAL;
            } else {
              // The student result is not applied here. It is left in matches for the block below.
              Object[] studentArgs = ReflectionAccessor.args(studentKey);
              Method studentCheck = ReflectionAccessor.method(4790082463672086393L, key);
              try {
                matches = (Boolean) studentCheck.invoke(asset, studentArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
        }
      }

      // With non-zero state, a held match becomes STUDENT; otherwise the classroom check picks
      // CLASSROOM or UNKNOWN. With zero state, only a match together with a positive low byte
      // gives CLASSROOM.
      if (type == null) {
        if (flow != 0) {
          if (matches) {
            type = JBAccountInfoService.LicenseeType.STUDENT;
          } else {
            Object[] classroomArgs = ReflectionAccessor.args(classroomKey);
            Method classroomCheck = ReflectionAccessor.method(4789578552632039019L, key);
            try {
              matches = (Boolean) classroomCheck.invoke(asset, classroomArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (matches) {
              type = JBAccountInfoService.LicenseeType.CLASSROOM;
            } else {
              type = JBAccountInfoService.LicenseeType.UNKNOWN;
            }
          }
        } else if (matches && keyLow > 0) {
          type = JBAccountInfoService.LicenseeType.CLASSROOM;
        } else {
          type = JBAccountInfoService.LicenseeType.UNKNOWN;
        }
      }

      if (keyLow < 0 && type == null) {
        Object[] reportArgs = ReflectionAccessor.args(5);
        Method reporter = ReflectionAccessor.method(4789328627954799396L, key);
        try {
          reporter.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return type;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static @NotNull JBAccountInfoService.LicenseKind resolveLicenseKind(@NotNull long key, @NotNull LicensedAsset asset) {
    try {
      long statusKey = key ^ 0x7d1ea845b1caL;
      // Splits the status key into upper bits and a signed low byte, because the status getter
      // takes a split key.
      long statusKeyHigh = statusKey >>> 8;
      int statusKeyLow = (int) (statusKey << 56 >>> 56);
      long codeKey = key ^ 0x1154498d3f5eL;
      // probeState returns 0 while state is non-zero. The null-asset report here and the prefix
      // branch below therefore run on the main path.
      int flow = probeState();
      if (flow == 0 && asset == null) {
        Object[] reportArgs = ReflectionAccessor.args(6);
        Method reporter = ReflectionAccessor.method(3415546014893784629L, key);
        try {
          reporter.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      String licenseCode;
      // The status is read when the asset is an AssetDirectory, or unconditionally when probeState
      // is non-zero, which happens when state is zero.
      if (flow != 0 || asset instanceof AssetDirectory) {
        AssetDirectory dir = (AssetDirectory) asset;
        Object[] statusArgs = ReflectionAccessor.args(statusKeyHigh, (byte) statusKeyLow);
        Method statusGetter = ReflectionAccessor.method(3295043611662927335L, key);
        Object status;
        try {
          status = statusGetter.invoke(dir, statusArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The code getter is invoked on the returned status object. It receives its own key and a
        // new ConnectionRequest on each call.
        Object[] codeArgs = ReflectionAccessor.args(codeKey, new ConnectionRequest());
        Method codeGetter = ReflectionAccessor.method(3295000153905720296L, key);
        Object code;
        try {
          code = codeGetter.invoke(status, codeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // String.valueOf turns a null code into the text "null" rather than failing, so the prefix
        // tests always have a string to check.
        licenseCode = String.valueOf(code);
      } else {
        licenseCode = "";
      }

      // The prefixes are unmasked at run time with the call key. With a positive key and non-zero
      // state, the first prefix yields TRIAL, the second yields FREE, and a code matching neither
      // yields STANDARD.
      boolean matches = licenseCode.startsWith(decryptString(-1851232680 + -(char) -17676, 1851232680 + (char) -9894, (int) key));
      if (key > 0 && flow == 0) {
        if (matches) {
          JBAccountInfoService.LicenseKind trial = JBAccountInfoService.LicenseKind.TRIAL;
          if (trial == null) {
            Object[] reportArgs = ReflectionAccessor.args(7);
            Method reporter = ReflectionAccessor.method(3415546014893784629L, key);
            try {
              reporter.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return trial;
        }
        matches = licenseCode.startsWith(decryptString(-1851232680 + -(char) -17677, 1851232680 + (char) -31668, (int) key));
      }

      if (matches) {
        JBAccountInfoService.LicenseKind free = JBAccountInfoService.LicenseKind.FREE;
        if (free == null) {
          Object[] reportArgs = ReflectionAccessor.args(8);
          Method reporter = ReflectionAccessor.method(3415546014893784629L, key);
          try {
            reporter.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return free;
      }

      JBAccountInfoService.LicenseKind standard = JBAccountInfoService.LicenseKind.STANDARD;
      if (key >= 0 && standard == null) {
        Object[] reportArgs = ReflectionAccessor.args(9);
        Method reporter = ReflectionAccessor.method(3415546014893784629L, key);
        try {
          reporter.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return standard;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static @NotNull JBAccountInfoService.JbaServiceConfiguration loadServiceConfiguration(long key) throws IOException {
    try {
      // Five derived keys, one for each reader or getter below.
      long serviceUrlKey = key ^ 0x1f7d1104f12dL;
      long clientIdKey = key ^ 0x7b11992b50f7L;
      long scopeKey = key ^ 0x5508b18a33b5L;
      long scopeKeyHigh = scopeKey >>> 8;
      int scopeKeyLow = (int) (scopeKey << 56 >>> 56);
      long providerSourceKey = key ^ 0x2304ed98a0f3L;
      long providerListKey = key ^ 0x39b4389cfc61L;

      // Service URL, client id and scope come from static readers. The scope reader alone takes a
      // split key.
      Object[] serviceUrlArgs = ReflectionAccessor.args(serviceUrlKey);
      Method serviceUrlReader = ReflectionAccessor.method(-4954025750360638977L, key);
      String serviceUrl;
      try {
        serviceUrl = (String) serviceUrlReader.invoke(null, serviceUrlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] clientIdArgs = ReflectionAccessor.args(clientIdKey);
      Method clientIdReader = ReflectionAccessor.method(-4975756488763699026L, key);
      String clientId;
      try {
        clientId = (String) clientIdReader.invoke(null, clientIdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] scopeArgs = ReflectionAccessor.args(scopeKeyHigh, (byte) scopeKeyLow);
      Method scopeReader = ReflectionAccessor.method(-4971043297998923980L, key);
      String scope;
      try {
        scope = (String) scopeReader.invoke(null, scopeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The provider source must be read first, because the provider list getter is invoked on it
      // as an instance call.
      Object[] providerSourceArgs = ReflectionAccessor.args(providerSourceKey);
      Method providerSourceReader = ReflectionAccessor.method(-5041339233429027737L, key);
      Object providerSource;
      try {
        providerSource = providerSourceReader.invoke(null, providerSourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] providerListArgs = ReflectionAccessor.args(providerListKey);
      Method providerListGetter = ReflectionAccessor.method(-4935547829513355790L, key);
      Object providerList;
      try {
        providerList = providerListGetter.invoke(providerSource, providerListArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      @SuppressWarnings("unchecked")
      List<ConfigItem> configItems = (List<ConfigItem>) providerList;
      // Each ConfigItem becomes a JbaOAuthProvider, in list order.
      List<JBAccountInfoService.JbaOAuthProvider> providers = ContainerUtil.map(configItems, item -> parseOAuthProvider(item));
      return new JBAccountInfoService.JbaServiceConfiguration(serviceUrl, clientId, scope, providers);
    } catch (Throwable thrown) {
      // An IOException from any reader leaves here unchanged, which matches the throws clause.
      throw rethrow(thrown);
    }
  }

  private static @NotNull JBAccountInfoService.JbaOAuthProvider parseOAuthProvider(@NotNull ConfigItem item) {
    try {
      // The key is a fixed constant, so the method needs only the item and fits the mapping lambda
      // in loadServiceConfiguration.
      long key = 91925841845562L;
      long idKey = key ^ 0x273c153ec110L;
      // The id and display-name getters take split keys, so their derived keys are each cut into
      // upper bits and a signed low byte.
      long idKeyHigh = idKey >>> 8;
      int idKeyLow = (int) (idKey << 56 >>> 56);
      long nameKey = key ^ 0x1629391ac81L;
      long nameKeyHigh = nameKey >>> 8;
      int nameKeyLow = (int) (nameKey << 56 >>> 56);
      long authUrlKey = key ^ 0x1ddd38a8e612L;
      long iconUrlKey = key ^ 0x5de82728b99L;
      int flow = getState();
      // Index 10 reports a null item while state is non-zero.
      if (flow != 0 && item == null) {
        Object[] reportArgs = ReflectionAccessor.args(10);
        Method reporter = ReflectionAccessor.method(2205749227399712719L, key);
        try {
          reporter.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] idArgs = ReflectionAccessor.args(idKeyHigh, (byte) idKeyLow);
      Method idGetter = ReflectionAccessor.method(2177381628464174507L, key);
      String providerId;
      try {
        providerId = (String) idGetter.invoke(item, idArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] nameArgs = ReflectionAccessor.args(nameKeyHigh, (byte) nameKeyLow);
      Method nameGetter = ReflectionAccessor.method(2207623485235575120L, key);
      String displayName;
      try {
        displayName = (String) nameGetter.invoke(item, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] authUrlArgs = ReflectionAccessor.args(authUrlKey);
      Method authUrlGetter = ReflectionAccessor.method(2207755513155565021L, key);
      String authUrl;
      try {
        authUrl = (String) authUrlGetter.invoke(item, authUrlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] iconUrlArgs = ReflectionAccessor.args(iconUrlKey);
      Method iconUrlGetter = ReflectionAccessor.method(2207832012386999935L, key);
      String iconUrl;
      try {
        iconUrl = (String) iconUrlGetter.invoke(item, iconUrlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The constructor arguments follow the order id, display name, authorization URL, icon URL.
      return new JBAccountInfoService.JbaOAuthProvider(providerId, displayName, authUrl, iconUrl);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static @Nullable String readSetting(long keyHigh, byte keyLow) {
    try {
      // Same key reassembly as in fetchAccountData.
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      long settingKey = key ^ 0x6220f2de3176L;
      // The inner try lets the unwrapped exception thrown below be tested against IOException
      // before it reaches the Throwable handler.
      try {
        Object[] settingArgs = ReflectionAccessor.args(settingKey);
        Method reader = ReflectionAccessor.method(-8594983420963090508L, key);
        try {
          return (String) reader.invoke(null, settingArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IOException e) {
        // An IOException from the reader, once unwrapped, becomes a null result. Any other failure
        // propagates through rethrow.
        return null;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void publishAuthStateChanged(@Nullable long keyHigh, @Nullable JBAccountInfoService.JBAData data, byte keyLow) {
    try {
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      // probeState returns 0 while state is non-zero, which selects the message-bus path.
      int flow = probeState();
      Application application = ApplicationManager.getApplication();
      Object listener = application;
      if (flow == 0) {
        if (listener == null) {
          // Without an application there is no bus, so nothing is published.
          return;
        }
        Object[] busArgs = ReflectionAccessor.noArgs();
        Method busGetter = ReflectionAccessor.method(-8425686224402791065L, key);
        MessageBus bus;
        try {
          // The bus comes from a no-argument getter invoked on the application by id.
          bus = (MessageBus) busGetter.invoke(application, busArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // syncPublisher returns an object of the listener type. Calls on it are delivered to the
        // topic's subscribers on the calling thread.
        listener = bus.syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
      }

      ((JBAccountInfoService.AuthStateListener) listener).authStateChanged(data);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static @NotNull AccountStore getInstance(long key) {
    try {
      long availabilityKey = key ^ 0x680553d3c25aL;
      long storeKey = key ^ 0x4edbfb33c74aL;
      long storeKeyHigh = storeKey >>> 8;
      int storeKeyLow = (int) (storeKey << 56 >>> 56);

      Object[] availabilityArgs = ReflectionAccessor.args(availabilityKey);
      // A static availability check runs before the store is requested.
      Method availabilityCheck = ReflectionAccessor.method(7149514822090052741L, key);
      boolean available;
      try {
        available = (Boolean) availabilityCheck.invoke(null, availabilityArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // An unavailable store fails fast with IllegalStateException carrying a message unmasked at
      // run time, and the store getter is never called.
      if (!available) {
        throw new IllegalStateException(decryptString(1074642930 + 15694, 1074642930 - 9596, (int) key));
      }

      // The store getter takes a split key, unlike the availability check.
      Object[] storeArgs = ReflectionAccessor.args(storeKeyHigh, (byte) storeKeyLow);
      Method storeGetter = ReflectionAccessor.method(7174996417323901121L, key);
      AccountStore store;
      try {
        store = (AccountStore) storeGetter.invoke(null, storeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // For non-negative keys, a null store is reported with index 11, one of reportNull's
      // return-value cases.
      if (key >= 0 && store == null) {
        Object[] reportArgs = ReflectionAccessor.args(11);
        Method reporter = ReflectionAccessor.method(7007678096632770579L, key);
        try {
          reporter.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return store;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void validateName(@NotNull String name, long key) {
    try {
      int flow = getState();
      // Index 12 reports a null name while state is non-zero.
      if (flow != 0 && name == null) {
        Object[] reportArgs = ReflectionAccessor.args(12);
        Method reporter = ReflectionAccessor.method(-7302243272619521030L, key);
        try {
          reporter.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // An empty name skips the loop and passes.
      char[] element = name.toCharArray();
      int index = 0;
      while (index < element.length) {
        char c = element[index];
        // Each character must be an underscore or satisfy Character.isLetterOrDigit, which also
        // accepts non-ASCII letters and digits. "user_1" passes, while "user-1" fails at '-' with
        // the name appended to the message.
        if (key >= 0 && flow != 0) {
          if (c != '_' && !Character.isLetterOrDigit(c)) {
            throw new IllegalArgumentException(decryptString(975029730 + 16582, 975029730 + 25055, (int) key) + name);
          }
          index++;
        }
        // With zero state, the loop stops after its first pass without checking any character.
        if (flow == 0) {
          break;
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static JBAccountInfoService.JbaLicense toJbaLicense(LicensedAsset asset) {
    try {
      // A fixed key lets the method fit the one-argument mapping lambda in fetchLicenseList.
      long key = 82930721497920L;
      // The arguments (derived key, asset) match parseLicense's parameter shape, and the static
      // parser is reached by id.
      Object[] parseArgs = ReflectionAccessor.args(key ^ 0x5c3a4aebfc9cL, asset);
      Method parser = ReflectionAccessor.method(2371703991596450527L, key);
      try {
        return (JBAccountInfoService.JbaLicense) parser.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds and throws the failure for a null argument or a null return value; the index selects the place.
  private static void reportNull(int index) {
    long key = 23714151633440L;
    // True only when state is zero. It changes the array size and makes the switches below fall
    // through instead of breaking.
    boolean fallThrough = probeState() != 0;
    boolean returnValue;
    // These six indexes are the ones the methods above pass after finding a result null. They
    // select IllegalStateException and the second format.
    switch (index) {
      case 3:
      case 5:
      case 7:
      case 8:
      case 9:
      case 11:
        returnValue = true;
        break;
      default:
        returnValue = false;
    }

    String format;
    if (returnValue) {
      format = decryptString(-1637195370 - 21525, 1637195370 - 2986, (int) key);
    } else {
      format = decryptString(-1637195370 - 21526, -1637195370 - -3775, (int) key);
    }

    // While state is non-zero, return-value cases get two format arguments and argument cases get
    // three. Index 1 gives a three-slot array, and index 11 gives a two-slot array.
    Object[] messageArgs = new Object[fallThrough ? index : returnValue ? 2 : 3];

    // Slot 0 is chosen per group of indexes; with zero state it stays null.
    if (!fallThrough) {
      switch (index) {
        case 1:
        case 2:
        case 4:
        case 6:
          messageArgs[0] = decryptString(-1637195370 - 21523, -1637195370 - -624, (int) key);
          break;
        case 3:
        case 5:
        case 7:
        case 8:
        case 9:
        case 11:
          messageArgs[0] = decryptString(-1637195370 - 21514, 1637195370 - 4918, (int) key);
          break;
        case 10:
          messageArgs[0] = decryptString(-1637195370 - 21513, -1637195370 - 7542, (int) key);
          break;
        case 12:
          messageArgs[0] = decryptString(-1637195370 - 21512, -1637195370 - -991, (int) key);
          break;
        default:
          messageArgs[0] = decryptString(-1637195370 - 21524, -1637195370 - -3707, (int) key);
      }
    }

    // Slot 1 is chosen by index group. While fallThrough is false, each case breaks after its own
    // assignment, so only one string lands there.
    switch (index) {
      default:
        messageArgs[1] = decryptString(-1637195370 - 21511, -1637195370 - 5204, (int) key);
        if (!fallThrough) break;
      case 3:
        messageArgs[1] = decryptString(-1637195370 - 21518, -1637195370 - 13713, (int) key);
        if (!fallThrough) break;
      case 5:
        messageArgs[1] = decryptString(-1637195370 - 21517, 1637195370 - 599, (int) key);
        if (!fallThrough) break;
      case 7:
      case 8:
      case 9:
        messageArgs[1] = decryptString(-1637195370 - 21516, 1637195370 + 14637, (int) key);
        if (!fallThrough) break;
      case 11:
        messageArgs[1] = decryptString(-1637195370 - 21515, 1637195370 - 5643, (int) key);
    }

    // Slot 2 is set only for argument cases. The return-value group breaks without writing, which
    // is required because its array has just two slots.
    switch (index) {
      default:
        messageArgs[2] = decryptString(-1637195370 - 21506, 1637195370 + 2617, (int) key);
        if (!fallThrough) break;
      case 1:
        messageArgs[2] = decryptString(-1637195370 - 21505, 1637195370 + 632, (int) key);
        if (!fallThrough) break;
      case 2:
        messageArgs[2] = decryptString(-1637195370 - 21504, 1637195370 + 21429, (int) key);
        if (!fallThrough) break;
      case 3:
      case 5:
      case 7:
      case 8:
      case 9:
      case 11:
        if (!fallThrough) break;
      case 4:
        messageArgs[2] = decryptString(-1637195370 - 21503, -1637195370 - 23807, (int) key);
        if (!fallThrough) break;
      case 6:
        messageArgs[2] = decryptString(-1637195370 - 21510, -1637195370 - 2330, (int) key);
        if (!fallThrough) break;
      case 10:
        messageArgs[2] = decryptString(-1637195370 - 21509, 1637195370 + 22371, (int) key);
        if (!fallThrough) break;
      case 12:
        messageArgs[2] = decryptString(-1637195370 - 21508, 1637195370 - 4598, (int) key);
    }

    // String.format fills the placeholders from messageArgs in order and ignores any arguments
    // left over.
    String message = String.format(format, messageArgs);
    RuntimeException exception;
    if (returnValue) {
      exception = new IllegalStateException(message);
    } else {
      exception = new IllegalArgumentException(message);
    }
    // The method never returns normally; callers use it only as a point where an exception is
    // thrown.
    throw exception;
  }

  /**
   * Public, so other code can switch every branch keyed on state. Setting 0 moves both
   * getState-based and probeState-based methods to their alternate paths together.
   */
  public static void setState(int value) {
    state = value;
  }

  public static int getState() {
    return state;
  }

  /**
   * Inverts state into a flag: 0 becomes 21 and any non-zero value becomes 0. Callers testing flow
   * == 0 thus follow the same main path as getState callers testing flow != 0.
   */
  public static int probeState() {
    int current = getState();
    if (current == 0) {
      return 21;
    }
    return 0;
  }

  private static String decryptString(int index, int key, int value) {
    // Picks the cache slot from the XOR of index, the call value and a fixed mask, keeping 16
    // bits. The result must fall within the 23-slot tables, or the lookup throws.
    int intVal = (index ^ value ^ 0xffff9fa4) & 0xffff;
    // Unmasking happens once per slot; later calls return the cached interned string directly.
    if (decodedStrings[intVal] == null) {
      char[] chars = encodedStrings[intVal].toCharArray();

      int shift;
      // The low byte of the first masked character picks a shift from a fixed 256-entry table.
      switch (chars[0] & 255) {
        case 0: shift = 202; break;
        case 1: shift = 149; break;
        case 2: shift = 50; break;
        case 3: shift = 157; break;
        case 4: shift = 214; break;
        case 5: shift = 240; break;
        case 6: shift = 188; break;
        case 7: shift = 163; break;
        case 8: shift = 198; break;
        case 9: shift = 91; break;
        case 10: shift = 59; break;
        case 11: shift = 170; break;
        case 12: shift = 88; break;
        case 13: shift = 77; break;
        case 14: shift = 182; break;
        case 15: shift = 173; break;
        case 16: shift = 193; break;
        case 17: shift = 175; break;
        case 18: shift = 38; break;
        case 19: shift = 225; break;
        case 20: shift = 51; break;
        case 21: shift = 169; break;
        case 22: shift = 8; break;
        case 23: shift = 21; break;
        case 24: shift = 229; break;
        case 25: shift = 209; break;
        case 26: shift = 227; break;
        case 27: shift = 156; break;
        case 28: shift = 172; break;
        case 29: shift = 97; break;
        case 30: shift = 242; break;
        case 31: shift = 23; break;
        case 32: shift = 252; break;
        case 33: shift = 151; break;
        case 34: shift = 85; break;
        case 35: shift = 17; break;
        case 36: shift = 86; break;
        case 37: shift = 102; break;
        case 38: shift = 171; break;
        case 39: shift = 3; break;
        case 40: shift = 46; break;
        case 41: shift = 224; break;
        case 42: shift = 0; break;
        case 43: shift = 43; break;
        case 44: shift = 118; break;
        case 45: shift = 243; break;
        case 46: shift = 71; break;
        case 47: shift = 210; break;
        case 48: shift = 55; break;
        case 49: shift = 10; break;
        case 50: shift = 150; break;
        case 51: shift = 238; break;
        case 52: shift = 27; break;
        case 53: shift = 160; break;
        case 54: shift = 48; break;
        case 55: shift = 64; break;
        case 56: shift = 70; break;
        case 57: shift = 183; break;
        case 58: shift = 4; break;
        case 59: shift = 49; break;
        case 60: shift = 245; break;
        case 61: shift = 18; break;
        case 62: shift = 228; break;
        case 63: shift = 203; break;
        case 64: shift = 130; break;
        case 65: shift = 117; break;
        case 66: shift = 145; break;
        case 67: shift = 29; break;
        case 68: shift = 162; break;
        case 69: shift = 123; break;
        case 70: shift = 80; break;
        case 71: shift = 25; break;
        case 72: shift = 69; break;
        case 73: shift = 143; break;
        case 74: shift = 109; break;
        case 75: shift = 95; break;
        case 76: shift = 217; break;
        case 77: shift = 128; break;
        case 78: shift = 28; break;
        case 79: shift = 110; break;
        case 80: shift = 254; break;
        case 81: shift = 206; break;
        case 82: shift = 39; break;
        case 83: shift = 200; break;
        case 84: shift = 24; break;
        case 85: shift = 2; break;
        case 86: shift = 218; break;
        case 87: shift = 96; break;
        case 88: shift = 90; break;
        case 89: shift = 35; break;
        case 90: shift = 187; break;
        case 91: shift = 58; break;
        case 92: shift = 113; break;
        case 93: shift = 248; break;
        case 94: shift = 250; break;
        case 95: shift = 165; break;
        case 96: shift = 9; break;
        case 97: shift = 174; break;
        case 98: shift = 181; break;
        case 99: shift = 191; break;
        case 100: shift = 194; break;
        case 101: shift = 33; break;
        case 102: shift = 66; break;
        case 103: shift = 137; break;
        case 104: shift = 67; break;
        case 105: shift = 52; break;
        case 106: shift = 32; break;
        case 107: shift = 140; break;
        case 108: shift = 116; break;
        case 109: shift = 146; break;
        case 110: shift = 115; break;
        case 111: shift = 89; break;
        case 112: shift = 147; break;
        case 113: shift = 13; break;
        case 114: shift = 30; break;
        case 115: shift = 133; break;
        case 116: shift = 201; break;
        case 117: shift = 215; break;
        case 118: shift = 105; break;
        case 119: shift = 234; break;
        case 120: shift = 186; break;
        case 121: shift = 36; break;
        case 122: shift = 180; break;
        case 123: shift = 121; break;
        case 124: shift = 179; break;
        case 125: shift = 138; break;
        case 126: shift = 94; break;
        case 127: shift = 34; break;
        case 128: shift = 196; break;
        case 129: shift = 19; break;
        case 130: shift = 14; break;
        case 131: shift = 211; break;
        case 132: shift = 79; break;
        case 133: shift = 239; break;
        case 134: shift = 230; break;
        case 135: shift = 22; break;
        case 136: shift = 40; break;
        case 137: shift = 73; break;
        case 138: shift = 120; break;
        case 139: shift = 125; break;
        case 140: shift = 220; break;
        case 141: shift = 221; break;
        case 142: shift = 152; break;
        case 143: shift = 249; break;
        case 144: shift = 45; break;
        case 145: shift = 5; break;
        case 146: shift = 16; break;
        case 147: shift = 168; break;
        case 148: shift = 166; break;
        case 149: shift = 255; break;
        case 150: shift = 212; break;
        case 151: shift = 226; break;
        case 152: shift = 78; break;
        case 153: shift = 65; break;
        case 154: shift = 104; break;
        case 155: shift = 76; break;
        case 156: shift = 122; break;
        case 157: shift = 74; break;
        case 158: shift = 37; break;
        case 159: shift = 87; break;
        case 160: shift = 68; break;
        case 161: shift = 127; break;
        case 162: shift = 132; break;
        case 163: shift = 236; break;
        case 164: shift = 82; break;
        case 165: shift = 154; break;
        case 166: shift = 155; break;
        case 167: shift = 235; break;
        case 168: shift = 12; break;
        case 169: shift = 107; break;
        case 170: shift = 100; break;
        case 171: shift = 31; break;
        case 172: shift = 72; break;
        case 173: shift = 41; break;
        case 174: shift = 63; break;
        case 175: shift = 205; break;
        case 176: shift = 199; break;
        case 177: shift = 231; break;
        case 178: shift = 244; break;
        case 179: shift = 112; break;
        case 180: shift = 119; break;
        case 181: shift = 222; break;
        case 182: shift = 207; break;
        case 183: shift = 103; break;
        case 184: shift = 44; break;
        case 185: shift = 213; break;
        case 186: shift = 61; break;
        case 187: shift = 60; break;
        case 188: shift = 54; break;
        case 189: shift = 84; break;
        case 190: shift = 83; break;
        case 191: shift = 176; break;
        case 192: shift = 184; break;
        case 193: shift = 114; break;
        case 194: shift = 98; break;
        case 195: shift = 223; break;
        case 196: shift = 246; break;
        case 197: shift = 81; break;
        case 198: shift = 101; break;
        case 199: shift = 47; break;
        case 200: shift = 53; break;
        case 201: shift = 177; break;
        case 202: shift = 148; break;
        case 203: shift = 126; break;
        case 204: shift = 11; break;
        case 205: shift = 6; break;
        case 206: shift = 197; break;
        case 207: shift = 161; break;
        case 208: shift = 237; break;
        case 209: shift = 159; break;
        case 210: shift = 192; break;
        case 211: shift = 204; break;
        case 212: shift = 158; break;
        case 213: shift = 15; break;
        case 214: shift = 164; break;
        case 215: shift = 167; break;
        case 216: shift = 20; break;
        case 217: shift = 62; break;
        case 218: shift = 124; break;
        case 219: shift = 92; break;
        case 220: shift = 219; break;
        case 221: shift = 190; break;
        case 222: shift = 7; break;
        case 223: shift = 99; break;
        case 224: shift = 185; break;
        case 225: shift = 75; break;
        case 226: shift = 106; break;
        case 227: shift = 111; break;
        case 228: shift = 241; break;
        case 229: shift = 57; break;
        case 230: shift = 141; break;
        case 231: shift = 139; break;
        case 232: shift = 136; break;
        case 233: shift = 216; break;
        case 234: shift = 108; break;
        case 235: shift = 233; break;
        case 236: shift = 144; break;
        case 237: shift = 135; break;
        case 238: shift = 189; break;
        case 239: shift = 195; break;
        case 240: shift = 153; break;
        case 241: shift = 134; break;
        case 242: shift = 178; break;
        case 243: shift = 208; break;
        case 244: shift = 131; break;
        case 245: shift = 247; break;
        case 246: shift = 26; break;
        case 247: shift = 142; break;
        case 248: shift = 251; break;
        case 249: shift = 56; break;
        case 250: shift = 253; break;
        case 251: shift = 93; break;
        case 252: shift = 129; break;
        case 253: shift = 1; break;
        case 254: shift = 232; break;
        default: shift = 42;
      }

      // The two lane keys start from the low byte and the second byte of key ^ value, each reduced
      // by shift modulo 256. For example, a low byte of 10 with a shift of 30 gives 10 - 30 + 256
      // = 236.
      int keyXor = key ^ value;
      int k1 = (keyXor & 255) - shift;
      if (k1 < 0) k1 += 256;
      int k2 = ((keyXor & '\uffff') >>> 8) - shift;
      if (k2 < 0) k2 += 256;

      // Even positions use k1 and odd positions use k2. After each character, its lane key rotates
      // right by 3 within 8 bits and absorbs the decoded character, so each output depends on all
      // earlier ones in that lane. For k1 = 0x10, the rotation gives 0x02 before the XOR.
      for (int i = 0; i < chars.length; i++) {
        int mod = i % 2;
        char ch = chars[i];
        if (mod == 0) {
          chars[i] = (char)(ch ^ k1);
          k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 255;
        } else {
          chars[i] = (char)(ch ^ k2);
          k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 255;
        }
      }

      // Stores the interned result so later requests for this slot skip the decoding.
      decodedStrings[intVal] = new String(chars).intern();
    }

    return decodedStrings[intVal];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to T is not checked at run time, so checked exceptions pass through
    // undeclared. Returning RuntimeException lets callers write throw rethrow(x), so the compiler
    // sees that path end.
    throw (T) thrown;
  }
}
