package com.intellij.ide.about;

/** A model kept in an {@link EventBus}. */
public interface MutableSharedEntity extends EventBus {
}
