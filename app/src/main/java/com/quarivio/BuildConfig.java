/**
 * The build's constants, which the Android build would generate: release values. Every debug, test
 * and override switch is off or null.
 */
package com.quarivio;

public final class BuildConfig {
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Release settings.
  public static final Integer ANNUAL_TRIAL_DAYS = 7;
  public static final int COACH_FREE_LIMIT = 20;
  public static final long PURCHASES_CONGRAT_DELAY = 500L;
  // Debug and test overrides: off.
  public static final Integer AB_TEST_VARIANT = null;
  public static final String AUTH_EMAIL = null;
  public static final String AUTH_PASSWORD = null;
  public static final boolean CLEAR_CACHE = false;
  public static final boolean COACH_FORCE_ANNOUNCEMENT = false;
  public static final boolean COACH_IGNORE_USER_STATS = false;
  public static final boolean DEBUG_BRANCH = false;
  public static final boolean DISABLE_PEPCOACH_PAYWALL = false;
  public static final boolean DISABLE_SAVED_CREDENTIALS = false;
  public static final boolean DISABLE_SPECIAL_OFFERS = false;
  public static final String EXTERNAL_EXPIRES_AT = null;
  public static final String EXTERNAL_PRODUCT_ID = null;
  public static final boolean FORCE_ELITE = false;
  public static final boolean FORCE_FIRST_RUN = false;
  public static final boolean FORCE_WEEKLY_VIDEO_PAYWALL = false;
  public static final String GIFT_EMAIL = null;
  public static final String GIFT_NAME = null;
  public static final boolean PURCHASES_SIMULATE = false;
  public static final boolean RESET_SPECIAL_OFFER = false;
  public static final boolean SANDBOX = false;
  public static final boolean SHOW_SPECIAL_OFFER = false;
}
