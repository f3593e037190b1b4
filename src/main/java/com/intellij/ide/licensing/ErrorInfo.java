package com.intellij.ide.licensing;

/** A licensing failure shown in the exception dialog. */
public class ErrorInfo extends Exception {
}
