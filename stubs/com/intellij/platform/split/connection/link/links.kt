// Stands in for the host platform's link descriptions and their flow types.
package com.intellij.platform.split.connection.link

class LinkInfo(val name: String, val type: String, val flowType: String?)

fun getFlowType(linkInfo: LinkInfo): String? = linkInfo.flowType
