/*
 * Implements interface W by forwarding each call through reflection instead of calling other code
 * directly. Most public methods invoke a lookup method on this instance to get a delegate, though
 * four read the delegate from a member of this instead; each then invokes a target method on that
 * delegate with the same arguments, in the same order, and a long derived from lockEquality.
 * Methods and members are resolved through d.d and d.c from a constant paired with lockEquality,
 * and argument arrays come from d.a. InvocationTargetException is unwrapped, and rethrow lets any
 * throwable pass unchanged. The @NotNull String methods invoke a static report method with a case
 * number when the result is null and lockEquality is in range; F(int) formats texts from decode,
 * which reads the table the static initializer builds.
 */
package com.intellij.ide.F.Q;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import com.jetbrains.codeWithMe.model.d;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Besides the calls that take the delegate from a member of this, its only instance state is the
 * two final fields set in the constructor.
 */
class FZ implements com.intellij.ide.F.W {
  /**
   * Final reference of type Y.I, assigned once in the constructor and never reassigned.
   */
  final com.intellij.ide.F.Y.I val$defaultMessages;
  /**
   * Final reference to the W passed as registry, assigned once in the constructor.
   */
  final W this$0;

  /**
   * Stores both references exactly as given, with no null checks.
   */
  FZ(W registry, com.intellij.ide.F.Y.I defaultMessages) {
    this.this$0 = registry;
    this.val$defaultMessages = defaultMessages;
  }

