package com.intellij.ide.about;

import com.intellij.icons.AllIcons;
import com.intellij.ide.sharing.AccountStore;
import com.intellij.ide.sharing.HelpAction;
import com.intellij.ide.feedback.ConfigStore;
import com.intellij.ide.sharing.config.SharingStatus;
import com.intellij.ide.consent.CardHandler;
import com.intellij.ide.consent.FeedbackFactoryArg;
import com.intellij.ide.consent.SessionHandler;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SharedSessionController
extends AbstractLinkPanel
implements SharingSettings {
    @NotNull
    private static final FeatureFlags<@NotNull Boolean> enabledFlag;
    @NotNull
    private static final FeatureFlags<@NotNull Boolean> visibleFlag;
    @Nullable
    private EventBus owner;
    private static final String[] strings;
    private static final String[] stringCache;

    SharedSessionController(@NotNull long key, @NotNull AccountStore accountStore, @NotNull HelpAction helpAction,
            @NotNull SessionHandler sessionHandler, @NotNull ConfigStore feedbackConfigStore,
            @NotNull CardHandler cardHandler) {
        long superKey = key ^ 0x38db60a12f83L;
        long superKeyHigh = superKey >>> 8;
        int superKeyLow = (int) (superKey << 56 >>> 56);
        long setUpKey = key ^ 0x2bc4485ace25L;
        if (accountStore == null) {
            failWithMessage(0);
        }
        if (helpAction == null) {
            failWithMessage(1);
        }
        if (sessionHandler == null) {
            failWithMessage(2);
        }
        if (feedbackConfigStore == null) {
            failWithMessage(3);
        }
        if (cardHandler == null) {
            failWithMessage(4);
        }
        super(superKeyHigh, accountStore, helpAction, sessionHandler, (byte) superKeyLow, feedbackConfigStore, cardHandler);
        try {
            Object[] setUpArgs = ReflectionAccessor.arguments(setUpKey);
            Method setUpMethod = ReflectionAccessor.method(-2498486897010219373L, key);
            try {
                setUpMethod.invoke(this, setUpArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void setUp(long key) {
        try {
            long putKey = key ^ 0x236ad202e211L;
            long entriesKey = key ^ 0x43344ad086dcL;
            long textKey = key ^ 0x42dcb2812872L;
            long linkKey = key ^ 0x1cf12eaa3790L;
            long visibilityKey = key ^ 0x9d433d35491L;
            long visibilityKeyHigh = visibilityKey >>> 8;
            int visibilityKeyLow = (int) (visibilityKey << 56 >>> 56);
            long cardKey = key ^ 0x594eddd751cL;
            long cardKeyHigh = cardKey >>> 8;
            int cardKeyLow = (int) (cardKey << 56 >>> 56);
            long tabKey = key ^ 0x6830a6a9807aL;
            long pairKey = key ^ 0x4faff764ab4aL;
            Object[] firstPutArgs = ReflectionAccessor.arguments(putKey,
                    ReflectionAccessor.field(1314709698161714868L, key).get(null), Boolean.valueOf(false));
            Method firstPut = ReflectionAccessor.method(1344401668682164046L, key);
            try {
                firstPut.invoke(this, firstPutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondPutArgs = ReflectionAccessor.arguments(putKey,
                    ReflectionAccessor.field(1401881487140442515L, key).get(null), Boolean.valueOf(false));
            Method secondPut = ReflectionAccessor.method(1344401668682164046L, key);
            try {
                secondPut.invoke(this, secondPutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdPutArgs = ReflectionAccessor.arguments(putKey,
                    ReflectionAccessor.field(1401946737104694212L, key).get(null), Boolean.valueOf(false));
            Method thirdPut = ReflectionAccessor.method(1344401668682164046L, key);
            try {
                thirdPut.invoke(this, thirdPutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object defaultProperty = ReflectionAccessor.field(1314529388863721366L, key).get(null);
            Object[] defaultValueArgs = ReflectionAccessor.noArguments();
            Method defaultValueMethod = ReflectionAccessor.method(1251681493948658764L, key);
            Object defaultValue;
            try {
                defaultValue = defaultValueMethod.invoke(null, defaultValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] defaultPutArgs = ReflectionAccessor.arguments(putKey, defaultProperty, defaultValue);
            Method defaultPut = ReflectionAccessor.method(1344401668682164046L, key);
            try {
                defaultPut.invoke(this, defaultPutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object source = ReflectionAccessor.field(1362492129374225099L, key).get(this);
            Object[] entriesArgs = ReflectionAccessor.arguments(entriesKey);
            Method entriesMethod = ReflectionAccessor.method(1405080115214021812L, key);
            Object entries;
            try {
                entries = entriesMethod.invoke(source, entriesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = ReflectionAccessor.arguments(entries);
            Method streamMethod = ReflectionAccessor.method(1355348472759465537L, key);
            Object stream;
            try {
                stream = streamMethod.invoke(null, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = ReflectionAccessor.arguments((Function<FeedbackFactoryArg, String>) FeedbackFactoryArg::toText);
            Method mapMethod = ReflectionAccessor.method(1355432380825997217L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(stream, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] joinArgs = ReflectionAccessor.arguments("");
            Method joinMethod = ReflectionAccessor.method(1408464094423051885L, key);
            Object joined;
            try {
                joined = joinMethod.invoke(mapped, joinArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String joinedText = (String) joined;
            Object linkProperty = ReflectionAccessor.field(1310639182967541006L, key).get(null);
            Object[] messageArgs = ReflectionAccessor.arguments(decodeString(1733400750 + (char) -25027,
                    -1733400750 + -(char) -20108, (int) key), textKey, new Object[0]);
            Method messageMethod = ReflectionAccessor.method(1295940258064963867L, key);
            String message;
            try {
                message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] linkPutArgs = ReflectionAccessor.arguments(putKey, linkProperty,
                    new ExternalLink(message, linkKey, AllIcons.Ide.External_link_arrow, joinedText));
            Method linkPut = ReflectionAccessor.method(1344401668682164046L, key);
            try {
                linkPut.invoke(this, linkPutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object setProperty = ReflectionAccessor.field(1314349163038912797L, key).get(null);
            Object[] setOfArgs = ReflectionAccessor.arguments(ReflectionAccessor.field(1329074654715827757L,
                    key).get(null), ReflectionAccessor.field(1329134492259554415L, key).get(null),
                    ReflectionAccessor.field(1329205424416219733L, key).get(null),
                    ReflectionAccessor.field(1329330196084887768L, key).get(null));
            Method setOfMethod = ReflectionAccessor.method(1383447195884502266L, key);
            Object optionSet;
            try {
                optionSet = setOfMethod.invoke(null, setOfArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] setPutArgs = ReflectionAccessor.arguments(putKey, setProperty, optionSet);
            Method setPut = ReflectionAccessor.method(1344401668682164046L, key);
            try {
                setPut.invoke(this, setPutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] visibilityArgs = ReflectionAccessor.arguments(visibilityKeyHigh,
                    ReflectionAccessor.field(1314826489987923573L, key).get(null),
                    ReflectionAccessor.field(1314529388863721366L, key).get(null),
                    (Function<Set, Boolean>) set -> {
                try {
                    long lambdaKey = 85711192714424L;
                    String flowFlag = FeatureFlags.flag();
                    boolean result;
                    try {
                        Object[] testArgs = ReflectionAccessor.noArguments();
                        Method testMethod = ReflectionAccessor.method(-1313230883467584917L, lambdaKey);
                        try {
                            result = (Boolean) testMethod.invoke(set, testArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flowFlag != null) {
                            result = !result;
                        }
                    } catch (IllegalArgumentException e) {
                        throw asUnchecked(e);
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, (byte) visibilityKeyLow);
            Method visibilityMethod = ReflectionAccessor.method(1300298153837528073L, key);
            try {
                visibilityMethod.invoke(this, visibilityArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] cardArgs = ReflectionAccessor.arguments(ReflectionAccessor.field(1314709698161714868L,
                    key).get(null), cardKeyHigh, ReflectionAccessor.field(1361771905251249527L, key).get(null), (byte) cardKeyLow,
                    ReflectionAccessor.field(1314529388863721366L, key).get(null),
                    (BiFunction<CardEvent, Set, Boolean>) (card, set) -> {
                try {
                    long lambdaKey = 105063089189748L;
                    long stateKey = lambdaKey ^ 0x20cc5c141095L;
                    long stateKeyHigh = stateKey >>> 8;
                    int stateKeyLow = (int) (stateKey << 56 >>> 56);
                    long statusKey = lambdaKey ^ 0x34a85553ebe5L;
                    String flowFlag = FeatureFlags.flag();
                    boolean result;
                    decided: {
                        rejected: {
                            Object status;
                            try {
                                status = card;
                                if (flowFlag != null) {
                                    if (status == null) {
                                        break rejected;
                                    }
                                    status = card;
                                }
                            } catch (IllegalArgumentException e) {
                                throw asUnchecked(e);
                            }
                            resolved: {
                                IllegalArgumentException failure;
                                try {
                                    if (flowFlag == null) {
                                        break resolved;
                                    }
                                    Object[] stateArgs = ReflectionAccessor.arguments(stateKeyHigh, (byte) stateKeyLow);
                                    Method stateMethod = ReflectionAccessor.method(3532468790048579320L, lambdaKey);
                                    Object stateTarget = status;
                                    boolean matched;
                                    try {
                                        matched = (Boolean) stateMethod.invoke(stateTarget, stateArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (matched) {
                                        break rejected;
                                    }
                                } catch (IllegalArgumentException e) {
                                    try {
                                        throw asUnchecked(e);
                                    } catch (IllegalArgumentException rethrown) {
                                        failure = rethrown;
                                        throw asUnchecked(failure);
                                    }
                                }
                                try {
                                    Object[] statusArgs = ReflectionAccessor.arguments(statusKey);
                                    Method statusMethod = ReflectionAccessor.method(3538580138840925905L, lambdaKey);
                                    try {
                                        status = statusMethod.invoke(card, statusArgs);
                                        break resolved;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (IllegalArgumentException e) {
                                    failure = e;
                                }
                                throw asUnchecked(failure);
                            }
                            IllegalArgumentException failure;
                            try {
                                if (status != (SharingStatus) ReflectionAccessor.field(3544505721267237477L,
                                        lambdaKey).get(null)) {
                                    break rejected;
                                }
                                Object[] emptyArgs = ReflectionAccessor.noArguments();
                                Method emptyMethod = ReflectionAccessor.method(3605805510860359079L, lambdaKey);
                                try {
                                    result = (Boolean) emptyMethod.invoke(set, emptyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (flowFlag == null) {
                                    break decided;
                                }
                            } catch (IllegalArgumentException e) {
                                try {
                                    throw asUnchecked(e);
                                } catch (IllegalArgumentException rethrown) {
                                    failure = rethrown;
                                    throw asUnchecked(failure);
                                }
                            }
                            try {
                                if (result) {
                                    break rejected;
                                }
                                result = true;
                                break decided;
                            } catch (IllegalArgumentException e) {
                                failure = e;
                            }
                            throw asUnchecked(failure);
                        }
                        result = false;
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method cardMethod = ReflectionAccessor.method(1300839593453310861L, key);
            try {
                cardMethod.invoke(this, cardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] tabArgs = ReflectionAccessor.arguments(ReflectionAccessor.field(1302019757760749683L,
                    key).get(null), tabKey, (Consumer<FileTab>) tab -> {
                try {
                    long lambdaKey = 106952467290943L;
                    long listenerKey = lambdaKey ^ 0x31b90e298bddL;
                    String flowFlag = FeatureFlags.flag();
                    FileTab checkedTab;
                    try {
                        checkedTab = tab;
                        if (flowFlag != null) {
                            if (checkedTab == null) {
                                return;
                            }
                            checkedTab = tab;
                        }
                    } catch (IllegalArgumentException e) {
                        throw asUnchecked(e);
                    }
                    Object[] listenArgs = ReflectionAccessor.arguments(ReflectionAccessor.field(1854751250514284518L,
                            lambdaKey).get(null), listenerKey, (Consumer<EventBus>) bus -> {
                        try {
                            long innerKey = 108738589903711L;
                            long attachKey = innerKey ^ 0x112c809b65efL;
                            long attachKeyHigh = attachKey >>> 8;
                            int attachKeyLow = (int) (attachKey << 56 >>> 56);
                            long detachKey = innerKey ^ 0x5a5cbbec8e57L;
                            String innerFlag = FeatureFlags.flag();
                            stored: {
                                IllegalArgumentException failure;
                                detach: {
                                    attached: {
                                        IllegalArgumentException attachFailure;
                                        try {
                                            if (innerFlag == null) {
                                                break attached;
                                            }
                                            if (!(bus instanceof SharingSettings)) {
                                                break detach;
                                            }
                                        } catch (IllegalArgumentException e) {
                                            try {
                                                throw asUnchecked(e);
                                            } catch (IllegalArgumentException rethrown) {
                                                attachFailure = rethrown;
                                                throw asUnchecked(attachFailure);
                                            }
                                        }
                                        try {
                                            Object[] attachArgs = ReflectionAccessor.arguments(attachKeyHigh, (byte) attachKeyLow);
                                            Method attachMethod = ReflectionAccessor.method(5238149868905723988L,
                                                    innerKey);
                                            try {
                                                attachMethod.invoke(this, attachArgs);
                                                break attached;
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        } catch (IllegalArgumentException e) {
                                            attachFailure = e;
                                        }
                                        throw asUnchecked(attachFailure);
                                    }
                                    try {
                                        if (innerFlag != null) {
                                            break stored;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        failure = e;
                                        throw asUnchecked(failure);
                                    }
                                }
                                try {
                                    Object[] detachArgs = ReflectionAccessor.arguments(detachKey);
                                    Method detachMethod = ReflectionAccessor.method(5237809731800929282L, innerKey);
                                    try {
                                        detachMethod.invoke(this, detachArgs);
                                        break stored;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (IllegalArgumentException e) {
                                    failure = e;
                                }
                                throw asUnchecked(failure);
                            }
                            ReflectionAccessor.field(5238726815674229436L, innerKey).set(this, bus);
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    });
                    Method listenMethod = ReflectionAccessor.method(1826298896327474212L, lambdaKey);
                    FileTab receiver = checkedTab;
                    try {
                        listenMethod.invoke(receiver, listenArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method tabMethod = ReflectionAccessor.method(1355779558520883813L, key);
            try {
                tabMethod.invoke(this, tabArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] pairArgs = ReflectionAccessor.arguments(ReflectionAccessor.field(1314709698161714868L,
                    key).get(null), ReflectionAccessor.field(1401881487140442515L, key).get(null),
                    (Consumer<Pair>) pair -> {
                try {
                    long lambdaKey = 102666967425232L;
                    long checkKey = lambdaKey ^ 0xa85c1598cc9L;
                    long updateKey = lambdaKey ^ 0x48205db95e31L;
                    long updateKeyHigh = updateKey >>> 8;
                    int updateKeyLow = (int) (updateKey << 56 >>> 56);
                    String flowFlag = FeatureFlags.flag();
                    boolean flag;
                    first: {
                        IllegalArgumentException failure;
                        try {
                            flag = (Boolean) pair.getFirst();
                            if (flowFlag == null) {
                                break first;
                            }
                            if (!flag) {
                                return;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw asUnchecked(e);
                            } catch (IllegalArgumentException rethrown) {
                                failure = rethrown;
                                throw asUnchecked(failure);
                            }
                        }
                        try {
                            flag = (Boolean) pair.getSecond();
                            break first;
                        } catch (IllegalArgumentException e) {
                            failure = e;
                        }
                        throw asUnchecked(failure);
                    }
                    SharedSessionController self;
                    chosen: {
                        checked: {
                            IllegalArgumentException failure;
                            IllegalArgumentException secondFailure;
                            pending: {
                                try {
                                    if (flowFlag == null) {
                                        break checked;
                                    }
                                    if (!flag) {
                                        return;
                                    }
                                } catch (IllegalArgumentException e) {
                                    try {
                                        throw asUnchecked(e);
                                    } catch (IllegalArgumentException rethrown) {
                                        failure = rethrown;
                                        break pending;
                                    }
                                }
                                try {
                                    try {
                                        self = this;
                                        if (flowFlag == null) {
                                            break chosen;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        failure = e;
                                        break pending;
                                    }
                                    Object[] checkArgs = ReflectionAccessor.arguments(ReflectionAccessor.field(-6684236242677589108L,
                                            lambdaKey).get(null), checkKey);
                                    Method checkMethod = ReflectionAccessor.method(-6728570750612176730L, lambdaKey);
                                    SharedSessionController checkReceiver = self;
                                    Object checkResult;
                                    try {
                                        checkResult = checkMethod.invoke(checkReceiver, checkArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    flag = (Boolean) checkResult;
                                    break checked;
                                } catch (IllegalArgumentException e) {
                                    secondFailure = e;
                                    throw asUnchecked(secondFailure);
                                }
                            }
                            try {
                                throw asUnchecked(failure);
                            } catch (IllegalArgumentException e) {
                                secondFailure = e;
                            }
                            throw asUnchecked(secondFailure);
                        }
                        if (!flag) {
                            return;
                        }
                        self = this;
                    }
                    Object[] updateArgs = ReflectionAccessor.arguments(updateKeyHigh, (byte) updateKeyLow);
                    Method updateMethod = ReflectionAccessor.method(-6684020804701816870L, lambdaKey);
                    SharedSessionController updateReceiver = self;
                    try {
                        updateMethod.invoke(updateReceiver, updateArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, pairKey);
            Method pairMethod = ReflectionAccessor.method(1352778017793995780L, key);
            try {
                pairMethod.invoke(this, pairArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void updateState(long keyHigh, byte keyLow) {
        try {
            long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
            long putKey = key ^ 0x686f98cddc39L;
            long lookupKey = key ^ 0x242ce8db02a9L;
            long statusKey = key ^ 0x18ec90d2f621L;
            String flowFlag = FeatureFlags.flag();
            boolean active = ReflectionAccessor.field(3268667083399366483L, key).get(this) instanceof ActiveState;
            String flag = flowFlag;
            SharedSessionController self;
            FeatureFlags property;
            chosen: {
                applied: {
                    IllegalArgumentException failure;
                    try {
                        self = this;
                        property = (FeatureFlags) ReflectionAccessor.field(3268764662755988972L, key).get(null);
                        if (flag == null) {
                            break chosen;
                        }
                        Object[] enableArgs = ReflectionAccessor.arguments(putKey, property, Boolean.valueOf(true));
                        Method enableMethod = ReflectionAccessor.method(3206577454159305062L, key);
                        SharedSessionController enableReceiver = self;
                        try {
                            enableMethod.invoke(enableReceiver, enableArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (active) {
                            break applied;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw asUnchecked(e);
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                            throw asUnchecked(failure);
                        }
                    }
                    try {
                        Object defaultProperty = ReflectionAccessor.field(3176848113202082238L, key).get(null);
                        Object[] defaultValueArgs = ReflectionAccessor.noArguments();
                        Method defaultValueMethod = ReflectionAccessor.method(3420086626749139556L, key);
                        Object defaultValue;
                        try {
                            defaultValue = defaultValueMethod.invoke(null, defaultValueArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] defaultPutArgs = ReflectionAccessor.arguments(putKey, defaultProperty, defaultValue);
                        Method defaultPut = ReflectionAccessor.method(3206577454159305062L, key);
                        try {
                            defaultPut.invoke(this, defaultPutArgs);
                            break applied;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw asUnchecked(failure);
                }
                self = this;
                property = (FeatureFlags) ReflectionAccessor.field(3228438064256037727L, key).get(null);
            }
            Object[] lookupArgs = ReflectionAccessor.arguments(property, lookupKey);
            Method lookupMethod = ReflectionAccessor.method(3242448951595437766L, key);
            SharedSessionController lookupReceiver = self;
            Object lookupResult;
            try {
                lookupResult = lookupMethod.invoke(lookupReceiver, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            CardEvent card = (CardEvent) lookupResult;
            boolean matches;
            decided: {
                mismatch: {
                    Object status;
                    Object expected;
                    IllegalArgumentException failure;
                    compare: {
                        resolve: {
                            IllegalArgumentException resolveFailure;
                            try {
                                status = card;
                                expected = flag;
                                if (keyLow >= 0) {
                                    break compare;
                                }
                                if (expected == null) {
                                    break resolve;
                                }
                                if (status == null) {
                                    break mismatch;
                                }
                            } catch (IllegalArgumentException e) {
                                try {
                                    throw asUnchecked(e);
                                } catch (IllegalArgumentException rethrown) {
                                    resolveFailure = rethrown;
                                    throw asUnchecked(resolveFailure);
                                }
                            }
                            try {
                                Object[] statusArgs = ReflectionAccessor.arguments(statusKey);
                                Method statusMethod = ReflectionAccessor.method(3233482997770271509L, key);
                                try {
                                    status = statusMethod.invoke(card, statusArgs);
                                    break resolve;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (IllegalArgumentException e) {
                                resolveFailure = e;
                            }
                            throw asUnchecked(resolveFailure);
                        }
                        try {
                            expected = ReflectionAccessor.field(3239409093327728545L, key).get(null);
                        } catch (IllegalArgumentException e) {
                            failure = e;
                            throw asUnchecked(failure);
                        }
                    }
                    try {
                        if (status == (SharingStatus) expected) {
                            matches = true;
                            break decided;
                        }
                        break mismatch;
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw asUnchecked(failure);
                }
                matches = false;
            }
            boolean statusMatches = matches;
            FeatureFlags statusProperty;
            boolean hidden;
            try {
                statusProperty = (FeatureFlags) ReflectionAccessor.field(3268541089559932859L, key).get(null);
                hidden = statusMatches;
                if (flag != null) {
                    hidden = !hidden;
                }
            } catch (IllegalArgumentException e) {
                throw asUnchecked(e);
            }
            Object[] statusPutArgs = ReflectionAccessor.arguments(putKey, statusProperty, Boolean.valueOf(hidden));
            Method statusPut = ReflectionAccessor.method(3206577454159305062L, key);
            try {
                statusPut.invoke(this, statusPutArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void refresh(long key) {
        try {
            Object[] resetArgs = ReflectionAccessor.arguments(key ^ 0x231fa3ba3781L,
                    ReflectionAccessor.field(-4114962586584449452L, key).get(null), Boolean.valueOf(false));
            Method resetMethod = ReflectionAccessor.method(-4091443000766958882L, key);
            try {
                resetMethod.invoke(this, resetArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void setEnabled(@NotNull SharingOption option, boolean enabled, long key) {
        try {
            long readKey = key ^ 0x7748f5ffd725L;
            long writeKey = key ^ 0x3b0b85e909b5L;
            String flowFlag = FeatureFlags.flag();
            try {
                if (option == null) {
                    Object[] failArgs = ReflectionAccessor.arguments(5);
                    Method failMethod = ReflectionAccessor.method(-517618698045543822L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw asUnchecked(e);
            }
            Object[] readArgs = ReflectionAccessor.arguments(ReflectionAccessor.field(-460987967190375374L, key)
                    .get(null), readKey);
            Method readMethod = ReflectionAccessor.method(-471983781045347510L, key);
            Object current;
            try {
                current = readMethod.invoke(this, readArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            HashSet options = new HashSet<>((Collection) current);
            updated: {
                IllegalArgumentException failure;
                remove: {
                    IllegalArgumentException addFailure;
                    pending: {
                        try {
                            if (flowFlag == null) {
                                break updated;
                            }
                            if (!enabled) {
                                break remove;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw asUnchecked(e);
                            } catch (IllegalArgumentException rethrown) {
                                addFailure = rethrown;
                                break pending;
                            }
                        }
                        try {
                            try {
                                Object[] addArgs = ReflectionAccessor.arguments(option);
                                Method addMethod = ReflectionAccessor.method(-517519585233701660L, key);
                                try {
                                    addMethod.invoke(options, addArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (key >= 0L) {
                                    if (flowFlag == null) {
                                        break remove;
                                    }
                                    break updated;
                                }
                                return;
                            } catch (IllegalArgumentException e) {
                                addFailure = e;
                            }
                        } catch (IllegalArgumentException e) {
                            failure = e;
                            throw asUnchecked(failure);
                        }
                    }
                    try {
                        throw asUnchecked(addFailure);
                    } catch (IllegalArgumentException e) {
                        failure = e;
                        throw asUnchecked(failure);
                    }
                }
                try {
                    Object[] removeArgs = ReflectionAccessor.arguments(option);
                    Method removeMethod = ReflectionAccessor.method(-517430134365530265L, key);
                    try {
                        ((Boolean) removeMethod.invoke(options, removeArgs)).booleanValue();
                        break updated;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    failure = e;
                }
                throw asUnchecked(failure);
            }
            Object[] writeArgs = ReflectionAccessor.arguments(writeKey,
                    ReflectionAccessor.field(-460987967190375374L, key).get(null), options);
            Method writeMethod = ReflectionAccessor.method(-500921758458196758L, key);
            try {
                writeMethod.invoke(this, writeArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void closeTab(long keyHigh, byte keyLow) {
        try {
            long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
            long findKey = key ^ 0x55d2421a83d8L;
            long closeKey = key ^ 0x5f1b86e50631L;
            String flowFlag = FeatureFlags.flag();
            Object[] findArgs = ReflectionAccessor.arguments(this, findKey);
            Method findMethod = ReflectionAccessor.method(-211903450681027450L, key);
            FileTab tab;
            String flag;
            try {
                tab = (FileTab) findMethod.invoke(null, findArgs);
                flag = flowFlag;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            FileTab checkedTab;
            try {
                checkedTab = tab;
                if (keyLow > 0) {
                    return;
                }
                if (flag != null) {
                    if (checkedTab == null) {
                        return;
                    }
                    checkedTab = tab;
                }
            } catch (IllegalArgumentException e) {
                throw asUnchecked(e);
            }
            Object[] closeArgs = ReflectionAccessor.arguments(closeKey);
            Method closeMethod = ReflectionAccessor.method(-211823310141526735L, key);
            FileTab receiver = checkedTab;
            try {
                closeMethod.invoke(receiver, closeArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws an IllegalArgumentException naming the @NotNull argument that was null.
    private static void failWithMessage(int index) {
        long key = 113803951633326L;
        String flowFlag = FeatureFlags.flag();
        String format;
        Object[] formatArgs;
        parameterChosen: {
            IllegalArgumentException failure;
            beforeIndex5: {
                IllegalArgumentException index4Failure;
                index4Failed: {
                    beforeIndex4: {
                        IllegalArgumentException index3Failure;
                        index3Failed: {
                            beforeIndex3: {
                                IllegalArgumentException index2Failure;
                                index2Failed: {
                                    beforeIndex2: {
                                        IllegalArgumentException index1Failure;
                                        index1Failed: {
                                            beforeIndex1: {
                                                IllegalArgumentException index0Failure;
                                                index0Failed: {
                                                    try {
                                                        format = decodeString(203158500 + 25080, 203158500 + 17556, (int) key);
                                                        formatArgs = new Object[3];
                                                        if (flowFlag == null) {
                                                            break parameterChosen;
                                                        }
                                                        switch (index) {
                                                            case 1:
                                                                break beforeIndex1;
                                                            case 2:
                                                                break beforeIndex2;
                                                            case 3:
                                                                break beforeIndex3;
                                                            case 4:
                                                                break beforeIndex4;
                                                            case 5:
                                                                break beforeIndex5;
                                                            default:
                                                                break;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        try {
                                                            throw asUnchecked(caught);
                                                        } catch (IllegalArgumentException rethrown) {
                                                            index0Failure = rethrown;
                                                            break index0Failed;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            formatArgs[0] = decodeString(203158500 + 25083, -203158500 - 5591, (int) key);
                                                            if (flowFlag == null) {
                                                                break beforeIndex1;
                                                            }
                                                            break parameterChosen;
                                                        } catch (IllegalArgumentException caught) {
                                                            index0Failure = caught;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        index1Failure = caught;
                                                        break index1Failed;
                                                    }
                                                }
                                                try {
                                                    throw asUnchecked(index0Failure);
                                                } catch (IllegalArgumentException caught) {
                                                    index1Failure = caught;
                                                    break index1Failed;
                                                }
                                            }
                                            try {
                                                try {
                                                    formatArgs[0] = decodeString(203158500 + 25082, -203158500 - 4998, (int) key);
                                                    if (flowFlag == null) {
                                                        break beforeIndex2;
                                                    }
                                                    break parameterChosen;
                                                } catch (IllegalArgumentException caught) {
                                                    index1Failure = caught;
                                                }
                                            } catch (IllegalArgumentException caught) {
                                                index2Failure = caught;
                                                break index2Failed;
                                            }
                                        }
                                        try {
                                            throw asUnchecked(index1Failure);
                                        } catch (IllegalArgumentException caught) {
                                            index2Failure = caught;
                                            break index2Failed;
                                        }
                                    }
                                    try {
                                        try {
                                            formatArgs[0] = decodeString(203158500 + 25077, -203158500 - 27432, (int) key);
                                            if (flowFlag == null) {
                                                break beforeIndex3;
                                            }
                                            break parameterChosen;
                                        } catch (IllegalArgumentException caught) {
                                            index2Failure = caught;
                                        }
                                    } catch (IllegalArgumentException caught) {
                                        index3Failure = caught;
                                        break index3Failed;
                                    }
                                }
                                try {
                                    throw asUnchecked(index2Failure);
                                } catch (IllegalArgumentException caught) {
                                    index3Failure = caught;
                                    break index3Failed;
                                }
                            }
                            try {
                                try {
                                    formatArgs[0] = decodeString(203158500 + 25076, 203158500 + 28778, (int) key);
                                    if (flowFlag == null) {
                                        break beforeIndex4;
                                    }
                                    break parameterChosen;
                                } catch (IllegalArgumentException caught) {
                                    index3Failure = caught;
                                }
                            } catch (IllegalArgumentException caught) {
                                index4Failure = caught;
                                break index4Failed;
                            }
                        }
                        try {
                            throw asUnchecked(index3Failure);
                        } catch (IllegalArgumentException caught) {
                            index4Failure = caught;
                            break index4Failed;
                        }
                    }
                    try {
                        try {
                            formatArgs[0] = decodeString(203158500 + 25079, -203158500 - 9116, (int) key);
                            if (flowFlag == null) {
                                break beforeIndex5;
                            }
                            break parameterChosen;
                        } catch (IllegalArgumentException caught) {
                            index4Failure = caught;
                        }
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                        throw asUnchecked(failure);
                    }
                }
                try {
                    throw asUnchecked(index4Failure);
                } catch (IllegalArgumentException caught) {
                    failure = caught;
                    throw asUnchecked(failure);
                }
            }
            try {
                formatArgs[0] = decodeString(203158500 + 25078, 203158500 + 20987, (int) key);
                break parameterChosen;
            } catch (IllegalArgumentException caught) {
                failure = caught;
            }
            throw asUnchecked(failure);
        }
        detailsChosen: {
            IllegalArgumentException failure;
            forIndex5: {
                IllegalArgumentException detailsFailure;
                detailsFailed: {
                    try {
                        formatArgs[1] = decodeString(203158500 + 25073, 203158500 + 3244, (int) key);
                        if (flowFlag == null) {
                            break detailsChosen;
                        }
                        switch (index) {
                            case 5:
                                break forIndex5;
                            default:
                                break;
                        }
                    } catch (IllegalArgumentException caught) {
                        try {
                            throw asUnchecked(caught);
                        } catch (IllegalArgumentException rethrown) {
                            detailsFailure = rethrown;
                            break detailsFailed;
                        }
                    }
                    try {
                        try {
                            formatArgs[2] = decodeString(203158500 + 25072, -203158500 - 23017, (int) key);
                            if (flowFlag == null) {
                                break forIndex5;
                            }
                            break detailsChosen;
                        } catch (IllegalArgumentException caught) {
                            detailsFailure = caught;
                        }
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                        throw asUnchecked(failure);
                    }
                }
                try {
                    throw asUnchecked(detailsFailure);
                } catch (IllegalArgumentException caught) {
                    failure = caught;
                    throw asUnchecked(failure);
                }
            }
            try {
                formatArgs[2] = decodeString(203158500 + 25075, -203158500 - 9574, (int) key);
                break detailsChosen;
            } catch (IllegalArgumentException caught) {
                failure = caught;
            }
            throw asUnchecked(failure);
        }
        String message = String.format(format, formatArgs);
        throw new IllegalArgumentException(message);
    }

    private static IllegalArgumentException asUnchecked(IllegalArgumentException illegalArgumentException) {
        return illegalArgumentException;
    }

    // Decrypts the string at the looked-up table index once and caches it.
    private static String decodeString(int id, int seed, int salt) {
        int index = (id ^ salt ^ 0x2673) & 0xffff;
        if (stringCache[index] == null) {
            char[] chars = strings[index].toCharArray();
            int tableValue;
            switch (chars[0] & 0xff) {
                case 0:
                    tableValue = 95;
                    break;
                case 1:
                    tableValue = 105;
                    break;
                case 2:
                    tableValue = 207;
                    break;
                case 3:
                    tableValue = 173;
                    break;
                case 4:
                    tableValue = 145;
                    break;
                case 5:
                    tableValue = 108;
                    break;
                case 6:
                    tableValue = 5;
                    break;
                case 7:
                    tableValue = 72;
                    break;
                case 8:
                    tableValue = 69;
                    break;
                case 9:
                    tableValue = 71;
                    break;
                case 10:
                    tableValue = 120;
                    break;
                case 11:
                    tableValue = 16;
                    break;
                case 12:
                    tableValue = 24;
                    break;
                case 13:
                    tableValue = 114;
                    break;
                case 14:
                    tableValue = 189;
                    break;
                case 15:
                    tableValue = 52;
                    break;
                case 16:
                    tableValue = 138;
                    break;
                case 17:
                    tableValue = 112;
                    break;
                case 18:
                    tableValue = 243;
                    break;
                case 19:
                    tableValue = 185;
                    break;
                case 20:
                    tableValue = 198;
                    break;
                case 21:
                    tableValue = 0;
                    break;
                case 22:
                    tableValue = 136;
                    break;
                case 23:
                    tableValue = 21;
                    break;
                case 24:
                    tableValue = 203;
                    break;
                case 25:
                    tableValue = 248;
                    break;
                case 26:
                    tableValue = 163;
                    break;
                case 27:
                    tableValue = 235;
                    break;
                case 28:
                    tableValue = 214;
                    break;
                case 29:
                    tableValue = 26;
                    break;
                case 30:
                    tableValue = 240;
                    break;
                case 31:
                    tableValue = 202;
                    break;
                case 32:
                    tableValue = 238;
                    break;
                case 33:
                    tableValue = 121;
                    break;
                case 34:
                    tableValue = 77;
                    break;
                case 35:
                    tableValue = 113;
                    break;
                case 36:
                    tableValue = 45;
                    break;
                case 37:
                    tableValue = 11;
                    break;
                case 38:
                    tableValue = 82;
                    break;
                case 39:
                    tableValue = 172;
                    break;
                case 40:
                    tableValue = 81;
                    break;
                case 41:
                    tableValue = 151;
                    break;
                case 42:
                    tableValue = 111;
                    break;
                case 43:
                    tableValue = 8;
                    break;
                case 44:
                    tableValue = 119;
                    break;
                case 45:
                    tableValue = 20;
                    break;
                case 46:
                    tableValue = 187;
                    break;
                case 47:
                    tableValue = 44;
                    break;
                case 48:
                    tableValue = 68;
                    break;
                case 49:
                    tableValue = 96;
                    break;
                case 50:
                    tableValue = 127;
                    break;
                case 51:
                    tableValue = 7;
                    break;
                case 52:
                    tableValue = 110;
                    break;
                case 53:
                    tableValue = 164;
                    break;
                case 54:
                    tableValue = 206;
                    break;
                case 55:
                    tableValue = 85;
                    break;
                case 56:
                    tableValue = 201;
                    break;
                case 57:
                    tableValue = 125;
                    break;
                case 58:
                    tableValue = 150;
                    break;
                case 59:
                    tableValue = 254;
                    break;
                case 60:
                    tableValue = 64;
                    break;
                case 61:
                    tableValue = 14;
                    break;
                case 62:
                    tableValue = 213;
                    break;
                case 63:
                    tableValue = 12;
                    break;
                case 64:
                    tableValue = 142;
                    break;
                case 65:
                    tableValue = 128;
                    break;
                case 66:
                    tableValue = 86;
                    break;
                case 67:
                    tableValue = 103;
                    break;
                case 68:
                    tableValue = 129;
                    break;
                case 69:
                    tableValue = 18;
                    break;
                case 70:
                    tableValue = 220;
                    break;
                case 71:
                    tableValue = 22;
                    break;
                case 72:
                    tableValue = 126;
                    break;
                case 73:
                    tableValue = 100;
                    break;
                case 74:
                    tableValue = 193;
                    break;
                case 75:
                    tableValue = 130;
                    break;
                case 76:
                    tableValue = 200;
                    break;
                case 77:
                    tableValue = 253;
                    break;
                case 78:
                    tableValue = 75;
                    break;
                case 79:
                    tableValue = 63;
                    break;
                case 80:
                    tableValue = 216;
                    break;
                case 81:
                    tableValue = 182;
                    break;
                case 82:
                    tableValue = 146;
                    break;
                case 83:
                    tableValue = 249;
                    break;
                case 84:
                    tableValue = 224;
                    break;
                case 85:
                    tableValue = 39;
                    break;
                case 86:
                    tableValue = 59;
                    break;
                case 87:
                    tableValue = 177;
                    break;
                case 88:
                    tableValue = 15;
                    break;
                case 89:
                    tableValue = 188;
                    break;
                case 90:
                    tableValue = 91;
                    break;
                case 91:
                    tableValue = 232;
                    break;
                case 92:
                    tableValue = 196;
                    break;
                case 93:
                    tableValue = 58;
                    break;
                case 94:
                    tableValue = 28;
                    break;
                case 95:
                    tableValue = 99;
                    break;
                case 96:
                    tableValue = 132;
                    break;
                case 97:
                    tableValue = 87;
                    break;
                case 98:
                    tableValue = 2;
                    break;
                case 99:
                    tableValue = 242;
                    break;
                case 100:
                    tableValue = 217;
                    break;
                case 101:
                    tableValue = 1;
                    break;
                case 102:
                    tableValue = 221;
                    break;
                case 103:
                    tableValue = 255;
                    break;
                case 104:
                    tableValue = 89;
                    break;
                case 105:
                    tableValue = 171;
                    break;
                case 106:
                    tableValue = 147;
                    break;
                case 107:
                    tableValue = 54;
                    break;
                case 108:
                    tableValue = 181;
                    break;
                case 109:
                    tableValue = 208;
                    break;
                case 110:
                    tableValue = 180;
                    break;
                case 111:
                    tableValue = 65;
                    break;
                case 112:
                    tableValue = 152;
                    break;
                case 113:
                    tableValue = 166;
                    break;
                case 114:
                    tableValue = 101;
                    break;
                case 115:
                    tableValue = 245;
                    break;
                case 116:
                    tableValue = 231;
                    break;
                case 117:
                    tableValue = 109;
                    break;
                case 118:
                    tableValue = 122;
                    break;
                case 119:
                    tableValue = 165;
                    break;
                case 120:
                    tableValue = 158;
                    break;
                case 121:
                    tableValue = 191;
                    break;
                case 122:
                    tableValue = 134;
                    break;
                case 123:
                    tableValue = 116;
                    break;
                case 124:
                    tableValue = 227;
                    break;
                case 125:
                    tableValue = 27;
                    break;
                case 126:
                    tableValue = 94;
                    break;
                case 127:
                    tableValue = 148;
                    break;
                case 128:
                    tableValue = 31;
                    break;
                case 129:
                    tableValue = 183;
                    break;
                case 130:
                    tableValue = 186;
                    break;
                case 131:
                    tableValue = 70;
                    break;
                case 132:
                    tableValue = 225;
                    break;
                case 133:
                    tableValue = 4;
                    break;
                case 134:
                    tableValue = 6;
                    break;
                case 135:
                    tableValue = 90;
                    break;
                case 136:
                    tableValue = 131;
                    break;
                case 137:
                    tableValue = 98;
                    break;
                case 138:
                    tableValue = 167;
                    break;
                case 139:
                    tableValue = 50;
                    break;
                case 140:
                    tableValue = 117;
                    break;
                case 141:
                    tableValue = 37;
                    break;
                case 142:
                    tableValue = 143;
                    break;
                case 143:
                    tableValue = 218;
                    break;
                case 144:
                    tableValue = 47;
                    break;
                case 145:
                    tableValue = 41;
                    break;
                case 146:
                    tableValue = 61;
                    break;
                case 147:
                    tableValue = 49;
                    break;
                case 148:
                    tableValue = 251;
                    break;
                case 149:
                    tableValue = 244;
                    break;
                case 150:
                    tableValue = 241;
                    break;
                case 151:
                    tableValue = 84;
                    break;
                case 152:
                    tableValue = 88;
                    break;
                case 153:
                    tableValue = 23;
                    break;
                case 154:
                    tableValue = 236;
                    break;
                case 155:
                    tableValue = 25;
                    break;
                case 156:
                    tableValue = 246;
                    break;
                case 157:
                    tableValue = 149;
                    break;
                case 158:
                    tableValue = 92;
                    break;
                case 159:
                    tableValue = 97;
                    break;
                case 160:
                    tableValue = 153;
                    break;
                case 161:
                    tableValue = 74;
                    break;
                case 162:
                    tableValue = 115;
                    break;
                case 163:
                    tableValue = 239;
                    break;
                case 164:
                    tableValue = 144;
                    break;
                case 165:
                    tableValue = 102;
                    break;
                case 166:
                    tableValue = 76;
                    break;
                case 167:
                    tableValue = 155;
                    break;
                case 168:
                    tableValue = 140;
                    break;
                case 169:
                    tableValue = 60;
                    break;
                case 170:
                    tableValue = 194;
                    break;
                case 171:
                    tableValue = 159;
                    break;
                case 172:
                    tableValue = 233;
                    break;
                case 173:
                    tableValue = 80;
                    break;
                case 174:
                    tableValue = 40;
                    break;
                case 175:
                    tableValue = 160;
                    break;
                case 176:
                    tableValue = 157;
                    break;
                case 177:
                    tableValue = 247;
                    break;
                case 178:
                    tableValue = 124;
                    break;
                case 179:
                    tableValue = 36;
                    break;
                case 180:
                    tableValue = 9;
                    break;
                case 181:
                    tableValue = 73;
                    break;
                case 182:
                    tableValue = 154;
                    break;
                case 183:
                    tableValue = 19;
                    break;
                case 184:
                    tableValue = 219;
                    break;
                case 185:
                    tableValue = 33;
                    break;
                case 186:
                    tableValue = 135;
                    break;
                case 187:
                    tableValue = 93;
                    break;
                case 188:
                    tableValue = 10;
                    break;
                case 189:
                    tableValue = 139;
                    break;
                case 190:
                    tableValue = 51;
                    break;
                case 191:
                    tableValue = 209;
                    break;
                case 192:
                    tableValue = 118;
                    break;
                case 193:
                    tableValue = 106;
                    break;
                case 194:
                    tableValue = 35;
                    break;
                case 195:
                    tableValue = 179;
                    break;
                case 196:
                    tableValue = 250;
                    break;
                case 197:
                    tableValue = 184;
                    break;
                case 198:
                    tableValue = 222;
                    break;
                case 199:
                    tableValue = 3;
                    break;
                case 200:
                    tableValue = 67;
                    break;
                case 201:
                    tableValue = 32;
                    break;
                case 202:
                    tableValue = 123;
                    break;
                case 203:
                    tableValue = 57;
                    break;
                case 204:
                    tableValue = 161;
                    break;
                case 205:
                    tableValue = 48;
                    break;
                case 206:
                    tableValue = 176;
                    break;
                case 207:
                    tableValue = 197;
                    break;
                case 208:
                    tableValue = 78;
                    break;
                case 209:
                    tableValue = 205;
                    break;
                case 210:
                    tableValue = 178;
                    break;
                case 211:
                    tableValue = 212;
                    break;
                case 212:
                    tableValue = 195;
                    break;
                case 213:
                    tableValue = 190;
                    break;
                case 214:
                    tableValue = 79;
                    break;
                case 215:
                    tableValue = 168;
                    break;
                case 216:
                    tableValue = 17;
                    break;
                case 217:
                    tableValue = 29;
                    break;
                case 218:
                    tableValue = 237;
                    break;
                case 219:
                    tableValue = 204;
                    break;
                case 220:
                    tableValue = 215;
                    break;
                case 221:
                    tableValue = 170;
                    break;
                case 222:
                    tableValue = 210;
                    break;
                case 223:
                    tableValue = 55;
                    break;
                case 224:
                    tableValue = 107;
                    break;
                case 225:
                    tableValue = 229;
                    break;
                case 226:
                    tableValue = 175;
                    break;
                case 227:
                    tableValue = 133;
                    break;
                case 228:
                    tableValue = 56;
                    break;
                case 229:
                    tableValue = 223;
                    break;
                case 230:
                    tableValue = 62;
                    break;
                case 231:
                    tableValue = 199;
                    break;
                case 232:
                    tableValue = 38;
                    break;
                case 233:
                    tableValue = 162;
                    break;
                case 234:
                    tableValue = 137;
                    break;
                case 235:
                    tableValue = 104;
                    break;
                case 236:
                    tableValue = 156;
                    break;
                case 237:
                    tableValue = 13;
                    break;
                case 238:
                    tableValue = 228;
                    break;
                case 239:
                    tableValue = 169;
                    break;
                case 240:
                    tableValue = 234;
                    break;
                case 241:
                    tableValue = 226;
                    break;
                case 242:
                    tableValue = 230;
                    break;
                case 243:
                    tableValue = 66;
                    break;
                case 244:
                    tableValue = 83;
                    break;
                case 245:
                    tableValue = 53;
                    break;
                case 246:
                    tableValue = 43;
                    break;
                case 247:
                    tableValue = 46;
                    break;
                case 248:
                    tableValue = 141;
                    break;
                case 249:
                    tableValue = 30;
                    break;
                case 250:
                    tableValue = 174;
                    break;
                case 251:
                    tableValue = 42;
                    break;
                case 252:
                    tableValue = 252;
                    break;
                case 253:
                    tableValue = 192;
                    break;
                case 254:
                    tableValue = 34;
                    break;
                default:
                    tableValue = 211;
                    break;
            }
            int shift = tableValue;
            int mixed;
            int evenKey = ((mixed = seed ^ salt) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int slot = position;
                char original = chars[slot];
                if (parity == 0) {
                    chars[slot] = (char) (original ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[slot] = (char) (original ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            stringCache[index] = new String(chars).intern();
        }
        return stringCache[index];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decodes the packed string table and creates the option keys.
    static {
        String[] decoded = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0019';
        int offset = -1;
        outer: while (true) {
            int seed = 14;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int modeCopy = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] target = chars;
                int key = seed;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] targetCopy = target;
                        int keyCopy = key;
                        limit = limitCopy;
                        if (limitCopy <= index) {
                            String value = new String(target).intern();
                            int limitAgain = limit;
                            switch (currentMode) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    strings = decoded;
                                    stringCache = new String[11];
                                    enabledFlag = new FeatureFlags<>();
                                    visibleFlag = new FeatureFlags<>();
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0006';
                                    offset = -1;
                                    break;
                            }
                            seed = 47;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            mode = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int mixKey = key;
                    char[] buffer = target;
                    int position = index;
                    while (true) {
                        char[] current = buffer;
                        int slot = position;
                        int currentKey = mixKey;
                        char original = buffer[position];
                        int salt;
                        switch (index % 7) {
                            case 0:
                                salt = 121;
                                break;
                            case 1:
                                salt = 84;
                                break;
                            case 2:
                                salt = 88;
                                break;
                            case 3:
                                salt = 91;
                                break;
                            case 4:
                                salt = 38;
                                break;
                            case 5:
                                salt = 15;
                                break;
                            default:
                                salt = 70;
                                break;
                        }
                        current[slot] = (char) (original ^ (currentKey ^ salt));
                        index++;
                        if (key != 0) {
                            pending = 1;
                            break;
                        }
                        mixKey = key;
                        buffer = target;
                        position = key;
                    }
                }
            }
        }
    }
}
