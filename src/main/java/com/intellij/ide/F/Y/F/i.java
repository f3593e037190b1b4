/*
 * Builds an object whose constructor turns an optional Runnable into a labelled item with a
 * selection callback, wraps zero or one such item in a titled group, and applies that group, an
 * event and a text function backed by sessionHandler to the new instance through reflective calls.
 * Static helpers close the focused dialog, ask a focused dialog a yes/no question, resolve a
 * project data context from the focused window or the first open project, and turn a registered
 * action id into a deferred Runnable. Most steps reach other code through reflective Method
 * invocations whose arguments derive from a 64-bit key that each method splits, recombines or XORs
 * with constants, and many branches depend on the key's sign and on whether S.F() returns null.
 * Literal text is decoded into a table at class initialization, decrypted per entry on first use
 * and then cached. Reflection failures are unwrapped and rethrown unchanged through rethrow$.
 */
package com.intellij.ide.F.Y.F;

import com.intellij.ide.DataManager;
import com.intellij.ide.F.Y.F_;
import com.intellij.ide.F.Y.Fv;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionUiKind;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.ex.ActionUtil;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.util.PlatformUtils;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclass of g whose constructor does all its work through reflective calls on itself and on
 * static methods; the only state shared by its static members is the two string tables and the
 * logger.
 */
class i extends g implements F1 {
    /**
     * Logger for this class, assigned at the end of the static initializer after both tables are
     * set.
     */
    private static final Logger Q;
    /**
     * Encoded entries produced by the static initializer, twelve slots; a(int, int, int) reads one
     * entry each time it fills an empty cache slot.
     */
    private static final String[] a;
    /**
     * Cache parallel to a, also twelve slots, filled lazily with decrypted, interned strings; a
     * null slot means that entry has not been decrypted yet.
     */
    private static final String[] b;

