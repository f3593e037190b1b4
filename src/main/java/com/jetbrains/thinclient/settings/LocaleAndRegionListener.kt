package com.jetbrains.thinclient.settings

/** Told of the IDE's locale and region changes. */
interface LocaleAndRegionListener {
  fun localeChanged(languageTag: String?)
  fun regionChanged(regionCode: String?)
}
