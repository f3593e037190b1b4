// Stands in for the host platform's fluent iterable.
package com.intellij.util.containers

class JBIterable<E>(private val source: Iterable<E>) : Iterable<E> by source {
  fun skip(count: Int): JBIterable<E> = JBIterable(source.drop(count))
}
