// Stands in for the generated protocol model that carries the frontend's locale and region to the backend.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

class LocaleAndRegionModel {
  val languageTag = Property<String?>(null)
  val regionCode = Property<String?>(null)
}
