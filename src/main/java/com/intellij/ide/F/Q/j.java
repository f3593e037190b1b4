/*
 * Listens for dynamic plugin load and unload events and passes each affected plugin id toward a
 * deferred, batched apply step. Both event handlers pass the id through a static call and hand the
 * result, with a key derived by XOR, to an instance method of this. That path obtains a long
 * token, then a boolean that decides whether the no-argument F is passed as a Runnable to a static
 * scheduling call. F copies a shared id set under a lock on that set and passes the copy, with a
 * key split into a long and a byte, to the three-argument F. That method guards its work with a
 * flag field, calls an apply step on the enclosing V when a static check allows it, clears the
 * flag afterwards, and resubmits the ids when the work was refused or another run held the flag.
 */
package com.intellij.ide.F.Q;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps two flags that start false, a set built at construction, and the enclosing V. The methods
 * below read fields of this through the get of objects returned by d.c rather than by name.
 */
public class j implements DynamicPluginListener {
  private final AtomicBoolean f;
  private final AtomicBoolean Y;
  private final Set<PluginId> F;
  final V this$0;

  protected j(long key, V outer) {
    try {
      this$0 = outer;
      f = new AtomicBoolean(false);
      Y = new AtomicBoolean(false);
      // The sole argument is a new empty HashSet, and whatever Set the static call returns becomes
      // F, so F's concrete type depends on that call.
      Object[] args = com.jetbrains.codeWithMe.model.d.a(new HashSet());
      Method method = com.jetbrains.codeWithMe.model.d.d(9203994949169031700L, key);
      Set set;
      try {
        // InvocationTargetException wraps what the invoked method threw, so rethrowing its target
        // shows callers the original exception instead of the reflection wrapper. Every invoke
        // below unwraps the same way.
        set = (Set) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      F = set;
    } catch (Throwable thrown) {
      // Any failure, checked or not, leaves the constructor unchanged, so no listener is returned
      // when a lookup or a call fails.
      throw rethrow(thrown);
    }
  }

  @Override
  public void pluginLoaded(@NotNull IdeaPluginDescriptor pluginDescriptor) {
    try {
      long key = 126160929218700L;
      // Callees get a key derived by XOR with a fixed mask, so each receives a value distinct from
      // the one this method uses for its own lookups.
      long scheduleKey = key ^ 0x19e74547475bL;
      Object[] args = com.jetbrains.codeWithMe.model.d.a(pluginDescriptor.getPluginId());
      Method method = com.jetbrains.codeWithMe.model.d.d(-2121669977216573051L, key);
      Object pluginIds;
      try {
        // This static call receives the id of the loaded plugin, and its result is passed on
        // without a cast.
        pluginIds = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] scheduleArgs = com.jetbrains.codeWithMe.model.d.a(pluginIds, scheduleKey);
      Method scheduleMethod = com.jetbrains.codeWithMe.model.d.d(-2140385980552002507L, key);
      try {
        // This is invoked on this, so handling continues in one of this class's own methods with
        // the static result and the derived key.
        scheduleMethod.invoke(this, scheduleArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Follows the same three steps as pluginLoaded (static call on the id, XOR key derivation,
   * instance call), each with its own lookup numbers and mask.
   */
  @Override
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
    try {
      long key = 100068466468973L;
      long scheduleKey = key ^ 0x305a657c0fbaL;
      Object[] args = com.jetbrains.codeWithMe.model.d.a(pluginDescriptor.getPluginId());
      Method method = com.jetbrains.codeWithMe.model.d.d(-6165575393184159388L, key);
      Object pluginIds;
      try {
        pluginIds = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] scheduleArgs = com.jetbrains.codeWithMe.model.d.a(pluginIds, scheduleKey);
      Method scheduleMethod = com.jetbrains.codeWithMe.model.d.d(-6148825301422732076L, key);
      try {
        scheduleMethod.invoke(this, scheduleArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Registers the ids with an object read from a field of this, which answers with a long token.
   * The ids, the token and a derived key then go to another instance method. The result is cast to
   * Long and unboxed, so a null answer would raise NullPointerException.
   */
  void Y(Set pluginIds, long key) {
    try {
      long scheduleKey = key ^ 0x3409688f7be0L;
      Object pending = com.jetbrains.codeWithMe.model.d.c(-6552553019095761938L, key).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.d.a(pluginIds);
      Method method = com.jetbrains.codeWithMe.model.d.d(-6548557920545134031L, key);
      long token;
      try {
        token = (Long) method.invoke(pending, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] scheduleArgs = com.jetbrains.codeWithMe.model.d.a(pluginIds, token, scheduleKey);
      Method scheduleMethod = com.jetbrains.codeWithMe.model.d.d(-6497233477575079776L, key);
      try {
        scheduleMethod.invoke(this, scheduleArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Decides whether a deferred run must be scheduled for these ids. innerKey is split into its
   * high bits and its low byte so both can travel through the scheduling call and be rejoined
   * later. For example, 0x1234 gives keyHigh 0x12 and keyLow 0x34.
   */
  void F(Set pluginIds, long token, long key) {
    try {
      long innerKey = key ^ 0x57a98ba44683L;
      long keyHigh = innerKey >>> 8;
      // Shifting left and then unsigned right by 56 keeps only the low 8 bits, so keyLow lies in
      // 0..255. A value of 200 becomes the byte -56 when it is narrowed at the scheduling call.
      int keyLow = (int) (innerKey << 56 >>> 56);
      // Several branches test whether this array is null. In the null case the method skips the
      // early return and the second call.
      String[] flowFlag = V.F();
      boolean result;
      check: {
        IllegalArgumentException failure;
        try {
          Object target = com.jetbrains.codeWithMe.model.d.c(-2381877300140039684L, key).get(this);
          Object[] args = com.jetbrains.codeWithMe.model.d.a(pluginIds);
          Method method = com.jetbrains.codeWithMe.model.d.d(-2381928878784710550L, key);
          try {
            result = (Boolean) method.invoke(target, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flowFlag == null) {
            break check;
          }
          // When flowFlag is non-null, a false answer from the first call ends the method here,
          // and nothing is scheduled.
          if (!result) {
            return;
          }
        } catch (IllegalArgumentException e) {
          try {
            // Catching and throwing again through passThrough keeps the same
            // IllegalArgumentException instance propagating. Nothing is wrapped or logged.
            throw passThrough(e);
          } catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          Object target = com.jetbrains.codeWithMe.model.d.c(-2382287090573846894L, key).get(this);
          Object[] args = com.jetbrains.codeWithMe.model.d.a(true);
          Method method = com.jetbrains.codeWithMe.model.d.d(-2495579929072605322L, key);
          try {
            // The second call receives true, and its boolean replaces result. Only this value
            // decides whether scheduling happens below.
            result = (Boolean) method.invoke(target, args);
            break check;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException e) {
          failure = e;
        }
        throw passThrough(failure);
      }
      try {
        // Only the first caller schedules the flush
        if (!result) {
          // this::F binds the no-argument F because a Runnable takes no parameters. The token and
          // the split key travel alongside it, and keyLow is narrowed to a byte here, to be
          // widened back by masking in the three-argument F.
          Object[] args = com.jetbrains.codeWithMe.model.d.a(token, keyHigh, (Runnable) this::F, (byte) keyLow);
          Method method = com.jetbrains.codeWithMe.model.d.d(-2444758995169102237L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Runs one batch of plugin ids. It returns early when a no-argument call on the set reports
   * true, then claims a flag with a call passed true. If the flag was already claimed, the batch
   * is marked for resubmission instead of applied. Otherwise a static check gates the apply call
   * on the owner, and the flag is released on both normal and failing exits.
   */
  private void F(long keyHigh, byte keyLow, Set pluginIds) {
    try {
      // Rejoins the split key. Casting the byte to long sign-extends it, and the left 56 /
      // unsigned right 56 pair restores 0..255. With keyHigh 0x12 and keyLow -56 (0xC8), the key
      // becomes 0x12C8.
      long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
      long checkKey = key ^ 0x5ce9fac2340dL;
      long applyKey = key ^ 0xdbe2ba2e5e2L;
      long rescheduleKey = key ^ 0x473501f1df45L;
      String[] flowFlag = V.F();
      boolean done;
      try {
        Object[] args = com.jetbrains.codeWithMe.model.d.d();
        Method method = com.jetbrains.codeWithMe.model.d.d(8785422126402113089L, key);
        try {
          // A boolean method with no arguments, invoked on the id set itself. When it returns true
          // and flowFlag is non-null, the method returns before touching the flag.
          done = (Boolean) method.invoke(pluginIds, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flowFlag != null) {
          if (done) {
            return;
          }
          // Past this point done is false on the non-null path, so reschedule starts false and
          // becomes true only on the busy or refused paths.
          done = false;
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      boolean reschedule = done;
      finished: {
        try {
          boolean started;
          assignStarted: {
            IllegalArgumentException startFailure;
            busy: {
              try {
                Object flag = com.jetbrains.codeWithMe.model.d.c(8816398859729832760L, key).get(this);
                Object[] args = com.jetbrains.codeWithMe.model.d.a(true);
                Method method = com.jetbrains.codeWithMe.model.d.d(8788942325695300563L, key);
                try {
                  // The call passed true reports whether the flag was already set. True sends
                  // control to the busy path, which sets started and then reschedule to true
                  // without applying anything or releasing the flag that the other run owns.
                  started = (Boolean) method.invoke(flag, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (flowFlag == null) {
                  break assignStarted;
                }
                if (started) {
                  break busy;
                }
              } catch (IllegalArgumentException e) {
                throw passThrough(e);
              }
              skipRelease: {
                release: {
                  try {
                    boolean allowed;
                    assignAllowed: {
                      IllegalArgumentException failure;
                      allowedTrue: {
                        V owner;
                        Object[] applyArgs;
                        invokeApply: {
                          buildApplyArgs: {
                            IllegalArgumentException applyFailure;
                            failOuter: {
                              IllegalArgumentException middleFailure;
                              failMiddle: {
                                IllegalArgumentException innerFailure;
                                try {
                                  Object[] checkArgs = com.jetbrains.codeWithMe.model.d.a(checkKey);
                                  Method method = com.jetbrains.codeWithMe.model.d.d(8815040824341393232L, key);
                                  try {
                                    // This static check gets its own derived key. A false result
                                    // leads to the refused path at allowedTrue, which sets
                                    // allowed, and therefore reschedule, to true and then releases
                                    // the flag.
                                    allowed = (Boolean) method.invoke(null, checkArgs);
                                  } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                  }
                                  if (flowFlag == null) {
                                    break assignAllowed;
                                  }
                                  try {
                                    if (allowed) {
                                      try {
                                        // owner is the V read from a field of this, and the apply
                                        // call below is invoked on it.
                                        owner = (V) com.jetbrains.codeWithMe.model.d.c(8815198737498629291L, key).get(this);
                                        applyArgs = flowFlag;
                                        if (keyLow <= 0) {
                                          if (applyArgs != null) {
                                            try {
                                              Object source = com.jetbrains.codeWithMe.model.d.c(8744171416845530093L, key).get(owner);
                                              Object[] noArgs = com.jetbrains.codeWithMe.model.d.d();
                                              Method getter = com.jetbrains.codeWithMe.model.d.d(8789312047581818979L, key);
                                              Object value;
                                              try {
                                                value = getter.invoke(source, noArgs);
                                              } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                              }
                                              // Compares by reference against a static field's
                                              // value. When the owner's value is a different
                                              // object, the batch takes the same refused path as a
                                              // failed check, so it is resubmitted rather than
                                              // applied.
                                              if (value != (Yk) com.jetbrains.codeWithMe.model.d.c(8744141868304444205L, key).get(null)) {
                                                break allowedTrue;
                                              }
                                              owner = (V) com.jetbrains.codeWithMe.model.d.c(8815198737498629291L, key).get(this);
                                            } catch (IllegalArgumentException e) {
                                              applyFailure = e;
                                              break failOuter;
                                            }
                                          }
                                          break buildApplyArgs;
                                        }
                                        break invokeApply;
                                      } catch (IllegalArgumentException e) {
                                        middleFailure = e;
                                        break failMiddle;
                                      }
                                    }
                                    break allowedTrue;
                                  } catch (IllegalArgumentException e) {
                                    innerFailure = e;
                                  }
                                } catch (IllegalArgumentException e) {
                                  try {
                                    throw passThrough(e);
                                  } catch (IllegalArgumentException rethrown) {
                                    innerFailure = rethrown;
                                  }
                                }
                                try {
                                  throw passThrough(innerFailure);
                                } catch (IllegalArgumentException e) {
                                  middleFailure = e;
                                }
                              }
                              try {
                                throw passThrough(middleFailure);
                              } catch (IllegalArgumentException e) {
                                applyFailure = e;
                              }
                            }
                            throw passThrough(applyFailure);
                          }
                          try {
                            // The apply arguments are applyKey followed by the id set, in that
                            // order.
                            applyArgs = com.jetbrains.codeWithMe.model.d.a(applyKey, pluginIds);
                          } catch (IllegalArgumentException e) {
                            failure = e;
                            throw passThrough(failure);
                          }
                        }
                        try {
                          Method method = com.jetbrains.codeWithMe.model.d.d(8816499879425709626L, key);
                          V target = owner;
                          Object[] targetArgs = applyArgs;
                          try {
                            // This is the apply step itself. This point is reached only with
                            // flowFlag non-null, where reschedule is still false, so a batch that
                            // was applied is not resubmitted.
                            method.invoke(target, targetArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          if (keyHigh <= 0L) {
                            break skipRelease;
                          }
                          if (flowFlag != null) {
                            break release;
                          }
                        } catch (IllegalArgumentException e) {
                          failure = e;
                          throw passThrough(failure);
                        }
                      }
                      try {
                        allowed = true;
                        break assignAllowed;
                      } catch (IllegalArgumentException e) {
                        failure = e;
                      }
                      throw passThrough(failure);
                    }
                    reschedule = allowed;
                  } catch (Throwable thrown) {
                    // Release the running flag before propagating
                    Object flag = com.jetbrains.codeWithMe.model.d.c(8816398859729832760L, key).get(this);
                    Object[] args = com.jetbrains.codeWithMe.model.d.a(false);
                    Method method = com.jetbrains.codeWithMe.model.d.d(8723580770006917787L, key);
                    try {
                      method.invoke(flag, args);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    // The original throwable continues once the flag has been released and reaches
                    // the outer catch, which may resubmit the ids.
                    throw thrown;
                  }
                }
                // On the normal path, the call passed false clears the flag so that the next
                // scheduled run can claim it.
                Object flag = com.jetbrains.codeWithMe.model.d.c(8816398859729832760L, key).get(this);
                Object[] args = com.jetbrains.codeWithMe.model.d.a(false);
                Method method = com.jetbrains.codeWithMe.model.d.d(8723580770006917787L, key);
                try {
                  method.invoke(flag, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              try {
                // flowFlag is non-null whenever control gets here, so this always leaves through
                // finished and skips the busy assignment below.
                if (keyLow > 0 || flowFlag != null) {
                  break finished;
                }
              } catch (IllegalArgumentException e) {
                startFailure = e;
                throw passThrough(startFailure);
              }
            }
            try {
              // Reached from the busy path. The batch is marked for resubmission because another
              // run held the flag.
              started = true;
              break assignStarted;
            } catch (IllegalArgumentException e) {
              startFailure = e;
            }
            throw passThrough(startFailure);
          }
          reschedule = started;
        } catch (Throwable thrown) {
          try {
            // On failure, the ids are resubmitted before the throwable continues, provided
            // reschedule is already true and the key byte is negative, which is 128 and above
            // before narrowing.
            if (keyLow < 0 && reschedule) {
              Object[] args = com.jetbrains.codeWithMe.model.d.a(pluginIds, rescheduleKey);
              Method method = com.jetbrains.codeWithMe.model.d.d(8815106431155854379L, key);
              try {
                method.invoke(this, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } catch (IllegalArgumentException e) {
            throw passThrough(e);
          }
          throw thrown;
        }
      }
      try {
        // Final resubmission passes the same ids and rescheduleKey to an instance method of this,
        // for busy or refused batches, when keyHigh is positive.
        if (keyHigh > 0L && reschedule) {
          Object[] args = com.jetbrains.codeWithMe.model.d.a(pluginIds, rescheduleKey);
          Method method = com.jetbrains.codeWithMe.model.d.d(8815106431155854379L, key);
          try {
            method.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Copies the pending plugin ids under their lock, then applies the copy
  private void F() {
    try {
      long key = 36803617088987L;
      long applyKey = key ^ 0xd15676d9d49L;
      // applyKey is split the same way as in the three-argument scheduling method, and the
      // receiving method rejoins the two parts.
      long keyHigh = applyKey >>> 8;
      int keyLow = (int) (applyKey << 56 >>> 56);
      Object flag = com.jetbrains.codeWithMe.model.d.c(-1793535829691601026L, key).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.d.a(false);
      Method method = com.jetbrains.codeWithMe.model.d.d(-1992438864398155822L, key);
      try {
        // A field's flag is reset with false before the set is copied and before the lock is
        // taken.
        method.invoke(flag, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HashSet snapshot;
      // The lock is the set object read from a field of this, and the copy and the following
      // no-argument call on that set both happen under it. The field is read three times, and
      // every read must yield the same set for the copy and the call to act on the locked object.
      synchronized ((Set) com.jetbrains.codeWithMe.model.d.c(-1793099926058231792L, key).get(this)) {
        snapshot = new HashSet<>((Set) com.jetbrains.codeWithMe.model.d.c(-1793099926058231792L, key).get(this));
        Object pending = com.jetbrains.codeWithMe.model.d.c(-1793099926058231792L, key).get(this);
        Object[] noArgs = com.jetbrains.codeWithMe.model.d.d();
        Method pendingMethod = com.jetbrains.codeWithMe.model.d.d(-1795922671473442676L, key);
        try {
          pendingMethod.invoke(pending, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Only the copy is handed on, so the apply step runs after the set's lock has been released.
      Object[] applyArgs = com.jetbrains.codeWithMe.model.d.a(keyHigh, (byte) keyLow, snapshot);
      Method applyMethod = com.jetbrains.codeWithMe.model.d.d(-1795870845738548102L, key);
      try {
        applyMethod.invoke(this, applyArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns its argument unchanged, so callers write throw passThrough(e) to throw the same
   * instance again.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so the original throwable is thrown as it
    // is. The RuntimeException return type lets callers write throw rethrow(t) to end a path for
    // the compiler, though nothing is ever returned.
    throw (T) thrown;
  }
}
