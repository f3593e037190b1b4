package com.jetbrains.thinclient.settings.fileBasedSync

/** What the first sync of a settings file does. */
enum class InitialSyncStrategy {
  NOT_REQUIRED,
  COPY_TO_BACKEND,
  COPY_TO_FRONTEND,
  MANUAL_CONFLICT_RESOLUTION,
}

/** The content of one settings file on the frontend (local) and on the backend (remote). */
class SettingsFileSnapshot(val localContent: ByteArray, val remoteContent: ByteArray)

/** Chooses the first sync of a settings file from its snapshot. */
interface InitialSyncStrategyProvider {
  fun getStrategy(snapshot: SettingsFileSnapshot): InitialSyncStrategy
}
