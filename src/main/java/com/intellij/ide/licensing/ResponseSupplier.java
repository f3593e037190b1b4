package com.intellij.ide.licensing;

import java.util.Map;

/** Sends one request to a licence server and gives its response. */
@FunctionalInterface
public interface ResponseSupplier<T> {
  T get(Map<String, String> parameters, Boolean retry);
}
