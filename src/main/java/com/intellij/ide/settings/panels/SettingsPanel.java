/*
 * Builds a settings panel that stacks two components in a vertical GroupLayout and rebuilds parts
 * of them when its presenter calls back. Most fields and methods are reached through
 * ReflectionAccessor lookups keyed by long constants mixed with a caller-supplied key. Each
 * reflective invocation unwraps InvocationTargetException and rethrows the real cause unchecked
 * through call. The constructor creates two components through static factories, gives them
 * borders and places them in the layout. Along the way it invokes two further methods on this
 * panel reflectively. rebuildLayout and rebuildContent each hand the presenter a callback that
 * clears and refills one container field. A string table built in the static initializer is
 * decoded lazily by decode and cached in a parallel array.
 */
package com.intellij.ide.settings.panels;

import com.intellij.icons.AllIcons;
import com.intellij.ide.settings.wizard.PanelKind;
import com.intellij.ide.settings.wizard.SettingsHandler;
import com.intellij.ide.settings.wizard.model.ConsentScope;
import com.intellij.ide.about.SettingsPresenter;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

/**
 * The type parameter is not used by the shown members: the constructor and the presenter casts
 * work with plain SettingsPresenter. Resettable is satisfied by reset(long).
 */
class SettingsPanel<T extends SettingsPresenter> extends SettingsPanelBase<T> implements Resettable {

  private final @NotNull SettingsHandler handler;
  private final @NotNull JComponent headerPanel;
  private final @NotNull JComponent contentPanel;
  /**
   * Created per instance by Disposer.newDisposable in the constructor.
   */
  private final @NotNull Disposable disposable;
  /**
   * PlaceX holds the 11 raw entries built by the static initializer. PlaceY has the same length
   * and caches the decoded string for each index, so decode does the work for an index at most
   * once.
   */
  private static final String[] PlaceX;
  private static final String[] PlaceY;

  // Decodes the string table used by decode().
  static {
    // Fixed at 11 slots; count fills them in order across both passes of the loop below.
    String[] strings = new String[11];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int strLen = 11;
    int i2 = -1;
    int key2 = 37;
    boolean secondPart = false;
    // Each pass takes strLen chars starting at i2, XORs each char, and stores the interned result
    // as the next entry.
    while (true) {
      i2++;
      char[] carr = data.substring(i2, i2 + strLen).toCharArray();
      int j = 0;
      do {
        // The per-char key repeats every seven positions and is combined with key2. Example: at j
        // = 8, j % 7 = 1, so with key2 = 37 the char is XORed with 37 ^ 98 = 71.
        int keyToUse = switch (j % 7) {
          case 0 -> 101;
          case 1 -> 98;
          case 2 -> 49;
          case 3 -> 107;
          case 4 -> 110;
          case 5 -> 3;
          default -> 105;
        };
        carr[j] = (char) (carr[j] ^ (key2 ^ keyToUse));
        j++;
      } while (j < carr.length);
      strings[count++] = new String(carr).intern();
      // Moves past the segment. When data remains, the char found there is read as the next
      // segment length, and the i2++ at the top of the loop steps over that length char.
      if ((i2 += strLen) < dataLength) {
        strLen = data.charAt(i2);
        continue;
      }
      // The first time the source runs out, the loop switches once to a second source with
      // starting length 18 and key2 120. Running out a second time ends the loop.
      if (secondPart) {
        break;
      }
      data = "";
      dataLength = data.length();
      strLen = 18;
      i2 = -1;
      key2 = 120;
      secondPart = true;
    }
    // Both arrays are assigned only after the loop, so decode always sees a fully filled PlaceX
    // and an all-null cache.
    PlaceX = strings;
    PlaceY = new String[11];
  }

