// Stands in for the host platform's holder of user data.
package com.intellij.openapi.util;

public interface UserDataHolder {
  <T> void putUserData(Key<T> key, T value);
}
