package com.intellij.ide.licensing;

/** Gives the build's name and the parts a licence-server client is made of. */
public interface BuildInfoProvider {
  String lookupName(long key, byte keyLow);
}
