package com.intellij.shared.values;

/** A value shared between the session's host and its guests. */
public interface SharedValue {
}
