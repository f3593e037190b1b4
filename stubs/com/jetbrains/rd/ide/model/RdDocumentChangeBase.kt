// Stands in for the generated protocol model's base of document changes.
package com.jetbrains.rd.ide.model

open class RdDocumentChangeBase
