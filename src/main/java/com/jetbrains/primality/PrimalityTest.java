/*
 * Produces a ProbablePrime verdict for a BigInteger by running up to certainty randomized rounds.
 * Each arithmetic step is a reflective call whose Method comes from d.d, given an id and a key.
 * The static initializer must finish first: it fills encodedStrings and sets one, two and three,
 * and decode later turns a table entry into cached message text for argument errors.
 * findProbablePrime validates its arguments and returns early in two cases decided by reflected
 * measures of initial. It then draws a witness per round from rnd and steps it through repeated
 * calls, returning as soon as a round settles the outcome, and unwraps reflective failures so
 * callers see the invoked method's own exception.
 */
package com.jetbrains.primality;

import com.intellij.ide.F.S;
import com.jetbrains.codeWithMe.model.d;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Has only static members, and being abstract it cannot itself be instantiated, so all use goes
 * through the static methods after the initializer has run.
 */
public abstract class PrimalityTest {
  /**
   * one, two and three are each set once in the static initializer, from reflective static calls
   * given 1L, 2L and 3L respectively.
   */
  private static final BigInteger one;
  private static final BigInteger two;
  private static final BigInteger three;
  /**
   * Holds the raw entries built by the static initializer; decode works on a copy of an entry's
   * characters, so this array is never written after publication.
   */
  private static final String[] encodedStrings;
  /**
   * Cache with the same indexes as encodedStrings: a slot stays null until decode first resolves
   * that index, and then holds the interned text for good.
   */
  private static final String[] decodedStrings;

