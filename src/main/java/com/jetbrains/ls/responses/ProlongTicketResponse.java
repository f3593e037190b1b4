package com.jetbrains.ls.responses;

/** The response to a ticket prolongation. */
public class ProlongTicketResponse extends AbstractFloatingResponse {
}
