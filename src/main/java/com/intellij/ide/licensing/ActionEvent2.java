package com.intellij.ide.licensing;

/** A product node of a licensing session: the key of its entries, reached through keyed lookups. */
public interface ActionEvent2 {
}
