package com.intellij.ide.licensing.account;

/** The claims read from a token. */
public class Decoder {
}
