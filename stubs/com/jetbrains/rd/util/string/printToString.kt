// Stands in for the rd framework's printing of models.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()
