/*
 * Builds a Swing card panel for joining a session through a ProxyLink. The constructor wraps a
 * GroupLayout panel in a LoadingDecorator. The panel holds a labelled address field, several
 * buttons, and two stacked components around a separator. The constructor also registers button,
 * document, card-event and state listeners on the link. The listeners and runLinkRequest set
 * boolean state and then invoke refresh methods reached through ReflectionAccessor;
 * updateLoadingState and updateButtons map boolean fields onto the loading indicator and the
 * enabled state of the controls. Most methods catch Throwable and rethrow it unchanged through
 * sneakyThrow, and UI texts come from decryptString, which reads the table filled by the static
 * initializer.
 */
package com.intellij.ide.settings.panels;

import com.intellij.ide.account.AccountStore;
import com.intellij.ide.consent.CardHandler;
import com.intellij.ide.account.consent.SessionState;
import com.intellij.ide.about.CardEvent;
import com.intellij.ide.about.ProxyLink;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StatusText;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are reached through ReflectionAccessor by numeric ids derived from the key arguments.
class JoinSessionPanel extends CardPanelBase<ProxyLink> {
  /**
   * Field initializers run right after the super call and before the constructor body, so this
   * object exists before any listener is registered below.
   */
  private final @NotNull SessionState sessionState = new SessionState();

  private final @NotNull JButton connectButton;
  private final @Nullable JButton stopButton;
  private final @NotNull JButton browseButton;
  private final @NotNull JButton reconnectButton;

  private final @NotNull JBTextField addressField;
  private final @NotNull JButton copyButton;
  /**
   * Wraps the JBPanel built in the constructor; its component is the only child added to this
   * panel, which uses a one-cell GridLayout.
   */
  private final @NotNull LoadingDecorator loadingDecorator;

  /**
   * Panel state flags; the methods below combine boolean fields like these into the loading
   * indicator and the enabled state of buttons and the text field.
   */
  private boolean requestPending;
  private boolean linkValid;
  private boolean firstCardActive;
  private boolean secondCardActive;
  private boolean loadingVisible;
  private boolean connecting;
  private boolean updatingText;

  /**
   * Holds the raw entries produced by the static initializer; decryptString indexes into it and
   * never changes it.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache with the same 16 slots as the raw table; a null slot means that entry has not been
   * decoded yet.
   */
  private static final String[] decryptedStrings;

