package com.intellij.ide.feedback.model;

/** The account service of a feedback answer. */
public interface AccountService {
}
