package com.intellij.ide.licensing;

/** The licensing task that owns the licence submissions. */
public class LicenseCheckTask extends LicenseTaskBase {
}
