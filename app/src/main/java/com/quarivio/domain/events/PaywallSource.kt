package com.quarivio.domain.events

import androidx.compose.ui.text.decapitalize

/**
 * Identifies the originating surface that triggered a paywall presentation.
 *
 * @see analyticsName
 */
enum class PaywallSource {

  /**
   * Constant names feed analyticsName, so renaming one changes its reported value, e.g.
   * DownloadAudio becomes downloadAudio.
   */
  Offline,
  OfflineVideos,

  DownloadAudio,
  DownloadPlaylist,
  DownloadVideo,

  QuoteThemes,

  GetElite,
  Reminders,
  Alarm,

  PremiumPlaylist,
  PremiumAudio,
  PremiumVideo,

  AudioAd,

  AppUrl,
  FirstRun,
  SecondAppOpen,

  PepCoach,
  ;

  /**
   * Returns the name with its first letter lowercased, for analytics events.
   *
   * @return decapitalized name, e.g. "downloadAudio"
   */
  val analyticsName: String
    get() = name.decapitalize(englishLocale)
}
