/*
 * Builds the Swing content panel for a SharingSettings object and keeps its controls tied to that
 * object. createContentPanel stacks an HTML message, a form row, a list of checkboxes and a card
 * holding a button in one GroupLayout column. It then registers two callbacks with the settings so
 * the card's controller state and the button's enabled flag follow later changes. Most calls go
 * through methods and fields that ReflectionAccessor looks up from a numeric id plus a key; each
 * such call unwraps InvocationTargetException and rethrows through sneakyThrow. Most methods take
 * a long key, sometimes split into a high part and a low byte, and XOR it with constants to derive
 * the keys they pass on. Text comes from decryptString, which lazily fills a cache from the table
 * built in the static initializer.
 */
package com.intellij.ide.settings.panels;

import com.intellij.ide.settings.TextResolver;
import com.intellij.ide.consent.FormRow;
import com.intellij.ide.about.Action2;
import com.intellij.ide.settings.sharing.model.BaseSettings;
import com.intellij.ide.settings.sharing.model.FormRowModel;
import com.intellij.ide.about.SharingSettings;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.text.html.StyleSheet;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import org.jetbrains.annotations.NotNull;

/**
 * The superclass is parameterised with SharingSettings and gets the settings plus a resolved
 * string at construction; this class supplies the panel content through createContentPanel.
 */
class SharedAccessPanel extends AccessPanelBase<SharingSettings> {
    /**
     * Holds the 18 masked entries built once by the static initializer; decryptString only reads
     * entries from it by index.
     */
    private static final String[] ENCODED_STRINGS;
    /**
     * Parallel to ENCODED_STRINGS: a null slot means that entry has not been unmasked yet, so
     * decryptString fills the slot on first use and returns the stored interned string afterwards.
     */
    private static final String[] decodedCache;

    // Splits the two packed blobs into the string table and unmasks each entry
    static {
        // The table size is fixed at 18, so both blobs together must yield at most that many
        // entries or the count index runs past the array.
        String[] strings = new String[18];
        // Index of the next free slot in strings, advanced once per unmasked entry.
        int count = 0;
        String blob = "";
        // End bound for the current blob, compared against pos after each entry to decide whether
        // another entry follows.
        int blobLength = ""
                .length();
        // Length of the first entry of the first blob; every later entry's length is read from the
        // char just before it.
        char partLength = '\u001f';
        // Starts one before the first entry because the loop increments pos before slicing; later
        // the same increment steps over the length char that precedes each entry.
        int pos = -1;
        // Blob-wide key for the first blob; it is combined with a mask that cycles through seven
        // values by char position.
        int key = 76;
        boolean secondBlob = false;
        while (true) {
            pos++;
            // A copy of exactly partLength chars starting at pos is unmasked in place, so the blob
            // string itself is not changed.
            char[] chars = blob.substring(pos, pos + partLength).toCharArray();
            int i = 0;
            do {
                int mask;
                // The mask repeats every 7 chars within an entry: at i = 8, 8 % 7 = 1 picks 87, so
                // in the first blob that char is XORed with 76 ^ 87 = 27.
                switch (i % 7) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 87;
                        break;
                    case 2:
                        mask = 69;
                        break;
                    case 3:
                        mask = 37;
                        break;
                    case 4:
                        mask = 47;
                        break;
                    case 5:
                        mask = 75;
                        break;
                    default:
                        mask = 124;
                        break;
                }
                // A plain XOR with key ^ mask, so applying the same value twice gives back the
                // input char.
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            // Interning lets equal entries share one String instance.
            strings[count++] = new String(chars).intern();
            // Moves pos to just past the entry; if more of the blob remains, the char at that
            // position is the next length and the pos++ at the top of the loop skips it.
            if ((pos += partLength) < blobLength) {
                partLength = blob.charAt(pos);
                continue;
            }
            // The second blob running out ends the loop; running out the first time switches to
            // the second blob.
            if (secondBlob) {
                break;
            }
            // The second blob has its own first-entry length of 21 and key 36, and pos restarts at
            // -1 so the same skip logic applies.
            blob = "";
            blobLength = ""
                    .length();
            partLength = '\u0015';
            pos = -1;
            key = 36;
            secondBlob = true;
        }
        // Both arrays are assigned only after the loop finishes, so decryptString always sees a
        // complete table.
        ENCODED_STRINGS = strings;
        decodedCache = new String[18];
    }

    /**
     * Merges key and keyByte, XORs the result with a constant and splits it again into a high part
     * and a low byte for the superclass. The merged key cast to int also picks the table entry
     * that TextResolver.resolve receives, together with a second key derived by another XOR.
     */
    SharedAccessPanel(@NotNull SharingSettings settings, long key, byte keyByte) {
        super((combineKey(key, keyByte) ^ 0x36136fae78c3L) >>> 8,
                (byte) (int) ((combineKey(key, keyByte) ^ 0x36136fae78c3L) << 56 >>> 56),
                checkSettings(settings),
                TextResolver.resolve(decryptString(-1680710610 + -(char) -29259, 1680710610 + (char) -20624,
                        (int) combineKey(key, keyByte)), combineKey(key, keyByte) ^ 0x5961b1fd00bdL));
    }

