package com.intellij.ide.licensing;

import com.intellij.ide.licensing.ActionEvent2;
import com.intellij.ide.licensing.Attachment;
import com.intellij.ide.licensing.Connection;
import com.intellij.ide.licensing.Detail;
import com.intellij.ide.consent.Descriptor;
import com.intellij.ide.consent.FeedbackMode;
import com.intellij.ide.consent.SessionHandler;
import com.intellij.jbaccount.state.ActionState;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.concurrency.AppExecutorUtil;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

public class ProjectSession extends AbstractSessionHandler implements SessionHandler {
  @NlsSafe
  private final String displayName;
  private final ActionEvent2 rootNode;
  private final @NotNull Descriptor settings;
  private final @NotNull FeedbackMode descriptor;
  private final Detail context;
  private final ActionEvent2 mainNode;
  private final Map<ActionEvent2, EntryHolder> nodeEntries = new HashMap<>();
  final LicenseTaskBase outer;
  private static final String[] decodedStrings;
  private static final String[] internCache;

  // Unpacks the encoded string pools into decodedStrings.
  static {
    String[] strings = new String[10];
    int count = 0;
    String pool = "";
    int poolLength = ""
        .length();
    char chunkLength = '>';
    int offset = -1;
    int key = 96;
    boolean lastPool = false;
    while (true) {
      offset++;
      char[] chars = pool.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 10;
            break;
          case 1:
            mask = 96;
            break;
          case 2:
            mask = 1;
            break;
          case 3:
            mask = 63;
            break;
          case 4:
            mask = 96;
            break;
          case 5:
            mask = 13;
            break;
          default:
            mask = 73;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
      } while (++index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < poolLength) {
        chunkLength = pool.charAt(offset);
        continue;
      }
      if (lastPool) {
        break;
      }
      pool = "";
      poolLength = ""
          .length();
      chunkLength = '\u001a';
      offset = -1;
      key = 36;
      lastPool = true;
    }
    decodedStrings = strings;
    internCache = new String[10];
  }

  ProjectSession(LicenseTaskBase outer,
                 String displayName,
                 @NotNull long dispatchBridge,
                 @NotNull ActionEvent2 rootNode,
                 @NotNull Descriptor settings,
                 @NlsContexts.DetailedDescription FeedbackMode feedbackMode,
                 @NlsContexts.DetailedDescription Detail context,
                 String sessionId) {
    super(outer, sessionId);
    long providerKey = dispatchBridge ^ 0x13d120d96427L;
    long providerKeyHigh = providerKey >>> 8;
    int providerKeyLow = (int) (providerKey << 56 >>> 56);
    long mainNodeKey = dispatchBridge ^ 0x2f4fbd3ee8d7L;
    long entryKey = dispatchBridge ^ 0x3a708a976c2eL;
    String[] keys = Settings.keys();
    if (settings == null) {
      reportNull(0);
    }
    if (feedbackMode == null) {
      reportNull(1);
    }
    this.outer = outer;
    try {
      this.displayName = displayName;
      this.rootNode = rootNode;
      this.settings = settings;
      this.descriptor = feedbackMode;
      this.context = context;
      Object provider = invoke(ReflectionAccessor.method(1037378245623985769L, dispatchBridge), outer,
          ReflectionAccessor.args(providerKeyHigh, (byte) providerKeyLow));
      this.mainNode = (ActionEvent2) invoke(ReflectionAccessor.method(1062500752424346956L, dispatchBridge), provider,
          ReflectionAccessor.args(mainNodeKey));
      Object entries = ReflectionAccessor.field(1034908918340339570L, dispatchBridge).get(outer);
      Iterator iterator = (Iterator) invoke(ReflectionAccessor.method(1049954618826744987L, dispatchBridge), entries,
          ReflectionAccessor.noArgs());
      do {
        boolean more = (Boolean) invoke(ReflectionAccessor.method(1049871735955773186L, dispatchBridge), iterator,
            ReflectionAccessor.noArgs());
        if (!more) {
          return;
        }
        EntryHolder entryHolder = (EntryHolder) invoke(ReflectionAccessor.method(1049782652627779670L, dispatchBridge),
            iterator, ReflectionAccessor.noArgs());
        Object index = ReflectionAccessor.field(1039235561258652605L, dispatchBridge).get(this);
        Object entryNode = invoke(ReflectionAccessor.method(1031333626509421317L, dispatchBridge), entryHolder,
            ReflectionAccessor.args(entryKey));
        invoke(ReflectionAccessor.method(1050115766245442442L, dispatchBridge), index,
            ReflectionAccessor.args(entryNode, entryHolder));
      } while (keys != null);
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  @Override
  public ActionEvent2 getNode(long dispatchBridge, byte dispatchToken) {
    try {
      long key = dispatchBridge << 8 | (long) dispatchToken << 56 >>> 56;
      long fallbackKey = key ^ 0x57d24d41c92L;
      String[] keys = Settings.keys();
      ActionEvent2 node = (ActionEvent2) ReflectionAccessor.field(-5492299919395918752L, key).get(this);
      if (keys == null || node != null) {
        return node;
      }
      return (ActionEvent2) invoke(ReflectionAccessor.method(-5493443530139302017L, key), this,
          ReflectionAccessor.args(fallbackKey));
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  @Override
  @NotNull
  public Descriptor getSettings(long dispatchBridge) {
    try {
      Descriptor result = (Descriptor) ReflectionAccessor.field(-8426712684012307263L, dispatchBridge).get(this);
      if (dispatchBridge >= 0L && result == null) {
        invoke(ReflectionAccessor.method(-8427709374569526734L, dispatchBridge), null, ReflectionAccessor.args(2));
      }
      return result;
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  @Override
  @NotNull
  public FeedbackMode getDescriptor(long dispatchBridge) {
    try {
      FeedbackMode feedbackMode = (FeedbackMode) ReflectionAccessor.field(-7784248368832871736L, dispatchBridge).get(this);
      if (dispatchBridge >= 0L && feedbackMode == null) {
        invoke(ReflectionAccessor.method(-7783155190013242684L, dispatchBridge), null, ReflectionAccessor.args(3));
      }
      return feedbackMode;
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  @Override
  public ActionEvent2 getRootNode(long dispatchBridge) {
    try {
      return (ActionEvent2) ReflectionAccessor.field(-5812531967644377347L, dispatchBridge).get(this);
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  @Override
  public Collection listNodes(long dispatchBridge) {
    try {
      Object entries = ReflectionAccessor.field(-7370054423174380439L, dispatchBridge).get(this);
      Object values = invoke(ReflectionAccessor.method(-7368983357671697085L, dispatchBridge), entries,
          ReflectionAccessor.noArgs());
      return (Collection) invoke(ReflectionAccessor.method(-7368941287879798313L, dispatchBridge), null,
          ReflectionAccessor.args(values));
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  @Override
  public Connection findOrCreateLink(ActionEvent2 node, long dispatchBridge) {
    try {
      long mainNodeKey = dispatchBridge ^ 0x39ba426a0484L;
      long mainLinkKey = dispatchBridge ^ 0x203debfec19cL;
      long mainLinkKeyHigh = mainLinkKey >>> 8;
      int mainLinkKeyLow = (int) (mainLinkKey << 56 >>> 56);
      long attachmentKey = dispatchBridge ^ 0x7200b977d0f6L;
      long attachmentKeyHigh = attachmentKey >>> 8;
      int attachmentKeyLow = (int) (attachmentKey << 56 >>> 56);
      long stateKey = dispatchBridge ^ 0x3df039be48e5L;
      long flagKey = dispatchBridge ^ 0x4a4d6f025ab3L;
      long linkKey = dispatchBridge ^ 0x7a2ff023fecaL;
      String[] keys = Settings.keys();
      Object found;
      if (keys == null) {
        found = node;
      }
      else {
        ActionEvent2 main = (ActionEvent2) invoke(ReflectionAccessor.method(-6064832538526933143L, dispatchBridge), this,
            ReflectionAccessor.args(mainNodeKey));
        if (node.equals(main)) {
          Object owner = ReflectionAccessor.field(-6064230009464102897L, dispatchBridge).get(this);
          return (Connection) invoke(ReflectionAccessor.method(-6062212436540976174L, dispatchBridge), owner,
              ReflectionAccessor.args(mainLinkKeyHigh, (byte) mainLinkKeyLow));
        }
        Object entries = ReflectionAccessor.field(-6064333497636407802L, dispatchBridge).get(this);
        found = invoke(ReflectionAccessor.method(-6116893482270196913L, dispatchBridge), entries,
            ReflectionAccessor.args(node));
      }
      EntryHolder entryHolder = (EntryHolder) found;
      if (entryHolder != null) {
        Attachment attachment = (Attachment) invoke(ReflectionAccessor.method(-6062624700746481800L, dispatchBridge),
            entryHolder, ReflectionAccessor.args(attachmentKeyHigh, (byte) attachmentKeyLow));
        Object state = invoke(ReflectionAccessor.method(-6064878408383637576L, dispatchBridge), entryHolder,
            ReflectionAccessor.args(stateKey));
        boolean flag = (Boolean) invoke(ReflectionAccessor.method(-6064498191602867779L, dispatchBridge), state,
            ReflectionAccessor.args(flagKey));
        return new Connection(node, attachment, true, linkKey, flag);
      }
      return null;
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  @Override
  public boolean isVisible(ActionEvent2 node, long dispatchBridge) {
    try {
      long visibilityKey = dispatchBridge ^ 0x792de42bd666L;
      String[] keys = Settings.keys();
      Object entries = ReflectionAccessor.field(-5027600908991191061L, dispatchBridge).get(this);
      EntryHolder entryHolder = (EntryHolder) invoke(ReflectionAccessor.method(-4976166953012499806L, dispatchBridge),
          entries, ReflectionAccessor.args(node));
      Object[] callArgs;
      if (dispatchBridge <= 0L) {
        callArgs = keys;
      }
      else {
        if (keys != null && entryHolder == null) {
          return false;
        }
        callArgs = ReflectionAccessor.args(visibilityKey);
      }
      return (Boolean) invoke(ReflectionAccessor.method(-5028086747748499406L, dispatchBridge), entryHolder, callArgs);
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  @Override
  @NotNull
  public Collection getChildren(long dispatchBridge, ActionEvent2 node) {
    try {
      long mainNodeKey = dispatchBridge ^ 0x7f8e07cdf6e9L;
      long childrenKey = dispatchBridge ^ 0x2b2b88b0e2f5L;
      String[] keys = Settings.keys();
      Object found;
      if (keys == null) {
        found = node;
      }
      else {
        ActionEvent2 main = (ActionEvent2) invoke(ReflectionAccessor.method(6464957689917664516L, dispatchBridge), this,
            ReflectionAccessor.args(mainNodeKey));
        if (node.equals(main)) {
          Object owner = ReflectionAccessor.field(6465692265699807842L, dispatchBridge).get(this);
          found = ReflectionAccessor.field(6456931323054844181L, dispatchBridge).get(owner);
        }
        else {
          Object entries = ReflectionAccessor.field(6465602141318202475L, dispatchBridge).get(this);
          found = invoke(ReflectionAccessor.method(6444980907803019554L, dispatchBridge), entries,
              ReflectionAccessor.args(node));
        }
      }
      EntryCollection entryCollection = (EntryCollection) found;
      Collection collection;
      if (dispatchBridge > 0L && keys != null && entryCollection == null) {
        collection = (List) invoke(ReflectionAccessor.method(6463065074743288196L, dispatchBridge), null,
            ReflectionAccessor.noArgs());
      }
      else {
        Object[] callArgs = dispatchBridge <= 0L ? keys : ReflectionAccessor.args(childrenKey);
        collection = (Collection) invoke(ReflectionAccessor.method(6457190470928160284L, dispatchBridge), entryCollection,
            callArgs);
      }
      if (dispatchBridge >= 0L && collection == null) {
        invoke(ReflectionAccessor.method(6465155026040526976L, dispatchBridge), null, ReflectionAccessor.args(4));
      }
      return collection;
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  @Override
  public Connection attachNode(ActionEvent2 node, Attachment attachment, long dispatchBridge) {
    try {
      long mainNodeKey = dispatchBridge ^ 0x2cf031bd894dL;
      long enabledKey = dispatchBridge ^ 0xdf6c912c8d4L;
      long enabledKeyHigh = enabledKey >>> 8;
      int enabledKeyLow = (int) (enabledKey << 56 >>> 56);
      long nodeIdKey = dispatchBridge ^ 0x451d595240d0L;
      long nodeIdKeyHigh = nodeIdKey >>> 8;
      int nodeIdKeyLow = (int) (nodeIdKey << 56 >>> 56);
      long buildDateKey = dispatchBridge ^ 0x706b8b9e4ddcL;
      long refreshKey = dispatchBridge ^ 0x359d39262bf2L;
      long holderKey = dispatchBridge ^ 0x56fd4d5c15daL;
      long sourceKey = dispatchBridge ^ 0x3ba7cba30394L;
      long attacherKey = dispatchBridge ^ 0x4d1addf00f6cL;
      long attachKey = dispatchBridge ^ 0x7c3b396f6d82L;
      long attachKeyHigh = attachKey >>> 8;
      int attachKeyLow = (int) (attachKey << 56 >>> 56);
      long recordKey = dispatchBridge ^ 0x1034d659cf6dL;
      long linkKey = dispatchBridge ^ 0x2aec661e1a59L;
      long notifyKey = dispatchBridge ^ 0x247430cb40b4L;
      long resultKey = dispatchBridge ^ 0x154a73d78dc9L;
      String[] keys = Settings.keys();
      ActionEvent2 main = (ActionEvent2) invoke(ReflectionAccessor.method(2746201513889665696L, dispatchBridge), this,
          ReflectionAccessor.args(mainNodeKey));
      boolean isMain = node.equals(main);
      EntryCollection entryCollection;
      if (isMain) {
        Object owner = ReflectionAccessor.field(2746795163152510406L, dispatchBridge).get(this);
        entryCollection = (EntryCollection) ReflectionAccessor.field(2756189424813774513L, dispatchBridge).get(owner);
      }
      else {
        Object entries = ReflectionAccessor.field(2746700554816633807L, dispatchBridge).get(this);
        entryCollection = (EntryCollection) invoke(ReflectionAccessor.method(2798275248317167238L, dispatchBridge),
            entries, ReflectionAccessor.args(node));
      }
      attach:
      {
        if (dispatchBridge >= 0L && entryCollection == null) {
          break attach;
        }
        boolean useHolder = attachment instanceof LeafItem;
        if (dispatchBridge > 0L && keys != null) {
          if (useHolder) {
            // leaf attachments are only validated and refreshed here
            Object owner = ReflectionAccessor.field(2746795163152510406L, dispatchBridge).get(this);
            boolean enabled = (Boolean) invoke(ReflectionAccessor.method(2755963736265687375L, dispatchBridge), owner,
                ReflectionAccessor.args(enabledKeyHigh, (byte) enabledKeyLow));
            if (!enabled) {
              break attach;
            }
            if (!isMain) {
              owner = ReflectionAccessor.field(2746795163152510406L, dispatchBridge).get(this);
              Object nodeId = invoke(ReflectionAccessor.method(2792813174812962985L, dispatchBridge), node,
                  ReflectionAccessor.args(nodeIdKeyHigh, (byte) nodeIdKeyLow));
              boolean known = (Boolean) invoke(ReflectionAccessor.method(2755479841598220653L, dispatchBridge), owner,
                  ReflectionAccessor.args(nodeId));
              if (!known) {
                break attach;
              }
            }
            owner = ReflectionAccessor.field(2746795163152510406L, dispatchBridge).get(this);
            boolean valid = (Boolean) invoke(ReflectionAccessor.method(2748634726479203228L, dispatchBridge), owner,
                ReflectionAccessor.args(entryCollection,
                    new Date(ApplicationInfoImpl.getShadowInstance().getBuildTime().toInstant().toEpochMilli()),
                    buildDateKey));
            if (!valid) {
              break attach;
            }
            owner = ReflectionAccessor.field(2746795163152510406L, dispatchBridge).get(this);
            invoke(ReflectionAccessor.method(2746895005234645707L, dispatchBridge), owner,
                ReflectionAccessor.args(refreshKey));
            break attach;
          }
          useHolder = entryCollection instanceof EntryHolder;
        }
        Attacher attacher;
        if (useHolder) {
          Object owner = ReflectionAccessor.field(2746795163152510406L, dispatchBridge).get(this);
          attacher = (Attacher) invoke(ReflectionAccessor.method(2746488770441843069L, dispatchBridge), owner,
              ReflectionAccessor.args((EntryHolder) entryCollection, holderKey, attachment, null));
        }
        else {
          Object owner = ReflectionAccessor.field(2746795163152510406L, dispatchBridge).get(this);
          Object source = invoke(ReflectionAccessor.method(2743748333196043599L, dispatchBridge), entryCollection,
              ReflectionAccessor.args(sourceKey));
          attacher = (Attacher) invoke(ReflectionAccessor.method(2754326041098362537L, dispatchBridge), owner,
              ReflectionAccessor.args(attacherKey, source, attachment));
        }
        boolean attached = (Boolean) invoke(ReflectionAccessor.method(2755111307051783637L, dispatchBridge), attacher,
            ReflectionAccessor.args(attachKeyHigh, (byte) attachKeyLow));
        if (attached) {
          ActionState state = (ActionState) invoke(ReflectionAccessor.method(2754647762262489533L, dispatchBridge),
              attachment, ReflectionAccessor.noArgs());
          if (dispatchBridge < 0L) {
            break attach;
          }
          if (keys != null) {
            if (!isMain || dispatchBridge > 0L) {
              if (isMain
                  && attacher == (Attacher) ReflectionAccessor.field(2750122963216787110L, dispatchBridge).get(null)
                  && state != null) {
                Object owner = ReflectionAccessor.field(2746795163152510406L, dispatchBridge).get(this);
                Object history = ReflectionAccessor.field(2750709404537853292L, dispatchBridge).get(owner);
                Object nodeId = invoke(ReflectionAccessor.method(2792813174812962985L, dispatchBridge), node,
                    ReflectionAccessor.args(nodeIdKeyHigh, (byte) nodeIdKeyLow));
                invoke(ReflectionAccessor.method(2794641930051151132L, dispatchBridge), history,
                    ReflectionAccessor.args(recordKey, nodeId, state, new Date()));
              }
              invoke(ReflectionAccessor.method(2754249501621193747L, dispatchBridge), entryCollection,
                  ReflectionAccessor.args(attachment, true, linkKey));
            }
            Object notifier = ReflectionAccessor.field(2746795163152510406L, dispatchBridge).get(this);
            invoke(ReflectionAccessor.method(2751570096682562638L, dispatchBridge), notifier,
                ReflectionAccessor.args(true, notifyKey, null));
          }
          Object refresher = ReflectionAccessor.field(2746795163152510406L, dispatchBridge).get(this);
          invoke(ReflectionAccessor.method(2746895005234645707L, dispatchBridge), refresher,
              ReflectionAccessor.args(refreshKey));
        }
      }
      return (Connection) invoke(ReflectionAccessor.method(2746381114506149478L, dispatchBridge), this,
          ReflectionAccessor.args(node, resultKey));
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  @Override
  public String getLabel(ActionEvent2 node) {
    try {
      long key = 20755884431518L;
      long mainNodeKey = key ^ 0x51e84f69f665L;
      long entryKey = key ^ 0x55a234bdba04L;
      long labelKey = key ^ 0x610b5a322c50L;
      long labelKeyHigh = labelKey >>> 8;
      int labelKeyLow = (int) (labelKey << 56 >>> 56);
      long nameKey = key ^ 0x3da71e8e3fc7L;
      String[] keys = Settings.keys();
      String label = null;
      resolve:
      {
        Object found;
        if (keys == null) {
          found = node;
        }
        else {
          ActionEvent2 main = (ActionEvent2) invoke(ReflectionAccessor.method(6427774260875160968L, key), this,
              ReflectionAccessor.args(mainNodeKey));
          if (node.equals(main)) {
            label = (String) ReflectionAccessor.field(6428266943893354186L, key).get(this);
            break resolve;
          }
          Object entries = ReflectionAccessor.field(6428396446900471015L, key).get(this);
          found = invoke(ReflectionAccessor.method(6484345203126831534L, key), entries, ReflectionAccessor.args(node));
        }
        EntryHolder entryHolder = (EntryHolder) found;
        if (keys != null && entryHolder == null) {
          break resolve;
        }
        Object entry = invoke(ReflectionAccessor.method(6427852085808112985L, key), entryHolder,
            ReflectionAccessor.args(entryKey));
        label = (String) invoke(ReflectionAccessor.method(6428190407130106099L, key), entry,
            ReflectionAccessor.args(labelKeyHigh, (byte) labelKeyLow));
      }
      if (keys == null || label != null) {
        return label;
      }
      return (String) invoke(ReflectionAccessor.method(6421525921008228252L, key), node, ReflectionAccessor.args(nameKey));
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  @Override
  public void removeNode(long dispatchBridge, ActionEvent2 node, byte dispatchToken) {
    try {
      long dispatchKey = dispatchBridge << 8 | (long) dispatchToken << 56 >>> 56;
      long childrenKey = dispatchKey ^ 0x3b59b2c4d504L;
      long releaseKey = dispatchKey ^ 0x24004eca0745L;
      int releaseKeyHigh = (int) (releaseKey >>> 32);
      int releaseKeyLow = (int) (releaseKey << 32 >>> 32);
      long detachKey = dispatchKey ^ 0x447a5666dc41L;
      long checkKey = dispatchKey ^ 0x6d8dddf76a8cL;
      long removeKey = dispatchKey ^ 0x682784b4aaa0L;
      long finishKey = dispatchKey ^ 0x5dbabd928152L;
      String[] keys = Settings.keys();
      try {
        Collection collection = (Collection) invoke(ReflectionAccessor.method(-8304873464589533250L, dispatchKey), this,
            ReflectionAccessor.args(childrenKey, node));
        Object iterator = (Iterator) invoke(ReflectionAccessor.method(-8338005297527612317L, dispatchKey), collection,
            ReflectionAccessor.noArgs());
        Object pending;
        boolean scanning;
        // first pass: release every attachment, ignoring failures
        releasing:
        while (true) {
          boolean more = (Boolean) invoke(ReflectionAccessor.method(-8339634853559839280L, dispatchKey), iterator,
              ReflectionAccessor.noArgs());
          Object element = null;
          boolean exhausted = true;
          if (more) {
            element = invoke(ReflectionAccessor.method(-8339578802820906364L, dispatchKey), iterator,
                ReflectionAccessor.noArgs());
            exhausted = false;
          }
          while (true) {
            pending = null;
            if (!exhausted) {
              Attachment attachment = (Attachment) element;
              boolean released = true;
              try {
                invoke(ReflectionAccessor.method(-8304798709015168756L, dispatchKey), attachment,
                    ReflectionAccessor.args(releaseKeyHigh, releaseKeyLow));
              }
              catch (Throwable e) {
                released = false;
              }
              if (released) {
                pending = keys;
                if (dispatchBridge <= 0L) {
                  scanning = true;
                  break releasing;
                }
                if (pending == null) {
                  scanning = false;
                  break releasing;
                }
              }
              if (keys == null) {
                exhausted = true;
                continue;
              }
              continue releasing;
            }
            element = (Iterator) invoke(ReflectionAccessor.method(-8338005297527612317L, dispatchKey), collection,
                ReflectionAccessor.noArgs());
            if (dispatchBridge < 0L) {
              exhausted = false;
              continue;
            }
            iterator = element;
            scanning = false;
            break releasing;
          }
        }
        // second pass: detach attachments and remove the node for the first one whose state fails its check
        while (true) {
          if (!scanning) {
            pending = invoke(ReflectionAccessor.method(-8339634853559839280L, dispatchKey), iterator,
                ReflectionAccessor.noArgs());
            scanning = true;
            continue;
          }
          if (!(Boolean) pending) {
            break;
          }
          Attachment attachment = (Attachment) invoke(ReflectionAccessor.method(-8339578802820906364L, dispatchKey),
              iterator, ReflectionAccessor.noArgs());
          invoke(ReflectionAccessor.method(-8315669510857081451L, dispatchKey), attachment,
              ReflectionAccessor.args(detachKey));
          ActionState state = (ActionState) invoke(ReflectionAccessor.method(-8315314331515464931L, dispatchKey),
              attachment, ReflectionAccessor.noArgs());
          if (keys == null) {
            return;
          }
          Object[] checkArgs;
          if (dispatchToken > 0) {
            if (state == null) {
              scanning = false;
              continue;
            }
            checkArgs = ReflectionAccessor.args(checkKey);
          }
          else {
            checkArgs = keys;
          }
          boolean valid = (Boolean) invoke(ReflectionAccessor.method(-8328055540968052216L, dispatchKey), state, checkArgs);
          if (!valid) {
            invoke(ReflectionAccessor.method(-8304754034850837865L, dispatchKey), this,
                ReflectionAccessor.args(node, attachment, removeKey));
            if (dispatchBridge > 0L) {
              break;
            }
            return;
          }
          scanning = false;
        }
      }
      catch (Throwable e) {
        Object tracker = ReflectionAccessor.field(-8304924125604624538L, dispatchKey).get(this);
        invoke(ReflectionAccessor.method(-8305052969184075669L, dispatchKey), tracker, ReflectionAccessor.args(finishKey));
        throw e;
      }
      Object tracker = ReflectionAccessor.field(-8304924125604624538L, dispatchKey).get(this);
      invoke(ReflectionAccessor.method(-8305052969184075669L, dispatchKey), tracker, ReflectionAccessor.args(finishKey));
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  @Override
  public void onStartupComplete(long dispatchBridge, boolean firstHandshake) {
    try {
      String[] keys = Settings.keys();
      CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
      if (keys == null) {
        return;
      }
      if (firstHandshake) {
        CompletableDeferred deferred = isInitialStart;
        if (dispatchBridge < 0L || deferred != null) {
          if (!deferred.isCompleted()) {
            isInitialStart.complete(false);
          }
        }
      }
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      invoke(ReflectionAccessor.method(5399088676667085214L, dispatchBridge), executor,
          ReflectionAccessor.args((Runnable) () -> updateState(firstHandshake)));
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  private void updateState(boolean firstHandshake) {
    try {
      long key = 65583217698173L;
      long schedulerKey = key ^ 0x69864c622fa2L;
      long scheduleKey = key ^ 0x2232378e25caL;
      long skipKey = key ^ 0x7e327e9141a1L;
      long connectionKey = key ^ 0x612ab5878e9eL;
      long connectionKeyHigh = connectionKey >>> 8;
      int connectionKeyLow = (int) (connectionKey << 56 >>> 56);
      long stateKey = key ^ 0x7734738265a3L;
      long pendingKey = key ^ 0x51f774ed02e7L;
      long sourceKey = key ^ 0x5db42860026eL;
      long idKey = key ^ 0x114074fc821bL;
      long idKeyHigh = idKey >>> 8;
      int idKeyLow = (int) (idKey << 56 >>> 56);
      long registryKey = key ^ 0x436ba880e396L;
      long filterKey = key ^ 0x70291d65827fL;
      long applyKey = key ^ 0x16786db36a8bL;
      long failureKey = key ^ 0xc1debaebd3dL;
      long finishKey = key ^ 0x47a1b1f1da0L;
      String[] keys = Settings.keys();
      Object owner = ReflectionAccessor.field(-1957438590764339443L, key).get(this);
      Object scheduler = invoke(ReflectionAccessor.method(-1958503290940490307L, key), owner,
          ReflectionAccessor.args(schedulerKey));
      invoke(ReflectionAccessor.method(-1959015065176970982L, key), scheduler, ReflectionAccessor.args(scheduleKey));
      if (keys != null && firstHandshake) {
        owner = ReflectionAccessor.field(-1957438590764339443L, key).get(this);
        invoke(ReflectionAccessor.method(-2016560647853689539L, key), owner, ReflectionAccessor.args(skipKey));
        return;
      }
      Predicate predicate = (Predicate<ActionState>) ProjectSession::isLocalTask;
      owner = ReflectionAccessor.field(-1957438590764339443L, key).get(this);
      Connection connection = (Connection) invoke(ReflectionAccessor.method(-1955423159348077360L, key), owner,
          ReflectionAccessor.args(connectionKeyHigh, (byte) connectionKeyLow));
      ActionState actionState = (ActionState) invoke(ReflectionAccessor.method(-2016271901826877302L, key), connection,
          ReflectionAccessor.args(stateKey));
      if (keys != null) {
        boolean accepted = false;
        if (actionState != null
            && (Boolean) invoke(ReflectionAccessor.method(-1958577609977039492L, key), predicate,
            ReflectionAccessor.args(actionState))) {
          accepted = true;
          boolean pending = (Boolean) invoke(ReflectionAccessor.method(-2015376335194930589L, key), actionState,
              ReflectionAccessor.args(pendingKey));
          if (pending) {
            Object registryOwner = ReflectionAccessor.field(-1957438590764339443L, key).get(this);
            Object registry = ReflectionAccessor.field(-1952539153990101081L, key).get(registryOwner);
            Object source = invoke(ReflectionAccessor.method(-2015448564321726475L, key), connection,
                ReflectionAccessor.args(sourceKey));
            Object sourceId = invoke(ReflectionAccessor.method(-2015003954929257886L, key), source,
                ReflectionAccessor.args(idKeyHigh, (byte) idKeyLow));
            accepted = (Boolean) invoke(ReflectionAccessor.method(-1958931462408516739L, key), registry,
                ReflectionAccessor.args(sourceId, registryKey, actionState));
          }
        }
        if (!accepted) {
          owner = ReflectionAccessor.field(-1957438590764339443L, key).get(this);
          invoke(ReflectionAccessor.method(-2016560647853689539L, key), owner, ReflectionAccessor.args(skipKey));
          return;
        }
      }
      LicenseTaskBase task;
      ProjectSession session;
      try {
        task = (LicenseTaskBase) ReflectionAccessor.field(-1957438590764339443L, key).get(this);
        session = this;
        if (keys != null) {
          Object filterOwner = ReflectionAccessor.field(-1957438590764339443L, key).get(session);
          Object filtered = invoke(ReflectionAccessor.method(-1953192034072840571L, key), filterOwner,
              ReflectionAccessor.args(false, filterKey, predicate));
          Object result = invoke(ReflectionAccessor.method(-1955145995706426567L, key), task,
              ReflectionAccessor.args(applyKey, filtered));
          boolean done = (Boolean) invoke(ReflectionAccessor.method(-2016766928843795538L, key), result,
              ReflectionAccessor.noArgs());
          if (!done) {
            Object failureOwner = ReflectionAccessor.field(-1957438590764339443L, key).get(this);
            invoke(ReflectionAccessor.method(-1958916681967589329L, key), failureOwner,
                ReflectionAccessor.args(failureKey));
          }
        }
      }
      catch (Throwable e) {
        Object finishOwner = ReflectionAccessor.field(-1957438590764339443L, key).get(this);
        invoke(ReflectionAccessor.method(-1951835987299494894L, key), finishOwner,
            ReflectionAccessor.args(finishKey, ReflectionAccessor.field(-1958833959873430165L, key).get(this)));
        throw e;
      }
      if (keys != null) {
        task = (LicenseTaskBase) ReflectionAccessor.field(-1957438590764339443L, key).get(this);
        session = this;
      }
      invoke(ReflectionAccessor.method(-1951835987299494894L, key), task,
          ReflectionAccessor.args(finishKey, ReflectionAccessor.field(-1958833959873430165L, key).get(session)));
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  private static boolean isLocalTask(ActionState state) {
    try {
      long key = 52111747472506L;
      long localKey = key ^ 0x5bff2b942839L;
      long localKeyHigh = localKey >>> 8;
      int localKeyLow = (int) (localKey << 56 >>> 56);
      String[] keys = Settings.keys();
      boolean managed = state instanceof ManagedUnit;
      if (keys == null) {
        return managed;
      }
      if (!managed) {
        return true;
      }
      ManagedUnit unit = (ManagedUnit) state;
      return (Boolean) invoke(ReflectionAccessor.method(6767221375162013504L, key), unit,
          ReflectionAccessor.args(localKeyHigh, (byte) localKeyLow));
    }
    catch (Throwable throwable) {
      throw ProjectSession.rethrow(throwable);
    }
  }

  private static void reportNull(int index) {
    long key = 7461486915161L;
    String[] keys = Settings.keys();
    String format;
    switch (index) {
      case 2:
      case 3:
      case 4:
        format = decodeString(-1128774840 - -(char) -9689, 1128774840 - (char) -2180, (int) key);
        break;
      default:
        format = decodeString(-1128774840 - -(char) -9690, 1128774840 - (char) -16485, (int) key);
        break;
    }
    int size;
    if (keys == null) {
      size = index;
    }
    else {
      switch (index) {
        case 2:
        case 3:
        case 4:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] arguments = new Object[size];
    if (keys != null) {
      switch (index) {
        case 1:
          arguments[0] = decodeString(-1128774840 - -(char) -9691, 1128643770 + (char) -9442, (int) key);
          break;
        case 2:
        case 3:
        case 4:
          arguments[0] = decodeString(-1128774840 - -(char) -9694, 1128774840 - (char) -8525, (int) key);
          break;
        default:
          arguments[0] = decodeString(-1128774840 - -(char) -9692, 1128774840 - (char) -4851, (int) key);
          break;
      }
    }
    switch (index) {
      default:
        arguments[1] = decodeString(-1128774840 - -(char) -9693, -1128774840 - -(char) -7267, (int) key);
        if (keys != null) {
          break;
        }
      case 2:
        arguments[1] = decodeString(-1128774840 - -(char) -9696, -1128643770 + -(char) -14785, (int) key);
        if (keys != null) {
          break;
        }
      case 3:
        arguments[1] = decodeString(-1128774840 - -(char) -9695, 1128774840 - (char) -15539, (int) key);
        if (keys != null) {
          break;
        }
      case 4:
        arguments[1] = decodeString(-1128774840 - -(char) -9698, -1128643770 + -(char) -1951, (int) key);
    }
    switch (index) {
      case 2:
      case 3:
      case 4:
        break;
      default:
        arguments[2] = decodeString(-1128774840 - -(char) -9697, -1128774840 - -(char) -9512, (int) key);
        break;
    }
    String message = String.format(format, arguments);
    RuntimeException exception;
    switch (index) {
      case 2:
      case 3:
      case 4:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  // Calls the method and rethrows what the target threw.
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  // Decodes one entry of the string pool and caches it.
  private static String decodeString(int id, int seed, int key) {
    int slot = (id ^ key ^ 0xfffff337) & 0xffff;
    if (internCache[slot] == null) {
      char[] chars = ProjectSession.decodedStrings[slot].toCharArray();
      int base;
      switch (chars[0] & 0xff) {
        case 0: base = 126; break;
        case 1: base = 27; break;
        case 2: base = 154; break;
        case 3: base = 144; break;
        case 4: base = 84; break;
        case 5: base = 82; break;
        case 6: base = 197; break;
        case 7: base = 226; break;
        case 8: base = 7; break;
        case 9: base = 121; break;
        case 10: base = 122; break;
        case 11: base = 99; break;
        case 12: base = 88; break;
        case 13: base = 125; break;
        case 14: base = 108; break;
        case 15: base = 250; break;
        case 16: base = 3; break;
        case 17: base = 101; break;
        case 18: base = 185; break;
        case 19: base = 124; break;
        case 20: base = 247; break;
        case 21: base = 147; break;
        case 22: base = 15; break;
        case 23: base = 217; break;
        case 24: base = 218; break;
        case 25: base = 203; break;
        case 26: base = 212; break;
        case 27: base = 40; break;
        case 28: base = 59; break;
        case 29: base = 239; break;
        case 30: base = 184; break;
        case 31: base = 131; break;
        case 32: base = 209; break;
        case 33: base = 139; break;
        case 34: base = 151; break;
        case 35: base = 89; break;
        case 36: base = 171; break;
        case 37: base = 246; break;
        case 38: base = 235; break;
        case 39: base = 14; break;
        case 40: base = 201; break;
        case 41: base = 44; break;
        case 42: base = 224; break;
        case 43: base = 116; break;
        case 44: base = 202; break;
        case 45: base = 42; break;
        case 46: base = 56; break;
        case 47: base = 9; break;
        case 48: base = 215; break;
        case 49: base = 241; break;
        case 50: base = 243; break;
        case 51: base = 177; break;
        case 52: base = 245; break;
        case 53: base = 134; break;
        case 54: base = 10; break;
        case 55: base = 254; break;
        case 56: base = 141; break;
        case 57: base = 244; break;
        case 58: base = 102; break;
        case 59: base = 129; break;
        case 60: base = 143; break;
        case 61: base = 49; break;
        case 62: base = 107; break;
        case 63: base = 234; break;
        case 64: base = 135; break;
        case 65: base = 123; break;
        case 66: base = 65; break;
        case 67: base = 150; break;
        case 68: base = 214; break;
        case 69: base = 50; break;
        case 70: base = 195; break;
        case 71: base = 158; break;
        case 72: base = 200; break;
        case 73: base = 205; break;
        case 74: base = 6; break;
        case 75: base = 136; break;
        case 76: base = 68; break;
        case 77: base = 12; break;
        case 78: base = 137; break;
        case 79: base = 194; break;
        case 80: base = 18; break;
        case 81: base = 192; break;
        case 82: base = 60; break;
        case 83: base = 35; break;
        case 84: base = 140; break;
        case 85: base = 168; break;
        case 86: base = 41; break;
        case 87: base = 248; break;
        case 88: base = 72; break;
        case 89: base = 104; break;
        case 90: base = 191; break;
        case 91: base = 206; break;
        case 92: base = 16; break;
        case 93: base = 23; break;
        case 94: base = 110; break;
        case 95: base = 149; break;
        case 96: base = 80; break;
        case 97: base = 52; break;
        case 98: base = 236; break;
        case 99: base = 242; break;
        case 100: base = 39; break;
        case 101: base = 186; break;
        case 102: base = 117; break;
        case 103: base = 222; break;
        case 104: base = 36; break;
        case 105: base = 22; break;
        case 106: base = 204; break;
        case 107: base = 182; break;
        case 108: base = 54; break;
        case 109: base = 71; break;
        case 110: base = 75; break;
        case 111: base = 174; break;
        case 112: base = 90; break;
        case 113: base = 161; break;
        case 114: base = 152; break;
        case 115: base = 67; break;
        case 116: base = 103; break;
        case 117: base = 46; break;
        case 118: base = 77; break;
        case 119: base = 252; break;
        case 120: base = 156; break;
        case 121: base = 73; break;
        case 122: base = 13; break;
        case 123: base = 112; break;
        case 124: base = 61; break;
        case 125: base = 219; break;
        case 126: base = 225; break;
        case 127: base = 111; break;
        case 128: base = 33; break;
        case 129: base = 120; break;
        case 130: base = 45; break;
        case 131: base = 17; break;
        case 132: base = 86; break;
        case 133: base = 210; break;
        case 134: base = 159; break;
        case 135: base = 96; break;
        case 136: base = 28; break;
        case 137: base = 216; break;
        case 138: base = 4; break;
        case 139: base = 113; break;
        case 140: base = 118; break;
        case 141: base = 176; break;
        case 142: base = 232; break;
        case 143: base = 211; break;
        case 144: base = 87; break;
        case 145: base = 145; break;
        case 146: base = 43; break;
        case 147: base = 240; break;
        case 148: base = 153; break;
        case 149: base = 70; break;
        case 150: base = 98; break;
        case 151: base = 162; break;
        case 152: base = 198; break;
        case 153: base = 79; break;
        case 154: base = 1; break;
        case 155: base = 58; break;
        case 156: base = 172; break;
        case 157: base = 63; break;
        case 158: base = 199; break;
        case 159: base = 0; break;
        case 160: base = 180; break;
        case 161: base = 188; break;
        case 162: base = 170; break;
        case 163: base = 132; break;
        case 164: base = 138; break;
        case 165: base = 105; break;
        case 166: base = 91; break;
        case 167: base = 83; break;
        case 168: base = 133; break;
        case 169: base = 157; break;
        case 170: base = 76; break;
        case 171: base = 148; break;
        case 172: base = 207; break;
        case 173: base = 92; break;
        case 174: base = 69; break;
        case 175: base = 128; break;
        case 176: base = 193; break;
        case 177: base = 32; break;
        case 178: base = 25; break;
        case 179: base = 183; break;
        case 180: base = 181; break;
        case 181: base = 169; break;
        case 182: base = 167; break;
        case 183: base = 227; break;
        case 184: base = 190; break;
        case 185: base = 231; break;
        case 186: base = 237; break;
        case 187: base = 127; break;
        case 188: base = 66; break;
        case 189: base = 37; break;
        case 190: base = 109; break;
        case 191: base = 2; break;
        case 192: base = 164; break;
        case 193: base = 221; break;
        case 194: base = 189; break;
        case 195: base = 220; break;
        case 196: base = 48; break;
        case 197: base = 24; break;
        case 198: base = 142; break;
        case 199: base = 34; break;
        case 200: base = 74; break;
        case 201: base = 229; break;
        case 202: base = 57; break;
        case 203: base = 179; break;
        case 204: base = 64; break;
        case 205: base = 29; break;
        case 206: base = 173; break;
        case 207: base = 196; break;
        case 208: base = 155; break;
        case 209: base = 38; break;
        case 210: base = 100; break;
        case 211: base = 85; break;
        case 212: base = 30; break;
        case 213: base = 166; break;
        case 214: base = 255; break;
        case 215: base = 62; break;
        case 216: base = 93; break;
        case 217: base = 19; break;
        case 218: base = 5; break;
        case 219: base = 21; break;
        case 220: base = 119; break;
        case 221: base = 251; break;
        case 222: base = 238; break;
        case 223: base = 233; break;
        case 224: base = 53; break;
        case 225: base = 187; break;
        case 226: base = 55; break;
        case 227: base = 160; break;
        case 228: base = 208; break;
        case 229: base = 253; break;
        case 230: base = 97; break;
        case 231: base = 26; break;
        case 232: base = 223; break;
        case 233: base = 130; break;
        case 234: base = 163; break;
        case 235: base = 175; break;
        case 236: base = 114; break;
        case 237: base = 20; break;
        case 238: base = 94; break;
        case 239: base = 11; break;
        case 240: base = 165; break;
        case 241: base = 106; break;
        case 242: base = 178; break;
        case 243: base = 47; break;
        case 244: base = 78; break;
        case 245: base = 249; break;
        case 246: base = 81; break;
        case 247: base = 228; break;
        case 248: base = 95; break;
        case 249: base = 213; break;
        case 250: base = 115; break;
        case 251: base = 51; break;
        case 252: base = 8; break;
        case 253: base = 230; break;
        case 254: base = 146; break;
        default: base = 31; break;
      }
      int mixed = seed ^ key;
      int even = (mixed & 0xff) - base;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - base;
      if (odd < 0) {
        odd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      internCache[slot] = new String(chars).intern();
    }
    return internCache[slot];
  }
}
