package com.intellij.ide.licensing;

/** The attachment of a remote session that starts and syncs the host. */
public interface BranchItem {
}
