/*
 * Function object returning true only for RdDocumentChangeBase values; null gives false.
 */
package com.jetbrains.thinclient.connection

import com.jetbrains.rd.ide.model.RdDocumentChangeBase

object DocumentChangePredicate : (Any?) -> Boolean {
  override fun invoke(p1: Any?): Boolean {
    return p1 is RdDocumentChangeBase
  }
}
