package com.intellij.ide.licensing;

/** Receives the fields of a JSON document as it is walked; its methods are reached through keyed lookups. */
public interface JsonVisitor {
}
