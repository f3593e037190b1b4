// Stands in for the host platform's base of services that live as long as their container.
package com.jetbrains.rd.platform.util.idea

abstract class LifetimedService
