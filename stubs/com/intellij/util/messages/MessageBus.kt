// Stands in for the host platform's message bus: a topic's publisher hands each call to the topic's subscribers.
package com.intellij.util.messages

import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

class MessageBus {
  private val subscribers = ConcurrentHashMap<Topic<*>, MutableList<Any>>()

  fun <L> syncPublisher(topic: Topic<L>): L {
    val listenerClass = topic.listenerClass
    return listenerClass.cast(Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass)) { _, method, args ->
      subscribers[topic].orEmpty().forEach { method.invoke(it, *args.orEmpty()) }
      null
    })
  }
}
