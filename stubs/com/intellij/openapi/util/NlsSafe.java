// Stands in for the host platform's marker of text that needs no localization.
package com.intellij.openapi.util;

public @interface NlsSafe {
}
