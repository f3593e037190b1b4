package com.intellij.ide.licensing;

/** The link of a session node to its attachment. */
public final class Connection {
  private final ActionEvent2 node;
  private final Attachment attachment;
  private final boolean attached;
  private final boolean valid;

  public Connection(ActionEvent2 node, Attachment attachment, boolean attached, long key, boolean valid) {
    this.node = node;
    this.attachment = attachment;
    this.attached = attached;
    this.valid = valid;
  }
}
