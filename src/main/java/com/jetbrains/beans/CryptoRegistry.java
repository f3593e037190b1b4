/*
 * Holds five static provider instances and the helpers they share: choosing a digest-backed
 * DigestSigner by name, turning hex text into bytes and checking a signature over a message. Most
 * steps locate their field or method through ReflectionAccessor from a numeric id plus a long key,
 * and literal strings come from decryptString, which lazily decodes entries built by the static
 * initializer. Branches also depend on the key's sign and on whether FeatureFlags.active() returns
 * null; the paths traced in these comments are those taken with no active flags and a positive
 * key. Failures are rethrown unchecked through sneakyThrow, except in verifyMac, which turns them
 * into false.
 */
package com.jetbrains.beans;

import com.intellij.ide.flags.FlagEntry;
import com.jetbrains.beans.security.crypto.impl.encoding.EncodableValue;
import com.jetbrains.beans.security.crypto.impl.encoding.ObjectIdentifier;
import com.jetbrains.beans.security.crypto.impl.encoding.structures.AlgorithmId;
import com.jetbrains.beans.security.crypto.impl.encoding.structures.DigestInfo;
import com.jetbrains.beans.security.crypto.impl.primitives.Cipher;
import com.jetbrains.beans.security.crypto.impl.primitives.digests.PrimaryDigest;
import com.jetbrains.beans.security.crypto.impl.primitives.digests.QuaternaryDigest;
import com.jetbrains.beans.security.crypto.impl.primitives.digests.QuinaryDigest;
import com.jetbrains.beans.security.crypto.impl.primitives.digests.SecondaryDigest;
import com.jetbrains.beans.security.crypto.impl.primitives.digests.TertiaryDigest;
import com.jetbrains.reflectiveCodec.Flags;
import com.jetbrains.codeWithMe.crypto.PaddingCipher;
import com.jetbrains.beans.security.crypto.impl.primitives.params.Wrapper;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Abstract base whose constructor is package-private, so only classes in this package can extend
 * it; each subclass supplies createInstance.
 */
public abstract class CryptoRegistry {
  /**
   * Volatile, so a value written by one thread is visible to reads on other threads without extra
   * locking.
   */
  private static volatile String cachedString;

  /**
   * Public and non-final, so any caller can replace one of these provider references after class
   * initialization.
   */
  public static CryptoRegistry firstProvider;
  public static CryptoRegistry secondProvider;
  public static CryptoRegistry thirdProvider;
  public static CryptoRegistry fourthProvider;
  public static CryptoRegistry fallbackProvider;
  /**
   * Seven encoded entries produced by the static block; decryptString indexes this table and
   * decodedStrings by the same slot.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings; a slot stays null until decryptString first decodes it.
   */
  private static final String[] decodedStrings;

