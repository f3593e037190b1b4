package com.jetbrains.ls.responses;

/** A response about a floating licence ticket. */
public abstract class AbstractFloatingResponse extends AbstractResponse {
}
