/*
 * Builds and wires the app's object graph in three nested levels. The top level is an
 * application-wide component made through Builder; below it is a per-activity NoAuthComponentImpl
 * from plusNoAuthComponent, and below that a per-user UserComponentImpl from plusUserComponent.
 * Each level fills its Provider fields once, in initialize. Most are wrapped in DoubleCheck, so
 * the first get() creates the object and later calls return it; bare factories build a new object
 * on every get(). Child levels keep a reference to their parent and read its Provider fields, so
 * the EventBus, NavigationRouter, database and AuthServiceImpl are shared by everything below the
 * top level. The inject methods then push these objects into instances created elsewhere, such as
 * services, workers, MainActivity and UserComponents.
 */
package com.quarivio.di;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.activity.ComponentActivity;

import com.quarivio.data.analytics.AdjustAnalytics;
import com.quarivio.data.analytics.AdjustAnalytics_Factory;
import com.quarivio.data.analytics.AmplitudeAnalytics;
import com.quarivio.data.analytics.AmplitudeAnalytics_Factory;
import com.quarivio.data.analytics.FirebaseAnalytics;
import com.quarivio.data.analytics.FirebaseAnalytics_Factory;
import com.quarivio.data.network.AudioApi;
import com.quarivio.data.network.AuthApi;
import com.quarivio.data.network.ChatApi;
import com.quarivio.data.network.CreatorApi;
import com.quarivio.data.network.GiftsApi;
import com.quarivio.data.network.PlaylistApi;
import com.quarivio.data.network.ProfileApi;
import com.quarivio.data.network.QuotesApi;
import com.quarivio.data.network.SearchApi;
import com.quarivio.data.network.UserAudioApi;
import com.quarivio.data.network.VideoApi;
import com.quarivio.data.notifications.FcmManager;
import com.quarivio.data.notifications.FcmManager_Factory;
import com.quarivio.data.notifications.FcmNotificationsService;
import com.quarivio.data.notifications.FcmNotificationsService_MembersInjector;
import com.quarivio.data.other.BranchHelper;
import com.quarivio.data.other.BranchHelper_Factory;
import com.quarivio.data.other.ContentRouter;
import com.quarivio.data.other.ContentRouter_Factory;
import com.quarivio.data.other.NetworkDetectorImpl;
import com.quarivio.data.other.NetworkDetectorImpl_Factory;
import com.quarivio.data.other.SettingsImpl;
import com.quarivio.data.other.SettingsImpl_Factory;
import com.quarivio.data.repositories.AdsRepositoryImpl;
import com.quarivio.data.repositories.AdsRepositoryImpl_Factory;
import com.quarivio.data.repositories.AudioRepositoryImpl;
import com.quarivio.data.repositories.AudioRepositoryImpl_Factory;
import com.quarivio.data.repositories.CreatorRepositoryImpl;
import com.quarivio.data.repositories.CreatorRepositoryImpl_Factory;
import com.quarivio.data.repositories.PlaylistRepositoryImpl;
import com.quarivio.data.repositories.PlaylistRepositoryImpl_Factory;
import com.quarivio.data.repositories.PrefsCredentialsRepositoryImpl;
import com.quarivio.data.repositories.PrefsCredentialsRepositoryImpl_Factory;
import com.quarivio.data.repositories.QuotesRepositoryImpl;
import com.quarivio.data.repositories.QuotesRepositoryImpl_Factory;
import com.quarivio.data.repositories.SearchServiceImpl;
import com.quarivio.data.repositories.SearchServiceImpl_Factory;
import com.quarivio.data.repositories.UserAudioRepositoryImpl;
import com.quarivio.data.repositories.UserAudioRepositoryImpl_Factory;
import com.quarivio.data.repositories.VideoRepositoryImpl;
import com.quarivio.data.repositories.VideoRepositoryImpl_Factory;
import com.quarivio.data.room.AudioDao;
import com.quarivio.data.room.AudioTopicDao;
import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.ChatRoomDao;
import com.quarivio.data.room.CreatorDao;
import com.quarivio.data.room.CustomPlaylistDao;
import com.quarivio.data.room.FollowedPlaylistDao;
import com.quarivio.data.room.LikedAudiosOrderDao;
import com.quarivio.data.room.LikedVideosOrderDao;
import com.quarivio.data.room.MessageDao;
import com.quarivio.data.room.PlaylistAudioLinkDao;
import com.quarivio.data.room.PlaylistAudioRecommendationDao;
import com.quarivio.data.room.PlaylistAudioTopicDao;
import com.quarivio.data.room.PlaylistDao;
import com.quarivio.data.room.QuoteDao;
import com.quarivio.data.room.VideoCreatorsDao;
import com.quarivio.data.room.VideoDao;
import com.quarivio.data.room.VideoTopicDao;
import com.quarivio.data.room.VideoVideoTopicLinkDao;
import com.quarivio.data.scheduler.AlarmReceiver;
import com.quarivio.data.scheduler.AlarmReceiver_MembersInjector;
import com.quarivio.data.scheduler.AlarmScheduler;
import com.quarivio.data.scheduler.AlarmScheduler_Factory;
import com.quarivio.data.services.AuthServiceImpl;
import com.quarivio.data.services.AuthServiceImpl_Factory;
import com.quarivio.data.services.ChatServiceImpl;
import com.quarivio.data.services.ChatServiceImpl_Factory;
import com.quarivio.data.services.FacebookLoginManager;
import com.quarivio.data.services.FacebookLoginManager_Factory;
import com.quarivio.data.services.GiftsServiceImpl;
import com.quarivio.data.services.GiftsServiceImpl_Factory;
import com.quarivio.data.services.ProfileServiceImpl;
import com.quarivio.data.services.ProfileServiceImpl_Factory;
import com.quarivio.data.services.RevenueCatProductsServiceImpl;
import com.quarivio.data.services.RevenueCatProductsServiceImpl_Factory;
import com.quarivio.data.services.ReviewManagerImpl;
import com.quarivio.data.services.ReviewManagerImpl_Factory;
import com.quarivio.data.services.ShareServiceImpl;
import com.quarivio.data.services.ShareServiceImpl_Factory;
import com.quarivio.data.services.SupportMessenger;
import com.quarivio.data.services.SupportMessenger_Factory;
import com.quarivio.data.services.UsersServiceImpl;
import com.quarivio.data.services.UsersServiceImpl_Factory;
import com.quarivio.data.services.download.DownloadsManagerProvider;
import com.quarivio.data.services.download.DownloadsManagerProvider_Factory;
import com.quarivio.data.services.download.ExoPlayerBuilderImpl;
import com.quarivio.data.services.download.ExoPlayerBuilderImpl_Factory;
import com.quarivio.data.services.download.QuarivioDownloadService;
import com.quarivio.data.services.download.QuarivioDownloadService_MembersInjector;
import com.quarivio.domain.audio.QuarivioAudioPlayer;
import com.quarivio.domain.audio.QuarivioAudioPlayer_Factory;
import com.quarivio.domain.audio.QuarivioAudioService;
import com.quarivio.domain.audio.QuarivioAudioService_MembersInjector;
import com.quarivio.domain.config.RemoteConfig;
import com.quarivio.domain.config.RemoteConfig_Factory;
import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.events.EventBus_Factory;
import com.quarivio.domain.model.Audio;
import com.quarivio.domain.model.User;
import com.quarivio.domain.model.Video;
import com.quarivio.domain.other.Analytics;
import com.quarivio.domain.services.DownloadsManager;
import com.quarivio.domain.services.StringResolver;
import com.quarivio.presentation.MainActivity;
import com.quarivio.presentation.MainActivity_MembersInjector;
import com.quarivio.presentation.QuariVioApplication;
import com.quarivio.presentation.QuariVioApplication_MembersInjector;
import com.quarivio.presentation.UserComponents;
import com.quarivio.presentation.UserComponents_MembersInjector;
import com.quarivio.presentation.features.coach.ChatRoomViewModel;
import com.quarivio.presentation.features.coach.ChatRoomViewModel_Builder_Factory;
import com.quarivio.presentation.features.coach.ChatRoomViewModel_Initializer_Factory;
import com.quarivio.presentation.features.coach.PepCoachOnboardingViewModel;
import com.quarivio.presentation.features.coach.PepCoachOnboardingViewModel_Factory;
import com.quarivio.presentation.features.coach.RoomsViewModel;
import com.quarivio.presentation.features.coach.RoomsViewModel_Factory;
import com.quarivio.presentation.features.common.AudioViewModel;
import com.quarivio.presentation.features.common.AudioViewModel_Initializer_Factory;
import com.quarivio.presentation.features.discover.AudioTopicViewModel;
import com.quarivio.presentation.features.discover.AudioTopicViewModel_Builder_Factory;
import com.quarivio.presentation.features.discover.DiscoverViewModel;
import com.quarivio.presentation.features.discover.DiscoverViewModel_Factory;
import com.quarivio.presentation.features.discover.VideoTopicViewModel;
import com.quarivio.presentation.features.discover.VideoTopicViewModel_Builder_Factory;
import com.quarivio.presentation.features.gifts.GiftsViewModel;
import com.quarivio.presentation.features.gifts.GiftsViewModel_Factory;
import com.quarivio.presentation.features.home.HomeViewModel;
import com.quarivio.presentation.features.home.HomeViewModel_Factory;
import com.quarivio.presentation.features.home.commute.CommuteViewModel;
import com.quarivio.presentation.features.home.commute.CommuteViewModel_Factory;
import com.quarivio.presentation.features.library.LibraryViewModel;
import com.quarivio.presentation.features.library.downloads.DownloadedAudiosViewModel;
import com.quarivio.presentation.features.library.downloads.DownloadedAudiosViewModel_Factory;
import com.quarivio.presentation.features.library.downloads.DownloadedVideosViewModel;
import com.quarivio.presentation.features.library.downloads.DownloadedVideosViewModel_Factory;
import com.quarivio.presentation.features.library.likes.LikedAudiosViewModel;
import com.quarivio.presentation.features.library.likes.LikedAudiosViewModel_Factory;
import com.quarivio.presentation.features.library.likes.LikedVideosViewModel;
import com.quarivio.presentation.features.library.likes.LikedVideosViewModel_Factory;
import com.quarivio.presentation.features.library.playlists.CustomPlaylistViewModel;
import com.quarivio.presentation.features.library.playlists.CustomPlaylistViewModel_Builder_Factory;
import com.quarivio.presentation.features.library.playlists.PlaylistsViewModel;
import com.quarivio.presentation.features.library.playlists.PlaylistsViewModel_Factory;
import com.quarivio.presentation.features.library.quotes.LikedQuotesViewModel;
import com.quarivio.presentation.features.login.LoginViewModel;
import com.quarivio.presentation.features.login.LoginViewModel_Factory;
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel;
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel_Factory;
import com.quarivio.presentation.features.mediaplayers.VideoPlayerViewModel;
import com.quarivio.presentation.features.mediaplayers.VideoPlayerViewModel_Factory;
import com.quarivio.presentation.features.onboarding.OnboardingResults;
import com.quarivio.presentation.features.onboarding.OnboardingViewModel;
import com.quarivio.presentation.features.onboarding.OnboardingViewModel_Factory;
import com.quarivio.presentation.features.playlist.PlaylistViewModel;
import com.quarivio.presentation.features.playlist.PlaylistViewModel_Builder_Factory;
import com.quarivio.presentation.features.profile.CameraViewModel;
import com.quarivio.presentation.features.profile.CameraViewModel_Factory;
import com.quarivio.presentation.features.profile.DeleteAccountViewModel;
import com.quarivio.presentation.features.profile.DeleteAccountViewModel_Factory;
import com.quarivio.presentation.features.profile.ProfileViewModel;
import com.quarivio.presentation.features.profile.ProfileViewModel_Factory;
import com.quarivio.presentation.features.profile.alarms.AlarmsViewModel;
import com.quarivio.presentation.features.profile.alarms.AlarmsViewModel_Factory;
import com.quarivio.presentation.features.profile.reminders.RemindersViewModel;
import com.quarivio.presentation.features.profile.reminders.RemindersViewModel_Factory;
import com.quarivio.presentation.features.quotes.QuotesViewModel;
import com.quarivio.presentation.features.quotes.QuotesViewModel_Factory;
import com.quarivio.presentation.features.selfupdate.SelfUpdateViewModel;
import com.quarivio.presentation.features.selfupdate.SelfUpdateViewModel_Factory;
import com.quarivio.presentation.features.subscribe.SpecialOfferViewModel;
import com.quarivio.presentation.features.subscribe.SpecialOfferViewModel_Factory;
import com.quarivio.presentation.features.subscribe.SubscribeViewModel;
import com.quarivio.presentation.features.subscribe.SubscribeViewModel_Factory;
import com.quarivio.presentation.features.widgets.FetchQuotesWorker;
import com.quarivio.presentation.features.widgets.FetchQuotesWorker_MembersInjector;
import com.quarivio.presentation.features.widgets.FetchTracksWorker;
import com.quarivio.presentation.features.widgets.FetchTracksWorker_MembersInjector;
import com.quarivio.presentation.navigation.NavigationRouter;
import com.quarivio.presentation.navigation.NavigationRouter_Factory;
import com.quarivio.presentation.navigation.Screen;
import com.quarivio.presentation.navigation.Screen_Home_ViewModelsHolder_Factory;
import com.quarivio.presentation.other.ExceptionHandler;
import com.quarivio.presentation.other.IntentHelper;
import com.quarivio.presentation.other.IntentHelper_Factory;
import com.quarivio.presentation.other.PlaylistInfoRequester;
import com.quarivio.presentation.other.PlaylistInfoRequester_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Needed because initialize passes many implementation providers through raw (Provider) casts into
 * factories that declare other type parameters, such as an interface type; each such cast would
 * otherwise raise an unchecked warning.
 */
