/*
 * Keeps a thin-client session connected to its remote host and rebuilds the connection each time
 * new connection settings arrive. watchConnectionInfo moves to the IO dispatcher and has
 * monitorConnection collect the settings flow; every non-null value drives connect under a fresh
 * lifetime from sessionLifetimes, which ends the lifetime of the previous attempt. connect gets
 * ports, starts a connection, runs the client handshake and hands the connection to the shared
 * transport. onWireStateChanged reacts to later transport states by logging, throwing or
 * reporting, and pushes a signal into reconnectSignal. All log text comes from a string table
 * built in the companion init and read through decrypt, which caches each decoded entry.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.link.getFlowType
import com.intellij.platform.split.connection.wire.WireState
import com.intellij.platform.split.connection.wire.WireStateConnected
import com.intellij.platform.split.connection.wire.WireStateDisconnected
import com.intellij.platform.split.connection.wire.WireStateFailure
import com.intellij.platform.split.connection.wire.WireStateLinked
import com.intellij.platform.split.connection.wire.WireStateLinking
import com.intellij.platform.split.connection.wire.handshake.ClientHandshake
import com.intellij.platform.split.connection.wire.handshake.WireStateUnavailable
import com.intellij.platform.split.connection.wire.handshake.WireStateWaiting
import com.intellij.platform.split.connection.wire.transport.socket.StartHandle
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.errors.HandshakeFailedException
import com.jetbrains.thinclient.connection.errors.WireFailureException
import com.jetbrains.thinclient.link.remDevLinkFlowType

import kotlin.time.Duration
import kotlin.time.measureTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext

/**
 * Owns one session's connection attempts. Every property is read from the session once, at
 * construction.
 */
internal class ClientConnectionManager(val session: ClientSession) {
    /**
     * Hands out one lifetime at a time under the session lifetime; calling next ends the lifetime
     * it gave out before, so only the latest attempt stays alive.
     */
    private val sessionLifetimes = SequentialLifetimes(session.lifetime)

    private val transport = session.transport
    private val remoteName = session.transport.remoteName
    private val clientId = session.transport.id
    private val linkName = session.linkInfo.name

    /**
     * Replay of one with DROP_OLDEST means tryEmit never suspends and never fails: a new signal
     * replaces any unconsumed one, so at most the latest signal is kept.
     */
    private val reconnectSignal = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    // Always writes through the class logger, whatever the receiver is.
    private fun Logger.log(message: String, cause: Throwable? = null) {
        // Only the low 32 bits of this Long reach decrypt, through toInt; the two table entries
        // become the text around remoteName and message.
        val key = 17997821475184L
        logger.info(
            "${decrypt(1908510270 - 16884, -1908510270 - -5460, key.toInt())}$remoteName" +
                "${decrypt(1908510270 - 16885, -1908510270 - -13271, key.toInt())}$message",
            cause,
        )
    }

    /**
     * The extension above compiles to a JVM method with the same name and parameter types as this
     * function, so the JVM name is changed to avoid a clash; callers outside the class use this to
     * get the remoteName-prefixed format.
     */
    @JvmName("logTo")
    fun log(logger: Logger, message: String, cause: Throwable? = null) = logger.log(message, cause)

