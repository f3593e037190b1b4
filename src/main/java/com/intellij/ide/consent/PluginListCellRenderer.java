package com.intellij.ide.consent;

import com.intellij.icons.AllIcons;
import com.intellij.ide.licensing.ActionEvent2;
import com.intellij.ide.licensing.IntegrityCheck;
import com.intellij.ide.licensing.ItemState;
import com.intellij.ide.licensing.LicenseCheck;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.jbaccount.model.ActionState;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListCellRenderer implements ListCellRenderer {
  private boolean initialized;
  private final Map<String, Icon> iconCache = new HashMap<>();
  private final SessionHandler owner;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table read by decodeString.
  static {
    String[] strings = new String[18];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    int chunkLength = 4;
    int position = -1;
    int salt = 71;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int charIndex = 0;
      do {
        int mask;
        switch (charIndex % 7) {
          case 0:
            mask = 107;
            break;
          case 1:
            mask = 105;
            break;
          case 2:
            mask = 81;
            break;
          case 3:
            mask = 16;
            break;
          case 4:
            mask = 3;
            break;
          case 5:
            mask = 18;
            break;
          default:
            mask = 19;
            break;
        }
        chars[charIndex] = (char) (chars[charIndex] ^ (salt ^ mask));
        charIndex++;
      } while (charIndex < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      chunkLength = 17;
      position = -1;
      salt = 4;
      lastPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[18];
  }

  private static void loadEnabledPlugins(long key, Consumer consumer) {
    try {
      String flag = FlowFlag.get();
      if (key <= 0L) {
        return;
      }
      if (flag == null && PluginManagerCore.arePluginsInitialized()) {
        Object[] pluginArgs = ReflectionAccessor.args(PluginManagerCore.getPlugins());
        Method listMethod = ReflectionAccessor.method(8677916619561852321L, key);
        Object plugins;
        try {
          plugins = listMethod.invoke(null, pluginArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] acceptArgs = ReflectionAccessor.args(plugins);
        Method acceptMethod = ReflectionAccessor.method(8869665977047103214L, key);
        try {
          acceptMethod.invoke(consumer, acceptArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }
      CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
      Object[] futureArgs = ReflectionAccessor.args(consumer,
          (Executor) runnable -> SwingUtilities.invokeLater(runnable));
      Method futureMethod = ReflectionAccessor.method(8651230330265174499L, key);
      try {
        futureMethod.invoke(enabledPluginRawList, futureArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public PluginListCellRenderer(SessionHandler owner, long key) {
    try {
      long loadKey = key ^ 0x2bfaef83077dL;
      ReflectionAccessor.field(9184050960890731366L, key).setBoolean(this, true);
      Object[] loadArgs = ReflectionAccessor.args(loadKey, (Consumer<List>) list -> {
        try {
          long iconKey = 37841294486930L;
          String flag = FlowFlag.get();
          Object[] iteratorArgs = ReflectionAccessor.noArgs();
          Method iteratorMethod = ReflectionAccessor.method(7837489433600493261L, iconKey);
          Iterator iterator;
          try {
            iterator = (Iterator) iteratorMethod.invoke(list, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          do {
            Object[] hasNextArgs = ReflectionAccessor.noArgs();
            Method hasNextMethod = ReflectionAccessor.method(7838391992320898388L, iconKey);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              return;
            }
            Object[] nextArgs = ReflectionAccessor.noArgs();
            Method nextMethod = ReflectionAccessor.method(7838507413869126144L, iconKey);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            final IdeaPluginDescriptor ideaPluginDescriptor = (IdeaPluginDescriptor) next;
            if (flag == null && ideaPluginDescriptor.getProductCode() == null) {
              continue;
            }
            final Icon pluginIcon = PluginLogoApi.getIcon(ideaPluginDescriptor, 40, 40, null);
            Object icons = ReflectionAccessor.field(8069209008496910682L, iconKey).get(this);
            Object[] putArgs = ReflectionAccessor.args(ideaPluginDescriptor.getProductCode(), pluginIcon);
            Method putMethod = ReflectionAccessor.method(7837575674684023260L, iconKey);
            try {
              putMethod.invoke(icons, putArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } while (flag == null);
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method loadMethod = ReflectionAccessor.method(9183408021408938755L, key);
      try {
        loadMethod.invoke(null, loadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.owner = owner;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void setInitialized(final long key, final boolean v) {
    try {
      ReflectionAccessor.field(3646828811038381710L, key).setBoolean(this, v);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public Component createCellPanel(final JList list, final ActionEvent2 item, final int index, final boolean selected, final boolean hasFocus, final long key) {
    try {
      final long stateKey = key ^ 0x1167dad45d1fL;
      final long licenseKey = key ^ 0x2744f72f77beL;
      final long itemCheckKey = key ^ 0x43b1bccd1423L;
      final long flagKey = key ^ 0x187f04010faL;
      final long iconKey = key ^ 0x6b8a19427891L;
      final long nameKey = key ^ 0x204acf37f9d3L;
      final long nameKeyHigh = nameKey >>> 8;
      final int nameKeyLow = (int) (nameKey << 56 >>> 56);
      final long dateKey = key ^ 0x17663d04000dL;
      final long colorKey = key ^ 0x28d86048876L;
      final long colorKeyHigh = colorKey >>> 8;
      final int colorKeyLow = (int) (colorKey << 56 >>> 56);
      final long groupKey = key ^ 0x107df39954e3L;
      final long groupKeyHigh = groupKey >>> 8;
      final int groupKeyLow = (int) (groupKey << 56 >>> 56);
      final long messageKey = key ^ 0x11c5991acf8aL;
      final long headerKey = key ^ 0x6ebfa2d5bf56L;
      final JPanel panel = new JPanel(new BorderLayout());
      final String flag = FlowFlag.get();
      panel.setOpaque(false);
      final Color color = UIUtil.getListForeground(selected, true);
      Object states = ReflectionAccessor.field(-789779732500623805L, key).get(this);
      Object[] stateArgs = ReflectionAccessor.args(item, stateKey);
      Method stateMethod = ReflectionAccessor.method(-758214362546044869L, key);
      ItemState state;
      try {
        state = (ItemState) stateMethod.invoke(states, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionState license;
      if (key < 0L) {
        license = (ActionState) (Object) state;
      } else if (flag == null && state == null) {
        license = null;
      } else {
        Object[] licenseArgs = ReflectionAccessor.args(licenseKey);
        Method licenseMethod = ReflectionAccessor.method(-713377352562972009L, key);
        try {
          license = (ActionState) licenseMethod.invoke(state, licenseArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] excludedArgs = ReflectionAccessor.args(itemCheckKey, item);
      Method excludedMethod = ReflectionAccessor.method(-668965536356324684L, key);
      boolean excluded;
      try {
        excluded = (Boolean) excludedMethod.invoke(null, excludedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean disabled;
      if (excluded) {
        disabled = false;
      } else if (key < 0L) {
        disabled = (Boolean) (Object) license;
      } else if (flag == null && license == null) {
        disabled = true;
      } else {
        Object[] disabledArgs = ReflectionAccessor.args(flagKey);
        Method disabledMethod = ReflectionAccessor.method(-713079924573384578L, key);
        try {
          disabled = (Boolean) disabledMethod.invoke(license, disabledArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] iconArgs = ReflectionAccessor.args(iconKey, item, disabled);
      Method iconMethod = ReflectionAccessor.method(-789547381535092702L, key);
      final Icon pluginIcon;
      try {
        pluginIcon = (Icon) iconMethod.invoke(this, iconArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final JLabel logoLabel = new JLabel(pluginIcon);
      logoLabel.setBorder(JBUI.Borders.empty(6, 10));
      panel.add(logoLabel, decodeString(1288287030 - 2546, -1288287030 - 8007, (int) key));
      final JBBox textPanel = new JBBox(1);
      textPanel.add(Box.createVerticalGlue());
      textPanel.setBorder(JBUI.Borders.emptyRight(10));
      Object[] nameArgs = ReflectionAccessor.args(nameKeyHigh, (byte) nameKeyLow, item);
      Method nameMethod = ReflectionAccessor.method(-789654560253989606L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(this, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final JLabel label = new JLabel(name);
      label.setFont(label.getFont().deriveFont(13.0f).deriveFont(Font.BOLD));
      label.setForeground(color);
      textPanel.add(label);
      final int scale = JBUI.scale(3);
      textPanel.add(Box.createVerticalStrut(scale));
      Object[] dateArgs = ReflectionAccessor.args(item, dateKey);
      Method dateMethod = ReflectionAccessor.method(-789441817304779800L, key);
      String date;
      try {
        date = (String) dateMethod.invoke(this, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final JLabel dateLabel = new JLabel(date);
      Color color2;
      if (key > 0L && flag == null && license == null) {
        color2 = color;
      } else {
        Object highlightValue = license;
        if (key > 0L) {
          Object[] highlightArgs = ReflectionAccessor.args(flagKey);
          Method highlightMethod = ReflectionAccessor.method(-713079924573384578L, key);
          try {
            highlightValue = highlightMethod.invoke(license, highlightArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        boolean highlighted = ((Boolean) highlightValue).booleanValue();
        if (flag == null && !highlighted) {
          color2 = color;
        } else {
          if (flag == null) {
            highlighted = selected;
          }
          if (highlighted) {
            Object[] colorArgs = ReflectionAccessor.noArgs();
            Method colorMethod = ReflectionAccessor.method(-789481630263926919L, key);
            try {
              color2 = (JBColor) colorMethod.invoke(null, colorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } else {
            Object[] colorArgs = ReflectionAccessor.args(colorKeyHigh, (byte) colorKeyLow);
            Method colorMethod = ReflectionAccessor.method(-789287824543610996L, key);
            try {
              color2 = (JBColor) colorMethod.invoke(null, colorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      }
      dateLabel.setForeground(color2);
      if (flag == null) {
        if (!SystemInfo.isWindows) {
          final Font font = dateLabel.getFont();
          dateLabel.setFont(font.deriveFont(font.getSize() - 1.0f));
        }
        textPanel.add(dateLabel);
        textPanel.add(Box.createVerticalGlue());
        panel.add(textPanel, decodeString(1288287030 - 2545, -1288287030 - 7573, (int) key));
      }
      final SelectablePanel panel2 = SelectablePanel.wrap(panel);
      int selection = ReflectionAccessor.field(-789717079468961512L, key).getBoolean(this) ? 1 : 0;
      if (key > 0L && flag == null) {
        if (selection == 0) {
          panel2.setOpaque(false);
        }
        selection = selected ? 1 : 0;
      }
      if (flag == null) {
        if (selection != 0) {
          panel2.setSelectionColor(UIUtil.getListBackground(selected, true));
        }
        panel2.setBackground(UIUtil.getListBackground());
        panel2.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
        selection = 0;
      }
      final JBInsets insets = JBUI.insets(selection, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
      panel2.setSelectionInsets(insets);
      panel2.setBorder(JBUI.Borders.empty(insets));
      JPanel resultPanel = panel2;
      Object[] groupArgs = ReflectionAccessor.args(item, groupKeyHigh, (byte) groupKeyLow);
      Method groupMethod = ReflectionAccessor.method(-789943240631022467L, key);
      int grouped;
      try {
        grouped = ((Boolean) groupMethod.invoke(this, groupArgs)).booleanValue() ? 1 : 0;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A group header is placed above the first item of each group.
      boolean described = false;
      if (flag == null) {
        boolean recheck = grouped == 0;
        boolean openGroup = false;
        if (grouped != 0) {
          grouped = index;
          if (key >= 0L) {
            if (index == 0) {
              openGroup = true;
            } else {
              Object[] previousArgs = ReflectionAccessor.args((ActionEvent2) list.getModel().getElementAt(index - 1),
                  groupKeyHigh, (byte) groupKeyLow);
              Method previousMethod = ReflectionAccessor.method(-789943240631022467L, key);
              try {
                grouped = ((Boolean) previousMethod.invoke(this, previousArgs)).booleanValue() ? 1 : 0;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (key > 0L) {
                if (grouped == 0) {
                  openGroup = true;
                } else {
                  recheck = true;
                }
              }
            }
          }
        }
        if (recheck) {
          Object[] recheckArgs = ReflectionAccessor.args(item, groupKeyHigh, (byte) groupKeyLow);
          Method recheckMethod = ReflectionAccessor.method(-789943240631022467L, key);
          try {
            grouped = ((Boolean) recheckMethod.invoke(this, recheckArgs)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (openGroup) {
          Object[] captionArgs = ReflectionAccessor.args(decodeString(1288287030 - 2544, -1288287030 - 13539,
              (int) key), messageKey, new Object[0]);
          Method captionMethod = ReflectionAccessor.method(-719368860095152413L, key);
          Object caption;
          try {
            caption = captionMethod.invoke(null, captionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] headerArgs = ReflectionAccessor.args(list, panel2, caption, false, headerKey);
          Method headerMethod = ReflectionAccessor.method(-789349248070720284L, key);
          try {
            resultPanel = (JPanel) headerMethod.invoke(this, headerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          described = true;
        } else if (grouped != 0) {
          described = true;
        } else {
          grouped = index;
          if (key >= 0L) {
            described = true;
            if (index == 0) {
              Object[] captionArgs = ReflectionAccessor.args(decodeString(1288287030 - 2543,
                  -1288287030 - -5789, (int) key), messageKey, new Object[0]);
              Method captionMethod = ReflectionAccessor.method(-719368860095152413L, key);
              Object caption;
              try {
                caption = captionMethod.invoke(null, captionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] headerArgs = ReflectionAccessor.args(list, panel2, caption, true, headerKey);
              Method headerMethod = ReflectionAccessor.method(-789349248070720284L, key);
              try {
                resultPanel = (JPanel) headerMethod.invoke(this, headerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
        }
      }
      boolean applyOpacity = true;
      if (described) {
        if (key < 0L) {
          applyOpacity = false;
        } else {
          resultPanel.getAccessibleContext()
              .setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(label.getText(),
                  decodeString(1288287030 - 2550, 1288287030 - 498, (int) key), dateLabel.getText()));
          grouped = ReflectionAccessor.field(-789717079468961512L, key).getBoolean(this) ? 1 : 0;
        }
      }
      if (applyOpacity && grouped == 0) {
        resultPanel.setOpaque(false);
      }
      if (key >= 0L && !IntegrityCheck.passed()) {
        FlowFlag.set("");
      }
      return resultPanel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nls
  private String getNameText(final long key, final byte keyLow, final ActionEvent2 item) {
    try {
      final long fullKey = key << 8 | (long) keyLow << 56 >>> 56;
      final long messageKey = fullKey ^ 0x318f562d3659L;
      if (item == (ActionEvent2) ReflectionAccessor.field(913805696610531075L, fullKey).get(null)) {
        Object[] messageArgs = ReflectionAccessor.args(decodeString(-2080474110 - 11120, -2080474110 - 28375,
            (int) fullKey), messageKey, new Object[0]);
        Method messageMethod = ReflectionAccessor.method(1141497164476385072L, fullKey);
        try {
          return (String) messageMethod.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object names = ReflectionAccessor.field(925775382878664592L, fullKey).get(this);
      Object[] nameArgs = ReflectionAccessor.args(item);
      Method nameMethod = ReflectionAccessor.method(901074938074054996L, fullKey);
      try {
        return (String) nameMethod.invoke(names, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JPanel createGroupHeader(final JList list, final SelectablePanel selectablePanel, @Nls final String text, final boolean hideLine, final long key) {
    try {
      final JBBox headerPanel = new JBBox(0);
      headerPanel.setOpaque(ReflectionAccessor.field(5358212905913560654L, key).getBoolean(this));
      headerPanel.setBackground(list.getBackground());
      final GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
      separator.setCaption(text);
      separator.setHideLine(hideLine);
      separator.setCaptionCentered(false);
      headerPanel.add(separator);
      final JPanel panel = new GroupPanel(this, new BorderLayout());
      panel.add(selectablePanel, decodeString(-300150300 - -1072, -300150300 - -12264, (int) key));
      panel.add(headerPanel, decodeString(-300150300 - -1073, -300150300 - -9230, (int) key));
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private boolean isCurrentItem(final ActionEvent2 item, final long key, final byte keyLow) {
    try {
      final long fullKey = key << 8 | (long) keyLow << 56 >>> 56;
      final long currentKey = fullKey ^ 0x38a06b270d78L;
      final String flag = FlowFlag.get();
      Object source = ReflectionAccessor.field(-6779830617427797344L, fullKey).get(this);
      Object[] currentArgs = ReflectionAccessor.args(currentKey);
      Method currentMethod = ReflectionAccessor.method(-6801635569162124971L, fullKey);
      ActionEvent2 current;
      try {
        current = (ActionEvent2) currentMethod.invoke(source, currentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean equals = item.equals(current);
      if (flag == null) {
        equals = !equals;
      }
      return equals;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NlsContexts.Label
  private String getDateText(final ActionEvent2 product, final long key) {
    try {
      final long checkKey = key ^ 0x54d781c9142eL;
      final long stateKey = key ^ 0x601e7d05d12L;
      final long licenseKey = key ^ 0x3022ca2b77b3L;
      final long currentKey = key ^ 0x71bce9d54eeL;
      final long currentKeyHigh = currentKey >>> 8;
      final int currentKeyLow = (int) (currentKey << 56 >>> 56);
      final long messageKey = key ^ 0x6a3a41ecf87L;
      final long expiredKey = key ^ 0x16e1cd4410f7L;
      final long dateKey = key ^ 0x2e904ac237fbL;
      final String flag = FlowFlag.get();
      if (flag == null && product == (ActionEvent2) ReflectionAccessor.field(-761026576048386339L, key).get(null)) {
        return " ";
      }
      Object[] excludedArgs = ReflectionAccessor.args(checkKey, product);
      Method excludedMethod = ReflectionAccessor.method(-668138007474951495L, key);
      boolean excluded;
      try {
        excluded = (Boolean) excludedMethod.invoke(null, excludedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (excluded) {
        return " ";
      }
      Object states = ReflectionAccessor.field(-790605061284999602L, key).get(this);
      Object[] stateArgs = ReflectionAccessor.args(product, stateKey);
      Method stateMethod = ReflectionAccessor.method(-759033095568752586L, key);
      ItemState state;
      try {
        state = (ItemState) stateMethod.invoke(states, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionState license;
      if (key <= 0L) {
        license = (ActionState) (Object) state;
      } else if (flag == null && state == null) {
        license = null;
      } else {
        Object[] licenseArgs = ReflectionAccessor.args(licenseKey);
        Method licenseMethod = ReflectionAccessor.method(-714800798895641958L, key);
        try {
          license = (ActionState) licenseMethod.invoke(state, licenseArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key > 0L && flag == null && license == null) {
        Object[] currentArgs = ReflectionAccessor.args(product, currentKeyHigh, (byte) currentKeyLow);
        Method currentMethod = ReflectionAccessor.method(-791338683776922512L, key);
        boolean current;
        try {
          current = (Boolean) currentMethod.invoke(this, currentArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (current) {
          Object[] messageArgs = ReflectionAccessor.args(decodeString(1909296690 + 6927, 1909296690 + 3965,
              (int) key), messageKey, new Object[0]);
          Method messageMethod = ReflectionAccessor.method(-717938540640928018L, key);
          try {
            return (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] messageArgs = ReflectionAccessor.args(decodeString(1909296690 + 6926, 1909296690 + 16686,
            (int) key), messageKey, new Object[0]);
        Method messageMethod = ReflectionAccessor.method(-717938540640928018L, key);
        try {
          return (String) messageMethod.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (flag == null) {
        Object[] expiredArgs = ReflectionAccessor.args(expiredKey);
        Method expiredMethod = ReflectionAccessor.method(-713900873699078029L, key);
        boolean expired;
        try {
          expired = (Boolean) expiredMethod.invoke(license, expiredArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (expired) {
          Object[] messageArgs = ReflectionAccessor.args(decodeString(1909296690 + 6929, 1909296690 + 13632,
              (int) key), messageKey, new Object[0]);
          Method messageMethod = ReflectionAccessor.method(-717938540640928018L, key);
          try {
            return (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Object[] dateArgs = ReflectionAccessor.args(dateKey);
      Method dateMethod = ReflectionAccessor.method(-765180474468681862L, key);
      Date date;
      try {
        date = (Date) dateMethod.invoke(license, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key < 0L) {
        return (String) (Object) date;
      }
      if (date != null) {
        int messageIndex = license instanceof LicenseCheck ? 1 : 0;
        if (key <= 0L || messageIndex == 0) {
          if (key > 0L) {
            messageIndex = 1909296690 + 6931;
          }
          Object[] messageArgs = ReflectionAccessor.args(decodeString(messageIndex, 1909296690 + 23028, (int) key),
              messageKey, new Object[]{});
          Method messageMethod = ReflectionAccessor.method(-717938540640928018L, key);
          try {
            return (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Object[] messageArgs = ReflectionAccessor.args(decodeString(1909296690 + 6928, 1909296690 + 22816,
          (int) key), messageKey, new Object[0]);
      Method messageMethod = ReflectionAccessor.method(-717938540640928018L, key);
      try {
        return (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private Icon getPluginIcon(final long key, final ActionEvent2 item, final boolean disabled) {
    try {
      final long checkKey = key ^ 0x7bf7eadb2c72L;
      final long checkKeyHigh = checkKey >>> 8;
      final int checkKeyLow = (int) (checkKey << 56 >>> 56);
      final long codeKey = key ^ 0x2abae913e897L;
      final long codeKeyHigh = codeKey >>> 8;
      final int codeKeyLow = (int) (codeKey << 56 >>> 56);
      final String flag = FlowFlag.get();
      Icon icon;
      if (flag != null) {
        icon = (Icon) (Object) this;
      } else {
        Object[] checkArgs = ReflectionAccessor.args(item, checkKeyHigh, (byte) checkKeyLow);
        Method checkMethod = ReflectionAccessor.method(-8243587034255067924L, key);
        boolean cached;
        try {
          cached = (Boolean) checkMethod.invoke(this, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (cached) {
          Object icons = ReflectionAccessor.field(-8243640231107574983L, key).get(this);
          Object[] codeArgs = ReflectionAccessor.args(codeKeyHigh, (byte) codeKeyLow);
          Method codeMethod = ReflectionAccessor.method(-8176989435171153682L, key);
          Object productCode;
          try {
            productCode = codeMethod.invoke(item, codeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] lookupArgs = ReflectionAccessor.args(productCode);
          Method lookupMethod = ReflectionAccessor.method(-8173444927653945663L, key);
          try {
            icon = (Icon) lookupMethod.invoke(icons, lookupArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
        }
      }
      if (key > 0L && item == (ActionEvent2) ReflectionAccessor.field(-8220135088935438783L, key).get(null)) {
        icon = AllIcons.Plugins.PluginLogo;
      }
      if (flag == null && icon == null) {
        icon = AllIcons.Plugins.PluginLogo;
      }
      if (disabled) {
        final LayeredIcon layeredIcon = new LayeredIcon(2);
        layeredIcon.setIcon(icon, 0, 0);
        layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
        icon = layeredIcon;
      }
      return icon;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JBColor getNamedColor(final long key, final byte keyLow) {
    final long fullKey = key << 8 | (long) keyLow << 56 >>> 56;
    final JBColor red = JBColor.namedColor(decodeString(-892586700 - -(char) -5109, -892586700 - -(char) -8432, (int) fullKey),
        new JBColor(new Color(13050413), DarculaColors.RED));
    return red;
  }

  private static JBColor pinkColor() {
    return JBColor.PINK;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean hasFocus) {
    try {
      long key = 50787529945809L;
      Object[] cellArgs = ReflectionAccessor.args(list, (ActionEvent2) value, index, selected, hasFocus,
          key ^ 0x45e5a86785b1L);
      Method cellMethod = ReflectionAccessor.method(8128682042700503550L, key);
      try {
        return (Component) cellMethod.invoke(this, cellArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes an entry of the string table and caches the result.
  private static String decodeString(final int index, final int seed, final int key) {
    final int slot = (index ^ key ^ 0x5e24) & 0xFFFF;
    if (PluginListCellRenderer.decodedStrings[slot] == null) {
      final char[] chars = PluginListCellRenderer.encodedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 84;
          break;
        case 1:
          shift = 53;
          break;
        case 2:
          shift = 59;
          break;
        case 3:
          shift = 13;
          break;
        case 4:
          shift = 118;
          break;
        case 5:
          shift = 240;
          break;
        case 6:
          shift = 101;
          break;
        case 7:
          shift = 74;
          break;
        case 8:
          shift = 246;
          break;
        case 9:
          shift = 147;
          break;
        case 10:
          shift = 22;
          break;
        case 11:
          shift = 25;
          break;
        case 12:
          shift = 214;
          break;
        case 13:
          shift = 172;
          break;
        case 14:
          shift = 91;
          break;
        case 15:
          shift = 104;
          break;
        case 16:
          shift = 219;
          break;
        case 17:
          shift = 194;
          break;
        case 18:
          shift = 96;
          break;
        case 19:
          shift = 52;
          break;
        case 20:
          shift = 95;
          break;
        case 21:
          shift = 211;
          break;
        case 22:
          shift = 115;
          break;
        case 23:
          shift = 155;
          break;
        case 24:
          shift = 70;
          break;
        case 25:
          shift = 116;
          break;
        case 26:
          shift = 57;
          break;
        case 27:
          shift = 81;
          break;
        case 28:
          shift = 105;
          break;
        case 29:
          shift = 225;
          break;
        case 30:
          shift = 180;
          break;
        case 31:
          shift = 80;
          break;
        case 32:
          shift = 119;
          break;
        case 33:
          shift = 249;
          break;
        case 34:
          shift = 64;
          break;
        case 35:
          shift = 252;
          break;
        case 36:
          shift = 69;
          break;
        case 37:
          shift = 0;
          break;
        case 38:
          shift = 2;
          break;
        case 39:
          shift = 136;
          break;
        case 40:
          shift = 170;
          break;
        case 41:
          shift = 218;
          break;
        case 42:
          shift = 181;
          break;
        case 43:
          shift = 235;
          break;
        case 44:
          shift = 11;
          break;
        case 45:
          shift = 73;
          break;
        case 46:
          shift = 15;
          break;
        case 47:
          shift = 176;
          break;
        case 48:
          shift = 93;
          break;
        case 49:
          shift = 247;
          break;
        case 50:
          shift = 100;
          break;
        case 51:
          shift = 192;
          break;
        case 52:
          shift = 128;
          break;
        case 53:
          shift = 184;
          break;
        case 54:
          shift = 26;
          break;
        case 55:
          shift = 196;
          break;
        case 56:
          shift = 236;
          break;
        case 57:
          shift = 37;
          break;
        case 58:
          shift = 106;
          break;
        case 59:
          shift = 222;
          break;
        case 60:
          shift = 79;
          break;
        case 61:
          shift = 233;
          break;
        case 62:
          shift = 243;
          break;
        case 63:
          shift = 208;
          break;
        case 64:
          shift = 132;
          break;
        case 65:
          shift = 67;
          break;
        case 66:
          shift = 10;
          break;
        case 67:
          shift = 130;
          break;
        case 68:
          shift = 144;
          break;
        case 69:
          shift = 168;
          break;
        case 70:
          shift = 191;
          break;
        case 71:
          shift = 129;
          break;
        case 72:
          shift = 89;
          break;
        case 73:
          shift = 161;
          break;
        case 74:
          shift = 60;
          break;
        case 75:
          shift = 221;
          break;
        case 76:
          shift = 200;
          break;
        case 77:
          shift = 178;
          break;
        case 78:
          shift = 253;
          break;
        case 79:
          shift = 39;
          break;
        case 80:
          shift = 207;
          break;
        case 81:
          shift = 182;
          break;
        case 82:
          shift = 126;
          break;
        case 83:
          shift = 46;
          break;
        case 84:
          shift = 110;
          break;
        case 85:
          shift = 56;
          break;
        case 86:
          shift = 183;
          break;
        case 87:
          shift = 153;
          break;
        case 88:
          shift = 250;
          break;
        case 89:
          shift = 167;
          break;
        case 90:
          shift = 158;
          break;
        case 91:
          shift = 131;
          break;
        case 92:
          shift = 122;
          break;
        case 93:
          shift = 55;
          break;
        case 94:
          shift = 238;
          break;
        case 95:
          shift = 92;
          break;
        case 96:
          shift = 224;
          break;
        case 97:
          shift = 157;
          break;
        case 98:
          shift = 54;
          break;
        case 99:
          shift = 48;
          break;
        case 100:
          shift = 154;
          break;
        case 101:
          shift = 12;
          break;
        case 102:
          shift = 42;
          break;
        case 103:
          shift = 77;
          break;
        case 104:
          shift = 215;
          break;
        case 105:
          shift = 63;
          break;
        case 106:
          shift = 202;
          break;
        case 107:
          shift = 94;
          break;
        case 108:
          shift = 135;
          break;
        case 109:
          shift = 47;
          break;
        case 110:
          shift = 61;
          break;
        case 111:
          shift = 112;
          break;
        case 112:
          shift = 188;
          break;
        case 113:
          shift = 228;
          break;
        case 114:
          shift = 139;
          break;
        case 115:
          shift = 231;
          break;
        case 116:
          shift = 150;
          break;
        case 117:
          shift = 40;
          break;
        case 118:
          shift = 244;
          break;
        case 119:
          shift = 216;
          break;
        case 120:
          shift = 113;
          break;
        case 121:
          shift = 35;
          break;
        case 122:
          shift = 32;
          break;
        case 123:
          shift = 85;
          break;
        case 124:
          shift = 30;
          break;
        case 125:
          shift = 223;
          break;
        case 126:
          shift = 50;
          break;
        case 127:
          shift = 41;
          break;
        case 128:
          shift = 149;
          break;
        case 129:
          shift = 210;
          break;
        case 130:
          shift = 186;
          break;
        case 131:
          shift = 206;
          break;
        case 132:
          shift = 255;
          break;
        case 133:
          shift = 86;
          break;
        case 134:
          shift = 103;
          break;
        case 135:
          shift = 121;
          break;
        case 136:
          shift = 82;
          break;
        case 137:
          shift = 230;
          break;
        case 138:
          shift = 90;
          break;
        case 139:
          shift = 199;
          break;
        case 140:
          shift = 36;
          break;
        case 141:
          shift = 8;
          break;
        case 142:
          shift = 71;
          break;
        case 143:
          shift = 203;
          break;
        case 144:
          shift = 164;
          break;
        case 145:
          shift = 102;
          break;
        case 146:
          shift = 163;
          break;
        case 147:
          shift = 38;
          break;
        case 148:
          shift = 17;
          break;
        case 149:
          shift = 141;
          break;
        case 150:
          shift = 254;
          break;
        case 151:
          shift = 159;
          break;
        case 152:
          shift = 138;
          break;
        case 153:
          shift = 229;
          break;
        case 154:
          shift = 189;
          break;
        case 155:
          shift = 232;
          break;
        case 156:
          shift = 23;
          break;
        case 157:
          shift = 44;
          break;
        case 158:
          shift = 213;
          break;
        case 159:
          shift = 245;
          break;
        case 160:
          shift = 173;
          break;
        case 161:
          shift = 98;
          break;
        case 162:
          shift = 201;
          break;
        case 163:
          shift = 226;
          break;
        case 164:
          shift = 251;
          break;
        case 165:
          shift = 145;
          break;
        case 166:
          shift = 68;
          break;
        case 167:
          shift = 51;
          break;
        case 168:
          shift = 3;
          break;
        case 169:
          shift = 143;
          break;
        case 170:
          shift = 120;
          break;
        case 171:
          shift = 174;
          break;
        case 172:
          shift = 193;
          break;
        case 173:
          shift = 171;
          break;
        case 174:
          shift = 237;
          break;
        case 175:
          shift = 169;
          break;
        case 176:
          shift = 156;
          break;
        case 177:
          shift = 195;
          break;
        case 178:
          shift = 177;
          break;
        case 179:
          shift = 117;
          break;
        case 180:
          shift = 6;
          break;
        case 181:
          shift = 19;
          break;
        case 182:
          shift = 125;
          break;
        case 183:
          shift = 148;
          break;
        case 184:
          shift = 28;
          break;
        case 185:
          shift = 111;
          break;
        case 186:
          shift = 142;
          break;
        case 187:
          shift = 24;
          break;
        case 188:
          shift = 16;
          break;
        case 189:
          shift = 162;
          break;
        case 190:
          shift = 49;
          break;
        case 191:
          shift = 217;
          break;
        case 192:
          shift = 87;
          break;
        case 193:
          shift = 134;
          break;
        case 194:
          shift = 29;
          break;
        case 195:
          shift = 175;
          break;
        case 196:
          shift = 21;
          break;
        case 197:
          shift = 83;
          break;
        case 198:
          shift = 78;
          break;
        case 199:
          shift = 133;
          break;
        case 200:
          shift = 209;
          break;
        case 201:
          shift = 198;
          break;
        case 202:
          shift = 34;
          break;
        case 203:
          shift = 124;
          break;
        case 204:
          shift = 58;
          break;
        case 205:
          shift = 1;
          break;
        case 206:
          shift = 212;
          break;
        case 207:
          shift = 242;
          break;
        case 208:
          shift = 248;
          break;
        case 209:
          shift = 220;
          break;
        case 210:
          shift = 65;
          break;
        case 211:
          shift = 9;
          break;
        case 212:
          shift = 27;
          break;
        case 213:
          shift = 7;
          break;
        case 214:
          shift = 66;
          break;
        case 215:
          shift = 152;
          break;
        case 216:
          shift = 14;
          break;
        case 217:
          shift = 137;
          break;
        case 218:
          shift = 179;
          break;
        case 219:
          shift = 109;
          break;
        case 220:
          shift = 4;
          break;
        case 221:
          shift = 190;
          break;
        case 222:
          shift = 205;
          break;
        case 223:
          shift = 140;
          break;
        case 224:
          shift = 62;
          break;
        case 225:
          shift = 241;
          break;
        case 226:
          shift = 165;
          break;
        case 227:
          shift = 197;
          break;
        case 228:
          shift = 5;
          break;
        case 229:
          shift = 107;
          break;
        case 230:
          shift = 114;
          break;
        case 231:
          shift = 45;
          break;
        case 232:
          shift = 88;
          break;
        case 233:
          shift = 160;
          break;
        case 234:
          shift = 97;
          break;
        case 235:
          shift = 108;
          break;
        case 236:
          shift = 204;
          break;
        case 237:
          shift = 185;
          break;
        case 238:
          shift = 234;
          break;
        case 239:
          shift = 99;
          break;
        case 240:
          shift = 166;
          break;
        case 241:
          shift = 33;
          break;
        case 242:
          shift = 18;
          break;
        case 243:
          shift = 227;
          break;
        case 244:
          shift = 31;
          break;
        case 245:
          shift = 72;
          break;
        case 246:
          shift = 43;
          break;
        case 247:
          shift = 151;
          break;
        case 248:
          shift = 20;
          break;
        case 249:
          shift = 127;
          break;
        case 250:
          shift = 239;
          break;
        case 251:
          shift = 146;
          break;
        case 252:
          shift = 123;
          break;
        case 253:
          shift = 75;
          break;
        case 254:
          shift = 76;
          break;
        default:
          shift = 187;
          break;
      }
      final int offset = shift;
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      PluginListCellRenderer.decodedStrings[slot] = new String(chars).intern();
    }
    return PluginListCellRenderer.decodedStrings[slot];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
