package com.intellij.ide.licensing;

/** The policy that decides what follows a ticket failure. */
public class TicketPolicy {
}
