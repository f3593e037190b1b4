package com.jetbrains.beans;

/** A registered provider; it hands out the signer the registry knows under the name. */
final class FirstProvider extends CryptoRegistry {
  @Override
  public DigestSigner createInstance(String name, long key, String input) {
    return forName(key, name);
  }
}
