package com.intellij.ide.licensing;

/** A licensed asset of an account. */
public interface LicensedAsset {
}
