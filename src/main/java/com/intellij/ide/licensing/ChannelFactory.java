package com.intellij.ide.licensing;

/** Opens the channel of a session request. */
public interface ChannelFactory {
}
