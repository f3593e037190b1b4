package com.jetbrains.ls.responses;

/** The response to a trial request. */
public class ObtainTrialResponse extends AbstractResponse {
}
