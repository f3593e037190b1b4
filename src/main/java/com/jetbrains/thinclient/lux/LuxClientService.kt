package com.jetbrains.thinclient.lux

import com.intellij.openapi.components.Service
import com.intellij.platform.split.connection.stats.wire.WireStats
import com.intellij.util.application

/** The frontend's service of remote (lux) panels: the statistics of the wire they come over, when gathered. */
@Service
class LuxClientService {
  @Volatile
  var wireStats: WireStats? = null

  companion object {
    fun getInstance(): LuxClientService = application.getService(LuxClientService::class.java)
  }
}
