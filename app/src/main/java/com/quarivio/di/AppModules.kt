/*
 * Sets up the app-wide Dagger bindings: the application and its context, one Json codec, an OkHttp
 * client, and a Retrofit instance built from both, from which one service per backend API
 * interface is created. Json reaches Retrofit through two converter factories: the ad-list factory
 * runs first, and the general kotlinx factory handles every other type. Download managers are read
 * from DownloadsManagerProvider, and the three analytics sinks are wrapped in one
 * ComposedAnalytics. No provider here carries a scope annotation, so Dagger calls it again for
 * each injection.
 */
package com.quarivio.di

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import com.quarivio.data.analytics.AdjustAnalytics
import com.quarivio.data.analytics.AmplitudeAnalytics
import com.quarivio.data.analytics.ComposedAnalytics
import com.quarivio.data.analytics.FirebaseAnalytics
import com.quarivio.data.network.AdsApi
import com.quarivio.data.network.AudioApi
import com.quarivio.data.network.AuthApi
import com.quarivio.data.network.ChatApi
import com.quarivio.data.network.GiftsApi
import com.quarivio.data.network.CreatorApi
import com.quarivio.data.network.PlaylistApi
import com.quarivio.data.network.ProfileApi
import com.quarivio.data.network.QuotesApi
import com.quarivio.data.network.SearchApi
import com.quarivio.data.network.UserAudioApi
import com.quarivio.data.network.UsersApi
import com.quarivio.data.network.VideoApi
import com.quarivio.data.network.utils.OAuthInterceptor
import com.quarivio.data.services.download.DownloadsManagerProvider
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioAd
import com.quarivio.domain.model.Video
import com.quarivio.domain.other.Analytics
import com.quarivio.domain.services.DownloadsManager
import com.quarivio.domain.services.StringResolver
import dagger.Module
import dagger.Provides
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import javax.inject.Named
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Read timeout in seconds, private to this file.
 */
private const val READ_TIMEOUT_DELAY_SECONDS = 30L

/** The fields of an [AudioAd] as the backend sends them. */
@Serializable
private class AudioAdJson(val id: Int, val title: String?, @SerialName("audio_url") val audioUrl: String)

/**
 * Reads the list of ads. AudioAd's serializer sits on its private companion (its Parceler), which
 * kotlinx.serialization's lookup by type can't call, so the ads are read through [AudioAdJson].
 */
private class AudioAdsConverterFactory(private val json: Json) : Converter.Factory() {
    /**
     * Claims only the exact List<AudioAd> return type; getParameterUpperBound also resolves a
     * wildcard such as List<out AudioAd> to AudioAd. For any other type, such as List<Audio>, it
     * returns null, and Retrofit then asks the next factory.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type is ParameterizedType && getRawType(type) == List::class.java && getParameterUpperBound(0, type) == AudioAd::class.java) {
            // Each decoded entry becomes an AudioAd, with its int id wrapped in AudioAd.Id.
            // Because the injected Json ignores unknown keys, extra backend fields are dropped
            // rather than failing.
            Converter<ResponseBody, List<AudioAd>> { body ->
                json.decodeFromString<List<AudioAdJson>>(body.string()).map { AudioAd(AudioAd.Id(it.id), it.title, it.audioUrl) }
            }
        } else null
}

/**
 * Holds the Application given when the component is built; every other context-based provider here
 * uses it.
 */
@Module
class AppModule(private val application: Application) {
    @Provides
    fun provideApplication(): Application = application

    @Provides
    fun provideApplicationContext(): Context = application

    /**
     * Throws ClassCastException at injection time if the Application does not implement
     * StringResolver.
     */
    @Provides
    fun provideStringResolver(): StringResolver = application as StringResolver

    /**
     * With ignoreUnknownKeys, fields the models do not declare are skipped instead of throwing
     * during decoding.
     */
    @Provides
    fun provideJson(): Json = Json { ignoreUnknownKeys = true }

