/*
 * Keeps a latest value per key and a list of listeners per key, and lets callers publish values,
 * read them back, subscribe to one key or to two keys together, and feed one key from a function
 * of one or two others. Map and list updates and every call into a consumer or function go through
 * fields and methods that ReflectionAccessor looks up from a numeric key and the caller's long id,
 * so those id arguments take part in each lookup. The pair, mapped and combined subscriptions
 * register ordinary single-key listeners back on this object, and the derived ones publish their
 * results into a target key. Error text comes from a seven-slot string table unmasked in the
 * static initializer and decoded lazily by decodeString. Checked exceptions leave every public
 * method through sneakyThrow.
 */
package com.intellij.ide.about;

import com.intellij.openapi.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import com.intellij.ide.consent.CardHandler;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import org.jetbrains.annotations.NotNull;

/**
 * Each public method wraps its body in a Throwable catch that rethrows through sneakyThrow, and
 * unwraps InvocationTargetException at each reflective call, so callers see the underlying
 * exception itself and never the reflective wrapper.
 */
public class RemoteEventBus implements EventBus {
  @NotNull
  private final CardHandler delegate;
  /**
   * Per-key listener lists, each key mapping to the consumers registered for it.
   */
  private final Map<Key<?>, List<Consumer<?>>> consumersByKey = new HashMap<>();
  /**
   * Per-key holders of the last published value, one Box2 per key.
   */
  private final Map<Key<?>, Box2<?>> boxesByKey = new HashMap<>();

  public RemoteEventBus(@NotNull CardHandler card, long id) {
    // A null card goes to throwFormattedError(0). When Key.marker() returns non-null, that call
    // builds a message from a format and three table strings and throws IllegalArgumentException,
    // so no instance is made.
    if (card == null) {
      throwFormattedError(0);
    }
    this.delegate = card;
  }

