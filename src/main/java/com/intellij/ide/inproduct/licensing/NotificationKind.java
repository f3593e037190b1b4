package com.intellij.ide.inproduct.licensing;

/** The kind of an in-product licensing notification. */
public interface NotificationKind {
}