    /**
     * Suspends until the transport reports a state other than disconnected, or throws
     * HandshakeFailedException when the handshake reports unavailability or gives no state. The
     * connection and starter are bound to transportLifetime, so ending that lifetime tears them
     * down.
     */
    suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionInfo) {
        val key = 49320455902244L
        // The ports from the starter must be set on the handle before start is called at the next
        // step.
        val entry = StartHandle(transportLifetime)
        // Passes null as the third argument.
        val starter = ConnectionStarter.start(transportLifetime, connectionSettings, null)
        entry.setPorts(starter.getPorts())
        // The receiver is a Logger, so this resolves to the private extension and the message gets
        // the remoteName prefix.
        logger.log(decrypt(1346482110 - (-29022).toChar().code, 1346482110 - (-26834).toChar().code, key.toInt()))
        // The returned connection is what the handshake and the transport use from here on.
        val connection = entry.start(transportLifetime)
        logger.info(
            "${decrypt(1346482110 - (-29021).toChar().code, 1346482110 - (-31462).toChar().code, key.toInt())}$remoteName" +
                "${decrypt(1346482110 - (-29020).toChar().code, -1346482110 - -15637, key.toInt())}${connection.name}"
        )
        // Reads the session flow from the global ClientSessionHolder, not from the session this
        // manager was built with.
        val clientState = ClientHandshake.establish(clientId, ClientSessionHolder.session.flow, connection)
        when (clientState) {
            is WireStateUnavailable -> throw HandshakeFailedException(
                "${transport.name}${decrypt(1346482110 - (-29019).toChar().code, 1346482110 - 24885, key.toInt())}"
            )
            is WireStateWaiting -> {
                // Written straight to the companion logger, so it lacks the prefix that the
                // extension adds.
                logger.info(
                    "${transport.remoteName}" +
                        "${decrypt(1346482110 - (-29018).toChar().code, 1346482110 - (-26507).toChar().code, key.toInt())}" +
                        "${clientId.value}"
                )
                logger.log(
                    "${decrypt(1346482110 - (-29016).toChar().code, -1346482110 - -21621, key.toInt())}${connection.name}"
                )
                // Hands the handshaken connection to the shared transport; the wait after this
                // observes the transport's state, not this connection's.
                transport.connect(connection)
                logger.log(decrypt(1346482110 - (-29015).toChar().code, -1346482110 - -16432, key.toInt()))
                // Suspends until wireState yields a value that is not WireStateDisconnected, so
                // connect returns only once the transport has left the disconnected state.
                transport.wireState.nextValue { it != WireStateDisconnected }
            }
            null -> {
                // The handle is closed before throwing, so a failed handshake does not leave the
                // started connection open.
                connection.handle.close()
                throw HandshakeFailedException(
                    "${transport.name}" +
                        "${decrypt(1346482110 - (-29017).toChar().code, 1346482110 - (-27215).toChar().code, key.toInt())}"
                )
            }
        }
        // Runs only when no branch above threw.
        transport.circuitBreaker()
    }

    /**
     * Returns only by throwing. Collecting a StateFlow never ends on its own, so monitorConnection
     * keeps running until cancelled, and awaitCancellation supplies the Nothing result type.
     */
    suspend fun watchConnectionInfo(connectionInfoFlow: StateFlow<ConnectionInfo?>): Nothing = withContext(Dispatchers.IO) {
        monitorConnection(connectionInfoFlow)
        awaitCancellation()
    }

    /**
     * Handles one transport state and, except for disconnection, signals reconnectSignal.
     * WireStateFailure raises WireFailureException with the state's reason, so the signal is
     * skipped for failures too.
     */
    fun onWireStateChanged(wireState: WireState) {
        val key = 35635645462920L
        logger.info(
            "${decrypt(301854210 - (-7867).toChar().code, -301854210 - -(-5466).toChar().code, key.toInt())}$wireState"
        )
        when (wireState) {
            // A disconnect returns before the emit at the end, so it alone produces no signal
            // without throwing.
            WireStateDisconnected -> return
            is WireStateFailure -> throw WireFailureException(wireState.reason)
            // Connected needs no logging or reporting and falls through to the emit.
            WireStateConnected -> {}
            is WireStateLinked, WireStateLinking -> {
                // Linked and Linking are handled as a failed connection: the state is logged
                // between two table strings.
                logger.log(
                    "${decrypt(301854210 - (-7866).toChar().code, 301854210 - (-18598).toChar().code, key.toInt())}$wireState" +
                        decrypt(301854210 - (-7841).toChar().code, 301854210 - (-23076).toChar().code, key.toInt())
                )
                // Reports the failure with the current direct and UI-thread pings, truncated to
                // Int by toInt.
                CodeWithMeLifecycleLogger.onConnectionFailed(
                    linkName,
                    session.pingTracker.pingDirect.value.toInt(),
                    session.pingTracker.pingUiThread.value.toInt(),
                )
            }
        }
        // With the buffer settings of reconnectSignal this always succeeds and overwrites any
        // earlier signal not yet taken.
        reconnectSignal.tryEmit(Unit)
    }

    /**
     * Null settings are skipped. collectLatest cancels a connect still in progress when newer
     * settings arrive, and sessionLifetimes.next ends the lifetime of the previous attempt, so at
     * most one attempt is live. A connect that throws ends the collection and the throw reaches
     * watchConnectionInfo.
     */
    private suspend fun monitorConnection(connectionInfoFlow: StateFlow<ConnectionInfo?>) = coroutineScope {
        connectionInfoFlow.filterNotNull().collectLatest { connectionSettings ->
            val reconnectionDuration = measureTime {
                // measureTime covers only connect, so the reported duration excludes logging.
                connect(sessionLifetimes.next(), connectionSettings)
            }
            // Reached only when connect returns normally; a thrown handshake or wire failure skips
            // the report. The first successful connect is also reported here.
            logReconnectionSucceeded(reconnectionDuration)
        }
    }

    /**
     * Sends one reconnection-success event with the link type, link name, both pings truncated to
     * Int, the duration in whole milliseconds (1.9 s gives 1900) and two flow types. The second
     * argument is always true.
     */
    fun logReconnectionSucceeded(reconnectionDuration: Duration) {
        val pingTracker = session.pingTracker
        CodeWithMeLifecycleLogger.onReconnectionSucceeded(
            session.linkInfo.type,
            true,
            linkName,
            pingTracker.pingDirect.value.toInt(),
            pingTracker.pingUiThread.value.toInt(),
            reconnectionDuration.inWholeMilliseconds,
            getFlowType(session.linkInfo),
            remDevLinkFlowType,
        )
    }

    companion object {
        /**
         * Holds 19 encoded strings, indexed by decrypt; filled once in init.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Cache parallel to encryptedStrings; an entry stays null until decrypt first decodes that
         * index.
         */
        private val decryptedStrings: Array<String?>
        /**
         * Shared by every instance; the Logger.log extension also writes here whatever receiver it
         * is given.
         */
        val logger: Logger

        /**
         * Exposes the private sessionLifetimes so callers outside the class can reach the lifetime
         * sequence.
         */
        fun getSequentialLifetimes(manager: ClientConnectionManager) = manager.sessionLifetimes

        // Builds the encoded string table read by decrypt.
        init {
            // At most 19 strings fit: count indexes this array, so a 20th chunk would throw.
            val table = arrayOfNulls<String>(19)
            var count = 0
            var encoded = ""
            var encodedLength = encoded.length
            var chunkLength = 10
            var offset = -1
            var salt = 41
            var secondBlock = false
            while (true) {
                offset++
                val chars = encoded.substring(offset, offset + chunkLength).toCharArray()
                for (index in chars.indices) {
                    // Each character is XORed with salt XOR one of seven masks chosen by its
                    // position modulo 7, so the masks repeat every seven characters.
                    val mask = when (index % 7) {
                        0 -> 63
                        1 -> 73
                        2 -> 54
                        3 -> 82
                        4 -> 122
                        5 -> 72
                        else -> 117
                    }
                    chars[index] = (chars[index].code xor (salt xor mask)).toChar()
                }
                // Interning makes equal decoded strings share one instance.
                table[count++] = String(chars).intern()
                offset += chunkLength
                // The character right after a chunk gives the next chunk's length; offset is
                // incremented at the top of the loop to step past that length character.
                if (offset < encodedLength) {
                    chunkLength = encoded[offset].code
                    continue
                }
                // After the first block is used up, a second block is read with its own salt and
                // starting chunk length; the loop ends once both blocks are used up.
                if (secondBlock) {
                    break
                }
                encoded = ""
                encodedLength = encoded.length
                chunkLength = 5
                offset = -1
                salt = 7
                secondBlock = true
            }
            // The tables are assigned before the logger, and all are set before any instance can
            // call decrypt.
            encryptedStrings = table
            decryptedStrings = arrayOfNulls(19)
            logger = Logger.getInstance(Companion::class.java)
        }

        // Decodes an entry of the string table once and caches it.
        private fun decrypt(selector: Int, seed: Int, key: Int): String {
            // The index is selector XOR key XOR 0x353b, kept to 16 bits; callers pass selectors
            // that map to entries below 19, and any other value throws on the array access.
            val index = (selector xor key xor 0x353b) and 0xffff
            // Decoding runs only on a cache miss; later calls with the same index return the
            // cached string.
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // Only the low byte of the first encoded character picks the shift, through this
                // 256-entry table.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 124
                    1 -> 32
                    2 -> 158
                    3 -> 210
                    4 -> 129
                    5 -> 162
                    6 -> 245
                    7 -> 183
                    8 -> 146
                    9 -> 217
                    10 -> 137
                    11 -> 234
                    12 -> 95
                    13 -> 125
                    14 -> 87
                    15 -> 235
                    16 -> 246
                    17 -> 73
                    18 -> 36
                    19 -> 200
                    20 -> 176
                    21 -> 24
                    22 -> 4
                    23 -> 114
                    24 -> 102
                    25 -> 23
                    26 -> 118
                    27 -> 74
                    28 -> 49
                    29 -> 89
                    30 -> 34
                    31 -> 193
                    32 -> 166
                    33 -> 82
                    34 -> 48
                    35 -> 63
                    36 -> 62
                    37 -> 27
                    38 -> 231
                    39 -> 75
                    40 -> 213
                    41 -> 70
                    42 -> 30
                    43 -> 161
                    44 -> 101
                    45 -> 218
                    46 -> 0
                    47 -> 16
                    48 -> 187
                    49 -> 104
                    50 -> 237
                    51 -> 254
                    52 -> 177
                    53 -> 37
                    54 -> 188
                    55 -> 241
                    56 -> 6
                    57 -> 123
                    58 -> 240
                    59 -> 136
                    60 -> 42
                    61 -> 185
                    62 -> 13
                    63 -> 21
                    64 -> 8
                    65 -> 250
                    66 -> 227
                    67 -> 243
                    68 -> 203
                    69 -> 156
                    70 -> 14
                    71 -> 212
                    72 -> 9
                    73 -> 29
                    74 -> 88
                    75 -> 41
                    76 -> 18
                    77 -> 216
                    78 -> 80
                    79 -> 225
                    80 -> 11
                    81 -> 167
                    82 -> 40
                    83 -> 181
                    84 -> 199
                    85 -> 97
                    86 -> 204
                    87 -> 84
                    88 -> 1
                    89 -> 147
                    90 -> 133
                    91 -> 106
                    92 -> 76
                    93 -> 228
                    94 -> 223
                    95 -> 109
                    96 -> 179
                    97 -> 215
                    98 -> 98
                    99 -> 164
                    100 -> 132
                    101 -> 222
                    102 -> 163
                    103 -> 65
                    104 -> 96
                    105 -> 178
                    106 -> 198
                    107 -> 10
                    108 -> 38
                    109 -> 174
                    110 -> 134
                    111 -> 135
                    112 -> 249
                    113 -> 197
                    114 -> 66
                    115 -> 141
                    116 -> 122
                    117 -> 119
                    118 -> 33
                    119 -> 67
                    120 -> 85
                    121 -> 127
                    122 -> 194
                    123 -> 151
                    124 -> 150
                    125 -> 160
                    126 -> 69
                    127 -> 94
                    128 -> 149
                    129 -> 31
                    130 -> 251
                    131 -> 208
                    132 -> 46
                    133 -> 53
                    134 -> 64
                    135 -> 182
                    136 -> 77
                    137 -> 54
                    138 -> 255
                    139 -> 113
                    140 -> 107
                    141 -> 165
                    142 -> 157
                    143 -> 230
                    144 -> 169
                    145 -> 140
                    146 -> 78
                    147 -> 22
                    148 -> 71
                    149 -> 20
                    150 -> 145
                    151 -> 173
                    152 -> 186
                    153 -> 105
                    154 -> 192
                    155 -> 239
                    156 -> 184
                    157 -> 58
                    158 -> 57
                    159 -> 50
                    160 -> 117
                    161 -> 138
                    162 -> 152
                    163 -> 51
                    164 -> 238
                    165 -> 236
                    166 -> 143
                    167 -> 121
                    168 -> 5
                    169 -> 242
                    170 -> 15
                    171 -> 99
                    172 -> 91
                    173 -> 83
                    174 -> 44
                    175 -> 207
                    176 -> 92
                    177 -> 220
                    178 -> 131
                    179 -> 128
                    180 -> 120
                    181 -> 35
                    182 -> 229
                    183 -> 201
                    184 -> 90
                    185 -> 43
                    186 -> 115
                    187 -> 219
                    188 -> 209
                    189 -> 224
                    190 -> 79
                    191 -> 45
                    192 -> 171
                    193 -> 142
                    194 -> 139
                    195 -> 202
                    196 -> 175
                    197 -> 108
                    198 -> 191
                    199 -> 39
                    200 -> 25
                    201 -> 168
                    202 -> 170
                    203 -> 196
                    204 -> 111
                    205 -> 155
                    206 -> 126
                    207 -> 17
                    208 -> 3
                    209 -> 244
                    210 -> 189
                    211 -> 172
                    212 -> 56
                    213 -> 247
                    214 -> 61
                    215 -> 55
                    216 -> 154
                    217 -> 19
                    218 -> 60
                    219 -> 7
                    220 -> 47
                    221 -> 100
                    222 -> 52
                    223 -> 72
                    224 -> 232
                    225 -> 205
                    226 -> 103
                    227 -> 81
                    228 -> 144
                    229 -> 214
                    230 -> 116
                    231 -> 12
                    232 -> 93
                    233 -> 206
                    234 -> 180
                    235 -> 252
                    236 -> 86
                    237 -> 233
                    238 -> 59
                    239 -> 190
                    240 -> 130
                    241 -> 248
                    242 -> 110
                    243 -> 221
                    244 -> 253
                    245 -> 211
                    246 -> 226
                    247 -> 26
                    248 -> 2
                    249 -> 68
                    250 -> 195
                    251 -> 28
                    252 -> 159
                    253 -> 153
                    254 -> 112
                    else -> 148
                }
                // The low byte of seed XOR key seeds evenKey and the next byte seeds oddKey, each
                // lowered by shift.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - shift
                // Wraps a negative difference back into 0..255: a low byte of 10 with shift 30
                // gives -20, then 236.
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Characters at even positions are decoded with evenKey and odd positions with
                // oddKey, so the two keys evolve separately.
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by 3 and XORs in the decoded character:
                        // evenKey 1 becomes 32 before that XOR. Each key depends on every
                        // character decoded before it at positions of the same parity.
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // Decoding is not synchronized; two threads missing the same index at once both
                // decode it and store equal strings.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
