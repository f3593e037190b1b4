package com.intellij.ide.licensing;

import com.intellij.ide.consent.Account;

import java.util.List;

/** A request to open or sync a remote session for an account. */
public final class SessionRequest2 {
  private final Account account;
  private final ChannelFactory channelFactory;
  private final List capabilities;

  public SessionRequest2(Account account, ChannelFactory channelFactory, List capabilities, long key) {
    this.account = account;
    this.channelFactory = channelFactory;
    this.capabilities = capabilities;
  }

  public SessionRequest2(long key, byte keyByte, Account account) {
    this(account, null, null, key);
  }
}
