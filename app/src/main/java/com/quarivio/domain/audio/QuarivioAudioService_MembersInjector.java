/*
 * Writes the three injected dependencies of QuarivioAudioService straight onto an instance, one
 * static method per field. The fields are internal lateinit properties, so this code can assign
 * them directly, and the service must not read one before its method has run.
 */
package com.quarivio.domain.audio;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.model.Audio;
import com.quarivio.domain.repositories.AdsRepository;
import com.quarivio.domain.services.DownloadsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class QuarivioAudioService_MembersInjector {
  public static void injectDownloadsManager(QuarivioAudioService instance,
      DownloadsManager<Audio, Audio.Id> downloadsManager) {
    instance.downloadsManager = downloadsManager;
  }

  public static void injectEventBus(QuarivioAudioService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAdsRepository(QuarivioAudioService instance,
      AdsRepository adsRepository) {
    instance.adsRepository = adsRepository;
  }
}
