package com.intellij.ide.licensing;

/** A licence problem that only warns. */
public class LicenseWarning extends ReflectiveFailure {
}
