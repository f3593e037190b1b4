/*
 * Implements EventBus by forwarding each call through reflection: most methods read a holder
 * object from a field that ReflectionAccessor finds using a long constant and the caller's key,
 * then invoke a method on it that is found the same way. The caller's key is also packed into the
 * forwarded arguments. Any Throwable raised along the way, including the cause unwrapped from an
 * InvocationTargetException, is rethrown unchanged through sneakyThrow. A static handlers array,
 * shared by every instance and set through setHandlers, chooses branches in currentActionEvent,
 * adaptForType and failWith. A static string table built in the class initializer is read by
 * decodeString, which decodes each entry on first use and caches it for failWith's error message.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.ide.remote.AccountStore;
import com.intellij.ide.statistics.events.EventContext;
import com.intellij.ide.statistics.events.EventGroup;
import com.intellij.ide.consent.CardHandler;
import com.intellij.ide.about.CodeWithMeModel;
import com.intellij.ide.about.ConnectionInfo;
import com.intellij.ide.about.EventBus;
import com.intellij.ide.remote.model.entity.EventBusEntity;
import com.intellij.ide.about.FeatureFlags;
import com.intellij.ide.about.LinkListener;
import com.intellij.ide.about.MutableSharedEntity;
import com.intellij.ide.remote.model.entity.NestedEventBus;
import com.intellij.ide.about.ProxyCallback;
import com.intellij.ide.remote.model.entity.ProxyContext;
import com.intellij.ide.about.ProxyDispatcher;
import com.intellij.ide.about.ProxyLink;
import com.intellij.ide.about.ProxyNotifier;
import com.intellij.ide.about.ProxyResult;
import com.intellij.ide.about.SharingSettings;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base for EventBus implementations that forward their calls through
 * reflectively resolved fields and methods.
 */
public abstract class RemoteProxyBase<M extends EventBus> implements EventBus {
  /**
   * Wrapped bus passed to the constructor; final, so it is fixed for the life of the proxy.
   */
  protected final M target;
  /**
   * Static and shared by all proxies; the initializer sets it to null, and most adaptForType
   * branches run only while it stays null.
   */
  private static AccountStore[] handlers;
  /**
   * Encoded entries filled by the static initializer; decodeString indexes it by slot.
   */
  private static final String[] strings;
  /**
   * Per-slot cache of decoded strings, the same length as strings; a null slot means that entry
   * has not been decoded yet.
   */
  private static final String[] decodedCache;

  // Decodes the string table read by decodeString.
  static {
    String[] table = new String[4];
    int tableIndex = 0;
    String encoded = "";
    int encodedLength = "".length();
    // Resets handlers before anything else reads it, so the branches gated on handlers start from
    // the null case.
    setHandlers(null);
    // The chunk length is held in a char; after each chunk the next length is read from the
    // encoded text at the position just past that chunk.
    char step = '*';
    int pos = -1;
    decode: while (true) {
      int seed = 76;
      pos++;
      // Each chunk starts one position after its length character and runs for step characters.
      String chunk = encoded.substring(pos, pos + step);
      int mode = -1;
      while (true) {
        int caseKey = mode;
        char[] chars = chunk.toCharArray();
        int chunkLength = chars.length;
        int offset = 0;
        int end = chunkLength;
        char[] chars1 = chars;
        int seed1 = seed;
        int more;
        // A chunk of zero or one character skips the per-character pass and goes straight to
        // storing.
        if (chunkLength <= 1) {
          more = 0;
        } else {
          more = 1;
        }
        while (true) {
          if (more != 0) {
            // Once offset reaches the chunk end, the chunk's chars are stored as an interned
            // string in the next table slot.
            if (end <= offset) {
              String value = new String(chars1).intern();
              switch (caseKey) {
                case 0:
                  table[tableIndex++] = value;
                  // More encoded text remains, so the next length is read and the loop carries on
                  // with the following chunk.
                  if ((pos += step) < encodedLength) {
                    step = encoded.charAt(pos);
                    break;
                  }
                  // Last chunk of the final pass: the table is published and the decode cache is
                  // sized to match before leaving the loop.
                  strings = table;
                  decodedCache = new String[4];
                  break decode;
                default:
                  table[tableIndex++] = value;
                  if ((pos += step) < encodedLength) {
                    step = encoded.charAt(pos);
                    continue decode;
                  }
                  // End of the first pass: the working text and counters are reset to start a
                  // second pass with a new seed and mode 0.
                  encoded = "";
                  encodedLength = "".length();
                  step = '\t';
                  pos = -1;
                  break;
              }
              seed = 23;
              pos++;
              chunk = encoded.substring(pos, pos + step);
              mode = 0;
              break;
            }
            more = 0;
            continue;
          }
          int seedCopy = seed1;
          char[] chars3 = chars1;
          int index = offset;
          while (true) {
            char[] dst = chars3;
            int dstIndex = index;
            int keyHolder = seedCopy;
            char ch = chars3[index];
            int xorKey;
            // The XOR key cycles through seven fixed values chosen by the character's position
            // modulo 7, combined with the pass seed.
            switch (offset % 7) {
              case 0:
                xorKey = 93;
                break;
              case 1:
                xorKey = 58;
                break;
              case 2:
                xorKey = 104;
                break;
              case 3:
                xorKey = 120;
                break;
              case 4:
                xorKey = 103;
                break;
              case 5:
                xorKey = 31;
                break;
              default:
                xorKey = 39;
                break;
            }
            // Each character is replaced in place; the result is XORed with the pass seed and the
            // positional key.
            dst[dstIndex] = (char) (ch ^ (keyHolder ^ xorKey));
            offset++;
            // Any nonzero seed ends the pass after this one character, so the outer check runs
            // again for each position.
            if (seed1 != 0) {
              more = 1;
              break;
            }
            seedCopy = seed1;
            chars3 = chars1;
            index = seed1;
          }
        }
      }
    }
  }

