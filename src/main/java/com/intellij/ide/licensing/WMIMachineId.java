package com.intellij.ide.licensing;

/** The machine properties read from the system's management service: the product name and its vendor. */
public enum WMIMachineId {
  Name,
  Vendor
}
