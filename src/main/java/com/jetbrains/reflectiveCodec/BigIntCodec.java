package com.jetbrains.reflectiveCodec;

import com.intellij.ide.checks.AccountStore;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import com.jetbrains.internal.core.crypto.base.api.Channel;
import com.jetbrains.internal.core.crypto.base.api.CodecException;
import com.jetbrains.internal.core.crypto.base.api.Mode;
import com.jetbrains.internal.core.crypto.base.api.events.Packet;
import com.jetbrains.internal.core.crypto.base.api.params.ByteStream;
import com.jetbrains.internal.core.crypto.base.api.params.PointValue;
import com.jetbrains.internal.core.crypto.base.api.params.Wrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

class BigIntCodec {
    /** @noinspection unused*/
    private Wrapper wrapper;
    private boolean signed;
    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_STRINGS;

    static {
        String[] decoded = new String[4];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0003';
        int position = -1;
        outer:
        while (true) {
            int key = 65;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 22;
                            break;
                        case 1:
                            mask = 68;
                            break;
                        case 2:
                            mask = 100;
                            break;
                        case 3:
                            mask = 35;
                            break;
                        case 4:
                            mask = 53;
                            break;
                        case 5:
                            mask = 92;
                            break;
                        default:
                            mask = 124;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                switch (phase) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            break;
                        }
                        ENCODED_STRINGS = decoded;
                        DECODED_STRINGS = new String[4];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            continue outer;
                        }
                        data = "";
                        dataLength = ""
                                .length();
                        chunkLength = '\u001f';
                        position = -1;
                        break;
                }
                key = 13;
                position++;
                chunk = data.substring(position, position + chunkLength);
                phase = 0;
            }
        }
    }

    public void bindHandler(long $packedLong, boolean backpressure, Channel channel) throws Throwable {
        long innerKey = $packedLong ^ 0x72e5ddb36c49L;
        long sourceKey = $packedLong ^ 0x123f9d6d7479L;
        long countKey = $packedLong ^ 0x76a080497648L;
        long packedQueryKey = $packedLong ^ 0x709cfe38497L;
        long queryKey = packedQueryKey >>> 8;
        int querySalt = (int) (packedQueryKey << 56 >>> 56);
        long modeKey = $packedLong ^ 0x268d89c1190cL;
        long packetKey = $packedLong ^ 0x113cbb291e6eL;
        long publishKey = $packedLong ^ 0x50fbfad1f387L;
        int[] flags = Flags.get();
        int size;
        bound:
        {
            size = channel instanceof ByteStream ? 1 : 0;
            if (flags != null) {
                break bound;
            }
            if (size != 0) {
                ByteStream stream = (ByteStream) channel;
                Object[] innerArgs = ReflectionAccessor.args(innerKey);
                Method inner = ReflectionAccessor.method(-6513894146988024492L, $packedLong);
                try {
                    channel = (Channel) inner.invoke(stream, innerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ReflectionAccessor.field(-6540969895184519216L, $packedLong).setBoolean(this, backpressure);
            Wrapper wrapped = (Wrapper) channel;
            ReflectionAccessor.field(-6541017155327321727L, $packedLong).set(this, wrapped);
            Object current = ReflectionAccessor.field(-6541017155327321727L, $packedLong).get(this);
            Object[] sourceArgs = ReflectionAccessor.args(sourceKey);
            Method source = ReflectionAccessor.method(-6541154668801320647L, $packedLong);
            Object sourceValue;
            try {
                sourceValue = source.invoke(current, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] countArgs = ReflectionAccessor.args(sourceValue, countKey);
            Method counter = ReflectionAccessor.method(-6555613694700206274L, $packedLong);
            try {
                size = (Integer) counter.invoke(null, countArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        int packetSize = size;
        Object current = ReflectionAccessor.field(-6541017155327321727L, $packedLong).get(this);
        Object[] queryArgs = ReflectionAccessor.args(queryKey, (byte) querySalt);
        Method query = ReflectionAccessor.method(-6514029917500694261L, $packedLong);
        boolean queried;
        try {
            queried = (Boolean) query.invoke(current, queryArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] modeArgs = ReflectionAccessor.args(modeKey, queried, backpressure);
        Method select = ReflectionAccessor.method(-6555657132853554857L, $packedLong);
        Mode mode;
        try {
            mode = (Mode) select.invoke(this, modeArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] publishArgs = ReflectionAccessor.args(new Packet(unwrapString(2085061560 - 31234, -2085061560 - -26412, (int) $packedLong), packetSize, packetKey,
                (Wrapper) ReflectionAccessor.field(-6541017155327321727L, $packedLong).get(this), mode), publishKey);
        Method publish = ReflectionAccessor.method(-6555795963619084176L, $packedLong);
        try {
            publish.invoke(null, publishArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int marked = AccountStore.isMarked() ? 1 : 0;
        if ($packedLong >= 0L) {
            if (marked == 0) {
                return;
            }
            marked = 1;
        }
        Flags.set(new int[marked]);
    }

    public int getByteLength(long $packedLong, byte mode) throws Throwable {
        long key = $packedLong << 8 | (long) mode << 56 >>> 56;
        long sourceKey = key ^ 0x7805adfa052aL;
        int[] flags = Flags.get();
        Object current = ReflectionAccessor.field(-3140475999596189486L, key).get(this);
        Object[] sourceArgs = ReflectionAccessor.args(sourceKey);
        Method source = ReflectionAccessor.method(-3140613926444406678L, key);
        Object sourceValue;
        try {
            sourceValue = source.invoke(current, sourceArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] noArgs = ReflectionAccessor.noArgs();
        Method bitCount = ReflectionAccessor.method(-3179733371677169776L, key);
        int bits;
        try {
            bits = (Integer) bitCount.invoke(sourceValue, noArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int signedFlag = ReflectionAccessor.field(-3140516700901351805L, key).getBoolean(this) ? 1 : 0;
        if (flags != null) {
            return signedFlag;
        }
        if (signedFlag == 0) {
            return (bits + 7) / 8;
        }
        return (bits + 7) / 8 - 1;
    }

    public int getByteLengthRaw(long $packedLong, byte mode) throws Throwable {
        long key = $packedLong << 8 | (long) mode << 56 >>> 56;
        long sourceKey = key ^ 0x2c0cb2201523L;
        int[] flags = Flags.get();
        Object current = ReflectionAccessor.field(-4295416177029023525L, key).get(this);
        Object[] sourceArgs = ReflectionAccessor.args(sourceKey);
        Method source = ReflectionAccessor.method(-4295562891622811549L, key);
        Object sourceValue;
        try {
            sourceValue = source.invoke(current, sourceArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] noArgs = ReflectionAccessor.noArgs();
        Method bitCount = ReflectionAccessor.method(-4335271743911348327L, key);
        int bits;
        try {
            bits = (Integer) bitCount.invoke(sourceValue, noArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int signedFlag = ReflectionAccessor.field(-4295324937921638774L, key).getBoolean(this) ? 1 : 0;
        if (flags != null) {
            return signedFlag;
        }
        if (signedFlag == 0) {
            return (bits + 7) / 8 - 1;
        }
        return (bits + 7) / 8;
    }

    public BigInteger fromBytes(long $packedLong, byte[] input, int offset, int length, byte salt) throws Throwable {
        long key = $packedLong << 8 | (long) salt << 56 >>> 56;
        long packedSizeKey = key ^ 0x6d65ccf5bdb3L;
        long sizeKey = packedSizeKey >>> 8;
        int sizeSalt = (int) (packedSizeKey << 56 >>> 56);
        long limitKey = key ^ 0x1560610fb899L;
        int[] flags = Flags.get();
        int current;
        int[] currentFlags;
        checked:
        {
            ready:
            {
                int maxLength;
                measured:
                {
                    current = length;
                    Object[] sizeArgs = ReflectionAccessor.args(sizeKey, (byte) sizeSalt);
                    Method sizeMethod = ReflectionAccessor.method(7627257965439966440L, key);
                    int byteLength;
                    try {
                        byteLength = (Integer) sizeMethod.invoke(this, sizeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    maxLength = byteLength + 1;
                    if (salt < 0 || flags != null) {
                        break measured;
                    }
                    if (current > maxLength) {
                        throw unwrap(new CodecException(unwrapString(-2144960550 + -(char) -17789, -2144960550 + -(char) -669,
                                (int) key)));
                    }
                    current = length;
                    Object sizeValue = flags;
                    if (salt > 0) {
                        if (sizeValue != null) {
                            break ready;
                        }
                        Object[] againArgs = ReflectionAccessor.args(sizeKey, (byte) sizeSalt);
                        Method again = ReflectionAccessor.method(7627257965439966440L, key);
                        try {
                            sizeValue = again.invoke(this, againArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    maxLength = ((Integer) sizeValue).intValue() + 1;
                }
                if (current == maxLength) {
                    current = ReflectionAccessor.field(7627349368435270448L, key).getBoolean(this) ? 1 : 0;
                    currentFlags = flags;
                    if (salt < 0) {
                        break checked;
                    }
                    if (currentFlags != null) {
                        break ready;
                    }
                    if (current == 0) {
                        throw unwrap(new CodecException(unwrapString(-2144960550 + -(char) -17786, 2144960550 + (char) -9549, (int) key)));
                    }
                }
                current = offset;
            }
            currentFlags = flags;
        }
        byte[] block;
        copied:
        {
            whole:
            {
                allocate:
                {
                    if (currentFlags != null) {
                        break allocate;
                    }
                    if (current == 0) {
                        current = length;
                        if (flags != null) {
                            break allocate;
                        }
                        if (current == input.length) {
                            break whole;
                        }
                    }
                    current = length;
                }
                block = new byte[current];
                Object[] copyArgs = ReflectionAccessor.args(input, offset, block, 0, length);
                Method copy = ReflectionAccessor.method(7601151833276966983L, key);
                try {
                    copy.invoke(null, copyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flags == null) {
                    break copied;
                }
                AccountStore.writeState(AccountStore.readState());
            }
            block = input;
        }
        BigInteger value = new BigInteger(1, block);
        BigInteger result = value;
        Object limit = flags;
        if (salt >= 0) {
            if (limit != null) {
                return result;
            }
            Object owner = ReflectionAccessor.field(7627308667634210145L, key).get(this);
            Object[] limitArgs = ReflectionAccessor.args(limitKey);
            Method limitGetter = ReflectionAccessor.method(7627163881447052761L, key);
            try {
                limit = limitGetter.invoke(owner, limitArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        Object[] compareArgs = ReflectionAccessor.args(limit);
        Method compare = ReflectionAccessor.method(7954244260711645173L, key);
        int order;
        try {
            order = (Integer) compare.invoke(result, compareArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        if (order < 0) {
            return value;
        }
        throw unwrap(new CodecException(unwrapString(-2144960550 + -(char) -17786, 2144960550 + (char) -9549, (int) key)));
    }

    public byte[] toBytes(BigInteger value, long $packedLong) throws Throwable {
        long packedSizeKey = $packedLong ^ 0x31236915107aL;
        long sizeKey = packedSizeKey >>> 8;
        int sizeSalt = (int) (packedSizeKey << 56 >>> 56);
        int[] flags = Flags.get();
        Object[] noArgs = ReflectionAccessor.noArgs();
        Method toArray = ReflectionAccessor.method(-3163536809890717984L, $packedLong);
        byte[] bytes;
        try {
            bytes = (byte[]) toArray.invoke(value, noArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int lead;
        int[] currentFlags;
        checked:
        {
            flagged:
            {
                unsignedPath:
                {
                    lead = ReflectionAccessor.field(-3163284398609473808L, $packedLong).getBoolean(this) ? 1 : 0;
                    currentFlags = flags;
                    if ($packedLong <= 0L) {
                        break checked;
                    }
                    if (currentFlags != null) {
                        break flagged;
                    }
                    if (lead == 0) {
                        break unsignedPath;
                    }
                    int size;
                    int maxSize;
                    compared:
                    {
                        Object sizeValue;
                        queried:
                        {
                            requery:
                            {
                                keep:
                                {
                                    size = bytes[0];
                                    sizeValue = flags;
                                    if ($packedLong < 0L) {
                                        break queried;
                                    }
                                    if (sizeValue != null) {
                                        break requery;
                                    }
                                    if (size != 0) {
                                        break keep;
                                    }
                                    size = bytes.length;
                                    Object[] sizeArgs = ReflectionAccessor.args(sizeKey, (byte) sizeSalt);
                                    Method sizeMethod = ReflectionAccessor.method(-3163132478093886319L, $packedLong);
                                    try {
                                        maxSize = (Integer) sizeMethod.invoke(this, sizeArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (flags != null) {
                                        break compared;
                                    }
                                    if (size <= maxSize) {
                                        break keep;
                                    }
                                    byte[] trimmed = new byte[bytes.length - 1];
                                    Object[] trimArgs = ReflectionAccessor.args(bytes, 1, trimmed, 0, trimmed.length);
                                    Method trimCopy = ReflectionAccessor.method(-3117406704859163257L, $packedLong);
                                    try {
                                        trimCopy.invoke(null, trimArgs);
                                        return trimmed;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                if (flags != null) {
                                    return bytes;
                                }
                                size = bytes.length;
                            }
                            Object[] sizeArgs = ReflectionAccessor.args(sizeKey, (byte) sizeSalt);
                            Method sizeMethod = ReflectionAccessor.method(-3163132478093886319L, $packedLong);
                            try {
                                sizeValue = sizeMethod.invoke(this, sizeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        maxSize = (Integer) sizeValue;
                    }
                    if (size < maxSize) {
                        Object[] sizeArgs = ReflectionAccessor.args(sizeKey, (byte) sizeSalt);
                        Method sizeMethod = ReflectionAccessor.method(-3163132478093886319L, $packedLong);
                        int paddedSize;
                        try {
                            paddedSize = (Integer) sizeMethod.invoke(this, sizeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        byte[] padded = new byte[paddedSize];
                        Object[] padArgs = ReflectionAccessor.args(bytes, 0, padded, padded.length - bytes.length, bytes.length);
                        Method padCopy = ReflectionAccessor.method(-3117406704859163257L, $packedLong);
                        try {
                            padCopy.invoke(null, padArgs);
                            return padded;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return bytes;
                }
                lead = bytes[0];
            }
            currentFlags = flags;
        }
        byte[] output;
        cleared:
        {
            copyAll:
            {
                stripLead:
                {
                    if (currentFlags != null) {
                        break copyAll;
                    }
                    if (lead != 0) {
                        break stripLead;
                    }
                    output = new byte[bytes.length - 1];
                    Object[] stripArgs = ReflectionAccessor.args(bytes, 1, output, 0, output.length);
                    Method stripCopy = ReflectionAccessor.method(-3117406704859163257L, $packedLong);
                    try {
                        stripCopy.invoke(null, stripArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if ($packedLong <= 0L) {
                        return output;
                    }
                    if (flags == null) {
                        break cleared;
                    }
                }
                lead = bytes.length;
            }
            output = new byte[lead];
            Object[] copyArgs = ReflectionAccessor.args(bytes, 0, output, 0, output.length);
            Method fullCopy = ReflectionAccessor.method(-3117406704859163257L, $packedLong);
            try {
                fullCopy.invoke(null, copyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        // wipe the intermediate array before returning the copy
        Object[] fillArgs = ReflectionAccessor.args(bytes, (byte) 0);
        Method fill = ReflectionAccessor.method(-3116618031563725494L, $packedLong);
        try {
            fill.invoke(null, fillArgs);
            return output;
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    public BigInteger computePoint(BigInteger input, long $packedLong) throws Throwable {
        long checkExponentKey = $packedLong ^ 0x5a5dc12808efL;
        long firstModulusKey = $packedLong ^ 0x1b779f2350a0L;
        long secondModulusKey = $packedLong ^ 0x4900757e7c76L;
        long firstExponentKey = $packedLong ^ 0x2889a4178112L;
        long secondExponentKey = $packedLong ^ 0x365d73bb3c0dL;
        long packedCoefficientKey = $packedLong ^ 0x54d56ea4f775L;
        long coefficientKey = packedCoefficientKey >>> 8;
        int coefficientSalt = (int) (packedCoefficientKey << 56 >>> 56);
        long modulusKey = $packedLong ^ 0x5dc9c4b54e37L;
        long exponentKey = $packedLong ^ 0x341784dee15dL;
        int[] flags = Flags.get();
        direct:
        {
            Wrapper current;
            loaded:
            {
                current = (Wrapper) ReflectionAccessor.field(-6955831083017264177L, $packedLong).get(this);
                if (flags != null) {
                    break loaded;
                }
                if (!(current instanceof PointValue)) {
                    break direct;
                }
                current = (Wrapper) ReflectionAccessor.field(-6955831083017264177L, $packedLong).get(this);
            }
            PointValue point = (PointValue) current;
            Object[] checkExponentArgs = ReflectionAccessor.args(checkExponentKey);
            Method checkExponentGetter = ReflectionAccessor.method(-6956856908974606810L, $packedLong);
            BigInteger checkExponent;
            try {
                checkExponent = (BigInteger) checkExponentGetter.invoke(point, checkExponentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flags != null) {
                return checkExponent;
            }
            if (checkExponent == null) {
                break direct;
            }
            Object[] firstModulusArgs = ReflectionAccessor.args(firstModulusKey);
            Method firstModulusGetter = ReflectionAccessor.method(-6956778992316171671L, $packedLong);
            BigInteger firstModulus;
            try {
                firstModulus = (BigInteger) firstModulusGetter.invoke(point, firstModulusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondModulusArgs = ReflectionAccessor.args(secondModulusKey);
            Method secondModulusGetter = ReflectionAccessor.method(-6956661377270004425L, $packedLong);
            BigInteger secondModulus;
            try {
                secondModulus = (BigInteger) secondModulusGetter.invoke(point, secondModulusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstExponentArgs = ReflectionAccessor.args(firstExponentKey);
            Method firstExponentGetter = ReflectionAccessor.method(-6956631554015818323L, $packedLong);
            BigInteger firstExponent;
            try {
                firstExponent = (BigInteger) firstExponentGetter.invoke(point, firstExponentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondExponentArgs = ReflectionAccessor.args(secondExponentKey);
            Method secondExponentGetter = ReflectionAccessor.method(-6956533551781486738L, $packedLong);
            BigInteger secondExponent;
            try {
                secondExponent = (BigInteger) secondExponentGetter.invoke(point, secondExponentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] coefficientArgs = ReflectionAccessor.args(coefficientKey, (byte) coefficientSalt);
            Method coefficientGetter = ReflectionAccessor.method(-6956449761529412709L, $packedLong);
            BigInteger coefficient;
            try {
                coefficient = (BigInteger) coefficientGetter.invoke(point, coefficientArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstReduceArgs = ReflectionAccessor.args(firstModulus);
            Method firstReduce = ReflectionAccessor.method(-6956393664061756124L, $packedLong);
            Object firstReduced;
            try {
                firstReduced = firstReduce.invoke(input, firstReduceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstPowerArgs = ReflectionAccessor.args(firstExponent, firstModulus);
            Method firstPower = ReflectionAccessor.method(-7439154465051816123L, $packedLong);
            BigInteger firstPart;
            try {
                firstPart = (BigInteger) firstPower.invoke(firstReduced, firstPowerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondReduceArgs = ReflectionAccessor.args(secondModulus);
            Method secondReduce = ReflectionAccessor.method(-6956393664061756124L, $packedLong);
            Object secondReduced;
            try {
                secondReduced = secondReduce.invoke(input, secondReduceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondPowerArgs = ReflectionAccessor.args(secondExponent, secondModulus);
            Method secondPower = ReflectionAccessor.method(-7439154465051816123L, $packedLong);
            BigInteger secondPart;
            try {
                secondPart = (BigInteger) secondPower.invoke(secondReduced, secondPowerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] differenceArgs = ReflectionAccessor.args(secondPart);
            Method differenceMethod = ReflectionAccessor.method(-6977482245961435420L, $packedLong);
            BigInteger difference;
            try {
                difference = (BigInteger) differenceMethod.invoke(firstPart, differenceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] scaleArgs = ReflectionAccessor.args(coefficient);
            Method scaleMethod = ReflectionAccessor.method(-7436011107207305432L, $packedLong);
            BigInteger scaled;
            try {
                scaled = (BigInteger) scaleMethod.invoke(difference, scaleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] reduceArgs = ReflectionAccessor.args(firstModulus);
            Method reduceMethod = ReflectionAccessor.method(-7436217243597281051L, $packedLong);
            BigInteger reduced;
            try {
                reduced = (BigInteger) reduceMethod.invoke(scaled, reduceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] liftArgs = ReflectionAccessor.args(secondModulus);
            Method liftMethod = ReflectionAccessor.method(-7436011107207305432L, $packedLong);
            Object lifted;
            try {
                lifted = liftMethod.invoke(reduced, liftArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] combineArgs = ReflectionAccessor.args(secondPart);
            Method combineMethod = ReflectionAccessor.method(-7439242594744931449L, $packedLong);
            BigInteger result;
            try {
                result = (BigInteger) combineMethod.invoke(lifted, combineArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] modulusArgs = ReflectionAccessor.args(modulusKey);
            Method modulusGetter = ReflectionAccessor.method(-6955975056397851785L, $packedLong);
            Object modulus;
            try {
                modulus = modulusGetter.invoke(point, modulusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] checkArgs = ReflectionAccessor.args(checkExponent, modulus);
            Method checkPower = ReflectionAccessor.method(-7439154465051816123L, $packedLong);
            BigInteger check;
            try {
                check = (BigInteger) checkPower.invoke(result, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object verified = check;
            if ($packedLong > 0L) {
                if (flags != null) {
                    return (BigInteger) verified;
                }
                Object[] matchArgs = ReflectionAccessor.args(input);
                Method match = ReflectionAccessor.method(-7436414344800281392L, $packedLong);
                try {
                    verified = match.invoke(verified, matchArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean matches = (Boolean) verified;
            if (matches) {
                return result;
            }
            throw new IllegalStateException(unwrapString(631233120 - (char) -22939, -631233120 - -(char) -22408, (int) $packedLong));
        }
        Object current = ReflectionAccessor.field(-6955831083017264177L, $packedLong).get(this);
        Object[] exponentArgs = ReflectionAccessor.args(exponentKey);
        Method exponentGetter = ReflectionAccessor.method(-6968721488521258538L, $packedLong);
        Object exponent;
        try {
            exponent = exponentGetter.invoke(current, exponentArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object owner = ReflectionAccessor.field(-6955831083017264177L, $packedLong).get(this);
        Object[] modulusArgs = ReflectionAccessor.args(modulusKey);
        Method modulusGetter = ReflectionAccessor.method(-6955975056397851785L, $packedLong);
        Object modulus;
        try {
            modulus = modulusGetter.invoke(owner, modulusArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] powerArgs = ReflectionAccessor.args(exponent, modulus);
        Method power = ReflectionAccessor.method(-7439154465051816123L, $packedLong);
        try {
            return (BigInteger) power.invoke(input, powerArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private Mode selectMode(long $packedLong, boolean primary, boolean secondary) throws IllegalAccessException {
        int[] flags = Flags.get();
        boolean bothSet;
        first:
        {
            cleared:
            {
                int[] currentFlags;
                bothSet = primary;
                currentFlags = flags;
                if ($packedLong >= 0L) {
                    if (currentFlags == null) {
                        if (!bothSet) {
                            break cleared;
                        }
                        bothSet = secondary;
                    }
                    currentFlags = flags;
                }
                if (currentFlags != null) {
                    break first;
                }
                if (!bothSet) {
                    break cleared;
                }
                bothSet = true;
                break first;
            }
            bothSet = false;
        }
        boolean onlySecond;
        second:
        {
            cleared:
            {
                int[] currentFlags;
                onlySecond = primary;
                currentFlags = flags;
                if ($packedLong >= 0L) {
                    if (currentFlags == null) {
                        if (onlySecond) {
                            break cleared;
                        }
                        onlySecond = secondary;
                    }
                    currentFlags = flags;
                }
                if (currentFlags != null) {
                    break second;
                }
                if (!onlySecond) {
                    break cleared;
                }
                onlySecond = true;
                break second;
            }
            onlySecond = false;
        }
        boolean neither;
        third:
        {
            cleared:
            {
                int[] currentFlags;
                neither = primary;
                currentFlags = flags;
                if ($packedLong >= 0L) {
                    if (currentFlags == null) {
                        if (neither) {
                            break cleared;
                        }
                        neither = secondary;
                    }
                    currentFlags = flags;
                }
                if (currentFlags != null) {
                    break third;
                }
                if (neither) {
                    break cleared;
                }
                neither = true;
                break third;
            }
            neither = false;
        }
        boolean choice;
        int[] currentFlags;
        chosen:
        {
            flagCheck:
            {
                secondCheck:
                {
                    choice = bothSet;
                    currentFlags = flags;
                    if ($packedLong < 0L) {
                        break flagCheck;
                    }
                    if (currentFlags != null) {
                        break secondCheck;
                    }
                    if (choice) {
                        return (Mode) ReflectionAccessor.field(-4897473010241367414L, $packedLong).get(null);
                    }
                    choice = onlySecond;
                }
                if ($packedLong < 0L) {
                    break chosen;
                }
                currentFlags = flags;
            }
            if (currentFlags != null) {
                break chosen;
            }
            if (!choice) {
                choice = neither;
                break chosen;
            }
            return (Mode) ReflectionAccessor.field(-4897616297844704623L, $packedLong).get(null);
        }
        if (choice) {
            return (Mode) ReflectionAccessor.field(-4897256263454972654L, $packedLong).get(null);
        }
        return (Mode) ReflectionAccessor.field(-4897429067590216203L, $packedLong).get(null);
    }

    private static CodecException unwrap(CodecException exception) {
        return exception;
    }

    private static String unwrapString(int index, int seed, int salt) {
        int slot = (index ^ salt ^ 0xffffa852) & 0xffff;
        if (DECODED_STRINGS[slot] == null) {
            char[] chars = ENCODED_STRINGS[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 4;
                    break;
                case 1:
                    shift = 43;
                    break;
                case 2:
                    shift = 114;
                    break;
                case 3:
                    shift = 9;
                    break;
                case 4:
                    shift = 226;
                    break;
                case 5:
                    shift = 103;
                    break;
                case 6:
                    shift = 0;
                    break;
                case 7:
                    shift = 183;
                    break;
                case 8:
                    shift = 93;
                    break;
                case 9:
                    shift = 72;
                    break;
                case 10:
                    shift = 250;
                    break;
                case 11:
                    shift = 137;
                    break;
                case 12:
                    shift = 52;
                    break;
                case 13:
                    shift = 169;
                    break;
                case 14:
                    shift = 191;
                    break;
                case 15:
                    shift = 42;
                    break;
                case 16:
                    shift = 242;
                    break;
                case 17:
                    shift = 150;
                    break;
                case 18:
                    shift = 210;
                    break;
                case 19:
                    shift = 12;
                    break;
                case 20:
                    shift = 55;
                    break;
                case 21:
                    shift = 8;
                    break;
                case 22:
                    shift = 154;
                    break;
                case 23:
                    shift = 32;
                    break;
                case 24:
                    shift = 39;
                    break;
                case 25:
                    shift = 91;
                    break;
                case 26:
                    shift = 235;
                    break;
                case 27:
                    shift = 182;
                    break;
                case 28:
                    shift = 89;
                    break;
                case 29:
                    shift = 54;
                    break;
                case 30:
                    shift = 10;
                    break;
                case 31:
                    shift = 123;
                    break;
                case 32:
                    shift = 173;
                    break;
                case 33:
                    shift = 21;
                    break;
                case 34:
                    shift = 143;
                    break;
                case 35:
                    shift = 122;
                    break;
                case 36:
                    shift = 162;
                    break;
                case 37:
                    shift = 219;
                    break;
                case 38:
                    shift = 26;
                    break;
                case 39:
                    shift = 84;
                    break;
                case 40:
                    shift = 213;
                    break;
                case 41:
                    shift = 211;
                    break;
                case 42:
                    shift = 190;
                    break;
                case 43:
                    shift = 94;
                    break;
                case 44:
                    shift = 36;
                    break;
                case 45:
                    shift = 80;
                    break;
                case 46:
                    shift = 113;
                    break;
                case 47:
                    shift = 241;
                    break;
                case 48:
                    shift = 7;
                    break;
                case 49:
                    shift = 20;
                    break;
                case 50:
                    shift = 57;
                    break;
                case 51:
                    shift = 40;
                    break;
                case 52:
                    shift = 95;
                    break;
                case 53:
                    shift = 53;
                    break;
                case 54:
                    shift = 31;
                    break;
                case 55:
                    shift = 157;
                    break;
                case 56:
                    shift = 3;
                    break;
                case 57:
                    shift = 121;
                    break;
                case 58:
                    shift = 15;
                    break;
                case 59:
                    shift = 27;
                    break;
                case 60:
                    shift = 177;
                    break;
                case 61:
                    shift = 224;
                    break;
                case 62:
                    shift = 221;
                    break;
                case 63:
                    shift = 59;
                    break;
                case 64:
                    shift = 151;
                    break;
                case 65:
                    shift = 23;
                    break;
                case 66:
                    shift = 207;
                    break;
                case 67:
                    shift = 33;
                    break;
                case 68:
                    shift = 146;
                    break;
                case 69:
                    shift = 116;
                    break;
                case 70:
                    shift = 47;
                    break;
                case 71:
                    shift = 245;
                    break;
                case 72:
                    shift = 1;
                    break;
                case 73:
                    shift = 252;
                    break;
                case 74:
                    shift = 239;
                    break;
                case 75:
                    shift = 104;
                    break;
                case 76:
                    shift = 119;
                    break;
                case 77:
                    shift = 205;
                    break;
                case 78:
                    shift = 45;
                    break;
                case 79:
                    shift = 124;
                    break;
                case 80:
                    shift = 125;
                    break;
                case 81:
                    shift = 170;
                    break;
                case 82:
                    shift = 68;
                    break;
                case 83:
                    shift = 204;
                    break;
                case 84:
                    shift = 246;
                    break;
                case 85:
                    shift = 135;
                    break;
                case 86:
                    shift = 187;
                    break;
                case 87:
                    shift = 14;
                    break;
                case 88:
                    shift = 185;
                    break;
                case 89:
                    shift = 102;
                    break;
                case 90:
                    shift = 70;
                    break;
                case 91:
                    shift = 147;
                    break;
                case 92:
                    shift = 148;
                    break;
                case 93:
                    shift = 5;
                    break;
                case 94:
                    shift = 92;
                    break;
                case 95:
                    shift = 49;
                    break;
                case 96:
                    shift = 51;
                    break;
                case 97:
                    shift = 6;
                    break;
                case 98:
                    shift = 181;
                    break;
                case 99:
                    shift = 201;
                    break;
                case 100:
                    shift = 100;
                    break;
                case 101:
                    shift = 50;
                    break;
                case 102:
                    shift = 67;
                    break;
                case 103:
                    shift = 227;
                    break;
                case 104:
                    shift = 19;
                    break;
                case 105:
                    shift = 233;
                    break;
                case 106:
                    shift = 220;
                    break;
                case 107:
                    shift = 167;
                    break;
                case 108:
                    shift = 168;
                    break;
                case 109:
                    shift = 30;
                    break;
                case 110:
                    shift = 127;
                    break;
                case 111:
                    shift = 202;
                    break;
                case 112:
                    shift = 110;
                    break;
                case 113:
                    shift = 60;
                    break;
                case 114:
                    shift = 25;
                    break;
                case 115:
                    shift = 247;
                    break;
                case 116:
                    shift = 186;
                    break;
                case 117:
                    shift = 111;
                    break;
                case 118:
                    shift = 189;
                    break;
                case 119:
                    shift = 28;
                    break;
                case 120:
                    shift = 35;
                    break;
                case 121:
                    shift = 74;
                    break;
                case 122:
                    shift = 13;
                    break;
                case 123:
                    shift = 216;
                    break;
                case 124:
                    shift = 134;
                    break;
                case 125:
                    shift = 254;
                    break;
                case 126:
                    shift = 17;
                    break;
                case 127:
                    shift = 218;
                    break;
                case 128:
                    shift = 229;
                    break;
                case 129:
                    shift = 240;
                    break;
                case 130:
                    shift = 106;
                    break;
                case 131:
                    shift = 75;
                    break;
                case 132:
                    shift = 180;
                    break;
                case 133:
                    shift = 29;
                    break;
                case 134:
                    shift = 83;
                    break;
                case 135:
                    shift = 81;
                    break;
                case 136:
                    shift = 238;
                    break;
                case 137:
                    shift = 198;
                    break;
                case 138:
                    shift = 248;
                    break;
                case 139:
                    shift = 108;
                    break;
                case 140:
                    shift = 255;
                    break;
                case 141:
                    shift = 115;
                    break;
                case 142:
                    shift = 118;
                    break;
                case 143:
                    shift = 48;
                    break;
                case 144:
                    shift = 107;
                    break;
                case 145:
                    shift = 208;
                    break;
                case 146:
                    shift = 79;
                    break;
                case 147:
                    shift = 228;
                    break;
                case 148:
                    shift = 138;
                    break;
                case 149:
                    shift = 237;
                    break;
                case 150:
                    shift = 129;
                    break;
                case 151:
                    shift = 145;
                    break;
                case 152:
                    shift = 153;
                    break;
                case 153:
                    shift = 62;
                    break;
                case 154:
                    shift = 184;
                    break;
                case 155:
                    shift = 215;
                    break;
                case 156:
                    shift = 223;
                    break;
                case 157:
                    shift = 140;
                    break;
                case 158:
                    shift = 174;
                    break;
                case 159:
                    shift = 196;
                    break;
                case 160:
                    shift = 22;
                    break;
                case 161:
                    shift = 61;
                    break;
                case 162:
                    shift = 178;
                    break;
                case 163:
                    shift = 133;
                    break;
                case 164:
                    shift = 41;
                    break;
                case 165:
                    shift = 112;
                    break;
                case 166:
                    shift = 11;
                    break;
                case 167:
                    shift = 230;
                    break;
                case 168:
                    shift = 126;
                    break;
                case 169:
                    shift = 44;
                    break;
                case 170:
                    shift = 234;
                    break;
                case 171:
                    shift = 163;
                    break;
                case 172:
                    shift = 176;
                    break;
                case 173:
                    shift = 38;
                    break;
                case 174:
                    shift = 203;
                    break;
                case 175:
                    shift = 212;
                    break;
                case 176:
                    shift = 179;
                    break;
                case 177:
                    shift = 2;
                    break;
                case 178:
                    shift = 76;
                    break;
                case 179:
                    shift = 188;
                    break;
                case 180:
                    shift = 141;
                    break;
                case 181:
                    shift = 244;
                    break;
                case 182:
                    shift = 117;
                    break;
                case 183:
                    shift = 18;
                    break;
                case 184:
                    shift = 130;
                    break;
                case 185:
                    shift = 165;
                    break;
                case 186:
                    shift = 206;
                    break;
                case 187:
                    shift = 136;
                    break;
                case 188:
                    shift = 158;
                    break;
                case 189:
                    shift = 98;
                    break;
                case 190:
                    shift = 156;
                    break;
                case 191:
                    shift = 232;
                    break;
                case 192:
                    shift = 193;
                    break;
                case 193:
                    shift = 58;
                    break;
                case 194:
                    shift = 73;
                    break;
                case 195:
                    shift = 197;
                    break;
                case 196:
                    shift = 209;
                    break;
                case 197:
                    shift = 97;
                    break;
                case 198:
                    shift = 249;
                    break;
                case 199:
                    shift = 66;
                    break;
                case 200:
                    shift = 101;
                    break;
                case 201:
                    shift = 99;
                    break;
                case 202:
                    shift = 217;
                    break;
                case 203:
                    shift = 144;
                    break;
                case 204:
                    shift = 120;
                    break;
                case 205:
                    shift = 131;
                    break;
                case 206:
                    shift = 231;
                    break;
                case 207:
                    shift = 160;
                    break;
                case 208:
                    shift = 166;
                    break;
                case 209:
                    shift = 172;
                    break;
                case 210:
                    shift = 24;
                    break;
                case 211:
                    shift = 236;
                    break;
                case 212:
                    shift = 56;
                    break;
                case 213:
                    shift = 64;
                    break;
                case 214:
                    shift = 65;
                    break;
                case 215:
                    shift = 139;
                    break;
                case 216:
                    shift = 128;
                    break;
                case 217:
                    shift = 109;
                    break;
                case 218:
                    shift = 142;
                    break;
                case 219:
                    shift = 192;
                    break;
                case 220:
                    shift = 175;
                    break;
                case 221:
                    shift = 155;
                    break;
                case 222:
                    shift = 152;
                    break;
                case 223:
                    shift = 149;
                    break;
                case 224:
                    shift = 96;
                    break;
                case 225:
                    shift = 78;
                    break;
                case 226:
                    shift = 82;
                    break;
                case 227:
                    shift = 63;
                    break;
                case 228:
                    shift = 86;
                    break;
                case 229:
                    shift = 85;
                    break;
                case 230:
                    shift = 253;
                    break;
                case 231:
                    shift = 225;
                    break;
                case 232:
                    shift = 34;
                    break;
                case 233:
                    shift = 199;
                    break;
                case 234:
                    shift = 90;
                    break;
                case 235:
                    shift = 222;
                    break;
                case 236:
                    shift = 77;
                    break;
                case 237:
                    shift = 243;
                    break;
                case 238:
                    shift = 194;
                    break;
                case 239:
                    shift = 132;
                    break;
                case 240:
                    shift = 16;
                    break;
                case 241:
                    shift = 37;
                    break;
                case 242:
                    shift = 46;
                    break;
                case 243:
                    shift = 69;
                    break;
                case 244:
                    shift = 164;
                    break;
                case 245:
                    shift = 87;
                    break;
                case 246:
                    shift = 88;
                    break;
                case 247:
                    shift = 251;
                    break;
                case 248:
                    shift = 71;
                    break;
                case 249:
                    shift = 214;
                    break;
                case 250:
                    shift = 200;
                    break;
                case 251:
                    shift = 159;
                    break;
                case 252:
                    shift = 105;
                    break;
                case 253:
                    shift = 195;
                    break;
                case 254:
                    shift = 171;
                    break;
                default:
                    shift = 161;
                    break;
            }
            int mixed = seed ^ salt;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            DECODED_STRINGS[slot] = new String(chars).intern();
        }
        return DECODED_STRINGS[slot];
    }
}
