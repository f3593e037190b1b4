// Stands in for the host platform's wire statistics of one entity.
package com.intellij.platform.split.connection.stats.entity.data

class EntityStatistics
