// Stands in for the host platform's manager of the frontend's connection to the backend; none is open here.
package com.intellij.platform.split.connection.frontend

class FrontendConnectionManager {
  fun getConnection(): Any? = null

  companion object {
    private val instance = FrontendConnectionManager()

    fun getInstance(): FrontendConnectionManager = instance
  }
}
