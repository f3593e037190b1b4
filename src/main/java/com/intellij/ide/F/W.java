/*
 * Declares what a licensing host answers for a product descriptor: strings, a boolean, an i, an
 * F9, a list for a state, and three calls with no result. Every method takes a long lockEquality.
 * Several names are overloaded and differ only in the order and types of their parameters, so the
 * order of a call's arguments decides which method runs.
 */
package com.intellij.ide.F;

import java.util.List;

/** The messages and links a licensing host gives for a product descriptor. */
public interface W {
  i F_3(o remote, boolean clientFacing, long lockEquality, boolean alreadyPresent);

  boolean F(long lockEquality, o remote, boolean clientFacing, boolean alreadyPresent);

  void F(o remote, boolean alreadyPresent, long lockEquality, boolean clientFacing);

  void F_4(o remote, long lockEquality);

  void F(long lockEquality, o remote, byte channelId, com.intellij.ide.F.Q.Fv payload);

  /**
   * Returns a raw List, so the compiler does not check the element type.
   */
  List F(o remote, com.intellij.F.Q.F state, long lockEquality);

  String L(o remote, long lockEquality, boolean clientFacing);

  String f(o remote, long lockEquality, boolean clientFacing);

  String Q(long lockEquality, o remote, boolean clientFacing);

  String F(o remote, long lockEquality, byte key, boolean variation);

  String Y(o remote, boolean clientFacing, long lockEquality);

  com.intellij.ide.F.Y.F9 F(long lockEquality);

  String Y(o remote, long lockEquality);

  String Q(long lockEquality, o remote);

  String f(o remote, long lockEquality);

  String F(o remote, long lockEquality, String key);

  String F(String key, long lockEquality);
}
