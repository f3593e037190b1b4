package com.intellij.ide.licensing;

/** The account store; its static flag is the one of {@link com.intellij.ide.checks.AccountStore}. */
public class AccountStore {
  public static boolean getFlag() {
    return com.intellij.ide.checks.AccountStore.readState();
  }

  public static void setFlag(boolean value) {
    com.intellij.ide.checks.AccountStore.writeState(value);
  }
}
