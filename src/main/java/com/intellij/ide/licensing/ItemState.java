package com.intellij.ide.licensing;

/** The licence state kept for a listed product. */
public interface ItemState {
}
