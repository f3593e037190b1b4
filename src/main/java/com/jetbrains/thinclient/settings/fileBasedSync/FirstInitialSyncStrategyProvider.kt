/*
 * Picks the first sync step for one settings file by comparing its local and remote bytes, copying
 * onto an empty side and leaving nonempty differing contents for manual resolution.
 */
package com.jetbrains.thinclient.settings.fileBasedSync

internal object FirstInitialSyncStrategyProvider : InitialSyncStrategyProvider {
  override fun getStrategy(snapshot: SettingsFileSnapshot): InitialSyncStrategy {
    when {
      // Equality is checked first, so two empty contents skip syncing instead of copying.
      snapshot.localContent.contentEquals(snapshot.remoteContent) -> return InitialSyncStrategy.NOT_REQUIRED
      snapshot.remoteContent.isEmpty() -> return InitialSyncStrategy.COPY_TO_BACKEND
      snapshot.localContent.isEmpty() -> return InitialSyncStrategy.COPY_TO_FRONTEND
      else -> return InitialSyncStrategy.MANUAL_CONFLICT_RESOLUTION
    }
  }
}