  /**
   * The target field is resolved from a fixed id together with the caller's key, so the key
   * decides which field receives the value; any failure, including a bad lookup, is rethrown
   * unchecked.
   */
  public static void setCachedString(String value, long key) {
    try {
      ReflectionAccessor.field(-2677389206623331091L, key).set(null, value);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  CryptoRegistry() {}

  /**
   * Subclasses build a DigestSigner from a name, a key and an input string, and may signal failure
   * with the FeatureFlags exception type.
   */
  public abstract DigestSigner createInstance(String name, long key, String input) throws FeatureFlags;

  /**
   * Reads the text two characters at a time, turning each character into a digit value through a
   * method found by ReflectionAccessor, and packs each pair into one byte. The output holds
   * text.length() / 2 bytes, so an odd trailing character is ignored.
   */
  private static byte[] parseHex(String text, long key) throws FeatureFlags {
    try {
      // Derived key handed to every per-character digit lookup; it differs from the key used to
      // resolve the method itself.
      long digitKey = key ^ 0x54CBA6F9F78DL;
      byte[] bytes = new byte[text.length() / 2];
      int position = 0;
      // When this array is non-null, the loop returns after reading the first pair, before any
      // byte has been stored.
      FlagEntry[] flags = FeatureFlags.active();
      int index = 0;
      outer:
      while (index < bytes.length) {
        // The high digit comes first and is read before the low digit, so position advances by
        // exactly two per stored byte.
        Object[] highArgs = ReflectionAccessor.args(text.charAt(position++), digitKey);
        Method highMethod = ReflectionAccessor.method(4912612590727358942L, key);
        int high;
        try {
          high = (Integer) highMethod.invoke(null, highArgs);
        } catch (InvocationTargetException exception) {
          throw exception.getTargetException();
        }
        do {
          Object[] lowArgs = ReflectionAccessor.args(text.charAt(position++), digitKey);
          Method lowMethod = ReflectionAccessor.method(4912612590727358942L, key);
          int low;
          try {
            low = (Integer) lowMethod.invoke(null, lowArgs);
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
          // Only a non-negative key stores the pair; with no active flags the loop then restarts
          // at the outer label for the next byte.
          if (key >= 0L) {
            if (flags != null) {
              return bytes;
            }
            // High digit 1 and low digit 15 give (1 << 4) + 15 = 31; digits 15 and 15 give 255,
            // which the byte cast stores as -1.
            bytes[index] = (byte) ((high << 4) + low);
            index++;
          }
          if (flags == null) {
            continue outer;
          }
        } while (key < 0L);
        break;
      }
      return bytes;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Maps one hex character to its value, accepting 0-9, A-F and a-f, by comparing the character
   * against range bounds held in left and right. Any other character throws FeatureFlags with a
   * decoded message. The ranges below hold with no active flags and a non-negative key.
   */
  private static int hexDigitValue(char c, long key) throws FeatureFlags {
    try {
      FlagEntry[] flags = FeatureFlags.active();
      int left;
      char right;
      upperCheck:
      {
        notDecimal:
        {
          // Lower bound '0' (48); if the character lies below it, control falls to the uppercase
          // test.
          left = 48;
          right = c;
          if (flags != null) break upperCheck;
          if (left > right) break notDecimal;
          left = c;
          right = '9';
          if (key < 0L) break upperCheck;
          if (left > right) break notDecimal;
          // A decimal digit returns its offset from '0', so '7' yields 7.
          return c - 48;
        }
        // Not a decimal digit, so the next test starts from 'A' (65).
        left = 65;
        right = c;
      }
      lowerCheck:
      {
        notUpper:
        {
          if (flags != null) break lowerCheck;
          if (left > right) break notUpper;
          left = c;
          right = 'F';
          if (key < 0L) break lowerCheck;
          if (left > right) break notUpper;
          // Uppercase letters map to 10 through 15, for example 'C' gives 67 - 65 + 10 = 12.
          return c - 65 + 10;
        }
        // Neither a digit nor an uppercase letter, so the final test starts from 'a' (97).
        left = 97;
        right = c;
      }
      invalid:
      {
        lowerBounds:
        {
          if (key < 0L) break lowerBounds;
          if (flags != null) break lowerBounds;
          if (left > right) break invalid;
          left = c;
          right = 'f';
        }
        lowerValue:
        {
          if (flags != null) break lowerValue;
          if (left > right) break invalid;
          left = c - 97;
          right = '\n';
        }
        // Sum of the offset from 'a' and ten, so 'c' gives 99 - 97 + 10 = 12 and 'f' gives 15.
        return left + right;
      }
      // Reached when the character falls outside all three ranges, such as 'g' or a space.
      throw new FeatureFlags(decryptString(1337438280 - (char) -31204, 1337438280 - (char) -32130, (int) key));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Checks a signature over data: it hashes data with the signer's cipher, recovers bytes from the
   * signature through a PaddingCipher set up with parameters, encodes a DigestInfo holding the
   * hash, and compares the two byte arrays. Each reflective step uses its own subkey derived from
   * key and salt, and any throwable ends in false rather than an exception.
   */
  public static boolean verifyMac(
          DigestSigner signer,
          Wrapper parameters,
          long key,
          byte[] data,
          byte salt,
          byte[] signature
  ) {
    // Shifts the key left one byte and puts the salt's unsigned value in the low byte, so a salt
    // of -1 contributes 255 rather than sign-extending over the key.
    long mixedKey = key << 8 | (long) salt << 56 >>> 56;
    long resetKey = mixedKey ^ 0x77D7192CEA27L;
    long updateKey = mixedKey ^ 0x3AA88EFFD422L;
    long cipherKey = mixedKey ^ 0x5CEB612C4229L;
    long initKey = mixedKey ^ 0x18FBBB446ABEL;
    long finishMix = mixedKey ^ 0x7CAC89CAD8DL;
    // Keys that are split this way give a 56-bit key (the upper bits) and a separate salt byte
    // (the low 8 bits), matching the key-and-byte pairs the called constructors and methods take.
    long finishKey = finishMix >>> 8;
    int finishSalt = (int) (finishMix << 56 >>> 56);
    long processKey = mixedKey ^ 0x14AFEFF430ECL;
    long algorithmMix = mixedKey ^ 0x3F231DC88EA0L;
    long algorithmKey = algorithmMix >>> 8;
    int algorithmSalt = (int) (algorithmMix << 56 >>> 56);
    long infoMix = mixedKey ^ 0x5C9B8D58B626L;
    long infoKey = infoMix >>> 8;
    int infoSalt = (int) (infoMix << 56 >>> 56);
    long encodeKey = mixedKey ^ 0x6813A0316131L;
    long compareMix = mixedKey ^ 0x55E1B60D9FFFL;
    long compareKey = compareMix >>> 8;
    int compareSalt = (int) (compareMix << 56 >>> 56);
    // Read once, so every branch below sees the same flag state.
    FlagEntry[] flags = FeatureFlags.active();
    try {
      // The signer's cipher is taken from one of its fields; this path does not change the signer
      // itself.
      Cipher cipher = (Cipher) ReflectionAccessor.field(-3942066228415453796L, mixedKey).get(signer);
      Object[] resetArgs = ReflectionAccessor.args(resetKey);
      Method resetMethod = ReflectionAccessor.method(-3726229664303878763L, mixedKey);
      try {
        // Reset runs before update so no earlier input left in the cipher leaks into this hash.
        resetMethod.invoke(cipher, resetArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      // Feeds the whole data array, from offset 0 to data.length.
      Object[] updateArgs = ReflectionAccessor.args(data, updateKey, 0, data.length);
      Method updateMethod = ReflectionAccessor.method(-3726270394723372481L, mixedKey);
      try {
        updateMethod.invoke(cipher, updateArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      PaddingCipher paddingCipher = new PaddingCipher(new Flags(), cipherKey);
      // The false argument and the parameters configure the padding cipher before it processes the
      // signature.
      Object[] initArgs = ReflectionAccessor.args(initKey, false, parameters);
      Method initMethod = ReflectionAccessor.method(-3726592983043339207L, mixedKey);
      try {
        initMethod.invoke(paddingCipher, initArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      Object[] sizeArgs = ReflectionAccessor.noArgs();
      Method sizeMethod = ReflectionAccessor.method(-3726689431964769330L, mixedKey);
      int size;
      try {
        // The hash buffer is sized from the cipher's reported output size, so the finish call
        // fills it exactly.
        size = (Integer) sizeMethod.invoke(cipher, sizeArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      byte[] hash = new byte[size];
      Object[] finishArgs = ReflectionAccessor.args(finishKey, hash, (byte) finishSalt, 0);
      Method finishMethod = ReflectionAccessor.method(-3726464571361922517L, mixedKey);
      try {
        // Writes the finished hash into the buffer starting at offset 0.
        finishMethod.invoke(cipher, finishArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      byte[] decrypted;
      byte[] expected;
      try {
        // Runs the whole signature through the padding cipher; the result is what gets compared
        // with the expected encoding.
        Object[] processArgs = ReflectionAccessor.args(signature, 0, signature.length, processKey);
        Method processMethod = ReflectionAccessor.method(-3726546678826246131L, mixedKey);
        try {
          decrypted = (byte[]) processMethod.invoke(paddingCipher, processArgs);
        } catch (InvocationTargetException exception) {
          throw exception.getTargetException();
        }
        // Pairs the signer's object identifier and a static encodable value into an AlgorithmId,
        // then wraps that and the hash into a DigestInfo whose encoding is the expected value.
        DigestInfo info = new DigestInfo(new AlgorithmId(algorithmKey,
                (ObjectIdentifier) ReflectionAccessor.field(-3942816256936367122L, mixedKey).get(signer),
                (byte) algorithmSalt,
                (EncodableValue) ReflectionAccessor.field(-3724636781912933120L, mixedKey)
                        .get(null)), hash, infoKey, (byte) infoSalt);
        Object[] encodeArgs = ReflectionAccessor.args(encodeKey,
                decryptString(1314107820 - 23529, 1314107820 - 32409, (int) mixedKey));
        Method encodeMethod = ReflectionAccessor.method(-3724732866909544711L, mixedKey);
        try {
          expected = (byte[]) encodeMethod.invoke(info, encodeArgs);
        } catch (InvocationTargetException exception) {
          throw exception.getTargetException();
        }
      } catch (Exception exception) {
        return false;
      }
      int decryptedLength;
      int expectedLength;
      sizeCheck:
      {
        sameSize:
        {
          decryptedLength = decrypted.length;
          expectedLength = expected.length;
          if (flags != null) break sizeCheck;
          // With equal lengths, the comparison is left to a reflectively found static method that
          // receives both arrays.
          if (decryptedLength != expectedLength) break sameSize;
          Object[] compareArgs = ReflectionAccessor.args(decrypted, expected, compareKey, (byte) compareSalt);
          Method compareMethod = ReflectionAccessor.method(-3724539192566489735L, mixedKey);
          try {
            return (Boolean) compareMethod.invoke(null, compareArgs);
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
        }
        decryptedLength = decrypted.length;
        if (flags != null) {
          // With active flags this branch returns the low bit of the decrypted length rather than
          // comparing contents.
          return (decryptedLength & 1) != 0;
        }
        // Prepares the second accepted shape: decrypted exactly two bytes shorter than the
        // expected encoding.
        expectedLength = expected.length - 2;
      }
      if (decryptedLength == expectedLength) {
        // Encoding without the two-byte trailer: patch the lengths and compare piecewise
        expected[1] -= 2;
        expected[3] -= 2;
        // For example, if expected[3] is 9 after the patch, the hash tail starts at 13 in
        // decrypted and at 15 in expected, a fixed two-byte shift.
        int hashOffset = 4 + expected[3];
        int expectedOffset = hashOffset + 2;
        int nonEqual = 0;
        int index = 0;
        int current = 0;
        boolean ready;
        scan:
        while (true) {
          // Walks the tail beyond the shift, ORing each byte difference into nonEqual, so every
          // byte is visited and no mismatch ends the scan early.
          if (index < expected.length - expectedOffset) {
            current = nonEqual | decrypted[hashOffset + index] ^ expected[expectedOffset + index];
            // A positive salt keeps scanning; otherwise the first difference is taken as the
            // result and the prefix pass is entered directly.
            if (salt > 0) {
              nonEqual = current;
              index++;
              if (flags != null) {
                ready = false;
                break scan;
              }
              continue;
            }
            ready = true;
            break;
          }
          // After the tail scan, index restarts at 0 so the second loop can compare the leading
          // bytes.
          index = 0;
          ready = false;
          break;
        }
        while (true) {
          if (ready) {
            if (key > 0L) {
              // With a positive key, bytes before hashOffset are compared at equal positions and
              // folded into the same accumulator; current is re-synced to index on each pass.
              if (current < hashOffset) {
                nonEqual |= decrypted[index] ^ expected[index];
                index++;
                if (salt >= 0) {
                  if (flags != null) {
                    return false;
                  }
                }
                if (flags == null) {
                  ready = false;
                  continue;
                }
              }
              current = nonEqual;
            }
            if (flags != null) {
              return (current & 1) != 0;
            }
            // Any nonzero accumulated bit means some byte differed.
            if (current != 0) {
              return false;
            }
            return true;
          }
          current = index;
          ready = true;
        }
      }
      return false;
    } catch (Throwable throwable) {
      // Reflection failures and any other throwable also make the check fail rather than escape.
      return false;
    }
  }

  /**
   * Compares name against up to five decoded strings and returns a DigestSigner pairing the
   * matching digest (Primary through Quinary) with an object identifier read from a static field.
   * With a positive key and no active flags the strings are tried in order; no match returns null.
   */
  public static DigestSigner forName(long key, String name) {
    try {
      FlagEntry[] flags = FeatureFlags.active();
      boolean matches;
      secondCheck:
      {
        secondName:
        {
          // String.equals is case-sensitive and returns false for a null name, so a null name
          // falls through to the final null.
          matches = decryptString(826527420 - (char) -4552, 826396350 + (char) -17016, (int) key).equals(name);
          if (key < 0L) break secondCheck;
          if (flags != null) break secondCheck;
          if (!matches) break secondName;
          return new DigestSigner<>(
                  new PrimaryDigest(),
                  (ObjectIdentifier) ReflectionAccessor.field(8721977505081200988L, key).get(null)
          );
        }
        matches = decryptString(826527420 - (char) -4553, 826396350 + (char) -6890, (int) key).equals(name);
      }
      thirdCheck:
      {
        thirdName:
        {
          // A zero key leaves this block early, so the second comparison's result carries into the
          // next check instead of being tested here.
          if (key <= 0L) break thirdCheck;
          if (flags != null) break thirdCheck;
          if (!matches) break thirdName;
          return new DigestSigner<>(
                  new SecondaryDigest(),
                  (ObjectIdentifier) ReflectionAccessor.field(8722039507165041668L, key).get(null)
          );
        }
        matches = decryptString(826527420 - (char) -4550, -826527420 - -(char) -1373, (int) key).equals(name);
      }
      lastCheck:
      {
        fourthCheck:
        {
          afterThird:
          {
            thirdMiss:
            {
              if (key < 0L) break fourthCheck;
              if (flags != null) break afterThird;
              if (!matches) break thirdMiss;
              return new DigestSigner<>(
                      new TertiaryDigest(),
                      (ObjectIdentifier) ReflectionAccessor.field(8721535253319566973L, key).get(null)
              );
            }
            matches = decryptString(826527420 - (char) -4551, -826527420 - -(char) -7486, (int) key).equals(name);
          }
          if (key < 0L) break lastCheck;
        }
        fourthName:
        {
          if (flags != null) break lastCheck;
          if (!matches) break fourthName;
          return new DigestSigner<>(
                  new QuaternaryDigest(),
                  (ObjectIdentifier) ReflectionAccessor.field(8721631531368458394L, key).get(null)
          );
        }
        matches = decryptString(826527420 - (char) -4548, 826396350 + (char) -13058, (int) key).equals(name);
      }
      // Last candidate; only reached when none of the earlier comparisons matched.
      if (matches) {
        return new DigestSigner<>(
                new QuinaryDigest(),
                (ObjectIdentifier) ReflectionAccessor.field(8721678640520604318L, key).get(null)
        );
      }
      // No known name matched.
      return null;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Decodes an entry of the string table once and caches the result
  private static String decryptString(int first, int second, int key) {
    // The slot mixes first with key; it must land in 0 to 6 because both tables hold seven
    // entries, otherwise the array access throws.
    int slot = (first ^ key ^ 0xffff9df9) & 0xffff;
    if (decodedStrings[slot] == null) {
      // Decodes a copy, so the encoded table entry is never altered.
      char[] chars = encodedStrings[slot].toCharArray();
      int seed;
      // The low byte of the still-encoded first character selects a seed from a fixed 256-entry
      // table, so both running keys depend on the entry itself as well as on second and key.
      switch (chars[0] & 0xFF) {
        case 0 -> { seed = 201; }
        case 1 -> { seed = 144; }
        case 2 -> { seed = 47; }
        case 3 -> { seed = 79; }
        case 4 -> { seed = 228; }
        case 5 -> { seed = 50; }
        case 6 -> { seed = 29; }
        case 7 -> { seed = 188; }
        case 8 -> { seed = 111; }
        case 9 -> { seed = 199; }
        case 10 -> { seed = 34; }
        case 11 -> { seed = 33; }
        case 12 -> { seed = 137; }
        case 13 -> { seed = 93; }
        case 14 -> { seed = 120; }
        case 15 -> { seed = 212; }
        case 16 -> { seed = 48; }
        case 17 -> { seed = 13; }
        case 18 -> { seed = 103; }
        case 19 -> { seed = 68; }
        case 20 -> { seed = 229; }
        case 21 -> { seed = 38; }
        case 22 -> { seed = 235; }
        case 23 -> { seed = 20; }
        case 24 -> { seed = 245; }
        case 25 -> { seed = 189; }
        case 26 -> { seed = 62; }
        case 27 -> { seed = 202; }
        case 28 -> { seed = 209; }
        case 29 -> { seed = 46; }
        case 30 -> { seed = 21; }
        case 31 -> { seed = 22; }
        case 32 -> { seed = 90; }
        case 33 -> { seed = 240; }
        case 34 -> { seed = 83; }
        case 35 -> { seed = 107; }
        case 36 -> { seed = 114; }
        case 37 -> { seed = 53; }
        case 38 -> { seed = 82; }
        case 39 -> { seed = 66; }
        case 40 -> { seed = 106; }
        case 41 -> { seed = 140; }
        case 42 -> { seed = 226; }
        case 43 -> { seed = 55; }
        case 44 -> { seed = 98; }
        case 45 -> { seed = 148; }
        case 46 -> { seed = 237; }
        case 47 -> { seed = 210; }
        case 48 -> { seed = 131; }
        case 49 -> { seed = 185; }
        case 50 -> { seed = 180; }
        case 51 -> { seed = 219; }
        case 52 -> { seed = 169; }
        case 53 -> { seed = 234; }
        case 54 -> { seed = 255; }
        case 55 -> { seed = 192; }
        case 56 -> { seed = 162; }
        case 57 -> { seed = 24; }
        case 58 -> { seed = 176; }
        case 59 -> { seed = 110; }
        case 60 -> { seed = 152; }
        case 61 -> { seed = 99; }
        case 62 -> { seed = 2; }
        case 63 -> { seed = 75; }
        case 64 -> { seed = 145; }
        case 65 -> { seed = 7; }
        case 66 -> { seed = 118; }
        case 67 -> { seed = 49; }
        case 68 -> { seed = 80; }
        case 69 -> { seed = 249; }
        case 70 -> { seed = 84; }
        case 71 -> { seed = 168; }
        case 72 -> { seed = 196; }
        case 73 -> { seed = 125; }
        case 74 -> { seed = 178; }
        case 75 -> { seed = 9; }
        case 76 -> { seed = 166; }
        case 77 -> { seed = 27; }
        case 78 -> { seed = 177; }
        case 79 -> { seed = 73; }
        case 80 -> { seed = 71; }
        case 81 -> { seed = 172; }
        case 82 -> { seed = 141; }
        case 83 -> { seed = 77; }
        case 84 -> { seed = 57; }
        case 85 -> { seed = 206; }
        case 86 -> { seed = 181; }
        case 87 -> { seed = 215; }
        case 88 -> { seed = 239; }
        case 89 -> { seed = 174; }
        case 90 -> { seed = 64; }
        case 91 -> { seed = 222; }
        case 92 -> { seed = 41; }
        case 93 -> { seed = 134; }
        case 94 -> { seed = 221; }
        case 95 -> { seed = 243; }
        case 96 -> { seed = 123; }
        case 97 -> { seed = 3; }
        case 98 -> { seed = 146; }
        case 99 -> { seed = 130; }
        case 100 -> { seed = 124; }
        case 101 -> { seed = 143; }
        case 102 -> { seed = 12; }
        case 103 -> { seed = 200; }
        case 104 -> { seed = 128; }
        case 105 -> { seed = 5; }
        case 106 -> { seed = 100; }
        case 107 -> { seed = 67; }
        case 108 -> { seed = 126; }
        case 109 -> { seed = 195; }
        case 110 -> { seed = 6; }
        case 111 -> { seed = 76; }
        case 112 -> { seed = 220; }
        case 113 -> { seed = 10; }
        case 114 -> { seed = 86; }
        case 115 -> { seed = 56; }
        case 116 -> { seed = 227; }
        case 117 -> { seed = 223; }
        case 118 -> { seed = 253; }
        case 119 -> { seed = 139; }
        case 120 -> { seed = 72; }
        case 121 -> { seed = 186; }
        case 122 -> { seed = 18; }
        case 123 -> { seed = 30; }
        case 124 -> { seed = 127; }
        case 125 -> { seed = 171; }
        case 126 -> { seed = 150; }
        case 127 -> { seed = 247; }
        case 128 -> { seed = 252; }
        case 129 -> { seed = 4; }
        case 130 -> { seed = 207; }
        case 131 -> { seed = 95; }
        case 132 -> { seed = 89; }
        case 133 -> { seed = 16; }
        case 134 -> { seed = 97; }
        case 135 -> { seed = 157; }
        case 136 -> { seed = 170; }
        case 137 -> { seed = 78; }
        case 138 -> { seed = 138; }
        case 139 -> { seed = 142; }
        case 140 -> { seed = 133; }
        case 141 -> { seed = 155; }
        case 142 -> { seed = 163; }
        case 143 -> { seed = 251; }
        case 144 -> { seed = 19; }
        case 145 -> { seed = 14; }
        case 146 -> { seed = 135; }
        case 147 -> { seed = 187; }
        case 148 -> { seed = 211; }
        case 149 -> { seed = 184; }
        case 150 -> { seed = 208; }
        case 151 -> { seed = 43; }
        case 152 -> { seed = 88; }
        case 153 -> { seed = 194; }
        case 154 -> { seed = 42; }
        case 155 -> { seed = 161; }
        case 156 -> { seed = 45; }
        case 157 -> { seed = 238; }
        case 158 -> { seed = 36; }
        case 159 -> { seed = 179; }
        case 160 -> { seed = 224; }
        case 161 -> { seed = 193; }
        case 162 -> { seed = 233; }
        case 163 -> { seed = 101; }
        case 164 -> { seed = 25; }
        case 165 -> { seed = 117; }
        case 166 -> { seed = 23; }
        case 167 -> { seed = 246; }
        case 168 -> { seed = 8; }
        case 169 -> { seed = 44; }
        case 170 -> { seed = 26; }
        case 171 -> { seed = 230; }
        case 172 -> { seed = 35; }
        case 173 -> { seed = 225; }
        case 174 -> { seed = 250; }
        case 175 -> { seed = 203; }
        case 176 -> { seed = 151; }
        case 177 -> { seed = 85; }
        case 178 -> { seed = 31; }
        case 179 -> { seed = 92; }
        case 180 -> { seed = 32; }
        case 181 -> { seed = 158; }
        case 182 -> { seed = 87; }
        case 183 -> { seed = 216; }
        case 184 -> { seed = 113; }
        case 185 -> { seed = 96; }
        case 186 -> { seed = 175; }
        case 187 -> { seed = 242; }
        case 188 -> { seed = 136; }
        case 189 -> { seed = 54; }
        case 190 -> { seed = 154; }
        case 191 -> { seed = 28; }
        case 192 -> { seed = 1; }
        case 193 -> { seed = 132; }
        case 194 -> { seed = 244; }
        case 195 -> { seed = 11; }
        case 196 -> { seed = 74; }
        case 197 -> { seed = 0; }
        case 198 -> { seed = 147; }
        case 199 -> { seed = 232; }
        case 200 -> { seed = 129; }
        case 201 -> { seed = 63; }
        case 202 -> { seed = 109; }
        case 203 -> { seed = 214; }
        case 204 -> { seed = 69; }
        case 205 -> { seed = 182; }
        case 206 -> { seed = 236; }
        case 207 -> { seed = 191; }
        case 208 -> { seed = 190; }
        case 209 -> { seed = 197; }
        case 210 -> { seed = 59; }
        case 211 -> { seed = 164; }
        case 212 -> { seed = 121; }
        case 213 -> { seed = 241; }
        case 214 -> { seed = 115; }
        case 215 -> { seed = 37; }
        case 216 -> { seed = 61; }
        case 217 -> { seed = 231; }
        case 218 -> { seed = 149; }
        case 219 -> { seed = 40; }
        case 220 -> { seed = 39; }
        case 221 -> { seed = 51; }
        case 222 -> { seed = 108; }
        case 223 -> { seed = 102; }
        case 224 -> { seed = 198; }
        case 225 -> { seed = 213; }
        case 226 -> { seed = 248; }
        case 227 -> { seed = 204; }
        case 228 -> { seed = 104; }
        case 229 -> { seed = 173; }
        case 230 -> { seed = 254; }
        case 231 -> { seed = 112; }
        case 232 -> { seed = 183; }
        case 233 -> { seed = 159; }
        case 234 -> { seed = 205; }
        case 235 -> { seed = 153; }
        case 236 -> { seed = 165; }
        case 237 -> { seed = 119; }
        case 238 -> { seed = 81; }
        case 239 -> { seed = 91; }
        case 240 -> { seed = 160; }
        case 241 -> { seed = 156; }
        case 242 -> { seed = 17; }
        case 243 -> { seed = 218; }
        case 244 -> { seed = 217; }
        case 245 -> { seed = 122; }
        case 246 -> { seed = 60; }
        case 247 -> { seed = 65; }
        case 248 -> { seed = 15; }
        case 249 -> { seed = 70; }
        case 250 -> { seed = 116; }
        case 251 -> { seed = 167; }
        case 252 -> { seed = 52; }
        case 253 -> { seed = 58; }
        case 254 -> { seed = 105; }
        default -> { seed = 94; }
      }
      // The low byte of mixed seeds the even-position key and the next byte seeds the odd-position
      // key.
      int mixed = second ^ key;
      // Subtraction wraps into 0 to 255: a low byte of 16 with seed 201 gives 16 - 201 + 256 = 71.
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys, each advanced only by the characters in
      // its own positions.
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        char c = chars[index];
        if (parity == 0) {
          chars[index] = (char) (c ^ evenKey);
          // Rotates the key right by three within a byte and mixes in the decoded character, so 71
          // rotates to 232 before the XOR; every later character depends on all earlier ones in
          // its stream.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[index] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // Interning lets equal decoded strings share one instance; the cached value is returned on
      // every later call.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * The unchecked cast to T is erased at run time, so any throwable, checked or not, leaves
   * without a throws clause; the RuntimeException return type lets callers write throw
   * sneakyThrow(t) so the compiler sees the statement ends there.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Builds the encoded string table and registers the providers
  static {
    try {
      // Key used to resolve the five provider fields set at the end of this block.
      long key = 52656718706526L;
      String[] strings = new String[7];
      int count = 0;
      String source = "";
      int sourceLength = ""
              .length();
      // Each segment is preceded by one character giving its length; the first segment's length is
      // the initial value here.
      char segmentLength = '!';
      int position = -1;
      collect:
      while (true) {
        int xorKey = 24;
        position++;
        String segment = source.substring(position, position + segmentLength);
        boolean secondSource = false;
        while (true) {
          char[] chars = segment.toCharArray();
          int index = 0;
          do {
            // The mask cycles with the index modulo 7 and is combined with xorKey; index 8 uses
            // mask 61, so with xorKey 24 the character is XORed with 24 ^ 61 = 37.
            int mask = switch (index % 7) {
              case 0 -> 127;
              case 1 -> 61;
              case 2 -> 99;
              case 3 -> 49;
              case 4 -> 30;
              case 5 -> 111;
              default -> 32;
            };
            chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
            index++;
          } while (index < chars.length);
          String decoded = new String(chars).intern();
          // Both branches append to the seven-slot table, so the two sources together may yield at
          // most seven segments.
          if (secondSource) {
            strings[count++] = decoded;
            if ((position += segmentLength) >= sourceLength) {
              break collect;
            }
            segmentLength = source.charAt(position);
          } else {
            strings[count++] = decoded;
            if ((position += segmentLength) < sourceLength) {
              segmentLength = source.charAt(position);
              continue collect;
            }
            // When the first source runs out, decoding switches to the second source with its own
            // starting length and xorKey.
            source = "";
            sourceLength = ""
                    .length();
            segmentLength = '\r';
            position = -1;
          }
          // The second source decodes with xorKey 99 instead of 24.
          xorKey = 99;
          position++;
          segment = source.substring(position, position + segmentLength);
          secondSource = true;
        }
      }
      // Tables are assigned only after all segments decode, so decryptString never sees a partly
      // built table.
      encodedStrings = strings;
      decodedStrings = new String[7];
      // Each provider instance is stored into a static field resolved from its own id and the
      // shared key; a failed lookup aborts class initialization through sneakyThrow.
      FirstProvider first = new FirstProvider();
      ReflectionAccessor.field(8419523460365123003L, key).set(null, first);
      SecondProvider second = new SecondProvider();
      ReflectionAccessor.field(8467724971689317688L, key).set(null, second);
      ThirdProvider third = new ThirdProvider();
      ReflectionAccessor.field(8566574542719314796L, key).set(null, third);
      FourthProvider fourth = new FourthProvider();
      ReflectionAccessor.field(8484597453790510843L, key).set(null, fourth);
      FifthProvider fifth = new FifthProvider();
      ReflectionAccessor.field(8298718490025278092L, key).set(null, fifth);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
}
