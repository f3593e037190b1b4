package com.intellij.ide.licensing.model;

/** Where the account's licences are listed. */
public interface LicenseSource {
}
