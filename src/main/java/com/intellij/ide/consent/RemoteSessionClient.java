/*
 * Exposes asynchronous remote-session operations, each returning a CompletableFuture, on top of
 * service objects that the constructor picks by type out of a handler's attachment collection.
 * Each public method first reads DocumentTagUtil.getCurrentTag() and, subject to checks on its
 * numeric arguments, logs an IllegalStateException and returns a future from a static factory
 * given a CompletedResult when there is no tag and its service field is null. On its main path a
 * method captures its inputs in a ThrowableComputable and passes that, with a key derived from its
 * numeric argument, to a method on this that yields the future. Nearly every call goes through
 * invokeUnwrapped, with methods and fields resolved by ReflectionAccessor from a numeric id plus a
 * key or seed, and any Throwable is rethrown unchecked by sneakyThrow. Error texts come from
 * decode, which lazily fills a cache from the string table built by the static initializer.
 */
package com.intellij.ide.consent;

import com.intellij.jbaccount.model.ActionState;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.licensing.ChannelFactory;
import com.intellij.ide.licensing.EventSubscription;
import com.intellij.ide.licensing.SessionRequest2;
import com.intellij.ide.licensing.LinkService;
import com.intellij.ide.licensing.BranchItem;
import com.intellij.ide.licensing.TicketProxy;
import com.intellij.ide.licensing.LeafItem;
import com.intellij.ide.licensing.LicensedAsset;
import com.intellij.ide.licensing.DefaultCheck;
import com.intellij.ide.licensing.DetailedReportData;
import com.intellij.ide.licensing.CacheEntry;
import com.intellij.ide.licensing.LicenseCheck;
import com.intellij.ide.feedback.ConfigStore;
import com.intellij.ide.feedback.CardType;
import com.intellij.ide.remote.ActionEvent2;
import com.intellij.ide.remote.Attachment;
import com.intellij.ide.remote.Connection;
import com.intellij.ide.remote.ConnectionError;
import com.intellij.ide.remote.NotConnectedException;
import com.intellij.ide.remote.SessionException;
import com.intellij.ide.remote.CancelledException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every field is final and set once in the constructor, and the four nullable service fields stay
 * null when no attachment of that type was offered. Public methods declare no checked exceptions,
 * yet any Throwable raised inside them, checked or not, reaches the caller unchanged through
 * sneakyThrow.
 */
public class RemoteSessionClient {
  /**
   * Assigned inside the static initializer only after the last string piece has been read, not at
   * its declaration.
   */
  private static final Logger LOG;

  /**
   * Application-wide pool from AppExecutorUtil, fetched once per instance; it is shared, and
   * nothing here shuts it down.
   */
  @NotNull private final ExecutorService executor;
  @NotNull private final SessionHandler provider;
  @NotNull private final ActionEvent2 projectRef;
  @NotNull private final ConfigStore sessionContext;

  /**
   * Each of these four holds the first attachment of its type, or null when the collection had
   * none; because a single attachment may implement several of these types, two fields can refer
   * to the same object.
   */
  @Nullable private final TicketProxy actionHandler;
  @Nullable private final BranchItem remoteService;
  @Nullable private final LinkService linkService;
  @Nullable private final LeafItem leafItem;

  /**
   * Copies the three arguments into fields, then asks the handler, through a reflective call keyed
   * from clientId, for its attachments and sorts them by type into the optional service fields.
   * Any failure, including a ClassCastException when the call returns something other than a
   * collection, escapes through sneakyThrow, so a partly built instance is never returned.
   */
  public RemoteSessionClient(@NotNull ConfigStore config,
                             @NotNull SessionHandler handler,
                             @NotNull ActionEvent2 event,
                             long clientId) {
    try {
      // The key is clientId XOR a fixed constant, so clientId 0 leaves it equal to the constant;
      // both this key and the method lookup below are derived from the same clientId.
      long providersKey = clientId ^ 0x49bedf3e2981L;
      this.executor = AppExecutorUtil.getAppExecutorService();
      this.sessionContext = config;
      this.provider = handler;
      this.projectRef = event;

      // The handler is the call's target and receives the key together with the event; the
      // unchecked cast holds only if the returned object really is a collection of attachments.
      @SuppressWarnings("unchecked")
      Collection<Attachment> attachments = (Collection<Attachment>) invokeUnwrapped(handler,
        ReflectionAccessor.args(providersKey, event),
        ReflectionAccessor.method(8338995897272568902L, clientId));
      // ContainerUtil.find yields the first element passing the instanceof test or null, so
      // attachment order decides which one wins when several share a type.
      this.linkService = (LinkService) ContainerUtil.find(attachments, it -> it instanceof LinkService);
      this.remoteService = (BranchItem) ContainerUtil.find(attachments, it -> it instanceof BranchItem);
      this.actionHandler = (TicketProxy) ContainerUtil.find(attachments, it -> it instanceof TicketProxy);
      this.leafItem = (LeafItem) ContainerUtil.find(attachments, it -> it instanceof LeafItem);
    }
    catch (Throwable t) {
      // Rethrows the original throwable rather than a wrapper, so callers see the same exception
      // type that the reflective lookup or the handler raised.
      throw sneakyThrow(t);
    }
  }

