package com.intellij.ide.licensing;

/** Walks a JSON document for the string value of one field. */
public final class FieldAccessor implements JsonVisitor {
  private final String name;
  private final CallContext context;
  private String value;

  public FieldAccessor(String name, CallContext context, long key) {
    this.name = name;
    this.context = context;
  }
}
