package com.intellij.ide.statistics.events;

import com.intellij.ide.statistics.AccountStore;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.d;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reports statistics events; every call and field access goes through reflective lookups by key.
 */
public class StatisticsEventLogger {
  private static final AtomicInteger counter;
  private final long sessionId;
  private final int versionId;

  private volatile EventRecord eventRecord;
  private volatile EventBatch eventBatch;
  private static boolean disabled;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table in two blocks, each with its own xor key.
  static {
    String[] decoded = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char partLength = '*';
    setDisabled(false);
    int index = -1;
    int key = 46;
    boolean secondBlock = false;
    while (true) {
      index++;
      char[] chars = packed.substring(index, index + partLength).toCharArray();
      int position = 0;
      do {
        int mask;
        switch (position % 7) {
          case 0:
            mask = 112;
            break;
          case 1:
            mask = 124;
            break;
          case 2:
            mask = 73;
            break;
          case 3:
            mask = 70;
            break;
          case 4:
            mask = 56;
            break;
          case 5:
            mask = 114;
            break;
          default:
            mask = 72;
            break;
        }
        chars[position] = (char) (chars[position] ^ (key ^ mask));
        position++;
      } while (position < chars.length);
      decoded[count++] = new String(chars).intern();
      index += partLength;
      if (index < packedLength) {
        partLength = packed.charAt(index);
        continue;
      }
      if (secondBlock) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      partLength = '\u000f';
      index = -1;
      key = 74;
      secondBlock = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[15];
    counter = new AtomicInteger(0);
  }

  StatisticsEventLogger() {
    try {
      long key = 71764092276898L;
      Object[] args = d.d();
      Method method = d.d(5848357698799992933L, key);
      long time;
      try {
        time = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      sessionId = time;
      Object owner = d.c(5929327045233177084L, key).get(null);
      args = d.d();
      method = d.d(5929403552144273050L, key);
      int version;
      try {
        version = (Integer) method.invoke(owner, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      versionId = version;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void logVarargEvent(VarargEventId eventId, List data, long key) {
    try {
      long callKey = key ^ 0x51041b824dbeL;
      Object[] args = d.a(callKey >>> 8, (Runnable) () -> eventId.log(data), (byte) (int) (callKey << 56 >>> 56));
      Method method = d.d(9206757473153556300L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private EventData buildEventData(long key) {
    try {
      long fieldKey = key ^ 0x55e17e05f781L;
      EventData empty = new EventData();
      Object[] args = d.a(d.c(7895928076889687588L, key).get(null),
        Integer.valueOf(d.c(7896031611769637051L, key).getInt(this)), fieldKey);
      Method method = d.d(7894971686494657015L, key);
      Object withVersion;
      try {
        withVersion = method.invoke(empty, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventField field = (EventField) d.c(7895838590653131773L, key).get(null);
      args = d.d();
      method = d.d(7994890290181783487L, key);
      long now;
      try {
        now = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(field, Long.valueOf(now - d.c(7895941966956648850L, key).getLong(this)), fieldKey);
      method = d.d(7894971686494657015L, key);
      EventData data;
      try {
        data = (EventData) method.invoke(withVersion, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key > 0L && data == null) {
        args = d.a(0);
        method = d.d(7896170428956731243L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return data;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void flush(long key) {
    try {
      long callKey = key ^ 0xaad3c4cacb0L;
      Object[] args = d.a(callKey >>> 8, (byte) (int) (callKey << 56 >>> 56));
      Method method = d.d(-515196929125237768L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logThreeFlags(boolean firstFlag, boolean secondFlag, long key, boolean thirdFlag) {
    try {
      long dataKey = key ^ 0x5a19cf1c5670L;
      long fieldKey = key ^ 0xff8b119a1f1L;
      long listKey = key ^ 0x5162afb05da7L;
      long logKey = key ^ 0x153427b844cdL;
      Object[] args = d.a(dataKey);
      Method method = d.d(4314789034849256962L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(4315798573223896379L, key).get(null), Boolean.valueOf(firstFlag), fieldKey);
      method = d.d(4314669387586703239L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(4315882921608210530L, key).get(null), Boolean.valueOf(secondFlag), fieldKey);
      method = d.d(4314669387586703239L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(4315939380429148074L, key).get(null), Boolean.valueOf(thirdFlag), fieldKey);
      method = d.d(4314669387586703239L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(listKey);
      method = d.d(4314807010688295184L, key);
      List list;
      try {
        list = (List) method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(4316030906091332536L, key).get(null), list, logKey);
      method = d.d(4314907406437160729L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logTwoFlags(boolean firstFlag, long key, boolean secondFlag) {
    try {
      long dataKey = key ^ 0xc345552ec45L;
      long fieldKey = key ^ 0x59d52b571bc4L;
      long listKey = key ^ 0x74f35fee792L;
      long logKey = key ^ 0x4319bdf6fef8L;
      Object[] args = d.a(dataKey);
      Method method = d.d(-9091531892477494217L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-9093493671506265808L, key).get(null), Boolean.valueOf(firstFlag), fieldKey);
      method = d.d(-9091185591355886158L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-9093598578691173724L, key).get(null), Boolean.valueOf(secondFlag), fieldKey);
      method = d.d(-9091185591355886158L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(listKey);
      method = d.d(-9091623949137192155L, key);
      List list;
      try {
        list = (List) method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-9093378699454073411L, key).get(null), list, logKey);
      method = d.d(-9091369888585536212L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logFieldValue(long key) {
    try {
      long dataKey = key ^ 0x3607b7169bc1L;
      long buildKey = key ^ 0x3d7cd7ba9016L;
      long logKey = key ^ 0x792a5fb2897cL;
      Object event = d.c(-698813539351075875L, key).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(-697959148079674445L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(-698011745801065311L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(-697832049386890584L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logCounter(long key) {
    try {
      long dataKey = key ^ 0x5480357ca057L;
      long buildKey = key ^ 0x5ffb55d0ab80L;
      long logKey = key ^ 0x1badddd8b2eaL;
      Object event = d.c(-3613193109795436644L, key).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(-3619139976495615963L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(-3619125516892629193L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(-3619011782585917122L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logTimestamp(long key) {
    try {
      long dataKey = key ^ 0x14c25b800ca7L;
      long buildKey = key ^ 0x1fb93b2c0770L;
      long logKey = key ^ 0x5befb3241e1aL;
      Object event = d.c(7001931422960674624L, key).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(7004921646220614869L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(7004795917436763079L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(7005049840417623502L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logDuration(long key) {
    try {
      long dataKey = key ^ 0x70fa0bdadcdbL;
      long buildKey = key ^ 0x7b816b76d70cL;
      long logKey = key ^ 0x3fd7e37ece66L;
      Object event = d.c(-5667784389288235883L, key).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(-5671686524291887959L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(-5671600941221647429L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(-5671567332348715598L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void updateFlags(boolean firstFlag, long key, boolean secondFlag) {
    try {
      long callKey = key ^ 0x22303bb6f317L;
      Object[] args = d.a(callKey >>> 8, firstFlag, (byte) (int) (callKey << 56 >>> 56), secondFlag, null);
      Method method = d.d(-6542283748081018060L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logSetEvent(long key, boolean firstFlag, @Nullable byte keyByte, boolean secondFlag, @Nullable Set options) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long dataKey = fullKey ^ 0x2479c96c3bacL;
      long fieldKey = fullKey ^ 0x7198b769cc2dL;
      long buildKey = fullKey ^ 0x2f02a9c0307bL;
      long logKey = fullKey ^ 0x6b5421c82911L;
      int state = EventSettings.getState();
      Object[] args = d.a(dataKey);
      Method method = d.d(6214206229401611230L, fullKey);
      Object partial;
      try {
        partial = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(6211371944258215401L, fullKey).get(null), Boolean.valueOf(firstFlag), fieldKey);
      method = d.d(6214042326934479451L, fullKey);
      try {
        partial = method.invoke(partial, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(6211572222273951100L, fullKey).get(null), Boolean.valueOf(secondFlag), fieldKey);
      method = d.d(6214042326934479451L, fullKey);
      EventData data;
      try {
        data = (EventData) method.invoke(partial, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (state != 0) {
        return;
      }
      Object event = options;
      if (key > 0L) {
        if (options != null) {
          // Records for each of four known entries whether the set contains it.
          Object field = d.c(6211464605394602404L, fullKey).get(null);
          args = d.a(d.c(6214276586555806305L, fullKey).get(null));
          method = d.d(6131261861089688579L, fullKey);
          boolean contained;
          try {
            contained = (Boolean) method.invoke(options, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = d.a(field, Boolean.valueOf(contained), fieldKey);
          method = d.d(6214042326934479451L, fullKey);
          try {
            method.invoke(data, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          field = d.c(6213975396289194203L, fullKey).get(null);
          args = d.a(d.c(6214493860303327267L, fullKey).get(null));
          method = d.d(6131261861089688579L, fullKey);
          try {
            contained = (Boolean) method.invoke(options, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = d.a(field, Boolean.valueOf(contained), fieldKey);
          method = d.d(6214042326934479451L, fullKey);
          try {
            method.invoke(data, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          field = d.c(6213848750063745162L, fullKey).get(null);
          args = d.a(d.c(6214422886807610905L, fullKey).get(null));
          method = d.d(6131261861089688579L, fullKey);
          try {
            contained = (Boolean) method.invoke(options, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = d.a(field, Boolean.valueOf(contained), fieldKey);
          method = d.d(6214042326934479451L, fullKey);
          try {
            method.invoke(data, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          field = d.c(6214112443749594000L, fullKey).get(null);
          args = d.a(d.c(6214654395560711316L, fullKey).get(null));
          method = d.d(6131261861089688579L, fullKey);
          try {
            contained = (Boolean) method.invoke(options, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = d.a(field, Boolean.valueOf(contained), fieldKey);
          method = d.d(6214042326934479451L, fullKey);
          try {
            method.invoke(data, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        event = d.c(6214558770976404320L, fullKey).get(null);
      }
      args = d.a(buildKey);
      method = d.d(6214185172712066252L, fullKey);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(6214368306578848453L, fullKey);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logListEvent(long key, boolean flag) {
    try {
      long dataKey = key ^ 0x290d6436407dL;
      long fieldKey = key ^ 0x7cec1a33b7fcL;
      long listKey = key ^ 0x2276049a4baaL;
      long logKey = key ^ 0x66208c9252c0L;
      Object[] args = d.a(dataKey);
      Method method = d.d(3309097688025976847L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(3308378789524796214L, key).get(null), Boolean.valueOf(flag), fieldKey);
      method = d.d(3309507897728276874L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(listKey);
      method = d.d(3309078139541059357L, key);
      List list;
      try {
        list = (List) method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(3308083030070330772L, key).get(null), list, logKey);
      method = d.d(3309251239388741908L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logGroupEvent(@NotNull EventGroup group, @Nullable long key, @Nullable EventContext context, byte keyByte) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long dataKey = fullKey ^ 0x446f659f1eefL;
      long fieldKey = fullKey ^ 0x118e1b9ae96eL;
      long buildKey = fullKey ^ 0x4f1405331538L;
      long logKey = fullKey ^ 0xb428d3b0c52L;
      if (group == null) {
        Object[] checkArgs = d.a(1);
        Method check = d.d(8321404458721868164L, fullKey);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object event = d.c(8315859271508633044L, fullKey).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(8322137207556247197L, fullKey);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(8320687023338704001L, fullKey).get(null), group, fieldKey);
      method = d.d(8322606498842199832L, fullKey);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(8320584531911779265L, fullKey).get(null), context, fieldKey);
      method = d.d(8322606498842199832L, fullKey);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(8322186378564839823L, fullKey);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(8322299280184369030L, fullKey);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logGroup(@NotNull EventGroup group, long key, byte keyByte) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long dataKey = fullKey ^ 0x5173e719ce0L;
      long fieldKey = fullKey ^ 0x50f640746b61L;
      long buildKey = fullKey ^ 0xe6c5edd9737L;
      long logKey = fullKey ^ 0x4a3ad6d58e5dL;
      if (group == null) {
        Object[] checkArgs = d.a(2);
        Method check = d.d(-1047983855516419189L, fullKey);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object event = d.c(-1051185593817633101L, fullKey).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(-1048939819035718510L, fullKey);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-1047573193543332210L, fullKey).get(null), group, fieldKey);
      method = d.d(-1049171603059489513L, fullKey);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(-1049029666740032640L, fullKey);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(-1048777540030800503L, fullKey);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logGroupWithContext(@NotNull long key, @NotNull @Nullable EventGroup group, @Nullable EventContext context) {
    try {
      long dataKey = key ^ 0x1004f1b4585eL;
      long fieldKey = key ^ 0x45e58fb1afdfL;
      long buildKey = key ^ 0x1b7f91185389L;
      long logKey = key ^ 0x5f2919104ae3L;
      if (group == null) {
        Object[] checkArgs = d.a(3);
        Method check = d.d(3876127237885181749L, key);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object event = d.c(3879633010328672177L, key).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(3877458374313953324L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(3875436165551426096L, key).get(null), group, fieldKey);
      method = d.d(3877180294720356777L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(3875897130746733936L, key).get(null), context, fieldKey);
      method = d.d(3877180294720356777L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(3877331001362935614L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(3877576676930722103L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logInputEvent(@Nullable FusInputEvent inputEvent, @Nullable EventContext context, @NotNull EventGroup group, long key) {
    try {
      long dataKey = key ^ 0x54a05834917bL;
      long fieldKey = key ^ 0x141263166faL;
      long buildKey = key ^ 0x5fdb38989aacL;
      long logKey = key ^ 0x1b8db09083c6L;
      if (group == null) {
        Object[] checkArgs = d.a(4);
        Method check = d.d(-220815422585539056L, key);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object event = d.c(-219867930312219845L, key).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(-222299820829179639L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-219917344791909132L, key).get(null), inputEvent, fieldKey);
      method = d.d(-221865730168895348L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-221600782827541419L, key).get(null), context, fieldKey);
      method = d.d(-221865730168895348L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-221498762937908459L, key).get(null), group, fieldKey);
      method = d.d(-221865730168895348L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(-222285361897265637L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(-222171901562499054L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void notifyRecord(long key) {
    try {
      long callKey = key ^ 0x18d28d1d1529L;
      long upperKey = callKey >>> 8;
      int lowByte = (int) (callKey << 56 >>> 56);
      int state = EventSettings.getState();
      EventRecord record = (EventRecord) d.c(2732661570027729463L, key).get(this);
      if (state == 0) {
        if (record == null) {
          return;
        }
        record = (EventRecord) d.c(2732661570027729463L, key).get(this);
      }
      Object[] args = d.a(upperKey, (byte) lowByte);
      Method method = d.d(2731618220866298416L, key);
      try {
        method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logEventWithData(
    @NotNull EventGroup group,
    @Nullable EventContext context,
    @Nullable String label,
    @Nullable FusInputEvent inputEvent,
    long key
  ) {
    try {
      long recordKey = key ^ 0x60a66a7e3455L;
      long dataKey = key ^ 0x4693d916a37cL;
      long fieldKey = key ^ 0x1372a71354fdL;
      long listKey = key ^ 0x4de8b9baa8abL;
      long logKey = key ^ 0x9be31b2b1c1L;
      int state = EventSettings.getState();
      if (group == null) {
        Object[] checkArgs = d.a(5);
        Method check = d.d(-3537415086551448553L, key);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      EventRecord record = new EventRecord(this, group, context, recordKey, label, inputEvent);
      d.c(-3533528275145991891L, key).set(this, record);
      Object[] args = d.a(dataKey);
      Method method = d.d(-3536124716878515442L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-3536551179351777710L, key).get(null), context, fieldKey);
      method = d.d(-3536217992372061557L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-3533588428835977867L, key).get(null), label, fieldKey);
      method = d.d(-3536217992372061557L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-3533741978852712717L, key).get(null), inputEvent, fieldKey);
      method = d.d(-3536217992372061557L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-3537007685569875694L, key).get(null), group, fieldKey);
      method = d.d(-3536217992372061557L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(listKey);
      method = d.d(-3536070525204163556L, key);
      List list;
      try {
        list = (List) method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-3533482734541048590L, key).get(null), list, logKey);
      method = d.d(-3535961334033587691L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int active = AccountStore.isActive() ? 1 : 0;
      if (key >= 0L) {
        if (active != 0) {
          return;
        }
        state++;
        active = state;
      }
      EventSettings.setState(active);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void clearEventRecord(long key, byte keyByte, boolean flag) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long callKey = fullKey ^ 0x2386f98b66e0L;
      int state = EventSettings.getSecondaryState();
      if (state != 0 && d.c(4798961205721453890L, fullKey).get(this) != null) {
        Object record = d.c(4798961205721453890L, fullKey).get(this);
        Object[] args = d.a(callKey, flag);
        Method method = d.d(4800267517535968988L, fullKey);
        try {
          method.invoke(record, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      d.c(4798961205721453890L, fullKey).set(this, null);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void disposeEventBatch(long key, byte keyByte) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long callKey = fullKey ^ 0x51a2663e8446L;
      int state = EventSettings.getSecondaryState();
      EventBatch batch = (EventBatch) d.c(3024790082028315742L, fullKey).get(this);
      if (state != 0) {
        if (batch == null) {
          return;
        }
        batch = (EventBatch) d.c(3024790082028315742L, fullKey).get(this);
      }
      Object[] args = d.a(callKey);
      Method method = d.d(3024833433224882642L, fullKey);
      try {
        method.invoke(batch, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void flushEventBatch(boolean flag, long key) {
    try {
      long callKey = key ^ 0x2f9f0759e2a6L;
      long upperKey = callKey >>> 8;
      int lowByte = (int) (callKey << 56 >>> 56);
      int state = EventSettings.getSecondaryState();
      EventBatch batch = (EventBatch) d.c(8359897127495956896L, key).get(this);
      if (state != 0) {
        if (batch == null) {
          return;
        }
        batch = (EventBatch) d.c(8359897127495956896L, key).get(this);
      }
      Object[] args = d.a(flag, upperKey, (byte) lowByte);
      Method method = d.d(8360064663775205357L, key);
      try {
        method.invoke(batch, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void finishEventBatch(long key) {
    try {
      long callKey = key ^ 0x42f41d5a1678L;
      int state = EventSettings.getState();
      EventBatch batch = (EventBatch) d.c(8298769908507311759L, key).get(this);
      if (state == 0) {
        if (batch == null) {
          return;
        }
        batch = (EventBatch) d.c(8298769908507311759L, key).get(this);
      }
      Object[] args = d.a(callKey);
      Method method = d.d(8298991671216636582L, key);
      try {
        method.invoke(batch, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void createEventBatch(long key) {
    try {
      long callKey = key ^ 0x74d0605d105bL;
      EventBatch batch = new EventBatch(this, callKey >>> 8, (byte) (int) (callKey << 56 >>> 56));
      d.c(4505705408985969443L, key).set(this, batch);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void clearEventBatch(long key, boolean flag) {
    try {
      long callKey = key ^ 0x4658fbd9b2e0L;
      int state = EventSettings.getSecondaryState();
      if (state != 0 && d.c(8427652738553248081L, key).get(this) != null) {
        Object batch = d.c(8427652738553248081L, key).get(this);
        Object[] args = d.a(callKey, flag);
        Method method = d.d(8429116417335154349L, key);
        try {
          method.invoke(batch, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      d.c(8427652738553248081L, key).set(this, null);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logFullEvent(
    boolean flag,
    @NotNull EventGroup group,
    @NotNull EventPayload payload,
    @Nullable long key,
    @Nullable EventCallback callback
  ) {
    try {
      long dataKey = key ^ 0x46797ae774e8L;
      long fieldKey = key ^ 0x139804e28369L;
      long buildKey = key ^ 0x4d021a4b7f3fL;
      long logKey = key ^ 0x95492436655L;
      if (group == null) {
        Object[] checkArgs = d.a(6);
        Method check = d.d(1836504729078698883L, key);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object event = payload;
      if (key >= 0L) {
        if (payload == null) {
          Object[] checkArgs = d.a(7);
          Method check = d.d(1836504729078698883L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        event = d.c(1837122564804510823L, key).get(null);
      }
      Object[] args = d.a(dataKey);
      Method method = d.d(1835544109680157850L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(1836579757691422627L, key).get(null), Boolean.valueOf(flag), fieldKey);
      method = d.d(1835450572214414623L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(1836913211357931142L, key).get(null), group, fieldKey);
      method = d.d(1835450572214414623L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(1837036682774288836L, key).get(null), payload, fieldKey);
      method = d.d(1835450572214414623L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(1837087529615432123L, key).get(null), callback, fieldKey);
      method = d.d(1835450572214414623L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(1835597817113723784L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(1835706182545225089L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logFlaggedEvent(long key, @NotNull byte keyByte, boolean flag, @NotNull EventGroup group) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long dataKey = fullKey ^ 0x76da57dd783eL;
      long fieldKey = fullKey ^ 0x233b29d88fbfL;
      long buildKey = fullKey ^ 0x7da1377173e9L;
      long logKey = fullKey ^ 0x39f7bf796a83L;
      if (group == null) {
        Object[] checkArgs = d.a(8);
        Method check = d.d(1561240476457475925L, fullKey);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object event = d.c(1560802011687655839L, fullKey).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(1562495116498823244L, fullKey);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(1561314397939616629L, fullKey).get(null), Boolean.valueOf(flag), fieldKey);
      method = d.d(1562437020697665993L, fullKey);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(1560557153382312528L, fullKey).get(null), group, fieldKey);
      method = d.d(1562437020697665993L, fullKey);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(1562585097749778270L, fullKey);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(1562623379144620375L, fullKey);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logPayloadEvent(boolean flag, long key, EventPayload payload) {
    try {
      long dataKey = key ^ 0x6a0bfb68c213L;
      long fieldKey = key ^ 0x3fea856d3592L;
      long buildKey = key ^ 0x61709bc4c9c4L;
      long logKey = key ^ 0x252613ccd0aeL;
      Object[] args = d.a(dataKey);
      Method method = d.d(-5800066953376411039L, key);
      Object partial;
      try {
        partial = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-5798388928565120680L, key).get(null), Boolean.valueOf(flag), fieldKey);
      method = d.d(-5799518251512816668L, key);
      try {
        partial = method.invoke(partial, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-5799128529814671553L, key).get(null), payload, fieldKey);
      method = d.d(-5799518251512816668L, key);
      EventData data;
      try {
        data = (EventData) method.invoke(partial, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object event = d.c(-5799432507910916789L, key).get(null);
      args = d.a(buildKey);
      method = d.d(-5799943560115227277L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(-5799913397414329478L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logDataEvent(boolean flag, EventPayload payload, @Nullable long key, @Nullable EventContext context) {
    try {
      long dataKey = key ^ 0x3051c9b1207bL;
      long fieldKey = key ^ 0x65b0b7b4d7faL;
      long buildKey = key ^ 0x3b2aa91d2bacL;
      long logKey = key ^ 0x7f7c211532c6L;
      Object[] args = d.a(dataKey);
      Method method = d.d(5614404941182251017L, key);
      Object partial;
      try {
        partial = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(5615885001830208304L, key).get(null), Boolean.valueOf(flag), fieldKey);
      method = d.d(5614760283096938892L, key);
      try {
        partial = method.invoke(partial, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(5615145452716019031L, key).get(null), payload, fieldKey);
      method = d.d(5614760283096938892L, key);
      try {
        partial = method.invoke(partial, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(5615095599165087061L, key).get(null), context, fieldKey);
      method = d.d(5614760283096938892L, key);
      EventData data;
      try {
        data = (EventData) method.invoke(partial, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object event = d.c(5615006928181166831L, key).get(null);
      args = d.a(buildKey);
      method = d.d(5614348631417919259L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(5614523244067348754L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logBasic(long key, byte keyByte) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long dataKey = fullKey ^ 0x5272e7aa403aL;
      long buildKey = fullKey ^ 0x590987064bedL;
      long logKey = fullKey ^ 0x1d5f0f0e5287L;
      Object event = d.c(3294106626334891224L, fullKey).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(3290791775060807752L, fullKey);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(3290810224168335194L, fullKey);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(3290909802801496403L, fullKey);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logEventMarker(@Nullable long key, @Nullable EventContext context) {
    try {
      long dataKey = key ^ 0xd6ae1eb3fL;
      long fieldKey = key ^ 0x55ec14e41cbeL;
      long buildKey = key ^ 0xb760a4de0e8L;
      long logKey = key ^ 0x4f208245f982L;
      Object event = d.c(-8739894148502439836L, key).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(-8741926885068539059L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-8743488064471902703L, key).get(null), context, fieldKey);
      method = d.d(-8741606834900159800L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(-8742019000901477281L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(-8741773333418333610L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logCount(long key) {
    try {
      long dataKey = key ^ 0x2cea32f8953L;
      long buildKey = key ^ 0x9b5c3838284L;
      long logKey = key ^ 0x4de34b8b9beeL;
      Object event = d.c(-1955120340699795757L, key).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(-1962886557685573343L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(-1962972630784721357L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(-1962731902480660422L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logBatch(long key) {
    try {
      long dataKey = key ^ 0x7191fe8679edL;
      long buildKey = key ^ 0x7aea9e2a723aL;
      long logKey = key ^ 0x3ebc16226b50L;
      Object event = d.c(1468375567451660819L, key).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(1476088089761474975L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(1476175267740962445L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(1476207492126587012L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logSession(long key) {
    try {
      long dataKey = key ^ 0x362757d10e4aL;
      long buildKey = key ^ 0x3d5c377d059dL;
      long logKey = key ^ 0x790abf751cf7L;
      Object event = d.c(7189877170013413972L, key).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(7195443762854469176L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(7195391159781144874L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(7195570582391279395L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logError(long key) {
    try {
      long dataKey = key ^ 0x53ec0c7836e4L;
      long buildKey = key ^ 0x58976cd43d33L;
      long logKey = key ^ 0x1cc1e4dc2459L;
      Object event = d.c(6587102647416663054L, key).get(null);
      Object[] args = d.a(dataKey);
      Method method = d.d(6590239814997812886L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(buildKey);
      method = d.d(6590261488803676548L, key);
      Object built;
      try {
        built = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(event, built, logKey);
      method = d.d(6590359006890948493L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logTypedEvent(long key, byte keyByte, EventKind kind) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long dataKey = fullKey ^ 0x7383a45785abL;
      long fieldKey = fullKey ^ 0x2662da52722aL;
      long listKey = fullKey ^ 0x78f8c4fb8e7cL;
      long logKey = fullKey ^ 0x3cae4cf39716L;
      Object[] args = d.a(dataKey);
      Method method = d.d(-1713025516636006951L, fullKey);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-1720239312943363500L, fullKey).get(null), kind, fieldKey);
      method = d.d(-1712527393252418468L, fullKey);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(listKey);
      method = d.d(-1712934078871031093L, fullKey);
      List list;
      try {
        list = (List) method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-1720194406540795397L, fullKey).get(null), list, logKey);
      method = d.d(-1712906114558311230L, fullKey);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void logMarker(@Nullable EventContext context, long key) {
    try {
      long dataKey = key ^ 0x34244092d4afL;
      long fieldKey = key ^ 0x61c53e97232eL;
      long listKey = key ^ 0x3f5f203edf78L;
      long logKey = key ^ 0x7b09a836c612L;
      Object[] args = d.a(dataKey);
      Method method = d.d(-5098536600019778339L, key);
      Object data;
      try {
        data = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-5100089328277919359L, key).get(null), context, fieldKey);
      method = d.d(-5098172844536951464L, key);
      try {
        data = method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(listKey);
      method = d.d(-5098593610132200497L, key);
      List list;
      try {
        list = (List) method.invoke(data, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = d.a(d.c(-5105855318251901094L, key).get(null), list, logKey);
      method = d.d(-5098409780516678202L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Builds the message for a rejected argument and throws it.
  private static void formatError(int code) {
    long seed = 123819301969399L;
    int state = EventSettings.getState();
    String format;
    switch (code) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        format = decodeString(-310242690 - -31809, 310242690 - 28999, (int) seed);
        break;
      default:
        format = decodeString(-310242690 - -31808, -310242690 - -(char) -27171, (int) seed);
    }
    int argCount;
    if (state != 0) {
      argCount = code;
    } else {
      switch (code) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          argCount = 3;
          break;
        default:
          argCount = 2;
      }
    }
    Object[] formatArgs = new Object[argCount];
    if (state == 0) {
      switch (code) {
        case 1:
        case 4:
        case 5:
        case 6:
        case 8:
          formatArgs[0] = decodeString(-310242690 - -31807, -310242690 - -(char) -26599, (int) seed);
          break;
        case 2:
        case 3:
          formatArgs[0] = decodeString(-310242690 - -31804, 310242690 - (char) -7452, (int) seed);
          break;
        case 7:
          formatArgs[0] = decodeString(-310242690 - -31805, 310242690 - (char) -13509, (int) seed);
          break;
        default:
          formatArgs[0] = decodeString(-310242690 - -31806, 310242690 - (char) -12977, (int) seed);
      }
    }
    switch (code) {
      default:
        formatArgs[1] = decodeString(-310242690 - -31802, -310242690 - -28730, (int) seed);
        if (state == 0) {
          break;
        }
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        formatArgs[1] = decodeString(-310242690 - -31803, -310242690 - -31914, (int) seed);
    }
    // With a non-zero state every following entry is written as well.
    switch (code) {
      default:
        if (state == 0) {
          break;
        }
      case 1:
        formatArgs[2] = decodeString(-310242690 - -31800, -310242690 - -(char) -18463, (int) seed);
        if (state == 0) {
          break;
        }
      case 2:
        formatArgs[2] = decodeString(-310242690 - -31801, -310242690 - -(char) -17963, (int) seed);
        if (state == 0) {
          break;
        }
      case 3:
        formatArgs[2] = decodeString(-310242690 - -31798, -310242690 - -(char) -20332, (int) seed);
        if (state == 0) {
          break;
        }
      case 4:
        formatArgs[2] = decodeString(-310242690 - -31799, 310242690 - (char) -16762, (int) seed);
        if (state == 0) {
          break;
        }
      case 5:
        formatArgs[2] = decodeString(-310242690 - -31796, -310242690 - -(char) -18030, (int) seed);
        if (state == 0) {
          break;
        }
      case 6:
      case 7:
        formatArgs[2] = decodeString(-310242690 - -31797, 310242690 - (char) -24473, (int) seed);
        if (state == 0) {
          break;
        }
      case 8:
        formatArgs[2] = decodeString(-310242690 - -31794, -310242690 - -(char) -17177, (int) seed);
    }
    String message = String.format(format, formatArgs);
    switch (code) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        break;
      default:
        throw new IllegalStateException(message);
    }
    throw new IllegalArgumentException(message);
  }

  public static void setDisabled(boolean v) {
    disabled = v;
  }

  public static boolean isDisabled() {
    return disabled;
  }

  public static boolean isEnabled() {
    boolean settings = isDisabled();
    int i = !settings ? 1 : 2;
    switch (i) {
      default:
        break;
      case 1:
        return true;
      case 2:
        return false;
    }
    return true;
  }

  // Decodes one entry of the packed string table and caches the result.
  private static String decodeString(int id, int seed, int salt) {
    int slot = (id ^ salt ^ 0x1349) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 148; break;
        case 1: shift = 70; break;
        case 2: shift = 199; break;
        case 3: shift = 204; break;
        case 4: shift = 117; break;
        case 5: shift = 137; break;
        case 6: shift = 159; break;
        case 7: shift = 238; break;
        case 8: shift = 179; break;
        case 9: shift = 43; break;
        case 10: shift = 120; break;
        case 11: shift = 184; break;
        case 12: shift = 235; break;
        case 13: shift = 244; break;
        case 14: shift = 79; break;
        case 15: shift = 135; break;
        case 16: shift = 48; break;
        case 17: shift = 56; break;
        case 18: shift = 14; break;
        case 19: shift = 218; break;
        case 20: shift = 17; break;
        case 21: shift = 124; break;
        case 22: shift = 186; break;
        case 23: shift = 91; break;
        case 24: shift = 83; break;
        case 25: shift = 143; break;
        case 26: shift = 36; break;
        case 27: shift = 136; break;
        case 28: shift = 27; break;
        case 29: shift = 106; break;
        case 30: shift = 208; break;
        case 31: shift = 21; break;
        case 32: shift = 76; break;
        case 33: shift = 168; break;
        case 34: shift = 225; break;
        case 35: shift = 104; break;
        case 36: shift = 72; break;
        case 37: shift = 128; break;
        case 38: shift = 39; break;
        case 39: shift = 221; break;
        case 40: shift = 250; break;
        case 41: shift = 203; break;
        case 42: shift = 28; break;
        case 43: shift = 29; break;
        case 44: shift = 193; break;
        case 45: shift = 38; break;
        case 46: shift = 98; break;
        case 47: shift = 213; break;
        case 48: shift = 153; break;
        case 49: shift = 126; break;
        case 50: shift = 249; break;
        case 51: shift = 65; break;
        case 52: shift = 190; break;
        case 53: shift = 90; break;
        case 54: shift = 101; break;
        case 55: shift = 241; break;
        case 56: shift = 78; break;
        case 57: shift = 8; break;
        case 58: shift = 32; break;
        case 59: shift = 171; break;
        case 60: shift = 2; break;
        case 61: shift = 182; break;
        case 62: shift = 228; break;
        case 63: shift = 188; break;
        case 64: shift = 252; break;
        case 65: shift = 219; break;
        case 66: shift = 133; break;
        case 67: shift = 138; break;
        case 68: shift = 234; break;
        case 69: shift = 178; break;
        case 70: shift = 144; break;
        case 71: shift = 251; break;
        case 72: shift = 132; break;
        case 73: shift = 111; break;
        case 74: shift = 61; break;
        case 75: shift = 248; break;
        case 76: shift = 170; break;
        case 77: shift = 150; break;
        case 78: shift = 109; break;
        case 79: shift = 211; break;
        case 80: shift = 73; break;
        case 81: shift = 18; break;
        case 82: shift = 147; break;
        case 83: shift = 59; break;
        case 84: shift = 118; break;
        case 85: shift = 226; break;
        case 86: shift = 201; break;
        case 87: shift = 173; break;
        case 88: shift = 44; break;
        case 89: shift = 53; break;
        case 90: shift = 71; break;
        case 91: shift = 67; break;
        case 92: shift = 0; break;
        case 93: shift = 214; break;
        case 94: shift = 103; break;
        case 95: shift = 115; break;
        case 96: shift = 41; break;
        case 97: shift = 217; break;
        case 98: shift = 34; break;
        case 99: shift = 81; break;
        case 100: shift = 243; break;
        case 101: shift = 237; break;
        case 102: shift = 87; break;
        case 103: shift = 75; break;
        case 104: shift = 167; break;
        case 105: shift = 50; break;
        case 106: shift = 142; break;
        case 107: shift = 95; break;
        case 108: shift = 196; break;
        case 109: shift = 125; break;
        case 110: shift = 55; break;
        case 111: shift = 212; break;
        case 112: shift = 155; break;
        case 113: shift = 165; break;
        case 114: shift = 22; break;
        case 115: shift = 93; break;
        case 116: shift = 74; break;
        case 117: shift = 198; break;
        case 118: shift = 231; break;
        case 119: shift = 7; break;
        case 120: shift = 26; break;
        case 121: shift = 123; break;
        case 122: shift = 156; break;
        case 123: shift = 129; break;
        case 124: shift = 45; break;
        case 125: shift = 54; break;
        case 126: shift = 164; break;
        case 127: shift = 42; break;
        case 128: shift = 253; break;
        case 129: shift = 4; break;
        case 130: shift = 139; break;
        case 131: shift = 68; break;
        case 132: shift = 10; break;
        case 133: shift = 215; break;
        case 134: shift = 51; break;
        case 135: shift = 52; break;
        case 136: shift = 254; break;
        case 137: shift = 230; break;
        case 138: shift = 163; break;
        case 139: shift = 141; break;
        case 140: shift = 229; break;
        case 141: shift = 202; break;
        case 142: shift = 110; break;
        case 143: shift = 89; break;
        case 144: shift = 88; break;
        case 145: shift = 82; break;
        case 146: shift = 151; break;
        case 147: shift = 35; break;
        case 148: shift = 112; break;
        case 149: shift = 192; break;
        case 150: shift = 152; break;
        case 151: shift = 80; break;
        case 152: shift = 6; break;
        case 153: shift = 255; break;
        case 154: shift = 100; break;
        case 155: shift = 64; break;
        case 156: shift = 227; break;
        case 157: shift = 177; break;
        case 158: shift = 166; break;
        case 159: shift = 84; break;
        case 160: shift = 23; break;
        case 161: shift = 3; break;
        case 162: shift = 99; break;
        case 163: shift = 25; break;
        case 164: shift = 121; break;
        case 165: shift = 77; break;
        case 166: shift = 207; break;
        case 167: shift = 161; break;
        case 168: shift = 145; break;
        case 169: shift = 185; break;
        case 170: shift = 1; break;
        case 171: shift = 245; break;
        case 172: shift = 200; break;
        case 173: shift = 223; break;
        case 174: shift = 172; break;
        case 175: shift = 194; break;
        case 176: shift = 131; break;
        case 177: shift = 20; break;
        case 178: shift = 24; break;
        case 179: shift = 174; break;
        case 180: shift = 239; break;
        case 181: shift = 130; break;
        case 182: shift = 31; break;
        case 183: shift = 140; break;
        case 184: shift = 16; break;
        case 185: shift = 15; break;
        case 186: shift = 187; break;
        case 187: shift = 92; break;
        case 188: shift = 116; break;
        case 189: shift = 160; break;
        case 190: shift = 210; break;
        case 191: shift = 5; break;
        case 192: shift = 154; break;
        case 193: shift = 197; break;
        case 194: shift = 158; break;
        case 195: shift = 176; break;
        case 196: shift = 169; break;
        case 197: shift = 157; break;
        case 198: shift = 191; break;
        case 199: shift = 233; break;
        case 200: shift = 12; break;
        case 201: shift = 114; break;
        case 202: shift = 175; break;
        case 203: shift = 181; break;
        case 204: shift = 58; break;
        case 205: shift = 46; break;
        case 206: shift = 96; break;
        case 207: shift = 86; break;
        case 208: shift = 30; break;
        case 209: shift = 180; break;
        case 210: shift = 85; break;
        case 211: shift = 9; break;
        case 212: shift = 11; break;
        case 213: shift = 49; break;
        case 214: shift = 33; break;
        case 215: shift = 232; break;
        case 216: shift = 62; break;
        case 217: shift = 224; break;
        case 218: shift = 47; break;
        case 219: shift = 127; break;
        case 220: shift = 205; break;
        case 221: shift = 236; break;
        case 222: shift = 119; break;
        case 223: shift = 94; break;
        case 224: shift = 240; break;
        case 225: shift = 13; break;
        case 226: shift = 97; break;
        case 227: shift = 146; break;
        case 228: shift = 222; break;
        case 229: shift = 57; break;
        case 230: shift = 107; break;
        case 231: shift = 63; break;
        case 232: shift = 242; break;
        case 233: shift = 246; break;
        case 234: shift = 209; break;
        case 235: shift = 40; break;
        case 236: shift = 37; break;
        case 237: shift = 108; break;
        case 238: shift = 206; break;
        case 239: shift = 60; break;
        case 240: shift = 183; break;
        case 241: shift = 162; break;
        case 242: shift = 189; break;
        case 243: shift = 105; break;
        case 244: shift = 19; break;
        case 245: shift = 195; break;
        case 246: shift = 247; break;
        case 247: shift = 216; break;
        case 248: shift = 149; break;
        case 249: shift = 113; break;
        case 250: shift = 134; break;
        case 251: shift = 102; break;
        case 252: shift = 122; break;
        case 253: shift = 220; break;
        case 254: shift = 66; break;
        default: shift = 69; break;
      }
      int mixed = seed ^ salt;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int n = 0; n < chars.length; n++) {
        if (n % 2 == 0) {
          chars[n] = (char) (chars[n] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[n]) & 0xff;
        } else {
          chars[n] = (char) (chars[n] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[n]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
