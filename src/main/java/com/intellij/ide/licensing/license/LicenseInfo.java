/*
 * Supplies license data for one product. The constructor pulls its inputs from a FeedbackItem
 * through methods and fields that ReflectionAccessor looks up from a constant and a caller key. It
 * derives the config, build date, formatted date text, EAP and vendor flags and evaluation days,
 * then wraps them in a RemoteFileStore under the given directory; because some constructor steps
 * read earlier fields back reflectively, the assignment order matters. The LicenseSource accessors
 * read fields back the same key-dependent way, and createFilter returns a ReleaseChecker that
 * sorts items by type into accept, reject or a thrown outcome. Date patterns, file name parts and
 * messages come from decryptString, which decodes entries of the static table on first use and
 * caches them.
 */
package com.intellij.ide.licensing.license;

import com.intellij.ide.licensing.ActionEvent2;
import com.intellij.ide.licensing.LicenseSource;
import com.intellij.ide.licensing.ReleaseChecker;
import com.intellij.ide.licensing.CheckFailure;
import com.intellij.ide.licensing.DefaultCheck;
import com.intellij.ide.licensing.DetailedReportData;
import com.intellij.ide.licensing.ExpiredRelease;
import com.intellij.ide.licensing.FileStore;
import com.intellij.ide.licensing.LicenseCheck;
import com.intellij.ide.licensing.model.LicenseFileItem;
import com.intellij.ide.licensing.MessageText;
import com.intellij.ide.licensing.ReleaseName;
import com.intellij.ide.licensing.ReleaseOverride;
import com.intellij.ide.licensing.RemoteFileStore;
import com.intellij.ide.licensing.UnsupportedCase;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.jbaccount.state.ActionState;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LicenseInfo implements LicenseSource {
  /**
   * Result of the static method applied to the two values fetched from the item; it is later the
   * receiver for name lookups in createFileItem and the filter.
   */
  private final ActionEvent2 config;
  /**
   * The item's date, or the current time when the item gave none and FlowFlags.current() was null;
   * with flags set it can stay null.
   */
  private final Date buildDate;
  /**
   * Days read from the item, or from the fallback when the item gave 0; forced to 0 whenever
   * FlowFlags.current() returned non-null.
   */
  private final int evalDays;
  /**
   * Store built as the constructor's last step from its own key, the config, a Date field, the
   * label and the computed absolute path.
   */
  private final FileStore data;
  /**
   * Formatted from the raw item date, not from buildDate, so the current-time fallback never shows
   * here; empty when the item date was null.
   */
  private final String dateText;
  private final boolean eap;
  /**
   * Decided only by PluginManagerCore's check of the vendor string the item returned.
   */
  private final boolean developedByJetBrains;
  /**
   * Filled once by the static block with 14 entries; decryptString indexes it by slot.
   */
  private static final String[] ENCRYPTED;
  /**
   * Lazily filled cache with one decoded string per ENCRYPTED slot; a null slot means that entry
   * has not been decoded yet.
   */
  private static final String[] DECRYPTED;

  // Unpacks the encrypted string table: two packed blocks, each split into length-prefixed chunks
  static {
    // Decoded chunks are stored in reading order; count is the next free slot.
    String[] decoded = new String[14];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // Position starts at -1 because each pass increments it before reading, which for later chunks
    // also steps over the length char that precedes them: the first chunk spans 0 to 7, then the
    // char at 8 gives the next length and reading resumes at 9.
    int chunkLength = 8;
    int position = -1;
    int seed = 81;
    boolean firstBlock = true;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int charIndex = 0;
      do {
        int mask;
        // The mask repeats with period 7 over a chunk, so chars 0 and 7 share a mask; each char is
        // XORed with seed ^ mask, and XOR with the same value again restores it.
        switch (charIndex % 7) {
          case 0:
            mask = 41;
            break;
          case 1:
            mask = 54;
            break;
          case 2:
            mask = 123;
            break;
          case 3:
            mask = 121;
            break;
          case 4:
            mask = 107;
            break;
          case 5:
            mask = 67;
            break;
          default:
            mask = 120;
            break;
        }
        chars[charIndex] = (char) (chars[charIndex] ^ (seed ^ mask));
        charIndex++;
      }
      while (charIndex < chars.length);
      decoded[count++] = new String(chars).intern();
      // After each chunk the next char, if any, holds the following chunk's length; once a block
      // is used up the loop either switches to the second block or stops.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (!firstBlock) {
        break;
      }
      // The second block restarts the same scheme with its own first chunk length of 21 and seed
      // 4.
      firstBlock = false;
      packed = "";
      packedLength = ""
        .length();
      chunkLength = 21;
      position = -1;
      seed = 4;
    }
    ENCRYPTED = decoded;
    // The cache has the same size as the table; decryptString fills its slots on demand.
    DECRYPTED = new String[14];
  }

  public LicenseInfo(@NotNull FeedbackItem item,
                     @Nullable long key,
                     @Nullable @NotNull String label,
                     @NotNull File directory) {
    try {
      // Each derived key is the caller key XORed with a fixed constant; for callees taking a
      // (long, byte) pair the value is split into its bits above the low byte and its low byte,
      // e.g. 0x1234 becomes 0x12 and 0x34, and the callee rebuilds it as high << 8 | low.
      long firstPartArgs = key ^ 0xef61a1ac515L;
      long firstPartHigh = firstPartArgs >>> 8;
      int firstPartLow = (int) (firstPartArgs << 56 >>> 56);
      long secondPartArgs = key ^ 0x7bfed4b32b2cL;
      long secondPartHigh = secondPartArgs >>> 8;
      int secondPartLow = (int) (secondPartArgs << 56 >>> 56);
      long configArgs = key ^ 0x1b9ed5116f50L;
      long dateArgs = key ^ 0x3cedda1772e5L;
      long eapArgs = key ^ 0x4de222294117L;
      long vendorArgs = key ^ 0x54505950a165L;
      long evalDaysArgs = key ^ 0x18865af478e9L;
      long fallbackDaysArgs = key ^ 0x2bcb05ec3f0fL;
      long fileNameArgs = key ^ 0x57f867aed6bdL;
      long fileNameHigh = fileNameArgs >>> 8;
      int fileNameLow = (int) (fileNameArgs << 56 >>> 56);
      // Passed to RemoteFileStore as its own key.
      long storeKey = key ^ 0x7588463960a5L;
      // Sampled once; several steps below choose between two behaviours depending on whether this
      // is null.
      String[] flags = FlowFlags.current();

      // The two values fetched here are the inputs of the static config method below, in this
      // order.
      Object[] firstPartCallArgs = ReflectionAccessor.args(firstPartHigh, (byte) firstPartLow);
      Method firstPartMethod = ReflectionAccessor.method(-5732824063794437706L, key);
      Object firstPart;
      try {
        firstPart = firstPartMethod.invoke(item, firstPartCallArgs);
      }
      catch (InvocationTargetException e) {
        // Unwrapping the reflective wrapper lets the outer catch rethrow the exception the target
        // method itself raised; the same pattern follows every invoke in this class.
        throw e.getTargetException();
      }
      Object[] secondPartCallArgs = ReflectionAccessor.args(secondPartHigh, (byte) secondPartLow);
      Method secondPartMethod = ReflectionAccessor.method(-5338686726420656508L, key);
      Object secondPart;
      try {
        secondPart = secondPartMethod.invoke(item, secondPartCallArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] configCallArgs = ReflectionAccessor.args(configArgs, firstPart, secondPart);
      Method configMethod = ReflectionAccessor.method(-5544914755152288210L, key);
      ActionEvent2 configValue;
      try {
        // A null receiver means the resolved method is static.
        configValue = (ActionEvent2) configMethod.invoke(null, configCallArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      config = configValue;

      Object[] dateCallArgs = ReflectionAccessor.args(dateArgs);
      Method dateMethod = ReflectionAccessor.method(-5338456077657252341L, key);
      Date date;
      try {
        date = (Date) dateMethod.invoke(item, dateCallArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Date buildDateValue = date;
      // Only with flags null is a missing date replaced by the current time; otherwise buildDate
      // keeps whatever the item returned, including null.
      if (flags == null) {
        buildDateValue = buildDateValue != null ? date : new Date();
      }
      buildDate = buildDateValue;
      // The pattern comes from decryptString with the low 32 bits of key, so a different key
      // reaches a different table slot.
      dateText = date != null
                 ? new SimpleDateFormat(decryptString(617208630 - 27372, 617208630 - (char) -10913, (int) key), Locale.US)
                   .format(date) : "";

      Object[] eapCallArgs = ReflectionAccessor.args(eapArgs);
      Method eapMethod = ReflectionAccessor.method(-5732355918601373159L, key);
      boolean eapValue;
      try {
        // Unboxing a null Boolean here throws NullPointerException, which the outer catch rethrows
        // unchanged.
        eapValue = (Boolean) eapMethod.invoke(item, eapCallArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      eap = eapValue;

      Object[] vendorCallArgs = ReflectionAccessor.args(vendorArgs);
      Method vendorMethod = ReflectionAccessor.method(-5336355625870853878L, key);
      String vendor;
      try {
        vendor = (String) vendorMethod.invoke(item, vendorCallArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The vendor string is passed exactly as the item returned it.
      developedByJetBrains = PluginManagerCore.isDevelopedByJetBrains(vendor);

      Object[] evalDaysCallArgs = ReflectionAccessor.args(evalDaysArgs);
      Method evalDaysMethod = ReflectionAccessor.method(-5338586039721922971L, key);
      int days;
      try {
        days = (Integer) evalDaysMethod.invoke(item, evalDaysCallArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // no explicit value: derive the days from the build date, keeping 0 when that fails
      if (flags == null && days == 0) {
        try {
          // The first argument is read back from a field of this object, so that field must be
          // assigned above this point; a reflective read of a final field not yet assigned yields
          // its default value.
          Object[] fallbackCallArgs =
            ReflectionAccessor.args(ReflectionAccessor.field(-5338911557609533734L, key).get(this), fallbackDaysArgs);
          Method fallbackMethod = ReflectionAccessor.method(-5736891681491739089L, key);
          try {
            days = (Integer) fallbackMethod.invoke(null, fallbackCallArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable ignored) {
        }
      }
      // with flags set the field keeps its default value
      evalDays = flags == null ? days : 0;

      // Read back reflectively and used as the receiver of the file name method, so the field it
      // resolves to must already be assigned.
      Object configField = ReflectionAccessor.field(-5338289976796063387L, key).get(this);
      Object[] fileNameCallArgs = ReflectionAccessor.args(fileNameHigh, (byte) fileNameLow);
      Method fileNameMethod = ReflectionAccessor.method(-5715347013466495292L, key);
      String fileName;
      try {
        fileName = (String) fileNameMethod.invoke(configField, fileNameCallArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The file name is placed between a decrypted prefix and suffix and resolved against
      // directory; the same absolute path is then passed in two argument positions.
      String absolutePath = new File(directory,
                                     decryptString(617208630 - 27371, 617208630 - 23735, (int) key) + fileName
                                     + decryptString(617208630 - 27374, -617208630 - -23358, (int) key)).getAbsolutePath();
      // Every value here except the label and path is read back from fields assigned above, which
      // is why the store is created last; one Date field fills two positions.
      data = new RemoteFileStore(storeKey, (ActionEvent2) ReflectionAccessor.field(-5338289976796063387L, key).get(this),
                                 (Date) ReflectionAccessor.field(-5338911557609533734L, key).get(this),
                                 (Date) ReflectionAccessor.field(-5338911557609533734L, key).get(this), label, absolutePath,
                                 absolutePath);
    }
    catch (Throwable undeclared) {
      // Any failure above, checked or not, leaves the constructor as the original throwable
      // without wrapping.
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public boolean isEap(long key) {
    try {
      // The field is resolved from the constant together with the caller's key, so the result
      // depends on the caller passing the key this lookup expects; lookup errors propagate through
      // sneakyThrow.
      return ReflectionAccessor.field(4563477737614462656L, key).getBoolean(this);
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public boolean isDevelopedByJetBrains(long key) {
    try {
      // Same lookup scheme as isEap, with its own constant.
      return ReflectionAccessor.field(6691370197175168112L, key).getBoolean(this);
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public ActionState createFileItem(long key, byte keyLow, String licenseeName) {
    // Rebuilds the full key; the << 56 >>> 56 pair drops sign extension, so keyLow (byte) 0x94,
    // which widens to 0xFFFFFFFFFFFFFF94, contributes only 0x94.
    long fullKey = key << 8 | (long) keyLow << 56 >>> 56;
    long nameArgs = fullKey ^ 0x3caf428533a2L;
    long nameHigh = nameArgs >>> 8;
    int nameLow = (int) (nameArgs << 56 >>> 56);
    long itemKey = fullKey ^ 0x5e49e8caef4eL;
    try {
      // The object read here is the receiver for the name lookup, and the resulting name becomes
      // LicenseFileItem's second argument.
      Object configValue = ReflectionAccessor.field(5833849111364844666L, fullKey).get(this);
      Object[] nameCallArgs = ReflectionAccessor.args(nameHigh, (byte) nameLow);
      Method nameMethod = ReflectionAccessor.method(6174551066178651099L, fullKey);
      String name;
      try {
        name = (String) nameMethod.invoke(configValue, nameCallArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // One Date field is passed in both date positions, and itemKey is fullKey XORed with a
      // constant.
      return new LicenseFileItem(licenseeName, name, (Date) ReflectionAccessor.field(5834144411576904645L, fullKey).get(this),
                                 (Date) ReflectionAccessor.field(5834144411576904645L, fullKey).get(this), itemKey);
    }
    catch (Throwable e) {
      // Any failure, including a lookup with the wrong key or a throwing target, returns null
      // instead of throwing, so callers must handle null.
      return null;
    }
  }

  @Override
  public LicenseCheck createDescriptor(String name,
                                       long edition,
                                       long minBuild,
                                       String targetAudience,
                                       String licenseeName,
                                       int expirationDate,
                                       String licenseVersion,
                                       String licenseeEmail,
                                       String licenseType) {
    // minBuild is XORed with a fixed constant before it is handed on; XOR with the same constant
    // again gives back the caller's value, since x ^ c ^ c == x.
    return new LicenseCheck(
      name, edition, targetAudience, licenseeName, expirationDate, licenseVersion, licenseeEmail, minBuild ^ 0x5d4fa06d7292L,
      licenseType);
  }

  @Override
  public ReleaseChecker createFilter() {
    // The checker returns true, returns false or throws; type tests run in a fixed order, so an
    // item that is both a ReleaseOverride and a DetailedReportData only takes the first branch.
    return item -> {
      try {
        // The key is fixed inside the lambda, so every call resolves the same methods and fields
        // whatever key the instance was built with.
        long key = 103342655079014L;
        long validityArgs = key ^ 0x37afeab6e5fcL;
        long conditionsArgs = key ^ 0x634590229f6cL;
        long conditionsHigh = conditionsArgs >>> 8;
        int conditionsLow = (int) (conditionsArgs << 56 >>> 56);
        long nameArgs = key ^ 0x7718eaa76500L;
        long nameHigh = nameArgs >>> 8;
        int nameLow = (int) (nameArgs << 56 >>> 56);
        long matchArgs = key ^ 0xf0f71ea11f8L;
        long dateArgs = key ^ 0xfde6d30c2f0L;
        long expiredKey = key ^ 0x15f11bd4df34L;
        long enabledArgs = key ^ 0x29674b997625L;
        long enabledHigh = enabledArgs >>> 8;
        int enabledLow = (int) (enabledArgs << 56 >>> 56);
        long codeArgs = key ^ 0x4b5f17688c8eL;
        long releaseArgs = key ^ 0xa299b8893a6L;
        long configArgs = key ^ 0x1684ec8e2204L;
        long expectedArgs = key ^ 0x26731bdbfe5aL;
        long expectedHigh = expectedArgs >>> 8;
        int expectedLow = (int) (expectedArgs << 56 >>> 56);
        String[] flags = FlowFlags.current();
        // With flags set the filter skips every reflective check and reports only whether the item
        // is a ReleaseOverride.
        if (flags != null) {
          return item instanceof ReleaseOverride;
        }

        if (item instanceof ReleaseOverride) {
          Object[] validityCallArgs = ReflectionAccessor.args(validityArgs);
          Method validityMethod = ReflectionAccessor.method(224220924661048696L, key);
          boolean valid;
          try {
            valid = (Boolean) validityMethod.invoke(item, validityCallArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // An override whose reflected boolean is false is accepted; one whose boolean is true
          // ends in UnsupportedCase and never returns.
          if (!valid) {
            return true;
          }
          throw new UnsupportedCase();
        }

        if (item instanceof DetailedReportData) {
          DetailedReportData report = (DetailedReportData) item;
          // The report supplies a conditions object that is matched first against the config name
          // and later against a DefaultCheck.
          Object[] conditionsCallArgs = ReflectionAccessor.args(conditionsHigh, (byte) conditionsLow);
          Method conditionsMethod = ReflectionAccessor.method(224132077009890113L, key);
          Object conditions;
          try {
            conditions = conditionsMethod.invoke(report, conditionsCallArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Inside a lambda, this and LicenseInfo.this name the same enclosing instance.
          Object configValue = ReflectionAccessor.field(457033363669347032L, key).get(LicenseInfo.this);
          Object[] nameCallArgs = ReflectionAccessor.args(nameHigh, (byte) nameLow);
          Method nameMethod = ReflectionAccessor.method(221277594135614841L, key);
          String name;
          try {
            name = (String) nameMethod.invoke(configValue, nameCallArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] matchCallArgs = ReflectionAccessor.args(matchArgs, new MessageText(name));
          Method matchMethod = ReflectionAccessor.method(224106263503390030L, key);
          Object matched;
          try {
            matched = matchMethod.invoke(conditions, matchCallArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Boolean.TRUE.equals treats null or any non-Boolean result as no match, so only an
          // explicit true continues.
          if (!Boolean.TRUE.equals(matched)) {
            throw new CheckFailure(decryptString(-1447012800 - -28084, 1447012800 - (char) -27462, (int) key));
          }

          Object[] validityCallArgs = ReflectionAccessor.args(validityArgs);
          Method validityMethod = ReflectionAccessor.method(224220924661048696L, key);
          boolean valid;
          try {
            valid = (Boolean) validityMethod.invoke(item, validityCallArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // After the name match, a report whose boolean is false is accepted; true goes on to the
          // DefaultCheck match.
          if (!valid) {
            return true;
          }

          // The conditions are fetched from the report again rather than reusing the earlier
          // object.
          Object[] defaultConditionsCallArgs = ReflectionAccessor.args(conditionsHigh, (byte) conditionsLow);
          Method defaultConditionsMethod = ReflectionAccessor.method(224132077009890113L, key);
          Object defaultConditions;
          try {
            defaultConditions = defaultConditionsMethod.invoke(report, defaultConditionsCallArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] defaultMatchCallArgs = ReflectionAccessor.args(matchArgs, new DefaultCheck());
          Method defaultMatchMethod = ReflectionAccessor.method(224106263503390030L, key);
          Object defaultMatched;
          try {
            defaultMatched = defaultMatchMethod.invoke(defaultConditions, defaultMatchCallArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A DefaultCheck match ends in UnsupportedCase; otherwise the item's date is carried out
          // in ExpiredRelease, so past the boolean test this branch never returns normally.
          if (Boolean.TRUE.equals(defaultMatched)) {
            throw new UnsupportedCase();
          }
          Object[] dateCallArgs = ReflectionAccessor.args(dateArgs);
          Method dateMethod = ReflectionAccessor.method(30022335617057393L, key);
          Date date;
          try {
            date = (Date) dateMethod.invoke(item, dateCallArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          throw new ExpiredRelease(date, expiredKey);
        }

        // Items of any other type are rejected with false.
        if (!(item instanceof LicenseCheck)) {
          return false;
        }
        LicenseCheck descriptor = (LicenseCheck) item;
        Object[] enabledCallArgs = ReflectionAccessor.args(enabledHigh, (byte) enabledLow);
        Method enabledMethod = ReflectionAccessor.method(285289615919352156L, key);
        boolean enabled;
        try {
          enabled = (Boolean) enabledMethod.invoke(descriptor, enabledCallArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A descriptor whose reflected boolean is false is rejected without further checks.
        if (!enabled) {
          return false;
        }
        Object[] codeCallArgs = ReflectionAccessor.args(codeArgs);
        Method codeMethod = ReflectionAccessor.method(258238751321559132L, key);
        String code;
        try {
          code = (String) codeMethod.invoke(descriptor, codeCallArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The descriptor's code string is wrapped in ReleaseName to read a derived value; a null
        // value skips the comparison and goes straight to CheckFailure.
        ReleaseName release = new ReleaseName(code);
        Object[] releaseCallArgs = ReflectionAccessor.args(releaseArgs);
        Method releaseMethod = ReflectionAccessor.method(122166102318454539L, key);
        String releaseValue;
        try {
          releaseValue = (String) releaseMethod.invoke(release, releaseCallArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (releaseValue != null) {
          Object[] configCallArgs = ReflectionAccessor.args(configArgs);
          Method configMethod = ReflectionAccessor.method(456073330428021749L, key);
          Object currentConfig;
          try {
            // Here the config comes from a method call on the instance, not from a direct field
            // read.
            currentConfig = configMethod.invoke(LicenseInfo.this, configCallArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] configNameCallArgs = ReflectionAccessor.args(nameHigh, (byte) nameLow);
          Method configNameMethod = ReflectionAccessor.method(221277594135614841L, key);
          Object configName;
          try {
            configName = configNameMethod.invoke(currentConfig, configNameCallArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The config name sits between the two halves of the split key, matching the static
          // method's parameter order.
          Object[] expectedCallArgs = ReflectionAccessor.args(expectedHigh, configName, (byte) expectedLow);
          Method expectedMethod = ReflectionAccessor.method(33513288180445799L, key);
          String expected;
          try {
            expected = (String) expectedMethod.invoke(null, expectedCallArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Only an exact string match returns false; any mismatch falls through to CheckFailure.
          if (releaseValue.equals(expected)) {
            return false;
          }
        }
        throw new CheckFailure(decryptString(-1447012800 - -28083, 1447012800 - (char) -23249, (int) key));
      }
      catch (Throwable undeclared) {
        // Outcomes thrown on purpose, such as CheckFailure, UnsupportedCase or ExpiredRelease,
        // leave the lambda unchanged through sneakyThrow.
        throw sneakyThrow(undeclared);
      }
    };
  }

  @Override
  public FileStore getData(long key) {
    try {
      // Reads a FileStore field through the key-dependent lookup.
      return (FileStore) ReflectionAccessor.field(3574517399502550863L, key).get(this);
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public int getEvalDays(long key, byte keyLow) {
    try {
      // The key arrives split as in createFileItem and is rebuilt the same way before the lookup.
      return ReflectionAccessor.field(-8398924196030212250L,
                                      key << 8 | (long) keyLow << 56 >>> 56).getInt(this);
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  @NotNull
  public ActionEvent2 getConfig(long key) {
    try {
      try {
        ActionEvent2 value = (ActionEvent2) ReflectionAccessor.field(2617616028759050460L, key).get(this);
        // Only a positive key triggers the report of a null value; a zero or negative key returns
        // null as read.
        if (key > 0L && value == null) {
          // reports the missing value through throwISAE(2)
          Object[] reportArgs = ReflectionAccessor.args(2);
          Method reportMethod = ReflectionAccessor.method(2616912902534276043L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      }
      catch (IllegalArgumentException e) {
        // passThrough returns its argument, so the IllegalArgumentException is rethrown as is.
        throw passThrough(e);
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  @NotNull
  public Date getBuildDate(long key, byte keyLow) {
    try {
      // Rebuilt from the split key as in createFileItem.
      long fullKey = key << 8 | (long) keyLow << 56 >>> 56;
      try {
        Date date = (Date) ReflectionAccessor.field(-3405993728821646455L, fullKey).get(this);
        // Unlike getConfig, a null date is reported whatever the key's sign.
        if (date == null) {
          // reports the missing value through throwISAE(3)
          Object[] reportArgs = ReflectionAccessor.args(3);
          Method reportMethod = ReflectionAccessor.method(-3406119306841106655L, fullKey);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return date;
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static void throwISAE(final int i) {
    try {
      // The fixed key selects the table slots for every message part.
      long key = 54188910425206L;
      String[] flags = FlowFlags.current();
      try {
        String format;
        // Codes 2 and 3 share one format; every other code uses a second one.
        switch (i) {
          case 2:
          case 3:
            format = decryptString(691918530 + (char) -24801, -691918530 + -(char) -23784, (int) key);
            break;
          default:
            format = decryptString(691918530 + (char) -24800, 691918530 + 16598, (int) key);
            break;
        }
        int argCount;
        // With flags set the array is sized by the code itself, so code 2 gets two slots, code 3
        // three, and args[0] stays null.
        if (flags != null) {
          argCount = i;
        }
        else {
          switch (i) {
            case 2:
            case 3:
              argCount = 2;
              break;
            default:
              argCount = 3;
              break;
          }
        }
        // Without flags, code 2 gets two slots, args[0] from the 2/3 case and args[1] from case 2,
        // with no args[2], and ends as IllegalStateException; code 1 gets three slots filled by
        // case 1, the default and the last switch, and ends as IllegalArgumentException.
        Object[] args = new Object[argCount];
        if (flags == null) {
          switch (i) {
            case 1:
              args[0] = decryptString(691918530 + (char) -24787, 691918530 + (char) -27794, (int) key);
              break;
            case 2:
            case 3:
              args[0] = decryptString(691918530 + (char) -24788, -691918530 + -(char) -32366, (int) key);
              break;
            default:
              args[0] = decryptString(691918530 + (char) -24802, -691918530 + -(char) -29417, (int) key);
              break;
          }
        }
        // with flags set, each branch falls through to the next one
        switch (i) {
          default:
            args[1] = decryptString(691918530 + (char) -24789, 691918530 + (char) -32473, (int) key);
            if (flags == null) {
              break;
            }
          case 2:
            args[1] = decryptString(691918530 + (char) -24790, 691918530 + (char) -30400, (int) key);
            if (flags == null) {
              break;
            }
          case 3:
            args[1] = decryptString(691918530 + (char) -24791, -691918530 - 19735, (int) key);
            break;
        }
        switch (i) {
          case 2:
          case 3:
            break;
          default:
            args[2] = decryptString(691918530 + (char) -24792, 691918530 + (char) -29575, (int) key);
            break;
        }
        // String.format ignores surplus arguments, and a specifier without a matching argument
        // raises MissingFormatArgumentException.
        String message = String.format(format, args);
        // The IllegalArgumentException from the default case is caught just below and rethrown
        // unchanged through passThrough.
        switch (i) {
          case 2:
          case 3:
            throw new IllegalStateException(message);
          default:
            throw new IllegalArgumentException(message);
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Identity helper that lets a catch block rethrow the caught exception as a throw expression.
   */
  private static Throwable passThrough(Throwable throwable) {
    return throwable;
  }

  // Decrypts and caches one entry of the string table
  private static String decryptString(int index, int seed, int key) {
    // The low 16 bits of index ^ key ^ constant choose the slot, so the same index used with a
    // different key reaches a different slot.
    int slot = (index ^ key ^ 0xffffc191) & 0xffff;
    // Decoding runs once per slot; later calls return the cached interned string.
    if (DECRYPTED[slot] == null) {
      char[] chars = ENCRYPTED[slot].toCharArray();
      // The first char's low byte picks a shift through a fixed 256-entry substitution, with 0xFF
      // taking the default.
      int shift = switch (chars[0] & 0xFF) {
        case 0x00 -> 0xE5;
        case 0x01 -> 0x5E;
        case 0x02 -> 0xFE;
        case 0x03 -> 0x4A;
        case 0x04 -> 0x3E;
        case 0x05 -> 0x2F;
        case 0x06 -> 0xB7;
        case 0x07 -> 0xCF;
        case 0x08 -> 0x2A;
        case 0x09 -> 0xB5;
        case 0x0A -> 0x99;
        case 0x0B -> 0xD8;
        case 0x0C -> 0x59;
        case 0x0D -> 0xA7;
        case 0x0E -> 0x9A;
        case 0x0F -> 0xC1;
        case 0x10 -> 0x67;
        case 0x11 -> 0x39;
        case 0x12 -> 0x44;
        case 0x13 -> 0x38;
        case 0x14 -> 0x91;
        case 0x15 -> 0x12;
        case 0x16 -> 0x19;
        case 0x17 -> 0x8E;
        case 0x18 -> 0x48;
        case 0x19 -> 0xC3;
        case 0x1A -> 0x79;
        case 0x1B -> 0x0B;
        case 0x1C -> 0x8F;
        case 0x1D -> 0x4F;
        case 0x1E -> 0x93;
        case 0x1F -> 0xE2;
        case 0x20 -> 0x62;
        case 0x21 -> 0x90;
        case 0x22 -> 0xF3;
        case 0x23 -> 0xB8;
        case 0x24 -> 0x64;
        case 0x25 -> 0xBD;
        case 0x26 -> 0x1B;
        case 0x27 -> 0x7A;
        case 0x28 -> 0xED;
        case 0x29 -> 0xF5;
        case 0x2A -> 0x94;
        case 0x2B -> 0x50;
        case 0x2C -> 0x24;
        case 0x2D -> 0x89;
        case 0x2E -> 0x1E;
        case 0x2F -> 0x55;
        case 0x30 -> 0x78;
        case 0x31 -> 0xAA;
        case 0x32 -> 0xD1;
        case 0x33 -> 0x86;
        case 0x34 -> 0x51;
        case 0x35 -> 0xAF;
        case 0x36 -> 0xB1;
        case 0x37 -> 0x13;
        case 0x38 -> 0x81;
        case 0x39 -> 0xE3;
        case 0x3A -> 0x27;
        case 0x3B -> 0xF0;
        case 0x3C -> 0x28;
        case 0x3D -> 0xDF;
        case 0x3E -> 0x0E;
        case 0x3F -> 0x5F;
        case 0x40 -> 0x9C;
        case 0x41 -> 0xFB;
        case 0x42 -> 0xBF;
        case 0x43 -> 0x9D;
        case 0x44 -> 0x4C;
        case 0x45 -> 0xCA;
        case 0x46 -> 0xCB;
        case 0x47 -> 0xD9;
        case 0x48 -> 0x5C;
        case 0x49 -> 0xEC;
        case 0x4A -> 0xDD;
        case 0x4B -> 0xD0;
        case 0x4C -> 0x75;
        case 0x4D -> 0x35;
        case 0x4E -> 0x0A;
        case 0x4F -> 0x03;
        case 0x50 -> 0xE4;
        case 0x51 -> 0x6E;
        case 0x52 -> 0xD7;
        case 0x53 -> 0x2E;
        case 0x54 -> 0x88;
        case 0x55 -> 0x30;
        case 0x56 -> 0x6B;
        case 0x57 -> 0x2B;
        case 0x58 -> 0xEA;
        case 0x59 -> 0xB3;
        case 0x5A -> 0xDE;
        case 0x5B -> 0x72;
        case 0x5C -> 0xA3;
        case 0x5D -> 0xCD;
        case 0x5E -> 0x56;
        case 0x5F -> 0x1C;
        case 0x60 -> 0x5A;
        case 0x61 -> 0x3F;
        case 0x62 -> 0xAD;
        case 0x63 -> 0x26;
        case 0x64 -> 0xF1;
        case 0x65 -> 0x40;
        case 0x66 -> 0x82;
        case 0x67 -> 0xF9;
        case 0x68 -> 0xBC;
        case 0x69 -> 0xA2;
        case 0x6A -> 0x63;
        case 0x6B -> 0xB0;
        case 0x6C -> 0x7F;
        case 0x6D -> 0x54;
        case 0x6E -> 0x2D;
        case 0x6F -> 0x87;
        case 0x70 -> 0x20;
        case 0x71 -> 0xD6;
        case 0x72 -> 0x77;
        case 0x73 -> 0xBB;
        case 0x74 -> 0xE6;
        case 0x75 -> 0x6A;
        case 0x76 -> 0x7E;
        case 0x77 -> 0x8B;
        case 0x78 -> 0xCC;
        case 0x79 -> 0x08;
        case 0x7A -> 0xE8;
        case 0x7B -> 0x3B;
        case 0x7C -> 0xD2;
        case 0x7D -> 0xA6;
        case 0x7E -> 0x9B;
        case 0x7F -> 0x4B;
        case 0x80 -> 0xB4;
        case 0x81 -> 0x22;
        case 0x82 -> 0x16;
        case 0x83 -> 0xB6;
        case 0x84 -> 0xEE;
        case 0x85 -> 0x2C;
        case 0x86 -> 0xB2;
        case 0x87 -> 0x29;
        case 0x88 -> 0xEF;
        case 0x89 -> 0x70;
        case 0x8A -> 0x57;
        case 0x8B -> 0x6F;
        case 0x8C -> 0x17;
        case 0x8D -> 0xBA;
        case 0x8E -> 0xC4;
        case 0x8F -> 0x52;
        case 0x90 -> 0xFF;
        case 0x91 -> 0x97;
        case 0x92 -> 0x71;
        case 0x93 -> 0x69;
        case 0x94 -> 0x96;
        case 0x95 -> 0xEB;
        case 0x96 -> 0x60;
        case 0x97 -> 0x32;
        case 0x98 -> 0x95;
        case 0x99 -> 0x0D;
        case 0x9A -> 0xDA;
        case 0x9B -> 0x85;
        case 0x9C -> 0xE9;
        case 0x9D -> 0x1F;
        case 0x9E -> 0xAE;
        case 0x9F -> 0x43;
        case 0xA0 -> 0x25;
        case 0xA1 -> 0x6D;
        case 0xA2 -> 0x04;
        case 0xA3 -> 0x8D;
        case 0xA4 -> 0xDC;
        case 0xA5 -> 0x4E;
        case 0xA6 -> 0x7B;
        case 0xA7 -> 0x84;
        case 0xA8 -> 0x42;
        case 0xA9 -> 0x1A;
        case 0xAA -> 0xC2;
        case 0xAB -> 0x14;
        case 0xAC -> 0xD4;
        case 0xAD -> 0x45;
        case 0xAE -> 0x31;
        case 0xAF -> 0x5D;
        case 0xB0 -> 0x34;
        case 0xB1 -> 0x8C;
        case 0xB2 -> 0x11;
        case 0xB3 -> 0x5B;
        case 0xB4 -> 0xF6;
        case 0xB5 -> 0x66;
        case 0xB6 -> 0x74;
        case 0xB7 -> 0xC7;
        case 0xB8 -> 0x21;
        case 0xB9 -> 0x7C;
        case 0xBA -> 0xE7;
        case 0xBB -> 0x3D;
        case 0xBC -> 0x49;
        case 0xBD -> 0xD5;
        case 0xBE -> 0xF4;
        case 0xBF -> 0xA9;
        case 0xC0 -> 0x68;
        case 0xC1 -> 0xCE;
        case 0xC2 -> 0xC6;
        case 0xC3 -> 0x07;
        case 0xC4 -> 0x46;
        case 0xC5 -> 0x73;
        case 0xC6 -> 0xB9;
        case 0xC7 -> 0x58;
        case 0xC8 -> 0x83;
        case 0xC9 -> 0x10;
        case 0xCA -> 0x23;
        case 0xCB -> 0x18;
        case 0xCC -> 0x92;
        case 0xCD -> 0x7D;
        case 0xCE -> 0xA4;
        case 0xCF -> 0xE1;
        case 0xD0 -> 0xD3;
        case 0xD1 -> 0xF7;
        case 0xD2 -> 0x61;
        case 0xD3 -> 0xE0;
        case 0xD4 -> 0xC8;
        case 0xD5 -> 0x8A;
        case 0xD6 -> 0xDB;
        case 0xD7 -> 0x05;
        case 0xD8 -> 0x80;
        case 0xD9 -> 0xFA;
        case 0xDA -> 0x9E;
        case 0xDB -> 0x65;
        case 0xDC -> 0x3A;
        case 0xDD -> 0xAB;
        case 0xDE -> 0xFD;
        case 0xDF -> 0x02;
        case 0xE0 -> 0xBE;
        case 0xE1 -> 0x53;
        case 0xE2 -> 0x0C;
        case 0xE3 -> 0x00;
        case 0xE4 -> 0xC5;
        case 0xE5 -> 0x09;
        case 0xE6 -> 0x47;
        case 0xE7 -> 0x01;
        case 0xE8 -> 0x0F;
        case 0xE9 -> 0x15;
        case 0xEA -> 0x1D;
        case 0xEB -> 0x37;
        case 0xEC -> 0x98;
        case 0xED -> 0x3C;
        case 0xEE -> 0xA0;
        case 0xEF -> 0x41;
        case 0xF0 -> 0x6C;
        case 0xF1 -> 0xA8;
        case 0xF2 -> 0x76;
        case 0xF3 -> 0xAC;
        case 0xF4 -> 0xFC;
        case 0xF5 -> 0xC0;
        case 0xF6 -> 0x33;
        case 0xF7 -> 0x4D;
        case 0xF8 -> 0xA1;
        case 0xF9 -> 0x9F;
        case 0xFA -> 0x06;
        case 0xFB -> 0xC9;
        case 0xFC -> 0xF2;
        case 0xFD -> 0xF8;
        case 0xFE -> 0xA5;
        default -> 0x36;
      };
      // The two low bytes of seed ^ key, each minus shift modulo 256, start the even and odd
      // running keys; a low byte of 0x20 with shift 0x30 gives -16, wrapped to 240.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xFF) - shift;
      if (evenKey < 0) {
        evenKey = evenKey + 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey = oddKey + 256;
      }
      // Even and odd positions each XOR with their own running byte, which is then rotated right
      // by 3 within 8 bits and mixed with the just-decoded char, e.g. 0x01 rotates to 0x20, so
      // each step depends on the decoded text before it.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
        }
      }
      // Interned so equal decoded strings share one instance.
      DECRYPTED[slot] = new String(chars).intern();
    }
    return DECRYPTED[slot];
  }

  /**
   * The cast to T is unchecked and erased, so the original throwable is thrown as is, checked or
   * not, without wrapping; the RuntimeException return type exists only so callers can write throw
   * sneakyThrow(e) and need no return after it.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
