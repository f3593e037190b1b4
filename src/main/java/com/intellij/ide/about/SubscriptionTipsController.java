/*
 * Builds a controller that loads subscription tip items for a user, keeps an on/off value per tip
 * name, and on request sends either a promotion request or a purchase request with the enabled
 * names, reporting each outcome as events. Almost every call and field access goes through
 * ReflectionAccessor, which resolves a Method or Field from a numeric id plus a key. Each method
 * derives sub-keys by XORing its key with constants. Exceptions from reflective targets are
 * unwrapped from InvocationTargetException and passed on unchanged by rethrow. Text comes from a
 * table filled in the static initializer and decoded on demand by decryptString.
 */
package com.intellij.ide.about;

import com.intellij.ide.account.AccountStore;
import com.intellij.ide.account.ActionEvent2;
import com.intellij.ide.feedback.CardType;
import com.intellij.ide.feedback.ConfigStore;
import com.intellij.ide.consent.CardHandler;
import com.intellij.ide.consent.RemoteSessionClient;
import com.intellij.ide.account.consent.SessionHandler;
import com.intellij.ide.statistics.events.EventCallback;
import com.intellij.jbaccount.state.ActionState;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;

public final class SubscriptionTipsController extends AbstractLinkPanel implements ProxyDispatcher {

  /**
   * Assigned as the last step of the static initializer, so it is still null while the string
   * table is being built.
   */
  private static final Logger LOG;

  /**
   * LinkedHashMap iterates in insertion order; putting an existing name again replaces its value
   * without moving its position.
   */
  private final Map<String, Boolean> featureFlags = new LinkedHashMap<>();
  /**
   * True when the user passed in equals the owner returned by the session handler; under the usual
   * equals contract a null owner gives false.
   */
  private final boolean isSameUser;
  /**
   * Fixed at construction from a boolean query on the session handler that takes the user as its
   * argument.
   */
  private final boolean isCollaborative;
  private final @NotNull Executor executor;
  /**
   * Not final and never assigned by name in this class, unlike the other instance fields.
   */
  private @NotNull RemoteSessionClient tipsState;
  private final @NotNull ApplicationInfoEx appInfo;
  /**
   * Holds the same list reference the reflective loader returned; its element type is not checked,
   * because the result is cast to a raw List.
   */
  private final List<SharingItem> subscriptionTips;
  private final boolean isPromoEligible;
  /**
   * Filled with 22 entries by the static initializer; decryptString picks one entry by index and
   * decodes it.
   */
  private static final String[] encodedStrings;
  /**
   * Same length as encodedStrings; an entry stays null until decryptString first decodes that
   * index, and the stored interned string is reused after that.
   */
  private static final String[] decodedStrings;

