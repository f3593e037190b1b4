package com.intellij.ide.licensing;

/** An event could not be sent to the licence source. */
public class EventException extends Exception {
}
