/*
 * An immutable record of a bound codec: the constructor sets its name, size, parameter wrapper and
 * mode once, and the final fields keep them.
 */
package com.jetbrains.internal.core.crypto.base.api.events;

import com.jetbrains.internal.core.crypto.base.api.Mode;
import com.jetbrains.internal.core.crypto.base.api.params.Wrapper;

/** Describes a bound codec: its name, strength, parameters and mode. */
public final class Packet {
    private final String name;
    private final int size;
    private final Wrapper parameters;
    private final Mode mode;

    public Packet(String name, int size, long key, Wrapper parameters, Mode mode) {
        this.name = name;
        this.size = size;
        this.parameters = parameters;
        this.mode = mode;
    }
}
