/*
 * Runs a session handler's setup and its user actions by resolving, for each step, a field to
 * read, a method to call and its argument array through ReflectionAccessor, then calling it with
 * Method.invoke. Each public method turns its long argument into per-step keys by XOR with fixed
 * constants. The constructor stores its collaborators, then runs a check step and a setup step in
 * that order; setup fills the invitation, channel, session-list and selection properties and wires
 * listeners onto event buses and a consent registry. A non-null FeatureFlags.state() switches on
 * extra checks, refreshes and registrations in several methods. Reflective failures are unwrapped
 * to their real cause and rethrown unchecked, and error text comes from a string table that
 * decrypt unpacks lazily.
 */
package com.intellij.ide.about;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.remote.AccountStore;
import com.intellij.ide.remote.ActionEvent2;
import com.intellij.ide.remote.LinkBuilder;
import com.intellij.ide.remote.consent.ConsentDetails;
import com.intellij.ide.remote.consent.ConsentGroup;
import com.intellij.ide.remote.consent.ConsentRegistry;
import com.intellij.ide.remote.consent.SessionHandler;
import com.intellij.ide.statistics.events.EventCallback;
import com.intellij.ide.feedback.ConfigStore;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.shared.values.SharedValue;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

// Members are reached through keyed reflective lookups derived from the key arguments.
public class RemoteSessionHandler extends RemoteEventBus implements ConnectionInfo {
  /**
   * Assigned at the very end of the static initializer, after both string arrays are set, so
   * nothing in the unpacking loop may log through it.
   */
  private static final Logger LOG;
  /**
   * These four collaborators are assigned in the constructor before the check and setup steps run,
   * because those steps reach instance state reflectively and would otherwise see nulls.
   */
  @NotNull private final AccountStore session;
  private final Map<ActionEvent2, EventBus> entities;
  private final SessionHandler workspace;
  private final ConfigStore connector;

  /**
   * Initialized after the super call returns and before the constructor body runs, so it is
   * already set when the reflective setup step executes.
   */
  private final Executor executor = AppExecutorUtil.getAppExecutorService();
  /**
   * Holds the twelve entries unpacked by the static initializer; decrypt indexes it by slot and
   * never writes to it.
   */
  private static final String[] ENCRYPTED_STRINGS;
  /**
   * Cache parallel to ENCRYPTED_STRINGS with the same length of twelve; a null slot means that
   * entry has not been decoded yet, and decrypt fills it on first request.
   */
  private static final String[] DECRYPTED_STRINGS;