    /**
     * OAuthInterceptor is added as an application interceptor, so it runs once for each call made
     * through this client.
     */
    @Provides
    fun providesOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .readTimeout(READ_TIMEOUT_DELAY_SECONDS, TimeUnit.SECONDS)
        .addInterceptor(OAuthInterceptor)
        .build()

    /**
     * Uses the system property if it is set, otherwise the local fallback; Retrofit rejects a base
     * URL that does not end with "/". Converter order matters, because Retrofit uses the first
     * factory that returns a converter.
     */
    @Provides
    fun provideRetrofit(json: Json, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(BACKEND_URL_PROPERTY) ?: "http://localhost:8080/")
        .client(okHttpClient)
        .addConverterFactory(AudioAdsConverterFactory(json))
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * Each provider creates a Retrofit proxy for its interface, using the base URL, client and
     * converters set in provideRetrofit.
     */
    @Provides fun provideAdsApi(retrofit: Retrofit): AdsApi = retrofit.create(AdsApi::class.java)
    @Provides fun provideAudioApi(retrofit: Retrofit): AudioApi = retrofit.create(AudioApi::class.java)
    @Provides fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)
    @Provides fun provideChatApi(retrofit: Retrofit): ChatApi = retrofit.create(ChatApi::class.java)
    @Provides fun provideCreatorApi(retrofit: Retrofit): CreatorApi = retrofit.create(CreatorApi::class.java)
    @Provides fun provideGiftsApi(retrofit: Retrofit): GiftsApi = retrofit.create(GiftsApi::class.java)
    @Provides fun providePlaylistApi(retrofit: Retrofit): PlaylistApi = retrofit.create(PlaylistApi::class.java)
    @Provides fun provideProfileApi(retrofit: Retrofit): ProfileApi = retrofit.create(ProfileApi::class.java)
    @Provides fun provideQuotesApi(retrofit: Retrofit): QuotesApi = retrofit.create(QuotesApi::class.java)
    @Provides fun provideSearchApi(retrofit: Retrofit): SearchApi = retrofit.create(SearchApi::class.java)
    @Provides fun provideUserAudioApi(retrofit: Retrofit): UserAudioApi = retrofit.create(UserAudioApi::class.java)
    @Provides fun provideUsersApi(retrofit: Retrofit): UsersApi = retrofit.create(UsersApi::class.java)
    @Provides fun provideVideoApi(retrofit: Retrofit): VideoApi = retrofit.create(VideoApi::class.java)

    /**
     * getSystemService returns a general Object, so the cast gives the typed manager.
     */
    @Provides
    fun providesClipboardManager(): ClipboardManager =
        application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Names the path only and does not create the directory; Android may clear cacheDir when
     * storage runs low.
     */
    @Named("imagesDir")
    @Provides
    fun provideImagesDir(): File = File(application.cacheDir, "images")

    /**
     * Comes from the same provider as the video manager, so both types share one source.
     */
    @Provides
    fun provideAudioDownloadsManager(provider: DownloadsManagerProvider): DownloadsManager<Audio, Audio.Id> =
        provider.audioDownloadsManager

    @Provides
    fun provideVideoDownloadsManager(provider: DownloadsManagerProvider): DownloadsManager<Video, Video.Id> =
        provider.videoDownloadsManager

    /**
     * Events go to all three sinks through ComposedAnalytics, in the order passed here.
     */
    @Provides
    fun provideAnalytics(
        amplitudeAnalytics: AmplitudeAnalytics,
        firebaseAnalytics: FirebaseAnalytics,
        adjustAnalytics: AdjustAnalytics,
    ): Analytics = ComposedAnalytics(amplitudeAnalytics, firebaseAnalytics, adjustAnalytics)

    companion object {
        /** System property holding the backend base URL; tests and the start command set it. */
        const val BACKEND_URL_PROPERTY = "quarivio.backend.url"
    }
}
