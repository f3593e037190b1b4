package com.jetbrains.beans;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.intellij.ide.flow.FlowFlag;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import org.jetbrains.annotations.Nullable;

/**
 * Lists bean properties reflectively and builds textual descriptions of objects from them.
 */
public class BeanReflectionHelper {

  private static final ConcurrentHashMap<Class, List<Property2>> propertyCache;
  private static final ConcurrentHashMap<Class, MethodHandle> handleCache;
  private static Set<String> skippedNames;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes the packed string table, then sets up the caches and the set of skipped property names.
  static {
    try {
      long staticKey = 111171218369378L;
      String[] strings = new String[10];
      int stringIndex = 0;
      String encoded = "";
      int encodedLength = ""
          .length();
      char segmentLength = '\u0016';
      int position = -1;
      segments:
      while (true) {
        int seed = 92;
        position++;
        String segment = encoded.substring(position, position + segmentLength);
        int phase = -1;
        while (true) {
          int currentPhase = phase;
          int previousPhase = phase;
          char[] segmentChars = segment.toCharArray();
          int charCount = segmentChars.length;
          int charIndex = 0;
          int remaining = charCount;
          char[] chars = segmentChars;
          int segmentSeed = seed;
          int checkDone;
          if (charCount <= 1) {
            checkDone = 0;
          } else {
            checkDone = 1;
          }
          while (true) {
            if (checkDone != 0) {
              int limit = remaining;
              char[] charsCopy = chars;
              int seedCopy = segmentSeed;
              remaining = limit;
              if (limit <= charIndex) {
                String value = new String(chars).intern();
                int remainingCopy = remaining;
                switch (currentPhase) {
                  case 0:
                    {
                      strings[stringIndex++] = value;
                      if ((position += segmentLength) < encodedLength) {
                        segmentLength = encoded.charAt(position);
                        break;
                      }
                      encodedStrings = strings;
                      decodedStrings = new String[10];
                      propertyCache = new ConcurrentHashMap<>();
                      handleCache = new ConcurrentHashMap<>();
                      HashSet set = new HashSet<>(Arrays.asList(new String[]{decodeString(-284815110
                          + -(char) -6521, 284815110 + (char) -13680, (int) staticKey),
                          decodeString(-284815110 + -(char) -6520, 284815110 + (char) -770, (int) staticKey),
                          decodeString(-284815110 + -(char) -6519, -284815110 + -(char) -12725, (int) staticKey),
                          decodeString(-284815110 + -(char) -6518, -284815110 + -(char) -8194, (int) staticKey),
                          decodeString(-284815110 + -(char) -6533, 284815110 + (char) -8977, (int) staticKey),
                          decodeString(-284815110 + -(char) -6532, -284815110 + -(char) -8614, (int) staticKey)}));
                      ReflectionAccessor.resolveField(-1682687407360643756L, staticKey).set(null, set);
                      break segments;
                    }
                  default:
                    strings[stringIndex++] = value;
                    if ((position += segmentLength) < encodedLength) {
                      segmentLength = encoded.charAt(position);
                      continue segments;
                    }
                    encoded = "";
                    encodedLength = ""
                        .length();
                    segmentLength = '\u0007';
                    position = -1;
                    break;
                }
                seed = 36;
                position++;
                segment = encoded.substring(position, position + segmentLength);
                phase = 0;
                break;
              }
              checkDone = 0;
              continue;
            }
            int xorSeed = segmentSeed;
            char[] target = chars;
            int targetIndex = charIndex;
            while (true) {
              char[] targetChars = target;
              int index = targetIndex;
              int indexSeed = xorSeed;
              char original = target[targetIndex];
              int salt;
              switch (charIndex % 7) {
                case 0:
                  salt = 120;
                  break;
                case 1:
                  salt = 11;
                  break;
                case 2:
                  salt = 79;
                  break;
                case 3:
                  salt = 120;
                  break;
                case 4:
                  salt = 30;
                  break;
                case 5:
                  salt = 74;
                  break;
                default:
                  salt = 124;
                  break;
              }
              targetChars[index] = (char) (original ^ (indexSeed ^ salt));
              charIndex++;
              if (segmentSeed != 0) {
                checkDone = 1;
                break;
              }
              xorSeed = segmentSeed;
              target = chars;
              targetIndex = segmentSeed;
            }
          }
        }
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static boolean isSkipped(String name, long derivedKey) {
    try {
      return ((Set) ReflectionAccessor.resolveField(981157231662008428L, derivedKey).get(null)).contains(name);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Returns the cached property list of the class, collecting it on first use.
  public static List getProperties(long outerSeed, byte tag, Class cls) {
    try {
      long key = outerSeed << 8 | (long) tag << 56 >>> 56;
      long collectKey = key ^ 0x3d96c2c6685cL;
      long collectSeed = collectKey >>> 8;
      int collectTag = (int) (collectKey << 56 >>> 56);
      FlowFlag[] flags = FeatureFlags.flags();
      List cached = (List) ((ConcurrentHashMap) ReflectionAccessor.resolveField(3306993353973053644L, key)
          .get(null)).get(cls);
      FlowFlag[] flagsCopy = flags;
      List result;
      missing: {
        RuntimeException failure;
        try {
          result = cached;
          if (flagsCopy != null) {
            return result;
          }
          if (result == null) {
            break missing;
          }
        } catch (RuntimeException caught) {
          try {
            throw passThrough(caught);
          } catch (RuntimeException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          return cached;
        } catch (RuntimeException caught) {
          failure = caught;
        }
        throw passThrough(failure);
      }
      Object[] collectArgs = ReflectionAccessor.args(collectSeed, cls, (byte) collectTag);
      Method collectMethod = ReflectionAccessor.resolveMethod(3308796171794610532L, key);
      List collected;
      try {
        collected = (List) collectMethod.invoke(null, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List computed = collected;
      ((ConcurrentHashMap) ReflectionAccessor.resolveField(3306993353973053644L, key).get(null)).put(cls, computed);
      result = computed;
      return result;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Collects the bean properties of the class, leaving out the skipped names.
  private static List collectProperties(long seed, Class cls, byte tag) {
    try {
      long key = seed << 8 | (long) tag << 56 >>> 56;
      long filterKey = key ^ 0x558f0f824825L;
      long propertyKey = key ^ 0x13bd1ed8bb5fL;
      FlowFlag[] flags = FeatureFlags.flags();
      try {
        ArrayList list = new ArrayList<>();
        PropertyDescriptor[] propertyDescriptors = Introspector.getBeanInfo(cls).getPropertyDescriptors();
        int length = propertyDescriptors.length;
        int i = 0;
        FlowFlag[] flagsCopy;
        do {
          if (i >= length) {
            return list;
          }
          PropertyDescriptor descriptor = propertyDescriptors[i];
          String name = descriptor.getName();
          next: {
            Exception failure;
            failed: {
              add: {
                Exception filterFailure;
                try {
                  Object[] filterArgs = ReflectionAccessor.args(name, filterKey);
                  Method filterMethod = ReflectionAccessor.resolveMethod(5023577232800694197L, key);
                  boolean skipped;
                  try {
                    skipped = (Boolean) filterMethod.invoke(null, filterArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (flags != null) {
                    break next;
                  }
                  try {
                    if (skipped) {
                      try {
                        flagsCopy = flags;
                        if (tag > 0) {
                          if (flagsCopy != null) {
                            break add;
                          }
                          break next;
                        }
                        continue;
                      } catch (Exception caught) {
                        failure = caught;
                        break failed;
                      }
                    }
                    break add;
                  } catch (Exception caught) {
                    filterFailure = caught;
                  }
                } catch (Exception caught) {
                  try {
                    throw passThrough(caught);
                  } catch (Exception rethrown) {
                    filterFailure = rethrown;
                  }
                }
                try {
                  throw passThrough(filterFailure);
                } catch (Exception caught) {
                  failure = caught;
                  break failed;
                }
              }
              try {
                list.add(new Property2(name, descriptor.getPropertyType(), propertyKey, descriptor.getReadMethod(),
                    descriptor.getWriteMethod()));
                break next;
              } catch (Exception caught) {
                failure = caught;
              }
            }
            throw passThrough(failure);
          }
          i++;
          flagsCopy = flags;
        } while (flagsCopy == null);
        return list;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Looks up (and caches) a formatting method handle declared by the class; null if it has none.
  @Nullable
  private static MethodHandle findFormatHandle(Class cls, long key) throws NoSuchMethodException, IllegalAccessException {
    try {
      FlowFlag[] flags = FeatureFlags.flags();
      Object cache;
      done: {
        Class cachedClass;
        cached: {
          create: {
            ReflectiveOperationException failure;
            try {
              cache = (ConcurrentHashMap) ReflectionAccessor.resolveField(-6419740078009624458L, key)
                  .get(null);
              if (key <= 0L) {
                break done;
              }
              cachedClass = cls;
              if (flags != null) {
                break cached;
              }
              try {
                if (((ConcurrentHashMap) cache).containsKey(cachedClass)) {
                  cache = (ConcurrentHashMap) ReflectionAccessor.resolveField(-6419740078009624458L, key)
                      .get(null);
                  cachedClass = cls;
                  break cached;
                }
                break create;
              } catch (ReflectiveOperationException caught) {
                failure = caught;
              }
            } catch (ReflectiveOperationException caught) {
              try {
                throw passThrough(caught);
              } catch (ReflectiveOperationException rethrown) {
                failure = rethrown;
              }
            }
            throw passThrough(failure);
          }
          Object[] lookupArgs = ReflectionAccessor.emptyArgs();
          Method lookupMethod = ReflectionAccessor.resolveMethod(-6443480047505665434L, key);
          MethodHandles.Lookup lookup;
          try {
            lookup = (MethodHandles.Lookup) lookupMethod.invoke(null, lookupArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          try {
            String methodName = decodeString(512483700 + (char) -32060, 512483700 + (char) -31980, (int) key);
            Object[] typeArgs = ReflectionAccessor.args(String.class, String.class,
                new Class[]{});
            Method typeMethod = ReflectionAccessor.resolveMethod(-6418946505776061008L, key);
            Object methodType;
            try {
              methodType = typeMethod.invoke(null, typeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] findArgs = ReflectionAccessor.args(cls, methodName, methodType);
            Method findMethod = ReflectionAccessor.resolveMethod(-6419012126106520286L, key);
            MethodHandle handle;
            try {
              handle = (MethodHandle) findMethod.invoke(lookup, findArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            MethodHandle found = handle;
            ((ConcurrentHashMap) ReflectionAccessor.resolveField(-6419740078009624458L, key).get(null))
                .put(cls, found);
            return found;
          } catch (ReflectiveOperationException e) {
            return null;
          }
        }
        cache = ((ConcurrentHashMap) cache).get(cachedClass);
      }
      return (MethodHandle) cache;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Builds "SimpleName" followed by name/value pairs of all readable properties. Getters carrying the
  // annotation show a constant in place of a non-empty value; others use the class's format handle.
  public static String describe(long outerSeed, Object target) {
    try {
      long listKey = outerSeed ^ 0x15523012fa78L;
      long listSeed = listKey >>> 8;
      int listTag = (int) (listKey << 56 >>> 56);
      long nameKey = outerSeed ^ 0x3c0b06f66387L;
      long getterKey = outerSeed ^ 0x124bf76497acL;
      long handleKey = outerSeed ^ 0x76ec2ae47176L;
      FlowFlag[] flags = FeatureFlags.flags();
      StringBuilder builder = new StringBuilder();
      Class cls = target.getClass();
      builder.append(cls.getSimpleName());
      builder.append("");
      Boolean first = true;
      Object[] listArgs = ReflectionAccessor.args(listSeed, (byte) listTag, cls);
      Method listMethod = ReflectionAccessor.resolveMethod(-2989205083134891106L, outerSeed);
      List properties;
      try {
        properties = (List) listMethod.invoke(null, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List propertyList = properties;
      FlowFlag[] flagsCopy = flags;
      Iterator iterator = propertyList.iterator();
      while (true) {
        if (iterator.hasNext()) {
          Property2 property = (Property2) iterator.next();
          appended: {
            try {
              Object[] nameArgs = ReflectionAccessor.args(nameKey);
              Method nameMethod = ReflectionAccessor.resolveMethod(-2989182839956200386L, outerSeed);
              String nameResult;
              try {
                nameResult = (String) nameMethod.invoke(property, nameArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              String name = nameResult;
              Object[] getterArgs = ReflectionAccessor.args(getterKey);
              Method getterMethod = ReflectionAccessor.resolveMethod(-2989071902876861556L, outerSeed);
              Method getterResult;
              try {
                getterResult = (Method) getterMethod.invoke(property, getterArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Method getter = getterResult;
              if (getter == null) {
                break appended;
              }
              Object[] valueArgs = ReflectionAccessor.args(target, new Object[0]);
              Method invokeMethod = ReflectionAccessor.resolveMethod(-3002207299784795603L, outerSeed);
              Object value;
              try {
                value = invokeMethod.invoke(getter, valueArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              ReflectiveOperationException failure;
              failed: {
                String text;
                textReady: {
                  useHandle: {
                    String shown;
                    shownReady: {
                      shownEmpty: {
                        Object shownValue;
                        valueReady: {
                          FlowFlag[] flagsCheck;
                          ReflectiveOperationException checkFailure;
                          flagsChecked: {
                            valueTaken: {
                              annotated: {
                                try {
                                  Object annotation = flagsCopy;
                                  InvocationTargetException invocationFailure;
                                  invocationFailed: {
                                    if (outerSeed > 0L) {
                                      if (annotation != null) {
                                        break;
                                      }
                                      try {
                                        Object[] annotationArgs = ReflectionAccessor.args(CustomDisplay.class);
                                        Method annotationMethod = ReflectionAccessor.resolveMethod(-2909983744901493039L,
                                            outerSeed);
                                        try {
                                          annotation = annotationMethod.invoke(getter, annotationArgs);
                                        } catch (InvocationTargetException caught) {
                                          invocationFailure = caught;
                                          break invocationFailed;
                                        }
                                      } catch (ReflectiveOperationException caught) {
                                        failure = caught;
                                        break failed;
                                      }
                                    }
                                    try {
                                      if (false) {
                                        throw (ReflectiveOperationException) null;
                                      }
                                      try {
                                        if (false) {
                                          throw (InvocationTargetException) null;
                                        }
                                        shownValue = (Annotation) annotation;
                                      } catch (InvocationTargetException caught) {
                                        invocationFailure = caught;
                                        break invocationFailed;
                                      }
                                      flagsCheck = flagsCopy;
                                      if (outerSeed > 0L) {
                                        if (flagsCheck == null) {
                                          if (shownValue != null) {
                                            break annotated;
                                          }
                                          break useHandle;
                                        }
                                        break valueTaken;
                                      }
                                      break flagsChecked;
                                    } catch (ReflectiveOperationException caught) {
                                      failure = caught;
                                      break failed;
                                    }
                                  }
                                  try {
                                    throw invocationFailure.getTargetException();
                                  } catch (ReflectiveOperationException caught) {
                                    failure = caught;
                                    break failed;
                                  }
                                } catch (ReflectiveOperationException caught) {
                                  try {
                                    throw passThrough(caught);
                                  } catch (ReflectiveOperationException rethrown) {
                                    failure = rethrown;
                                    break failed;
                                  }
                                }
                              }
                              shownValue = value;
                            }
                            try {
                              if (false) {
                                throw (ReflectiveOperationException) null;
                              }
                              if (outerSeed < 0L) {
                                break valueReady;
                              }
                              flagsCheck = flagsCopy;
                            } catch (ReflectiveOperationException caught) {
                              checkFailure = caught;
                              throw passThrough(checkFailure);
                            }
                          }
                          try {
                            if (false) {
                              throw (ReflectiveOperationException) null;
                            }
                            if (flagsCheck != null) {
                              break valueReady;
                            }
                            if (shownValue == null) {
                              break shownEmpty;
                            }
                            shownValue = value;
                            break valueReady;
                          } catch (ReflectiveOperationException caught) {
                            checkFailure = caught;
                          }
                          throw passThrough(checkFailure);
                        }
                        ReflectiveOperationException shownFailure;
                        try {
                          if (false) {
                            throw (ReflectiveOperationException) null;
                          }
                          shown = shownValue.toString();
                          if (flagsCopy != null) {
                            break shownReady;
                          }
                          try {
                            if (false) {
                              throw (ReflectiveOperationException) null;
                            }
                            if (!shown.isEmpty()) {
                              shown = decodeString(879217560 + 18871, 879217560 + 31312, (int) outerSeed);
                              break shownReady;
                            }
                            break shownEmpty;
                          } catch (ReflectiveOperationException caught) {
                            shownFailure = caught;
                          }
                        } catch (ReflectiveOperationException caught) {
                          try {
                            throw passThrough(caught);
                          } catch (ReflectiveOperationException rethrown) {
                            shownFailure = rethrown;
                          }
                        }
                        throw passThrough(shownFailure);
                      }
                      shown = "";
                    }
                    text = shown;
                    if (outerSeed < 0L || flagsCopy == null) {
                      break textReady;
                    }
                  }
                  Object[] handleArgs = ReflectionAccessor.args(cls, handleKey);
                  Method handleMethod = ReflectionAccessor.resolveMethod(-2909898452393615774L, outerSeed);
                  MethodHandle handle;
                  try {
                    handle = (MethodHandle) handleMethod.invoke(null, handleArgs);
                  } catch (InvocationTargetException caught) {
                    throw caught.getTargetException();
                  }
                  Object source;
                  sourceReady: {
                    ReflectiveOperationException handleFailure;
                    noHandle: {
                      try {
                        if (false) {
                          throw (ReflectiveOperationException) null;
                        }
                        source = handle;
                        if (flagsCopy != null) {
                          break sourceReady;
                        }
                        if (source == null) {
                          break noHandle;
                        }
                      } catch (ReflectiveOperationException caught) {
                        throw passThrough(caught);
                      }
                      Object[] bindArgs = ReflectionAccessor.args(target);
                      Method bindMethod = ReflectionAccessor.resolveMethod(-2910409274865365747L,
                          outerSeed);
                      Object bound;
                      try {
                        bound = bindMethod.invoke(handle, bindArgs);
                      } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                      }
                      Object[] callArgs = ReflectionAccessor.args(Arrays.asList(name, value));
                      Method callMethod = ReflectionAccessor.resolveMethod(-2910351139777609772L,
                          outerSeed);
                      Object result;
                      try {
                        result = callMethod.invoke(bound, callArgs);
                      } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                      }
                      text = (String) result;
                      try {
                        if (false) {
                          throw (ReflectiveOperationException) null;
                        }
                        if (outerSeed <= 0L || flagsCopy == null) {
                          break textReady;
                        }
                      } catch (ReflectiveOperationException caught) {
                        handleFailure = caught;
                        throw passThrough(handleFailure);
                      }
                    }
                    try {
                      if (false) {
                        throw (ReflectiveOperationException) null;
                      }
                      source = String.valueOf(value);
                      break sourceReady;
                    } catch (ReflectiveOperationException caught) {
                      handleFailure = caught;
                    }
                    throw passThrough(handleFailure);
                  }
                  text = source.toString();
                }
                separated: {
                  Boolean firstValue;
                  firstKnown: {
                    boolean isFirst;
                    firstCleared: {
                      ReflectiveOperationException firstFailure;
                      firstFailed: {
                        markFirst: {
                          ReflectiveOperationException separatorFailure;
                          try {
                            if (false) {
                              throw (ReflectiveOperationException) null;
                            }
                            firstValue = first;
                            if (outerSeed <= 0L) {
                              break firstKnown;
                            }
                            isFirst = firstValue;
                            if (flagsCopy != null) {
                              break firstCleared;
                            }
                            try {
                              if (false) {
                                throw (ReflectiveOperationException) null;
                              }
                              if (!isFirst) {
                                try {
                                  if (false) {
                                    throw (ReflectiveOperationException) null;
                                  }
                                  builder.append(decodeString(879217560 + 18868,
                                      879217560 + (char) -27488, (int) outerSeed));
                                  if (outerSeed >= 0L) {
                                    if (flagsCopy != null) {
                                      break markFirst;
                                    }
                                    break separated;
                                  }
                                  break appended;
                                } catch (ReflectiveOperationException caught) {
                                  firstFailure = caught;
                                  break firstFailed;
                                }
                              }
                              break markFirst;
                            } catch (ReflectiveOperationException caught) {
                              separatorFailure = caught;
                            }
                          } catch (ReflectiveOperationException caught) {
                            try {
                              throw passThrough(caught);
                            } catch (ReflectiveOperationException rethrown) {
                              separatorFailure = rethrown;
                            }
                          }
                          try {
                            throw passThrough(separatorFailure);
                          } catch (ReflectiveOperationException caught) {
                            firstFailure = caught;
                            break firstFailed;
                          }
                        }
                        try {
                          if (false) {
                            throw (ReflectiveOperationException) null;
                          }
                          isFirst = false;
                          break firstCleared;
                        } catch (ReflectiveOperationException caught) {
                          firstFailure = caught;
                        }
                      }
                      throw passThrough(firstFailure);
                    }
                    firstValue = isFirst;
                  }
                  first = firstValue;
                }
                builder.append(name).append(decodeString(879217560 + 18869, -879217560 - 28109, (int) outerSeed))
                    .append(text).append("");
                break appended;
              }
              throw passThrough(failure);
            } catch (ReflectiveOperationException e) {
              e.printStackTrace();
            } catch (Throwable e) {
              throw new RuntimeException(e);
            }
          }
          if (flagsCopy == null) {
            continue;
          }
        }
        builder.append("");
        break;
      }
      return builder.toString();
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private static Exception passThrough(Exception e) {
    return e;
  }

  private static String decodeString(int index, int seed, int key) {
    int mixedKey = key ^ 0xffffc115;
    int mixedIndex = index ^ mixedKey;
    int slot = mixedIndex & 65535;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift = switch (chars[0] & 255) {
        case 0 -> 201;
        case 1 -> 148;
        case 2 -> 82;
        case 3 -> 240;
        case 4 -> 248;
        case 5 -> 40;
        case 6 -> 219;
        case 7 -> 49;
        case 8 -> 111;
        case 9 -> 32;
        case 10 -> 187;
        case 11 -> 73;
        case 12 -> 77;
        case 13 -> 160;
        case 14 -> 54;
        case 15 -> 61;
        case 16 -> 46;
        case 17 -> 131;
        case 18 -> 143;
        case 19 -> 169;
        case 20 -> 254;
        case 21 -> 25;
        case 22 -> 194;
        case 23 -> 214;
        case 24 -> 122;
        case 25 -> 142;
        case 26 -> 60;
        case 27 -> 19;
        case 28 -> 130;
        case 29 -> 95;
        case 30 -> 107;
        case 31 -> 36;
        case 32 -> 42;
        case 33 -> 153;
        case 34 -> 226;
        case 35 -> 59;
        case 36 -> 86;
        case 37 -> 114;
        case 38 -> 108;
        case 39 -> 223;
        case 40 -> 205;
        case 41 -> 227;
        case 42 -> 135;
        case 43 -> 92;
        case 44 -> 120;
        case 45 -> 203;
        case 46 -> 63;
        case 47 -> 6;
        case 48 -> 101;
        case 49 -> 146;
        case 50 -> 41;
        case 51 -> 150;
        case 52 -> 70;
        case 53 -> 78;
        case 54 -> 117;
        case 55 -> 99;
        case 56 -> 188;
        case 57 -> 22;
        case 58 -> 208;
        case 59 -> 186;
        case 60 -> 179;
        case 61 -> 162;
        case 62 -> 20;
        case 63 -> 71;
        case 64 -> 67;
        case 65 -> 215;
        case 66 -> 88;
        case 67 -> 84;
        case 68 -> 0;
        case 69 -> 134;
        case 70 -> 242;
        case 71 -> 144;
        case 72 -> 1;
        case 73 -> 119;
        case 74 -> 216;
        case 75 -> 50;
        case 76 -> 102;
        case 77 -> 170;
        case 78 -> 137;
        case 79 -> 29;
        case 80 -> 250;
        case 81 -> 156;
        case 82 -> 23;
        case 83 -> 4;
        case 84 -> 35;
        case 85 -> 239;
        case 86 -> 213;
        case 87 -> 133;
        case 88 -> 145;
        case 89 -> 100;
        case 90 -> 168;
        case 91 -> 193;
        case 92 -> 230;
        case 93 -> 184;
        case 94 -> 195;
        case 95 -> 209;
        case 96 -> 207;
        case 97 -> 30;
        case 98 -> 3;
        case 99 -> 68;
        case 100 -> 159;
        case 101 -> 243;
        case 102 -> 43;
        case 103 -> 39;
        case 104 -> 228;
        case 105 -> 252;
        case 106 -> 176;
        case 107 -> 234;
        case 108 -> 212;
        case 109 -> 206;
        case 110 -> 98;
        case 111 -> 90;
        case 112 -> 222;
        case 113 -> 56;
        case 114 -> 255;
        case 115 -> 126;
        case 116 -> 165;
        case 117 -> 75;
        case 118 -> 27;
        case 119 -> 104;
        case 120 -> 5;
        case 121 -> 199;
        case 122 -> 83;
        case 123 -> 124;
        case 124 -> 185;
        case 125 -> 33;
        case 126 -> 192;
        case 127 -> 191;
        case 128 -> 174;
        case 129 -> 97;
        case 130 -> 11;
        case 131 -> 245;
        case 132 -> 9;
        case 133 -> 109;
        case 134 -> 229;
        case 135 -> 196;
        case 136 -> 31;
        case 137 -> 58;
        case 138 -> 26;
        case 139 -> 127;
        case 140 -> 129;
        case 141 -> 167;
        case 142 -> 158;
        case 143 -> 163;
        case 144 -> 246;
        case 145 -> 57;
        case 146 -> 14;
        case 147 -> 89;
        case 148 -> 197;
        case 149 -> 10;
        case 150 -> 94;
        case 151 -> 81;
        case 152 -> 141;
        case 153 -> 177;
        case 154 -> 202;
        case 155 -> 154;
        case 156 -> 178;
        case 157 -> 8;
        case 158 -> 38;
        case 159 -> 147;
        case 160 -> 247;
        case 161 -> 103;
        case 162 -> 166;
        case 163 -> 200;
        case 164 -> 106;
        case 165 -> 157;
        case 166 -> 249;
        case 167 -> 96;
        case 168 -> 51;
        case 169 -> 233;
        case 170 -> 53;
        case 171 -> 80;
        case 172 -> 37;
        case 173 -> 161;
        case 174 -> 66;
        case 175 -> 24;
        case 176 -> 181;
        case 177 -> 175;
        case 178 -> 64;
        case 179 -> 164;
        case 180 -> 221;
        case 181 -> 218;
        case 182 -> 2;
        case 183 -> 198;
        case 184 -> 224;
        case 185 -> 253;
        case 186 -> 241;
        case 187 -> 105;
        case 188 -> 44;
        case 189 -> 7;
        case 190 -> 204;
        case 191 -> 123;
        case 192 -> 211;
        case 193 -> 91;
        case 194 -> 72;
        case 195 -> 244;
        case 196 -> 128;
        case 197 -> 231;
        case 198 -> 232;
        case 199 -> 155;
        case 200 -> 74;
        case 201 -> 171;
        case 202 -> 18;
        case 203 -> 17;
        case 204 -> 220;
        case 205 -> 79;
        case 206 -> 139;
        case 207 -> 237;
        case 208 -> 149;
        case 209 -> 45;
        case 210 -> 235;
        case 211 -> 238;
        case 212 -> 189;
        case 213 -> 15;
        case 214 -> 85;
        case 215 -> 251;
        case 216 -> 116;
        case 217 -> 76;
        case 218 -> 12;
        case 219 -> 190;
        case 220 -> 69;
        case 221 -> 34;
        case 222 -> 136;
        case 223 -> 172;
        case 224 -> 182;
        case 225 -> 121;
        case 226 -> 52;
        case 227 -> 48;
        case 228 -> 225;
        case 229 -> 28;
        case 230 -> 125;
        case 231 -> 62;
        case 232 -> 183;
        case 233 -> 112;
        case 234 -> 132;
        case 235 -> 152;
        case 236 -> 93;
        case 237 -> 65;
        case 238 -> 118;
        case 239 -> 16;
        case 240 -> 21;
        case 241 -> 140;
        case 242 -> 217;
        case 243 -> 173;
        case 244 -> 151;
        case 245 -> 113;
        case 246 -> 115;
        case 247 -> 236;
        case 248 -> 47;
        case 249 -> 55;
        case 250 -> 13;
        case 251 -> 87;
        case 252 -> 110;
        case 253 -> 210;
        case 254 -> 138;
        default -> 180;
      };
      int seedKey = seed ^ key;
      int evenKey = (seedKey & 255) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = (seedKey & 65535) >>> 8;
      oddKey -= shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((chars[i] ^ (evenKey << 5 | evenKey >>> 3)) & 255);
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((chars[i] ^ (oddKey << 5 | oddKey >>> 3)) & 255);
        }
      }

      decodedStrings[slot] = new String(chars).intern();
    }

    return decodedStrings[slot];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
