/*
 * Holds a byte array whose first byte counts the unused low bits (0 to 7) of its last byte, and
 * gives it hashing, equality that ignores those bits, read-only and mutable views, and a
 * '#'-prefixed hex form. The constructors check the inputs. The first one builds the contents
 * through a method looked up by key, while the second stores the given array directly. Most
 * methods reach the contents and their helpers through ReflectionAccessor with a key and a seed,
 * and pass any failure to rethrow. Exception messages come from a string table that the static
 * initializer unpacks and that decrypt decodes lazily into the DECRYPTED cache.
 */
package com.jetbrains.encoding.hex;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Bytes whose first byte holds the number of unused bits in the last byte.
 */
public abstract class SealedBytes extends BinaryValue implements HexFormattable, ValueSource {
  /**
   * Lookup handle registered for this class.
   */
  static final LookupHandle LOOKUP;
  /**
   * Hex digits, read reflectively when formatting.
   */
  private static final char[] HEX_DIGITS;
  /**
   * Contents; the first byte holds the number of unused bits in the last byte.
   */
   byte[] bytes;
  /**
   * Encoded string entries unpacked by the static initializer, addressed by the slot that decrypt
   * computes.
   */
  private static final String[] ENCRYPTED;
  /**
   * Cache in step with ENCRYPTED, filled on first use by decrypt; a null entry means that slot has
   * not been decoded yet.
   */
  private static final String[] DECRYPTED;

