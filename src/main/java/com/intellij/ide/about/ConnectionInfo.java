package com.intellij.ide.about;

/** The connection model the consent dialog shows. */
public interface ConnectionInfo {
}
