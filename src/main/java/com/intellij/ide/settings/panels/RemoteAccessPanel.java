package com.intellij.ide.settings.panels;

import com.intellij.icons.AllIcons;
import com.intellij.ide.consent.ExpandButton;
import com.intellij.ide.about.ProxyDispatcher;
import com.intellij.ide.about.SharingItem;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;

/**
 * The panel where the user toggles which items are shared.
 */
class RemoteAccessPanel extends JBPanel<RemoteAccessPanel> {

  final CodeWithMeSettingsPanel owner;

  private final @NotNull AtomicBoolean expanded = new AtomicBoolean(false);
  //to be initialized in {@code rebuild}
  private @Nullable ExpandButton expandLabel;
  private @Nullable JEditorPane detailPane;

  private static final String[] strings;
  private static final String[] stringCache;

  // Decodes the packed string table.
  static {
    String[] decoded = new String[7];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '=';
    int position = -1;
    int salt = 25;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int k = 0;
      do {
        int mix;
        switch (k % 7) {
          case 0:
            mix = 116;
            break;
          case 1:
            mix = 127;
            break;
          case 2:
            mix = 15;
            break;
          case 3:
            mix = 123;
            break;
          case 4:
            mix = 19;
            break;
          case 5:
            mix = 32;
            break;
          default:
            mix = 31;
            break;
        }
        chars[k] = (char) (chars[k] ^ (salt ^ mix));
        k++;
      } while (k < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      salt = 26;
      lastBlock = true;
    }
    strings = decoded;
    stringCache = new String[7];
  }

