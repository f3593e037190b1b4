package com.intellij.ide.F.Y.F;

import com.intellij.F.Q.F;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.F.Y.FU;
import com.intellij.ide.F.Y.F_;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.d;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class O extends s implements FS {
  private static final Logger J;
  private final List<F8> g;
  private final com.intellij.ide.F.Y.FI k;
  private final Executor s;
  private static final String[] a;
  private static final String[] b;

  // Decodes the string table.
  static {
    String[] strings = new String[22];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\u001b';
    int pos = -1;
    decode: while (true) {
      int key = 28;
      pos++;
      String chunk = data.substring(pos, pos + chunkLength);
      int phase = -1;
      while (true) {
        int mode = phase;
        int modeCopy = phase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int keyCopy = key;
        int state;
        if (charCount <= 1) {
          state = 0;
        } else {
          state = 1;
        }
        while (true) {
          if (state != 0) {
            int value = limit;
            char[] target = buffer;
            int at = keyCopy;
            limit = value;
            if (value <= index) {
              String decoded = new String(buffer).intern();
              int remaining = limit;
              switch (mode) {
                case 0:
                  strings[count++] = decoded;
                  if ((pos += chunkLength) < dataLength) {
                    chunkLength = data.charAt(pos);
                    break;
                  }
                  a = strings;
                  b = new String[22];
                  J = Logger.getInstance(O.class);
                  break decode;
                default:
                  strings[count++] = decoded;
                  if ((pos += chunkLength) < dataLength) {
                    chunkLength = data.charAt(pos);
                    continue decode;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0006';
                  pos = -1;
                  break;
              }
              key = 117;
              pos++;
              chunk = data.substring(pos, pos + chunkLength);
              phase = 0;
              break;
            }
            state = 0;
            continue;
          }
          int value = keyCopy;
          char[] target = buffer;
          int at = index;
          while (true) {
            char[] out = target;
            int outIndex = at;
            int outKey = value;
            char ch = target[at];
            int salt;
            switch (index % 7) {
              case 0:
                salt = 121;
                break;
              case 1:
                salt = 34;
                break;
              case 2:
                salt = 46;
                break;
              case 3:
                salt = 3;
                break;
              case 4:
                salt = 71;
                break;
              case 5:
                salt = 17;
                break;
              default:
                salt = 80;
                break;
            }
            out[outIndex] = (char) (ch ^ (outKey ^ salt));
            index++;
            if (keyCopy != 0) {
              state = 1;
              break;
            }
            value = keyCopy;
            target = buffer;
            at = keyCopy;
          }
        }
      }
    }
  }

  public O(@NotNull com.intellij.ide.F.S account, @NotNull com.intellij.ide.F.o viewer, @NotNull F_ config,
      @NotNull com.intellij.ide.F.F.z store, @NotNull Fu callback, @NotNull long seed, @NotNull List services,
      @NotNull Executor worker) throws IllegalAccessException {
    long mixed = seed ^ 0x7bec0d7a433eL;
    long superKey = mixed >>> 8;
    int superTag = (int) (mixed << 56 >>> 56);
    long checkKey = seed ^ 0x2a081f90dcbbL;
    long listenKey = seed ^ 0xc3832822e2L;
    long subscribeKey = seed ^ 0xc3832822e2L;
    long contextKey = seed ^ 0x25074e57c393L;
    long wireKey = seed ^ 0x750c2e18833eL;
    String flag = S.F();
    if (account == null) {
      F(0);
    }
    if (viewer == null) {
      F(1);
    }
    if (config == null) {
      F(2);
    }
    if (store == null) {
      F(3);
    }
    if (callback == null) {
      F(4);
    }
    if (services == null) {
      F(5);
    }
    if (worker == null) {
      F(6);
    }
    super(superKey, account, viewer, config, (byte) superTag, store,
        (com.intellij.ide.F.Y.k) d.c(-5728752845726318442L, seed).get(null));
    try {
      s = worker;
      Object[] checkArgs = d.a(checkKey, services);
      Method checkMethod = d.d(-5723743089976677802L, seed);
      try {
        checkMethod.invoke(null, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      g = new ArrayList<>();
      Object[] listenerArgs = d.a(d.c(-5728636928145035623L, seed).get(null), listenKey, (Consumer<Z>) event -> {
        try {
          long lambdaSeed = 62029719726229L;
          Object[] callArgs = d.a(lambdaSeed ^ 0x23ccde381a1cL,
              d.c(-1519222403593292788L, lambdaSeed).get(null), event);
          Method call = d.d(-1513851353304059066L, lambdaSeed);
          try {
            call.invoke(callback, callArgs);
            return;
          } catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method listenerMethod = d.d(-5744100942255609603L, seed);
      try {
        listenerMethod.invoke(this, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] subscribeArgs = d.a(d.c(-5728636928145035623L, seed).get(null), subscribeKey, (Consumer<Z>) event -> {
        try {
          long lambdaSeed = 115158162426842L;
          Object[] callArgs = d.a(lambdaSeed ^ 0x731aec0db953L,
              d.c(5306915552255809347L, lambdaSeed).get(null), event);
          Method call = d.d(5326093981626498060L, lambdaSeed);
          try {
            call.invoke(this, callArgs);
            return;
          } catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method subscribeMethod = d.d(-5735509699352537829L, seed);
      try {
        subscribeMethod.invoke(callback, subscribeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object steps = d.c(-5723551125450600806L, seed).get(this);
      Object[] addArgs = d.a(callback);
      Method addMethod = d.d(-5499137473088856201L, seed);
      try {
        addMethod.invoke(steps, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object stepList = d.c(-5723551125450600806L, seed).get(this);
      Object[] addAllArgs = d.a(services);
      Method addAllMethod = d.d(-5483660223778900925L, seed);
      try {
        addAllMethod.invoke(stepList, addAllArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      k = new com.intellij.ide.F.Y.FI(store, config, viewer, contextKey);
      Object[] wireArgs = d.a(wireKey, viewer);
      Method wireMethod = d.d(-5723609873865199513L, seed);
      try {
        wireMethod.invoke(this, wireArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = d.d();
      Method iteratorMethod = d.d(-5524182500846642849L, seed);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(services, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = d.d();
        Method hasNextMethod = d.d(-5524230465227822394L, seed);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          break;
        }
        Object[] nextArgs = d.d();
        Method nextMethod = d.d(-5524356932349543022L, seed);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        F8 step = (F8) next;
        try {
          Object[] stepListenerArgs = d.a(d.c(-5733090106684973895L, seed).get(null), subscribeKey,
              (Consumer<k>) change -> {
            try {
              long lambdaSeed = 8845226782316L;
              Object[] callArgs = d.a(lambdaSeed ^ 0x13adc5c95ce5L,
                  d.c(-6051816622938242859L, lambdaSeed).get(null), change);
              Method call = d.d(-6026811398922331718L, lambdaSeed);
              try {
                call.invoke(this, callArgs);
                return;
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
          Method stepListenerMethod = d.d(-5735509699352537829L, seed);
          try {
            stepListenerMethod.invoke(step, stepListenerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] stepEventArgs = d.a(d.c(-5728636928145035623L, seed).get(null), subscribeKey,
              (Consumer<Z>) event -> {
            try {
              long lambdaSeed = 66449662124284L;
              Object[] callArgs = d.a(lambdaSeed ^ 0x27c931d15275L,
                  d.c(-6736356724214006683L, lambdaSeed).get(null), event);
              Method call = d.d(-6715919748494944470L, lambdaSeed);
              try {
                call.invoke(this, callArgs);
                return;
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
          Method stepEventMethod = d.d(-5735509699352537829L, seed);
          try {
            stepEventMethod.invoke(step, stepEventArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] stepStateArgs = d.a(d.c(-5736150726391602506L, seed).get(null), subscribeKey,
              (Consumer<com.intellij.ide.F.L.g>) status -> {
            try {
              long lambdaSeed = 46964354948602L;
              Object[] callArgs = d.a(lambdaSeed ^ 0x311008e16f73L,
                  d.c(-6944722390941807284L, lambdaSeed).get(null), status);
              Method call = d.d(-6932635995219318228L, lambdaSeed);
              try {
                call.invoke(this, callArgs);
                return;
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
          Method stepStateMethod = d.d(-5735509699352537829L, seed);
          try {
            stepStateMethod.invoke(step, stepStateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String check = flag;
          if (seed >= 0L) {
            if (check == null) {
              return;
            }
            check = flag;
          }
          if (check != null) {
            continue;
          }
        } catch (IllegalArgumentException e) {
          throw c(e);
        }
        break;
      }
      Object[] finishArgs = d.a(d.c(-5735991023646159558L, seed).get(null), listenKey, (Consumer<FU>) update -> {
        try {
          long lambdaSeed = 76802174653471L;
          long supplierKey = lambdaSeed ^ 0x59da337c95a9L;
          long notifyKey = lambdaSeed ^ 0x5e7f53066696L;
          Object[] setArgs = d.a(d.c(-7594970871276530445L, lambdaSeed).get(null),
              (Supplier<com.intellij.ide.F.Y.k>) () -> {
            try {
              return (com.intellij.ide.F.Y.k) d.c(-1723104998100248321L, 137159497673321L).get(null);
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, supplierKey);
          Method setMethod = d.d(-7603991148142141445L, lambdaSeed);
          try {
            setMethod.invoke(update, setArgs);
          } catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          Object[] notifyArgs = d.a(notifyKey, d.c(-7603554553032021211L, lambdaSeed).get(null), update);
          Method notifyMethod = d.d(-7604392272671584308L, lambdaSeed);
          try {
            notifyMethod.invoke(callback, notifyArgs);
          } catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          services.forEach((Consumer<F8>) item -> {
            try {
              long itemSeed = 82982384149519L;
              Object[] itemArgs = d.a(itemSeed ^ 0x50de62d75686L,
                  d.c(-6455151632896632011L, itemSeed).get(null), update);
              Method itemMethod = d.d(-6455968177825349668L, itemSeed);
              try {
                itemMethod.invoke(item, itemArgs);
                return;
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method finishMethod = d.d(-5744100942255609603L, seed);
      try {
        finishMethod.invoke(this, finishArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void F(long seed, List steps) {
    try {
      String flag = S.F();
      boolean result;
      done: {
        search: {
          IllegalArgumentException failure;
          try {
            Object[] emptyArgs = d.d();
            Method emptyMethod = d.d(8009603061212539555L, seed);
            try {
              result = (Boolean) emptyMethod.invoke(steps, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flag == null) {
              break done;
            }
            if (!result) {
              break search;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw c(caught);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw c(failure);
            }
          }
          try {
            throw new IllegalArgumentException(a(1564713660 - 26436, -1564713660 - -31752, (int) seed));
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw c(failure);
        }
        result = ContainerUtil.exists(steps, step -> step instanceof l);
      }
      try {
        if (!result) {
          throw new IllegalStateException(a(1564713660 - 26435, 1564713660 - 28506, (int) seed));
        }
        return;
      } catch (IllegalArgumentException e) {
        throw c(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void F(long seed, com.intellij.ide.F.o viewer) {
    try {
      long mixed = seed ^ 0x142b384a7537L;
      long connectKey = mixed >>> 8;
      int connectTag = (int) (mixed << 56 >>> 56);
      long callKey = seed ^ 0x3e95d99bc3b7L;
      Object[] connectArgs = d.a(connectKey,
          d.c(3727756027286655611L, seed).get(null),
          d.c(3727892085991581159L, seed).get(null),
          (Function<F8, Runnable>) step -> {
        long lambdaSeed = 86379735781512L;
        try {
          if (step instanceof Fu) {
            return null;
          }
        } catch (IllegalArgumentException failure) {
          throw c(failure);
        }
        return () -> {
          try {
            long runSeed = 111187373684315L;
            Object[] startArgs = d.a(runSeed ^ 0x7eb966b984d2L,
                d.c(8419868959824077442L, runSeed).get(null),
                (F8) ContainerUtil.find((List) d.c(8415795812604316353L, runSeed).get(this),
                    candidate -> candidate instanceof Fu));
            Method startMethod = d.d(8388829390221689229L, runSeed);
            try {
              startMethod.invoke(this, startArgs);
              return;
            } catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        };
      }, (byte) connectTag);
      Method connectMethod = d.d(3723786085303330223L, seed);
      try {
        connectMethod.invoke(this, connectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] viewerArgs = d.a(callKey, d.c(3695139788114395484L, seed).get(null), viewer);
      Method viewerMethod = d.d(3678978889463826152L, seed);
      try {
        viewerMethod.invoke(this, viewerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stepArgs = d.a(callKey,
          d.c(3727892085991581159L, seed).get(null),
          (F8) ContainerUtil.find((List) d.c(3724381918693838244L, seed)
              .get(this), candidate -> candidate instanceof Fu));
      Method stepMethod = d.d(3678978889463826152L, seed);
      try {
        stepMethod.invoke(this, stepArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  static List F(@NotNull FS host, long seed, List steps, byte tag) {
    try {
      long key = seed << 8 | (long) tag << 56 >>> 56;
      long bundleKey = key ^ 0x795c57753d0L;
      long mixed = key ^ 0x4223ee8da289L;
      long actionKey = mixed >>> 8;
      int actionTag = (int) (mixed << 56 >>> 56);
      String flag = S.F();
      try {
        if (host == null) {
          Object[] reportArgs = d.a(7);
          Method reportMethod = d.d(7613438493432382125L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw c(e);
      }
      ArrayList actions = new ArrayList<>();
      Object[] iteratorArgs = d.d();
      Method iteratorMethod = d.d(7668509707109957733L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(steps, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = d.d();
        Method hasNextMethod = d.d(7669577471611876348L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object current = null;
        int finished;
        if (hasNext) {
          Object[] nextArgs = d.d();
          Method nextMethod = d.d(7669532420422591656L, key);
          try {
            current = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          finished = 0;
        } else {
          finished = 1;
        }
        while (true) {
          if (finished != 0) {
            current = actions;
            if (seed >= 0L) {
              return (List) current;
            }
            finished = 0;
            continue;
          }
          F8 step = (F8) current;
          IllegalArgumentException failure;
          IllegalArgumentException rethrown;
          failFirst: {
            boolean matches;
            String check;
            skipFirst: {
              skipTypeW: {
                afterFirst: {
                  IllegalArgumentException error;
                  try {
                    matches = step instanceof FB;
                    check = flag;
                    if (tag < 0) {
                      break skipFirst;
                    }
                    if (check == null) {
                      break skipTypeW;
                    }
                    if (!matches) {
                      break afterFirst;
                    }
                  } catch (IllegalArgumentException caught) {
                    try {
                      throw c(caught);
                    } catch (IllegalArgumentException recaught) {
                      error = recaught;
                      throw c(error);
                    }
                  }
                  try {
                    Object[] titleArgs = d.a(a(279179100 + 20383,
                        279179100 + 28323, (int) key), bundleKey, new Object[0]);
                    Method titleMethod = d.d(7664668641134207673L, key);
                    Object title;
                    try {
                      title = titleMethod.invoke(null, titleArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] requireArgs = d.a(host);
                    Method requireMethod = d.d(7618680705043451353L, key);
                    try {
                      requireMethod.invoke(null, requireArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] actionArgs = d.a(title, actionKey,
                        (Supplier<CompletionStage>) () -> host.f(), (byte) actionTag);
                    Method actionMethod = d.d(7613402954451000243L, key);
                    Object action;
                    try {
                      action = actionMethod.invoke(null, actionArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] addArgs = d.a(action);
                    Method addMethod = d.d(7680060273558292045L, key);
                    try {
                      addMethod.invoke(actions, addArgs);
                      break afterFirst;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (IllegalArgumentException caught) {
                    error = caught;
                  }
                  throw c(error);
                }
                matches = step instanceof w;
              }
              try {
                check = flag;
              } catch (IllegalArgumentException caught) {
                failure = caught;
                break failFirst;
              }
            }
            IllegalArgumentException secondFailure;
            IllegalArgumentException secondRethrown;
            failSecond: {
              skipSecond: {
                skipTypeL: {
                  afterSecond: {
                    try {
                      if (seed < 0L) {
                        break skipSecond;
                      }
                      if (check == null) {
                        break skipTypeL;
                      }
                      if (!matches) {
                        break afterSecond;
                      }
                    } catch (IllegalArgumentException caught) {
                      failure = caught;
                      break failFirst;
                    }
                    try {
                      Object[] titleArgs = d.a(a(279179100 + 20382,
                          279179100 + 11605, (int) key), bundleKey, new Object[0]);
                      Method titleMethod = d.d(7664668641134207673L, key);
                      Object title;
                      try {
                        title = titleMethod.invoke(null, titleArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] descriptionArgs = d.a(a(279179100 + 20385,
                          279179100 + 20467, (int) key), bundleKey, new Object[0]);
                      Method descriptionMethod = d.d(7664668641134207673L, key);
                      Object description;
                      try {
                        description = descriptionMethod.invoke(null, descriptionArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] requireArgs = d.a(host);
                      Method requireMethod = d.d(7618680705043451353L, key);
                      try {
                        requireMethod.invoke(null, requireArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] actionArgs = d.a(title, description,
                          (Supplier<CompletionStage>) () -> host.Q());
                      Method actionMethod = d.d(7613572044853180526L, key);
                      Object action;
                      try {
                        action = actionMethod.invoke(null, actionArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] addArgs = d.a(action);
                      Method addMethod = d.d(7680060273558292045L, key);
                      try {
                        addMethod.invoke(actions, addArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (IllegalArgumentException caught) {
                      rethrown = caught;
                      throw c(rethrown);
                    }
                  }
                  matches = step instanceof l;
                }
                try {
                  check = flag;
                } catch (IllegalArgumentException caught) {
                  secondFailure = caught;
                  break failSecond;
                }
              }
              afterThird: {
                try {
                  try {
                    if (check == null || !matches) {
                      break afterThird;
                    }
                  } catch (IllegalArgumentException caught) {
                    secondFailure = caught;
                    break failSecond;
                  }
                  Object[] titleArgs = d.a(a(279179100 + 20384,
                      -279179100 - 29077, (int) key), bundleKey, new Object[0]);
                  Method titleMethod = d.d(7664668641134207673L, key);
                  Object title;
                  try {
                    title = titleMethod.invoke(null, titleArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] requireArgs = d.a(host);
                  Method requireMethod = d.d(7618680705043451353L, key);
                  try {
                    requireMethod.invoke(null, requireArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] actionArgs = d.a(title, actionKey,
                      (Supplier<CompletionStage>) () -> host.L(), (byte) actionTag);
                  Method actionMethod = d.d(7613402954451000243L, key);
                  Object action;
                  try {
                    action = actionMethod.invoke(null, actionArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] addArgs = d.a(action);
                  Method addMethod = d.d(7680060273558292045L, key);
                  try {
                    ((Boolean) addMethod.invoke(actions, addArgs)).booleanValue();
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (IllegalArgumentException caught) {
                  secondRethrown = caught;
                  throw c(secondRethrown);
                }
              }
              if (flag == null) {
                finished = 1;
                continue;
              }
              break;
            }
            try {
              throw c(secondFailure);
            } catch (IllegalArgumentException caught) {
              secondRethrown = caught;
            }
            throw c(secondRethrown);
          }
          try {
            throw c(failure);
          } catch (IllegalArgumentException caught) {
            rethrown = caught;
          }
          throw c(rethrown);
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> L() {
    try {
      long seed = 27633973431067L;
      long runKey = seed ^ 0x284bc7b7992L;
      long stateKey = seed ^ 0x4ec7cc6da702L;
      long typeKey = seed ^ 0x7207b464538aL;
      long mixed = seed ^ 0x3bc2ef503cc8L;
      long resetKey = mixed >>> 8;
      int resetTag = (int) (mixed << 56 >>> 56);
      String flag = S.F();
      l step = (l) ContainerUtil.find((List) d.c(-8535845705766209663L, seed).get(this),
          candidate -> candidate instanceof l);
      Object[] runArgs = d.a(runKey, d.c(-8531754996157112382L, seed).get(null), step);
      Method runMethod = d.d(-8562636055964566323L, seed);
      String check;
      try {
        runMethod.invoke(this, runArgs);
        check = flag;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      done: {
        l target;
        reset: {
          IllegalArgumentException failure;
          try {
            target = step;
            if (check == null) {
              break reset;
            }
            Object[] stateArgs = d.a(d.c(-8545899446118770956L, seed).get(null), stateKey);
            Method stateMethod = d.d(-8538919310107523027L, seed);
            l receiver = target;
            Object stateValue;
            try {
              stateValue = stateMethod.invoke(receiver, stateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            k state = (k) stateValue;
            Object[] typeArgs = d.a(typeKey);
            Method typeMethod = d.d(-8541981261841162562L, seed);
            Object type;
            try {
              type = typeMethod.invoke(state, typeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (type != (com.intellij.ide.F.F.N) d.c(-8547872210339067382L, seed).get(null)) {
              break done;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw c(caught);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw c(failure);
            }
          }
          try {
            target = step;
            break reset;
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw c(failure);
        }
        Object[] resetArgs = d.a(resetKey, (byte) resetTag);
        Method resetMethod = d.d(-8529911489975725816L, seed);
        l receiver = target;
        try {
          resetMethod.invoke(receiver, resetArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] completedArgs = d.a(null);
      Method completedMethod = d.d(-8572427307310824399L, seed);
      try {
        return (CompletableFuture) completedMethod.invoke(null, completedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> f() {
    try {
      long seed = 72612438650517L;
      long messageKey = seed ^ 0x381ab34f967fL;
      long notifyKey = seed ^ 0x30539a6966aL;
      long runKey = seed ^ 0x59acd3cc5c1cL;
      String flag = S.F();
      F8 step = (F8) ContainerUtil.find((List) d.c(-6051484785342819825L, seed)
          .get(this), candidate -> candidate instanceof FB);
      String check = flag;
      done: {
        found: {
          try {
            if (check == null) {
              break done;
            }
            if (step != null) {
              break found;
            }
          } catch (IllegalArgumentException e) {
            throw c(e);
          }
          Object[] messageArgs = d.a(a(1721604450 - (char) -25070,
              1721604450 - (char) -22590, (int) seed), messageKey, new Object[0]);
          Method messageMethod = d.d(-5768724049775974634L, seed);
          String message;
          try {
            message = (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String text = message;
          Object[] notifyArgs = d.a(d.c(-5988764409719162008L, seed).get(null), text, notifyKey, new z[0]);
          Method notifyMethod = d.d(-5988964357909563107L, seed);
          try {
            notifyMethod.invoke(this, notifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] failedArgs = d.a(new IllegalArgumentException(text));
          Method failedMethod = d.d(-6050673130247765171L, seed);
          try {
            return (CompletableFuture) failedMethod.invoke(null, failedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] runArgs = d.a(runKey, d.c(-6046287967476827572L, seed).get(null), step);
        Method runMethod = d.d(-6006327492834453181L, seed);
        try {
          runMethod.invoke(this, runArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] completedArgs = d.a(null);
      Method completedMethod = d.d(-6014902685582073409L, seed);
      try {
        return (CompletableFuture) completedMethod.invoke(null, completedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> Q() {
    try {
      long seed = 135630928359235L;
      long typeKey = seed ^ 0x7eaa4545964dL;
      long runKey = seed ^ 0x60fdbc1eddcaL;
      long stateKey = seed ^ 0x2cbecc08035aL;
      long kindKey = seed ^ 0x107eb401f7d2L;
      long loadKey = seed ^ 0x650d0ad12aceL;
      long refreshKey = seed ^ 0x4b3b7fce69d3L;
      String flag = S.F();
      Object value;
      resolved: {
        fallback: {
          IllegalArgumentException failure;
          try {
            if (!ShowTrialSurveyOption.isTrialSurveyEnabled()) {
              break fallback;
            }
            Object[] typeArgs = d.a(typeKey);
            Method typeMethod = d.d(3296982224954075369L, seed);
            try {
              value = (com.intellij.ide.F.Y.k) typeMethod.invoke(this, typeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flag == null) {
              break resolved;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw c(caught);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw c(failure);
            }
          }
          try {
            if (value != (com.intellij.ide.F.Y.k) d.c(3259562452423286229L, seed)
                .get(null)) {
              break fallback;
            }
          } catch (IllegalArgumentException caught) {
            failure = caught;
            throw c(failure);
          }
          w target = (w) ContainerUtil.find((List) d.c(3301974117886415833L, seed)
              .get(this), candidate -> candidate instanceof w);
          Object[] runArgs = d.a(runKey, d.c(3297053230189624218L, seed).get(null), target);
          Method runMethod = d.d(3274967567623657621L, seed);
          try {
            runMethod.invoke(this, runArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] completedArgs = d.a(null);
          Method completedMethod = d.d(3265387568535232617L, seed);
          try {
            return (CompletableFuture) completedMethod.invoke(null, completedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] stateArgs = d.a(d.c(3260254021742998188L, seed).get(null), stateKey);
        Method stateMethod = d.d(3246099956808552245L, seed);
        Object stateValue;
        try {
          stateValue = stateMethod.invoke(this, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        k state = (k) stateValue;
        Object[] kindArgs = d.a(kindKey);
        Method kindMethod = d.d(3255164877916846822L, seed);
        try {
          value = kindMethod.invoke(state, kindArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean matches;
      try {
        matches = value == (com.intellij.ide.F.F.N) d.c(3244766541634022994L, seed)
            .get(null);
      } catch (IllegalArgumentException e) {
        throw c(e);
      }
      CompletableFuture future;
      chosen: {
        O owner;
        useRefresh: {
          skipLoad: {
            IllegalArgumentException failure;
            try {
              owner = this;
              if (flag == null) {
                break useRefresh;
              }
              Object marker = d.c(3255209212256567802L, seed).get(null);
              Object[] currentArgs = d.d();
              Method currentMethod = d.d(3259204580941343090L, seed);
              Object current;
              try {
                current = currentMethod.invoke(null, currentArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] runArgs = d.a(runKey, marker, current);
              Method runMethod = d.d(3274967567623657621L, seed);
              O receiver = owner;
              try {
                runMethod.invoke(receiver, runArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!matches) {
                break skipLoad;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw c(caught);
              } catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw c(failure);
              }
            }
            try {
              Object context = d.c(3301242809574505280L, seed).get(this);
              Object[] nowArgs = d.d();
              Method nowMethod = d.d(3377748840168478421L, seed);
              Object now;
              try {
                now = nowMethod.invoke(null, nowArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] loadArgs = d.a(loadKey, now);
              Method loadMethod = d.d(3297093903324942775L, seed);
              try {
                future = (CompletableFuture) loadMethod.invoke(context, loadArgs);
                break chosen;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (IllegalArgumentException caught) {
              failure = caught;
            }
            throw c(failure);
          }
          owner = this;
        }
        Object context = d.c(3301242809574505280L, seed).get(owner);
        Object[] refreshArgs = d.a(refreshKey);
        Method refreshMethod = d.d(3296722708347210166L, seed);
        try {
          future = (CompletableFuture) refreshMethod.invoke(context, refreshArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      CompletableFuture pending = future;
      Object[] handlerArgs = d.a((BiFunction<F, Throwable, Void>) (result, error) -> {
        try {
          long lambdaSeed = 115703382122904L;
          long statusKey = lambdaSeed ^ 0x74fa5711be59L;
          long reportKey = lambdaSeed ^ 0x729dffad5311L;
          long clearKey = lambdaSeed ^ 0x6fa46084e94fL;
          long errorKey = lambdaSeed ^ 0x2e97be649352L;
          String check = S.F();
          reportError: {
            IllegalArgumentException failure;
            reportEmpty: {
              IllegalArgumentException early;
              IllegalArgumentException rethrown;
              fail: {
                try {
                  if (check == null) {
                    break reportError;
                  }
                  if (error != null) {
                    break reportEmpty;
                  }
                } catch (IllegalArgumentException inner) {
                  try {
                    throw c(inner);
                  } catch (IllegalArgumentException nested) {
                    early = nested;
                    break fail;
                  }
                }
                com.intellij.ide.F.L.g status;
                statusChosen: {
                  failedStatus: {
                    try {
                      try {
                        if (!matches) {
                          break failedStatus;
                        }
                      } catch (IllegalArgumentException inner) {
                        early = inner;
                        break fail;
                      }
                      status = (com.intellij.ide.F.L.g) d.c(-6637071260243011986L, lambdaSeed).get(null);
                      break statusChosen;
                    } catch (IllegalArgumentException inner) {
                      rethrown = inner;
                      throw c(rethrown);
                    }
                  }
                  status = (com.intellij.ide.F.L.g) d.c(-6693307742673440033L, lambdaSeed).get(null);
                }
                try {
                  Object[] statusArgs = d.a(statusKey, status);
                  Method statusMethod = d.d(-6637673626283760748L, lambdaSeed);
                  try {
                    statusMethod.invoke(this, statusArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  Object reporter = d.c(-6631618722533322975L, lambdaSeed).get(null);
                  Object[] messageArgs = d.a(result);
                  Method messageMethod = d.d(-6635851439405538935L, lambdaSeed);
                  Object message;
                  try {
                    message = messageMethod.invoke(null, messageArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  Object[] reportArgs = d.a(reportKey, reporter, message);
                  Method reportMethod = d.d(-6654042306165762482L, lambdaSeed);
                  try {
                    reportMethod.invoke(this, reportArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  Object[] clearArgs = d.a(d.c(-6634214229088996251L, lambdaSeed).get(null), clearKey, null);
                  Method clearMethod = d.d(-6637543471953843871L, lambdaSeed);
                  try {
                    clearMethod.invoke(this, clearArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  if (check == null) {
                    break reportEmpty;
                  }
                  return null;
                } catch (IllegalArgumentException inner) {
                  failure = inner;
                  throw c(failure);
                }
              }
              try {
                throw c(early);
              } catch (IllegalArgumentException inner) {
                rethrown = inner;
              }
              throw c(rethrown);
            }
            try {
              Object reporter = d.c(-6631618722533322975L, lambdaSeed).get(null);
              Object[] messageArgs = d.a(null);
              Method messageMethod = d.d(-6635851439405538935L, lambdaSeed);
              Object message;
              try {
                message = messageMethod.invoke(null, messageArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] reportArgs = d.a(reportKey, reporter, message);
              Method reportMethod = d.d(-6654042306165762482L, lambdaSeed);
              try {
                reportMethod.invoke(this, reportArgs);
                break reportError;
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            } catch (IllegalArgumentException inner) {
              failure = inner;
            }
            throw c(failure);
          }
          Object reporter = d.c(-6634214229088996251L, lambdaSeed).get(null);
          Object[] messageArgs = d.a(errorKey, error);
          Method messageMethod = d.d(-6637513110146274726L, lambdaSeed);
          Object message;
          try {
            message = messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] reportArgs = d.a(reportKey, reporter, message);
          Method reportMethod = d.d(-6654042306165762482L, lambdaSeed);
          try {
            reportMethod.invoke(this, reportArgs);
            return null;
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, d.c(3301194557643700271L, seed).get(this));
      Method handlerMethod = d.d(3259324151132024174L, seed);
      try {
        return (CompletableFuture) handlerMethod.invoke(pending, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static K F(String text, long seed, Supplier action, byte tag) {
    try {
      long key = seed << 8 | (long) tag << 56 >>> 56;
      try {
        Object[] createArgs = d.a(text, text, action);
        Method createMethod = d.d(-3809599654587475225L, key);
        K item;
        try {
          item = (K) createMethod.invoke(null, createArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (seed >= 0L && item == null) {
          Object[] reportArgs = d.a(8);
          Method reportMethod = d.d(-3809728783399837660L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return item;
      } catch (IllegalArgumentException e) {
        throw c(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static K F(String message, String group, Supplier<CompletionStage<Void>> action) {
    return new F2(action, message, group);
  }

  @Override
  public void u(long seed) {
    try {
      long mixed = seed ^ 0x45d751351534L;
      long linkKey = mixed >>> 8;
      int linkTag = (int) (mixed << 56 >>> 56);
      long viewerKey = seed ^ 0x5eb209c34be7L;
      long urlKey = seed ^ 0x4cdf4707d943L;
      Object owner = d.c(7318162965330237345L, seed).get(this);
      Object[] linkArgs = d.a(linkKey, (byte) linkTag);
      Method linkMethod = d.d(7384229249028336045L, seed);
      com.intellij.ide.F.W link;
      try {
        link = (com.intellij.ide.F.W) linkMethod.invoke(owner, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.F.W target = link;
      Object[] viewerArgs = d.a(d.c(7316073868755916700L, seed).get(null), viewerKey);
      Method viewerMethod = d.d(7327643267954591624L, seed);
      Object viewer;
      try {
        viewer = viewerMethod.invoke(this, viewerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = d.a((com.intellij.ide.F.o) viewer, urlKey, false);
      Method urlMethod = d.d(7383916717095380548L, seed);
      String url;
      try {
        url = (String) urlMethod.invoke(target, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds and throws the exception for a rejected argument.
  private static void F(int id) {
    long seed = 18575931962437L;
    String flag = S.F();
    String format;
    formatChosen: {
      try {
        switch (id) {
          case 8:
            break;
          default:
            format = a(198439980 - (char) -11605, -198439980 - -(char) -5912, (int) seed);
            break formatChosen;
        }
      } catch (IllegalArgumentException e) {
        throw c(e);
      }
      format = a(198439980 - (char) -11618, 198439980 - (char) -25495, (int) seed);
    }
    int size;
    sized: {
      IllegalArgumentException failure;
      try {
        size = id;
        if (flag == null) {
          break sized;
        }
        switch (size) {
          case 8:
            size = 2;
            break sized;
          default:
            break;
        }
      } catch (IllegalArgumentException caught) {
        try {
          throw c(caught);
        } catch (IllegalArgumentException rethrown) {
          failure = rethrown;
          throw c(failure);
        }
      }
      try {
        size = 3;
        break sized;
      } catch (IllegalArgumentException caught) {
        failure = caught;
      }
      throw c(failure);
    }
    Object[] args;
    filled: {
      IllegalArgumentException eightFailure;
      caseEight: {
        IllegalArgumentException sevenFailure;
        failSeven: {
          caseSeven: {
            IllegalArgumentException sixFailure;
            failSix: {
              caseSix: {
                IllegalArgumentException fiveFailure;
                failFive: {
                  caseFive: {
                    IllegalArgumentException fourFailure;
                    failFour: {
                      caseFour: {
                        IllegalArgumentException threeFailure;
                        failThree: {
                          caseThree: {
                            IllegalArgumentException twoFailure;
                            failTwo: {
                              caseTwo: {
                                IllegalArgumentException oneFailure;
                                failOne: {
                                  caseOne: {
                                    IllegalArgumentException zeroFailure;
                                    failZero: {
                                      try {
                                        args = new Object[size];
                                        if (flag == null) {
                                          break filled;
                                        }
                                        switch (id) {
                                          case 1:
                                            break caseOne;
                                          case 2:
                                            break caseTwo;
                                          case 3:
                                            break caseThree;
                                          case 4:
                                            break caseFour;
                                          case 5:
                                            break caseFive;
                                          case 6:
                                            break caseSix;
                                          case 7:
                                            break caseSeven;
                                          case 8:
                                            break caseEight;
                                          default:
                                            break;
                                        }
                                      } catch (IllegalArgumentException caught) {
                                        try {
                                          throw c(caught);
                                        } catch (IllegalArgumentException rethrown) {
                                          zeroFailure = rethrown;
                                          break failZero;
                                        }
                                      }
                                      try {
                                        try {
                                          args[0] = a(198439980 - (char) -11619,
                                              -198439980 - -(char) -29021, (int) seed);
                                          if (flag == null) {
                                            break caseOne;
                                          }
                                          break filled;
                                        } catch (IllegalArgumentException caught) {
                                          zeroFailure = caught;
                                        }
                                      } catch (IllegalArgumentException caught) {
                                        oneFailure = caught;
                                        break failOne;
                                      }
                                    }
                                    try {
                                      throw c(zeroFailure);
                                    } catch (IllegalArgumentException caught) {
                                      oneFailure = caught;
                                      break failOne;
                                    }
                                  }
                                  try {
                                    try {
                                      args[0] = a(198439980 - (char) -11616,
                                          -198439980 - -(char) -16300, (int) seed);
                                      if (flag == null) {
                                        break caseTwo;
                                      }
                                      break filled;
                                    } catch (IllegalArgumentException caught) {
                                      oneFailure = caught;
                                    }
                                  } catch (IllegalArgumentException caught) {
                                    twoFailure = caught;
                                    break failTwo;
                                  }
                                }
                                try {
                                  throw c(oneFailure);
                                } catch (IllegalArgumentException caught) {
                                  twoFailure = caught;
                                  break failTwo;
                                }
                              }
                              try {
                                try {
                                  args[0] = a(198439980 - (char) -11617,
                                      -198439980 - -(char) -23992, (int) seed);
                                  if (flag == null) {
                                    break caseThree;
                                  }
                                  break filled;
                                } catch (IllegalArgumentException caught) {
                                  twoFailure = caught;
                                }
                              } catch (IllegalArgumentException caught) {
                                threeFailure = caught;
                                break failThree;
                              }
                            }
                            try {
                              throw c(twoFailure);
                            } catch (IllegalArgumentException caught) {
                              threeFailure = caught;
                              break failThree;
                            }
                          }
                          try {
                            try {
                              args[0] = a(198439980 - (char) -11614,
                                  198439980 - (char) -28821, (int) seed);
                              if (flag == null) {
                                break caseFour;
                              }
                              break filled;
                            } catch (IllegalArgumentException caught) {
                              threeFailure = caught;
                            }
                          } catch (IllegalArgumentException caught) {
                            fourFailure = caught;
                            break failFour;
                          }
                        }
                        try {
                          throw c(threeFailure);
                        } catch (IllegalArgumentException caught) {
                          fourFailure = caught;
                          break failFour;
                        }
                      }
                      try {
                        try {
                          args[0] = a(198439980 - (char) -11615, -198439980 - -(char) -9109,
                              (int) seed);
                          if (flag == null) {
                            break caseFive;
                          }
                          break filled;
                        } catch (IllegalArgumentException caught) {
                          fourFailure = caught;
                        }
                      } catch (IllegalArgumentException caught) {
                        fiveFailure = caught;
                        break failFive;
                      }
                    }
                    try {
                      throw c(fourFailure);
                    } catch (IllegalArgumentException caught) {
                      fiveFailure = caught;
                      break failFive;
                    }
                  }
                  try {
                    try {
                      args[0] = a(198439980 - (char) -11612, 198439980 - (char) -3968, (int) seed);
                      if (flag == null) {
                        break caseSix;
                      }
                      break filled;
                    } catch (IllegalArgumentException caught) {
                      fiveFailure = caught;
                    }
                  } catch (IllegalArgumentException caught) {
                    sixFailure = caught;
                    break failSix;
                  }
                }
                try {
                  throw c(fiveFailure);
                } catch (IllegalArgumentException caught) {
                  sixFailure = caught;
                  break failSix;
                }
              }
              try {
                try {
                  args[0] = a(198439980 - (char) -11613, -198439980 - -32447, (int) seed);
                  if (flag == null) {
                    break caseSeven;
                  }
                  break filled;
                } catch (IllegalArgumentException caught) {
                  sixFailure = caught;
                }
              } catch (IllegalArgumentException caught) {
                sevenFailure = caught;
                break failSeven;
              }
            }
            try {
              throw c(sixFailure);
            } catch (IllegalArgumentException caught) {
              sevenFailure = caught;
              break failSeven;
            }
          }
          try {
            try {
              args[0] = a(198439980 - (char) -11626, 198439980 - (char) -8642, (int) seed);
              if (flag == null) {
                break caseEight;
              }
              break filled;
            } catch (IllegalArgumentException caught) {
              sevenFailure = caught;
            }
          } catch (IllegalArgumentException caught) {
            eightFailure = caught;
            throw c(eightFailure);
          }
        }
        try {
          throw c(sevenFailure);
        } catch (IllegalArgumentException caught) {
          eightFailure = caught;
          throw c(eightFailure);
        }
      }
      try {
        args[0] = a(198439980 - (char) -11627, -198439980 - -(char) -19559, (int) seed);
        break filled;
      } catch (IllegalArgumentException caught) {
        eightFailure = caught;
      }
      throw c(eightFailure);
    }
    second: {
      IllegalArgumentException failure;
      try {
        switch (id) {
          case 8:
            break;
          default:
            args[1] = a(198439980 - (char) -11624, 198439980 - 31088, (int) seed);
            if (flag == null) {
              break;
            }
            break second;
        }
      } catch (IllegalArgumentException caught) {
        try {
          throw c(caught);
        } catch (IllegalArgumentException rethrown) {
          failure = rethrown;
          throw c(failure);
        }
      }
      try {
        args[1] = a(198439980 - (char) -11625, -198439980 - -(char) -18350, (int) seed);
        break second;
      } catch (IllegalArgumentException caught) {
        failure = caught;
      }
      throw c(failure);
    }
    third: {
      IllegalArgumentException failure;
      IllegalArgumentException secondFailure;
      thirdFailed: {
        try {
          switch (id) {
            case 7:
              break;
            case 8:
              break third;
            default:
              args[2] = a(198439980 - (char) -11622, -198439980 - -(char) -31623, (int) seed);
              if (flag == null) {
                break;
              }
              break third;
          }
        } catch (IllegalArgumentException caught) {
          try {
            throw c(caught);
          } catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            break thirdFailed;
          }
        }
        try {
          try {
            args[2] = a(198439980 - (char) -11623, -198439980 - -(char) -8109, (int) seed);
            break third;
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
        } catch (IllegalArgumentException caught) {
          secondFailure = caught;
          throw c(secondFailure);
        }
      }
      try {
        throw c(failure);
      } catch (IllegalArgumentException caught) {
        secondFailure = caught;
      }
      throw c(secondFailure);
    }
    RuntimeException exception;
    built: {
      String message;
      try {
        message = String.format(format, args);
        switch (id) {
          case 8:
            break;
          default:
            exception = new IllegalArgumentException(message);
            break built;
        }
      } catch (IllegalArgumentException caught) {
        throw c(caught);
      }
      exception = new IllegalStateException(message);
    }
    throw exception;
  }

  // Returns the given exception unchanged.
  private static IllegalArgumentException c(IllegalArgumentException e) {
    return e;
  }

  // Decodes an entry of the string table and caches it.
  private static String a(int id, int salt, int seed) {
    int index = (id ^ seed ^ 0x55c3) & 0xffff;
    if (b[index] == null) {
      char[] chars = a[index].toCharArray();
      int base;
      switch (chars[0] & 0xff) {
        case 0: base = 138; break;
        case 1: base = 14; break;
        case 2: base = 24; break;
        case 3: base = 139; break;
        case 4: base = 78; break;
        case 5: base = 177; break;
        case 6: base = 141; break;
        case 7: base = 44; break;
        case 8: base = 8; break;
        case 9: base = 133; break;
        case 10: base = 76; break;
        case 11: base = 36; break;
        case 12: base = 186; break;
        case 13: base = 120; break;
        case 14: base = 88; break;
        case 15: base = 250; break;
        case 16: base = 57; break;
        case 17: base = 198; break;
        case 18: base = 94; break;
        case 19: base = 124; break;
        case 20: base = 193; break;
        case 21: base = 166; break;
        case 22: base = 144; break;
        case 23: base = 83; break;
        case 24: base = 183; break;
        case 25: base = 10; break;
        case 26: base = 217; break;
        case 27: base = 9; break;
        case 28: base = 97; break;
        case 29: base = 123; break;
        case 30: base = 171; break;
        case 31: base = 127; break;
        case 32: base = 153; break;
        case 33: base = 53; break;
        case 34: base = 185; break;
        case 35: base = 63; break;
        case 36: base = 207; break;
        case 37: base = 182; break;
        case 38: base = 102; break;
        case 39: base = 194; break;
        case 40: base = 213; break;
        case 41: base = 238; break;
        case 42: base = 26; break;
        case 43: base = 220; break;
        case 44: base = 81; break;
        case 45: base = 241; break;
        case 46: base = 155; break;
        case 47: base = 27; break;
        case 48: base = 236; break;
        case 49: base = 179; break;
        case 50: base = 71; break;
        case 51: base = 150; break;
        case 52: base = 210; break;
        case 53: base = 233; break;
        case 54: base = 148; break;
        case 55: base = 159; break;
        case 56: base = 248; break;
        case 57: base = 52; break;
        case 58: base = 80; break;
        case 59: base = 176; break;
        case 60: base = 255; break;
        case 61: base = 246; break;
        case 62: base = 132; break;
        case 63: base = 5; break;
        case 64: base = 218; break;
        case 65: base = 7; break;
        case 66: base = 121; break;
        case 67: base = 206; break;
        case 68: base = 169; break;
        case 69: base = 101; break;
        case 70: base = 247; break;
        case 71: base = 96; break;
        case 72: base = 168; break;
        case 73: base = 95; break;
        case 74: base = 67; break;
        case 75: base = 85; break;
        case 76: base = 137; break;
        case 77: base = 6; break;
        case 78: base = 164; break;
        case 79: base = 58; break;
        case 80: base = 51; break;
        case 81: base = 21; break;
        case 82: base = 142; break;
        case 83: base = 20; break;
        case 84: base = 98; break;
        case 85: base = 15; break;
        case 86: base = 23; break;
        case 87: base = 2; break;
        case 88: base = 93; break;
        case 89: base = 87; break;
        case 90: base = 227; break;
        case 91: base = 252; break;
        case 92: base = 119; break;
        case 93: base = 253; break;
        case 94: base = 239; break;
        case 95: base = 104; break;
        case 96: base = 212; break;
        case 97: base = 37; break;
        case 98: base = 22; break;
        case 99: base = 196; break;
        case 100: base = 192; break;
        case 101: base = 215; break;
        case 102: base = 181; break;
        case 103: base = 222; break;
        case 104: base = 49; break;
        case 105: base = 209; break;
        case 106: base = 190; break;
        case 107: base = 84; break;
        case 108: base = 90; break;
        case 109: base = 33; break;
        case 110: base = 61; break;
        case 111: base = 68; break;
        case 112: base = 73; break;
        case 113: base = 245; break;
        case 114: base = 38; break;
        case 115: base = 92; break;
        case 116: base = 232; break;
        case 117: base = 35; break;
        case 118: base = 204; break;
        case 119: base = 130; break;
        case 120: base = 151; break;
        case 121: base = 0; break;
        case 122: base = 161; break;
        case 123: base = 66; break;
        case 124: base = 89; break;
        case 125: base = 143; break;
        case 126: base = 174; break;
        case 127: base = 129; break;
        case 128: base = 4; break;
        case 129: base = 82; break;
        case 130: base = 46; break;
        case 131: base = 140; break;
        case 132: base = 126; break;
        case 133: base = 188; break;
        case 134: base = 184; break;
        case 135: base = 157; break;
        case 136: base = 216; break;
        case 137: base = 170; break;
        case 138: base = 59; break;
        case 139: base = 197; break;
        case 140: base = 72; break;
        case 141: base = 45; break;
        case 142: base = 75; break;
        case 143: base = 118; break;
        case 144: base = 135; break;
        case 145: base = 100; break;
        case 146: base = 31; break;
        case 147: base = 62; break;
        case 148: base = 79; break;
        case 149: base = 131; break;
        case 150: base = 154; break;
        case 151: base = 224; break;
        case 152: base = 202; break;
        case 153: base = 39; break;
        case 154: base = 145; break;
        case 155: base = 240; break;
        case 156: base = 103; break;
        case 157: base = 3; break;
        case 158: base = 16; break;
        case 159: base = 152; break;
        case 160: base = 226; break;
        case 161: base = 203; break;
        case 162: base = 12; break;
        case 163: base = 29; break;
        case 164: base = 77; break;
        case 165: base = 172; break;
        case 166: base = 108; break;
        case 167: base = 43; break;
        case 168: base = 91; break;
        case 169: base = 112; break;
        case 170: base = 200; break;
        case 171: base = 69; break;
        case 172: base = 249; break;
        case 173: base = 114; break;
        case 174: base = 156; break;
        case 175: base = 28; break;
        case 176: base = 149; break;
        case 177: base = 32; break;
        case 178: base = 146; break;
        case 179: base = 64; break;
        case 180: base = 47; break;
        case 181: base = 165; break;
        case 182: base = 147; break;
        case 183: base = 1; break;
        case 184: base = 167; break;
        case 185: base = 105; break;
        case 186: base = 158; break;
        case 187: base = 128; break;
        case 188: base = 18; break;
        case 189: base = 122; break;
        case 190: base = 125; break;
        case 191: base = 231; break;
        case 192: base = 189; break;
        case 193: base = 223; break;
        case 194: base = 237; break;
        case 195: base = 109; break;
        case 196: base = 178; break;
        case 197: base = 199; break;
        case 198: base = 19; break;
        case 199: base = 225; break;
        case 200: base = 54; break;
        case 201: base = 242; break;
        case 202: base = 115; break;
        case 203: base = 211; break;
        case 204: base = 243; break;
        case 205: base = 50; break;
        case 206: base = 163; break;
        case 207: base = 34; break;
        case 208: base = 25; break;
        case 209: base = 229; break;
        case 210: base = 42; break;
        case 211: base = 48; break;
        case 212: base = 65; break;
        case 213: base = 221; break;
        case 214: base = 41; break;
        case 215: base = 244; break;
        case 216: base = 74; break;
        case 217: base = 13; break;
        case 218: base = 56; break;
        case 219: base = 117; break;
        case 220: base = 254; break;
        case 221: base = 173; break;
        case 222: base = 107; break;
        case 223: base = 134; break;
        case 224: base = 162; break;
        case 225: base = 228; break;
        case 226: base = 110; break;
        case 227: base = 60; break;
        case 228: base = 175; break;
        case 229: base = 86; break;
        case 230: base = 191; break;
        case 231: base = 116; break;
        case 232: base = 17; break;
        case 233: base = 219; break;
        case 234: base = 70; break;
        case 235: base = 251; break;
        case 236: base = 55; break;
        case 237: base = 235; break;
        case 238: base = 30; break;
        case 239: base = 195; break;
        case 240: base = 111; break;
        case 241: base = 160; break;
        case 242: base = 99; break;
        case 243: base = 205; break;
        case 244: base = 136; break;
        case 245: base = 230; break;
        case 246: base = 208; break;
        case 247: base = 214; break;
        case 248: base = 187; break;
        case 249: base = 40; break;
        case 250: base = 180; break;
        case 251: base = 106; break;
        case 252: base = 113; break;
        case 253: base = 11; break;
        case 254: base = 234; break;
        default: base = 201; break;
      }
      int offset = base;
      int mixed;
      int evenKey = ((mixed = salt ^ seed) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      b[index] = new String(chars).intern();
    }
    return b[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
