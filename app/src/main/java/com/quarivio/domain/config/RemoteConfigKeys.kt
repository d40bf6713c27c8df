/*
 * Holds the log tag, the preference key and the remote keys that RemoteConfig reads.
 */
package com.quarivio.domain.config

internal const val TAG = "RemoteConfig"
internal const val VersionKey = "fetched_version"
internal const val VariantKey = "ab_test_version_and"
internal const val AppVersionKey = "app_version_and"
internal const val StableVersionKey = "stable_version_and"
