// Stands in for the host platform's vector clocks and the coroutine element that turns causality off.
package fleet.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

/** A vector clock without its zero entries, as sent along with RPC messages. */
@Serializable
data class CompressedVectorClock(val clock: Map<Int, Long>)

class VectorClock(val clock: Map<Int, Long>) {
  fun compressed() = CompressedVectorClock(clock.filterValues { it != 0L })
}

class WithoutCausalityContextElement : AbstractCoroutineContextElement(WithoutCausalityContextElement) {
  companion object : CoroutineContext.Key<WithoutCausalityContextElement>
}
