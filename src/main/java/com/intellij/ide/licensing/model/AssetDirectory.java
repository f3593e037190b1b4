package com.intellij.ide.licensing.model;

import com.intellij.ide.licensing.LicensedAsset;

/** A licence of the account that carries a status with its code. */
public interface AssetDirectory extends LicensedAsset {
}