  /**
   * The constructor works through a fixed order of steps. It resolves the owner, then the
   * collaboration flag, then the client, then the tip list, then the per-name defaults, then the
   * promotion check, and it calls an init method last. Every Method and Field is looked up from an
   * id together with this key, so the key must be the one those ids were built for.
   */
  public SubscriptionTipsController(@NotNull AccountStore accountStore,
                                    @NotNull ActionEvent2 user,
                                    @NotNull SessionHandler sessionHandler,
                                    @NotNull ConfigStore configStore,
                                    @NotNull Executor executor,
                                    @NotNull ApplicationInfoEx appInfo,
                                    @NotNull long key,
                                    @NotNull CardHandler cardHandler) {
    // the super constructor takes its key split into a long part and a byte part
    super((key ^ 0x6032d1c1e2feL) >>> 8, accountStore, user, sessionHandler,
          (byte) (int) ((key ^ 0x6032d1c1e2feL) << 56 >>> 56), configStore, cardHandler);
    // Each sub-key is the constructor key XORed with its own constant and goes to exactly one
    // reflective call, so each callee receives a different value derived from the same key.
    long ownerKey = key ^ 0x8e94a1fbd3bL;
    long collaborationKey = key ^ 0x461f32b2a852L;
    long clientKey = key ^ 0x3ed992ec6253L;
    long tipsKey = key ^ 0x37d6b4d72ca7L;
    long promoKey = key ^ 0x52fc7e65f04fL;
    long initKey = key ^ 0x689f971b0d1bL;
    try {
      Object[] ownerArgs = ReflectionAccessor.args(ownerKey);
      Method ownerMethod = ReflectionAccessor.method(1285931855716462870L, key);
      ActionEvent2 owner;
      try {
        owner = (ActionEvent2) ownerMethod.invoke(sessionHandler, ownerArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping makes the exception the target itself threw visible to the outer catch, which
        // rethrows it with its original type.
        throw e.getTargetException();
      }
      this.isSameUser = user.equals(owner);
      Object[] collaborationArgs = ReflectionAccessor.args(user, collaborationKey);
      Method collaborationMethod = ReflectionAccessor.method(1231784339287827955L, key);
      boolean collaborative;
      try {
        // The Boolean result is unboxed, so a null return would end construction with a
        // NullPointerException.
        collaborative = (Boolean) collaborationMethod.invoke(sessionHandler, collaborationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.isCollaborative = collaborative;
      this.executor = executor;
      // The client is given the config store, the session handler, the user and its own derived
      // key; it is then stored through a field resolved by reflection rather than by name.
      RemoteSessionClient client = new RemoteSessionClient(configStore, sessionHandler, user, clientKey);
      ReflectionAccessor.field(1213349062806532363L, key).set(this, client);
      this.appInfo = appInfo;
      // The arguments are passed in the order user, derived key, session handler, and the method
      // is invoked on this instance.
      Object[] tipsArgs = ReflectionAccessor.args(user, tipsKey, sessionHandler);
      Method tipsMethod = ReflectionAccessor.method(1213771258007309722L, key);
      List tips;
      try {
        tips = (List) tipsMethod.invoke(this, tipsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.subscriptionTips = tips;
      ((List) ReflectionAccessor.field(1213688940763578232L, key).get(this)).forEach((Consumer<SharingItem>) item -> {
        try {
          // The lambda uses its own fixed key for its lookups instead of one derived from the
          // constructor key.
          long itemKey = 75089828821726L;
          Object flags = ReflectionAccessor.field(-5058831107414619442L, itemKey).get(this);
          Object[] nameArgs = ReflectionAccessor.noArgs();
          Method nameMethod = ReflectionAccessor.method(-5058935543960788743L, itemKey);
          Object name;
          try {
            name = nameMethod.invoke(item, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] putArgs = ReflectionAccessor.args(name, Boolean.valueOf(false));
          Method putMethod = ReflectionAccessor.method(-4933465051195476336L, itemKey);
          try {
            putMethod.invoke(flags, putArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          // Consumer cannot throw checked exceptions, so rethrow carries any Throwable out of
          // forEach without wrapping it.
          throw rethrow(t);
        }
      });
      Object[] promoArgs = ReflectionAccessor.args(user, sessionHandler, promoKey);
      Method promoMethod = ReflectionAccessor.method(1295943961422995874L, key);
      boolean promoEligible;
      try {
        // The method is invoked with a null target, so the resolved method must be static; a null
        // result would fail when unboxed.
        promoEligible = (Boolean) promoMethod.invoke(null, promoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.isPromoEligible = promoEligible;
      Object[] initArgs = ReflectionAccessor.args(initKey);
      Method initMethod = ReflectionAccessor.method(1213981516259306210L, key);
      try {
        // This call runs last, after every final field is assigned, so the invoked method can read
        // all of them.
        initMethod.invoke(this, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      // Any failure, including a failed reflective lookup, leaves the constructor through rethrow
      // with its original exception type.
      throw rethrow(t);
    }
  }

  /**
   * Sends three events through the same reflective event method, each with the derived event key,
   * a static setting and a value. The first value is computed by a static call from an instance
   * field. The second is a count and the third an active flag.
   */
  private void updateSubscriptionState(long key) {
    try {
      long eventKey = key ^ 0x38d8bc23ec52L;
      // The marker decides both the count and whether the active flag may fall back to a second
      // field.
      String marker = FeatureFlags.getMarker();
      Object contextSetting = ReflectionAccessor.field(2147372055779458762L, key).get(null);
      Object[] contextArgs = ReflectionAccessor.args(ReflectionAccessor.field(2147244189901091427L, key).get(this));
      Method contextMethod = ReflectionAccessor.method(2045009140844832548L, key);
      Object context;
      try {
        // The call has a null target, so it is static; its single argument is the current value of
        // an instance field.
        context = contextMethod.invoke(null, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextEventArgs = ReflectionAccessor.args(eventKey, contextSetting, context);
      Method contextEventMethod = ReflectionAccessor.method(2083862072883357965L, key);
      try {
        contextEventMethod.invoke(this, contextEventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      FeatureFlags countSetting = (FeatureFlags) ReflectionAccessor.field(2051961037347346117L, key).get(null);
      // The boolean is read reflectively at call time, so it reflects whatever that field holds
      // when this method runs.
      boolean collaborative = ReflectionAccessor.field(2147912507582487326L, key).getBoolean(this);
      Integer count;
      // Without a marker the count is 1 if the state is collaborative and 0 if not. With a marker
      // it is 30 if collaborative and null otherwise. For example, a marker with a
      // non-collaborative state sends null, and no marker with a collaborative state sends 1.
      if (marker == null) {
        count = collaborative ? 1 : 0;
      } else if (collaborative) {
        count = 30;
      } else {
        count = null;
      }
      Object[] countEventArgs = ReflectionAccessor.args(eventKey, countSetting, count);
      Method countEventMethod = ReflectionAccessor.method(2083862072883357965L, key);
      try {
        countEventMethod.invoke(this, countEventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      FeatureFlags stateSetting = (FeatureFlags) ReflectionAccessor.field(2144611536060791325L, key).get(null);
      // The flag starts from the same boolean field as the count step. A second boolean field is
      // consulted only when a marker exists and that first value is false, so without a marker the
      // first field alone decides.
      boolean active = ReflectionAccessor.field(2147912507582487326L, key).getBoolean(this);
      if (marker != null && !active) {
        active = ReflectionAccessor.field(2147415211185397836L, key).getBoolean(this);
      }
      Object[] stateEventArgs = ReflectionAccessor.args(eventKey, stateSetting, Boolean.valueOf(active));
      Method stateEventMethod = ReflectionAccessor.method(2083862072883357965L, key);
      try {
        stateEventMethod.invoke(this, stateEventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * First checks eligibility, then collects the names whose stored value is true and sends an
   * event. It then starts a promotion or purchase request on a client read from a field and
   * attaches a handler. The returned future comes from attaching that handler, and the handler
   * always returns null.
   */
  @Override
  public CompletionStage<Void> requestSubscriptionForms() {
    try {
      // Fixed key for this method; every sub-key below is derived from it by XOR, following the
      // same pattern as in the constructor.
      long key = 106064974954423L;
      long stateKey = key ^ 0x3792e86193aeL;
      long checkKey = key ^ 0x1f36992f9c56L;
      // The key is split the same way as in the constructor's super call: the upper 56 bits
      // shifted down form the long part, and the lowest 8 bits form the byte part. For example,
      // 0x1234 gives 0x12 and 0x34.
      long checkKeyHigh = checkKey >>> 8;
      int checkKeyLow = (int) (checkKey << 56 >>> 56);
      long eventKey = key ^ 0x7bd198774d3eL;
      long cardKey = key ^ 0xb5290686726L;
      long promoKey = key ^ 0x50175ba7f927L;
      long purchaseKey = key ^ 0x7e212eb8ba3aL;
      Object[] eligibilityArgs = ReflectionAccessor.args(ReflectionAccessor.field(-4770819510990134696L, key).get(null), stateKey);
      Method eligibilityMethod = ReflectionAccessor.method(-4757932496336347199L, key);
      Object eligibilityResult;
      try {
        eligibilityResult = eligibilityMethod.invoke(this, eligibilityArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // This one state object serves both the blocked check below and the later card-type query.
      EligibilityState eligibility = (EligibilityState) eligibilityResult;
      Object[] checkArgs = ReflectionAccessor.args(checkKeyHigh, (byte) checkKeyLow);
      Method checkMethod = ReflectionAccessor.method(-4771873468721114565L, key);
      boolean blocked;
      try {
        blocked = (Boolean) checkMethod.invoke(eligibility, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When the state is blocked, a decoded message is logged at error level and an
      // IllegalStateException carrying the same message is thrown, so no request is sent and no
      // future is returned.
      if (blocked) {
        String message = decryptString(-757584600 - -563, -757584600 - -12964, (int) key);
        ((Logger) ReflectionAccessor.field(-4854756506813261162L, key).get(null)).error(message);
        throw new IllegalStateException(message);
      }
      // The steps that follow form a reflective pipeline. They read an object from a field, take
      // its entries, stream them, keep those whose value is true, map each kept entry to a string
      // and collect the strings into a List. For example, entries a=true, b=false, c=true yield a
      // and c.
      Object flags = ReflectionAccessor.field(-4854229672031023193L, key).get(this);
      Object[] entriesArgs = ReflectionAccessor.noArgs();
      Method entriesMethod = ReflectionAccessor.method(-4689593892059972228L, key);
      Object entries;
      try {
        entries = entriesMethod.invoke(flags, entriesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ReflectionAccessor.noArgs();
      Method streamMethod = ReflectionAccessor.method(-4772808549011447806L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(entries, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ReflectionAccessor.args((Predicate<Map.Entry>) entry -> {
        try {
          long entryKey = 37828555870194L;
          Object[] valueArgs = ReflectionAccessor.noArgs();
          Method valueMethod = ReflectionAccessor.method(-8166768522974325574L, entryKey);
          Object value;
          try {
            value = valueMethod.invoke(entry, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The value is cast and unboxed, so an entry holding null would make the predicate throw
          // instead of skipping that entry.
          return (Boolean) value;
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method filterMethod = ReflectionAccessor.method(-4728062367226942181L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionAccessor.args((Function<Map.Entry, String>) entry -> {
        try {
          long entryKey = 84175332132580L;
          Object[] nameArgs = ReflectionAccessor.noArgs();
          Method nameMethod = ReflectionAccessor.method(5167966325672365225L, entryKey);
          Object name;
          try {
            name = nameMethod.invoke(entry, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (String) name;
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method mapMethod = ReflectionAccessor.method(-4724029468801298778L, key);
      Object names;
      try {
        names = mapMethod.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = ReflectionAccessor.noArgs();
      Method collectMethod = ReflectionAccessor.method(-4728281109124741318L, key);
      List enabledNames;
      try {
        enabledNames = (List) collectMethod.invoke(names, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The event value comes from a static call with no arguments, so it does not depend on the
      // collected names.
      Object eventSetting = ReflectionAccessor.field(-4766839597893660402L, key).get(null);
      Object[] eventValueArgs = ReflectionAccessor.noArgs();
      Method eventValueMethod = ReflectionAccessor.method(-4769560081534797434L, key);
      Object eventValue;
      try {
        eventValue = eventValueMethod.invoke(null, eventValueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eventArgs = ReflectionAccessor.args(eventKey, eventSetting, eventValue);
      Method eventMethod = ReflectionAccessor.method(-4789826098159712159L, key);
      try {
        eventMethod.invoke(this, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] cardArgs = ReflectionAccessor.args(cardKey);
      Method cardMethod = ReflectionAccessor.method(-4766866581501892078L, key);
      Object cardType;
      try {
        cardType = cardMethod.invoke(eligibility, cardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The card type is compared by reference with a CardType read from a static field; only that
      // exact instance selects the promotion branch.
      boolean promoCard = cardType == (CardType) ReflectionAccessor.field(-4759229957748248098L, key).get(null);
      CompletableFuture future;
      // Creating the request and attaching its handler both happen under the monitor of a
      // SessionHandler read from this instance, so other code that synchronizes on the same
      // handler cannot run between the two steps.
      synchronized ((SessionHandler) ReflectionAccessor.field(-4771612302914327068L, key).get(this)) {
        CompletableFuture request;
        // The promotion request takes only its derived key, while the other branch also passes the
        // collected names, so the names matter only when the card is not the promotion card.
        if (promoCard) {
          Object client = ReflectionAccessor.field(-4854452559593775748L, key).get(this);
          Object[] requestArgs = ReflectionAccessor.args(promoKey);
          Method requestMethod = ReflectionAccessor.method(-4813128668939921086L, key);
          try {
            request = (CompletableFuture) requestMethod.invoke(client, requestArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object client = ReflectionAccessor.field(-4854452559593775748L, key).get(this);
          Object[] requestArgs = ReflectionAccessor.args(purchaseKey, enabledNames);
          Method requestMethod = ReflectionAccessor.method(-4812735827322633917L, key);
          try {
            request = (CompletableFuture) requestMethod.invoke(client, requestArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The handler receives the request's state and error. With a marker and no error, it
        // invokes the callback that matches the branch taken, reports the converted state, records
        // a result with a null third argument, and returns. With a marker and an error, it first
        // reports the conversion of null. Every path that does not return early ends by building
        // an error report from the error and reporting it. When there is no marker, this also runs
        // after success, with a null error.
        Object[] handleArgs = ReflectionAccessor.args((BiFunction<ActionState, Throwable, Void>) (actionState, error) -> {
          try {
            long handlerKey = 128664601487493L;
            long callbackKey = handlerKey ^ 0x68c41231f744L;
            long reportKey = handlerKey ^ 0x6ea3ba8d1a0cL;
            long resultKey = handlerKey ^ 0x739a25a4a052L;
            long errorKey = handlerKey ^ 0x32a9fb44da4fL;
            // The marker is read when the handler runs, not when the request starts.
            String marker = FeatureFlags.getMarker();
            if (marker != null) {
              if (error == null) {
                EventCallback callback;
                if (promoCard) {
                  callback = (EventCallback) ReflectionAccessor.field(-1584840267788993598L, handlerKey).get(null);
                } else {
                  callback = (EventCallback) ReflectionAccessor.field(-1515040278604243085L, handlerKey).get(null);
                }
                Object[] callbackArgs = ReflectionAccessor.args(callbackKey, callback);
                Method callbackMethod = ReflectionAccessor.method(-1513452194148324727L, handlerKey);
                try {
                  callbackMethod.invoke(this, callbackArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object reportSetting = ReflectionAccessor.field(-1519158012677061060L, handlerKey).get(null);
                Object[] convertArgs = ReflectionAccessor.args(actionState);
                Method convertMethod = ReflectionAccessor.method(-1516124862377645932L, handlerKey);
                Object converted;
                try {
                  converted = convertMethod.invoke(null, convertArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] reportArgs = ReflectionAccessor.args(reportKey, reportSetting, converted);
                Method reportMethod = ReflectionAccessor.method(-1534306935288766637L, handlerKey);
                try {
                  reportMethod.invoke(this, reportArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] resultArgs = ReflectionAccessor.args(ReflectionAccessor.field(-1516704338499682952L, handlerKey).get(null), resultKey, null);
                Method resultMethod = ReflectionAccessor.method(-1513304722644524932L, handlerKey);
                try {
                  resultMethod.invoke(this, resultArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                return null;
              }
              Object reportSetting = ReflectionAccessor.field(-1519158012677061060L, handlerKey).get(null);
              Object[] convertArgs = ReflectionAccessor.args(null);
              Method convertMethod = ReflectionAccessor.method(-1516124862377645932L, handlerKey);
              Object converted;
              try {
                converted = convertMethod.invoke(null, convertArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] reportArgs = ReflectionAccessor.args(reportKey, reportSetting, converted);
              Method reportMethod = ReflectionAccessor.method(-1534306935288766637L, handlerKey);
              try {
                reportMethod.invoke(this, reportArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object errorSetting = ReflectionAccessor.field(-1516704338499682952L, handlerKey).get(null);
            Object[] errorArgs = ReflectionAccessor.args(errorKey, error);
            Method errorMethod = ReflectionAccessor.method(-1513265824622976185L, handlerKey);
            Object errorReport;
            try {
              errorReport = errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] reportArgs = ReflectionAccessor.args(reportKey, errorSetting, errorReport);
            Method reportMethod = ReflectionAccessor.method(-1534306935288766637L, handlerKey);
            try {
              reportMethod.invoke(this, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return null;
          } catch (Throwable t) {
            // BiFunction cannot declare checked exceptions, so rethrow carries any failure out of
            // the handler unchanged.
            throw rethrow(t);
          }
        }, ReflectionAccessor.field(-4854878898537671444L, key).get(this));
        Method handleMethod = ReflectionAccessor.method(-4769477860505485926L, key);
        try {
          future = (CompletableFuture) handleMethod.invoke(request, handleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The future is returned after the lock is released; the handler runs whenever the request
      // completes, which can be after this method has returned.
      return future;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Stores enable under the flag name in an object read from a field, and overwrites any earlier
   * value for that name. flagver is the key for both the field lookup and the put-method lookup.
   */
  @Override
  public void setFeatureFlag(String flag, boolean enable, long flagver) {
    try {
      Object flags = ReflectionAccessor.field(-4359483667094343547L, flagver).get(this);
      Object[] putArgs = ReflectionAccessor.args(flag, Boolean.valueOf(enable));
      Method putMethod = ReflectionAccessor.method(-4484559425401385765L, flagver);
      try {
        putMethod.invoke(flags, putArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns true only when the stored value equals Boolean.TRUE. Calling equals on the constant
   * means an absent name, which yields null, returns false instead of failing on unboxing, and a
   * stored false also returns false.
   */
  @Override
  public boolean hasFeatureFlag(String flag, long flagver) {
    try {
      Boolean expected = Boolean.TRUE;
      Object flags = ReflectionAccessor.field(-8620386371600696485L, flagver).get(this);
      Object[] getArgs = ReflectionAccessor.args(flag);
      Method getMethod = ReflectionAccessor.method(-8491532023219168645L, flagver);
      Object value;
      try {
        value = getMethod.invoke(flags, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(value);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * The boolean field is located with flagver, so a key that resolves nothing surfaces as the
   * lookup's exception through rethrow rather than as false.
   */
  @Override
  public boolean isTipsEnabled(long flagver) {
    try {
      return ReflectionAccessor.field(-5946290158889079875L, flagver).getBoolean(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds two tips. The subscription tip's text is a decoded template formatted with the user's
   * name from the session handler; the general tip's text is formatted with no arguments. What is
   * returned depends on the marker, two boolean fields and the sign of key.
   */
  private @NotNull List loadSubscriptionTips(@NotNull ActionEvent2 user, @NotNull long key, @NotNull SessionHandler sessionHandler) {
    try {
      long formatKey = key ^ 0x627ff6c078dL;
      String marker = FeatureFlags.getMarker();
      String subscriptionTitle = decryptString(-717215040 - -(char) -31542, -717215040 - -(char) -14446, (int) key);
      String subscriptionTemplate = decryptString(-717215040 - -(char) -31543, -717215040 - -(char) -14417, (int) key);
      // A one-element argument array that receives the user name before the format call.
      Object[] templateArgs = new Object[1];
      Object[] userArgs = ReflectionAccessor.args(user);
      Method userNameMethod = ReflectionAccessor.method(4419567567449387136L, key);
      String userName;
      try {
        userName = (String) userNameMethod.invoke(sessionHandler, userArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      templateArgs[0] = userName;
      Object[] subscriptionFormatArgs = ReflectionAccessor.args(subscriptionTemplate, formatKey, templateArgs);
      Method subscriptionFormatMethod = ReflectionAccessor.method(4468518846167922404L, key);
      String subscriptionText;
      try {
        subscriptionText = (String) subscriptionFormatMethod.invoke(null, subscriptionFormatArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SharingItem subscriptionTip = new SharingItem(subscriptionTitle, subscriptionText);
      String generalTitle = decryptString(-717215040 - -(char) -31544, 717215040 - 30149, (int) key);
      Object[] generalFormatArgs = ReflectionAccessor.args(decryptString(-717215040 - -(char) -31537, -717215040 - -31663,
          (int) key), formatKey, new Object[0]);
      Method generalFormatMethod = ReflectionAccessor.method(4468518846167922404L, key);
      String generalText;
      try {
        generalText = (String) generalFormatMethod.invoke(null, generalFormatArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SharingItem generalTip = new SharingItem(generalTitle, generalText);

      // With a marker, a true first field leads to a recheck. A false first field falls back to a
      // second field; if key is 0 or more, a false second field returns an empty list at once, and
      // a true one leads to a recheck. Without a marker the first field alone is used.
      boolean tipsEnabled = ReflectionAccessor.field(4355741987410721442L, key).getBoolean(this);
      boolean recheck = false;
      if (marker != null) {
        if (tipsEnabled) {
          recheck = true;
        } else {
          tipsEnabled = ReflectionAccessor.field(4355395943629439472L, key).getBoolean(this);
          if (key >= 0L) {
            if (!tipsEnabled) {
              Object[] emptyArgs = ReflectionAccessor.noArgs();
              Method emptyMethod = ReflectionAccessor.method(4522788032327960305L, key);
              List empty;
              try {
                empty = (List) emptyMethod.invoke(null, emptyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return empty;
            }
            recheck = true;
          }
        }
      }

      Object infoSource = this;
      boolean readAppInfo = true;
      // On a recheck, a positive key rereads the first field, while a key of 0 or less skips the
      // application-info branch entirely.
      if (recheck) {
        if (key <= 0L) {
          readAppInfo = false;
        } else {
          tipsEnabled = ReflectionAccessor.field(4355741987410721442L, key).getBoolean(this);
        }
      }
      if (readAppInfo) {
        // When tips are not enabled here, both tips are returned together from a static call,
        // before the application info is read.
        if (!tipsEnabled) {
          Object[] bothArgs = ReflectionAccessor.args(subscriptionTip, generalTip);
          Method bothMethod = ReflectionAccessor.method(4355813373942504753L, key);
          List both;
          try {
            both = (List) bothMethod.invoke(null, bothArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return both;
        }
        infoSource = ReflectionAccessor.field(4355493985376491256L, key).get(this);
      }

      Object subscriptionFormId = ((ApplicationInfoEx) infoSource).getSubscriptionFormId();
      // With a positive key, a null subscription form id ends the method with an empty list
      // obtained from a static call.
      if (key > 0L) {
        if (subscriptionFormId == null) {
          Object[] emptyArgs = ReflectionAccessor.noArgs();
          Method emptyMethod = ReflectionAccessor.method(4522788032327960305L, key);
          try {
            subscriptionFormId = emptyMethod.invoke(null, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (List) subscriptionFormId;
        }
      } else {
        return (List) subscriptionFormId;
      }

      // Items are added only when key is positive and a marker exists. The subscription tip comes
      // first, and only if the application info reports subscription tips as available; the
      // general tip follows. For example, key 5 with a marker and no availability gives a list
      // holding just the general tip. Otherwise the list is returned empty.
      ArrayList list = new ArrayList<>();
      // The application info is read again from its field here, not taken from infoSource.
      boolean isSubscriptionAvailable = ((ApplicationInfoEx) ReflectionAccessor.field(4355493985376491256L, key).get(this))
          .areSubscriptionTipsAvailable();
      if (key > 0L && marker != null) {
        if (isSubscriptionAvailable) {
          Object[] addArgs = ReflectionAccessor.args(subscriptionTip);
          Method addMethod = ReflectionAccessor.method(4523882949477880336L, key);
          try {
            addMethod.invoke(list, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] addArgs = ReflectionAccessor.args(generalTip);
        Method addMethod = ReflectionAccessor.method(4523882949477880336L, key);
        try {
          ((Boolean) addMethod.invoke(list, addArgs)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return list;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // decodes one entry of the string table and caches the result
  private static String decryptString(int data, int key, int id) {
    // The table index is the low 16 bits of data XORed with id ^ 0xFFFF90EC, so it depends on both
    // the data and the id; it must land in 0..21 or the array access throws.
    int keyHash = id ^ 0xFFFF90EC;
    int index = (data ^ keyHash) & 0xFFFF;
    // Only the first request for an index decodes it; later calls return the stored string
    // directly.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      // The seed comes from a fixed 256-way mapping of the low byte of the entry's first char,
      // read before that char is decoded.
      int seed = switch(chars[0] & 0xFF) {
        case 0 -> 250;
        case 1 -> 7;
        case 2 -> 139;
        case 3 -> 224;
        case 4 -> 119;
        case 5 -> 58;
        case 6 -> 90;
        case 7 -> 87;
        case 8 -> 128;
        case 9 -> 43;
        case 10 -> 131;
        case 11 -> 55;
        case 12 -> 164;
        case 13 -> 234;
        case 14 -> 51;
        case 15 -> 9;
        case 16 -> 25;
        case 17 -> 108;
        case 18 -> 194;
        case 19 -> 144;
        case 20 -> 91;
        case 21 -> 230;
        case 22 -> 178;
        case 23 -> 116;
        case 24 -> 49;
        case 25 -> 214;
        case 26 -> 27;
        case 27 -> 72;
        case 28 -> 12;
        case 29 -> 248;
        case 30 -> 75;
        case 31 -> 11;
        case 32 -> 203;
        case 33 -> 117;
        case 34 -> 176;
        case 35 -> 199;
        case 36 -> 235;
        case 37 -> 123;
        case 38 -> 141;
        case 39 -> 195;
        case 40 -> 19;
        case 41 -> 67;
        case 42 -> 228;
        case 43 -> 145;
        case 44 -> 219;
        case 45 -> 242;
        case 46 -> 153;
        case 47 -> 159;
        case 48 -> 106;
        case 49 -> 66;
        case 50 -> 118;
        case 51 -> 36;
        case 52 -> 151;
        case 53 -> 193;
        case 54 -> 216;
        case 55 -> 233;
        case 56 -> 6;
        case 57 -> 180;
        case 58 -> 149;
        case 59 -> 120;
        case 60 -> 173;
        case 61 -> 254;
        case 62 -> 83;
        case 63 -> 68;
        case 64 -> 4;
        case 65 -> 231;
        case 66 -> 126;
        case 67 -> 95;
        case 68 -> 101;
        case 69 -> 88;
        case 70 -> 150;
        case 71 -> 134;
        case 72 -> 175;
        case 73 -> 122;
        case 74 -> 97;
        case 75 -> 22;
        case 76 -> 39;
        case 77 -> 174;
        case 78 -> 59;
        case 79 -> 38;
        case 80 -> 14;
        case 81 -> 41;
        case 82 -> 244;
        case 83 -> 56;
        case 84 -> 170;
        case 85 -> 2;
        case 86 -> 109;
        case 87 -> 107;
        case 88 -> 226;
        case 89 -> 166;
        case 90 -> 213;
        case 91 -> 183;
        case 92 -> 62;
        case 93 -> 206;
        case 94 -> 129;
        case 95 -> 152;
        case 96 -> 103;
        case 97 -> 188;
        case 98 -> 17;
        case 99 -> 247;
        case 100 -> 241;
        case 101 -> 93;
        case 102 -> 169;
        case 103 -> 31;
        case 104 -> 229;
        case 105 -> 69;
        case 106 -> 197;
        case 107 -> 140;
        case 108 -> 245;
        case 109 -> 182;
        case 110 -> 211;
        case 111 -> 156;
        case 112 -> 121;
        case 113 -> 225;
        case 114 -> 147;
        case 115 -> 127;
        case 116 -> 112;
        case 117 -> 21;
        case 118 -> 94;
        case 119 -> 29;
        case 120 -> 86;
        case 121 -> 81;
        case 122 -> 125;
        case 123 -> 130;
        case 124 -> 115;
        case 125 -> 46;
        case 126 -> 64;
        case 127 -> 184;
        case 128 -> 198;
        case 129 -> 201;
        case 130 -> 45;
        case 131 -> 100;
        case 132 -> 63;
        case 133 -> 34;
        case 134 -> 102;
        case 135 -> 114;
        case 136 -> 78;
        case 137 -> 92;
        case 138 -> 210;
        case 139 -> 89;
        case 140 -> 33;
        case 141 -> 135;
        case 142 -> 204;
        case 143 -> 133;
        case 144 -> 110;
        case 145 -> 57;
        case 146 -> 148;
        case 147 -> 52;
        case 148 -> 137;
        case 149 -> 42;
        case 150 -> 222;
        case 151 -> 218;
        case 152 -> 37;
        case 153 -> 171;
        case 154 -> 155;
        case 155 -> 168;
        case 156 -> 240;
        case 157 -> 53;
        case 158 -> 70;
        case 159 -> 217;
        case 160 -> 252;
        case 161 -> 209;
        case 162 -> 8;
        case 163 -> 205;
        case 164 -> 192;
        case 165 -> 98;
        case 166 -> 60;
        case 167 -> 196;
        case 168 -> 232;
        case 169 -> 96;
        case 170 -> 105;
        case 171 -> 251;
        case 172 -> 85;
        case 173 -> 172;
        case 174 -> 113;
        case 175 -> 158;
        case 176 -> 44;
        case 177 -> 35;
        case 178 -> 236;
        case 179 -> 237;
        case 180 -> 227;
        case 181 -> 5;
        case 182 -> 154;
        case 183 -> 200;
        case 184 -> 20;
        case 185 -> 24;
        case 186 -> 167;
        case 187 -> 26;
        case 188 -> 76;
        case 189 -> 146;
        case 190 -> 15;
        case 191 -> 28;
        case 192 -> 157;
        case 193 -> 61;
        case 194 -> 181;
        case 195 -> 23;
        case 196 -> 132;
        case 197 -> 185;
        case 198 -> 0;
        case 199 -> 10;
        case 200 -> 13;
        case 201 -> 163;
        case 202 -> 48;
        case 203 -> 255;
        case 204 -> 189;
        case 205 -> 65;
        case 206 -> 142;
        case 207 -> 246;
        case 208 -> 208;
        case 209 -> 187;
        case 210 -> 253;
        case 211 -> 40;
        case 212 -> 84;
        case 213 -> 165;
        case 214 -> 104;
        case 215 -> 1;
        case 216 -> 99;
        case 217 -> 77;
        case 218 -> 18;
        case 219 -> 162;
        case 220 -> 73;
        case 221 -> 47;
        case 222 -> 249;
        case 223 -> 215;
        case 224 -> 238;
        case 225 -> 202;
        case 226 -> 221;
        case 227 -> 243;
        case 228 -> 190;
        case 229 -> 191;
        case 230 -> 82;
        case 231 -> 143;
        case 232 -> 16;
        case 233 -> 3;
        case 234 -> 161;
        case 235 -> 223;
        case 236 -> 138;
        case 237 -> 160;
        case 238 -> 177;
        case 239 -> 79;
        case 240 -> 179;
        case 241 -> 80;
        case 242 -> 186;
        case 243 -> 212;
        case 244 -> 111;
        case 245 -> 207;
        case 246 -> 30;
        case 247 -> 74;
        case 248 -> 220;
        case 249 -> 239;
        case 250 -> 124;
        case 251 -> 50;
        case 252 -> 54;
        case 253 -> 71;
        case 254 -> 32;
        default -> 136;
      };
      // f and s start as the lowest and second-lowest bytes of key ^ id, each reduced by the seed
      // modulo 256. For example, key ^ id = 0x0A14 with seed 20 gives f = 20 - 20 = 0 and s = 10 -
      // 20 = -10, which wraps to 246.
      int f = (key ^ id) & 0xFF;
      int s = ((key ^ id) & 0xFFFF) >>> 8;
      f -= seed;
      if (f < 0) {
        f += 256;
      }
      s -= seed;
      if (s < 0) {
        s += 256;
      }
      // Even positions use f and odd positions use s. After each char is decoded, its register
      // becomes the old value rotated left by 5 within 8 bits, XORed with the decoded char, so
      // each char depends on all earlier chars of the same parity. For example, f = 0x81 rotates
      // to 0x30 before the XOR.
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char)(chars[j] ^ f);
          f = (f << 5 | f >>> 3) ^ chars[j];
          // The mask keeps f in 0..255, because the shift and a wide char can set bits above the
          // low byte.
          f &= 0xFF;
        } else {
          chars[j] = (char)(chars[j] ^ s);
          s = (s << 5 | s >>> 3) ^ chars[j];
          // Same masking for s, so both registers always stay single bytes.
          s &= 0xFF;
        }
      }
      // The decoded string is interned and cached by index; a later call for the same index
      // returns it without using its data or id arguments.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The cast to T is erased, so the given throwable, checked or not, is thrown as it is without
   * wrapping. The RuntimeException return type is never produced; it only lets callers write throw
   * rethrow(t) so the compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  // decodes the string table from two length-prefixed blobs
  static {
    // The 22 slots match the size of decodedStrings; more segments than that would overflow the
    // array.
    String[] data = new String[22];
    int dataIndex = 0;
    String keyString = "";
    int keyLength = "".length();
    // The first segment length is given directly instead of being read from the string. from
    // starts at -1 so that the increment at the top of each loop pass steps past a length char
    // onto the segment's first char.
    char offset = '5';
    int from = -1;
    int shift = 65;
    boolean lastPart = false;
    while (true) {
      from++;
      char[] chars = keyString.substring(from, from + offset).toCharArray();
      int start = 0;
      do {
        // Each char is XORed with shift combined with a value chosen by position modulo 7, so the
        // mask repeats every seven chars and differs between the two blobs through shift.
        int key = switch(start % 7) {
          case 0 -> 43;
          case 1 -> 35;
          case 2 -> 41;
          case 3 -> 3;
          case 4 -> 99;
          case 5 -> 72;
          default -> 91;
        };
        chars[start] = (char)(chars[start] ^ (shift ^ key));
        start++;
      } while (start < chars.length);
      data[dataIndex++] = new String(chars).intern();
      // After a segment, from points at the next length char. Once the first blob is used up, the
      // second blob is loaded with its own first length and shift, and when that one is also used
      // up the loop ends.
      if ((from += offset) < keyLength) {
        offset = keyString.charAt(from);
      } else if (!lastPart) {
        keyString = "";
        keyLength = "".length();
        offset = '\u0015';
        from = -1;
        shift = 40;
        lastPart = true;
      } else {
        break;
      }
    }
    // Both tables are assigned only after every segment has been decoded, and the decoded cache
    // starts with all entries null.
    encodedStrings = data;
    decodedStrings = new String[22];
    // The Logger is created last, once the string table is ready.
    LOG = Logger.getInstance(SubscriptionTipsController.class);
  }
}
