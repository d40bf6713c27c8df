/*
 * Registers every ViewModel available to user screens in a Dagger map keyed by ViewModel class,
 * and binds ViewModelProviderFactory as the ViewModelProvider.Factory that reads it. Each @Binds
 * @IntoMap method adds one entry: the key comes from @ViewModelKey, and the value is a Provider
 * that builds an instance of the parameter type through Dagger, so the ViewModel's constructor
 * dependencies come from this subcomponent and its parents. Nothing here creates a ViewModel up
 * front; creation happens only when the factory calls a provider.
 */
package com.quarivio.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quarivio.presentation.features.coach.PepCoachOnboardingViewModel
import com.quarivio.presentation.features.coach.RoomsViewModel
import com.quarivio.presentation.features.discover.DiscoverViewModel
import com.quarivio.presentation.features.gifts.GiftsViewModel
import com.quarivio.presentation.features.home.HomeViewModel
import com.quarivio.presentation.features.home.commute.CommuteViewModel
import com.quarivio.presentation.features.library.LibraryViewModel
import com.quarivio.presentation.features.library.downloads.DownloadedAudiosViewModel
import com.quarivio.presentation.features.library.likes.LikedAudiosViewModel
import com.quarivio.presentation.features.library.likes.LikedVideosViewModel
import com.quarivio.presentation.features.library.playlists.PlaylistsViewModel
import com.quarivio.presentation.features.library.quotes.LikedQuotesViewModel
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel
import com.quarivio.presentation.features.mediaplayers.VideoPlayerViewModel
import com.quarivio.presentation.features.profile.CameraViewModel
import com.quarivio.presentation.features.profile.DeleteAccountViewModel
import com.quarivio.presentation.features.profile.ProfileViewModel
import com.quarivio.presentation.features.profile.alarms.AlarmsViewModel
import com.quarivio.presentation.features.profile.reminders.RemindersViewModel
import com.quarivio.presentation.features.quotes.QuotesViewModel
import com.quarivio.presentation.features.subscribe.SpecialOfferViewModel
import com.quarivio.presentation.features.subscribe.SubscribeViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Dagger reads these abstract declarations at compile time and never calls them, so unused
 * warnings are suppressed.
 */
@Suppress("unused")
@Module
abstract class UserViewModelModule {
    /**
     * To register another ViewModel, copy this three-annotation pattern with a new key. Reusing a
     * key that is already bound makes Dagger reject the graph at compile time, and a class left
     * out of the map makes the factory throw when that class is requested.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SubscribeViewModel::class)
    internal abstract fun bindSubscribeViewModel(viewModel: SubscribeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LibraryViewModel::class)
    internal abstract fun bindLibraryViewModel(viewModel: LibraryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PlaylistsViewModel::class)
    internal abstract fun bindPlaylistsViewModel(viewModel: PlaylistsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    internal abstract fun bindProfileViewModel(viewModel: ProfileViewModel): ViewModel

    /**
     * Each entry is built inside the user subcomponent, so its constructor may depend on the User
     * and the named user id from UserModule.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PepCoachOnboardingViewModel::class)
    internal abstract fun bindPepCoachOnboardingViewModel(viewModel: PepCoachOnboardingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VideoPlayerViewModel::class)
    internal abstract fun bindVideoPlayerViewModel(viewModel: VideoPlayerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SpecialOfferViewModel::class)
    internal abstract fun bindSpecialOfferViewModel(viewModel: SpecialOfferViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DeleteAccountViewModel::class)
    internal abstract fun bindDeleteAccountViewModel(viewModel: DeleteAccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RemindersViewModel::class)
    internal abstract fun bindRemindersViewModel(viewModel: RemindersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AlarmsViewModel::class)
    internal abstract fun bindAlarmsViewModel(viewModel: AlarmsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CameraViewModel::class)
    internal abstract fun bindCameraViewModel(viewModel: CameraViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuotesViewModel::class)
    internal abstract fun bindQuotesViewModel(viewModel: QuotesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CommuteViewModel::class)
    internal abstract fun bindCommuteViewModel(viewModel: CommuteViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LikedAudiosViewModel::class)
    internal abstract fun bindLikesViewModel(viewModel: LikedAudiosViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GiftsViewModel::class)
    internal abstract fun bindGiftsViewModel(viewModel: GiftsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LikedQuotesViewModel::class)
    internal abstract fun bindLikedQuotesViewModel(viewModel: LikedQuotesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LikedVideosViewModel::class)
    internal abstract fun bindLikedVideosViewModel(viewModel: LikedVideosViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AudioPlayerViewModel::class)
    internal abstract fun bindAudioPlayerViewModel(viewModel: AudioPlayerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    internal abstract fun bindHomeViewModel(viewModel: HomeViewModel): ViewModel

    /**
     * Likewise, this entry is keyed by DownloadedAudiosViewModel, although the method is named for
     * downloads.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DownloadedAudiosViewModel::class)
    internal abstract fun bindDownloadsViewModel(viewModel: DownloadedAudiosViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RoomsViewModel::class)
    internal abstract fun bindRoomsViewModel(viewModel: RoomsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiscoverViewModel::class)
    internal abstract fun bindDiscoverViewModel(viewModel: DiscoverViewModel): ViewModel

    /**
     * Plain binding, not a map entry: anything injecting ViewModelProvider.Factory receives
     * ViewModelProviderFactory, whose constructor takes the map assembled above.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory
}
