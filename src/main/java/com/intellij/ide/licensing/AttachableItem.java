package com.intellij.ide.licensing;

import com.intellij.jbaccount.actions.ActionState;

/** A licence source whose ticket can be refreshed and that takes events. */
public interface AttachableItem {
  void refreshTicket(long key);

  void updateStatus(int high, int low);

  void sendEvent(ActionState action, long keyHigh, byte keyLow) throws EventException;
}
