package com.intellij.ide.licensing;

/** The attachment of a remote session that resolves the host. */
public interface LeafItem {
}
