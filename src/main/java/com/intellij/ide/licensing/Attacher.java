package com.intellij.ide.licensing;

/** Attaches an attachment to the entries of a node. */
public class Attacher {
}
