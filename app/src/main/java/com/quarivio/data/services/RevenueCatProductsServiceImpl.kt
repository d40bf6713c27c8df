/*
 * Turns RevenueCat offerings and customer info into SubscriptionPlan values, publishes them
 * through state flows, and runs purchases and restores. Offerings are fetched each time the
 * network detector reports availability, and onOfferingsReceived stores them. Customer info
 * arrives from the SDK listener, a successful purchase or a restore, and onCustomerInfoReceived
 * records the active product id. Both paths end in updatePlans, which rebuilds the plan flows and
 * the allPackages map. activatePlan later uses that map to find the Package to buy. The customer
 * info listener is removed when the injected activity is destroyed.
 */
package com.quarivio.data.services

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.quarivio.BuildConfig
import com.quarivio.di.NoAuthScope
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.Price
import com.quarivio.domain.model.SubscriptionPeriod
import com.quarivio.domain.model.SubscriptionPlan
import com.quarivio.domain.other.NetworkDetector
import com.quarivio.domain.services.ProductsService
import com.quarivio.domain.services.SubscriptionException
import com.quarivio.presentation.other.addActivityLifecycleCallbacks
import com.quarivio.presentation.other.removeActivityLifecycleCallbacks
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.purchaseWith
import io.github.aakira.napier.Napier
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

private const val TAG = "RevenueCatProductsService"
private const val FirstYearDiscountOfferName = "special_offer"

/**
 * Identifiers of the offerings whose annual package becomes a special offer, kept in this order;
 * offerings that are absent are skipped.
 */
val specialOfferings: List<String> = listOf(
    "offer_0",
    "offer_1",
    "offer_2",
)

private const val DAYS_IN_WEEK = 7

/**
 * Used by updatePlans to compare the type of the owned plan with each package's type.
 */
internal fun SubscriptionPlan.Type.toPackageType(): PackageType {
    return when (this) {
        SubscriptionPlan.Type.Lifetime -> PackageType.LIFETIME
        SubscriptionPlan.Type.Annual -> PackageType.ANNUAL
        SubscriptionPlan.Type.Monthly -> PackageType.MONTHLY
    }
}

/**
 * Throws for any package type other than lifetime, annual or monthly, so custom or weekly packages
 * must never reach here. The price defaults to the product's regular price; the first-year offer
 * passes its intro price instead.
 */
internal fun Package.toPlan(
    canActivate: Boolean,
    price: Price = this.product.price.toPrice(),
): SubscriptionPlan {
    val planType = when (this.packageType) {
        PackageType.LIFETIME -> SubscriptionPlan.Type.Lifetime
        PackageType.ANNUAL -> SubscriptionPlan.Type.Annual
        PackageType.MONTHLY -> SubscriptionPlan.Type.Monthly
        else -> throw IllegalStateException("Unsupported package type")
    }
    // Annual plans always take the build-configured trial length. Other plans derive it from the
    // product's free-trial phase, or get 0 without one, e.g. a monthly product with a 1-week free
    // phase gives 7.
    val freeTrialDays = if (this.packageType == PackageType.ANNUAL) {
        BuildConfig.ANNUAL_TRIAL_DAYS
    } else {
        null
    }
    val trialDays = freeTrialDays ?: this.product
        .subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.inWholeDays() ?: 0
    // Null when the store product has no billing period.
    val period = this.product.period?.toSubscriptionPeriod()
    return SubscriptionPlan(
        type = planType,
        trialDays = trialDays,
        price = price,
        canActivate = canActivate,
        period = period,
        id = this.product.id,
    )
}

private fun Period.toSubscriptionPeriod(): SubscriptionPeriod {
    return SubscriptionPeriod(count = this.value, unit = this.unit.toSubscriptionPeriodUnit())
}

/**
 * UNKNOWN throws, and the exception propagates out of toPlan and updatePlans.
 */
private fun Period.Unit.toSubscriptionPeriodUnit(): SubscriptionPeriod.Unit {
    return when (this) {
        Period.Unit.DAY -> SubscriptionPeriod.Unit.Day
        Period.Unit.WEEK -> SubscriptionPeriod.Unit.Week
        Period.Unit.MONTH -> SubscriptionPeriod.Unit.Month
        Period.Unit.YEAR -> SubscriptionPeriod.Unit.Year
        Period.Unit.UNKNOWN -> throw IllegalStateException("Unknown subscription period")
    }
}

/**
 * RevenueCat reports micros, e.g. 4_990_000 becomes 4.99.
 */
internal fun com.revenuecat.purchases.models.Price.toPrice(): Price {
    return Price(
        amount = this.amountMicros.toFloat() / 1_000_000,
        currencyCode = this.currencyCode,
    )
}

/**
 * Months count as 30 days and years as 365.25 truncated, so 1 year gives 365 and 2 years give 730;
 * any other unit throws.
 */
private fun Period.inWholeDays(): Int {
    return when (this.unit) {
        Period.Unit.DAY -> this.value
        Period.Unit.WEEK -> this.value * DAYS_IN_WEEK
        Period.Unit.MONTH -> this.value * 30
        Period.Unit.YEAR -> (this.value * 365.25f).toInt()
        else -> throw IllegalStateException("Unsupported period unit")
    }
}

