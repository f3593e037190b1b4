/*
 * Reads a string value from an X509 certificate extension chosen by OID.
 */
package com.jetbrains.thinclient.connection.fls

import java.security.cert.X509Certificate
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1String

/** The licence server's address that a certificate carries in an extension. */
internal object FlsUrls {
  fun fromCertificate(certificate: X509Certificate, oid: String): String {
    val extension = certificate.getExtensionValue(oid) ?: throw IllegalArgumentException("No extension $oid in the certificate")
    // The extension value is an octet string wrapping DER bytes; they are parsed again and cast to
    // ASN1String, so a non-string value throws ClassCastException.
    return (ASN1Primitive.fromByteArray(ASN1OctetString.getInstance(extension).octets) as ASN1String).string
  }
}
