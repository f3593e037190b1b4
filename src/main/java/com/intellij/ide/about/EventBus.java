/*
 * Each operation works on a value addressed by a Key and a long id. There is one fetch and one
 * publish, plus four ways to subscribe: to one key, to a pair of keys, to a key whose value is
 * mapped through a Function, and to two keys combined through a BiFunction. Every default method
 * forwards its arguments in the same order and only narrows each Key to FeatureFlags, so an
 * implementer writes just the seven abstract methods.
 */
package com.intellij.ide.about;

import com.intellij.ide.consent.CardHandler;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A store of keyed values that tells its subscribers of each change. The proxies call the same seven operations
 * under their dispatch names; those delegate to the operations here.
 */
public interface EventBus {
  CardHandler fetchSession(long id);

  /**
   * Key and Consumer are raw types, so the compiler does not check that the consumer accepts the
   * key's value type.
   */
  ProxyResult subscribe(Key key, long id, Consumer consumer);

  ProxyResult subscribePair(Key firstKey, Key secondKey, Consumer consumer, long id);

  void publish(long id, Key key, Object value);

  Object fetchValue(Key key, long id);

  /**
   * The byte b is passed on unchanged; what it means is left to the implementation.
   */
  ProxyResult subscribeMapped(long id, Key targetKey, Key sourceKey, Function function, byte b);

  ProxyResult subscribeCombined(Key targetKey, long id, Key firstKey, byte b, Key secondKey, BiFunction function);

  /**
   * The long here is the id that fetchSession receives.
   */
  default CardHandler fetchResult(long key) {
    return fetchSession(key);
  }

  default void dispatchSet(long key, FeatureFlags flags, Object value) {
    publish(key, flags, value);
  }

  default Object dispatchGet(FeatureFlags flags, long key) {
    return fetchValue(flags, key);
  }

  /**
   * A FeatureFlags is a Key, so both flags are accepted as the target and source keys of
   * subscribeMapped.
   */
  default ProxyResult dispatchWithFunction(long key, FeatureFlags flags, FeatureFlags flags1, Function function, byte b) {
    return subscribeMapped(key, flags, flags1, function, b);
  }

  default ProxyResult dispatchWithBiFunction(FeatureFlags flags, long key, FeatureFlags flags1, byte b,
                                             FeatureFlags flags2, BiFunction function) {
    return subscribeCombined(flags, key, flags1, b, flags2, function);
  }

  default ProxyResult dispatchConsumer(FeatureFlags flags, long key, Consumer consumer) {
    return subscribe(flags, key, consumer);
  }

  default ProxyResult dispatchPair(FeatureFlags flags, FeatureFlags flags1, Consumer consumer, long key) {
    return subscribePair(flags, flags1, consumer, key);
  }
}