    /**
     * Joins a key and one byte into one long: key 0x12 and keyByte (byte) 0xAB give 0x1200 | 0xAB
     * = 0x12AB. The << 56 >>> 56 pair keeps only the byte's unsigned value, so a negative byte
     * does not sign-extend over the high part. Splitting with >>> 8 and << 56 >>> 56 undoes it.
     */
    private static long combineKey(long key, byte keyByte) {
        return key << 8 | (long) keyByte << 56 >>> 56;
    }

    /**
     * Returns settings unchanged; throwError always ends in a throw, so a null argument never
     * comes back from here.
     */
    private static SharingSettings checkSettings(SharingSettings settings) {
        if (settings == null) {
            throwError(0);
        }
        return settings;
    }

    /**
     * Order matters here: stopSharingCard and copyButton must exist before the lambdas that
     * capture them are created. The settings subscriptions and the button registration come after
     * all components are built, and the layout is applied last.
     */
    @Override
    @NotNull
    JPanel createContentPanel(long key) {
        try {
            // Each component gets its own key by XOR with a distinct constant. The form row,
            // participants and card keys are further split into a high part and a low byte for
            // callees that take (long, byte).
            long panelKey = key ^ 0x16eb2063d839L;
            long messageKey = key ^ 0xe7afd441221L;
            long formRowKey = key ^ 0xaa451ccf123L;
            long formRowKeyHigh = formRowKey >>> 8;
            int formRowKeyLow = (int) (formRowKey << 56 >>> 56);
            long participantsKey = key ^ 0x7e676e280d20L;
            long participantsKeyHigh = participantsKey >>> 8;
            int participantsKeyLow = (int) (participantsKey << 56 >>> 56);
            long buttonKey = key ^ 0x12c432441872L;
            long buttonPanelKey = key ^ 0x5d8117d20156L;
            long cardKey = key ^ 0x751282a380a1L;
            long cardKeyHigh = cardKey >>> 8;
            int cardKeyLow = (int) (cardKey << 56 >>> 56);
            long subscriptionKey = key ^ 0x2496e96cba29L;
            long registerKey = key ^ 0x6abff62d8573L;
            // The panel comes from a static call, since invoke gets null as its target, and is
            // cast to JBPanel.
            Object[] panelArgs = ReflectionAccessor.args(panelKey);
            Method createPanel = ReflectionAccessor.method(2905179296374693119L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // GroupLayout is bound to panel here, but it is installed with setLayout only after
            // both groups are complete.
            GroupLayout layout = new GroupLayout(panel);
            GroupLayout.ParallelGroup x = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup y = layout.createSequentialGroup();
            // An HTML viewer pane whose editor kit uses the default stylesheet, so the message
            // text renders with the standard HTML styling.
            JEditorPane textPane = new SwingHelper.HtmlViewerBuilder().create();
            StyleSheet ss = StyleSheetUtil.getDefaultStyleSheet();
            textPane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(ss).build());
            // The message arguments are a table entry chosen by key, messageKey and an empty
            // varargs array. The same lookup id and key also produce the button text, the card
            // title and the card action text below.
            Object[] textArgs = ReflectionAccessor.args(decryptString(-681039720 - -(char) -25524,
                    -681039720 - -(char) -13481, (int) key), messageKey, new Object[0]);
            Method textMessage = ReflectionAccessor.method(3147829678422762312L, key);
            String text;
            try {
                text = (String) textMessage.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            textPane.setText(text);
            // The arguments (high key, key byte, settings) match createFormRow's parameter list;
            // the settings value is read from this through a field lookup.
            Object[] formRowArgs = ReflectionAccessor.args(formRowKeyHigh, (byte) formRowKeyLow,
                    (SharingSettings) ReflectionAccessor.field(2905668020906642399L, key).get(this));
            Method formRowFactory = ReflectionAccessor.method(2912860965064230978L, key);
            JComponent welcomePanel;
            try {
                welcomePanel = (JComponent) formRowFactory.invoke(null, formRowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A (long, byte) argument pair invoked on this, the same shape as
            // createParticipantsPanel's parameters.
            Object[] participantsArgs = ReflectionAccessor.args(participantsKeyHigh, (byte) participantsKeyLow);
            Method participantsFactory = ReflectionAccessor.method(2910286460114113300L, key);
            JComponent channelPanel;
            try {
                channelPanel = (JComponent) participantsFactory.invoke(this, participantsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buttonTextArgs = ReflectionAccessor.args(decryptString(-681039720 - -(char) -25521,
                    -681039720 - -(char) -13041, (int) key), messageKey, new Object[0]);
            Method buttonMessage = ReflectionAccessor.method(3147829678422762312L, key);
            Object buttonText;
            try {
                buttonText = buttonMessage.invoke(null, buttonTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The button factory gets its own key, the resolved text and a value read from a field
            // of this.
            Object[] buttonArgs = ReflectionAccessor.args(buttonKey, buttonText,
                    ReflectionAccessor.field(2905315390095918365L, key).get(this));
            Method buttonFactory = ReflectionAccessor.method(2912070425765766235L, key);
            JButton copyButton;
            try {
                copyButton = (JButton) buttonFactory.invoke(null, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The button panel factory gets an empty component array along with its key.
            Object[] buttonPanelArgs = ReflectionAccessor.args(buttonPanelKey, new JComponent[]{});
            Method buttonPanelFactory = ReflectionAccessor.method(2912982061362240357L, key);
            JComponent buttonPanel;
            try {
                buttonPanel = (JComponent) buttonPanelFactory.invoke(null, buttonPanelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // An 18-pixel empty top border spaces the button panel away from the content above it
            // inside the card.
            buttonPanel.setBorder(JBUI.Borders.emptyTop(18));
            // The same field id that yielded the settings earlier is read again here and cast to
            // BaseSettings for the card factory.
            BaseSettings baseSettings = (BaseSettings) ReflectionAccessor.field(2905668020906642399L,
                    key).get(this);
            byte cardByte = (byte) cardKeyLow;
            Object[] cardTitleArgs = ReflectionAccessor.args(decryptString(-681039720 - -(char) -25522,
                    -681039720 - -(char) -15986, (int) key), messageKey, new Object[0]);
            Method cardTitleMessage = ReflectionAccessor.method(3147829678422762312L, key);
            Object cardTitle;
            try {
                cardTitle = cardTitleMessage.invoke(null, cardTitleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] cardActionArgs = ReflectionAccessor.args(decryptString(-681039720 - -(char) -25527, 681039720 - (char) -27445,
                    (int) key), messageKey, new Object[0]);
            Method cardActionMessage = ReflectionAccessor.method(3147829678422762312L, key);
            Object cardAction;
            try {
                cardAction = cardActionMessage.invoke(null, cardActionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The card factory gets ten values in a fixed positional order: settings, the split
            // card key, the button panel, title, action text and four literal options. The order
            // must match the target method's parameters.
            Object[] cardArgs = ReflectionAccessor.args(baseSettings, cardKeyHigh, cardByte, buttonPanel, cardTitle, true,
                    cardAction, true, null, false);
            Method cardFactory = ReflectionAccessor.method(2904887234953719440L, key);
            CardPanel stopSharingCard;
            try {
                stopSharingCard = (CardPanel) cardFactory.invoke(this, cardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            SharingSettings settings = (SharingSettings) ReflectionAccessor.field(2905668020906642399L,
                    key).get(this);
            // Registers a Boolean callback with the settings together with a static field value
            // and subscriptionKey. On each value it fetches the card's controller and passes the
            // unboxed flag to it, so a null Boolean would fail at booleanValue.
            Object[] cardSubscriptionArgs = ReflectionAccessor.args(ReflectionAccessor.field(2912842833256104998L,
                    key).get(null), subscriptionKey, (Consumer<Boolean>) active -> {
                try {
                    // A lambda receives no key argument, so it uses a fixed constant for its own
                    // lookups and the derived controller key.
                    long lambdaKey = 108193460424700L;
                    Object[] controllerArgs = ReflectionAccessor.args(lambdaKey ^ 0x45b2a82b9c47L);
                    Method controllerGetter = ReflectionAccessor.method(-8259288210590313753L, lambdaKey);
                    Object controller;
                    try {
                        controller = controllerGetter.invoke(stopSharingCard, controllerArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                    CardController cardController = (CardController) controller;
                    Object[] stateArgs = ReflectionAccessor.args(active.booleanValue());
                    Method stateSetter = ReflectionAccessor.method(-8262559665516568631L, lambdaKey);
                    try {
                        stateSetter.invoke(cardController, stateArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                } catch (Throwable thrown) {
                    // Consumer.accept cannot throw checked exceptions; sneakyThrow lets any
                    // Throwable from the reflective calls escape unchanged.
                    throw sneakyThrow(thrown);
                }
            });
            Method subscribe = ReflectionAccessor.method(2930792243328208336L, key);
            try {
                subscribe.invoke(settings, cardSubscriptionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            SharingSettings buttonSettings = (SharingSettings) ReflectionAccessor.field(2905668020906642399L,
                    key).get(this);
            // A second subscription with the same key and lookup but a different static field
            // value; its callback only toggles copyButton's enabled state, again unboxing the
            // Boolean.
            Object[] buttonSubscriptionArgs = ReflectionAccessor.args(ReflectionAccessor.field(2913130938449108199L,
                    key).get(null), subscriptionKey, (Consumer<Boolean>) enabled -> copyButton.setEnabled(enabled));
            Method buttonSubscribe = ReflectionAccessor.method(2930792243328208336L, key);
            try {
                buttonSubscribe.invoke(buttonSettings, buttonSubscriptionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The settings are read from the field on every click rather than captured, so the
            // action runs on whatever object the field holds at that moment.
            copyButton.addActionListener(event -> {
                try {
                    long lambdaKey = 129261161894839L;
                    long actionKey = lambdaKey ^ 0x60cfac05ad56L;
                    long actionKeyHigh = actionKey >>> 8;
                    int actionKeyLow = (int) (actionKey << 56 >>> 56);
                    SharingSettings current = (SharingSettings) ReflectionAccessor.field(5849894777334411939L,
                            lambdaKey).get(this);
                    Object[] actionArgs = ReflectionAccessor.args(actionKeyHigh, (byte) actionKeyLow);
                    Method action = ReflectionAccessor.method(5845536605695574337L, lambdaKey);
                    try {
                        action.invoke(current, actionArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            // Hands copyButton to a method on this, invoked with its own derived key.
            Object[] registerArgs = ReflectionAccessor.args(registerKey, copyButton);
            Method register = ReflectionAccessor.method(2912746031604680428L, key);
            try {
                register.invoke(this, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Horizontally all four components sit in one leading-aligned column, each at its
            // natural width.
            x.addComponent(textPane).addComponent(welcomePanel).addComponent(channelPanel).addComponent(stopSharingCard);
            // Vertically the text pane and card are capped at their preferred heights, and the
            // gaps of 26 and 8 go through JBUI.scale so they grow on HiDPI screens. The final 0 to
            // Short.MAX_VALUE gap absorbs extra height, so the content stays at the top of the
            // panel.
            y.addComponent(textPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(welcomePanel).addGap(JBUI.scale(26)).addComponent(channelPanel).addGap(JBUI.scale(8))
                    .addComponent(stopSharingCard, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE);
            layout.setHorizontalGroup(x);
            layout.setVerticalGroup(y);
            panel.setLayout(layout);
            // With a non-negative key and a null panel, code 1 goes to a statically invoked method
            // found by id.
            if (key >= 0L && panel == null) {
                Object[] errorArgs = ReflectionAccessor.args(1);
                Method reportError = ReflectionAccessor.method(2913471456339020840L, key);
                try {
                    reportError.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the full key from key and keyByte, then builds a bold title label followed by one
     * checkbox per item that the settings return. A first pass over the list fills the horizontal
     * group and a second pass fills the vertical group. An empty item collection yields a panel
     * with just the label.
     */
    @NotNull
    private JComponent createParticipantsPanel(long key, byte keyByte) {
        try {
            long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
            long panelKey = fullKey ^ 0x688c4e4bd519L;
            long messageKey = fullKey ^ 0x701d936c1f01L;
            long channelsKey = fullKey ^ 0x5de883f90bf2L;
            Object[] panelArgs = ReflectionAccessor.args(panelKey);
            Method createPanel = ReflectionAccessor.method(2698002844796293599L, fullKey);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            GroupLayout layout = new GroupLayout(panel);
            // The flag is read once and shared by both loops, so both passes branch on the same
            // value.
            String flag = FlowFlag.value();
            GroupLayout.ParallelGroup x = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup y = layout.createSequentialGroup();
            Object[] titleArgs = ReflectionAccessor.args(decryptString(-1186969920 - -(char) -32000, 1186969920 - 24556,
                    (int) fullKey), messageKey, new Object[0]);
            // A title lookup like the message lookups in createContentPanel, here with this
            // method's own id and key.
            Method titleMessage = ReflectionAccessor.method(2778483532718812776L, fullKey);
            String title;
            try {
                title = (String) titleMessage.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel channelsLabel = new JLabel(title);
            channelsLabel.setFont(JBFont.regular().asBold());
            SharingSettings settings = (SharingSettings) ReflectionAccessor.field(2698641119691032319L,
                    fullKey).get(this);
            // The items come from a call on the settings with a static field value and
            // channelsKey; the result must be a Collection for the mapping below.
            Object[] channelsArgs = ReflectionAccessor.args(ReflectionAccessor.field(2688283221282063982L,
                    fullKey).get(null), channelsKey);
            Method channelsGetter = ReflectionAccessor.method(2706585377913038045L, fullKey);
            Object channels;
            try {
                channels = channelsGetter.invoke(settings, channelsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // ContainerUtil.map keeps the source order, so the checkbox order in the layout
            // follows the order of the collection the settings return; each element must be an
            // Action2.
            List list = ContainerUtil.map((Collection) channels, item -> createCheckBoxItem((Action2) item));
            x.addComponent(channelsLabel);
            // The iterator and its hasNext and next calls go through reflective lookups, each made
            // again on every pass of the loop.
            Object[] iteratorArgs = ReflectionAccessor.noArgs();
            Method iteratorGetter = ReflectionAccessor.method(2791514314798255284L, fullKey);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorGetter.invoke(list, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object secondPass;
            while (true) {
                Object[] hasNextArgs = ReflectionAccessor.noArgs();
                Method hasNext = ReflectionAccessor.method(2791853103494266669L, fullKey);
                boolean more;
                try {
                    more = (Boolean) hasNext.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (more) {
                    Object[] nextArgs = ReflectionAccessor.noArgs();
                    Method next = ReflectionAccessor.method(2791898143136557177L, fullKey);
                    Object element;
                    try {
                        element = next.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    JCheckBox checkBox = (JCheckBox) element;
                    // Each checkbox joins the same leading-aligned column as the label.
                    x.addComponent(checkBox);
                    secondPass = flag;
                    // A non-negative key byte leaves the loop at once with secondPass holding the
                    // flag value rather than a fresh iterator.
                    if (keyByte >= 0) {
                        break;
                    }
                    // With a negative key byte, a null flag moves on to the next element; a
                    // non-null flag falls through to taking the second iterator.
                    if (secondPass == null) {
                        if (flag == null) {
                            continue;
                        }
                        if (keyByte <= 0) {
                            y.addComponent(channelsLabel);
                        }
                    }
                } else {
                    // When the list is exhausted the label enters the vertical group first, which
                    // puts it above every checkbox.
                    y.addComponent(channelsLabel);
                }
                // A fresh iterator is needed because the first one has been consumed by the
                // horizontal pass.
                Object[] secondIteratorArgs = ReflectionAccessor.noArgs();
                Method secondIteratorGetter = ReflectionAccessor.method(2791514314798255284L, fullKey);
                try {
                    secondPass = secondIteratorGetter.invoke(list, secondIteratorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                break;
            }
            Iterator secondIterator = (Iterator) secondPass;
            while (true) {
                Object[] hasNextArgs = ReflectionAccessor.noArgs();
                Method hasNext = ReflectionAccessor.method(2791853103494266669L, fullKey);
                boolean more;
                try {
                    more = (Boolean) hasNext.invoke(secondIterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (more) {
                    Object[] nextArgs = ReflectionAccessor.noArgs();
                    Method next = ReflectionAccessor.method(2791898143136557177L, fullKey);
                    Object element;
                    try {
                        element = next.invoke(secondIterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    JCheckBox checkBox = (JCheckBox) element;
                    // Each checkbox is placed below the previous component with a RELATED gap.
                    y.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
                    y.addComponent(checkBox);
                    // A negative key or a non-null flag stops the pass after this element; with a
                    // non-negative key and a null flag every element is added.
                    if (key < 0L || flag != null) {
                        break;
                    }
                    if (flag == null) {
                        continue;
                    }
                    if (keyByte >= 0) {
                        break;
                    }
                }
                // Both groups are installed and the layout applied once the second loop ends.
                layout.setHorizontalGroup(x);
                layout.setVerticalGroup(y);
                panel.setLayout(layout);
                break;
            }
            // With a negative key byte and a null panel, code 2 goes to a statically invoked
            // method found by id.
            if (keyByte < 0 && panel == null) {
                Object[] errorArgs = ReflectionAccessor.args(2);
                Method reportError = ReflectionAccessor.method(2688302344092500232L, fullKey);
                try {
                    reportError.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Creates one checkbox for an Action2 item: label text from the item, initial state from
     * whether the settings' selected set contains the item, and a listener that writes each change
     * back to the settings.
     */
    @NotNull
    private JCheckBox createCheckBox(@NotNull Action2 it, long key, byte keyByte) {
        try {
            long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
            long boxKey = fullKey ^ 0x10def3f5c4f0L;
            long boxKeyHigh = boxKey >>> 8;
            int boxKeyLow = (int) (boxKey << 56 >>> 56);
            long selectionKey = fullKey ^ 0x5369b85e028aL;
            String flag = FlowFlag.value();
            // Only a null flag together with a null item passes code 3 to a statically invoked
            // method.
            if (flag == null && it == null) {
                Object[] errorArgs = ReflectionAccessor.args(3);
                Method reportError = ReflectionAccessor.method(3185956146126833776L, fullKey);
                try {
                    reportError.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] textArgs = ReflectionAccessor.noArgs();
            Method textGetter = ReflectionAccessor.method(3185623026896719414L, fullKey);
            Object text;
            try {
                // The label text comes from a no-argument call on the item itself.
                text = textGetter.invoke(it, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The box factory takes the high key part, the text and the key byte in that order.
            Object[] boxArgs = ReflectionAccessor.args(boxKeyHigh, text, (byte) boxKeyLow);
            Method boxFactory = ReflectionAccessor.method(3185540931603392713L, fullKey);
            JCheckBox checkBox;
            try {
                checkBox = (JCheckBox) boxFactory.invoke(null, boxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            SharingSettings settings = (SharingSettings) ReflectionAccessor.field(3173754941576925063L,
                    fullKey).get(this);
            // Fetches a Set from the settings with a static field value and selectionKey;
            // membership of the item in it gives 1, otherwise 0.
            Object[] selectedArgs = ReflectionAccessor.args(ReflectionAccessor.field(3185480639633863069L,
                    fullKey).get(null), selectionKey);
            Method selectedGetter = ReflectionAccessor.method(3240260280103660965L, fullKey);
            Object selectedItems;
            try {
                selectedItems = selectedGetter.invoke(settings, selectedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Set set = (Set) selectedItems;
            Object[] containsArgs = ReflectionAccessor.args(it);
            Method contains = ReflectionAccessor.method(3409783021850379844L, fullKey);
            int selection;
            try {
                selection = ((Boolean) contains.invoke(set, containsArgs)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flag == null) {
                // The initial checked state mirrors set membership, so an item already in the set
                // starts checked.
                checkBox.setSelected(selection != 0);
                checkBox.addActionListener(event -> {
                    try {
                        long lambdaKey = 139468618917986L;
                        long toggleKey = lambdaKey ^ 0x5e75a1c5135eL;
                        SharingSettings current = (SharingSettings) ReflectionAccessor.field(-1514886121770612362L,
                                lambdaKey).get(this);
                        // Swing flips a checkbox's selected state before firing its action event,
                        // so isSelected() here is the new state after the click.
                        Object[] toggleArgs = ReflectionAccessor.args(it, checkBox.isSelected(), toggleKey);
                        Method toggle = ReflectionAccessor.method(-1528167706571953638L, lambdaKey);
                        try {
                            toggle.invoke(current, toggleArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                // A non-null box is returned at once; otherwise code 4 replaces the selection
                // value.
                if (checkBox != null) {
                    return checkBox;
                }
                selection = 4;
            }
            // Reached when the flag is non-null or the box is null; the current selection value is
            // passed as the code, and the box is returned if that call returns normally.
            Object[] errorArgs = ReflectionAccessor.args(selection);
            Method reportError = ReflectionAccessor.method(3185956146126833776L, fullKey);
            try {
                reportError.invoke(null, errorArgs);
                return checkBox;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a FormRow from a model the settings return for a static field value and contentKey. A
     * null settings first sends code 5 to a statically invoked method, and the model must cast to
     * FormRowModel.
     */
    @NotNull
    private static JComponent createFormRow(@NotNull long key, byte keyByte, @NotNull SharingSettings settings) {
        try {
            long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
            long contentKey = fullKey ^ 0x292bbc1df7f1L;
            long rowKey = fullKey ^ 0x753111938945L;
            if (settings == null) {
                Object[] errorArgs = ReflectionAccessor.args(5);
                Method reportError = ReflectionAccessor.method(-2788378538462462709L, fullKey);
                try {
                    reportError.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] contentArgs = ReflectionAccessor.args(ReflectionAccessor.field(-2792208238732065154L,
                    fullKey).get(null), contentKey);
            Method contentGetter = ReflectionAccessor.method(-2770613392080037666L, fullKey);
            Object content;
            try {
                content = contentGetter.invoke(settings, contentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new FormRow(rowKey, (FormRowModel) content);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mapper used by ContainerUtil.map in createParticipantsPanel. With no key of its own it
     * derives one from a fixed constant and invokes a method on this with (item, high part, key
     * byte), the same shape as createCheckBox's parameters.
     */
    private JCheckBox createCheckBoxItem(Action2 it) {
        try {
            long key = 58471825044703L;
            long itemKey = key ^ 0x31a275445a4cL;
            Object[] itemArgs = ReflectionAccessor.args(it, itemKey >>> 8, (byte) (int) (itemKey << 56 >>> 56));
            Method factory = ReflectionAccessor.method(8536103254118174081L, key);
            try {
                return (JCheckBox) factory.invoke(this, itemArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reports a null argument or a null return value
    private static void throwError(int code) {
        // A fixed key selects all table entries used for the message and its arguments.
        long key = 121388703016910L;
        String flag = FlowFlag.value();
        String format;
        // Codes 1, 2 and 4 share one format string and every other code uses the second.
        switch (code) {
            case 1:
            case 2:
            case 4:
                format = decryptString(-42335610 - -1889, 42335610 - 13291, (int) key);
                break;
            default:
                format = decryptString(-42335610 - -1888, 42335610 - 6893, (int) key);
                break;
        }
        int size;
        // With a non-null flag the argument array length equals the code. With a null flag, codes
        // 1, 2 and 4 get two slots and all others three.
        if (flag != null) {
            size = code;
        } else {
            switch (code) {
                case 1:
                case 2:
                case 4:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] args = new Object[size];
        // The first argument depends on the code: one entry for codes 1, 2 and 4, one for code 3
        // and one for every other code.
        if (flag == null) {
            switch (code) {
                case 1:
                case 2:
                case 4:
                    args[0] = decryptString(-42335610 - -1891, 42335610 - 19670, (int) key);
                    break;
                case 3:
                    args[0] = decryptString(-42335610 - -1892, -42335610 - -4278, (int) key);
                    break;
                default:
                    args[0] = decryptString(-42335610 - -1890, 42335610 - 1998, (int) key);
                    break;
            }
        }
        // With a null flag each case breaks after its own assignment, so exactly one second
        // argument is written: codes 1, 2 and 4 each have their own, and every other code takes
        // the default. With a non-null flag the cases fall through and each later assignment
        // overwrites the earlier one.
        switch (code) {
            default:
                args[1] = decryptString(-42335610 - -1893, 42335610 - 4933, (int) key);
                if (flag == null) {
                    break;
                }
            case 1:
                args[1] = decryptString(-42335610 - -1894, 42335610 - 11834, (int) key);
                if (flag == null) {
                    break;
                }
            case 2:
                args[1] = decryptString(-42335610 - -1895, -42335610 - -14578, (int) key);
                if (flag == null) {
                    break;
                }
            case 4:
                args[1] = decryptString(-42335610 - -1896, -42335610 - -24543, (int) key);
        }
        // With a null flag a third argument is written only for codes that got three slots: code 3
        // and code 5 have their own, and other codes such as 0 take the default. Codes 1, 2 and 4
        // break without writing, matching their two-slot array.
        switch (code) {
            default:
                args[2] = decryptString(-42335610 - -1897, -42335610 - -4204, (int) key);
                if (flag == null) {
                    break;
                }
            case 1:
            case 2:
            case 4:
                if (flag == null) {
                    break;
                }
            case 3:
                args[2] = decryptString(-42335610 - -1898, 42335610 - 29279, (int) key);
                if (flag == null) {
                    break;
                }
            case 5:
                args[2] = decryptString(-42335610 - -1899, 42335610 - 26130, (int) key);
        }
        // String.format ignores arguments beyond the format's specifiers, but throws if the format
        // needs more arguments than the array holds.
        String message = String.format(format, args);
        RuntimeException error;
        // Codes 1, 2 and 4 become IllegalStateException; every other code becomes
        // IllegalArgumentException.
        switch (code) {
            case 1:
            case 2:
            case 4:
                error = new IllegalStateException(message);
                break;
            default:
                error = new IllegalArgumentException(message);
                break;
        }
        // Unconditional, so callers such as checkSettings never continue past a call to this
        // method.
        throw error;
    }

    // Unmasks one entry of the string table and caches it
    private static String decryptString(int indexPart, int keyPart, int mask) {
        // Only the low 16 bits select the slot. Callers pass (int) key as mask, so the slot
        // depends on the runtime key as well as on the constant index part.
        int m = (indexPart ^ mask ^ 0xffffee2e) & 0xffff;
        if (decodedCache[m] == null) {
            char[] code = ENCODED_STRINGS[m]
                    .toCharArray();
            // The seed is the low byte of the entry's first char mapped through a fixed lookup.
            // The first char is itself unmasked later in the loop, at j = 0.
            int seed = ((code[0]) & 0xff);
            switch (seed) {
                case 0 -> seed = 84;
                case 1 -> seed = 133;
                case 2 -> seed = 43;
                case 3 -> seed = 243;
                case 4 -> seed = 231;
                case 5 -> seed = 14;
                case 6 -> seed = 24;
                case 7 -> seed = 123;
                case 8 -> seed = 189;
                case 9 -> seed = 238;
                case 10 -> seed = 142;
                case 11 -> seed = 228;
                case 12 -> seed = 151;
                case 13 -> seed = 210;
                case 14 -> seed = 81;
                case 15 -> seed = 223;
                case 16 -> seed = 15;
                case 17 -> seed = 112;
                case 18 -> seed = 76;
                case 19 -> seed = 47;
                case 20 -> seed = 237;
                case 21 -> seed = 55;
                case 22 -> seed = 33;
                case 23 -> seed = 193;
                case 24 -> seed = 138;
                case 25 -> seed = 160;
                case 26 -> seed = 70;
                case 27 -> seed = 85;
                case 28 -> seed = 247;
                case 29 -> seed = 121;
                case 30 -> seed = 183;
                case 31 -> seed = 203;
                case 32 -> seed = 39;
                case 33 -> seed = 19;
                case 34 -> seed = 62;
                case 35 -> seed = 25;
                case 36 -> seed = 56;
                case 37 -> seed = 226;
                case 38 -> seed = 152;
                case 39 -> seed = 167;
                case 40 -> seed = 129;
                case 41 -> seed = 44;
                case 42 -> seed = 69;
                case 43 -> seed = 233;
                case 44 -> seed = 253;
                case 45 -> seed = 211;
                case 46 -> seed = 72;
                case 47 -> seed = 54;
                case 48 -> seed = 242;
                case 49 -> seed = 41;
                case 50 -> seed = 172;
                case 51 -> seed = 187;
                case 52 -> seed = 162;
                case 53 -> seed = 220;
                case 54 -> seed = 145;
                case 55 -> seed = 111;
                case 56 -> seed = 77;
                case 57 -> seed = 9;
                case 58 -> seed = 241;
                case 59 -> seed = 57;
                case 60 -> seed = 98;
                case 61 -> seed = 18;
                case 62 -> seed = 166;
                case 63 -> seed = 163;
                case 64 -> seed = 79;
                case 65 -> seed = 148;
                case 66 -> seed = 51;
                case 67 -> seed = 219;
                case 68 -> seed = 52;
                case 69 -> seed = 198;
                case 70 -> seed = 201;
                case 71 -> seed = 156;
                case 72 -> seed = 89;
                case 73 -> seed = 252;
                case 74 -> seed = 240;
                case 75 -> seed = 215;
                case 76 -> seed = 86;
                case 77 -> seed = 150;
                case 78 -> seed = 218;
                case 79 -> seed = 17;
                case 80 -> seed = 5;
                case 81 -> seed = 116;
                case 82 -> seed = 122;
                case 83 -> seed = 207;
                case 84 -> seed = 224;
                case 85 -> seed = 59;
                case 86 -> seed = 88;
                case 87 -> seed = 50;
                case 88 -> seed = 0;
                case 89 -> seed = 199;
                case 90 -> seed = 186;
                case 91 -> seed = 4;
                case 92 -> seed = 118;
                case 93 -> seed = 202;
                case 94 -> seed = 255;
                case 95 -> seed = 28;
                case 96 -> seed = 105;
                case 97 -> seed = 49;
                case 98 -> seed = 251;
                case 99 -> seed = 164;
                case 100 -> seed = 10;
                case 101 -> seed = 168;
                case 102 -> seed = 21;
                case 103 -> seed = 173;
                case 104 -> seed = 195;
                case 105 -> seed = 132;
                case 106 -> seed = 16;
                case 107 -> seed = 11;
                case 108 -> seed = 31;
                case 109 -> seed = 235;
                case 110 -> seed = 209;
                case 111 -> seed = 53;
                case 112 -> seed = 126;
                case 113 -> seed = 60;
                case 114 -> seed = 250;
                case 115 -> seed = 239;
                case 116 -> seed = 30;
                case 117 -> seed = 169;
                case 118 -> seed = 159;
                case 119 -> seed = 141;
                case 120 -> seed = 188;
                case 121 -> seed = 23;
                case 122 -> seed = 37;
                case 123 -> seed = 102;
                case 124 -> seed = 190;
                case 125 -> seed = 67;
                case 126 -> seed = 1;
                case 127 -> seed = 13;
                case 128 -> seed = 181;
                case 129 -> seed = 194;
                case 130 -> seed = 109;
                case 131 -> seed = 94;
                case 132 -> seed = 125;
                case 133 -> seed = 200;
                case 134 -> seed = 117;
                case 135 -> seed = 119;
                case 136 -> seed = 45;
                case 137 -> seed = 236;
                case 138 -> seed = 248;
                case 139 -> seed = 197;
                case 140 -> seed = 161;
                case 141 -> seed = 38;
                case 142 -> seed = 107;
                case 143 -> seed = 93;
                case 144 -> seed = 221;
                case 145 -> seed = 48;
                case 146 -> seed = 124;
                case 147 -> seed = 196;
                case 148 -> seed = 245;
                case 149 -> seed = 139;
                case 150 -> seed = 2;
                case 151 -> seed = 143;
                case 152 -> seed = 154;
                case 153 -> seed = 147;
                case 154 -> seed = 36;
                case 155 -> seed = 108;
                case 156 -> seed = 178;
                case 157 -> seed = 90;
                case 158 -> seed = 131;
                case 159 -> seed = 68;
                case 160 -> seed = 113;
                case 161 -> seed = 158;
                case 162 -> seed = 170;
                case 163 -> seed = 99;
                case 164 -> seed = 83;
                case 165 -> seed = 75;
                case 166 -> seed = 82;
                case 167 -> seed = 8;
                case 168 -> seed = 61;
                case 169 -> seed = 34;
                case 170 -> seed = 130;
                case 171 -> seed = 74;
                case 172 -> seed = 127;
                case 173 -> seed = 214;
                case 174 -> seed = 254;
                case 175 -> seed = 7;
                case 176 -> seed = 249;
                case 177 -> seed = 3;
                case 178 -> seed = 114;
                case 179 -> seed = 216;
                case 180 -> seed = 208;
                case 181 -> seed = 42;
                case 182 -> seed = 165;
                case 183 -> seed = 144;
                case 184 -> seed = 46;
                case 185 -> seed = 180;
                case 186 -> seed = 175;
                case 187 -> seed = 206;
                case 188 -> seed = 217;
                case 189 -> seed = 171;
                case 190 -> seed = 244;
                case 191 -> seed = 177;
                case 192 -> seed = 103;
                case 193 -> seed = 184;
                case 194 -> seed = 29;
                case 195 -> seed = 155;
                case 196 -> seed = 157;
                case 197 -> seed = 234;
                case 198 -> seed = 58;
                case 199 -> seed = 80;
                case 200 -> seed = 213;
                case 201 -> seed = 179;
                case 202 -> seed = 140;
                case 203 -> seed = 146;
                case 204 -> seed = 96;
                case 205 -> seed = 63;
                case 206 -> seed = 6;
                case 207 -> seed = 78;
                case 208 -> seed = 176;
                case 209 -> seed = 191;
                case 210 -> seed = 104;
                case 211 -> seed = 229;
                case 212 -> seed = 174;
                case 213 -> seed = 230;
                case 214 -> seed = 64;
                case 215 -> seed = 92;
                case 216 -> seed = 91;
                case 217 -> seed = 120;
                case 218 -> seed = 232;
                case 219 -> seed = 27;
                case 220 -> seed = 87;
                case 221 -> seed = 26;
                case 222 -> seed = 22;
                case 223 -> seed = 73;
                case 224 -> seed = 101;
                case 225 -> seed = 185;
                case 226 -> seed = 32;
                case 227 -> seed = 225;
                case 228 -> seed = 65;
                case 229 -> seed = 205;
                case 230 -> seed = 20;
                case 231 -> seed = 153;
                case 232 -> seed = 128;
                case 233 -> seed = 136;
                case 234 -> seed = 12;
                case 235 -> seed = 115;
                case 236 -> seed = 40;
                case 237 -> seed = 246;
                case 238 -> seed = 66;
                case 239 -> seed = 222;
                case 240 -> seed = 227;
                case 241 -> seed = 106;
                case 242 -> seed = 182;
                case 243 -> seed = 95;
                case 244 -> seed = 192;
                case 245 -> seed = 135;
                case 246 -> seed = 100;
                case 247 -> seed = 137;
                case 248 -> seed = 212;
                case 249 -> seed = 134;
                case 250 -> seed = 71;
                case 251 -> seed = 35;
                case 252 -> seed = 149;
                case 253 -> seed = 97;
                case 254 -> seed = 110;
                default -> seed = 204;
            }
            // keyPart ^ mask supplies two byte keys: its low byte for even positions and bits 8 to
            // 15 for odd positions.
            int mixed = keyPart ^ mask;
            // Subtracting the seed wraps modulo 256: a low byte of 10 with seed 84 gives -74,
            // corrected to 182.
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys. After each char, that key is
            // rotated right by 3 within 8 bits and XORed with the just-unmasked char, so each
            // char's key depends on all earlier chars of the same parity. Example: 182 = 10110110
            // rotates to 11010110 = 214 before the XOR.
            for (int j = 0; j < code.length; j++) {
                if (j % 2 == 0) {
                    code[j] ^= evenKey;
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ code[j]) & 0xff;
                } else {
                    code[j] ^= oddKey;
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ code[j]) & 0xff;
                }
            }
            // Stored interned in the cache slot, so the unmasking above runs only on a cache miss.
            decodedCache[m] = new String(code).intern();
        }
        return decodedCache[m];
    }

    /**
     * Throws its argument as an unchecked T; the RuntimeException return type lets callers write
     * throw sneakyThrow(t) as a terminating statement, though the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
