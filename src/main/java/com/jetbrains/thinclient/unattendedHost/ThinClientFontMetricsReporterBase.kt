package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.ide.model.LxGraphicsConfiguration
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration

/** The service that tells the host of a remote-control session how this frontend measures text. */
interface ThinClientFontMetricsReporterBase {
  /** Sends the font metrics to [session] now and on each change of the screens, fonts or settings. */
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Sends the metrics of the font that [g] drew with a size other than the host expected. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)
}

/** The screen bounds and scale of this configuration, as the protocol carries them. */
fun GraphicsConfiguration.toModel(): LxGraphicsConfiguration =
  LxGraphicsConfiguration(bounds.toLx(), defaultTransform.scaleX, defaultTransform.scaleY)