  // Unpacks the encrypted string table; the packed text is split into parts, each preceded by its length.
  static {
    long lookupKey = 0x79139e1fc650L ^ 0x3b518b10db1cL;
    String[] strings = new String[8];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Length of the first part; the length of each later part is read from the character that
    // follows the previous part.
    char partLength = '\u0015';
    // Starts at -1 because each pass increments before reading, so the first part begins at 0 and
    // each later part skips its length character.
    int position = -1;
    int partKey = 101;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mix;
        // The per-character mask repeats every 7 characters within a part and is XORed with the
        // block's partKey, so the two blocks decode the same text differently.
        switch (index % 7) {
          case 0: mix = 109; break;
          case 1: mix = 85; break;
          case 2: mix = 104; break;
          case 3: mix = 25; break;
          case 4: mix = 19; break;
          case 5: mix = 97; break;
          default: mix = 77; break;
        }
        chars[index] = (char) (chars[index] ^ (partKey ^ mix));
        index++;
      } while (index < chars.length);
      // Parts are stored in the order they are decoded, so a part's position in the packed text
      // fixes its slot in ENCRYPTED.
      strings[count++] = new String(chars).intern();
      // After the skip, position points at the next length character if text remains; otherwise
      // the current block is finished.
      if ((position += partLength) < packedLength) {
        partLength = packed.charAt(position);
        continue;
      }
      // The second block runs exactly once: lastBlock is set when switching to it and ends the
      // loop the next time its text runs out.
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      partLength = '0';
      position = -1;
      partKey = 17;
      lastBlock = true;
    }
    ENCRYPTED = strings;
    // Same size as the string table so that decrypt can use one slot number for both arrays.
    DECRYPTED = new String[8];
    LOOKUP = new FieldLookup(lookupKey, SealedBytes.class, 3);
    // Uppercase digits indexed by a 4-bit value 0..15, read in toHex for each half of a byte.
    HEX_DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
  }

  /**
   * Basic constructor,
   * to build the contents from the supplied data and the count of unused bits.
   * @param bytes data to wrap
   * @param lengthInBits how many bits of the last byte are unused
   * @param seed
   */
  SealedBytes(byte[] bytes, int lengthInBits, long seed){
    // Key derived from the caller's seed and passed along with the arguments to the reflected
    // call.
    long argumentKey = seed ^ 0x1854fbf5a326L;
    try {
      // The checks run before any reflective work, so bad input fails with these exceptions rather
      // than inside the invoked method.
      if (null == bytes) throw new NullPointerException(decrypt(188871870 - (char) -504, 188740800 + (char) -16359, (int) seed));
      // An empty array is accepted only with a count of 0, e.g. ({}, 0) passes but ({}, 3) is
      // rejected.
      if (bytes.length==0 && lengthInBits!=0) throw new IllegalArgumentException(decrypt(188871870 - (char) -505, -188740800 + -(char) -23785, (int) seed));
      // Values above 7 cannot describe unused bits of one byte; this check and the negative check
      // below decode the same message entry.
      if (lengthInBits>7) throw new IllegalArgumentException(decrypt(188871870 - (char) -502, 188740800 + (char) -11277, (int) seed));
      if (lengthInBits<0) throw new IllegalArgumentException(decrypt(188871870 - (char) -502, 188740800 + (char) -11277, (int) seed));

      // The count is narrowed to a byte, which cannot lose information because it was just limited
      // to 0..7.
      Object[] arguments = ReflectionAccessor.arguments(bytes, (byte) lengthInBits, argumentKey);
      Method method = ReflectionAccessor.method(161071676862635690L, seed);
      try {
        // The static method (null receiver) chosen by key and seed produces the array stored as
        // the contents.
        this.bytes = (byte[]) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the exception the invoked method actually
        // threw.
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // rethrow always throws, so this throw is never reached; it only lets the compiler see that
      // the block ends here.
      throw rethrow(thrown);
    }
  }

  /**
   * Wraps contents that already start with the unused-bit count, without copying.
   * When mutable is true the contents are validated first.
   */
   SealedBytes(byte bytes[], long seed, boolean mutable){
    // Validation happens only for mutable input; in the other branch the array is stored as given
    // with no checks.
    if (mutable) {
      if (null == bytes) throw new NullPointerException(decrypt(-23330460 - -25749, 23330460 - 1118, (int) seed));
      final int length = bytes.length;
      if (length < 1) throw new IllegalArgumentException(decrypt(-23330460 - -25754, 23330460 - 27624, (int) seed));
      // Masking with 0xFF reads the count as unsigned, so a first byte of 0x80 becomes 128 and
      // fails the upper bound instead of passing as negative.
      final int significantBits = bytes[0] & 0xFF;
      // A count of 0 allows a one-byte array holding just the count with no data bytes.
      if (significantBits > 0) {
        // A nonzero count needs a data byte to apply to, e.g. {3} is rejected while {3, 0xF0} is
        // accepted; {8, x} fails the next check.
        if (length < 2) throw new IllegalArgumentException(decrypt(-23330460 - -25755, 23330460 - 17604, (int) seed));
        if (significantBits > 7) throw new IllegalArgumentException(decrypt(-23330460 - -25752, -23330460 - -5427, (int) seed));
      }
      this.bytes = bytes;
    } else {
      this.bytes = bytes;
    }
  }

  @Override
  public int hashCode(){
    try {
      // Fixed seed because hashCode takes no seed parameter; the same seed is used for every field
      // and method lookup below.
      long seed = 63448569577498L;
      long argumentKey = seed ^ 0x41e465883b3aL;
      // An array with no data bytes (length 0 or just the count) always hashes to 1.
      if (((byte[]) ReflectionAccessor.field(-8835762025729647201L, seed).get(this)).length < 2) return 1;
      int bitCount = ((byte[]) ReflectionAccessor.field(-8835762025729647201L, seed).get(this))[0] & 0xFF;
      int end = ((byte[]) ReflectionAccessor.field(-8835762025729647201L, seed).get(this)).length - 1;
      // Shift binds tighter than &, so the mask is 0xFF << bitCount, which clears the unused low
      // bits, e.g. count 3 and last byte 0xAF give 0xA8.
      byte lastByte = (byte) (((byte[]) ReflectionAccessor.field(-8835762025729647201L, seed).get(this))[end] & 0XFF << bitCount);
      // The reflected hash covers indices 0 through end-1, which includes the count byte but
      // leaves the last byte to be added in its masked form.
      Object[] arguments = ReflectionAccessor.arguments(
          (byte[]) ReflectionAccessor.field(-8835762025729647201L, seed).get(this), argumentKey, 0, end);
      Method method = ReflectionAccessor.method(-8835646788073950858L, seed);
      int hash;
      try {
        hash = (Integer) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // lastByte is a signed byte, so a masked value such as 0xA8 (-88) sign-extends and flips the
      // high bits of the product during the XOR.
      return hash * 257 ^ lastByte;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
   boolean sameBytes (long seed, BinaryValue o){
    try {
      // Also returns false for null, since instanceof is false for null.
      if (!(o instanceof SealedBytes)) return false;
      final SealedBytes that = (SealedBytes) o;
      byte[] array1 = (byte[]) ReflectionAccessor.field(-2312196404182792425L, seed).get(this);
      byte[] array2 = (byte[]) ReflectionAccessor.field(-2312196404182792425L, seed).get(that);

      final int len1 = array1.length;
      // Arrays of different lengths are never equal, whatever their counts.
      if (array2.length != len1) return false;
      // Two one-byte arrays hold only a count and are treated as equal without comparing that
      // byte.
      if (len1 == 1) return true;
      int end = len1-1;
      // Index 0 is the count, so both counts must match here before array1's count is used as the
      // mask for both last bytes.
      for (int i = 0; i < end; ++i) {
        if (array1[i] != array2[i]) return false;
      }
      // Unused low bits of the last byte are ignored.
      int bitCount = array1[0] & 0xFF;
      // Example with count 2: last bytes 0xF1 and 0xF3 both mask to 0xF0 and compare equal.
      byte b1 = (byte)(array1[end] & (0xFF << bitCount));
      byte b2 = (byte)(array2[end] & (0xFF << bitCount));
      return b1 == b2;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  BinaryValue asReadOnly(long seed){
    try {
      // The seed is transformed before the call; the array read through the field handle is passed
      // as it is, not copied here, with false as the third argument.
      return new ReadOnlyBytes(seed ^ 0x393362529678L,
          (byte[]) ReflectionAccessor.field(-9059735999871608133L, seed).get(this), false);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  BinaryValue asMutable(long seed){
    try {
      // Same pattern as asReadOnly but with its own seed transform and field key, building a
      // MutableBytes from the current array.
      return new MutableBytes(seed ^ 0x763a9c93b9fdL,
          (byte[]) ReflectionAccessor.field(-7667081170826195609L, seed).get(this), false);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override 
  public String toString(){
    try {
      long seed = 71163826151806L;
      // The single argument is a key derived from the fixed seed; the result comes from an
      // instance method invoked on this.
      Object[] arguments = ReflectionAccessor.arguments(seed ^ 0x1e7322859f7aL);
      Method method = ReflectionAccessor.method(2595349764598752142L, seed);
      try {
        // The reflective result is cast to String, so the invoked method must return a String or
        // null.
        return (String) method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public String toHex(long seed) throws IllegalAccessException {
    try {
      // Two keys come from the seed: one for the encoding call and one for the exception built if
      // encoding fails.
      long argumentKey = seed ^ 0x23d7923028b7L;
      long errorKey = seed ^ 0x5ee66b404e57L;
      byte[] encoded;
      try {
        Object[] arguments = ReflectionAccessor.arguments(argumentKey);
        Method method = ReflectionAccessor.method(-4936468849513550794L, seed);
        try {
          // The encoded form of this object is produced by a reflected instance method and is then
          // printed byte by byte.
          encoded = (byte[]) method.invoke(this, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IOException e) {
        throw new EncodingException(errorKey, decrypt(-1007797230 - -5089, -1007797230 - -4561, (int) seed) + e.getMessage(), e);
      }

      // Capacity 1 + 2n exactly fits the '#' plus two digits per byte, so the buffer never grows.
      StringBuffer out
          = new StringBuffer(1 + encoded.length * 2);

      out.append('#');

      // An empty encoding yields just "#".
      for (int i=0; i!=encoded.length; ++i) {
        byte datum = encoded[i];
        // datum is sign-extended to int, so >>> 4 leaves high bits set for negative bytes; & 0xf
        // keeps only the upper nibble, e.g. 0xA5 gives 'A' then '5'.
        out.append(((char[]) ReflectionAccessor.field(-4936264059787994263L, seed).get(null))[datum >>> 4 & 0xf]);
        out.append(((char[]) ReflectionAccessor.field(-4936264059787994263L, seed).get(null))[datum & 0xf]);
      }

      return out.toString();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Decrypts and caches an entry of the string table.
   */
  private static String decrypt(int index, int key, int methodKey) {
    // The slot combines the call-site index, the caller's key and a constant, truncated to 16
    // bits; it must land within the eight-entry tables.
    int slot = (index ^ methodKey ^ 0xfffff1f0) & 0xffff;
    // Decoded once per slot; later calls return the cached interned string.
    if (DECRYPTED[slot] == null) {
      char[] chars = ENCRYPTED[slot].toCharArray();
      int offset;
      // The low byte of the first encoded character picks a starting offset from a fixed table of
      // 256 distinct values.
      switch (chars[0] & 0xff) {
        case 0: offset = 72; break;
        case 1: offset = 244; break;
        case 2: offset = 190; break;
        case 3: offset = 236; break;
        case 4: offset = 63; break;
        case 5: offset = 235; break;
        case 6: offset = 27; break;
        case 7: offset = 241; break;
        case 8: offset = 17; break;
        case 9: offset = 69; break;
        case 10: offset = 170; break;
        case 11: offset = 183; break;
        case 12: offset = 31; break;
        case 13: offset = 53; break;
        case 14: offset = 51; break;
        case 15: offset = 60; break;
        case 16: offset = 49; break;
        case 17: offset = 119; break;
        case 18: offset = 150; break;
        case 19: offset = 141; break;
        case 20: offset = 96; break;
        case 21: offset = 112; break;
        case 22: offset = 14; break;
        case 23: offset = 106; break;
        case 24: offset = 228; break;
        case 25: offset = 58; break;
        case 26: offset = 74; break;
        case 27: offset = 79; break;
        case 28: offset = 226; break;
        case 29: offset = 83; break;
        case 30: offset = 110; break;
        case 31: offset = 154; break;
        case 32: offset = 123; break;
        case 33: offset = 81; break;
        case 34: offset = 103; break;
        case 35: offset = 136; break;
        case 36: offset = 217; break;
        case 37: offset = 210; break;
        case 38: offset = 113; break;
        case 39: offset = 59; break;
        case 40: offset = 249; break;
        case 41: offset = 242; break;
        case 42: offset = 21; break;
        case 43: offset = 61; break;
        case 44: offset = 93; break;
        case 45: offset = 100; break;
        case 46: offset = 152; break;
        case 47: offset = 251; break;
        case 48: offset = 162; break;
        case 49: offset = 213; break;
        case 50: offset = 108; break;
        case 51: offset = 2; break;
        case 52: offset = 5; break;
        case 53: offset = 245; break;
        case 54: offset = 187; break;
        case 55: offset = 237; break;
        case 56: offset = 232; break;
        case 57: offset = 87; break;
        case 58: offset = 247; break;
        case 59: offset = 68; break;
        case 60: offset = 255; break;
        case 61: offset = 140; break;
        case 62: offset = 165; break;
        case 63: offset = 25; break;
        case 64: offset = 62; break;
        case 65: offset = 4; break;
        case 66: offset = 200; break;
        case 67: offset = 139; break;
        case 68: offset = 116; break;
        case 69: offset = 180; break;
        case 70: offset = 176; break;
        case 71: offset = 227; break;
        case 72: offset = 46; break;
        case 73: offset = 19; break;
        case 74: offset = 231; break;
        case 75: offset = 164; break;
        case 76: offset = 134; break;
        case 77: offset = 195; break;
        case 78: offset = 35; break;
        case 79: offset = 225; break;
        case 80: offset = 64; break;
        case 81: offset = 86; break;
        case 82: offset = 167; break;
        case 83: offset = 44; break;
        case 84: offset = 198; break;
        case 85: offset = 84; break;
        case 86: offset = 179; break;
        case 87: offset = 1; break;
        case 88: offset = 159; break;
        case 89: offset = 135; break;
        case 90: offset = 209; break;
        case 91: offset = 146; break;
        case 92: offset = 211; break;
        case 93: offset = 185; break;
        case 94: offset = 229; break;
        case 95: offset = 12; break;
        case 96: offset = 85; break;
        case 97: offset = 181; break;
        case 98: offset = 107; break;
        case 99: offset = 0; break;
        case 100: offset = 97; break;
        case 101: offset = 224; break;
        case 102: offset = 177; break;
        case 103: offset = 43; break;
        case 104: offset = 38; break;
        case 105: offset = 90; break;
        case 106: offset = 216; break;
        case 107: offset = 117; break;
        case 108: offset = 178; break;
        case 109: offset = 6; break;
        case 110: offset = 196; break;
        case 111: offset = 124; break;
        case 112: offset = 57; break;
        case 113: offset = 8; break;
        case 114: offset = 204; break;
        case 115: offset = 101; break;
        case 116: offset = 102; break;
        case 117: offset = 99; break;
        case 118: offset = 186; break;
        case 119: offset = 41; break;
        case 120: offset = 234; break;
        case 121: offset = 95; break;
        case 122: offset = 207; break;
        case 123: offset = 223; break;
        case 124: offset = 42; break;
        case 125: offset = 36; break;
        case 126: offset = 20; break;
        case 127: offset = 48; break;
        case 128: offset = 88; break;
        case 129: offset = 221; break;
        case 130: offset = 132; break;
        case 131: offset = 153; break;
        case 132: offset = 212; break;
        case 133: offset = 29; break;
        case 134: offset = 50; break;
        case 135: offset = 192; break;
        case 136: offset = 163; break;
        case 137: offset = 194; break;
        case 138: offset = 148; break;
        case 139: offset = 52; break;
        case 140: offset = 126; break;
        case 141: offset = 218; break;
        case 142: offset = 22; break;
        case 143: offset = 206; break;
        case 144: offset = 55; break;
        case 145: offset = 147; break;
        case 146: offset = 175; break;
        case 147: offset = 75; break;
        case 148: offset = 114; break;
        case 149: offset = 191; break;
        case 150: offset = 182; break;
        case 151: offset = 155; break;
        case 152: offset = 166; break;
        case 153: offset = 202; break;
        case 154: offset = 23; break;
        case 155: offset = 56; break;
        case 156: offset = 94; break;
        case 157: offset = 77; break;
        case 158: offset = 121; break;
        case 159: offset = 219; break;
        case 160: offset = 215; break;
        case 161: offset = 26; break;
        case 162: offset = 65; break;
        case 163: offset = 10; break;
        case 164: offset = 138; break;
        case 165: offset = 193; break;
        case 166: offset = 13; break;
        case 167: offset = 128; break;
        case 168: offset = 220; break;
        case 169: offset = 125; break;
        case 170: offset = 105; break;
        case 171: offset = 199; break;
        case 172: offset = 161; break;
        case 173: offset = 98; break;
        case 174: offset = 174; break;
        case 175: offset = 230; break;
        case 176: offset = 34; break;
        case 177: offset = 76; break;
        case 178: offset = 145; break;
        case 179: offset = 32; break;
        case 180: offset = 197; break;
        case 181: offset = 243; break;
        case 182: offset = 54; break;
        case 183: offset = 171; break;
        case 184: offset = 15; break;
        case 185: offset = 118; break;
        case 186: offset = 151; break;
        case 187: offset = 67; break;
        case 188: offset = 122; break;
        case 189: offset = 24; break;
        case 190: offset = 115; break;
        case 191: offset = 131; break;
        case 192: offset = 47; break;
        case 193: offset = 45; break;
        case 194: offset = 160; break;
        case 195: offset = 156; break;
        case 196: offset = 82; break;
        case 197: offset = 144; break;
        case 198: offset = 240; break;
        case 199: offset = 252; break;
        case 200: offset = 127; break;
        case 201: offset = 133; break;
        case 202: offset = 30; break;
        case 203: offset = 188; break;
        case 204: offset = 239; break;
        case 205: offset = 70; break;
        case 206: offset = 143; break;
        case 207: offset = 130; break;
        case 208: offset = 173; break;
        case 209: offset = 16; break;
        case 210: offset = 37; break;
        case 211: offset = 238; break;
        case 212: offset = 172; break;
        case 213: offset = 205; break;
        case 214: offset = 66; break;
        case 215: offset = 78; break;
        case 216: offset = 33; break;
        case 217: offset = 40; break;
        case 218: offset = 111; break;
        case 219: offset = 222; break;
        case 220: offset = 80; break;
        case 221: offset = 39; break;
        case 222: offset = 169; break;
        case 223: offset = 120; break;
        case 224: offset = 91; break;
        case 225: offset = 157; break;
        case 226: offset = 104; break;
        case 227: offset = 168; break;
        case 228: offset = 9; break;
        case 229: offset = 184; break;
        case 230: offset = 189; break;
        case 231: offset = 109; break;
        case 232: offset = 149; break;
        case 233: offset = 158; break;
        case 234: offset = 7; break;
        case 235: offset = 208; break;
        case 236: offset = 89; break;
        case 237: offset = 248; break;
        case 238: offset = 246; break;
        case 239: offset = 254; break;
        case 240: offset = 214; break;
        case 241: offset = 3; break;
        case 242: offset = 129; break;
        case 243: offset = 71; break;
        case 244: offset = 11; break;
        case 245: offset = 73; break;
        case 246: offset = 253; break;
        case 247: offset = 92; break;
        case 248: offset = 233; break;
        case 249: offset = 142; break;
        case 250: offset = 201; break;
        case 251: offset = 250; break;
        case 252: offset = 203; break;
        case 253: offset = 18; break;
        case 254: offset = 137; break;
        default: offset = 28; break;
      }
      // The low byte of the combined key seeds the even positions and the next byte seeds the odd
      // positions, each reduced by the offset.
      int mixed = key ^ methodKey;
      int evenKey = (mixed & 0xff) - offset;
      // Wraps the difference back into 0..255, e.g. a low byte of 10 with offset 72 gives -62 +
      // 256 = 194.
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys; after each character is decoded, its key
      // is rotated right by 3 within 8 bits and XORed with that decoded character, so each
      // character depends on the earlier ones of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned so that repeated lookups share a single String instance.
      DECRYPTED[slot] = new String(chars).intern();
    }
    return DECRYPTED[slot];
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates unchanged, and
    // checked exceptions pass through without being declared or wrapped.
    throw (T) thrown;
  }
}
