package com.intellij.ide.licensing;

/** A licence that must be renewed. */
public class LicenseRenewal extends ReflectiveFailure {
}
