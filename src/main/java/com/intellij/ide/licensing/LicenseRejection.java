package com.intellij.ide.licensing;

/** A licence that was rejected. */
public class LicenseRejection extends ReflectiveFailure {
}