  // Unpacks the string table and resolves the constants through the reflective lookups.
  static {
    // Everything runs in one try so any Throwable, checked ones included, can leave through
    // rethrow, since a static initializer cannot declare checked exceptions.
    try {
      // Passed with the lookup id to each of the three method lookups that build one, two and
      // three.
      long key = 62534167807791L;
      // Receives decoded entries in order, and count is the next free slot, so at most four
      // entries fit before an index error.
      String[] strings = new String[4];
      int count = 0;
      // Source text for the first stage: after the first entry, each entry is a length character
      // followed by that many encoded characters.
      String packed = "";
      int packedLength = ""
          .length();
      // Length of the first entry only; every later length is read from the packed text at the
      // position just past the previous entry.
      char chunkLength = '\t';
      // Starts at -1 because each chunk read first increments position to step over its length
      // character, so the first chunk starts at 0.
      int position = -1;
      decoding: while (true) {
        // XOR seed for first-stage entries; it is reset here on every pass of the outer loop,
        // while second-stage entries use 57.
        int seed = 109;
        position++;
        String chunk = packed.substring(position, position + chunkLength);
        // -1 marks the first stage; the switch treats 0 as the second and final stage, after which
        // the table is published.
        int stage = -1;
        while (true) {
          int currentStage = stage;
          int stageCopy = stage;
          char[] chars = chunk.toCharArray();
          int charCount = chars.length;
          int index = 0;
          int limit = charCount;
          char[] buffer = chars;
          int mask = seed;
          int pending;
          // pending picks between the completion check (1) and decoding the character at index
          // (0), so a chunk of one or no characters starts in the decode branch.
          if (charCount <= 1) {
            pending = 0;
          } else {
            pending = 1;
          }
          while (true) {
            if (pending != 0) {
              int limitCopy = limit;
              char[] bufferCopy = buffer;
              int maskCopy = mask;
              limit = limitCopy;
              // Once index reaches the chunk length every character has been XORed exactly once
              // and the buffer is the finished entry.
              if (limitCopy <= index) {
                // Interned so that equal entries, here and from decode, share one String instance.
                String decoded = new String(buffer).intern();
                int limitAlias = limit;
                // Both stages store the entry the same way; they differ only in what happens when
                // their source text runs out.
                switch (currentStage) {
                  case 0:
                    {
                      strings[count++] = decoded;
                      // Steps past the entry; if text remains, the character there is the next
                      // entry's length, and the shared setup below reads that chunk.
                      if ((position += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(position);
                        break;
                      }
                      // Second stage exhausted: the tables are published here, and only after this
                      // point do decode's array reads see non-null tables.
                      encodedStrings = strings;
                      decodedStrings = new String[4];
                      // one, two and three are each built by fetching a Method with the same id
                      // and key and invoking it statically with a single long argument.
                      Object[] oneArgs = d.a(1L);
                      Method oneMethod = d.d(-4308751434009837935L, key);
                      BigInteger oneValue;
                      try {
                        oneValue = (BigInteger) oneMethod.invoke(null, oneArgs);
                      } catch (InvocationTargetException e) {
                        // Unwraps reflection's wrapper so the initializer fails with the invoked
                        // method's own exception instead of InvocationTargetException.
                        throw e.getTargetException();
                      }
                      one = oneValue;
                      Object[] twoArgs = d.a(2L);
                      Method twoMethod = d.d(-4308751434009837935L, key);
                      BigInteger twoValue;
                      try {
                        twoValue = (BigInteger) twoMethod.invoke(null, twoArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      two = twoValue;
                      Object[] threeArgs = d.a(3L);
                      Method threeMethod = d.d(-4308751434009837935L, key);
                      BigInteger threeValue;
                      try {
                        threeValue = (BigInteger) threeMethod.invoke(null, threeArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      three = threeValue;
                      // Leaves the labelled outer loop; apart from an exception this is the only
                      // way out of the decoding loop.
                      break decoding;
                    }
                  // First stage: after storing, either go round the outer loop for the next chunk
                  // under seed 109, or switch to the second source.
                  default:
                    strings[count++] = decoded;
                    if ((position += chunkLength) < packedLength) {
                      chunkLength = packed.charAt(position);
                      continue decoding;
                    }
                    // Switching sources: position returns to -1 and the second source's first
                    // entry length, 24, is given directly rather than read from the text.
                    packed = "";
                    packedLength = ""
                        .length();
                    chunkLength = '\u0018';
                    position = -1;
                    break;
                }
                // Second-stage setup shared by the switch and by each later second-stage entry:
                // seed 57, skip the length character, cut the chunk, mark stage 0.
                seed = 57;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                stage = 0;
                // Restarts decoding of the new chunk from the stage loop, so the outer loop's
                // reset of seed to 109 is bypassed for second-stage entries.
                break;
              }
              // Not finished yet, so the next pass decodes the character at index.
              pending = 0;
              continue;
            }
            int xorSeed = mask;
            char[] target = buffer;
            int offset = index;
            while (true) {
              char[] output = target;
              int slot = offset;
              int salt = xorSeed;
              char original = target[offset];
              int step;
              // The per-character step cycles through seven constants chosen by index % 7, so
              // characters 0, 7 and 14 share one step.
              switch (index % 7) {
                case 0:
                  step = 29;
                  break;
                case 1:
                  step = 117;
                  break;
                case 2:
                  step = 31;
                  break;
                case 3:
                  step = 43;
                  break;
                case 4:
                  step = 85;
                  break;
                case 5:
                  step = 19;
                  break;
                default:
                  step = 69;
                  break;
              }
              // Each character is XORed with seed XOR step; with seed 109 at index 2 (step 31)
              // that is 109 ^ 31 = 114.
              output[slot] = (char) (original ^ (salt ^ step));
              index++;
              // With a non-zero seed, as 109 and 57 are, control returns to the completion check
              // after every single character.
              if (mask != 0) {
                pending = 1;
                break;
              }
              xorSeed = mask;
              target = buffer;
              offset = mask;
            }
          }
        }
      }
    } catch (Throwable thrown) {
      // rethrow throws the original Throwable unchanged; a non-Error escaping a static initializer
      // reaches the caller as ExceptionInInitializerError.
      throw rethrow(thrown);
    }
  }

  public static ProbablePrime findProbablePrime(BigInteger initial, SecureRandom rnd, int certainty,
                                                long obfuscationKey) throws Throwable {
    // Two derived keys: the first goes to the argument-check call, the second to each witness
    // draw, while the plain key is used for every lookup.
    long obfuscationKey1 = obfuscationKey ^ 0x1c8df3a028aeL;
    long obfuscationKey2 = obfuscationKey ^ 0x40421b0d9a38L;
    // controlFlags steers branches throughout; where it is non-null, many checks are skipped or
    // redirected to other exits.
    int[] controlFlags = ProbablePrime.flags();
    try {
      // The arguments follow checkArgument's parameter order: a long key, the value under test,
      // and a decoded name string.
      Object[] args = d.a(obfuscationKey1, initial, decode(1201256550 + 1876, 1201256550 - 7165, (int) obfuscationKey));
      Method method = d.d(5284470579407629752L, obfuscationKey);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // rnd is checked only after the reflective check of initial, so a bad initial is reported
      // before a missing rnd.
      if (rnd == null) {
        throw new IllegalArgumentException(decode(1201256550 + 1877, -1201256550 - 1501, (int) obfuscationKey));
      }
    } catch (IllegalArgumentException e) {
      throw identity(e);
    }
    Object current;
    checked: {
      int checkedValue;
      evaluated: {
        int threshold;
        compared: {
          valid: {
            IllegalArgumentException failure;
            try {
              // On this path certainty must be at least 1; a smaller value throws an
              // IllegalArgumentException with a decoded message.
              checkedValue = certainty;
              threshold = 1;
              // With a non-positive key or non-null controlFlags the range check is skipped and
              // certainty itself goes to the equality test below, so a certainty of exactly 1
              // takes the early return.
              if (obfuscationKey <= 0L || controlFlags != null) {
                break compared;
              }
              if (checkedValue >= threshold) {
                break valid;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw identity(caught);
              } catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw identity(failure);
              }
            }
            try {
              throw new IllegalArgumentException(decode(1201256550 + 1874, 1201256550 + 9937, (int) obfuscationKey));
            } catch (IllegalArgumentException caught) {
              failure = caught;
            }
            throw identity(failure);
          }
          try {
            // An int measure of initial, from a no-argument reflective call, replaces certainty as
            // the value tested next.
            Object[] args = d.d();
            Method method = d.d(5692927527085128526L, obfuscationKey);
            try {
              checkedValue = (Integer) method.invoke(initial, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (controlFlags != null) {
              break evaluated;
            }
            // On the main path the measure is compared with 2.
            threshold = 2;
          } catch (IllegalArgumentException e) {
            throw identity(e);
          }
        }
        try {
          // Equality returns the same no-argument static result used when all rounds pass; for
          // example, a measure of 2 ends the method here with no witness drawn.
          if (checkedValue == threshold) {
            Object[] args = d.d();
            Method method = d.d(5284511777725680480L, obfuscationKey);
            try {
              return (ProbablePrime) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw identity(e);
        }
        try {
          // Otherwise a boolean reflective test of initial with argument 0 is stored as 1 or 0 and
          // decides the second early case.
          current = initial;
          InvocationTargetException e;
          if (obfuscationKey >= 0L) {
            if (controlFlags != null) {
              break checked;
            }
            Object[] args = d.a(0);
            Method method = d.d(5696690501446698406L, obfuscationKey);
            Object receiver = current;
            try {
              current = method.invoke(receiver, args);
            } catch (InvocationTargetException caught) {
              e = caught;
              throw e.getTargetException();
            }
          }
          try {
            if (false) {
              throw (InvocationTargetException) null;
            }
            checkedValue = ((Boolean) current).booleanValue() ? 1 : 0;
            break evaluated;
          } catch (InvocationTargetException caught) {
            e = caught;
          }
          throw e.getTargetException();
        } catch (IllegalArgumentException e) {
          throw identity(e);
        }
      }
      try {
        if (checkedValue == 0) {
          // Below, B means the value read through d.c for id 5284594841582475692 and A the one for
          // id 5271758838621401882, both read afresh at each use. A false test returns the static
          // call id 5284673877719944684 applied to B.
          Object[] args = d.a(d.c(5284594841582475692L, obfuscationKey).get(null));
          Method method = d.d(5284673877719944684L, obfuscationKey);
          try {
            return (ProbablePrime) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw identity(e);
      }
      current = initial;
    }
    // target keeps initial for all rounds and is the last argument of every three-argument call
    // and the sole argument of the one-argument call below.
    Object target = current;
    // first and second come from the same method applied to initial, once with A and once with B.
    Object[] firstArgs = d.a(d.c(5271758838621401882L, obfuscationKey).get(null));
    Method firstMethod = d.d(5253487611256332583L, obfuscationKey);
    BigInteger firstResult;
    try {
      firstResult = (BigInteger) firstMethod.invoke(initial, firstArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    BigInteger first = firstResult;
    Object[] secondArgs = d.a(d.c(5284594841582475692L, obfuscationKey).get(null));
    Method secondMethod = d.d(5253487611256332583L, obfuscationKey);
    BigInteger secondResult;
    try {
      secondResult = (BigInteger) secondMethod.invoke(initial, secondArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    BigInteger second = secondResult;
    Object[] countArgs = d.d();
    // count is an int measure of first; it bounds how many times a round steps its value.
    Method countMethod = d.d(5271869244642051414L, obfuscationKey);
    int countResult;
    try {
      countResult = (Integer) countMethod.invoke(first, countArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    int count = countResult;
    // reduced applies another method to first with count; it is the exponent-like middle argument
    // when a witness is first combined with target.
    Object[] reduceArgs = d.a(count);
    Method reduceMethod = d.d(5692838682041624575L, obfuscationKey);
    BigInteger reduced;
    int attempt;
    try {
      reduced = (BigInteger) reduceMethod.invoke(first, reduceArgs);
      attempt = 0;
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    InvocationTargetException invocationFailure;
    // One pass per round: attempt counts rounds that passed, and rounds that decide the result
    // return from inside the loop.
    attempts: while (true) {
      Object drawn = null;
      int finished;
      if (attempt < certainty) {
        // Each witness comes from a static call given B, second, rnd and the second derived key;
        // if that call fails, the loop ends and its exception is rethrown after it.
        Object[] args = d.a(d.c(5284594841582475692L, obfuscationKey).get(null), second, rnd, obfuscationKey2);
        Method method = d.d(5253580206781104963L, obfuscationKey);
        try {
          drawn = method.invoke(null, args);
        } catch (InvocationTargetException caught) {
          invocationFailure = caught;
          break;
        }
        finished = 0;
      } else {
        finished = 1;
      }
      while (true) {
        if (finished != 0) {
          // All rounds passed: the no-argument static result, the same as for a measure of 2,
          // becomes the answer.
          Object[] args = d.d();
          Method method = d.d(5284511777725680480L, obfuscationKey);
          try {
            drawn = (ProbablePrime) method.invoke(null, args);
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
          // With a non-negative key this is the normal exit; reaching it needs certainty passed
          // rounds, for example 20 for a certainty of 20.
          if (obfuscationKey >= 0L) {
            return (ProbablePrime) drawn;
          }
          finished = 0;
          continue;
        }
        BigInteger drawnValue;
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          drawnValue = (BigInteger) drawn;
        } catch (InvocationTargetException caught) {
          invocationFailure = caught;
          break;
        }
        BigInteger witness = drawnValue;
        Object[] powerArgs = d.a(target);
        // power is the witness combined with target by the one-argument call id
        // 5271947768787936058.
        Method powerMethod = d.d(5271947768787936058L, obfuscationKey);
        BigInteger power;
        try {
          power = (BigInteger) powerMethod.invoke(witness, powerArgs);
        } catch (InvocationTargetException caught) {
          throw caught.getTargetException();
        }
        BigInteger result;
        reduce: {
          BigInteger operand;
          combine: {
            compare: {
              IllegalArgumentException failure;
              try {
                result = power;
                if (obfuscationKey < 0L) {
                  break reduce;
                }
                operand = (BigInteger) d.c(5271758838621401882L, obfuscationKey).get(null);
                if (controlFlags != null) {
                  break combine;
                }
                Object[] args = d.a(operand);
                Method method = d.d(5696574497093852824L, obfuscationKey);
                BigInteger receiver = result;
                int comparison;
                try {
                  // power is compared with A: above A returns the static call id
                  // 5284673877719944684 applied to power, ending everything early; otherwise the
                  // round goes on.
                  comparison = (Integer) method.invoke(receiver, args);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
                if (comparison <= 0) {
                  break compare;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw identity(caught);
                } catch (IllegalArgumentException rethrown) {
                  failure = rethrown;
                  throw identity(failure);
                }
              }
              try {
                Object[] args = d.a(power);
                Method method = d.d(5284673877719944684L, obfuscationKey);
                try {
                  return (ProbablePrime) method.invoke(null, args);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
              } catch (IllegalArgumentException caught) {
                failure = caught;
              }
              throw identity(failure);
            }
            // At most A: the round's starting value is built from the witness with reduced as the
            // middle argument.
            result = witness;
            operand = reduced;
          }
          // The three-argument call id 5693099228660078726; on the main path it applies the
          // witness to reduced and target, and with controlFlags set it applies power to A and
          // target instead.
          Object[] args = d.a(operand, target);
          Method method = d.d(5693099228660078726L, obfuscationKey);
          BigInteger receiver = result;
          try {
            result = (BigInteger) method.invoke(receiver, args);
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
        }
        // value is the round's running value; each later step replaces it with the same
        // three-argument call using B and target.
        BigInteger value = result;
        int[] flagsCopy;
        proceed: {
          skip: {
            nextAttempt: {
              IllegalArgumentException firstFailure;
              IllegalArgumentException secondFailure;
              failed: {
                try {
                  flagsCopy = controlFlags;
                  if (obfuscationKey < 0L) {
                    break proceed;
                  }
                  if (flagsCopy != null) {
                    break skip;
                  }
                  BigInteger receiver = value;
                  Object[] args = d.a(d.c(5271758838621401882L, obfuscationKey).get(null));
                  Method method = d.d(5696964974946650899L, obfuscationKey);
                  boolean isEqual;
                  try {
                    // A starting value equal to A counts as a passed round: attempt is incremented
                    // and the next witness is drawn.
                    isEqual = (Boolean) method.invoke(receiver, args);
                  } catch (InvocationTargetException caught) {
                    throw caught.getTargetException();
                  }
                  if (isEqual) {
                    break nextAttempt;
                  }
                } catch (IllegalArgumentException caught) {
                  try {
                    throw identity(caught);
                  } catch (IllegalArgumentException rethrown) {
                    firstFailure = rethrown;
                    break failed;
                  }
                }
                int equalFlag;
                flagged: {
                  try {
                    try {
                      BigInteger receiver = value;
                      Object[] args = d.a(first);
                      Method method = d.d(5696964974946650899L, obfuscationKey);
                      try {
                        // A starting value equal to first also passes the round at once.
                        equalFlag = ((Boolean) method.invoke(receiver, args)).booleanValue()
                            ? 1 : 0;
                      } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                      }
                      if (controlFlags != null) {
                        break flagged;
                      }
                    } catch (IllegalArgumentException caught) {
                      firstFailure = caught;
                      break failed;
                    }
                    if (equalFlag != 0 && obfuscationKey >= 0L) {
                      break nextAttempt;
                    }
                  } catch (IllegalArgumentException caught) {
                    secondFailure = caught;
                    throw identity(secondFailure);
                  }
                  equalFlag = 0;
                }
                // settled records whether a later step matched first; previous holds the latest
                // value that matched neither first nor A.
                int settled = equalFlag;
                BigInteger previous = value;
                int step = 1;
                while (true) {
                  int done;
                  // value advances at most count - 1 times: with count 3, steps 1 and 2 advance it
                  // and step 3 stops the loop.
                  if (step < count) {
                    BigInteger receiver = value;
                    Object[] args = d.a(d.c(5284594841582475692L, obfuscationKey).get(null), target);
                    Method method = d.d(5693099228660078726L, obfuscationKey);
                    try {
                      value = (BigInteger) method.invoke(receiver, args);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                    done = 0;
                  } else {
                    done = 1;
                  }
                  while (true) {
                    IllegalArgumentException deferred;
                    IllegalArgumentException wrapped;
                    broken: {
                      int flag;
                      int[] flagsSnapshot;
                      early: {
                        skipped: {
                          if (done == 0) {
                            advance: {
                              BigInteger next;
                              keep: {
                                tested: {
                                  IllegalArgumentException failure;
                                  try {
                                    BigInteger receiver = value;
                                    Object[] args = d.a(first);
                                    Method method = d.d(5696964974946650899L, obfuscationKey);
                                    try {
                                      // flag tells whether the newly stepped value equals first.
                                      flag = ((Boolean) method.invoke(receiver,
                                          args)).booleanValue() ? 1 : 0;
                                    } catch (InvocationTargetException caught) {
                                      throw caught.getTargetException();
                                    }
                                    flagsSnapshot = controlFlags;
                                    if (obfuscationKey <= 0L) {
                                      break early;
                                    }
                                    if (flagsSnapshot != null) {
                                      break skipped;
                                    }
                                    if (controlFlags != null) {
                                      break tested;
                                    }
                                  } catch (IllegalArgumentException caught) {
                                    try {
                                      throw identity(caught);
                                    } catch (IllegalArgumentException rethrown) {
                                      failure = rethrown;
                                      throw identity(failure);
                                    }
                                  }
                                  marked: {
                                    try {
                                      if (flag == 0) {
                                        break marked;
                                      }
                                    } catch (IllegalArgumentException caught) {
                                      failure = caught;
                                      throw identity(failure);
                                    }
                                    // A match with first sets settled and stops stepping, which
                                    // later sends the round to the next attempt as passed.
                                    int mark = 1;
                                    if (obfuscationKey >= 0L) {
                                      settled = mark;
                                      try {
                                        if (controlFlags == null) {
                                          done = 1;
                                          continue;
                                        }
                                        mark = S.E() ? 1 : 0;
                                      } catch (IllegalArgumentException caught) {
                                        try {
                                          throw identity(caught);
                                        } catch (IllegalArgumentException rethrown) {
                                          throw identity(rethrown);
                                        }
                                      }
                                    }
                                    S.Y(mark != 0);
                                  }
                                  try {
                                    if (obfuscationKey > 0L) {
                                      next = value;
                                      if (controlFlags == null) {
                                        Object[] args = d.a(d.c(5271758838621401882L, obfuscationKey)
                                            .get(null));
                                        Method method = d.d(5696964974946650899L, obfuscationKey);
                                        BigInteger receiver = next;
                                        try {
                                          // Otherwise a match with A stops stepping with settled
                                          // still 0, so the round moves to the final computation
                                          // with previous still holding the value before.
                                          flag = ((Boolean) method.invoke(receiver,
                                              args)).booleanValue() ? 1 : 0;
                                          break tested;
                                        } catch (InvocationTargetException caught) {
                                          throw caught.getTargetException();
                                        }
                                      }
                                      break keep;
                                    }
                                    break advance;
                                  } catch (IllegalArgumentException caught) {
                                    throw identity(caught);
                                  }
                                }
                                if (flag != 0) {
                                  done = 1;
                                  continue;
                                }
                                next = value;
                              }
                              // previous follows value only when neither match occurred, and step
                              // counts the advance just made.
                              previous = next;
                              step++;
                            }
                            if (controlFlags != null) {
                              done = 1;
                              continue;
                            }
                            // Leaves the inner loop so the stepping loop decides again from step
                            // and count whether to advance or stop.
                            break;
                          }
                          // Stepping has stopped: flag takes settled, so 1 means a step matched
                          // first and 0 means it ended without that.
                          if (obfuscationKey <= 0L) {
                            done = 0;
                            continue;
                          }
                          flag = settled;
                        }
                        try {
                          flagsSnapshot = controlFlags;
                        } catch (IllegalArgumentException caught) {
                          deferred = caught;
                          break broken;
                        }
                      }
                      IllegalArgumentException failure;
                      flagsChecked: {
                        recheck: {
                          try {
                            if (obfuscationKey < 0L) {
                              break flagsChecked;
                            }
                            if (flagsSnapshot != null) {
                              break recheck;
                            }
                            // settled set means the round passed, so control jumps to the attempt
                            // increment.
                            if (flag != 0) {
                              break nextAttempt;
                            }
                          } catch (IllegalArgumentException caught) {
                            deferred = caught;
                            break broken;
                          }
                          try {
                            // Otherwise flag records whether the current value equals A.
                            BigInteger receiver = value;
                            Object[] args = d.a(d.c(5271758838621401882L, obfuscationKey).get(null));
                            Method method = d.d(5696964974946650899L, obfuscationKey);
                            try {
                              flag = ((Boolean) method.invoke(receiver, args))
                                  .booleanValue() ? 1 : 0;
                            } catch (InvocationTargetException caught) {
                              throw caught.getTargetException();
                            }
                          } catch (IllegalArgumentException caught) {
                            wrapped = caught;
                            throw identity(wrapped);
                          }
                        }
                        try {
                          flagsSnapshot = controlFlags;
                        } catch (IllegalArgumentException caught) {
                          failure = caught;
                          throw identity(failure);
                        }
                      }
                      Object outcome;
                      InvocationTargetException outcomeFailure;
                      resolved: {
                        wrap: {
                          finish: {
                            square: {
                              try {
                                if (flagsSnapshot != null) {
                                  break finish;
                                }
                                // If it does, previous already holds the value before it; if not,
                                // one more step with B is tried and previous moves to that result
                                // unless it equals A.
                                if (flag != 0) {
                                  break square;
                                }
                              } catch (IllegalArgumentException caught) {
                                failure = caught;
                                throw identity(failure);
                              }
                              previous = value;
                              BigInteger receiver = value;
                              Object[] args = d.a(d.c(5284594841582475692L, obfuscationKey).get(null),
                                  target);
                              Method method = d.d(5693099228660078726L, obfuscationKey);
                              BigInteger squared;
                              try {
                                squared = (BigInteger) method.invoke(receiver, args);
                              } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                              }
                              try {
                                Object[] checkArgs = d.a(d.c(5271758838621401882L, obfuscationKey)
                                    .get(null));
                                Method checkMethod = d.d(5696964974946650899L, obfuscationKey);
                                try {
                                  flag = ((Boolean) checkMethod.invoke(squared,
                                      checkArgs)).booleanValue() ? 1 : 0;
                                } catch (InvocationTargetException caught) {
                                  throw caught.getTargetException();
                                }
                                if (controlFlags != null) {
                                  break finish;
                                }
                                if (flag == 0) {
                                  previous = squared;
                                }
                              } catch (IllegalArgumentException caught) {
                                throw identity(caught);
                              }
                            }
                            // The round's final value: previous is combined with A by the same
                            // method that produced first from initial, then passed to the
                            // one-argument call with target.
                            BigInteger receiver = previous;
                            Object[] args = d.a(d.c(5271758838621401882L, obfuscationKey).get(null));
                            Method method = d.d(5253487611256332583L, obfuscationKey);
                            Object difference;
                            try {
                              difference = method.invoke(receiver, args);
                            } catch (InvocationTargetException caught) {
                              throw caught.getTargetException();
                            }
                            Object[] combineArgs = d.a(target);
                            Method combineMethod = d.d(5271947768787936058L, obfuscationKey);
                            try {
                              power = (BigInteger) combineMethod.invoke(difference, combineArgs);
                            } catch (InvocationTargetException caught) {
                              throw caught.getTargetException();
                            }
                            try {
                              outcome = power;
                              if (obfuscationKey < 0L) {
                                break resolved;
                              }
                              if (controlFlags != null) {
                                break wrap;
                              }
                              Object[] compareArgs = d.a(d.c(5271758838621401882L, obfuscationKey).get(null));
                              Method compareMethod = d.d(5696574497093852824L, obfuscationKey);
                              Object compared = outcome;
                              try {
                                // That value is compared with A: at most A returns the no-argument
                                // static call id 5271982400181033242, and above it the static call
                                // id 5284673877719944684 is applied to the value, as in the early
                                // exit.
                                flag = (Integer) compareMethod.invoke(compared, compareArgs);
                              } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                              }
                            } catch (IllegalArgumentException caught) {
                              throw identity(caught);
                            }
                          }
                          if (flag <= 0) {
                            Object[] args = d.d();
                            Method method = d.d(5271982400181033242L, obfuscationKey);
                            try {
                              return (ProbablePrime) method.invoke(null, args);
                            } catch (InvocationTargetException caught) {
                              throw caught.getTargetException();
                            }
                          }
                          outcome = power;
                        }
                        Object[] args = d.a(outcome);
                        Method method = d.d(5284673877719944684L, obfuscationKey);
                        try {
                          outcome = method.invoke(null, args);
                        } catch (InvocationTargetException caught) {
                          outcomeFailure = caught;
                          throw outcomeFailure.getTargetException();
                        }
                      }
                      try {
                        if (false) {
                          throw (InvocationTargetException) null;
                        }
                        return (ProbablePrime) outcome;
                      } catch (InvocationTargetException caught) {
                        outcomeFailure = caught;
                      }
                      throw outcomeFailure.getTargetException();
                    }
                    try {
                      throw identity(deferred);
                    } catch (IllegalArgumentException caught) {
                      wrapped = caught;
                    }
                    throw identity(wrapped);
                  }
                }
              }
              try {
                throw identity(firstFailure);
              } catch (IllegalArgumentException caught) {
                secondFailure = caught;
              }
              throw identity(secondFailure);
            }
            // The only place attempt grows, so only passed rounds count toward certainty.
            attempt++;
          }
          flagsCopy = controlFlags;
        }
        // With controlFlags null the next witness is drawn; otherwise the loop goes to the
        // all-rounds-passed branch.
        if (flagsCopy == null) {
          continue attempts;
        }
        finished = 1;
      }
      break;
    }
    // Reached after a witness draw fails; it rethrows that draw's own exception rather than the
    // reflective wrapper.
    throw invocationFailure.getTargetException();
  }

  /**
   * Throws an IllegalArgumentException, with name followed by a decoded suffix as its message,
   * when value fails its checks, and otherwise returns normally. With controlFlags null and a
   * positive key it fails for a null value, a first measure below 1 or a second measure below 2.
   */
  private static void checkArgument(long obfuscationKey, BigInteger value, String name) throws Throwable {
    int[] controlFlags = ProbablePrime.flags();
    IllegalArgumentException failure;
    invalid: {
      IllegalArgumentException firstFailure;
      IllegalArgumentException secondFailure;
      failed: {
        InvocationTargetException invocationFailure;
        invocationFailed: {
          Object current;
          measured: {
            try {
              current = value;
              // A negative key skips the null check and the first measurement.
              if (obfuscationKey < 0L) {
                break measured;
              }
              // The null check applies only when controlFlags is null.
              if (controlFlags == null) {
                if (current == null) {
                  break invalid;
                }
                current = value;
              }
            } catch (IllegalArgumentException caught) {
              throw identity(caught);
            }
            try {
              // First measure: a no-argument reflective call on value, read as an Integer.
              Object[] args = d.d();
              Method method = d.d(6969424910041648075L, obfuscationKey);
              Object receiver = current;
              try {
                current = method.invoke(receiver, args);
              } catch (InvocationTargetException caught) {
                invocationFailure = caught;
                break invocationFailed;
              }
            } catch (IllegalArgumentException caught) {
              firstFailure = caught;
              break failed;
            }
          }
          int actual;
          int minimum;
          compared: {
            try {
              try {
                if (false) {
                  throw (InvocationTargetException) null;
                }
                actual = (Integer) current;
              } catch (InvocationTargetException caught) {
                invocationFailure = caught;
                break invocationFailed;
              }
              minimum = 1;
              // With a key that is not positive, or with controlFlags set, only the first measure
              // is checked, against 1.
              if (obfuscationKey <= 0L || controlFlags != null) {
                break compared;
              }
              if (actual < minimum) {
                break invalid;
              }
            } catch (IllegalArgumentException caught) {
              firstFailure = caught;
              break failed;
            }
            try {
              Object[] args = d.d();
              // Second measure on the main path, which must reach 2; a value whose first measure
              // is 5 but second is 1 still fails.
              Method method = d.d(7471273739059172320L, obfuscationKey);
              try {
                actual = (Integer) method.invoke(value, args);
                minimum = 2;
              } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
              }
            } catch (IllegalArgumentException caught) {
              secondFailure = caught;
              throw identity(secondFailure);
            }
          }
          try {
            if (actual < minimum) {
              break invalid;
            }
            return;
          } catch (IllegalArgumentException caught) {
            failure = caught;
            throw identity(failure);
          }
        }
        // Unwraps the reflective failure; an underlying IllegalArgumentException is rethrown
        // through identity like the others, and any other exception leaves directly.
        try {
          throw invocationFailure.getTargetException();
        } catch (IllegalArgumentException caught) {
          firstFailure = caught;
        }
      }
      try {
        throw identity(firstFailure);
      } catch (IllegalArgumentException caught) {
        secondFailure = caught;
      }
      throw identity(secondFailure);
    }
    // The message is name then the decoded text; by string concatenation, a null name shows as the
    // text null.
    try {
      throw new IllegalArgumentException("" + name
          + decode(-1271247930 + -(char) -19281, 1271247930 + (char) -29407, (int) obfuscationKey));
    } catch (IllegalArgumentException caught) {
      failure = caught;
    }
    throw identity(failure);
  }

  /**
   * Returns its argument unchanged; call sites write throw identity(e), so each rethrown
   * IllegalArgumentException passes through this one method.
   */
  private static IllegalArgumentException identity(IllegalArgumentException e) {
    return e;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decode(int id, int seed, int key) {
    // The index mixes id, key and a fixed mask and keeps the low 16 bits; a result outside 0 to 3
    // throws ArrayIndexOutOfBoundsException, since both tables have four slots.
    int index = (id ^ key ^ 0xfffff3d3) & 0xffff;
    // Later calls for the same index return the cache without using seed or key, so the first
    // caller's seed and key decide the text for every later call.
    if (decodedStrings[index] == null) {
      // toCharArray returns a new array, so decoding in place leaves encodedStrings unchanged.
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the still-encoded first character picks an offset from a fixed 256-entry
      // table before that character is itself decoded.
      switch (chars[0] & 0xff) {
        case 0: shift = 81; break;
        case 1: shift = 26; break;
        case 2: shift = 80; break;
        case 3: shift = 125; break;
        case 4: shift = 245; break;
        case 5: shift = 25; break;
        case 6: shift = 117; break;
        case 7: shift = 205; break;
        case 8: shift = 163; break;
        case 9: shift = 159; break;
        case 10: shift = 18; break;
        case 11: shift = 212; break;
        case 12: shift = 144; break;
        case 13: shift = 170; break;
        case 14: shift = 87; break;
        case 15: shift = 135; break;
        case 16: shift = 201; break;
        case 17: shift = 50; break;
        case 18: shift = 183; break;
        case 19: shift = 115; break;
        case 20: shift = 15; break;
        case 21: shift = 113; break;
        case 22: shift = 79; break;
        case 23: shift = 100; break;
        case 24: shift = 234; break;
        case 25: shift = 105; break;
        case 26: shift = 118; break;
        case 27: shift = 9; break;
        case 28: shift = 84; break;
        case 29: shift = 219; break;
        case 30: shift = 58; break;
        case 31: shift = 181; break;
        case 32: shift = 130; break;
        case 33: shift = 47; break;
        case 34: shift = 193; break;
        case 35: shift = 179; break;
        case 36: shift = 229; break;
        case 37: shift = 174; break;
        case 38: shift = 206; break;
        case 39: shift = 31; break;
        case 40: shift = 225; break;
        case 41: shift = 60; break;
        case 42: shift = 17; break;
        case 43: shift = 213; break;
        case 44: shift = 1; break;
        case 45: shift = 91; break;
        case 46: shift = 13; break;
        case 47: shift = 203; break;
        case 48: shift = 119; break;
        case 49: shift = 194; break;
        case 50: shift = 143; break;
        case 51: shift = 244; break;
        case 52: shift = 255; break;
        case 53: shift = 57; break;
        case 54: shift = 184; break;
        case 55: shift = 155; break;
        case 56: shift = 138; break;
        case 57: shift = 172; break;
        case 58: shift = 227; break;
        case 59: shift = 148; break;
        case 60: shift = 124; break;
        case 61: shift = 24; break;
        case 62: shift = 93; break;
        case 63: shift = 66; break;
        case 64: shift = 8; break;
        case 65: shift = 162; break;
        case 66: shift = 157; break;
        case 67: shift = 122; break;
        case 68: shift = 142; break;
        case 69: shift = 249; break;
        case 70: shift = 231; break;
        case 71: shift = 146; break;
        case 72: shift = 233; break;
        case 73: shift = 254; break;
        case 74: shift = 27; break;
        case 75: shift = 21; break;
        case 76: shift = 97; break;
        case 77: shift = 210; break;
        case 78: shift = 232; break;
        case 79: shift = 150; break;
        case 80: shift = 45; break;
        case 81: shift = 220; break;
        case 82: shift = 56; break;
        case 83: shift = 0; break;
        case 84: shift = 95; break;
        case 85: shift = 10; break;
        case 86: shift = 109; break;
        case 87: shift = 164; break;
        case 88: shift = 199; break;
        case 89: shift = 30; break;
        case 90: shift = 217; break;
        case 91: shift = 40; break;
        case 92: shift = 62; break;
        case 93: shift = 154; break;
        case 94: shift = 168; break;
        case 95: shift = 34; break;
        case 96: shift = 173; break;
        case 97: shift = 177; break;
        case 98: shift = 247; break;
        case 99: shift = 149; break;
        case 100: shift = 128; break;
        case 101: shift = 76; break;
        case 102: shift = 211; break;
        case 103: shift = 43; break;
        case 104: shift = 136; break;
        case 105: shift = 137; break;
        case 106: shift = 250; break;
        case 107: shift = 207; break;
        case 108: shift = 226; break;
        case 109: shift = 72; break;
        case 110: shift = 189; break;
        case 111: shift = 204; break;
        case 112: shift = 221; break;
        case 113: shift = 20; break;
        case 114: shift = 116; break;
        case 115: shift = 67; break;
        case 116: shift = 71; break;
        case 117: shift = 12; break;
        case 118: shift = 48; break;
        case 119: shift = 167; break;
        case 120: shift = 74; break;
        case 121: shift = 52; break;
        case 122: shift = 19; break;
        case 123: shift = 68; break;
        case 124: shift = 22; break;
        case 125: shift = 53; break;
        case 126: shift = 129; break;
        case 127: shift = 39; break;
        case 128: shift = 242; break;
        case 129: shift = 252; break;
        case 130: shift = 237; break;
        case 131: shift = 198; break;
        case 132: shift = 51; break;
        case 133: shift = 37; break;
        case 134: shift = 243; break;
        case 135: shift = 214; break;
        case 136: shift = 133; break;
        case 137: shift = 187; break;
        case 138: shift = 89; break;
        case 139: shift = 44; break;
        case 140: shift = 28; break;
        case 141: shift = 202; break;
        case 142: shift = 63; break;
        case 143: shift = 195; break;
        case 144: shift = 236; break;
        case 145: shift = 196; break;
        case 146: shift = 46; break;
        case 147: shift = 171; break;
        case 148: shift = 151; break;
        case 149: shift = 165; break;
        case 150: shift = 54; break;
        case 151: shift = 156; break;
        case 152: shift = 190; break;
        case 153: shift = 64; break;
        case 154: shift = 185; break;
        case 155: shift = 200; break;
        case 156: shift = 59; break;
        case 157: shift = 42; break;
        case 158: shift = 73; break;
        case 159: shift = 75; break;
        case 160: shift = 239; break;
        case 161: shift = 82; break;
        case 162: shift = 61; break;
        case 163: shift = 5; break;
        case 164: shift = 160; break;
        case 165: shift = 224; break;
        case 166: shift = 16; break;
        case 167: shift = 69; break;
        case 168: shift = 145; break;
        case 169: shift = 139; break;
        case 170: shift = 188; break;
        case 171: shift = 161; break;
        case 172: shift = 176; break;
        case 173: shift = 2; break;
        case 174: shift = 92; break;
        case 175: shift = 240; break;
        case 176: shift = 108; break;
        case 177: shift = 216; break;
        case 178: shift = 215; break;
        case 179: shift = 4; break;
        case 180: shift = 102; break;
        case 181: shift = 223; break;
        case 182: shift = 126; break;
        case 183: shift = 180; break;
        case 184: shift = 111; break;
        case 185: shift = 38; break;
        case 186: shift = 32; break;
        case 187: shift = 228; break;
        case 188: shift = 197; break;
        case 189: shift = 101; break;
        case 190: shift = 114; break;
        case 191: shift = 90; break;
        case 192: shift = 246; break;
        case 193: shift = 83; break;
        case 194: shift = 14; break;
        case 195: shift = 104; break;
        case 196: shift = 120; break;
        case 197: shift = 36; break;
        case 198: shift = 251; break;
        case 199: shift = 123; break;
        case 200: shift = 169; break;
        case 201: shift = 86; break;
        case 202: shift = 35; break;
        case 203: shift = 88; break;
        case 204: shift = 7; break;
        case 205: shift = 158; break;
        case 206: shift = 134; break;
        case 207: shift = 140; break;
        case 208: shift = 99; break;
        case 209: shift = 41; break;
        case 210: shift = 55; break;
        case 211: shift = 11; break;
        case 212: shift = 238; break;
        case 213: shift = 94; break;
        case 214: shift = 209; break;
        case 215: shift = 29; break;
        case 216: shift = 85; break;
        case 217: shift = 218; break;
        case 218: shift = 230; break;
        case 219: shift = 235; break;
        case 220: shift = 152; break;
        case 221: shift = 70; break;
        case 222: shift = 110; break;
        case 223: shift = 127; break;
        case 224: shift = 241; break;
        case 225: shift = 208; break;
        case 226: shift = 6; break;
        case 227: shift = 121; break;
        case 228: shift = 191; break;
        case 229: shift = 103; break;
        case 230: shift = 3; break;
        case 231: shift = 222; break;
        case 232: shift = 65; break;
        case 233: shift = 186; break;
        case 234: shift = 192; break;
        case 235: shift = 131; break;
        case 236: shift = 77; break;
        case 237: shift = 178; break;
        case 238: shift = 49; break;
        case 239: shift = 23; break;
        case 240: shift = 166; break;
        case 241: shift = 153; break;
        case 242: shift = 253; break;
        case 243: shift = 78; break;
        case 244: shift = 112; break;
        case 245: shift = 141; break;
        case 246: shift = 96; break;
        case 247: shift = 33; break;
        case 248: shift = 175; break;
        case 249: shift = 248; break;
        case 250: shift = 147; break;
        case 251: shift = 107; break;
        case 252: shift = 106; break;
        case 253: shift = 98; break;
        case 254: shift = 132; break;
        default: shift = 182; break;
      }
      int offset = shift;
      int mixed;
      // Two running keys come from seed XOR key: the low byte for even positions and the next byte
      // for odd ones, each reduced by the offset and wrapped into 0 to 255. For example, a low
      // byte of 16 with offset 81 gives 16 - 81 + 256 = 191.
      int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Positions alternate between the two keys, so each key only ever sees every other
      // character.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          // After each use the key is rotated right by 3 within 8 bits and XORed with the
          // just-decoded character, so key 1 becomes 32 before that XOR, and an error in one
          // character carries into later characters of the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // The slot is written only after the whole entry is decoded, and the text is interned.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Casts to the type variable T, which erases to Throwable, so any Throwable is thrown unchanged
   * while the compiler treats it as unchecked. The RuntimeException return type lets callers write
   * throw rethrow(e), and the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