    // Unpacks the encrypted string table; entries are decrypted lazily by a(int, int, int).
    static {
        // Holds decoded entries in order; count is the next free index, so more than twelve chunks
        // in total would overflow the array.
        String[] decoded = new String[12];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // Length of the first chunk of the first source; each later chunk length is read from the
        // character that precedes that chunk.
        char chunkLength = '\u001a';
        // Starts at -1 because each chunk is read after incrementing position past its length
        // prefix.
        int position = -1;
        outer: while (true) {
            // Per-pass seed XORed into every character; the first source uses 122, and the second
            // uses 20, which is set below when pass becomes 0.
            int seed = 122;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            // pass -1 marks the first source and 0 the second; the switch at the end of a chunk
            // uses it to decide whether to continue, switch sources or publish the tables.
            int pass = -1;
            while (true) {
                int passSelector = pass;
                int passCopy = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int charIndex = 0;
                int limit = charCount;
                char[] buffer = chars;
                int key = seed;
                int running;
                // running nonzero means test whether the chunk is finished; zero means decode the
                // character at charIndex next. The loop alternates between the two states until
                // the test succeeds.
                if (charCount <= 1) {
                    running = 0;
                } else {
                    running = 1;
                }
                while (true) {
                    if (running != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int keyCopy = key;
                        limit = limitCopy;
                        // Chunk finished: every character has been XORed, so the decoded text is
                        // interned and stored at the next free index.
                        if (limitCopy <= charIndex) {
                            String value = new String(buffer).intern();
                            int limitSnapshot = limit;
                            // On the first source, remaining chunks continue the outer loop, which
                            // also resets seed to 122; once it is exhausted, the second source is
                            // loaded and decoding resumes with seed 20. On the second source,
                            // exhausting it publishes a, b and Q and leaves the initializer.
                            switch (passSelector) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        break;
                                    }
                                    // Tables and logger are assigned only here, after the last
                                    // chunk of the second source has been decoded.
                                    a = decoded;
                                    b = new String[12];
                                    Q = Logger.getInstance(i.class);
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        continue outer;
                                    }
                                    // Switches to the second source: its first chunk length is
                                    // fixed at 21, and position restarts at -1 so the increment
                                    // below lands on index 0.
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0015';
                                    position = -1;
                                    break;
                            }
                            // Prepares the next chunk of the second source; pass 0 makes its
                            // end-of-chunk handling take case 0.
                            seed = 20;
                            position++;
                            chunk = packed.substring(position, position + chunkLength);
                            pass = 0;
                            break;
                        }
                        running = 0;
                        continue;
                    }
                    int keyValue = key;
                    char[] target = buffer;
                    int targetIndex = charIndex;
                    while (true) {
                        char[] targetChars = target;
                        int slot = targetIndex;
                        int keyPart = keyValue;
                        char original = target[targetIndex];
                        int mask;
                        // The mask cycles with period 7 over character positions, so position 9
                        // uses the same mask as position 2.
                        switch (charIndex % 7) {
                            case 0:
                                mask = 75;
                                break;
                            case 1:
                                mask = 26;
                                break;
                            case 2:
                                mask = 110;
                                break;
                            case 3:
                                mask = 18;
                                break;
                            case 4:
                                mask = 113;
                                break;
                            case 5:
                                mask = 47;
                                break;
                            default:
                                mask = 73;
                                break;
                        }
                        // Each character is XORed with seed ^ mask; with seed 20 and mask 18 the
                        // combined value is 6, so 0x41 becomes 0x47.
                        targetChars[slot] = (char) (original ^ (keyPart ^ mask));
                        charIndex++;
                        // key holds the seed, which is nonzero in both passes, so this always
                        // returns to the end-of-chunk test after one character.
                        if (key != 0) {
                            running = 1;
                            break;
                        }
                        keyValue = key;
                        target = buffer;
                        targetIndex = key;
                    }
                }
            }
        }
    }

    /**
     * Validates event and sessionHandler, passes a statically read value to the superclass, then
     * performs a fixed sequence of reflective calls. It obtains an optional Runnable, builds an
     * item around it, builds the titled group, applies the group and then the event to this
     * instance, hands sessionHandler to a static method and finally binds a text function.
     */
    i(@NotNull long key, @NotNull com.intellij.ide.F.o event, @NotNull F_ sessionHandler, byte keyTail) {
        // Rebuilds a 64-bit key from a 56-bit part and a trailing byte masked to 0..255 by the
        // shift pair. For key 0x12 and keyTail (byte) 0xAB, (long) keyTail is -85, << 56 >>> 56
        // yields 0xAB, and mixedKey is 0x12AB.
        long mixedKey = key << 8 | (long) keyTail << 56 >>> 56;
        // Five derived keys, each an XOR of mixedKey with its own constant, feed different
        // reflective calls below; changing mixedKey changes all of them.
        long superKey = mixedKey ^ 0x37d6ebb7e8a9L;
        long runnableKey = mixedKey ^ 0xd9847a537d2L;
        long textKey = mixedKey ^ 0x557d6b6512eaL;
        long propertyKey = mixedKey ^ 0x34cb0be6d889L;
        long packedKey = mixedKey ^ 0x1e75ea376e09L;
        // Splits packedKey back into a 56-bit high part and a low byte for the final bind call;
        // for packedKey 0x12AB this gives packedHigh 0x12 and packedLow 0xAB (171).
        long packedHigh = packedKey >>> 8;
        int packedLow = (int) (packedKey << 56 >>> 56);
        // F(int) always throws, so a null event or sessionHandler ends construction here with
        // index 0 or 1 selecting the message arguments.
        if (event == null) {
            F(0);
        }
        if (sessionHandler == null) {
            F(1);
        }
        // The superclass receives a value read from a static field, cast to k, together with
        // superKey.
        super((com.intellij.ide.F.Y.k) staticValue(2920548604051577541L, mixedKey), superKey);
        try {
            // The Runnable comes from a static method invoked with arguments built from a
            // decrypted table entry and runnableKey; when it is null, no item is created.
            Object[] args = com.jetbrains.codeWithMe.model.d.a(a(1095351990 - 2416, -1095351990 - 12567, (int) mixedKey),
                    runnableKey);
            Method method = com.jetbrains.codeWithMe.model.d.d(3021749215763316481L, mixedKey);
            Runnable action;
            try {
                action = (Runnable) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Unwraps reflection so the invoked method's own exception propagates, and the
                // outer catch hands it to rethrow$ unchanged; every invoke in this file follows
                // the same pattern.
                throw e.getTargetException();
            }
            z acceptItem;
            try {
                if (action != null) {
                    // The item label is the String result of another static invocation on a second
                    // decrypted entry, with textKey and an empty extra-argument array.
                    Object[] textArgs = com.jetbrains.codeWithMe.model.d.a(a(1095351990 - 2415, -1095351990 - -7254,
                            (int) mixedKey), textKey, new Object[0]);
                    Method textMethod = com.jetbrains.codeWithMe.model.d.d(3126638806157173635L, mixedKey);
                    String label;
                    try {
                        label = (String) textMethod.invoke(null, textArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Selecting the item first invokes a further static method with arguments from
                    // a fixed key split into a 56-bit part and a low byte, then runs the Runnable;
                    // if that first call throws, the Runnable does not run.
                    acceptItem = new z(label, selected -> {
                        try {
                            long lambdaKey = 114186497848801L;
                            long lambdaArgKey = lambdaKey ^ 0x1a8f1efeef8L;
                            Object[] lambdaArgs = com.jetbrains.codeWithMe.model.d.a(lambdaArgKey >>> 8,
                                    (byte) (int) (lambdaArgKey << 56 >>> 56));
                            Method lambdaMethod = com.jetbrains.codeWithMe.model.d.d(8507410679834961800L, lambdaKey);
                            try {
                                lambdaMethod.invoke(null, lambdaArgs);
                            } catch (InvocationTargetException e1) {
                                throw e1.getTargetException();
                            }
                            action.run();
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    });
                } else {
                    acceptItem = null;
                }
            } catch (IllegalArgumentException e) {
                // a(Exception) returns its argument, so this rethrows the same
                // IllegalArgumentException with its original stack trace.
                throw a(e);
            }
            z item = acceptItem;
            z[] items;
            // items holds the single item, or is empty when there was no Runnable; it is never
            // null.
            build: {
                try {
                    if (item != null) {
                        items = new z[]{item};
                        break build;
                    }
                } catch (IllegalArgumentException e) {
                    throw a(e);
                }
                items = new z[0];
            }
            z[] itemArray = items;
            // The title uses the same text-producing method id as the label call, applied to a
            // third decrypted entry.
            Object[] titleArgs = com.jetbrains.codeWithMe.model.d.a(a(1095351990 - 2418, 1095351990 + 8218,
                    (int) mixedKey), textKey, new Object[0]);
            Method titleMethod = com.jetbrains.codeWithMe.model.d.d(3126638806157173635L, mixedKey);
            String title;
            try {
                title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The group is created from the title, false, and the zero- or one-element item array.
            Z group = new Z(title, false, itemArray);
            // Invokes an instance method on this with propertyKey, the value of a static field and
            // the group; the next call uses the same method id with a different field value and
            // the event.
            Object[] groupArgs = com.jetbrains.codeWithMe.model.d.a(propertyKey,
                    com.jetbrains.codeWithMe.model.d.c(2913966438448790932L, mixedKey).get(null), group);
            Method groupMethod = com.jetbrains.codeWithMe.model.d.d(2895904239330663894L, mixedKey);
            try {
                groupMethod.invoke(this, groupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] eventArgs = com.jetbrains.codeWithMe.model.d.a(propertyKey,
                    com.jetbrains.codeWithMe.model.d.c(2916586884438530658L, mixedKey).get(null), event);
            Method eventMethod = com.jetbrains.codeWithMe.model.d.d(2895904239330663894L, mixedKey);
            try {
                eventMethod.invoke(this, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Reads two static field values for the bind call; the second comes from the same
            // field id used as the event call's argument.
            Object first = com.jetbrains.codeWithMe.model.d.c(2925549820723865167L, mixedKey).get(null);
            Object second = com.jetbrains.codeWithMe.model.d.c(2916586884438530658L, mixedKey).get(null);
            // sessionHandler alone forms the arguments of this static call, made before the bind
            // step.
            Object[] handlerArgs = com.jetbrains.codeWithMe.model.d.a(sessionHandler);
            Method handlerMethod = com.jetbrains.codeWithMe.model.d.d(2918525337995218147L, mixedKey);
            try {
                handlerMethod.invoke(null, handlerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Final call on this passes packedHigh, both field values, a Function that forwards
            // each value to sessionHandler.Y, and packedLow as a byte; construction returns right
            // after it succeeds.
            Object[] bindArgs = com.jetbrains.codeWithMe.model.d.a(packedHigh, first, second,
                    (Function<com.intellij.ide.F.o, String>) value -> sessionHandler.Y(value), (byte) packedLow);
            Method bindMethod = com.jetbrains.codeWithMe.model.d.d(2923823424049594001L, mixedKey);
            try {
                bindMethod.invoke(this, bindArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Reads a static field resolved through the reflection helper.
    private static Object staticValue(long id, long key) {
        // A null receiver reads a static field; failures, including checked reflection exceptions,
        // propagate unwrapped via rethrow$.
        try {
            return com.jetbrains.codeWithMe.model.d.c(id, key).get(null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Asks the focused dialog, when it is an Fv, a reflective yes/no question and returns the
     * answer. Returns null when S.F() is non-null and the focused dialog is missing or of another
     * type; when S.F() returns null, the type test is skipped and the dialog is cast directly.
     */
    @Nullable
    private static Boolean F_3(long key) {
        try {
            // argKey is the only argument of the invoked method and is derived from key by a fixed
            // XOR.
            long argKey = key ^ 0x2c4ac3f3eed9L;
            String flag = S.F();
            DialogWrapper dialog = DialogWrapper.findInstanceFromFocus();
            String flagCopy = flag;
            DialogWrapper candidate;
            check: {
                IllegalArgumentException e;
                try {
                    candidate = dialog;
                    if (flagCopy == null) {
                        break check;
                    }
                    if (!(candidate instanceof Fv)) {
                        return null;
                    }
                } catch (IllegalArgumentException e1) {
                    // These nested catches only rethrow the same exception, since a(Exception)
                    // returns its argument unchanged.
                    try {
                        throw a(e1);
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw a(e);
                    }
                }
                try {
                    candidate = dialog;
                    break check;
                } catch (IllegalArgumentException e1) {
                    e = e1;
                }
                throw a(e);
            }
            Fv focusedDialog = (Fv) candidate;
            Object[] args = com.jetbrains.codeWithMe.model.d.a(argKey);
            Method method = com.jetbrains.codeWithMe.model.d.d(-8108474834806393381L, key);
            boolean result;
            try {
                // The result is unboxed into a boolean, so the invoked method must return a
                // non-null Boolean; on this path the returned value is never null.
                result = (Boolean) method.invoke(focusedDialog, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Closes the focused dialog unless the reflective check reports false.
    private static void F(long key, byte keyTail) {
        try {
            // Same key rebuild as in the constructor: the 56-bit key is shifted left 8 bits and
            // keyTail, masked to 0..255, becomes the low byte.
            long mixedKey = key << 8 | (long) keyTail << 56 >>> 56;
            long argKey = mixedKey ^ 0x2895d618178eL;
            String flag = S.F();
            try {
                // The check result is compared with Boolean.FALSE by equals, so only an explicit
                // false stops the close; true or null continue.
                Boolean falseValue = Boolean.FALSE;
                Object[] args = com.jetbrains.codeWithMe.model.d.a(argKey);
                Method method = com.jetbrains.codeWithMe.model.d.d(-7424563221876103634L, mixedKey);
                Boolean enabled;
                try {
                    enabled = (Boolean) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (falseValue.equals(enabled)) {
                    return;
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            // Closing targets the dialog found from keyboard focus at this moment, not one
            // captured earlier.
            DialogWrapper dialog = DialogWrapper.findInstanceFromFocus();
            DialogWrapper target;
            try {
                target = dialog;
                // With S.F() non-null, no focused dialog means there is nothing to close and the
                // method returns quietly.
                if (flag != null) {
                    if (target == null) {
                        return;
                    }
                    target = dialog;
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            // Exit code 0 is DialogWrapper.OK_EXIT_CODE, and isOk true closes the dialog as if it
            // was accepted.
            target.close(0, true);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Resolves a Runnable for actionId through a reflective static call; when that call throws an
     * Exception, it logs the error and returns null.
     */
    @Nullable
    private static Runnable Y(@NotNull String actionId, long key) {
        try {
            // argKey goes first in the argument array, ahead of the id.
            long argKey = key ^ 0x602254bab0eL;
            String flag = S.F();
            String id;
            Exception e;
            resolved: {
                checked: {
                    Exception e1;
                    try {
                        id = actionId;
                        // When S.F() returns null, the null check below is skipped and the id is
                        // used as given.
                        if (flag == null) {
                            break resolved;
                        }
                        try {
                            // A null id is reported through a static invocation with index 2; the
                            // later lookup is not reached if that call throws.
                            if (id == null) {
                                Object[] args = com.jetbrains.codeWithMe.model.d.a(2);
                                Method method = com.jetbrains.codeWithMe.model.d.d(2171343915066023015L, key);
                                try {
                                    method.invoke(null, args);
                                } catch (InvocationTargetException e2) {
                                    throw e2.getTargetException();
                                }
                            }
                            break checked;
                        } catch (Exception e2) {
                            e1 = e2;
                        }
                    } catch (Exception e2) {
                        try {
                            throw a(e2);
                        } catch (Exception e3) {
                            e1 = e3;
                        }
                    }
                    throw a(e1);
                }
                try {
                    id = actionId;
                } catch (Exception e1) {
                    e = e1;
                    ((Logger) com.jetbrains.codeWithMe.model.d.c(2171557064683275285L, key).get(null)).error(e);
                    return null;
                }
            }
            try {
                // Returns the invoked method's Runnable directly, so the result may itself be
                // null.
                Object[] args = com.jetbrains.codeWithMe.model.d.a(argKey, id);
                Method method = com.jetbrains.codeWithMe.model.d.d(2171463365497109969L, key);
                try {
                    return (Runnable) method.invoke(null, args);
                } catch (InvocationTargetException e1) {
                    throw e1.getTargetException();
                }
            } catch (Exception e1) {
                // Any Exception, including one unwrapped from InvocationTargetException, is logged
                // through a Logger read from a static field and turned into null; Errors still
                // propagate through rethrow$.
                e = e1;
            }
            ((Logger) com.jetbrains.codeWithMe.model.d.c(2171557064683275285L, key).get(null)).error(e);
            return null;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Builds a runnable that performs the registered action with the given id, or null when it cannot run.
    @Nullable
    private static Runnable F(@NotNull long key, @NotNull String actionId) {
        try {
            // checkKey feeds the availability check; contextKey is split into its high 56 bits and
            // low byte for the data-context call.
            long checkKey = key ^ 0x6a10e60b3a4bL;
            long contextKey = key ^ 0x64db1686fdeaL;
            long contextKeyHigh = contextKey >>> 8;
            int contextKeyLow = (int) (contextKey << 56 >>> 56);
            // Many branches below depend on whether S.F() returned null and on the sign of key;
            // the comments follow the path for a non-negative key with a non-null S.F() result.
            String flag = S.F();
            try {
                // A null actionId is reported through a static invocation with index 3 before
                // anything else is looked up.
                if (actionId == null) {
                    Object[] args = com.jetbrains.codeWithMe.model.d.a(3);
                    Method method = com.jetbrains.codeWithMe.model.d.d(-5391882102998501527L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            try {
                // Without a running Application, ActionManager cannot be reached, so null is
                // returned; a negative key skips this test.
                if (key >= 0L && ApplicationManager.getApplication() == null) {
                    return null;
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            boolean jetBrainsClient;
            clientChecked: {
                notClient: {
                    IllegalArgumentException e;
                    try {
                        // The variable first holds the client check; on the branch below it is
                        // reused to mean the availability check returned false. Either meaning
                        // leads to a null result.
                        jetBrainsClient = PlatformUtils.isJetBrainsClient();
                        if (key < 0L || flag == null) {
                            break clientChecked;
                        }
                        // Running as a client returns null at once; otherwise the availability
                        // check decides.
                        if (!jetBrainsClient) {
                            break notClient;
                        }
                    } catch (IllegalArgumentException e1) {
                        try {
                            throw a(e1);
                        } catch (IllegalArgumentException e2) {
                            e = e2;
                            throw a(e);
                        }
                    }
                    try {
                        return null;
                    } catch (IllegalArgumentException e1) {
                        e = e1;
                    }
                    throw a(e);
                }
                Boolean falseValue = Boolean.FALSE;
                Object[] args = com.jetbrains.codeWithMe.model.d.a(checkKey);
                Method method = com.jetbrains.codeWithMe.model.d.d(-5389711909447136277L, key);
                Boolean enabled;
                try {
                    enabled = (Boolean) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Only an explicit Boolean.FALSE counts as unavailable; true or null let the
                // action proceed.
                jetBrainsClient = falseValue.equals(enabled);
            }
            try {
                if (jetBrainsClient) {
                    return null;
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            // getAction returns null for an id with no registered action, which ends in a null
            // result below.
            AnAction action = ActionManager.getInstance().getAction(actionId);
            Object contextValue;
            InvocationTargetException e;
            contextResolved: {
                try {
                    contextValue = action;
                    if (key < 0L) {
                        break contextResolved;
                    }
                    if (contextValue == null) {
                        return null;
                    }
                } catch (IllegalArgumentException e1) {
                    throw a(e1);
                }
                // The DataContext comes from a static invocation taking contextKey's high part and
                // low byte; a null result means no context, and the method returns null.
                Object[] args = com.jetbrains.codeWithMe.model.d.a(contextKeyHigh, (byte) contextKeyLow);
                Method method = com.jetbrains.codeWithMe.model.d.d(-5391842674208468099L, key);
                try {
                    contextValue = method.invoke(null, args);
                } catch (InvocationTargetException e1) {
                    e = e1;
                    throw e.getTargetException();
                }
            }
            DataContext context;
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                context = (DataContext) contextValue;
            } catch (InvocationTargetException e1) {
                e = e1;
                throw e.getTargetException();
            }
            try {
                if (context == null) {
                    return null;
                }
            } catch (IllegalArgumentException e1) {
                throw a(e1);
            }
            // The event gets the action, its data context, a null presentation (so it carries a
            // copy of the action's template presentation), a decrypted place string,
            // ActionUiKind.NONE and no input event.
            AnActionEvent event = AnActionEvent.createEvent(action, context, null,
                    a(598203480 - (char) -19777, -598203480 - -(char) -24700, (int) key), ActionUiKind.NONE, null);
            AnAction targetAction;
            AnActionEvent targetEvent;
            updated: {
                visible: {
                    IllegalArgumentException e1;
                    try {
                        // Only a strictly positive key runs ActionUtil.updateAction, which lets
                        // the action's update logic fill the event presentation; key 0 skips the
                        // update but still checks the presentation.
                        if (key > 0L) {
                            targetAction = action;
                            targetEvent = event;
                            // When S.F() is null, the enabled-and-visible test is skipped and the
                            // event is used without it.
                            if (flag == null) {
                                break updated;
                            }
                            ActionUtil.updateAction(targetAction, targetEvent);
                        }
                        // An action that is disabled or hidden in this context yields null, so
                        // callers get a Runnable only for an action that can run now.
                        if (event.getPresentation().isEnabledAndVisible()) {
                            break visible;
                        }
                    } catch (IllegalArgumentException e2) {
                        try {
                            throw a(e2);
                        } catch (IllegalArgumentException e3) {
                            e1 = e3;
                            throw a(e1);
                        }
                    }
                    try {
                        return null;
                    } catch (IllegalArgumentException e2) {
                        e1 = e2;
                    }
                    throw a(e1);
                }
                targetAction = action;
                targetEvent = event;
            }
            final AnAction finalAction = targetAction;
            final AnActionEvent finalEvent = targetEvent;
            // Performing is deferred: the returned Runnable runs the action with the event and
            // context captured here whenever the caller invokes it, possibly after focus has
            // changed.
            return () -> ActionUtil.performAction(finalAction, finalEvent);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Data context of the focused window's project, falling back to the first open project.
    @Nullable
    private static DataContext F_4(long key, byte keyTail) {
        try {
            // The sign of key and whether S.F() returned null steer the branches below.
            long mixedKey = key << 8 | (long) keyTail << 56 >>> 56;
            String flag = S.F();
            Project project = null;
            String flagCopy = flag;
            // Starts from the window that last had focus, which may differ from the one focused
            // now and may be null.
            Window mostRecentFocusedWindow = WindowManager.getInstance().getMostRecentFocusedWindow();
            focused: {
                Object projectValue;
                lookup: {
                    IllegalArgumentException e;
                    try {
                        projectValue = mostRecentFocusedWindow;
                        if (flagCopy == null) {
                            break lookup;
                        }
                        // With no such window the project stays null and the open-project fallback
                        // below decides.
                        if (projectValue == null) {
                            break focused;
                        }
                    } catch (IllegalArgumentException e1) {
                        try {
                            throw a(e1);
                        } catch (IllegalArgumentException e2) {
                            e = e2;
                            throw a(e);
                        }
                    }
                    try {
                        // Reads the project from the window's data context; it can be null for a
                        // window without a project.
                        projectValue = CommonDataKeys.PROJECT.getData(DataManager.getInstance()
                                .getDataContext(mostRecentFocusedWindow));
                        break lookup;
                    } catch (IllegalArgumentException e1) {
                        e = e1;
                    }
                    throw a(e);
                }
                Project focusedProject = (Project) projectValue;
                try {
                    Project candidate = focusedProject;
                    if (flagCopy == null) {
                        project = candidate;
                    } else if (candidate != null) {
                        candidate = focusedProject;
                        project = candidate;
                    }
                } catch (IllegalArgumentException e) {
                    throw a(e);
                }
            }
            IllegalArgumentException e;
            IllegalArgumentException e1;
            failed: {
                Project resolved;
                String flagCheck;
                checkDisposed: {
                    fromProject: {
                        fallback: {
                            try {
                                resolved = project;
                                flagCheck = flagCopy;
                                // A negative key skips the open-project fallback but still goes
                                // through the disposal check with whatever the focused window
                                // gave.
                                if (key < 0L) {
                                    break checkDisposed;
                                }
                                if (flagCheck == null) {
                                    break fromProject;
                                }
                                if (resolved != null) {
                                    break fallback;
                                }
                            } catch (IllegalArgumentException e2) {
                                throw a(e2);
                            }
                            // Fallback: the first entry of the open projects, or null when none is
                            // open. With no focused window and two open projects, the first one is
                            // used.
                            Project[] openProjects = ProjectManager.getInstance().getOpenProjects();
                            Project[] projects;
                            firstOpen: {
                                openCheck: {
                                    IllegalArgumentException e2;
                                    try {
                                        projects = openProjects;
                                        if (flagCopy == null) {
                                            break firstOpen;
                                        }
                                        if (projects.length != 0) {
                                            break openCheck;
                                        }
                                    } catch (IllegalArgumentException e3) {
                                        try {
                                            throw a(e3);
                                        } catch (IllegalArgumentException e4) {
                                            e2 = e4;
                                            throw a(e2);
                                        }
                                    }
                                    try {
                                        return null;
                                    } catch (IllegalArgumentException e3) {
                                        e2 = e3;
                                    }
                                    throw a(e2);
                                }
                                projects = openProjects;
                            }
                            project = projects[0];
                        }
                        resolved = project;
                    }
                    try {
                        flagCheck = flagCopy;
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        break failed;
                    }
                }
                notDisposed: {
                    disposedCheck: {
                        try {
                            if (flagCheck == null) {
                                break notDisposed;
                            }
                            // A disposed project yields null rather than a context built on it.
                            if (!resolved.isDisposed()) {
                                break disposedCheck;
                            }
                        } catch (IllegalArgumentException e2) {
                            e = e2;
                            break failed;
                        }
                        try {
                            return null;
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                            throw a(e1);
                        }
                    }
                    resolved = project;
                }
                // Wraps the chosen project in a data context via
                // SimpleDataContext.getProjectContext.
                return SimpleDataContext.getProjectContext(resolved);
            }
            try {
                throw a(e);
            } catch (IllegalArgumentException e2) {
                e1 = e2;
            }
            throw a(e1);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Reports a null argument passed to a not-null parameter.
    private static void F(int index) {
        try {
            // Fixed key used only to select the decrypted format and argument strings.
            long key = 91197560838519L;
            String flag = S.F();
            String format;
            Object[] args;
            firstArg: {
                IllegalArgumentException e;
                caseTwoOrThree: {
                    IllegalArgumentException e1;
                    rethrowFirst: {
                        caseOne: {
                            IllegalArgumentException e2;
                            defaultFailed: {
                                try {
                                    // The format receives three arguments: args[0] and args[2]
                                    // vary with index, and args[1] is fixed.
                                    format = a(1774687800 + (char) -20483, -1774687800 + -(char) -14396, (int) key);
                                    args = new Object[3];
                                    // When S.F() returns null, index is ignored and only args[1]
                                    // is filled, so String.format prints the other two as null.
                                    if (flag == null) {
                                        break firstArg;
                                    }
                                    // Choice for args[0]: index 1 selects one entry, 2 or 3 share
                                    // another, and any other index, such as 0 from the
                                    // constructor, takes a third.
                                    switch (index) {
                                        case 1:
                                            break caseOne;
                                        case 2:
                                        case 3:
                                            break caseTwoOrThree;
                                        default:
                                            break;
                                    }
                                } catch (IllegalArgumentException e3) {
                                    try {
                                        throw a(e3);
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        break defaultFailed;
                                    }
                                }
                                try {
                                    try {
                                        // Default case for args[0], reached for index 0 and any
                                        // index outside 1 to 3.
                                        args[0] = a(1774687800 + (char) -20484, -1774687800 + -(char) -24647, (int) key);
                                        if (flag == null) {
                                            break caseOne;
                                        }
                                        break firstArg;
                                    } catch (IllegalArgumentException e3) {
                                        e2 = e3;
                                    }
                                } catch (IllegalArgumentException e3) {
                                    e1 = e3;
                                    break rethrowFirst;
                                }
                            }
                            try {
                                throw a(e2);
                            } catch (IllegalArgumentException e3) {
                                e1 = e3;
                                break rethrowFirst;
                            }
                        }
                        try {
                            try {
                                // args[0] for index 1.
                                args[0] = a(1774687800 + (char) -20481, 1774687800 + (char) -30653, (int) key);
                                if (flag == null) {
                                    break caseTwoOrThree;
                                }
                                break firstArg;
                            } catch (IllegalArgumentException e2) {
                                e1 = e2;
                            }
                        } catch (IllegalArgumentException e2) {
                            e = e2;
                            throw a(e);
                        }
                    }
                    try {
                        throw a(e1);
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw a(e);
                    }
                }
                try {
                    // args[0] shared by indexes 2 and 3.
                    args[0] = a(1774687800 + (char) -20482, -1774687800 + -(char) -12896, (int) key);
                    break firstArg;
                } catch (IllegalArgumentException e1) {
                    e = e1;
                }
                throw a(e);
            }
            thirdArg: {
                IllegalArgumentException e;
                caseThree: {
                    IllegalArgumentException e1;
                    rethrowThird: {
                        caseTwo: {
                            IllegalArgumentException e2;
                            otherFailed: {
                                try {
                                    args[1] = a(1774687800 + (char) -20479, -1774687800 + -(char) -8820, (int) key);
                                    if (flag == null) {
                                        break thirdArg;
                                    }
                                    // Choice for args[2]: index 2 and index 3 each select their
                                    // own entry, and any other index takes the default. For index
                                    // 2 the trace is caseTwoOrThree for args[0], then caseTwo for
                                    // args[2].
                                    switch (index) {
                                        case 2:
                                            break caseTwo;
                                        case 3:
                                            break caseThree;
                                        default:
                                            break;
                                    }
                                } catch (IllegalArgumentException e3) {
                                    try {
                                        throw a(e3);
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        break otherFailed;
                                    }
                                }
                                try {
                                    try {
                                        // Default args[2], used for index 0, 1 or any other value.
                                        args[2] = a(1774687800 + (char) -20480, -1774687800 + -(char) -20114, (int) key);
                                        if (flag == null) {
                                            break caseTwo;
                                        }
                                        break thirdArg;
                                    } catch (IllegalArgumentException e3) {
                                        e2 = e3;
                                    }
                                } catch (IllegalArgumentException e3) {
                                    e1 = e3;
                                    break rethrowThird;
                                }
                            }
                            try {
                                throw a(e2);
                            } catch (IllegalArgumentException e3) {
                                e1 = e3;
                                break rethrowThird;
                            }
                        }
                        try {
                            try {
                                // args[2] for index 2.
                                args[2] = a(1774687800 + (char) -20477, 1774687800 + (char) -6664, (int) key);
                                if (flag == null) {
                                    break caseThree;
                                }
                                break thirdArg;
                            } catch (IllegalArgumentException e2) {
                                e1 = e2;
                            }
                        } catch (IllegalArgumentException e2) {
                            e = e2;
                            throw a(e);
                        }
                    }
                    try {
                        throw a(e1);
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw a(e);
                    }
                }
                try {
                    // args[2] for index 3.
                    args[2] = a(1774687800 + (char) -20478, -1774687800 - 28296, (int) key);
                    break thirdArg;
                } catch (IllegalArgumentException e1) {
                    e = e1;
                }
                throw a(e);
            }
            // Every path through this method ends by throwing, so F(int) never returns normally.
            String message = String.format(format, args);
            throw new IllegalArgumentException(message);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Identity function returning the same exception, used as throw a(e) to rethrow it with its
     * original type and stack trace.
     */
    private static Exception a(Exception e) {
        return e;
    }

    // Decrypts and caches one entry of the string table.
    private static String a(int slotSeed, int mixSeed, int key) {
        // The slot comes from an XOR of slotSeed, key and a constant, masked to 16 bits; it must
        // fall below 12, the size of both tables, or indexing throws
        // ArrayIndexOutOfBoundsException.
        int slot = (slotSeed ^ key ^ 0xffff9f46) & 0xffff;
        // Once a slot is filled, later calls return the cached, interned string regardless of
        // mixSeed.
        if (b[slot] == null) {
            char[] chars = a[slot].toCharArray();
            int shift;
            // The low byte of the first encoded character selects a shift from a 256-entry table;
            // that first character is then decrypted along with the rest below.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 195;
                    break;
                case 1:
                    shift = 77;
                    break;
                case 2:
                    shift = 107;
                    break;
                case 3:
                    shift = 162;
                    break;
                case 4:
                    shift = 185;
                    break;
                case 5:
                    shift = 114;
                    break;
                case 6:
                    shift = 236;
                    break;
                case 7:
                    shift = 100;
                    break;
                case 8:
                    shift = 189;
                    break;
                case 9:
                    shift = 252;
                    break;
                case 10:
                    shift = 230;
                    break;
                case 11:
                    shift = 127;
                    break;
                case 12:
                    shift = 178;
                    break;
                case 13:
                    shift = 219;
                    break;
                case 14:
                    shift = 220;
                    break;
                case 15:
                    shift = 49;
                    break;
                case 16:
                    shift = 228;
                    break;
                case 17:
                    shift = 102;
                    break;
                case 18:
                    shift = 43;
                    break;
                case 19:
                    shift = 250;
                    break;
                case 20:
                    shift = 5;
                    break;
                case 21:
                    shift = 254;
                    break;
                case 22:
                    shift = 44;
                    break;
                case 23:
                    shift = 27;
                    break;
                case 24:
                    shift = 148;
                    break;
                case 25:
                    shift = 206;
                    break;
                case 26:
                    shift = 24;
                    break;
                case 27:
                    shift = 218;
                    break;
                case 28:
                    shift = 30;
                    break;
                case 29:
                    shift = 173;
                    break;
                case 30:
                    shift = 153;
                    break;
                case 31:
                    shift = 143;
                    break;
                case 32:
                    shift = 139;
                    break;
                case 33:
                    shift = 180;
                    break;
                case 34:
                    shift = 177;
                    break;
                case 35:
                    shift = 253;
                    break;
                case 36:
                    shift = 37;
                    break;
                case 37:
                    shift = 96;
                    break;
                case 38:
                    shift = 19;
                    break;
                case 39:
                    shift = 109;
                    break;
                case 40:
                    shift = 29;
                    break;
                case 41:
                    shift = 106;
                    break;
                case 42:
                    shift = 215;
                    break;
                case 43:
                    shift = 238;
                    break;
                case 44:
                    shift = 217;
                    break;
                case 45:
                    shift = 36;
                    break;
                case 46:
                    shift = 157;
                    break;
                case 47:
                    shift = 59;
                    break;
                case 48:
                    shift = 235;
                    break;
                case 49:
                    shift = 194;
                    break;
                case 50:
                    shift = 187;
                    break;
                case 51:
                    shift = 186;
                    break;
                case 52:
                    shift = 192;
                    break;
                case 53:
                    shift = 188;
                    break;
                case 54:
                    shift = 150;
                    break;
                case 55:
                    shift = 112;
                    break;
                case 56:
                    shift = 15;
                    break;
                case 57:
                    shift = 145;
                    break;
                case 58:
                    shift = 52;
                    break;
                case 59:
                    shift = 208;
                    break;
                case 60:
                    shift = 111;
                    break;
                case 61:
                    shift = 54;
                    break;
                case 62:
                    shift = 122;
                    break;
                case 63:
                    shift = 229;
                    break;
                case 64:
                    shift = 117;
                    break;
                case 65:
                    shift = 64;
                    break;
                case 66:
                    shift = 168;
                    break;
                case 67:
                    shift = 61;
                    break;
                case 68:
                    shift = 69;
                    break;
                case 69:
                    shift = 205;
                    break;
                case 70:
                    shift = 213;
                    break;
                case 71:
                    shift = 13;
                    break;
                case 72:
                    shift = 225;
                    break;
                case 73:
                    shift = 251;
                    break;
                case 74:
                    shift = 110;
                    break;
                case 75:
                    shift = 73;
                    break;
                case 76:
                    shift = 56;
                    break;
                case 77:
                    shift = 171;
                    break;
                case 78:
                    shift = 113;
                    break;
                case 79:
                    shift = 32;
                    break;
                case 80:
                    shift = 184;
                    break;
                case 81:
                    shift = 45;
                    break;
                case 82:
                    shift = 10;
                    break;
                case 83:
                    shift = 95;
                    break;
                case 84:
                    shift = 211;
                    break;
                case 85:
                    shift = 121;
                    break;
                case 86:
                    shift = 137;
                    break;
                case 87:
                    shift = 203;
                    break;
                case 88:
                    shift = 80;
                    break;
                case 89:
                    shift = 42;
                    break;
                case 90:
                    shift = 179;
                    break;
                case 91:
                    shift = 86;
                    break;
                case 92:
                    shift = 172;
                    break;
                case 93:
                    shift = 246;
                    break;
                case 94:
                    shift = 14;
                    break;
                case 95:
                    shift = 147;
                    break;
                case 96:
                    shift = 210;
                    break;
                case 97:
                    shift = 134;
                    break;
                case 98:
                    shift = 97;
                    break;
                case 99:
                    shift = 104;
                    break;
                case 100:
                    shift = 190;
                    break;
                case 101:
                    shift = 90;
                    break;
                case 102:
                    shift = 89;
                    break;
                case 103:
                    shift = 138;
                    break;
                case 104:
                    shift = 103;
                    break;
                case 105:
                    shift = 4;
                    break;
                case 106:
                    shift = 133;
                    break;
                case 107:
                    shift = 170;
                    break;
                case 108:
                    shift = 68;
                    break;
                case 109:
                    shift = 227;
                    break;
                case 110:
                    shift = 198;
                    break;
                case 111:
                    shift = 55;
                    break;
                case 112:
                    shift = 151;
                    break;
                case 113:
                    shift = 248;
                    break;
                case 114:
                    shift = 99;
                    break;
                case 115:
                    shift = 85;
                    break;
                case 116:
                    shift = 38;
                    break;
                case 117:
                    shift = 243;
                    break;
                case 118:
                    shift = 255;
                    break;
                case 119:
                    shift = 92;
                    break;
                case 120:
                    shift = 94;
                    break;
                case 121:
                    shift = 25;
                    break;
                case 122:
                    shift = 226;
                    break;
                case 123:
                    shift = 78;
                    break;
                case 124:
                    shift = 50;
                    break;
                case 125:
                    shift = 91;
                    break;
                case 126:
                    shift = 242;
                    break;
                case 127:
                    shift = 123;
                    break;
                case 128:
                    shift = 193;
                    break;
                case 129:
                    shift = 163;
                    break;
                case 130:
                    shift = 76;
                    break;
                case 131:
                    shift = 216;
                    break;
                case 132:
                    shift = 98;
                    break;
                case 133:
                    shift = 116;
                    break;
                case 134:
                    shift = 81;
                    break;
                case 135:
                    shift = 3;
                    break;
                case 136:
                    shift = 201;
                    break;
                case 137:
                    shift = 159;
                    break;
                case 138:
                    shift = 231;
                    break;
                case 139:
                    shift = 40;
                    break;
                case 140:
                    shift = 221;
                    break;
                case 141:
                    shift = 17;
                    break;
                case 142:
                    shift = 224;
                    break;
                case 143:
                    shift = 191;
                    break;
                case 144:
                    shift = 132;
                    break;
                case 145:
                    shift = 34;
                    break;
                case 146:
                    shift = 181;
                    break;
                case 147:
                    shift = 51;
                    break;
                case 148:
                    shift = 20;
                    break;
                case 149:
                    shift = 105;
                    break;
                case 150:
                    shift = 83;
                    break;
                case 151:
                    shift = 167;
                    break;
                case 152:
                    shift = 71;
                    break;
                case 153:
                    shift = 165;
                    break;
                case 154:
                    shift = 244;
                    break;
                case 155:
                    shift = 164;
                    break;
                case 156:
                    shift = 79;
                    break;
                case 157:
                    shift = 149;
                    break;
                case 158:
                    shift = 124;
                    break;
                case 159:
                    shift = 60;
                    break;
                case 160:
                    shift = 160;
                    break;
                case 161:
                    shift = 70;
                    break;
                case 162:
                    shift = 222;
                    break;
                case 163:
                    shift = 232;
                    break;
                case 164:
                    shift = 183;
                    break;
                case 165:
                    shift = 23;
                    break;
                case 166:
                    shift = 47;
                    break;
                case 167:
                    shift = 84;
                    break;
                case 168:
                    shift = 67;
                    break;
                case 169:
                    shift = 166;
                    break;
                case 170:
                    shift = 72;
                    break;
                case 171:
                    shift = 66;
                    break;
                case 172:
                    shift = 48;
                    break;
                case 173:
                    shift = 245;
                    break;
                case 174:
                    shift = 125;
                    break;
                case 175:
                    shift = 9;
                    break;
                case 176:
                    shift = 207;
                    break;
                case 177:
                    shift = 88;
                    break;
                case 178:
                    shift = 204;
                    break;
                case 179:
                    shift = 209;
                    break;
                case 180:
                    shift = 249;
                    break;
                case 181:
                    shift = 214;
                    break;
                case 182:
                    shift = 142;
                    break;
                case 183:
                    shift = 199;
                    break;
                case 184:
                    shift = 108;
                    break;
                case 185:
                    shift = 130;
                    break;
                case 186:
                    shift = 26;
                    break;
                case 187:
                    shift = 57;
                    break;
                case 188:
                    shift = 22;
                    break;
                case 189:
                    shift = 174;
                    break;
                case 190:
                    shift = 6;
                    break;
                case 191:
                    shift = 161;
                    break;
                case 192:
                    shift = 212;
                    break;
                case 193:
                    shift = 8;
                    break;
                case 194:
                    shift = 0;
                    break;
                case 195:
                    shift = 93;
                    break;
                case 196:
                    shift = 158;
                    break;
                case 197:
                    shift = 176;
                    break;
                case 198:
                    shift = 21;
                    break;
                case 199:
                    shift = 58;
                    break;
                case 200:
                    shift = 156;
                    break;
                case 201:
                    shift = 63;
                    break;
                case 202:
                    shift = 39;
                    break;
                case 203:
                    shift = 46;
                    break;
                case 204:
                    shift = 200;
                    break;
                case 205:
                    shift = 141;
                    break;
                case 206:
                    shift = 182;
                    break;
                case 207:
                    shift = 155;
                    break;
                case 208:
                    shift = 234;
                    break;
                case 209:
                    shift = 175;
                    break;
                case 210:
                    shift = 237;
                    break;
                case 211:
                    shift = 31;
                    break;
                case 212:
                    shift = 1;
                    break;
                case 213:
                    shift = 7;
                    break;
                case 214:
                    shift = 239;
                    break;
                case 215:
                    shift = 74;
                    break;
                case 216:
                    shift = 223;
                    break;
                case 217:
                    shift = 135;
                    break;
                case 218:
                    shift = 41;
                    break;
                case 219:
                    shift = 247;
                    break;
                case 220:
                    shift = 118;
                    break;
                case 221:
                    shift = 202;
                    break;
                case 222:
                    shift = 131;
                    break;
                case 223:
                    shift = 11;
                    break;
                case 224:
                    shift = 128;
                    break;
                case 225:
                    shift = 115;
                    break;
                case 226:
                    shift = 154;
                    break;
                case 227:
                    shift = 126;
                    break;
                case 228:
                    shift = 119;
                    break;
                case 229:
                    shift = 196;
                    break;
                case 230:
                    shift = 65;
                    break;
                case 231:
                    shift = 144;
                    break;
                case 232:
                    shift = 75;
                    break;
                case 233:
                    shift = 87;
                    break;
                case 234:
                    shift = 35;
                    break;
                case 235:
                    shift = 140;
                    break;
                case 236:
                    shift = 101;
                    break;
                case 237:
                    shift = 241;
                    break;
                case 238:
                    shift = 146;
                    break;
                case 239:
                    shift = 152;
                    break;
                case 240:
                    shift = 62;
                    break;
                case 241:
                    shift = 28;
                    break;
                case 242:
                    shift = 197;
                    break;
                case 243:
                    shift = 240;
                    break;
                case 244:
                    shift = 136;
                    break;
                case 245:
                    shift = 33;
                    break;
                case 246:
                    shift = 120;
                    break;
                case 247:
                    shift = 129;
                    break;
                case 248:
                    shift = 169;
                    break;
                case 249:
                    shift = 53;
                    break;
                case 250:
                    shift = 2;
                    break;
                case 251:
                    shift = 16;
                    break;
                case 252:
                    shift = 12;
                    break;
                case 253:
                    shift = 82;
                    break;
                case 254:
                    shift = 233;
                    break;
                default:
                    shift = 18;
                    break;
            }
            int shiftValue = shift;
            int mixed;
            // Two 8-bit keys come from mixSeed ^ key: the low byte for even positions and the next
            // byte for odd ones, each minus shift and wrapped into 0..255. For a low byte of 16
            // and a shift of 200, 16 - 200 = -184 becomes 72.
            int evenKey = ((mixed = mixSeed ^ key) & 0xff) - shiftValue;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // (mixed & 0xffff) >>> 8 isolates bits 8 to 15; for mixed 0x3410 that is 0x34.
            int oddKey = ((mixed & 0xffff) >>> 8) - shiftValue;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use independent key streams that advance only on their own
            // parity.
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                int position = index;
                char ch = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (ch ^ evenKey);
                    // After each character, the key is rotated right by 3 within 8 bits and XORed
                    // with the just-decrypted character: key 0x01 rotates to 0x20, and XOR with
                    // 'A' (0x41) gives 0x61. A wrong mixSeed therefore corrupts every later
                    // character of the same parity.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[position] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            b[slot] = new String(chars).intern();
        }
        return b[slot];
    }

    /**
     * Throws any Throwable without wrapping: the unchecked cast to T is erased, so checked
     * exceptions pass the compiler. The RuntimeException return type lets callers write throw
     * rethrow$(x) to mark the path as ending; the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
