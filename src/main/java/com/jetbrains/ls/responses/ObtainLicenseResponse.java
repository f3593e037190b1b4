package com.jetbrains.ls.responses;

/** The response to a licence request. */
public class ObtainLicenseResponse extends AbstractResponse {
}
