/*
 * Two public constructors take account, user and session-handler types from two different package
 * families, and both pass them to one private constructor. That constructor stores these three as
 * plain Object fields, so a reader has to cast them back to whichever types were passed. It also
 * folds the long key and the byte keyLow into one long for the superclass.
 */
package com.intellij.ide.about;

import com.intellij.ide.consent.CardHandler;
import com.intellij.ide.feedback.ConfigStore;
import com.intellij.ide.sharing.HelpAction;

/**
 * The base of the session models that share a link: an {@link RemoteEventBus} with the account, the session handler
 * and the feedback settings it was made with.
 */
public abstract class AbstractLinkPanel extends RemoteEventBus {
  /**
   * Typed as Object because either constructor family may fill it, and the two families share no
   * type.
   */
  protected final Object accountStore;
  protected final Object user;
  protected final Object sessionHandler;
  protected final ConfigStore configStore;

  protected AbstractLinkPanel(long key, com.intellij.ide.sharing.AccountStore accountStore, HelpAction helpAction,
                              com.intellij.ide.consent.SessionHandler sessionHandler, byte keyLow,
                              ConfigStore configStore, CardHandler cardHandler) {
    // In this family, helpAction fills the user slot.
    this(key, keyLow, accountStore, helpAction, sessionHandler, configStore, cardHandler);
  }

  protected AbstractLinkPanel(long key, com.intellij.ide.account.AccountStore accountStore,
                              com.intellij.ide.account.ActionEvent2 user,
                              com.intellij.ide.account.consent.SessionHandler sessionHandler, byte keyLow,
                              ConfigStore configStore, CardHandler cardHandler) {
    this(key, keyLow, accountStore, user, sessionHandler, configStore, cardHandler);
  }

  private AbstractLinkPanel(long key, byte keyLow, Object accountStore, Object user, Object sessionHandler,
                            ConfigStore configStore, CardHandler cardHandler) {
    // & binds tighter than |, so this is (key << 8) | (keyLow & 0xFF). Example: key 0x12 and
    // keyLow (byte) -1 give 0x12FF. Without the mask, the negative byte would sign-extend and set
    // every high bit. The top eight bits of key are shifted out and lost.
    super(cardHandler, key << 8 | keyLow & 0xffL);
    this.accountStore = accountStore;
    this.user = user;
    this.sessionHandler = sessionHandler;
    this.configStore = configStore;
  }
}
