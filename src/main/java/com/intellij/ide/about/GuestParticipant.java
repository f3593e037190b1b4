package com.intellij.ide.about;

/** A kind of {@link Participant}. */
public interface GuestParticipant extends Participant {
}
