// Stands in for the host platform's Kotlin loggers, writing through java.util.logging.
package fleet.util.logging

import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.KClass

/**
 * Maps trace to the FINEST level and warn to WARNING, each checked through the wrapped
 * java.util.logging logger.
 */
class KLogger(private val logger: Logger) {
  val isTraceEnabled: Boolean
    get() = logger.isLoggable(Level.FINEST)
  val isWarnEnabled: Boolean
    get() = logger.isLoggable(Level.WARNING)

  fun trace(message: String) = logger.finest(message)

  fun warn(t: Throwable, message: String) = logger.log(Level.WARNING, message, t)
}

object KLoggers {
  fun logger(owner: KClass<*>): KLogger = KLogger(Logger.getLogger(owner.java.name))
}
