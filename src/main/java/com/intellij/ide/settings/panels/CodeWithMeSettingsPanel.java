/*
 * Assembles a settings card panel: createContentPanel fills a GridBag layout with a status area, a
 * two-button row and vertical glue, then wraps it in a card panel. A listener registered on the
 * shared CardContext clears the status area and puts either a RemoteAccessPanel or the panel in
 * htmlPanel into it. Most calls and field reads go through invokeMethod and
 * ReflectionAccessor.findField, which pick a target by numeric id together with a long key. Each
 * method derives its own keys by XORing its key argument with constants. Text comes from
 * decodeString, which reads a static table filled at class load and caches each result; failures
 * are passed on unchecked through rethrow.
 */
package com.intellij.ide.settings.panels;

import com.intellij.ide.settings.common.StatusKind;
import com.intellij.ide.about.CardContext;
import com.intellij.ide.settings.panels.model.CardContextBase;
import com.intellij.ide.settings.panels.model.StatusEvent;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

/**
 * Settings panel over a CardContext; the constructor and every method take a long key that is
 * mixed with constants before anything is passed on, so one wrong key changes every id and string
 * lookup below it.
 */
class CodeWithMeSettingsPanel extends SettingsPanelBase<CardContext> {

  private JButton actionButton;

  CodeWithMeSettingsPanel(@NotNull CardContext context, long key) {
    // The superclass gets the XORed key split in two: the value shifted right by 8 bits and its
    // low byte. For example, if the XOR gives 0x1234, super receives 0x12 and (byte) 0x34.
    super((key ^ 0x417bac774369L) >>> 8, (byte) (key ^ 0x417bac774369L), requireContext(context));
  }

  // Runs the not-null check on the constructor argument before the superclass sees it.
  private static CardContext requireContext(CardContext context) {
    // Kind 0 reaches the default branches of throwFormattedError, which always throws
    // IllegalArgumentException, so the return below only runs for a non-null context.
    if (context == null) {
      throwFormattedError(0);
    }
    return context;
  }

