/*
 * Root singleton-scoped Dagger graph assembled from four modules. Each inject method fills the
 * @Inject fields of an object the framework creates itself, such as services, a receiver, workers
 * or the application. plusNoAuthComponent opens the activity-level child graph.
 */
package com.quarivio.di

import com.quarivio.data.notifications.FcmNotificationsService
import com.quarivio.data.scheduler.AlarmReceiver
import com.quarivio.data.services.download.QuarivioDownloadService
import com.quarivio.domain.audio.QuarivioAudioService
import com.quarivio.presentation.QuariVioApplication
import com.quarivio.presentation.features.widgets.FetchQuotesWorker
import com.quarivio.presentation.features.widgets.FetchTracksWorker
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, RepoModule::class, RoomModule::class, AppBindModule::class])
interface ApplicationComponent {
    fun inject(service: QuarivioAudioService)
    fun inject(quarivioDownloadService: QuarivioDownloadService)
    fun inject(notificationsService: FcmNotificationsService)
    fun inject(alarmReceiver: AlarmReceiver)
    fun inject(worker: FetchQuotesWorker)
    fun inject(worker: FetchTracksWorker)
    fun inject(application: QuariVioApplication)
    /**
     * The child graph sees every binding here and adds the given ActivityModule, so it must be
     * called with the activity it will serve.
     */
    fun plusNoAuthComponent(activityModule: ActivityModule) : NoAuthComponent
}
