package com.intellij.ide.licensing;

/** Where licence data is kept. */
public interface FileStore {
}
