package com.intellij.ide.licensing;

/** A licensing task that owns sessions. */
public class LicenseTaskBase {
}
