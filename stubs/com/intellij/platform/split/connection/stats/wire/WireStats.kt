// Stands in for the host platform's statistics of the wire to the backend: gathered per entity or not at all.
package com.intellij.platform.split.connection.stats.wire

import com.intellij.platform.split.connection.stats.entity.data.EntityStatistics
import java.util.concurrent.ConcurrentHashMap

enum class WireStatsMode { Off, PerEntity }

class WireStats(private val mode: WireStatsMode) {
  private val entities = ConcurrentHashMap<Long, EntityStatistics>()

  fun mode(): WireStatsMode = mode

  fun entityStatistics(entityId: Long): EntityStatistics = entities.computeIfAbsent(entityId) { EntityStatistics() }
}
