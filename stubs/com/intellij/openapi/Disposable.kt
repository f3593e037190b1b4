// Stands in for the host platform's disposable: something to release once its parent is disposed.
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
