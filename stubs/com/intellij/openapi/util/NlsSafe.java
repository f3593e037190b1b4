// Stands in for the host platform's annotation of text that needs no translation.
package com.intellij.openapi.util;

public @interface NlsSafe {
}
