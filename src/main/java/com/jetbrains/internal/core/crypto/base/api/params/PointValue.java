package com.jetbrains.internal.core.crypto.base.api.params;

/** Key parameters with their private factors. */
public class PointValue extends Wrapper {
}
