/*
 * Computes a machine fingerprint string: a marker chosen by whether the machine matches known
 * virtual-machine product and vendor strings, followed by a string derived from the anonymized
 * machine id. getStableMachineId calls isVirtualMachine, which gets a two-string pair from
 * getPlatformIds; that method picks one of three platform lookups by the current OS (a WMI query,
 * an IOKit registry service, or two files), each looked up through ReflectionAccessor by numeric
 * id. Every string literal comes from getString, which lazily decrypts entries of a table built in
 * the static initializer and caches them. A long key passes between the methods, split into a high
 * part and a low byte and rebuilt on entry, and the reflective lookups take that key too.
 * Exceptions from reflective calls are unwrapped and rethrown unchecked through sneakyThrow.
 */
package com.intellij.ide.licensing;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Holds only static state, filled once by the static initializer; the methods that read it through
 * getString need the initializer to have finished.
 */
final class MachineIdResolver {
  /**
   * Created last in the static initializer, after the string table, so nothing here may log before
   * that table exists.
   */
  private static final Logger log;
  /**
   * Encoded strings, one per table slot; getString decrypts a slot on first use and leaves this
   * array unchanged.
   */
  private static final String[] strings;
  /**
   * Decrypted strings by slot, null until first requested; it has the same length as strings, so
   * any slot index getString computes must lie in 0..26.
   */
  private static final String[] stringCache;

