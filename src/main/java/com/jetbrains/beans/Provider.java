package com.jetbrains.beans;

/** Makes the document-builder providers that a {@link SafeHolder} pools. */
final class Provider {
}