  /**
   * Every lookup below depends on key, so callers must supply the key that matches this class's
   * reflective tables.
   */
  SettingsPanel(@NotNull SettingsPresenter presenter, @NotNull SettingsHandler handler, long key) throws IllegalAccessException {
    // The base class receives a PanelKind read from a static field, a key derived by XOR, and the
    // presenter.
    super((PanelKind) ReflectionAccessor.findField(-8548083022882752074L, key).get(null), key ^ 0x515f7201b513L, presenter);
    long headerKey = key ^ 0x7f0764d247f5L;
    // headerKey is split into its upper 56 bits and its lowest byte. createPanel takes this same
    // split form and rejoins it with key << 8 | byte. Example: 0x1234 splits into 0x12 and 0x34.
    long headerKeyHigh = headerKey >>> 8;
    int headerKeyLow = (int) (headerKey << 56 >>> 56);
    long contentKey = key ^ 0x9ac0bead582L;
    long layoutKey = key ^ 0x32e39b7bd950L;
    long contentLayoutKey = key ^ 0x7fa613102aaeL;
    try {
      Object[] headerArgs = ReflectionAccessor.packArgs(headerKeyHigh, (byte) headerKeyLow);
      Method headerMethod = ReflectionAccessor.findMethod(-8587938755125697538L, key);
      JComponent header;
      try {
        // Reflection wraps whatever the target throws, so unwrapping here lets the caller see the
        // factory's own exception rather than a wrapper.
        header = (JComponent) headerMethod.invoke(null, headerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.headerPanel = header;
      Object[] contentArgs = ReflectionAccessor.packArgs(contentKey);
      Method contentMethod = ReflectionAccessor.findMethod(-8587857333436062271L, key);
      JComponent content;
      try {
        content = (JComponent) contentMethod.invoke(null, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.contentPanel = content;
      // Assigned before the reflective field reads below, because those reads expect the final
      // fields to be set already.
      this.disposable = Disposer.newDisposable();
      this.handler = handler;
      ((JComponent) ReflectionAccessor.findField(-8587967537390497331L, key).get(this))
          .setBorder(JBUI.Borders.empty(8, 40, 0, 40));
      ((JComponent) ReflectionAccessor.findField(-8587799925003864477L, key).get(this))
          .setBorder(JBUI.Borders.empty(0, 4));
      // The panel owns a GroupLayout whose two sequential groups are registered before any
      // component is added to them.
      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      // Invoked on this instance after both components exist, so the invoked methods can rely on
      // them.
      Object[] layoutArgs = ReflectionAccessor.packArgs(layoutKey);
      Method layoutMethod = ReflectionAccessor.findMethod(-8587674219438252510L, key);
      try {
        layoutMethod.invoke(this, layoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contentLayoutArgs = ReflectionAccessor.packArgs(contentLayoutKey);
      Method contentLayoutMethod = ReflectionAccessor.findMethod(-8587622478421592873L, key);
      try {
        contentLayoutMethod.invoke(this, contentLayoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Both components share one leading-aligned column, framed by two gaps of 4 scaled pixels.
      horizontalGroup.addGap(JBUI.scale(4))
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent((JComponent) ReflectionAccessor.findField(-8587967537390497331L, key).get(this))
              .addComponent((JComponent) ReflectionAccessor.findField(-8587799925003864477L, key).get(this)))
          .addGap(JBUI.scale(4));
      // The first component uses default minimum and preferred heights, with its maximum capped at
      // the preferred size (-2), so it never stretches vertically. The second uses default sizing
      // and takes the rest.
      verticalGroup.addComponent((JComponent) ReflectionAccessor.findField(-8587967537390497331L, key).get(this),
              -1, -1, -2)
          .addComponent((JComponent) ReflectionAccessor.findField(-8587799925003864477L, key).get(this));
    } catch (Throwable t) {
      // Any failure, including reflective access errors and unwrapped targets, leaves as the
      // original throwable.
      throw call(t);
    }
  }

  @Override
  void showCard(long key, byte keyPart) {
    // Intentionally empty.
  }

  /**
   * The signature is fixed by Swing, so this method uses a constant key pair instead of a caller
   * key. Disposal runs before super.removeNotify, and if dispose throws, super is not called.
   */
  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) ReflectionAccessor.findField(3178861585665639726L, 122120244375535L)
          .get(this));
      super.removeNotify();
    } catch (Throwable t) {
      throw call(t);
    }
  }

  @Override
  public void reset(long key) {
    try {
      long argKey = key ^ 0x104cbb865a2L;
      SettingsPresenter presenter = (SettingsPresenter) ReflectionAccessor.findField(55307164187648840L, key).get(this);
      Object[] args = ReflectionAccessor.packArgs(argKey);
      Method method = ReflectionAccessor.findMethod(140443519143531306L, key);
      try {
        method.invoke(presenter, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw call(t);
    }
  }

  /**
   * Rejoins the split key: key << 8 places the high part. The << 56 >>> 56 zero-extends the byte,
   * so a negative byte cannot set the upper bits. Example: key 0x12 with keyPart (byte) 0xF0 gives
   * 0x12F0, not a value with all high bits set.
   */
  private static @NotNull JComponent createPanel(long key, byte keyPart) {
    try {
      long fullKey = key << 8 | (long) keyPart << 56 >>> 56;
      long panelKey = fullKey ^ 0x37dd700a3e27L;
      String marker = ConsentScopeComponent.getMarker();
      Object[] args = ReflectionAccessor.packArgs(panelKey);
      Method method = ReflectionAccessor.findMethod(-3580533108097516831L, fullKey);
      JBPanel panel;
      try {
        panel = (JBPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A negative key returns the factory result right away, skipping the marker handling below.
      if (key < 0L) {
        return panel;
      }
      int index = 0;
      // When ConsentScopeComponent reports no marker, the panel is hidden before it is returned.
      if (marker == null) {
        panel.setVisible(false);
        if (panel != null) {
          return panel;
        }
        index = 2;
      }
      // Reached when a marker is present, with index still 0. A static method receives that index
      // before the panel is returned.
      Object[] checkArgs = ReflectionAccessor.packArgs(index);
      Method checkMethod = ReflectionAccessor.findMethod(-3519861461497623497L, fullKey);
      try {
        checkMethod.invoke(null, checkArgs);
        return panel;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw call(t);
    }
  }

  /**
   * Passes the presenter a static value, a derived key and a Consumer<Runnable>. Each time the
   * presenter calls that consumer, one container field is emptied and refilled.
   */
  private void rebuildLayout(long key) {
    try {
      long argKey = key ^ 0x484446acc292L;
      SettingsPresenter presenter = (SettingsPresenter) ReflectionAccessor.findField(5830030084670108516L, key).get(this);
      Object[] args = ReflectionAccessor.packArgs(ReflectionAccessor.findField(5833740213677093173L, key)
          .get(null), argKey, (Consumer<Runnable>) runnable -> {
        try {
          // The callback works from a fixed key of its own, not the enclosing method's argument,
          // so it can run whenever the presenter chooses.
          long headerKey = 70650716960130L;
          long titleKey = headerKey ^ 0x3a5173300d68L;
          long buttonKey = headerKey ^ 0x4b81465b7a85L;
          ((JComponent) ReflectionAccessor.findField(3923483119928176495L, headerKey).get(this)).removeAll();
          String marker = ConsentScopeComponent.getMarker();
          GroupLayout layout = new GroupLayout((JComponent) ReflectionAccessor.findField(3923483119928176495L,
              headerKey).get(this));
          ((JComponent) ReflectionAccessor.findField(3923483119928176495L, headerKey).get(this))
              .setLayout(layout);
          GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
          GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
          layout.setHorizontalGroup(horizontalGroup);
          layout.setVerticalGroup(verticalGroup);
          // A button is built when a marker is present or a runnable was supplied. With neither,
          // the container is only hidden.
          if (marker != null || runnable != null) {
            // Without a marker the container is made visible. With a marker it stays in whatever
            // state it had until it is hidden after the button is added.
            if (marker == null) {
              ((JComponent) ReflectionAccessor.findField(3923483119928176495L, headerKey).get(this))
                  .setVisible(true);
            }
            // A static method builds a title from a decoded table entry, a derived key and an
            // empty argument array. An instance method then turns that title into the button.
            Object[] titleArgs = ReflectionAccessor.packArgs(decode(-1495115490 - -(char) -6030,
                1495115490 - (char) -9968, (int) headerKey), titleKey, new Object[0]);
            Method titleMethod = ReflectionAccessor.findMethod(3811842168841452545L, headerKey);
            Object title;
            try {
              title = titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] buttonArgs = ReflectionAccessor.packArgs(title, buttonKey);
            Method buttonMethod = ReflectionAccessor.findMethod(3945134978055030682L, headerKey);
            JButton button;
            try {
              button = (JButton) buttonMethod.invoke(this, buttonArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The button gets a client property keyed by another decoded entry, set to a JBColor
            // that holds one value for light themes and one for dark. It also gets the Back icon.
            button.putClientProperty(decode(-1495115490 - -(char) -6029, -1494984420 + -(char) -8646,
                (int) headerKey), new JBColor(671088640, 872415231));
            button.setIcon(AllIcons.Actions.Back);
            // Each click runs the runnable passed to this particular callback, so a later callback
            // replaces both the button and its action.
            button.addActionListener(event -> runnable.run());
            horizontalGroup.addComponent(button);
            verticalGroup.addComponent(button);
            if (marker != null) {
              ((JComponent) ReflectionAccessor.findField(3923483119928176495L, headerKey).get(this))
                  .setVisible(false);
            }
          } else {
            ((JComponent) ReflectionAccessor.findField(3923483119928176495L, headerKey).get(this))
                .setVisible(false);
          }
          ((JComponent) ReflectionAccessor.findField(3923483119928176495L, headerKey).get(this)).revalidate();
          ((JComponent) ReflectionAccessor.findField(3923483119928176495L, headerKey).get(this)).repaint();
        } catch (Throwable t) {
          throw call(t);
        }
      });
      // The presenter method that receives the callback is looked up with the method's own key.
      Method method = ReflectionAccessor.findMethod(5771126350338078059L, key);
      try {
        method.invoke(presenter, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw call(t);
    }
  }

  /**
   * Builds a panel through a static factory, passing key XOR a constant. For a non-negative key
   * with a null result, a static method receives 3 first, and then the panel is returned as it
   * stands.
   */
  private static @NotNull JComponent getOrCreatePanel(long key) {
    try {
      long panelKey = key ^ 0x41761f32ac50L;
      Object[] args = ReflectionAccessor.packArgs(panelKey);
      Method method = ReflectionAccessor.findMethod(6645081800503388310L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0L && panel == null) {
        Object[] checkArgs = ReflectionAccessor.packArgs(3);
        Method checkMethod = ReflectionAccessor.findMethod(6724303109971009088L, key);
        try {
          checkMethod.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable t) {
      throw call(t);
    }
  }

  /**
   * Passes the presenter a static value, a derived key and a Consumer<ConsentScope>. Each callback
   * empties one container field and fills it from the scope it receives.
   */
  private void rebuildContent(long key) {
    try {
      long argKey = key ^ 0x501cec7316cL;
      SettingsPresenter presenter = (SettingsPresenter) ReflectionAccessor.findField(-6695128351101566822L,
          key).get(this);
      Object[] args = ReflectionAccessor.packArgs(ReflectionAccessor.findField(-6697887459323988649L,
          key).get(null), argKey, (Consumer<ConsentScope>) scope -> {
        try {
          // As in rebuildLayout, the callback uses a fixed key, independent of the enclosing
          // argument.
          long contentKey = 53970653011510L;
          long componentKey = contentKey ^ 0x5393b4d25deeL;
          long visibleKey = contentKey ^ 0x3805e46aed56L;
          ((JComponent) ReflectionAccessor.findField(-2466817855225470091L, contentKey).get(this)).removeAll();
          GroupLayout layout = new GroupLayout((JComponent) ReflectionAccessor.findField(-2466817855225470091L,
              contentKey).get(this));
          ((JComponent) ReflectionAccessor.findField(-2466817855225470091L, contentKey).get(this))
              .setLayout(layout);
          String marker = ConsentScopeComponent.getMarker();
          GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
          GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
          layout.setHorizontalGroup(horizontalGroup);
          layout.setVerticalGroup(verticalGroup);
          // With a marker present, the container is left emptied with its new, childless layout,
          // and the revalidate and repaint below are skipped.
          if (marker != null) {
            return;
          }
          // A null scope also leaves the container empty, but unlike the marker case it still
          // revalidates and repaints.
          if (scope != null) {
            // The component factory receives the scope, two values read from instance fields, and
            // a derived key.
            Object[] componentArgs = ReflectionAccessor.packArgs(scope,
                ReflectionAccessor.findField(-2466508382221512063L, contentKey).get(this),
                ReflectionAccessor.findField(-2466622660668508937L, contentKey).get(this), componentKey);
            Method componentMethod = ReflectionAccessor.findMethod(-2493797187343636954L, contentKey);
            ConsentScopeComponent component;
            try {
              component = (ConsentScopeComponent) componentMethod.invoke(null, componentArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Only a VisibleConsentScopeComponent gets the extra call with visibleKey and true.
            // Other subtypes are added as built.
            if (component instanceof VisibleConsentScopeComponent visibleComponent) {
              Object[] visibleArgs = ReflectionAccessor.packArgs(visibleKey, true);
              Method visibleMethod = ReflectionAccessor.findMethod(-2466433999595262000L, contentKey);
              try {
                visibleMethod.invoke(visibleComponent, visibleArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // A maximum of Short.MAX_VALUE on both axes lets the single component stretch to fill
            // the container.
            horizontalGroup.addComponent(component, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
            verticalGroup.addComponent(component, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
          }
          ((JComponent) ReflectionAccessor.findField(-2466817855225470091L, contentKey).get(this)).revalidate();
          ((JComponent) ReflectionAccessor.findField(-2466817855225470091L, contentKey).get(this)).repaint();
        } catch (Throwable t) {
          throw call(t);
        }
      });
      Method method = ReflectionAccessor.findMethod(-6635660892683385195L, key);
      try {
        method.invoke(presenter, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw call(t);
    }
  }

  /**
   * Always ends by throwing: indexes 2 and 3 give IllegalStateException, any other index gives
   * IllegalArgumentException. The message is a decoded format filled with decoded arguments.
   */
  private static void throwFormatted(int index) {
    long key = 17707576843721L;
    String marker = ConsentScopeComponent.getMarker();
    String fmt = switch (index) {
      case 2, 3 -> decode(-573300180 - 30804, 573300180 + 28407, (int) key);
      default -> decode(-573300180 - 30803, 573300180 + 22627, (int) key);
    };
    int argc;
    // With a marker, the array length is the index itself. Without one, indexes 2 and 3 get two
    // slots and any other index gets three.
    if (marker != null) {
      argc = index;
    } else {
      argc = switch (index) {
        case 2, 3 -> 2;
        default -> 3;
      };
    }
    Object[] args = new Object[argc];
    // The first slot is filled only when there is no marker, choosing the entry by index.
    if (marker == null) {
      switch (index) {
        case 1 -> args[0] = decode(-573300180 - 30798, 573300180 + (char) -31033, (int) key);
        case 2, 3 -> args[0] = decode(-573300180 - 30799, 573300180 + 32223, (int) key);
        default -> args[0] = decode(-573300180 - 30797, 573300180 + 25983, (int) key);
      }
    }
    // Without a marker only the matching entry is stored; with one, the later entries overwrite it.
    switch (index) {
      // Example without a marker: index 3 jumps straight to case 3 and stores that entry, while
      // index 1 runs the default branch and breaks.
      default:
        args[1] = decode(-573300180 - 30800, -573300180 - 23449, (int) key);
        if (marker == null) {
          break;
        }
      case 2:
        args[1] = decode(-573300180 - 30809, -573300180 - 16241, (int) key);
        if (marker == null) {
          break;
        }
      case 3:
        args[1] = decode(-573300180 - 30810, 573300180 + (char) -31006, (int) key);
    }
    // The third slot is written only for indexes other than 2 and 3, which are the cases that were
    // given three slots.
    switch (index) {
      case 2, 3 -> {
      }
      default -> args[2] = decode(-573300180 - 30811, 573300180 + 23760, (int) key);
    }
    // String.format ignores surplus arguments, so the format decides how many of the slots appear
    // in the message.
    var msg = String.format(fmt, args);
    throw switch (index) {
      case 2, 3 -> new IllegalStateException(msg);
      default -> new IllegalArgumentException(msg);
    };
  }

  // Decodes the table entry selected by the arguments and caches the result.
  private static String decode(int first, int second, int key) {
    // The cache index is the low 16 bits of first ^ key ^ 0x7412. Equal arguments always reach the
    // same slot. For instance, first ^ key equal to 0x7413 gives index 1.
    int i3 = (first ^ key ^ 0x7412) & 0xffff;
    // Only the first request for an index does the decoding. Later requests return the cached
    // string.
    if (PlaceY[i3] == null) {
      char[] value = PlaceX[i3].toCharArray();
      // The low byte of the entry's first char selects key1 from a table that covers every byte
      // value. The default branch handles 255.
      int key1 = switch (value[0] & 0xff) {
        case 0 -> 77;
        case 1 -> 125;
        case 2 -> 128;
        case 3 -> 147;
        case 4 -> 66;
        case 5 -> 205;
        case 6 -> 99;
        case 7 -> 52;
        case 8 -> 123;
        case 9 -> 42;
        case 10 -> 254;
        case 11 -> 53;
        case 12 -> 188;
        case 13 -> 9;
        case 14 -> 110;
        case 15 -> 62;
        case 16 -> 54;
        case 17 -> 135;
        case 18 -> 199;
        case 19 -> 109;
        case 20 -> 157;
        case 21 -> 201;
        case 22 -> 97;
        case 23 -> 234;
        case 24 -> 216;
        case 25 -> 146;
        case 26 -> 44;
        case 27 -> 235;
        case 28 -> 64;
        case 29 -> 28;
        case 30 -> 184;
        case 31 -> 92;
        case 32 -> 5;
        case 33 -> 245;
        case 34 -> 103;
        case 35 -> 136;
        case 36 -> 165;
        case 37 -> 224;
        case 38 -> 6;
        case 39 -> 67;
        case 40 -> 218;
        case 41 -> 151;
        case 42 -> 225;
        case 43 -> 182;
        case 44 -> 170;
        case 45 -> 154;
        case 46 -> 175;
        case 47 -> 58;
        case 48 -> 177;
        case 49 -> 143;
        case 50 -> 33;
        case 51 -> 49;
        case 52 -> 0;
        case 53 -> 178;
        case 54 -> 85;
        case 55 -> 17;
        case 56 -> 96;
        case 57 -> 187;
        case 58 -> 163;
        case 59 -> 45;
        case 60 -> 193;
        case 61 -> 208;
        case 62 -> 14;
        case 63 -> 171;
        case 64 -> 95;
        case 65 -> 89;
        case 66 -> 186;
        case 67 -> 152;
        case 68 -> 131;
        case 69 -> 75;
        case 70 -> 137;
        case 71 -> 181;
        case 72 -> 222;
        case 73 -> 122;
        case 74 -> 27;
        case 75 -> 237;
        case 76 -> 30;
        case 77 -> 162;
        case 78 -> 198;
        case 79 -> 196;
        case 80 -> 252;
        case 81 -> 91;
        case 82 -> 37;
        case 83 -> 24;
        case 84 -> 46;
        case 85 -> 197;
        case 86 -> 107;
        case 87 -> 10;
        case 88 -> 4;
        case 89 -> 204;
        case 90 -> 166;
        case 91 -> 34;
        case 92 -> 25;
        case 93 -> 22;
        case 94 -> 130;
        case 95 -> 160;
        case 96 -> 47;
        case 97 -> 70;
        case 98 -> 219;
        case 99 -> 179;
        case 100 -> 43;
        case 101 -> 83;
        case 102 -> 229;
        case 103 -> 126;
        case 104 -> 221;
        case 105 -> 102;
        case 106 -> 217;
        case 107 -> 79;
        case 108 -> 169;
        case 109 -> 3;
        case 110 -> 127;
        case 111 -> 78;
        case 112 -> 51;
        case 113 -> 255;
        case 114 -> 241;
        case 115 -> 232;
        case 116 -> 233;
        case 117 -> 81;
        case 118 -> 63;
        case 119 -> 139;
        case 120 -> 16;
        case 121 -> 82;
        case 122 -> 253;
        case 123 -> 202;
        case 124 -> 214;
        case 125 -> 200;
        case 126 -> 13;
        case 127 -> 240;
        case 128 -> 55;
        case 129 -> 113;
        case 130 -> 120;
        case 131 -> 172;
        case 132 -> 228;
        case 133 -> 153;
        case 134 -> 94;
        case 135 -> 61;
        case 136 -> 76;
        case 137 -> 238;
        case 138 -> 230;
        case 139 -> 140;
        case 140 -> 207;
        case 141 -> 112;
        case 142 -> 210;
        case 143 -> 31;
        case 144 -> 38;
        case 145 -> 194;
        case 146 -> 98;
        case 147 -> 106;
        case 148 -> 72;
        case 149 -> 164;
        case 150 -> 142;
        case 151 -> 121;
        case 152 -> 100;
        case 153 -> 149;
        case 154 -> 195;
        case 155 -> 26;
        case 156 -> 132;
        case 157 -> 59;
        case 158 -> 247;
        case 159 -> 117;
        case 160 -> 167;
        case 161 -> 141;
        case 162 -> 111;
        case 163 -> 115;
        case 164 -> 32;
        case 165 -> 185;
        case 166 -> 246;
        case 167 -> 21;
        case 168 -> 155;
        case 169 -> 212;
        case 170 -> 192;
        case 171 -> 206;
        case 172 -> 29;
        case 173 -> 180;
        case 174 -> 108;
        case 175 -> 174;
        case 176 -> 7;
        case 177 -> 239;
        case 178 -> 86;
        case 179 -> 88;
        case 180 -> 2;
        case 181 -> 191;
        case 182 -> 124;
        case 183 -> 248;
        case 184 -> 11;
        case 185 -> 145;
        case 186 -> 15;
        case 187 -> 114;
        case 188 -> 231;
        case 189 -> 173;
        case 190 -> 156;
        case 191 -> 90;
        case 192 -> 215;
        case 193 -> 36;
        case 194 -> 150;
        case 195 -> 133;
        case 196 -> 1;
        case 197 -> 71;
        case 198 -> 159;
        case 199 -> 226;
        case 200 -> 190;
        case 201 -> 211;
        case 202 -> 23;
        case 203 -> 213;
        case 204 -> 74;
        case 205 -> 244;
        case 206 -> 203;
        case 207 -> 40;
        case 208 -> 116;
        case 209 -> 148;
        case 210 -> 68;
        case 211 -> 73;
        case 212 -> 60;
        case 213 -> 104;
        case 214 -> 243;
        case 215 -> 87;
        case 216 -> 118;
        case 217 -> 69;
        case 218 -> 183;
        case 219 -> 20;
        case 220 -> 41;
        case 221 -> 101;
        case 222 -> 242;
        case 223 -> 8;
        case 224 -> 93;
        case 225 -> 176;
        case 226 -> 80;
        case 227 -> 223;
        case 228 -> 138;
        case 229 -> 158;
        case 230 -> 236;
        case 231 -> 249;
        case 232 -> 168;
        case 233 -> 209;
        case 234 -> 65;
        case 235 -> 18;
        case 236 -> 35;
        case 237 -> 105;
        case 238 -> 119;
        case 239 -> 57;
        case 240 -> 161;
        case 241 -> 48;
        case 242 -> 50;
        case 243 -> 12;
        case 244 -> 250;
        case 245 -> 56;
        case 246 -> 251;
        case 247 -> 189;
        case 248 -> 39;
        case 249 -> 220;
        case 250 -> 129;
        case 251 -> 227;
        case 252 -> 84;
        case 253 -> 19;
        case 254 -> 134;
        default -> 144;
      };
      // Two starting deltas come from the low byte and the second byte of second ^ key, each minus
      // key1 and wrapped into 0..255. Example: a low byte of 10 with key1 77 gives -67, which
      // wraps to 189.
      int i2 = second ^ key;
      int deltaValue1 = (i2 & 0xff) - key1;
      if (deltaValue1 < 0) {
        deltaValue1 += 256;
      }
      int deltaValue2 = ((i2 & 0xffff) >>> 8) - key1;
      if (deltaValue2 < 0) {
        deltaValue2 += 256;
      }
      // Even positions use the first running delta and odd positions the second. After each char,
      // its delta is rotated right by 3 within 8 bits and XORed with the output char, so each
      // output depends on all earlier chars in the same lane.
      for (int j = 0; j < value.length; j++) {
        if (j % 2 == 0) {
          value[j] = (char) (value[j] ^ deltaValue1);
          deltaValue1 = ((deltaValue1 >>> 3 | deltaValue1 << 5) ^ value[j]) & 0xff;
        } else {
          value[j] = (char) (value[j] ^ deltaValue2);
          deltaValue2 = ((deltaValue2 >>> 3 | deltaValue2 << 5) ^ value[j]) & 0xff;
        }
      }
      // Interning makes repeated lookups of the same index, and equal strings from other indexes,
      // share one instance.
      PlaceY[i3] = new String(value).intern();
    }
    return PlaceY[i3];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException call(Throwable x) throws T {
    // The cast to T is erased, so the original throwable propagates unchanged and without
    // wrapping. The RuntimeException return type lets callers write throw call(t) and satisfy the
    // compiler's flow checks.
    throw (T) x;
  }
}
