// Stands in for the host platform's database context, bound to the thread that reads the database.
package com.jetbrains.rhizomedb

import fleet.util.VectorClock

/** A database snapshot: the client's clock at it, if it has one. */
class DB(val clientClock: VectorClock?)

class DbContext(val db: DB) {
  companion object {
    private val threadBound = ThreadLocal<DbContext>()

    fun isBound(): Boolean = threadBound.get() != null

    fun current(): DbContext = threadBound.get() ?: throw IllegalStateException("No database context is bound")
  }
}
