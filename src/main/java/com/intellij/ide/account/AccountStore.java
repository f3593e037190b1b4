package com.intellij.ide.account;

/** The account of a session's user; the class also holds a static flag. */
public class AccountStore {
  private static boolean state;

  public static boolean readState() {
    return state;
  }

  public static void writeState(boolean value) {
    state = value;
  }
}
