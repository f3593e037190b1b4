package com.jetbrains.thinclient.util.managedCache

/** A map kept in least-recently-used order: each read or write moves its entry last. */
internal class LRUCache<K, V> : LinkedHashMap<K, V>(16, 0.75f, true)
