package com.intellij.ide.product;

/** The consent service of a product. */
public interface ActionEvent2 {
}
