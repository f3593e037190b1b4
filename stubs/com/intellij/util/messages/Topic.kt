// Stands in for the host platform's message-bus topic: a name and the listener interface of its messages.
package com.intellij.util.messages

class Topic<L>(val displayName: String, val listenerClass: Class<L>)
