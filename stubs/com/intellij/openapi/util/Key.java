// Stands in for the host platform's typed key of user data.
package com.intellij.openapi.util;

public final class Key<T> {
}
