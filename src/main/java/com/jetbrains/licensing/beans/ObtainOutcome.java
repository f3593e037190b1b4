package com.jetbrains.licensing.beans;

/** A ticket response and whether it came from the cache. */
public final class ObtainOutcome<R> {
  private final R response;
  private final boolean cached;

  public ObtainOutcome(R response, boolean cached) {
    this.response = response;
    this.cached = cached;
  }
}
