package com.intellij.ide.settings.panels;

import com.intellij.ide.settings.ActionEvent2;
import com.intellij.ide.consent.ActionHandler;
import com.intellij.ide.settings.ui.PanelType;
import com.intellij.ide.consent.SessionHandler;
import com.intellij.ide.about.ConnectionInfo;
import com.intellij.ide.about.EventBus;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel with a selectable list on the left and the details of the chosen entry on the right.
 * Members are reached through {@link ReflectionAccessor} by numeric keys.
 */
class SelectionListPanel extends SettingsPanelBase<ConnectionInfo> implements Resettable {
  @NotNull
  private final ActionHandler model;

  @NotNull
  private final DefaultListModel<ActionEvent2> listModel = new DefaultListModel<>();
  @NotNull
  private final SelectionList list;
  @NotNull
  private final JPanel contentPanel;
  @NotNull
  private final Disposable disposable;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Decodes the encrypted string table.
  static {
    String[] decoded = new String[9];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '"';
    int position = -1;
    int key = 69;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 87;
            break;
          case 1:
            mask = 119;
            break;
          case 2:
            mask = 100;
            break;
          case 3:
            mask = 121;
            break;
          case 4:
            mask = 17;
            break;
          case 5:
            mask = 21;
            break;
          default:
            mask = 81;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      key = 115;
      lastPart = true;
    }
    encryptedStrings = decoded;
    decryptedStrings = new String[9];
  }

  SelectionListPanel(@NotNull ConnectionInfo info, @NotNull long key, @NotNull SessionHandler session,
                     @NotNull ActionHandler actionHandler) throws IllegalAccessException {
    super((PanelType) ReflectionAccessor.field(6555214035459942586L, key).get(null), key ^ 0x477db764664cL, info);
    long panelKey = key ^ 0x5ef8d1bdaa8dL;
    long listKeyMixed = key ^ 0xbded38ef476L;
    long listKey = listKeyMixed >>> 8;
    int listKeyTail = (int) (listKeyMixed << 56 >>> 56);
    long setupKeyMixed = key ^ 0x57a28f06ed50L;
    long setupKey = setupKeyMixed >>> 8;
    int setupKeyTail = (int) (setupKeyMixed << 56 >>> 56);
    long nameKey = key ^ 0x46690c9a6095L;
    long scrollKeyMixed = key ^ 0x199cc53fae42L;
    long scrollKey = scrollKeyMixed >>> 8;
    int scrollKeyTail = (int) (scrollKeyMixed << 56 >>> 56);
    long subscribeKey = key ^ 0x6c8518b2c89dL;
    try {
      Object[] panelArgs = ReflectionAccessor.args(panelKey);
      Method createPanel = ReflectionAccessor.method(6549655794913504843L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      contentPanel = panel;
      this.disposable = Disposer.newDisposable();
      this.model = actionHandler;
      list = new SelectionList((DefaultListModel) ReflectionAccessor.field(6616478840350358006L, key).get(this), listKey,
        session, (byte) listKeyTail);
      Object[] setupArgs = ReflectionAccessor.args(ReflectionAccessor.field(6616517357149698746L, key).get(this),
        setupKey, (byte) setupKeyTail);
      Method setupList = ReflectionAccessor.method(6549630198440512125L, key);
      try {
        setupList.invoke(null, setupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((SelectionList) ReflectionAccessor.field(6616517357149698746L, key).get(this)).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      ((SelectionList) ReflectionAccessor.field(6616517357149698746L, key).get(this)).setExpandableItemsEnabled(true);
      AccessibleContext accessibleContext =
        ((SelectionList) ReflectionAccessor.field(6616517357149698746L, key).get(this)).getAccessibleContext();
      Object[] nameArgs = ReflectionAccessor.args(decrypt(-649451850 + -(char) -12058, -649451850 + -(char) -435,
        (int) key), nameKey, new Object[0]);
      Method resolveName = ReflectionAccessor.method(6420759202310672892L, key);
      String accessibleName;
      try {
        accessibleName = (String) resolveName.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(accessibleName);
      Object[] scrollArgs = ReflectionAccessor.args(scrollKey, (byte) scrollKeyTail,
        ReflectionAccessor.field(6616517357149698746L, key).get(this));
      Method createScrollPane = ReflectionAccessor.method(6522373206476943557L, key);
      JScrollPane scrollPane;
      try {
        scrollPane = (JScrollPane) createScrollPane.invoke(null, scrollArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      scrollPane.setBorder(JBUI.Borders.compound(
        JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1), JBUI.Borders.emptyTop(4)));
      ((JPanel) ReflectionAccessor.field(6616197030753899104L, key).get(this)).setBorder(JBUI.Borders.compound(
        JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0), JBUI.Borders.emptyRight(20)));
      GroupLayout groupLayout = new GroupLayout(this);
      this.setLayout(groupLayout);

      GroupLayout.SequentialGroup horizontalGroup = groupLayout.createSequentialGroup();
      GroupLayout.ParallelGroup verticalGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);

      groupLayout.setHorizontalGroup(horizontalGroup);
      groupLayout.setVerticalGroup(verticalGroup);

      horizontalGroup.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
          GroupLayout.PREFERRED_SIZE)
        .addComponent((JPanel) ReflectionAccessor.field(6616197030753899104L, key).get(this));
      verticalGroup.addComponent(scrollPane)
        .addComponent((JPanel) ReflectionAccessor.field(6616197030753899104L, key).get(this));

      ((SelectionList) ReflectionAccessor.field(6616517357149698746L, key).get(this)).getSelectionModel()
        .addListSelectionListener((ListSelectionEvent event) -> {
          try {
            long selectionKey = 132980529524076L;
            Object[] selectionArgs = ReflectionAccessor.args(selectionKey ^ 0x635744699fe5L,
              ReflectionAccessor.field(7950218907994195279L, selectionKey).get(null),
              (ActionEvent2) ((SelectionList) ReflectionAccessor.field(7980893056036310953L, selectionKey)
                .get(this)).getSelectedValue());
            Method notifySelection = ReflectionAccessor.method(7999792258314450623L, selectionKey);
            try {
              notifySelection.invoke(info, selectionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
          }
        });

      Object[] itemsSubscription = ReflectionAccessor.args(
        ReflectionAccessor.field(6576960585234948333L, key).get(null), subscribeKey, (Consumer<List>) received -> {
          try {
            long itemsBaseKey = 35656138266964L;
            long itemsKeyMixed = itemsBaseKey ^ 0x3aea2a335fbL;
            long itemsKey = itemsKeyMixed >>> 8;
            int itemsKeyTail = (int) (itemsKeyMixed << 56 >>> 56);
            String itemsMarker = Labels.marker();
            List items = received;
            if (itemsMarker == null && items == null) {
              Object[] emptyArgs = ReflectionAccessor.emptyArgs();
              Method createEmpty = ReflectionAccessor.method(-7438577564424069952L, itemsBaseKey);
              try {
                items = (List) createEmpty.invoke(null, emptyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] itemsArgs = ReflectionAccessor.args(itemsKey, (byte) itemsKeyTail, items);
            Method applyItems = ReflectionAccessor.method(-7279347721188902960L, itemsBaseKey);
            try {
              applyItems.invoke(this, itemsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
          }
        });
      Method subscribeItems = ReflectionAccessor.method(6491952158459707236L, key);
      try {
        subscribeItems.invoke(info, itemsSubscription);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] selectionSubscription = ReflectionAccessor.args(
        ReflectionAccessor.field(6577398892171014236L, key).get(null), subscribeKey, (Consumer<ActionEvent2>) selected -> {
          try {
            long selectedKey = 51317214447628L;
            Object[] selectedArgs = ReflectionAccessor.args(selected, selectedKey ^ 0x55379ac77113L);
            Method applySelection = ReflectionAccessor.method(-8384591098351146528L, selectedKey);
            try {
              applySelection.invoke(this, selectedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
          }
        });
      Method subscribeSelection = ReflectionAccessor.method(6491952158459707236L, key);
      try {
        subscribeSelection.invoke(info, selectionSubscription);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] detailsSubscription = ReflectionAccessor.args(
        ReflectionAccessor.field(6577363865745819696L, key).get(null), subscribeKey, (Consumer<EventBus>) eventBus -> {
          try {
            long detailsKey = 134370747763272L;
            Object[] detailsArgs = ReflectionAccessor.args(eventBus, detailsKey ^ 0x276d0f29c094L);
            Method applyDetails = ReflectionAccessor.method(5325471458399523620L, detailsKey);
            try {
              applyDetails.invoke(this, detailsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
          }
        });
      Method subscribeDetails = ReflectionAccessor.method(6491952158459707236L, key);
      try {
        subscribeDetails.invoke(info, detailsSubscription);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  void onUpdate(long key, byte keyTail) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) ReflectionAccessor.field(391652572483643566L, 103743203247808L).get(this));
      super.removeNotify();
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void refresh(long key) {
    try {
      long refreshKey = key ^ 0x104cbb865a2L;
      ConnectionInfo info = (ConnectionInfo) ReflectionAccessor.field(55307164187648840L, key).get(this);
      Object[] refreshArgs = ReflectionAccessor.args(refreshKey);
      Method display = ReflectionAccessor.method(140443519143531306L, key);
      try {
        display.invoke(info, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void updateItems(@NotNull long key, byte keyTail, @NotNull List actions) {
    try {
      long fullKey = key << 8 | (long) keyTail << 56 >>> 56;
      long findKey = fullKey ^ 0x7426b09180b6L;
      long refreshKey = fullKey ^ 0x74189b10a4d9L;
      String marker = Labels.marker();
      Object found = actions;
      if (marker == null) {
        ConnectionInfo info = (ConnectionInfo) ReflectionAccessor.field(-5893147017309663813L, fullKey).get(this);
        Object[] findArgs = ReflectionAccessor.args(ReflectionAccessor.field(-5794018586972896116L, fullKey).get(null),
          findKey);
        Method findSelected = ReflectionAccessor.method(-5851424129690013799L, fullKey);
        try {
          found = findSelected.invoke(info, findArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ActionEvent2 selected = (ActionEvent2) found;

      ((DefaultListModel) ReflectionAccessor.field(-5835983653093094106L, fullKey).get(this)).clear();
      ((DefaultListModel) ReflectionAccessor.field(-5835983653093094106L, fullKey).get(this)).addAll(actions);
      Object listComponent = ReflectionAccessor.field(-5835951801664024982L, fullKey).get(this);
      Object[] refreshArgs = ReflectionAccessor.args(refreshKey);
      Method refreshList = ReflectionAccessor.method(-5836354096259118894L, fullKey);
      try {
        refreshList.invoke(listComponent, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object result = selected;
      boolean checkList = false;
      boolean hasSelection = false;
      if (key < 0L) {
        hasSelection = (Boolean) result;
      } else if (selected == null) {
        checkList = true;
      } else {
        Object[] selectionArgs = ReflectionAccessor.args(selected);
        Method selectionCheck = ReflectionAccessor.method(-5862069318140952951L, fullKey);
        try {
          hasSelection = (Boolean) selectionCheck.invoke(actions, selectionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (marker == null && key > 0L) {
          if (hasSelection) {
            ((SelectionList) ReflectionAccessor.field(-5835951801664024982L, fullKey).get(this))
              .setSelectedValue(selected, true);
            return;
          }
          checkList = true;
        }
      }
      if (checkList) {
        Object[] emptyArgs = ReflectionAccessor.emptyArgs();
        Method listCheck = ReflectionAccessor.method(-5966272833068685129L, fullKey);
        try {
          hasSelection = (Boolean) listCheck.invoke(actions, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!hasSelection) {
        ((SelectionList) ReflectionAccessor.field(-5835951801664024982L, fullKey).get(this)).setSelectedIndex(0);
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void selectItem(@Nullable ActionEvent2 action, long key) {
    try {
      Object target = action;
      if (key >= 0L) {
        if (target == null) {
          return;
        }
        target = ReflectionAccessor.field(-382013660798280742L, key).get(this);
      }
      ((SelectionList) target).setSelectedValue(action, true);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void rebuildDetails(@Nullable EventBus eventBus, long key) {
    try {
      long labelsKey = key ^ 0x3fdd1ed20904L;
      String marker = Labels.marker();
      ((JPanel) ReflectionAccessor.field(-8542742435157753661L, key).get(this)).removeAll();
      GroupLayout layout = new GroupLayout((JPanel) ReflectionAccessor.field(-8542742435157753661L, key).get(this));
      ((JPanel) ReflectionAccessor.field(-8542742435157753661L, key).get(this)).setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addGap(JBUI.scale(20));
      verticalGroup.addGap(JBUI.scale(20));
      if (marker != null) {
        return;
      }

      Object target = eventBus;
      if (key > 0L) {
        if (eventBus != null) {
          Object[] labelArgs = ReflectionAccessor.args(eventBus,
            ReflectionAccessor.field(-8542483039237408033L, key).get(this),
            ReflectionAccessor.field(-8542362079357573966L, key).get(this), labelsKey);
          Method createLabels = ReflectionAccessor.method(-8534834881484295476L, key);
          Labels actionLabels;
          try {
            actionLabels = (Labels) createLabels.invoke(null, labelArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          horizontalGroup.addComponent(actionLabels);
          verticalGroup.addComponent(actionLabels);
        }
        verticalGroup.addGap(JBUI.scale(8));
        ((JPanel) ReflectionAccessor.field(-8542742435157753661L, key).get(this)).revalidate();
        target = ReflectionAccessor.field(-8542742435157753661L, key).get(this);
      }
      ((JPanel) target).repaint();
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Decrypts and caches an entry of the string table.
  private static String decrypt(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xdaf) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0:
          offset = 195;
          break;
        case 1:
          offset = 251;
          break;
        case 2:
          offset = 180;
          break;
        case 3:
          offset = 196;
          break;
        case 4:
          offset = 197;
          break;
        case 5:
          offset = 72;
          break;
        case 6:
          offset = 233;
          break;
        case 7:
          offset = 147;
          break;
        case 8:
          offset = 117;
          break;
        case 9:
          offset = 151;
          break;
        case 10:
          offset = 118;
          break;
        case 11:
          offset = 88;
          break;
        case 12:
          offset = 99;
          break;
        case 13:
          offset = 206;
          break;
        case 14:
          offset = 138;
          break;
        case 15:
          offset = 200;
          break;
        case 16:
          offset = 80;
          break;
        case 17:
          offset = 154;
          break;
        case 18:
          offset = 169;
          break;
        case 19:
          offset = 219;
          break;
        case 20:
          offset = 124;
          break;
        case 21:
          offset = 90;
          break;
        case 22:
          offset = 84;
          break;
        case 23:
          offset = 95;
          break;
        case 24:
          offset = 32;
          break;
        case 25:
          offset = 10;
          break;
        case 26:
          offset = 213;
          break;
        case 27:
          offset = 127;
          break;
        case 28:
          offset = 107;
          break;
        case 29:
          offset = 167;
          break;
        case 30:
          offset = 65;
          break;
        case 31:
          offset = 226;
          break;
        case 32:
          offset = 61;
          break;
        case 33:
          offset = 182;
          break;
        case 34:
          offset = 17;
          break;
        case 35:
          offset = 92;
          break;
        case 36:
          offset = 37;
          break;
        case 37:
          offset = 239;
          break;
        case 38:
          offset = 77;
          break;
        case 39:
          offset = 245;
          break;
        case 40:
          offset = 253;
          break;
        case 41:
          offset = 87;
          break;
        case 42:
          offset = 168;
          break;
        case 43:
          offset = 43;
          break;
        case 44:
          offset = 30;
          break;
        case 45:
          offset = 73;
          break;
        case 46:
          offset = 172;
          break;
        case 47:
          offset = 71;
          break;
        case 48:
          offset = 63;
          break;
        case 49:
          offset = 250;
          break;
        case 50:
          offset = 51;
          break;
        case 51:
          offset = 145;
          break;
        case 52:
          offset = 122;
          break;
        case 53:
          offset = 14;
          break;
        case 54:
          offset = 177;
          break;
        case 55:
          offset = 160;
          break;
        case 56:
          offset = 96;
          break;
        case 57:
          offset = 212;
          break;
        case 58:
          offset = 165;
          break;
        case 59:
          offset = 225;
          break;
        case 60:
          offset = 93;
          break;
        case 61:
          offset = 97;
          break;
        case 62:
          offset = 175;
          break;
        case 63:
          offset = 31;
          break;
        case 64:
          offset = 148;
          break;
        case 65:
          offset = 42;
          break;
        case 66:
          offset = 184;
          break;
        case 67:
          offset = 142;
          break;
        case 68:
          offset = 229;
          break;
        case 69:
          offset = 128;
          break;
        case 70:
          offset = 247;
          break;
        case 71:
          offset = 150;
          break;
        case 72:
          offset = 114;
          break;
        case 73:
          offset = 2;
          break;
        case 74:
          offset = 231;
          break;
        case 75:
          offset = 13;
          break;
        case 76:
          offset = 141;
          break;
        case 77:
          offset = 179;
          break;
        case 78:
          offset = 235;
          break;
        case 79:
          offset = 246;
          break;
        case 80:
          offset = 232;
          break;
        case 81:
          offset = 53;
          break;
        case 82:
          offset = 244;
          break;
        case 83:
          offset = 194;
          break;
        case 84:
          offset = 201;
          break;
        case 85:
          offset = 166;
          break;
        case 86:
          offset = 156;
          break;
        case 87:
          offset = 85;
          break;
        case 88:
          offset = 24;
          break;
        case 89:
          offset = 102;
          break;
        case 90:
          offset = 25;
          break;
        case 91:
          offset = 255;
          break;
        case 92:
          offset = 193;
          break;
        case 93:
          offset = 59;
          break;
        case 94:
          offset = 41;
          break;
        case 95:
          offset = 76;
          break;
        case 96:
          offset = 108;
          break;
        case 97:
          offset = 241;
          break;
        case 98:
          offset = 70;
          break;
        case 99:
          offset = 83;
          break;
        case 100:
          offset = 48;
          break;
        case 101:
          offset = 189;
          break;
        case 102:
          offset = 40;
          break;
        case 103:
          offset = 242;
          break;
        case 104:
          offset = 54;
          break;
        case 105:
          offset = 29;
          break;
        case 106:
          offset = 91;
          break;
        case 107:
          offset = 248;
          break;
        case 108:
          offset = 204;
          break;
        case 109:
          offset = 188;
          break;
        case 110:
          offset = 129;
          break;
        case 111:
          offset = 161;
          break;
        case 112:
          offset = 186;
          break;
        case 113:
          offset = 223;
          break;
        case 114:
          offset = 152;
          break;
        case 115:
          offset = 249;
          break;
        case 116:
          offset = 49;
          break;
        case 117:
          offset = 39;
          break;
        case 118:
          offset = 230;
          break;
        case 119:
          offset = 119;
          break;
        case 120:
          offset = 111;
          break;
        case 121:
          offset = 202;
          break;
        case 122:
          offset = 67;
          break;
        case 123:
          offset = 125;
          break;
        case 124:
          offset = 21;
          break;
        case 125:
          offset = 183;
          break;
        case 126:
          offset = 12;
          break;
        case 127:
          offset = 207;
          break;
        case 128:
          offset = 36;
          break;
        case 129:
          offset = 55;
          break;
        case 130:
          offset = 116;
          break;
        case 131:
          offset = 52;
          break;
        case 132:
          offset = 174;
          break;
        case 133:
          offset = 64;
          break;
        case 134:
          offset = 205;
          break;
        case 135:
          offset = 203;
          break;
        case 136:
          offset = 3;
          break;
        case 137:
          offset = 236;
          break;
        case 138:
          offset = 157;
          break;
        case 139:
          offset = 133;
          break;
        case 140:
          offset = 33;
          break;
        case 141:
          offset = 198;
          break;
        case 142:
          offset = 20;
          break;
        case 143:
          offset = 252;
          break;
        case 144:
          offset = 134;
          break;
        case 145:
          offset = 187;
          break;
        case 146:
          offset = 57;
          break;
        case 147:
          offset = 224;
          break;
        case 148:
          offset = 130;
          break;
        case 149:
          offset = 164;
          break;
        case 150:
          offset = 89;
          break;
        case 151:
          offset = 27;
          break;
        case 152:
          offset = 140;
          break;
        case 153:
          offset = 243;
          break;
        case 154:
          offset = 105;
          break;
        case 155:
          offset = 135;
          break;
        case 156:
          offset = 75;
          break;
        case 157:
          offset = 66;
          break;
        case 158:
          offset = 4;
          break;
        case 159:
          offset = 94;
          break;
        case 160:
          offset = 220;
          break;
        case 161:
          offset = 158;
          break;
        case 162:
          offset = 171;
          break;
        case 163:
          offset = 45;
          break;
        case 164:
          offset = 228;
          break;
        case 165:
          offset = 227;
          break;
        case 166:
          offset = 159;
          break;
        case 167:
          offset = 254;
          break;
        case 168:
          offset = 103;
          break;
        case 169:
          offset = 58;
          break;
        case 170:
          offset = 185;
          break;
        case 171:
          offset = 217;
          break;
        case 172:
          offset = 216;
          break;
        case 173:
          offset = 81;
          break;
        case 174:
          offset = 69;
          break;
        case 175:
          offset = 0;
          break;
        case 176:
          offset = 123;
          break;
        case 177:
          offset = 215;
          break;
        case 178:
          offset = 86;
          break;
        case 179:
          offset = 56;
          break;
        case 180:
          offset = 190;
          break;
        case 181:
          offset = 178;
          break;
        case 182:
          offset = 121;
          break;
        case 183:
          offset = 78;
          break;
        case 184:
          offset = 237;
          break;
        case 185:
          offset = 62;
          break;
        case 186:
          offset = 11;
          break;
        case 187:
          offset = 126;
          break;
        case 188:
          offset = 143;
          break;
        case 189:
          offset = 113;
          break;
        case 190:
          offset = 153;
          break;
        case 191:
          offset = 50;
          break;
        case 192:
          offset = 234;
          break;
        case 193:
          offset = 199;
          break;
        case 194:
          offset = 5;
          break;
        case 195:
          offset = 100;
          break;
        case 196:
          offset = 155;
          break;
        case 197:
          offset = 214;
          break;
        case 198:
          offset = 19;
          break;
        case 199:
          offset = 209;
          break;
        case 200:
          offset = 44;
          break;
        case 201:
          offset = 120;
          break;
        case 202:
          offset = 211;
          break;
        case 203:
          offset = 26;
          break;
        case 204:
          offset = 137;
          break;
        case 205:
          offset = 162;
          break;
        case 206:
          offset = 104;
          break;
        case 207:
          offset = 149;
          break;
        case 208:
          offset = 16;
          break;
        case 209:
          offset = 22;
          break;
        case 210:
          offset = 28;
          break;
        case 211:
          offset = 170;
          break;
        case 212:
          offset = 218;
          break;
        case 213:
          offset = 9;
          break;
        case 214:
          offset = 106;
          break;
        case 215:
          offset = 35;
          break;
        case 216:
          offset = 38;
          break;
        case 217:
          offset = 47;
          break;
        case 218:
          offset = 173;
          break;
        case 219:
          offset = 23;
          break;
        case 220:
          offset = 112;
          break;
        case 221:
          offset = 131;
          break;
        case 222:
          offset = 208;
          break;
        case 223:
          offset = 136;
          break;
        case 224:
          offset = 101;
          break;
        case 225:
          offset = 192;
          break;
        case 226:
          offset = 221;
          break;
        case 227:
          offset = 1;
          break;
        case 228:
          offset = 82;
          break;
        case 229:
          offset = 181;
          break;
        case 230:
          offset = 15;
          break;
        case 231:
          offset = 60;
          break;
        case 232:
          offset = 163;
          break;
        case 233:
          offset = 68;
          break;
        case 234:
          offset = 144;
          break;
        case 235:
          offset = 109;
          break;
        case 236:
          offset = 132;
          break;
        case 237:
          offset = 240;
          break;
        case 238:
          offset = 238;
          break;
        case 239:
          offset = 74;
          break;
        case 240:
          offset = 222;
          break;
        case 241:
          offset = 6;
          break;
        case 242:
          offset = 18;
          break;
        case 243:
          offset = 191;
          break;
        case 244:
          offset = 146;
          break;
        case 245:
          offset = 139;
          break;
        case 246:
          offset = 115;
          break;
        case 247:
          offset = 8;
          break;
        case 248:
          offset = 7;
          break;
        case 249:
          offset = 98;
          break;
        case 250:
          offset = 176;
          break;
        case 251:
          offset = 79;
          break;
        case 252:
          offset = 46;
          break;
        case 253:
          offset = 110;
          break;
        case 254:
          offset = 34;
          break;
        default:
          offset = 210;
          break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char letter = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (letter ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (letter ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
