package com.intellij.ide.consent;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.licensing.ActionProvider;
import com.intellij.ide.inproduct.licensing.NotificationKind;
import com.intellij.ide.licensing.NotificationSpec;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.jbaccount.state.ActionState;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import com.jetbrains.beans.holder.ValueHolder;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class NotificationBridge {
  // Control value consulted by the branch checks below; normally null.
  private static String currentTag;
  private static final String[] ENCRYPTED;
  private static final String[] DECODED;

  // Decrypts the packed string table.
  static {
    String[] strings = new String[21];
    int count = 0;
    setCurrentTag(null);
    String data = "";
    int length = ""
            .length();
    char chunkLength = '\u000b';
    int offset = -1;
    while (true) {
      offset++;
      strings[count++] = decodeChunk(data.substring(offset, offset + chunkLength), 81);
      if ((offset += chunkLength) >= length) {
        break;
      }
      chunkLength = data.charAt(offset);
    }
    data = "";
    length = ""
            .length();
    chunkLength = '\u0018';
    offset = -1;
    while (true) {
      offset++;
      strings[count++] = decodeChunk(data.substring(offset, offset + chunkLength), 124);
      if ((offset += chunkLength) >= length) {
        break;
      }
      chunkLength = data.charAt(offset);
    }
    ENCRYPTED = strings;
    DECODED = new String[21];
  }

  private static String decodeChunk(String chunk, int key) {
    char[] chars = chunk.toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 114;
          break;
        case 1:
          mask = 52;
          break;
        case 2:
          mask = 27;
          break;
        case 3:
          mask = 5;
          break;
        case 4:
          mask = 97;
          break;
        case 5:
          mask = 91;
          break;
        default:
          mask = 102;
          break;
      }
      chars[index] = (char) (chars[index] ^ (key ^ mask));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }

  public static void applyFocusTraversalKeys(long staticSalt, JTextArea notificationText) {
    try {
      Object[] forwardArgs = ReflectionAccessor.pack(KeyStroke.getKeyStroke(decodeString(456910020 + (char) -26272,
              -456910020 - 28224, (int) staticSalt)));
      Method forwardMethod = ReflectionAccessor.resolveMethod(1510963381635897331L, staticSalt);
      Set set;
      try {
        set = (Set) forwardMethod.invoke(null, forwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      notificationText.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                                             set);
      Object[] backwardArgs = ReflectionAccessor.pack(KeyStroke.getKeyStroke(decodeString(456910020 + (char) -26271,
              456910020 + (char) -27154, (int) staticSalt)));
      Method backwardMethod = ReflectionAccessor.resolveMethod(1510963381635897331L, staticSalt);
      Set set2;
      try {
        set2 = (Set) backwardMethod.invoke(null, backwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      notificationText.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                                             set2);
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  public static void showNotification(
    @NlsContexts.NotificationTitle long staticSalt,
    @NlsContexts.NotificationTitle @NlsContexts.NotificationContent String title,
    @NlsContexts.NotificationContent String content,
    byte staticByte,
    NotificationType type)
  {
    try {
      long key = staticSalt << 8 | (long) staticByte << 56 >>> 56;
      long parseKey = key ^ 0x5531ea868455L;
      long postKey = key ^ 0x5a49b4be7f1bL;
      long kindMixed = key ^ 0x2b63d7b5c2abL;
      long kindKey = kindMixed >>> 8;
      int kindByte = (int) (kindMixed << 56 >>> 56);
      long titleKey = key ^ 0x7c928b9ea575L;
      long contentMixed = key ^ 0x58860264d7cbL;
      long contentKey = contentMixed >>> 8;
      int contentByte = (int) (contentMixed << 56 >>> 56);
      long typeMixed = key ^ 0x114cd5451d8bL;
      long typeKey = typeMixed >>> 8;
      int typeByte = (int) (typeMixed << 56 >>> 56);
      String tag = getCurrentTag();
      Object[] parseArgs = ReflectionAccessor.pack(title, content, parseKey);
      Method parseMethod = ReflectionAccessor.resolveMethod(6232123181164507870L, key);
      NotificationSpec spec;
      String checkTag;
      try {
        spec = (NotificationSpec) parseMethod.invoke(null, parseArgs);
        checkTag = tag;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current;
      InvocationTargetException invocationError;
      resolveKind: {
        readKind: {
          IllegalArgumentException pending;
          specPresent: {
            IllegalArgumentException failure;
            failed: {
              try {
                current = spec;
                if (staticByte <= 0) {
                  break resolveKind;
                }
                if (checkTag != null) {
                  break readKind;
                }
                if (current != null) {
                  break specPresent;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                  failure = rethrown;
                  break failed;
                }
              }
              try {
                try {
                  Object[] plainArgs = ReflectionAccessor.pack(title, content, type,
                          (Function<Notification, Notification>) notification -> notification, postKey);
                  Method plainMethod = ReflectionAccessor.resolveMethod(6187101712073625067L, key);
                  try {
                    plainMethod.invoke(null, plainArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (checkTag != null) {
                    break specPresent;
                  }
                  return;
                } catch (IllegalArgumentException caught) {
                  failure = caught;
                }
              } catch (IllegalArgumentException caught) {
                pending = caught;
                throw passThrough(pending);
              }
            }
            try {
              throw passThrough(failure);
            } catch (IllegalArgumentException caught) {
              pending = caught;
              throw passThrough(pending);
            }
          }
          try {
            current = spec;
            break readKind;
          } catch (IllegalArgumentException caught) {
            pending = caught;
          }
          throw passThrough(pending);
        }
        Object[] kindArgs = ReflectionAccessor.pack(kindKey, (byte) kindByte);
        Method kindMethod = ReflectionAccessor.resolveMethod(6231745886265816244L, key);
        Object receiver = current;
        try {
          current = kindMethod.invoke(receiver, kindArgs);
        } catch (InvocationTargetException caught) {
          invocationError = caught;
          throw invocationError.getTargetException();
        }
      }
      NotificationKind kind = (NotificationKind) current;
      String specTitle;
      String specContent;
      NotificationType specType;
      resolveType: {
        Object typeSource;
        InvocationTargetException typeError;
        converted: {
          readType: {
            kindPresent: {
              IllegalArgumentException failure;
              try {
                Object[] titleArgs = ReflectionAccessor.pack(titleKey);
                Method titleMethod = ReflectionAccessor.resolveMethod(6231811175938859703L, key);
                try {
                  specTitle = (String) titleMethod.invoke(spec, titleArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] contentArgs = ReflectionAccessor.pack(contentKey, (byte) contentByte);
                Method contentMethod = ReflectionAccessor.resolveMethod(6231908137569656614L, key);
                try {
                  specContent = (String) contentMethod.invoke(spec, contentArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                typeSource = kind;
                if (staticByte <= 0) {
                  break converted;
                }
                if (checkTag != null) {
                  break readType;
                }
                if (typeSource != null) {
                  break kindPresent;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                  failure = rethrown;
                  throw passThrough(failure);
                }
              }
              try {
                specType = type;
                break resolveType;
              } catch (IllegalArgumentException caught) {
                failure = caught;
              }
              throw passThrough(failure);
            }
            typeSource = kind;
          }
          Object[] typeArgs = ReflectionAccessor.pack(typeKey, (byte) typeByte);
          Method typeMethod = ReflectionAccessor.resolveMethod(6231963742857792546L, key);
          Object receiver = typeSource;
          try {
            typeSource = typeMethod.invoke(receiver, typeArgs);
          } catch (InvocationTargetException caught) {
            typeError = caught;
            throw typeError.getTargetException();
          }
        }
        specType = (NotificationType) typeSource;
      }
      Object[] postArgs = ReflectionAccessor.pack(specTitle, specContent, specType,
              (Function<Notification, Notification>) notification -> {
        try {
          long salt = 67704245120663L;
          long actionsKey = salt ^ 0x7b0e88d7db34L;
          long actionKey = salt ^ 0x3d05eee195f7L;
          String lambdaTag = getCurrentTag();
          Object[] actionsArgs = ReflectionAccessor.pack(actionsKey);
          Method actionsMethod = ReflectionAccessor.resolveMethod(-1390002650520104553L, salt);
          Object actions;
          try {
            actions = actionsMethod.invoke(spec, actionsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ReflectionAccessor.emptyArgs();
          Method iteratorMethod = ReflectionAccessor.resolveMethod(-1168598241679310878L, salt);
          Iterator iterator;
          String loopTag;
          try {
            iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
            loopTag = lambdaTag;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notification result;
          while (true) {
            Object[] hasNextArgs = ReflectionAccessor.emptyArgs();
            Method hasNextMethod = ReflectionAccessor.resolveMethod(-1170214598605982127L, salt);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = ReflectionAccessor.emptyArgs();
            Method nextMethod = ReflectionAccessor.resolveMethod(-1170118899547512571L, salt);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ActionProvider provider = (ActionProvider) next;
            try {
              Object[] createArgs = ReflectionAccessor.pack(actionKey);
              Method createMethod = ReflectionAccessor.resolveMethod(-1389985813090751684L, salt);
              NotificationAction action;
              try {
                action = (NotificationAction) createMethod.invoke(provider, createArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              result = notification.addAction(action);
              if (loopTag != null) {
                return result;
              }
              if (loopTag == null) {
                continue;
              }
            } catch (IllegalArgumentException caught) {
              throw passThrough(caught);
            }
            break;
          }
          result = notification;
          return result;
        } catch (Throwable ex) {
          throw rethrow(ex);
        }
      }, postKey);
      Method postMethod = ReflectionAccessor.resolveMethod(6187101712073625067L, key);
      try {
        postMethod.invoke(null, postArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  // Parses the XML content into a notification spec; any failure yields null.
  private static NotificationSpec parseNotification(@NlsContexts.NotificationTitle String title, String content, long salt) {
    @NlsSafe String tag = getCurrentTag();
    try {
      @NlsSafe Element element = JDOMUtil.load(content);
      if (decodeString(1013957520 + (char) -2751, 1014088590 - (char) -12336, (int) salt).equals(element.getName())) {
        Namespace namespace = element.getNamespace();
        String childText = element.getChildText(decodeString(1013957520 + (char) -2752, 1013957520 + (char) -816, (int) salt),
                namespace);
        String detailText;
        detailRead: {
          try {
            detailText = childText;
            if (tag != null) {
              break detailRead;
            }
            if (detailText == null) {
              return null;
            }
          } catch (Throwable e) {
            throw passThrough(e);
          }
          detailText = element.getChildText(decodeString(1013957520 + (char) -2745, 1014088590 - (char) -13718, (int) salt),
                  namespace);
        }
        String detail = detailText;
        String kindText = element.getChildText(decodeString(1013957520 + (char) -2746, -1013957520 + -(char) -13681,
                (int) salt), namespace);
        NotificationKind kind;
        kindResolved: {
          boolean equals;
          String checkTag;
          Throwable failure;
          firstDone: {
            secondCompared: {
              String expected;
              Throwable pending;
              secondLoaded: {
                firstMismatch: {
                  try {
                    equals = decodeString(1013957520 + (char) -2747, 1013957520 + (char) -11898, (int) salt)
                            .equals(kindText);
                    checkTag = tag;
                    if (salt <= 0L) {
                      break firstDone;
                    }
                    if (checkTag != null) {
                      break secondCompared;
                    }
                    if (!equals) {
                      break firstMismatch;
                    }
                  } catch (Throwable caught) {
                    throw passThrough(caught);
                  }
                  kind = (NotificationKind) ReflectionAccessor.resolveField(-3301418926356052301L,
                          salt).get(null);
                  try {
                    expected = tag;
                    if (salt < 0L) {
                      break secondLoaded;
                    }
                    if (expected == null) {
                      break kindResolved;
                    }
                  } catch (Throwable caught) {
                    pending = caught;
                    throw passThrough(pending);
                  }
                }
                try {
                  expected = decodeString(1013957520 + (char) -2748, -1013957520 + -(char) -9989, (int) salt);
                } catch (Throwable caught) {
                  pending = caught;
                  throw passThrough(pending);
                }
              }
              try {
                equals = expected.equals(kindText);
                break secondCompared;
              } catch (Throwable caught) {
                pending = caught;
              }
              throw passThrough(pending);
            }
            try {
              checkTag = tag;
            } catch (Throwable caught) {
              failure = caught;
              throw passThrough(failure);
            }
          }
          thirdCompared: {
            String expected;
            Throwable pending;
            thirdLoaded: {
              secondMismatch: {
                try {
                  if (checkTag != null) {
                    break thirdCompared;
                  }
                  if (!equals) {
                    break secondMismatch;
                  }
                } catch (Throwable caught) {
                  failure = caught;
                  throw passThrough(failure);
                }
                kind = (NotificationKind) ReflectionAccessor.resolveField(-3301329883968992805L,
                        salt).get(null);
                try {
                  expected = tag;
                  if (salt < 0L) {
                    break thirdLoaded;
                  }
                  if (expected == null) {
                    break kindResolved;
                  }
                } catch (Throwable caught) {
                  pending = caught;
                  throw passThrough(pending);
                }
              }
              try {
                expected = decodeString(1013957520 + (char) -2741, 1014088590 - (char) -5359, (int) salt);
              } catch (Throwable caught) {
                pending = caught;
                throw passThrough(pending);
              }
            }
            try {
              equals = expected.equals(kindText);
              break thirdCompared;
            } catch (Throwable caught) {
              pending = caught;
            }
            throw passThrough(pending);
          }
          if (equals) {
            kind = (NotificationKind) ReflectionAccessor.resolveField(-3302097667359384550L, salt)
                    .get(null);
            if (tag == null) {
              break kindResolved;
            }
          }
          kind = null;
        }
        Element child = element.getChild(decodeString(1013957520 + (char) -2742, -1013957520 + -(char) -17269, (int) salt),
                namespace);
        Object current = child;
        List list;
        listBuilt: {
          InvocationTargetException invocationError;
          listFallback: {
            if (salt >= 0L) {
              if (current != null) {
                list = new ArrayList<>();
                List children = child.getChildren(decodeString(1013957520 + (char) -2743,
                        -1013957520 + -(char) -8001, (int) salt), namespace);
                Object[] iteratorArgs = ReflectionAccessor.emptyArgs();
                Method iteratorMethod = ReflectionAccessor.resolveMethod(-3361032658288624814L, salt);
                Iterator iterator;
                try {
                  iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                elements: while (true) {
                  Object[] hasNextArgs = ReflectionAccessor.emptyArgs();
                  Method hasNextMethod = ReflectionAccessor.resolveMethod(-3361688102176880437L, salt);
                  boolean hasNext;
                  try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  int phase;
                  if (hasNext) {
                    Object[] nextArgs = ReflectionAccessor.emptyArgs();
                    Method nextMethod = ReflectionAccessor.resolveMethod(-3361772805703737441L, salt);
                    try {
                      current = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    phase = 0;
                  } else {
                    phase = 1;
                  }
                  while (true) {
                    if (phase == 0) {
                      Element entry = (Element) current;
                      String entryText = entry.getChildText(decodeString(1013957520 + (char) -2744,
                              -1013957520 + -(char) -1163, (int) salt), namespace);
                      Throwable failure;
                      entryFailed: {
                        Throwable pending;
                        entryError: {
                          String value;
                          entryDone: {
                            entrySkipped: {
                              try {
                                value = tag;
                                if (salt >= 0L) {
                                  if (value != null) {
                                    break listBuilt;
                                  }
                                  try {
                                    value = entryText;
                                  } catch (Throwable caught) {
                                    pending = caught;
                                    break entryError;
                                  }
                                }
                                try {
                                  if (tag == null) {
                                    try {
                                      if (salt <= 0L) {
                                        break entryDone;
                                      }
                                      if (value == null) {
                                        break entrySkipped;
                                      }
                                      value = entry.getChildText(decodeString(1013957520
                                              + (char) -2737,
                                              -1013957520 + -(char) -184, (int) salt),
                                              namespace);
                                    } catch (Throwable caught) {
                                      failure = caught;
                                      break entryFailed;
                                    }
                                  }
                                } catch (Throwable caught) {
                                  pending = caught;
                                  break entryError;
                                }
                              } catch (Throwable caught) {
                                try {
                                  throw passThrough(caught);
                                } catch (Throwable rethrown) {
                                  pending = rethrown;
                                  break entryError;
                                }
                              }
                              String linkValue = value;
                              try {
                                value = linkValue;
                                if (salt < 0L) {
                                  break entryDone;
                                }
                                if (value != null) {
                                  List target = list;
                                  Object[] addArgs = ReflectionAccessor.pack(new ParsedAction(entryText,
                                          linkValue));
                                  Method addMethod = ReflectionAccessor.resolveMethod(-3341041689730171526L,
                                          salt);
                                  try {
                                    addMethod.invoke(target, addArgs);
                                  } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                  }
                                }
                              } catch (Throwable caught) {
                                throw passThrough(caught);
                              }
                            }
                            value = tag;
                          }
                          if (value != null) {
                            phase = 1;
                            continue;
                          }
                          break;
                        }
                        try {
                          throw passThrough(pending);
                        } catch (Throwable caught) {
                          failure = caught;
                        }
                      }
                      throw passThrough(failure);
                    }
                    current = tag;
                    if (salt >= 0L) {
                      if (salt >= 0L) {
                        if (current != null) {
                          break elements;
                        }
                        break listBuilt;
                      }
                      break listFallback;
                    }
                    phase = 0;
                  }
                }
              }
              Object[] emptyListArgs = ReflectionAccessor.emptyArgs();
              Method emptyListMethod = ReflectionAccessor.resolveMethod(-3337703770740741733L, salt);
              try {
                current = emptyListMethod.invoke(null, emptyListArgs);
              } catch (InvocationTargetException caught) {
                invocationError = caught;
                throw invocationError.getTargetException();
              }
            }
          }
          list = (List) current;
        }
        return new ParsedNotificationSpec(kind, detail, title, childText, list);
      }
      return null;
    } catch (Throwable e) {
      return null;
    }
  }

  public static void showProductNotification(ActionState state, NotificationSpec spec, long staticSalt) {
    try {
      long enabledKey = staticSalt ^ 0x236571d55788L;
      long levelKey = staticSalt ^ 0x1e273a524f67L;
      long titleKey = staticSalt ^ 0xb3a163fbb8fL;
      long contentMixed = staticSalt ^ 0x2f2e9fc5c931L;
      long contentKey = contentMixed >>> 8;
      int contentByte = (int) (contentMixed << 56 >>> 56);
      long kindMixed = staticSalt ^ 0x5ccb4a14dc51L;
      long kindKey = kindMixed >>> 8;
      int kindByte = (int) (kindMixed << 56 >>> 56);
      long typeMixed = staticSalt ^ 0x66e448e40371L;
      long typeKey = typeMixed >>> 8;
      int typeByte = (int) (typeMixed << 56 >>> 56);
      long postKey = staticSalt ^ 0x2de1291f61e1L;
      String tag = getCurrentTag();
      Object titleSource;
      resolveTitle: {
        readTitle: {
          IllegalArgumentException pending;
          postInstead: {
            int check;
            evaluated: {
              IllegalArgumentException failure;
              IllegalArgumentException wrapped;
              failed: {
                try {
                  Object[] enabledArgs = ReflectionAccessor.pack(enabledKey);
                  Method enabledMethod = ReflectionAccessor.resolveMethod(5238087757520640494L, staticSalt);
                  try {
                    check = ((Boolean) enabledMethod.invoke(state, enabledArgs)).booleanValue() ? 1 : 0;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (tag != null) {
                    break evaluated;
                  }
                  if (check == 0) {
                    break postInstead;
                  }
                } catch (IllegalArgumentException caught) {
                  try {
                    throw passThrough(caught);
                  } catch (IllegalArgumentException rethrown) {
                    failure = rethrown;
                    break failed;
                  }
                }
                try {
                  try {
                    titleSource = spec;
                    if (staticSalt <= 0L) {
                      break resolveTitle;
                    }
                    if (tag != null) {
                      break readTitle;
                    }
                  } catch (IllegalArgumentException caught) {
                    failure = caught;
                    break failed;
                  }
                  Object[] levelArgs = ReflectionAccessor.pack(levelKey);
                  Method levelMethod = ReflectionAccessor.resolveMethod(5224505480667876302L, staticSalt);
                  Object receiver = titleSource;
                  try {
                    check = (Integer) levelMethod.invoke(receiver, levelArgs);
                    break evaluated;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (IllegalArgumentException caught) {
                  wrapped = caught;
                  throw passThrough(wrapped);
                }
              }
              try {
                throw passThrough(failure);
              } catch (IllegalArgumentException caught) {
                wrapped = caught;
              }
              throw passThrough(wrapped);
            }
            IllegalArgumentException failure;
            dialogFailed: {
              try {
                if (staticSalt >= 0L) {
                  if (check < 0) {
                    break postInstead;
                  }
                  check = InProductNotificationDialog.enabled() ? 1 : 0;
                }
                if (check == 0) {
                  break postInstead;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                  failure = rethrown;
                  break dialogFailed;
                }
              }
              try {
                try {
                  Application application = ApplicationManager.getApplication();
                  Object[] laterArgs = ReflectionAccessor.pack((Runnable) () -> {
                    try {
                      long dialogSalt = 103809529197192L;
                      Object[] idArgs = ReflectionAccessor.pack(dialogSalt ^ 0x2d397b19b74dL);
                      Method idMethod = ReflectionAccessor.resolveMethod(-5716441133018401820L,
                              dialogSalt);
                      int intValue;
                      try {
                        intValue = (Integer) idMethod.invoke(spec, idArgs);
                      } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                      }
                      Object[] timeArgs = ReflectionAccessor.emptyArgs();
                      Method timeMethod = ReflectionAccessor.resolveMethod(-5547425965857840561L,
                              dialogSalt);
                      long longValue;
                      try {
                        longValue = (Long) timeMethod.invoke(null, timeArgs);
                      } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                      }
                      InProductNotificationDialog dialog = new InProductNotificationDialog(null,
                              intValue, longValue);
                      dialog.show();
                      dialog.handleAction();
                    } catch (Throwable ex) {
                      throw rethrow(ex);
                    }
                  }, ModalityState.nonModal());
                  Method laterMethod = ReflectionAccessor.resolveMethod(5421839246399088678L, staticSalt);
                  try {
                    laterMethod.invoke(application, laterArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (tag != null) {
                    break postInstead;
                  }
                  return;
                } catch (IllegalArgumentException caught) {
                  failure = caught;
                }
              } catch (IllegalArgumentException caught) {
                pending = caught;
                throw passThrough(pending);
              }
            }
            try {
              throw passThrough(failure);
            } catch (IllegalArgumentException caught) {
              pending = caught;
              throw passThrough(pending);
            }
          }
          try {
            titleSource = spec;
            break readTitle;
          } catch (IllegalArgumentException caught) {
            pending = caught;
          }
          throw passThrough(pending);
        }
        Object[] titleArgs = ReflectionAccessor.pack(titleKey);
        Method titleMethod = ReflectionAccessor.resolveMethod(5224633615887121485L, staticSalt);
        Object receiver = titleSource;
        try {
          titleSource = titleMethod.invoke(receiver, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] contentArgs = ReflectionAccessor.pack(contentKey, (byte) contentByte);
      Method contentMethod = ReflectionAccessor.resolveMethod(5225962026128736732L, staticSalt);
      Object content;
      try {
        content = contentMethod.invoke(spec, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = ReflectionAccessor.pack(kindKey, (byte) kindByte);
      Method kindMethod = ReflectionAccessor.resolveMethod(5224717031403760206L, staticSalt);
      Object kind;
      try {
        kind = kindMethod.invoke(spec, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = ReflectionAccessor.pack(typeKey, (byte) typeByte);
      Method typeMethod = ReflectionAccessor.resolveMethod(5225888237088019160L, staticSalt);
      Object type;
      try {
        type = typeMethod.invoke(kind, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] postArgs = ReflectionAccessor.pack(titleSource, content, type,
              (Function<Notification, Notification>) notification -> {
        try {
          long salt = 114723967974919L;
          long actionsKey = salt ^ 0x2eca56f68ba4L;
          long actionKey = salt ^ 0x68c130c0c567L;
          String lambdaTag = getCurrentTag();
          Object[] actionsArgs = ReflectionAccessor.pack(actionsKey);
          Method actionsMethod = ReflectionAccessor.resolveMethod(-4889253120682196729L, salt);
          Object actions;
          try {
            actions = actionsMethod.invoke(spec, actionsArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] iteratorArgs = ReflectionAccessor.emptyArgs();
          Method iteratorMethod = ReflectionAccessor.resolveMethod(-4658943217542123662L, salt);
          Iterator iterator;
          String loopTag;
          try {
            iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
            loopTag = lambdaTag;
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Notification result;
          while (true) {
            Object[] hasNextArgs = ReflectionAccessor.emptyArgs();
            Method hasNextMethod = ReflectionAccessor.resolveMethod(-4660445231299402047L, salt);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = ReflectionAccessor.emptyArgs();
            Method nextMethod = ReflectionAccessor.resolveMethod(-4660466076585381483L, salt);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            ActionProvider provider = (ActionProvider) next;
            try {
              Object[] createArgs = ReflectionAccessor.pack(actionKey);
              Method createMethod = ReflectionAccessor.resolveMethod(-4889340739139011668L, salt);
              NotificationAction action;
              try {
                action = (NotificationAction) createMethod.invoke(provider, createArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              result = notification.addAction(action);
              if (loopTag != null) {
                return result;
              }
              if (loopTag == null) {
                continue;
              }
            } catch (IllegalArgumentException caught) {
              throw passThrough(caught);
            }
            break;
          }
          result = notification;
          return result;
        } catch (Throwable ex) {
          throw rethrow(ex);
        }
      }, postKey);
      Method postMethod = ReflectionAccessor.resolveMethod(5415428543284581137L, staticSalt);
      try {
        postMethod.invoke(null, postArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  public static void postNotification(
          @NlsContexts.NotificationTitle String title,
          @NlsContexts.NotificationContent String content,
          NotificationType type,
          Function decorator, long staticSalt)
  {
    try {
      long edtMixed = staticSalt ^ 0x6f1543522173L;
      Object[] edtArgs = ReflectionAccessor.pack(edtMixed >>> 8, (byte) (int) (edtMixed << 56 >>> 56),
              (ApplicationAction) application -> {
        try {
          long salt = 139104248594371L;
          long expireMixed = salt ^ 0x140c4e659f26L;
          long expireKey = expireMixed >>> 8;
          int expireByte = (int) (expireMixed << 56 >>> 56);
          long notificationKey = salt ^ 0x385b16ba3207L;
          Object[] expireArgs = ReflectionAccessor.pack(expireKey, (byte) expireByte,
                  (Predicate<Notification>) notification -> {
            try {
              long matchSalt = 130018279929706L;
              String matchTag = getCurrentTag();
              boolean matches;
              noMatch: {
                titleChecked: {
                  IllegalArgumentException failure;
                  try {
                    Object[] typeArgs = ReflectionAccessor.pack(type, notification.getType());
                    Method equalsMethod = ReflectionAccessor.resolveMethod(-5269545783232003145L, matchSalt);
                    try {
                      matches = (Boolean) equalsMethod.invoke(null, typeArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (matchTag != null) {
                      break titleChecked;
                    }
                    if (!matches) {
                      break noMatch;
                    }
                  } catch (IllegalArgumentException caught) {
                    try {
                      throw passThrough(caught);
                    } catch (IllegalArgumentException rethrown) {
                      failure = rethrown;
                      throw passThrough(failure);
                    }
                  }
                  try {
                    Object[] titleArgs = ReflectionAccessor.pack(title, notification.getTitle());
                    Method equalsMethod = ReflectionAccessor.resolveMethod(-5269545783232003145L, matchSalt);
                    try {
                      matches = (Boolean) equalsMethod.invoke(null, titleArgs);
                      break titleChecked;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (IllegalArgumentException caught) {
                    failure = caught;
                  }
                  throw passThrough(failure);
                }
                contentChecked: {
                  IllegalArgumentException failure;
                  try {
                    if (matchTag != null) {
                      break contentChecked;
                    }
                    if (!matches) {
                      break noMatch;
                    }
                  } catch (IllegalArgumentException caught) {
                    try {
                      throw passThrough(caught);
                    } catch (IllegalArgumentException rethrown) {
                      failure = rethrown;
                      throw passThrough(failure);
                    }
                  }
                  try {
                    Object[] contentArgs = ReflectionAccessor.pack(content, notification.getContent());
                    Method equalsMethod = ReflectionAccessor.resolveMethod(-5269545783232003145L, matchSalt);
                    try {
                      matches = (Boolean) equalsMethod.invoke(null, contentArgs);
                      break contentChecked;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (IllegalArgumentException caught) {
                    failure = caught;
                  }
                  throw passThrough(failure);
                }
                try {
                  if (matchTag != null) {
                    return matches;
                  }
                  if (matches) {
                    return true;
                  }
                } catch (IllegalArgumentException caught) {
                  throw passThrough(caught);
                }
              }
              matches = false;
              return matches;
            } catch (Throwable ex) {
              throw rethrow(ex);
            }
          });
          Method expireMethod = ReflectionAccessor.resolveMethod(-150883214172858770L, salt);
          try {
            expireMethod.invoke(null, expireArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] decorateArgs = ReflectionAccessor.pack(new ExpirableNotification(title, notificationKey, content, type));
          Method decorateMethod = ReflectionAccessor.resolveMethod(-112525152004740389L, salt);
          Object decorated;
          try {
            decorated = decorateMethod.invoke(decorator, decorateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notifications.Bus.notify((Notification) decorated);
        } catch (Throwable ex) {
          throw rethrow(ex);
        }
      });
      Method edtMethod = ReflectionAccessor.resolveMethod(3087739430707922503L, staticSalt);
      try {
        edtMethod.invoke(null, edtArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  public static void expireNotifications(long staticSalt, byte staticByte, Predicate predicate) {
    try {
      long key = staticSalt << 8 | (long) staticByte << 56 >>> 56;
      String tag = getCurrentTag();
      ExpirableNotification[] notifications = NotificationsManager.getNotificationsManager()
              .getNotificationsOfType(ExpirableNotification.class, null);
      String checkTag = tag;
      int length = notifications.length;
      int index = 0;
      while (index < length) {
        ExpirableNotification notification = notifications[index];
        String loopTag;
        iteration: {
          advance: {
            handled: {
              IllegalArgumentException failure;
              try {
                loopTag = checkTag;
                if (staticByte > 0) {
                  break iteration;
                }
                if (loopTag != null) {
                  break advance;
                }
                Object[] testArgs = ReflectionAccessor.pack(notification);
                Method testMethod = ReflectionAccessor.resolveMethod(7010395018034376932L, key);
                boolean matches;
                try {
                  matches = (Boolean) testMethod.invoke(predicate, testArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!matches) {
                  break handled;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                  failure = rethrown;
                  throw passThrough(failure);
                }
              }
              try {
                notification.expire();
                break handled;
              } catch (IllegalArgumentException caught) {
                failure = caught;
              }
              throw passThrough(failure);
            }
            index++;
          }
          loopTag = checkTag;
        }
        if (loopTag != null) {
          break;
        }
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  public static void registerCallbacks(Consumer consumer, Runnable runnable, long staticSalt) {
    try {
      long callbackMixed = staticSalt ^ 0x76e760ad1d8eL;
      Object[] callbackArgs = ReflectionAccessor.pack(callbackMixed >>> 8, (byte) (int) (callbackMixed << 56 >>> 56),
              new ConsumerRunnable(consumer, runnable));
      Method callbackMethod = ReflectionAccessor.resolveMethod(1595614938736310970L, staticSalt);
      try {
        callbackMethod.invoke(null, callbackArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  public static void invokeOnEdt(@NotNull long staticSalt, byte staticByte, @NotNull ApplicationAction action) {
    try {
      long key = staticSalt << 8 | (long) staticByte << 56 >>> 56;
      String tag = getCurrentTag();
      ApplicationAction checked;
      resolved: {
        present: {
          IllegalArgumentException failure;
          try {
            checked = action;
            if (tag != null) {
              break resolved;
            }
            if (checked != null) {
              break present;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw passThrough(caught);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            Object[] nullArgs = ReflectionAccessor.pack(0);
            Method nullMethod = ReflectionAccessor.resolveMethod(581841195073422193L, key);
            try {
              nullMethod.invoke(null, nullArgs);
              break present;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        }
        checked = action;
      }
      final ApplicationAction target = checked;
      SwingUtilities.invokeLater(() -> {
        try {
          long salt = 129470757218372L;
          long retryMixed = salt ^ 0x7d39454cb2f0L;
          long retryKey = retryMixed >>> 8;
          int retryByte = (int) (retryMixed << 56 >>> 56);
          long disposedKey = salt ^ 0x23df8c068330L;
          String lambdaTag = getCurrentTag();
          Application application = ApplicationManager.getApplication();
          String checkTag = lambdaTag;
          boolean occurred;
          decided: {
            IllegalArgumentException failure;
            appReady: {
              Application current;
              schedule: {
                notReady: {
                  IllegalArgumentException pending;
                  IllegalArgumentException wrapped;
                  failed: {
                    try {
                      current = application;
                      if (checkTag != null) {
                        break schedule;
                      }
                      if (current == null) {
                        break notReady;
                      }
                    } catch (IllegalArgumentException caught) {
                      try {
                        throw passThrough(caught);
                      } catch (IllegalArgumentException rethrown) {
                        pending = rethrown;
                        break failed;
                      }
                    }
                    try {
                      try {
                        occurred = LoadingState.APP_READY.isOccurred();
                        if (checkTag != null) {
                          break decided;
                        }
                      } catch (IllegalArgumentException caught) {
                        pending = caught;
                        break failed;
                      }
                      if (!occurred) {
                        break notReady;
                      }
                      break appReady;
                    } catch (IllegalArgumentException caught) {
                      wrapped = caught;
                      throw passThrough(wrapped);
                    }
                  }
                  try {
                    throw passThrough(pending);
                  } catch (IllegalArgumentException caught) {
                    wrapped = caught;
                  }
                  throw passThrough(wrapped);
                }
                current = application;
              }
              try {
                Object[] scheduleArgs = ReflectionAccessor.pack(current == null ? 3000L : 100L,
                        retryKey, (Runnable) () -> {
                  try {
                    long againSalt = 136708222313573L;
                    long againMixed = againSalt ^ 0x53d5fc1d6e55L;
                    Object[] againArgs = ReflectionAccessor.pack(againMixed >>> 8,
                            (byte) (int) (againMixed << 56 >>> 56), target);
                    Method againMethod = ReflectionAccessor.resolveMethod(7349846449785358689L, againSalt);
                    try {
                      againMethod.invoke(null, againArgs);
                      return;
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                  } catch (Throwable ex) {
                    throw rethrow(ex);
                  }
                }, (byte) retryByte);
                Method scheduleMethod = ReflectionAccessor.resolveMethod(3053812411487863312L, salt);
                try {
                  scheduleMethod.invoke(null, scheduleArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (checkTag == null) {
                  return;
                }
              } catch (IllegalArgumentException caught) {
                failure = caught;
                throw passThrough(failure);
              }
            }
            try {
              occurred = application.isDisposed();
              break decided;
            } catch (IllegalArgumentException caught) {
              failure = caught;
            }
            throw passThrough(failure);
          }
          IllegalArgumentException failure;
          try {
            if (occurred) {
              Object[] disposedArgs = ReflectionAccessor.pack(disposedKey);
              Method disposedMethod = ReflectionAccessor.resolveMethod(3053722607602599248L, salt);
              try {
                disposedMethod.invoke(target, disposedArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (checkTag == null) {
                return;
              }
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw passThrough(caught);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            Object[] runArgs = ReflectionAccessor.pack(application);
            Method runMethod = ReflectionAccessor.resolveMethod(2996335979267142527L, salt);
            try {
              runMethod.invoke(target, runArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        } catch (Throwable ex) {
          throw rethrow(ex);
        }
      });
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  public static void executeAsync(@NotNull long staticSalt, @NotNull Runnable runnable, byte staticByte) {
    try {
      long key = staticSalt << 8 | (long) staticByte << 56 >>> 56;
      try {
        if (runnable == null) {
          Object[] nullArgs = ReflectionAccessor.pack(1);
          Method nullMethod = ReflectionAccessor.resolveMethod(3627765625694746938L, key);
          try {
            nullMethod.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      IllegalArgumentException failure;
      notReady: {
        try {
          LoadingState state = LoadingState.APP_READY;
          if (staticSalt < 0L) {
            return;
          }
          if (!state.isOccurred()) {
            break notReady;
          }
          Application application = ApplicationManager.getApplication();
          if (staticSalt < 0L) {
            return;
          }
          if (application == null) {
            break notReady;
          }
        } catch (IllegalArgumentException caught) {
          try {
            throw passThrough(caught);
          } catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        ExecutorService executor = AppExecutorUtil.getAppExecutorService();
        Object[] submitArgs = ReflectionAccessor.pack(runnable);
        Method submitMethod = ReflectionAccessor.resolveMethod(3584423699991828752L, key);
        try {
          submitMethod.invoke(executor, submitArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
        Object[] scheduleArgs = ReflectionAccessor.pack((Runnable) () -> {
          try {
            long retrySalt = 12509954527177L;
            long retryMixed = retrySalt ^ 0x5006c19d7fb2L;
            Object[] retryArgs = ReflectionAccessor.pack(retryMixed >>> 8, runnable,
                    (byte) (int) (retryMixed << 56 >>> 56));
            Method retryMethod = ReflectionAccessor.resolveMethod(5605002581213621568L, retrySalt);
            try {
              retryMethod.invoke(null, retryArgs);
              return;
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          } catch (Throwable ex) {
            throw rethrow(ex);
          }
        }, 3000L, TimeUnit.MILLISECONDS);
        Method scheduleMethod = ReflectionAccessor.resolveMethod(3537328799258708074L, key);
        try {
          scheduleMethod.invoke(scheduler, scheduleArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IllegalArgumentException caught) {
        failure = caught;
      }
      throw passThrough(failure);
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  public static void runWhenAppReady(@NotNull Runnable runnable, long staticSalt) {
    try {
      long retryMixed = staticSalt ^ 0x40a8cd8bfe7dL;
      long retryKey = retryMixed >>> 8;
      int retryByte = (int) (retryMixed << 56 >>> 56);
      try {
        if (runnable == null) {
          Object[] nullArgs = ReflectionAccessor.pack(2);
          Method nullMethod = ReflectionAccessor.resolveMethod(7415874609660636552L, staticSalt);
          try {
            nullMethod.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      IllegalArgumentException failure;
      finished: {
        notReady: {
          Application application;
          resolved: {
            try {
              LoadingState state = LoadingState.APP_READY;
              if (staticSalt <= 0L) {
                break finished;
              }
              if (!state.isOccurred()) {
                break notReady;
              }
              application = ApplicationManager.getApplication();
              if (staticSalt < 0L) {
                break resolved;
              }
              if (application == null) {
                break notReady;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw passThrough(caught);
              } catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw passThrough(failure);
              }
            }
            application = ApplicationManager.getApplication();
          }
          Application current = application;
          Application target;
          try {
            target = current;
            if (staticSalt > 0L) {
              if (target.isDisposed()) {
                runnable.run();
                return;
              }
              target = current;
            }
          } catch (IllegalArgumentException caught) {
            throw passThrough(caught);
          }
          target.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new AppReadyListener(runnable));
          return;
        }
        try {
          Object[] retryArgs = ReflectionAccessor.pack(3000L, retryKey, (Runnable) () -> {
            try {
              long againSalt = 118315303051855L;
              Object[] againArgs = ReflectionAccessor.pack(runnable, againSalt ^ 0x23ca27254686L);
              Method againMethod = ReflectionAccessor.resolveMethod(2538489495341308058L, againSalt);
              try {
                againMethod.invoke(null, againArgs);
                return;
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            } catch (Throwable ex) {
              throw rethrow(ex);
            }
          }, (byte) retryByte);
          Method retryMethod = ReflectionAccessor.resolveMethod(7416425440122670749L, staticSalt);
          try {
            retryMethod.invoke(null, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException caught) {
          failure = caught;
          throw passThrough(failure);
        }
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  public static boolean runNonModal(Runnable runnable, long staticSalt)
  {
    try {
      Object[] args = ReflectionAccessor.pack(runnable, staticSalt ^ 0x4a03023d2a0dL, ModalityState.nonModal());
      Method method = ReflectionAccessor.resolveMethod(-1919676814340239493L, staticSalt);
      try {
        return (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  public static boolean runWithModality(Runnable runnable, @NotNull long staticSalt, @NotNull ModalityState state)
  {
    try {
      long holderKey = staticSalt ^ 0x54012d9b9171L;
      long getMixed = staticSalt ^ 0x41f0d23bc0ccL;
      long getKey = getMixed >>> 8;
      int getByte = (int) (getMixed << 56 >>> 56);
      try {
        if (state == null) {
          Object[] nullArgs = ReflectionAccessor.pack(3);
          Method nullMethod = ReflectionAccessor.resolveMethod(-3695145676673218598L, staticSalt);
          try {
            nullMethod.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      ValueHolder success = new ValueHolder<>(Boolean.TRUE, holderKey);
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long salt = 110963188549320L;
          long setKey = salt ^ 0x276aeacf7a05L;
          String lambdaTag = getCurrentTag();
          Application application = ApplicationManager.getApplication();
          String checkTag = lambdaTag;
          IllegalArgumentException failure;
          accepted: {
            try {
              try {
                if (application == null || ModalityState.current().accepts(state)) {
                  break accepted;
                }
              } catch (IllegalArgumentException caught) {
                throw passThrough(caught);
              }
              Object[] setArgs = ReflectionAccessor.pack(setKey, Boolean.FALSE);
              Method setMethod = ReflectionAccessor.resolveMethod(-4265491331687022201L, salt);
              try {
                setMethod.invoke(success, setArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              if (checkTag == null) {
                return;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw passThrough(caught);
              } catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw passThrough(failure);
              }
            }
          }
          try {
            runnable.run();
            return;
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        } catch (Throwable ex) {
          throw rethrow(ex);
        }
      });
      Object[] getArgs = ReflectionAccessor.pack(getKey, (byte) getByte);
      Method getMethod = ReflectionAccessor.resolveMethod(-3702425245137941964L, staticSalt);
      Object value;
      try {
        value = getMethod.invoke(success, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) value;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  // Builds and throws the error for a null argument at the given position.
  private static void throwNullArgument(int argument) {
    try {
      long salt = 73088201196348L;
      String format;
      Object[] args;
      nameFilled: {
        try {
          format = decodeString(742773690 - 26571, 742773690 - (char) -32490, (int) salt);
          args = new Object[3];
          switch (argument) {
            case 3:
              break;
            default:
              args[0] = decodeString(742773690 - 26574, 742773690 - (char) -18416, (int) salt);
              break nameFilled;
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        args[0] = decodeString(742773690 - 26573, 742773690 - 32254, (int) salt);
      }
      methodFilled: {
        firstCase: {
          secondCase: {
            try {
              args[1] = decodeString(742773690 - 26568, -742773690 - -25807, (int) salt);
              switch (argument) {
                case 1:
                  break firstCase;
                case 2:
                  break secondCase;
                case 3:
                  break;
                default:
                  args[2] = decodeString(742773690 - 26567, 742773690 - (char) -17793, (int) salt);
                  break methodFilled;
              }
            } catch (IllegalArgumentException e) {
              throw passThrough(e);
            }
            args[2] = decodeString(742773690 - 26564, 742773690 - (char) -18518, (int) salt);
            break methodFilled;
          }
          args[2] = decodeString(742773690 - 26569, -742773690 - -24050, (int) salt);
          break methodFilled;
        }
        args[2] = decodeString(742773690 - 26570, 742773690 - (char) -11518, (int) salt);
      }
      String message = String.format(format, args);
      throw new IllegalArgumentException(message);
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  public static void setCurrentTag(String tag) {
    currentTag = tag;
  }

  public static String getCurrentTag() {
    return currentTag;
  }

  private static Throwable passThrough(Throwable e) {
    return e;
  }

  // Decodes and caches the string constant selected by the given keys.
  private static String decodeString(int id, int seed, int salt) {
    int index = (id ^ salt ^ 0x68de) & 0xffff;
    if (DECODED[index] == null) {
      char[] chars = ENCRYPTED[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 243; break;
        case 1: shift = 196; break;
        case 2: shift = 89; break;
        case 3: shift = 90; break;
        case 4: shift = 2; break;
        case 5: shift = 219; break;
        case 6: shift = 213; break;
        case 7: shift = 169; break;
        case 8: shift = 211; break;
        case 9: shift = 136; break;
        case 10: shift = 251; break;
        case 11: shift = 250; break;
        case 12: shift = 171; break;
        case 13: shift = 104; break;
        case 14: shift = 71; break;
        case 15: shift = 129; break;
        case 16: shift = 252; break;
        case 17: shift = 186; break;
        case 18: shift = 254; break;
        case 19: shift = 233; break;
        case 20: shift = 197; break;
        case 21: shift = 100; break;
        case 22: shift = 160; break;
        case 23: shift = 6; break;
        case 24: shift = 138; break;
        case 25: shift = 43; break;
        case 26: shift = 5; break;
        case 27: shift = 187; break;
        case 28: shift = 224; break;
        case 29: shift = 16; break;
        case 30: shift = 132; break;
        case 31: shift = 12; break;
        case 32: shift = 207; break;
        case 33: shift = 19; break;
        case 34: shift = 30; break;
        case 35: shift = 66; break;
        case 36: shift = 106; break;
        case 37: shift = 52; break;
        case 38: shift = 212; break;
        case 39: shift = 147; break;
        case 40: shift = 114; break;
        case 41: shift = 180; break;
        case 42: shift = 240; break;
        case 43: shift = 230; break;
        case 44: shift = 150; break;
        case 45: shift = 235; break;
        case 46: shift = 35; break;
        case 47: shift = 161; break;
        case 48: shift = 188; break;
        case 49: shift = 38; break;
        case 50: shift = 135; break;
        case 51: shift = 228; break;
        case 52: shift = 142; break;
        case 53: shift = 174; break;
        case 54: shift = 58; break;
        case 55: shift = 165; break;
        case 56: shift = 95; break;
        case 57: shift = 253; break;
        case 58: shift = 206; break;
        case 59: shift = 167; break;
        case 60: shift = 75; break;
        case 61: shift = 162; break;
        case 62: shift = 166; break;
        case 63: shift = 108; break;
        case 64: shift = 63; break;
        case 65: shift = 199; break;
        case 66: shift = 190; break;
        case 67: shift = 107; break;
        case 68: shift = 185; break;
        case 69: shift = 189; break;
        case 70: shift = 151; break;
        case 71: shift = 226; break;
        case 72: shift = 55; break;
        case 73: shift = 164; break;
        case 74: shift = 41; break;
        case 75: shift = 173; break;
        case 76: shift = 84; break;
        case 77: shift = 110; break;
        case 78: shift = 124; break;
        case 79: shift = 34; break;
        case 80: shift = 4; break;
        case 81: shift = 248; break;
        case 82: shift = 15; break;
        case 83: shift = 217; break;
        case 84: shift = 245; break;
        case 85: shift = 53; break;
        case 86: shift = 193; break;
        case 87: shift = 168; break;
        case 88: shift = 181; break;
        case 89: shift = 143; break;
        case 90: shift = 234; break;
        case 91: shift = 222; break;
        case 92: shift = 65; break;
        case 93: shift = 17; break;
        case 94: shift = 18; break;
        case 95: shift = 198; break;
        case 96: shift = 227; break;
        case 97: shift = 115; break;
        case 98: shift = 117; break;
        case 99: shift = 72; break;
        case 100: shift = 28; break;
        case 101: shift = 118; break;
        case 102: shift = 91; break;
        case 103: shift = 177; break;
        case 104: shift = 232; break;
        case 105: shift = 176; break;
        case 106: shift = 184; break;
        case 107: shift = 105; break;
        case 108: shift = 183; break;
        case 109: shift = 255; break;
        case 110: shift = 56; break;
        case 111: shift = 29; break;
        case 112: shift = 131; break;
        case 113: shift = 204; break;
        case 114: shift = 101; break;
        case 115: shift = 202; break;
        case 116: shift = 221; break;
        case 117: shift = 154; break;
        case 118: shift = 44; break;
        case 119: shift = 92; break;
        case 120: shift = 61; break;
        case 121: shift = 134; break;
        case 122: shift = 178; break;
        case 123: shift = 0; break;
        case 124: shift = 59; break;
        case 125: shift = 25; break;
        case 126: shift = 76; break;
        case 127: shift = 13; break;
        case 128: shift = 144; break;
        case 129: shift = 20; break;
        case 130: shift = 21; break;
        case 131: shift = 7; break;
        case 132: shift = 216; break;
        case 133: shift = 247; break;
        case 134: shift = 123; break;
        case 135: shift = 148; break;
        case 136: shift = 109; break;
        case 137: shift = 126; break;
        case 138: shift = 79; break;
        case 139: shift = 192; break;
        case 140: shift = 73; break;
        case 141: shift = 103; break;
        case 142: shift = 99; break;
        case 143: shift = 97; break;
        case 144: shift = 82; break;
        case 145: shift = 81; break;
        case 146: shift = 130; break;
        case 147: shift = 62; break;
        case 148: shift = 77; break;
        case 149: shift = 155; break;
        case 150: shift = 163; break;
        case 151: shift = 125; break;
        case 152: shift = 49; break;
        case 153: shift = 242; break;
        case 154: shift = 102; break;
        case 155: shift = 225; break;
        case 156: shift = 231; break;
        case 157: shift = 170; break;
        case 158: shift = 156; break;
        case 159: shift = 24; break;
        case 160: shift = 191; break;
        case 161: shift = 238; break;
        case 162: shift = 244; break;
        case 163: shift = 98; break;
        case 164: shift = 69; break;
        case 165: shift = 40; break;
        case 166: shift = 214; break;
        case 167: shift = 57; break;
        case 168: shift = 60; break;
        case 169: shift = 241; break;
        case 170: shift = 3; break;
        case 171: shift = 133; break;
        case 172: shift = 14; break;
        case 173: shift = 146; break;
        case 174: shift = 127; break;
        case 175: shift = 179; break;
        case 176: shift = 32; break;
        case 177: shift = 249; break;
        case 178: shift = 70; break;
        case 179: shift = 208; break;
        case 180: shift = 68; break;
        case 181: shift = 36; break;
        case 182: shift = 236; break;
        case 183: shift = 51; break;
        case 184: shift = 93; break;
        case 185: shift = 64; break;
        case 186: shift = 153; break;
        case 187: shift = 54; break;
        case 188: shift = 122; break;
        case 189: shift = 149; break;
        case 190: shift = 215; break;
        case 191: shift = 195; break;
        case 192: shift = 120; break;
        case 193: shift = 218; break;
        case 194: shift = 10; break;
        case 195: shift = 88; break;
        case 196: shift = 39; break;
        case 197: shift = 152; break;
        case 198: shift = 96; break;
        case 199: shift = 48; break;
        case 200: shift = 237; break;
        case 201: shift = 220; break;
        case 202: shift = 50; break;
        case 203: shift = 223; break;
        case 204: shift = 113; break;
        case 205: shift = 9; break;
        case 206: shift = 229; break;
        case 207: shift = 8; break;
        case 208: shift = 139; break;
        case 209: shift = 47; break;
        case 210: shift = 112; break;
        case 211: shift = 182; break;
        case 212: shift = 157; break;
        case 213: shift = 145; break;
        case 214: shift = 26; break;
        case 215: shift = 11; break;
        case 216: shift = 74; break;
        case 217: shift = 121; break;
        case 218: shift = 80; break;
        case 219: shift = 37; break;
        case 220: shift = 201; break;
        case 221: shift = 246; break;
        case 222: shift = 42; break;
        case 223: shift = 200; break;
        case 224: shift = 239; break;
        case 225: shift = 67; break;
        case 226: shift = 137; break;
        case 227: shift = 158; break;
        case 228: shift = 209; break;
        case 229: shift = 86; break;
        case 230: shift = 46; break;
        case 231: shift = 159; break;
        case 232: shift = 116; break;
        case 233: shift = 83; break;
        case 234: shift = 45; break;
        case 235: shift = 27; break;
        case 236: shift = 194; break;
        case 237: shift = 141; break;
        case 238: shift = 78; break;
        case 239: shift = 210; break;
        case 240: shift = 87; break;
        case 241: shift = 85; break;
        case 242: shift = 172; break;
        case 243: shift = 94; break;
        case 244: shift = 205; break;
        case 245: shift = 140; break;
        case 246: shift = 23; break;
        case 247: shift = 119; break;
        case 248: shift = 31; break;
        case 249: shift = 203; break;
        case 250: shift = 33; break;
        case 251: shift = 1; break;
        case 252: shift = 128; break;
        case 253: shift = 22; break;
        case 254: shift = 175; break;
        default: shift = 111; break;
      }
      int mixed;
      int low = ((mixed = seed ^ salt) & 0xff) - shift;
      if (low < 0) {
        low += 256;
      }
      int high = ((mixed & 0xffff) >>> 8) - shift;
      if (high < 0) {
        high += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        char c = chars[i];
        if (parity == 0) {
          chars[i] = (char) (c ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (c ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
        }
      }
      DECODED[index] = new String(chars).intern();
    }
    return DECODED[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