  /**
   * With no document tag it gates on remoteService, on the capability answer and on a state value
   * before building a SessionRequest2 and scheduling the send-and-lookup operation; with a tag
   * present it skips every check and returns a completed future.
   */
  public CompletableFuture connect(long clientId, List capabilities) {
    try {
      // Five keys, each clientId XOR its own constant, one per reflective call below; clientId 0
      // leaves each key equal to its constant.
      long messageKey = clientId ^ 0x1ed0388e441eL;
      long stateKey = clientId ^ 0x7104ce91cc1fL;
      long accountKey = clientId ^ 0x6c4a0e08db6dL;
      long requestKey = clientId ^ 0x2849c8c0be2eL;
      long asyncKey = clientId ^ 0x70b512356259L;
      // Read once here; the whole check-and-send path below runs only when it is null, otherwise
      // control drops to the completed-future return at the end.
      String tag = DocumentTagUtil.getCurrentTag();
      if (tag == null) {
        // For non-negative clientId this starts as the service reference, is tested for null, and
        // is then replaced by the Boolean answer that the capabilities list gives below.
        Object supported = remoteService;
        if (clientId >= 0L) {
          if (supported == null) {
            // The missing service is reported through the logger rather than thrown, so the caller
            // still receives a future instead of an exception.
            LOG.error(new IllegalStateException(
              decode(312601950 + (char) -19959, -312601950 + -(char) -16, (int) clientId)));
            // The same static factory call with a fresh CompletedResult that the tagged shortcut
            // at the end of this method uses.
            return (CompletableFuture) invokeUnwrapped(null,
              ReflectionAccessor.args(new CompletedResult()),
              ReflectionAccessor.method(9108132300462559532L, clientId));
          }
          // The capabilities list is the call's target and receives a decoded string; the result
          // is unboxed as a Boolean in the next test.
          supported = invokeUnwrapped(capabilities,
            ReflectionAccessor.args(decode(312601950 + (char) -19960, -312601950 + -(char) -9973, (int) clientId)),
            ReflectionAccessor.method(9151024172216299218L, clientId));
        }
        // An unsupported answer turns a decoded message, fetched through a static call with
        // messageKey and an empty argument array, into an IllegalStateException that is handed to
        // the same future factory as the early return above instead of being thrown.
        if (!(Boolean) supported) {
          String msg = (String) invokeUnwrapped(null,
            ReflectionAccessor.args(decode(312601950 + (char) -19961, -312733020 - -(char) -3020, (int) clientId),
                                    messageKey, new Object[0]),
            ReflectionAccessor.method(9047809445695354231L, clientId));
          return (CompletableFuture) invokeUnwrapped(null,
            ReflectionAccessor.args(new IllegalStateException(msg)),
            ReflectionAccessor.method(9108132300462559532L, clientId));
        }

        // The state comes from the object in the field with this id, queried with stateKey, and is
        // compared by reference with a static CardType constant, so only that exact instance lets
        // the connection proceed.
        CardType state = (CardType) invokeUnwrapped(ReflectionAccessor.field(9099048957479500371L, clientId).get(this),
          ReflectionAccessor.args(stateKey),
          ReflectionAccessor.method(9132161794047182163L, clientId));
        if (state != (CardType) ReflectionAccessor.field(9128979382389997029L, clientId).get(null)) {
          // Same message-and-exception path as the unsupported case, with its own decoded message
          // id.
          String msg = (String) invokeUnwrapped(null,
            ReflectionAccessor.args(decode(312601950 + (char) -19962, 312733020 - (char) -545, (int) clientId),
                                    messageKey, new Object[0]),
            ReflectionAccessor.method(9047809445695354231L, clientId));
          return (CompletableFuture) invokeUnwrapped(null,
            ReflectionAccessor.args(new IllegalStateException(msg)),
            ReflectionAccessor.method(9108132300462559532L, clientId));
        }
        // The account is read from the same field object as the state, only after the state check
        // has passed.
        Account account = (Account) invokeUnwrapped(ReflectionAccessor.field(9099048957479500371L, clientId).get(this),
          ReflectionAccessor.args(accountKey),
          ReflectionAccessor.method(9141171468629691710L, clientId));
        // Built on the calling thread before scheduling, so the operation below captures a
        // finished request.
        SessionRequest2 session = new SessionRequest2(account,
                                                      (ChannelFactory) ReflectionAccessor.field(9131765729213997070L, clientId).get(null),
                                                      capabilities,
                                                      requestKey);
        // Runs when the scheduling method below invokes it; its seed is a constant, so its keys
        // and lookups do not depend on clientId.
        ThrowableComputable<ActionState, Throwable> operation = () -> {
          long seed = 104245815839962L;
          long sessionKey = seed ^ 0x17d3ebd0795L;
          long lookupKey = seed ^ 0x52f577c1c7c6L;
          // Sends the request to the field object before the lookup below, which then reads the
          // resulting state from the same object through a method of this with lookupKey.
          invokeUnwrapped(ReflectionAccessor.field(-8184737889755903738L, seed).get(this),
            ReflectionAccessor.args(session, sessionKey),
            ReflectionAccessor.method(-8265402524500298964L, seed));
          return (ActionState) invokeUnwrapped(this,
            ReflectionAccessor.args(ReflectionAccessor.field(-8184737889755903738L, seed).get(this), lookupKey),
            ReflectionAccessor.method(-8184936802694105717L, seed));
        };
        // Passes asyncKey and the operation to a method on this; the future it returns is this
        // method's result.
        return (CompletableFuture) invokeUnwrapped(this,
          ReflectionAccessor.args(asyncKey, operation),
          ReflectionAccessor.method(9099187015074775140L, clientId));
      }
      // Reached only when a document tag is present: no service or capability check is made.
      return (CompletableFuture) invokeUnwrapped(null,
        ReflectionAccessor.args(new CompletedResult()),
        ReflectionAccessor.method(9108132300462559532L, clientId));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * For non-negative clientId it checks remoteService when no tag is set, then schedules an
   * operation that registers the given asset with a field object and reads it back as the
   * operation's value.
   */
  public CompletableFuture prepareSession(@NotNull LicensedAsset registry, long clientId) {
    try {
      long asyncKey = clientId ^ 0x153cc9323f6dL;
      String tag = DocumentTagUtil.getCurrentTag();
      Object result = this;
      if (clientId >= 0L) {
        // Both conditions must hold to fail early: with a tag present a missing service is not
        // reported and the operation is scheduled anyway.
        if (tag == null && remoteService == null) {
          LOG.error(new IllegalStateException(
            decode(-911853990 - 29699, -911853990 - 26321, (int) clientId)));
          return (CompletableFuture) invokeUnwrapped(null,
            ReflectionAccessor.args(new CompletedResult()),
            ReflectionAccessor.method(2545364590142835736L, clientId));
        }
        ThrowableComputable<LicensedAsset, Throwable> operation = () -> {
          long seed = 105989980579691L;
          long registerKey = seed ^ 0x30f16c4e05beL;
          // Splits the key into its upper 56 bits and its lowest byte, the two pieces the call
          // below takes; for a key of 0x1234 the high part is 0x12 and the low part 0x34, since
          // shifting left 56 and back leaves only the last 8 bits.
          long registerHigh = registerKey >>> 8;
          int registerLow = (int) (registerKey << 56 >>> 56);
          long lookupKey = seed ^ 0x6c5f5e372c77L;
          // Registers the asset before the lookup below reads it back from the same field object.
          invokeUnwrapped(ReflectionAccessor.field(7338834304691970743L, seed).get(this),
            ReflectionAccessor.args(registerHigh, (byte) registerLow, registry),
            ReflectionAccessor.method(7396174277512635328L, seed));
          return (LicensedAsset) invokeUnwrapped(this,
            ReflectionAccessor.args(ReflectionAccessor.field(7338834304691970743L, seed).get(this), lookupKey),
            ReflectionAccessor.method(7338754122131414586L, seed));
        };
        result = invokeUnwrapped(this,
          ReflectionAccessor.args(asyncKey, operation),
          ReflectionAccessor.method(2554292954435312976L, clientId));
      }
      return (CompletableFuture) result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * timeoutMs serves only as part of the packed seed and as the positive-value gate; the wait
   * inside the operation uses a fixed 5000 ms.
   */
  public CompletableFuture runCommand(@NotNull String cmd, long timeoutMs, byte module) {
    try {
      // Packs timeoutMs above the module byte, shifting out its top 8 bits; the shift pair keeps
      // only the low 8 bits of module, so module -1 contributes 255, and timeoutMs 5 with module
      // -1 gives 5 × 256 + 255 = 1535.
      long seed = timeoutMs << 8 | (long) module << 56 >>> 56;
      long asyncKey = seed ^ 0x535ded047069L;
      String tag = DocumentTagUtil.getCurrentTag();
      Object result = this;
      if (timeoutMs > 0L) {
        // With no tag, a missing linkService is logged and answered with a completed future rather
        // than scheduling the command.
        if (tag == null && linkService == null) {
          LOG.error(new IllegalStateException(
            decode(-309063060 + -(char) -31463, -309063060 + -(char) -28193, (int) seed)));
          return (CompletableFuture) invokeUnwrapped(null,
            ReflectionAccessor.args(new CompletedResult()),
            ReflectionAccessor.method(7806627093724529436L, seed));
        }
        // Sends the trimmed command, fetches the resulting state and decides whether it is
        // confirmed; when it is not, it waits briefly for an asynchronous ConnectionError,
        // rethrows any error found, and otherwise looks up the stored result.
        ThrowableComputable<ActionState, Throwable> operation = () -> {
          long innerSeed = 32219995365511L;
          long trimKey = innerSeed ^ 0x4bfcfd09eb45L;
          long sectionKey = innerSeed ^ 0x23f50b7d7d8dL;
          long sectionHigh = sectionKey >>> 8;
          int sectionLow = (int) (sectionKey << 56 >>> 56);
          long flagKey = innerSeed ^ 0x4fbfeab5f319L;
          long waitKey = innerSeed ^ 0x9383208fe2aL;
          long resultKey = innerSeed ^ 0x11772473ab9bL;
          // Leading and trailing whitespace is stripped, so commands differing only in surrounding
          // blanks are sent identically.
          invokeUnwrapped(ReflectionAccessor.field(-2146535529418794742L, innerSeed).get(this),
            ReflectionAccessor.args(cmd.trim(), trimKey),
            ReflectionAccessor.method(-2230425320992622485L, innerSeed));
          // Read again inside the operation rather than reusing the outer tag.
          String innerTag = DocumentTagUtil.getCurrentTag();
          ConnectionError error = null;
          // Everything inside this try, including failed casts, the probe wait and any error it
          // throws, is swallowed by the empty catch, leaving error with the last value assigned.
          try {
            ActionState state = (ActionState) invokeUnwrapped(
              ReflectionAccessor.field(-2146535529418794742L, innerSeed).get(this),
              ReflectionAccessor.emptyArgs(),
              ReflectionAccessor.method(-2230577628728662893L, innerSeed));
            // With a tag set, the fetched state itself is taken as the error; a state that is not
            // a ConnectionError makes the cast throw, which the catch below absorbs.
            if (innerTag != null) {
              error = (ConnectionError) (Object) state;
            }
            else {
              boolean confirmed = false;
              // Only a DefaultCheck can be confirmed: its section is fetched with the split
              // section key, and the flag it reports for a new DetailedReportData must be exactly
              // Boolean.TRUE; null, FALSE or any other value leaves confirmed false.
              if (state instanceof DefaultCheck) {
                DefaultCheck check = (DefaultCheck) state;
                Object section = invokeUnwrapped(check,
                  ReflectionAccessor.args(sectionHigh, (byte) sectionLow),
                  ReflectionAccessor.method(-2162565239438177888L, innerSeed));
                Object flag = invokeUnwrapped(section,
                  ReflectionAccessor.args(flagKey, new DetailedReportData()),
                  ReflectionAccessor.method(-2162449353911785553L, innerSeed));
                confirmed = Boolean.TRUE.equals(flag);
              }
              if (!confirmed) {
                // waits at most five seconds for the asynchronous check to report its error
                ThrowableComputable<ConnectionError, Throwable> probe = () -> {
                  // The probe returns null when the call completes normally and returns, rather
                  // than throws, a ConnectionError it raised; any other throwable still propagates
                  // out of the probe.
                  long probeSeed = 34873426710658L;
                  long probeKey = probeSeed ^ 0x7016cc60ac82L;
                  long probeHigh = probeKey >>> 8;
                  int probeLow = (int) (probeKey << 56 >>> 56);
                  try {
                    invokeUnwrapped(ReflectionAccessor.field(1310824247855819023L, probeSeed).get(this),
                      ReflectionAccessor.args(probeHigh, (byte) probeLow),
                      ReflectionAccessor.method(1312692058545575777L, probeSeed));
                    return null;
                  }
                  catch (ConnectionError failure) {
                    return failure;
                  }
                };
                // The probe is scheduled through a method on this with waitKey, and the pending
                // handle is then waited on with a 5000 ms bound; whatever that wait yields is
                // stored as the error, and if it throws, the catch below keeps error null.
                Object pending = invokeUnwrapped(this,
                  ReflectionAccessor.args(waitKey, probe),
                  ReflectionAccessor.method(-2146607421750207465L, innerSeed));
                error = (ConnectionError) invokeUnwrapped(pending,
                  ReflectionAccessor.args(5000L, TimeUnit.MILLISECONDS),
                  ReflectionAccessor.method(-2146716188612929776L, innerSeed));
              }
            }
          }
          catch (Throwable ignored) {
          }
          // Any error found by either path is rethrown, ending the operation; only an untagged run
          // with no error reaches the result lookup.
          if (innerTag != null || error != null) {
            throw error;
          }
          // Reads the result from the same field object the command was sent to, with resultKey.
          return (ActionState) invokeUnwrapped(this,
            ReflectionAccessor.args(ReflectionAccessor.field(-2146535529418794742L, innerSeed).get(this), resultKey),
            ReflectionAccessor.method(-2147090204738512426L, innerSeed));
        };
        result = invokeUnwrapped(this,
          ReflectionAccessor.args(asyncKey, operation),
          ReflectionAccessor.method(7815695378385211988L, seed));
      }
      return (CompletableFuture) result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Starts the service held in a field, subscribes an EventSubscription for cmd whose entries
   * trigger func, and returns the looked-up LicenseCheck; a failure during setup stops the service
   * again, except in the not-connected cases handled below.
   */
  public CompletableFuture openRemote(@NotNull String cmd,
                                      @Nullable Runnable func,
                                      long clientId,
                                      byte module) {
    try {
      // Packs clientId above the low byte of module exactly as runCommand packs its timeout;
      // clientId 2 with module 3 gives 2 × 256 + 3 = 515.
      long seed = clientId << 8 | (long) module << 56 >>> 56;
      long asyncKey = seed ^ 0x36ba0c0bb7f9L;
      String tag = DocumentTagUtil.getCurrentTag();
      Object result = this;
      // Modules 0 through 127 schedule the operation; a negative byte skips it.
      if (module >= 0) {
        if (tag == null && actionHandler == null) {
          LOG.error(new IllegalStateException(
            decode(211546980 + 22367, 211546980 + 21433, (int) seed)));
          return (CompletableFuture) invokeUnwrapped(null,
            ReflectionAccessor.args(new CompletedResult()),
            ReflectionAccessor.method(-6068934624352156532L, seed));
        }
        // All keys come from a constant seed; the tag read at the start decides how a
        // not-connected failure is handled.
        ThrowableComputable<LicenseCheck, Throwable> operation = () -> {
          long innerSeed = 126025064468330L;
          long startKey = innerSeed ^ 0x37e3bbbce5caL;
          long subscriptionKey = innerSeed ^ 0x6154776d7d77L;
          long subscribeKey = innerSeed ^ 0x11c6e2428e63L;
          long subscribeHigh = subscribeKey >>> 8;
          int subscribeLow = (int) (subscribeKey << 56 >>> 56);
          long lookupKey = innerSeed ^ 0x7ea496200476L;
          long retryKey = innerSeed ^ 0x74a9219ca234L;
          long messageKey = innerSeed ^ 0x77f409d2ee4L;
          long messageHigh = messageKey >>> 8;
          int messageLow = (int) (messageKey << 56 >>> 56);
          long stopKey = innerSeed ^ 0x313b482b1e3dL;
          String innerTag = DocumentTagUtil.getCurrentTag();
          try {
            // Starts the service before subscribing; the catch blocks below call the stop method
            // with stopKey to undo this, the not-connected one only under conditions.
            invokeUnwrapped(ReflectionAccessor.field(5611122231014349915L, innerSeed).get(this),
              ReflectionAccessor.args(startKey),
              ReflectionAccessor.method(5670750927504455416L, innerSeed));
            Object target = ReflectionAccessor.field(5611122231014349915L, innerSeed).get(this);
            // Ignores null entries; with no tag it also does nothing when func is null, and
            // otherwise runs func once per entry delivered.
            Consumer<CacheEntry> onEntry = entry -> {
              String entryTag = DocumentTagUtil.getCurrentTag();
              if (entry == null) return;
              if (entryTag == null && func == null) return;
              func.run();
            };
            // Subscribes with the split subscribe key; the subscription carries its own key, the
            // command text and the entry callback.
            invokeUnwrapped(target,
              ReflectionAccessor.args(subscribeHigh, (byte) subscribeLow,
                                      new EventSubscription(subscriptionKey, cmd, onEntry)),
              ReflectionAccessor.method(5661262301244152814L, innerSeed));
            // Reads the check from the same field object after subscribing.
            return (LicenseCheck) invokeUnwrapped(this,
              ReflectionAccessor.args(ReflectionAccessor.field(5611122231014349915L, innerSeed).get(this), lookupKey),
              ReflectionAccessor.method(5609636882821723707L, innerSeed));
          }
          catch (NotConnectedException e) {
            if (innerTag == null) {
              boolean retry = (Boolean) invokeUnwrapped(e,
                ReflectionAccessor.args(retryKey),
                ReflectionAccessor.method(5559352780334800653L, innerSeed));
              if (retry || (String) invokeUnwrapped(e,
                ReflectionAccessor.args(messageHigh, (byte) messageLow),
                ReflectionAccessor.method(5559314000023989747L, innerSeed)) == null) {
                invokeUnwrapped(ReflectionAccessor.field(5611122231014349915L, innerSeed).get(this),
                  ReflectionAccessor.args(stopKey),
                  ReflectionAccessor.method(5559511077234382600L, innerSeed));
              }
            }
            throw e;
          }
          catch (Throwable e) {
            invokeUnwrapped(ReflectionAccessor.field(5611122231014349915L, innerSeed).get(this),
              ReflectionAccessor.args(stopKey),
              ReflectionAccessor.method(5559511077234382600L, innerSeed));
            throw e;
          }
        };
        result = invokeUnwrapped(this,
          ReflectionAccessor.args(asyncKey, operation),
          ReflectionAccessor.method(-6060006240734423612L, seed));
      }
      return (CompletableFuture) result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Schedules a single lookup on a field object with a fixed key; its only early exit is the
   * tag-and-leafItem test, whatever clientId is.
   */
  public CompletableFuture resolveHost(long clientId) {
    try {
      long asyncKey = clientId ^ 0x1285abcafb19L;
      String tag = DocumentTagUtil.getCurrentTag();
      // Only the pair no tag and no leafItem fails early; a tag lets the lookup proceed even
      // without the service.
      if (tag == null && leafItem == null) {
        LOG.error(new IllegalStateException(
          decode(-1420012380 - -(char) -20098, 1420012380 - (char) -7804, (int) clientId)));
        return (CompletableFuture) invokeUnwrapped(null,
          ReflectionAccessor.args(new CompletedResult()),
          ReflectionAccessor.method(-1790475371852167060L, clientId));
      }

      // The seed is fixed, so the lookup key is the same on every call.
      ThrowableComputable<ActionState, Throwable> operation = () -> {
        long seed = 9263121580878L;
        return (ActionState) invokeUnwrapped(this,
          ReflectionAccessor.args(ReflectionAccessor.field(4754465444401362334L, seed).get(this),
                                  seed ^ 0x45654010852L),
          ReflectionAccessor.method(4754980922873723423L, seed));
      };
      return (CompletableFuture) invokeUnwrapped(this,
        ReflectionAccessor.args(asyncKey, operation),
        ReflectionAccessor.method(-1799561533779437276L, clientId));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Does the same request building and send-then-lookup as connect, but without the capability and
   * state checks.
   */
  public CompletableFuture startHost(long clientId, List capabilities) {
    try {
      long accountKey = clientId ^ 0x16dce0caa214L;
      long requestKey = clientId ^ 0x52df2602c757L;
      long asyncKey = clientId ^ 0xa23fcf71b20L;
      String tag = DocumentTagUtil.getCurrentTag();
      // With a tag present, no request is built and a completed future is returned at the end.
      if (tag == null) {
        if (remoteService == null) {
          LOG.error(new IllegalStateException(
            decode(-60816480 - -(char) -7558, -60816480 - -(char) -6108, (int) clientId)));
          return (CompletableFuture) invokeUnwrapped(null,
            ReflectionAccessor.args(new CompletedResult()),
            ReflectionAccessor.method(513388938226264149L, clientId));
        }

        // The account is read before the request is built, so a failure here escapes through
        // sneakyThrow before anything is scheduled.
        Account traceable = (Account) invokeUnwrapped(ReflectionAccessor.field(522182568489403178L, clientId).get(this),
          ReflectionAccessor.args(accountKey),
          ReflectionAccessor.method(550157763307222087L, clientId));
        // Combines the account, a static ChannelFactory, the caller's capabilities and requestKey
        // into one request shared by the operation.
        SessionRequest2 session = new SessionRequest2(traceable,
                                                      (ChannelFactory) ReflectionAccessor.field(296600527900621946L, clientId).get(null),
                                                      capabilities,
                                                      requestKey);
        ThrowableComputable<ActionState, Throwable> operation = () -> {
          long seed = 114754014809915L;
          long sessionKey = seed ^ 0x37ece0258474L;
          long lookupKey = seed ^ 0x6464a9594427L;
          // Sends before looking up, in the same order as connect's operation.
          invokeUnwrapped(ReflectionAccessor.field(975256716972378855L, seed).get(this),
            ReflectionAccessor.args(session, sessionKey),
            ReflectionAccessor.method(1056747926750130381L, seed));
          return (ActionState) invokeUnwrapped(this,
            ReflectionAccessor.args(ReflectionAccessor.field(975256716972378855L, seed).get(this), lookupKey),
            ReflectionAccessor.method(975158813277419114L, seed));
        };
        return (CompletableFuture) invokeUnwrapped(this,
          ReflectionAccessor.args(asyncKey, operation),
          ReflectionAccessor.method(522335057376147741L, clientId));
      }
      return (CompletableFuture) invokeUnwrapped(null,
        ReflectionAccessor.args(new CompletedResult()),
        ReflectionAccessor.method(513388938226264149L, clientId));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Schedules an operation that acquires an asset, sends a request for the current account, reads
   * back a list and releases the asset on every exit after acquisition.
   */
  public CompletableFuture syncState(long clientId) {
    try {
      long asyncKey = clientId ^ 0x50d08fd22cb7L;
      String tag = DocumentTagUtil.getCurrentTag();
      if (tag == null && remoteService == null) {
        LOG.error(new IllegalStateException(
          decode(-1891209030 + -(char) -24787, -1891209030 + -(char) -27545, (int) clientId)));
        return (CompletableFuture) invokeUnwrapped(null,
          ReflectionAccessor.args(new CompletedResult()),
          ReflectionAccessor.method(3497245735516266434L, clientId));
      }

      // Six keys from a constant seed; the high and low pairs split a key into its upper 56 bits
      // and last byte for calls that take a long and a byte.
      ThrowableComputable<List, Throwable> operation = () -> {
        long seed = 40863203350L;
        long assetKey = seed ^ 0x2527d7fccfb6L;
        long accountKey = seed ^ 0x88360f6a78fL;
        long requestKey = seed ^ 0x216e38462176L;
        long requestHigh = requestKey >>> 8;
        int requestLow = (int) (requestKey << 56 >>> 56);
        long sendKey = seed ^ 0x5fbb23cc8b59L;
        long listKey = seed ^ 0xb8988bbcd01L;
        long releaseKey = seed ^ 0x509d58c962c3L;
        long releaseHigh = releaseKey >>> 8;
        int releaseLow = (int) (releaseKey << 56 >>> 56);
        // Acquired before the try, so a failure here skips the finally and nothing is released;
        // once it succeeds, the finally below always hands the same object back.
        LicensedAsset checked = (LicensedAsset) invokeUnwrapped(
          ReflectionAccessor.field(190741657448793546L, seed).get(this),
          ReflectionAccessor.args(assetKey),
          ReflectionAccessor.method(110175606541486639L, seed));

        List capabilities;
        try {
          try {
            // The target is captured before the account is read, and the send goes to it.
            Object target = ReflectionAccessor.field(190741657448793546L, seed).get(this);
            Account state = (Account) invokeUnwrapped(ReflectionAccessor.field(190334362049988273L, seed).get(this),
              ReflectionAccessor.args(accountKey),
              ReflectionAccessor.method(160321773184070108L, seed));
            // This SessionRequest2 uses the constructor taking the split key and the account, not
            // the four-argument form used in connect and startHost.
            invokeUnwrapped(target,
              ReflectionAccessor.args(new SessionRequest2(requestHigh, (byte) requestLow, state), sendKey),
              ReflectionAccessor.method(110121536429195232L, seed));
            capabilities = (List) invokeUnwrapped(ReflectionAccessor.field(190741657448793546L, seed).get(this),
              ReflectionAccessor.args(listKey),
              ReflectionAccessor.method(161132904983033446L, seed));
          }
          catch (SessionException unused) {
            capabilities = (List) invokeUnwrapped(null,
              ReflectionAccessor.emptyArgs(),
              ReflectionAccessor.method(123101313328740736L, seed));
          }
        }
        finally {
          // Releases the acquired asset with the split release key on every exit from the try,
          // including the fallback path and propagated failures.
          invokeUnwrapped(ReflectionAccessor.field(190741657448793546L, seed).get(this),
            ReflectionAccessor.args(releaseHigh, (byte) releaseLow, checked),
            ReflectionAccessor.method(133169814641493181L, seed));
        }
        return capabilities;
      };
      return (CompletableFuture) invokeUnwrapped(this,
        ReflectionAccessor.args(asyncKey, operation),
        ReflectionAccessor.method(3506314014873767562L, clientId));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Schedules an operation that reads a value from a field object, binds it back, looks up the
   * result, and then makes one more call on this before returning that result.
   */
  public CompletableFuture joinSession(long clientId) {
    try {
      long asyncKey = clientId ^ 0x241589e8583dL;
      String tag = DocumentTagUtil.getCurrentTag();
      if (tag == null && linkService == null) {
        LOG.error(new IllegalStateException(
          decode(-1988069760 + -(char) -11911, -1988069760 + -(char) -12889, (int) clientId)));
        return (CompletableFuture) invokeUnwrapped(null,
          ReflectionAccessor.args(new CompletedResult()),
          ReflectionAccessor.method(4900693416901880648L, clientId));
      }

      ThrowableComputable<ActionState, Throwable> operation = () -> {
        long seed = 33871759931724L;
        long linkKey = seed ^ 0x27a43803d864L;
        long linkHigh = linkKey >>> 8;
        int linkLow = (int) (linkKey << 56 >>> 56);
        long bindKey = seed ^ 0x487f525ef28eL;
        long lookupKey = seed ^ 0x12f48b24b250L;
        long openKey = seed ^ 0x177066e36ab1L;
        long openHigh = openKey >>> 8;
        int openLow = (int) (openKey << 56 >>> 56);
        // The target and the first call's receiver are read from the same field separately; the
        // value read through the split link key is then bound back to that target with bindKey.
        Object target = ReflectionAccessor.field(-288517569333444415L, seed).get(this);
        Object value = invokeUnwrapped(ReflectionAccessor.field(-288517569333444415L, seed).get(this),
          ReflectionAccessor.args(linkHigh, (byte) linkLow),
          ReflectionAccessor.method(-522272893183808225L, seed));
        invokeUnwrapped(target,
          ReflectionAccessor.args(value, bindKey),
          ReflectionAccessor.method(-522157525305024096L, seed));
        // Taken before the final call, so that call does not change what the operation returns,
        // though a throw from it still ends the operation.
        ActionState result = (ActionState) invokeUnwrapped(this,
          ReflectionAccessor.args(ReflectionAccessor.field(-288517569333444415L, seed).get(this), lookupKey),
          ReflectionAccessor.method(-288508183050190819L, seed));
        // Passes the split open key and the field object to a method on this that takes a long, a
        // byte and that object.
        invokeUnwrapped(this,
          ReflectionAccessor.args(openHigh, (byte) openLow, ReflectionAccessor.field(-288517569333444415L, seed).get(this)),
          ReflectionAccessor.method(-290327053335692854L, seed));
        return result;
      };
      return (CompletableFuture) invokeUnwrapped(this,
        ReflectionAccessor.args(asyncKey, operation),
        ReflectionAccessor.method(4909656701428054528L, clientId));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Creates a fresh future, wraps the operation in a task that reports its value or failure to the
   * future, and hands the task to the object in the field with this id; the future is returned
   * whether or not the task has run yet.
   */
  private CompletableFuture runAsync(long clientId, ThrowableComputable operation) {
    try {
      CompletableFuture future = new CompletableFuture<>();
      // Read before the task exists, so a lookup failure escapes through sneakyThrow and no task
      // is submitted.
      Object target = ReflectionAccessor.field(2026176784809824856L, clientId).get(this);
      Runnable task = () -> {
        try {
          long seed = 29308173081754L;
          long cancelKey = seed ^ 0xc24f0254cb5L;
          // The computed value goes to one method of the future; an exception from compute skips
          // that call.
          try {
            invokeUnwrapped(future,
              ReflectionAccessor.args(operation.compute()),
              ReflectionAccessor.method(-2464536226091123302L, seed));
          }
          catch (CancelledException v) {
            invokeUnwrapped(ReflectionAccessor.field(-2438647837624919491L, seed).get(this),
              ReflectionAccessor.args(cancelKey),
              ReflectionAccessor.method(-2393578020426561984L, seed));
            invokeUnwrapped(future,
              ReflectionAccessor.args(v),
              ReflectionAccessor.method(-2437810121631628646L, seed));
          }
          catch (Throwable e) {
            // Every other throwable, checked or not, goes to that same method of the future, so
            // nothing from compute leaves the task by itself.
            invokeUnwrapped(future,
              ReflectionAccessor.args(e),
              ReflectionAccessor.method(-2437810121631628646L, seed));
          }
        }
        catch (Throwable t) {
          // Reached only when reporting to the future itself throws; that throwable is rethrown
          // from the task.
          throw sneakyThrow(t);
        }
      };
      invokeUnwrapped(target,
        ReflectionAccessor.args(task),
        ReflectionAccessor.method(2263095434850416582L, clientId));
      return future;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds a chain on the service: a static call wraps it, and each later stage is invoked on the
   * previous stage's result with resolve, then the confirmed predicate, then the browse consumer,
   * which opens a URL built from the service's ticket number.
   */
  private void openLink(long clientId, byte module, LinkService service) {
    try {
      // Same packing as runCommand and openRemote: clientId in the upper bits, the module byte's
      // low 8 bits below.
      long seed = clientId << 8 | (long) module << 56 >>> 56;
      Object source = invokeUnwrapped(null,
        ReflectionAccessor.args(service),
        ReflectionAccessor.method(-7950512285603810012L, seed));
      // Calls a no-argument method on the linked service with a fixed seed and returns its result
      // as an ActionState; failures are rethrown unchecked because Function declares no
      // exceptions.
      Function<LinkService, ActionState> resolve = linked -> {
        try {
          long resolveSeed = 14932616645815L;
          return (ActionState) invokeUnwrapped(linked,
            ReflectionAccessor.emptyArgs(),
            ReflectionAccessor.method(-8269886892168804189L, resolveSeed));
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
      Object mapped = invokeUnwrapped(source,
        ReflectionAccessor.args(resolve),
        ReflectionAccessor.method(-7950463148468433724L, seed));
      // Without a tag, a state that is not a DefaultCheck is rejected at once; otherwise it is
      // checked as in runCommand, where the section's flag for a new DetailedReportData must be
      // exactly Boolean.TRUE.
      Predicate<ActionState> confirmed = state -> {
        try {
          long checkSeed = 83638166228137L;
          long sectionKey = checkSeed ^ 0x72a9412d91a3L;
          long sectionHigh = sectionKey >>> 8;
          int sectionLow = (int) (sectionKey << 56 >>> 56);
          long flagKey = checkSeed ^ 0x1ee3a0e51f37L;
          String tag = DocumentTagUtil.getCurrentTag();
          if (tag == null && !(state instanceof DefaultCheck)) {
            return false;
          }
          DefaultCheck check = (DefaultCheck) state;
          Object section = invokeUnwrapped(check,
            ReflectionAccessor.args(sectionHigh, (byte) sectionLow),
            ReflectionAccessor.method(996235613277447566L, checkSeed));
          Object flag = invokeUnwrapped(section,
            ReflectionAccessor.args(flagKey, new DetailedReportData()),
            ReflectionAccessor.method(996208770587577217L, checkSeed));
          return Boolean.TRUE.equals(flag);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
      Object filtered = invokeUnwrapped(mapped,
        ReflectionAccessor.args(confirmed),
        ReflectionAccessor.method(-7950285924256775400L, seed));
      // Reads a ticket from the service, formats its integer number in decimal, fetches a name
      // from a field object, walks a factory, settings and builder chain to a URL, and opens it
      // with BrowserUtil.browse.
      Consumer<ActionState> browse = state -> {
        try {
          long browseSeed = 31026087308317L;
          long ticketKey = browseSeed ^ 0xac3f522c067L;
          long numberKey = browseSeed ^ 0x46ab7f982358L;
          long numberHigh = numberKey >>> 8;
          int numberLow = (int) (numberKey << 56 >>> 56);
          long nameKey = browseSeed ^ 0x36d26e71cb7bL;
          long nameHigh = nameKey >>> 8;
          int nameLow = (int) (nameKey << 56 >>> 56);
          long factoryKey = browseSeed ^ 0x2252962809b1L;
          long factoryHigh = factoryKey >>> 8;
          int factoryLow = (int) (factoryKey << 56 >>> 56);
          long settingsKey = browseSeed ^ 0x50b74f59ded7L;
          long settingsHigh = settingsKey >>> 8;
          int settingsLow = (int) (settingsKey << 56 >>> 56);
          long builderKey = browseSeed ^ 0x17ce403126a5L;
          long urlKey = browseSeed ^ 0x739b7f94eb09L;
          Object ticket = invokeUnwrapped(service,
            ReflectionAccessor.args(ticketKey),
            ReflectionAccessor.method(-5886930059310403640L, browseSeed));
          // The number comes back boxed and is unboxed into an int; Integer.toString then gives
          // its decimal text, 42 becoming "42".
          int number = (Integer) invokeUnwrapped(ticket,
            ReflectionAccessor.args(numberHigh, (byte) numberLow),
            ReflectionAccessor.method(-5928543834129638016L, browseSeed));
          String numberText = Integer.toString(number);
          String tag = DocumentTagUtil.getCurrentTag();
          String name = (String) invokeUnwrapped(ReflectionAccessor.field(-5861052704297780552L, browseSeed).get(this),
            ReflectionAccessor.args(nameHigh, (byte) nameLow),
            ReflectionAccessor.method(-5951116554369074430L, browseSeed));
          Object urlFactory = invokeUnwrapped(null,
            ReflectionAccessor.args(factoryHigh, (byte) factoryLow),
            ReflectionAccessor.method(-5950986068121522630L, browseSeed));
          Object urlSettings = invokeUnwrapped(urlFactory,
            ReflectionAccessor.args(settingsHigh, (byte) settingsLow),
            ReflectionAccessor.method(-5937688241438268850L, browseSeed));
          Object urlBuilder = invokeUnwrapped(urlSettings,
            ReflectionAccessor.args(builderKey),
            ReflectionAccessor.method(-5897640407574921844L, browseSeed));
          // Builds the URL from the name, the number text, a null third argument and urlKey.
          String url = (String) invokeUnwrapped(urlBuilder,
            ReflectionAccessor.args(name, numberText, null, urlKey),
            ReflectionAccessor.method(-5886845725146778848L, browseSeed));
          // Without a tag, a null URL means nothing is opened.
          if (tag == null && url == null) return;
          BrowserUtil.browse(url);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
      invokeUnwrapped(filtered,
        ReflectionAccessor.args(browse),
        ReflectionAccessor.method(-7950376611276425969L, seed));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Registers the attachment with a pair of field objects, asks the same pair for a Connection,
   * and for positive clientId returns the connection's ActionState, or null when no tag is set and
   * there is no connection.
   */
  @Nullable
  private ActionState findSessionItem(Attachment traceable, long clientId) throws Exception {
    try {
      long registerKey = clientId ^ 0x63c20cd96caaL;
      long connectionKey = clientId ^ 0x76887f0ee163L;
      long resultKey = clientId ^ 0x40ab52f5cbc2L;
      String tag = DocumentTagUtil.getCurrentTag();
      // Registration happens before the connection query below, both on the same pair of field
      // objects.
      invokeUnwrapped(ReflectionAccessor.field(5307508796670606875L, clientId).get(this),
        ReflectionAccessor.args(ReflectionAccessor.field(5307575257291693497L, clientId).get(this), traceable, registerKey),
        ReflectionAccessor.method(5391403661891839889L, clientId));
      Connection remote = (Connection) invokeUnwrapped(ReflectionAccessor.field(5307508796670606875L, clientId).get(this),
        ReflectionAccessor.args(ReflectionAccessor.field(5307575257291693497L, clientId).get(this), connectionKey),
        ReflectionAccessor.method(5261945863764360263L, clientId));
      Object result = remote;
      if (clientId > 0L) {
        // Returns null instead of throwing: an untagged call with no connection yields no session
        // item.
        if (tag == null && remote == null) {
          return null;
        }
        result = invokeUnwrapped(remote,
          ReflectionAccessor.args(resultKey),
          ReflectionAccessor.method(5360960296510183147L, clientId));
      }
      return (ActionState) result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Invokes a reflectively resolved method and rethrows whatever the invoked method threw.
   */
  private static Object invokeUnwrapped(Object target, Object[] args, Method method) throws Throwable {
    // target is null for static methods; the array elements are passed as the method's parameters.
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwrapping lets catch clauses such as those for ConnectionError, NotConnectedException,
      // SessionException and CancelledException see the invoked method's own exception rather than
      // InvocationTargetException; reflective access or argument errors still propagate as they
      // are.
      throw e.getTargetException();
    }
  }

  /**
   * T is inferred as RuntimeException at each call site, so Java's checked-exception rules ask for
   * no throws clause while the actual throwable may be checked; the declared return value is never
   * produced, and callers write throw sneakyThrow(t) so no unreachable return is needed after it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Holds the 18 pieces built by the static initializer; decode reads it by index.
   */
  private static final String[] encodedStrings;
  /**
   * Per-index cache of decoded strings, the same length as the encoded table, filled on first use
   * of each index.
   */
  private static final String[] decodedStrings;

  static {
    // Reads length-prefixed pieces in two passes: the first piece's length is the character '0',
    // that is 48, each later length is the character right after the previous piece, and each
    // piece is XORed character by character with key ^ mask. When the first pass ends, data and
    // position are reset, the key becomes 114 and the next length starts at the character with
    // code 16.
    String[] pieces = new String[18];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char pieceLength = '0';
    int position = -1;
    outer:
    while (true) {
      int key = 62;
      position++;
      String piece = data.substring(position, position + pieceLength);
      int section = -1;
      while (true) {
        char[] chars = piece.toCharArray();
        int i = 0;
        do {
          int mask;
          // The mask cycles through seven values by position, so characters 0 and 7 use the same
          // mask; with key 62 the first character is XORed with 62 ^ 10 = 52.
          switch (i % 7) {
            case 0:
              mask = 10;
              break;
            case 1:
              mask = 25;
              break;
            case 2:
              mask = 18;
              break;
            case 3:
              mask = 23;
              break;
            case 4:
              mask = 44;
              break;
            case 5:
              mask = 38;
              break;
            default:
              mask = 32;
              break;
          }
          chars[i] = (char) (chars[i] ^ (key ^ mask));
          i++;
        }
        while (i < chars.length);
        // Interned so equal pieces share one instance.
        String value = new String(chars).intern();
        // section is -1 during the first pass and 0 in the second; only the second pass finishes
        // the table, and its end is where both arrays and LOG are assigned.
        if (section == 0) {
          pieces[count++] = value;
          if ((position += pieceLength) >= dataLength) {
            encodedStrings = pieces;
            decodedStrings = new String[18];
            LOG = Logger.getInstance(RemoteSessionClient.class);
            break outer;
          }
          // The next piece's length is the character at the current position; position then moves
          // one past it before the piece is cut.
          pieceLength = data.charAt(position);
        }
        else {
          pieces[count++] = value;
          // While data remains, the next length character is read and the outer loop restarts with
          // key 62.
          if ((position += pieceLength) < dataLength) {
            pieceLength = data.charAt(position);
            continue outer;
          }
          // First pass exhausted: the second pass starts over with its own fixed first length.
          data = "";
          dataLength = "".length();
          pieceLength = '\u0010';
          position = -1;
        }
        // Second-pass pieces use key 114 instead of 62, with the same seven-mask cycle.
        key = 114;
        position++;
        piece = data.substring(position, position + pieceLength);
        section = 0;
      }
    }
  }

  /**
   * Decodes the stored string selected by the given values and caches the result.
   */
  private static String decode(int stringId, int key, int seed) {
    // The index is the low 16 bits of stringId ^ seed ^ 0xffffe393 and must land in 0 to 17, so
    // each call site's constant is paired with the seed it is called with.
    int index = (stringId ^ seed ^ 0xffffe393) & 0xffff;
    // Decoding happens once per index; later calls return the cached string.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      // The first character's low byte selects an offset from keyOffset that is subtracted from
      // both starting keys.
      int initialKey = keyOffset(chars[0] & 0xff);
      // k1 starts from the low byte of key ^ seed and k2 from the next byte, each minus the offset
      // and wrapped into 0 to 255; for key ^ seed = 0x1234 and an offset of 0x40, k1 = 0x34 - 0x40
      // + 256 = 244 and k2 = 0x12 - 0x40 + 256 = 210.
      int mixed = key ^ seed;
      int k1 = (mixed & 0xff) - initialKey;
      if (k1 < 0) {
        k1 += 256;
      }
      int k2 = ((mixed & 0xffff) >>> 8) - initialKey;
      if (k2 < 0) {
        k2 += 256;
      }
      // Even positions use k1 and odd positions k2; after each character the used key is rotated
      // right by 3 within 8 bits and XORed with the character just produced, so each key depends
      // on all earlier output at its parity. For k1 = 1 the rotation alone gives 32.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ k1);
          k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ k2);
          k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and stored, so repeat lookups return the same instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Maps a value in 0 to 255 to an offset through a fixed table: each of 0 to 254 has its own
   * case, and 255, the only other value decode can pass, falls to the default of 128.
   */
  private static int keyOffset(int firstChar) {
    switch (firstChar) {
      case 0:
        return 201;
      case 1:
        return 37;
      case 2:
        return 120;
      case 3:
        return 205;
      case 4:
        return 186;
      case 5:
        return 214;
      case 6:
        return 126;
      case 7:
        return 74;
      case 8:
        return 101;
      case 9:
        return 236;
      case 10:
        return 129;
      case 11:
        return 48;
      case 12:
        return 21;
      case 13:
        return 91;
      case 14:
        return 221;
      case 15:
        return 167;
      case 16:
        return 181;
      case 17:
        return 155;
      case 18:
        return 232;
      case 19:
        return 204;
      case 20:
        return 3;
      case 21:
        return 84;
      case 22:
        return 161;
      case 23:
        return 8;
      case 24:
        return 95;
      case 25:
        return 217;
      case 26:
        return 237;
      case 27:
        return 242;
      case 28:
        return 213;
      case 29:
        return 16;
      case 30:
        return 188;
      case 31:
        return 138;
      case 32:
        return 239;
      case 33:
        return 154;
      case 34:
        return 125;
      case 35:
        return 29;
      case 36:
        return 53;
      case 37:
        return 208;
      case 38:
        return 59;
      case 39:
        return 172;
      case 40:
        return 92;
      case 41:
        return 238;
      case 42:
        return 94;
      case 43:
        return 174;
      case 44:
        return 200;
      case 45:
        return 116;
      case 46:
        return 131;
      case 47:
        return 46;
      case 48:
        return 85;
      case 49:
        return 180;
      case 50:
        return 142;
      case 51:
        return 88;
      case 52:
        return 14;
      case 53:
        return 97;
      case 54:
        return 207;
      case 55:
        return 195;
      case 56:
        return 49;
      case 57:
        return 122;
      case 58:
        return 76;
      case 59:
        return 57;
      case 60:
        return 130;
      case 61:
        return 177;
      case 62:
        return 4;
      case 63:
        return 90;
      case 64:
        return 50;
      case 65:
        return 230;
      case 66:
        return 136;
      case 67:
        return 62;
      case 68:
        return 227;
      case 69:
        return 197;
      case 70:
        return 34;
      case 71:
        return 220;
      case 72:
        return 150;
      case 73:
        return 163;
      case 74:
        return 247;
      case 75:
        return 254;
      case 76:
        return 31;
      case 77:
        return 30;
      case 78:
        return 86;
      case 79:
        return 140;
      case 80:
        return 93;
      case 81:
        return 73;
      case 82:
        return 226;
      case 83:
        return 38;
      case 84:
        return 235;
      case 85:
        return 252;
      case 86:
        return 223;
      case 87:
        return 83;
      case 88:
        return 219;
      case 89:
        return 98;
      case 90:
        return 11;
      case 91:
        return 211;
      case 92:
        return 162;
      case 93:
        return 160;
      case 94:
        return 119;
      case 95:
        return 146;
      case 96:
        return 124;
      case 97:
        return 79;
      case 98:
        return 51;
      case 99:
        return 171;
      case 100:
        return 233;
      case 101:
        return 249;
      case 102:
        return 82;
      case 103:
        return 65;
      case 104:
        return 78;
      case 105:
        return 187;
      case 106:
        return 81;
      case 107:
        return 60;
      case 108:
        return 44;
      case 109:
        return 18;
      case 110:
        return 241;
      case 111:
        return 168;
      case 112:
        return 109;
      case 113:
        return 110;
      case 114:
        return 157;
      case 115:
        return 112;
      case 116:
        return 99;
      case 117:
        return 137;
      case 118:
        return 64;
      case 119:
        return 198;
      case 120:
        return 255;
      case 121:
        return 212;
      case 122:
        return 210;
      case 123:
        return 114;
      case 124:
        return 143;
      case 125:
        return 24;
      case 126:
        return 253;
      case 127:
        return 66;
      case 128:
        return 89;
      case 129:
        return 39;
      case 130:
        return 26;
      case 131:
        return 192;
      case 132:
        return 175;
      case 133:
        return 190;
      case 134:
        return 25;
      case 135:
        return 169;
      case 136:
        return 9;
      case 137:
        return 184;
      case 138:
        return 71;
      case 139:
        return 156;
      case 140:
        return 243;
      case 141:
        return 203;
      case 142:
        return 158;
      case 143:
        return 149;
      case 144:
        return 245;
      case 145:
        return 139;
      case 146:
        return 151;
      case 147:
        return 35;
      case 148:
        return 20;
      case 149:
        return 45;
      case 150:
        return 218;
      case 151:
        return 77;
      case 152:
        return 13;
      case 153:
        return 225;
      case 154:
        return 63;
      case 155:
        return 40;
      case 156:
        return 2;
      case 157:
        return 58;
      case 158:
        return 33;
      case 159:
        return 123;
      case 160:
        return 1;
      case 161:
        return 228;
      case 162:
        return 250;
      case 163:
        return 68;
      case 164:
        return 153;
      case 165:
        return 105;
      case 166:
        return 182;
      case 167:
        return 189;
      case 168:
        return 229;
      case 169:
        return 246;
      case 170:
        return 152;
      case 171:
        return 244;
      case 172:
        return 133;
      case 173:
        return 113;
      case 174:
        return 55;
      case 175:
        return 67;
      case 176:
        return 134;
      case 177:
        return 176;
      case 178:
        return 117;
      case 179:
        return 61;
      case 180:
        return 47;
      case 181:
        return 103;
      case 182:
        return 248;
      case 183:
        return 69;
      case 184:
        return 215;
      case 185:
        return 165;
      case 186:
        return 173;
      case 187:
        return 27;
      case 188:
        return 41;
      case 189:
        return 102;
      case 190:
        return 12;
      case 191:
        return 166;
      case 192:
        return 141;
      case 193:
        return 107;
      case 194:
        return 80;
      case 195:
        return 234;
      case 196:
        return 36;
      case 197:
        return 111;
      case 198:
        return 104;
      case 199:
        return 132;
      case 200:
        return 106;
      case 201:
        return 0;
      case 202:
        return 70;
      case 203:
        return 15;
      case 204:
        return 164;
      case 205:
        return 108;
      case 206:
        return 87;
      case 207:
        return 54;
      case 208:
        return 118;
      case 209:
        return 10;
      case 210:
        return 56;
      case 211:
        return 17;
      case 212:
        return 179;
      case 213:
        return 216;
      case 214:
        return 145;
      case 215:
        return 5;
      case 216:
        return 22;
      case 217:
        return 251;
      case 218:
        return 193;
      case 219:
        return 159;
      case 220:
        return 52;
      case 221:
        return 170;
      case 222:
        return 144;
      case 223:
        return 100;
      case 224:
        return 202;
      case 225:
        return 115;
      case 226:
        return 224;
      case 227:
        return 147;
      case 228:
        return 222;
      case 229:
        return 7;
      case 230:
        return 194;
      case 231:
        return 32;
      case 232:
        return 75;
      case 233:
        return 43;
      case 234:
        return 42;
      case 235:
        return 23;
      case 236:
        return 199;
      case 237:
        return 121;
      case 238:
        return 196;
      case 239:
        return 178;
      case 240:
        return 72;
      case 241:
        return 206;
      case 242:
        return 19;
      case 243:
        return 191;
      case 244:
        return 127;
      case 245:
        return 148;
      case 246:
        return 185;
      case 247:
        return 96;
      case 248:
        return 6;
      case 249:
        return 231;
      case 250:
        return 28;
      case 251:
        return 240;
      case 252:
        return 135;
      case 253:
        return 183;
      case 254:
        return 209;
      default:
        return 128;
    }
  }
}
