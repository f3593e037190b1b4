package com.jetbrains.ls.responses;

/** The code a server response carries. */
public enum ResponseCode {
}
