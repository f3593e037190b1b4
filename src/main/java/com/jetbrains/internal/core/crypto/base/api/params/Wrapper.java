package com.jetbrains.internal.core.crypto.base.api.params;

import com.jetbrains.internal.core.crypto.base.api.Channel;

/** Key parameters. */
public class Wrapper implements Channel {
}
