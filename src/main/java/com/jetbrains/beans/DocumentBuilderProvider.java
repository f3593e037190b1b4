package com.jetbrains.beans;

/** A pooled source of a document builder. */
final class DocumentBuilderProvider {
}