  @Override
  public @NotNull CardHandler fetchSession(long id) {
    try {
      try {
        // Reads a field of this object, located by ReflectionAccessor from a fixed number and the
        // id, and casts it to CardHandler.
        CardHandler session = (CardHandler) ReflectionAccessor.findField(-5036621129262758972L, id).get(this);
        // A static method is invoked with the single argument 1 only when id is positive and the
        // field is null. A zero or negative id skips that call.
        if (id > 0L && session == null) {
          Object[] reportArgs = ReflectionAccessor.args(1);
          Method reportMethod = ReflectionAccessor.findMethod(-5036516641493937468L, id);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            // Surfaces the invoked method's own exception rather than the reflective wrapper. The
            // outer Throwable catch then rethrows it unchanged.
            throw e.getTargetException();
          }
        }
        return session;
      }
      catch (IllegalArgumentException e) {
        // passThrough returns its argument, so this rethrows the same IllegalArgumentException.
        // The outer catch passes it on through sneakyThrow, still as the same object.
        throw passThrough(e);
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public ProxyResult subscribe(Key key, long id, Consumer consumer) {
    try {
      // Reads, through a looked-up field of this object, the holder of listener lists, then
      // invokes a looked-up method on it with the key and a list factory, and casts the result to
      // List.
      Object consumers = ReflectionAccessor.findField(-7786484024361215856L, id).get(this);
      // The factory ignores the key and builds a CopyOnWriteArrayList. Iterating that list type
      // works on a snapshot, so a listener added or removed while publish runs forEach does not
      // cause a ConcurrentModificationException.
      Object[] lookupArgs = ReflectionAccessor.args(key, (Function<Key, List>) ignored -> new CopyOnWriteArrayList<>());
      Method lookupMethod = ReflectionAccessor.findMethod(-7786192589501598044L, id);
      Object listResult;
      try {
        listResult = lookupMethod.invoke(consumers, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List list = (List) listResult;
      Object[] addArgs = ReflectionAccessor.args(consumer);
      // Invokes a looked-up method on the list with the consumer as its only argument. This
      // registration must happen before the stored value is read below, so the new consumer is
      // already in the list if it fires at once.
      Method addMethod = ReflectionAccessor.findMethod(-7976680499402244715L, id);
      try {
        addMethod.invoke(list, addArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Reads the per-key value holders the same way and invokes a looked-up method with just the
      // key. The result is cast to Box2 and may be null when nothing is stored.
      Object boxes = ReflectionAccessor.findField(-7786524174433131606L, id).get(this);
      Object[] getArgs = ReflectionAccessor.args(key);
      Method getMethod = ReflectionAccessor.findMethod(-7962004020874722862L, id);
      Object boxResult;
      try {
        boxResult = getMethod.invoke(boxes, getArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Box2 box = (Box2) boxResult;
      try {
        // Only with a non-negative id and an existing box does the consumer get a call at once.
        // That call receives a field read from the box, so a late subscriber sees the value
        // already stored, while a key with no box produces no call.
        if (id >= 0L && box != null) {
          Object[] acceptArgs = ReflectionAccessor.args(ReflectionAccessor.findField(-7786345111190529291L, id).get(box));
          Method acceptMethod = ReflectionAccessor.findMethod(-7956061922888491921L, id);
          try {
            acceptMethod.invoke(consumer, acceptArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // The returned handle captures the list and the consumer, not the key. Running it invokes a
      // looked-up method on that same list with the consumer as argument.
      return () -> {
        try {
          // The handle uses its own fixed id for the lookup rather than the caller's id, so
          // disposing never depends on the id given at subscribe time.
          long removeId = 97132391375773L;
          Object[] removeArgs = ReflectionAccessor.args(consumer);
          Method removeMethod = ReflectionAccessor.findMethod(2420548100363698943L, removeId);
          try {
            removeMethod.invoke(list, removeArgs);
            return;
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Subscribes one consumer to two keys. A value on either key is paired with the other key's
   * current value, fetched back from this object, and the Pair goes to the consumer. The first
   * key's value always sits in the Pair's first slot.
   */
  @Override
  public ProxyResult subscribePair(Key firstKey, Key secondKey, Consumer consumer, long id) {
    try {
      // XORs a fixed constant into the id to form the id used for both inner registrations below.
      long subscribeId = id ^ 0x279f51cd2b30L;
      // Fires for values on the first key. It invokes a looked-up method on this with the second
      // key and a derived id, and the value it gets back becomes the other half of the pair.
      Consumer firstListener = o -> {
        try {
          long lambdaId = 22159135228434L;
          Object[] fetchArgs = ReflectionAccessor.args(secondKey, lambdaId ^ 0x43c296246e0bL);
          Method fetchMethod = ReflectionAccessor.findMethod(4637891546984768100L, lambdaId);
          Object other;
          try {
            other = fetchMethod.invoke(this, fetchArgs);
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          // New value first, fetched second-key value second, matching the order of firstKey and
          // secondKey in the signature.
          Object[] acceptArgs = ReflectionAccessor.args(new Pair(o, other));
          Method acceptMethod = ReflectionAccessor.findMethod(4856612189678702239L, lambdaId);
          try {
            acceptMethod.invoke(consumer, acceptArgs);
            return;
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
      // Mirror of the first listener. It fetches the first key's value and builds Pair(other, o),
      // so the pair order stays first key then second key whichever key fired.
      Consumer secondListener = o -> {
        try {
          long lambdaId = 96209676201469L;
          Object[] fetchArgs = ReflectionAccessor.args(firstKey, lambdaId ^ 0x654ad4c1e4L);
          Method fetchMethod = ReflectionAccessor.findMethod(-1174777125234750069L, lambdaId);
          Object other;
          try {
            other = fetchMethod.invoke(this, fetchArgs);
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          Object[] acceptArgs = ReflectionAccessor.args(new Pair(other, o));
          Method acceptMethod = ReflectionAccessor.findMethod(-1402479128626519696L, lambdaId);
          try {
            acceptMethod.invoke(consumer, acceptArgs);
            return;
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
      // Invokes a looked-up method on this with the key, the derived id and the listener, the same
      // argument shape as subscribe, and casts the result to ProxyResult. The first key is
      // registered before the second.
      Object[] firstArgs = ReflectionAccessor.args(firstKey, subscribeId, firstListener);
      Method firstSubscribe = ReflectionAccessor.findMethod(-5072462768482082513L, id);
      ProxyResult subscription;
      try {
        subscription = (ProxyResult) firstSubscribe.invoke(this, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ProxyResult firstSubscription = subscription;
      // Second registration, for secondKey. If it throws, the first subscription has already been
      // made and no handle for it is returned.
      Object[] secondArgs = ReflectionAccessor.args(secondKey, subscribeId, secondListener);
      Method secondSubscribe = ReflectionAccessor.findMethod(-5072462768482082513L, id);
      ProxyResult secondSubscription;
      try {
        secondSubscription = (ProxyResult) secondSubscribe.invoke(this, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The combined handle invokes a looked-up no-argument method on each inner subscription in
      // turn. If disposing the first one throws, the second is not disposed.
      return () -> {
        try {
          long lambdaId = 85929876126659L;
          Object[] firstDisposeArgs = ReflectionAccessor.noArgs();
          Method firstDispose = ReflectionAccessor.findMethod(-515745929222583439L, lambdaId);
          try {
            firstDispose.invoke(firstSubscription, firstDisposeArgs);
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          Object[] secondDisposeArgs = ReflectionAccessor.noArgs();
          Method secondDispose = ReflectionAccessor.findMethod(-515745929222583439L, lambdaId);
          try {
            secondDispose.invoke(secondSubscription, secondDisposeArgs);
            return;
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void publish(long id, Key key, Object value) {
    try {
      // Takes the marker before any work. The branches below test it, and when it is non-null
      // every path ends either in the listener call or in the early return.
      String marker = Key.marker();
      Object boxes = ReflectionAccessor.findField(-1036955056131243583L, id).get(this);
      // Stores a fresh Box2 for the value under the key through a looked-up method, and keeps the
      // method's result as the previous box. The new value is stored before any comparison, so it
      // replaces the old one even when listeners are then skipped.
      Object[] putArgs = ReflectionAccessor.args(key, new Box2(value));
      Method putMethod = ReflectionAccessor.findMethod(-873821193093628217L, id);
      Object putResult;
      try {
        putResult = putMethod.invoke(boxes, putArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Box2 previous = (Box2) putResult;
      String currentMarker = marker;
      Object target;
      // The nested labels give two outcomes: the comparison path may return early, and otherwise
      // control falls into the listener lookup. Each IllegalArgumentException caught inside is
      // rethrown unchanged by passThrough.
      dispatch: {
        IllegalArgumentException e;
        loadListeners: {
          IllegalArgumentException e1;
          rethrowOuter: {
            IllegalArgumentException e2;
            rethrowInner: {
              try {
                target = previous;
                if (currentMarker == null) {
                  break dispatch;
                }
                // No previous box means the key had no value yet, so listeners are always notified
                // for the first value published on a key.
                if (target == null) {
                  break loadListeners;
                }
              }
              catch (IllegalArgumentException e3) {
                try {
                  throw passThrough(e3);
                }
                catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break rethrowInner;
                }
              }
              try {
                try {
                  // Reads a field out of the previous box, which is compared with the new value
                  // next.
                  target = ReflectionAccessor.findField(-1037495622308398946L, id).get(previous);
                  if (currentMarker == null) {
                    break dispatch;
                  }
                }
                catch (IllegalArgumentException e3) {
                  e2 = e3;
                  break rethrowInner;
                }
                // Invokes a static looked-up method with the old field and the new value and reads
                // its Boolean result.
                Object[] compareArgs = ReflectionAccessor.args(target, value);
                Method compareMethod = ReflectionAccessor.findMethod(-919369974596778412L, id);
                boolean sameValue;
                try {
                  sameValue = (Boolean) compareMethod.invoke(null, compareArgs);
                }
                catch (InvocationTargetException e3) {
                  throw e3.getTargetException();
                }
                // When that result is false, control goes on to notify listeners. When it is true,
                // publish returns before any listener runs, even though the new box has already
                // been stored.
                if (!sameValue) {
                  break loadListeners;
                }
                return;
              }
              catch (IllegalArgumentException e3) {
                e1 = e3;
                break rethrowOuter;
              }
            }
            try {
              throw passThrough(e2);
            }
            catch (IllegalArgumentException e3) {
              e1 = e3;
            }
          }
          try {
            throw passThrough(e1);
          }
          catch (IllegalArgumentException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          // Reads the listener-list holder and obtains a default from a static no-argument method.
          // It then invokes a looked-up method with the key and that default, so a key with no
          // subscribers still yields a list to iterate.
          Object consumers = ReflectionAccessor.findField(-1037075504683189509L, id).get(this);
          Object[] fallbackArgs = ReflectionAccessor.noArgs();
          Method fallbackMethod = ReflectionAccessor.findMethod(-924842861845542113L, id);
          Object fallback;
          try {
            fallback = fallbackMethod.invoke(null, fallbackArgs);
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          Object[] lookupArgs = ReflectionAccessor.args(key, fallback);
          Method lookupMethod = ReflectionAccessor.findMethod(-1037421227780493004L, id);
          try {
            target = lookupMethod.invoke(consumers, lookupArgs);
            break dispatch;
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        catch (IllegalArgumentException e1) {
          e = e1;
        }
        throw passThrough(e);
      }
      ((List) target).forEach((Consumer<Consumer>) consumer -> {
        try {
          long lambdaId = 89242392149257L;
          Object[] acceptArgs = ReflectionAccessor.args(value);
          Method acceptMethod = ReflectionAccessor.findMethod(4358747779788894596L, lambdaId);
          try {
            acceptMethod.invoke(consumer, acceptArgs);
            return;
          }
          catch (InvocationTargetException e5) {
            throw e5.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Fetches the stored box for the key, passes it to a static looked-up method, maps that result
   * with Box2::getValue, and finally invokes a method on the mapped result with null as its
   * argument, whose result is returned.
   */
  @Override
  public Object fetchValue(Key key, long id) {
    try {
      Object boxes = ReflectionAccessor.findField(3389999534713495377L, id).get(this);
      Object[] getArgs = ReflectionAccessor.args(key);
      Method getMethod = ReflectionAccessor.findMethod(3277002726469958953L, id);
      Object boxResult;
      try {
        boxResult = getMethod.invoke(boxes, getArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The box result may be null here when the key was never published. It is passed on as is to
      // the static wrapping call.
      Object[] wrapArgs = ReflectionAccessor.args((Box2) boxResult);
      Method wrapMethod = ReflectionAccessor.findMethod(3336680690860559040L, id);
      Object wrapped;
      try {
        wrapped = wrapMethod.invoke(null, wrapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionAccessor.args((Function<Box2<Object>, Object>) Box2::getValue);
      Method mapMethod = ReflectionAccessor.findMethod(3336632652163068704L, id);
      Object mapped;
      try {
        mapped = mapMethod.invoke(wrapped, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The single null argument is the last step of the chain, and whatever that call returns
      // becomes fetchValue's result.
      Object[] fallbackArgs = ReflectionAccessor.args(null);
      Method fallbackMethod = ReflectionAccessor.findMethod(3389716867373224684L, id);
      try {
        return fallbackMethod.invoke(mapped, fallbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Registers a listener on sourceKey that applies the function to each incoming value and
   * publishes the result under targetKey. It returns the registration's ProxyResult, whose
   * disposal detaches the source listener.
   */
  @Override
  public ProxyResult subscribeMapped(long id, Key targetKey, Key sourceKey, Function function, byte b) {
    try {
      // Shifts id left one byte and puts b's low eight bits, taken as unsigned, in the freed byte.
      // For example id 1 and b -1: the shift pair turns -1 into 255, 1 << 8 is 256, and the result
      // is 511.
      long mixedId = id << 8 | (long) b << 56 >>> 56;
      // The registration arguments follow subscribe's shape: source key, an id derived from
      // mixedId by XOR, and the listener.
      Object[] subscribeArgs = ReflectionAccessor.args(sourceKey, mixedId ^ 0x61e4957ad4ebL, (Consumer<Object>) o -> {
        try {
          long lambdaId = 116352362781933L;
          // The publish id comes from the lambda's fixed number, not from the caller's id, so
          // every mapped value is published with the same id.
          long publishId = lambdaId ^ 0x7274d0106e64L;
          Object[] applyArgs = ReflectionAccessor.args(o);
          Method applyMethod = ReflectionAccessor.findMethod(-7107192955111765515L, lambdaId);
          Object mapped;
          try {
            mapped = applyMethod.invoke(function, applyArgs);
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          // The arguments follow publish's order (id, key, value), so each source value ends up
          // stored and delivered under targetKey.
          Object[] publishArgs = ReflectionAccessor.args(publishId, targetKey, mapped);
          Method publishMethod = ReflectionAccessor.findMethod(-6999412751555843269L, lambdaId);
          try {
            publishMethod.invoke(this, publishArgs);
            return;
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      // Looked up with mixedId, so both id and b take part in finding the registration method.
      Method subscribeMethod = ReflectionAccessor.findMethod(5062533646524407540L, mixedId);
      try {
        return (ProxyResult) subscribeMethod.invoke(this, subscribeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Keeps targetKey equal to function(value of firstKey, value of secondKey). A change on either
   * input fetches the other input's current value from this object, applies the BiFunction and
   * publishes the result.
   */
  @Override
  public ProxyResult subscribeCombined(Key targetKey, long id, Key firstKey, byte b, Key secondKey, BiFunction function) {
    try {
      // Same packing as in subscribeMapped: id shifted left eight bits, with b's unsigned low byte
      // below it. For example id 2 and b 16 give 528.
      long mixedId = id << 8 | (long) b << 56 >>> 56;
      long subscribeId = mixedId ^ 0x6da44b74f566L;
      // Handles a new first-key value. It fetches the second key's value with a derived id, then
      // applies the function with the new value first.
      Consumer firstListener = o -> {
        try {
          long lambdaId = 37030645121184L;
          long fetchId = lambdaId ^ 0x76481b34ecb9L;
          long publishId = lambdaId ^ 0x3a0b6b223229L;
          Object[] fetchArgs = ReflectionAccessor.args(secondKey, fetchId);
          Method fetchMethod = ReflectionAccessor.findMethod(-4400249654948601642L, lambdaId);
          Object other;
          try {
            other = fetchMethod.invoke(this, fetchArgs);
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          // Arguments passed as (first, second), matching the BiFunction's parameter order.
          Object[] applyArgs = ReflectionAccessor.args(o, other);
          Method applyMethod = ReflectionAccessor.findMethod(-4344796281590708363L, lambdaId);
          Object combined;
          try {
            combined = applyMethod.invoke(function, applyArgs);
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          Object[] publishArgs = ReflectionAccessor.args(publishId, targetKey, combined);
          Method publishMethod = ReflectionAccessor.findMethod(-4426933634890533002L, lambdaId);
          try {
            publishMethod.invoke(this, publishArgs);
            return;
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
      // Handles a new second-key value. It fetches the first key's value and passes (other, o), so
      // the function always receives the first key's value first.
      Consumer secondListener = o -> {
        try {
          long lambdaId = 137528259034359L;
          long fetchId = lambdaId ^ 0x2af10e4090eeL;
          long publishId = lambdaId ^ 0x66b27e564e7eL;
          Object[] fetchArgs = ReflectionAccessor.args(firstKey, fetchId);
          Method fetchMethod = ReflectionAccessor.findMethod(-4703885593678668671L, lambdaId);
          Object other;
          try {
            other = fetchMethod.invoke(this, fetchArgs);
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          Object[] applyArgs = ReflectionAccessor.args(other, o);
          Method applyMethod = ReflectionAccessor.findMethod(-4619722949620040926L, lambdaId);
          Object combined;
          try {
            combined = applyMethod.invoke(function, applyArgs);
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          Object[] publishArgs = ReflectionAccessor.args(publishId, targetKey, combined);
          Method publishMethod = ReflectionAccessor.findMethod(-4699783384905643231L, lambdaId);
          try {
            publishMethod.invoke(this, publishArgs);
            return;
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
      // Both inputs are registered with the same derived id, the first before the second.
      // Registration may call a listener at once when a key already holds a value, which can
      // publish to targetKey right here.
      Object[] firstArgs = ReflectionAccessor.args(firstKey, subscribeId, firstListener);
      Method firstSubscribe = ReflectionAccessor.findMethod(7479555149409746809L, mixedId);
      ProxyResult subscription;
      try {
        subscription = (ProxyResult) firstSubscribe.invoke(this, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ProxyResult firstSubscription = subscription;
      Object[] secondArgs = ReflectionAccessor.args(secondKey, subscribeId, secondListener);
      Method secondSubscribe = ReflectionAccessor.findMethod(7479555149409746809L, mixedId);
      ProxyResult secondSubscription;
      try {
        secondSubscription = (ProxyResult) secondSubscribe.invoke(this, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Disposes the first input's subscription, then the second's. An exception from the first
      // stops the second.
      return () -> {
        try {
          long lambdaId = 54464923933705L;
          Object[] firstDisposeArgs = ReflectionAccessor.noArgs();
          Method firstDispose = ReflectionAccessor.findMethod(-6981199128900801349L, lambdaId);
          try {
            firstDispose.invoke(firstSubscription, firstDisposeArgs);
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          Object[] secondDisposeArgs = ReflectionAccessor.noArgs();
          Method secondDispose = ReflectionAccessor.findMethod(-6981199128900801349L, lambdaId);
          try {
            secondDispose.invoke(secondSubscription, secondDisposeArgs);
            return;
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Builds a message from the string table and throws it; index 1 yields an IllegalStateException.
  private static void throwFormattedError(int i) {
    // Only the low 32 bits of this constant reach decodeString, through the int cast.
    long key = 18834923698103L;
    // When the marker is non-null, index 1 takes a second format, a two-slot argument array and
    // distinct table entries. Every other index takes the default format and three arguments.
    String marker = Key.marker();
    String format;
    pickFormat: {
      try {
        // Picks the format string. Index 1 falls out of the switch to the alternative decode after
        // the block, and any other index takes the default entry.
        switch (i) {
          case 1:
            break;
          default:
            format = decodeString(-1492100880 - 17210, 1492100880 + 8944, (int) key);
            break pickFormat;
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      format = decodeString(-1492100880 - 17209, 1492100880 - 5459, (int) key);
    }
    int argCount;
    countArgs: {
      IllegalArgumentException e;
      try {
        argCount = i;
        if (marker == null) {
          break countArgs;
        }
        // Sizes the argument array: 2 for index 1 and 3 for every other index when the marker is
        // non-null. This count must match the slots filled below, or an array store fails.
        switch (argCount) {
          case 1:
            argCount = 2;
            break countArgs;
          default:
            break;
        }
      }
      catch (IllegalArgumentException e1) {
        try {
          throw passThrough(e1);
        }
        catch (IllegalArgumentException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        argCount = 3;
        break countArgs;
      }
      catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    Object[] args;
    fillFirst: {
      IllegalArgumentException e;
      firstAlternative: {
        IllegalArgumentException e1;
        firstFailure: {
          try {
            // Fills slot 0. Index 1 jumps to the alternative entry after the block, and other
            // indices take the default entry.
            args = new Object[argCount];
            if (marker == null) {
              break fillFirst;
            }
            switch (i) {
              case 1:
                break firstAlternative;
              default:
                break;
            }
          }
          catch (IllegalArgumentException e2) {
            try {
              throw passThrough(e2);
            }
            catch (IllegalArgumentException e3) {
              e1 = e3;
              break firstFailure;
            }
          }
          try {
            try {
              args[0] = decodeString(-1492100880 - 17212, -1492100880 - 22286, (int) key);
              if (marker == null) {
                break firstAlternative;
              }
              break fillFirst;
            }
            catch (IllegalArgumentException e2) {
              e1 = e2;
            }
          }
          catch (IllegalArgumentException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          throw passThrough(e1);
        }
        catch (IllegalArgumentException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        args[0] = decodeString(-1492100880 - 17211, 1492100880 + 14941, (int) key);
        break fillFirst;
      }
      catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    fillSecond: {
      IllegalArgumentException e;
      try {
        // Fills slot 1. Index 1 leaves the switch and takes the entry after the block, while other
        // indices take the default entry and skip it.
        switch (i) {
          case 1:
            break;
          default:
            args[1] = decodeString(-1492100880 - 17214, 1492100880 - 6103, (int) key);
            if (marker == null) {
              break;
            }
            break fillSecond;
        }
      }
      catch (IllegalArgumentException e1) {
        try {
          throw passThrough(e1);
        }
        catch (IllegalArgumentException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        args[1] = decodeString(-1492100880 - 17213, -1492100880 - 11892, (int) key);
        break fillSecond;
      }
      catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    try {
      // Slot 2 is filled only for indices other than 1, whose array has just two slots.
      switch (i) {
        case 1:
          break;
        default:
          args[2] = decodeString(-1492100880 - 17216, 1492100880 - 8267, (int) key);
          break;
      }
    }
    catch (IllegalArgumentException e) {
      try {
        throw passThrough(e);
      }
      catch (IllegalArgumentException e1) {
        throw passThrough(e1);
      }
    }
    RuntimeException e;
    build: {
      String message;
      try {
        // String.format fills the chosen format with the decoded arguments. Index 1 gets an
        // IllegalStateException and any other index an IllegalArgumentException, and the method
        // always ends by throwing.
        message = String.format(format, args);
        switch (i) {
          case 1:
            break;
          default:
            e = new IllegalArgumentException(message);
            break build;
        }
      }
      catch (IllegalArgumentException e1) {
        throw passThrough(e1);
      }
      e = new IllegalStateException(message);
    }
    throw e;
  }

  /**
   * Static state read by getFlag. The static initializer sets it to 0, and setInitState may change
   * it later.
   */
  private static int initState;
  /**
   * Table strings after the position-based unmasking done in the static initializer, still needing
   * decodeString.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache, same size as the table. A slot stays null until decodeString first decodes that
   * index.
   */
  private static final String[] decryptedStrings;

  public static void setInitState(int state) {
    initState = state;
  }

  public static int getInitState() {
    return initState;
  }

  /**
   * Returns 54 while initState is 0, which holds right after class initialization, and 0 for any
   * other state set through setInitState.
   */
  public static int getFlag() {
    int state = getInitState();
    try {
      return state == 0 ? 54 : 0;
    }
    catch (IllegalArgumentException e) {
      throw passThrough(e);
    }
  }

  /**
   * Identity helper. It returns the exception it is given, so "throw passThrough(e)" rethrows the
   * same object.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException t) {
    return t;
  }

  static {
    // Seven slots shared by both phases below, so the two tables together must supply exactly
    // seven chunks or the index overruns.
    final String[] encStrings = new String[7];

    int encIndex = 0;
    setInitState(0);
    String data = "";
    int dataLen = "".length();
    // A char used as a length: '>' is 62. The first substring call runs ++pos first, giving
    // substring(0, 62).
    char delta = '>';
    int pos = -1;
    // Chunk key for the first table. The second table uses 11 instead.
    int key = 32;
    int phase = -1;
    String current = data.substring(++pos, pos + delta);
    // Each chunk is unmasked with a seven-step pattern; every chunk after the first of a table is preceded by its length.
    while (true) {
      char[] chars = current.toCharArray();
      int i = 0;
      do {
        int mask;
        switch (i % 7) {
          case 0:
            mask = 88;
            break;
          case 1:
            mask = 61;
            break;
          case 2:
            mask = 12;
            break;
          case 3:
            mask = 109;
            break;
          case 4:
            mask = 53;
            break;
          case 5:
            mask = 56;
            break;
          default:
            mask = 71;
            break;
        }
        // Each char is XORed with key ^ mask, and the mask cycles with the char's position. For
        // example at position 8, 8 % 7 is 1, giving mask 61, and 32 ^ 61 is 29.
        chars[i] = (char) (chars[i] ^ (key ^ mask));
        i++;
      } while (i < chars.length);
      // Interned, so equal decoded chunks share one String instance.
      encStrings[encIndex++] = new String(chars).intern();
      pos += delta;
      // After a chunk, pos points at the char that holds the next chunk's length. For example
      // after the first chunk pos is 62, delta becomes charAt(62), and the next chunk starts at
      // 63.
      if (pos < dataLen) {
        delta = data.charAt(pos);
      }
      else if (phase == 0) {
        break;
      }
      else {
        // Switches to the second table: a fresh source, an initial chunk length of 9 ('\t'), a
        // restart at position 0 through the pre-increment, and key 11.
        data = "";
        dataLen = "".length();
        delta = '\t';
        pos = -1;
        key = 11;
        phase = 0;
      }
      current = data.substring(++pos, pos + delta);
    }
    encryptedStrings = encStrings;
    // Empty cache, filled on demand by decodeString.
    decryptedStrings = new String[7];
  }

  /**
   * Decodes one table entry on first use and caches it. preFlag and postFlag choose the slot,
   * while postFlagRaw and postFlag seed the two byte keys.
   */
  private static String decodeString(int preFlag, int postFlagRaw, int postFlag) {
    // XORs the two flags with a fixed mask and keeps the low 16 bits. The result must land in
    // 0..6, the table size, or the array access throws.
    final int index = (preFlag ^ postFlag ^ 0xFFFFA201) & 0xFFFF;
    // Decoding happens only once per slot, and later calls return the cached interned string.
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();

      int offset;
      // The low byte of the first char picks an offset from this 255-entry table. Only the key
      // seeds depend on it, and the first char is then decoded like the rest.
      switch (chars[0] & 0xFF) {
        case 0:
          offset = 25;
          break;
        case 1:
          offset = 46;
          break;
        case 2:
          offset = 172;
          break;
        case 3:
          offset = 250;
          break;
        case 4:
          offset = 53;
          break;
        case 5:
          offset = 98;
          break;
        case 6:
          offset = 195;
          break;
        case 7:
          offset = 124;
          break;
        case 8:
          offset = 185;
          break;
        case 9:
          offset = 26;
          break;
        case 10:
          offset = 192;
          break;
        case 11:
          offset = 225;
          break;
        case 12:
          offset = 38;
          break;
        case 13:
          offset = 210;
          break;
        case 14:
          offset = 229;
          break;
        case 15:
          offset = 96;
          break;
        case 16:
          offset = 93;
          break;
        case 17:
          offset = 131;
          break;
        case 18:
          offset = 129;
          break;
        case 19:
          offset = 147;
          break;
        case 20:
          offset = 24;
          break;
        case 21:
          offset = 151;
          break;
        case 22:
          offset = 179;
          break;
        case 23:
          offset = 6;
          break;
        case 24:
          offset = 47;
          break;
        case 25:
          offset = 130;
          break;
        case 26:
          offset = 158;
          break;
        case 27:
          offset = 62;
          break;
        case 28:
          offset = 69;
          break;
        case 29:
          offset = 146;
          break;
        case 30:
          offset = 245;
          break;
        case 31:
          offset = 94;
          break;
        case 32:
          offset = 209;
          break;
        case 33:
          offset = 133;
          break;
        case 34:
          offset = 222;
          break;
        case 35:
          offset = 152;
          break;
        case 36:
          offset = 89;
          break;
        case 37:
          offset = 233;
          break;
        case 38:
          offset = 34;
          break;
        case 39:
          offset = 43;
          break;
        case 40:
          offset = 114;
          break;
        case 41:
          offset = 159;
          break;
        case 42:
          offset = 174;
          break;
        case 43:
          offset = 45;
          break;
        case 44:
          offset = 73;
          break;
        case 45:
          offset = 22;
          break;
        case 46:
          offset = 76;
          break;
        case 47:
          offset = 44;
          break;
        case 48:
          offset = 10;
          break;
        case 49:
          offset = 117;
          break;
        case 50:
          offset = 75;
          break;
        case 51:
          offset = 5;
          break;
        case 52:
          offset = 56;
          break;
        case 53:
          offset = 194;
          break;
        case 54:
          offset = 217;
          break;
        case 55:
          offset = 115;
          break;
        case 56:
          offset = 162;
          break;
        case 57:
          offset = 104;
          break;
        case 58:
          offset = 110;
          break;
        case 59:
          offset = 200;
          break;
        case 60:
          offset = 171;
          break;
        case 61:
          offset = 197;
          break;
        case 62:
          offset = 21;
          break;
        case 63:
          offset = 27;
          break;
        case 64:
          offset = 40;
          break;
        case 65:
          offset = 35;
          break;
        case 66:
          offset = 128;
          break;
        case 67:
          offset = 231;
          break;
        case 68:
          offset = 242;
          break;
        case 69:
          offset = 50;
          break;
        case 70:
          offset = 119;
          break;
        case 71:
          offset = 238;
          break;
        case 72:
          offset = 30;
          break;
        case 73:
          offset = 58;
          break;
        case 74:
          offset = 247;
          break;
        case 75:
          offset = 51;
          break;
        case 76:
          offset = 232;
          break;
        case 77:
          offset = 122;
          break;
        case 78:
          offset = 86;
          break;
        case 79:
          offset = 33;
          break;
        case 80:
          offset = 177;
          break;
        case 81:
          offset = 188;
          break;
        case 82:
          offset = 66;
          break;
        case 83:
          offset = 239;
          break;
        case 84:
          offset = 254;
          break;
        case 85:
          offset = 161;
          break;
        case 86:
          offset = 91;
          break;
        case 87:
          offset = 116;
          break;
        case 88:
          offset = 140;
          break;
        case 89:
          offset = 180;
          break;
        case 90:
          offset = 103;
          break;
        case 91:
          offset = 199;
          break;
        case 92:
          offset = 31;
          break;
        case 93:
          offset = 12;
          break;
        case 94:
          offset = 60;
          break;
        case 95:
          offset = 49;
          break;
        case 96:
          offset = 1;
          break;
        case 97:
          offset = 92;
          break;
        case 98:
          offset = 181;
          break;
        case 99:
          offset = 206;
          break;
        case 100:
          offset = 141;
          break;
        case 101:
          offset = 160;
          break;
        case 102:
          offset = 16;
          break;
        case 103:
          offset = 175;
          break;
        case 104:
          offset = 182;
          break;
        case 105:
          offset = 63;
          break;
        case 106:
          offset = 183;
          break;
        case 107:
          offset = 202;
          break;
        case 108:
          offset = 42;
          break;
        case 109:
          offset = 139;
          break;
        case 110:
          offset = 218;
          break;
        case 111:
          offset = 87;
          break;
        case 112:
          offset = 68;
          break;
        case 113:
          offset = 212;
          break;
        case 114:
          offset = 120;
          break;
        case 115:
          offset = 190;
          break;
        case 116:
          offset = 132;
          break;
        case 117:
          offset = 7;
          break;
        case 118:
          offset = 201;
          break;
        case 119:
          offset = 235;
          break;
        case 120:
          offset = 72;
          break;
        case 121:
          offset = 149;
          break;
        case 122:
          offset = 255;
          break;
        case 123:
          offset = 97;
          break;
        case 124:
          offset = 163;
          break;
        case 125:
          offset = 88;
          break;
        case 126:
          offset = 13;
          break;
        case 127:
          offset = 113;
          break;
        case 128:
          offset = 61;
          break;
        case 129:
          offset = 100;
          break;
        case 130:
          offset = 252;
          break;
        case 131:
          offset = 41;
          break;
        case 132:
          offset = 32;
          break;
        case 133:
          offset = 153;
          break;
        case 134:
          offset = 170;
          break;
        case 135:
          offset = 241;
          break;
        case 136:
          offset = 102;
          break;
        case 137:
          offset = 204;
          break;
        case 138:
          offset = 208;
          break;
        case 139:
          offset = 138;
          break;
        case 140:
          offset = 57;
          break;
        case 141:
          offset = 79;
          break;
        case 142:
          offset = 78;
          break;
        case 143:
          offset = 59;
          break;
        case 144:
          offset = 178;
          break;
        case 145:
          offset = 205;
          break;
        case 146:
          offset = 137;
          break;
        case 147:
          offset = 29;
          break;
        case 148:
          offset = 144;
          break;
        case 149:
          offset = 82;
          break;
        case 150:
          offset = 20;
          break;
        case 151:
          offset = 111;
          break;
        case 152:
          offset = 187;
          break;
        case 153:
          offset = 65;
          break;
        case 154:
          offset = 101;
          break;
        case 155:
          offset = 4;
          break;
        case 156:
          offset = 8;
          break;
        case 157:
          offset = 28;
          break;
        case 158:
          offset = 67;
          break;
        case 159:
          offset = 109;
          break;
        case 160:
          offset = 173;
          break;
        case 161:
          offset = 11;
          break;
        case 162:
          offset = 223;
          break;
        case 163:
          offset = 154;
          break;
        case 164:
          offset = 145;
          break;
        case 165:
          offset = 243;
          break;
        case 166:
          offset = 70;
          break;
        case 167:
          offset = 167;
          break;
        case 168:
          offset = 142;
          break;
        case 169:
          offset = 164;
          break;
        case 170:
          offset = 219;
          break;
        case 171:
          offset = 251;
          break;
        case 172:
          offset = 136;
          break;
        case 173:
          offset = 52;
          break;
        case 174:
          offset = 196;
          break;
        case 175:
          offset = 215;
          break;
        case 176:
          offset = 214;
          break;
        case 177:
          offset = 156;
          break;
        case 178:
          offset = 228;
          break;
        case 179:
          offset = 224;
          break;
        case 180:
          offset = 127;
          break;
        case 181:
          offset = 71;
          break;
        case 182:
          offset = 105;
          break;
        case 183:
          offset = 186;
          break;
        case 184:
          offset = 95;
          break;
        case 185:
          offset = 83;
          break;
        case 186:
          offset = 36;
          break;
        case 187:
          offset = 193;
          break;
        case 188:
          offset = 74;
          break;
        case 189:
          offset = 143;
          break;
        case 190:
          offset = 207;
          break;
        case 191:
          offset = 77;
          break;
        case 192:
          offset = 125;
          break;
        case 193:
          offset = 246;
          break;
        case 194:
          offset = 169;
          break;
        case 195:
          offset = 80;
          break;
        case 196:
          offset = 123;
          break;
        case 197:
          offset = 157;
          break;
        case 198:
          offset = 23;
          break;
        case 199:
          offset = 191;
          break;
        case 200:
          offset = 99;
          break;
        case 201:
          offset = 64;
          break;
        case 202:
          offset = 248;
          break;
        case 203:
          offset = 227;
          break;
        case 204:
          offset = 230;
          break;
        case 205:
          offset = 211;
          break;
        case 206:
          offset = 3;
          break;
        case 207:
          offset = 236;
          break;
        case 208:
          offset = 112;
          break;
        case 209:
          offset = 134;
          break;
        case 210:
          offset = 226;
          break;
        case 211:
          offset = 176;
          break;
        case 212:
          offset = 234;
          break;
        case 213:
          offset = 221;
          break;
        case 214:
          offset = 126;
          break;
        case 215:
          offset = 106;
          break;
        case 216:
          offset = 39;
          break;
        case 217:
          offset = 84;
          break;
        case 218:
          offset = 253;
          break;
        case 219:
          offset = 14;
          break;
        case 220:
          offset = 213;
          break;
        case 221:
          offset = 55;
          break;
        case 222:
          offset = 107;
          break;
        case 223:
          offset = 240;
          break;
        case 224:
          offset = 54;
          break;
        case 225:
          offset = 48;
          break;
        case 226:
          offset = 203;
          break;
        case 227:
          offset = 237;
          break;
        case 228:
          offset = 165;
          break;
        case 229:
          offset = 184;
          break;
        case 230:
          offset = 198;
          break;
        case 231:
          offset = 135;
          break;
        case 232:
          offset = 249;
          break;
        case 233:
          offset = 81;
          break;
        case 234:
          offset = 118;
          break;
        case 235:
          offset = 216;
          break;
        case 236:
          offset = 15;
          break;
        case 237:
          offset = 168;
          break;
        case 238:
          offset = 121;
          break;
        case 239:
          offset = 150;
          break;
        case 240:
          offset = 9;
          break;
        case 241:
          offset = 244;
          break;
        case 242:
          offset = 220;
          break;
        case 243:
          offset = 17;
          break;
        case 244:
          offset = 2;
          break;
        case 245:
          offset = 189;
          break;
        case 246:
          offset = 18;
          break;
        case 247:
          offset = 166;
          break;
        case 248:
          offset = 155;
          break;
        case 249:
          offset = 108;
          break;
        case 250:
          offset = 148;
          break;
        case 251:
          offset = 37;
          break;
        case 252:
          offset = 19;
          break;
        case 253:
          offset = 90;
          break;
        case 254:
          offset = 85;
          break;
        // Only 255 reaches this branch, because the switch argument is masked to 0..255.
        default:
          offset = 0;
          break;
      }

      // XORs the raw and plain flags. The low byte of the result seeds the even-position key and
      // the second byte seeds the odd-position key.
      int mixed = postFlagRaw ^ postFlag;
      // Subtracts the offset and wraps into 0..255. For example a low byte of 16 with offset 25
      // gives -9, which becomes 247.
      int evenKey = (mixed & 0xFF) - offset;
      if (evenKey < 0) evenKey += 256;
      // Same wraparound for the odd key, using bits 8 to 15 of the mixed value.
      int oddKey = ((mixed & 0xFFFF) >>> 8) - offset;
      if (oddKey < 0) oddKey += 256;
      // Even and odd positions use separate running keys, so each half of the string evolves on
      // its own.
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] ^= (char) evenKey;
          // Rotates the key right by three within eight bits and XORs in the char just decoded, so
          // each later char depends on the decoded text before it. For example key 1 rotates to
          // 32.
          evenKey = (evenKey >>> 3 | evenKey << 5) ^ chars[j];
          evenKey &= 0xFF;
        } else {
          chars[j] ^= (char) oddKey;
          oddKey = (oddKey >>> 3 | oddKey << 5) ^ chars[j];
          oddKey &= 0xFF;
        }
      }
      // Interned and stored, so repeated lookups of the same slot return the same instance.
      decryptedStrings[index] = new String(chars).intern();
    }

    return decryptedStrings[index];
  }

  /**
   * The unchecked cast to T, which is inferred as an unchecked type at call sites, lets any
   * Throwable, checked ones included, leave without a throws clause. It never returns, and its
   * RuntimeException return type lets callers write "throw sneakyThrow(t)" so the compiler treats
   * the path as ending.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
