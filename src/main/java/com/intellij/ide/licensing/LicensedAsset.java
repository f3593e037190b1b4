package com.intellij.ide.licensing;

/** A licence held by an account. */
public interface LicensedAsset {
}
