package com.intellij.ide.settings.panels;

import com.intellij.ide.about.Command;
import com.intellij.ide.about.AsyncItem;
import com.intellij.ide.about.ChoiceItem;
import com.intellij.ide.about.Contact;
import com.intellij.ide.about.GuestParticipant;
import com.intellij.ide.about.IndexedItem;
import com.intellij.ide.about.LinkItem;
import com.intellij.ide.about.Participant;
import com.intellij.ide.about.ProxyNotifier;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.NotNull;

class InvitePanel extends BasePanel<ProxyNotifier> {
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the string table: two packed blobs, each split into length-prefixed chunks.
    static {
        String[] strings = new String[17];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        int chunkLength = '\u001f';
        int position = -1;
        int key = 100;
        boolean lastBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ chunkMask(index % 7)));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = blob.length();
            chunkLength = '\u0006';
            position = -1;
            key = 90;
            lastBlob = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[17];
    }

    InvitePanel(@NotNull ProxyNotifier proxyNotifier, long key, byte b) {
        super(mixKey(key, b) >>> 8, (byte) (mixKey(key, b) << 56 >>> 56), checkNotNull(proxyNotifier));
    }

    private static long mixKey(long key, byte b) {
        return (key << 8 | (long) b << 56 >>> 56) ^ 0x292106527fb6L;
    }

    private static ProxyNotifier checkNotNull(ProxyNotifier proxyNotifier) {
        if (proxyNotifier == null) {
            throwFormattedError(0);
        }
        return proxyNotifier;
    }

    @Override
    protected boolean isCloseButtonShown() {
        return true;
    }

    @Override
    @NotNull
    JPanel createContentPanel(long key) {
        try {
            long panelKey = key ^ 0x16eb2063d839L;
            long infoKey = key ^ 0x3ea2351f06b5L;
            long buttonsKey = key ^ 0x3d98efac3771L;
            Object[] panelArgs = ReflectionAccessor.args(panelKey);
            Method createPanel = ReflectionAccessor.method(2905179296374693119L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            GroupLayout groupLayout = new GroupLayout(panel);
            panel.setLayout(groupLayout);
            GroupLayout.SequentialGroup horizontalGroup = groupLayout.createSequentialGroup();
            GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
            groupLayout.setHorizontalGroup(horizontalGroup);
            groupLayout.setVerticalGroup(verticalGroup);
            Object[] infoArgs = ReflectionAccessor.args(infoKey);
            Method buildInfo = ReflectionAccessor.method(3023117251988608907L, key);
            JComponent infoSection;
            try {
                infoSection = (JComponent) buildInfo.invoke(this, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buttonsArgs = ReflectionAccessor.args(buttonsKey);
            Method buildButtons = ReflectionAccessor.method(3023107986044418390L, key);
            JComponent buttonList;
            try {
                buttonList = (JComponent) buildButtons.invoke(this, buttonsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            horizontalGroup.addGap(0, 0, Short.MAX_VALUE).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(infoSection).addComponent(buttonList)).addGap(0, 0, Short.MAX_VALUE);
            verticalGroup.addGap(0, 0, Short.MAX_VALUE).addComponent(infoSection).addGap(JBUI.scale(40)).addComponent(buttonList).addGap(JBUI.scale(14)).addGap(0, 0, Short.MAX_VALUE);
            if (key >= 0L && panel == null) {
                Object[] errorArgs = ReflectionAccessor.args(1);
                Method reportError = ReflectionAccessor.method(3023790851706623532L, key);
                try {
                    reportError.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    int getBottomInset(long key) {
        return 0;
    }

    @NotNull
    private JComponent buildInfoSection(long key) {
        try {
            long panelKey = key ^ 0x2849157cde8cL;
            long listenerKey = key ^ 0x3dab8dbe97acL;
            Object[] panelArgs = ReflectionAccessor.args(panelKey);
            Method createPanel = ReflectionAccessor.method(3378961477567552074L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ProxyNotifier notifier = (ProxyNotifier) ReflectionAccessor.field(3379457881366941034L, key).get(this);
            Object[] subscribeArgs = ReflectionAccessor.args(ReflectionAccessor.field(3379882983128965169L, key).get(null),
                    ReflectionAccessor.field(3404926193990818401L, key).get(null), (Consumer<Pair>) pair -> {
                try {
                    long lambdaKey = 100898506385221L;
                    long describeKey = lambdaKey ^ 0x3c9f75440b8eL;
                    long messageKey = lambdaKey ^ 0x21d496729fafL;
                    panel.removeAll();
                    String flag = RuntimeFlag.current();
                    GroupLayout groupLayout = new GroupLayout(panel);
                    panel.setLayout(groupLayout);
                    GroupLayout.ParallelGroup horizontalGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER);
                    GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
                    groupLayout.setHorizontalGroup(horizontalGroup);
                    groupLayout.setVerticalGroup(verticalGroup);
                    String name = (String) pair.first;
                    Participant participant = (Participant) pair.second;
                    if (flag != null) {
                        return;
                    }
                    if (name != null && participant != null) {
                        JLabel iconLabel = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(panel), 48));
                        boolean isGuest = participant instanceof GuestParticipant;
                        String title;
                        if (isGuest) {
                            title = name;
                        } else {
                            Object[] describeArgs = ReflectionAccessor.args(describeKey, participant);
                            Method describe = ReflectionAccessor.method(-6595478179773439268L, lambdaKey);
                            try {
                                title = (String) describe.invoke(null, describeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        JLabel titleLabel = new JLabel(title);
                        JLabel hintLabel;
                        if (isGuest) {
                            Object[] messageArgs = ReflectionAccessor.args(decrypt(-1134672990 - 1328,
                                    1134672990 + 13187, (int) lambdaKey), messageKey, new Object[0]);
                            Method formatMessage = ReflectionAccessor.method(-6475760905238565178L, lambdaKey);
                            String hint;
                            try {
                                hint = (String) formatMessage.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            hintLabel = new JLabel(hint);
                        } else {
                            hintLabel = null;
                        }
                        JBFont font = JBFont.regular();
                        float sizeIncrease = isGuest ? 17.0F : 11.0F;
                        titleLabel.setFont(font.biggerOn(sizeIncrease).asBold());
                        horizontalGroup.addComponent(iconLabel).addComponent(titleLabel);
                        if (hintLabel != null) {
                            horizontalGroup.addComponent(hintLabel);
                        }
                        verticalGroup.addGap(JBUI.scale(8)).addComponent(iconLabel).addGap(JBUI.scale(14)).addComponent(titleLabel);
                        if (hintLabel != null) {
                            verticalGroup.addGap(JBUI.scale(6)).addComponent(hintLabel);
                        }
                    }
                    panel.revalidate();
                    panel.repaint();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, listenerKey);
            Method subscribe = ReflectionAccessor.method(3379862864881097133L, key);
            try {
                subscribe.invoke(notifier, subscribeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (key > 0L && panel == null) {
                Object[] errorArgs = ReflectionAccessor.args(2);
                Method reportError = ReflectionAccessor.method(3405732183708766361L, key);
                try {
                    reportError.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NlsSafe
    private static String describeParticipant(long key, Participant participant) {
        try {
            long messageKey = key ^ 0x1d4be3369421L;
            long indexKey = key ^ 0x320426d0e75eL;
            long indexSeed = indexKey >>> 8;
            int indexTag = (int) (indexKey << 56 >>> 56);
            String flag = RuntimeFlag.current();
            boolean matches = participant instanceof ChoiceItem;
            if (flag == null) {
                if (matches) {
                    Object[] messageArgs = ReflectionAccessor.args(decrypt(-921028890 - 238, -921028890 - -4214,
                            (int) key), messageKey, new Object[0]);
                    Method formatMessage = ReflectionAccessor.method(-5931445926045375160L, key);
                    try {
                        return (String) formatMessage.invoke(null, messageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                matches = participant instanceof IndexedItem;
            }
            if (!matches) {
                return decrypt(-921028890 - 236, 921028890 + 193, (int) key);
            }
            IndexedItem indexedItem = (IndexedItem) participant;
            String format = decrypt(-921028890 - 237, -921028890 - 12618, (int) key);
            Object[] formatArgs = new Object[1];
            Object[] indexArgs = ReflectionAccessor.args(indexSeed, (byte) indexTag);
            Method getIndex = ReflectionAccessor.method(-5767315470893554852L, key);
            int index;
            try {
                index = (Integer) getIndex.invoke(indexedItem, indexArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            formatArgs[0] = index;
            Object[] messageArgs = ReflectionAccessor.args(format, messageKey, formatArgs);
            Method formatMessage = ReflectionAccessor.method(-5931445926045375160L, key);
            try {
                return (String) formatMessage.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private JComponent buildButtonList(long key) {
        try {
            long panelKey = key ^ 0x2b73cfcfef48L;
            long listenerKey = key ^ 0x190e06c08d58L;
            Object[] panelArgs = ReflectionAccessor.args(panelKey);
            Method createPanel = ReflectionAccessor.method(2242925335070354318L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ProxyNotifier notifier = (ProxyNotifier) ReflectionAccessor.field(2243421755785247918L, key).get(this);
            Object[] subscribeArgs = ReflectionAccessor.args(ReflectionAccessor.field(2247618123132016964L, key).get(null),
                    listenerKey, (Consumer<List>) list -> {
                try {
                    long lambdaKey = 40087920885684L;
                    long buttonKey = lambdaKey ^ 0x564aeb342c03L;
                    long buttonSeed = buttonKey >>> 8;
                    int buttonTag = (int) (buttonKey << 56 >>> 56);
                    long primaryKey = lambdaKey ^ 0x3aa06cf2100cL;
                    long primaryExtraKey = lambdaKey ^ 0x7831ac562c78L;
                    long extraButtonKey = lambdaKey ^ 0x30d16084d78dL;
                    panel.removeAll();
                    GroupLayout groupLayout = new GroupLayout(panel);
                    String flag = RuntimeFlag.current();
                    panel.setLayout(groupLayout);
                    GroupLayout.ParallelGroup horizontalGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER);
                    GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
                    groupLayout.setHorizontalGroup(horizontalGroup);
                    groupLayout.setVerticalGroup(verticalGroup);
                    ArrayList buttons = new ArrayList<>();
                    if (flag != null) {
                        return;
                    }
                    if (list != null) {
                        int index = 0;
                        while (true) {
                            Object[] sizeArgs = ReflectionAccessor.noArgs();
                            Method sizeMethod = ReflectionAccessor.method(-4786759917297720819L, lambdaKey);
                            int itemCount;
                            try {
                                itemCount = (Integer) sizeMethod.invoke(list, sizeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (index >= itemCount) {
                                break;
                            }
                            Object[] getArgs = ReflectionAccessor.args(index);
                            Method getMethod = ReflectionAccessor.method(-4786777208368246645L, lambdaKey);
                            Object item;
                            try {
                                item = getMethod.invoke(list, getArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] buttonArgs = ReflectionAccessor.args(buttonSeed, (Contact) item, (byte) buttonTag);
                            Method createButton = ReflectionAccessor.method(-4861502371507278727L, lambdaKey);
                            JButton actionButton;
                            try {
                                actionButton = (JButton) createButton.invoke(this, buttonArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (index == 0) {
                                Object[] primaryArgs = ReflectionAccessor.args(primaryKey, actionButton);
                                Method setupPrimary = ReflectionAccessor.method(-4822379887721032813L, lambdaKey);
                                try {
                                    setupPrimary.invoke(this, primaryArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] primaryExtraArgs = ReflectionAccessor.args(primaryExtraKey, actionButton);
                                Method finishPrimary = ReflectionAccessor.method(-4806586772649611409L, lambdaKey);
                                try {
                                    finishPrimary.invoke(this, primaryExtraArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            Object[] addArgs = ReflectionAccessor.args(actionButton);
                            Method addMethod = ReflectionAccessor.method(-4785710522445690764L, lambdaKey);
                            try {
                                addMethod.invoke(buttons, addArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            int width = JBUI.scale(286);
                            int height = JBUI.scale(46);
                            horizontalGroup.addComponent(actionButton, -1, width, width);
                            verticalGroup.addComponent(actionButton, -1, height, height);
                            Object[] lastSizeArgs = ReflectionAccessor.noArgs();
                            Method lastSizeMethod = ReflectionAccessor.method(-4786759917297720819L, lambdaKey);
                            int lastCount;
                            try {
                                lastCount = (Integer) lastSizeMethod.invoke(list, lastSizeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (index < lastCount - 1) {
                                verticalGroup.addGap(JBUI.scale(6));
                            }
                            index++;
                        }
                        verticalGroup.addGap(JBUI.scale(24));
                        Object[] extraArgs = ReflectionAccessor.args(extraButtonKey);
                        Method createExtraButton = ReflectionAccessor.method(-4861461011618580706L, lambdaKey);
                        JButton extraButton;
                        try {
                            extraButton = (JButton) createExtraButton.invoke(null, extraArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        horizontalGroup.addComponent(extraButton);
                        verticalGroup.addComponent(extraButton);
                        verticalGroup.addGap(JBUI.scale(8));
                    }
                    Object[] toArrayArgs = ReflectionAccessor.args(new JButton[0]);
                    Method toArrayMethod = ReflectionAccessor.method(-4861357427474756893L, lambdaKey);
                    Object buttonArray;
                    try {
                        buttonArray = toArrayMethod.invoke(buttons, toArrayArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    groupLayout.linkSize(SwingConstants.HORIZONTAL, (Component[]) buttonArray);
                    panel.revalidate();
                    panel.repaint();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method subscribe = ReflectionAccessor.method(2296125098125458081L, key);
            try {
                subscribe.invoke(notifier, subscribeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (key >= 0L && panel == null) {
                Object[] errorArgs = ReflectionAccessor.args(3);
                Method reportError = ReflectionAccessor.method(2199890060090843485L, key);
                try {
                    reportError.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private JButton createActionButton(@NotNull long key, @NotNull Contact contact, byte b) {
        try {
            long mixedKey = key << 8 | (long) b << 56 >>> 56;
            long captionKey = mixedKey ^ 0xcface833bd3L;
            long commandKey = mixedKey ^ 0x79ffb9c4dcb0L;
            long detailKey = mixedKey ^ 0x6978e847b241L;
            long asyncKey = mixedKey ^ 0x6aceb81ff92cL;
            long linkKey = mixedKey ^ 0x7bda9c551413L;
            long linkSeed = linkKey >>> 8;
            int linkTag = (int) (linkKey << 56 >>> 56);
            String flag = RuntimeFlag.current();
            if (flag == null && contact == null) {
                Object[] errorArgs = ReflectionAccessor.args(4);
                Method reportError = ReflectionAccessor.method(-8031413921465815216L, mixedKey);
                try {
                    reportError.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] captionArgs = ReflectionAccessor.args(captionKey);
            Method getCaption = ReflectionAccessor.method(-8031815580542864736L, mixedKey);
            String caption;
            try {
                caption = (String) getCaption.invoke(contact, captionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean matches = contact instanceof Command;
            if (key >= 0L && flag == null) {
                if (matches) {
                    Command command = (Command) contact;
                    Object[] buttonArgs = ReflectionAccessor.args(caption, commandKey);
                    Method createButton = ReflectionAccessor.method(-8031363844101119569L, mixedKey);
                    JButton button;
                    try {
                        button = (JButton) createButton.invoke(this, buttonArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    button.addActionListener(event -> {
                        try {
                            long actionKey = 80813452762173L;
                            Object[] actionArgs = ReflectionAccessor.args(actionKey ^ 0x469fd8f56aa9L);
                            Method perform = ReflectionAccessor.method(2234533453211416300L, actionKey);
                            try {
                                perform.invoke(command, actionArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    });
                    if (b <= 0 && button == null) {
                        Object[] errorArgs = ReflectionAccessor.args(5);
                        Method reportError = ReflectionAccessor.method(-8031413921465815216L, mixedKey);
                        try {
                            reportError.invoke(null, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return button;
                }
                matches = contact instanceof AsyncItem;
            }
            if (flag == null) {
                if (matches) {
                    AsyncItem asyncItem = (AsyncItem) contact;
                    Object[] detailArgs = ReflectionAccessor.args(detailKey);
                    Method getDetail = ReflectionAccessor.method(-8031839255408665753L, mixedKey);
                    String detail;
                    try {
                        detail = (String) getDetail.invoke(asyncItem, detailArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] prepareArgs = ReflectionAccessor.args(asyncItem);
                    Method prepare = ReflectionAccessor.method(-7982645706623797932L, mixedKey);
                    try {
                        prepare.invoke(null, prepareArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] buttonArgs = ReflectionAccessor.args(caption, detail, asyncKey,
                            (Supplier<CompletionStage>) () -> asyncItem.start());
                    Method createButton = ReflectionAccessor.method(-8031664743640399235L, mixedKey);
                    JButton button;
                    try {
                        button = (JButton) createButton.invoke(this, buttonArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (b <= 0 && button == null) {
                        Object[] errorArgs = ReflectionAccessor.args(6);
                        Method reportError = ReflectionAccessor.method(-8031413921465815216L, mixedKey);
                        try {
                            reportError.invoke(null, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return button;
                }
                matches = contact instanceof LinkItem;
            }
            if (!matches) {
                String description = String.valueOf(contact);
                throw new IllegalArgumentException(decrypt(-1501406850 - -(char) -20215, -1501406850 - -(char) -15208,
                        (int) mixedKey) + description);
            }
            LinkItem linkItem = (LinkItem) contact;
            Object[] buttonArgs = ReflectionAccessor.args(caption,
                    ReflectionAccessor.field(-7985508168479327135L, mixedKey).get(this), linkSeed, (byte) linkTag);
            Method createButton = ReflectionAccessor.method(-7991759070219129195L, mixedKey);
            JButton button;
            try {
                button = (JButton) createButton.invoke(null, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            button.addActionListener(event -> {
                try {
                    long actionKey = 7991333826779L;
                    Object[] actionArgs = ReflectionAccessor.args(actionKey ^ 0x7e5a472a3603L);
                    Method open = ReflectionAccessor.method(3739265373817711699L, actionKey);
                    try {
                        open.invoke(linkItem, actionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            if (key >= 0L && button == null) {
                Object[] errorArgs = ReflectionAccessor.args(7);
                Method reportError = ReflectionAccessor.method(-8031413921465815216L, mixedKey);
                try {
                    reportError.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return button;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Formats and throws the error for a null argument (IllegalArgumentException) or a null result (IllegalStateException).
    private static void throwFormattedError(int code) {
        long key = 134723461540374L;
        String flag = RuntimeFlag.current();
        String format;
        switch (code) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
                format = decrypt(1072676880 - (char) -13075, 1072545810 + (char) -8972, (int) key);
                break;
            default:
                format = decrypt(1072676880 - (char) -13072, 1072545810 + (char) -2781, (int) key);
                break;
        }
        int size;
        if (flag != null) {
            size = code;
        } else {
            switch (code) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] formatArgs = new Object[size];
        if (flag == null) {
            switch (code) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                    formatArgs[0] = decrypt(1072676880 - (char) -13085, -1072545810 + -(char) -10012, (int) key);
                    break;
                case 4:
                    formatArgs[0] = decrypt(1072676880 - (char) -13084, -1072545810 + -(char) -3948, (int) key);
                    break;
                default:
                    formatArgs[0] = decrypt(1072676880 - (char) -13074, -1072545810 + -(char) -4084, (int) key);
                    break;
            }
        }
        // With a non-null flag each case falls through to the next one.
        switch (code) {
            default:
                formatArgs[1] = decrypt(1072676880 - (char) -13087, 1072676880 - (char) -13608, (int) key);
                if (flag == null) {
                    break;
                }
            case 1:
                formatArgs[1] = decrypt(1072676880 - (char) -13086, 1072545810 + (char) -9120, (int) key);
                if (flag == null) {
                    break;
                }
            case 2:
                formatArgs[1] = decrypt(1072676880 - (char) -13081, 1072676880 - (char) -1206, (int) key);
                if (flag == null) {
                    break;
                }
            case 3:
                formatArgs[1] = decrypt(1072676880 - (char) -13080, -1072545810 + -(char) -15300, (int) key);
                if (flag == null) {
                    break;
                }
            case 5:
            case 6:
            case 7:
                formatArgs[1] = decrypt(1072676880 - (char) -13083, 1072676880 - (char) -10704, (int) key);
                break;
        }
        switch (code) {
            default:
                formatArgs[2] = decrypt(1072676880 - (char) -13082, -1072545810 + -(char) -11387, (int) key);
                if (flag == null) {
                    break;
                }
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
                if (flag == null) {
                    break;
                }
            case 4:
                formatArgs[2] = decrypt(1072676880 - (char) -13093, 1072545810 + (char) -14689, (int) key);
                break;
        }
        String message = String.format(format, formatArgs);
        switch (code) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
                throw new IllegalStateException(message);
            default:
                throw new IllegalArgumentException(message);
        }
    }

    private static int chunkMask(int position) {
        switch (position) {
            case 0:
                return 57;
            case 1:
                return 75;
            case 2:
                return 56;
            case 3:
                return 116;
            case 4:
                return 108;
            case 5:
                return 69;
            default:
                return 93;
        }
    }

    // Decodes the string at the slot selected by the arguments and caches it.
    private static String decrypt(int id, int seed, int salt) {
        int slot = (id ^ salt ^ 0xffff9933) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift = substitute(chars[0] & 0xff);
            int mixed = seed ^ salt;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                if (index % 2 == 0) {
                    chars[index] = (char) (chars[index] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (chars[index] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    private static int substitute(int value) {
        switch (value) {
            case 0: return 36;
            case 1: return 130;
            case 2: return 61;
            case 3: return 231;
            case 4: return 102;
            case 5: return 46;
            case 6: return 235;
            case 7: return 79;
            case 8: return 120;
            case 9: return 105;
            case 10: return 247;
            case 11: return 52;
            case 12: return 228;
            case 13: return 129;
            case 14: return 206;
            case 15: return 124;
            case 16: return 196;
            case 17: return 17;
            case 18: return 89;
            case 19: return 72;
            case 20: return 24;
            case 21: return 220;
            case 22: return 200;
            case 23: return 214;
            case 24: return 134;
            case 25: return 30;
            case 26: return 34;
            case 27: return 47;
            case 28: return 218;
            case 29: return 144;
            case 30: return 77;
            case 31: return 67;
            case 32: return 237;
            case 33: return 181;
            case 34: return 230;
            case 35: return 74;
            case 36: return 255;
            case 37: return 92;
            case 38: return 137;
            case 39: return 251;
            case 40: return 219;
            case 41: return 157;
            case 42: return 39;
            case 43: return 133;
            case 44: return 167;
            case 45: return 149;
            case 46: return 160;
            case 47: return 152;
            case 48: return 226;
            case 49: return 82;
            case 50: return 177;
            case 51: return 232;
            case 52: return 118;
            case 53: return 63;
            case 54: return 117;
            case 55: return 127;
            case 56: return 122;
            case 57: return 180;
            case 58: return 211;
            case 59: return 147;
            case 60: return 99;
            case 61: return 135;
            case 62: return 48;
            case 63: return 123;
            case 64: return 104;
            case 65: return 136;
            case 66: return 229;
            case 67: return 139;
            case 68: return 173;
            case 69: return 203;
            case 70: return 151;
            case 71: return 184;
            case 72: return 158;
            case 73: return 27;
            case 74: return 58;
            case 75: return 80;
            case 76: return 9;
            case 77: return 140;
            case 78: return 215;
            case 79: return 170;
            case 80: return 233;
            case 81: return 242;
            case 82: return 83;
            case 83: return 93;
            case 84: return 49;
            case 85: return 194;
            case 86: return 216;
            case 87: return 107;
            case 88: return 182;
            case 89: return 101;
            case 90: return 176;
            case 91: return 5;
            case 92: return 174;
            case 93: return 35;
            case 94: return 208;
            case 95: return 86;
            case 96: return 45;
            case 97: return 212;
            case 98: return 239;
            case 99: return 154;
            case 100: return 29;
            case 101: return 148;
            case 102: return 125;
            case 103: return 78;
            case 104: return 20;
            case 105: return 163;
            case 106: return 195;
            case 107: return 253;
            case 108: return 11;
            case 109: return 249;
            case 110: return 116;
            case 111: return 217;
            case 112: return 221;
            case 113: return 246;
            case 114: return 91;
            case 115: return 71;
            case 116: return 16;
            case 117: return 94;
            case 118: return 128;
            case 119: return 145;
            case 120: return 234;
            case 121: return 110;
            case 122: return 57;
            case 123: return 26;
            case 124: return 56;
            case 125: return 62;
            case 126: return 126;
            case 127: return 22;
            case 128: return 55;
            case 129: return 15;
            case 130: return 248;
            case 131: return 76;
            case 132: return 187;
            case 133: return 164;
            case 134: return 73;
            case 135: return 31;
            case 136: return 111;
            case 137: return 81;
            case 138: return 108;
            case 139: return 171;
            case 140: return 201;
            case 141: return 114;
            case 142: return 3;
            case 143: return 210;
            case 144: return 1;
            case 145: return 245;
            case 146: return 209;
            case 147: return 186;
            case 148: return 8;
            case 149: return 179;
            case 150: return 197;
            case 151: return 112;
            case 152: return 96;
            case 153: return 185;
            case 154: return 42;
            case 155: return 98;
            case 156: return 254;
            case 157: return 12;
            case 158: return 40;
            case 159: return 54;
            case 160: return 13;
            case 161: return 225;
            case 162: return 106;
            case 163: return 205;
            case 164: return 223;
            case 165: return 28;
            case 166: return 241;
            case 167: return 53;
            case 168: return 250;
            case 169: return 10;
            case 170: return 65;
            case 171: return 38;
            case 172: return 153;
            case 173: return 37;
            case 174: return 199;
            case 175: return 243;
            case 176: return 168;
            case 177: return 66;
            case 178: return 25;
            case 179: return 41;
            case 180: return 191;
            case 181: return 33;
            case 182: return 97;
            case 183: return 119;
            case 184: return 115;
            case 185: return 23;
            case 186: return 155;
            case 187: return 121;
            case 188: return 166;
            case 189: return 213;
            case 190: return 103;
            case 191: return 68;
            case 192: return 7;
            case 193: return 236;
            case 194: return 95;
            case 195: return 142;
            case 196: return 85;
            case 197: return 113;
            case 198: return 4;
            case 199: return 165;
            case 200: return 60;
            case 201: return 159;
            case 202: return 2;
            case 203: return 224;
            case 204: return 138;
            case 205: return 84;
            case 206: return 222;
            case 207: return 100;
            case 208: return 19;
            case 209: return 75;
            case 210: return 90;
            case 211: return 132;
            case 212: return 169;
            case 213: return 14;
            case 214: return 51;
            case 215: return 70;
            case 216: return 156;
            case 217: return 18;
            case 218: return 244;
            case 219: return 178;
            case 220: return 50;
            case 221: return 240;
            case 222: return 87;
            case 223: return 0;
            case 224: return 146;
            case 225: return 192;
            case 226: return 189;
            case 227: return 21;
            case 228: return 59;
            case 229: return 143;
            case 230: return 252;
            case 231: return 162;
            case 232: return 204;
            case 233: return 141;
            case 234: return 43;
            case 235: return 227;
            case 236: return 207;
            case 237: return 88;
            case 238: return 161;
            case 239: return 238;
            case 240: return 198;
            case 241: return 131;
            case 242: return 188;
            case 243: return 183;
            case 244: return 202;
            case 245: return 193;
            case 246: return 69;
            case 247: return 64;
            case 248: return 6;
            case 249: return 175;
            case 250: return 32;
            case 251: return 190;
            case 252: return 150;
            case 253: return 172;
            case 254: return 109;
            default: return 44;
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
