// Stands in for the host platform's client clock of a database.
package fleet.kernel.rebase

import com.jetbrains.rhizomedb.DB
import fleet.util.VectorClock

fun DB.getClientClock(): VectorClock? = clientClock
