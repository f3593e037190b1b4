// Stands in for the host platform's RPC messages: a call's request and its result, each with its metadata.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed interface RpcMessage {
  data class CallRequest(val meta: Map<String, JsonElement>) : RpcMessage

  data class CallResult(val meta: Map<String, JsonElement>) : RpcMessage
}
