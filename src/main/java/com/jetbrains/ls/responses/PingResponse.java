package com.jetbrains.ls.responses;

/** The response to a ping. */
public class PingResponse extends AbstractResponse {
}
