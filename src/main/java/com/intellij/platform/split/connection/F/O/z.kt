package com.intellij.platform.split.connection.F.O

import org.bouncycastle.asn1.ASN1ObjectIdentifier

/** The identifier of the certificate extension that carries the licence server's address. */
object z {
  // The identifier itself is not part of this copy of the program; nothing here makes one up.
  fun F(): ASN1ObjectIdentifier = throw UnsupportedOperationException("z.F: the extension's identifier is not in this copy")
}
