package com.intellij.ide.licensing;

/** Walks a JSON document for a context and the handlers that follow it. */
public final class ChainedInvoker implements JsonVisitor {
  private final CallContext[] handlers;
  private final CallContext context;

  public ChainedInvoker(CallContext[] handlers, CallContext context, long key) {
    this.handlers = handlers;
    this.context = context;
  }
}
