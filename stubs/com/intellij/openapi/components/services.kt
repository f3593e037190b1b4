// Stands in for the host platform's service helpers.
package com.intellij.openapi.components

fun serviceNotFoundError(componentManager: ComponentManager, serviceClass: Class<*>): Throwable =
  IllegalStateException("Cannot find service ${serviceClass.name} in $componentManager")
