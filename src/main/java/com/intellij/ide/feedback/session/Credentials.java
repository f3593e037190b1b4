package com.intellij.ide.feedback.session;

/** The credentials feedback is sent with. */
public interface Credentials {
}
