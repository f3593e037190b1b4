// Stands in for the host platform's icons sent over the protocol: the image's bytes, shown as a Swing icon.
package com.jetbrains.rd.ui.icons

import javax.swing.Icon
import javax.swing.ImageIcon

class IconModel(val image: ByteArray)

fun fromModel(model: IconModel): Icon = ImageIcon(model.image)
