// Stands in for the generated protocol models of the embedded browser: the frontend asks the backend for the
// resources a browser loads and reads each response in chunks.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

class RdCefBrowser {
  val resourceRequest = RdCall<RdCefResourceRequest, RdCefResponse>()
}

class RdCefFrame

data class RdCefRequest(val url: String, val method: String, val headers: List<RdCefHeader>)

data class RdCefHeader(val name: String, val value: String)

data class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)

class RdCefResponse(
  val status: Int,
  val statusText: String,
  val errorCode: Int,
  val mimeType: String,
  val headers: List<RdCefHeader>,
  val length: Int,
  val redirectUrl: String?,
) {
  /** Reads the next chunk of the body, at most the requested number of bytes; a shorter chunk is the last. */
  val nextDataChunk = RdCall<Int, ByteArray>()

  override fun toString() = "RdCefResponse(status=$status $statusText, mimeType=$mimeType, length=$length, headers=$headers)"
}
