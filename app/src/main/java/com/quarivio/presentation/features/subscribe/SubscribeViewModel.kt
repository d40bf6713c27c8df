/*
 * Runs the subscription paywall. It merges the products-service flows, the remote good-boy-mode
 * flag and the user profile into SubscribeState, and runs purchases, the congratulation screen and
 * a one-day special-offer countdown. Public action methods only queue SubscribeEvent values, and
 * handleEvent processes them in order. The flags flowFinished, disposed, showCongratulation and
 * isGranted are reset by each showFrom, so Event.EliteGranted is sent at most once per showing,
 * either on disposal or when the congratulation screen closes. A showing that ends without a
 * purchase stamps the offer start time in Settings, and later showings read that time to show the
 * countdown.
 */
package com.quarivio.presentation.features.subscribe

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.quarivio.domain.model.Price
import com.quarivio.domain.model.SubscriptionPlan
import androidx.lifecycle.viewModelScope
import com.quarivio.BuildConfig
import com.quarivio.R
import com.quarivio.di.UserScope
import com.quarivio.domain.config.AB06SpecialOfferVariant
import com.quarivio.domain.config.RemoteConfig
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.User
import com.quarivio.domain.other.Settings
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.services.ChatService
import com.quarivio.domain.services.ProductsService
import com.quarivio.domain.services.ProfileService
import com.quarivio.domain.services.StringResolver
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import com.quarivio.presentation.other.IntentHelper
import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan
import io.github.aakira.napier.Napier
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import com.soywiz.klock.days
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val MaxTopicsCount = 3

/**
 * By default the plan is inactive, not the default choice, shows its monthly price string and has
 * no intro text; callers override these.
 */
fun SubscriptionPlan.toPlanInfo(
    isActive: Boolean = false,
    isDefault: Boolean = false,
    displayPrice: String = monthlyPrice.toString(),
    introText: AnnotatedString? = null,
) = PlanInfo(this, isActive, isDefault, displayPrice, introText)

/**
 * The pushed white medium-weight span covers the whole price, so the span carries over when this
 * string is appended into the intro text.
 */
fun Price.toAnnotatedString() = buildAnnotatedString {
    val price = this@toAnnotatedString.toString()
    pushStyle(SpanStyle(color = Color.White, fontWeight = FontWeight.Medium))
    append(price)
}

