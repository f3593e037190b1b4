/*
 * Handles the outcome of a license ticket request as an application action. perform first invokes
 * a method with false on a field of the owner, then turns the stored error into a user-facing
 * message, possibly after fetching the unit again. It then either accepts and applies the unit,
 * posting or expiring an error notification, or lets a policy handle the case before scheduling a
 * follow-up action with feedback. Most member access goes through ReflectionAccessor lookups, each
 * given a key derived from a base key by XOR. performDelayed repeats the same reset and the final
 * feature and type update, and decodeString lazily fills a cache from tables built in the static
 * initializer.
 */
package com.intellij.ide.licensing;

import com.intellij.ide.licensing.ActionEvent2;
import com.intellij.ide.licensing.TicketPolicy;
import com.intellij.ide.consent.ApplicationAction;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import com.jetbrains.beans.FeedbackMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Implements ApplicationAction through perform, which receives the Application, and
 * performDelayed, which receives a numeric key. The final fields hold the constructor arguments,
 * and the methods below reach them only through ReflectionAccessor.field lookups, never by name.
 */
class LicenseTicketTask implements ApplicationAction {
  // these fields are read reflectively
  final Ref val$errorRef;
  final boolean val$allowOldTicketReuse;
  final String val$serverUrl;
  final Ref val$newLicenseRef;
  final ListItem this$0;

  /**
   * Stores each argument as given, without checks; a null Ref would only fail later, when perform
   * or performDelayed call get or set on it.
   */
  LicenseTicketTask(ListItem owner, Ref errorRef, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
    this.this$0 = owner;
    this.val$errorRef = errorRef;
    this.val$allowOldTicketReuse = allowOldTicketReuse;
    this.val$serverUrl = serverUrl;
    this.val$newLicenseRef = newLicenseRef;
  }