  // Decodes the encoded string table: two blobs of length-prefixed chunks, each chunk xor-ed with a rolling mask.
  static {
    // Each decoded chunk fills the next slot, so the two blobs together must hold exactly 27
    // chunks or the array index overflows.
    String[] decoded = new String[27];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    // The first chunk of each blob has a fixed length (25 here, 10 for the second blob); each
    // later chunk's length is read from the character just before it.
    int chunkLength = 25;
    int position = -1;
    // Each character is XORed with key ^ mask, for example 19 ^ 48 = 35 for index 0 of the first
    // blob.
    int key = 19;
    boolean secondBlob = false;
    while (true) {
      // Moves past the length character that sits before every chunk; starting at -1 makes the
      // first chunk begin at index 0.
      position++;
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every 7 characters, counted from the start of each chunk rather than
        // from the start of the blob.
        switch (index % 7) {
          case 0:
            mask = 48;
            break;
          case 1:
            mask = 54;
            break;
          case 2:
            mask = 96;
            break;
          case 3:
            mask = 54;
            break;
          case 4:
            mask = 18;
            break;
          case 5:
            mask = 53;
            break;
          default:
            mask = 29;
            break;
        }
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      // Moves to the character after the chunk; if it is still inside the blob, that character is
      // the next chunk's length.
      if ((position += chunkLength) < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      // After the first blob ends, the loop switches once to the second blob with its own key and
      // first length; when the second ends, decoding stops.
      if (secondBlob) {
        break;
      }
      blob = "";
      blobLength = blob.length();
      chunkLength = 10;
      position = -1;
      key = 41;
      secondBlob = true;
    }
    strings = decoded;
    stringCache = new String[27];
    log = Logger.getInstance(MachineIdResolver.class);
  }

  /**
   * Builds a machine fingerprint: a marker that depends on whether the machine looks virtual, followed by a digest
   * of the anonymized machine id.
   */
  static String getStableMachineId(String prefix, long codeToCheck) {
    try {
      long vmKey = codeToCheck ^ 0x7fdb274d219bL;
      // Splits the key into the form that isVirtualMachine rebuilds: for vmKey 0x12F0, vmKeyHigh
      // is 0x12 and vmKeyLow is 0xF0.
      long vmKeyHigh = vmKey >>> 8;
      int vmKeyLow = (int)(vmKey << 56 >>> 56);
      String[] flags = FlowGuard.flags();

      String machineId;
      if (flags == null) {
        machineId = prefix;
      }
      else {
        if (prefix.isEmpty()) {
          throw new IllegalArgumentException(getString(-2130280710 - -22911, 2130280710 - 18134, (int)codeToCheck));
        }
        machineId = MachineIdManager.INSTANCE.getAnonymizedMachineId(prefix);
      }

      String hash;
      if (flags == null) {
        hash = machineId;
      }
      else if (machineId == null) {
        hash = getString(-2130280710 - -22910, -2130280710 - -26470, (int)codeToCheck);
      }
      else {
        // The id is encoded as UTF-8 before it goes to the first looked-up method, and the result
        // goes through a second one that is expected to return a String.
        Object[] digestArgs = ReflectionAccessor.args(machineId.getBytes(StandardCharsets.UTF_8));
        Method digestMethod = ReflectionAccessor.method(-7204596295032951873L, codeToCheck);
        Object digest;
        try {
          digest = digestMethod.invoke(null, digestArgs);
        }
        catch (InvocationTargetException e) {
          // Rethrows the real cause instead of the reflective wrapper, so the outer catch passes
          // it on unchanged.
          throw e.getTargetException();
        }
        Object[] noArgs = ReflectionAccessor.noArgs();
        Method toStringMethod = ReflectionAccessor.method(-7034809942776151308L, codeToCheck);
        try {
          hash = (String)toStringMethod.invoke(digest, noArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] vmArgs = ReflectionAccessor.args(vmKeyHigh, (byte)vmKeyLow);
      Method isVirtualMachine = ReflectionAccessor.method(-7204524568120936620L, codeToCheck);
      boolean virtual;
      try {
        virtual = (Boolean)isVirtualMachine.invoke(null, vmArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String marker = virtual
                      ? getString(-2130280710 - -22913, -2130280710 - -17210, (int)codeToCheck)
                      : getString(-2130280710 - -22912, -2130280710 - -32235, (int)codeToCheck);
      return marker + hash;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Compares a (product, vendor) pair against decoded lists in a fixed order and returns at the
   * first match: product in the product list, vendor in the vendor list, then several prefix and
   * substring tests. A null pair gives false when flags are present. The later tests run only when
   * b is positive or l is non-negative, so the key bits decide which checks apply.
   */
  private static boolean isVirtualMachine(long l, byte b) {
    try {
      // Rebuilds the caller's key: the low byte is masked as unsigned, so b = (byte)0xF0 (which is
      // -16) gives 0xF0, and l = 0x12 yields 0x12F0.
      long retro = l << 8 | (long)b << 56 >>> 56;
      long platformKey = retro ^ 0x1798861cc9d0L;
      String[] flags = FlowGuard.flags();
      Object[] platformArgs = ReflectionAccessor.args(platformKey);
      Method getPlatformIds = ReflectionAccessor.method(-4783337568434552624L, retro);
      Pair ids;
      try {
        ids = (Pair)getPlatformIds.invoke(null, platformArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object first;
      if (flags == null) {
        first = ids;
      }
      else {
        if (ids == null) {
          return false;
        }
        first = ids.first;
      }
      String product = (String)first;
      String vendor = (String)ids.second;

      // known virtual machine products
      Object[] productsArgs = ReflectionAccessor.args(getString(-1504945740 - 24526, -1504945740 - 30502, (int)retro),
                                                      getString(-1504945740 - 24525, 1504945740 + (char)-31361, (int)retro),
                                                      getString(-1504945740 - 24528, -1504945740 - 30199, (int)retro),
                                                      getString(-1504945740 - 24527, 1504945740 + 29818, (int)retro),
                                                      getString(-1504945740 - 24522, -1504945740 - 25692, (int)retro),
                                                      getString(-1504945740 - 24521, 1504945740 + (char)-30054, (int)retro));
      Method productsMethod = ReflectionAccessor.method(-4783158746262149251L, retro);
      Object knownProducts;
      try {
        knownProducts = productsMethod.invoke(null, productsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] productArgs = ReflectionAccessor.args(product);
      // The same method id serves both membership tests, against the product list and then against
      // the vendor list.
      Method containsMethod = ReflectionAccessor.method(-4882201341048263662L, retro);
      boolean matches;
      try {
        matches = (Boolean)containsMethod.invoke(knownProducts, productArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags == null || matches) {
        return matches;
      }

      // known virtual machine vendors
      Object[] vendorsArgs = ReflectionAccessor.args(getString(-1504945740 - 24524, -1504945740 + -(char)-13981, (int)retro),
                                                     getString(-1504945740 - 24523, 1504945740 + (char)-17560, (int)retro),
                                                     getString(-1504945740 - 24518, 1504945740 + (char)-24727, (int)retro),
                                                     getString(-1504945740 - 24517, -1504945740 - 25206, (int)retro));
      Method vendorsMethod = ReflectionAccessor.method(-4783185270160944554L, retro);
      Object knownVendors;
      try {
        knownVendors = vendorsMethod.invoke(null, vendorsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] vendorArgs = ReflectionAccessor.args(vendor);
      Method vendorContainsMethod = ReflectionAccessor.method(-4882201341048263662L, retro);
      try {
        matches = (Boolean)vendorContainsMethod.invoke(knownVendors, vendorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags == null || matches) {
        return matches;
      }

      // From here on matches carries the most recent test, and the method returns it at the end if
      // no branch returned true earlier.
      matches = product.startsWith(getString(-1504945740 - 24520, 1504945740 + (char)-13181, (int)retro));
      if (b > 0 && flags != null) {
        if (matches) {
          matches = vendor.startsWith(getString(-1504945740 - 24519, -1504945740 - 27872, (int)retro));
          if (matches) {
            return true;
          }
        }
        // This product test runs only when b > 0; when it is skipped, matches keeps the result of
        // the product test above.
        matches = product.startsWith(getString(-1504945740 - 24514, 1504945740 + 26909, (int)retro));
      }

      if (l >= 0L && flags != null) {
        if (matches) {
          matches = vendor.startsWith(getString(-1504945740 - 24513, 1504945740 + (char)-22770, (int)retro));
          if (matches) {
            return true;
          }
          // A vendor that does not start with the first string can still match by containing this
          // one.
          matches = vendor.contains(getString(-1504945740 - 24516, 1504945740 + (char)-31330, (int)retro));
          if (matches) {
            return true;
          }
        }
        matches = vendor.startsWith(getString(-1504945740 - 24515, -1504945740 - 30504, (int)retro));
      }
      return matches;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Precomputes three arguments from l, one for each case, before the switch; cases 1 and 2 pass
   * (long, byte) like queryWmiIds and queryMacIds, and case 3 passes a long like readLinuxIds.
   */
  private static Pair getPlatformIds(long l) throws IllegalAccessException {
    long caseOneKey = l ^ 0x1bbd30aad1fL;
    long caseOneHigh = caseOneKey >>> 8;
    int caseOneLow = (int)(caseOneKey << 56 >>> 56);
    long caseTwoKey = l ^ 0x34b5d7c03167L;
    long caseTwoHigh = caseTwoKey >>> 8;
    int caseTwoLow = (int)(caseTwoKey << 56 >>> 56);
    long caseThreeKey = l ^ 0x39a00f3f6fb1L;
    // Any failure, including reflection errors and failures inside the platform lookup, is logged
    // at debug level and becomes null, so callers treat an unreadable machine the same as one
    // without ids.
    try {
      // platform-specific lookup, chosen by the current OS
      switch (((int[])ReflectionAccessor.field(8381191907608437527L, l).get(null))[OS.CURRENT.ordinal()]) {
        case 1: {
          Object[] args = ReflectionAccessor.args(caseOneHigh, (byte)caseOneLow);
          Method method = ReflectionAccessor.method(8381073301446926572L, l);
          try {
            return (Pair)method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        case 2: {
          Object[] args = ReflectionAccessor.args(caseTwoHigh, (byte)caseTwoLow);
          Method method = ReflectionAccessor.method(8379026380222504106L, l);
          try {
            return (Pair)method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        case 3: {
          Object[] args = ReflectionAccessor.args(caseThreeKey);
          Method method = ReflectionAccessor.method(8378960630420923716L, l);
          try {
            return (Pair)method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        default:
          return null;
      }
    }
    catch (Throwable e) {
      ((Logger)getLogger(l)).debug(e);
      return null;
    }
  }

  /**
   * Reads a static field through ReflectionAccessor by id; getPlatformIds casts the value to
   * Logger, so the field must hold one.
   */
  private static Object getLogger(long l) throws IllegalAccessException {
    return ReflectionAccessor.field(8379175988400493552L, l).get(null);
  }

  /**
   * Runs a WMI query through JNA and returns the first result row as a pair of strings. It returns
   * null when flags are present and the query yields no rows, or either value is not a String.
   */
  private static Pair queryWmiIds(long l, byte b) throws Exception {
    try {
      long retro = l << 8 | (long)b << 56 >>> 56;
      // COM must be set up on the calling thread before WMI use; flag 2 is
      // COINIT_APARTMENTTHREADED.
      Ole32.INSTANCE.CoInitializeEx(null, 2);
      String[] flags = FlowGuard.flags();
      WbemcliUtil.WmiQuery<WMIMachineId> query =
        new WbemcliUtil.WmiQuery<>(getString(-211940190 - 28521, -211940190 - 12953, (int)retro), WMIMachineId.class);
      // Waits at most 2000 milliseconds for the query to finish.
      WbemcliUtil.WmiResult<WMIMachineId> results = query.execute(2000);
      Object firstValue;
      if (flags == null) {
        firstValue = results;
      }
      else {
        if (results.getResultCount() <= 0) {
          return null;
        }
        // Only row 0 is read; the property keys are enum constants taken from static fields of
        // WMIMachineId.
        firstValue = results.getValue((WMIMachineId)ReflectionAccessor.field(-2785557806652963533L, retro).get(null), 0);
      }
      Object secondValue = results.getValue((WMIMachineId)ReflectionAccessor.field(-2785919043700624519L, retro).get(null), 0);
      if (flags != null && !(firstValue instanceof String)) {
        return null;
      }
      if (flags != null && !(secondValue instanceof String)) {
        return null;
      }
      return new Pair((String)firstValue, (String)secondValue);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads two byte-array properties from the IOKit service that matches a decoded class name, and
   * converts each to a UTF-8 string up to the first NUL byte.
   */
  private static Pair queryMacIds(long l, byte b) {
    try {
      long key = l << 8 | (long)b << 56 >>> 56;
      String[] flags = FlowGuard.flags();
      IOKit.IOService service =
        IOKitUtil.getMatchingService(getString(-141162390 - -(char)-1834, -141031320 + -(char)-10540, (int)key));
      // A missing service gives null instead of a pair when flags are present.
      if (flags != null && service == null) {
        return null;
      }

      byte[] firstBytes = service.getByteArrayProperty(getString(-141162390 - -(char)-1831, -141031320 + -(char)-10184, (int)key));
      String first;
      if (flags != null && firstBytes == null) {
        first = null;
      }
      else {
        first = Native.toString(firstBytes, StandardCharsets.UTF_8);
      }

      byte[] secondBytes = service.getByteArrayProperty(getString(-141162390 - -(char)-1832, 141031320 + (char)-13001, (int)key));
      String second;
      if (flags != null && secondBytes == null) {
        second = null;
      }
      else {
        second = Native.toString(secondBytes, StandardCharsets.UTF_8);
      }

      // The service is released only after both properties have been read.
      service.release();
      String required = first;
      // When l is positive and flags are present, both values must be non-null; otherwise only the
      // first is required, so the pair's second value may be null.
      if (l > 0L && flags != null) {
        if (first == null) {
          return null;
        }
        required = second;
      }
      if (required != null) {
        return new Pair(first, second);
      }
      return null;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads two files under one directory and returns their trimmed contents as (model, vendor). A
   * missing file throws and reaches the catch in getPlatformIds, which turns it into null.
   */
  private static Pair readLinuxIds(long l) throws Exception {
    Path machineDir = Path.of(getString(795332760 + (char)-28925, -795332760 - 27532, (int)l));
    String model = Files.readString(machineDir.resolve(getString(795332760 + (char)-28926, -795332760 - 14124, (int)l))).trim();
    String vendor = Files.readString(machineDir.resolve(getString(795332760 + (char)-28927, 795332760 + 19486, (int)l))).trim();
    return new Pair(model, vendor);
  }

  /**
   * Chooses a slot from key ^ seed ^ 0x47d6 and decrypts it once. The first call for a slot fixes
   * the cached text, so later calls that reach the same slot get it back whatever their offset.
   */
  private static String getString(int key, int offset, int seed) {
    int i = (key ^ seed ^ 0x47d6) & 0xFFFF;
    if (stringCache[i] == null) {
      char[] chars = strings[i].toCharArray();
      int shift;
      // The low byte of the encoded first character picks a shift from a table that gives each
      // value from 0 to 255 its own shift.
      switch (chars[0] & 0xFF) {
        case 0: shift = 125; break;
        case 1: shift = 214; break;
        case 2: shift = 238; break;
        case 3: shift = 86; break;
        case 4: shift = 38; break;
        case 5: shift = 49; break;
        case 6: shift = 172; break;
        case 7: shift = 150; break;
        case 8: shift = 98; break;
        case 9: shift = 240; break;
        case 10: shift = 27; break;
        case 11: shift = 252; break;
        case 12: shift = 44; break;
        case 13: shift = 162; break;
        case 14: shift = 24; break;
        case 15: shift = 80; break;
        case 16: shift = 241; break;
        case 17: shift = 67; break;
        case 18: shift = 161; break;
        case 19: shift = 72; break;
        case 20: shift = 165; break;
        case 21: shift = 136; break;
        case 22: shift = 243; break;
        case 23: shift = 11; break;
        case 24: shift = 31; break;
        case 25: shift = 176; break;
        case 26: shift = 66; break;
        case 27: shift = 39; break;
        case 28: shift = 113; break;
        case 29: shift = 46; break;
        case 30: shift = 88; break;
        case 31: shift = 117; break;
        case 32: shift = 186; break;
        case 33: shift = 52; break;
        case 34: shift = 33; break;
        case 35: shift = 232; break;
        case 36: shift = 106; break;
        case 37: shift = 114; break;
        case 38: shift = 1; break;
        case 39: shift = 132; break;
        case 40: shift = 139; break;
        case 41: shift = 82; break;
        case 42: shift = 77; break;
        case 43: shift = 65; break;
        case 44: shift = 54; break;
        case 45: shift = 218; break;
        case 46: shift = 200; break;
        case 47: shift = 203; break;
        case 48: shift = 23; break;
        case 49: shift = 142; break;
        case 50: shift = 63; break;
        case 51: shift = 233; break;
        case 52: shift = 110; break;
        case 53: shift = 7; break;
        case 54: shift = 100; break;
        case 55: shift = 57; break;
        case 56: shift = 212; break;
        case 57: shift = 174; break;
        case 58: shift = 143; break;
        case 59: shift = 163; break;
        case 60: shift = 236; break;
        case 61: shift = 48; break;
        case 62: shift = 76; break;
        case 63: shift = 118; break;
        case 64: shift = 71; break;
        case 65: shift = 206; break;
        case 66: shift = 171; break;
        case 67: shift = 70; break;
        case 68: shift = 35; break;
        case 69: shift = 9; break;
        case 70: shift = 45; break;
        case 71: shift = 78; break;
        case 72: shift = 226; break;
        case 73: shift = 61; break;
        case 74: shift = 220; break;
        case 75: shift = 108; break;
        case 76: shift = 223; break;
        case 77: shift = 166; break;
        case 78: shift = 107; break;
        case 79: shift = 196; break;
        case 80: shift = 99; break;
        case 81: shift = 149; break;
        case 82: shift = 254; break;
        case 83: shift = 144; break;
        case 84: shift = 230; break;
        case 85: shift = 74; break;
        case 86: shift = 112; break;
        case 87: shift = 202; break;
        case 88: shift = 158; break;
        case 89: shift = 156; break;
        case 90: shift = 59; break;
        case 91: shift = 83; break;
        case 92: shift = 102; break;
        case 93: shift = 253; break;
        case 94: shift = 28; break;
        case 95: shift = 115; break;
        case 96: shift = 119; break;
        case 97: shift = 221; break;
        case 98: shift = 58; break;
        case 99: shift = 97; break;
        case 100: shift = 205; break;
        case 101: shift = 235; break;
        case 102: shift = 215; break;
        case 103: shift = 179; break;
        case 104: shift = 90; break;
        case 105: shift = 116; break;
        case 106: shift = 217; break;
        case 107: shift = 154; break;
        case 108: shift = 128; break;
        case 109: shift = 3; break;
        case 110: shift = 245; break;
        case 111: shift = 6; break;
        case 112: shift = 29; break;
        case 113: shift = 138; break;
        case 114: shift = 231; break;
        case 115: shift = 40; break;
        case 116: shift = 36; break;
        case 117: shift = 18; break;
        case 118: shift = 2; break;
        case 119: shift = 87; break;
        case 120: shift = 79; break;
        case 121: shift = 81; break;
        case 122: shift = 64; break;
        case 123: shift = 75; break;
        case 124: shift = 10; break;
        case 125: shift = 237; break;
        case 126: shift = 5; break;
        case 127: shift = 4; break;
        case 128: shift = 19; break;
        case 129: shift = 8; break;
        case 130: shift = 93; break;
        case 131: shift = 25; break;
        case 132: shift = 129; break;
        case 133: shift = 12; break;
        case 134: shift = 137; break;
        case 135: shift = 187; break;
        case 136: shift = 95; break;
        case 137: shift = 173; break;
        case 138: shift = 85; break;
        case 139: shift = 126; break;
        case 140: shift = 60; break;
        case 141: shift = 222; break;
        case 142: shift = 92; break;
        case 143: shift = 209; break;
        case 144: shift = 26; break;
        case 145: shift = 185; break;
        case 146: shift = 184; break;
        case 147: shift = 56; break;
        case 148: shift = 122; break;
        case 149: shift = 146; break;
        case 150: shift = 120; break;
        case 151: shift = 30; break;
        case 152: shift = 246; break;
        case 153: shift = 109; break;
        case 154: shift = 191; break;
        case 155: shift = 192; break;
        case 156: shift = 50; break;
        case 157: shift = 193; break;
        case 158: shift = 178; break;
        case 159: shift = 133; break;
        case 160: shift = 182; break;
        case 161: shift = 96; break;
        case 162: shift = 101; break;
        case 163: shift = 84; break;
        case 164: shift = 194; break;
        case 165: shift = 242; break;
        case 166: shift = 151; break;
        case 167: shift = 168; break;
        case 168: shift = 195; break;
        case 169: shift = 169; break;
        case 170: shift = 207; break;
        case 171: shift = 239; break;
        case 172: shift = 140; break;
        case 173: shift = 198; break;
        case 174: shift = 41; break;
        case 175: shift = 188; break;
        case 176: shift = 157; break;
        case 177: shift = 211; break;
        case 178: shift = 127; break;
        case 179: shift = 224; break;
        case 180: shift = 103; break;
        case 181: shift = 34; break;
        case 182: shift = 249; break;
        case 183: shift = 210; break;
        case 184: shift = 13; break;
        case 185: shift = 104; break;
        case 186: shift = 227; break;
        case 187: shift = 189; break;
        case 188: shift = 234; break;
        case 189: shift = 199; break;
        case 190: shift = 148; break;
        case 191: shift = 159; break;
        case 192: shift = 131; break;
        case 193: shift = 160; break;
        case 194: shift = 15; break;
        case 195: shift = 111; break;
        case 196: shift = 147; break;
        case 197: shift = 208; break;
        case 198: shift = 47; break;
        case 199: shift = 0; break;
        case 200: shift = 197; break;
        case 201: shift = 175; break;
        case 202: shift = 164; break;
        case 203: shift = 123; break;
        case 204: shift = 21; break;
        case 205: shift = 55; break;
        case 206: shift = 167; break;
        case 207: shift = 247; break;
        case 208: shift = 225; break;
        case 209: shift = 145; break;
        case 210: shift = 229; break;
        case 211: shift = 250; break;
        case 212: shift = 201; break;
        case 213: shift = 94; break;
        case 214: shift = 121; break;
        case 215: shift = 251; break;
        case 216: shift = 105; break;
        case 217: shift = 181; break;
        case 218: shift = 170; break;
        case 219: shift = 153; break;
        case 220: shift = 42; break;
        case 221: shift = 51; break;
        case 222: shift = 190; break;
        case 223: shift = 91; break;
        case 224: shift = 62; break;
        case 225: shift = 216; break;
        case 226: shift = 22; break;
        case 227: shift = 37; break;
        case 228: shift = 155; break;
        case 229: shift = 177; break;
        case 230: shift = 68; break;
        case 231: shift = 248; break;
        case 232: shift = 20; break;
        case 233: shift = 16; break;
        case 234: shift = 73; break;
        case 235: shift = 228; break;
        case 236: shift = 183; break;
        case 237: shift = 204; break;
        case 238: shift = 255; break;
        case 239: shift = 43; break;
        case 240: shift = 32; break;
        case 241: shift = 180; break;
        case 242: shift = 53; break;
        case 243: shift = 17; break;
        case 244: shift = 213; break;
        case 245: shift = 89; break;
        case 246: shift = 14; break;
        case 247: shift = 134; break;
        case 248: shift = 141; break;
        case 249: shift = 219; break;
        case 250: shift = 69; break;
        case 251: shift = 130; break;
        case 252: shift = 152; break;
        case 253: shift = 124; break;
        case 254: shift = 135; break;
        default: shift = 244; break;
      }
      int mixed = offset ^ seed;
      // Two starting bytes come from offset ^ seed minus the shift, wrapped into 0..255: a low
      // byte of 16 with shift 125 gives 16 - 125 = -109, then 147.
      int c1 = (mixed & 0xFF) - shift;
      if (c1 < 0) c1 += 256;
      int c2 = ((mixed & 0xFFFF) >>> 8) - shift;
      if (c2 < 0) c2 += 256;
      // Even positions use the first byte stream and odd positions the second, and the first
      // character is decrypted like the others.
      for (int si = 0; si < chars.length; si++) {
        if (si % 2 == 0) {
          chars[si] = (char)(chars[si] ^ c1);
          // Rotates the byte right by 3 within 8 bits (0x01 becomes 0x20) and mixes in the
          // decrypted character, so each output depends on every earlier character in the same
          // stream.
          c1 = ((c1 >>> 3 | c1 << 5) ^ chars[si]) & 0xFF;
        }
        else {
          chars[si] = (char)(chars[si] ^ c2);
          c2 = ((c2 >>> 3 | c2 << 5) ^ chars[si]) & 0xFF;
        }
      }
      stringCache[i] = new String(chars).intern();
    }
    return stringCache[i];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