  // Decodes the packed string table into encryptedStrings.
  static {
    // Sixteen slots, matching decryptedStrings, so any index decryptString computes for a real
    // entry must fall in 0 to 15.
    String[] decoded = new String[16];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The first chunk is 24 characters long; after that, each chunk's length is the character that
    // follows the previous chunk in the data string.
    char chunkLength = '\u0018';
    int position = -1;
    outer:
    while (true) {
      // Chunks of the first data string are XORed with key 25; the pass over the second data
      // string switches to 127 further down.
      int key = 25;
      // Moves position from the length character (or from -1 at the start) onto the first
      // character of the next chunk.
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int mask;
          // The mask cycles through seven constants by index mod 7, and each character is XORed
          // with key ^ mask; for example index 0 with key 25 uses 25 ^ 87 = 78.
          switch (index % 7) {
            case 0:
              mask = 87;
              break;
            case 1:
              mask = 3;
              break;
            case 2:
              mask = 48;
              break;
            case 3:
              mask = 79;
              break;
            case 4:
              mask = 44;
              break;
            case 5:
              mask = 81;
              break;
            default:
              mask = 60;
              break;
          }
          chars[index] = (char) (chars[index] ^ (key ^ mask));
          index++;
        } while (index < chars.length);
        // Interning makes equal decoded values share one String instance.
        String value = new String(chars).intern();
        // stage is -1 while the first data string is processed and 0 once the code has moved on to
        // the second one.
        if (stage == 0) {
          decoded[count++] = value;
          // Skips past the chunk just decoded; if data remains, the character there gives the next
          // chunk's length.
          if ((position += chunkLength) < dataLength) {
            chunkLength = data.charAt(position);
          } else {
            // Both final arrays are assigned only here, once the second data string is used up,
            // which ends the outer loop.
            encryptedStrings = decoded;
            decryptedStrings = new String[16];
            break outer;
          }
        } else {
          // Still in the first data string: the decoded chunk is stored, and if more data remains,
          // continue outer restarts with key 25 for the next chunk.
          decoded[count++] = value;
          if ((position += chunkLength) < dataLength) {
            chunkLength = data.charAt(position);
            continue outer;
          }
          // The first data string is used up, so the position and chunk length are reset for the
          // second data string, which is then decoded with key 127.
          data = "";
          dataLength = "".length();
          chunkLength = '\u0018';
          position = -1;
        }
        key = 127;
        position++;
        chunk = data.substring(position, position + chunkLength);
        stage = 0;
      }
    }
  }

  /**
   * The key argument is the root for everything derived below: each member id lookup takes it, and
   * each nested key is key XOR a fixed constant. Steps run in a fixed order, and several later
   * steps read back fields that earlier steps assigned.
   */
  JoinSessionPanel(@NotNull CardHandler handler, @NotNull long key, @NotNull ProxyLink link,
                   @NotNull Disposable disposable) {
    // The base class receives its own key, derived from the same root key, along with the link
    // that the listeners below talk to.
    super(key ^ 0x39b52d1579a6L, link);
    long panelKey = key ^ 0x347c6c05400aL;
    // Splits a key into its upper 56 bits and its low byte; for example 0x1234 gives high 0x12 and
    // low 0x34, which runLinkRequest-style code puts back together as (0x12 << 8) | 0x34.
    long panelKeyHigh = panelKey >>> 8;
    int panelKeyLow = (int) (panelKey << 56 >>> 56);
    long messageKey = key ^ 0x351103d063c3L;
    long fieldKey = key ^ 0x24da804cee06L;
    long fieldKeyHigh = fieldKey >>> 8;
    int fieldKeyLow = (int) (fieldKey << 56 >>> 56);
    long connectKey = key ^ 0x68fa91768d88L;
    long stopKey = key ^ 0x594b4ad7807aL;
    long buttonKey = key ^ 0x44c136bb142eL;
    long copyKey = key ^ 0x31d0fa0a4e20L;
    long copyKeyHigh = copyKey >>> 8;
    int copyKeyLow = (int) (copyKey << 56 >>> 56);
    long componentKey = key ^ 0x66eae94670b4L;
    long layoutKey = key ^ 0x1345c81dc8e5L;
    long eventKey = key ^ 0x1ffd17f8cbcbL;
    long stateKey = key ^ 0x38624635e0fbL;
    // Read once here; the constructor's last steps depend on whether this marker is null.
    String marker = CardPanelBase.checkMarker();
    try {
      Object[] panelArgs = ReflectionAccessor.args(new GridBagLayout(), panelKeyHigh, (byte) panelKeyLow);
      Method createPanel = ReflectionAccessor.method(6463162120856956839L, key);
      JBPanel panel;
      try {
        // Called with a null receiver, so the method found by that id is static; it builds the
        // inner JBPanel from the GridBagLayout and split key.
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the exception the target method actually
        // threw, not InvocationTargetException.
        throw e.getTargetException();
      }
      // A single-cell grid makes the decorator component, the only child added, fill the whole
      // panel.
      setLayout(new GridLayout(1, 1));
      // The third argument, 300, is passed as the decorator's delay value; the disposable ties the
      // decorator's lifetime to the caller's.
      loadingDecorator = new LoadingDecorator(panel, disposable, 300);
      LoadingDecorator decorator = (LoadingDecorator) ReflectionAccessor.field(6401843650633497599L, key).get(this);
      // Each message lookup passes a decoded key string, messageKey and an empty argument array to
      // the same static method, and the result is cast to String.
      Object[] loadingTextArgs = ReflectionAccessor.args(decryptString(-704370180 + -(char) -11503,
          704501250 - (char) -6175, (int) key), messageKey, new Object[0]);
      Method loadingTextMessage = ReflectionAccessor.method(6506976891395003050L, key);
      String loadingText;
      try {
        loadingText = (String) loadingTextMessage.invoke(null, loadingTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      decorator.setLoadingText(loadingText);
      // Adds the decorator's component rather than the inner panel, so the loading overlay covers
      // the form.
      add(((LoadingDecorator) ReflectionAccessor.field(6401843650633497599L, key).get(this)).getComponent());
      // GroupLayout replaces the GridBagLayout the panel was created with; both sequential groups
      // must be set before components are added to them.
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      Object[] labelTextArgs = ReflectionAccessor.args(decryptString(-704370180 + -(char) -11502,
          -704370180 + -(char) -5638, (int) key), messageKey, new Object[0]);
      Method labelTextMessage = ReflectionAccessor.method(6506976891395003050L, key);
      String labelText;
      try {
        labelText = (String) labelTextMessage.invoke(null, labelTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel label = new JLabel(labelText);
      // Thirty is the column count, which sets the field's preferred width.
      this.addressField = new JBTextField(30);
      // A static setup call receives the text field, read back through a field id, along with a
      // split key.
      Object[] fieldSetupArgs = ReflectionAccessor.args(ReflectionAccessor.field(6401774386890978624L, key).get(this),
          fieldKeyHigh, (byte) fieldKeyLow);
      Method fieldSetup = ReflectionAccessor.method(6463376362953361707L, key);
      try {
        fieldSetup.invoke(null, fieldSetupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The empty text is the placeholder that the field shows while its document is empty.
      StatusText emptyText = ((JBTextField) ReflectionAccessor.field(6401774386890978624L, key).get(this))
          .getEmptyText();
      Object[] emptyTextArgs = ReflectionAccessor.args(decryptString(-704370180 + -(char) -11501,
          -704370180 + -(char) -3044, (int) key), messageKey, new Object[0]);
      Method emptyTextMessage = ReflectionAccessor.method(6506976891395003050L, key);
      String emptyTextValue;
      try {
        emptyTextValue = (String) emptyTextMessage.invoke(null, emptyTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      emptyText.setText(emptyTextValue);
      // Links the label to the field so the label's mnemonic moves focus to it.
      label.setLabelFor((JBTextField) ReflectionAccessor.field(6401774386890978624L, key).get(this));
      Object[] connectTextArgs = ReflectionAccessor.args(decryptString(-704370180 + -(char) -11500,
          -704370180 + -(char) -15573, (int) key), messageKey, new Object[0]);
      Method connectTextMessage = ReflectionAccessor.method(6506976891395003050L, key);
      Object connectText;
      try {
        connectText = connectTextMessage.invoke(null, connectTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A static call prepares the link before any button that acts on it is created.
      Object[] linkArgs = ReflectionAccessor.args(link);
      Method prepareLink = ReflectionAccessor.method(6460922982542605770L, key);
      try {
        prepareLink.invoke(null, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The connect button gets the looked-up text, a Runnable that calls link.join(), and its own
      // key, and is built by an instance method on this panel.
      Object[] connectButtonArgs = ReflectionAccessor.args(connectText, (Runnable) () -> link.join(), connectKey);
      Method createConnectButton = ReflectionAccessor.method(6473504375642769134L, key);
      JButton createdConnectButton;
      try {
        createdConnectButton = (JButton) createConnectButton.invoke(this, connectButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // This button starts disabled; the line below disables a button read through a field id, and
      // updateButtons re-enables it later from the state flags.
      connectButton = createdConnectButton;
      ((JButton) ReflectionAccessor.field(6401424353918015254L, key).get(this)).setEnabled(false);
      // The stop button factory takes only a key; the field it fills is the one declared
      // @Nullable.
      Object[] stopButtonArgs = ReflectionAccessor.args(stopKey);
      Method createStopButton = ReflectionAccessor.method(6472301767104946542L, key);
      JButton createdStopButton;
      try {
        createdStopButton = (JButton) createStopButton.invoke(this, stopButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      stopButton = createdStopButton;
      Object[] browseTextArgs = ReflectionAccessor.args(decryptString(-704370180 + -(char) -11507,
          -704501250 - -(char) -2890, (int) key), messageKey, new Object[0]);
      Method browseTextMessage = ReflectionAccessor.method(6506976891395003050L, key);
      Object browseText;
      try {
        browseText = browseTextMessage.invoke(null, browseTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The browse and reconnect buttons come from the same method with the same buttonKey and
      // differ only in their text.
      Object[] browseButtonArgs = ReflectionAccessor.args(browseText, buttonKey);
      Method createBrowseButton = ReflectionAccessor.method(6346944187028482353L, key);
      JButton createdBrowseButton;
      try {
        createdBrowseButton = (JButton) createBrowseButton.invoke(this, browseButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      browseButton = createdBrowseButton;
      Object[] reconnectTextArgs = ReflectionAccessor.args(decryptString(-704370180 + -(char) -11506,
          -704370180 + -(char) -18419, (int) key), messageKey, new Object[0]);
      Method reconnectTextMessage = ReflectionAccessor.method(6506976891395003050L, key);
      Object reconnectText;
      try {
        reconnectText = reconnectTextMessage.invoke(null, reconnectTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] reconnectButtonArgs = ReflectionAccessor.args(reconnectText, buttonKey);
      Method createReconnectButton = ReflectionAccessor.method(6346944187028482353L, key);
      JButton createdReconnectButton;
      try {
        createdReconnectButton = (JButton) createReconnectButton.invoke(this, reconnectButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      reconnectButton = createdReconnectButton;
      ((JButton) ReflectionAccessor.field(6401345486200765566L, key).get(this)).setEnabled(false);
      // The copy button comes from a static factory that takes only the split copyKey.
      Object[] copyButtonArgs = ReflectionAccessor.args(copyKeyHigh, (byte) copyKeyLow);
      Method createCopyButton = ReflectionAccessor.method(6401516113806098311L, key);
      JButton createdCopyButton;
      try {
        createdCopyButton = (JButton) createCopyButton.invoke(null, copyButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      copyButton = createdCopyButton;
      // Both stacked components come from the same static factory, each called with componentKey
      // and an empty component array.
      Object[] upperComponentArgs = ReflectionAccessor.args(componentKey, new JComponent[]{});
      Method createUpperComponent = ReflectionAccessor.method(6453313756796594823L, key);
      JComponent upperComponent;
      try {
        upperComponent = (JComponent) createUpperComponent.invoke(null, upperComponentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Orientation 0 is SwingConstants.HORIZONTAL, so the separator is a horizontal rule between
      // the two components.
      JSeparator separator = new JSeparator(0);
      separator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
      Object[] lowerComponentArgs = ReflectionAccessor.args(componentKey, new JComponent[]{});
      Method createLowerComponent = ReflectionAccessor.method(6453313756796594823L, key);
      JComponent lowerComponent;
      try {
        lowerComponent = (JComponent) createLowerComponent.invoke(null, lowerComponentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Horizontally, the label sits in its own column, followed by a 4-pixel DPI-scaled gap. The
      // text field, both components and the separator share one leading-aligned column.
      horizontalGroup.addComponent(label).addGap(JBUI.scale(4))
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent((JBTextField) ReflectionAccessor.field(6401774386890978624L, key).get(this))
              .addComponent(upperComponent).addComponent(separator).addComponent(lowerComponent));
      // Vertically, the label and field share a baseline row, followed by the upper component, the
      // separator and the lower component, with 8-pixel scaled gaps between them. The label,
      // field, components and separator use PREFERRED_SIZE as their maximum height, so they do not
      // stretch vertically.
      verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent((JBTextField) ReflectionAccessor.field(6401774386890978624L, key).get(this), GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addGap(JBUI.scale(8)).addComponent(upperComponent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGap(JBUI.scale(8)).addComponent(separator, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(JBUI.scale(8))
          .addComponent(lowerComponent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
      // Gives the upper component, the separator and the lower component one common width.
      layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{upperComponent, separator, lowerComponent});
      // An instance method receives layoutKey and the text field, after the field has its place in
      // the layout.
      Object[] layoutArgs = ReflectionAccessor.args(layoutKey,
          ReflectionAccessor.field(6401774386890978624L, key).get(this));
      Method setupField = ReflectionAccessor.method(6473636115649334258L, key);
      try {
        setupField.invoke(this, layoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((JBTextField) ReflectionAccessor.field(6401774386890978624L, key).get(this)).getDocument()
          .addDocumentListener(new AddressDocumentListener(this));
      ((JButton) ReflectionAccessor.field(6857095202735766970L, key).get(this)).addActionListener(event -> {
        // The listener keys are fixed constants inside the lambda rather than values derived from
        // the constructor's key, so the lambda keeps working after the constructor returns.
        try {
          long listenerKey = 97379819850244L;
          long actionKey = listenerKey ^ 0x2fb4f0303f6L;
          // The key is split into high bits and low byte, just like in the constructor, before it
          // is passed to the method called on the link.
          Object[] actionArgs = ReflectionAccessor.args(actionKey >>> 8, (byte) (int) (actionKey << 56 >>> 56));
          Method action = ReflectionAccessor.method(1010840530646672220L, listenerKey);
          try {
            action.invoke(link, actionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          // ActionListener cannot throw checked exceptions; sneakyThrow rethrows the original
          // Throwable without wrapping it.
          throw sneakyThrow(thrown);
        }
      });
      ((JButton) ReflectionAccessor.field(6401345486200765566L, key).get(this)).addActionListener(event -> {
        try {
          long listenerKey = 59828203871920L;
          long actionKey = listenerKey ^ 0x18f589eb641bL;
          Object[] actionArgs = ReflectionAccessor.args(actionKey >>> 8, (byte) (int) (actionKey << 56 >>> 56));
          // This listener invokes an instance method on the panel itself rather than on the link.
          Method action = ReflectionAccessor.method(-2687336513884579119L, listenerKey);
          try {
            action.invoke(this, actionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // The card-event listener is registered on the link with a static value read through a field
      // id and with eventKey.
      Object[] eventListenerArgs = ReflectionAccessor.args(ReflectionAccessor.field(6439264514925156067L, key).get(null),
          eventKey, (Consumer<CardEvent>) cardEvent -> {
            try {
              long listenerKey = 76482727811017L;
              long valueKey = listenerKey ^ 0x2eaa389d4f58L;
              long checkKey = listenerKey ^ 0x1a9b5f00949L;
              long updateKey = listenerKey ^ 0x72e6b8a98ad0L;
              long textKey = listenerKey ^ 0x5fed395fbb6fL;
              // A non-null marker makes the listener return before it reads the event or changes
              // any state.
              String listenerMarker = CardPanelBase.checkMarker();
              String text = "";
              if (listenerMarker != null) {
                return;
              }
              // A null event leaves text as the empty string, and so does a null value from the
              // event, so the steps below always get a non-null String.
              if (cardEvent != null) {
                Object[] valueArgs = ReflectionAccessor.args(valueKey);
                Method getValue = ReflectionAccessor.method(-7663272921433701780L, listenerKey);
                String value;
                try {
                  value = (String) getValue.invoke(cardEvent, valueArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (listenerMarker != null) {
                  return;
                }
                if (value != null) {
                  text = value;
                }
              }
              // The text is checked by a method on an object read from this panel, and the Boolean
              // result is stored in a boolean field. The update runs after that store, so it sees
              // the new value.
              Object state = ReflectionAccessor.field(-7797829904528415559L, listenerKey).get(this);
              Object[] checkArgs = ReflectionAccessor.args(text, checkKey);
              Method check = ReflectionAccessor.method(-7797000154419299624L, listenerKey);
              boolean valid;
              try {
                valid = (Boolean) check.invoke(state, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              ReflectionAccessor.field(-7797769013523073656L, listenerKey).setBoolean(this, valid);
              Object[] updateArgs = ReflectionAccessor.args(updateKey);
              Method update = ReflectionAccessor.method(-7797923742682770912L, listenerKey);
              try {
                update.invoke(this, updateArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Only after the state has been updated is the text applied, through an instance
              // method.
              Object[] textArgs = ReflectionAccessor.args(text, textKey);
              Method applyText = ReflectionAccessor.method(-7797114262261770613L, listenerKey);
              try {
                applyText.invoke(this, textArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
      Method addEventListener = ReflectionAccessor.method(6435221034703010866L, key);
      try {
        addEventListener.invoke(link, eventListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The state listener is registered with two static values read through field ids, a Pair
      // consumer and stateKey.
      Object[] stateListenerArgs = ReflectionAccessor.args(ReflectionAccessor.field(6433084010119607696L, key).get(null),
          ReflectionAccessor.field(6439264514925156067L, key).get(null), (Consumer<Pair>) pair -> {
            try {
              long listenerKey = 137523931933131L;
              long activeKey = listenerKey ^ 0x2527d144a2aL;
              long activeKeyHigh = activeKey >>> 8;
              int activeKeyLow = (int) (activeKey << 56 >>> 56);
              long refreshKey = listenerKey ^ 0x5dfb4695a1c6L;
              // pair.first and pair.second are each cast to CardEvent, and either one may be null.
              CardEvent first = (CardEvent) pair.first;
              String listenerMarker = CardPanelBase.checkMarker();
              CardEvent second = (CardEvent) pair.second;
              // Each flag defaults to false, so a missing event counts as inactive; for example
              // Pair(event, null) yields the first event's answer and false.
              boolean firstActive = false;
              if (listenerMarker != null || first != null) {
                Object[] firstArgs = ReflectionAccessor.args(activeKeyHigh, (byte) activeKeyLow);
                Method isFirstActive = ReflectionAccessor.method(7762793126535595079L, listenerKey);
                try {
                  firstActive = (Boolean) isFirstActive.invoke(first, firstArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              // Both flags are stored before refresh runs, so the refresh sees a consistent pair.
              ReflectionAccessor.field(7911039816059326782L, listenerKey).setBoolean(this, firstActive);
              boolean secondActive = false;
              if (listenerMarker != null || second != null) {
                Object[] secondArgs = ReflectionAccessor.args(activeKeyHigh, (byte) activeKeyLow);
                Method isSecondActive = ReflectionAccessor.method(7762793126535595079L, listenerKey);
                try {
                  secondActive = (Boolean) isSecondActive.invoke(second, secondArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              ReflectionAccessor.field(7910661741756540687L, listenerKey).setBoolean(this, secondActive);
              Object[] refreshArgs = ReflectionAccessor.args(refreshKey);
              Method refresh = ReflectionAccessor.method(7911079870340250694L, listenerKey);
              try {
                refresh.invoke(this, refreshArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, stateKey);
      Method addStateListener = ReflectionAccessor.method(6462853032962879226L, key);
      try {
        addStateListener.invoke(link, stateListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null marker ends the constructor here; otherwise the account state is read and written
      // back unchanged.
      if (marker == null) {
        return;
      }
      boolean state = AccountStore.readState();
      AccountStore.writeState(state);
    } catch (Throwable thrown) {
      // Rethrows any failure, including one unwrapped from a reflective call, as the original
      // Throwable.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sets a busy flag, refreshes, starts a request on the link that returns a future, and then
   * attaches a callback that clears the flag and refreshes again. The key arrives split, as
   * elsewhere in the class.
   */
  private void runLinkRequest(long key, byte keyLow) {
    try {
      // Rebuilds the 64-bit key. The << 56 >>> 56 step drops the sign extension of the byte:
      // keyLow -16, which is 0xF0, becomes 0xF0 and not 0xFFFFFFFFFFFFFFF0.
      long combinedKey = key << 8 | (long) keyLow << 56 >>> 56;
      long refreshKey = combinedKey ^ 0xe74d0b472a6L;
      long requestKey = combinedKey ^ 0x3ca2d834e8afL;
      // The flag is set before the refresh and the request, so the loading state is already
      // visible while the request is in flight.
      ReflectionAccessor.field(-4708273123343634211L, combinedKey).setBoolean(this, true);
      Object[] refreshArgs = ReflectionAccessor.args(refreshKey);
      Method refresh = ReflectionAccessor.method(-4708057432469901530L, combinedKey);
      try {
        refresh.invoke(this, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ProxyLink link = (ProxyLink) ReflectionAccessor.field(-5173691087718392897L, combinedKey).get(this);
      Object[] requestArgs = ReflectionAccessor.args(requestKey);
      Method request = ReflectionAccessor.method(-4708367130060546221L, combinedKey);
      Object future;
      try {
        future = request.invoke(link, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The callback ignores both the result and the error, so the flag is cleared and the view
      // refreshed whether the request succeeded or failed.
      Object[] callbackArgs = ReflectionAccessor.args((BiConsumer<Void, Throwable>) (result, error) -> {
        try {
          long callbackKey = 60094865824389L;
          long callbackRefreshKey = callbackKey ^ 0x164f62a89288L;
          ReflectionAccessor.field(6811345554116284659L, callbackKey).setBoolean(this, false);
          Object[] callbackRefreshArgs = ReflectionAccessor.args(callbackRefreshKey);
          Method callbackRefresh = ReflectionAccessor.method(6811560906156314376L, callbackKey);
          try {
            callbackRefresh.invoke(this, callbackRefreshArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // The callback is attached through a method invoked on the returned future object.
      Method addCallback = ReflectionAccessor.method(-5070418656035494323L, combinedKey);
      try {
        addCallback.invoke(future, callbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Decides whether the loading indicator should be on, stores that decision, and starts or stops
   * the decorator to match.
   */
  private void updateLoadingState(long key) {
    try {
      long refreshKey = key ^ 0x1781b2f2d514L;
      String marker = CardPanelBase.checkMarker();
      // With a null marker, busy is the OR of three boolean fields; for example false, true, false
      // gives true.
      boolean busy = ReflectionAccessor.field(-3742503148235411208L, key).getBoolean(this);
      if (marker == null) {
        busy = busy || ReflectionAccessor.field(-3743039902468651319L, key).getBoolean(this)
            || ReflectionAccessor.field(-3742820049134484869L, key).getBoolean(this);
      }
      // This holds the last decision, so the next step can skip work when nothing has changed.
      boolean loadingShown = ReflectionAccessor.field(-3744347498853121281L, key).getBoolean(this);
      if (key >= 0L && marker == null) {
        // If the stored decision already matches busy, the method returns without touching the
        // decorator.
        if (loadingShown == busy) {
          return;
        }
        // The new decision is stored before the refresh call, so code reached from that refresh
        // reads the updated value.
        ReflectionAccessor.field(-3744347498853121281L, key).setBoolean(this, busy);
        if (key <= 0L) {
          Object target = this;
          ((LoadingDecorator) target).stopLoading();
          return;
        }
        Object[] refreshArgs = ReflectionAccessor.args(refreshKey);
        Method refresh = ReflectionAccessor.method(-3743528349497799196L, key);
        try {
          refresh.invoke(this, refreshArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        loadingShown = busy;
      }
      // startLoading receives false; with a null marker, the method returns right after it, so
      // stopLoading is reached only on the other path.
      if (loadingShown) {
        ((LoadingDecorator) ReflectionAccessor.field(-3750507791403194149L, key).get(this)).startLoading(false);
        if (marker == null) {
          return;
        }
      }
      ((LoadingDecorator) ReflectionAccessor.field(-3750507791403194149L, key).get(this)).stopLoading();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sets the enabled state of the text field and several buttons from two boolean fields, called A
   * and B here. With a non-negative key and a null marker, the buttons tied to A are enabled when
   * A is set and B is clear; the button with no A check, the optional button, the field and the
   * last button are enabled exactly when B is clear.
   */
  private void updateButtons(long key) {
    try {
      String marker = CardPanelBase.checkMarker();
      JButton firstButton = (JButton) ReflectionAccessor.field(2226491119555383590L, key).get(this);
      // For example, A true and B false enables this button, while B true disables it regardless
      // of A. With a negative key, the result is just !A.
      boolean firstEnabled = ReflectionAccessor.field(1808389328095756120L, key).getBoolean(this);
      if (marker == null) {
        if (key < 0L) {
          firstEnabled = !firstEnabled;
        } else {
          firstEnabled = firstEnabled && !ReflectionAccessor.field(1809726081789204459L, key).getBoolean(this);
        }
      }
      firstButton.setEnabled(firstEnabled);
      // This button is enabled whenever B is clear.
      JButton secondButton = (JButton) ReflectionAccessor.field(1808533527606721418L, key).get(this);
      boolean secondEnabled = ReflectionAccessor.field(1809726081789204459L, key).getBoolean(this);
      if (marker == null) {
        secondEnabled = !secondEnabled;
      }
      secondButton.setEnabled(secondEnabled);
      Object target = this;
      if (key >= 0L) {
        // The optional button is null-checked before use, and like the others it is enabled only
        // while B is clear.
        if (marker == null && (JButton) ReflectionAccessor.field(2226735305645880569L, key).get(this) != null) {
          JButton optionalButton = (JButton) ReflectionAccessor.field(2226735305645880569L, key).get(this);
          boolean optionalEnabled = !ReflectionAccessor.field(1809726081789204459L, key).getBoolean(this);
          optionalButton.setEnabled(optionalEnabled);
        }
        target = ReflectionAccessor.field(2226981138699449200L, key).get(this);
      }
      JBTextField textField = (JBTextField) target;
      // The text field follows the same rule as the second button: it is editable only while B is
      // clear.
      boolean fieldEnabled = ReflectionAccessor.field(1809726081789204459L, key).getBoolean(this);
      if (marker == null) {
        fieldEnabled = !fieldEnabled;
      }
      textField.setEnabled(fieldEnabled);
      JButton thirdButton = (JButton) ReflectionAccessor.field(2226570029685783118L, key).get(this);
      // Same rule as the first button, except that a key of exactly zero takes the !A branch.
      boolean thirdEnabled = ReflectionAccessor.field(1808389328095756120L, key).getBoolean(this);
      if (marker == null) {
        if (key <= 0L) {
          thirdEnabled = !thirdEnabled;
        } else {
          thirdEnabled = thirdEnabled && !ReflectionAccessor.field(1809726081789204459L, key).getBoolean(this);
        }
      }
      thirdButton.setEnabled(thirdEnabled);
      // The last button follows B like the second button, and it is also made visible each time
      // this method runs.
      JButton lastButton = (JButton) ReflectionAccessor.field(1808601704993261597L, key).get(this);
      boolean lastEnabled = ReflectionAccessor.field(1809726081789204459L, key).getBoolean(this);
      if (marker == null) {
        lastEnabled = !lastEnabled;
      }
      lastButton.setEnabled(lastEnabled);
      ((JButton) ReflectionAccessor.field(1808601704993261597L, key).get(this)).setVisible(true);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Passes the text to the link as the input for a connect call, once it has been converted by a
   * static method and paired with a static source value and connectKey.
   */
  void connect(@NotNull long key, @NotNull String text) {
    try {
      long connectKey = key ^ 0x11c6a52ae735L;
      String marker = CardPanelBase.checkMarker();
      // This flag is a re-entry guard. While it is set, any further call, such as one triggered
      // from inside the link call, returns at once. A second flag can also block the call.
      boolean blocked = ReflectionAccessor.field(1278125120993116695L, key).getBoolean(this);
      if (marker == null) {
        if (blocked || key <= 0L) {
          return;
        }
        blocked = ReflectionAccessor.field(1278243919733539701L, key).getBoolean(this);
      }
      if (blocked) {
        return;
      }
      // The guard is set just before the link is used and cleared in the finally block, so an
      // exception from convert or the link call cannot leave it stuck.
      ReflectionAccessor.field(1278125120993116695L, key).setBoolean(this, true);
      try {
        ProxyLink link = (ProxyLink) ReflectionAccessor.field(1667598094549087400L, key).get(this);
        // Called with a null receiver, so the value read is a static field that is passed through
        // to the link call.
        Object source = ReflectionAccessor.field(1714069995947628662L, key).get(null);
        Object[] convertArgs = ReflectionAccessor.args(text);
        Method convert = ReflectionAccessor.method(1714986477625038253L, key);
        Object converted;
        try {
          converted = convert.invoke(null, convertArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] connectArgs = ReflectionAccessor.args(connectKey, source, converted);
        Method connectLink = ReflectionAccessor.method(1717149354554543727L, key);
        try {
          connectLink.invoke(link, connectArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        ReflectionAccessor.field(1278125120993116695L, key).setBoolean(this, false);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Writes text into the text field, guarded in the same way as connect. The setText call fires
   * document events, which reach the field's document listener while the guard is still set, and
   * any re-entry during that time returns without writing.
   */
  private void setAddressText(@NotNull String text, long key) {
    try {
      String marker = CardPanelBase.checkMarker();
      boolean blocked = ReflectionAccessor.field(2929358530814311023L, key).getBoolean(this);
      if (marker == null) {
        if (blocked || key <= 0L) {
          return;
        }
        blocked = ReflectionAccessor.field(2929239732065630989L, key).getBoolean(this);
      }
      if (blocked) {
        return;
      }
      // Set before setText, so listener code triggered by the write finds the guard active.
      ReflectionAccessor.field(2929358530814311023L, key).setBoolean(this, true);
      try {
        ((JBTextField) ReflectionAccessor.field(3411756545260307151L, key).get(this)).setText(text);
      } finally {
        // Cleared in finally, so a failing setText does not leave the guard set and block all
        // later writes.
        ReflectionAccessor.field(2929358530814311023L, key).setBoolean(this, false);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  void onShown(long key, byte keyLow) {
    // Intentionally empty.
  }

  /**
   * Forwards cancellation to the link through a reflective call that receives a key derived from
   * the one passed in.
   */
  void cancel(long key) {
    try {
      long cancelKey = key ^ 0x52cf8243c41L;
      ProxyLink link = (ProxyLink) ReflectionAccessor.field(-3542840941395858087L, key).get(this);
      Object[] cancelArgs = ReflectionAccessor.args(cancelKey);
      Method cancelLink = ReflectionAccessor.method(-4014638355037589873L, key);
      try {
        cancelLink.invoke(link, cancelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the decoded table entry chosen by id and key, and decodes each slot at most once. The
   * decoded result is cached in decryptedStrings, and later calls with the same index return the
   * cached instance.
   */
  private static String decryptString(int id, int salt, int key) {
    // Mixes id and key with a constant, then keeps the low 16 bits as the table index.
    int index = (id ^ key ^ 0xdc2) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int seed;
      // The low byte of the entry's first character selects a seed from a fixed 256-value table,
      // and the default case covers 255.
      switch (chars[0] & 0xff) {
        case 0: seed = 125; break;
        case 1: seed = 76; break;
        case 2: seed = 17; break;
        case 3: seed = 65; break;
        case 4: seed = 225; break;
        case 5: seed = 253; break;
        case 6: seed = 216; break;
        case 7: seed = 220; break;
        case 8: seed = 190; break;
        case 9: seed = 144; break;
        case 10: seed = 43; break;
        case 11: seed = 174; break;
        case 12: seed = 24; break;
        case 13: seed = 49; break;
        case 14: seed = 233; break;
        case 15: seed = 185; break;
        case 16: seed = 81; break;
        case 17: seed = 243; break;
        case 18: seed = 182; break;
        case 19: seed = 23; break;
        case 20: seed = 160; break;
        case 21: seed = 135; break;
        case 22: seed = 57; break;
        case 23: seed = 244; break;
        case 24: seed = 175; break;
        case 25: seed = 8; break;
        case 26: seed = 108; break;
        case 27: seed = 50; break;
        case 28: seed = 150; break;
        case 29: seed = 55; break;
        case 30: seed = 187; break;
        case 31: seed = 184; break;
        case 32: seed = 39; break;
        case 33: seed = 6; break;
        case 34: seed = 84; break;
        case 35: seed = 255; break;
        case 36: seed = 128; break;
        case 37: seed = 30; break;
        case 38: seed = 159; break;
        case 39: seed = 206; break;
        case 40: seed = 139; break;
        case 41: seed = 219; break;
        case 42: seed = 12; break;
        case 43: seed = 112; break;
        case 44: seed = 3; break;
        case 45: seed = 117; break;
        case 46: seed = 58; break;
        case 47: seed = 134; break;
        case 48: seed = 204; break;
        case 49: seed = 236; break;
        case 50: seed = 110; break;
        case 51: seed = 105; break;
        case 52: seed = 215; break;
        case 53: seed = 179; break;
        case 54: seed = 79; break;
        case 55: seed = 36; break;
        case 56: seed = 28; break;
        case 57: seed = 40; break;
        case 58: seed = 241; break;
        case 59: seed = 21; break;
        case 60: seed = 149; break;
        case 61: seed = 113; break;
        case 62: seed = 67; break;
        case 63: seed = 226; break;
        case 64: seed = 86; break;
        case 65: seed = 165; break;
        case 66: seed = 166; break;
        case 67: seed = 93; break;
        case 68: seed = 133; break;
        case 69: seed = 201; break;
        case 70: seed = 100; break;
        case 71: seed = 54; break;
        case 72: seed = 35; break;
        case 73: seed = 176; break;
        case 74: seed = 13; break;
        case 75: seed = 25; break;
        case 76: seed = 202; break;
        case 77: seed = 167; break;
        case 78: seed = 75; break;
        case 79: seed = 222; break;
        case 80: seed = 148; break;
        case 81: seed = 161; break;
        case 82: seed = 73; break;
        case 83: seed = 88; break;
        case 84: seed = 254; break;
        case 85: seed = 240; break;
        case 86: seed = 72; break;
        case 87: seed = 106; break;
        case 88: seed = 114; break;
        case 89: seed = 11; break;
        case 90: seed = 242; break;
        case 91: seed = 99; break;
        case 92: seed = 5; break;
        case 93: seed = 10; break;
        case 94: seed = 237; break;
        case 95: seed = 34; break;
        case 96: seed = 197; break;
        case 97: seed = 239; break;
        case 98: seed = 90; break;
        case 99: seed = 232; break;
        case 100: seed = 69; break;
        case 101: seed = 92; break;
        case 102: seed = 31; break;
        case 103: seed = 96; break;
        case 104: seed = 146; break;
        case 105: seed = 199; break;
        case 106: seed = 121; break;
        case 107: seed = 38; break;
        case 108: seed = 48; break;
        case 109: seed = 193; break;
        case 110: seed = 15; break;
        case 111: seed = 227; break;
        case 112: seed = 169; break;
        case 113: seed = 101; break;
        case 114: seed = 214; break;
        case 115: seed = 80; break;
        case 116: seed = 250; break;
        case 117: seed = 143; break;
        case 118: seed = 251; break;
        case 119: seed = 22; break;
        case 120: seed = 158; break;
        case 121: seed = 147; break;
        case 122: seed = 145; break;
        case 123: seed = 46; break;
        case 124: seed = 196; break;
        case 125: seed = 164; break;
        case 126: seed = 115; break;
        case 127: seed = 229; break;
        case 128: seed = 152; break;
        case 129: seed = 41; break;
        case 130: seed = 247; break;
        case 131: seed = 210; break;
        case 132: seed = 82; break;
        case 133: seed = 7; break;
        case 134: seed = 37; break;
        case 135: seed = 231; break;
        case 136: seed = 213; break;
        case 137: seed = 156; break;
        case 138: seed = 74; break;
        case 139: seed = 162; break;
        case 140: seed = 62; break;
        case 141: seed = 77; break;
        case 142: seed = 1; break;
        case 143: seed = 200; break;
        case 144: seed = 119; break;
        case 145: seed = 140; break;
        case 146: seed = 221; break;
        case 147: seed = 154; break;
        case 148: seed = 230; break;
        case 149: seed = 163; break;
        case 150: seed = 27; break;
        case 151: seed = 70; break;
        case 152: seed = 151; break;
        case 153: seed = 180; break;
        case 154: seed = 109; break;
        case 155: seed = 129; break;
        case 156: seed = 238; break;
        case 157: seed = 45; break;
        case 158: seed = 16; break;
        case 159: seed = 120; break;
        case 160: seed = 9; break;
        case 161: seed = 217; break;
        case 162: seed = 94; break;
        case 163: seed = 131; break;
        case 164: seed = 171; break;
        case 165: seed = 223; break;
        case 166: seed = 170; break;
        case 167: seed = 189; break;
        case 168: seed = 178; break;
        case 169: seed = 228; break;
        case 170: seed = 32; break;
        case 171: seed = 4; break;
        case 172: seed = 26; break;
        case 173: seed = 89; break;
        case 174: seed = 138; break;
        case 175: seed = 103; break;
        case 176: seed = 207; break;
        case 177: seed = 141; break;
        case 178: seed = 61; break;
        case 179: seed = 155; break;
        case 180: seed = 209; break;
        case 181: seed = 18; break;
        case 182: seed = 66; break;
        case 183: seed = 68; break;
        case 184: seed = 235; break;
        case 185: seed = 205; break;
        case 186: seed = 124; break;
        case 187: seed = 42; break;
        case 188: seed = 234; break;
        case 189: seed = 56; break;
        case 190: seed = 95; break;
        case 191: seed = 107; break;
        case 192: seed = 122; break;
        case 193: seed = 191; break;
        case 194: seed = 98; break;
        case 195: seed = 63; break;
        case 196: seed = 172; break;
        case 197: seed = 246; break;
        case 198: seed = 2; break;
        case 199: seed = 102; break;
        case 200: seed = 181; break;
        case 201: seed = 29; break;
        case 202: seed = 130; break;
        case 203: seed = 137; break;
        case 204: seed = 116; break;
        case 205: seed = 211; break;
        case 206: seed = 177; break;
        case 207: seed = 111; break;
        case 208: seed = 127; break;
        case 209: seed = 224; break;
        case 210: seed = 123; break;
        case 211: seed = 183; break;
        case 212: seed = 212; break;
        case 213: seed = 47; break;
        case 214: seed = 33; break;
        case 215: seed = 186; break;
        case 216: seed = 52; break;
        case 217: seed = 157; break;
        case 218: seed = 168; break;
        case 219: seed = 198; break;
        case 220: seed = 51; break;
        case 221: seed = 59; break;
        case 222: seed = 218; break;
        case 223: seed = 126; break;
        case 224: seed = 153; break;
        case 225: seed = 44; break;
        case 226: seed = 195; break;
        case 227: seed = 194; break;
        case 228: seed = 248; break;
        case 229: seed = 14; break;
        case 230: seed = 173; break;
        case 231: seed = 132; break;
        case 232: seed = 91; break;
        case 233: seed = 71; break;
        case 234: seed = 87; break;
        case 235: seed = 188; break;
        case 236: seed = 60; break;
        case 237: seed = 245; break;
        case 238: seed = 83; break;
        case 239: seed = 85; break;
        case 240: seed = 249; break;
        case 241: seed = 192; break;
        case 242: seed = 104; break;
        case 243: seed = 64; break;
        case 244: seed = 19; break;
        case 245: seed = 97; break;
        case 246: seed = 0; break;
        case 247: seed = 142; break;
        case 248: seed = 208; break;
        case 249: seed = 136; break;
        case 250: seed = 20; break;
        case 251: seed = 252; break;
        case 252: seed = 203; break;
        case 253: seed = 53; break;
        case 254: seed = 118; break;
        default: seed = 78; break;
      }
      // Both starting keys come from salt ^ key: the even key from its low byte and the odd key
      // from its second byte, each minus the seed. For example, a low byte of 16 with seed 125
      // gives -109, which wraps to 147.
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Characters at even and odd positions are decoded with separate running keys.
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ evenKey);
          // After each character, that position's key is rotated right by 3 within 8 bits and
          // XORed with the decoded character, so every later character depends on the ones before
          // it; for example, key 0x01 rotates to 0x20.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned and cached, so every later lookup of this index skips decoding.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  /**
   * The unchecked cast to the erased type T lets a checked Throwable leave the method without
   * being declared. The RuntimeException return type exists only so callers can write throw
   * sneakyThrow(...), and this method never actually returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
