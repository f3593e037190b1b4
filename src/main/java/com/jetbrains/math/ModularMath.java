/*
 * Supplies BigInteger helpers (a bounded random draw between two limits, two checks of a value
 * against a modulus, and random number generation) in which almost every arithmetic step is a
 * java.lang.reflect.Method call that ReflectionAccessor resolves from a long key together with a
 * seed. The static block first rebuilds an eight-entry string table from two masked blobs, then
 * fills the shared BigInteger and int constants through the same reflective calls. Messages and
 * the modulus text come from decodeString, which lazily unmasks table entries and caches them in
 * decodedStrings, so the static block must have filled encodedStrings before any lookup. Each
 * public method takes a seed that both selects its reflective targets and decides which branches
 * run, and routes every Throwable through rethrow so checked exceptions leave undeclared.
 */
package com.jetbrains.math;

import com.intellij.ide.flags.FlagState;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * BigInteger helpers whose arithmetic is reached through reflective method handles.
 */
public final class ModularMath {
    /**
     * Set once in the static block by passing the longs 0, 1, 2 and 3 to the same reflectively
     * resolved static method and casting each result to BigInteger; the first three are public,
     * the fourth private.
     */
    public static final BigInteger BASE_ZERO;
    public static final BigInteger BASE_ONE;
    public static final BigInteger BASE_TWO;
    private static final BigInteger BASE_THREE;

    /**
     * Parsed in the static block as a base-16 number from a decoded table string, so its value
     * depends on the table contents and on the seed used there.
     */
    private static final BigInteger MODULUS;

    /**
     * Read in the static block by calling a no-argument method on the object produced from the
     * long 743 and unboxing the Integer result.
     */
    private static final int ITERATIONS;

    /**
     * Masked strings produced by the static block in the order their parts appear; decodeString
     * indexes into it and never writes to it.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled cache parallel to encodedStrings: an entry stays null until decodeString first
     * unmasks that index, and afterwards the stored interned string is returned directly.
     */
    private static final String[] decodedStrings;

