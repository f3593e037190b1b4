// Stands in for the host platform's addresses by which the backend reaches a file of the frontend's machine.
package com.jetbrains.rdserver.clipboard

data class RemoteFileAddress(val localPath: String)

fun toRemoteFileAddress(localPath: String): RemoteFileAddress = RemoteFileAddress(localPath)
