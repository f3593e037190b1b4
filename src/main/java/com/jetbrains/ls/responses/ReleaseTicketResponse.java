package com.jetbrains.ls.responses;

/** The response to a ticket release. */
public class ReleaseTicketResponse extends AbstractResponse {
}
