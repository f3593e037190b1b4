package com.intellij.ide.licensing;

/** A licence problem the user is told of. */
public class LicenseNotice extends ReflectiveFailure {
}
