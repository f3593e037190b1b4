package com.intellij.ide.licensing;

import com.intellij.ide.agreement.Agreement;
import com.intellij.ide.licensing.AttachableItem;
import com.intellij.ide.licensing.BuildInfoProvider;
import com.intellij.ide.licensing.ConnectionError;
import com.intellij.ide.licensing.ConnectionInfo;
import com.intellij.ide.licensing.PendingSession;
import com.intellij.jbaccount.actions.ActionState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.io.NetUtils;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import com.jetbrains.beans.CryptoRegistry;
import com.jetbrains.beans.FeatureFlags;
import com.jetbrains.licensing.beans.ObtainOutcome;
import com.jetbrains.licensing.beans.TransportException;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public final class TicketProxy extends ListItem implements AttachableItem {
  private final int ticketId;
  private final FileStore transport;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  public TicketProxy(long key, @NotNull BuildInfoProvider provider, Settings settings) {
    super(provider, provider.lookupName((key ^ 0x7f4a8f8c79acL) >>> 8, (byte) ((key ^ 0x7f4a8f8c79acL) << 56 >>> 56)), settings, key ^ 0x1d7938818e1cL);
    long sessionKey = key ^ 0x424d8edf2261L;
    try {
      Object[] args = ReflectionAccessor.args(sessionKey >>> 8, (byte) (sessionKey << 56 >>> 56));
      Object clientSession = invoke(ReflectionAccessor.findMethod(-630954891888191637L, key), provider, args);
      args = ReflectionAccessor.args(clientSession, key ^ 0x7300fc27783dL);
      ticketId = (Integer) invoke(ReflectionAccessor.findMethod(-625947972151944931L, key), null, args);
      args = ReflectionAccessor.args(key ^ 0xf04d44ac346L);
      transport = (FileStore) invoke(ReflectionAccessor.findMethod(-840126956388469933L, key), provider, args);
      String id = (String) Agreement.current().getId();
      args = ReflectionAccessor.args(id, key ^ 0x372df6702844L);
      invoke(ReflectionAccessor.findMethod(-951507539791886865L, key), null, args);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  protected String fetchString(long key) {
    try {
      Object[] args = ReflectionAccessor.args(key ^ 0x6e44da266e1aL);
      return (String) invoke(ReflectionAccessor.findMethod(947841569804937172L, key), null, args);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String describeServer(long key) {
    try {
      String[] knownErrors = Settings.loadValues();
      Object[] args = ReflectionAccessor.noArgs();
      Object attachedAble = invoke(ReflectionAccessor.findMethod(-7639456849505869880L, key), this, args);
      args = ReflectionAccessor.args(attachedAble, key ^ 0x2fc863285741L);
      String attachedAs = (String) invoke(ReflectionAccessor.findMethod(-8059665933428324172L, key), null, args);
      if (key >= 0 && knownErrors != null) {
        if (attachedAs != null) {
          return attachedAs;
        }
        args = ReflectionAccessor.args(key ^ 0x78901e383d4bL);
        attachedAs = (String) invoke(ReflectionAccessor.findMethod(-7583386216105887492L, key), null, args);
      }
      if (knownErrors == null || attachedAs != null) {
        return attachedAs;
      }
      attachedAble = ReflectionAccessor.findField(-8058515324326308546L, key).get(this);
      args = ReflectionAccessor.args(key ^ 0x7a18ecc03903L);
      attachedAble = invoke(ReflectionAccessor.findMethod(-8058440177980647239L, key), attachedAble, args);
      args = ReflectionAccessor.args(attachedAble, key ^ 0x2fc863285741L);
      return (String) invoke(ReflectionAccessor.findMethod(-8059665933428324172L, key), null, args);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void refreshTicket(long key) {
    try {
      long statusKey = key ^ 0x21ab1bc0be35L;
      long updateKey = key ^ 0x1331ec723382L;
      String[] flags = Settings.loadValues();
      Object[] args = ReflectionAccessor.args(key ^ 0x2d18503f812L);
      Object reflectionAccessor = invoke(ReflectionAccessor.findMethod(6024439900253846949L, key), null, args);
      args = ReflectionAccessor.args(reflectionAccessor, key ^ 0x51eb9fcd1762L);
      LicenseCheck attachedAble = (LicenseCheck) invoke(ReflectionAccessor.findMethod(5936950077015395462L, key), null, args);
      if (flags != null && attachedAble == null) {
        Object holder = ReflectionAccessor.findField(6157297292354703463L, key).get(this);
        args = ReflectionAccessor.args(key ^ 0x5977fbfc5aL);
        attachedAble = (LicenseCheck) invoke(ReflectionAccessor.findMethod(6157495029851069920L, key), holder, args);
      }
      if (attachedAble == null) {
        return;
      }
      args = ReflectionAccessor.args(key ^ 0x87371c37adfL);
      boolean withIds = (Boolean) invoke(ReflectionAccessor.findMethod(5822518068178437073L, key), null, args);
      if (withIds) {
        try {
          LicenseCheck callback;
          Object source = flags;
          boolean active = false;
          if (key > 0 && flags != null) {
            Object holder = ReflectionAccessor.findField(5817560276033386408L, key).get(this);
            args = ReflectionAccessor.args(statusKey >>> 8, (byte) (statusKey << 56 >>> 56));
            active = (Boolean) invoke(ReflectionAccessor.findMethod(5827106200464652206L, key), holder, args);
          }
          if (active) {
            callback = attachedAble;
          } else {
            if (key > 0) {
              args = ReflectionAccessor.args(key ^ 0x13549a9ec9d3L);
              source = invoke(ReflectionAccessor.findMethod(5810820536584550026L, key), attachedAble, args);
            }
            args = ReflectionAccessor.args(source, key ^ 0x271782670690L, null);
            callback = (LicenseCheck) invoke(ReflectionAccessor.findMethod(5810147020399972199L, key), this, args);
          }
          args = ReflectionAccessor.args(updateKey >>> 8, (byte) (updateKey << 56 >>> 56), callback);
          invoke(ReflectionAccessor.findMethod(5833030699703026839L, key), this, args);
          return;
        }
        catch (ConnectionError error) {
          args = ReflectionAccessor.args(updateKey >>> 8, (byte) (updateKey << 56 >>> 56), attachedAble);
          invoke(ReflectionAccessor.findMethod(5833030699703026839L, key), this, args);
          if (key <= 0 || flags != null) {
            return;
          }
        }
      }

      try {
        args = ReflectionAccessor.args(updateKey >>> 8, (byte) (updateKey << 56 >>> 56), attachedAble);
        invoke(ReflectionAccessor.findMethod(5833030699703026839L, key), this, args);
      }
      catch (ConnectionError error) {
        throw asThrowable(error);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void updateStatus(int high, int low) {
    try {
      long status2 = (long) high << 32 | ((long) low << 32) >>> 32;
      long errorKey = status2 ^ 0x28b758ecf1e1L;
      long loadingKey = status2 ^ 0x734bf4dee886L;
      long reportKey = status2 ^ 0x6da134aadb13L;
      Object[] args = ReflectionAccessor.noArgs();
      LicenseCheck ticket = (LicenseCheck) invoke(ReflectionAccessor.findMethod(-8383969387743280747L, status2), this, args);
      String errorId = null;
      String[] flags = Settings.loadValues();
      String error = null;
      if (low < 0 || flags == null || ticket != null) {
        args = flags;
        if (low >= 0) {
          args = ReflectionAccessor.args(status2 ^ 0x732e823212d7L);
        }
        errorId = (String) invoke(ReflectionAccessor.findMethod(-8385616711373132402L, status2), ticket, args);
        args = ReflectionAccessor.args(errorKey >>> 8, (byte) (errorKey << 56 >>> 56));
        error = (String) invoke(ReflectionAccessor.findMethod(-8385520930834196295L, status2), ticket, args);
      }
      args = ReflectionAccessor.args(errorId, error, status2 ^ 0x57c4bb98a657L);
      invoke(ReflectionAccessor.findMethod(-8181661936098338081L, status2), this, args);
      args = ReflectionAccessor.args(status2 ^ 0x1b67d4afccfL);
      invoke(ReflectionAccessor.findMethod(-8377102404682297747L, status2), this, args);
      args = ReflectionAccessor.args(loadingKey >>> 8, (byte) (loadingKey << 56 >>> 56), null);
      invoke(ReflectionAccessor.findMethod(-8361083348368253037L, status2), this, args);
      Object target = flags;
      if (low > 0) {
        if (flags != null) {
          if (errorId == null) {
            return;
          }
          Object flagsHolder = ReflectionAccessor.findField(-8180932511511475357L, status2).get(this);
          args = ReflectionAccessor.args(status2 ^ 0x2998f14a7dddL);
          invoke(ReflectionAccessor.findMethod(-8580203039001041374L, status2), flagsHolder, args);
        }
        Object statusHolder = ReflectionAccessor.findField(-8378876439331050324L, status2).get(this);
        args = ReflectionAccessor.args(status2 ^ 0x71fcabb2408cL);
        target = invoke(ReflectionAccessor.findMethod(-8358707465057037677L, status2), statusHolder, args);
      }
      args = ReflectionAccessor.args(errorId, reportKey >>> 8, (byte) (reportKey << 56 >>> 56));
      invoke(ReflectionAccessor.findMethod(-8179919159987166404L, status2), target, args);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void sendEvent(ActionState action, long keyHigh, byte keyLow) throws EventException {
    try {
      long key = keyHigh << 8 | ((long) keyLow << 56) >>> 56;
      Object value = ReflectionAccessor.findField(-6393383712556703150L, key).get(this);
      Object[] args = ReflectionAccessor.args(key ^ 0x2b0ca057da99L, action);
      invoke(ReflectionAccessor.findMethod(-6799785469671836409L, key), value, args);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  @NotNull
  protected TicketResult acquireTicket(LicenseCheck e, long key) {
    try {
      long foundKey = key ^ 0x37c0a4c4cfecL;
      long serverKey = key ^ 0x19e4ad544757L;
      long nameKey = key ^ 0x4832ce3ac01dL;
      String[] settings = Settings.loadValues();
      Object[] args = ReflectionAccessor.args(key ^ 0x13ab14e4232bL);
      String userId = (String) invoke(ReflectionAccessor.findMethod(-5018084747863106446L, key), e, args);
      try {
        args = ReflectionAccessor.args(userId, key ^ 0x156f4d88a069L);
        invoke(ReflectionAccessor.findMethod(-5025313092809620678L, key), null, args);
        args = ReflectionAccessor.args(foundKey >>> 8, (byte) (foundKey << 56 >>> 56));
        boolean found = (Boolean) invoke(ReflectionAccessor.findMethod(-5026980618162491243L, key), e, args);
        if (!found) {
          return (TicketResult) ReflectionAccessor.findField(-5087983513967599398L, key).get(null);
        }
        args = ReflectionAccessor.noArgs();
        ResponseCheck checker = (ResponseCheck) invoke(ReflectionAccessor.findMethod(-4644198447711621033L, key), null, args);
        ObtainCallback callback = new ObtainCallback(this, userId, key ^ 0x7a23e5cc951bL, e);
        Object transport2 = ReflectionAccessor.findField(-5024855274727514800L, key).get(this);
        args = ReflectionAccessor.args(key ^ 0x11793d647170L);
        transport2 = invoke(ReflectionAccessor.findMethod(-5043038322662268049L, key), transport2, args);
        args = ReflectionAccessor.args(userId, key ^ 0xc185910656dL, callback, checker);
        ProlongTicketResponse response = (ProlongTicketResponse) invoke(ReflectionAccessor.findMethod(-4644312065267307934L, key), transport2, args);
        Object[] stampArgs = settings;
        if (key > 0) {
          if (settings != null
                  && response.getResponseCode() != (ResponseCode) ReflectionAccessor.findField(-4974609693076589662L, key).get(null)) {
            boolean bit = ReflectionAccessor.findField(-4644113145513669892L, key).getBoolean(callback);
            if (bit) {
              args = ReflectionAccessor.args(response, null);
              bit = (Boolean) invoke(ReflectionAccessor.findMethod(-4989876399919819503L, key), checker, args);
            }
            if (bit) {
              return (TicketResult) ReflectionAccessor.findField(-5088064675383458741L, key).get(null);
            }
            if (response.getResponseCode() == (ResponseCode) ReflectionAccessor.findField(-5085037761783701622L, key).get(null)) {
              return (TicketResult) ReflectionAccessor.findField(-5088064675383458741L, key).get(null);
            }
            return (TicketResult) ReflectionAccessor.findField(-5087983513967599398L, key).get(null);
          }
          stampArgs = ReflectionAccessor.noArgs();
        }
        String stamp = (String) invoke(ReflectionAccessor.findMethod(-5038552560663021347L, key), response, stampArgs);
        args = ReflectionAccessor.args(serverKey >>> 8, (byte) (serverKey << 56 >>> 56), response);
        String serverName = (String) invoke(ReflectionAccessor.findMethod(-5038665291405441540L, key), null, args);
        String message = stamp;
        if (settings != null) {
          message = message == null ? "" : stamp;
        }
        args = ReflectionAccessor.args(serverName, key ^ 0x65d0da85b587L, message, new CryptoRegistry[]{});
        invoke(ReflectionAccessor.findMethod(-5038243682371090325L, key), null, args);

        args = ReflectionAccessor.noArgs();
        Object prolonged = invoke(ReflectionAccessor.findMethod(-4644152935221221890L, key), response, args);
        args = ReflectionAccessor.args(key ^ 0x5206a2d4afd2L, prolonged);
        invoke(ReflectionAccessor.findMethod(-4644530341439755446L, key), e, args);

        Object sessionData = ReflectionAccessor.findField(-5024754246726904635L, key).get(this);
        args = ReflectionAccessor.noArgs();
        Object iterator = invoke(ReflectionAccessor.findMethod(-5025374335281843046L, key), sessionData, args);
        args = ReflectionAccessor.args(e);
        invoke(ReflectionAccessor.findMethod(-5025398011038576204L, key), iterator, args);

        return (TicketResult) ReflectionAccessor.findField(-5088391323742856247L, key).get(null);
      }
      catch (ReflectiveFailure | FeatureFlags failure) {
        return (TicketResult) ReflectionAccessor.findField(-5088441319461939359L, key).get(null);
      }
      catch (Throwable t) {
        StringBuilder builder = new StringBuilder();
        StringBuilder prefix = builder.append(decodeString(1184704822, -1184711066, (int) key));
        args = ReflectionAccessor.args(nameKey >>> 8, (byte) (nameKey << 56 >>> 56));
        String name = (String) invoke(ReflectionAccessor.findMethod(-5017918585829299899L, key), e, args);
        prefix.append(name).append(decodeString(1184704823, -1184721036, (int) key))
                .append(userId)
                .append(decodeString(1184704820, 1184703455, (int) key));
        builder.append(t.getClass().getName());
        String stackTrace = t.getMessage();
        Object ticketResult = settings;
        if (key > 0) {
          if (settings != null) {
            if (stackTrace != null) {
              builder.append(decodeString(1184704821, -1184708055, (int) key)).append(stackTrace);
            }
            ((Logger) ReflectionAccessor.findField(-5017470845519159821L, key).get(null)).info(builder.toString());
          }
          ticketResult = ReflectionAccessor.findField(-5088064675383458741L, key).get(null);
        }
        return (TicketResult) ticketResult;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  protected boolean releaseTicket(String productCode, String userId, long key) {
    try {
      String[] statusMessage = Settings.loadValues();
      Object value = productCode;
      if (statusMessage != null) {
        if (value == null) {
          return false;
        }
        value = userId;
      }
      if (key >= 0 && statusMessage != null) {
        if (value == null) {
          return false;
        }
        value = userId;
      }
      if (statusMessage != null && ((String) value).isEmpty()) {
        return false;
      }
      try {
        if (statusMessage != null) {
          Object holder = ReflectionAccessor.findField(3309890094819756795L, key).get(this);
          Object[] args = ReflectionAccessor.args(key ^ 0x2638102ae6dbL);
          Object deflated = invoke(ReflectionAccessor.findMethod(3290073163983369412L, key), holder, args);
          ResponseSupplier supplier = (map, aFalse) -> {
            try {
              long lambdaKey = 32517470218450L;
              Object[] headerArgs = ReflectionAccessor.args(lambdaKey ^ 0x7bfb62e62a43L);
              Object headers = invoke(ReflectionAccessor.findMethod(-1645195494931456825L, lambdaKey), this, headerArgs);
              Object[] releaseArgs = ReflectionAccessor.args(productCode, userId, headers, map, lambdaKey ^ 0xd21699e2556L);
              return (ReleaseTicketResponse) invoke(ReflectionAccessor.findMethod(-1370313872291327391L, lambdaKey), null, releaseArgs);
            } catch (Throwable failure) {
              throw sneakyThrow(failure);
            }
          };
          args = ReflectionAccessor.args(1000L);
          Object reflectionAccessor = invoke(ReflectionAccessor.findMethod(2892381559041695893L, key), null, args);
          args = ReflectionAccessor.args(productCode, key ^ 0x3b59745ef2c6L, supplier, reflectionAccessor);
          value = invoke(ReflectionAccessor.findMethod(2893318160837049801L, key), deflated, args);
        }
        ReleaseTicketResponse response = (ReleaseTicketResponse) value;
        return response.getResponseCode() == (ResponseCode) ReflectionAccessor.findField(3268933376399827977L, key).get(null);
      }
      catch (Throwable t) {
        Logger logger = (Logger) ReflectionAccessor.findField(3311671404411030104L, key).get(null);
        String error = t.getMessage();
        logger.info(decodeString(1809039001, -1809028322, (int) key) + userId + decodeString(1809039000, -1809049665, (int) key) + productCode + decodeString(1809039006, -1809031806, (int) key) + error);
        return false;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public boolean pingServer(long key, String server) {
    try {
      Object[] args = ReflectionAccessor.args(server, key ^ 0xb8f921580L);
      invoke(ReflectionAccessor.findMethod(1129160211348338387L, key), null, args);

      Object tempResponse = ReflectionAccessor.findField(1129618063722080441L, key).get(this);
      args = ReflectionAccessor.args(key ^ 0x41dff7ec499L);
      Object supplier = invoke(ReflectionAccessor.findMethod(1146889831298766470L, key), tempResponse, args);
      ResponseSupplier responseSupplier = (map, aBoolean) -> {
        try {
          long lambdaKey = 124028306643223L;
          Object[] headerArgs = ReflectionAccessor.args(lambdaKey ^ 0x16a5e58c1b86L);
          Object headers = invoke(ReflectionAccessor.findMethod(-2815178338306118398L, lambdaKey), this, headerArgs);
          Object[] pingArgs = ReflectionAccessor.args(lambdaKey ^ 0x2d0f7c580cf1L, server, headers, map);
          return (PingResponse) invoke(ReflectionAccessor.findMethod(-2504535849828420200L, lambdaKey), null, pingArgs);
        } catch (Throwable failure) {
          throw sneakyThrow(failure);
        }
      };

      args = ReflectionAccessor.args(1000L);
      Object handler = invoke(ReflectionAccessor.findMethod(748142423376790231L, key), null, args);
      args = ReflectionAccessor.args(server, key ^ 0x197c9b0ad084L, responseSupplier, handler);
      PingResponse ping = (PingResponse) invoke(ReflectionAccessor.findMethod(749008951398686603L, key), supplier, args);

      return ping.getResponseCode() == (ResponseCode) ReflectionAccessor.findField(1089791618467153483L, key).get(null);
    }
    catch (Throwable t) {
      return false;
    }
  }

  @Override
  @NotNull
  protected LicenseCheck obtainTicket(long key, String confirmationMethod, Consumer consumer) throws LicenseException, LicenseRejectedException, ServiceException, AuthorizationException {
    try {
      long serverKey = key ^ 0x368a5a8f966eL;
      long proxyKey = key ^ 0x20b4d309185cL;
      String[] statusMessage = Settings.loadValues();
      LicenseCheck licenseCheck;
      try {
        Object[] args = ReflectionAccessor.args(confirmationMethod, key ^ 0x3a01ba537150L);
        invoke(ReflectionAccessor.findMethod(7744976609151373827L, key), null, args);
        Object tempResponse = ReflectionAccessor.findField(7745364178067885161L, key).get(this);
        args = ReflectionAccessor.args(key ^ 0x3e17cabfa049L);
        tempResponse = invoke(ReflectionAccessor.findMethod(7726673050570289750L, key), tempResponse, args);
        args = ReflectionAccessor.args(confirmationMethod, key ^ 0x2376aecbb454L,
                (ResponseSupplier<ObtainOutcome>) (map, aBoolean) -> {
                  long lambdaKey = 111606059634099L;
                  ObtainTicketResponse obtained;
                  boolean cached;
                  try {
                    Object[] lambdaArgs = ReflectionAccessor.args(lambdaKey ^ 0x3e93d2ecf22L);
                    Object headers = invoke(ReflectionAccessor.findMethod(885642853575915942L, lambdaKey), this, lambdaArgs);
                    lambdaArgs = ReflectionAccessor.args(lambdaKey ^ 0x2fc09faa2200L);
                    int option = (Integer) invoke(ReflectionAccessor.findMethod(692378252309260451L, lambdaKey), this, lambdaArgs);
                    lambdaArgs = ReflectionAccessor.args(confirmationMethod, headers, option,
                            ReflectionAccessor.findField(692324921253136357L, lambdaKey).getInt(this), false,
                            lambdaKey ^ 0x632bd09884ccL, map);
                    obtained = (ObtainTicketResponse) invoke(ReflectionAccessor.findMethod(691946773128294686L, lambdaKey), null, lambdaArgs);
                    cached = map != null;
                  } catch (Throwable failure) {
                    throw sneakyThrow(failure);
                  }
                  return new ObtainOutcome<>(obtained, cached);
                },
                (ResponseCheck<ObtainOutcome>) (outcome, error) -> {
                  try {
                    long lambdaKey = 49546523163423L;
                    String[] flags = Settings.loadValues();
                    Object[] lambdaArgs = ReflectionAccessor.noArgs();
                    ResponseCheck check = (ResponseCheck) invoke(ReflectionAccessor.findMethod(-4666837197906677529L, lambdaKey), null, lambdaArgs);
                    Object candidate = outcome;
                    if (flags != null && outcome != null) {
                      candidate = ReflectionAccessor.findField(-5012899688479795528L, lambdaKey).get(outcome);
                    }
                    AbstractFloatingResponse floating = (AbstractFloatingResponse) candidate;
                    lambdaArgs = ReflectionAccessor.args(floating, error);
                    return (Boolean) invoke(ReflectionAccessor.findMethod(-5012493675278133855L, lambdaKey), check, lambdaArgs);
                  } catch (Throwable failure) {
                    throw sneakyThrow(failure);
                  }
                });
        Object deflated = invoke(ReflectionAccessor.findMethod(7977345702037928795L, key), tempResponse, args);
        ObtainOutcome ticketToRelease = (ObtainOutcome) deflated;
        ObtainTicketResponse ignored1 = (ObtainTicketResponse) ReflectionAccessor.findField(7775424561283991345L, key).get(ticketToRelease);
        boolean ignored2 = Boolean.TRUE.equals(ReflectionAccessor.findField(7774727357641361731L, key).get(ticketToRelease));
        ResponseCode responseCode = ignored1.getResponseCode();
        ResponseCode code = (ResponseCode) ReflectionAccessor.findField(7768583711371535003L, key).get(null);
        if (statusMessage != null && responseCode == code) {
          args = ReflectionAccessor.noArgs();
          String ticket = (String) invoke(ReflectionAccessor.findMethod(7722081589157456356L, key), ignored1, args);
          args = ReflectionAccessor.args(serverKey >>> 8, (byte) (serverKey << 56 >>> 56), ignored1);
          String supplier = (String) invoke(ReflectionAccessor.findMethod(7722054828224648389L, key), null, args);
          String message = ticket;
          if (statusMessage != null) {
            message = message == null ? "" : ticket;
          }
          args = ReflectionAccessor.args(supplier, key ^ 0x4abe2d5e64beL, message, new CryptoRegistry[]{});
          invoke(ReflectionAccessor.findMethod(7723039485972289874L, key), null, args);

          args = ReflectionAccessor.noArgs();
          Object lostEntitlement = invoke(ReflectionAccessor.findMethod(7976790951698229800L, key), ignored1, args);
          args = ReflectionAccessor.noArgs();
          long brokenIds = (Long) invoke(ReflectionAccessor.findMethod(7976779435293594465L, key), ignored1, args);
          args = ReflectionAccessor.noArgs();
          Object attachedAs = invoke(ReflectionAccessor.findMethod(7977432862860702919L, key), ignored1, args);
          args = ReflectionAccessor.noArgs();
          Object prolongedCallback = invoke(ReflectionAccessor.findMethod(7976965885681427344L, key), ignored1, args);

          args = ReflectionAccessor.args(confirmationMethod, lostEntitlement, brokenIds, key ^ 0x70289f2751c8L, attachedAs, prolongedCallback);
          licenseCheck = (LicenseCheck) invoke(ReflectionAccessor.findMethod(7744036981489251666L, key), this, args);
          Object sessions = ReflectionAccessor.findField(7745439071931909628L, key).get(this);
          args = ReflectionAccessor.noArgs();
          Object iterator = invoke(ReflectionAccessor.findMethod(7744898076207408547L, key), sessions, args);
          args = ReflectionAccessor.args(licenseCheck);
          invoke(ReflectionAccessor.findMethod(7744815099332558989L, key), iterator, args);
        } else {
          Object[] errorArgs = statusMessage;
          if (statusMessage == null || key >= 0) {
            if (statusMessage != null) {
              responseCode = ignored1.getResponseCode();
              code = (ResponseCode) ReflectionAccessor.findField(7722964090308323484L, key).get(null);
            }
            if (responseCode != code) {
              throw new LicenseException(ignored1.getMessage());
            }
            errorArgs = ReflectionAccessor.noArgs();
          }
          String supplier = (String) invoke(ReflectionAccessor.findMethod(7976928436273856918L, key), ignored1, errorArgs);
          args = ReflectionAccessor.noArgs();
          String solutionMessage = (String) invoke(ReflectionAccessor.findMethod(7975964847391207513L, key), ignored1, args);
          args = ReflectionAccessor.noArgs();
          String errorInfo = (String) invoke(ReflectionAccessor.findMethod(7975936578067809653L, key), ignored1, args);
          // a missing value at any step ends in a plain license error
          String remaining = supplier;
          if (key > 0 && statusMessage != null && remaining != null) {
            remaining = solutionMessage;
          }
          if (statusMessage != null && remaining != null) {
            remaining = errorInfo;
          }
          if (remaining != null) {
            throw new LicenseRejectedException(ignored1.getMessage(), supplier, errorInfo, solutionMessage, ignored2);
          }
          throw new LicenseException(ignored1.getMessage());
        }
      }
      catch (LicenseException exception) {
        throw new LicenseException(exception.getMessage());
      }
      catch (LicenseRejectedException rejectRequests) {
        Object tempResponse = ReflectionAccessor.findField(7745364178067885161L, key).get(this);
        Object[] args = ReflectionAccessor.args(key ^ 0x3e17cabfa049L);
        tempResponse = invoke(ReflectionAccessor.findMethod(7726673050570289750L, key), tempResponse, args);
        args = ReflectionAccessor.args(key ^ 0x48599fda069eL);
        Object suffix = invoke(ReflectionAccessor.findMethod(7739208968327222242L, key), rejectRequests, args);
        args = ReflectionAccessor.args(key ^ 0x33524f913ba9L);
        Object messageToDisplay = invoke(ReflectionAccessor.findMethod(7976134140975911380L, key), rejectRequests, args);
        args = ReflectionAccessor.args(key ^ 0x734d80385f61L);
        Object solutionMessage = invoke(ReflectionAccessor.findMethod(7976050917284681945L, key), rejectRequests, args);
        Object transport2 = ReflectionAccessor.findField(7775353483674697591L, key).get(null);
        args = ReflectionAccessor.noArgs();
        Object transport3 = invoke(ReflectionAccessor.findMethod(7610404915414500173L, key), null, args);
        args = ReflectionAccessor.args(confirmationMethod, suffix, messageToDisplay, key ^ 0x2a8ee52d0a1bL, solutionMessage, true, null, null, consumer, transport2, transport3);
        ConfirmationResult supplier = (ConfirmationResult) invoke(ReflectionAccessor.findMethod(7615740287531509702L, key), tempResponse, args);
        Object[] valueArgs = statusMessage;
        if (key >= 0) {
          if (statusMessage != null) {
            args = ReflectionAccessor.noArgs();
            boolean result = (Boolean) invoke(ReflectionAccessor.findMethod(7617522366291217006L, key), supplier, args);
            if (result) {
              args = ReflectionAccessor.args(key ^ 0x1c59bfe0a9aaL);
              Object handler = invoke(ReflectionAccessor.findMethod(7616856164506580744L, key), supplier, args);
              args = ReflectionAccessor.noArgs();
              String error = (String) invoke(ReflectionAccessor.findMethod(7531632118628589394L, key), handler, args);
              if (error != null) {
                throw new ServiceException(error);
              }
            }
          }
          valueArgs = ReflectionAccessor.args(key ^ 0x21763f8084afL);
        }
        String value = (String) invoke(ReflectionAccessor.findMethod(7976275081149816972L, key), supplier, valueArgs);
        if (value != null) {
          String message = rejectRequests.getMessage();
          args = ReflectionAccessor.args(key ^ 0x734d80385f61L);
          String solutionMSG = (String) invoke(ReflectionAccessor.findMethod(7976050917284681945L, key), rejectRequests, args);
          args = ReflectionAccessor.args(key ^ 0x33524f913ba9L);
          String id = (String) invoke(ReflectionAccessor.findMethod(7976134140975911380L, key), rejectRequests, args);
          args = ReflectionAccessor.args(key ^ 0x4542fdc382b4L);
          boolean expird = (Boolean) invoke(ReflectionAccessor.findMethod(7739371118731780520L, key), rejectRequests, args);
          throw new LicenseRejectedException(message, value, solutionMSG, id, expird);
        }
        throw new ServiceException(rejectRequests.getMessage());
      }
      catch (AccessException exception) {
        Object[] args = ReflectionAccessor.noArgs();
        String message = (String) invoke(ReflectionAccessor.findMethod(7976158961985617068L, key), exception, args);
        throw new ServiceException(message);
      }
      catch (TransportException transportException) {
        Object transport2 = ReflectionAccessor.findField(7745364178067885161L, key).get(this);
        Object[] args = ReflectionAccessor.args(proxyKey >>> 8, (byte) (proxyKey << 56 >>> 56));
        ConnectionInfo connectionInfo = (ConnectionInfo) invoke(ReflectionAccessor.findMethod(7715343475652043973L, key), transport2, args);
        // decoded but not used
        decodeString(-1320749047, -1320767014, (int) key);
        String proxyDescription;
        if (key > 0 && statusMessage != null && connectionInfo == null) {
          proxyDescription = null;
        } else {
          Object source = statusMessage;
          if (key > 0) {
            Object sessions = ReflectionAccessor.findField(7745439071931909628L, key).get(this);
            args = ReflectionAccessor.args(key ^ 0x274df4084af4L);
            source = invoke(ReflectionAccessor.findMethod(7774128187268911061L, key), sessions, args);
          }
          args = ReflectionAccessor.args(source, key ^ 0x29bcc53bd42bL, ReflectionAccessor.findField(7745439071931909628L, key).get(this) instanceof PendingSession);
          proxyDescription = (String) invoke(ReflectionAccessor.findMethod(7714829174748605228L, key), connectionInfo, args);
        }
        String details;
        if (proxyDescription == null) {
          details = decodeString(-1320749048, 1320749000, (int) key);
        } else {
          args = ReflectionAccessor.args(proxyDescription + decodeString(-1320749049, -1320771459, (int) key), decodeString(-1320749050, 1320754611, (int) key), key ^ 0x3422b445e8b9L);
          String formatted = (String) invoke(ReflectionAccessor.findMethod(7976589176675916466L, key), null, args);
          details = decodeString(-1320749051, 1320759385, (int) key) + formatted + decodeString(-1320749052, -1320759438, (int) key);
        }
        throw new ServiceException(details);
      }
      catch (FeatureFlags authorizationException) {
        String message = authorizationException.getMessage();
        throw message != null ? new AuthorizationException(message) : new AuthorizationException();
      }
      catch (IOException e) {
        String networkErrorSolutionMessage = NetUtils.INSTANCE.getNetworkErrorSolutionMessage(e, false);
        String reason;
        if (e instanceof UnknownHostException) {
          reason = decodeString(-1320749053, 1320751757, (int) key) + e.getMessage();
        } else {
          reason = e.toString();
        }
        throw (ServiceException) new ServiceException(decodeString(-1320749054, 1320779267, (int) key) + confirmationMethod
                + decodeString(-1320749055, 1320759696, (int) key) + reason, networkErrorSolutionMessage).initCause(e);
      }
      catch (Throwable e) {
        String message = e.getMessage();
        throw new ServiceException(decodeString(-1320749056, 1320760047, (int) key) + confirmationMethod
                + decodeString(-1320749044, 1320753936, (int) key) + message, e.getClass().getName());
      }
      return licenseCheck;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static <R extends AbstractFloatingResponse> ResponseCheck<R> createResponseCheck() {
    return (response, aBoolean) -> {
      try {
        long key = 117258285571323L;
        String[] flags = Settings.loadValues();
        if (flags != null) {
          if (response == null) {
            return false;
          }
          if (response.getResponseCode() == (ResponseCode) ReflectionAccessor.findField(6747108199173952758L, key).get(null)) {
            return false;
          }
        }

        Object[] args = ReflectionAccessor.noArgs();
        String n = (String) invoke(ReflectionAccessor.findMethod(6403758817059600379L, key), response, args);

        if (flags != null) {
          if (n == null) {
            return false;
          }

          args = ReflectionAccessor.noArgs();
          n = (String) invoke(ReflectionAccessor.findMethod(6403370264302536244L, key), response, args);

          if (n == null) {
            return false;
          }

          args = ReflectionAccessor.noArgs();
          n = (String) invoke(ReflectionAccessor.findMethod(6403343094221828888L, key), response, args);
        }

        return n != null;
      } catch (Throwable failure) {
        throw sneakyThrow(failure);
      }
    };
  }

  private static Throwable asThrowable(Throwable e) {
    return e;
  }

  // Calls the method and rethrows whatever the called method threw
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static String decodeString(int a, int b, int key) {
    return decode((a ^ key ^ 0xffff9299) & 65535, b ^ key);
  }

  // Decodes one entry of the string table and caches it
  private static String decode(int index, int v) {
    if (decodedStrings[index] == null) {
      char[] tab = encodedStrings[index].toCharArray();

      int x = 0;

      switch (tab[0] & 255) {
        case 0:
          x = 13;
          break;
        case 1:
          x = 20;
          break;
        case 2:
          x = 212;
          break;
        case 3:
          x = 44;
          break;
        case 4:
          x = 69;
          break;
        case 5:
          x = 138;
          break;
        case 6:
          x = 207;
          break;
        case 7:
          x = 178;
          break;
        case 8:
          x = 50;
          break;
        case 9:
          x = 129;
          break;
        case 10:
          x = 186;
          break;
        case 11:
          x = 102;
          break;
        case 12:
          x = 111;
          break;
        case 13:
          x = 70;
          break;
        case 14:
          x = 100;
          break;
        case 15:
          x = 215;
          break;
        case 16:
          x = 201;
          break;
        case 17:
          x = 254;
          break;
        case 18:
          x = 87;
          break;
        case 19:
          x = 1;
          break;
        case 20:
          x = 46;
          break;
        case 21:
          x = 150;
          break;
        case 22:
          x = 248;
          break;
        case 23:
          x = 90;
          break;
        case 24:
          x = 185;
          break;
        case 25:
          x = 195;
          break;
        case 26:
          x = 192;
          break;
        case 27:
          x = 225;
          break;
        case 28:
          x = 244;
          break;
        case 29:
          x = 239;
          break;
        case 30:
          x = 75;
          break;
        case 31:
          x = 68;
          break;
        case 32:
          x = 235;
          break;
        case 33:
          x = 134;
          break;
        case 34:
          x = 43;
          break;
        case 35:
          x = 25;
          break;
        case 36:
          x = 6;
          break;
        case 37:
          x = 63;
          break;
        case 38:
          x = 167;
          break;
        case 39:
          x = 210;
          break;
        case 40:
          x = 151;
          break;
        case 41:
          x = 95;
          break;
        case 42:
          x = 183;
          break;
        case 43:
          x = 132;
          break;
        case 44:
          x = 93;
          break;
        case 45:
          x = 220;
          break;
        case 46:
          x = 231;
          break;
        case 47:
          x = 135;
          break;
        case 48:
          x = 73;
          break;
        case 49:
          x = 33;
          break;
        case 50:
          x = 88;
          break;
        case 51:
          x = 182;
          break;
        case 52:
          x = 0;
          break;
        case 53:
          x = 232;
          break;
        case 54:
          x = 154;
          break;
        case 55:
          x = 222;
          break;
        case 56:
          x = 81;
          break;
        case 57:
          x = 179;
          break;
        case 58:
          x = 49;
          break;
        case 59:
          x = 2;
          break;
        case 60:
          x = 45;
          break;
        case 61:
          x = 27;
          break;
        case 62:
          x = 250;
          break;
        case 63:
          x = 14;
          break;
        case 64:
          x = 242;
          break;
        case 65:
          x = 56;
          break;
        case 66:
          x = 37;
          break;
        case 67:
          x = 36;
          break;
        case 68:
          x = 247;
          break;
        case 69:
          x = 96;
          break;
        case 70:
          x = 180;
          break;
        case 71:
          x = 98;
          break;
        case 72:
          x = 35;
          break;
        case 73:
          x = 121;
          break;
        case 74:
          x = 170;
          break;
        case 75:
          x = 155;
          break;
        case 76:
          x = 112;
          break;
        case 77:
          x = 41;
          break;
        case 78:
          x = 28;
          break;
        case 79:
          x = 26;
          break;
        case 80:
          x = 230;
          break;
        case 81:
          x = 5;
          break;
        case 82:
          x = 30;
          break;
        case 83:
          x = 19;
          break;
        case 84:
          x = 71;
          break;
        case 85:
          x = 136;
          break;
        case 86:
          x = 79;
          break;
        case 87:
          x = 24;
          break;
        case 88:
          x = 22;
          break;
        case 89:
          x = 84;
          break;
        case 90:
          x = 65;
          break;
        case 91:
          x = 91;
          break;
        case 92:
          x = 64;
          break;
        case 93:
          x = 214;
          break;
        case 94:
          x = 238;
          break;
        case 95:
          x = 86;
          break;
        case 96:
          x = 62;
          break;
        case 97:
          x = 191;
          break;
        case 98:
          x = 124;
          break;
        case 99:
          x = 149;
          break;
        case 100:
          x = 125;
          break;
        case 101:
          x = 105;
          break;
        case 102:
          x = 145;
          break;
        case 103:
          x = 32;
          break;
        case 104:
          x = 117;
          break;
        case 105:
          x = 67;
          break;
        case 106:
          x = 11;
          break;
        case 107:
          x = 52;
          break;
        case 108:
          x = 249;
          break;
        case 109:
          x = 153;
          break;
        case 110:
          x = 233;
          break;
        case 111:
          x = 196;
          break;
        case 112:
          x = 116;
          break;
        case 113:
          x = 40;
          break;
        case 114:
          x = 197;
          break;
        case 115:
          x = 16;
          break;
        case 116:
          x = 51;
          break;
        case 117:
          x = 193;
          break;
        case 118:
          x = 219;
          break;
        case 119:
          x = 140;
          break;
        case 120:
          x = 34;
          break;
        case 121:
          x = 82;
          break;
        case 122:
          x = 55;
          break;
        case 123:
          x = 158;
          break;
        case 124:
          x = 58;
          break;
        case 125:
          x = 139;
          break;
        case 126:
          x = 130;
          break;
        case 127:
          x = 200;
          break;
        case 128:
          x = 48;
          break;
        case 129:
          x = 8;
          break;
        case 130:
          x = 39;
          break;
        case 131:
          x = 166;
          break;
        case 132:
          x = 74;
          break;
        case 133:
          x = 211;
          break;
        case 134:
          x = 54;
          break;
        case 135:
          x = 156;
          break;
        case 136:
          x = 29;
          break;
        case 137:
          x = 175;
          break;
        case 138:
          x = 148;
          break;
        case 139:
          x = 143;
          break;
        case 140:
          x = 66;
          break;
        case 141:
          x = 205;
          break;
        case 142:
          x = 188;
          break;
        case 143:
          x = 157;
          break;
        case 144:
          x = 204;
          break;
        case 145:
          x = 234;
          break;
        case 146:
          x = 18;
          break;
        case 147:
          x = 15;
          break;
        case 148:
          x = 172;
          break;
        case 149:
          x = 165;
          break;
        case 150:
          x = 85;
          break;
        case 151:
          x = 218;
          break;
        case 152:
          x = 236;
          break;
        case 153:
          x = 194;
          break;
        case 154:
          x = 137;
          break;
        case 155:
          x = 122;
          break;
        case 156:
          x = 189;
          break;
        case 157:
          x = 169;
          break;
        case 158:
          x = 203;
          break;
        case 159:
          x = 216;
          break;
        case 160:
          x = 101;
          break;
        case 161:
          x = 159;
          break;
        case 162:
          x = 202;
          break;
        case 163:
          x = 83;
          break;
        case 164:
          x = 152;
          break;
        case 165:
          x = 80;
          break;
        case 166:
          x = 162;
          break;
        case 167:
          x = 120;
          break;
        case 168:
          x = 221;
          break;
        case 169:
          x = 171;
          break;
        case 170:
          x = 163;
          break;
        case 171:
          x = 123;
          break;
        case 172:
          x = 72;
          break;
        case 173:
          x = 128;
          break;
        case 174:
          x = 168;
          break;
        case 175:
          x = 252;
          break;
        case 176:
          x = 147;
          break;
        case 177:
          x = 99;
          break;
        case 178:
          x = 228;
          break;
        case 179:
          x = 17;
          break;
        case 180:
          x = 78;
          break;
        case 181:
          x = 255;
          break;
        case 182:
          x = 181;
          break;
        case 183:
          x = 59;
          break;
        case 184:
          x = 77;
          break;
        case 185:
          x = 3;
          break;
        case 186:
          x = 113;
          break;
        case 187:
          x = 108;
          break;
        case 188:
          x = 9;
          break;
        case 189:
          x = 142;
          break;
        case 190:
          x = 160;
          break;
        case 191:
          x = 57;
          break;
        case 192:
          x = 106;
          break;
        case 193:
          x = 243;
          break;
        case 194:
          x = 213;
          break;
        case 195:
          x = 133;
          break;
        case 196:
          x = 76;
          break;
        case 197:
          x = 94;
          break;
        case 198:
          x = 61;
          break;
        case 199:
          x = 245;
          break;
        case 200:
          x = 141;
          break;
        case 201:
          x = 199;
          break;
        case 202:
          x = 208;
          break;
        case 203:
          x = 10;
          break;
        case 204:
          x = 109;
          break;
        case 205:
          x = 21;
          break;
        case 206:
          x = 241;
          break;
        case 207:
          x = 97;
          break;
        case 208:
          x = 89;
          break;
        case 209:
          x = 119;
          break;
        case 210:
          x = 47;
          break;
        case 211:
          x = 237;
          break;
        case 212:
          x = 126;
          break;
        case 213:
          x = 161;
          break;
        case 214:
          x = 229;
          break;
        case 215:
          x = 209;
          break;
        case 216:
          x = 227;
          break;
        case 217:
          x = 198;
          break;
        case 218:
          x = 224;
          break;
        case 219:
          x = 253;
          break;
        case 220:
          x = 107;
          break;
        case 221:
          x = 177;
          break;
        case 222:
          x = 246;
          break;
        case 223:
          x = 53;
          break;
        case 224:
          x = 217;
          break;
        case 225:
          x = 174;
          break;
        case 226:
          x = 240;
          break;
        case 227:
          x = 103;
          break;
        case 228:
          x = 60;
          break;
        case 229:
          x = 38;
          break;
        case 230:
          x = 114;
          break;
        case 231:
          x = 176;
          break;
        case 232:
          x = 31;
          break;
        case 233:
          x = 164;
          break;
        case 234:
          x = 12;
          break;
        case 235:
          x = 104;
          break;
        case 236:
          x = 223;
          break;
        case 237:
          x = 42;
          break;
        case 238:
          x = 7;
          break;
        case 239:
          x = 127;
          break;
        case 240:
          x = 92;
          break;
        case 241:
          x = 251;
          break;
        case 242:
          x = 146;
          break;
        case 243:
          x = 206;
          break;
        case 244:
          x = 115;
          break;
        case 245:
          x = 184;
          break;
        case 246:
          x = 226;
          break;
        case 247:
          x = 4;
          break;
        case 248:
          x = 173;
          break;
        case 249:
          x = 110;
          break;
        case 250:
          x = 118;
          break;
        case 251:
          x = 144;
          break;
        case 252:
          x = 131;
          break;
        case 253:
          x = 23;
          break;
        case 254:
          x = 187;
          break;
        default:
          x = 190;
      }

      int keyLow = v & 255;
      int w = keyLow - x;
      if (w < 0) {
        w += 256;
      }

      int keyHigh = (v & 65535) >>> 8;
      int u = keyHigh - x;
      if (u < 0) {
        u += 256;
      }

      for (int i = 0; i < tab.length; ++i) {
        if (i % 2 == 0) {
          tab[i] = (char) (tab[i] ^ w);
          w = ((w >>> 3 | w << 5) ^ tab[i]) & 255;
        } else {
          tab[i] = (char) (tab[i] ^ u);
          u = ((u >>> 3 | u << 5) ^ tab[i]) & 255;
        }
      }

      decodedStrings[index] = new String(tab).intern();
    }

    return decodedStrings[index];
  }

  // Unpacks the string table read by decodeString
  static {
    final String[] strings = new String[24];
    int n = 0;
    String packed = "";
    int length = "".length();
    int chunk = 24;
    int offset = -1;
    int mask = 73;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunk).toCharArray();
      int i = 0;
      do {
        int v;
        switch (i % 7) {
          case 0:
            v = 27;
            break;
          case 1:
            v = 112;
            break;
          case 2:
            v = 53;
            break;
          case 3:
            v = 109;
            break;
          case 4:
            v = 29;
            break;
          case 5:
            v = 76;
            break;
          default:
            v = 76;
        }
        chars[i] = (char) (chars[i] ^ (mask ^ v));
        i++;
      } while (i < chars.length);
      strings[n++] = new String(chars).intern();
      if ((offset += chunk) < length) {
        chunk = packed.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      length = "".length();
      chunk = 22;
      offset = -1;
      mask = 53;
      lastPart = true;
    }

    encodedStrings = strings;
    decodedStrings = new String[24];
  }
}
