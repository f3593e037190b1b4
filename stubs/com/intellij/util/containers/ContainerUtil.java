// Stands in for the host platform's collection helpers.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public final class ContainerUtil {
  private ContainerUtil() {
  }

  public static <T> T find(Iterable<? extends T> iterable, Predicate<? super T> condition) {
    for (T each : iterable) {
      if (condition.test(each)) return each;
    }
    return null;
  }

  public static <T, V> List<V> map(Collection<? extends T> collection, Function<? super T, ? extends V> mapping) {
    // An empty collection gives a new, modifiable empty list here, whereas the platform's map
    // returns its shared unmodifiable empty list.
    List<V> result = new ArrayList<>(collection.size());
    for (T each : collection) {
      result.add(mapping.apply(each));
    }
    return result;
  }

  public static <T> boolean exists(Iterable<? extends T> iterable, Predicate<? super T> condition) {
    for (T each : iterable) {
      if (condition.test(each)) return true;
    }
    return false;
  }

  public static <T> List<T> filter(T[] array, Predicate<? super T> condition) {
    List<T> result = new ArrayList<>();
    for (T each : array) {
      if (condition.test(each)) result.add(each);
    }
    return result;
  }
}
