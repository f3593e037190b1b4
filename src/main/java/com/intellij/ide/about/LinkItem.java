package com.intellij.ide.about;

/** A kind of {@link Contact}. */
public interface LinkItem extends Contact {
}
