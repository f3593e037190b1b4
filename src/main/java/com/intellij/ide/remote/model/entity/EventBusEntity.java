package com.intellij.ide.remote.model.entity;

import com.intellij.ide.about.EventBus;

/** A model kept in an {@link EventBus}. */
public interface EventBusEntity extends EventBus {
}
