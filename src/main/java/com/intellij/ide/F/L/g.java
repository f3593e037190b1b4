package com.intellij.ide.F.L;

/** A status a licensing step reports. */
public class g {
}