  /**
   * Works in stages: reset on the owner, resolve a message from the stored error, read the unit
   * back from its Ref, then branch on the owner's check result. When the check passes, the unit is
   * accepted and either applied or handed to the policy and scheduling path, and the method
   * returns either way. When it fails, a non-null unit gets a feature and type update. Any
   * exception, checked or not, leaves unchanged through rethrowUnchecked.
   */
  @Override
  public void perform(Application application) {
    try {
      // Base key for every lookup in this method; each derived key below is the base XORed with
      // its own constant, so changing the base changes all of them together.
      long key = 45405476013231L;
      long fetchKey = key ^ 0x3eb2ca1c8beeL;
      long describeKey = key ^ 0x6d0d5256eb96L;
      long bundleKey = key ^ 0x535b1c97fc45L;
      long detailKey = key ^ 0xd261827a8a7L;
      long formatKey = key ^ 0x20c7c405696aL;
      long checkKey = key ^ 0x7b4d66d8ef33L;
      // For each Bits value, the part above the lowest byte (shifted right by 8) becomes the key
      // and the lowest byte becomes a tag passed later as a byte; for bits 0x12345 the key would
      // be 0x123 and the tag 0x45.
      long acceptBits = key ^ 0x79df122ea67aL;
      long acceptKey = acceptBits >>> 8;
      // Shifting left by 56 and then unsigned right by 56 keeps only the low 8 bits, so the tag is
      // in 0..255; the later (byte) cast turns values from 128 up into negative bytes.
      int acceptTag = (int) (acceptBits << 56 >>> 56);
      long settingsKey = key ^ 0x732e15a8c8ebL;
      long applyBits = key ^ 0x751715680d03L;
      long applyKey = applyBits >>> 8;
      int applyTag = (int) (applyBits << 56 >>> 56);
      long notifyBits = key ^ 0x33971fb290f7L;
      long notifyKey = notifyBits >>> 8;
      int notifyTag = (int) (notifyBits << 56 >>> 56);
      long expireBits = key ^ 0x43c43c73a44aL;
      long expireKey = expireBits >>> 8;
      int expireTag = (int) (expireBits << 56 >>> 56);
      long policyKey = key ^ 0x1125dbe8ffc8L;
      long actionKey = key ^ 0x623273f5e4cdL;
      long scheduleKey = key ^ 0x484529801462L;
      long featureKey = key ^ 0x79ba64c25c2bL;
      long typeBits = key ^ 0x2223be1cbf1dL;
      long typeKey = typeBits >>> 8;
      int typeTag = (int) (typeBits << 56 >>> 56);
      long tickKey = key ^ 0x5d505d68e8abL;

      // Reads the owner through a field lookup, then a field of that owner, and invokes a method
      // on it with a single false argument before any error handling begins.
      Object owner = ReflectionAccessor.field(-4073583154431161239L, key).get(this);
      Object listModel = ReflectionAccessor.field(-4232276338446735866L, key).get(owner);
      Object[] stateArgs = ReflectionAccessor.args(false);
      Method setState = ReflectionAccessor.method(-4238618037888196954L, key);
      try {
        setState.invoke(listModel, stateArgs);
      }
      catch (InvocationTargetException invocation) {
        // Unwrapping InvocationTargetException rethrows the exception the invoked method itself
        // threw, so catch clauses and callers see its real type; the same pattern follows every
        // reflective invoke in this file.
        throw invocation.getTargetException();
      }

      // The error held in the Ref may be null, in which case every instanceof test below fails and
      // message stays null.
      ReflectiveFailure error =
        (ReflectiveFailure) ((Ref) ReflectionAccessor.field(-4073531826750988001L, key).get(this)).get();
      String message = null;
      // Read with getBoolean, so the lookup has to resolve to a boolean field; this flag gates the
      // second fetch below.
      boolean allowOldTicketReuse = ReflectionAccessor.field(-4074018081809481769L, key).getBoolean(this);

      // notices and warnings may be resolved by fetching the unit again
      if (allowOldTicketReuse && (error instanceof LicenseNotice || error instanceof LicenseWarning)) {
        // Starting from null means that a fetch which throws leaves fetchedUnit null, with failure
        // holding whatever text the matching handler extracted.
        ManagedUnit fetchedUnit = null;
        String failure = null;
        try {
          Object fetchOwner = ReflectionAccessor.field(-4073583154431161239L, key).get(this);
          // The fetch receives a value read from another field of this object plus fetchKey, and
          // is invoked on the owner.
          Object[] fetchArgs =
            ReflectionAccessor.args(ReflectionAccessor.field(-4073952577253374310L, key).get(this), fetchKey);
          Method fetch = ReflectionAccessor.method(-4225133706481390023L, key);
          try {
            fetchedUnit = (ManagedUnit) fetch.invoke(fetchOwner, fetchArgs);
          }
          catch (InvocationTargetException invocation) {
            // Rethrowing the target here is what lets the ServiceException and TicketException
            // handlers just below catch it; without unwrapping, both handlers would be skipped and
            // the failure text lost.
            throw invocation.getTargetException();
          }
        }
        catch (ServiceException e) {
          // For a ServiceException the failure text comes from a no-argument method on the
          // exception itself; anything that call throws escapes to the outer handler.
          Object[] tagArgs = ReflectionAccessor.noArgs();
          Method errorTag = ReflectionAccessor.method(-4073907419842306639L, key);
          try {
            failure = (String) errorTag.invoke(e, tagArgs);
          }
          catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        catch (TicketException e) {
          // getMessage can return null, which leaves failure null just as if no text had been
          // found.
          failure = e.getMessage();
        }

        ((Ref) ReflectionAccessor.field(-4073856237823891486L, key).get(this)).set(fetchedUnit);

        // The fetch result has already been stored in the Ref, even when null, so the read further
        // down sees this result rather than an earlier value. Only a notice whose fetch produced
        // nothing gets a message built with the failure text here. A notice that fetched a unit,
        // or any warning, leaves message null for the branches below.
        if (fetchedUnit == null && error instanceof LicenseNotice) {
          Object[] describeArgs = ReflectionAccessor.args(describeKey, error, failure);
          Method describe = ReflectionAccessor.method(-4225009938050076200L, key);
          try {
            message = (String) describe.invoke(null, describeArgs);
          }
          catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
      }

      // These branches run only when the fetch path set no message; an error that is null or of
      // none of the listed types leaves message null.
      if (message == null) {
        // A notice reaching this point is described with null as the third argument, unlike the
        // fetch path, which passes the failure text.
        if (error instanceof LicenseNotice) {
          Object[] describeArgs = ReflectionAccessor.args(describeKey, error, null);
          Method describe = ReflectionAccessor.method(-4225009938050076200L, key);
          try {
            message = (String) describe.invoke(null, describeArgs);
          }
          catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        else if (error instanceof LicenseRenewal) {
          // The bundle lookup takes a decoded key string, bundleKey and an empty argument array,
          // and its result becomes the third describe argument; the rejection branch differs only
          // in the decode arguments.
          Object[] bundleArgs = ReflectionAccessor.args(decodeString(918276420 - 29628,
                                                                     918276420 - (char) -29122, (int) key), bundleKey, new Object[0]);
          Method bundle = ReflectionAccessor.method(-4194246207960134356L, key);
          Object reason;
          try {
            reason = bundle.invoke(null, bundleArgs);
          }
          catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] describeArgs = ReflectionAccessor.args(describeKey, error, reason);
          Method describe = ReflectionAccessor.method(-4225009938050076200L, key);
          try {
            message = (String) describe.invoke(null, describeArgs);
          }
          catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        else if (error instanceof LicenseRejection) {
          // Same steps as the renewal branch, with decode arguments that select a different entry
          // of the string tables.
          Object[] bundleArgs = ReflectionAccessor.args(decodeString(918276420 - 29627,
                                                                     918276420 - 27139, (int) key), bundleKey, new Object[0]);
          Method bundle = ReflectionAccessor.method(-4194246207960134356L, key);
          Object reason;
          try {
            reason = bundle.invoke(null, bundleArgs);
          }
          catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] describeArgs = ReflectionAccessor.args(describeKey, error, reason);
          Method describe = ReflectionAccessor.method(-4225009938050076200L, key);
          try {
            message = (String) describe.invoke(null, describeArgs);
          }
          catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        else if (error instanceof LicenseWarning) {
          // Warnings are formatted from their own message plus a detail value obtained from the
          // warning, rather than through the describe method used for the other types.
          LicenseWarning warning = (LicenseWarning) error;
          String warningMessage = warning.getMessage();
          Object[] detailArgs = ReflectionAccessor.args(detailKey);
          Method detail = ReflectionAccessor.method(-4224810813663937061L, key);
          Object details;
          try {
            details = detail.invoke(warning, detailArgs);
          }
          catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] formatArgs = ReflectionAccessor.args(warningMessage, details, formatKey);
          Method format = ReflectionAccessor.method(-4074290389388060139L, key);
          try {
            message = (String) format.invoke(null, formatArgs);
          }
          catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
      }

      // Uses the same lookup id as the store after the fetch, so when a fetch was attempted this
      // is the fetched unit or null; otherwise it is whatever the Ref held before perform ran.
      ManagedUnit unit = (ManagedUnit) ((Ref) ReflectionAccessor.field(-4073856237823891486L, key).get(this)).get();

      ListItem checkOwner = (ListItem) ReflectionAccessor.field(-4073583154431161239L, key).get(this);
      Object[] checkArgs = ReflectionAccessor.args(checkKey);
      Method check = ReflectionAccessor.method(-4074264259369674395L, key);
      boolean proceed;
      try {
        // The check result decides the rest: true leads to the accept path, which always returns,
        // and false falls through to the unit null check and the feature and type update.
        proceed = (Boolean) check.invoke(checkOwner, checkArgs);
      }
      catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }

      if (proceed) {
        Object acceptOwner = ReflectionAccessor.field(-4073583154431161239L, key).get(this);
        // The unit is passed here even when null; the split on null comes only after settings are
        // updated and the title is looked up.
        Object[] acceptArgs = ReflectionAccessor.args(acceptKey, (byte) acceptTag, unit);
        Method accept = ReflectionAccessor.method(-4248165025599729297L, key);
        try {
          accept.invoke(acceptOwner, acceptArgs);
        }
        catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }

        ListItem settingsOwner = (ListItem) ReflectionAccessor.field(-4073583154431161239L, key).get(this);
        // Settings are reached through a field of the owner and receive settingsKey; this also
        // runs when the unit is null.
        Object ownerSettings = ReflectionAccessor.field(-4232175486463630768L, key).get(settingsOwner);
        Object[] settingsArgs = ReflectionAccessor.args(settingsKey);
        Method updateSettings = ReflectionAccessor.method(-4249242149897328174L, key);
        try {
          updateSettings.invoke(ownerSettings, settingsArgs);
        }
        catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }

        // The title is looked up once and shared by the notification, the expiry predicate and the
        // feedback message below.
        Object[] titleArgs = ReflectionAccessor.args(decodeString(918276420 - 29626, -918276420 - -(char) -14760,
                                                                  (int) key), bundleKey, new Object[0]);
        Method titleLookup = ReflectionAccessor.method(-4194246207960134356L, key);
        String title;
        try {
          title = (String) titleLookup.invoke(null, titleArgs);
        }
        catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }

        // With a unit, it is applied and the notification state is updated; without one, the
        // policy may handle the case before an action is scheduled.
        if (unit != null) {
          Object applyOwner = ReflectionAccessor.field(-4073583154431161239L, key).get(this);
          Object[] applyArgs = ReflectionAccessor.args(unit, applyKey, (byte) applyTag);
          Method apply = ReflectionAccessor.method(-4226250012995555533L, key);
          try {
            apply.invoke(applyOwner, applyArgs);
          }
          catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }

          NotificationType type = NotificationType.ERROR;
          // Warnings never produce a notification here, even when a message exists. With no
          // message and no error, earlier notifications matching the type and title are expired
          // instead. A warning with a message, or a non-null error without one, takes neither
          // branch.
          if (message != null && !(error instanceof LicenseWarning)) {
            Object[] notifyArgs = ReflectionAccessor.args(notifyKey, title, message, (byte) notifyTag, type);
            Method notify = ReflectionAccessor.method(-4148466592022685267L, key);
            try {
              notify.invoke(null, notifyArgs);
            }
            catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          }
          else if (error == null) {
            // drop earlier notifications of the same type and title
            Object[] expireArgs = ReflectionAccessor.args(expireKey, (byte) expireTag,
                                                          (Predicate<Notification>) notification -> matchesNotification(type, title, notification));
            // The predicate captures type and title, so each candidate notification is tested with
            // matchesNotification against ERROR and this call's title.
            Method expire = ReflectionAccessor.method(-4140035884235985662L, key);
            try {
              expire.invoke(null, expireArgs);
            }
            catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          }
        }
        else {
          ListItem policyOwner = (ListItem) ReflectionAccessor.field(-4073583154431161239L, key).get(this);
          // The policy field is tested with instanceof first, so a null or non-TicketPolicy value
          // skips the check and goes straight to scheduling.
          if (ReflectionAccessor.field(-4232232787604444219L, key).get(policyOwner) instanceof TicketPolicy) {
            policyOwner = (ListItem) ReflectionAccessor.field(-4073583154431161239L, key).get(this);
            TicketPolicy policy = (TicketPolicy) ReflectionAccessor.field(-4232232787604444219L, key).get(policyOwner);
            Object[] policyArgs = ReflectionAccessor.args(policyKey);
            Method policyCheck = ReflectionAccessor.method(-4074161407344205009L, key);
            boolean handled;
            try {
              handled = (Boolean) policyCheck.invoke(policy, policyArgs);
            }
            catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            // A true result ends perform without scheduling anything; the accept and settings
            // calls made above stay in effect.
            if (handled) {
              return;
            }
          }
          policyOwner = (ListItem) ReflectionAccessor.field(-4073583154431161239L, key).get(this);

          Settings settings = (Settings) ReflectionAccessor.field(-4232175486463630768L, key).get(policyOwner);
          Object actionOwner = ReflectionAccessor.field(-4073583154431161239L, key).get(this);
          // The action comes from the current policy field whatever its type, so this step also
          // runs when that field is not a TicketPolicy.
          Object currentPolicy = ReflectionAccessor.field(-4232232787604444219L, key).get(actionOwner);
          Object[] actionArgs = ReflectionAccessor.args(actionKey);
          Method actionLookup = ReflectionAccessor.method(-4190030893156507156L, key);
          ActionEvent2 action;
          try {
            action = (ActionEvent2) actionLookup.invoke(currentPolicy, actionArgs);
          }
          catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          // Feedback is created only when a message exists; otherwise null goes to the schedule
          // call together with the application and the action.
          FeedbackMessage feedback = message != null ? new FeedbackMessage<>(title, message) : null;

          Object[] scheduleArgs = ReflectionAccessor.args(application, action, feedback, scheduleKey);
          Method schedule = ReflectionAccessor.method(-4215900861202103134L, key);
          try {
            schedule.invoke(settings, scheduleArgs);
          }
          catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        return;
      }

      // When the check failed and there is no unit, nothing else happens.
      if (unit == null) {
        return;
      }

      // Feature and type are both read from the unit and handed, with tickKey, to a method on the
      // owner; the type lookup takes the split typeKey and typeTag like the other Bits values.
      Object tickOwner = ReflectionAccessor.field(-4073583154431161239L, key).get(this);
      Object[] featureArgs = ReflectionAccessor.args(featureKey);
      Method featureLookup = ReflectionAccessor.method(-4225426950904732814L, key);
      Object feature;
      try {
        feature = featureLookup.invoke(unit, featureArgs);
      }
      catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] typeArgs = ReflectionAccessor.args(typeKey, (byte) typeTag);
      Method typeLookup = ReflectionAccessor.method(-4225309177046231483L, key);
      Object unitType;
      try {
        unitType = typeLookup.invoke(unit, typeArgs);
      }
      catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] tickArgs = ReflectionAccessor.args(feature, unitType, tickKey);
      Method tick = ReflectionAccessor.method(-4226676544688878924L, key);
      try {
        tick.invoke(tickOwner, tickArgs);
      }
      catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Repeats the reset from perform and its final feature and type update, but takes its key from
   * the caller instead of a fixed base, so every derived key, and the key given with each lookup,
   * comes from that argument.
   */
  @Override
  public void performDelayed(long key) {
    try {
      // Same derivation as in perform: each value is the key XORed with a constant, and typeBits
      // is split into the part above its low byte and the low byte itself.
      long featureKey = key ^ 0x6eee3fe33f0L;
      long typeBits = key ^ 0x5d773920d0c6L;
      long typeKey = typeBits >>> 8;
      int typeTag = (int) (typeBits << 56 >>> 56);
      long tickKey = key ^ 0x2204da548770L;

      Object owner = ReflectionAccessor.field(-6292435911114103886L, key).get(this);
      Object listModel = ReflectionAccessor.field(-6154010271340099107L, key).get(owner);
      Object[] stateArgs = ReflectionAccessor.args(false);
      Method setState = ReflectionAccessor.method(-6127683792197897859L, key);
      try {
        setState.invoke(listModel, stateArgs);
      }
      catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }

      ManagedUnit unit = (ManagedUnit) ((Ref) ReflectionAccessor.field(-6292164190828033991L, key).get(this)).get();
      // target starts as the unit, so for a negative key the final tick call is invoked on the
      // unit itself.
      Object target = unit;
      // non-negative keys route the update through the owner
      if (key >= 0L) {
        // A non-negative key with no unit returns right after the reset; a non-negative key with a
        // unit sends the tick call to the owner instead.
        if (target == null) {
          return;
        }
        target = ReflectionAccessor.field(-6292435911114103886L, key).get(this);
      }
      Object[] featureArgs = ReflectionAccessor.args(featureKey);
      Method featureLookup = ReflectionAccessor.method(-6158888236135854935L, key);
      Object feature;
      try {
        feature = featureLookup.invoke(unit, featureArgs);
      }
      catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] typeArgs = ReflectionAccessor.args(typeKey, (byte) typeTag);
      Method typeLookup = ReflectionAccessor.method(-6158724286983276130L, key);
      Object unitType;
      try {
        unitType = typeLookup.invoke(unit, typeArgs);
      }
      catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] tickArgs = ReflectionAccessor.args(feature, unitType, tickKey);
      Method tick = ReflectionAccessor.method(-6157358268782713489L, key);
      try {
        tick.invoke(target, tickArgs);
      }
      catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Two notifications match when their types are the same constant and a method found by lookup
   * returns true for the given title and the notification's title. The type test runs first, so
   * titles are compared only for matching types.
   */
  private static boolean matchesNotification(NotificationType type, String title, Notification notification) {
    try {
      long key = 88342983438262L;
      if (type != notification.getType()) {
        return false;
      }
      Object[] compareArgs = ReflectionAccessor.args(title, notification.getTitle());
      Method compare = ReflectionAccessor.method(7927168908464380779L, key);
      try {
        return (Boolean) compare.invoke(null, compareArgs);
      }
      catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Returns the cached string at a slot derived from indexKey and key, decoding it on first use.
   * The low byte of the encoded string's first char picks a seed from the table. The low byte and
   * the second byte of cipherKey ^ key, each minus the seed modulo 256, become two running keys
   * for even and odd positions.
   */
  private static String decodeString(int indexKey, int cipherKey, int key) {
    // Only the low 16 bits of the combined value are kept, and the result has to land inside the
    // three-slot arrays, or the array access throws ArrayIndexOutOfBoundsException.
    int index = (indexKey ^ key ^ 0xFFFF9127) & 0xFFFF;
    // A null slot means not yet decoded; after the first call the cached String is returned
    // without further work.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      final int seed;
      // Values 0 to 254 each have a case and 255 falls to default, so every first char yields
      // exactly one seed.
      switch (chars[0] & 0xFF) {
        case 0:
          seed = 177;
          break;
        case 1:
          seed = 91;
          break;
        case 2:
          seed = 79;
          break;
        case 3:
          seed = 89;
          break;
        case 4:
          seed = 107;
          break;
        case 5:
          seed = 220;
          break;
        case 6:
          seed = 47;
          break;
        case 7:
          seed = 175;
          break;
        case 8:
          seed = 141;
          break;
        case 9:
          seed = 3;
          break;
        case 10:
          seed = 10;
          break;
        case 11:
          seed = 57;
          break;
        case 12:
          seed = 147;
          break;
        case 13:
          seed = 255;
          break;
        case 14:
          seed = 90;
          break;
        case 15:
          seed = 221;
          break;
        case 16:
          seed = 206;
          break;
        case 17:
          seed = 42;
          break;
        case 18:
          seed = 64;
          break;
        case 19:
          seed = 133;
          break;
        case 20:
          seed = 188;
          break;
        case 21:
          seed = 148;
          break;
        case 22:
          seed = 33;
          break;
        case 23:
          seed = 17;
          break;
        case 24:
          seed = 252;
          break;
        case 25:
          seed = 134;
          break;
        case 26:
          seed = 209;
          break;
        case 27:
          seed = 199;
          break;
        case 28:
          seed = 165;
          break;
        case 29:
          seed = 238;
          break;
        case 30:
          seed = 86;
          break;
        case 31:
          seed = 170;
          break;
        case 32:
          seed = 253;
          break;
        case 33:
          seed = 167;
          break;
        case 34:
          seed = 108;
          break;
        case 35:
          seed = 88;
          break;
        case 36:
          seed = 211;
          break;
        case 37:
          seed = 137;
          break;
        case 38:
          seed = 223;
          break;
        case 39:
          seed = 152;
          break;
        case 40:
          seed = 104;
          break;
        case 41:
          seed = 128;
          break;
        case 42:
          seed = 144;
          break;
        case 43:
          seed = 195;
          break;
        case 44:
          seed = 251;
          break;
        case 45:
          seed = 110;
          break;
        case 46:
          seed = 60;
          break;
        case 47:
          seed = 24;
          break;
        case 48:
          seed = 62;
          break;
        case 49:
          seed = 224;
          break;
        case 50:
          seed = 198;
          break;
        case 51:
          seed = 168;
          break;
        case 52:
          seed = 50;
          break;
        case 53:
          seed = 77;
          break;
        case 54:
          seed = 84;
          break;
        case 55:
          seed = 120;
          break;
        case 56:
          seed = 130;
          break;
        case 57:
          seed = 12;
          break;
        case 58:
          seed = 105;
          break;
        case 59:
          seed = 248;
          break;
        case 60:
          seed = 149;
          break;
        case 61:
          seed = 71;
          break;
        case 62:
          seed = 111;
          break;
        case 63:
          seed = 98;
          break;
        case 64:
          seed = 212;
          break;
        case 65:
          seed = 172;
          break;
        case 66:
          seed = 254;
          break;
        case 67:
          seed = 22;
          break;
        case 68:
          seed = 123;
          break;
        case 69:
          seed = 80;
          break;
        case 70:
          seed = 122;
          break;
        case 71:
          seed = 106;
          break;
        case 72:
          seed = 9;
          break;
        case 73:
          seed = 180;
          break;
        case 74:
          seed = 31;
          break;
        case 75:
          seed = 75;
          break;
        case 76:
          seed = 25;
          break;
        case 77:
          seed = 239;
          break;
        case 78:
          seed = 169;
          break;
        case 79:
          seed = 109;
          break;
        case 80:
          seed = 129;
          break;
        case 81:
          seed = 185;
          break;
        case 82:
          seed = 183;
          break;
        case 83:
          seed = 116;
          break;
        case 84:
          seed = 59;
          break;
        case 85:
          seed = 189;
          break;
        case 86:
          seed = 127;
          break;
        case 87:
          seed = 166;
          break;
        case 88:
          seed = 131;
          break;
        case 89:
          seed = 11;
          break;
        case 90:
          seed = 23;
          break;
        case 91:
          seed = 69;
          break;
        case 92:
          seed = 143;
          break;
        case 93:
          seed = 95;
          break;
        case 94:
          seed = 121;
          break;
        case 95:
          seed = 154;
          break;
        case 96:
          seed = 94;
          break;
        case 97:
          seed = 225;
          break;
        case 98:
          seed = 6;
          break;
        case 99:
          seed = 196;
          break;
        case 100:
          seed = 155;
          break;
        case 101:
          seed = 55;
          break;
        case 102:
          seed = 52;
          break;
        case 103:
          seed = 66;
          break;
        case 104:
          seed = 20;
          break;
        case 105:
          seed = 192;
          break;
        case 106:
          seed = 204;
          break;
        case 107:
          seed = 176;
          break;
        case 108:
          seed = 249;
          break;
        case 109:
          seed = 184;
          break;
        case 110:
          seed = 226;
          break;
        case 111:
          seed = 125;
          break;
        case 112:
          seed = 243;
          break;
        case 113:
          seed = 30;
          break;
        case 114:
          seed = 85;
          break;
        case 115:
          seed = 65;
          break;
        case 116:
          seed = 53;
          break;
        case 117:
          seed = 35;
          break;
        case 118:
          seed = 117;
          break;
        case 119:
          seed = 186;
          break;
        case 120:
          seed = 102;
          break;
        case 121:
          seed = 76;
          break;
        case 122:
          seed = 179;
          break;
        case 123:
          seed = 193;
          break;
        case 124:
          seed = 202;
          break;
        case 125:
          seed = 236;
          break;
        case 126:
          seed = 197;
          break;
        case 127:
          seed = 159;
          break;
        case 128:
          seed = 1;
          break;
        case 129:
          seed = 78;
          break;
        case 130:
          seed = 82;
          break;
        case 131:
          seed = 171;
          break;
        case 132:
          seed = 40;
          break;
        case 133:
          seed = 203;
          break;
        case 134:
          seed = 58;
          break;
        case 135:
          seed = 182;
          break;
        case 136:
          seed = 132;
          break;
        case 137:
          seed = 26;
          break;
        case 138:
          seed = 61;
          break;
        case 139:
          seed = 228;
          break;
        case 140:
          seed = 118;
          break;
        case 141:
          seed = 222;
          break;
        case 142:
          seed = 2;
          break;
        case 143:
          seed = 138;
          break;
        case 144:
          seed = 161;
          break;
        case 145:
          seed = 163;
          break;
        case 146:
          seed = 157;
          break;
        case 147:
          seed = 21;
          break;
        case 148:
          seed = 81;
          break;
        case 149:
          seed = 34;
          break;
        case 150:
          seed = 250;
          break;
        case 151:
          seed = 174;
          break;
        case 152:
          seed = 136;
          break;
        case 153:
          seed = 237;
          break;
        case 154:
          seed = 67;
          break;
        case 155:
          seed = 46;
          break;
        case 156:
          seed = 235;
          break;
        case 157:
          seed = 205;
          break;
        case 158:
          seed = 32;
          break;
        case 159:
          seed = 96;
          break;
        case 160:
          seed = 93;
          break;
        case 161:
          seed = 190;
          break;
        case 162:
          seed = 5;
          break;
        case 163:
          seed = 37;
          break;
        case 164:
          seed = 229;
          break;
        case 165:
          seed = 97;
          break;
        case 166:
          seed = 119;
          break;
        case 167:
          seed = 245;
          break;
        case 168:
          seed = 14;
          break;
        case 169:
          seed = 39;
          break;
        case 170:
          seed = 19;
          break;
        case 171:
          seed = 8;
          break;
        case 172:
          seed = 41;
          break;
        case 173:
          seed = 68;
          break;
        case 174:
          seed = 115;
          break;
        case 175:
          seed = 63;
          break;
        case 176:
          seed = 56;
          break;
        case 177:
          seed = 200;
          break;
        case 178:
          seed = 217;
          break;
        case 179:
          seed = 207;
          break;
        case 180:
          seed = 28;
          break;
        case 181:
          seed = 241;
          break;
        case 182:
          seed = 164;
          break;
        case 183:
          seed = 7;
          break;
        case 184:
          seed = 140;
          break;
        case 185:
          seed = 72;
          break;
        case 186:
          seed = 113;
          break;
        case 187:
          seed = 201;
          break;
        case 188:
          seed = 27;
          break;
        case 189:
          seed = 13;
          break;
        case 190:
          seed = 158;
          break;
        case 191:
          seed = 48;
          break;
        case 192:
          seed = 4;
          break;
        case 193:
          seed = 99;
          break;
        case 194:
          seed = 208;
          break;
        case 195:
          seed = 45;
          break;
        case 196:
          seed = 29;
          break;
        case 197:
          seed = 36;
          break;
        case 198:
          seed = 187;
          break;
        case 199:
          seed = 18;
          break;
        case 200:
          seed = 103;
          break;
        case 201:
          seed = 213;
          break;
        case 202:
          seed = 218;
          break;
        case 203:
          seed = 43;
          break;
        case 204:
          seed = 145;
          break;
        case 205:
          seed = 219;
          break;
        case 206:
          seed = 230;
          break;
        case 207:
          seed = 126;
          break;
        case 208:
          seed = 54;
          break;
        case 209:
          seed = 100;
          break;
        case 210:
          seed = 0;
          break;
        case 211:
          seed = 240;
          break;
        case 212:
          seed = 178;
          break;
        case 213:
          seed = 112;
          break;
        case 214:
          seed = 160;
          break;
        case 215:
          seed = 73;
          break;
        case 216:
          seed = 194;
          break;
        case 217:
          seed = 231;
          break;
        case 218:
          seed = 173;
          break;
        case 219:
          seed = 38;
          break;
        case 220:
          seed = 151;
          break;
        case 221:
          seed = 51;
          break;
        case 222:
          seed = 44;
          break;
        case 223:
          seed = 210;
          break;
        case 224:
          seed = 15;
          break;
        case 225:
          seed = 156;
          break;
        case 226:
          seed = 242;
          break;
        case 227:
          seed = 232;
          break;
        case 228:
          seed = 139;
          break;
        case 229:
          seed = 135;
          break;
        case 230:
          seed = 191;
          break;
        case 231:
          seed = 215;
          break;
        case 232:
          seed = 216;
          break;
        case 233:
          seed = 146;
          break;
        case 234:
          seed = 74;
          break;
        case 235:
          seed = 87;
          break;
        case 236:
          seed = 101;
          break;
        case 237:
          seed = 153;
          break;
        case 238:
          seed = 142;
          break;
        case 239:
          seed = 181;
          break;
        case 240:
          seed = 244;
          break;
        case 241:
          seed = 49;
          break;
        case 242:
          seed = 150;
          break;
        case 243:
          seed = 247;
          break;
        case 244:
          seed = 246;
          break;
        case 245:
          seed = 214;
          break;
        case 246:
          seed = 16;
          break;
        case 247:
          seed = 70;
          break;
        case 248:
          seed = 233;
          break;
        case 249:
          seed = 83;
          break;
        case 250:
          seed = 234;
          break;
        case 251:
          seed = 227;
          break;
        case 252:
          seed = 92;
          break;
        case 253:
          seed = 114;
          break;
        case 254:
          seed = 162;
          break;
        default:
          seed = 124;
      }

      int x = seed;

      int y = cipherKey ^ key;

      // Subtracting the seed and adding 256 to a negative result keeps each running key in 0..255;
      // a low byte of 10 with a seed of 30 gives 236.
      int kx = (y & 0xFF) - x;
      if (kx < 0) kx += 256;
      // Masking to 16 bits and shifting right by 8 isolates the second byte of y.
      int ky = ((y & 0xFFFF) >>> 8) - x;
      if (ky < 0) ky += 256;

      // Even positions use kx and odd positions ky, and each key is updated from the char just
      // decoded, so a wrong char at one position changes every later char of the same parity.
      for (int i = 0; i < chars.length; ++i) {
        int k = i % 2;
        switch (k) {
          case 0:
            chars[i] ^= kx;
            // (kx >>> 3 | kx << 5) rotates the 8-bit key right by 3, so 0x01 becomes 0x20, before
            // mixing in the decoded char; the mask on the next line keeps the key to 8 bits even
            // when the char exceeds 0xFF.
            kx = (kx >>> 3 | kx << 5) ^ chars[i];
            kx &= 0xFF;
            break;
          case 1:
            chars[i] ^= ky;
            ky = (ky >>> 3 | ky << 5) ^ chars[i];
            ky &= 0xFF;
            break;
        }
      }

      // Interning makes equal decoded strings share one instance, so concurrent first calls store
      // equal values.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Filled once by the static initializer and indexed by decodeString.
   */
  private static final String[] encodedStrings;
  /**
   * Cache of decoded strings, filled lazily, with the same length as encodedStrings so each index
   * has one slot.
   */
  private static final String[] decodedStrings;

  static {
    // Room for three entries; a fourth chunk would overflow the array.
    String[] strings = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = 'P';
    // Starts at -1 because the loop increments before each substring, so every chunk begins one
    // past the length char in front of it, and the first chunk begins at 0.
    int offset = -1;

    // the first chunk length is given, later chunks are prefixed by their length
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int key = 0x29;
      int i = 0;
      // A do-while runs the body at least once, so a zero-length chunk would throw at chars[0].
      do {
        // The mask cycles over seven values by position and is combined with the fixed 0x29, so
        // positions 0 and 7 use the same mask.
        int k = i % 7;
        char m;
        switch (k) {
          case 0:
            m = 0x5F;
            break;
          case 1:
            m = 0x3F;
            break;
          case 2:
            m = 0x75;
            break;
          case 3:
            m = 0x7F;
            break;
          case 4:
            m = 0x22;
            break;
          case 5:
            m = 0x42;
            break;
          default:
            m = 0x2F;
        }
        chars[i] ^= key ^ m;
        i++;
      }
      while (i < chars.length);

      strings[count++] = new String(chars).intern();

      // After the chunk, offset points at the next length char; if that is past the packed data
      // the loop ends, otherwise the next iteration's increment skips over it.
      offset += chunkLength;
      if (offset < packedLength) {
        chunkLength = packed.charAt(offset);
      }
      else {
        break;
      }
    }
    encodedStrings = strings;
    decodedStrings = new String[3];
  }

  /**
   * Never returns normally: it throws its argument after an unchecked cast to T, which erasure
   * removes, so checked exceptions can leave methods that do not declare them. Callers write throw
   * rethrowUnchecked(...) so the compiler treats that statement as ending the path.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    throw (T)throwable;
  }
}