  RemoteAccessPanel(@NotNull CodeWithMeSettingsPanel owner, @NotNull ProxyDispatcher proxyDispatcher, long key) {
    super(new GridBagLayout());
    this.owner = owner;
    long registerSeed = key ^ 0x34ed26dc148eL;
    long registerKey = registerSeed >>> 8;
    int registerSalt = (int) (registerSeed << 56 >>> 56);
    long subscribeKey = key ^ 0x2855e0a51a73L;
    try {
      invoke(null, -6684864973854919773L, key, ReflectionAccessor.args(this, registerKey, (byte) registerSalt));
      Object[] subscribeArgs = ReflectionAccessor.args(ReflectionAccessor.field(-6722040492064439888L, key).get(null),
          ReflectionAccessor.field(-6721256735203719833L, key).get(null),
          (Consumer<Pair>) pair -> refresh(proxyDispatcher, pair), subscribeKey);
      invoke(proxyDispatcher, -6685388449805101966L, key, subscribeArgs);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void rebuild(@NotNull ProxyDispatcher proxyDispatcher, List sharedItems, boolean guestsAllowed, long key) {
    try {
      long panelKey = key ^ 0x6253a79a6517L;
      long componentKey = key ^ 0x12d5b17e8d2L;
      long checkBoxSeed = key ^ 0x493bcbe4917dL;
      long checkBoxKey = checkBoxSeed >>> 8;
      int checkBoxSalt = (int) (checkBoxSeed << 56 >>> 56);
      long activeKey = key ^ 0x4e8fe25ff055L;
      long messageKey = key ^ 0x277990da43f4L;
      long htmlKey = key ^ 0x266a48ad766eL;
      long buttonKey = key ^ 0x38a283fe020eL;
      GridBag DEFAULT_GB = (new GridBag()).setDefaultAnchor(18).setDefaultWeightX(1.0D).setDefaultFill(2);

      if (guestsAllowed) {
        Object target = ReflectionAccessor.field(8673015838668553063L, key).get(this);
        JPanel panel = (JPanel) invoke(target, 8672917798057273350L, key, ReflectionAccessor.args(panelKey));
        add(panel, DEFAULT_GB.nextLine().insetBottom(20));
      }

      boolean empty = (Boolean) invoke(sharedItems, 8827887403440963334L, key, ReflectionAccessor.noArgs());
      if (empty) {
        Object target = ReflectionAccessor.field(8673015838668553063L, key).get(this);
        Object holder = ReflectionAccessor.field(8673015838668553063L, key).get(this);
        invoke(target, 8782560057089928133L, key,
            ReflectionAccessor.args(componentKey, ReflectionAccessor.field(8672859058291227377L, key).get(holder)));
        return;
      }

      for (int i = 0; i < (Integer) invoke(sharedItems, 8734865804654667431L, key, ReflectionAccessor.noArgs()); i++) {
        SharingItem item = (SharingItem) invoke(sharedItems, 8735728053495764001L, key, ReflectionAccessor.args(i));
        Object label = invoke(item, 8673217700323747399L, key, ReflectionAccessor.noArgs());
        JCheckBox checkBox = (JCheckBox) invoke(null, 8770770703654763844L, key,
            ReflectionAccessor.args(checkBoxKey, label, (byte) checkBoxSalt));
        Object itemId = invoke(item, 8650031489893097785L, key, ReflectionAccessor.noArgs());
        boolean active = (Boolean) invoke(proxyDispatcher, 8673888534933900643L, key,
            ReflectionAccessor.args(itemId, activeKey));
        checkBox.setSelected(active);
        checkBox.addActionListener(event -> onItemToggled(proxyDispatcher, item, checkBox, event));
        GridBag constraints = DEFAULT_GB.nextLine();
        int size = (Integer) invoke(sharedItems, 8734865804654667431L, key, ReflectionAccessor.noArgs());
        // every check box but the last keeps a gap below it
        if (i != size - 1) {
          constraints = constraints.insetBottom(4);
        }
        add(checkBox, constraints);
        if (i == 0) {
          Object target = ReflectionAccessor.field(8673015838668553063L, key).get(this);
          invoke(target, 8782560057089928133L, key, ReflectionAccessor.args(componentKey, checkBox));
        }
      }

      Object detailsText = invoke(null, 8825506510047834781L, key,
          ReflectionAccessor.args(decodeString(1158265590 - 25872, 1158265590 - 17760, (int) key), messageKey, new Object[0]));
      detailPane = (JEditorPane) invoke(null, 8673838790301412003L, key,
          ReflectionAccessor.args(detailsText, htmlKey, JBUI.Fonts.label()));
      detailPane.addHyperlinkListener(new BrowserHyperlinkListener());
      detailPane.setVisible(false);
      Object toggleTarget = ReflectionAccessor.field(8673317899429176862L, key).get(this);
      invoke(toggleTarget, 8834957977347809559L, key, ReflectionAccessor.args(false));

      Object summaryText = invoke(null, 8825506510047834781L, key,
          ReflectionAccessor.args(decodeString(1158265590 - 25871, 1158265590 - 27670, (int) key), messageKey, new Object[0]));
      JEditorPane summaryPane = (JEditorPane) invoke(null, 8673838790301412003L, key,
          ReflectionAccessor.args(summaryText, htmlKey, JBUI.Fonts.label()));
      summaryPane.addHyperlinkListener(new DetailsLinkListener(this));
      summaryPane.setFont(JBUI.Fonts.smallFont());
      expandLabel = (ExpandButton) invoke(null, 8673658577811017597L, key,
          ReflectionAccessor.args(null, AllIcons.General.ArrowRight, (Runnable) this::onArrowClicked, buttonKey));
      Box panel = JBBox.createHorizontalBox();
      panel.add(expandLabel);
      panel.add(summaryPane);

      add(panel, DEFAULT_GB.nextLine().insetTop(15));
      add(detailPane, DEFAULT_GB.nextLine().insetTop(10));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void updateExpansion(long key) {
    try {
      boolean wasExpanded = (Boolean) invoke(expanded, -3481792332513251232L, key, ReflectionAccessor.noArgs());
      invoke(expanded, -3507065328934628129L, key, ReflectionAccessor.args(!wasExpanded));
      if (detailPane != null) {
        JEditorPane pane = detailPane;
        pane.setVisible((Boolean) invoke(expanded, -3481792332513251232L, key, ReflectionAccessor.noArgs()));
      }
      if (expandLabel != null) {
        ExpandButton button = expandLabel;
        Icon icon = (Boolean) invoke(expanded, -3481792332513251232L, key, ReflectionAccessor.noArgs())
            ? AllIcons.General.ArrowDown
            : AllIcons.General.ArrowRight;
        button.setIcon(icon);
      }
      this.owner.revalidate();
      this.owner.repaint();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  void onArrowClicked() {
    long l = 81198799627356L;
    updateExpansion(l ^ 0x616271006A8AL);
  }

  private static void onItemToggled(ProxyDispatcher proxyDispatcher, SharingItem item, JCheckBox checkBox, ActionEvent event) {
    try {
      long l = 135321751299146L;
      long toggleKey = l ^ 0x5402EF1A64DFL;
      Object itemId = invoke(item, -6386328893520429459L, l, ReflectionAccessor.noArgs());
      invoke(proxyDispatcher, -6409080445649848067L, l, ReflectionAccessor.args(itemId, checkBox.isSelected(), toggleKey));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void refresh(ProxyDispatcher proxyDispatcher, Pair pair) {
    long l = 32503275602816L;
    long rebuildKey = l ^ 0x40E6873B389EL;
    List sharedItems = (List) pair.first;
    Boolean guestsAllowed = (Boolean) pair.second;
    removeAll();
    rebuild(proxyDispatcher, sharedItems, Boolean.TRUE.equals(guestsAllowed), rebuildKey);
    this.owner.revalidate();
    this.owner.repaint();
  }

  // Looks the method up by its id and calls it, passing on whatever the call throws.
  private static Object invoke(Object target, long methodId, long key, Object[] arguments) throws Throwable {
    Method method = ReflectionAccessor.method(methodId, key);
    try {
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String decodeString(int l, int spmask, int seed) {
    int mask = (l ^ seed ^ 0x2EF8) & 0xFFFF;
    if (stringCache[mask] == null) {
      char[] charArray = strings[mask].toCharArray();
      int keyPart = getLong(charArray[0]);
      int key = spmask ^ seed;
      int lowKey = (key & 0xFF) - keyPart;
      if (lowKey < 0) {
        lowKey += 256;
      }
      int highKey = ((key & 0xFFFF) >>> 8) - keyPart;
      if (highKey < 0) {
        highKey += 256;
      }

      for (int i = 0; i < charArray.length; i++) {
        if (i % 2 == 0) {
          charArray[i] = (char) (charArray[i] ^ lowKey);
          lowKey = ((lowKey >>> 3 | lowKey << 5) ^ charArray[i]) & 0xff;
        } else {
          charArray[i] = (char) (charArray[i] ^ highKey);
          highKey = ((highKey >>> 3 | highKey << 5) ^ charArray[i]) & 0xff;
        }
      }
      stringCache[mask] = new String(charArray).intern();
    }
    return stringCache[mask];
  }

  private static int getLong(char cs) {
    switch (cs & 0xFF) {
      case 0: return 1;
      case 1: return 158;
      case 2: return 208;
      case 3: return 11;
      case 4: return 197;
      case 5: return 74;
      case 6: return 163;
      case 7: return 240;
      case 8: return 218;
      case 9: return 8;
      case 10: return 93;
      case 11: return 159;
      case 12: return 79;
      case 13: return 3;
      case 14: return 167;
      case 15: return 182;
      case 16: return 180;
      case 17: return 13;
      case 18: return 20;
      case 19: return 48;
      case 20: return 100;
      case 21: return 62;
      case 22: return 87;
      case 23: return 76;
      case 24: return 42;
      case 25: return 206;
      case 26: return 27;
      case 27: return 121;
      case 28: return 230;
      case 29: return 209;
      case 30: return 119;
      case 31: return 118;
      case 32: return 242;
      case 33: return 14;
      case 34: return 24;
      case 35: return 241;
      case 36: return 170;
      case 37: return 135;
      case 38: return 72;
      case 39: return 19;
      case 40: return 61;
      case 41: return 86;
      case 42: return 150;
      case 43: return 250;
      case 44: return 178;
      case 45: return 15;
      case 46: return 226;
      case 47: return 172;
      case 48: return 43;
      case 49: return 59;
      case 50: return 136;
      case 51: return 176;
      case 52: return 254;
      case 53: return 153;
      case 54: return 160;
      case 55: return 112;
      case 56: return 186;
      case 57: return 215;
      case 58: return 146;
      case 59: return 111;
      case 60: return 149;
      case 61: return 155;
      case 62: return 212;
      case 63: return 171;
      case 64: return 80;
      case 65: return 202;
      case 66: return 145;
      case 67: return 122;
      case 68: return 99;
      case 69: return 228;
      case 70: return 108;
      case 71: return 75;
      case 72: return 255;
      case 73: return 129;
      case 74: return 253;
      case 75: return 175;
      case 76: return 90;
      case 77: return 114;
      case 78: return 81;
      case 79: return 55;
      case 80: return 37;
      case 81: return 97;
      case 82: return 152;
      case 83: return 139;
      case 84: return 88;
      case 85: return 51;
      case 86: return 116;
      case 87: return 154;
      case 88: return 161;
      case 89: return 18;
      case 90: return 36;
      case 91: return 131;
      case 92: return 94;
      case 93: return 6;
      case 94: return 28;
      case 95: return 194;
      case 96: return 50;
      case 97: return 184;
      case 98: return 103;
      case 99: return 96;
      case 100: return 211;
      case 101: return 38;
      case 102: return 95;
      case 103: return 73;
      case 104: return 33;
      case 105: return 105;
      case 106: return 47;
      case 107: return 142;
      case 108: return 5;
      case 109: return 236;
      case 110: return 17;
      case 111: return 132;
      case 112: return 25;
      case 113: return 78;
      case 114: return 225;
      case 115: return 2;
      case 116: return 65;
      case 117: return 77;
      case 118: return 187;
      case 119: return 196;
      case 120: return 144;
      case 121: return 30;
      case 122: return 169;
      case 123: return 44;
      case 124: return 67;
      case 125: return 203;
      case 126: return 248;
      case 127: return 57;
      case 128: return 168;
      case 129: return 185;
      case 130: return 41;
      case 131: return 64;
      case 132: return 235;
      case 133: return 109;
      case 134: return 231;
      case 135: return 166;
      case 136: return 183;
      case 137: return 4;
      case 138: return 138;
      case 139: return 214;
      case 140: return 35;
      case 141: return 0;
      case 142: return 210;
      case 143: return 199;
      case 144: return 204;
      case 145: return 234;
      case 146: return 104;
      case 147: return 249;
      case 148: return 179;
      case 149: return 140;
      case 150: return 85;
      case 151: return 98;
      case 152: return 192;
      case 153: return 70;
      case 154: return 134;
      case 155: return 66;
      case 156: return 54;
      case 157: return 216;
      case 158: return 101;
      case 159: return 200;
      case 160: return 110;
      case 161: return 238;
      case 162: return 39;
      case 163: return 69;
      case 164: return 246;
      case 165: return 213;
      case 166: return 247;
      case 167: return 32;
      case 168: return 84;
      case 169: return 21;
      case 170: return 198;
      case 171: return 220;
      case 172: return 141;
      case 173: return 10;
      case 174: return 92;
      case 175: return 239;
      case 176: return 52;
      case 177: return 58;
      case 178: return 117;
      case 179: return 195;
      case 180: return 207;
      case 181: return 49;
      case 182: return 106;
      case 183: return 157;
      case 184: return 174;
      case 185: return 191;
      case 186: return 165;
      case 187: return 34;
      case 188: return 120;
      case 189: return 9;
      case 190: return 148;
      case 191: return 12;
      case 192: return 124;
      case 193: return 190;
      case 194: return 107;
      case 195: return 83;
      case 196: return 46;
      case 197: return 143;
      case 198: return 23;
      case 199: return 40;
      case 200: return 237;
      case 201: return 227;
      case 202: return 188;
      case 203: return 177;
      case 204: return 217;
      case 205: return 147;
      case 206: return 31;
      case 207: return 53;
      case 208: return 7;
      case 209: return 127;
      case 210: return 229;
      case 211: return 156;
      case 212: return 22;
      case 213: return 181;
      case 214: return 26;
      case 215: return 162;
      case 216: return 233;
      case 217: return 189;
      case 218: return 91;
      case 219: return 68;
      case 220: return 223;
      case 221: return 173;
      case 222: return 221;
      case 223: return 45;
      case 224: return 164;
      case 225: return 151;
      case 226: return 123;
      case 227: return 222;
      case 228: return 243;
      case 229: return 205;
      case 230: return 16;
      case 231: return 137;
      case 232: return 102;
      case 233: return 201;
      case 234: return 252;
      case 235: return 251;
      case 236: return 126;
      case 237: return 133;
      case 238: return 71;
      case 239: return 89;
      case 240: return 60;
      case 241: return 193;
      case 242: return 29;
      case 243: return 244;
      case 244: return 224;
      case 245: return 219;
      case 246: return 128;
      case 247: return 245;
      case 248: return 130;
      case 249: return 82;
      case 250: return 115;
      case 251: return 232;
      case 252: return 56;
      case 253: return 125;
      case 254: return 63;
      default: return 113;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