    static {
        try {
            // Passed with every ReflectionAccessor lookup in this block, and its low 32 bits go to
            // decodeString, so changing it changes which methods and strings are reached.
            long seed = 99793193130245L;
            // Fixed at eight slots; the two blobs together must hold no more than eight parts or
            // the store below throws ArrayIndexOutOfBoundsException.
            String[] strings = new String[8];
            int count = 0;
            String blob = "";
            int blobLength = ""
                    .length();
            // The first part's length is held as a char and used as a number; every later length
            // is read from the blob itself.
            char partLength = '#';
            // Starts one before the data because each pass pre-increments, which also steps over
            // the length char that precedes every later part.
            int position = -1;
            // Combined with the seven-step mask below, so the same masked text unmasks differently
            // under the first and second blob keys.
            int blobKey = 88;
            // Marks that the loop is on its second blob, so reaching the end of that blob stops
            // the loop instead of loading another.
            boolean secondBlob = false;
            // Each blob is a sequence of length-prefixed parts, each XOR-masked with the blob key
            while (true) {
                position++;
                // Copies exactly partLength chars starting at position; a length that runs past
                // the blob end makes substring throw, and the catch below turns that into a class
                // initialization failure.
                char[] chars = blob.substring(position, position + partLength).toCharArray();
                int index = 0;
                // A do-while runs its body before the test, so a zero-length part would index
                // chars[0] and throw.
                do {
                    int mask;
                    // The mask cycles with period seven over the char's index within the part,
                    // independent of the blob, so index 7 reuses the mask of index 0.
                    switch (index % 7) {
                        case 0:
                            mask = 105;
                            break;
                        case 1:
                            mask = 86;
                            break;
                        case 2:
                            mask = 88;
                            break;
                        case 3:
                            mask = 73;
                            break;
                        case 4:
                            mask = 93;
                            break;
                        case 5:
                            mask = 34;
                            break;
                        default:
                            mask = 59;
                            break;
                    }
                    // XOR with blobKey ^ mask is its own inverse, so the same step both masks and
                    // unmasks a char.
                    chars[index] = (char) (chars[index] ^ (blobKey ^ mask));
                    index++;
                } while (index < chars.length);
                // Interning lets equal table strings share one instance; count advances so parts
                // land in the table in blob order.
                strings[count++] = new String(chars).intern();
                // Moves past the part; if data remains, the char now at position is the next
                // part's length and the next pass's increment steps over it. For example a part of
                // length 3 starting at 0 leaves position at 3, the length is read at 3, and the
                // next part begins at 4.
                if ((position += partLength) < blobLength) {
                    partLength = blob.charAt(position);
                    continue;
                }
                if (secondBlob) {
                    break;
                }
                // Reloads the loop state for the second blob with its own first length and key;
                // position goes back to one before the start for the same pre-increment reason.
                blob = "";
                blobLength = ""
                        .length();
                partLength = '\u001c';
                position = -1;
                blobKey = 18;
                secondBlob = true;
            }
            // From here the table is published, so the decodeString call below can rely on it.
            encodedStrings = strings;
            decodedStrings = new String[8];

            // Each BASE constant comes from the same static method, found by one key and the seed
            // and called with a null target and a single long argument.
            BASE_ZERO = (BigInteger) invoke(null, ReflectionAccessor.args(0L),
                    ReflectionAccessor.method(-2729639340351463237L, seed));
            BASE_ONE = (BigInteger) invoke(null, ReflectionAccessor.args(1L),
                    ReflectionAccessor.method(-2729639340351463237L, seed));
            BASE_TWO = (BigInteger) invoke(null, ReflectionAccessor.args(2L),
                    ReflectionAccessor.method(-2729639340351463237L, seed));
            BASE_THREE = (BigInteger) invoke(null, ReflectionAccessor.args(3L),
                    ReflectionAccessor.method(-2729639340351463237L, seed));
            // The two int expressions fold with the seed inside decodeString into a table index
            // and an unmasking key; the decoded text is read as hexadecimal, so text that is not
            // hex throws NumberFormatException during initialization.
            MODULUS = new BigInteger(decodeString(371976660 + 5883, -371976660 + -(char) -31438, (int) seed), 16);
            // The intermediate object is kept untyped; only the Integer from the following
            // no-argument call on it is stored.
            Object bound = invoke(null, ReflectionAccessor.args(743L),
                    ReflectionAccessor.method(-2729639340351463237L, seed));
            ITERATIONS = (Integer) invoke(bound, ReflectionAccessor.noArgs(),
                    ReflectionAccessor.method(-2707498475695231454L, seed));
        } catch (Throwable thrown) {
            // Any failure here leaves the class uninitialized, so the JVM reports an
            // initialization error and every later use of the class fails as well.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a BigInteger chosen from p and root using rng, with the path picked by seed and by a
     * snapshot of RuntimeFlags.isSet. With a positive seed and the flag set it compares p with
     * root: equal returns p, a positive comparison throws IllegalArgumentException, and otherwise
     * it either draws a bounded random offset from p or samples up to 1000 random candidates,
     * returning the first that lies between p and root inclusive, and falls back to a bounded draw
     * from p when sampling ends.
     */
    public static BigInteger sqrtModPrime(BigInteger p, BigInteger root, SecureRandom rng, long seed) {
        try {
            // Equal to seed, since XOR with zero leaves it unchanged; it keys only the offset
            // draw.
            long offsetKey = seed ^ 0L;
            // Derived key handed to the random-candidate method on every draw, both while sampling
            // and in the fallback.
            long randomKey = seed ^ 0x6b5b12f8335eL;
            // Read once; all later branch choices use this snapshot, so a flag change during the
            // call has no effect here.
            int flag = RuntimeFlags.isSet() ? 1 : 0;

            // The Integer this call returns for p and root is tested against zero below: zero
            // returns p, positive throws, negative continues.
            int cmp = (Integer) invoke(p, ReflectionAccessor.args(root),
                    ReflectionAccessor.method(-3083263628324272992L, seed));
            // Keeps the comparison result when the guarded block is skipped, so with a
            // non-positive seed or a clear flag measure still holds a value.
            int measure = cmp;
            if (seed > 0L && flag != 0) {
                // The nested tests split the comparison into three cases; being both at least zero
                // and at most zero means equal, so p itself is the answer.
                if (cmp >= 0) {
                    if (cmp <= 0) {
                        return p;
                    }
                    throw new IllegalArgumentException(decodeString(1553179500 + 27696,
                            -1553179500 + -(char) -29320, (int) seed));
                }
                // Replaced by a no-argument Integer read from p, which is then weighed against
                // half of the same read from root.
                measure = (Integer) invoke(p, ReflectionAccessor.noArgs(),
                        ReflectionAccessor.method(-3082406981525429898L, seed));
            }

            int attempt = measure;
            // With a positive seed and a clear flag this whole block is skipped and attempt keeps
            // the comparison result, so the search loop below draws at most one unchecked
            // candidate before the fallback.
            if (seed <= 0L || flag != 0) {
                // With a non-positive seed the limit is the flag value itself, 0 or 1, so half of
                // it is 0 and any positive measure takes the offset path.
                int limit = flag;
                if (seed > 0L) {
                    limit = (Integer) invoke(root, ReflectionAccessor.noArgs(),
                            ReflectionAccessor.method(-3082406981525429898L, seed));
                }
                // Integer division: with a limit of 64, a measure of 40 exceeds 32 and takes the
                // offset path, while a measure of 10 falls through to sampling.
                if (measure > limit / 2) {
                    // A static field read with a null target supplies the base for the offset
                    // draw.
                    Object base = ReflectionAccessor.field(-3255869947529207953L, seed).get(null);
                    Object range = invoke(root, ReflectionAccessor.args(p),
                            ReflectionAccessor.method(-3255993232532374753L, seed));
                    Object offset = invoke(null, ReflectionAccessor.args(base, range, rng, offsetKey),
                            ReflectionAccessor.method(-3256041923982681733L, seed));
                    // The drawn offset is combined with p, so this result is placed relative to p
                    // rather than to zero.
                    return (BigInteger) invoke(offset, ReflectionAccessor.args(p),
                            ReflectionAccessor.method(-3082181797827664260L, seed));
                }
                // When this block runs without returning, the count restarts at zero, so with a
                // positive seed and the flag set the loop allows up to 1000 checked draws.
                attempt = 0;
            }

            // Draw random candidates for up to 1000 attempts, then fall back to a bounded random offset
            search:
            while (true) {
                // value holds an Integer while sampling and a BigInteger in the fallback, so it is
                // typed Object and cast at each use.
                Object value = null;
                boolean exhausted;
                // Once attempt reaches 1000, or starts at or above it, the loop skips drawing and
                // goes straight to the fallback.
                if (attempt < 1000) {
                    value = invoke(root, ReflectionAccessor.noArgs(),
                            ReflectionAccessor.method(-3082406981525429898L, seed));
                    exhausted = false;
                } else {
                    exhausted = true;
                }
                while (true) {
                    if (!exhausted) {
                        // The Integer read from root sets the size passed to the candidate method
                        // for each draw.
                        int bitCount = (Integer) value;
                        BigInteger candidate = (BigInteger) invoke(null,
                                ReflectionAccessor.args(bitCount, randomKey, rng),
                                ReflectionAccessor.method(-3255943921240627545L, seed));
                        // Only with a positive seed and the flag set is a candidate checked
                        // against both limits and counted; otherwise it is discarded.
                        if (seed > 0L && flag != 0) {
                            int lower = (Integer) invoke(candidate, ReflectionAccessor.args(p),
                                    ReflectionAccessor.method(-3083263628324272992L, seed));
                            // The candidate must compare at or above p and at or below root; equal
                            // ends count as inside, so the accepted range includes both p and
                            // root.
                            if (lower >= 0) {
                                int upper = (Integer) invoke(candidate, ReflectionAccessor.args(root),
                                        ReflectionAccessor.method(-3083263628324272992L, seed));
                                if (upper <= 0) {
                                    return candidate;
                                }
                            }
                            attempt++;
                        }
                        // With the flag clear the inner loop moves on to the fallback branch
                        // without drawing again.
                        if (flag == 0) {
                            exhausted = true;
                            continue;
                        }
                        // Restarts the outer loop so attempt is tested against 1000 again and root
                        // is read again before the next draw.
                        continue search;
                    }
                    // Fallback: a value derived from root and p replaces the Integer held during
                    // sampling.
                    value = invoke(root, ReflectionAccessor.args(p),
                            ReflectionAccessor.method(-3255993232532374753L, seed));
                    if (seed < 0L) {
                        exhausted = false;
                        continue;
                    }
                    // One is subtracted from the derived value's Integer measure to size the final
                    // draw; a measure of 8 gives a draw sized 7.
                    int bits = ((Integer) invoke(value, ReflectionAccessor.noArgs(),
                            ReflectionAccessor.method(-3082406981525429898L, seed))).intValue() - 1;
                    Object random = invoke(null, ReflectionAccessor.args(bits, randomKey, rng),
                            ReflectionAccessor.method(-3255943921240627545L, seed));
                    // As in the offset path, the draw is combined with p before it is returned.
                    return (BigInteger) invoke(random, ReflectionAccessor.args(p),
                            ReflectionAccessor.method(-3082181797827664260L, seed));
                }
            }
        } catch (Throwable thrown) {
            // Unwrapped reflective failures and the IllegalArgumentException thrown above both
            // leave through rethrow with their original type.
            throw rethrow(thrown);
        }
    }

    /**
     * Derives a BigInteger from modulus a and value b: it validates a, brings b into range against
     * a, converts both to int arrays of a common size, and combines them reflectively into a
     * result array that is converted back to a BigInteger. With a positive seed and the
     * RuntimeFlags.isCleared snapshot false, a failed Boolean check on a throws
     * IllegalArgumentException, an Integer read from a other than 1 throws ArithmeticException,
     * and a zero status from the combining step throws ArithmeticException. When the cleared flag
     * is set, the call also writes to FlagState before returning.
     */
    public static BigInteger jacobiSymbol(BigInteger a, long seed, BigInteger b) {
        try {
            Object value = b;
            // Keys both array conversions, so a and the reduced value are converted the same way.
            long arrayKey = seed ^ 0x2a3e76987803L;
            long packed = seed ^ 0x548f999675a7L;
            // Splits one derived long: the upper 56 bits become packedKey and the low byte
            // packedByte; a packed value of 0x1234 gives 0x12 and 0x34.
            long packedKey = packed >>> 8;
            int packedByte = (int) (packed << 56 >>> 56);
            // Keys the final conversion from the word array back to a BigInteger.
            long resultKey = seed ^ 0x2e4b72e19b98L;
            // Snapshot of RuntimeFlags.isCleared that selects the branches below and also feeds
            // FlagState at the end.
            boolean altFlag = RuntimeFlags.isCleared();

            // The Boolean from a with argument 0 becomes 1 or 0, and state is reused as an int for
            // all later steps.
            int state = ((Boolean) invoke(a, ReflectionAccessor.args(0),
                    ReflectionAccessor.method(-13849409037126298L, seed))).booleanValue() ? 1 : 0;
            // Only a positive seed with the cleared flag false validates a here, before the
            // Integer read that must then equal 1.
            if (seed > 0L && !altFlag) {
                if (state == 0) {
                    throw new IllegalArgumentException(decodeString(1282782090 - (char) -29147,
                            1282782090 - 21290, (int) seed));
                }
                state = (Integer) invoke(a, ReflectionAccessor.noArgs(),
                        ReflectionAccessor.method(-516160960683699291L, seed));
            }
            if (!altFlag) {
                if (state != 1) {
                    throw new ArithmeticException(decodeString(1282782090 - (char) -29148,
                            1282782090 - (char) -22783, (int) seed));
                }
                // With a positive seed the Integer read from b replaces state, and its sign picks
                // the reduction branch below.
                Object sign = value;
                if (seed > 0L) {
                    sign = invoke(sign, ReflectionAccessor.noArgs(),
                            ReflectionAccessor.method(-516160960683699291L, seed));
                }
                state = (Integer) sign;
            }

            // Reduce the value against the modulus when it is negative or too large
            boolean keepState = false;
            // A negative reading is reduced against a directly.
            if (seed > 0L && state < 0) {
                value = (BigInteger) invoke(value, ReflectionAccessor.args(a),
                        ReflectionAccessor.method(-13961642751193114L, seed));
            } else {
                // Otherwise a second Integer measure of the value is compared with the same
                // measure of a, and only a larger value is reduced.
                if (seed > 0L) {
                    state = (Integer) invoke(value, ReflectionAccessor.noArgs(),
                            ReflectionAccessor.method(-17681583974708338L, seed));
                }
                // With the cleared flag set, state keeps the value's measure and the reduction is
                // skipped.
                if (altFlag) {
                    keepState = true;
                } else if (state > (Integer) invoke(a, ReflectionAccessor.noArgs(),
                        ReflectionAccessor.method(-17681583974708338L, seed))) {
                    value = (BigInteger) invoke(value, ReflectionAccessor.args(a),
                            ReflectionAccessor.method(-13961642751193114L, seed));
                }
            }
            // Unless the cleared flag kept the value's measure, the array size comes from a's
            // measure, so both arrays below share a's size.
            if (!keepState) {
                state = (Integer) invoke(a, ReflectionAccessor.noArgs(),
                        ReflectionAccessor.method(-17681583974708338L, seed));
            }

            // Both conversions use the same size so the arrays line up word for word; length
            // follows the converted modulus.
            int bits = state;
            int[] modulusWords = (int[]) invoke(null, ReflectionAccessor.args(arrayKey, bits, a),
                    ReflectionAccessor.method(-515972175784692963L, seed));
            int[] valueWords = (int[]) invoke(null, ReflectionAccessor.args(arrayKey, bits, value),
                    ReflectionAccessor.method(-515972175784692963L, seed));
            int length = modulusWords.length;
            // A fresh array of that length receives the combined output.
            int[] result = (int[]) invoke(null, ReflectionAccessor.args(length),
                    ReflectionAccessor.method(-564901253194965266L, seed));

            int resultLength = 0;
            int[] resultWords = modulusWords;
            // When this combining step is skipped, the converted modulus words themselves go to
            // the final conversion with length 0.
            if (seed > 0L && !altFlag) {
                int status = (Integer) invoke(null,
                        ReflectionAccessor.args(resultWords, valueWords, packedKey, result, (byte) packedByte),
                        ReflectionAccessor.method(-564656967045603999L, seed));
                // A zero status means the combination failed, reported as ArithmeticException with
                // a decoded message.
                if (status == 0) {
                    throw new ArithmeticException(decodeString(1282782090 - (char) -29149, 1282782090 - 29723,
                            (int) seed));
                }
                resultLength = length;
                resultWords = result;
            }

            BigInteger converted = (BigInteger) invoke(null, ReflectionAccessor.args(resultLength, resultKey, resultWords),
                    ReflectionAccessor.method(-564760977362793159L, seed));
            // With a positive seed and the cleared flag false the result returns at once; with the
            // flag set, a positive seed stores FlagState.current() back and a non-positive seed
            // stores the flag snapshot, before the same result is returned.
            boolean flagState = altFlag;
            if (seed > 0L) {
                if (!flagState) {
                    return converted;
                }
                flagState = FlagState.current();
            }
            FlagState.update(flagState);
            return converted;
        } catch (Throwable thrown) {
            // Failures from any reflective step or the checks above leave through rethrow
            // unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a Boolean verdict on value p relative to modulus a. It validates a in the same way
     * as jacobiSymbol, using the RuntimeFlags.isSet snapshot instead of the cleared flag and
     * letting seed 0 pass the first check, then reduces p against a when it reads negative or
     * larger. With the flag set it returns true at once when the reduced value passes a Boolean
     * check against a static field; otherwise both are converted to int arrays of a's size and a
     * static reflective method returns the answer from them and a derived key.
     */
    public static boolean isQuadraticResidue(BigInteger a, BigInteger p, long seed) {
        try {
            Object value = p;
            // Keys both array conversions so modulus and value are converted alike.
            long arrayKey = seed ^ 0x7fa61f93297dL;
            // Derived key passed only to the final deciding call.
            long compareKey = seed ^ 0x3d3544128e7bL;
            boolean flag = RuntimeFlags.isSet();

            int state = ((Boolean) invoke(a, ReflectionAccessor.args(0),
                    ReflectionAccessor.method(-5859014266002775016L, seed))).booleanValue() ? 1 : 0;
            // Here zero counts as a positive seed, unlike the tests that follow, which require
            // seed above zero.
            if (seed >= 0L && flag) {
                if (state == 0) {
                    throw new IllegalArgumentException(decodeString(629004930 + (char) -26212,
                            -629004930 - 16102, (int) seed));
                }
                state = (Integer) invoke(a, ReflectionAccessor.noArgs(),
                        ReflectionAccessor.method(-6221599949783743781L, seed));
            }
            // With the flag set, a's Integer reading must be exactly 1 or an ArithmeticException
            // is thrown.
            if (flag) {
                if (state != 1) {
                    throw new ArithmeticException(decodeString(629004930 + (char) -26211,
                            629004930 + (char) -25457, (int) seed));
                }
                Object sign = value;
                if (seed > 0L) {
                    sign = invoke(sign, ReflectionAccessor.noArgs(),
                            ReflectionAccessor.method(-6221599949783743781L, seed));
                }
                state = (Integer) sign;
            }

            // Reduce the value against the modulus when it is negative or too large, then test it against a constant
            boolean compareConstant = false;
            // A negative reading is reduced against a and then checked against the constant.
            if (seed > 0L && state < 0) {
                value = (BigInteger) invoke(value, ReflectionAccessor.args(a),
                        ReflectionAccessor.method(-5859129866970014056L, seed));
                compareConstant = true;
            } else {
                if (seed > 0L) {
                    state = (Integer) invoke(value, ReflectionAccessor.noArgs(),
                            ReflectionAccessor.method(-5854825574449259792L, seed));
                }
                // With a positive seed and the flag set, the value is reduced only when its
                // measure exceeds a's, and is checked against the constant either way.
                if (seed > 0L && flag) {
                    if (state > (Integer) invoke(a, ReflectionAccessor.noArgs(),
                            ReflectionAccessor.method(-5854825574449259792L, seed))) {
                        value = (BigInteger) invoke(value, ReflectionAccessor.args(a),
                                ReflectionAccessor.method(-5859129866970014056L, seed));
                    }
                    compareConstant = true;
                }
            }
            // The Boolean from checking the value against the static field becomes 1 or 0 in
            // state.
            if (compareConstant) {
                state = ((Boolean) invoke(value,
                        ReflectionAccessor.args(ReflectionAccessor.field(-6221495000832444505L, seed).get(null)),
                        ReflectionAccessor.method(-5858757395375822163L, seed))).booleanValue() ? 1 : 0;
            }

            // A true check ends the call with true, with no array work.
            if (flag) {
                if (state != 0) {
                    return true;
                }
                // Otherwise a's measure sizes both arrays.
                state = (Integer) invoke(a, ReflectionAccessor.noArgs(),
                        ReflectionAccessor.method(-5854825574449259792L, seed));
            }

            int bits = state;
            int[] modulusWords = (int[]) invoke(null, ReflectionAccessor.args(arrayKey, bits, a),
                    ReflectionAccessor.method(-6221525443999866269L, seed));
            int[] valueWords = (int[]) invoke(null, ReflectionAccessor.args(arrayKey, bits, value),
                    ReflectionAccessor.method(-6221525443999866269L, seed));
            // The verdict is unboxed from a Boolean, so a null result would throw
            // NullPointerException.
            return (Boolean) invoke(null, ReflectionAccessor.args(modulusWords, valueWords, compareKey),
                    ReflectionAccessor.method(-6244459706512672944L, seed));
        } catch (Throwable thrown) {
            // Reflective and validation failures all leave through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a non-negative BigInteger from random bytes: a reflective static method with the same
     * argument order as randomBytes fills the array, and the signum-1 constructor reads it as a
     * big-endian magnitude, so a set top bit in the first byte never makes the result negative and
     * an empty array gives zero.
     */
    public static BigInteger randomBigInteger(int bitLength, long seed, SecureRandom rng) {
        try {
            // The XOR-derived long is the seed the byte method receives, so it sees a different
            // key from the caller's seed.
            byte[] bytes = (byte[]) invoke(null, ReflectionAccessor.args(bitLength, rng, seed ^ 0x580ad08f579L),
                    ReflectionAccessor.method(-2194041688744744529L, seed));
            return new BigInteger(1, bytes);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns enough random bytes for bitLength bits with the surplus high bits of the first byte
     * cleared. With a positive seed and the RuntimeFlags.isCleared snapshot false, bitLength below
     * 1 throws IllegalArgumentException and the byte count is rounded up from bits; otherwise
     * bitLength itself is used as the byte count.
     */
    private static byte[] randomBytes(int bitLength, SecureRandom rng, long seed) throws IllegalArgumentException {
        try {
            boolean altFlag = RuntimeFlags.isCleared();
            int length = bitLength;
            if (seed > 0L && !altFlag) {
                if (length < 1) {
                    throw new IllegalArgumentException(decodeString(-479978340 - -(char) -21215,
                            479978340 - (char) -32491, (int) seed));
                }
                // Ceiling division: 13 bits need (13 + 7) / 8 = 2 bytes, 16 bits also need 2, and
                // 17 bits need 3.
                length = (bitLength + 7) / 8;
            }
            // In the checked branch bitLength is at least 1, so length is at least 1 and buf[0]
            // below exists.
            byte[] buf = new byte[length];
            // The whole buffer is handed to a reflective instance method on rng, so every byte
            // comes from that generator.
            invoke(rng, ReflectionAccessor.args(buf), ReflectionAccessor.method(1457418598091380963L, seed));
            // Clear the surplus high bits of the first byte
            buf[0] &= (byte) (255 >>> 8 * length - bitLength);
            // The subtraction binds before the shift: for 13 bits in 2 bytes the shift is 16 - 13
            // = 3 and the mask 255 >>> 3 = 0x1F keeps 5 bits, giving 8 + 5 = 13 bits; a whole
            // number of bytes shifts by 0 and keeps all 8.
            return buf;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Calls method on target with args, with a null target for static methods;
     * InvocationTargetException is unwrapped so callers see the exception the reflected method
     * threw, while access and argument errors from Method.invoke propagate as they are.
     */
    private static Object invoke(Object target, Object[] args, Method method) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * Maps selector and seed to a table index and, on first use, unmasks that entry with two
     * rolling byte keys derived from shifter and seed, caching the interned result. The index is
     * masked to 16 bits but the table holds eight entries, so only arguments that fold to 0
     * through 7 succeed and others throw ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int selector, int shifter, int seed) {
        int index = (selector ^ seed ^ 0xffffd9cd) & 0xffff;
        if (decodedStrings[index] == null) {
            // Unmasking works on a copy, so encodedStrings keeps its masked text for any later
            // call.
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first char picks one of 256 byte offsets; the first char itself
            // is still unmasked below along with the rest.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 166;
                    break;
                case 1:
                    shift = 139;
                    break;
                case 2:
                    shift = 188;
                    break;
                case 3:
                    shift = 209;
                    break;
                case 4:
                    shift = 158;
                    break;
                case 5:
                    shift = 43;
                    break;
                case 6:
                    shift = 203;
                    break;
                case 7:
                    shift = 9;
                    break;
                case 8:
                    shift = 50;
                    break;
                case 9:
                    shift = 16;
                    break;
                case 10:
                    shift = 138;
                    break;
                case 11:
                    shift = 205;
                    break;
                case 12:
                    shift = 162;
                    break;
                case 13:
                    shift = 198;
                    break;
                case 14:
                    shift = 226;
                    break;
                case 15:
                    shift = 18;
                    break;
                case 16:
                    shift = 218;
                    break;
                case 17:
                    shift = 157;
                    break;
                case 18:
                    shift = 14;
                    break;
                case 19:
                    shift = 45;
                    break;
                case 20:
                    shift = 221;
                    break;
                case 21:
                    shift = 55;
                    break;
                case 22:
                    shift = 127;
                    break;
                case 23:
                    shift = 85;
                    break;
                case 24:
                    shift = 131;
                    break;
                case 25:
                    shift = 186;
                    break;
                case 26:
                    shift = 196;
                    break;
                case 27:
                    shift = 250;
                    break;
                case 28:
                    shift = 117;
                    break;
                case 29:
                    shift = 13;
                    break;
                case 30:
                    shift = 253;
                    break;
                case 31:
                    shift = 129;
                    break;
                case 32:
                    shift = 53;
                    break;
                case 33:
                    shift = 6;
                    break;
                case 34:
                    shift = 96;
                    break;
                case 35:
                    shift = 254;
                    break;
                case 36:
                    shift = 133;
                    break;
                case 37:
                    shift = 208;
                    break;
                case 38:
                    shift = 181;
                    break;
                case 39:
                    shift = 86;
                    break;
                case 40:
                    shift = 123;
                    break;
                case 41:
                    shift = 178;
                    break;
                case 42:
                    shift = 153;
                    break;
                case 43:
                    shift = 237;
                    break;
                case 44:
                    shift = 194;
                    break;
                case 45:
                    shift = 182;
                    break;
                case 46:
                    shift = 71;
                    break;
                case 47:
                    shift = 152;
                    break;
                case 48:
                    shift = 99;
                    break;
                case 49:
                    shift = 106;
                    break;
                case 50:
                    shift = 193;
                    break;
                case 51:
                    shift = 0;
                    break;
                case 52:
                    shift = 115;
                    break;
                case 53:
                    shift = 47;
                    break;
                case 54:
                    shift = 224;
                    break;
                case 55:
                    shift = 128;
                    break;
                case 56:
                    shift = 137;
                    break;
                case 57:
                    shift = 67;
                    break;
                case 58:
                    shift = 216;
                    break;
                case 59:
                    shift = 82;
                    break;
                case 60:
                    shift = 72;
                    break;
                case 61:
                    shift = 126;
                    break;
                case 62:
                    shift = 119;
                    break;
                case 63:
                    shift = 17;
                    break;
                case 64:
                    shift = 23;
                    break;
                case 65:
                    shift = 1;
                    break;
                case 66:
                    shift = 29;
                    break;
                case 67:
                    shift = 190;
                    break;
                case 68:
                    shift = 146;
                    break;
                case 69:
                    shift = 27;
                    break;
                case 70:
                    shift = 116;
                    break;
                case 71:
                    shift = 37;
                    break;
                case 72:
                    shift = 136;
                    break;
                case 73:
                    shift = 22;
                    break;
                case 74:
                    shift = 84;
                    break;
                case 75:
                    shift = 222;
                    break;
                case 76:
                    shift = 241;
                    break;
                case 77:
                    shift = 5;
                    break;
                case 78:
                    shift = 54;
                    break;
                case 79:
                    shift = 244;
                    break;
                case 80:
                    shift = 111;
                    break;
                case 81:
                    shift = 242;
                    break;
                case 82:
                    shift = 10;
                    break;
                case 83:
                    shift = 144;
                    break;
                case 84:
                    shift = 97;
                    break;
                case 85:
                    shift = 12;
                    break;
                case 86:
                    shift = 180;
                    break;
                case 87:
                    shift = 223;
                    break;
                case 88:
                    shift = 173;
                    break;
                case 89:
                    shift = 148;
                    break;
                case 90:
                    shift = 83;
                    break;
                case 91:
                    shift = 59;
                    break;
                case 92:
                    shift = 201;
                    break;
                case 93:
                    shift = 177;
                    break;
                case 94:
                    shift = 108;
                    break;
                case 95:
                    shift = 197;
                    break;
                case 96:
                    shift = 44;
                    break;
                case 97:
                    shift = 156;
                    break;
                case 98:
                    shift = 172;
                    break;
                case 99:
                    shift = 91;
                    break;
                case 100:
                    shift = 104;
                    break;
                case 101:
                    shift = 187;
                    break;
                case 102:
                    shift = 225;
                    break;
                case 103:
                    shift = 142;
                    break;
                case 104:
                    shift = 42;
                    break;
                case 105:
                    shift = 66;
                    break;
                case 106:
                    shift = 114;
                    break;
                case 107:
                    shift = 60;
                    break;
                case 108:
                    shift = 234;
                    break;
                case 109:
                    shift = 94;
                    break;
                case 110:
                    shift = 160;
                    break;
                case 111:
                    shift = 101;
                    break;
                case 112:
                    shift = 57;
                    break;
                case 113:
                    shift = 143;
                    break;
                case 114:
                    shift = 28;
                    break;
                case 115:
                    shift = 25;
                    break;
                case 116:
                    shift = 202;
                    break;
                case 117:
                    shift = 49;
                    break;
                case 118:
                    shift = 34;
                    break;
                case 119:
                    shift = 8;
                    break;
                case 120:
                    shift = 236;
                    break;
                case 121:
                    shift = 77;
                    break;
                case 122:
                    shift = 207;
                    break;
                case 123:
                    shift = 118;
                    break;
                case 124:
                    shift = 62;
                    break;
                case 125:
                    shift = 69;
                    break;
                case 126:
                    shift = 102;
                    break;
                case 127:
                    shift = 122;
                    break;
                case 128:
                    shift = 168;
                    break;
                case 129:
                    shift = 35;
                    break;
                case 130:
                    shift = 206;
                    break;
                case 131:
                    shift = 151;
                    break;
                case 132:
                    shift = 132;
                    break;
                case 133:
                    shift = 135;
                    break;
                case 134:
                    shift = 150;
                    break;
                case 135:
                    shift = 175;
                    break;
                case 136:
                    shift = 252;
                    break;
                case 137:
                    shift = 124;
                    break;
                case 138:
                    shift = 200;
                    break;
                case 139:
                    shift = 230;
                    break;
                case 140:
                    shift = 220;
                    break;
                case 141:
                    shift = 87;
                    break;
                case 142:
                    shift = 56;
                    break;
                case 143:
                    shift = 185;
                    break;
                case 144:
                    shift = 81;
                    break;
                case 145:
                    shift = 204;
                    break;
                case 146:
                    shift = 125;
                    break;
                case 147:
                    shift = 113;
                    break;
                case 148:
                    shift = 33;
                    break;
                case 149:
                    shift = 240;
                    break;
                case 150:
                    shift = 73;
                    break;
                case 151:
                    shift = 93;
                    break;
                case 152:
                    shift = 199;
                    break;
                case 153:
                    shift = 98;
                    break;
                case 154:
                    shift = 171;
                    break;
                case 155:
                    shift = 7;
                    break;
                case 156:
                    shift = 79;
                    break;
                case 157:
                    shift = 46;
                    break;
                case 158:
                    shift = 52;
                    break;
                case 159:
                    shift = 88;
                    break;
                case 160:
                    shift = 245;
                    break;
                case 161:
                    shift = 195;
                    break;
                case 162:
                    shift = 74;
                    break;
                case 163:
                    shift = 145;
                    break;
                case 164:
                    shift = 36;
                    break;
                case 165:
                    shift = 11;
                    break;
                case 166:
                    shift = 3;
                    break;
                case 167:
                    shift = 141;
                    break;
                case 168:
                    shift = 130;
                    break;
                case 169:
                    shift = 105;
                    break;
                case 170:
                    shift = 32;
                    break;
                case 171:
                    shift = 38;
                    break;
                case 172:
                    shift = 107;
                    break;
                case 173:
                    shift = 100;
                    break;
                case 174:
                    shift = 211;
                    break;
                case 175:
                    shift = 217;
                    break;
                case 176:
                    shift = 31;
                    break;
                case 177:
                    shift = 103;
                    break;
                case 178:
                    shift = 184;
                    break;
                case 179:
                    shift = 214;
                    break;
                case 180:
                    shift = 121;
                    break;
                case 181:
                    shift = 231;
                    break;
                case 182:
                    shift = 89;
                    break;
                case 183:
                    shift = 163;
                    break;
                case 184:
                    shift = 192;
                    break;
                case 185:
                    shift = 210;
                    break;
                case 186:
                    shift = 243;
                    break;
                case 187:
                    shift = 63;
                    break;
                case 188:
                    shift = 149;
                    break;
                case 189:
                    shift = 24;
                    break;
                case 190:
                    shift = 30;
                    break;
                case 191:
                    shift = 92;
                    break;
                case 192:
                    shift = 174;
                    break;
                case 193:
                    shift = 170;
                    break;
                case 194:
                    shift = 65;
                    break;
                case 195:
                    shift = 2;
                    break;
                case 196:
                    shift = 219;
                    break;
                case 197:
                    shift = 179;
                    break;
                case 198:
                    shift = 238;
                    break;
                case 199:
                    shift = 251;
                    break;
                case 200:
                    shift = 191;
                    break;
                case 201:
                    shift = 39;
                    break;
                case 202:
                    shift = 189;
                    break;
                case 203:
                    shift = 164;
                    break;
                case 204:
                    shift = 239;
                    break;
                case 205:
                    shift = 183;
                    break;
                case 206:
                    shift = 167;
                    break;
                case 207:
                    shift = 147;
                    break;
                case 208:
                    shift = 249;
                    break;
                case 209:
                    shift = 165;
                    break;
                case 210:
                    shift = 232;
                    break;
                case 211:
                    shift = 161;
                    break;
                case 212:
                    shift = 120;
                    break;
                case 213:
                    shift = 227;
                    break;
                case 214:
                    shift = 228;
                    break;
                case 215:
                    shift = 21;
                    break;
                case 216:
                    shift = 58;
                    break;
                case 217:
                    shift = 41;
                    break;
                case 218:
                    shift = 76;
                    break;
                case 219:
                    shift = 212;
                    break;
                case 220:
                    shift = 51;
                    break;
                case 221:
                    shift = 70;
                    break;
                case 222:
                    shift = 169;
                    break;
                case 223:
                    shift = 176;
                    break;
                case 224:
                    shift = 235;
                    break;
                case 225:
                    shift = 110;
                    break;
                case 226:
                    shift = 78;
                    break;
                case 227:
                    shift = 48;
                    break;
                case 228:
                    shift = 15;
                    break;
                case 229:
                    shift = 159;
                    break;
                case 230:
                    shift = 95;
                    break;
                case 231:
                    shift = 233;
                    break;
                case 232:
                    shift = 229;
                    break;
                case 233:
                    shift = 61;
                    break;
                case 234:
                    shift = 4;
                    break;
                case 235:
                    shift = 75;
                    break;
                case 236:
                    shift = 64;
                    break;
                case 237:
                    shift = 140;
                    break;
                case 238:
                    shift = 68;
                    break;
                case 239:
                    shift = 19;
                    break;
                case 240:
                    shift = 248;
                    break;
                case 241:
                    shift = 26;
                    break;
                case 242:
                    shift = 154;
                    break;
                case 243:
                    shift = 134;
                    break;
                case 244:
                    shift = 20;
                    break;
                case 245:
                    shift = 247;
                    break;
                case 246:
                    shift = 155;
                    break;
                case 247:
                    shift = 112;
                    break;
                case 248:
                    shift = 90;
                    break;
                case 249:
                    shift = 255;
                    break;
                case 250:
                    shift = 109;
                    break;
                case 251:
                    shift = 40;
                    break;
                case 252:
                    shift = 246;
                    break;
                case 253:
                    shift = 215;
                    break;
                case 254:
                    shift = 213;
                    break;
                default:
                    shift = 80;
                    break;
            }
            // The low byte of mixed seeds the even key and its second byte the odd key; each has
            // the offset subtracted and is wrapped back into 0 to 255, so 10 with an offset of 30
            // gives -20 + 256 = 236.
            int mixed = shifter ^ seed;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate rolling keys fed back from the decoded chars
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    // Rotates the 8-bit key right by three and XORs in the char just unmasked,
                    // then keeps one byte; a key of 1 rotates to 32, so each char's key depends on
                    // every earlier char of the same parity.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    // Same feedback as the even key, kept separate so odd positions never affect
                    // even ones.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Later calls with the same index return this cached text even if they pass a
            // different shifter.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * Throws thrown unchanged, checked or not, without a throws clause: the cast to T is erased,
     * and the RuntimeException return type only lets callers write throw rethrow(x) so the
     * compiler treats that path as ending. It never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
