/*
 * Decodes a JSON byte array with a Jackson streaming parser and feeds what it finds to a visitor.
 * Every step after the first runs through Methods and Fields that ReflectionAccessor resolves from
 * a constant and a long key. The public entry points pack arguments, invoke a resolved static
 * method and rethrow the target's own exception. parseJsonStream opens the parser and starts the
 * walk, walkTokens loops over an object's fields, handleValue sorts each value into scalar, object
 * or array, and handleObjectValue and handleArray descend and then confirm the closing token. Each
 * level derives the next level's keys by XOR with fixed constants, and a visitor callback
 * answering false raises ParseStopException, which ends the parse quietly.
 */
package com.intellij.ide.licensing;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class JsonStreamDispatcher {

  public static Object invokeDecoded(byte[] bytes, long index, byte seed, CallContext context)
      throws Throwable {
    // Shifting the byte up 56 bits and back down without sign extension keeps only its low 8 bits
    // as an unsigned value, so a seed of -1 becomes 255. The key then carries index in its upper
    // bits and that byte in the lowest 8: index 3 and seed -1 give 3 << 8 | 255 = 1023.
    long sel = ((long) seed << 56) >>> 56;
    long key = index << 8 | sel;
    // The callee gets the raw bytes, the context, a key derived from the packed one by XOR, and a
    // null fourth argument. The resolved method depends on both the constant and key, so changing
    // the packing above changes the target.
    Object[] invokeArgs = ReflectionAccessor.packArgs(bytes, context, key ^ 0x1FD183BB5DB1L, null);
    Method invoker = ReflectionAccessor.resolveMethod(-5432639422713433528L, key);
    try {
      // A null receiver means the resolved method must be static. Unwrapping
      // InvocationTargetException below lets the caller see the exception the target itself threw,
      // not the reflection wrapper; every reflective call in this class repeats that pattern.
      return invoker.invoke(null, invokeArgs);
    } catch (InvocationTargetException cause) {
      throw cause.getTargetException();
    }
  }

  /**
   * Wraps name and context in a FieldAccessor and has a resolved static method process the bytes
   * with it. It then reads one field of the returned object reflectively. The argument shape
   * (bytes, accessor, long) matches parseJsonStream, which hands back the visitor it was given.
   */
  public static Object readStringField(byte[] bytes, CallContext context, long index, String name)
      throws Throwable {
    Object[] args = ReflectionAccessor.packArgs(
        bytes, new FieldAccessor(name, context, index ^ 0x10A7445A30EAL), index ^ 0x3671BE0F760EL);
    Method ctorInvoker = ReflectionAccessor.resolveMethod(-1227930225497856556L, index);
    Object accessorObj;
    try {
      accessorObj = ctorInvoker.invoke(null, args);
    } catch (InvocationTargetException cause) {
      throw cause.getTargetException();
    }
    // The cast requires the resolved method to return a FieldAccessor; any other kind of object
    // fails here with ClassCastException.
    FieldAccessor accessor = (FieldAccessor) accessorObj;
    Field getter = ReflectionAccessor.resolveField(-1226580362088111043L, index);
    // Field.get reads the value straight from the accessor; a value that is not a String fails the
    // cast.
    return (String) getter.get(accessor);
  }

  /**
   * Builds a ChainedInvoker over the handlers and ctx and passes it with the bytes to a resolved
   * static method. It then calls a second resolved method on the object that comes back. All three
   * keys are XORs of index, so the same index gives the same keys.
   */
  public static Object invokeWithHandlers(long index, byte[] bytes, CallContext ctx,
      CallContext... handlers) throws Throwable {
    long k1 = index ^ 0x5DAACBAD9777L;
    long k2 = index ^ 0x46A7F757E1B3L;
    long k3 = index ^ 0x31064F56BF0FL;
    ChainedInvoker chained = new ChainedInvoker(handlers, ctx, k1);
    Object[] ctorArgs = ReflectionAccessor.packArgs(bytes, chained, k2);
    Method ctorInvoker = ReflectionAccessor.resolveMethod(8739502401941451369L, index);
    Object chainedObj;
    try {
      chainedObj = ctorInvoker.invoke(null, ctorArgs);
    } catch (InvocationTargetException cause) {
      throw cause.getTargetException();
    }
    // The second call is an instance call on this object, so the first method must return a
    // ChainedInvoker.
    ChainedInvoker ci = (ChainedInvoker) chainedObj;
    Object[] invokeArgs = ReflectionAccessor.packArgs(k3);
    Method invoker = ReflectionAccessor.resolveMethod(8739081083147294339L, index);
    try {
      return invoker.invoke(ci, invokeArgs);
    } catch (InvocationTargetException cause) {
      throw cause.getTargetException();
    }
  }

  /**
   * Creates a parser over the whole array. When RuntimeFlags.current() is non-null and there is at
   * least one token, it passes the parser, a derived key and the visitor to a resolved static
   * method that starts the walk. Empty input yields no token, so the visitor comes back untouched.
   */
  private static JsonVisitor parseJsonStream(byte[] bytes, JsonVisitor visitor, long key)
      throws Throwable {
    long k = key ^ 0x7645DF080F93L;
    String[] flags = RuntimeFlags.current();
    try {
      JsonParser parser = new JsonFactory().createParser(bytes);
      try {
        if (flags != null && parser.nextToken() != null) {
          Object[] veArgs = ReflectionAccessor.packArgs(null, parser, k, visitor);
          Method veInvoker = ReflectionAccessor.resolveMethod(-7425096157478448496L, key);
          try {
            veInvoker.invoke(null, veArgs);
          } catch (InvocationTargetException cause) {
            throw cause.getTargetException();
          }
        }
      } catch (Throwable failure) {
        // the parser is only closed here for a non-negative key
        if (key >= 0L && (flags == null || parser != null)) {
          // A failure while closing is attached to the original exception with addSuppressed, so
          // the first error is the one that propagates.
          try {
            parser.close();
          } catch (Throwable closeFailure) {
            failure.addSuppressed(closeFailure);
          }
        }
        // ParseStopException also passes through here, so the parser is closed before the outer
        // handler swallows it.
        throw failure;
      }
      // On the normal path the parser is closed after the walk returns.
      if (flags == null || parser != null) {
        parser.close();
      }
    } catch (ParseStopException ignored) {
    }
    // The visitor is returned whether the walk reached the end or a callback stopped it early, so
    // callers read whatever state it holds at that point.
    return visitor;
  }

  /**
   * Handles a value with the parser on its first token. Anything but START_OBJECT goes to a
   * resolved method whose arguments (token, long, byte) match reportUnexpectedToken. An object is
   * either skipped or walked field by field, and then its closing token is confirmed.
   */
  private static void handleObjectValue(String fieldName, JsonParser parser, long key,
      JsonVisitor visitor) throws IOException {
    try {
      long k1 = key ^ 0x174E0417B97CL;
      long k2 = key ^ 0x43D401EB7138L;
      // Each derived key is split the way invokeDecoded packs one: the bits above the low byte
      // become the long argument and the low byte becomes the byte argument. For example, 0x3FF
      // splits into 3 and 255, passed as (byte) -1, so the receiver can rebuild the same combined
      // key.
      long k2Shift = k2 >>> 8;
      int k2Sel = (int) ((k2 << 56) >>> 56);
      long k3 = key ^ 0x6A5CD9327747L;
      long k3Shift = k3 >>> 8;
      int k3Sel = (int) ((k3 << 56) >>> 56);
      long k4 = key ^ 0x407DBADCB36BL;
      long k4Shift = k4 >>> 8;
      int k4Sel = (int) ((k4 << 56) >>> 56);

      String[] flags = RuntimeFlags.current();
      JsonToken token = parser.currentToken();

      if (flags == null || token != JsonToken.START_OBJECT) {
        Object[] args2 = ReflectionAccessor.packArgs(token, k4Shift, (byte) k4Sel);
        Method invoker2 = ReflectionAccessor.resolveMethod(-7537544032075897231L, key);
        try {
          invoker2.invoke(null, args2);
        } catch (InvocationTargetException cause) {
          throw cause.getTargetException();
        }
        return;
      }

      Object[] shouldArgs = ReflectionAccessor.packArgs(k1, fieldName);
      Method shouldInvoker = ReflectionAccessor.resolveMethod(-7537128766251853444L, key);
      boolean shouldRecurse;
      try {
        // The visitor decides per field name whether to descend. The Boolean is unboxed, so a null
        // answer throws NullPointerException here.
        shouldRecurse = (Boolean) shouldInvoker.invoke(visitor, shouldArgs);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
      if (!shouldRecurse) {
        // skipChildren leaves the parser on the matching END_OBJECT, the same token the walk ends
        // on, so both branches reach the closing check in the same state.
        parser.skipChildren();
      } else {
        // Stepping past START_OBJECT puts the parser on the first field name, or on END_OBJECT for
        // {}, which is where walkTokens starts. The arguments (parser, long, visitor, byte) match
        // its signature.
        parser.nextToken();
        Object[] visitArgs = ReflectionAccessor.packArgs(parser, k2Shift, visitor, (byte) k2Sel);
        Method visitInvoker = ReflectionAccessor.resolveMethod(-7537057003186075545L, key);
        try {
          visitInvoker.invoke(null, visitArgs);
        } catch (InvocationTargetException cause) {
          throw cause.getTargetException();
        }
      }

      JsonToken t1 = parser.currentToken();
      // For a non-positive key the closing token is not checked and the parser is left on it.
      if (key <= 0L) {
        return;
      }
      if (t1 == JsonToken.END_OBJECT) {
        Object[] bodyArgs = ReflectionAccessor.packArgs(k3Shift, fieldName, (byte) k3Sel);
        Method bodyInvoker = ReflectionAccessor.resolveMethod(-7537613246361715858L, key);
        boolean descended;
        try {
          // A false answer from the end-of-object callback throws ParseStopException, which
          // unwinds every level up to parseJsonStream and ends the parse without an error.
          descended = (Boolean) bodyInvoker.invoke(visitor, bodyArgs);
        } catch (InvocationTargetException cause) {
          throw cause.getTargetException();
        }
        if (!descended) {
          throw new ParseStopException();
        }
        // Moving past END_OBJECT leaves the parser on the token after the object, which the
        // enclosing walkTokens loop needs in order to make progress.
        parser.nextToken();
        return;
      }
      Object[] args2 = ReflectionAccessor.packArgs(t1, k4Shift, (byte) k4Sel);
      Method invoker2 = ReflectionAccessor.resolveMethod(-7537544032075897231L, key);
      try {
        invoker2.invoke(null, args2);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
    } catch (Throwable thrown) {
      // sneakyThrow rethrows the original Throwable unchanged, including checked ones this method
      // does not declare, instead of wrapping it.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Loops over the contents of an object. A field name is read, the parser moves onto its value,
   * and a resolved method with handleValue's argument shape (long, String, parser, visitor)
   * handles it. No nextToken follows that call, so the value handler must leave the parser on the
   * token after the value.
   */
  private static void walkTokens(JsonParser parser, long key, JsonVisitor visitor, byte seed)
      throws IOException {
    try {
      // Rebuilds the same combined key as invokeDecoded from key and the low byte of seed.
      long combined = ((long) seed << 56) >>> 56;
      long combined2 = key << 8 | combined;

      long k1 = combined2 ^ 0x311289084786L;
      long k2 = combined2 ^ 0x3A9BB37C253L;
      long k2Shift = k2 >>> 8;
      int k2Sel = (int) ((k2 << 56) >>> 56);
      String[] flags = RuntimeFlags.current();

      do {
        JsonToken token = parser.currentToken();
        if (token == JsonToken.FIELD_NAME) {
          String fn = parser.currentName();
          parser.nextToken();
          Object[] args = ReflectionAccessor.packArgs(k1, fn, parser, visitor);
          Method dispatch = ReflectionAccessor.resolveMethod(-1847047002649921282L, combined2);
          try {
            dispatch.invoke(null, args);
          } catch (InvocationTargetException cause) {
            throw cause.getTargetException();
          }
          continue;
        }

        // Which tokens end the loop depends on the signs of key and seed. END_OBJECT ends it while
        // flags are present, and END_ARRAY also ends it for a non-negative key with a negative
        // seed. Other tokens, apart from the continue taken for a non-negative seed, reach the
        // report call below.
        if (key < 0L || flags == null) {
          if (token == JsonToken.END_OBJECT && flags != null) {
            return;
          }
        } else {
          if (token == JsonToken.END_OBJECT) {
            return;
          }
          if (seed >= 0) {
            continue;
          }
          if (token == JsonToken.END_ARRAY) {
            return;
          }
        }
        Object[] args2 = ReflectionAccessor.packArgs(token, k2Shift, (byte) k2Sel);
        Method dispatch2 = ReflectionAccessor.resolveMethod(-1847319759160649911L, combined2);
        try {
          dispatch2.invoke(null, args2);
        } catch (InvocationTargetException cause) {
          throw cause.getTargetException();
        }
      } while (flags != null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Classifies the value under the parser. Scalars are offered to the visitor with the field name
   * and their text. Objects and arrays go to resolved methods whose argument shapes match
   * handleObjectValue and handleArray. Any other token builds an error message from a decoded
   * prefix and the token's name.
   */
  private static void handleValue(long keyX, String fieldName, JsonParser parser, JsonVisitor visitor)
      throws IOException {
    try {
      long k1 = keyX ^ 0x73E78406B3A2L;
      long k2 = keyX ^ 0x72C688E336BEL;
      long k3 = keyX ^ 0x7A60D630E096L;
      String[] flags = RuntimeFlags.current();

      JsonToken probe = parser.currentToken();

      // getText gives the scalar's textual form, such as 42 or true, so the visitor receives a
      // string for every scalar type. A false answer ends the parse through ParseStopException,
      // and true moves past the value.
      if (flags != null && probe.isScalarValue()) {
        Object[] shouldArgs = ReflectionAccessor.packArgs(fieldName, parser.getText(), k1);
        Method mh = ReflectionAccessor.resolveMethod(-6784225154645253465L, keyX);
        boolean shouldVisit;
        try {
          shouldVisit = (Boolean) mh.invoke(visitor, shouldArgs);
        } catch (InvocationTargetException cause) {
          throw cause.getTargetException();
        }
        if (!shouldVisit) {
          throw new ParseStopException();
        }
        parser.nextToken();
        return;
      }

      // objects are only told apart from arrays for a positive key with flags present
      JsonToken expected = JsonToken.START_OBJECT;
      if (keyX > 0L && flags != null) {
        if (probe == JsonToken.START_OBJECT) {
          Object[] objArgs = ReflectionAccessor.packArgs(fieldName, parser, k2, visitor);
          Method objInvoker = ReflectionAccessor.resolveMethod(-6784172693424297027L, keyX);
          try {
            objInvoker.invoke(null, objArgs);
          } catch (InvocationTargetException cause) {
            throw cause.getTargetException();
          }
          return;
        }
        expected = JsonToken.START_ARRAY;
      }
      // For a non-positive key, expected stays START_OBJECT, so this branch is taken for an
      // object. With flags present it returns; otherwise it falls through to the failure path.
      if (probe == expected) {
        // If handleArray receives handleValue's k3 as its index, its element key index ^
        // 0x7A60D630E096 equals keyX again, because x ^ c ^ c = x. Array elements are then handled
        // with the key of the value that holds them.
        Object[] arrArgs = ReflectionAccessor.packArgs(fieldName, parser, visitor, k3);
        Method arrInvoker = ReflectionAccessor.resolveMethod(-6784564682674870097L, keyX);
        try {
          arrInvoker.invoke(null, arrArgs);
        } catch (InvocationTargetException cause) {
          throw cause.getTargetException();
        }
        if (flags != null) {
          return;
        }
      }

      String tokenName = probe.name();
      // The message is the decoded prefix followed by the token's enum name. The receiving method
      // takes a single String, the same shape as fail.
      Object[] failArgs = ReflectionAccessor.packArgs(
          decodeString(1286714190 - 24895, -1286714190 - -29151, (int) keyX) + tokenName);
      Method failInvoker = ReflectionAccessor.resolveMethod(-6784661719966222686L, keyX);
      try {
        failInvoker.invoke(null, failArgs);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Handles an array value. A token other than START_ARRAY is reported, and the visitor may skip
   * the array. Otherwise each element is handled in turn with a null field name, and a final
   * visitor callback confirms the close.
   */
  private static void handleArray(String fieldName, JsonParser parser, JsonVisitor visitor, long index)
      throws IOException {
    try {
      long k1 = index ^ 0x230CD8207F67L;
      long k2 = index ^ 0x7A60D630E096L;
      long k3 = index ^ 0x71870D619A76L;
      long k4 = index ^ 0x48DBE40F6543L;
      long k4Shift = k4 >>> 8;
      int k4Sel = (int) ((k4 << 56) >>> 56);
      String[] flags = RuntimeFlags.current();

      JsonToken startToken = parser.currentToken();

      if (flags == null || startToken != JsonToken.START_ARRAY) {
        Object[] fallArgs = ReflectionAccessor.packArgs(startToken, k4Shift, (byte) k4Sel);
        Method fallInvoker = ReflectionAccessor.resolveMethod(4705499671317180505L, index);
        try {
          fallInvoker.invoke(null, fallArgs);
        } catch (InvocationTargetException cause) {
          throw cause.getTargetException();
        }
        return;
      }

      // The visitor is asked, with the array's field name, whether to read the elements at all.
      Object[] checkArgs = ReflectionAccessor.packArgs(k1, fieldName);
      Method checkMh = ReflectionAccessor.resolveMethod(4705669513130347286L, index);
      boolean valid;
      try {
        valid = (Boolean) checkMh.invoke(visitor, checkArgs);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
      if (!valid) {
        // skipChildren leaves the parser on the matching END_ARRAY, so a skipped array still
        // reaches the end-of-array callback below.
        parser.skipChildren();
      } else {
        parser.nextToken();

        // For [] the token after START_ARRAY is already END_ARRAY, so no element is handled. Each
        // element handler must advance the parser past its value, or this loop repeats on the same
        // token.
        while (parser.currentToken() != JsonToken.END_ARRAY) {
          // Elements have no field name, so null takes its place. With handleValue's shape (long,
          // String, parser, visitor), each element can itself be a scalar, object or array.
          Object[] elemArgs = ReflectionAccessor.packArgs(k2, null, parser, visitor);
          Method elemInvoker = ReflectionAccessor.resolveMethod(4705615079991762926L, index);
          try {
            elemInvoker.invoke(null, elemArgs);
          } catch (InvocationTargetException cause) {
            throw cause.getTargetException();
          }
        }
      }

      JsonToken t1 = parser.currentToken();
      // A negative index returns before the closing check. Zero is still checked here, while
      // handleObjectValue returns for zero as well.
      if (index < 0L) {
        return;
      }
      if (t1 == JsonToken.END_ARRAY) {
        Object[] endArgs = ReflectionAccessor.packArgs(fieldName, k3);
        Method endInvoker = ReflectionAccessor.resolveMethod(4705159792135560614L, index);
        boolean ok;
        try {
          // A false answer ends the parse through ParseStopException; true moves past END_ARRAY so
          // the enclosing loop sees the next token.
          ok = (Boolean) endInvoker.invoke(visitor, endArgs);
        } catch (InvocationTargetException cause) {
          throw cause.getTargetException();
        }
        if (!ok) {
          throw new ParseStopException();
        }
        parser.nextToken();
        return;
      }
      Object[] fallArgs = ReflectionAccessor.packArgs(t1, k4Shift, (byte) k4Sel);
      Method fallInvoker = ReflectionAccessor.resolveMethod(4705499671317180505L, index);
      try {
        fallInvoker.invoke(null, fallArgs);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the failure message from a decoded prefix and the token name and hands it to a resolved
   * method. The combined key, rebuilt as in invokeDecoded, both selects that method and feeds the
   * string decoding.
   */
  private static void reportUnexpectedToken(JsonToken token, long key, byte seed) throws IOException {
    try {
      long combined = ((long) seed << 56) >>> 56;
      long combined2 = key << 8 | combined;
      String tokenName = token.name();
      Object[] failArgs = ReflectionAccessor.packArgs(
          decodeString(2123334000 - (char) -22123, 2123334000 - (char) -15922, (int) combined2) + tokenName);
      Method failInvoker = ReflectionAccessor.resolveMethod(2597794854101021559L, combined2);
      try {
        failInvoker.invoke(null, failArgs);
      } catch (InvocationTargetException cause) {
        throw cause.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Always throws DecodeException, so a call to it never returns normally.
   */
  private static void fail(final String message) throws IOException {
    throw new DecodeException(message);
  }

  /**
   * Strings unpacked by the static initializer, indexed by the slot decodeString computes.
   */
  private static final String[] encodedStrings;
  /**
   * Cache of decoded results in the same slots; a slot stays null until its first lookup.
   */
  private static final String[] decodedStrings;

  /**
   * Picks a slot from key0 and index. On the first lookup it decodes that slot's string once and
   * caches the interned result, so later calls for the same slot return the same instance.
   */
  private static String decodeString(int key0, int key1, int index) {
    // Only the low 16 bits of the mix are kept, so the slot lies in 0 to 65535 before it indexes
    // the arrays.
    int slot = (key0 ^ index ^ 0xFFFFF75E) & 0xFFFF;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      // The low byte of the first encoded char selects a per-string seed from the table. The mask
      // limits it to 0-255, so only 255 reaches default.
      int seed = switch (chars[0] & 0xFF) {
        case 0 -> 245;
        case 1 -> 251;
        case 2 -> 214;
        case 3 -> 57;
        case 4 -> 58;
        case 5 -> 45;
        case 6 -> 41;
        case 7 -> 193;
        case 8 -> 152;
        case 9 -> 99;
        case 10 -> 92;
        case 11 -> 215;
        case 12 -> 42;
        case 13 -> 88;
        case 14 -> 216;
        case 15 -> 11;
        case 16 -> 157;
        case 17 -> 192;
        case 18 -> 15;
        case 19 -> 105;
        case 20 -> 9;
        case 21 -> 181;
        case 22 -> 73;
        case 23 -> 19;
        case 24 -> 248;
        case 25 -> 173;
        case 26 -> 247;
        case 27 -> 211;
        case 28 -> 254;
        case 29 -> 76;
        case 30 -> 234;
        case 31 -> 46;
        case 32 -> 174;
        case 33 -> 62;
        case 34 -> 103;
        case 35 -> 190;
        case 36 -> 33;
        case 37 -> 98;
        case 38 -> 202;
        case 39 -> 59;
        case 40 -> 104;
        case 41 -> 40;
        case 42 -> 199;
        case 43 -> 48;
        case 44 -> 203;
        case 45 -> 151;
        case 46 -> 164;
        case 47 -> 189;
        case 48 -> 29;
        case 49 -> 188;
        case 50 -> 241;
        case 51 -> 27;
        case 52 -> 126;
        case 53 -> 78;
        case 54 -> 161;
        case 55 -> 165;
        case 56 -> 147;
        case 57 -> 177;
        case 58 -> 246;
        case 59 -> 255;
        case 60 -> 176;
        case 61 -> 186;
        case 62 -> 175;
        case 63 -> 53;
        case 64 -> 220;
        case 65 -> 23;
        case 66 -> 137;
        case 67 -> 170;
        case 68 -> 93;
        case 69 -> 139;
        case 70 -> 18;
        case 71 -> 70;
        case 72 -> 213;
        case 73 -> 209;
        case 74 -> 114;
        case 75 -> 120;
        case 76 -> 239;
        case 77 -> 238;
        case 78 -> 250;
        case 79 -> 140;
        case 80 -> 75;
        case 81 -> 119;
        case 82 -> 52;
        case 83 -> 30;
        case 84 -> 159;
        case 85 -> 43;
        case 86 -> 240;
        case 87 -> 224;
        case 88 -> 236;
        case 89 -> 26;
        case 90 -> 179;
        case 91 -> 1;
        case 92 -> 24;
        case 93 -> 206;
        case 94 -> 187;
        case 95 -> 0;
        case 96 -> 28;
        case 97 -> 7;
        case 98 -> 130;
        case 99 -> 242;
        case 100 -> 135;
        case 101 -> 160;
        case 102 -> 31;
        case 103 -> 97;
        case 104 -> 116;
        case 105 -> 183;
        case 106 -> 85;
        case 107 -> 91;
        case 108 -> 69;
        case 109 -> 124;
        case 110 -> 253;
        case 111 -> 108;
        case 112 -> 63;
        case 113 -> 6;
        case 114 -> 102;
        case 115 -> 96;
        case 116 -> 128;
        case 117 -> 122;
        case 118 -> 74;
        case 119 -> 68;
        case 120 -> 197;
        case 121 -> 21;
        case 122 -> 131;
        case 123 -> 17;
        case 124 -> 39;
        case 125 -> 3;
        case 126 -> 2;
        case 127 -> 229;
        case 128 -> 60;
        case 129 -> 10;
        case 130 -> 237;
        case 131 -> 110;
        case 132 -> 113;
        case 133 -> 51;
        case 134 -> 71;
        case 135 -> 133;
        case 136 -> 79;
        case 137 -> 14;
        case 138 -> 243;
        case 139 -> 168;
        case 140 -> 56;
        case 141 -> 231;
        case 142 -> 64;
        case 143 -> 117;
        case 144 -> 87;
        case 145 -> 182;
        case 146 -> 20;
        case 147 -> 66;
        case 148 -> 158;
        case 149 -> 205;
        case 150 -> 50;
        case 151 -> 178;
        case 152 -> 90;
        case 153 -> 143;
        case 154 -> 180;
        case 155 -> 154;
        case 156 -> 201;
        case 157 -> 142;
        case 158 -> 86;
        case 159 -> 228;
        case 160 -> 149;
        case 161 -> 4;
        case 162 -> 84;
        case 163 -> 94;
        case 164 -> 155;
        case 165 -> 35;
        case 166 -> 132;
        case 167 -> 198;
        case 168 -> 13;
        case 169 -> 194;
        case 170 -> 184;
        case 171 -> 169;
        case 172 -> 16;
        case 173 -> 25;
        case 174 -> 204;
        case 175 -> 125;
        case 176 -> 8;
        case 177 -> 196;
        case 178 -> 134;
        case 179 -> 47;
        case 180 -> 185;
        case 181 -> 141;
        case 182 -> 218;
        case 183 -> 146;
        case 184 -> 123;
        case 185 -> 210;
        case 186 -> 111;
        case 187 -> 148;
        case 188 -> 172;
        case 189 -> 163;
        case 190 -> 225;
        case 191 -> 121;
        case 192 -> 81;
        case 193 -> 223;
        case 194 -> 22;
        case 195 -> 166;
        case 196 -> 80;
        case 197 -> 167;
        case 198 -> 217;
        case 199 -> 89;
        case 200 -> 156;
        case 201 -> 226;
        case 202 -> 83;
        case 203 -> 55;
        case 204 -> 44;
        case 205 -> 36;
        case 206 -> 67;
        case 207 -> 221;
        case 208 -> 219;
        case 209 -> 208;
        case 210 -> 109;
        case 211 -> 129;
        case 212 -> 107;
        case 213 -> 34;
        case 214 -> 136;
        case 215 -> 118;
        case 216 -> 195;
        case 217 -> 127;
        case 218 -> 230;
        case 219 -> 222;
        case 220 -> 244;
        case 221 -> 82;
        case 222 -> 171;
        case 223 -> 65;
        case 224 -> 207;
        case 225 -> 233;
        case 226 -> 106;
        case 227 -> 101;
        case 228 -> 100;
        case 229 -> 212;
        case 230 -> 162;
        case 231 -> 232;
        case 232 -> 153;
        case 233 -> 115;
        case 234 -> 112;
        case 235 -> 12;
        case 236 -> 144;
        case 237 -> 252;
        case 238 -> 145;
        case 239 -> 95;
        case 240 -> 235;
        case 241 -> 5;
        case 242 -> 54;
        case 243 -> 61;
        case 244 -> 191;
        case 245 -> 150;
        case 246 -> 72;
        case 247 -> 77;
        case 248 -> 249;
        case 249 -> 200;
        case 250 -> 38;
        case 251 -> 138;
        case 252 -> 37;
        case 253 -> 32;
        case 254 -> 227;
        default -> 49;
      };

      int mixed = key1 ^ index;
      // Each start key is one byte of key1 ^ index minus the seed, wrapped into 0-255. A low byte
      // of 16 with a seed of 20 gives -4, corrected to 252.
      int evenKey = (mixed & 0xFF) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // even and odd positions each use their own rolling key
      for (int pos = 0; pos < chars.length; pos++) {
        // After each char is decoded, its key is rotated right by 3 within 8 bits and mixed with
        // the decoded char. Every char therefore depends on all earlier chars of the same parity.
        // The first char is decoded too, even though it also chose the seed.
        char encoded = chars[pos];
        if (pos % 2 == 0) {
          chars[pos] = (char) (encoded ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xFF;
        } else {
          chars[pos] = (char) (encoded ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xFF;
        }
      }
      // Interning makes equal decoded strings share one instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static Throwable passThrough(Throwable t) {
    return t;
  }

  /**
   * Erasure makes the cast to T a no-op, so any Throwable is rethrown unwrapped without being
   * declared. The RuntimeException return type only lets callers write throw sneakyThrow(t);
   * nothing is ever returned.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    // Cuts packed into consecutive chunks and XORs each char with 40 ^ a mask that cycles every 7
    // positions. The interned chunks are stored in order; encodedStrings and decodedStrings both
    // end up with 2 slots.
    String[] decoded = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk's length is this char's value, 17; later lengths are read from packed
    // itself.
    char chunkLength = '\u0011';
    int offset = -1;
    // each chunk is preceded by its length, except the first one
    while (true) {
      // offset starts at -1 so this increment gives 0 for the first chunk. After the advance
      // below, it skips the length char in front of each later chunk.
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask = switch (pos % 7) {
          case 0 -> 18;
          case 1 -> 76;
          case 2 -> 113;
          case 3 -> 117;
          case 4 -> 118;
          case 5 -> 40;
          default -> 13;
        };
        chars[pos] = (char) (chars[pos] ^ (40 ^ mask));
        pos++;
      } while (pos < chars.length);
      decoded[count++] = new String(chars).intern();
      // The loop ends once the offset after a chunk reaches the end of packed, so no length char
      // is read beyond it.
      if ((offset += chunkLength) >= packedLength) {
        break;
      }
      chunkLength = packed.charAt(offset);
    }
    encodedStrings = decoded;
    decodedStrings = new String[2];
  }
}
