package com.intellij.ide.licensing;

import com.intellij.jbaccount.actions.ActionState;

/** A licence source whose ticket can be refreshed and that takes events; it is attached to a remote session. */
public interface AttachableItem extends com.intellij.ide.remote.Attachment {
  void refreshTicket(long key);

  void updateStatus(int high, int low);

  void sendEvent(ActionState action, long keyHigh, byte keyLow) throws EventException;
}
