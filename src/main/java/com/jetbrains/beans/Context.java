package com.jetbrains.beans;

/** The settings a value is serialized with. */
public final class Context {
}
