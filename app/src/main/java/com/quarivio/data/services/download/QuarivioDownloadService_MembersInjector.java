/*
 * Writes a Json instance into the json field of an already created QuarivioDownloadService,
 * replacing any earlier value.
 */
package com.quarivio.data.services.download;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class QuarivioDownloadService_MembersInjector {
  public static void injectJson(QuarivioDownloadService instance, Json json) {
    instance.json = json;
  }
}
