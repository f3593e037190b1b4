package com.intellij.ide.product;

/** A condition that excludes consent events. */
public interface EventCondition {
}
