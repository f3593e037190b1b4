package com.intellij.ide.licensing;

/** The outcome of acquiring a ticket. */
public final class TicketResult {
}
