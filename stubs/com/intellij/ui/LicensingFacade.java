// Stands in for the host platform's licensing facade; the plug-in reaches its members only through keyed lookups.
package com.intellij.ui;

public class LicensingFacade {
}
