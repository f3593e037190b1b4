package com.intellij.ide.licensing.account;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.intellij.ide.consent.Account;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountEvent {
  private static final Slot<String> subjectKey;
  private static final Slot<String> issuerKey;
  private static final Slot<String> audienceKey;
  private static final Slot<Number> keyNumber;
  private static final Slot<String> nameKey;
  private static final Slot<String> emailKey;
  private static final Slot<String> userIdKey;
  private static final Slot<String> licenseIdKey;
  private static final Slot<String> typeKey;
  private final long ttl;
  private final @NotNull Map<String, String> attributes;
  private final String token;
  private final String secret;
  private final String id;
  private final String name;
  private final long maxAge;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

   // Decrypts the string table in two passes, then creates the claim keys.
   static {
      try {
         long seed = 60459738055094L;
         String[] strings = new String[19];
         int count = 0;
         String data = "";
         int length = "".length();
         char pieceLength = '\r';
         int index = -1;
         int key = 114;
         boolean secondTable = false;
         while (true) {
            index++;
            char[] chars = data.substring(index, index + pieceLength).toCharArray();
            int position = 0;
            do {
               int mask;
               switch (position % 7) {
                  case 0:
                     mask = 50;
                     break;
                  case 1:
                     mask = 122;
                     break;
                  case 2:
                     mask = 2;
                     break;
                  case 3:
                     mask = 74;
                     break;
                  case 4:
                     mask = 112;
                     break;
                  case 5:
                     mask = 107;
                     break;
                  default:
                     mask = 51;
                     break;
               }
               chars[position] = (char)(chars[position] ^ (key ^ mask));
               position++;
            } while (position < chars.length);
            strings[count++] = new String(chars).intern();
            if ((index += pieceLength) < length) {
               pieceLength = data.charAt(index);
               continue;
            }
            if (secondTable) {
               break;
            }
            data = "";
            length = "".length();
            pieceLength = '\u000e';
            index = -1;
            key = 34;
            secondTable = true;
         }

         encryptedStrings = strings;
         decryptedStrings = new String[19];
         Object[] arguments = ReflectionAccessor.args(decode(516546870 + 26949, 516546870 + 14779, (int)seed), String.class);
         subjectKey = (Slot)ReflectionAccessor.method(-4553370742196631351L, seed).invoke(null, arguments);
         arguments = ReflectionAccessor.args(decode(516546870 + 26950, 516546870 + (char)-25668, (int)seed), String.class);
         issuerKey = (Slot)ReflectionAccessor.method(-4553370742196631351L, seed).invoke(null, arguments);
         arguments = ReflectionAccessor.args(decode(516546870 + 26951, 516546870 + (char)-26382, (int)seed), String.class);
         audienceKey = (Slot)ReflectionAccessor.method(-4553370742196631351L, seed).invoke(null, arguments);
         arguments = ReflectionAccessor.args(decode(516546870 + 26952, -516546870 - 8948, (int)seed), Number.class);
         keyNumber = (Slot)ReflectionAccessor.method(-4553370742196631351L, seed).invoke(null, arguments);
         arguments = ReflectionAccessor.args(decode(516546870 + 26953, -516546870 - 20996, (int)seed), String.class);
         nameKey = (Slot)ReflectionAccessor.method(-4553370742196631351L, seed).invoke(null, arguments);
         arguments = ReflectionAccessor.args(decode(516546870 + 26938, -516546870 - 22968, (int)seed), String.class);
         emailKey = (Slot)ReflectionAccessor.method(-4553370742196631351L, seed).invoke(null, arguments);
         arguments = ReflectionAccessor.args(decode(516546870 + 26939, 516546870 + 17245, (int)seed), String.class);
         userIdKey = (Slot)ReflectionAccessor.method(-4553370742196631351L, seed).invoke(null, arguments);
         arguments = ReflectionAccessor.args(decode(516546870 + 26940, -516546870 - 24056, (int)seed), String.class);
         licenseIdKey = (Slot)ReflectionAccessor.method(-4553370742196631351L, seed).invoke(null, arguments);
         arguments = ReflectionAccessor.args(decode(516546870 + 26941, 516546870 + 28177, (int)seed), String.class);
         typeKey = (Slot)ReflectionAccessor.method(-4553370742196631351L, seed).invoke(null, arguments);
      } catch (InvocationTargetException e) {
         throw sneakyThrow(e.getTargetException());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }


   AccountEvent(long ttl, String license, @Nullable String registration, long startDate, byte keyByte, String expiration, String issuedTo, String productCode, long gracePeriodDays) {
      long key = startDate << 8 | (long)keyByte << 56 >>> 56;
      this(
         ttl, 
         license == null ? Collections.emptyMap() : Map.of(decode(2082309090 - (char)-719, -2082309090 - -(char)-24632, (int)key), license), 
         registration, 
         key ^ 0x421b0d4b61aeL, 
         expiration, 
         issuedTo, 
         productCode, 
         gracePeriodDays
      );
   }

   AccountEvent(@NotNull long seed, @NotNull Map map, byte seedByte) {
      long key = (seed << 8 | (long)seedByte << 56 >>> 56) ^ 0x58786437dafdL;
      if (map == null) {
         reportNull(0);
      }

      this(0L, Map.copyOf(map), null, key, null, null, null, 3600L);
   }

   private AccountEvent(long ttl, @NotNull Map map, @Nullable String registration, long seed, String expiration, String issuedTo, String productCode, long gracePeriodDays) {
      if (map == null) {
         reportNull(1);
      }

      this.ttl = Math.max(ttl, 0L);
      this.attributes = map;
      this.token = registration;
      this.secret = expiration;
      this.id = issuedTo;
      this.name = productCode;
      this.maxAge = gracePeriodDays;
   }

   public boolean isBlank(long seed, byte seedByte) {
      try {
         long key = seed << 8 | (long)seedByte << 56 >>> 56;
         String[] flags = Settings.flags();
         if (flags != null) {
            Object value = ReflectionAccessor.field(97359441397591911L, key).get(this);
            Object[] arguments = ReflectionAccessor.noArgs();
            if ((Boolean)ReflectionAccessor.method(248569098426629852L, key).invoke(value, arguments)) {
               return false;
            }
         }

         String text = (String)ReflectionAccessor.field(96866762620452090L, key).get(this);
         if (seed > 0L) {
            if (flags != null) {
               if (text != null) {
                  return false;
               }

               text = (String)ReflectionAccessor.field(96953081075996014L, key).get(this);
            }
         }

         if (seed >= 0L) {
            if (flags != null) {
               if (text != null) {
                  return false;
               }

               text = (String)ReflectionAccessor.field(97007617766457207L, key).get(this);
            }

            if (seed <= 0L) {
               return text == null;
            }
         }

         if (flags != null) {
            if (text != null) {
               return false;
            }

            text = (String)ReflectionAccessor.field(97071880717713403L, key).get(this);
         }

         return text == null;
      } catch (InvocationTargetException e) {
         throw sneakyThrow(e.getTargetException());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @NotNull
   public Map getAttributes(long seed) {
      try {
         Map map = (Map)ReflectionAccessor.field(-8960493560730735205L, seed).get(this);
         if (seed >= 0L && map == null) {
            Object[] arguments = ReflectionAccessor.args(2);
            ReflectionAccessor.method(-8961343629242527089L, seed).invoke(null, arguments);
         }

         return map;
      } catch (InvocationTargetException e) {
         throw sneakyThrow(e.getTargetException());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public String getDisplayName(long seed) {
      try {
         Object value = ReflectionAccessor.field(-3656757194505690242L, seed).get(this);
         Object[] arguments = ReflectionAccessor.args(decode(1768134300 - 20695, 1768134300 - 10076, (int)seed));
         return (String)ReflectionAccessor.method(-3501134596565590214L, seed).invoke(value, arguments);
      } catch (InvocationTargetException e) {
         throw sneakyThrow(e.getTargetException());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Nullable
   public String getPath(long seed) {
      try {
         return (String)ReflectionAccessor.field(8976840092394045750L, seed).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public String getHost(long seed) {
      try {
         return (String)ReflectionAccessor.field(-4093180935172009212L, seed).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public String getLabel(long seed, byte seedByte) {
      try {
         return (String)ReflectionAccessor.field(1148011835452092865L, seed << 8 | (long)seedByte << 56 >>> 56).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public String getOwner(long seed) {
      try {
         return (String)ReflectionAccessor.field(-709363584429111164L, seed).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public long getDeadline(long seed, byte seedByte) {
      try {
         return ReflectionAccessor.field(-572457774639623710L, seed << 8 | (long)seedByte << 56 >>> 56).getLong(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public long computeRemaining(long seed) {
      try {
         TimeUnit unit = TimeUnit.NANOSECONDS;
         Object[] arguments = ReflectionAccessor.noArgs();
         long now = (Long)ReflectionAccessor.method(-3489008014944827289L, seed).invoke(null, arguments);
         Object[] elapsed = ReflectionAccessor.args(now - ReflectionAccessor.field(-3637462708233481715L, seed).getLong(this));
         return (Long)ReflectionAccessor.method(-3488156664275246222L, seed).invoke(unit, elapsed);
      } catch (InvocationTargetException e) {
         throw sneakyThrow(e.getTargetException());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Nullable
   public Account toToken(long seed, byte seedByte) {
      try {
         long key = seed << 8 | (long)seedByte << 56 >>> 56;
         long parseKey = key ^ 0x21eedb08e8a5L;
         Object[] arguments = ReflectionAccessor.args(
            parseKey >>> 8, (byte)(int)(parseKey << 56 >>> 56), ReflectionAccessor.field(-8655533323362354621L, key).get(this)
         );
         return (Account)ReflectionAccessor.method(-8682503186315609514L, key).invoke(null, arguments);
      } catch (InvocationTargetException e) {
         throw sneakyThrow(e.getTargetException());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Nullable
   public static Account parse(long seed, byte seedByte, String token) {
      long key = seed << 8 | (long)seedByte << 56 >>> 56;
      long readKey = key ^ 0x4ef27e76f67bL;
      long claimKey = key ^ 0x3b40afa2626dL;

      try {
         if (token == null) {
            return null;
         }

         String[] parts = token.split(decode(-98040360 - 7701, -98040360 - 24534, (int)key));
         if (parts.length != 3) {
            return null;
         }

         Object[] arguments = ReflectionAccessor.noArgs();
         Object base64 = ReflectionAccessor.method(7881479232149985475L, key).invoke(null, arguments);
         arguments = ReflectionAccessor.args(parts[1].getBytes(StandardCharsets.UTF_8));
         byte[] payload = (byte[])ReflectionAccessor.method(7881571475359791535L, key).invoke(base64, arguments);
         arguments = ReflectionAccessor.args(new String(payload, StandardCharsets.UTF_8), readKey);
         Decoder claims = (Decoder)ReflectionAccessor.method(7890145970074060145L, key).invoke(null, arguments);
         arguments = ReflectionAccessor.args(claimKey, ReflectionAccessor.field(8018335042166779972L, key).get(null));
         String expiration = (String)ReflectionAccessor.method(7890253665592349857L, key).invoke(claims, arguments);
         Object value = expiration;
         if (seedByte >= 0) {
            if (value == null) {
               return null;
            }

            arguments = ReflectionAccessor.args(claimKey, ReflectionAccessor.field(8018273686626634381L, key).get(null));
            value = ReflectionAccessor.method(7890253665592349857L, key).invoke(claims, arguments);
         }

         String holder = (String)value;
         arguments = ReflectionAccessor.args(claimKey, ReflectionAccessor.field(8017924284836482047L, key).get(null));
         String issuedTo = (String)ReflectionAccessor.method(7890253665592349857L, key).invoke(claims, arguments);
         arguments = ReflectionAccessor.args(claimKey, ReflectionAccessor.field(8017860832602264604L, key).get(null));
         String productCode = (String)ReflectionAccessor.method(7890253665592349857L, key).invoke(claims, arguments);
         arguments = ReflectionAccessor.args(claimKey, ReflectionAccessor.field(8018089133946043926L, key).get(null));
         String licenseId = (String)ReflectionAccessor.method(7890253665592349857L, key).invoke(claims, arguments);
         return new AccountImpl(expiration, token, issuedTo, productCode, holder, licenseId);
      } catch (Throwable e) {
         return null;
      }
   }

   public AccountEvent withOverrides(long seed, String license, String registration, byte seedByte, Number date) {
      try {
         long key = seed << 8 | (long)seedByte << 56 >>> 56;
         long nameKey = key ^ 0x2505c3ad11eaL;
         long nextKey = key ^ 0x76d3d6d2d29fL;
         long nextSeed = nextKey >>> 8;
         int nextSeedByte = (int)(nextKey << 56 >>> 56);
         long start;
         if (license != null) {
            Object[] arguments = ReflectionAccessor.noArgs();
            start = (Long)ReflectionAccessor.method(-2396609702576580274L, key).invoke(null, arguments);
         } else {
            start = ReflectionAccessor.field(-2545616335601056988L, key).getLong(this);
         }

         String value;
         if (license != null) {
            value = license;
         } else {
            Object[] arguments = ReflectionAccessor.args(nameKey);
            value = (String)ReflectionAccessor.method(-2407437064697937534L, key).invoke(this, arguments);
         }

         return new AccountEvent(
            start,
            value,
            (String)ReflectionAccessor.field(-2545814056190648055L, key).get(this),
            nextSeed,
            (byte)nextSeedByte,
            registration != null ? registration : (String)ReflectionAccessor.field(-2545903762272302947L, key).get(this),
            (String)ReflectionAccessor.field(-2545673166819286396L, key).get(this),
            (String)ReflectionAccessor.field(-2545784997527395832L, key).get(this),
            date != null ? date.longValue() : ReflectionAccessor.field(-2545575056865888960L, key).getLong(this)
         );
      } catch (InvocationTargetException e) {
         throw sneakyThrow(e.getTargetException());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static AccountEvent updateValue(long seed, byte seedByte, AccountEvent event, String token) {
      try {
         long key = seed << 8 | (long)seedByte << 56 >>> 56;
         long readKey = key ^ 0x459388f6ee0L;
         long claimKey = key ^ 0x71ebe95bfaf6L;
         long nextKey = key ^ 0x469216102b74L;
         long nextSeed = nextKey >>> 8;
         int nextSeedByte = (int)(nextKey << 56 >>> 56);
         Object[] arguments = ReflectionAccessor.args(token, readKey);
         Decoder claims = (Decoder)ReflectionAccessor.method(-728413946544448022L, key).invoke(null, arguments);
         arguments = ReflectionAccessor.args(claimKey, ReflectionAccessor.field(-587534920281025262L, key).get(null));
         String license = (String)ReflectionAccessor.method(-728310674846741446L, key).invoke(claims, arguments);
         arguments = ReflectionAccessor.args(claimKey, ReflectionAccessor.field(-587507351343294039L, key).get(null));
         String registration = (String)ReflectionAccessor.method(-728310674846741446L, key).invoke(claims, arguments);
         arguments = ReflectionAccessor.args(claimKey, ReflectionAccessor.field(-587408606698133900L, key).get(null));
         Object date = ReflectionAccessor.method(-728310674846741446L, key).invoke(claims, arguments);
         arguments = ReflectionAccessor.args(nextSeed, license, registration, (byte)nextSeedByte, (Number)date);
         return (AccountEvent)ReflectionAccessor.method(-587360801170048687L, key).invoke(event, arguments);
      } catch (InvocationTargetException e) {
         throw sneakyThrow(e.getTargetException());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static AccountEvent create(String token, String issuedTo, String productCode, long seed, byte seedByte) {
      try {
         long key = seed << 8 | (long)seedByte << 56 >>> 56;
         long readKey = key ^ 0x362c513fff49L;
         long claimKey = key ^ 0x439e80eb6b5fL;
         long nextKey = key ^ 0x234a9726842L;
         long nextSeed = nextKey >>> 8;
         int nextSeedByte = (int)(nextKey << 56 >>> 56);
         Object[] arguments = ReflectionAccessor.noArgs();
         long now = (Long)ReflectionAccessor.method(7233058950953542547L, key).invoke(null, arguments);
         String[] flags = Settings.flags();
         arguments = ReflectionAccessor.args(token, readKey);
         Decoder claims = (Decoder)ReflectionAccessor.method(7227456249606409283L, key).invoke(null, arguments);
         arguments = ReflectionAccessor.args(claimKey, ReflectionAccessor.field(7381851066812564667L, key).get(null));
         String license = (String)ReflectionAccessor.method(7227634435159629203L, key).invoke(claims, arguments);
         String expiration = license;
         if (flags != null) {
            if (expiration == null) {
               return null;
            }

            arguments = ReflectionAccessor.args(claimKey, ReflectionAccessor.field(7381948824961419264L, key).get(null));
            expiration = (String)ReflectionAccessor.method(7227634435159629203L, key).invoke(claims, arguments);
         }

         Object lifetime = expiration;
         if (flags != null) {
            if (lifetime == null) {
               return null;
            }

            arguments = ReflectionAccessor.args(claimKey, ReflectionAccessor.field(7381444359921645533L, key).get(null));
            lifetime = ReflectionAccessor.method(7227634435159629203L, key).invoke(claims, arguments);
         }

         Number number = (Number)lifetime;
         arguments = ReflectionAccessor.args(claimKey, ReflectionAccessor.field(7381593855169144809L, key).get(null));
         String registration = (String)ReflectionAccessor.method(7227634435159629203L, key).invoke(claims, arguments);
         long gracePeriodDays = number != null ? number.longValue() : 3600L;
         return new AccountEvent(now, license, registration, nextSeed, (byte)nextSeedByte, expiration, issuedTo, productCode, gracePeriodDays);
      } catch (InvocationTargetException e) {
         throw sneakyThrow(e.getTargetException());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public String toString() {
      try {
         long key = 135562850057149L;
         Object[] arguments = ReflectionAccessor.args(key ^ 0x1492b91975b7L);
         String prefix = (String)ReflectionAccessor.method(-4987137173873072673L, key).invoke(this, arguments);
         return prefix + "" + (String)ReflectionAccessor.field(-5118831299263789740L, key).get(this) + ""
            + (String)ReflectionAccessor.field(-5118882403777401664L, key).get(this) + ""
            + (String)ReflectionAccessor.field(-5118690443167906087L, key).get(this) + ""
            + (String)ReflectionAccessor.field(-5118693236547254699L, key).get(this) + ""
            + ReflectionAccessor.field(-5120173388050099939L, key).getLong(this);
      } catch (InvocationTargetException e) {
         throw sneakyThrow(e.getTargetException());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public boolean equals(Object obj) {
      try {
         long key = 7384787028993L;
         String[] flags = Settings.flags();
         Object candidate = this;
         if (flags != null) {
            if (candidate == obj) {
               return true;
            }

            candidate = obj;
         }

         if (candidate == null) {
            return false;
         }

         Object other = this.getClass();
         if (flags != null) {
            if (other != obj.getClass()) {
               return false;
            }

            other = obj;
         }

         AccountEvent event = (AccountEvent)other;
         long ownValue = ReflectionAccessor.field(-8120833925061564767L, key).getLong(this);
         long otherValue = ReflectionAccessor.field(-8120833925061564767L, key).getLong(event);
         int result = ownValue < otherValue ? -1 : ownValue == otherValue ? 0 : 1;
         if (flags != null) {
            if (result != 0) {
               return false;
            }

            result = ((Map)ReflectionAccessor.field(-8121116190079377035L, key).get(this))
               .equals((Map)ReflectionAccessor.field(-8121116190079377035L, key).get(event)) ? 1 : 0;
         }

         if (flags != null) {
            if (result == 0) {
               return false;
            }

            Object[] arguments = ReflectionAccessor.args(
               ReflectionAccessor.field(-8121608671036362008L, key).get(this), ReflectionAccessor.field(-8121608671036362008L, key).get(event)
            );
            result = (Boolean)ReflectionAccessor.method(-8235499387230045988L, key).invoke(null, arguments) ? 1 : 0;
         }

         if (flags != null) {
            if (result == 0) {
               return false;
            }

            Object[] arguments = ReflectionAccessor.args(
               ReflectionAccessor.field(-8121557553180599428L, key).get(this), ReflectionAccessor.field(-8121557553180599428L, key).get(event)
            );
            result = (Boolean)ReflectionAccessor.method(-8235499387230045988L, key).invoke(null, arguments) ? 1 : 0;
         }

         if (flags != null) {
            if (result == 0) {
               return false;
            }

            Object[] arguments = ReflectionAccessor.args(
               ReflectionAccessor.field(-8121468055456550555L, key).get(this), ReflectionAccessor.field(-8121468055456550555L, key).get(event)
            );
            result = (Boolean)ReflectionAccessor.method(-8235499387230045988L, key).invoke(null, arguments) ? 1 : 0;
         }

         if (flags != null) {
            if (result == 0) {
               return false;
            }

            Object[] arguments = ReflectionAccessor.args(
               ReflectionAccessor.field(-8121465246050799127L, key).get(this), ReflectionAccessor.field(-8121465246050799127L, key).get(event)
            );
            result = (Boolean)ReflectionAccessor.method(-8235499387230045988L, key).invoke(null, arguments) ? 1 : 0;
         }

         if (flags == null) {
            return (result & 1) != 0;
         }

         return result != 0;
      } catch (InvocationTargetException e) {
         throw sneakyThrow(e.getTargetException());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public int hashCode() {
      try {
         long key = 24068856203897L;
         Object[] arguments = ReflectionAccessor.args(new Object[]{});
         return (Integer)ReflectionAccessor.method(-3947648427765345068L, key).invoke(null, arguments);
      } catch (InvocationTargetException e) {
         throw sneakyThrow(e.getTargetException());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Builds the message for a null argument and throws it.
   private static void reportNull(int index) {
      long key = 55848166601866L;
      String[] flags = Settings.flags();
      String format = index == 2
         ? decode(-706860510 - -5415, 706860510 - 1115, (int)key)
         : decode(-706860510 - -5414, 706860510 + 6915, (int)key);
      int size;
      if (flags == null) {
         size = index;
      } else {
         size = index == 2 ? 2 : 3;
      }

      Object[] arguments = new Object[size];
      if (flags != null) {
         arguments[0] = index == 2
            ? decode(-706860510 - -5417, 706860510 + 1814, (int)key)
            : decode(-706860510 - -5416, -706860510 - -1266, (int)key);
      }

      if (index != 2) {
         arguments[1] = decode(-706860510 - -5426, -706860510 - 496, (int)key);
      }

      if (index == 2 || flags == null) {
         arguments[1] = decode(-706860510 - -5427, -706860510 - 9536, (int)key);
      }

      if (index != 2) {
         arguments[2] = decode(-706860510 - -5428, 706860510 - 9065, (int)key);
      }

      String message = String.format(format, arguments);
      throw index == 2 ? new IllegalStateException(message) : new IllegalArgumentException(message);
   }

   // Decrypts one entry of the string table and caches it.
   private static String decode(int index, int mix, int seed) {
      int position = (index ^ seed ^ 0xffff8bce) & 0xffff;
      if (decryptedStrings[position] == null) {
         char[] chars = encryptedStrings[position].toCharArray();
         int offset;
         switch (chars[0] & 0xff) {
            case 0:
               offset = 2;
               break;
            case 1:
               offset = 217;
               break;
            case 2:
               offset = 139;
               break;
            case 3:
               offset = 130;
               break;
            case 4:
               offset = 32;
               break;
            case 5:
               offset = 12;
               break;
            case 6:
               offset = 86;
               break;
            case 7:
               offset = 72;
               break;
            case 8:
               offset = 169;
               break;
            case 9:
               offset = 93;
               break;
            case 10:
               offset = 198;
               break;
            case 11:
               offset = 119;
               break;
            case 12:
               offset = 66;
               break;
            case 13:
               offset = 131;
               break;
            case 14:
               offset = 28;
               break;
            case 15:
               offset = 15;
               break;
            case 16:
               offset = 121;
               break;
            case 17:
               offset = 27;
               break;
            case 18:
               offset = 201;
               break;
            case 19:
               offset = 232;
               break;
            case 20:
               offset = 18;
               break;
            case 21:
               offset = 46;
               break;
            case 22:
               offset = 16;
               break;
            case 23:
               offset = 194;
               break;
            case 24:
               offset = 146;
               break;
            case 25:
               offset = 41;
               break;
            case 26:
               offset = 171;
               break;
            case 27:
               offset = 205;
               break;
            case 28:
               offset = 222;
               break;
            case 29:
               offset = 227;
               break;
            case 30:
               offset = 4;
               break;
            case 31:
               offset = 73;
               break;
            case 32:
               offset = 124;
               break;
            case 33:
               offset = 105;
               break;
            case 34:
               offset = 54;
               break;
            case 35:
               offset = 236;
               break;
            case 36:
               offset = 252;
               break;
            case 37:
               offset = 246;
               break;
            case 38:
               offset = 244;
               break;
            case 39:
               offset = 59;
               break;
            case 40:
               offset = 13;
               break;
            case 41:
               offset = 170;
               break;
            case 42:
               offset = 49;
               break;
            case 43:
               offset = 243;
               break;
            case 44:
               offset = 223;
               break;
            case 45:
               offset = 226;
               break;
            case 46:
               offset = 95;
               break;
            case 47:
               offset = 239;
               break;
            case 48:
               offset = 145;
               break;
            case 49:
               offset = 62;
               break;
            case 50:
               offset = 150;
               break;
            case 51:
               offset = 249;
               break;
            case 52:
               offset = 138;
               break;
            case 53:
               offset = 35;
               break;
            case 54:
               offset = 142;
               break;
            case 55:
               offset = 137;
               break;
            case 56:
               offset = 85;
               break;
            case 57:
               offset = 30;
               break;
            case 58:
               offset = 56;
               break;
            case 59:
               offset = 186;
               break;
            case 60:
               offset = 192;
               break;
            case 61:
               offset = 143;
               break;
            case 62:
               offset = 179;
               break;
            case 63:
               offset = 184;
               break;
            case 64:
               offset = 36;
               break;
            case 65:
               offset = 103;
               break;
            case 66:
               offset = 218;
               break;
            case 67:
               offset = 182;
               break;
            case 68:
               offset = 69;
               break;
            case 69:
               offset = 242;
               break;
            case 70:
               offset = 71;
               break;
            case 71:
               offset = 147;
               break;
            case 72:
               offset = 53;
               break;
            case 73:
               offset = 176;
               break;
            case 74:
               offset = 63;
               break;
            case 75:
               offset = 180;
               break;
            case 76:
               offset = 212;
               break;
            case 77:
               offset = 40;
               break;
            case 78:
               offset = 208;
               break;
            case 79:
               offset = 33;
               break;
            case 80:
               offset = 177;
               break;
            case 81:
               offset = 38;
               break;
            case 82:
               offset = 128;
               break;
            case 83:
               offset = 187;
               break;
            case 84:
               offset = 29;
               break;
            case 85:
               offset = 106;
               break;
            case 86:
               offset = 225;
               break;
            case 87:
               offset = 64;
               break;
            case 88:
               offset = 114;
               break;
            case 89:
               offset = 99;
               break;
            case 90:
               offset = 178;
               break;
            case 91:
               offset = 219;
               break;
            case 92:
               offset = 39;
               break;
            case 93:
               offset = 188;
               break;
            case 94:
               offset = 58;
               break;
            case 95:
               offset = 172;
               break;
            case 96:
               offset = 127;
               break;
            case 97:
               offset = 216;
               break;
            case 98:
               offset = 122;
               break;
            case 99:
               offset = 117;
               break;
            case 100:
               offset = 70;
               break;
            case 101:
               offset = 21;
               break;
            case 102:
               offset = 254;
               break;
            case 103:
               offset = 96;
               break;
            case 104:
               offset = 78;
               break;
            case 105:
               offset = 11;
               break;
            case 106:
               offset = 115;
               break;
            case 107:
               offset = 215;
               break;
            case 108:
               offset = 209;
               break;
            case 109:
               offset = 89;
               break;
            case 110:
               offset = 6;
               break;
            case 111:
               offset = 100;
               break;
            case 112:
               offset = 23;
               break;
            case 113:
               offset = 129;
               break;
            case 114:
               offset = 245;
               break;
            case 115:
               offset = 230;
               break;
            case 116:
               offset = 52;
               break;
            case 117:
               offset = 191;
               break;
            case 118:
               offset = 91;
               break;
            case 119:
               offset = 92;
               break;
            case 120:
               offset = 174;
               break;
            case 121:
               offset = 163;
               break;
            case 122:
               offset = 166;
               break;
            case 123:
               offset = 251;
               break;
            case 124:
               offset = 45;
               break;
            case 125:
               offset = 51;
               break;
            case 126:
               offset = 165;
               break;
            case 127:
               offset = 123;
               break;
            case 128:
               offset = 206;
               break;
            case 129:
               offset = 162;
               break;
            case 130:
               offset = 221;
               break;
            case 131:
               offset = 3;
               break;
            case 132:
               offset = 183;
               break;
            case 133:
               offset = 65;
               break;
            case 134:
               offset = 197;
               break;
            case 135:
               offset = 9;
               break;
            case 136:
               offset = 104;
               break;
            case 137:
               offset = 108;
               break;
            case 138:
               offset = 240;
               break;
            case 139:
               offset = 250;
               break;
            case 140:
               offset = 125;
               break;
            case 141:
               offset = 196;
               break;
            case 142:
               offset = 80;
               break;
            case 143:
               offset = 211;
               break;
            case 144:
               offset = 149;
               break;
            case 145:
               offset = 88;
               break;
            case 146:
               offset = 203;
               break;
            case 147:
               offset = 44;
               break;
            case 148:
               offset = 111;
               break;
            case 149:
               offset = 110;
               break;
            case 150:
               offset = 68;
               break;
            case 151:
               offset = 84;
               break;
            case 152:
               offset = 241;
               break;
            case 153:
               offset = 97;
               break;
            case 154:
               offset = 207;
               break;
            case 155:
               offset = 0;
               break;
            case 156:
               offset = 47;
               break;
            case 157:
               offset = 235;
               break;
            case 158:
               offset = 26;
               break;
            case 159:
               offset = 1;
               break;
            case 160:
               offset = 173;
               break;
            case 161:
               offset = 228;
               break;
            case 162:
               offset = 102;
               break;
            case 163:
               offset = 120;
               break;
            case 164:
               offset = 76;
               break;
            case 165:
               offset = 237;
               break;
            case 166:
               offset = 156;
               break;
            case 167:
               offset = 98;
               break;
            case 168:
               offset = 161;
               break;
            case 169:
               offset = 42;
               break;
            case 170:
               offset = 234;
               break;
            case 171:
               offset = 7;
               break;
            case 172:
               offset = 233;
               break;
            case 173:
               offset = 50;
               break;
            case 174:
               offset = 213;
               break;
            case 175:
               offset = 141;
               break;
            case 176:
               offset = 83;
               break;
            case 177:
               offset = 168;
               break;
            case 178:
               offset = 189;
               break;
            case 179:
               offset = 231;
               break;
            case 180:
               offset = 248;
               break;
            case 181:
               offset = 136;
               break;
            case 182:
               offset = 255;
               break;
            case 183:
               offset = 57;
               break;
            case 184:
               offset = 126;
               break;
            case 185:
               offset = 90;
               break;
            case 186:
               offset = 135;
               break;
            case 187:
               offset = 5;
               break;
            case 188:
               offset = 140;
               break;
            case 189:
               offset = 238;
               break;
            case 190:
               offset = 74;
               break;
            case 191:
               offset = 25;
               break;
            case 192:
               offset = 199;
               break;
            case 193:
               offset = 113;
               break;
            case 194:
               offset = 37;
               break;
            case 195:
               offset = 132;
               break;
            case 196:
               offset = 14;
               break;
            case 197:
               offset = 158;
               break;
            case 198:
               offset = 195;
               break;
            case 199:
               offset = 151;
               break;
            case 200:
               offset = 60;
               break;
            case 201:
               offset = 77;
               break;
            case 202:
               offset = 34;
               break;
            case 203:
               offset = 81;
               break;
            case 204:
               offset = 17;
               break;
            case 205:
               offset = 157;
               break;
            case 206:
               offset = 109;
               break;
            case 207:
               offset = 154;
               break;
            case 208:
               offset = 55;
               break;
            case 209:
               offset = 204;
               break;
            case 210:
               offset = 160;
               break;
            case 211:
               offset = 247;
               break;
            case 212:
               offset = 167;
               break;
            case 213:
               offset = 116;
               break;
            case 214:
               offset = 31;
               break;
            case 215:
               offset = 185;
               break;
            case 216:
               offset = 164;
               break;
            case 217:
               offset = 190;
               break;
            case 218:
               offset = 61;
               break;
            case 219:
               offset = 202;
               break;
            case 220:
               offset = 133;
               break;
            case 221:
               offset = 155;
               break;
            case 222:
               offset = 159;
               break;
            case 223:
               offset = 134;
               break;
            case 224:
               offset = 175;
               break;
            case 225:
               offset = 148;
               break;
            case 226:
               offset = 144;
               break;
            case 227:
               offset = 210;
               break;
            case 228:
               offset = 118;
               break;
            case 229:
               offset = 94;
               break;
            case 230:
               offset = 8;
               break;
            case 231:
               offset = 101;
               break;
            case 232:
               offset = 24;
               break;
            case 233:
               offset = 220;
               break;
            case 234:
               offset = 75;
               break;
            case 235:
               offset = 48;
               break;
            case 236:
               offset = 224;
               break;
            case 237:
               offset = 22;
               break;
            case 238:
               offset = 214;
               break;
            case 239:
               offset = 67;
               break;
            case 240:
               offset = 112;
               break;
            case 241:
               offset = 153;
               break;
            case 242:
               offset = 82;
               break;
            case 243:
               offset = 181;
               break;
            case 244:
               offset = 152;
               break;
            case 245:
               offset = 20;
               break;
            case 246:
               offset = 87;
               break;
            case 247:
               offset = 79;
               break;
            case 248:
               offset = 253;
               break;
            case 249:
               offset = 19;
               break;
            case 250:
               offset = 200;
               break;
            case 251:
               offset = 43;
               break;
            case 252:
               offset = 107;
               break;
            case 253:
               offset = 229;
               break;
            case 254:
               offset = 193;
               break;
            default:
               offset = 10;
               break;
         }

         int combined = mix ^ seed;
         int evenKey = (combined & 0xff) - offset;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((combined & 0xffff) >>> 8) - offset;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         decryptedStrings[position] = new String(chars).intern();
      }

      return decryptedStrings[position];
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
