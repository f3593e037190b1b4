/*
 * Records one bean property as final fields: its name, its value type, and the getter and setter
 * Method objects passed in, with nothing derived or checked.
 */
package com.jetbrains.beans;

import java.lang.reflect.Method;

/** A bean property: its name, type and accessors. */
public final class Property2 {
  private final String name;
  private final Class<?> type;
  private final Method getter;
  private final Method setter;

  public Property2(String name, Class<?> type, long key, Method getter, Method setter) {
    this.name = name;
    this.type = type;
    this.getter = getter;
    this.setter = setter;
  }
}