  protected RemoteProxyBase(M target) {
    this.target = target;
  }

  /**
   * Reads a field of this proxy found through ReflectionAccessor from a constant and the key, and
   * returns it cast to EventBus; lookup or access failures propagate unchanged.
   */
  public EventBus resolveTarget(long key) {
    try {
      return (EventBus) ReflectionAccessor.findField(-6130902719909985062L, key).get(this);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Nullable
  protected ActionEvent currentActionEvent(long key) {
    AccountStore[] current = getHandlers();
    AWTEvent currentEvent = EventQueue.getCurrentEvent();
    if (current != null || currentEvent instanceof ActionEvent) {
      try {
        return (ActionEvent) currentEvent;
      } catch (MatchException err1) {
        throw toRuntime(err1);
      }
    } else {
      return null;
    }
  }

  /**
   * Calls the looked-up method on the holder field with the key as its only packed argument. When
   * the key is non-negative and the call returns null, a static method is also invoked with
   * argument 0 before the null is returned, so callers can receive null here.
   */
  @NotNull
  @Override
  public CardHandler fetchResult(long key) {
    try {
      Object holder = ReflectionAccessor.findField(-4786292575440399453L, key).get(this);
      Object[] args = ReflectionAccessor.packArgs(key ^ 0x0L);
      Method method = ReflectionAccessor.findMethod(-4974130165193888186L, key);
      CardHandler card;
      try {
        // Invoking through reflection wraps the callee's exceptions, so the target exception is
        // unwrapped and rethrown to keep the original type.
        card = (CardHandler) method.invoke(holder, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      if (key >= 0L && card == null) {
        Object[] args1 = ReflectionAccessor.packArgs(0);
        Method method1 = ReflectionAccessor.findMethod(-4759089717705011681L, key);
        try {
          method1.invoke(null, args1);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return card;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Maps the CardHandler returned by a reflected method on this proxy to one of two static
   * EventGroup constants through a static ordinal table, in the manner of a switch on an enum.
   */
  @NotNull
  protected EventGroup lookupDefault(long key) {
    try {
      EventGroup group;
      int[] ordinals = (int[]) ReflectionAccessor.findField(2574048701047276989L, key).get(null);
      // The forwarded key is the caller's key XORed with a fixed constant, not the raw key.
      Object[] args = ReflectionAccessor.packArgs(key ^ 0x7fd12e359e4cL);
      Method method = ReflectionAccessor.findMethod(2573970213345315288L, key);
      CardHandler card;
      try {
        card = (CardHandler) method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The ordinal table translates the enum ordinal into a case number: 1 and 2 select the two
      // groups, and any other value, including 0 for an unmapped constant, throws MatchException.
      switch (ordinals[card.ordinal()]) {
        case 1:
          group = (EventGroup) ReflectionAccessor.findField(2657847372501958320L, key).get(null);
          break;
        case 2:
          group = (EventGroup) ReflectionAccessor.findField(2670885441682046206L, key).get(null);
          break;
        default:
          throw new MatchException(null, null);
      }
      try {
        // A non-positive key or a non-null group returns at once. For example, key -3 with a null
        // group returns null directly, while key 5 with a null group first calls the static method
        // with argument 1 and then returns null.
        if (key <= 0L || group != null) {
          return group;
        }
      } catch (MatchException err1) {
        throw toRuntime(err1);
      }
      Object[] args1 = ReflectionAccessor.packArgs(1);
      Method method1 = ReflectionAccessor.findMethod(2573858645042204755L, key);
      try {
        method1.invoke(null, args1);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return group;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Packs the key XORed with a constant together with a field read from this proxy, and passes
   * them to a static method whose result is returned as the context, possibly null.
   */
  @Nullable
  public EventContext callStaticFactory(long key) {
    try {
      Object[] args = ReflectionAccessor.packArgs(key ^ 0x50ecd37541baL, ReflectionAccessor.findField(-2723113075559402491L, key).get(this));
      Method method = ReflectionAccessor.findMethod(-2735314890815618213L, key);
      try {
        return (EventContext) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Chooses an EventContext for the bus by testing its runtime type against a fixed sequence of
   * interfaces. The sign of the key and whether handlers is null decide which tests run.
   */
  @Nullable
  protected static EventContext adaptForType(@Nullable long key, @Nullable EventBus bus) {
    try {
      // Key forwarded to the bus method in the wrapping steps below; argKey is the key unchanged.
      long fieldKey = key ^ 0x21af4bfeb30bL;
      long argKey = key ^ 0x0L;
      AccountStore[] handlers = getHandlers();
      // Each block below returns when the pending instanceof result is true and otherwise replaces
      // it with the next type test, so the order of the blocks decides precedence.
      boolean matches = bus instanceof EventBusEntity;
      if (handlers == null) {
        if (matches) {
          return (EventContext) ReflectionAccessor.findField(-7212714810043304806L, key).get(null);
        }
        matches = bus instanceof ConnectionInfo;
      }
      // Blocks that require key > 0 are skipped for key 0, and the pending test then carries into
      // the next block. For example, with key 0 a ConnectionInfo bus returns the field read in the
      // key >= 0 block below instead of the one in this block.
      if (key > 0L && handlers == null) {
        if (matches) {
          return (EventContext) ReflectionAccessor.findField(-7122271784524257819L, key).get(null);
        }
        matches = bus instanceof CodeWithMeModel;
      }
      if (key >= 0L && handlers == null) {
        if (matches) {
          return (EventContext) ReflectionAccessor.findField(-7122101175866762503L, key).get(null);
        }
        // SharingSettings maps to the same static field as CodeWithMeModel.
        matches = bus instanceof SharingSettings;
      }
      if (key > 0L && handlers == null) {
        if (matches) {
          return (EventContext) ReflectionAccessor.findField(-7122101175866762503L, key).get(null);
        }
        matches = bus instanceof ProxyContext;
      }
      if (key > 0L && handlers == null) {
        if (matches) {
          return (EventContext) ReflectionAccessor.findField(-7212908898113018664L, key).get(null);
        }
        matches = bus instanceof ProxyDispatcher;
      }
      if (key >= 0L && handlers == null) {
        if (matches) {
          return (EventContext) ReflectionAccessor.findField(-7122029680636588128L, key).get(null);
        }
        matches = bus instanceof ProxyCallback;
      }
      if (key >= 0L && handlers == null) {
        if (matches) {
          return (EventContext) ReflectionAccessor.findField(-7212739381205180632L, key).get(null);
        }
        // ProxyNotifier and LinkListener also share one static field.
        matches = bus instanceof ProxyNotifier;
      }
      if (key >= 0L && handlers == null) {
        if (matches) {
          return (EventContext) ReflectionAccessor.findField(-7155387837491079329L, key).get(null);
        }
        matches = bus instanceof LinkListener;
      }
      if (key >= 0L && handlers == null) {
        if (matches) {
          return (EventContext) ReflectionAccessor.findField(-7155387837491079329L, key).get(null);
        }
        matches = bus instanceof ProxyLink;
      }
      // With a negative key and null handlers, the chain above stops after the ConnectionInfo
      // test, because every later block needs a non-negative key.
      if (key < 0L) {
        if (handlers == null) {
          // A bus that is not a ConnectionInfo is returned itself, cast to EventContext; a null
          // bus therefore gives null.
          if (!matches) {
            Object result = bus;
            return (EventContext) result;
          }
          // Wrapping step: a method on the bus is called with a static field value and fieldKey.
          // Its EventBus result is then passed, along with argKey, to a static method that
          // produces the returned context.
          Object[] args = ReflectionAccessor.packArgs(ReflectionAccessor.findField(-7193876271893000355L, key).get(null), fieldKey);
          Method method = ReflectionAccessor.findMethod(-7100270847650014172L, key);
          Object invoked;
          try {
            invoked = method.invoke(bus, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] args1 = ReflectionAccessor.packArgs(argKey, (EventBus) invoked);
          Method method1 = ReflectionAccessor.findMethod(-7228165845733866783L, key);
          try {
            return (EventContext) method1.invoke(null, args1);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      } else if (handlers == null) {
        if (matches) {
          Object[] args = ReflectionAccessor.packArgs(ReflectionAccessor.findField(-7093044755022017589L, key).get(null), fieldKey);
          Method method = ReflectionAccessor.findMethod(-7100270847650014172L, key);
          Object invoked;
          try {
            invoked = method.invoke(bus, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] args1 = ReflectionAccessor.packArgs(argKey, (EventBus) invoked);
          Method method1 = ReflectionAccessor.findMethod(-7228165845733866783L, key);
          try {
            return (EventContext) method1.invoke(null, args1);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        // With key 0, a MutableSharedEntity bus skips the wrap just below and falls through to the
        // final wrap with a different static field.
        matches = bus instanceof MutableSharedEntity;
        if (key > 0L) {
          if (matches) {
            Object[] args = ReflectionAccessor.packArgs(ReflectionAccessor.findField(-7193876271893000355L, key).get(null), fieldKey);
            Method method = ReflectionAccessor.findMethod(-7100270847650014172L, key);
            Object invoked;
            try {
              invoked = method.invoke(bus, args);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] args1 = ReflectionAccessor.packArgs(argKey, (EventBus) invoked);
            Method method1 = ReflectionAccessor.findMethod(-7228165845733866783L, key);
            try {
              return (EventContext) method1.invoke(null, args1);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          matches = bus instanceof NestedEventBus;
        }
      }
      // When handlers is non-null, none of the blocks above run, so only the EventBusEntity test
      // from the start reaches this point.
      if (!matches) {
        return null;
      }
      // The final wrap uses the same two reflected methods as the earlier wraps, with yet another
      // static field as the first argument.
      Object[] args = ReflectionAccessor.packArgs(ReflectionAccessor.findField(-7095685983946745789L, key).get(null), fieldKey);
      Method method = ReflectionAccessor.findMethod(-7100270847650014172L, key);
      Object invoked;
      try {
        invoked = method.invoke(bus, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object result = (EventBus) invoked;
      Object[] args1 = ReflectionAccessor.packArgs(argKey, result);
      Method method1 = ReflectionAccessor.findMethod(-7228165845733866783L, key);
      try {
        result = method1.invoke(null, args1);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return (EventContext) result;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Calls the looked-up method on the holder field with the key, the flags and the value, in that
   * order; nothing is returned.
   */
  @Override
  public void dispatchSet(long key, FeatureFlags flags, Object value) {
    try {
      Object holder = ReflectionAccessor.findField(-714750637437200348L, key).get(this);
      Object[] args = ReflectionAccessor.packArgs(key ^ 0x0L, flags, value);
      Method method = ReflectionAccessor.findMethod(-1089418128789001894L, key);
      try {
        method.invoke(holder, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Reads from the holder field by passing the flags and key, and returns whatever the reflected
   * method returns, without a cast.
   */
  @Override
  public Object dispatchGet(FeatureFlags flags, long key) {
    try {
      Object holder = ReflectionAccessor.findField(2919738105785517748L, key).get(this);
      Object[] args = ReflectionAccessor.packArgs(flags, key ^ 0x0L);
      Method method = ReflectionAccessor.findMethod(3350085379280400175L, key);
      try {
        return method.invoke(holder, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * The byte is packed into the low eight bits of the key used for lookup, then split out again
   * for the forwarded arguments.
   */
  @Override
  public ProxyResult dispatchWithFunction(long key, FeatureFlags flags, FeatureFlags flags1, Function function, byte b) {
    try {
      // ((long) b << 56) >>> 56 keeps only b's eight bits, treated as unsigned. For example, key 5
      // with b 3 packs to 0x503 (1283), and b -2 adds 0xFE, giving 0x5FE (1534).
      key = key << 8 | ((long) b << 56) >>> 56;
      long arg1 = key ^ 0x0L;
      // Recovers the low byte of the packed key, so 254 becomes (byte) -2 again when forwarded.
      int shifted1 = (int) (arg1 << 56 >>> 56);
      Object holder = ReflectionAccessor.findField(4653512179100937892L, key).get(this);
      // arg1 >>> 8 gives back the original key only when its top eight bits were zero; for
      // example, key -1 comes back as 2^56 - 1.
      Object[] args = ReflectionAccessor.packArgs(arg1 >>> 8, flags, flags1, function, (byte) shifted1);
      Method method = ReflectionAccessor.findMethod(4679833082075008371L, key);
      try {
        return (ProxyResult) method.invoke(holder, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Same packing as dispatchWithFunction, but with the flags first and a BiFunction last; lookups
   * use the packed key and the forwarded arguments use the unpacked key and byte.
   */
  @Override
  public ProxyResult dispatchWithBiFunction(FeatureFlags flags, long key, FeatureFlags flags1, byte b, FeatureFlags flags2, BiFunction function) {
    try {
      key = key << 8 | ((long) b << 56) >>> 56;
      long arg1 = key ^ 0x0L;
      int shifted3 = (int) (arg1 << 56 >>> 56);
      Object holder = ReflectionAccessor.findField(6996787234062847785L, key).get(this);
      Object[] args = ReflectionAccessor.packArgs(flags, arg1 >>> 8, flags1, (byte) shifted3, flags2, function);
      Method method = ReflectionAccessor.findMethod(7025421440075904859L, key);
      try {
        return (ProxyResult) method.invoke(holder, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Forwards the flags, the key and the consumer to a reflected method on the holder field and
   * returns its ProxyResult.
   */
  @Override
  public ProxyResult dispatchConsumer(FeatureFlags flags, long key, Consumer consumer) {
    try {
      Object holder = ReflectionAccessor.findField(-7746198714272105905L, key).get(this);
      Object[] args = ReflectionAccessor.packArgs(flags, key ^ 0x0L, consumer);
      Method method = ReflectionAccessor.findMethod(-7888792989816784903L, key);
      try {
        return (ProxyResult) method.invoke(holder, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Like dispatchConsumer but with a second flags argument and the key moved to the end of the
   * packed arguments.
   */
  @Override
  public ProxyResult dispatchPair(FeatureFlags flags, FeatureFlags flags1, Consumer consumer, long key) {
    try {
      Object holder = ReflectionAccessor.findField(-4661262103599640193L, key).get(this);
      Object[] args = ReflectionAccessor.packArgs(flags, flags1, consumer, key ^ 0x0L);
      Method method = ReflectionAccessor.findMethod(-5094816969128210943L, key);
      try {
        return (ProxyResult) method.invoke(holder, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Builds a message with String.format from decoded table entries and always ends by throwing
   * IllegalStateException.
   */
  private static void failWith(int kind) {
    long seed = 34825030173914L;
    AccountStore[] handlers = getHandlers();
    // Each decodeString call derives its table slot from its first and third arguments; the long
    // seed is truncated to int before use.
    String pattern = decodeString(-1435347570 - 20195, 1435347570 + 19568, (int) seed);
    Object[] formatArgs = new Object[2];
    formatArgs[0] = decodeString(-1435347570 - 20196, 1435347570 - 6794, (int) seed);
    // The second format argument is picked by kind only when handlers is null; otherwise it stays
    // null and String.format renders it as null.
    if (handlers == null) {
      if (kind == 1) {
        formatArgs[1] = decodeString(-1435347570 - 20198, -1435347570 - 15403, (int) seed);
      } else {
        formatArgs[1] = decodeString(-1435347570 - 20197, 1435347570 - 9836, (int) seed);
      }
    }
    String message = String.format(pattern, formatArgs);
    throw new IllegalStateException(message);
  }

  /**
   * Replaces the shared array with no synchronization, so the change is seen by every proxy that
   * later reads handlers.
   */
  public static void setHandlers(AccountStore[] value) {
    handlers = value;
  }

  public static AccountStore[] getHandlers() {
    return handlers;
  }

  /**
   * Returns its argument unchanged so call sites can write throw toRuntime(e).
   */
  private static MatchException toRuntime(MatchException err) {
    return err;
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decodeString(int seedA, int seedB, int index) {
    int slot = (seedA ^ index ^ 0xffff8271) & 0xffff;
    if (decodedCache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int keyByte;
      // The low byte of the entry's first character picks one of 256 fixed key bytes.
      switch (((int)chars[0]) & 0xff) {
        case 0: keyByte = 171; break;
        case 1: keyByte = 238; break;
        case 2: keyByte = 111; break;
        case 3: keyByte = 85; break;
        case 4: keyByte = 140; break;
        case 5: keyByte = 2; break;
        case 6: keyByte = 58; break;
        case 7: keyByte = 240; break;
        case 8: keyByte = 185; break;
        case 9: keyByte = 65; break;
        case 10: keyByte = 168; break;
        case 11: keyByte = 53; break;
        case 12: keyByte = 219; break;
        case 13: keyByte = 239; break;
        case 14: keyByte = 88; break;
        case 15: keyByte = 41; break;
        case 16: keyByte = 187; break;
        case 17: keyByte = 183; break;
        case 18: keyByte = 145; break;
        case 19: keyByte = 242; break;
        case 20: keyByte = 76; break;
        case 21: keyByte = 230; break;
        case 22: keyByte = 186; break;
        case 23: keyByte = 15; break;
        case 24: keyByte = 92; break;
        case 25: keyByte = 228; break;
        case 26: keyByte = 71; break;
        case 27: keyByte = 95; break;
        case 28: keyByte = 44; break;
        case 29: keyByte = 247; break;
        case 30: keyByte = 30; break;
        case 31: keyByte = 31; break;
        case 32: keyByte = 126; break;
        case 33: keyByte = 150; break;
        case 34: keyByte = 223; break;
        case 35: keyByte = 134; break;
        case 36: keyByte = 139; break;
        case 37: keyByte = 205; break;
        case 38: keyByte = 50; break;
        case 39: keyByte = 28; break;
        case 40: keyByte = 51; break;
        case 41: keyByte = 207; break;
        case 42: keyByte = 137; break;
        case 43: keyByte = 241; break;
        case 44: keyByte = 249; break;
        case 45: keyByte = 157; break;
        case 46: keyByte = 8; break;
        case 47: keyByte = 203; break;
        case 48: keyByte = 77; break;
        case 49: keyByte = 74; break;
        case 50: keyByte = 148; break;
        case 51: keyByte = 3; break;
        case 52: keyByte = 124; break;
        case 53: keyByte = 250; break;
        case 54: keyByte = 128; break;
        case 55: keyByte = 75; break;
        case 56: keyByte = 156; break;
        case 57: keyByte = 190; break;
        case 58: keyByte = 188; break;
        case 59: keyByte = 130; break;
        case 60: keyByte = 236; break;
        case 61: keyByte = 73; break;
        case 62: keyByte = 160; break;
        case 63: keyByte = 80; break;
        case 64: keyByte = 17; break;
        case 65: keyByte = 154; break;
        case 66: keyByte = 197; break;
        case 67: keyByte = 121; break;
        case 68: keyByte = 131; break;
        case 69: keyByte = 66; break;
        case 70: keyByte = 200; break;
        case 71: keyByte = 35; break;
        case 72: keyByte = 97; break;
        case 73: keyByte = 107; break;
        case 74: keyByte = 57; break;
        case 75: keyByte = 248; break;
        case 76: keyByte = 217; break;
        case 77: keyByte = 142; break;
        case 78: keyByte = 209; break;
        case 79: keyByte = 29; break;
        case 80: keyByte = 208; break;
        case 81: keyByte = 181; break;
        case 82: keyByte = 234; break;
        case 83: keyByte = 147; break;
        case 84: keyByte = 113; break;
        case 85: keyByte = 105; break;
        case 86: keyByte = 47; break;
        case 87: keyByte = 215; break;
        case 88: keyByte = 180; break;
        case 89: keyByte = 33; break;
        case 90: keyByte = 129; break;
        case 91: keyByte = 21; break;
        case 92: keyByte = 81; break;
        case 93: keyByte = 135; break;
        case 94: keyByte = 146; break;
        case 95: keyByte = 98; break;
        case 96: keyByte = 108; break;
        case 97: keyByte = 20; break;
        case 98: keyByte = 45; break;
        case 99: keyByte = 226; break;
        case 100: keyByte = 224; break;
        case 101: keyByte = 5; break;
        case 102: keyByte = 22; break;
        case 103: keyByte = 204; break;
        case 104: keyByte = 32; break;
        case 105: keyByte = 4; break;
        case 106: keyByte = 175; break;
        case 107: keyByte = 61; break;
        case 108: keyByte = 72; break;
        case 109: keyByte = 151; break;
        case 110: keyByte = 63; break;
        case 111: keyByte = 68; break;
        case 112: keyByte = 233; break;
        case 113: keyByte = 6; break;
        case 114: keyByte = 161; break;
        case 115: keyByte = 222; break;
        case 116: keyByte = 166; break;
        case 117: keyByte = 149; break;
        case 118: keyByte = 117; break;
        case 119: keyByte = 62; break;
        case 120: keyByte = 210; break;
        case 121: keyByte = 116; break;
        case 122: keyByte = 87; break;
        case 123: keyByte = 120; break;
        case 124: keyByte = 174; break;
        case 125: keyByte = 245; break;
        case 126: keyByte = 136; break;
        case 127: keyByte = 83; break;
        case 128: keyByte = 43; break;
        case 129: keyByte = 94; break;
        case 130: keyByte = 169; break;
        case 131: keyByte = 194; break;
        case 132: keyByte = 9; break;
        case 133: keyByte = 153; break;
        case 134: keyByte = 91; break;
        case 135: keyByte = 100; break;
        case 136: keyByte = 119; break;
        case 137: keyByte = 177; break;
        case 138: keyByte = 244; break;
        case 139: keyByte = 144; break;
        case 140: keyByte = 182; break;
        case 141: keyByte = 89; break;
        case 142: keyByte = 106; break;
        case 143: keyByte = 162; break;
        case 144: keyByte = 49; break;
        case 145: keyByte = 232; break;
        case 146: keyByte = 0; break;
        case 147: keyByte = 52; break;
        case 148: keyByte = 173; break;
        case 149: keyByte = 178; break;
        case 150: keyByte = 220; break;
        case 151: keyByte = 55; break;
        case 152: keyByte = 172; break;
        case 153: keyByte = 25; break;
        case 154: keyByte = 60; break;
        case 155: keyByte = 191; break;
        case 156: keyByte = 125; break;
        case 157: keyByte = 229; break;
        case 158: keyByte = 235; break;
        case 159: keyByte = 199; break;
        case 160: keyByte = 122; break;
        case 161: keyByte = 96; break;
        case 162: keyByte = 114; break;
        case 163: keyByte = 102; break;
        case 164: keyByte = 216; break;
        case 165: keyByte = 227; break;
        case 166: keyByte = 212; break;
        case 167: keyByte = 110; break;
        case 168: keyByte = 218; break;
        case 169: keyByte = 143; break;
        case 170: keyByte = 59; break;
        case 171: keyByte = 90; break;
        case 172: keyByte = 254; break;
        case 173: keyByte = 37; break;
        case 174: keyByte = 23; break;
        case 175: keyByte = 19; break;
        case 176: keyByte = 12; break;
        case 177: keyByte = 109; break;
        case 178: keyByte = 246; break;
        case 179: keyByte = 167; break;
        case 180: keyByte = 195; break;
        case 181: keyByte = 214; break;
        case 182: keyByte = 237; break;
        case 183: keyByte = 70; break;
        case 184: keyByte = 206; break;
        case 185: keyByte = 69; break;
        case 186: keyByte = 54; break;
        case 187: keyByte = 10; break;
        case 188: keyByte = 155; break;
        case 189: keyByte = 46; break;
        case 190: keyByte = 27; break;
        case 191: keyByte = 79; break;
        case 192: keyByte = 189; break;
        case 193: keyByte = 86; break;
        case 194: keyByte = 201; break;
        case 195: keyByte = 123; break;
        case 196: keyByte = 118; break;
        case 197: keyByte = 253; break;
        case 198: keyByte = 231; break;
        case 199: keyByte = 36; break;
        case 200: keyByte = 34; break;
        case 201: keyByte = 221; break;
        case 202: keyByte = 56; break;
        case 203: keyByte = 1; break;
        case 204: keyByte = 164; break;
        case 205: keyByte = 176; break;
        case 206: keyByte = 211; break;
        case 207: keyByte = 163; break;
        case 208: keyByte = 11; break;
        case 209: keyByte = 40; break;
        case 210: keyByte = 82; break;
        case 211: keyByte = 213; break;
        case 212: keyByte = 243; break;
        case 213: keyByte = 18; break;
        case 214: keyByte = 78; break;
        case 215: keyByte = 198; break;
        case 216: keyByte = 132; break;
        case 217: keyByte = 93; break;
        case 218: keyByte = 115; break;
        case 219: keyByte = 192; break;
        case 220: keyByte = 64; break;
        case 221: keyByte = 99; break;
        case 222: keyByte = 42; break;
        case 223: keyByte = 127; break;
        case 224: keyByte = 101; break;
        case 225: keyByte = 170; break;
        case 226: keyByte = 225; break;
        case 227: keyByte = 7; break;
        case 228: keyByte = 26; break;
        case 229: keyByte = 39; break;
        case 230: keyByte = 104; break;
        case 231: keyByte = 138; break;
        case 232: keyByte = 112; break;
        case 233: keyByte = 48; break;
        case 234: keyByte = 13; break;
        case 235: keyByte = 193; break;
        case 236: keyByte = 255; break;
        case 237: keyByte = 165; break;
        case 238: keyByte = 84; break;
        case 239: keyByte = 158; break;
        case 240: keyByte = 24; break;
        case 241: keyByte = 103; break;
        case 242: keyByte = 152; break;
        case 243: keyByte = 141; break;
        case 244: keyByte = 179; break;
        case 245: keyByte = 14; break;
        case 246: keyByte = 252; break;
        case 247: keyByte = 251; break;
        case 248: keyByte = 38; break;
        case 249: keyByte = 159; break;
        case 250: keyByte = 16; break;
        case 251: keyByte = 133; break;
        case 252: keyByte = 202; break;
        case 253: keyByte = 196; break;
        case 254: keyByte = 184; break;
        default: keyByte = 67; break;
      }
      int seedCopy = keyByte;
      int lo;
      int seedLo;
      // Two rolling keys start from the low and high bytes of seedB ^ index minus the key byte,
      // wrapped into 0..255. For example, a low byte of 10 with key byte 20 gives -10 + 256 = 246.
      int seedHi = ((seedLo = seedB ^ index) & 0xff) - seedCopy;
      if (seedHi < 0) seedHi += 256;
      lo = ((seedLo & 0xffff) >>> 8) - seedCopy;
      if (lo < 0) lo += 256;
      // Even positions use one key and odd positions use the other. After each character, that key
      // is rotated right by three bits within a byte and XORed with the decoded character, so each
      // output depends on every earlier character of the same parity.
      for (int k = 0; k < chars.length; k++) {
        int parity = k % 2;
        int k2 = k;
        char ch = chars[k2];
        if (parity == 0) {
          chars[k2] = (char) (ch ^ seedHi);
          // (x >>> 3 | x << 5) & 0xff rotates a byte right by three; for example, 1 becomes 32.
          seedHi = ((seedHi >>> 3 | seedHi << 5) ^ chars[k]) & 0xff;
        } else {
          chars[k2] = (char) (ch ^ lo);
          lo = ((lo >>> 3 | lo << 5) ^ chars[k]) & 0xff;
        }
      }
      // Interning the result means repeated lookups of the same slot return the same instance.
      decodedCache[slot] = new String(chars).intern();
    }
    return decodedCache[slot];
  }

  /**
   * The cast to T is unchecked and erased, so the original Throwable, including a checked one,
   * propagates unwrapped without appearing in throws clauses. The RuntimeException return type
   * lets callers write throw sneakyThrow(e), but the method never actually returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
