// Stands in for the host platform's kernel: the database of the bound context, its transactor in a coroutine
// context, and the wait for a clock.
package fleet.kernel

import com.jetbrains.rhizomedb.DB
import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TimedOutWaitingForClockException(val clock: CompressedVectorClock) : RuntimeException("$clock")

class Transactor : AbstractCoroutineContextElement(Transactor) {
  companion object : CoroutineContext.Key<Transactor>
}

fun db(): DB = DbContext.current().db

/** Waits until the bound database has seen the clock; with no database bound there is nothing to wait for. */
suspend fun await(clock: CompressedVectorClock) {
  if (!DbContext.isBound()) return
  val seen = db().clientClock?.compressed()?.clock.orEmpty()
  if (clock.clock.any { (client, time) -> (seen[client] ?: 0L) < time }) throw TimedOutWaitingForClockException(clock)
}
