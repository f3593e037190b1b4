// Stands in for the host platform's disposer: it makes plain disposables and disposes what it is given.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

public final class Disposer {
  private Disposer() {
  }

  public static Disposable newDisposable() {
    return () -> { };
  }

  public static void dispose(Disposable disposable) {
    disposable.dispose();
  }
}
