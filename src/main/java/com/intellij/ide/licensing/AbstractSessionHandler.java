/*
 * Base of a licensing session that keeps the task it belongs to and its id and leaves every node
 * operation to subclasses. Nodes are reached from a root or by key, listed, checked for
 * visibility, labelled, given children, linked to attachments through Connection values and
 * removed; onStartupComplete is told whether the handshake was the first.
 */
package com.intellij.ide.licensing;

import com.intellij.ide.consent.Descriptor;
import com.intellij.ide.consent.FeedbackMode;

import java.util.Collection;

/** Base of a licensing session: the task it belongs to, its id, and the node operations each session gives. */
public abstract class AbstractSessionHandler {
  private final LicenseTaskBase task;
  private final String sessionId;

  /**
   * Both values are stored as given, with no null check.
   */
  protected AbstractSessionHandler(LicenseTaskBase task, String sessionId) {
    this.task = task;
    this.sessionId = sessionId;
  }

  public abstract ActionEvent2 getNode(long key, byte keyLow);

  public abstract Descriptor getSettings(long key);

  public abstract FeedbackMode getDescriptor(long key);

  public abstract ActionEvent2 getRootNode(long key);

  public abstract Collection<?> listNodes(long key);

  public abstract Connection findOrCreateLink(ActionEvent2 node, long key);

  public abstract boolean isVisible(ActionEvent2 node, long key);

  public abstract Collection<?> getChildren(long key, ActionEvent2 node);

  public abstract Connection attachNode(ActionEvent2 node, Attachment attachment, long key);

  public abstract String getLabel(ActionEvent2 node);

  public abstract void removeNode(long key, ActionEvent2 node, byte keyLow);

  public abstract void onStartupComplete(long key, boolean firstHandshake);
}