/**
 * Holds the activity because RevenueCat needs it to launch the store purchase UI.
 */
@NoAuthScope
class RevenueCatProductsServiceImpl @Inject constructor(
    private val activity: Activity,
    private val eventBus: EventBus,
    private val networkDetector: NetworkDetector,
) : ProductsService {

    /**
     * The owned plan, resolved against availablePlans by type, or null when nothing is owned or no
     * matching plan is listed.
     */
    private val _currentPlan = MutableStateFlow<SubscriptionPlan?>(null)
    override val currentPlan: StateFlow<SubscriptionPlan?> = _currentPlan.asStateFlow()

    /**
     * Monthly, annual and lifetime packages of the active offering, in that order, skipping any
     * the offering lacks.
     */
    private val _availablePlans = MutableStateFlow<List<SubscriptionPlan>>(emptyList())
    override val availablePlans: StateFlow<List<SubscriptionPlan>> =
        _availablePlans.asStateFlow()

    private val _specialOffers = MutableStateFlow<List<SubscriptionPlan>>(emptyList())
    override val specialOffers: StateFlow<List<SubscriptionPlan>> =
        _specialOffers.asStateFlow()

    /**
     * Annual package of the "special_offer" offering, priced at its intro phase when one exists.
     */
    private val _firstYearDiscountOffer = MutableStateFlow<SubscriptionPlan?>(null)
    override val firstYearDiscountOffer: StateFlow<SubscriptionPlan?> =
        _firstYearDiscountOffer.asStateFlow()

    private var activeOffering: Offering? = null
    private var allOfferings: Offerings? = null
    private var activeProductId: String? = null
    /**
     * Product id to Package for every plan published by updatePlans, so that activatePlan can
     * resolve a plan from any of the three groups.
     */
    private val allPackages = mutableMapOf<String, Package>()
    /**
     * Runs on the main dispatcher, so the collector below calls requestOfferings on the main
     * thread; SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val serviceScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate +
                CoroutineName("RevenueCatProductsService"),
    )

    init {
        Purchases.sharedInstance
            .setUpdatedCustomerInfoListener(::onCustomerInfoReceived)
        // Every true emission triggers a new offerings request, which retries after a network
        // error once connectivity returns.
        serviceScope.launch {
            networkDetector.availabilityFlow.collect {
                if (it) requestOfferings()
            }
        }
        // Only the injected activity's destruction unregisters the SDK listener; events for other
        // activities are ignored.
        activity.addActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityDestroyed(activity: Activity) {
                    if (activity == this@RevenueCatProductsServiceImpl.activity) {
                        Purchases.sharedInstance
                            .setUpdatedCustomerInfoListener(null)
                        this@RevenueCatProductsServiceImpl.activity
                            .removeActivityLifecycleCallbacks(this)
                    }
                }

                override fun onActivityCreated(
                    activity: Activity,
                    savedInstanceState: Bundle?,
                ) = Unit

                override fun onActivityStarted(activity: Activity) = Unit
                override fun onActivityResumed(activity: Activity) = Unit
                override fun onActivityPaused(activity: Activity) = Unit
                override fun onActivityStopped(activity: Activity) = Unit
                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle,
                ) = Unit
            },
        )
    }

    /**
     * Suspends until RevenueCat reports a result. Always sends PaymentStart first, then exactly
     * one of PaymentCancelled, PaymentFailure or PaymentFinish.
     */
    override suspend fun activatePlan(plan: SubscriptionPlan, source: PaywallSource) {
        // Throws IllegalStateException when the plan's id is not in allPackages, e.g. before any
        // offerings have loaded.
        val currentPackage = checkNotNull(getPackageFor(plan))
        // The package identifier, not the product id, is what the payment events carry.
        val productId = currentPackage.identifier
        Napier.d(
            "Activate package: $currentPackage",
            tag = "RevenueCatProductsService",
        )
        eventBus.send(
            Event.PaymentStart(
                productId = productId,
                source = source,
            ),
        )
        // Each callback resumes the continuation once: an error resumes it with a
        // SubscriptionException, success with Unit.
        suspendCoroutine { cont ->
            Purchases.sharedInstance.purchaseWith(
                purchaseParams = PurchaseParams.Builder(
                    activity = activity,
                    packageToPurchase = currentPackage,
                ).build(),
                onError = { error, userCancelled ->
                    Napier.e(
                        "Error during purchase: $error",
                        tag = "RevenueCatProductsService",
                    )
                    eventBus.send(
                        if (userCancelled) {
                            Event.PaymentCancelled(
                                productId = productId,
                                source = source,
                                error = error.message,
                            )
                        } else {
                            Event.PaymentFailure(
                                productId = productId,
                                source = source,
                                error = error.message,
                            )
                        },
                    )
                    cont.resumeWithException(
                        SubscriptionException(
                            error.underlyingErrorMessage,
                            userInteractionRequired = !userCancelled &&
                                        error.code != PurchasesErrorCode.ProductAlreadyPurchasedError,
                        ),
                    )
                },
                onSuccess = { _, customerInfo ->
                    onCustomerInfoReceived(customerInfo)
                    eventBus.send(Event.PaymentFinish(productId, source))
                    cont.resume(Unit)
                },
            )
        }
    }

    /**
     * Resolves to the elite flag after the restored customer info has been applied; SDK errors
     * become a RuntimeException.
     */
    override suspend fun restoreSubscription(): Boolean = suspendCoroutine { cont ->
        Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
                cont.resumeWithException(RuntimeException(error.message))
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                // The offerings request is asynchronous, so plans may refresh again after this
                // call returns.
                requestOfferings()
                // Must run before Membership.isElite() so that the result reflects the restored
                // entitlements.
                onCustomerInfoReceived(customerInfo)
                cont.resume(Membership.isElite())
            }
        })
    }

    /**
     * Keyed by product id, which toPlan copies into plan.id.
     */
    private fun getPackageFor(plan: SubscriptionPlan): Package? {
        return allPackages[plan.id]
    }

    /**
     * Network errors are only logged; any other error is posted to the event bus as an
     * UnhandledException.
     */
    private fun requestOfferings() {
        Purchases.sharedInstance.getOfferingsWith(
            onError = {
                Napier.e(
                    "Retrieving Offerings error: $it",
                    tag = "RevenueCatProductsService",
                )
                if (it.code != PurchasesErrorCode.NetworkError) {
                    eventBus.send(
                        Event.UnhandledException(
                            RevenueCatException(
                                message = it.message,
                                code = it.code,
                                underlyingErrorMessage = it.underlyingErrorMessage,
                            ),
                        ),
                    )
                }
            },
            onSuccess = ::onOfferingsReceived,
        )
    }

    /**
     * Finds the owned plan first, then, when offerings exist, rebuilds allPackages and the plan
     * flows from them. Without offerings the plan flows and allPackages keep their previous
     * values, and the owned plan can only be resolved from those.
     */
    private fun updatePlans() {
        // Searches every offering, not just the active one, matching the active product id against
        // either the product id or its sku; the first match wins.
        val currentPlan = allOfferings?.all?.values?.firstNotNullOfOrNull { offer ->
            offer.availablePackages
                .find { activeProductId == it.product.id || activeProductId == it.product.sku }
                ?.let { it.toPlan(canActivate = false) }
        }
        val currentPackageType = currentPlan?.type?.toPackageType()
        allOfferings?.let { offerings ->
            allPackages.clear()
            // Falls back to the offering named "default" when RevenueCat marks none as current.
            activeOffering = offerings.current ?: offerings.all["default"]
            activeOffering?.let { activeOffering ->
                _availablePlans.value = listOfNotNull(
                    activeOffering.monthly,
                    activeOffering.annual,
                    activeOffering.lifetime,
                ).onEach { allPackages[it.product.id] = it }.map {
                    // A package can be activated only if the owned plan is not lifetime and is of
                    // a different type: owning monthly leaves annual and lifetime activatable,
                    // owning lifetime blocks all three, and owning nothing allows every package.
                    it.toPlan(
                        canActivate = (currentPlan == null || !currentPlan.isLifetime()) &&
                                currentPackageType != it.packageType,
                    )
                }
            }
            _specialOffers.value = specialOfferings.mapNotNull {
                // Only the annual package of each listed offering is used.
                offerings[it]?.annual
            }.onEach { allPackages[it.product.id] = it }.map {
                it.toPlan(
                    canActivate = true,
                )
            }
            // Registered in allPackages like the others, so activatePlan can buy this offer too.
            _firstYearDiscountOffer.value = offerings["special_offer"]?.annual?.let {
                allPackages[it.product.id] = it
                it.toPlan(
                    canActivate = true,
                    price = it.product.defaultOption?.introPhase?.price?.toPrice()
                        ?: it.product.price.toPrice(),
                )
            }
        }
        // Uses the freshly published availablePlans; with no owned plan the type comparison is
        // against null, so the result is null.
        _currentPlan.value = availablePlans.value.find { it.type == currentPlan?.type }
        Napier.d("Current plan: ${_currentPlan.value}", tag = "RevenueCatProductsService")
    }

    private fun onCustomerInfoReceived(customerInfo: CustomerInfo) {
        Napier.d("Customer Info received: $customerInfo", tag = "RevenueCatProductsService")
        // Elite membership follows whether the "Elite" entitlement is active, and is false when
        // the entitlement is absent.
        Membership.enableEliteByPurchase(customerInfo.entitlements["Elite"]?.isActive == true)
        // Null when no "Elite" entitlement is active, which updatePlans treats as owning nothing.
        this.activeProductId = customerInfo.entitlements.active["Elite"]?.productIdentifier
        Napier.d("Active product: $activeProductId", tag = "RevenueCatProductsService")
        updatePlans()
    }

    private fun onOfferingsReceived(offerings: Offerings) {
        Napier.d(
            "Offerings received: ${offerings.all.size}",
            tag = "RevenueCatProductsService",
        )
        // Replaces the previous offerings completely before the plans are rebuilt.
        this.allOfferings = offerings
        updatePlans()
    }
}
