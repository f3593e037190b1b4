package com.intellij.ide.settings.consent.panels;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.ActionInvoker;
import com.intellij.ide.settings.consent.LayoutMode;
import com.intellij.ide.about.ActionGroupNode;
import com.intellij.ide.settings.consent.model.ActionItem;
import com.intellij.ide.about.EventBus;
import com.intellij.ide.about.FeatureFlags;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.accessibility.AccessibleAnnouncerUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel with a bold title label, a content panel and an area for inline banners.
 */
abstract class TitledContentPanel<T extends EventBus> extends BasePanel<T> {
  private final @NlsContexts.DialogTitle @Nullable String title;
  private JLabel label;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table read by decode(int, int, int).
  static {
    String[] strings = new String[17];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0005';
    int position = -1;
    int key = 71;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 31;
            break;
          case 1:
            mask = 56;
            break;
          case 2:
            mask = 78;
            break;
          case 3:
            mask = 118;
            break;
          case 4:
            mask = 24;
            break;
          case 5:
            mask = 83;
            break;
          default:
            mask = 57;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      key = 2;
      lastBlock = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[17];
  }

  TitledContentPanel(long key, byte keyLow, @NotNull EventBus bus) {
    this(((key << 8 | (long) keyLow << 56 >>> 56) ^ 0x661b4e343403L) >>> 8,
      (byte) (((key << 8 | (long) keyLow << 56 >>> 56) ^ 0x661b4e343403L) << 56 >>> 56),
      bus,
      null);
  }

  TitledContentPanel(long key, byte keyLow, @NotNull EventBus bus, @NlsContexts.DialogTitle @Nullable String title) {
    super(bus, (key << 8 | (long) keyLow << 56 >>> 56) ^ 0x57c36b55f0a8L);
    this.title = title;
    setLayout(new BorderLayout());
  }

  @NotNull
  static JBFont createTitleFont(long key) {
    return JBFont.regular()
      .biggerOn(7.0F)
      .asBold();
  }

