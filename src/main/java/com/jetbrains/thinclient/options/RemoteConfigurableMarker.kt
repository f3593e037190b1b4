package com.jetbrains.thinclient.options

/** A settings page that the backend provides; it shows the marker text it is given beside its name. */
interface RemoteConfigurableMarker {
  fun setMarkerText(text: String?)
}
