package com.intellij.jbaccount.codec.errors;

/** An account value failed to decode. */
public class CodecException extends Exception {
}
