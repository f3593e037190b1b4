package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.io.File
import java.io.IOException
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.PosixFilePermissions
import javax.swing.JOptionPane
import javax.swing.JPasswordField
import javax.swing.SwingUtilities
import kotlin.io.path.exists

/**
 * An SSH agent of the IDE's own, holding only the keys added to it, so that the backend sees no other key of the
 * user. The agent is started on first use from the programs in [binariesDirectory]; ssh-add asks the passphrase of
 * an encrypted key through [askPass].
 */
class IsolatedSshAgentConnector private constructor(
  private val askPass: IdeaAskPassSupport,
  private val binariesDirectory: () -> File,
) : Connector {
  private var agent: Process? = null
  private val socket: Path by lazy { Files.createTempDirectory("ide-ssh-agent").resolve("agent.sock") }

  override fun getName(): String = "isolated-ssh-agent"

  override fun isAvailable(): Boolean = true

  /** Sends the request in [buffer] to the agent and leaves the reply there, without its length. */
  override fun query(buffer: Buffer) {
    startAgent()
    SocketChannel.open(UnixDomainSocketAddress.of(socket)).use { channel ->
      channel.write(ByteBuffer.wrap(buffer.buffer, 0, buffer.length))
      val length = ByteBuffer.allocate(4).also { channel.readFully(it) }.flip().int
      buffer.rewind()
      buffer.checkFreeSize(length)
      channel.readFully(ByteBuffer.wrap(buffer.buffer, 0, length))
    }
  }

  fun clearKeys() = AgentProxy(this).removeAllIdentities()

  /** Adds [key] to the agent, asking the user for its passphrase when it has one. */
  fun addSshKey(key: File) {
    if (sshAdd(key, null) == 0) return
    val passphrase = askPass.askPassphrase(key) ?: throw IOException("No passphrase given for $key")
    if (sshAdd(key, passphrase) != 0) throw IOException("ssh-add could not add $key")
  }

  private fun sshAdd(key: File, passphrase: String?): Int {
    startAgent()
    val builder = ProcessBuilder(MsysSshAgentBinariesLocator.executable(binariesDirectory().toPath(), "ssh-add").toString(), key.path)
      .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD)
    builder.environment()["SSH_AUTH_SOCK"] = socket.toString()
    builder.environment().putAll(askPass.environment(passphrase))
    return builder.start().apply { outputStream.close() }.waitFor()
  }

  @Synchronized
  private fun startAgent() {
    if (agent?.isAlive == true) return
    Files.deleteIfExists(socket)
    val process = ProcessBuilder(MsysSshAgentBinariesLocator.executable(binariesDirectory().toPath(), "ssh-agent").toString(),
                                 "-D", "-a", socket.toString())
      .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
    agent = process
    Runtime.getRuntime().addShutdownHook(Thread(process::destroy))
    repeat(50) {
      if (socket.exists()) return
      Thread.sleep(100)
    }
    process.destroy()
    throw IOException("ssh-agent did not open $socket")
  }

  private fun SocketChannel.readFully(target: ByteBuffer) {
    while (target.hasRemaining()) {
      if (read(target) < 0) throw IOException("The SSH agent closed the connection")
    }
  }

  /** Gives ssh-add the passphrase the user types in the IDE, through a script named as its askpass program. */
  class IdeaAskPassSupport(private val prompt: (String) -> String?) {
    private val script: Path by lazy {
      val file = Files.createTempFile("ide-askpass", ".sh")
      Files.writeString(file, "#!/bin/sh\nprintf '%s\\n' \"\$$PASSPHRASE_VARIABLE\"\n")
      runCatching { Files.setPosixFilePermissions(file, PosixFilePermissions.fromString("rwx------")) }
      file
    }

    fun askPassphrase(key: File): String? = prompt("Passphrase of $key")

    /** The environment of an ssh-add that takes [passphrase], or that asks nobody when there is none. */
    fun environment(passphrase: String?): Map<String, String> =
      if (passphrase == null) mapOf("SSH_ASKPASS_REQUIRE" to "never")
      else mapOf("SSH_ASKPASS" to script.toString(), "SSH_ASKPASS_REQUIRE" to "force", PASSPHRASE_VARIABLE to passphrase)

    private companion object {
      const val PASSPHRASE_VARIABLE = "IDE_SSH_ASKPASS_PASSPHRASE"
    }
  }

  companion object {
    /** Asks the passphrase in a password dialog on the event dispatch thread. */
    fun createIdeaAskPassSupport(): IdeaAskPassSupport = IdeaAskPassSupport { prompt ->
      var answer: String? = null
      val ask = {
        val field = JPasswordField(24)
        val choice = JOptionPane.showConfirmDialog(null, arrayOf(prompt, field), "SSH", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)
        if (choice == JOptionPane.OK_OPTION) answer = String(field.password)
      }
      if (SwingUtilities.isEventDispatchThread()) ask() else SwingUtilities.invokeAndWait(ask)
      answer
    }

    fun createConnector(askPass: IdeaAskPassSupport, binariesDirectory: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPass, binariesDirectory)
  }
}
