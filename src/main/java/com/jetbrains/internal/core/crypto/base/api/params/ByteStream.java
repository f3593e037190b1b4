package com.jetbrains.internal.core.crypto.base.api.params;

import com.jetbrains.internal.core.crypto.base.api.Channel;

/** Parameters that carry a source of random bytes around other parameters. */
public class ByteStream implements Channel {
}
