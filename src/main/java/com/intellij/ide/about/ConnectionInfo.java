package com.intellij.ide.about;

/** The model of the remote sessions. */
public interface ConnectionInfo extends EventBus {
  void sendUpdate(long entity, byte eventId);

  void notifyCompleted(long key);

  void stopSharing(long entity);

  void openBrowserLink(long projectId);

  void openInvitationLink(long select);
}