  void setLabelVisible(long key, boolean visible) {
    try {
      JLabel titleLabel = (JLabel) ReflectionAccessor.field(3998723796853131932L, key).get(this);
      titleLabel.setVisible(visible
        && ((JLabel) ReflectionAccessor.field(3998723796853131932L, key).get(this)).getText() != null);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  final void initComponents(long key, byte keyLow) {
    try {
      long fullKey = key << 8 | (long) keyLow << 56 >>> 56;
      long labelKey = fullKey ^ 0x3bb9e73f1f08L;
      long contentKey = fullKey ^ 0x777a518868b1L;
      long buttonKey = fullKey ^ 0x7e9cbfbfe4e8L;

      Object[] labelArgs = ReflectionAccessor.args(labelKey);
      Method labelMethod = ReflectionAccessor.method(5072335482573237206L, fullKey);
      Object createdLabel;
      try {
        createdLabel = labelMethod.invoke(this, labelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ReflectionAccessor.field(5072275944500722566L, fullKey).set(this, createdLabel);
      add((JLabel) ReflectionAccessor.field(5072275944500722566L, fullKey).get(this),
        decode(2032109280 - 6131, 2032109280 - 13687, (int) fullKey));

      Object[] contentArgs = ReflectionAccessor.args(contentKey);
      Method contentMethod = ReflectionAccessor.method(5072399785852737275L, fullKey);
      JPanel contentPanel;
      try {
        contentPanel = (JPanel) contentMethod.invoke(this, contentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      add(contentPanel, decode(2032109280 - 6132, 2032109280 - 25268, (int) fullKey));

      Object[] buttonArgs = ReflectionAccessor.args(buttonKey, contentPanel);
      Method buttonMethod = ReflectionAccessor.method(5072475271576463621L, fullKey);
      JPanel buttonPanel;
      try {
        buttonPanel = (JPanel) buttonMethod.invoke(this, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (buttonPanel != null) {
        add(buttonPanel, decode(2032109280 - 6129, -2032109280 - -4956, (int) fullKey));
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  JLabel createLabel(long key) {
    try {
      long fontKey = key ^ 0x8c759996f7cL;
      long offsetKey = key ^ 0xdb81424d87dL;
      JLabel titleLabel = new JLabel((String) ReflectionAccessor.field(6443536338924130658L, key).get(this));

      Object[] fontArgs = ReflectionAccessor.args(fontKey);
      Method fontMethod = ReflectionAccessor.method(6783303340109551347L, key);
      JBFont font;
      try {
        font = (JBFont) fontMethod.invoke(null, fontArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      titleLabel.setFont(font);

      Object[] offsetArgs = ReflectionAccessor.args(offsetKey);
      Method offsetMethod = ReflectionAccessor.method(6911558908933688928L, key);
      int offset;
      try {
        offset = (Integer) offsetMethod.invoke(this, offsetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      titleLabel.setBorder(JBUI.Borders.empty(24, offset, 20, 0));

      // Hidden until setLabelVisible(...) shows it.
      titleLabel.setVisible(false);
      return titleLabel;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  abstract JPanel createContentPanel(long key);

  protected boolean isCloseButtonShown() {
    return false;
  }

  @Nullable
  JPanel createButtonPanel(long key, @Nullable JPanel contentPanel) {
    try {
      long panelKey = key ^ 0x1f0dce545460L;
      long listenerKey = key ^ 0xaef56961d40L;

      Object[] panelArgs = ReflectionAccessor.args(panelKey);
      Method panelMethod = ReflectionAccessor.method(-6626962415050551130L, key);
      JBPanel createdPanel;
      try {
        createdPanel = (JBPanel) panelMethod.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel innerPanel = createdPanel;

      Object listenerOwner = ReflectionAccessor.field(-6626474773248620666L, key).get(this);
      Object[] listenerArgs = ReflectionAccessor.args(
        ReflectionAccessor.field(-6562335493067245045L, key).get(null),
        ReflectionAccessor.field(-6565632633086086906L, key).get(null),
        (Consumer<Pair>) pair -> {
          try {
            long lambdaKey = 2469886712773L;
            long notificationKey = lambdaKey ^ 0x3f85dcf22bf9L;
            ActionGroupNode error = (ActionGroupNode) pair.first;
            ActionGroupNode info = (ActionGroupNode) pair.second;

            // Errors take precedence over infos; with neither the banner area is cleared.
            if (error != null) {
              Object[] notificationArgs = ReflectionAccessor.args(error, notificationKey, innerPanel, contentPanel,
                ReflectionAccessor.field(6465648511471912796L, lambdaKey).get(null),
                EditorNotificationPanel.Status.Error);
              Method notificationMethod = ReflectionAccessor.method(6908239833974310640L, lambdaKey);
              try {
                notificationMethod.invoke(this, notificationArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return;
            }

            if (info != null) {
              Object[] notificationArgs = ReflectionAccessor.args(info, notificationKey, innerPanel, contentPanel,
                ReflectionAccessor.field(6464161195642850385L, lambdaKey).get(null),
                EditorNotificationPanel.Status.Info);
              Method notificationMethod = ReflectionAccessor.method(6908239833974310640L, lambdaKey);
              try {
                notificationMethod.invoke(this, notificationArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return;
            }

            Object[] notificationArgs = ReflectionAccessor.args(null, notificationKey, innerPanel, contentPanel, null, null);
            Method notificationMethod = ReflectionAccessor.method(6908239833974310640L, lambdaKey);
            try {
              notificationMethod.invoke(this, notificationArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        },
        listenerKey);
      Method listenerMethod = ReflectionAccessor.method(-6626035186860747967L, key);
      try {
        listenerMethod.invoke(listenerOwner, listenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      innerPanel.setBorder(JBUI.Borders.empty(1));
      return innerPanel;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void showNotification(
    @NlsSafe @Nullable ActionGroupNode node,
    long key,
    @NotNull JPanel bannerPanel,
    @Nullable JComponent contentPanel,
    @Nullable FeatureFlags dismissKey,
    @Nullable EditorNotificationPanel.Status status
  ) {
    try {
      long paddingKey = key ^ 0x8ab464ef533L;
      long registerKey = key ^ 0x56619a05c513L;
      long registerKeyHigh = registerKey >>> 8;
      int registerKeyLow = (int) (registerKey << 56 >>> 56);

      bannerPanel.removeAll();
      GroupLayout layout = new GroupLayout(bannerPanel);
      bannerPanel.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      Object[] skipPaddingArgs = ReflectionAccessor.noArgs();
      Method skipPaddingMethod = ReflectionAccessor.method(8367825361008158063L, key);
      boolean skipPadding;
      try {
        skipPadding = (Boolean) skipPaddingMethod.invoke(this, skipPaddingArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      int padding;
      if (skipPadding) {
        padding = 0;
      }
      else {
        Object[] paddingArgs = ReflectionAccessor.args(paddingKey);
        Method paddingMethod = ReflectionAccessor.method(8260955379581051694L, key);
        Object paddingValue;
        try {
          paddingValue = paddingMethod.invoke(this, paddingArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        padding = (Integer) paddingValue;
      }

      if (contentPanel != null) {
        contentPanel.setBorder(JBUI.Borders.empty(0, padding));
      }

      if (node != null && dismissKey != null && status != null) {
        // Text width and banner width depend on the current layout mode.
        int textWidth = switch (((int[]) ReflectionAccessor.field(8367848641231380648L, key).get(null))
          [((LayoutMode) ReflectionAccessor.field(8261441357121970154L, key).get(this)).ordinal()]) {
          case 1 -> 450;
          case 2 -> 320;
          default -> throw new MatchException(null, null);
        };
        int bannerWidth = switch (((int[]) ReflectionAccessor.field(8367848641231380648L, key).get(null))
          [((LayoutMode) ReflectionAccessor.field(8261441357121970154L, key).get(this)).ordinal()]) {
          case 1 -> 660;
          case 2 -> 480;
          default -> throw new MatchException(null, null);
        };
        int scaledWidth = JBUI.scale(bannerWidth);

        Object[] messageArgs = ReflectionAccessor.noArgs();
        Method messageMethod = ReflectionAccessor.method(8367908824101023835L, key);
        String message;
        try {
          message = (String) messageMethod.invoke(node, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        String html = HtmlChunk.raw(message)
          .wrapWith(HtmlChunk.div(decode(-867552330 - -10482, -867552330 - -2750, (int) key) + textWidth
            + decode(-867552330 - -10489, 867552330 - 14125, (int) key)))
          .wrapWith(HtmlChunk.html())
          .toString();
        InlineBanner banner = new EditorBanner(this, html, status);

        Object[] actionsArgs = ReflectionAccessor.noArgs();
        Method actionsMethod = ReflectionAccessor.method(8367987089312834514L, key);
        ActionItem[] actions;
        try {
          actions = (ActionItem[]) actionsMethod.invoke(node, actionsArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        for (ActionItem action : actions) {
          Object[] captionArgs = ReflectionAccessor.noArgs();
          Method captionMethod = ReflectionAccessor.method(8368048905005080781L, key);
          String caption;
          try {
            caption = (String) captionMethod.invoke(action, captionArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          banner.addAction(caption, () -> {
            try {
              long lambdaKey = 25555961131468L;
              long invokerKey = lambdaKey ^ 0x40dbf0ba1dd5L;

              Object[] handlerArgs = ReflectionAccessor.noArgs();
              Method handlerMethod = ReflectionAccessor.method(3879758530189866161L, lambdaKey);
              Object handler;
              try {
                handler = handlerMethod.invoke(action, handlerArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              Object invokerSource = ReflectionAccessor.field(3698690043753353432L, lambdaKey).get(this);
              Object[] invokerArgs = ReflectionAccessor.args(
                ReflectionAccessor.field(3722767754958360310L, lambdaKey).get(null), invokerKey);
              Method invokerMethod = ReflectionAccessor.method(3722405673242653434L, lambdaKey);
              Object invoker;
              try {
                invoker = invokerMethod.invoke(invokerSource, invokerArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              Object[] runArgs = ReflectionAccessor.args((ActionInvoker) invoker);
              Method runMethod = ReflectionAccessor.method(3510595592873049409L, lambdaKey);
              try {
                runMethod.invoke(handler, runArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable t) {
              throw rethrow(t);
            }
          });
        }

        Object[] registerArgs = ReflectionAccessor.args(banner, registerKeyHigh, (byte) registerKeyLow);
        Method registerMethod = ReflectionAccessor.method(8261840553549029950L, key);
        try {
          registerMethod.invoke(null, registerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] closableArgs = ReflectionAccessor.noArgs();
        Method closableMethod = ReflectionAccessor.method(8368115485925975389L, key);
        boolean closable;
        try {
          closable = (Boolean) closableMethod.invoke(node, closableArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (closable) {
          banner.setCloseAction(() -> {
            try {
              long lambdaKey = 136096216142874L;
              long dismissCallKey = lambdaKey ^ 0x6061ebcea693L;
              Object dismissTarget = ReflectionAccessor.field(6233560257383314702L, lambdaKey).get(this);
              Object[] dismissArgs = ReflectionAccessor.args(dismissCallKey, dismissKey, null);
              Method dismissMethod = ReflectionAccessor.method(6229317874363109321L, lambdaKey);
              try {
                dismissMethod.invoke(dismissTarget, dismissArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable t) {
              throw rethrow(t);
            }
          });
        }
        banner.showCloseButton(closable);
        horizontalGroup.addComponent(banner, scaledWidth, scaledWidth, scaledWidth);
        verticalGroup.addComponent(banner);

        if (contentPanel != null) {
          Object[] shiftArgs = ReflectionAccessor.noArgs();
          Method shiftMethod = ReflectionAccessor.method(8368248281304547008L, key);
          boolean shiftContent;
          try {
            shiftContent = (Boolean) shiftMethod.invoke(this, shiftArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (shiftContent) {
            // Keeps the content below the banner area, whose height is known only after layout.
            contentPanel.setBorder(JBUI.Borders.empty(JBInsets.create(
              () -> new Insets(bannerPanel.getHeight(), padding, 0, padding),
              new Insets(0, 0, 0, 0))));
          }
        }

        if (AccessibleAnnouncerUtil.isAnnouncingAvailable()) {
          AccessibleAnnouncerUtil.announce(banner,
            IdeBundle.message(decode(-867552330 - -10488, 867552330 + 5310, (int) key), new Object[0])
              + decode(-867552330 - -10487, -867552330 - -782, (int) key) + message,
            false);
        }
      }

      revalidate();
      repaint();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static String decode(int id, int seed, int salt) {
    int index = (id ^ salt ^ 0x2c97) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 165; break;
        case 1: shift = 205; break;
        case 2: shift = 14; break;
        case 3: shift = 77; break;
        case 4: shift = 206; break;
        case 5: shift = 132; break;
        case 6: shift = 42; break;
        case 7: shift = 248; break;
        case 8: shift = 190; break;
        case 9: shift = 219; break;
        case 10: shift = 49; break;
        case 11: shift = 31; break;
        case 12: shift = 181; break;
        case 13: shift = 172; break;
        case 14: shift = 140; break;
        case 15: shift = 157; break;
        case 16: shift = 183; break;
        case 17: shift = 27; break;
        case 18: shift = 176; break;
        case 19: shift = 62; break;
        case 20: shift = 252; break;
        case 21: shift = 93; break;
        case 22: shift = 192; break;
        case 23: shift = 225; break;
        case 24: shift = 187; break;
        case 25: shift = 218; break;
        case 26: shift = 249; break;
        case 27: shift = 168; break;
        case 28: shift = 211; break;
        case 29: shift = 55; break;
        case 30: shift = 196; break;
        case 31: shift = 191; break;
        case 32: shift = 73; break;
        case 33: shift = 3; break;
        case 34: shift = 106; break;
        case 35: shift = 58; break;
        case 36: shift = 7; break;
        case 37: shift = 185; break;
        case 38: shift = 246; break;
        case 39: shift = 159; break;
        case 40: shift = 80; break;
        case 41: shift = 186; break;
        case 42: shift = 56; break;
        case 43: shift = 117; break;
        case 44: shift = 135; break;
        case 45: shift = 72; break;
        case 46: shift = 226; break;
        case 47: shift = 182; break;
        case 48: shift = 231; break;
        case 49: shift = 47; break;
        case 50: shift = 144; break;
        case 51: shift = 216; break;
        case 52: shift = 162; break;
        case 53: shift = 85; break;
        case 54: shift = 238; break;
        case 55: shift = 171; break;
        case 56: shift = 233; break;
        case 57: shift = 193; break;
        case 58: shift = 217; break;
        case 59: shift = 65; break;
        case 60: shift = 25; break;
        case 61: shift = 254; break;
        case 62: shift = 188; break;
        case 63: shift = 29; break;
        case 64: shift = 4; break;
        case 65: shift = 131; break;
        case 66: shift = 46; break;
        case 67: shift = 116; break;
        case 68: shift = 143; break;
        case 69: shift = 146; break;
        case 70: shift = 139; break;
        case 71: shift = 35; break;
        case 72: shift = 90; break;
        case 73: shift = 169; break;
        case 74: shift = 101; break;
        case 75: shift = 39; break;
        case 76: shift = 150; break;
        case 77: shift = 213; break;
        case 78: shift = 170; break;
        case 79: shift = 104; break;
        case 80: shift = 19; break;
        case 81: shift = 120; break;
        case 82: shift = 110; break;
        case 83: shift = 123; break;
        case 84: shift = 112; break;
        case 85: shift = 51; break;
        case 86: shift = 210; break;
        case 87: shift = 195; break;
        case 88: shift = 228; break;
        case 89: shift = 15; break;
        case 90: shift = 127; break;
        case 91: shift = 203; break;
        case 92: shift = 92; break;
        case 93: shift = 153; break;
        case 94: shift = 36; break;
        case 95: shift = 136; break;
        case 96: shift = 154; break;
        case 97: shift = 125; break;
        case 98: shift = 199; break;
        case 99: shift = 208; break;
        case 100: shift = 130; break;
        case 101: shift = 161; break;
        case 102: shift = 71; break;
        case 103: shift = 242; break;
        case 104: shift = 95; break;
        case 105: shift = 239; break;
        case 106: shift = 255; break;
        case 107: shift = 63; break;
        case 108: shift = 166; break;
        case 109: shift = 230; break;
        case 110: shift = 102; break;
        case 111: shift = 118; break;
        case 112: shift = 41; break;
        case 113: shift = 87; break;
        case 114: shift = 17; break;
        case 115: shift = 236; break;
        case 116: shift = 69; break;
        case 117: shift = 57; break;
        case 118: shift = 175; break;
        case 119: shift = 33; break;
        case 120: shift = 119; break;
        case 121: shift = 128; break;
        case 122: shift = 50; break;
        case 123: shift = 115; break;
        case 124: shift = 23; break;
        case 125: shift = 2; break;
        case 126: shift = 13; break;
        case 127: shift = 16; break;
        case 128: shift = 113; break;
        case 129: shift = 124; break;
        case 130: shift = 237; break;
        case 131: shift = 202; break;
        case 132: shift = 70; break;
        case 133: shift = 177; break;
        case 134: shift = 240; break;
        case 135: shift = 201; break;
        case 136: shift = 8; break;
        case 137: shift = 194; break;
        case 138: shift = 61; break;
        case 139: shift = 227; break;
        case 140: shift = 54; break;
        case 141: shift = 250; break;
        case 142: shift = 224; break;
        case 143: shift = 220; break;
        case 144: shift = 156; break;
        case 145: shift = 189; break;
        case 146: shift = 234; break;
        case 147: shift = 149; break;
        case 148: shift = 108; break;
        case 149: shift = 10; break;
        case 150: shift = 43; break;
        case 151: shift = 133; break;
        case 152: shift = 100; break;
        case 153: shift = 105; break;
        case 154: shift = 247; break;
        case 155: shift = 5; break;
        case 156: shift = 75; break;
        case 157: shift = 82; break;
        case 158: shift = 86; break;
        case 159: shift = 204; break;
        case 160: shift = 38; break;
        case 161: shift = 76; break;
        case 162: shift = 179; break;
        case 163: shift = 160; break;
        case 164: shift = 134; break;
        case 165: shift = 253; break;
        case 166: shift = 44; break;
        case 167: shift = 209; break;
        case 168: shift = 232; break;
        case 169: shift = 155; break;
        case 170: shift = 48; break;
        case 171: shift = 222; break;
        case 172: shift = 121; break;
        case 173: shift = 66; break;
        case 174: shift = 151; break;
        case 175: shift = 6; break;
        case 176: shift = 129; break;
        case 177: shift = 83; break;
        case 178: shift = 30; break;
        case 179: shift = 52; break;
        case 180: shift = 67; break;
        case 181: shift = 18; break;
        case 182: shift = 21; break;
        case 183: shift = 68; break;
        case 184: shift = 98; break;
        case 185: shift = 197; break;
        case 186: shift = 96; break;
        case 187: shift = 81; break;
        case 188: shift = 173; break;
        case 189: shift = 40; break;
        case 190: shift = 163; break;
        case 191: shift = 1; break;
        case 192: shift = 84; break;
        case 193: shift = 138; break;
        case 194: shift = 79; break;
        case 195: shift = 11; break;
        case 196: shift = 180; break;
        case 197: shift = 9; break;
        case 198: shift = 214; break;
        case 199: shift = 243; break;
        case 200: shift = 229; break;
        case 201: shift = 164; break;
        case 202: shift = 22; break;
        case 203: shift = 207; break;
        case 204: shift = 59; break;
        case 205: shift = 60; break;
        case 206: shift = 97; break;
        case 207: shift = 0; break;
        case 208: shift = 147; break;
        case 209: shift = 235; break;
        case 210: shift = 111; break;
        case 211: shift = 126; break;
        case 212: shift = 12; break;
        case 213: shift = 89; break;
        case 214: shift = 64; break;
        case 215: shift = 122; break;
        case 216: shift = 24; break;
        case 217: shift = 198; break;
        case 218: shift = 28; break;
        case 219: shift = 167; break;
        case 220: shift = 141; break;
        case 221: shift = 88; break;
        case 222: shift = 145; break;
        case 223: shift = 53; break;
        case 224: shift = 200; break;
        case 225: shift = 223; break;
        case 226: shift = 142; break;
        case 227: shift = 74; break;
        case 228: shift = 45; break;
        case 229: shift = 109; break;
        case 230: shift = 26; break;
        case 231: shift = 244; break;
        case 232: shift = 94; break;
        case 233: shift = 241; break;
        case 234: shift = 174; break;
        case 235: shift = 212; break;
        case 236: shift = 245; break;
        case 237: shift = 91; break;
        case 238: shift = 103; break;
        case 239: shift = 148; break;
        case 240: shift = 37; break;
        case 241: shift = 184; break;
        case 242: shift = 152; break;
        case 243: shift = 99; break;
        case 244: shift = 78; break;
        case 245: shift = 158; break;
        case 246: shift = 215; break;
        case 247: shift = 114; break;
        case 248: shift = 34; break;
        case 249: shift = 20; break;
        case 250: shift = 107; break;
        case 251: shift = 178; break;
        case 252: shift = 251; break;
        case 253: shift = 32; break;
        case 254: shift = 221; break;
        default: shift = 137; break;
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
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Lets checked exceptions from reflective calls propagate unchanged.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
