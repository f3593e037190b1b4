package com.intellij.ide.licensing;

/** Tells whether a licence-server response is to be taken. */
@FunctionalInterface
public interface ResponseCheck<R> {
  boolean check(R response, Boolean retry);
}
