package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import org.cef.network.CefRequest

/** The browser's request as the protocol carries it: its URL, method and headers. */
fun CefRequest.toModel(): RdCefRequest {
  val headers = HashMap<String, String>().also(::getHeaderMap)
  return RdCefRequest(url, method, headers.map { (name, value) -> RdCefHeader(name, value) })
}