  @Override
  public com.intellij.ide.F.i F_3(com.intellij.ide.F.o remote, boolean clientFacing, long lockEquality, boolean alreadyPresent) {
    try {
      // The lookup receives lockEquality XORed with a constant used only by this method, while d.d
      // is handed the unmodified lockEquality to resolve the lookup.
      long lookupKey = lockEquality ^ 0x275466e8fedcL;
      // XOR with zero leaves the value unchanged, so the delegate receives exactly the
      // lockEquality this method was given.
      long forwardKey = lockEquality ^ 0L;
      // Lookup arguments are remote, the derived key and clientFacing in that order; Method.invoke
      // matches arguments by position, so this order must match the resolved method's parameters.
      Object[] lookupArgs = d.a(remote, lookupKey, clientFacing);
      Method lookup = d.d(-8692500254144856527L, lockEquality);
      Object delegate;
      try {
        // Invoked with this as receiver, so the resolved lookup must be an instance method that
        // this object has; its result becomes the receiver of the second call.
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping rethrows what the lookup itself threw instead of the reflection wrapper, so
        // callers see the original exception type.
        throw e.getTargetException();
      }
      // Parameters are forwarded in this method's own order, with lockEquality replaced by
      // forwardKey, which equals it.
      Object[] callArgs = d.a(remote, clientFacing, forwardKey, alreadyPresent);
      Method call = d.d(-8709486866274058530L, lockEquality);
      try {
        // A null from the delegate is returned as is; the cast fails only if the delegate returns
        // some other type.
        return (com.intellij.ide.F.i) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  public boolean F(long lockEquality, com.intellij.ide.F.o remote, boolean clientFacing, boolean alreadyPresent) {
    try {
      // Same two-step shape as F_3, with its own XOR constant for the lookup key.
      long lookupKey = lockEquality ^ 0x486e2b0e39eaL;
      long forwardKey = lockEquality ^ 0L;
      Object[] lookupArgs = d.a(remote, lookupKey, clientFacing);
      Method lookup = d.d(4641071740411525383L, lockEquality);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = d.a(forwardKey, remote, clientFacing, alreadyPresent);
      Method call = d.d(4615180834786454105L, lockEquality);
      try {
        // Unboxing to boolean means a null from the delegate surfaces here as a
        // NullPointerException, which rethrow passes on unchanged.
        return (Boolean) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  public void F(com.intellij.ide.F.o remote, boolean alreadyPresent, long lockEquality, boolean clientFacing) {
    try {
      long lookupKey = lockEquality ^ 0x677e8edb3c1aL;
      long forwardKey = lockEquality ^ 0L;
      // Here the lookup receives alreadyPresent as its boolean, not clientFacing, because the
      // parameters are passed in this method's order.
      Object[] lookupArgs = d.a(remote, lookupKey, alreadyPresent);
      Method lookup = d.d(5014838690841640183L, lockEquality);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = d.a(remote, alreadyPresent, forwardKey, clientFacing);
      Method call = d.d(5043598714724085682L, lockEquality);
      try {
        // Any value the delegate returns is discarded, since this method is void.
        call.invoke(delegate, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  public void F_4(com.intellij.ide.F.o remote, long lockEquality) {
    try {
      long lookupKey = lockEquality ^ 0x534659a2dc6dL;
      long forwardKey = lockEquality ^ 0L;
      // This lookup takes only two arguments, key first and remote second.
      Object[] lookupArgs = d.a(lookupKey, remote);
      Method lookup = d.d(-7273664610733791873L, lockEquality);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = d.a(remote, forwardKey);
      Method call = d.d(-7245988336105855652L, lockEquality);
      try {
        call.invoke(delegate, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  public void F(long lockEquality, com.intellij.ide.F.o remote, byte channelId, Fv payload) {
    try {
      // Packs lockEquality and the channel byte into one long: lockEquality shifted up 8 bits,
      // with the byte read as unsigned in the low 8 bits. For example, lockEquality 5 and
      // channelId -1 give 1280 | 255 = 1535 (0x5FF).
      long packedKey = lockEquality << 8 | (long) channelId << 56 >>> 56;
      // The lookup key is derived from the packed value, so the channel byte takes part in it.
      long lookupKey = packedKey ^ 0x397aa1da5b3aL;
      long forwardBits = packedKey ^ 0L;
      // Shifting right by 8 recovers lockEquality: 1535 >>> 8 is 5. The top 8 bits were shifted
      // out while packing, so only values that fit in 56 bits come back whole.
      long forwardKey = forwardBits >>> 8;
      // Keeps only the low 8 bits as an unsigned int: 1535 gives 255.
      int forwardByte = (int) (forwardBits << 56 >>> 56);
      Object[] lookupArgs = d.a(lookupKey, remote);
      // Both resolutions here use packedKey rather than lockEquality, so the channel byte also
      // takes part in selecting the lookup and target methods.
      Method lookup = d.d(2042851570518417960L, packedKey);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Casting 255 back to byte gives -1, so the delegate sees the original signed channel byte.
      Object[] callArgs = d.a(forwardKey, remote, (byte) forwardByte, payload);
      Method call = d.d(2044815961817778628L, packedKey);
      try {
        call.invoke(delegate, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  public List F(com.intellij.ide.F.o remote, com.intellij.F.Q.F state, long lockEquality) {
    try {
      long lookupKey = lockEquality ^ 0x21090b7611c8L;
      long forwardKey = lockEquality ^ 0L;
      // The lookup takes the key and remote only, so state reaches the delegate but has no
      // influence on which delegate is chosen.
      Object[] lookupArgs = d.a(lookupKey, remote);
      Method lookup = d.d(6245281973342120154L, lockEquality);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = d.a(remote, state, forwardKey);
      Method call = d.d(6262741694077394161L, lockEquality);
      try {
        // Returned as a raw List; element types are not checked here.
        return (List) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  public String L(com.intellij.ide.F.o remote, long lockEquality, boolean clientFacing) {
    try {
      long lookupKey = lockEquality ^ 0x4048c13f5698L;
      long forwardKey = lockEquality ^ 0L;
      // clientFacing is not passed to the lookup, only to the delegate call.
      Object[] lookupArgs = d.a(lookupKey, remote);
      Method lookup = d.d(1295861986604380042L, lockEquality);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = d.a(remote, forwardKey, clientFacing);
      Method call = d.d(1262489468524223215L, lockEquality);
      try {
        return (String) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  public String f(com.intellij.ide.F.o remote, long lockEquality, boolean clientFacing) {
    try {
      long lookupKey = lockEquality ^ 0x3cdeb8f7c6deL;
      long forwardKey = lockEquality ^ 0L;
      // Unlike L, this lookup also receives clientFacing, after remote and the key.
      Object[] lookupArgs = d.a(remote, lookupKey, clientFacing);
      Method lookup = d.d(-4657827470501951949L, lockEquality);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = d.a(remote, forwardKey, clientFacing);
      Method call = d.d(-4666927687358595321L, lockEquality);
      try {
        return (String) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  public String Q(long lockEquality, com.intellij.ide.F.o remote, boolean clientFacing) {
    try {
      long lookupKey = lockEquality ^ 0x759d88921b92L;
      long forwardKey = lockEquality ^ 0L;
      Object[] lookupArgs = d.a(remote, lookupKey, clientFacing);
      Method lookup = d.d(7066248812369091455L, lockEquality);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The delegate receives forwardKey first, matching this method's own parameter order.
      Object[] callArgs = d.a(forwardKey, remote, clientFacing);
      Method call = d.d(7066384686574267177L, lockEquality);
      try {
        return (String) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  public String F(com.intellij.ide.F.o remote, long lockEquality, byte key, boolean variation) {
    try {
      // Packs lockEquality and key exactly as in the channel method: lockEquality 5 with key -1
      // gives 1535.
      long packedKey = lockEquality << 8 | (long) key << 56 >>> 56;
      long forwardBits = packedKey ^ 0L;
      long forwardKey = forwardBits >>> 8;
      int forwardByte = (int) (forwardBits << 56 >>> 56);
      // No lookup call: the delegate is read from a member of this resolved by d.c, so remote does
      // not influence which delegate is used.
      Object delegate = d.c(3739066299122160193L, packedKey).get(this);
      // The byte is restored from the low 8 bits, so 255 goes back to -1 before the call.
      Object[] callArgs = d.a(remote, forwardKey, (byte) forwardByte, variation);
      Method call = d.d(3738100969946609978L, packedKey);
      try {
        return (String) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  public String Y(com.intellij.ide.F.o remote, boolean clientFacing, long lockEquality) {
    try {
      long forwardKey = lockEquality ^ 0L;
      // Delegate comes from a member read through d.c, as in the byte-key method, with no lookup
      // call.
      Object delegate = d.c(-3440558822165417502L, lockEquality).get(this);
      Object[] callArgs = d.a(remote, clientFacing, forwardKey);
      Method call = d.d(-3439649019943995964L, lockEquality);
      try {
        return (String) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  public com.intellij.ide.F.Y.F9 F(long lockEquality) {
    try {
      long forwardKey = lockEquality ^ 0L;
      Object delegate = d.c(-8405748517300065542L, lockEquality).get(this);
      // The only argument forwarded is forwardKey, equal to lockEquality.
      Object[] callArgs = d.a(forwardKey);
      Method call = d.d(-8404896509418821095L, lockEquality);
      try {
        return (com.intellij.ide.F.Y.F9) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  @NotNull public String Y(@Nullable com.intellij.ide.F.o remote, long lockEquality) {
    try {
      long lookupKey = lockEquality ^ 0x6b0c5b63e5f3L;
      long forwardKey = lockEquality ^ 0L;
      // The inner try exists only so an IllegalStateException goes through passThrough, which
      // rethrows it unchanged.
      try {
        Object[] lookupArgs = d.a(lookupKey, remote);
        Method lookup = d.d(-6732607832176141087L, lockEquality);
        Object delegate;
        try {
          delegate = lookup.invoke(this, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] callArgs = d.a(remote, forwardKey);
        Method call = d.d(-6731961353772645013L, lockEquality);
        String result;
        try {
          result = (String) call.invoke(delegate, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The report step runs only for a null result with lockEquality strictly positive; for
        // zero or below, the result is returned as received.
        if (lockEquality > 0L && result == null) {
          // Case number 0 is this method's own; the sibling @NotNull methods pass 1, 2, 4 and 5,
          // and 3 when the key argument is null.
          Object[] reportArgs = d.a(0);
          Method report = d.d(-6732012448703905464L, lockEquality);
          try {
            // A null receiver means the resolved method must be static; if it returns normally,
            // the null result is still returned below.
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      }
      catch (IllegalStateException illegalStateException) {
        // IllegalStateException is rethrown as is, ahead of the outer catch-all.
        throw passThrough(illegalStateException);
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  @NotNull public String Q(@Nullable long lockEquality, @Nullable com.intellij.ide.F.o remote) {
    try {
      long lookupKey = lockEquality ^ 0x4d862ecea995L;
      long forwardKey = lockEquality ^ 0L;
      try {
        Object[] lookupArgs = d.a(lookupKey, remote);
        Method lookup = d.d(-1227549402452881273L, lockEquality);
        Object delegate;
        try {
          delegate = lookup.invoke(this, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] callArgs = d.a(forwardKey, remote);
        Method call = d.d(-1227832332109369545L, lockEquality);
        String result;
        try {
          result = (String) call.invoke(delegate, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Uses >= 0, unlike Y, so a lockEquality of exactly zero also triggers the report for a
        // null result.
        if (lockEquality >= 0L && result == null) {
          // Case number 1 identifies this method to the report call.
          Object[] reportArgs = d.a(1);
          Method report = d.d(-1228021644638663378L, lockEquality);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      }
      catch (IllegalStateException illegalStateException) {
        throw passThrough(illegalStateException);
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  @NotNull public String f(@Nullable com.intellij.ide.F.o remote, long lockEquality) {
    try {
      long lookupKey = lockEquality ^ 0xe09ea3103e7L;
      long forwardKey = lockEquality ^ 0L;
      try {
        Object[] lookupArgs = d.a(lookupKey, remote);
        Method lookup = d.d(4937244665200130805L, lockEquality);
        Object delegate;
        try {
          delegate = lookup.invoke(this, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] callArgs = d.a(remote, forwardKey);
        Method call = d.d(4938142814105937345L, lockEquality);
        String result;
        try {
          result = (String) call.invoke(delegate, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Same >= 0 condition as Q, so zero also reports a null result.
        if (lockEquality >= 0L && result == null) {
          // Case number 2 identifies this method to the report call.
          Object[] reportArgs = d.a(2);
          Method report = d.d(4938042363096196956L, lockEquality);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      }
      catch (IllegalStateException illegalStateException) {
        throw passThrough(illegalStateException);
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  @NotNull public String F(@Nullable com.intellij.ide.F.o remote, @NotNull long lockEquality, @NotNull String key) {
    try {
      long lookupKey = lockEquality ^ 0x50e2e268ed08L;
      long forwardKey = lockEquality ^ 0L;
      // guard comes from V.F(); when it is null, the lookup and delegate call are skipped and key
      // itself is returned, subject to the null check below.
      String[] guard = V.F();
      try {
        // Starting from key means the result falls back to the caller's own string when the
        // delegate step is skipped.
        String result = key;
        if (guard != null) {
          // A null key is reported with case 3 before any delegate is reached; the delegate sees a
          // null key only if that report returns normally.
          if (key == null) {
            Object[] reportArgs = d.a(3);
            Method report = d.d(-6167629426714211917L, lockEquality);
            try {
              report.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] lookupArgs = d.a(lookupKey, remote);
          Method lookup = d.d(-6166620626746616806L, lockEquality);
          Object delegate;
          try {
            delegate = lookup.invoke(this, lookupArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] callArgs = d.a(remote, forwardKey, key);
          Method call = d.d(-6167320269464191596L, lockEquality);
          try {
            result = (String) call.invoke(delegate, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The result is checked again after the delegate call, with case 4, whether it came from
        // the delegate or from key.
        if (lockEquality >= 0L && result == null) {
          Object[] reportArgs = d.a(4);
          Method report = d.d(-6167629426714211917L, lockEquality);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      }
      catch (IllegalStateException illegalStateException) {
        throw passThrough(illegalStateException);
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  @Override
  @NotNull public String F(String key, long lockEquality) {
    try {
      long forwardKey = lockEquality ^ 0L;
      try {
        // Delegate is read from a member of this, so no lookup runs.
        Object delegate = d.c(5808100647734931768L, lockEquality).get(this);
        Object[] callArgs = d.a(key, forwardKey);
        Method call = d.d(5809218638125075725L, lockEquality);
        String result;
        try {
          result = (String) call.invoke(delegate, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Strictly positive lockEquality only, as in Y; case number 5 identifies this method.
        if (lockEquality > 0L && result == null) {
          Object[] reportArgs = d.a(5);
          Method report = d.d(5807449350643905347L, lockEquality);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      }
      catch (IllegalStateException illegalStateException) {
        throw passThrough(illegalStateException);
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  private com.intellij.ide.F.W F(long lockEquality, com.intellij.ide.F.o remote) {
    try {
      // Key for the lookup that both attempts below share.
      long lookupKey = lockEquality ^ 0x7717a9663ee1L;
      String[] guard = V.F();
      // First attempt passes false as the lookup's boolean argument.
      Object[] lookupArgs = d.a(remote, lookupKey, false);
      Method lookup = d.d(5144053404120464908L, lockEquality);
      com.intellij.ide.F.W host;
      try {
        host = (com.intellij.ide.F.W) lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object fallback = guard;
        // For lockEquality >= 0 with a null guard, the first lookup's result is returned without
        // any comparison.
        if (lockEquality >= 0L) {
          if (fallback == null) {
            return host;
          }
          // Otherwise the value to compare against is read from this through d.c.
          fallback = d.c(5143900199577183936L, lockEquality).get(this);
        }
        // Comparison is by reference, not equals, so a different but equal object still counts as
        // a real result and is returned.
        if (host != (com.intellij.ide.F.Y.I) fallback) {
          return host;
        }
      }
      catch (IllegalStateException illegalStateException) {
        throw passThrough(illegalStateException);
      }
      // the first lookup only found the fallback, so look again with the flag set
      Object[] retryArgs = d.a(remote, lookupKey, true);
      // Same resolution constant and key as the first attempt, so only the boolean differs; the
      // second result is returned without further checks.
      Method retry = d.d(5144053404120464908L, lockEquality);
      try {
        return (com.intellij.ide.F.W) retry.invoke(this, retryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  // Walks the registered candidates for one matching the hint; falls back to the default messages.
  private com.intellij.ide.F.W F(com.intellij.ide.F.o hint, long lockEquality, boolean clientFacing) {
    try {
      // Each derived key is lockEquality XORed with its own constant, one per reflective call
      // below that takes a key.
      long hostsKey = lockEquality ^ 0x556c4797ec2aL;
      long targetKey = lockEquality ^ 0x1f47d3719f70L;
      long handlerBits = lockEquality ^ 0x35d6aec50aa9L;
      // Split like the packed keys of the public byte methods: the high 56 bits become the long
      // key and the low 8 bits the byte. For example, bits 0x5FF give key 5 and byte 255, passed
      // on as (byte) -1.
      long handlerKey = handlerBits >>> 8;
      int handlerByte = (int) (handlerBits << 56 >>> 56);
      long primaryBits = lockEquality ^ 0x23d94e961380L;
      // The primary entry call uses the same split on its own constant.
      long primaryKey = primaryBits >>> 8;
      int primaryByte = (int) (primaryBits << 56 >>> 56);
      String[] guard = V.F();
      try {
        // A null hint returns the value read from this at once, before the registry is touched.
        if (hint == null) {
          return (com.intellij.ide.F.Y.I) d.c(8756047631680919585L, lockEquality).get(this);
        }
      }
      catch (IllegalStateException illegalStateException) {
        throw passThrough(illegalStateException);
      }
      // Two chained member reads, one from this and one from that result, give the object whose
      // entries are walked.
      Object owner = d.c(8755699383538746225L, lockEquality).get(this);
      Object registry = d.c(8772835733149279956L, lockEquality).get(owner);
      // No-argument calls such as the entries, iterator, hasNext and next calls each get their
      // argument array from d.d().
      Object[] entriesArgs = d.d();
      Method entriesMethod = d.d(8772965688554239419L, lockEquality);
      Object entries;
      try {
        entries = entriesMethod.invoke(registry, entriesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = d.d();
      // The iterator is obtained through a resolved method rather than a direct call.
      Method iteratorMethod = d.d(8735869276860279062L, lockEquality);
      Iterator candidates;
      try {
        candidates = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Becomes true once the candidates run out; the next pass then uses the value read from this
      // instead of an entry.
      boolean useDefault = false;
      while (true) {
        Object current = null;
        if (!useDefault) {
          Object[] hasNextArgs = d.d();
          Method hasNextMethod = d.d(8734402450159739045L, lockEquality);
          boolean hasMore;
          try {
            hasMore = (Boolean) hasNextMethod.invoke(candidates, hasNextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Each pass takes one candidate, so matching stops at the first candidate that matches.
          if (hasMore) {
            Object[] nextArgs = d.d();
            Method nextMethod = d.d(8734348618991958001L, lockEquality);
            try {
              current = nextMethod.invoke(candidates, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } else {
            useDefault = true;
          }
        }
        if (useDefault) {
          // The same value that a null hint returns.
          current = (com.intellij.ide.F.Y.I) d.c(8756047631680919585L, lockEquality).get(this);
          // With lockEquality > 0, running out of candidates ends the walk by returning that
          // value.
          if (lockEquality > 0L) {
            return (com.intellij.ide.F.W) current;
          }
          useDefault = false;
        }
        // Every entry must be a V, otherwise this cast throws ClassCastException.
        V candidate = (V) current;
        // Matching runs only when lockEquality > 0 and guard is non-null; outside that, a
        // clientFacing call returns the handler of the first candidate it sees.
        if (lockEquality <= 0L || guard == null) {
          if (clientFacing) {
            Object[] handlerArgs = d.a(handlerKey, (byte) handlerByte);
            Method handlerMethod = d.d(8784127454035981872L, lockEquality);
            try {
              return (com.intellij.ide.F.W) handlerMethod.invoke(candidate, handlerArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // With lockEquality > 0 and a null guard, a call that is not clientFacing skips matching
          // and goes on to the fallback, which the next pass returns.
          if (guard == null) {
            useDefault = true;
          }
          continue;
        }
        // With matching on, clientFacing calls try every host a candidate lists, and the other
        // calls try only its single primary entry.
        if (clientFacing) {
          // Hosts are fetched with their own derived key.
          Object[] hostsArgs = d.a(hostsKey);
          Method hostsMethod = d.d(8782597566645849681L, lockEquality);
          Iterable hosts;
          try {
            hosts = (Iterable) hostsMethod.invoke(candidate, hostsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // iterator() is called directly, but hasNext and next go through the same resolved
          // methods as the outer loop.
          Iterator hostIterator = hosts.iterator();
          while (true) {
            Object[] hasNextArgs = d.d();
            Method hasNextMethod = d.d(8734402450159739045L, lockEquality);
            boolean hasMoreHosts;
            try {
              hasMoreHosts = (Boolean) hasNextMethod.invoke(hostIterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasMoreHosts) {
              break;
            }
            Object[] nextArgs = d.d();
            Method nextMethod = d.d(8734348618991958001L, lockEquality);
            Object host;
            try {
              host = nextMethod.invoke(hostIterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Each host must be an x; its target is fetched with targetKey.
            com.intellij.ide.F.x entry = (com.intellij.ide.F.x) host;
            Object[] targetArgs = d.a(targetKey);
            Method targetMethod = d.d(8726272687365280491L, lockEquality);
            com.intellij.ide.F.o target;
            try {
              target = (com.intellij.ide.F.o) targetMethod.invoke(entry, targetArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The match uses hint.equals, so the hint's equality decides; a null target never
            // matches under the equals contract.
            if (hint.equals(target)) {
              // The first matching host returns the candidate's handler; if no host matches, the
              // outer loop moves on to the next candidate.
              Object[] handlerArgs = d.a(handlerKey, (byte) handlerByte);
              Method handlerMethod = d.d(8784127454035981872L, lockEquality);
              try {
                return (com.intellij.ide.F.W) handlerMethod.invoke(candidate, handlerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
        } else {
          // The primary entry is requested with primaryKey and its low byte.
          Object[] primaryArgs = d.a(primaryKey, (byte) primaryByte);
          Method primaryMethod = d.d(8782992294575072386L, lockEquality);
          Object primary;
          try {
            primary = primaryMethod.invoke(candidate, primaryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] targetArgs = d.a(targetKey);
          Method targetMethod = d.d(8726272687365280491L, lockEquality);
          com.intellij.ide.F.o target;
          try {
            // If the primary is null, this reflective call throws NullPointerException, which
            // rethrow passes on.
            target = (com.intellij.ide.F.o) targetMethod.invoke(primary, targetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A match returns the same handler call as the clientFacing branch; otherwise the walk
          // continues.
          if (hint.equals(target)) {
            Object[] handlerArgs = d.a(handlerKey, (byte) handlerByte);
            Method handlerMethod = d.d(8784127454035981872L, lockEquality);
            try {
              return (com.intellij.ide.F.W) handlerMethod.invoke(candidate, handlerArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      }
    }
    catch (Throwable throwable) { throw rethrow(throwable); }  }

  // Builds the contract violation message for the given case and throws it.
  private static void F(int i) {
    // Truncated to int and shared by every decode call here, so each text is chosen by its id and
    // salt arguments.
    long seed = 427997835312L;
    String[] guard = V.F();
    String pattern;
    // Case 3 has its own format pattern; every other case shares one.
    if (i == 3) {
      pattern = decode(-1498916520 - -30073, 1498916520 - 10823, (int) seed);
    } else {
      pattern = decode(-1498916520 - -30072, -1498916520 - -(char) -32724, (int) seed);
    }
    int size;
    if (guard == null) {
      size = i;
    } else {
      // With a non-null guard, case 3 gets three format arguments and every other case gets two.
      size = i == 3 ? 3 : 2;
    }
    Object[] args = new Object[size];
    if (guard != null) {
      // The first argument also differs between case 3 and the rest.
      if (i == 3) {
        args[0] = decode(-1498916520 - -30075, 1498916520 - 16930, (int) seed);
      } else {
        args[0] = decode(-1498916520 - -30074, 1498916520 - (char) -24080, (int) seed);
      }
    }
    // With a non-null guard, each case stores its own second argument and breaks; default covers 0
    // and any number outside 1 to 5.
    switch (i) {
      default:
        args[1] = decode(-1498916520 - -30076, 1498916520 - 30570, (int) seed);
        if (guard != null) break;
      case 1:
        args[1] = decode(-1498916520 - -30077, -1498916520 - -(char) -30217, (int) seed);
        if (guard != null) break;
      case 2:
        args[1] = decode(-1498916520 - -30078, 1498916520 - 13159, (int) seed);
        if (guard != null) break;
      case 3:
        args[1] = decode(-1498916520 - -30079, 1498916520 - 19161, (int) seed);
        if (guard != null) break;
      case 4:
        args[1] = decode(-1498916520 - -30080, 1498916520 - 32661, (int) seed);
        if (guard != null) break;
      case 5:
        args[1] = decode(-1498916520 - -30081, 1498916520 - (char) -28749, (int) seed);
    }
    // The third slot is filled for case 3, the only case whose array has room for it when guard is
    // non-null.
    if (i == 3 || guard == null) {
      args[2] = decode(-1498916520 - -30082, 1498916520 - 16483, (int) seed);
    }
    // String.format ignores arguments beyond those the pattern uses.
    String message = String.format(pattern, args);
    RuntimeException failure;
    // Case 3 throws IllegalArgumentException and every other case throws IllegalStateException, so
    // the method never returns normally.
    if (i == 3) {
      failure = new IllegalArgumentException(message);
    } else {
      failure = new IllegalStateException(message);
    }
    throw failure;
  }

  /**
   * Returns its argument unchanged, so a catch block can write throw passThrough(e) without
   * wrapping the exception.
   */
  private static IllegalStateException passThrough(IllegalStateException e) {
    return e;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decode(int id, int salt, int seed) {
    // The masked index must fall within the 11-slot tables, or the array access throws.
    int index = (id ^ seed ^ 0x7ee0) & 0xffff;
    // Each slot is decoded once and cached, so later calls return the stored string.
    if (decodedStrings[index] == null) {
      char[] cArray = encodedStrings[index].toCharArray();
      // The low byte of the first encoded char picks an offset from this table; the byte ranges
      // over 0 to 255, so only 255 reaches default.
      int offset = switch (cArray[0] & 0xff) {
        case 0 -> 53;
        case 1 -> 21;
        case 2 -> 57;
        case 3 -> 83;
        case 4 -> 109;
        case 5 -> 137;
        case 6 -> 180;
        case 7 -> 75;
        case 8 -> 177;
        case 9 -> 175;
        case 10 -> 165;
        case 11 -> 10;
        case 12 -> 67;
        case 13 -> 100;
        case 14 -> 48;
        case 15 -> 1;
        case 16 -> 171;
        case 17 -> 85;
        case 18 -> 225;
        case 19 -> 174;
        case 20 -> 102;
        case 21 -> 230;
        case 22 -> 231;
        case 23 -> 111;
        case 24 -> 131;
        case 25 -> 141;
        case 26 -> 218;
        case 27 -> 99;
        case 28 -> 125;
        case 29 -> 70;
        case 30 -> 122;
        case 31 -> 12;
        case 32 -> 65;
        case 33 -> 105;
        case 34 -> 92;
        case 35 -> 36;
        case 36 -> 153;
        case 37 -> 140;
        case 38 -> 4;
        case 39 -> 42;
        case 40 -> 186;
        case 41 -> 3;
        case 42 -> 114;
        case 43 -> 20;
        case 44 -> 254;
        case 45 -> 89;
        case 46 -> 214;
        case 47 -> 240;
        case 48 -> 182;
        case 49 -> 184;
        case 50 -> 68;
        case 51 -> 208;
        case 52 -> 216;
        case 53 -> 112;
        case 54 -> 226;
        case 55 -> 199;
        case 56 -> 250;
        case 57 -> 193;
        case 58 -> 62;
        case 59 -> 183;
        case 60 -> 104;
        case 61 -> 87;
        case 62 -> 44;
        case 63 -> 136;
        case 64 -> 55;
        case 65 -> 217;
        case 66 -> 63;
        case 67 -> 233;
        case 68 -> 249;
        case 69 -> 142;
        case 70 -> 82;
        case 71 -> 118;
        case 72 -> 73;
        case 73 -> 188;
        case 74 -> 241;
        case 75 -> 16;
        case 76 -> 189;
        case 77 -> 135;
        case 78 -> 236;
        case 79 -> 203;
        case 80 -> 220;
        case 81 -> 155;
        case 82 -> 158;
        case 83 -> 213;
        case 84 -> 119;
        case 85 -> 32;
        case 86 -> 248;
        case 87 -> 38;
        case 88 -> 197;
        case 89 -> 124;
        case 90 -> 147;
        case 91 -> 31;
        case 92 -> 25;
        case 93 -> 54;
        case 94 -> 108;
        case 95 -> 166;
        case 96 -> 192;
        case 97 -> 172;
        case 98 -> 206;
        case 99 -> 163;
        case 100 -> 19;
        case 101 -> 143;
        case 102 -> 5;
        case 103 -> 78;
        case 104 -> 43;
        case 105 -> 149;
        case 106 -> 61;
        case 107 -> 130;
        case 108 -> 255;
        case 109 -> 24;
        case 110 -> 34;
        case 111 -> 22;
        case 112 -> 56;
        case 113 -> 237;
        case 114 -> 96;
        case 115 -> 238;
        case 116 -> 151;
        case 117 -> 178;
        case 118 -> 221;
        case 119 -> 181;
        case 120 -> 97;
        case 121 -> 154;
        case 122 -> 84;
        case 123 -> 106;
        case 124 -> 227;
        case 125 -> 202;
        case 126 -> 9;
        case 127 -> 77;
        case 128 -> 80;
        case 129 -> 134;
        case 130 -> 167;
        case 131 -> 211;
        case 132 -> 74;
        case 133 -> 235;
        case 134 -> 41;
        case 135 -> 27;
        case 136 -> 139;
        case 137 -> 156;
        case 138 -> 242;
        case 139 -> 212;
        case 140 -> 187;
        case 141 -> 215;
        case 142 -> 200;
        case 143 -> 253;
        case 144 -> 126;
        case 145 -> 185;
        case 146 -> 39;
        case 147 -> 52;
        case 148 -> 46;
        case 149 -> 15;
        case 150 -> 194;
        case 151 -> 198;
        case 152 -> 239;
        case 153 -> 103;
        case 154 -> 71;
        case 155 -> 173;
        case 156 -> 243;
        case 157 -> 107;
        case 158 -> 35;
        case 159 -> 168;
        case 160 -> 115;
        case 161 -> 2;
        case 162 -> 146;
        case 163 -> 123;
        case 164 -> 170;
        case 165 -> 129;
        case 166 -> 148;
        case 167 -> 50;
        case 168 -> 210;
        case 169 -> 7;
        case 170 -> 95;
        case 171 -> 26;
        case 172 -> 190;
        case 173 -> 116;
        case 174 -> 90;
        case 175 -> 79;
        case 176 -> 59;
        case 177 -> 14;
        case 178 -> 234;
        case 179 -> 28;
        case 180 -> 191;
        case 181 -> 209;
        case 182 -> 94;
        case 183 -> 133;
        case 184 -> 76;
        case 185 -> 69;
        case 186 -> 244;
        case 187 -> 247;
        case 188 -> 47;
        case 189 -> 132;
        case 190 -> 58;
        case 191 -> 113;
        case 192 -> 127;
        case 193 -> 159;
        case 194 -> 169;
        case 195 -> 164;
        case 196 -> 91;
        case 197 -> 224;
        case 198 -> 23;
        case 199 -> 223;
        case 200 -> 128;
        case 201 -> 72;
        case 202 -> 30;
        case 203 -> 201;
        case 204 -> 176;
        case 205 -> 120;
        case 206 -> 13;
        case 207 -> 161;
        case 208 -> 144;
        case 209 -> 88;
        case 210 -> 37;
        case 211 -> 17;
        case 212 -> 117;
        case 213 -> 51;
        case 214 -> 228;
        case 215 -> 160;
        case 216 -> 204;
        case 217 -> 229;
        case 218 -> 246;
        case 219 -> 49;
        case 220 -> 6;
        case 221 -> 86;
        case 222 -> 64;
        case 223 -> 152;
        case 224 -> 40;
        case 225 -> 195;
        case 226 -> 110;
        case 227 -> 11;
        case 228 -> 232;
        case 229 -> 252;
        case 230 -> 60;
        case 231 -> 207;
        case 232 -> 179;
        case 233 -> 45;
        case 234 -> 150;
        case 235 -> 222;
        case 236 -> 162;
        case 237 -> 101;
        case 238 -> 33;
        case 239 -> 205;
        case 240 -> 18;
        case 241 -> 8;
        case 242 -> 98;
        case 243 -> 251;
        case 244 -> 157;
        case 245 -> 66;
        case 246 -> 145;
        case 247 -> 196;
        case 248 -> 121;
        case 249 -> 93;
        case 250 -> 81;
        case 251 -> 219;
        case 252 -> 0;
        case 253 -> 138;
        case 254 -> 29;
        default -> 245;
      };
      // salt and seed are combined once; the low byte seeds the even-position key and the second
      // byte seeds the odd-position key.
      int mixed = salt ^ seed;
      // Subtracting the offset is done modulo 256: a low byte of 10 with offset 53 gives -43,
      // corrected below to 213.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Masking to 16 bits before >>> 8 leaves only bits 8 to 15.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions keep separate keys, and each key changes after every char it
      // decodes.
      for (int pos = 0; pos < cArray.length; pos++) {
        if (pos % 2 == 0) {
          cArray[pos] = (char) (cArray[pos] ^ evenKey);
          // The key is rotated right by three bits within a byte, then XORed with the decoded
          // char, so each char depends on all earlier chars of the same parity. For example, key 1
          // rotates to 32 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cArray[pos]) & 0xff;
        } else {
          cArray[pos] = (char) (cArray[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cArray[pos]) & 0xff;
        }
      }
      // Interned, then stored in the cache slot for this index.
      decodedStrings[index] = new String(cArray).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The cast to T has no effect at run time, so t is thrown as is, checked or not, without
   * wrapping; the RuntimeException return type only lets call sites write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  /**
   * Filled once by the static initializer; decode reads it by index.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings, with the same 11 slots, filled lazily by decode.
   */
  private static final String[] decodedStrings;

  // Unpacks the length-prefixed string table in two blocks.
  static {
    // Eleven slots, so both blocks together must supply at most eleven segments.
    String[] stringArray = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first segment's length is seeded here; each later length is read from the char just
    // before its segment.
    char segmentLength = '*';
    // Starting at -1 lets the increment at the top of the loop begin the first segment at 0.
    int position = -1;
    int mask = 125;
    boolean secondBlock = false;
    while (true) {
      position++;
      char[] cArray = packed.substring(position, position + segmentLength).toCharArray();
      int pos = 0;
      do {
        int keyByte;
        // Each char is XORed with mask ^ a key byte chosen by its position modulo 7; the
        // seven-step cycle restarts in every segment.
        switch (pos % 7) {
          case 0:
            keyByte = 93;
            break;
          case 1:
            keyByte = 48;
            break;
          case 2:
            keyByte = 116;
            break;
          case 3:
            keyByte = 43;
            break;
          case 4:
            keyByte = 37;
            break;
          case 5:
            keyByte = 82;
            break;
          default:
            keyByte = 114;
            break;
        }
        cArray[pos] = (char) (cArray[pos] ^ (mask ^ keyByte));
        pos++;
      } while (pos < cArray.length);
      stringArray[count++] = new String(cArray).intern();
      // Afterwards position points at the next length char, which the increment at the loop top
      // then steps past.
      position += segmentLength;
      if (position < packedLength) {
        segmentLength = packed.charAt(position);
        continue;
      }
      // When the first block is used up, the second is loaded; using up the second ends the loop.
      if (secondBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      segmentLength = '\u0014';
      position = -1;
      // The second block uses a different mask, so the same seven-step cycle yields different XOR
      // values.
      mask = 87;
      secondBlock = true;
    }
    // The finished table is published only after both blocks are unpacked.
    encodedStrings = stringArray;
    decodedStrings = new String[11];
  }
}