  // Unpacks the length-prefixed string table.
  static {
    // Capacity is fixed at twelve, so the chunks taken from both sources together must not exceed
    // twelve or the store below overflows the array.
    String[] decoded = new String[12];
    int count = 0;
    String source = "";
    int sourceLength = "".length();
    // The char literal serves as the first chunk's length; every later length is read from the
    // character that follows the previous chunk in the source.
    char chunkLength = '+';
    // Starts at -1 because the loop increments before slicing, which puts the first chunk at index
    // 0; on later passes the same increment steps over the length character.
    int position = -1;
    int chunkKey = 63;
    boolean lastSource = false;
    while (true) {
      position++;
      char[] chars = source.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every seven characters, so index 8 uses the same mask as index 1; each
        // character is XORed with chunkKey combined with that mask, and XOR with the same value
        // again restores it.
        switch (index % 7) {
          case 0: mask = 24; break;
          case 1: mask = 15; break;
          case 2: mask = 60; break;
          case 3: mask = 99; break;
          case 4: mask = 35; break;
          case 5: mask = 46; break;
          default: mask = 27; break;
        }
        chars[index] = (char)(chars[index] ^ (chunkKey ^ mask));
        index++;
      }
      while (index < chars.length);
      // Each decoded chunk is interned and stored in order, so its position in the array is the
      // slot that decrypt later looks up.
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      // When data remains after this chunk, the next character gives the following chunk's length
      // and the loop continues with it.
      if (position < sourceLength) {
        chunkLength = source.charAt(position);
        continue;
      }
      // Reaching the end of the second source finishes the loop; reaching the end of the first
      // falls through and switches sources.
      if (lastSource) {
        break;
      }
      // The second source is read with its own first length and its own chunkKey, and lastSource
      // makes its exhaustion end the loop.
      source = "";
      sourceLength = "".length();
      chunkLength = '\u0010';
      position = -1;
      chunkKey = 85;
      lastSource = true;
    }
    ENCRYPTED_STRINGS = decoded;
    // Created empty with the same size as the unpacked table, so slot numbers line up one to one
    // between the two arrays.
    DECRYPTED_STRINGS = new String[12];
    LOG = Logger.getInstance(RemoteSessionHandler.class);
  }

  RemoteSessionHandler(@NotNull AccountStore session,
                       @NotNull long key,
                       @NotNull ConfigStore connector,
                       @NotNull SessionHandler workspace,
                       @NotNull Map entities) throws IllegalAccessException {
    // The ConsentGroup handed to the superclass is read from a static field (get(null)), and the
    // superclass receives its own key derived from the argument by XOR.
    super((ConsentGroup)ReflectionAccessor.field(5631419533760052324L, key).get(null), key ^ 0x3a971c808e08L);
    // Each step gets its own key from the single argument by XOR with a different constant, so one
    // long drives every lookup in the constructor.
    long verifyKey = key ^ 0x6a6aeca36768L;
    long setupKey = key ^ 0x36a81da6c673L;
    try {
      this.session = session;
      this.entities = entities;
      this.workspace = workspace;
      this.connector = connector;
      // Splits the key into its high 56 bits and its low byte; for 0x1234 the call gets 0x12 and
      // 0x34, the same long-and-byte shape that ensureKnown takes and recombines.
      Object[] verifyArgs = ReflectionAccessor.args(verifyKey >>> 8, (byte)(verifyKey << 56 >>> 56));
      Method verifyMethod = ReflectionAccessor.method(5735905724442974515L, key);
      try {
        // The check step runs before setup, so a failing check throws out of the constructor
        // before any properties or listeners are set up.
        verifyMethod.invoke(this, verifyArgs);
      }
      catch (InvocationTargetException e) {
        // Method.invoke wraps whatever the called method throws; rethrowing the target exception
        // lets the caller see the real failure instead of the reflective wrapper.
        throw e.getTargetException();
      }
      Object[] setupArgs = ReflectionAccessor.args(setupKey);
      Method setupMethod = ReflectionAccessor.method(5735969631347892311L, key);
      try {
        setupMethod.invoke(this, setupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      // Every failure, including checked reflective ones, leaves the constructor unchecked through
      // sneakyThrow, whatever the throws clause declares.
      throw sneakyThrow(t);
    }
  }

  @Override
  public void sendUpdate(final long entity, final byte eventId) {
    try {
      // Rebuilds a 64-bit key from the two parts; the byte is widened, then shifted left and back
      // unsigned to drop sign extension, so (byte)0xF0, which is -16, becomes 240 and 0x12 with
      // 0xF0 gives 0x12F0 rather than a negative value.
      long key = entity << 8 | (long)eventId << 56 >>> 56;
      long updateKey = key ^ 0x1f0affdd2bceL;
      // Reads an instance field and calls the update method on the object it holds, passing the
      // derived key and a null second argument.
      Object target = ReflectionAccessor.field(-3146659507970440671L, key).get(this);
      Object[] updateArgs = ReflectionAccessor.args(updateKey, null);
      Method updateMethod = ReflectionAccessor.method(-3084896302332469831L, key);
      try {
        updateMethod.invoke(target, updateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void notifyCompleted(long key) {
    try {
      // The first argument is an instance field of this object, followed by the derived key, a
      // literal true and a null.
      Object[] completeArgs = ReflectionAccessor.args(ReflectionAccessor.field(-1200587272487159517L, key).get(this),
                                                      key ^ 0x1500315966a9L, true, null);
      Method completeMethod = ReflectionAccessor.method(-1282373740831742252L, key);
      try {
        // A null receiver means the resolved method is static.
        completeMethod.invoke(null, completeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void stopSharing(long entity) {
    try {
      long checkKey = entity ^ 0x4f4006f2effL;
      long resetKey = entity ^ 0xb6c5bd13590L;
      long stopKey = entity ^ 0x10e9da8376bfL;
      // A non-null state turns on the check-and-reset path below; with null, the method goes
      // straight to the stop call.
      String message = FeatureFlags.state();
      SessionHandler workspace = (SessionHandler)ReflectionAccessor.field(-6446666509907729893L, entity).get(this);
      if (message != null) {
        Object[] checkArgs = ReflectionAccessor.args(checkKey);
        Method checkMethod = ReflectionAccessor.method(-6447876366867428605L, entity);
        boolean active;
        try {
          active = (Boolean)checkMethod.invoke(workspace, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // When the check reports false, the method returns without resetting or stopping anything.
        if (!active) {
          return;
        }
        Object resetTarget = ReflectionAccessor.field(-6446730226608672515L, entity).get(this);
        Object[] resetArgs = ReflectionAccessor.args(resetKey);
        Method resetMethod = ReflectionAccessor.method(-6346334727900840091L, entity);
        try {
          resetMethod.invoke(resetTarget, resetArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The handler field is read again after the reset so that the stop call acts on whatever
        // the field holds once the reset has run.
        workspace = (SessionHandler)ReflectionAccessor.field(-6446666509907729893L, entity).get(this);
      }
      // Stop receives its key split into high bits and low byte; this step runs on both flag paths
      // unless the check above returned early.
      Object[] stopArgs = ReflectionAccessor.args(stopKey >>> 8, (byte)(stopKey << 56 >>> 56));
      Method stopMethod = ReflectionAccessor.method(-6447771618964213494L, entity);
      try {
        stopMethod.invoke(workspace, stopArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void openBrowserLink(long projectId) {
    try {
      Object linkExecutor = ReflectionAccessor.field(932647156629261924L, projectId).get(this);
      // The runnable is handed to the execute method of the object held in the field, so the link
      // lookup and the browser open happen whenever that object runs it; this method does not wait
      // for either.
      Object[] executeArgs = ReflectionAccessor.args((Runnable)() -> {
        try {
          // Both keys inside the runnable are fixed constants, so projectId only chooses the field
          // and the execute method; the link lookup does not depend on it.
          long dischargingLevel = 132828901079423L;
          long linkKey = dischargingLevel ^ 0x4d5b9fc5112cL;
          try {
            Object[] linkArgs = ReflectionAccessor.args(linkKey);
            Method linkMethod = ReflectionAccessor.method(-348543416335117963L, dischargingLevel);
            String browserLink;
            try {
              browserLink = (String)linkMethod.invoke(null, linkArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // An Exception from the link lookup or from opening the browser is caught just below
            // and logged through a Logger read from a static field, so it stays inside the
            // runnable; only throwables that are not Exceptions reach the outer rethrow.
            BrowserUtil.browse(browserLink);
          }
          catch (Exception exception) {
            ((Logger)ReflectionAccessor.field(-412646194365720503L, dischargingLevel).get(null)).error(exception);
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method executeMethod = ReflectionAccessor.method(987384054380837305L, projectId);
      try {
        executeMethod.invoke(linkExecutor, executeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void ensureKnown(long keyHigh, byte keyLow) {
    try {
      // Same recombination as in sendUpdate: the high part is shifted back up and the low byte is
      // ORed in without its sign bits.
      long key = keyHigh << 8 | (long)keyLow << 56 >>> 56;
      long lookupKey = key ^ 0xb4e71558532L;
      Object source = ReflectionAccessor.field(2953942848747236461L, key).get(this);
      Object[] lookupArgs = ReflectionAccessor.args(lookupKey);
      Method lookupMethod = ReflectionAccessor.method(3013347485366913311L, key);
      ActionEvent2 current;
      try {
        // Looks up the current entry from an instance field; the result decides what gets checked
        // next.
        current = (ActionEvent2)lookupMethod.invoke(source, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result = current;
      // With a positive high part, a missing current entry ends the method quietly, and a present
      // one is passed to a registry object whose answer becomes the result.
      if (keyHigh > 0L) {
        if (result == null) {
          return;
        }
        Object registry = ReflectionAccessor.field(2950210844126901741L, key).get(this);
        Object[] checkArgs = ReflectionAccessor.args(current);
        Method checkMethod = ReflectionAccessor.method(3047501732720600021L, key);
        try {
          result = checkMethod.invoke(registry, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // A true result passes the check; anything else falls through to the exception.
      if ((Boolean)result) {
        return;
      }
      // The message slot and its decoding keys mix fixed constants with the low 32 bits of key, so
      // which table entry is shown depends on the key passed in.
      throw new IllegalStateException(decrypt(1524475170 + 323, -1524475170 - -2122, (int)key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void initializeSession(long entity) {
    try {
      // Every step below gets its own key derived from entity by XOR with a fixed constant.
      long invitationKey = entity ^ 0x14077eb3a39L;
      long propertyKey = entity ^ 0xf22e177785bL;
      long channelKey = entity ^ 0x1c0eb7722d4bL;
      long factoryKey = entity ^ 0x259c00a6cedbL;
      long currentKey = entity ^ 0x578c80502429L;
      long pairKey = entity ^ 0x63e7c4113100L;
      long callbackKey = entity ^ 0x447895dc1a30L;
      long selectionKey = entity ^ 0x52f1a48438bbL;
      long supportKey = entity ^ 0x3c3b43215abaL;
      long detailsKey = entity ^ 0x32c545ea0072L;
      long busKey = entity ^ 0x43619161a6cbL;
      // Uses the same constant as propertyKey, so both names hold an identical value.
      long detailsPropertyKey = entity ^ 0xf22e177785bL;
      // Uses the same constant as callbackKey, so both names hold an identical value.
      long registryKey = entity ^ 0x447895dc1a30L;
      long publishKey = entity ^ 0x2e394a81da9aL;

      // Invitation step: reads a static property descriptor and the account store held in an
      // instance field, asks the store for invitations, wraps the result with a static call and
      // writes it into the property.
      Object invitationProperty = ReflectionAccessor.field(-8597424340538091715L, entity).get(null);
      Object accounts = ReflectionAccessor.field(-8510232743079420016L, entity).get(this);
      Object[] invitationArgs = ReflectionAccessor.args(invitationKey);
      Method invitationMethod = ReflectionAccessor.method(-8602574024479247499L, entity);
      Object invitations;
      try {
        invitations = invitationMethod.invoke(accounts, invitationArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapInvitationArgs = ReflectionAccessor.args(invitations);
      Method wrapInvitationMethod = ReflectionAccessor.method(-8601094664194503997L, entity);
      Object invitationValue;
      try {
        invitationValue = wrapInvitationMethod.invoke(null, wrapInvitationArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Every property write in this method resolves the same setter id and passes propertyKey,
      // the static descriptor and the value, so all five writes go through one method.
      Object[] setInvitationArgs = ReflectionAccessor.args(propertyKey, invitationProperty, invitationValue);
      Method setInvitationMethod = ReflectionAccessor.method(-8583180867960324860L, entity);
      try {
        setInvitationMethod.invoke(this, setInvitationArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Channel step: follows the invitation step exactly, with its own descriptor and query key,
      // and reuses the same wrap and setter ids.
      Object channelProperty = ReflectionAccessor.field(-8601282720370535483L, entity).get(null);
      Object channelAccounts = ReflectionAccessor.field(-8510232743079420016L, entity).get(this);
      Object[] channelArgs = ReflectionAccessor.args(channelKey);
      Method channelMethod = ReflectionAccessor.method(-8575549404551759080L, entity);
      Object channels;
      try {
        channels = channelMethod.invoke(channelAccounts, channelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapChannelArgs = ReflectionAccessor.args(channels);
      Method wrapChannelMethod = ReflectionAccessor.method(-8601094664194503997L, entity);
      Object channelValue;
      try {
        channelValue = wrapChannelMethod.invoke(null, wrapChannelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] setChannelArgs = ReflectionAccessor.args(propertyKey, channelProperty, channelValue);
      Method setChannelMethod = ReflectionAccessor.method(-8583180867960324860L, entity);
      try {
        setChannelMethod.invoke(this, setChannelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The flag is read once here and drives every branch that follows in this method, so later
      // changes to the state during the call are not seen.
      String flag = FeatureFlags.state();
      // Calls a factory method on this with the split factory key, two static fields and a
      // function that maps an id to its bus; the low byte of the key comes last.
      Object[] factoryArgs = ReflectionAccessor.args(
        factoryKey >>> 8,
        ReflectionAccessor.field(-8508894624068412771L, entity).get(null),
        ReflectionAccessor.field(-8508788932315946255L, entity).get(null),
        (Function<ActionEvent2, EventBus>)id -> {
          try {
            // The lookup and refresh keys are fixed constants, so the function does not depend on
            // entity and behaves the same for every id.
            long lookupKey = 69972834494285L;
            long refreshKey = lookupKey ^ 0x236aced129b7L;
            String lookupFlag = FeatureFlags.state();
            Object busSource = ReflectionAccessor.field(-6596305860746282647L, lookupKey).get(this);
            Object[] lookupArgs = ReflectionAccessor.args(id);
            Method lookupMethod = ReflectionAccessor.method(-6472190705844488579L, lookupKey);
            Object lookedUp;
            try {
              lookedUp = lookupMethod.invoke(busSource, lookupArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            EventBus lookedUpBus = (EventBus)lookedUp;
            // With the flag unset the bus is returned as found; with it set, a ManagedEventBus is
            // refreshed before it is returned.
            if (lookupFlag == null) {
              return lookedUpBus;
            }
            if (lookedUpBus instanceof ManagedEventBus) {
              ManagedEventBus managed = (ManagedEventBus)lookedUpBus;
              Object[] refreshArgs = ReflectionAccessor.args(refreshKey);
              Method refreshMethod = ReflectionAccessor.method(-6596412997874830710L, lookupKey);
              try {
                refreshMethod.invoke(managed, refreshArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            return lookedUpBus;
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        },
        (byte)(factoryKey << 56 >>> 56));
      Method factoryMethod = ReflectionAccessor.method(-8628410901183029693L, entity);
      try {
        factoryMethod.invoke(this, factoryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Reads the current entry from the selection held in an instance field.
      Object selection = ReflectionAccessor.field(-8510150058742133386L, entity).get(this);
      Object[] currentArgs = ReflectionAccessor.args(currentKey);
      Method currentMethod = ReflectionAccessor.method(-8589820997042362364L, entity);
      ActionEvent2 current;
      try {
        current = (ActionEvent2)currentMethod.invoke(selection, currentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object sessions = null;
      boolean sessionsResolved = false;
      boolean skipDefault = false;
      // Runs the listener wiring when the flag is unset, or when it is set and a current entry
      // exists; a set flag with no current entry skips straight to the sessions fetch.
      if (flag == null || current != null) {
        Object target = current;
        // When the flag is set, the registry maps the current entry to its bus; otherwise the
        // current value itself is used as the bus.
        if (flag != null) {
          Object registry = ReflectionAccessor.field(-8508955684334349066L, entity).get(this);
          Object[] targetArgs = ReflectionAccessor.args(current);
          Method targetMethod = ReflectionAccessor.method(-8380913035151418398L, entity);
          try {
            target = targetMethod.invoke(registry, targetArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        ManagedEventBus bus = (ManagedEventBus)target;
        // Registers a listener for pairs on the bus; each pair updates one boolean state property
        // on this handler.
        Object[] pairArgs = ReflectionAccessor.args(
          ReflectionAccessor.field(-8593505430976043925L, entity).get(null),
          ReflectionAccessor.field(-8599567728908760862L, entity).get(null),
          (Consumer<Pair>)pair -> {
            try {
              // Fixed keys make the pair listener independent of entity.
              long pairLookupKey = 110474769133712L;
              long availabilityKey = pairLookupKey ^ 0x1b385d56d371L;
              long valueKey = pairLookupKey ^ 0xf5c54112801L;
              long stateKey = pairLookupKey ^ 0x7fdf5c0e0219L;
              SessionKey first = (SessionKey)pair.first;
              String pairFlag = FeatureFlags.state();
              SharedValue second = (SharedValue)pair.second;
              FeatureFlags property = (FeatureFlags)ReflectionAccessor.field(-939760950918815398L, pairLookupKey).get(null);
              Object value = first;
              boolean checkSecond = false;
              // With the flag set, an available first element sends the decision to the second
              // element; an unavailable one is replaced by a value derived from it.
              if (pairFlag != null) {
                Object[] availabilityArgs = ReflectionAccessor.args(availabilityKey >>> 8, (byte)(availabilityKey << 56 >>> 56));
                Method availabilityMethod = ReflectionAccessor.method(-945225604624736996L, pairLookupKey);
                boolean available;
                try {
                  available = (Boolean)availabilityMethod.invoke(value, availabilityArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (available) {
                  checkSecond = true;
                }
                else {
                  Object[] valueArgs = ReflectionAccessor.args(valueKey);
                  Method valueMethod = ReflectionAccessor.method(-936832185088907979L, pairLookupKey);
                  try {
                    value = valueMethod.invoke(first, valueArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              }
              boolean enabled;
              // Enabled is true when the first-derived value is non-null and availability did not
              // redirect the check; otherwise it is whether the second element exists. Example:
              // flag unset, first null, second present gives true; flag set, first available,
              // second null gives false.
              if (!checkSecond && value != null) {
                enabled = true;
              }
              else {
                enabled = second != null;
              }
              // The computed boolean is written to a static state property on this handler, not on
              // the bus.
              Object[] stateArgs = ReflectionAccessor.args(stateKey, property, Boolean.valueOf(enabled));
              Method stateMethod = ReflectionAccessor.method(-963741164556335290L, pairLookupKey);
              try {
                stateMethod.invoke(this, stateArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          },
          pairKey);
        Method pairMethod = ReflectionAccessor.method(-8625535601629053183L, entity);
        try {
          pairMethod.invoke(bus, pairArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Registers a callback listener on the bus; each callback it receives is registered on
        // this handler under a static field with a fixed key.
        Object[] callbackArgs = ReflectionAccessor.args(
          ReflectionAccessor.field(-8595298055595468188L, entity).get(null),
          callbackKey,
          (Consumer<EventCallback>)callback -> {
            try {
              long callbackLookupKey = 67540197396444L;
              Object[] registerArgs = ReflectionAccessor.args(callbackLookupKey ^ 0x26cbd829bd55L,
                                                              ReflectionAccessor.field(5600635276981346154L, callbackLookupKey).get(null),
                                                              callback);
              Method registerMethod = ReflectionAccessor.method(5614937124719917066L, callbackLookupKey);
              try {
                registerMethod.invoke(this, registerArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
        Method callbackMethod = ReflectionAccessor.method(-8595923726011404855L, entity);
        try {
          callbackMethod.invoke(bus, callbackArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Sessions is first set to the flag value; a negative entity marks them resolved, and a
        // non-negative entity with the flag set only skips the default write.
        sessions = flag;
        if (entity < 0L) {
          sessionsResolved = true;
        }
        else if (sessions != null) {
          skipDefault = true;
        }
      }
      // Unless resolved above, the default property is set to true when not skipped, and the
      // sessions are then fetched from the registry.
      if (!sessionsResolved) {
        if (!skipDefault) {
          Object[] defaultArgs = ReflectionAccessor.args(propertyKey,
                                                         ReflectionAccessor.field(-8595334734512776424L, entity).get(null),
                                                         Boolean.valueOf(true));
          Method defaultMethod = ReflectionAccessor.method(-8583180867960324860L, entity);
          try {
            defaultMethod.invoke(this, defaultArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object registry = ReflectionAccessor.field(-8508955684334349066L, entity).get(this);
        Object[] sessionsArgs = ReflectionAccessor.noArgs();
        Method sessionsMethod = ReflectionAccessor.method(-8395249808116775039L, entity);
        try {
          sessions = sessionsMethod.invoke(registry, sessionsArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Whatever sessions holds, either the flag value or the registry's result, is turned into a
      // List by a static call and written into the session-list property.
      Object[] listArgs = ReflectionAccessor.args(sessions);
      Method listMethod = ReflectionAccessor.method(-8508737253460065898L, entity);
      List sessionList;
      try {
        sessionList = (List)listMethod.invoke(null, listArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] setListArgs = ReflectionAccessor.args(propertyKey,
                                                     ReflectionAccessor.field(-8508665066914942400L, entity).get(null),
                                                     sessionList);
      Method setListMethod = ReflectionAccessor.method(-8583180867960324860L, entity);
      try {
        setListMethod.invoke(this, setListArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object selectionSource = ReflectionAccessor.field(-8510150058742133386L, entity).get(this);
      // Reads the selected entry using the split selection key.
      Object[] selectedArgs = ReflectionAccessor.args(selectionKey >>> 8, (byte)(selectionKey << 56 >>> 56));
      Method selectedMethod = ReflectionAccessor.method(-8589323863846808055L, entity);
      ActionEvent2 selected;
      try {
        selected = (ActionEvent2)selectedMethod.invoke(selectionSource, selectedArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Picks the selected session (or a fallback) and stores it unless the key is negative.
      settle:
      {
        // Leaving this block by break stores selected; leaving the outer block skips the store;
        // leaving the inner block runs the membership check first.
        store:
        {
          verify:
          {
            // With entity non-negative and the flag set, a non-null selection goes straight to the
            // membership check; otherwise the current entry becomes the candidate.
            ActionEvent2 candidate = selected;
            if (entity >= 0L && flag != null) {
              if (candidate != null) {
                break verify;
              }
              candidate = current;
            }
            firstAvailable:
            {
              // With the flag set, a non-null candidate is replaced by the current entry and
              // stored; a null one falls through to the first-element choice. Example: entity 5,
              // flag set, selection null, current C stores C.
              if (flag != null) {
                if (candidate == null) {
                  break firstAvailable;
                }
                candidate = current;
              }
              selected = candidate;
              if (entity < 0L) {
                break settle;
              }
              if (flag != null) {
                break store;
              }
            }
            // For a non-negative entity with the flag set, an empty list stores the existing
            // selection unchanged, and a non-empty list takes element 0 instead. Example: entity
            // 5, selection and current null, list [A, B] stores A.
            if (entity >= 0L) {
              Object first = sessionList;
              if (flag != null) {
                Object[] emptyArgs = ReflectionAccessor.noArgs();
                Method emptyMethod = ReflectionAccessor.method(-8408575375200710966L, entity);
                boolean empty;
                try {
                  empty = (Boolean)emptyMethod.invoke(first, emptyArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (empty) {
                  break store;
                }
                Object[] firstArgs = ReflectionAccessor.args(0);
                Method firstMethod = ReflectionAccessor.method(-8577171957459884563L, entity);
                try {
                  first = firstMethod.invoke(sessionList, firstArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              selected = (ActionEvent2)first;
            }
            // A positive entity moves on to the store or the check depending on the flag; an
            // entity of zero skips the store.
            if (entity > 0L) {
              if (flag == null) {
                break verify;
              }
              break store;
            }
            break settle;
          }
          // Membership of the selection in the session list decides whether it is kept as chosen.
          Object[] containsArgs = ReflectionAccessor.args(selected);
          Method containsMethod = ReflectionAccessor.method(-8585962861215491852L, entity);
          boolean matched;
          try {
            matched = (Boolean)containsMethod.invoke(sessionList, containsArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flag != null) {
            if (matched) {
              break store;
            }
            // When the entry is not in the list, a static check taking the entry and a key decides
            // the outcome; it has the same shape as isProductSupported.
            Object[] supportArgs = ReflectionAccessor.args(selected, supportKey);
            Method supportMethod = ReflectionAccessor.method(-8508603917767429799L, entity);
            try {
              matched = (Boolean)supportMethod.invoke(null, supportArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (!matched) {
            break store;
          }
          // A passing check replaces the selection with a value read from a static field before
          // the store.
          selected = (ActionEvent2)ReflectionAccessor.field(-8588608120007462046L, entity).get(null);
        }
        // Writes the chosen selection into the same static property that the factory call
        // received.
        Object[] setSelectedArgs = ReflectionAccessor.args(propertyKey,
                                                           ReflectionAccessor.field(-8508788932315946255L, entity).get(null),
                                                           selected);
        Method setSelectedMethod = ReflectionAccessor.method(-8583180867960324860L, entity);
        try {
          setSelectedMethod.invoke(this, setSelectedArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Reads consent details from the selection object with its own key.
      Object detailsSource = ReflectionAccessor.field(-8510150058742133386L, entity).get(this);
      Object[] detailsArgs = ReflectionAccessor.args(detailsKey);
      Method detailsMethod = ReflectionAccessor.method(-8508539484371505784L, entity);
      ConsentDetails details;
      try {
        details = (ConsentDetails)detailsMethod.invoke(detailsSource, detailsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Looks up a bus through this handler using the same static field that was passed first to
      // the factory call.
      Object[] busArgs = ReflectionAccessor.args(ReflectionAccessor.field(-8508894624068412771L, entity).get(null), busKey);
      Method busMethod = ReflectionAccessor.method(-8602691774116943196L, entity);
      Object found;
      try {
        found = busMethod.invoke(this, busArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventBus bus = (EventBus)found;
      // With the flag unset, the method returns here, so the details update, the registry wiring
      // and the final publish all happen only when the flag is set.
      if (flag == null) {
        return;
      }
      // Only a positive entity pushes details onto a managed bus and registers the
      // consent-registry listener.
      if (entity > 0L) {
        if (bus instanceof ManagedEventBus) {
          ManagedEventBus managedBus = (ManagedEventBus)bus;
          Object[] detailsUpdateArgs = ReflectionAccessor.args(detailsPropertyKey,
                                                               ReflectionAccessor.field(-8627709167468498912L, entity).get(null),
                                                               details);
          Method detailsUpdateMethod = ReflectionAccessor.method(-8594393278133153535L, entity);
          try {
            detailsUpdateMethod.invoke(managedBus, detailsUpdateArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] registryArgs = ReflectionAccessor.args(
          ReflectionAccessor.field(-8595139444119833112L, entity).get(null),
          registryKey,
          (Consumer<ConsentRegistry>)consentRegistry -> {
            try {
              // Fixed keys make the registry listener independent of entity.
              long registrationKey = 24720567730404L;
              Object[] groupArgs = ReflectionAccessor.args(
                ReflectionAccessor.field(-9051551793659412472L, registrationKey).get(null),
                (Supplier<ConsentGroup>)() -> {
                  try {
                    return (ConsentGroup)ReflectionAccessor.field(-3916301295751185436L, 123894273854241L).get(null);
                  }
                  catch (Throwable t) {
                    throw sneakyThrow(t);
                  }
                },
                registrationKey ^ 0xa7861828152L);
              Method groupMethod = ReflectionAccessor.method(-9042557397159392512L, registrationKey);
              try {
                groupMethod.invoke(consentRegistry, groupArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Every bus in the registry held by this handler is attached to the incoming consent
              // registry, one call per bus.
              Object busRegistry = ReflectionAccessor.field(-8945240551234806080L, registrationKey).get(this);
              Object[] allArgs = ReflectionAccessor.noArgs();
              Method allMethod = ReflectionAccessor.method(-9098434862119291103L, registrationKey);
              Collection buses;
              try {
                buses = (Collection)allMethod.invoke(busRegistry, allArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              buses.forEach((Consumer<EventBus>)eventBus -> {
                try {
                  long attachKey = 36838862372958L;
                  Object[] attachArgs = ReflectionAccessor.args(attachKey ^ 0x3a27821eb2d7L,
                                                                ReflectionAccessor.field(4772649244586688356L, attachKey).get(null),
                                                                consentRegistry);
                  Method attachMethod = ReflectionAccessor.method(4771178823116364685L, attachKey);
                  try {
                    attachMethod.invoke(eventBus, attachArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                catch (Throwable t) {
                  throw sneakyThrow(t);
                }
              });
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
        Method registryMethod = ReflectionAccessor.method(-8603390297454800849L, entity);
        try {
          registryMethod.invoke(this, registryArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Last step: a static call that receives this handler and the account store, after all
      // properties have been written.
      Object[] publishArgs = ReflectionAccessor.args(publishKey, this,
                                                     ReflectionAccessor.field(-8510232743079420016L, entity).get(this));
      Method publishMethod = ReflectionAccessor.method(-8510324087982108061L, entity);
      try {
        publishMethod.invoke(null, publishArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static boolean isProductSupported(@NotNull ActionEvent2 entry, long flags) {
    try {
      // Fetches the plugin list through a static call with a derived key.
      long pluginsKey = flags ^ 0x174d07598be2L;
      Object[] pluginsArgs = ReflectionAccessor.args(pluginsKey);
      Method pluginsMethod = ReflectionAccessor.method(-3281768006803968381L, flags);
      List plugins;
      try {
        plugins = (List)pluginsMethod.invoke(null, pluginsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Returns true as soon as one plugin matches, and false for an empty list.
      return ContainerUtil.exists(plugins, plugin -> {
        try {
          IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor)plugin;
          // The entry's code is looked up again for each plugin, with fixed keys, and compared
          // with that plugin's product code through a static call.
          long productKey = 134096943630371L;
          long codeKey = productKey ^ 0x53105c28af45L;
          String productCode = descriptor.getProductCode();
          Object[] codeArgs = ReflectionAccessor.args(codeKey >>> 8, (byte)(codeKey << 56 >>> 56));
          Method codeMethod = ReflectionAccessor.method(-3938671909730050244L, productKey);
          Object code;
          try {
            code = codeMethod.invoke(entry, codeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] compareArgs = ReflectionAccessor.args(productCode, code);
          Method compareMethod = ReflectionAccessor.method(-3920418993476731650L, productKey);
          try {
            return (Boolean)compareMethod.invoke(null, compareArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void openInvitationLink(long select) {
    try {
      long builderKey = select ^ 0x45d751351534L;
      long currentKey = select ^ 0x5eb209c34be7L;
      long sameKey = select ^ 0x31fe8693bacaL;
      long linkKey = select ^ 0x4cdf4707d943L;
      // A non-null state inverts the connected flag before it reaches the link builder.
      String shutdownReason = FeatureFlags.state();
      Object builderSource = ReflectionAccessor.field(7260985196119503502L, select).get(this);
      // The link builder comes from an object held in an instance field, called with the split
      // builder key.
      Object[] builderArgs = ReflectionAccessor.args(builderKey >>> 8, (byte)(builderKey << 56 >>> 56));
      Method builderMethod = ReflectionAccessor.method(7384229249028336045L, select);
      LinkBuilder linkBuilder;
      try {
        linkBuilder = (LinkBuilder)builderMethod.invoke(builderSource, builderArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The descriptor is found through this handler from a static field and a derived key.
      Object[] descriptorArgs = ReflectionAccessor.args(ReflectionAccessor.field(7261676578179551197L, select).get(null), currentKey);
      Method descriptorMethod = ReflectionAccessor.method(7327643267954591624L, select);
      Object found;
      try {
        found = descriptorMethod.invoke(this, descriptorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionEvent2 descriptor = (ActionEvent2)found;
      // The connected check passes a key and the descriptor, the same shape as isSameEntity.
      Object[] sameArgs = ReflectionAccessor.args(sameKey, descriptor);
      Method sameMethod = ReflectionAccessor.method(7261025172041984341L, select);
      boolean viewConnected;
      try {
        viewConnected = (Boolean)sameMethod.invoke(this, sameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (shutdownReason != null) {
        viewConnected = !viewConnected;
      }
      // The builder receives the descriptor, its key and the possibly inverted flag, and the
      // resulting string is opened in the browser.
      Object[] linkArgs = ReflectionAccessor.args(descriptor, linkKey, viewConnected);
      Method linkMethod = ReflectionAccessor.method(7383916717095380548L, select);
      String invitationLink;
      try {
        invitationLink = (String)linkMethod.invoke(linkBuilder, linkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(invitationLink);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private boolean isSameEntity(@NotNull long entity, @NotNull ActionEvent2 entry) {
    try {
      long currentKey = entity ^ 0x7ba19e6173cfL;
      // Reads the current entry from the selection held in an instance field.
      Object selection = ReflectionAccessor.field(-2448845830198224240L, entity).get(this);
      Object[] currentArgs = ReflectionAccessor.args(currentKey);
      Method currentMethod = ReflectionAccessor.method(-2365234789840551966L, entity);
      ActionEvent2 current;
      try {
        current = (ActionEvent2)currentMethod.invoke(selection, currentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Returns false when there is no current entry, since equals with null is false; entry
      // itself must be non-null.
      return entry.equals(current);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Decodes a packed string on first use and caches it.
  private static String decrypt(int first, int second, int seed) {
    // Keeps only the low 16 bits of first, seed and a constant combined, giving 0 to 65535; both
    // arrays hold twelve entries, so callers must pass values that land in 0 to 11.
    int slot = (first ^ seed ^ 0xffff8dac) & 0xffff;
    // A decoded entry is cached, so later calls for the same slot return the same interned string
    // without decoding again.
    if (DECRYPTED_STRINGS[slot] == null) {
      char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
      int offset;
      // The low byte of the first character picks an offset from a 256-entry table, and that
      // offset adjusts both starting keys.
      switch (chars[0] & 0xff) {
        case 0: offset = 234; break;
        case 1: offset = 164; break;
        case 2: offset = 200; break;
        case 3: offset = 21; break;
        case 4: offset = 38; break;
        case 5: offset = 175; break;
        case 6: offset = 54; break;
        case 7: offset = 63; break;
        case 8: offset = 67; break;
        case 9: offset = 2; break;
        case 10: offset = 252; break;
        case 11: offset = 199; break;
        case 12: offset = 178; break;
        case 13: offset = 11; break;
        case 14: offset = 42; break;
        case 15: offset = 82; break;
        case 16: offset = 180; break;
        case 17: offset = 153; break;
        case 18: offset = 201; break;
        case 19: offset = 146; break;
        case 20: offset = 197; break;
        case 21: offset = 136; break;
        case 22: offset = 226; break;
        case 23: offset = 17; break;
        case 24: offset = 24; break;
        case 25: offset = 5; break;
        case 26: offset = 59; break;
        case 27: offset = 36; break;
        case 28: offset = 70; break;
        case 29: offset = 79; break;
        case 30: offset = 12; break;
        case 31: offset = 158; break;
        case 32: offset = 113; break;
        case 33: offset = 196; break;
        case 34: offset = 125; break;
        case 35: offset = 247; break;
        case 36: offset = 95; break;
        case 37: offset = 84; break;
        case 38: offset = 187; break;
        case 39: offset = 6; break;
        case 40: offset = 14; break;
        case 41: offset = 126; break;
        case 42: offset = 80; break;
        case 43: offset = 58; break;
        case 44: offset = 66; break;
        case 45: offset = 96; break;
        case 46: offset = 86; break;
        case 47: offset = 151; break;
        case 48: offset = 161; break;
        case 49: offset = 105; break;
        case 50: offset = 172; break;
        case 51: offset = 137; break;
        case 52: offset = 246; break;
        case 53: offset = 104; break;
        case 54: offset = 78; break;
        case 55: offset = 15; break;
        case 56: offset = 239; break;
        case 57: offset = 60; break;
        case 58: offset = 85; break;
        case 59: offset = 152; break;
        case 60: offset = 10; break;
        case 61: offset = 245; break;
        case 62: offset = 119; break;
        case 63: offset = 224; break;
        case 64: offset = 191; break;
        case 65: offset = 124; break;
        case 66: offset = 251; break;
        case 67: offset = 75; break;
        case 68: offset = 215; break;
        case 69: offset = 142; break;
        case 70: offset = 165; break;
        case 71: offset = 192; break;
        case 72: offset = 184; break;
        case 73: offset = 53; break;
        case 74: offset = 65; break;
        case 75: offset = 214; break;
        case 76: offset = 144; break;
        case 77: offset = 41; break;
        case 78: offset = 210; break;
        case 79: offset = 69; break;
        case 80: offset = 4; break;
        case 81: offset = 31; break;
        case 82: offset = 203; break;
        case 83: offset = 40; break;
        case 84: offset = 143; break;
        case 85: offset = 33; break;
        case 86: offset = 30; break;
        case 87: offset = 88; break;
        case 88: offset = 115; break;
        case 89: offset = 7; break;
        case 90: offset = 254; break;
        case 91: offset = 243; break;
        case 92: offset = 57; break;
        case 93: offset = 68; break;
        case 94: offset = 138; break;
        case 95: offset = 20; break;
        case 96: offset = 218; break;
        case 97: offset = 204; break;
        case 98: offset = 202; break;
        case 99: offset = 194; break;
        case 100: offset = 174; break;
        case 101: offset = 242; break;
        case 102: offset = 39; break;
        case 103: offset = 127; break;
        case 104: offset = 159; break;
        case 105: offset = 223; break;
        case 106: offset = 18; break;
        case 107: offset = 167; break;
        case 108: offset = 216; break;
        case 109: offset = 71; break;
        case 110: offset = 240; break;
        case 111: offset = 108; break;
        case 112: offset = 207; break;
        case 113: offset = 64; break;
        case 114: offset = 211; break;
        case 115: offset = 131; break;
        case 116: offset = 141; break;
        case 117: offset = 46; break;
        case 118: offset = 235; break;
        case 119: offset = 155; break;
        case 120: offset = 52; break;
        case 121: offset = 220; break;
        case 122: offset = 72; break;
        case 123: offset = 173; break;
        case 124: offset = 109; break;
        case 125: offset = 206; break;
        case 126: offset = 120; break;
        case 127: offset = 162; break;
        case 128: offset = 227; break;
        case 129: offset = 103; break;
        case 130: offset = 171; break;
        case 131: offset = 3; break;
        case 132: offset = 205; break;
        case 133: offset = 37; break;
        case 134: offset = 50; break;
        case 135: offset = 249; break;
        case 136: offset = 55; break;
        case 137: offset = 56; break;
        case 138: offset = 28; break;
        case 139: offset = 185; break;
        case 140: offset = 135; break;
        case 141: offset = 13; break;
        case 142: offset = 48; break;
        case 143: offset = 232; break;
        case 144: offset = 134; break;
        case 145: offset = 107; break;
        case 146: offset = 181; break;
        case 147: offset = 111; break;
        case 148: offset = 9; break;
        case 149: offset = 132; break;
        case 150: offset = 93; break;
        case 151: offset = 117; break;
        case 152: offset = 209; break;
        case 153: offset = 27; break;
        case 154: offset = 130; break;
        case 155: offset = 25; break;
        case 156: offset = 8; break;
        case 157: offset = 77; break;
        case 158: offset = 114; break;
        case 159: offset = 244; break;
        case 160: offset = 90; break;
        case 161: offset = 101; break;
        case 162: offset = 253; break;
        case 163: offset = 44; break;
        case 164: offset = 186; break;
        case 165: offset = 106; break;
        case 166: offset = 198; break;
        case 167: offset = 238; break;
        case 168: offset = 163; break;
        case 169: offset = 177; break;
        case 170: offset = 169; break;
        case 171: offset = 183; break;
        case 172: offset = 112; break;
        case 173: offset = 94; break;
        case 174: offset = 98; break;
        case 175: offset = 22; break;
        case 176: offset = 74; break;
        case 177: offset = 133; break;
        case 178: offset = 99; break;
        case 179: offset = 229; break;
        case 180: offset = 255; break;
        case 181: offset = 248; break;
        case 182: offset = 129; break;
        case 183: offset = 237; break;
        case 184: offset = 157; break;
        case 185: offset = 230; break;
        case 186: offset = 32; break;
        case 187: offset = 61; break;
        case 188: offset = 47; break;
        case 189: offset = 148; break;
        case 190: offset = 128; break;
        case 191: offset = 26; break;
        case 192: offset = 116; break;
        case 193: offset = 118; break;
        case 194: offset = 190; break;
        case 195: offset = 91; break;
        case 196: offset = 35; break;
        case 197: offset = 179; break;
        case 198: offset = 195; break;
        case 199: offset = 213; break;
        case 200: offset = 23; break;
        case 201: offset = 156; break;
        case 202: offset = 51; break;
        case 203: offset = 43; break;
        case 204: offset = 139; break;
        case 205: offset = 1; break;
        case 206: offset = 87; break;
        case 207: offset = 81; break;
        case 208: offset = 250; break;
        case 209: offset = 233; break;
        case 210: offset = 182; break;
        case 211: offset = 231; break;
        case 212: offset = 123; break;
        case 213: offset = 92; break;
        case 214: offset = 34; break;
        case 215: offset = 236; break;
        case 216: offset = 140; break;
        case 217: offset = 228; break;
        case 218: offset = 0; break;
        case 219: offset = 100; break;
        case 220: offset = 122; break;
        case 221: offset = 73; break;
        case 222: offset = 176; break;
        case 223: offset = 212; break;
        case 224: offset = 149; break;
        case 225: offset = 45; break;
        case 226: offset = 160; break;
        case 227: offset = 29; break;
        case 228: offset = 168; break;
        case 229: offset = 83; break;
        case 230: offset = 221; break;
        case 231: offset = 16; break;
        case 232: offset = 225; break;
        case 233: offset = 49; break;
        case 234: offset = 166; break;
        case 235: offset = 188; break;
        case 236: offset = 217; break;
        case 237: offset = 147; break;
        case 238: offset = 189; break;
        case 239: offset = 76; break;
        case 240: offset = 208; break;
        case 241: offset = 89; break;
        case 242: offset = 154; break;
        case 243: offset = 62; break;
        case 244: offset = 222; break;
        case 245: offset = 241; break;
        case 246: offset = 97; break;
        case 247: offset = 102; break;
        case 248: offset = 193; break;
        case 249: offset = 219; break;
        case 250: offset = 121; break;
        case 251: offset = 170; break;
        case 252: offset = 19; break;
        case 253: offset = 145; break;
        case 254: offset = 150; break;
        default: offset = 110; break;
      }
      // Both starting keys come from second XOR seed minus the offset, kept within 0 to 255; a low
      // byte of 10 with offset 30 gives -20, which becomes 236.
      int mixed = second ^ seed;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys; after each character, its key is rotated right
      // by three bits within a byte and XORed with the decoded character. Example: key 0x0F and
      // decoded 'A' give 0x1E1 XOR 0x41, masked to 0xA0.
      for (int index = 0; index < chars.length; index++) {
        if (index % 2 == 0) {
          chars[index] = (char)(chars[index] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        }
        else {
          chars[index] = (char)(chars[index] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // Interned so that repeated lookups for a slot share one instance.
      DECRYPTED_STRINGS[slot] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so no check happens at run time; declaring a
    // RuntimeException return lets callers write throw sneakyThrow(t), which tells the compiler
    // the path ends there, while checked exceptions pass through undeclared.
    throw (T)thrown;
  }
}
