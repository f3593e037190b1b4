package com.intellij.ide.licensing;

/** The status of a licence submission. */
public class LicenseStatus {
}
