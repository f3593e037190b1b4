// Stands in for the host platform's message bus: a publisher of a topic calls each listener subscribed to it
// through a connection that is not yet disposed.
package com.intellij.util.messages

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

class Topic<L : Any>(val listenerClass: Class<L>)

class MessageBus {
  private val subscriptions = CopyOnWriteArrayList<Pair<Topic<*>, Any>>()

  fun connect(parentDisposable: Disposable): MessageBusConnection =
    MessageBusConnection(subscriptions).also { Disposer.register(parentDisposable, it) }

  fun <L : Any> syncPublisher(topic: Topic<L>): L =
    topic.listenerClass.cast(Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { proxy, method, args ->
      if (method.declaringClass == Any::class.java) return@newProxyInstance method.invoke(topic, *args.orEmpty())
      for ((subscribed, listener) in subscriptions) {
        if (subscribed == topic) method.invoke(listener, *args.orEmpty())
      }
      null
    })
}

class MessageBusConnection internal constructor(private val subscriptions: MutableList<Pair<Topic<*>, Any>>) : Disposable {
  private val own = CopyOnWriteArrayList<Pair<Topic<*>, Any>>()

  fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
    val subscription = topic to handler
    own.add(subscription)
    subscriptions.add(subscription)
  }

  override fun dispose() {
    subscriptions.removeAll(own)
    own.clear()
  }
}
