package com.intellij.ide.licensing;

/** An attachment that has no children of its own. */
public class LeafItem implements Attachment, com.intellij.ide.remote.Attachment {
}