@UserScope
class SubscribeViewModel @Inject constructor(
    private val productsService: ProductsService,
    profileService: ProfileService,
    private val intentHelper: IntentHelper,
    private val stringResolver: StringResolver,
    private val chatService: ChatService,
    private val audioRepository: AudioRepository,
    private val remoteConfig: RemoteConfig,
    private val settings: Settings,
    eventBus: EventBus,
    navigationRouter: NavigationRouter,
) : BaseViewModel<SubscribeState, SubscribeEvent, AlreadyEliteDialog, WeeklyVideoPaywallSheet>(
    SubscribeState.Initial, eventBus, navigationRouter
), SubscribeActions, EliteCongratulationActions {
    override val tag: String = "SubscribeViewModel"

    /**
     * Image URLs from the user's audio topics, filled in by handleLoadBackgroundsEvent; null until
     * it runs.
     */
    private var topicsBackroundUrls: ImmutableList<String>? = null
    /**
     * Persona icon URLs from the chat service, filled in by handleLoadPepcoachBackgrounds and used
     * only for the PepCoach source.
     */
    private var pepcoachBackgroundUrls: ImmutableList<String>? = null

    /**
     * Set once EliteGranted has been sent for the current showing, which stops repeats until
     * showFrom clears it.
     */
    private var flowFinished: Boolean = false
    /**
     * Set when the screen is disposed; a purchase that finishes afterwards skips the
     * congratulation navigation and completes the flow directly.
     */
    private var disposed: Boolean = false
    /**
     * True while the congratulation screen is pending or open, so disposing the paywall leaves
     * completion to closeCongratulation.
     */
    private var showCongratulation: Boolean = false
    /**
     * Whether a purchase succeeded during this showing; this is the value reported in
     * EliteGranted.
     */
    private var isGranted: Boolean = false

    /**
     * Start of the offer window, which lasts one day and is persisted in Settings; null means the
     * offer has never started.
     */
    private var specialOfferStartTime: DateTime? = null
    private var specialOfferTimerJob: Job? = null

    /**
     * Each collector keeps running for the life of the view model and updates state whenever its
     * source emits.
     */
    init {
        productsService.availablePlans.collectLaunched { plans ->
            Napier.d("Available plans: $plans", tag = tag)
            updatePlans(plans)
        }

        // Good boy mode changes the displayed prices and the intro texts, so the latest available
        // plans are rebuilt in full.
        remoteConfig.goodBoyModeFlow.collectLaunched {
            updatePlans(productsService.availablePlans.value)
        }

        // Only the isActive flags of plans already in state change, so order and texts stay as
        // they were; a null current plan clears every flag.
        productsService.currentPlan.collectLaunched { currentPlan ->
            Napier.d("Current plan: $currentPlan", tag = tag)
            val state = currentState
            val plans = state.plans.map { it.copy(isActive = it.plan.type == currentPlan?.type) }
            setState(state.copy(plans = plans.toPersistentList()))
        }

        // A null offer clears specialOffer; otherwise the offer shows its full price instead of
        // the default monthly price.
        productsService.firstYearDiscountOffer.collectLaunched {
            setState(
                currentState.copy(
                    specialOffer = it?.toPlanInfo(
                        displayPrice = it.price.toString()
                    )
                )
            )
        }

        // A null user sends no event, so the backgrounds already loaded stay in place.
        profileService.userFlow.collectLaunched { user ->
            user?.let(::loadBackgrounds)
        }

        if (!BuildConfig.DISABLE_PEPCOACH_PAYWALL) {
            loadPepcoachBackgrounds()
        }

        // When RESET_SPECIAL_OFFER is set, the stored start is never loaded, so this instance
        // behaves as if no offer had started. The load runs asynchronously, so a showFrom handled
        // before it finishes still sees null.
        if (!BuildConfig.RESET_SPECIAL_OFFER) {
            viewModelScope.launch {
                specialOfferStartTime = settings.getSpecialOfferStartDateTime()
                Napier.d("Special Offer start time: $specialOfferStartTime", tag = tag)
            }
        }
    }

    /**
     * Trial plans get a dimmed trial text and then the white price, followed in good boy mode by
     * "/" and the year or month string. Example: a 7-day annual trial gives the trial text for 7,
     * then the price, then "/" and the year string. Non-monthly plans without a trial get the
     * billing-type text formatted with the price, and monthly plans without a trial get null.
     */
    private fun getIntroText(plan: SubscriptionPlan): AnnotatedString? = when {
        plan.trialDays != 0 -> {
            with(AnnotatedString.Builder()) {
                pushStyle(SpanStyle(color = Color.White.copy(alpha = 0.76f)))
                append(stringResolver.getString(R.string.free_trials_day_then, plan.trialDays))
                pop()
                append(plan.price.toAnnotatedString())
                if(remoteConfig.goodBoyMode) {
                    append(
                        "/" + stringResolver.getString(
                            if (plan.type.isAnnual) R.string.year else R.string.month
                        )
                    )
                }
                // Inside with, this is the builder's own toAnnotatedString, which returns the
                // built string; it is not the Price extension.
                toAnnotatedString()
            }
        }

        // Reached only when trialDays is 0.
        plan.type != SubscriptionPlan.Type.Monthly -> {
            AnnotatedString(stringResolver.getString(plan.billingTypeStringId, plan.price))
        }

        else -> null
    }

    /**
     * Rebuilds the whole list sorted by type order. Annual plans are the default choice only for
     * users who are not elite. An annual plan in good boy mode shows its annual price; every other
     * case shows the monthly-equivalent price. Other state fields are copied unchanged from the
     * snapshot.
     */
    private suspend fun updatePlans(plans: List<SubscriptionPlan>) {
        val isElite = Membership.isElite()
        val currentPlan = productsService.currentPlan.value
        val state = currentState
        setState(
            state.copy(plans = plans.sortedBy { it.type }
                .map { it.toPlanInfo(
                    isActive = it.type == currentPlan?.type,
                    isDefault = if (it.type.isAnnual) !isElite else false,
                    displayPrice = if(it.type.isAnnual && remoteConfig.goodBoyMode){
                        stringResolver.getString(R.string.annual_price_format_short, it.price)
                    } else {
                        stringResolver.getString(R.string.monthly_price_format_short, it.monthlyPrice)
                    },
                    introText = getIntroText(it)
                ) }.toPersistentList())
        )
    }

    /**
     * Sent as an event so the loading runs on the same queue as every other event.
     */
    private fun loadBackgrounds(user: User) = sendEvent(SubscribeEvent.LoadBackgrounds(user))

    private fun loadPepcoachBackgrounds() = sendEvent(SubscribeEvent.LoadPepcoachBackgrounds)

    /**
     * PepCoach uses persona icons unless the build disables that paywall; every other source uses
     * topic images. The result is null if that list has not loaded yet.
     */
    private fun getBackgroundUrls(source: PaywallSource): ImmutableList<String>? =
        if (source == PaywallSource.PepCoach && !BuildConfig.DISABLE_PEPCOACH_PAYWALL)
            pepcoachBackgroundUrls else topicsBackroundUrls

    /**
     * True only for a user who is not elite, in a variant other than Original, whose offer window
     * began less than a day ago. A null start time gives false.
     */
    private fun isSpecialOfferEnabled() = !Membership.isElite() &&
            remoteConfig.specialOfferVariant != AB06SpecialOfferVariant.Original &&
            specialOfferStartTime?.let { DateTime.now() < it + 1.days} == true

    /**
     * True only when no start time is known, so the window is opened at most once per stored
     * value.
     */
    private val shouldStartSpecialOffer
        get() = !Membership.isElite() &&
                remoteConfig.specialOfferVariant != AB06SpecialOfferVariant.Original &&
                specialOfferStartTime == null

    /**
     * Writes the same time to memory and to Settings, so this showing and later ones count down
     * from one start.
     */
    private suspend fun startSpecialOffer() {
        val time = DateTime.now()
        specialOfferStartTime = time
        settings.setSpecialOfferStartDateTime(time)
        Napier.d("startSpecialOffer at $specialOfferStartTime", tag = tag)
    }

    /**
     * Returns the time left at the call and, while the window is open, launches a ticker that
     * writes the remaining time into state every second. Example: with a start at 09:00 and a call
     * at 21:00, it returns 12 hours, and the next tick writes about 11h59m59s. Returns null for
     * the Original variant, when no start time is known, or once the window has passed.
     */
    private suspend fun startSpecialOfferTimer(): TimeSpan? {
        val startTime = specialOfferStartTime
        val currentTime = DateTime.now()
        return if (remoteConfig.specialOfferVariant !=  AB06SpecialOfferVariant.Original &&
            startTime != null) {
            val endTime = startTime + 1.days
            if(endTime >= currentTime) {
                Napier.d("Start Special Offer timer", tag = tag)
                specialOfferTimerJob = viewModelScope.launch {
                    // The first tick waits a second because the returned value already covers the
                    // current moment.
                    delay(1.seconds)

                    while(true) {
                        val time = DateTime.now()
                        // Past the end, the countdown is cleared from state and the job cancels
                        // itself; the cancellation takes effect at the following delay.
                        if(time > endTime) {
                            setState(currentState.copy(specialOfferTimeout = null))
                            stopSpecialOfferTimer()
                        } else {
                            setState(currentState.copy(specialOfferTimeout = endTime - time))
                        }

                        delay(1.seconds)
                    }
                }

                endTime - currentTime
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Cancels only the job referenced by specialOfferTimerJob; does nothing if no timer was
     * started.
     */
    fun stopSpecialOfferTimer() {
        specialOfferTimerJob?.cancel()
    }

    /**
     * Every public action method ends up here through the event queue.
     */
    override suspend fun handleEvent(event: SubscribeEvent) {
        when (event) {
            is SubscribeEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is SubscribeEvent.OpenLink -> handleOpenLinkEvent(event.link)
            is SubscribeEvent.Activate -> handleActivateEvent(event.plan, onActivated = event.onActivated)
            is SubscribeEvent.CloseCongratulation -> handleCloseCongratulationEvent(event.startJourney)
            SubscribeEvent.OnDispose -> handleOnDisposeEvent()
            is SubscribeEvent.LoadBackgrounds -> handleLoadBackgroundsEvent(event.user)
            SubscribeEvent.LoadPepcoachBackgrounds -> handleLoadPepcoachBackgrounds()
            SubscribeEvent.ShowWeeklyVideoPaywall -> handleShowWeeklyVideoPaywallEvent()
            is SubscribeEvent.ShowFrom -> handleShowFromEvent(event.source)
        }
    }

    /**
     * Begins a new showing: clears every flow flag, picks the backgrounds for the source, starts
     * the countdown if the offer is active, and logs a paywall page view.
     */
    private suspend fun handleShowFromEvent(source: PaywallSource) {
        flowFinished = false
        disposed = false
        isGranted = false
        showCongratulation = false

        // The snapshot is taken before the ticker launches; the ticker's first write comes a
        // second later, after this setState.
        val currentState = currentState
        val backgroundUrls = getBackgroundUrls(source = source)
        val timer = if(isSpecialOfferEnabled()) startSpecialOfferTimer() else null
        setState(state = currentState.copy(
            specialOfferTimeout = timer,
            source = source,
            backgroundUrls = backgroundUrls
        ))
        eventBus.send(Event.PageViewPaywall(source = source))
    }

    private suspend fun handleShowWeeklyVideoPaywallEvent() {
        showSheet(WeeklyVideoPaywallSheet)
    }

    /**
     * Unless a congratulation is pending, disposal completes the flow, reporting failure if
     * nothing was bought. The flag is then cleared and the countdown stops.
     */
    private suspend fun handleOnDisposeEvent() {
        disposed = true

        if(!showCongratulation) {
            onFlowCompleted()
        }
        showCongratulation = false

        stopSpecialOfferTimer()

        Napier.d("OnDispose", tag = tag)
    }

    /**
     * Personas without an icon URL are skipped. State is refreshed through getBackgroundUrls, so a
     * source other than PepCoach keeps its topic images.
     */
    private suspend fun handleLoadPepcoachBackgrounds() {
        val definitions = chatService.getPersonas()
        pepcoachBackgroundUrls =
            definitions.mapNotNull { it.iconImageUrl }.toPersistentList()

        val state = currentState
        setState(state.copy(backgroundUrls = getBackgroundUrls(state.source)))
    }

    private suspend fun handleLoadBackgroundsEvent(user: User) {
        val topics = audioRepository.getAudioTopics(true)
        // A user with no audio topic ids keeps every topic.
        val userIds = user.topics?.audio

        val filteredTopics = topics.filter { userIds == null || userIds.contains(it.id) }

        // Few topics: use all their images; otherwise one random image per topic
        topicsBackroundUrls = (if (filteredTopics.size <= 3) {
            // For example, 2 topics with 3 images each give 6 URLs, while 5 topics give up to 5
            // URLs; topics without an image list add nothing.
            filteredTopics.flatMap { it.paywallImageUrls.orEmpty() }
        } else {
            filteredTopics.mapNotNull { it.paywallImageUrls?.random() }
        }).toPersistentList()

        val state = currentState
        setState(state.copy(backgroundUrls = getBackgroundUrls(state.source)))
    }

    /**
     * Reports the result once per showing. A showing that ends without a purchase also opens the
     * special-offer window if none was ever started.
     */
    private suspend fun onFlowCompleted() {
        Napier.d("OnFlowCompleted: finished: $flowFinished, isGranted: $isGranted", tag = tag)
        if(!flowFinished) {
            flowFinished = true

            eventBus.send(Event.EliteGranted(succeeded = isGranted))
            Napier.i("Finish flow: $isGranted", tag = tag)

            if(!isGranted && shouldStartSpecialOffer) {
                startSpecialOffer()
            }
        }
    }

    /**
     * Closes the congratulation screen, opens Home if asked, then completes the flow; since
     * isGranted is already true, the flow reports success.
     */
    private suspend fun handleCloseCongratulationEvent(startJourney: Boolean) {
        navRouter.popBackStack()
        if(startJourney) navRouter.navigate(Screen.Home)

        onFlowCompleted()
    }

    /**
     * After a purchase: if the paywall is already disposed, it only completes the flow; otherwise
     * it pops the paywall, waits the configured delay and opens the congratulation screen.
     */
    private suspend fun congratulate() {
        Napier.d("congratulate: disposed = $disposed", tag = tag)

        if(disposed) {
            onFlowCompleted()
            return
        }

        // Set before popBackStack, so an OnDispose raised by the pop leaves completion to the
        // congratulation screen.
        showCongratulation = true

        navRouter.popBackStack()
        delay(BuildConfig.PURCHASES_CONGRAT_DELAY)
        navRouter.navigate(Screen.SubscriptionPlans.Congratulation)
    }

    /**
     * Lifetime owners, by either the current plan or Membership, get AlreadyEliteDialog, and plans
     * that cannot be activated are ignored. After the busy action it hides the sheet, marks the
     * purchase as granted, runs the callback and congratulates.
     */
    private suspend fun handleActivateEvent(plan: SubscriptionPlan, onActivated: () -> Unit) {
        val currentPlan = currentState.currentPlan
        if(currentPlan?.isLifetime == true || Membership.isLifetime()) {
            showDialog(AlreadyEliteDialog)
            return
        }

        if (!plan.canActivate) {
            return
        }

        performBusyAction {
            // Simulated builds wait 4 seconds instead of calling the products service.
            if (BuildConfig.PURCHASES_SIMULATE) {
                delay(4000)
            } else {
                productsService.activatePlan(plan, currentState.source)
            }
        }

        hideSheet()
        // Set before congratulate so that whichever path completes the flow reports success.
        isGranted = true

        onActivated()
        congratulate()
    }

    private fun handleOpenLinkEvent(link: String) {
        intentHelper.openQuarivioUrl(link)
    }

    override fun openLink(link: String) = sendEvent(SubscribeEvent.OpenLink(link))

    override fun onDispose() = sendEvent(SubscribeEvent.OnDispose)

    override fun activatePlan(plan: SubscriptionPlan, onActivated: () -> Unit) = sendEvent(SubscribeEvent.Activate(plan, onActivated))

    /**
     * Base events are wrapped so they pass through the same queue and dispatcher.
     */
    override fun wrapBaseEvent(event: BaseEvent) = SubscribeEvent.WrappedBaseEvent(event)

    override fun closeCongratulation(startJourney: Boolean) = sendEvent(SubscribeEvent.CloseCongratulation(startJourney))

    fun showWeeklyVideoPaywall() = sendEvent(SubscribeEvent.ShowWeeklyVideoPaywall)

    fun showFrom(source: PaywallSource) = sendEvent(SubscribeEvent.ShowFrom(source = source))

}
