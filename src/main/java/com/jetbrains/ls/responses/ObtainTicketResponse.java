package com.jetbrains.ls.responses;

/** The response to a ticket request. */
public class ObtainTicketResponse extends AbstractFloatingResponse {
}
