package com.intellij.ide.licensing;

/** What a licensing notification shows: title, content, kind and actions. */
public interface NotificationSpec {
}