  /**
   * Builds the layout top to bottom: status row, button row, then glue. It registers the status
   * listener and then returns one of two card panels, chosen by the sign of key, the ControlFlag
   * value and a check on the context.
   */
  @NotNull
  @Override
  JPanel createContentPanel(long key) {
    try {
      // Each sub-key is key XOR a distinct constant, so every callee sees its own value; a callee
      // that splits a sub-key does so as (sub >>> 8, (byte) sub), as the constructor does.
      long rootKey = key ^ 0xf17929131e8L;
      long htmlKey = key ^ 0x4b50ca0434c2L;
      long messageKey = key ^ 0xe7afd441221L;
      long buttonKey = key ^ 0x633605079e0bL;
      long remoteKey = key ^ 0x2b5c58048b6aL;
      long bindKey = key ^ 0x687c5ad7d108L;
      long listenKey = key ^ 0x309b8a19119L;
      long secondButtonKey = key ^ 0x6220b443f198L;
      long rowKey = key ^ 0x5d8117d20156L;
      long checkKey = key ^ 0x1d8bb46d84a9L;
      long dialogKey = key ^ 0x751282a380a1L;
      long contentKey = key ^ 0x38cb2adcaf78L;
      long cardKey = key ^ 0x3796df5fdde3L;
      // ControlFlag is read once here; only a null value lets the dialog-style card path below
      // run.
      String flag = ControlFlag.get();

      // Root panel that receives every row added through innerLayoutPanel; it is created with a
      // GridBagLayout and the split rootKey.
      JBPanel layoutPanel = (JBPanel) invokeMethod(null,
        ReflectionAccessor.packArgs(new GridBagLayout(), rootKey >>> 8, (byte) rootKey), 2905939822820728389L, key);

      // Defaults for every row: fill both ways, anchor top-left and horizontal weight 1.0, so each
      // row added with nextLine() stretches to the full width.
      GridBag innerLayoutPanel = new GridBag()
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1.0);
      JPanel htmlPanel = (JPanel) invokeMethod(this, ReflectionAccessor.packArgs(htmlKey), 2993008958060607955L, key);

      // Both label values come from the same method id, each with a table string from
      // decodeString, messageKey and an empty argument array.
      Object proxyHomeLabel = invokeMethod(null, ReflectionAccessor.packArgs(
        decodeString(-681039720 - -28629, -681039720 - -(char) -19119, (int) key), messageKey, new Object[0]),
        3147829678422762312L, key);
      Object noConnectionLabel = invokeMethod(null, ReflectionAccessor.packArgs(
        decodeString(-681039720 - -28628, 681039720 - (char) -14696, (int) key), messageKey, new Object[0]),
        3147829678422762312L, key);

      CardContext context = (CardContext) ReflectionAccessor.findField(2905668020906642399L, key).get(this);
      // The context is handed to a static method before any button or listener is created.
      invokeMethod(null, ReflectionAccessor.packArgs(context), 2903683023718288424L, key);

      // context.reload() is not called here; the supplier defers it until the button factory or
      // its button invokes get().
      Supplier<CompletionStage> proxy = () -> context.reload();
      Object button = invokeMethod(this, ReflectionAccessor.packArgs(proxyHomeLabel, buttonKey >>> 8, (byte) buttonKey,
        noConnectionLabel, proxy), 2970272865517819005L, key);
      // The button must be stored before the binding call and the button row read the field back.
      ReflectionAccessor.findField(2992930435440601892L, key).set(this, button);

      // A single RemoteAccessPanel is built here and captured by the listener, so every status
      // change reuses the same instance.
      RemoteAccessPanel remoteAccessPanel = new RemoteAccessPanel(this,
        (CardContext) ReflectionAccessor.findField(2905668020906642399L, key).get(this), remoteKey);
      invokeMethod(null, ReflectionAccessor.packArgs(bindKey >>> 8, (byte) bindKey,
        (CardContext) ReflectionAccessor.findField(2905668020906642399L, key).get(this),
        ReflectionAccessor.findField(2992930435440601892L, key).get(this)), 3369556414693380173L, key);

      // statusPanel uses BorderLayout and takes the first row; the listener below replaces its
      // children.
      JBPanel statusPanel = (JBPanel) invokeMethod(null,
        ReflectionAccessor.packArgs(new BorderLayout(), rootKey >>> 8, (byte) rootKey), 2905939822820728389L, key);
      layoutPanel.add(statusPanel, innerLayoutPanel.nextLine());

      // Swaps the status panel content whenever the context reports a new state.
      CardContext listenedContext = (CardContext) ReflectionAccessor.findField(2905668020906642399L, key).get(this);
      // Registration passes two static field values, the consumer and listenKey to a method called
      // on the context; the consumer receives a Pair of a StatusEvent and a Boolean.
      invokeMethod(listenedContext, ReflectionAccessor.packArgs(
        ReflectionAccessor.findField(2933726767055025956L, key).get(null),
        ReflectionAccessor.findField(3013866651952057869L, key).get(null),
        (Consumer<Pair>) pair -> {
          try {
            // The lambda uses a fixed key of its own instead of the outer key, so its lookups do
            // not depend on the argument of createContentPanel.
            long lambdaKey = 17351699671395L;
            long stateKey = lambdaKey ^ 0x64edbcaaf1f2L;
            // Clearing first means at most one child is shown; if nothing is added below, the
            // status row stays empty.
            statusPanel.removeAll();
            StatusEvent event = (StatusEvent) pair.first;
            Boolean visible = (Boolean) pair.second;
            String lambdaFlag = ControlFlag.get();
            StatusKind kind = (StatusKind) invokeMethod(event, ReflectionAccessor.packArgs(stateKey),
              3102100150380969158L, lambdaKey);
            // A non-null flag returns at this point, after the panel was cleared but before
            // revalidate and repaint.
            if (lambdaFlag != null) {
              return;
            }
            if (kind != null) {
              JPanel content;
              // Chooses the content: a kind equal to the static field shows remoteAccessPanel; any
              // other kind shows htmlPanel when the Boolean is true and nothing when it is false.
              // A null kind skips the choice but still revalidates.
              if (kind == (StatusKind) ReflectionAccessor.findField(3109679920414992498L, lambdaKey).get(null)) {
                content = remoteAccessPanel;
              }
              else {
                content = visible.booleanValue() ? htmlPanel : null;
              }
              if (content != null) {
                statusPanel.add(content, decodeString(-31850010 - -(char) -26150, -31850010 - -(char) -26554, (int) lambdaKey));
              }
            }
            // The child list changed, so layout is recomputed and the panel redrawn.
            revalidate();
            repaint();
          }
          catch (Throwable thrown) {
            // Consumer.accept cannot declare checked exceptions, so every failure from the
            // reflective calls is passed on unchanged through rethrow.
            throw rethrow(thrown);
          }
        }, listenKey), 2905545223270211352L, key);

      // The row holds exactly two buttons: the one stored earlier in the field, then a second one
      // obtained from this with secondButtonKey.
      JComponent[] components = new JComponent[2];
      components[0] = (JButton) ReflectionAccessor.findField(2992930435440601892L, key).get(this);
      components[1] = (JButton) invokeMethod(this, ReflectionAccessor.packArgs(secondButtonKey), 2895822538937995404L, key);
      JComponent buttonRow = (JComponent) invokeMethod(null, ReflectionAccessor.packArgs(rowKey, components),
        2912982061362240357L, key);

      // The button row sits 22 pixels below the status row; the glue row with weighty 1.0 takes
      // all extra height, so the content stays at the top.
      layoutPanel.add(buttonRow, innerLayoutPanel.nextLine().insetTop(22));
      layoutPanel.add(Box.createVerticalGlue(), innerLayoutPanel.nextLine().weighty(1.0).fillCell());

      Object contentPanelOwner = this;
      Object productMode = flag;
      // Only a non-negative key enters this block. A negative key skips it, so the owner stays
      // this and productMode stays the flag value.
      if (key >= 0L) {
        if (flag == null) {
          CardContext current = (CardContext) ReflectionAccessor.findField(2905668020906642399L, key).get(contentPanelOwner);
          // The check result is unboxed from the reflective call's Boolean.
          boolean enabled = (Boolean) invokeMethod(current, ReflectionAccessor.packArgs(checkKey), 3369634711182853416L, key);
          if (enabled) {
            CardContextBase contextBase = (CardContextBase) ReflectionAccessor.findField(2905668020906642399L, key).get(this);
            Object title = invokeMethod(null, ReflectionAccessor.packArgs(
              decodeString(-681039720 - -28631, -681039720 - -(char) -25990, (int) key), messageKey, new Object[0]),
              3147829678422762312L, key);
            Object text = invokeMethod(null, ReflectionAccessor.packArgs(
              decodeString(-681039720 - -28630, -681039720 - -(char) -15358, (int) key), messageKey, new Object[0]),
              3147829678422762312L, key);
            // Builds a card around layoutPanel with the two table texts and fixed false, false,
            // null and true flags; a non-null result is returned right away.
            CardPanel cardPanel = (CardPanel) invokeMethod(this, ReflectionAccessor.packArgs(contextBase, dialogKey >>> 8,
              (byte) dialogKey, layoutPanel, title, false, text, false, null, true), 2904887234953719440L, key);
            if (cardPanel != null) {
              return cardPanel;
            }
            // Same method id as the fallback at the end, but with code 1; execution continues to
            // the return only if that call returns normally.
            invokeMethod(null, ReflectionAccessor.packArgs(1), 3369809037750267290L, key);
            return cardPanel;
          }
        }
        // Reached when the flag is non-null or the check was false: the owner becomes a field of
        // this and the mode value becomes the context field.
        contentPanelOwner = ReflectionAccessor.findField(2905315390095918365L, key).get(contentPanelOwner);
        productMode = ReflectionAccessor.findField(2905668020906642399L, key).get(this);
      }

      CardContextBase contentBase = (CardContextBase) productMode;
      Object content = invokeMethod(null, ReflectionAccessor.packArgs(
        (CardContext) ReflectionAccessor.findField(2905668020906642399L, key).get(this), contentKey),
        3369692661867342633L, key);
      // layoutPanel is passed twice, together with the content value derived from the context and
      // contentKey.
      CardPanel cardPanel = (CardPanel) invokeMethod(null, ReflectionAccessor.packArgs(contentPanelOwner, cardKey,
        contentBase, layoutPanel, layoutPanel, content, null, false), 2968478725545248357L, key);
      // Only a strictly positive key with a null card panel makes the code 2 call; a zero key
      // skips it.
      if (key > 0L && cardPanel == null) {
        invokeMethod(null, ReflectionAccessor.packArgs(2), 3369809037750267290L, key);
      }
      return cardPanel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Wraps one component from a static factory in a JBPanel whose GroupLayout keeps that component
   * at its preferred size in the top-left corner.
   */
  @NotNull
  private static JComponent createLayoutComponent(@NotNull CardContext context, long key) {
    try {
      long panelKey = key ^ 0x2e200abf7741L;
      long contentKey = key ^ 0x44d4354f4b7cL;
      // A null context is reported through the method id that takes a kind code (3 here); the
      // method goes on only if that call returns.
      if (context == null) {
        invokeMethod(null, ReflectionAccessor.packArgs(3), -9098450214018235678L, key);
      }

      JBPanel cardPanel = (JBPanel) invokeMethod(null, ReflectionAccessor.packArgs(panelKey), -8707289974864137337L, key);
      // GroupLayout must be installed on the same container it was built for, so layout and panel
      // are paired right here.
      GroupLayout groupLayout = new GroupLayout(cardPanel);
      cardPanel.setLayout(groupLayout);
      GroupLayout.SequentialGroup hGroup = groupLayout.createSequentialGroup();
      GroupLayout.SequentialGroup vGroup = groupLayout.createSequentialGroup();
      groupLayout.setHorizontalGroup(hGroup);
      groupLayout.setVerticalGroup(vGroup);

      JComponent createNarrowContentLayout = (JComponent) invokeMethod(null,
        ReflectionAccessor.packArgs(contentKey, context), -9098952671562248597L, key);
      // In each axis the component may not grow past its preferred size, and the following gap can
      // grow to Short.MAX_VALUE, so all extra space goes to the trailing gap and the component
      // stays pinned.
      hGroup.addComponent(createNarrowContentLayout, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, Short.MAX_VALUE);
      vGroup.addComponent(createNarrowContentLayout, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, Short.MAX_VALUE);
      if (key > 0L && cardPanel == null) {
        invokeMethod(null, ReflectionAccessor.packArgs(4), -9098450214018235678L, key);
      }
      return cardPanel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a BorderLayout panel holding one HTML viewer whose text is replaced each time the
   * context sends a string to the listener.
   */
  @NotNull
  private JPanel createHtmlPanel(long key) {
    try {
      long layoutKey = key ^ 0x44475895052aL;
      long listenKey = key ^ 0x6fc623688eebL;
      JPanel layoutPanel = (JBPanel) invokeMethod(null,
        ReflectionAccessor.packArgs(new BorderLayout(), layoutKey >>> 8, (byte) layoutKey), 2058623933994773127L, key);

      JEditorPane htmlViewer = new SwingHelper.HtmlViewerBuilder().create();
      CardContext context = (CardContext) ReflectionAccessor.findField(2058508947779649309L, key).get(this);
      // The consumer is registered on the context together with a static field value and
      // listenKey; later updates arrive through it.
      invokeMethod(context, ReflectionAccessor.packArgs(ReflectionAccessor.findField(2058343322188059206L, key).get(null),
        listenKey, (Consumer<String>) text -> {
          try {
            // As in the status listener, a fixed key drives the lookups inside the lambda.
            long lambdaKey = 86825811458870L;
            long providerKey = lambdaKey ^ 0x7092f1679e9aL;
            long builderKey = lambdaKey ^ 0x277281649fcL;
            long formatKey = lambdaKey ^ 0x988439a6a4cL;
            // Three calls in a row: a static call with the split providerKey returns a provider,
            // the provider returns a formatter, and the formatter turns the received text into the
            // HTML string.
            Object provider = invokeMethod(null, ReflectionAccessor.packArgs(providerKey >>> 8, (byte) providerKey),
              4198071128786139409L, lambdaKey);
            Object formatter = invokeMethod(provider, ReflectionAccessor.packArgs(builderKey >>> 8, (byte) builderKey),
              4229525190851261797L, lambdaKey);
            String html = (String) invokeMethod(formatter, ReflectionAccessor.packArgs(text, formatKey),
              4557439292575475562L, lambdaKey);
            // setText replaces the whole document, so each update overwrites the previous text
            // instead of appending to it.
            htmlViewer.setText(html);
          }
          catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }), 2048591736703842578L, key);

      // The layout constraint string comes from the table through decodeString.
      layoutPanel.add(htmlViewer, decodeString(493609620 + (char) -13801, -493609620 + -(char) -2752, (int) key));
      if (key >= 0L && layoutPanel == null) {
        invokeMethod(null, ReflectionAccessor.packArgs(5), 1873985797968189784L, key);
      }
      return layoutPanel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * encodedStrings5 holds the table filled by InitDecoder; decodedCache holds decoded strings and
   * stays null per slot until first use.
   */
  private static final String[] encodedStrings5;
  private static final String[] decodedCache;

  static {
    // The table must be filled before any decodeString call; both arrays have 16 slots and
    // decodeString indexes them in parallel, so a decoded string lands in the slot of its source.
    encodedStrings5 = InitDecoder();
    decodedCache = new String[16];
  }

  // Reports a violated not-null contract; the kind selects message and exception type.
  private static void throwFormattedError(int kind) {
    // Every string lookup in this method uses this fixed key, so the messages do not depend on the
    // caller's key.
    long key = 93560590607387L;
    String flag = ControlFlag.get();
    String template;
    int argc;
    Object[] args;
    // Kinds 1, 2, 4 and 5 take one template; every other kind, including the 0 and 3 used above,
    // takes the second.
    switch (kind) {
      case 1:
      case 2:
      case 4:
      case 5:
        template = decodeString(976995780 - (char) -20726, 976995780 - 31850, (int) key);
        break;
      default:
        template = decodeString(976995780 - (char) -20727, -976995780 - -18725, (int) key);
    }
    // With a null flag the array has 2 slots for kinds 1, 2, 4 and 5 and 3 slots otherwise; a
    // non-null flag sizes it by the kind value itself.
    if (flag != null) {
      argc = kind;
    }
    else {
      switch (kind) {
        case 1:
        case 2:
        case 4:
        case 5:
          argc = 2;
          break;
        default:
          argc = 3;
      }
    }
    args = new Object[argc];
    if (flag == null) {
      switch (kind) {
        case 1:
        case 2:
        case 4:
        case 5:
          args[0] = decodeString(976995780 - (char) -20720, 976995780 - 28167, (int) key);
          break;
        default:
          args[0] = decodeString(976995780 - (char) -20721, -976995780 - -29997, (int) key);
      }
    }
    // With a null flag each case writes args[1] once and breaks. Otherwise control falls through
    // the later cases, and the last write wins.
    switch (kind) {
      default:
        args[1] = decodeString(976995780 - (char) -20723, 976995780 - (char) -24680, (int) key);
        if (flag == null) {
          break;
        }
      case 1:
      case 2:
        args[1] = decodeString(976995780 - (char) -20722, 976995780 - (char) -29216, (int) key);
        if (flag == null) {
          break;
        }
      case 4:
        args[1] = decodeString(976995780 - (char) -20717, 976995780 - (char) -17145, (int) key);
        if (flag == null) {
          break;
        }
      case 5:
        args[1] = decodeString(976995780 - (char) -20716, -976995780 - -29650, (int) key);
    }
    // Example with a null flag: kind 4 fills args[0] and args[1] and leaves no third slot, while
    // kind 0 fills all three from the default strings.
    switch (kind) {
      case 1:
      case 2:
      case 4:
      case 5:
        if (flag != null) {
          args[2] = decodeString(976995780 - (char) -20718, -976995780 - -(char) -22532, (int) key);
        }
        break;
      case 3:
        args[2] = decodeString(976995780 - (char) -20718, -976995780 - -(char) -22532, (int) key);
        break;
      default:
        args[2] = decodeString(976995780 - (char) -20719, -976995780 - -30674, (int) key);
        if (flag != null) {
          args[2] = decodeString(976995780 - (char) -20718, -976995780 - -(char) -22532, (int) key);
        }
    }
    // String.format substitutes the arguments into the template; arguments beyond the template's
    // placeholders are ignored.
    String text = String.format(template, args);
    RuntimeException exception;
    // Kinds 1, 2, 4 and 5 become IllegalStateException; all other kinds, such as 0 from
    // requireContext, become IllegalArgumentException.
    switch (kind) {
      case 1:
      case 2:
      case 4:
      case 5:
        exception = new IllegalStateException(text);
        break;
      default:
        exception = new IllegalArgumentException(text);
    }
    throw exception;
  }

  // Unpacks the two blocks of the string table; each block uses its own salt.
  private static String[] InitDecoder() {
    String s = "";
    int n = s.length();
    // The first block starts with length 15, offset -1 and salt 58; after it, the second block is
    // read with length 6 and salt 51.
    int len = 15;
    int off = -1;
    int idx = 0;
    int salt = 58;
    boolean lastBlock = false;
    String[] tmp = new String[16];
    char[] xkey = new char[]{'s', '4', (char) 28, 'K', '\\', '$', 'j'};
    while (true) {
      // off is incremented before the end index is computed. Example: off -1 and len 15 give
      // substring(0, 15), then off becomes 15 and, if inside the string, the char at 15 gives the
      // next length, so the next piece is substring(16, 16 + len).
      String encString = s.substring(++off, off + len);
      // Each piece is decoded with the block's salt and the seven-char key, then interned into the
      // next free slot in order.
      tmp[idx++] = new String(xorString(encString, salt, xkey)).intern();
      off += len;
      if (off < n) {
        len = s.charAt(off);
        continue;
      }
      // After the first block runs out the second is loaded once; the flag makes the loop stop
      // after the second block.
      if (lastBlock) {
        break;
      }
      s = "";
      n = s.length();
      len = 6;
      off = -1;
      salt = 51;
      lastBlock = true;
    }
    return tmp;
  }

  private static String xorString(String enc, int salt, char[] xKey) {
    char[] chars = enc.toCharArray();
    int i = 0;
    do {
      // Each char is XORed with salt XOR a key char that repeats every xKey.length positions; with
      // a seven-char key, index 8 uses xKey[1]. XOR undoes itself, so the same call both encodes
      // and decodes.
      chars[i] = (char) (chars[i] ^ (salt ^ xKey[i % xKey.length]));
    }
    while (++i < chars.length);
    return new String(chars);
  }

  // Decodes the table entry selected by the arguments and caches the result.
  private static String decodeString(int first, int second, int key) {
    // Only the low 16 bits of first XOR key XOR the constant are kept; the result is both the
    // cache slot and the table slot.
    int hashCode = (first ^ key ^ 0xffffb2a6) & 65535;
    String origin = decodedCache[hashCode];
    // A cached value is returned without decoding again, so each slot is decoded at most once.
    if (origin == null) {
      String subset = encodedStrings5[hashCode];
      char[] chars = subset.toCharArray();
      // The low byte of the first char picks the mask from the switch; 255 has no case and falls
      // to the default of 32.
      int base = chars[0] & 255;
      int mask;
      switch (base) {
        default:
          mask = 32;
          break;
        case 0:
          mask = 173;
          break;
        case 1:
          mask = 224;
          break;
        case 2:
          mask = 201;
          break;
        case 3:
          mask = 145;
          break;
        case 4:
          mask = 53;
          break;
        case 5:
          mask = 116;
          break;
        case 6:
          mask = 206;
          break;
        case 7:
          mask = 45;
          break;
        case 8:
          mask = 29;
          break;
        case 9:
          mask = 195;
          break;
        case 10:
          mask = 82;
          break;
        case 11:
          mask = 221;
          break;
        case 12:
          mask = 144;
          break;
        case 13:
          mask = 28;
          break;
        case 14:
          mask = 118;
          break;
        case 15:
          mask = 46;
          break;
        case 16:
          mask = 132;
          break;
        case 17:
          mask = 178;
          break;
        case 18:
          mask = 216;
          break;
        case 19:
          mask = 72;
          break;
        case 20:
          mask = 16;
          break;
        case 21:
          mask = 231;
          break;
        case 22:
          mask = 149;
          break;
        case 23:
          mask = 133;
          break;
        case 24:
          mask = 182;
          break;
        case 25:
          mask = 200;
          break;
        case 26:
          mask = 223;
          break;
        case 27:
          mask = 51;
          break;
        case 28:
          mask = 154;
          break;
        case 29:
          mask = 86;
          break;
        case 30:
          mask = 80;
          break;
        case 31:
          mask = 11;
          break;
        case 32:
          mask = 235;
          break;
        case 33:
          mask = 71;
          break;
        case 34:
          mask = 108;
          break;
        case 35:
          mask = 87;
          break;
        case 36:
          mask = 147;
          break;
        case 37:
          mask = 243;
          break;
        case 38:
          mask = 35;
          break;
        case 39:
          mask = 155;
          break;
        case 40:
          mask = 20;
          break;
        case 41:
          mask = 233;
          break;
        case 42:
          mask = 185;
          break;
        case 43:
          mask = 105;
          break;
        case 44:
          mask = 225;
          break;
        case 45:
          mask = 130;
          break;
        case 46:
          mask = 142;
          break;
        case 47:
          mask = 203;
          break;
        case 48:
          mask = 180;
          break;
        case 49:
          mask = 229;
          break;
        case 50:
          mask = 209;
          break;
        case 51:
          mask = 34;
          break;
        case 52:
          mask = 242;
          break;
        case 53:
          mask = 33;
          break;
        case 54:
          mask = 90;
          break;
        case 55:
          mask = 226;
          break;
        case 56:
          mask = 95;
          break;
        case 57:
          mask = 246;
          break;
        case 58:
          mask = 123;
          break;
        case 59:
          mask = 37;
          break;
        case 60:
          mask = 131;
          break;
        case 61:
          mask = 114;
          break;
        case 62:
          mask = 3;
          break;
        case 63:
          mask = 139;
          break;
        case 64:
          mask = 26;
          break;
        case 65:
          mask = 192;
          break;
        case 66:
          mask = 12;
          break;
        case 67:
          mask = 23;
          break;
        case 68:
          mask = 25;
          break;
        case 69:
          mask = 217;
          break;
        case 70:
          mask = 181;
          break;
        case 71:
          mask = 88;
          break;
        case 72:
          mask = 227;
          break;
        case 73:
          mask = 187;
          break;
        case 74:
          mask = 62;
          break;
        case 75:
          mask = 161;
          break;
        case 76:
          mask = 143;
          break;
        case 77:
          mask = 97;
          break;
        case 78:
          mask = 189;
          break;
        case 79:
          mask = 234;
          break;
        case 80:
          mask = 141;
          break;
        case 81:
          mask = 208;
          break;
        case 82:
          mask = 166;
          break;
        case 83:
          mask = 238;
          break;
        case 84:
          mask = 213;
          break;
        case 85:
          mask = 40;
          break;
        case 86:
          mask = 230;
          break;
        case 87:
          mask = 169;
          break;
        case 88:
          mask = 98;
          break;
        case 89:
          mask = 174;
          break;
        case 90:
          mask = 253;
          break;
        case 91:
          mask = 117;
          break;
        case 92:
          mask = 140;
          break;
        case 93:
          mask = 66;
          break;
        case 94:
          mask = 202;
          break;
        case 95:
          mask = 13;
          break;
        case 96:
          mask = 160;
          break;
        case 97:
          mask = 153;
          break;
        case 98:
          mask = 61;
          break;
        case 99:
          mask = 163;
          break;
        case 100:
          mask = 137;
          break;
        case 101:
          mask = 179;
          break;
        case 102:
          mask = 78;
          break;
        case 103:
          mask = 125;
          break;
        case 104:
          mask = 165;
          break;
        case 105:
          mask = 54;
          break;
        case 106:
          mask = 219;
          break;
        case 107:
          mask = 247;
          break;
        case 108:
          mask = 212;
          break;
        case 109:
          mask = 6;
          break;
        case 110:
          mask = 197;
          break;
        case 111:
          mask = 127;
          break;
        case 112:
          mask = 17;
          break;
        case 113:
          mask = 186;
          break;
        case 114:
          mask = 99;
          break;
        case 115:
          mask = 162;
          break;
        case 116:
          mask = 39;
          break;
        case 117:
          mask = 113;
          break;
        case 118:
          mask = 68;
          break;
        case 119:
          mask = 151;
          break;
        case 120:
          mask = 31;
          break;
        case 121:
          mask = 251;
          break;
        case 122:
          mask = 22;
          break;
        case 123:
          mask = 8;
          break;
        case 124:
          mask = 222;
          break;
        case 125:
          mask = 207;
          break;
        case 126:
          mask = 249;
          break;
        case 127:
          mask = 124;
          break;
        case 128:
          mask = 129;
          break;
        case 129:
          mask = 240;
          break;
        case 130:
          mask = 228;
          break;
        case 131:
          mask = 220;
          break;
        case 132:
          mask = 59;
          break;
        case 133:
          mask = 103;
          break;
        case 134:
          mask = 106;
          break;
        case 135:
          mask = 171;
          break;
        case 136:
          mask = 102;
          break;
        case 137:
          mask = 241;
          break;
        case 138:
          mask = 255;
          break;
        case 139:
          mask = 184;
          break;
        case 140:
          mask = 239;
          break;
        case 141:
          mask = 218;
          break;
        case 142:
          mask = 150;
          break;
        case 143:
          mask = 14;
          break;
        case 144:
          mask = 15;
          break;
        case 145:
          mask = 48;
          break;
        case 146:
          mask = 57;
          break;
        case 147:
          mask = 244;
          break;
        case 148:
          mask = 126;
          break;
        case 149:
          mask = 79;
          break;
        case 150:
          mask = 177;
          break;
        case 151:
          mask = 91;
          break;
        case 152:
          mask = 245;
          break;
        case 153:
          mask = 211;
          break;
        case 154:
          mask = 190;
          break;
        case 155:
          mask = 75;
          break;
        case 156:
          mask = 205;
          break;
        case 157:
          mask = 250;
          break;
        case 158:
          mask = 248;
          break;
        case 159:
          mask = 5;
          break;
        case 160:
          mask = 183;
          break;
        case 161:
          mask = 109;
          break;
        case 162:
          mask = 0;
          break;
        case 163:
          mask = 196;
          break;
        case 164:
          mask = 93;
          break;
        case 165:
          mask = 170;
          break;
        case 166:
          mask = 74;
          break;
        case 167:
          mask = 254;
          break;
        case 168:
          mask = 101;
          break;
        case 169:
          mask = 19;
          break;
        case 170:
          mask = 210;
          break;
        case 171:
          mask = 43;
          break;
        case 172:
          mask = 67;
          break;
        case 173:
          mask = 24;
          break;
        case 174:
          mask = 64;
          break;
        case 175:
          mask = 215;
          break;
        case 176:
          mask = 38;
          break;
        case 177:
          mask = 21;
          break;
        case 178:
          mask = 84;
          break;
        case 179:
          mask = 55;
          break;
        case 180:
          mask = 167;
          break;
        case 181:
          mask = 36;
          break;
        case 182:
          mask = 30;
          break;
        case 183:
          mask = 104;
          break;
        case 184:
          mask = 107;
          break;
        case 185:
          mask = 1;
          break;
        case 186:
          mask = 60;
          break;
        case 187:
          mask = 194;
          break;
        case 188:
          mask = 115;
          break;
        case 189:
          mask = 85;
          break;
        case 190:
          mask = 110;
          break;
        case 191:
          mask = 69;
          break;
        case 192:
          mask = 41;
          break;
        case 193:
          mask = 73;
          break;
        case 194:
          mask = 159;
          break;
        case 195:
          mask = 236;
          break;
        case 196:
          mask = 100;
          break;
        case 197:
          mask = 146;
          break;
        case 198:
          mask = 136;
          break;
        case 199:
          mask = 52;
          break;
        case 200:
          mask = 175;
          break;
        case 201:
          mask = 237;
          break;
        case 202:
          mask = 193;
          break;
        case 203:
          mask = 50;
          break;
        case 204:
          mask = 56;
          break;
        case 205:
          mask = 156;
          break;
        case 206:
          mask = 188;
          break;
        case 207:
          mask = 172;
          break;
        case 208:
          mask = 96;
          break;
        case 209:
          mask = 158;
          break;
        case 210:
          mask = 111;
          break;
        case 211:
          mask = 2;
          break;
        case 212:
          mask = 120;
          break;
        case 213:
          mask = 77;
          break;
        case 214:
          mask = 42;
          break;
        case 215:
          mask = 198;
          break;
        case 216:
          mask = 10;
          break;
        case 217:
          mask = 191;
          break;
        case 218:
          mask = 58;
          break;
        case 219:
          mask = 83;
          break;
        case 220:
          mask = 176;
          break;
        case 221:
          mask = 63;
          break;
        case 222:
          mask = 49;
          break;
        case 223:
          mask = 204;
          break;
        case 224:
          mask = 135;
          break;
        case 225:
          mask = 112;
          break;
        case 226:
          mask = 128;
          break;
        case 227:
          mask = 89;
          break;
        case 228:
          mask = 44;
          break;
        case 229:
          mask = 138;
          break;
        case 230:
          mask = 232;
          break;
        case 231:
          mask = 157;
          break;
        case 232:
          mask = 65;
          break;
        case 233:
          mask = 76;
          break;
        case 234:
          mask = 7;
          break;
        case 235:
          mask = 47;
          break;
        case 236:
          mask = 121;
          break;
        case 237:
          mask = 252;
          break;
        case 238:
          mask = 4;
          break;
        case 239:
          mask = 134;
          break;
        case 240:
          mask = 9;
          break;
        case 241:
          mask = 27;
          break;
        case 242:
          mask = 199;
          break;
        case 243:
          mask = 119;
          break;
        case 244:
          mask = 92;
          break;
        case 245:
          mask = 168;
          break;
        case 246:
          mask = 70;
          break;
        case 247:
          mask = 152;
          break;
        case 248:
          mask = 18;
          break;
        case 249:
          mask = 94;
          break;
        case 250:
          mask = 214;
          break;
        case 251:
          mask = 148;
          break;
        case 252:
          mask = 81;
          break;
        case 253:
          mask = 164;
          break;
        case 254:
          mask = 122;
          break;
      }

      // Two 8-bit starting keys come from the low byte and the second byte of second XOR key, each
      // reduced by the mask modulo 256. Example: a low byte of 16 and mask 32 give -16, which
      // wraps to 240.
      int seed = second ^ key;
      int kwcL = (seed & 255) - mask;
      if (kwcL < 0)
        kwcL += 256;
      int kwcH = ((seed & 65535) >>> 8) - mask;
      if (kwcH < 0)
        kwcH += 256;

      // Even positions use one key and odd positions the other. After each char, its key is
      // rotated right by 3 bits within 8 bits and XORed with the decoded char, so chars must be
      // processed in order from index 0. The first char, which chose the mask, is decoded and kept
      // as well.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ kwcL);
          kwcL = ((kwcL >>> 3 | kwcL << 5) ^ chars[i]) & 255;
        } else {
          chars[i] = (char) (chars[i] ^ kwcH);
          kwcH = ((kwcH >>> 3 | kwcH << 5) ^ chars[i]) & 255;
        }
      }
      // The decoded string is interned before it is cached, so repeated lookups return the same
      // instance.
      decodedCache[hashCode] = new String(chars).intern();
    }
    return decodedCache[hashCode];
  }

  // Resolves a method by id and invokes it, rethrowing whatever the target threw.
  private static Object invokeMethod(Object target, Object[] args, long methodId, long key) throws Throwable {
    // A null target is ignored by Method.invoke for static methods, which is how the static ids
    // above are called.
    Method method = ReflectionAccessor.findMethod(methodId, key);
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwrapping means callers see the target's own exception; failures of the lookup or of
      // access itself are passed on unchanged.
      throw e.getTargetException();
    }
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown unchanged. The declared return
    // type lets callers write throw rethrow(x), which the compiler treats as ending the branch.
    throw (T) thrown;
  }
}
