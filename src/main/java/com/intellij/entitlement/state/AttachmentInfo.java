package com.intellij.entitlement.state;

/** What is known of an attachment's entitlement. */
public class AttachmentInfo {
}
