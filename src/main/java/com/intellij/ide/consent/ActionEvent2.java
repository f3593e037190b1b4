package com.intellij.ide.consent;

/** An event of the consent flow. */
public interface ActionEvent2 {
}
