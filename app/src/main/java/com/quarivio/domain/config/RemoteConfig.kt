/*
 * Turns Firebase Remote Config values into app state: the A/B offer variant, the good-boy-mode
 * flag and an available update version. The Firebase instance gets defaults and a zero fetch
 * interval. After initialization completes, it fetches and activates, and only the completion of
 * that fetch calls onActivated, which configures the variant, the mode and the stable version in
 * that order. Until then the flows keep their initial values: good-boy mode true, no update, and
 * the build's variant or Original.
 */
package com.quarivio.domain.config

import android.app.Activity
import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.quarivio.BuildConfig
import com.quarivio.di.NoAuthScope
import com.quarivio.domain.other.Analytics
import com.quarivio.presentation.common.compareToVersion
import io.github.aakira.napier.Napier
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@NoAuthScope
class RemoteConfig @Inject constructor(private val activity: Activity) {

  private val firebaseRemoteConfig = Firebase.remoteConfig.apply {
    setConfigSettingsAsync(
      remoteConfigSettings {
        // A zero interval means each fetch goes to the server instead of reusing a recently
        // fetched result.
        minimumFetchIntervalInSeconds = 0
      }
    )
    // The getters return these defaults when nothing was activated, so blank version strings
    // disable the update offer.
    setDefaultsAsync(
      mapOf(
        VariantKey to AB06SpecialOfferVariant.Original.value.toString(),
        AppVersionKey to "",
        StableVersionKey to "",
      )
    )
    // Both listeners are bound to the activity. onActivated runs whether or not the fetch
    // succeeded, and then reads activated or default values.
    ensureInitialized().addOnCompleteListener(activity) {
      fetchAndActivate().addOnCompleteListener(activity) {
        Napier.d("RemoteConfig fetched: ${it.isSuccessful}", tag = TAG)
        all.forEach { (key, value) ->
          Napier.d("$key -> ${value.asString()} | ${value.source}", tag = TAG)
        }
        onActivated()
      }
    }
  }

  /**
   * The build-time variant, when set, is used from the start; otherwise Original holds until
   * activation.
   */
  private var _specialOfferVariant = BuildConfig.AB_TEST_VARIANT
    ?.let { AB06SpecialOfferVariant.getVariantByValue(it) }
    ?: AB06SpecialOfferVariant.Original
  private val prefs = activity.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
  private val _sandboxVariantFlow = MutableStateFlow(_specialOfferVariant)

  private val _goodBoyModeFlow = MutableStateFlow(true)
  val goodBoyModeFlow: StateFlow<Boolean> = _goodBoyModeFlow.asStateFlow()
  val goodBoyMode
    get() = _goodBoyModeFlow.value

  private val _updateAvailableFlow = MutableStateFlow<String?>(null)
  val updateAvailableFlow = _updateAvailableFlow.asStateFlow()

  /**
   * Real variant of the current ab test.
   *
   * @see variantFlow
   */
  val specialOfferVariant get() = _specialOfferVariant

  /**
   * Flow of the variant of the current ab test, updated from remote config in Sandbox only.
   */
  val variantFlow = _sandboxVariantFlow.asStateFlow()

  private fun configureABTestVariant() {
    // A saved variant is reused only while the saved version equals the current build and the
    // variant is non-zero. For example, saved version 41 against current 42 re-reads the remote
    // value.
    val savedVersion = prefs.getInt(VersionKey, 0)
    var variant = prefs.getInt(VariantKey, 0)
    Napier.d("Saved version: $savedVersion, current: ${BuildConfig.VERSION_CODE}", tag = TAG)
    if (BuildConfig.VERSION_CODE != savedVersion || variant == 0) {
      variant = firebaseRemoteConfig[VariantKey].asLong().toInt()
    }
    Analytics.setProp("ab_test_version", variant)
    prefs.edit()
      .putInt(VersionKey, BuildConfig.VERSION_CODE)
      .putInt(VariantKey, variant)
      .apply()

    // The build-time variant still overrides the saved or remote one, even though the remote one
    // was logged and stored.
    _specialOfferVariant = AB06SpecialOfferVariant.getVariantByValue(
      BuildConfig.AB_TEST_VARIANT ?: variant
    )
    // Only sandbox builds push the resolved variant into variantFlow; other builds keep its
    // initial value.
    if (BuildConfig.SANDBOX) {
      _sandboxVariantFlow.value = _specialOfferVariant
    }
  }

  private fun configureGoodBoyMode() {
    val appVersion = firebaseRemoteConfig[AppVersionKey].asString()
    // The mode stays on only when the remote app version exactly equals this build's version name.
    _goodBoyModeFlow.value = appVersion == BuildConfig.VERSION_NAME
    Napier.d("GoodBoy mode: $goodBoyMode", tag = TAG)
  }

  private fun onActivated() {
    configureABTestVariant()
    configureGoodBoyMode()
    configureStableVersion()
  }

  private fun configureStableVersion() {
    val stableVersion = firebaseRemoteConfig[StableVersionKey].asString()
    // The result is null when the stable version is blank or the current name compares at or above
    // it; otherwise it is the stable version string.
    _updateAvailableFlow.value =
      if (stableVersion.isBlank() || BuildConfig.VERSION_NAME.compareToVersion(stableVersion) >= 0) null
      else stableVersion
  }

  /**
   * Force-sets special offer variant
   */
  fun forceVariant(variant: AB06SpecialOfferVariant) {
    // Sets both the value and the flow regardless of sandbox. A later onActivated can overwrite
    // the value.
    _specialOfferVariant = variant
    _sandboxVariantFlow.value = variant
  }
}
