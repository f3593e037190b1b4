// Stands in for the host platform's client id.
package com.intellij.codeWithMe

data class ClientId(val value: String)
