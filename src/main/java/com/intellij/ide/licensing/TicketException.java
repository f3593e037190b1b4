package com.intellij.ide.licensing;

/** A ticket could not be fetched again. */
public class TicketException extends Exception {
}
