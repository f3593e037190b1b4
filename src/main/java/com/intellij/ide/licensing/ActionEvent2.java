package com.intellij.ide.licensing;

/** A licensed product or plug-in as the licensing code passes it around. */
public interface ActionEvent2 {
}