@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent {
  /**
   * Private so that the only way in is builder(), which enforces the module requirements before
   * any graph exists.
   */
  private DaggerApplicationComponent() {
  }

  /**
   * Each call returns an independent Builder with no modules set, so callers must at least supply
   * appModule before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two modules the top level needs. AppModule is mandatory; RoomModule is optional
   * and falls back to a default instance.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called; build() refuses to run while it is null.
     */
    private AppModule appModule;

    /**
     * May stay null; build() then substitutes a RoomModule made with its no-argument constructor.
     */
    private RoomModule roomModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on a null argument, so a missing
     * module fails here at the setter rather than deep inside a later get(). Calling it twice
     * keeps the second module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rule as appModule. Passing a module here replaces the default RoomModule that
     * build() would otherwise create.
     */
    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    /**
     * Each call builds a brand-new graph, so two build() calls give two separate databases, event
     * buses and auth services that share nothing.
     */
    public ApplicationComponent build() {
      // Throws IllegalStateException naming AppModule when appModule(...) was never called,
      // because nearly every provider below depends on that module.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The builder field itself is overwritten, so calling build() again on the same Builder
      // reuses this RoomModule rather than making another.
      if (roomModule == null) {
        this.roomModule = new RoomModule();
      }
      // The RoomModule is handed over only for initialize and is not kept afterward, while
      // AppModule is stored for later direct calls.
      return new ApplicationComponentImpl(appModule, roomModule);
    }
  }

  /**
   * The top-level graph. It owns the app-wide providers and creates NoAuthComponentImpl children
   * that read those providers through the applicationComponentImpl reference.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Kept after construction because downloadsManagerOfAudioAndId, analytics,
     * injectQuarivioDownloadService and NoAuthComponentImpl.exceptionHandler call AppModule
     * methods directly at injection time, not only during initialize.
     */
    private final AppModule appModule;

    /**
     * The self-reference passed to each child component, so children reach this graph's provider
     * fields without holding the outer Builder.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Scoped through DoubleCheck, so every consumer in all three levels (AlarmScheduler,
     * MainActivity, view models, ReviewManagerImpl) shares one SettingsImpl per graph.
     */
    private Provider<SettingsImpl> settingsImplProvider;

    /**
     * Unscoped: each get() asks AppModule for the context again. It is assigned inside the
     * settings line of initialize because the database and several later providers need it.
     */
    private Provider<Context> provideApplicationContextProvider;

    /**
     * Scoped, so one CacheDatabase exists per graph. Every DAO provider below is built on top of
     * this single instance.
     */
    private Provider<CacheDatabase> provideDatabaseProvider;

    /**
     * The DAO providers are unscoped. Each get() asks RoomModule for a DAO from the one shared
     * database rather than caching the DAO here.
     */
    private Provider<AudioDao> provideCacheAudioDaoProvider;

    /**
     * Unscoped, so each consumer's get() calls the AppModule method again; this component does not
     * keep a single Json instance itself.
     */
    private Provider<Json> provideJsonProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    /**
     * Unscoped. Every API provider below pulls from it, and each get() calls AppModule again with
     * whatever the unscoped Json and OkHttpClient providers return, so nothing here caches
     * Retrofit.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<AudioApi> provideAudioApiProvider;

    private Provider<AudioTopicDao> provideAudioTopicDaoProvider;

    private Provider<StringResolver> provideStringResolverProvider;

    private Provider<AuthApi> provideAuthApiProvider;

    private Provider<PrefsCredentialsRepositoryImpl> prefsCredentialsRepositoryImplProvider;

    /**
     * Scoped. Besides AuthServiceImpl itself, each repository or service that takes an API
     * provider also receives this same instance, along with MainActivity, LoginViewModel and the
     * account view models.
     */
    private Provider<AuthServiceImpl> authServiceImplProvider;

    private Provider<AudioRepositoryImpl> audioRepositoryImplProvider;

    /**
     * Scoped here and read by both child levels, so one bus connects the application, activity and
     * user graphs.
     */
    private Provider<EventBus> eventBusProvider;

    /**
     * Scoped. It reads settings and the audio repository, and is shared between AlarmReceiver
     * injection and AlarmsViewModel in the user graph.
     */
    private Provider<AlarmScheduler> alarmSchedulerProvider;

    /**
     * One shared DownloadsManagerProvider per graph; the audio and video DownloadsManager
     * instances are both derived from it through AppModule.
     */
    private Provider<DownloadsManagerProvider> downloadsManagerProvider;

    private Provider<AdsRepositoryImpl> adsRepositoryImplProvider;

    private Provider<UsersServiceImpl> usersServiceImplProvider;

    private Provider<QuotesApi> provideQuotesApiProvider;

    private Provider<QuoteDao> provideQuoteDaoProvider;

    private Provider<QuotesRepositoryImpl> quotesRepositoryImplProvider;

    /**
     * Scoped and shared by every view model and by MainActivity, so navigation state lives in one
     * router per graph.
     */
    private Provider<NavigationRouter> navigationRouterProvider;

    private Provider<CreatorApi> provideCreatorApiProvider;

    private Provider<CreatorDao> provideCreatorDaoProvider;

    private Provider<CreatorRepositoryImpl> creatorRepositoryImplProvider;

    /**
     * Unscoped; it feeds only the scoped Amplitude and Adjust analytics, so it is queried just
     * once per analytics object.
     */
    private Provider<Application> provideApplicationProvider;

    private Provider<AmplitudeAnalytics> amplitudeAnalyticsProvider;

    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private Provider<AdjustAnalytics> adjustAnalyticsProvider;

    private Provider<ChatApi> provideChatApiProvider;

    private Provider<GiftsApi> provideGiftsApiProvider;

    private Provider<MessageDao> provideMessageDaoProvider;

    private Provider<ChatRoomDao> provideChatRoomDaoProvider;

    /**
     * Unscoped wrapper: each get() calls AppModule with the single DownloadsManagerProvider, so
     * any caching of the resulting manager depends on AppModule, not on this field.
     */
    private Provider<DownloadsManager<Audio, Audio.Id>> provideAudioDownloadsManagerProvider;

    private Provider<LikedAudiosOrderDao> provideLikedAudiosOrderDaoProvider;

    /**
     * Feeds only ProfileServiceImpl in the user graph, next to the liked-audios order DAO.
     */
    private Provider<LikedVideosOrderDao> provideLikedVOrderDaoProvider;

    private Provider<VideoDao> provideVideoDaoProvider;

    private Provider<ProfileApi> provideProfileApiProvider;

    private Provider<PlaylistDao> providePlaylistDaoProvider;

    private Provider<CustomPlaylistDao> provideCustomPlaylistDaoProvider;

    private Provider<FollowedPlaylistDao> provideFollowedPlaylistDaoProvider;

    private Provider<PlaylistApi> providePlaylistApiProvider;

    private Provider<PlaylistAudioTopicDao> providePlaylistAudioTopicDaoProvider;

    private Provider<PlaylistAudioLinkDao> providePlaylistAudioLinkDaoProvider;

    private Provider<PlaylistAudioRecommendationDao> providePlaylistAudioRecommendationDaoProvider;

    /**
     * The clipboard and images-dir providers are consumed by the activity and user graphs
     * (ShareServiceImpl, CameraViewModel) but built here from AppModule.
     */
    private Provider<ClipboardManager> providesClipboardManagerProvider;

    private Provider<File> provideImagesDirProvider;

    private Provider<UserAudioApi> provideUserAudioApiProvider;

    private Provider<VideoApi> provideVideoApiProvider;

    private Provider<VideoTopicDao> provideVideoTopicDaoProvider;

    private Provider<VideoCreatorsDao> provideVideoCreatorsDaoProvider;

    private Provider<VideoVideoTopicLinkDao> provideVideoVideoTopicLinkDaoProvider;

    /**
     * Derived from the same DownloadsManagerProvider as the audio manager, so audio and video
     * downloads share one underlying provider object.
     */
    private Provider<DownloadsManager<Video, Video.Id>> provideVideoDownloadsManagerProvider;

    private Provider<SearchApi> provideSearchApiProvider;

    /**
     * appModule is assigned before initialize runs because initialize reads the field, not the
     * parameter, when creating AppModule factories.
     */
    private ApplicationComponentImpl(AppModule appModuleParam, RoomModule roomModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam, roomModuleParam);
    }

    /**
     * Builds the audio downloads manager through a direct module call on every invocation instead
     * of going through provideAudioDownloadsManagerProvider; only QuarivioAudioService injection
     * uses it.
     */
    private DownloadsManager<Audio, Audio.Id> downloadsManagerOfAudioAndId() {
      return AppModule_ProvideAudioDownloadsManagerFactory.provideAudioDownloadsManager(appModule, downloadsManagerProvider.get());
    }

    /**
     * Combines the three scoped analytics back ends into one Analytics via AppModule. A new
     * Analytics is requested on every call, though its three parts stay the same objects.
     */
    private Analytics analytics() {
      return AppModule_ProvideAnalyticsFactory.provideAnalytics(appModule, amplitudeAnalyticsProvider.get(), firebaseAnalyticsProvider.get(), adjustAnalyticsProvider.get());
    }

    /**
     * Order matters: each provider field must be assigned before a later line passes it into a
     * factory, because create() captures the field's current value and an unassigned field is
     * still null.
     */
    private void initialize(final AppModule appModuleParam, final RoomModule roomModuleParam) {
      // provideApplicationContextProvider is assigned inline inside this expression so it is
      // already set when the database line and the credentials repository below read it.
      this.settingsImplProvider = DoubleCheck.provider(SettingsImpl_Factory.create(provideApplicationContextProvider = AppModule_ProvideApplicationContextFactory.create(appModule)));
      // The database provider is likewise assigned inline, wrapped in DoubleCheck, before the
      // audio DAO factory captures it; every later DAO line depends on this assignment.
      this.provideCacheAudioDaoProvider = RoomModule_ProvideCacheAudioDaoFactory.create(roomModuleParam, provideDatabaseProvider = DoubleCheck.provider(RoomModule_ProvideDatabaseFactory.create(roomModuleParam, provideApplicationContextProvider)));
      this.provideJsonProvider = AppModule_ProvideJsonFactory.create(appModule);
      this.providesOkHttpClientProvider = AppModule_ProvidesOkHttpClientFactory.create(appModule);
      // Retrofit is built after both Json and OkHttpClient providers exist, and must precede every
      // API provider line that passes provideRetrofitProvider.
      this.provideRetrofitProvider = AppModule_ProvideRetrofitFactory.create(appModule, provideJsonProvider, providesOkHttpClientProvider);
      this.provideAudioApiProvider = AppModule_ProvideAudioApiFactory.create(appModule, provideRetrofitProvider);
      this.provideAudioTopicDaoProvider = RoomModule_ProvideAudioTopicDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      this.provideStringResolverProvider = AppModule_ProvideStringResolverFactory.create(appModule);
      this.provideAuthApiProvider = AppModule_ProvideAuthApiFactory.create(appModule, provideRetrofitProvider);
      // Scoped credentials store reading the application context. It is passed as a raw Provider
      // into AuthServiceImpl, which presumably expects a credentials interface type.
      this.prefsCredentialsRepositoryImplProvider = DoubleCheck.provider(PrefsCredentialsRepositoryImpl_Factory.create(provideApplicationContextProvider));
      // AuthServiceImpl needs the auth API, credentials, database, string resolver and Json, so
      // all five are assigned above; most lines after this pass authServiceImplProvider on.
      this.authServiceImplProvider = DoubleCheck.provider(AuthServiceImpl_Factory.create(provideAuthApiProvider, (Provider) prefsCredentialsRepositoryImplProvider, provideDatabaseProvider, provideStringResolverProvider, provideJsonProvider));
      // The audio repository depends on authServiceImplProvider, so it must follow the previous
      // line. In turn AlarmScheduler, DownloadsManagerProvider and later view models depend on
      // this repository.
      this.audioRepositoryImplProvider = DoubleCheck.provider(AudioRepositoryImpl_Factory.create(provideCacheAudioDaoProvider, provideAudioApiProvider, provideAudioTopicDaoProvider, provideStringResolverProvider, (Provider) authServiceImplProvider, provideJsonProvider));
      this.eventBusProvider = DoubleCheck.provider(EventBus_Factory.create());
      // Requires settings, audio repository, context and event bus to be set already. The bus is
      // created one line earlier for exactly this reason.
      this.alarmSchedulerProvider = DoubleCheck.provider(AlarmScheduler_Factory.create((Provider) settingsImplProvider, (Provider) audioRepositoryImplProvider, provideApplicationContextProvider, eventBusProvider));
      this.downloadsManagerProvider = DoubleCheck.provider(DownloadsManagerProvider_Factory.create(provideApplicationContextProvider, provideJsonProvider, (Provider) audioRepositoryImplProvider));
      // The Ads API factory is created inline and not stored in a field, because AdsRepositoryImpl
      // is its only consumer.
      this.adsRepositoryImplProvider = DoubleCheck.provider(AdsRepositoryImpl_Factory.create(AppModule_ProvideAdsApiFactory.create(appModule, provideRetrofitProvider), provideStringResolverProvider, (Provider) authServiceImplProvider, provideJsonProvider));
      // The users API factory is inline for the same reason; UsersServiceImpl is only injected
      // into FetchTracksWorker.
      this.usersServiceImplProvider = DoubleCheck.provider(UsersServiceImpl_Factory.create(AppModule_ProvideUsersApiFactory.create(appModule, provideRetrofitProvider), provideStringResolverProvider, (Provider) authServiceImplProvider, provideJsonProvider));
      this.provideQuotesApiProvider = AppModule_ProvideQuotesApiFactory.create(appModule, provideRetrofitProvider);
      this.provideQuoteDaoProvider = RoomModule_ProvideQuoteDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      // Scoped quotes repository shared by FetchQuotesWorker, ProfileServiceImpl, HomeViewModel
      // and QuotesViewModel.
      this.quotesRepositoryImplProvider = DoubleCheck.provider(QuotesRepositoryImpl_Factory.create(provideQuotesApiProvider, provideQuoteDaoProvider, provideStringResolverProvider, (Provider) authServiceImplProvider, provideJsonProvider));
      this.navigationRouterProvider = DoubleCheck.provider(NavigationRouter_Factory.create());
      this.provideCreatorApiProvider = AppModule_ProvideCreatorApiFactory.create(appModule, provideRetrofitProvider);
      this.provideCreatorDaoProvider = RoomModule_ProvideCreatorDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      // The creator repository is scoped and assigned here, after authServiceImplProvider, because
      // the onboarding, chat, playlist, video and profile code in the child graphs all read it.
      this.creatorRepositoryImplProvider = DoubleCheck.provider(CreatorRepositoryImpl_Factory.create(provideCreatorApiProvider, provideCreatorDaoProvider, (Provider) authServiceImplProvider, provideStringResolverProvider, provideJsonProvider));
      this.provideApplicationProvider = AppModule_ProvideApplicationFactory.create(appModule);
      // The Amplitude and Adjust analytics receive the Application provider, while Firebase
      // analytics takes nothing; all three are scoped, so analytics() reuses them on each call.
      this.amplitudeAnalyticsProvider = DoubleCheck.provider(AmplitudeAnalytics_Factory.create(provideApplicationProvider));
      this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalytics_Factory.create());
      this.adjustAnalyticsProvider = DoubleCheck.provider(AdjustAnalytics_Factory.create(provideApplicationProvider));
      this.provideChatApiProvider = AppModule_ProvideChatApiFactory.create(appModule, provideRetrofitProvider);
      this.provideGiftsApiProvider = AppModule_ProvideGiftsApiFactory.create(appModule, provideRetrofitProvider);
      this.provideMessageDaoProvider = RoomModule_ProvideMessageDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      this.provideChatRoomDaoProvider = RoomModule_ProvideChatRoomDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      // Stored as a field because PlaylistInfoRequester, AudioViewModel.Initializer and
      // AlarmsViewModel in the user graph take it as a Provider.
      this.provideAudioDownloadsManagerProvider = AppModule_ProvideAudioDownloadsManagerFactory.create(appModule, downloadsManagerProvider);
      this.provideLikedAudiosOrderDaoProvider = RoomModule_ProvideLikedAudiosOrderDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      this.provideLikedVOrderDaoProvider = RoomModule_ProvideLikedVOrderDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      this.provideVideoDaoProvider = RoomModule_ProvideVideoDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      this.provideProfileApiProvider = AppModule_ProvideProfileApiFactory.create(appModule, provideRetrofitProvider);
      this.providePlaylistDaoProvider = RoomModule_ProvidePlaylistDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      this.provideCustomPlaylistDaoProvider = RoomModule_ProvideCustomPlaylistDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      this.provideFollowedPlaylistDaoProvider = RoomModule_ProvideFollowedPlaylistDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      this.providePlaylistApiProvider = AppModule_ProvidePlaylistApiFactory.create(appModule, provideRetrofitProvider);
      this.providePlaylistAudioTopicDaoProvider = RoomModule_ProvidePlaylistAudioTopicDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      this.providePlaylistAudioLinkDaoProvider = RoomModule_ProvidePlaylistAudioLinkDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      this.providePlaylistAudioRecommendationDaoProvider = RoomModule_ProvidePlaylistAudioRecommendationDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      this.providesClipboardManagerProvider = AppModule_ProvidesClipboardManagerFactory.create(appModule);
      this.provideImagesDirProvider = AppModule_ProvideImagesDirFactory.create(appModule);
      this.provideUserAudioApiProvider = AppModule_ProvideUserAudioApiFactory.create(appModule, provideRetrofitProvider);
      this.provideVideoApiProvider = AppModule_ProvideVideoApiFactory.create(appModule, provideRetrofitProvider);
      this.provideVideoTopicDaoProvider = RoomModule_ProvideVideoTopicDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      this.provideVideoCreatorsDaoProvider = RoomModule_ProvideVideoCreatorsDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      this.provideVideoVideoTopicLinkDaoProvider = RoomModule_ProvideVideoVideoTopicLinkDaoFactory.create(roomModuleParam, provideDatabaseProvider);
      // The video counterpart is read by VideoPlayerViewModel and DownloadedVideosViewModel.
      this.provideVideoDownloadsManagerProvider = AppModule_ProvideVideoDownloadsManagerFactory.create(appModule, downloadsManagerProvider);
      this.provideSearchApiProvider = AppModule_ProvideSearchApiFactory.create(appModule, provideRetrofitProvider);
    }

    /**
     * Each inject override forwards to a private injectX method, which sets that instance's fields
     * from the providers above and returns the same instance.
     */
    @Override
    public void inject(AlarmReceiver alarmReceiver) {
      injectAlarmReceiver(alarmReceiver);
    }

    @Override
    public void inject(QuarivioAudioService service) {
      injectQuarivioAudioService(service);
    }

    @Override
    public void inject(FcmNotificationsService notificationsService) {
      injectFcmNotificationsService(notificationsService);
    }

    @Override
    public void inject(QuariVioApplication application) {
      injectQuariVioApplication(application);
    }

    @Override
    public void inject(QuarivioDownloadService quarivioDownloadService) {
      injectQuarivioDownloadService(quarivioDownloadService);
    }

    @Override
    public void inject(FetchTracksWorker worker) {
      injectFetchTracksWorker(worker);
    }

    @Override
    public void inject(FetchQuotesWorker worker) {
      injectFetchQuotesWorker(worker);
    }

    /**
     * Every call creates a separate activity-level graph with its own scoped objects (login view
     * model, intent helper and so on), while app-level objects stay shared. For example, two calls
     * share one EventBus but get two LoginViewModels.
     */
    @Override
    public NoAuthComponent plusNoAuthComponent(ActivityModule activityModule) {
      // Throws NullPointerException on a null module, before any child graph is built.
      Preconditions.checkNotNull(activityModule);
      return new NoAuthComponentImpl(applicationComponentImpl, activityModule);
    }

    /**
     * The first get() here may construct AlarmScheduler and, through it, SettingsImpl, the audio
     * repository and AuthServiceImpl.
     */
    private AlarmReceiver injectAlarmReceiver(AlarmReceiver instance) {
      AlarmReceiver_MembersInjector.injectAlarmScheduler(instance, alarmSchedulerProvider.get());
      return instance;
    }

    private QuarivioAudioService injectQuarivioAudioService(QuarivioAudioService instance) {
      // Uses the direct helper, so each service injection asks AppModule for an audio downloads
      // manager, backed by the one shared DownloadsManagerProvider.
      QuarivioAudioService_MembersInjector.injectDownloadsManager(instance, downloadsManagerOfAudioAndId());
      QuarivioAudioService_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      QuarivioAudioService_MembersInjector.injectAdsRepository(instance, adsRepositoryImplProvider.get());
      return instance;
    }

    private FcmNotificationsService injectFcmNotificationsService(FcmNotificationsService instance) {
      FcmNotificationsService_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      return instance;
    }

    private QuariVioApplication injectQuariVioApplication(QuariVioApplication instance) {
      QuariVioApplication_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      return instance;
    }

    private QuarivioDownloadService injectQuarivioDownloadService(QuarivioDownloadService instance) {
      // Calls the AppModule Json method directly rather than through provideJsonProvider; both
      // paths reach the same module method.
      QuarivioDownloadService_MembersInjector.injectJson(instance, AppModule_ProvideJsonFactory.provideJson(appModule));
      return instance;
    }

    private FetchTracksWorker injectFetchTracksWorker(FetchTracksWorker instance) {
      // Pulling the scoped UsersServiceImpl may build AuthServiceImpl and the database on first
      // use if no earlier injection has done so.
      FetchTracksWorker_MembersInjector.injectUsersService(instance, usersServiceImplProvider.get());
      return instance;
    }

    private FetchQuotesWorker injectFetchQuotesWorker(FetchQuotesWorker instance) {
      FetchQuotesWorker_MembersInjector.injectQuotesRepository(instance, quotesRepositoryImplProvider.get());
      return instance;
    }

    /**
     * Activity-level graph. It holds objects that need an Activity or ComponentActivity, reads the
     * parent's providers for shared state, and creates UserComponentImpl children.
     */
    private static final class NoAuthComponentImpl implements NoAuthComponent {
      /**
       * Retained because UserComponentImpl reads it later to build its own ComponentActivity
       * provider for CameraViewModel.
       */
      private final ActivityModule activityModule;

      private final ApplicationComponentImpl applicationComponentImpl;

      /**
       * Passed to each UserComponentImpl so the user graph can read this graph's activity-level
       * providers.
       */
      private final NoAuthComponentImpl noAuthComponentImpl = this;

      /**
       * Unscoped: each get() asks ActivityModule for the activity again. RevenueCat, RemoteConfig,
       * ExoPlayer, audio player, Branch, share and review objects are built from it.
       */
      private Provider<Activity> provideActivityProvider;

      private Provider<FacebookLoginManager> facebookLoginManagerProvider;

      private Provider<ExoPlayerBuilderImpl> exoPlayerBuilderImplProvider;

      private Provider<IntentHelper> intentHelperProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<OnboardingViewModel> onboardingViewModelProvider;

      /**
       * Scoped per activity graph, though it reads only the application context; RevenueCat and
       * the chat, home and user-level code share it.
       */
      private Provider<NetworkDetectorImpl> networkDetectorImplProvider;

      private Provider<RemoteConfig> remoteConfigProvider;

      private Provider<RevenueCatProductsServiceImpl> revenueCatProductsServiceImplProvider;

      private Provider<SpecialOfferViewModel> specialOfferViewModelProvider;

      private Provider<SelfUpdateViewModel> selfUpdateViewModelProvider;

      private Provider<QuarivioAudioPlayer> quarivioAudioPlayerProvider;

      /**
       * Unscoped, so each get() builds a new ContentRouter. BranchHelper captures one, and
       * FcmManager in the user graph gets another.
       */
      private Provider<ContentRouter> contentRouterProvider;

      private Provider<BranchHelper> branchHelperProvider;

      private Provider<ShareServiceImpl> shareServiceImplProvider;

      private Provider<ReviewManagerImpl> reviewManagerImplProvider;

      /**
       * The parent reference and the module are stored before initialize, since initialize reads
       * applicationComponentImpl's fields.
       */
      private NoAuthComponentImpl(ApplicationComponentImpl applicationComponentImpl,
          ActivityModule activityModuleParam) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityModule = activityModuleParam;
        initialize(activityModuleParam);
      }

      /**
       * Builds a new ExceptionHandler on each call from the application context, through a direct
       * module call, and the shared EventBus; only injectMainActivity calls it.
       */
      private ExceptionHandler exceptionHandler() {
        return new ExceptionHandler(AppModule_ProvideApplicationContextFactory.provideApplicationContext(applicationComponentImpl.appModule), applicationComponentImpl.eventBusProvider.get());
      }

      /**
       * As at the top level, every provider must be assigned before a later factory captures it.
       * For example, networkDetectorImplProvider precedes RevenueCat, and remoteConfigProvider
       * precedes SelfUpdateViewModel.
       */
      private void initialize(final ActivityModule activityModuleParam) {
        // The Facebook login manager and IntentHelper each get their own ComponentActivity
        // factory, but since both are scoped each keeps the activity it first received.
        this.facebookLoginManagerProvider = DoubleCheck.provider(FacebookLoginManager_Factory.create(ActivityModule_ProvideComponentActivityFactory.create(activityModuleParam)));
        this.intentHelperProvider = DoubleCheck.provider(IntentHelper_Factory.create(ActivityModule_ProvideComponentActivityFactory.create(activityModuleParam)));
        // Mixes app-level providers (bus, router, auth service) with this level's Facebook manager
        // and intent helper, so LoginViewModel lives per activity graph.
        this.loginViewModelProvider = DoubleCheck.provider(LoginViewModel_Factory.create(applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider, (Provider) applicationComponentImpl.authServiceImplProvider, facebookLoginManagerProvider, intentHelperProvider));
        this.onboardingViewModelProvider = DoubleCheck.provider(OnboardingViewModel_Factory.create((Provider) applicationComponentImpl.audioRepositoryImplProvider, (Provider) applicationComponentImpl.creatorRepositoryImplProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(activityModuleParam);
        this.networkDetectorImplProvider = DoubleCheck.provider(NetworkDetectorImpl_Factory.create(applicationComponentImpl.provideApplicationContextProvider));
        // Depends on provideActivityProvider and networkDetectorImplProvider, which are assigned
        // on the two lines above; moving this line earlier would capture null providers.
        this.revenueCatProductsServiceImplProvider = DoubleCheck.provider(RevenueCatProductsServiceImpl_Factory.create(provideActivityProvider, applicationComponentImpl.eventBusProvider, (Provider) networkDetectorImplProvider));
        this.specialOfferViewModelProvider = DoubleCheck.provider(SpecialOfferViewModel_Factory.create((Provider) revenueCatProductsServiceImplProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        this.remoteConfigProvider = DoubleCheck.provider(RemoteConfig_Factory.create(provideActivityProvider));
        // Reads remoteConfigProvider, assigned on the previous line, plus app-level settings, so
        // self-update checks share the settings used everywhere else.
        this.selfUpdateViewModelProvider = DoubleCheck.provider(SelfUpdateViewModel_Factory.create(remoteConfigProvider, (Provider) applicationComponentImpl.settingsImplProvider, intentHelperProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        this.exoPlayerBuilderImplProvider = DoubleCheck.provider(ExoPlayerBuilderImpl_Factory.create(provideActivityProvider, applicationComponentImpl.provideJsonProvider));
        this.quarivioAudioPlayerProvider = DoubleCheck.provider(QuarivioAudioPlayer_Factory.create(provideActivityProvider));
        // Left unscoped, so it is not a single shared router of content; every consumer's get()
        // makes a fresh ContentRouter over the shared NavigationRouter and EventBus.
        this.contentRouterProvider = ContentRouter_Factory.create(applicationComponentImpl.navigationRouterProvider, applicationComponentImpl.eventBusProvider);
        this.branchHelperProvider = DoubleCheck.provider(BranchHelper_Factory.create(provideActivityProvider, contentRouterProvider, applicationComponentImpl.eventBusProvider));
        // Needs BranchHelper from the previous line and the clipboard and images-dir providers
        // from the application graph.
        this.shareServiceImplProvider = DoubleCheck.provider(ShareServiceImpl_Factory.create(provideActivityProvider, branchHelperProvider, applicationComponentImpl.providesClipboardManagerProvider, applicationComponentImpl.provideImagesDirProvider));
        // The review manager reads app-level settings; the audio and video view models in the user
        // graph reach it through noAuthComponentImpl.
        this.reviewManagerImplProvider = DoubleCheck.provider(ReviewManagerImpl_Factory.create(provideActivityProvider, (Provider) applicationComponentImpl.settingsImplProvider));
      }

      @Override
      public void inject(MainActivity activity) {
        injectMainActivity(activity);
      }

      /**
       * Each call creates a new user graph tied to this activity graph; objects scoped here or
       * above are shared, while user-level view models are new for each call.
       */
      @Override
      public UserComponent plusUserComponent(UserModule userModule) {
        Preconditions.checkNotNull(userModule);
        return new UserComponentImpl(applicationComponentImpl, noAuthComponentImpl, userModule);
      }

      /**
       * Each get() on a scoped provider builds that object on first use, so the first MainActivity
       * injection triggers construction of most of the activity and application graph.
       */
      private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectLoginViewModel(instance, loginViewModelProvider.get());
        // A new ExceptionHandler for every injected MainActivity, unlike the scoped view models
        // injected around it.
        MainActivity_MembersInjector.injectExceptionHandler(instance, exceptionHandler());
        MainActivity_MembersInjector.injectOnboardingViewModel(instance, onboardingViewModelProvider.get());
        MainActivity_MembersInjector.injectSpecialOfferViewModel(instance, specialOfferViewModelProvider.get());
        MainActivity_MembersInjector.injectSelfUpdateViewModel(instance, selfUpdateViewModelProvider.get());
        MainActivity_MembersInjector.injectNavigationRouter(instance, applicationComponentImpl.navigationRouterProvider.get());
        MainActivity_MembersInjector.injectExoPlayerBuilder(instance, exoPlayerBuilderImplProvider.get());
        MainActivity_MembersInjector.injectSettings(instance, applicationComponentImpl.settingsImplProvider.get());
        MainActivity_MembersInjector.injectAuthService(instance, applicationComponentImpl.authServiceImplProvider.get());
        MainActivity_MembersInjector.injectIntentHelper(instance, intentHelperProvider.get());
        MainActivity_MembersInjector.injectAudioRepository(instance, applicationComponentImpl.audioRepositoryImplProvider.get());
        MainActivity_MembersInjector.injectAudioPlayer(instance, quarivioAudioPlayerProvider.get());
        MainActivity_MembersInjector.injectEventBus(instance, applicationComponentImpl.eventBusProvider.get());
        // analytics() asks AppModule for a fresh Analytics object each time, wrapping the same
        // three scoped back ends.
        MainActivity_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analytics());
        MainActivity_MembersInjector.injectBranchHelper(instance, branchHelperProvider.get());
        return instance;
      }
    }

    /**
     * User-level graph. It owns the view models and user-specific repositories, and draws shared
     * state from both parent graphs through the two references below.
     */
    private static final class UserComponentImpl implements UserComponent {
      private final ApplicationComponentImpl applicationComponentImpl;

      private final NoAuthComponentImpl noAuthComponentImpl;

      private final UserComponentImpl userComponentImpl = this;

      /**
       * Unscoped, so each view model or builder that takes it gets its own
       * AudioViewModel.Initializer, each built from the same scoped collaborators.
       */
      private Provider<AudioViewModel.Initializer> initializerProvider;

      private Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;

      private Provider<ComponentActivity> provideComponentActivityProvider;

      private Provider<CameraViewModel> cameraViewModelProvider;

      private Provider<ChatServiceImpl> chatServiceImplProvider;

      private Provider<RoomsViewModel> roomsViewModelProvider;

      private Provider<PepCoachOnboardingViewModel> pepCoachOnboardingViewModelProvider;

      private Provider<User> provideUserProvider;

      private Provider<OnboardingResults> provideOnboardingResultsProvider;

      private Provider<PlaylistInfoRequester> playlistInfoRequesterProvider;

      private Provider<UserAudioRepositoryImpl> userAudioRepositoryImplProvider;

      private Provider<VideoRepositoryImpl> videoRepositoryImplProvider;

      private Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

      /**
       * The chat-room counterpart to initializerProvider, also unscoped; only the scoped
       * ChatRoomViewModel.Builder consumes it.
       */
      private Provider<ChatRoomViewModel.Initializer> initializerProvider2;

      private Provider<ChatRoomViewModel.Builder> builderProvider;

      private Provider<PlaylistRepositoryImpl> playlistRepositoryImplProvider;

      private Provider<DownloadedAudiosViewModel> downloadedAudiosViewModelProvider;

      private Provider<DownloadedVideosViewModel> downloadedVideosViewModelProvider;

      private Provider<LikedAudiosViewModel> likedAudiosViewModelProvider;

      private Provider<LikedVideosViewModel> likedVideosViewModelProvider;

      private Provider<PlaylistsViewModel> playlistsViewModelProvider;

      /**
       * The builder providers are scoped, so each Builder is a single instance per user graph.
       * Screens that create view models through it share that Builder.
       */
      private Provider<CustomPlaylistViewModel.Builder> builderProvider2;

      private Provider<PlaylistViewModel.Builder> builderProvider3;

      private Provider<SubscribeViewModel> subscribeViewModelProvider;

      private Provider<HomeViewModel> homeViewModelProvider;

      private Provider<VideoTopicViewModel.Builder> builderProvider4;

      private Provider<CommuteViewModel> commuteViewModelProvider;

      /**
       * The only screen holder kept as a scoped provider; the Coach, MyLibrary, Discover and
       * Profile holders are rebuilt by private methods on every call.
       */
      private Provider<Screen.Home.ViewModelsHolder> viewModelsHolderProvider;

      private Provider<QuotesViewModel> quotesViewModelProvider;

      /**
       * Comes from UserModule. Playlist, user audio, video, search and gifts code and several view
       * models take it, so all of them work for the same user.
       */
      private Provider<String> provideUserIdProvider;

      private Provider<SearchServiceImpl> searchServiceImplProvider;

      private Provider<AudioTopicViewModel.Builder> builderProvider5;

      private Provider<DiscoverViewModel> discoverViewModelProvider;

      private Provider<SupportMessenger> supportMessengerProvider;

      private Provider<ProfileServiceImpl> profileServiceImplProvider;

      private Provider<ProfileViewModel> profileViewModelProvider;

      private Provider<RemindersViewModel> remindersViewModelProvider;

      private Provider<AlarmsViewModel> alarmsViewModelProvider;

      private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

      private Provider<FcmManager> fcmManagerProvider;

      private Provider<GiftsServiceImpl> giftsServiceImplProvider;

      private Provider<GiftsViewModel> giftsViewModelProvider;

      /**
       * UserModule is used only inside initialize to create its factories and is not kept as a
       * field.
       */
      private UserComponentImpl(ApplicationComponentImpl applicationComponentImpl,
          NoAuthComponentImpl noAuthComponentImpl, UserModule userModuleParam) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.noAuthComponentImpl = noAuthComponentImpl;
        initialize(userModuleParam);
      }

      /**
       * Builds a new Coach holder on each call, but every piece inside it comes from a scoped
       * provider, so repeated holders wrap the same view models and builder.
       */
      private Screen.Coach.ViewModelsHolder viewModelsHolder() {
        return new Screen.Coach.ViewModelsHolder(applicationComponentImpl.eventBusProvider.get(), roomsViewModelProvider.get(), pepCoachOnboardingViewModelProvider.get(), audioPlayerViewModelProvider.get(), builderProvider.get());
      }

      /**
       * Unscoped: a new LibraryViewModel each time the MyLibrary holder is built.
       */
      private LibraryViewModel libraryViewModel() {
        return new LibraryViewModel(applicationComponentImpl.eventBusProvider.get(), applicationComponentImpl.navigationRouterProvider.get());
      }

      /**
       * Also unscoped, taking the scoped ProfileServiceImpl, so each MyLibrary holder gets its own
       * LikedQuotesViewModel over shared data.
       */
      private LikedQuotesViewModel likedQuotesViewModel() {
        return new LikedQuotesViewModel(profileServiceImplProvider.get(), applicationComponentImpl.eventBusProvider.get(), applicationComponentImpl.navigationRouterProvider.get());
      }

      /**
       * Combines scoped library view models with the unscoped library and liked-quotes view
       * models. Both the CustomPlaylist builder (builderProvider2) and the Playlist builder
       * (builderProvider3) are passed in.
       */
      private Screen.MyLibrary.ViewModelsHolder viewModelsHolder2() {
        return new Screen.MyLibrary.ViewModelsHolder(applicationComponentImpl.eventBusProvider.get(), libraryViewModel(), downloadedAudiosViewModelProvider.get(), downloadedVideosViewModelProvider.get(), likedAudiosViewModelProvider.get(), likedVideosViewModelProvider.get(), likedQuotesViewModel(), playlistsViewModelProvider.get(), builderProvider2.get(), builderProvider3.get());
      }

      /**
       * Reuses builderProvider3, the same PlaylistViewModel.Builder held by the MyLibrary and Home
       * holders, and adds the video and audio topic builders.
       */
      private Screen.Discover.ViewModelsHolder viewModelsHolder3() {
        return new Screen.Discover.ViewModelsHolder(applicationComponentImpl.eventBusProvider.get(), discoverViewModelProvider.get(), builderProvider3.get(), builderProvider4.get(), builderProvider5.get());
      }

      /**
       * Each call builds a new Profile holder around the scoped profile, camera, reminders, alarms
       * and delete-account view models.
       */
      private Screen.Profile.ViewModelsHolder viewModelsHolder4() {
        return new Screen.Profile.ViewModelsHolder(applicationComponentImpl.eventBusProvider.get(), profileViewModelProvider.get(), cameraViewModelProvider.get(), remindersViewModelProvider.get(), alarmsViewModelProvider.get(), deleteAccountViewModelProvider.get());
      }

      /**
       * Order is significant here too: chat service before rooms, userId before playlist
       * repository, profile service before the initializer, and camera and profile view models
       * before delete-account. Each factory captures the field's current value, which is null
       * until assigned.
       */
      private void initialize(final UserModule userModuleParam) {
        // Scoped chat service built from app-level chat API, DAOs, creator repository and auth
        // service; rooms, coach onboarding, chat rooms and subscribe all share it.
        this.chatServiceImplProvider = DoubleCheck.provider(ChatServiceImpl_Factory.create(applicationComponentImpl.provideChatApiProvider, applicationComponentImpl.provideMessageDaoProvider, applicationComponentImpl.provideChatRoomDaoProvider, (Provider) applicationComponentImpl.creatorRepositoryImplProvider, applicationComponentImpl.provideStringResolverProvider, (Provider) applicationComponentImpl.authServiceImplProvider, applicationComponentImpl.provideJsonProvider));
        this.roomsViewModelProvider = DoubleCheck.provider(RoomsViewModel_Factory.create((Provider) chatServiceImplProvider, (Provider) applicationComponentImpl.creatorRepositoryImplProvider, (Provider) applicationComponentImpl.settingsImplProvider, applicationComponentImpl.provideStringResolverProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        // Receives roomsViewModelProvider, so coach onboarding talks to the same scoped
        // RoomsViewModel that UserComponents and the Coach holder receive.
        this.pepCoachOnboardingViewModelProvider = DoubleCheck.provider(PepCoachOnboardingViewModel_Factory.create((Provider) chatServiceImplProvider, roomsViewModelProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        this.provideUserProvider = UserModule_ProvideUserFactory.create(userModuleParam);
        this.provideOnboardingResultsProvider = UserModule_ProvideOnboardingResultsFactory.create(userModuleParam);
        // Must be assigned before the next line, since the playlist repository captures
        // provideUserIdProvider when its factory is created.
        this.provideUserIdProvider = UserModule_ProvideUserIdFactory.create(userModuleParam);
        this.playlistRepositoryImplProvider = DoubleCheck.provider(PlaylistRepositoryImpl_Factory.create(provideUserIdProvider, applicationComponentImpl.providePlaylistApiProvider, (Provider) applicationComponentImpl.audioRepositoryImplProvider, applicationComponentImpl.providePlaylistDaoProvider, applicationComponentImpl.provideAudioTopicDaoProvider, applicationComponentImpl.providePlaylistAudioTopicDaoProvider, applicationComponentImpl.providePlaylistAudioLinkDaoProvider, applicationComponentImpl.providePlaylistAudioRecommendationDaoProvider, (Provider) applicationComponentImpl.creatorRepositoryImplProvider, (Provider) applicationComponentImpl.authServiceImplProvider, applicationComponentImpl.provideStringResolverProvider, applicationComponentImpl.provideJsonProvider));
        // The widest dependency set in this graph. It combines user data, many DAOs and
        // repositories, the activity-level Facebook login manager and the shared bus, so it must
        // follow the playlist repository line.
        this.profileServiceImplProvider = DoubleCheck.provider(ProfileServiceImpl_Factory.create(provideUserProvider, provideOnboardingResultsProvider, applicationComponentImpl.provideCacheAudioDaoProvider, applicationComponentImpl.provideLikedAudiosOrderDaoProvider, applicationComponentImpl.provideLikedVOrderDaoProvider, applicationComponentImpl.provideVideoDaoProvider, applicationComponentImpl.provideApplicationContextProvider, applicationComponentImpl.provideProfileApiProvider, applicationComponentImpl.providePlaylistDaoProvider, applicationComponentImpl.provideCustomPlaylistDaoProvider, applicationComponentImpl.provideFollowedPlaylistDaoProvider, (Provider) playlistRepositoryImplProvider, (Provider) applicationComponentImpl.audioRepositoryImplProvider, (Provider) applicationComponentImpl.creatorRepositoryImplProvider, (Provider) applicationComponentImpl.quotesRepositoryImplProvider, noAuthComponentImpl.facebookLoginManagerProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.provideJsonProvider, (Provider) applicationComponentImpl.authServiceImplProvider, applicationComponentImpl.provideStringResolverProvider));
        // Unscoped; the initializer, home view model and audio topic builder each get their own
        // PlaylistInfoRequester over the shared repositories.
        this.playlistInfoRequesterProvider = PlaylistInfoRequester_Factory.create((Provider) applicationComponentImpl.creatorRepositoryImplProvider, (Provider) playlistRepositoryImplProvider, (Provider) applicationComponentImpl.audioRepositoryImplProvider, applicationComponentImpl.provideAudioDownloadsManagerProvider);
        this.userAudioRepositoryImplProvider = DoubleCheck.provider(UserAudioRepositoryImpl_Factory.create(provideUserIdProvider, applicationComponentImpl.provideUserAudioApiProvider, applicationComponentImpl.provideCacheAudioDaoProvider, (Provider) applicationComponentImpl.authServiceImplProvider, applicationComponentImpl.provideStringResolverProvider, applicationComponentImpl.provideJsonProvider));
        // Gathers audio downloads, sharing, playlist, review and player collaborators from all
        // three levels. It stays unscoped so each consumer receives a fresh Initializer.
        this.initializerProvider = AudioViewModel_Initializer_Factory.create(applicationComponentImpl.provideAudioDownloadsManagerProvider, (Provider) applicationComponentImpl.creatorRepositoryImplProvider, (Provider) profileServiceImplProvider, noAuthComponentImpl.quarivioAudioPlayerProvider, (Provider) noAuthComponentImpl.shareServiceImplProvider, playlistInfoRequesterProvider, (Provider) userAudioRepositoryImplProvider, (Provider) playlistRepositoryImplProvider, noAuthComponentImpl.intentHelperProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider, (Provider) noAuthComponentImpl.reviewManagerImplProvider, (Provider) applicationComponentImpl.audioRepositoryImplProvider);
        // The single audio player view model for this user graph; library, home, discover, commute
        // and video player view models all take this same provider.
        this.audioPlayerViewModelProvider = DoubleCheck.provider(AudioPlayerViewModel_Factory.create(initializerProvider));
        this.videoRepositoryImplProvider = DoubleCheck.provider(VideoRepositoryImpl_Factory.create(provideUserIdProvider, applicationComponentImpl.provideVideoApiProvider, applicationComponentImpl.provideVideoDaoProvider, applicationComponentImpl.provideVideoTopicDaoProvider, applicationComponentImpl.provideVideoCreatorsDaoProvider, applicationComponentImpl.provideVideoVideoTopicLinkDaoProvider, (Provider) applicationComponentImpl.creatorRepositoryImplProvider, (Provider) applicationComponentImpl.authServiceImplProvider, applicationComponentImpl.provideStringResolverProvider, applicationComponentImpl.provideJsonProvider));
        // Takes audioPlayerViewModelProvider, which is already assigned, so the video player can
        // reach the same audio player view model.
        this.videoPlayerViewModelProvider = DoubleCheck.provider(VideoPlayerViewModel_Factory.create((Provider) profileServiceImplProvider, (Provider) noAuthComponentImpl.shareServiceImplProvider, (Provider) noAuthComponentImpl.reviewManagerImplProvider, (Provider) videoRepositoryImplProvider, applicationComponentImpl.provideVideoDownloadsManagerProvider, audioPlayerViewModelProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        // Depends on videoPlayerViewModelProvider and videoRepositoryImplProvider, so it must come
        // after both; the network detector comes from the activity graph.
        this.initializerProvider2 = ChatRoomViewModel_Initializer_Factory.create(applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider, (Provider) chatServiceImplProvider, (Provider) applicationComponentImpl.creatorRepositoryImplProvider, videoPlayerViewModelProvider, (Provider) videoRepositoryImplProvider, (Provider) noAuthComponentImpl.networkDetectorImplProvider);
        this.builderProvider = DoubleCheck.provider(ChatRoomViewModel_Builder_Factory.create(initializerProvider2));
        // The downloaded and liked audio view models each take the shared audio player view model
        // plus the unscoped initializer provider, from which they can draw their own Initializer.
        this.downloadedAudiosViewModelProvider = DoubleCheck.provider(DownloadedAudiosViewModel_Factory.create(audioPlayerViewModelProvider, initializerProvider));
        this.downloadedVideosViewModelProvider = DoubleCheck.provider(DownloadedVideosViewModel_Factory.create(applicationComponentImpl.provideVideoDownloadsManagerProvider, videoPlayerViewModelProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        this.likedAudiosViewModelProvider = DoubleCheck.provider(LikedAudiosViewModel_Factory.create(audioPlayerViewModelProvider, initializerProvider));
        this.likedVideosViewModelProvider = DoubleCheck.provider(LikedVideosViewModel_Factory.create(videoPlayerViewModelProvider, (Provider) profileServiceImplProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        // The playlists view model also takes the user id, so the listed playlists follow the user
        // this graph was created for.
        this.playlistsViewModelProvider = DoubleCheck.provider(PlaylistsViewModel_Factory.create(provideUserIdProvider, initializerProvider, audioPlayerViewModelProvider));
        this.builderProvider2 = DoubleCheck.provider(CustomPlaylistViewModel_Builder_Factory.create(audioPlayerViewModelProvider, initializerProvider));
        // builderProvider3 is reused by the MyLibrary, Discover and Home holders, so all three
        // screens share one PlaylistViewModel.Builder instance.
        this.builderProvider3 = DoubleCheck.provider(PlaylistViewModel_Builder_Factory.create(audioPlayerViewModelProvider, initializerProvider));
        // Scoped subscribe view model combining RevenueCat, remote config and intent helper from
        // the activity graph with user-level profile and chat services; Home and UserComponents
        // both receive this instance.
        this.subscribeViewModelProvider = DoubleCheck.provider(SubscribeViewModel_Factory.create((Provider) noAuthComponentImpl.revenueCatProductsServiceImplProvider, (Provider) profileServiceImplProvider, noAuthComponentImpl.intentHelperProvider, applicationComponentImpl.provideStringResolverProvider, (Provider) chatServiceImplProvider, (Provider) applicationComponentImpl.audioRepositoryImplProvider, noAuthComponentImpl.remoteConfigProvider, (Provider) applicationComponentImpl.settingsImplProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        // Needs subscribe, audio and video player view models, every repository and the network
        // detector, so it is placed after all of them.
        this.homeViewModelProvider = DoubleCheck.provider(HomeViewModel_Factory.create(provideUserIdProvider, subscribeViewModelProvider, audioPlayerViewModelProvider, videoPlayerViewModelProvider, (Provider) userAudioRepositoryImplProvider, (Provider) playlistRepositoryImplProvider, (Provider) applicationComponentImpl.audioRepositoryImplProvider, (Provider) videoRepositoryImplProvider, playlistInfoRequesterProvider, (Provider) profileServiceImplProvider, (Provider) applicationComponentImpl.quotesRepositoryImplProvider, (Provider) noAuthComponentImpl.networkDetectorImplProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        this.builderProvider4 = DoubleCheck.provider(VideoTopicViewModel_Builder_Factory.create(videoPlayerViewModelProvider, (Provider) videoRepositoryImplProvider, (Provider) profileServiceImplProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        this.commuteViewModelProvider = DoubleCheck.provider(CommuteViewModel_Factory.create(audioPlayerViewModelProvider, (Provider) profileServiceImplProvider, (Provider) applicationComponentImpl.settingsImplProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        // Scoped Home holder built from the home view model, builderProvider3, builderProvider4
        // and the commute view model, so repeated UserComponents injections get the same holder.
        this.viewModelsHolderProvider = DoubleCheck.provider(Screen_Home_ViewModelsHolder_Factory.create(applicationComponentImpl.eventBusProvider, homeViewModelProvider, builderProvider3, builderProvider4, commuteViewModelProvider));
        this.quotesViewModelProvider = DoubleCheck.provider(QuotesViewModel_Factory.create(provideUserIdProvider, (Provider) applicationComponentImpl.settingsImplProvider, (Provider) applicationComponentImpl.quotesRepositoryImplProvider, (Provider) profileServiceImplProvider, applicationComponentImpl.provideStringResolverProvider, (Provider) noAuthComponentImpl.shareServiceImplProvider, noAuthComponentImpl.intentHelperProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        // Scoped search service. Both DiscoverViewModel and AlarmsViewModel take it, so searches
        // from those screens go through one instance.
        this.searchServiceImplProvider = DoubleCheck.provider(SearchServiceImpl_Factory.create(provideUserIdProvider, applicationComponentImpl.provideSearchApiProvider, (Provider) playlistRepositoryImplProvider, (Provider) applicationComponentImpl.audioRepositoryImplProvider, applicationComponentImpl.provideStringResolverProvider, (Provider) applicationComponentImpl.authServiceImplProvider, applicationComponentImpl.provideJsonProvider));
        this.discoverViewModelProvider = DoubleCheck.provider(DiscoverViewModel_Factory.create(audioPlayerViewModelProvider, (Provider) videoRepositoryImplProvider, (Provider) searchServiceImplProvider, initializerProvider));
        this.builderProvider5 = DoubleCheck.provider(AudioTopicViewModel_Builder_Factory.create(playlistInfoRequesterProvider, (Provider) playlistRepositoryImplProvider, (Provider) applicationComponentImpl.audioRepositoryImplProvider, (Provider) profileServiceImplProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        // Built from the activity graph's ActivityModule, which is why NoAuthComponentImpl keeps
        // that module as a field.
        this.provideComponentActivityProvider = ActivityModule_ProvideComponentActivityFactory.create(noAuthComponentImpl.activityModule);
        this.cameraViewModelProvider = DoubleCheck.provider(CameraViewModel_Factory.create(provideComponentActivityProvider, noAuthComponentImpl.intentHelperProvider, applicationComponentImpl.provideImagesDirProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        this.supportMessengerProvider = DoubleCheck.provider(SupportMessenger_Factory.create((Provider) profileServiceImplProvider, provideUserProvider));
        // Takes cameraViewModelProvider from two lines above and supportMessengerProvider from the
        // line before, so ProfileViewModel and the Profile holder share one CameraViewModel.
        this.profileViewModelProvider = DoubleCheck.provider(ProfileViewModel_Factory.create(cameraViewModelProvider, (Provider) applicationComponentImpl.authServiceImplProvider, (Provider) profileServiceImplProvider, (Provider) noAuthComponentImpl.revenueCatProductsServiceImplProvider, noAuthComponentImpl.facebookLoginManagerProvider, noAuthComponentImpl.intentHelperProvider, supportMessengerProvider, noAuthComponentImpl.remoteConfigProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        this.remindersViewModelProvider = DoubleCheck.provider(RemindersViewModel_Factory.create((Provider) profileServiceImplProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        this.alarmsViewModelProvider = DoubleCheck.provider(AlarmsViewModel_Factory.create((Provider) searchServiceImplProvider, (Provider) applicationComponentImpl.audioRepositoryImplProvider, applicationComponentImpl.provideAudioDownloadsManagerProvider, (Provider) profileServiceImplProvider, (Provider) applicationComponentImpl.alarmSchedulerProvider, (Provider) applicationComponentImpl.settingsImplProvider, noAuthComponentImpl.intentHelperProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        // Receives profileViewModelProvider, so account deletion works with the same scoped
        // ProfileViewModel shown on the profile screen.
        this.deleteAccountViewModelProvider = DoubleCheck.provider(DeleteAccountViewModel_Factory.create(profileViewModelProvider, (Provider) applicationComponentImpl.authServiceImplProvider, noAuthComponentImpl.facebookLoginManagerProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
        // Gets its own ContentRouter from the unscoped activity-level provider, separate from the
        // one held by BranchHelper, but routing through the same NavigationRouter and bus.
        this.fcmManagerProvider = DoubleCheck.provider(FcmManager_Factory.create(noAuthComponentImpl.contentRouterProvider, (Provider) profileServiceImplProvider, applicationComponentImpl.eventBusProvider));
        // Takes BranchHelper from the activity graph along with the user id and gifts API, and
        // passes the result to GiftsViewModel on the next line.
        this.giftsServiceImplProvider = DoubleCheck.provider(GiftsServiceImpl_Factory.create(provideUserIdProvider, applicationComponentImpl.provideGiftsApiProvider, noAuthComponentImpl.branchHelperProvider, applicationComponentImpl.provideStringResolverProvider, (Provider) applicationComponentImpl.authServiceImplProvider, applicationComponentImpl.provideJsonProvider));
        this.giftsViewModelProvider = DoubleCheck.provider(GiftsViewModel_Factory.create((Provider) giftsServiceImplProvider, applicationComponentImpl.provideStringResolverProvider, (Provider) profileServiceImplProvider, applicationComponentImpl.eventBusProvider, applicationComponentImpl.navigationRouterProvider));
      }

      @Override
      public void inject(UserComponents holder) {
        injectUserComponents(holder);
      }

      /**
       * Injects four screen holders: Coach, MyLibrary, Discover and Profile are rebuilt on each
       * call, while Home comes from the scoped provider. The remaining fields come from scoped
       * providers, so a second injection gets the same view models in new Coach, MyLibrary,
       * Discover and Profile holders.
       */
      private UserComponents injectUserComponents(UserComponents instance) {
        // The first get() calls inside viewModelsHolder() may construct the chat service, creator
        // repository and audio player view model if nothing has requested them yet.
        UserComponents_MembersInjector.injectCoachViewModelsHolder(instance, viewModelsHolder());
        UserComponents_MembersInjector.injectLibraryViewModelsHolder(instance, viewModelsHolder2());
        UserComponents_MembersInjector.injectAudioPlayerViewModel(instance, audioPlayerViewModelProvider.get());
        UserComponents_MembersInjector.injectVideoPlayerViewModel(instance, videoPlayerViewModelProvider.get());
        // Returns the same Home holder on every injection into any UserComponents from this user
        // graph.
        UserComponents_MembersInjector.injectHomeVideoModelsHolder(instance, viewModelsHolderProvider.get());
        UserComponents_MembersInjector.injectSubscribeViewModel(instance, subscribeViewModelProvider.get());
        UserComponents_MembersInjector.injectQuotesViewModel(instance, quotesViewModelProvider.get());
        UserComponents_MembersInjector.injectDiscoverViewModelsHolder(instance, viewModelsHolder3());
        UserComponents_MembersInjector.injectProfileViewModelsHolder(instance, viewModelsHolder4());
        UserComponents_MembersInjector.injectRoomsViewModel(instance, roomsViewModelProvider.get());
        UserComponents_MembersInjector.injectFcmManager(instance, fcmManagerProvider.get());
        UserComponents_MembersInjector.injectGiftsViewModel(instance, giftsViewModelProvider.get());
        return instance;
      }
    }
  }
}
