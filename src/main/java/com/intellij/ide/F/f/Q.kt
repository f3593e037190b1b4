package com.intellij.ide.F.f

/** A plug-in of the backend as the licensing services see it; the keyed lookups create it. */
class Q
