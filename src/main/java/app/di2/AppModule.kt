/*
 * Builds the app's shared objects for dependency injection: each method takes its collaborators as
 * parameters and returns one instance typed as the interface its consumers ask for. Most methods
 * return the same PreferenceStore under a narrower settings interface. A few wrap such a view in
 * an adapter, so settings data flows from SharedPreferences through PreferenceStore into those
 * views and adapters. Several methods cast the incoming Context to an interface, so the Context
 * supplied must be the application object that implements it. The class has no fields, so any
 * reuse of instances between calls depends on the caller.
 */
package app.di2

import app.providers.AccountProvider
import app.providers.AppTypeProvider
import app.providers.BooleanStore
import app.providers.ChartIntervalProvider
import app.providers.ChartSettingsProvider
import app.providers.CookiesProvider
import app.providers.DarkThemeProvider
import app.providers.DebugSafetyProvider
import app.providers.EnvironmentProvider
import app.providers.FavoritesOrderProvider
import app.providers.FingerprintProvider
import app.providers.FirstSessionDateProvider
import net.solrarel.app.FlagStore
import app.providers.IntStore
import app.providers.LendingWhatsNewProvider
import app.providers.MarketsSelectedScreenProvider
import app.providers.NotificationSetupProvider
import app.providers.PinBiometricProvider
import app.providers.PinCodeStore
import app.providers.PinLockProvider
import app.providers.PrivacyConsentProvider
import app.providers.ProToSimplePromoProvider
import app.providers.PromoShownProvider
import app.providers.PushNotificationsProvider
import app.providers.RateAppStatsProvider
import app.providers.RefreshingProvider
import app.providers.SelectedAccountProvider
import app.providers.SelectedCounterCurrencyProvider
import app.providers.SelectedTradingPairProvider
import app.providers.UserInfoProvider
import app.providers.UuidProvider
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import app.contracts.PendingEventStore
import app.core.CrashLogger
import app.core.CrashlyticsReporter
import app.files.AppFileProviderImpl
import app.files.FileVersionProvider
import app.files.ScreenContext
import app.files.ScreenParams
import app.holders.ExpiringCache
import app.holders.ValueHolder
import app.injection2.ContextHolder
import app.onboarding.content.ContentItem
import app.onboarding.content.ContentKey
import app.onboarding.content.ContentKeyBase
import app.prefs.AlwaysAvailableChecker
import app.prefs.FlagSettingAdapter
import app.prefs.IntSettingAdapter
import app.prefs.LongSettingAdapter
import app.prefs.PinCodeAdapter
import app.prefs.PreferenceStore
import app.prefs.ReversibleFlagAdapter
import adapters.ItemSingleAdapter
import app.contracts.BranchLinkStore
import app.contracts.FlagSingleProvider
import app.contracts.ItemSingleProvider
import app.contracts.NameStore
import app.contracts.PagedSingleProvider
import app.contracts.PaymentTypeStore
import app.contracts.PricePeriodStore
import app.contracts.RefreshableSingleProvider
import app.contracts.SingleLoader
import app.contracts.StringPreferenceStore
import app.contracts.TextStore
import app.contracts.TimedSingleProvider
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import java.util.concurrent.Executor
import net.solrarel.app.App
import net.solrarel.app.AppVersionProvider
import net.solrarel.app.bankaccount.DepositMessageResolver
import net.solrarel.app.earn.EarnStringResolver
import net.solrarel.app.managers.NavigatorManager
import net.solrarel.app.notificationsetup.NotificationSetupResourceMapper
import net.solrarel.app.viewmodels.NetworkStateLiveData
import net.solrarel.common.LiveMarketDataManager
import net.solrarel.common.PinUnlockManager
import net.solrarel.common.analytics.AnalyticsManager
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.analytics.AppOpenAnalytics
import net.solrarel.mobile.analytics.BitstampAnalytics
import net.solrarel.common.analytics.BranchAnalytics
import net.solrarel.common.analytics.CompositeAnalyticsTracker
import net.solrarel.common.analytics.FirebaseAnalyticsTracker
import net.solrarel.common.appreview.AppReviewPrompter
import net.solrarel.common.appreview.InAppReviewManager
import net.solrarel.common.earn.EarnResources
import net.solrarel.common.notifications.PushNotificationHandler
import net.solrarel.data.source.local.storage.LocalDataStoreRepository
import net.solrarel.data.useCase.api.GetOrderBook
import net.solrarel.data.useCase.api.RegisterPushTokenUseCase
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.socket.ChangeTradingPairUseCase
import net.solrarel.data.useCase.socket.DisconnectSocketUseCase
import net.solrarel.data.useCase.socket.LiveOrdersFlowUseCase
import net.solrarel.data.useCase.socket.LiveTradesFlowUseCase
import net.solrarel.data.useCase.socket.SubscribeChannelsUseCase
import security.CastleIntegration
import net.solrarel.data.di.interceptors.AppType
import network.HeaderInterceptor
import app.providers.ConfigSource
import app.providers.LogoutHandler
import app.providers.DebugDeviceSettingsProvider
import app.providers.FileAuthorityProvider
import app.providers.LocalProfileCurrencyRepository
import androidx.biometric.BiometricManager
import app.resources.ResourceKey
import app.resources.ResourceMapper
import app.pincode.PinCodeRepository

class AppModule {

    /**
     * Returns the Context itself cast to App, so the Context passed must be the App instance; any
     * other Context fails with ClassCastException.
     */
    fun provideResourceProvider(
        context: Context
    ): ScreenParams {
        return context as App
    }

    /**
     * Wraps the Context in a new AppFileProviderImpl on each call.
     */
    fun provideResourceAdapter(
        context: Context
    ): ScreenContext {
        return AppFileProviderImpl(context)
    }

    /**
     * Casts rather than wraps: the Context must itself implement FileAuthorityProvider or the cast
     * throws ClassCastException.
     */
    fun provideFileAuthorityProvider(
        context: Context
    ): FileAuthorityProvider {
        return context as FileAuthorityProvider
    }

    /**
     * Same cast as provideResourceProvider, exposing the App under AppTypeProvider instead of
     * ScreenParams.
     */
    fun provideAppInstance(
        context: Context
    ): AppTypeProvider {
        return context as App
    }

    /**
     * Creates a new ContextHolder around the given Context on each call.
     */
    fun provideLocaleProvider(
        context: Context
    ): ContextHolder {
        return ContextHolder(context)
    }

    /**
     * Puts PinCodeAdapter in front of the PinCodeStore view so consumers see the stored PIN data
     * as a PinCodeRepository.
     */
    fun providePinCodeAdapter(
        pinCodeProvider: PinCodeStore
    ): PinCodeRepository {
        return PinCodeAdapter(pinCodeProvider)
    }

    fun provideNavigatorManager(): NavigatorManager {
        return NavigatorManager()
    }

    /**
     * Each call yields a new MutableLiveData with no value set, so its value reads null until
     * something sets or posts one.
     */
    fun provideLiveData(): MutableLiveData<Any> {
        return MutableLiveData()
    }

    /**
     * Returns a fresh ExpiringCache typed as ValueHolder on each call.
     */
    fun provideTimeoutPolicy(): ValueHolder {
        return ExpiringCache()
    }

    /**
     * Upcast only: the given PreferenceStore comes back unchanged as a BooleanStore, with no
     * wrapper or copy; every settings provider below that just returns settingsHelper follows the
     * same pattern.
     */
    fun provideSettingsHelperProvider(
        settingsHelper: PreferenceStore
    ): BooleanStore {
        return settingsHelper
    }

    /**
     * Second step of a chain: the BooleanStore view of PreferenceStore is wrapped by
     * ReversibleFlagAdapter and exposed as RefreshableSingleProvider.
     */
    fun provideSettingsAdapter(
        provider: BooleanStore
    ): RefreshableSingleProvider {
        return ReversibleFlagAdapter(provider)
    }

    /**
     * PinCodeStore view of PreferenceStore, the type providePinCodeAdapter takes.
     */
    fun provideSettingsReader(
        settingsHelper: PreferenceStore
    ): PinCodeStore {
        return settingsHelper
    }

    /**
     * PinLockProvider view, the type providePinUnlockManager takes.
     */
    fun providePinLockProvider(
        settingsHelper: PreferenceStore
    ): PinLockProvider {
        return settingsHelper
    }

    /**
     * Builds the earn string resolver on a ScreenContext, the type provideResourceAdapter produces
     * as an AppFileProviderImpl.
     */
    fun provideEarnRepository(
        resourceProvider: ScreenContext,
    ): EarnResources {
        return EarnStringResolver(resourceProvider)
    }

    fun provideNotificationSetupPresenter(): ContentItem<ContentKey, ContentKeyBase> {
        return NotificationSetupResourceMapper()
    }

    /**
     * Creates a new NetworkStateLiveData bound to the given Context.
     */
    fun provideViewModelFactory(
        context: Context,
    ): NetworkStateLiveData {
        return NetworkStateLiveData(context)
    }

    /**
     * Overloaded by the no-argument provideSettingsSource further down; this one exposes
     * PreferenceStore as PinBiometricProvider.
     */
    fun provideSettingsSource(
        settingsHelper: PreferenceStore
    ): PinBiometricProvider {
        return settingsHelper
    }

    fun provideAppReviewPrompt(): AppReviewPrompter {
        return InAppReviewManager()
    }

    fun provideBankAccountRepository(): ResourceMapper<ResourceKey> {
        return DepositMessageResolver()
    }

    /**
     * Wraps a FavoritesOrderProvider, the view provideFavoritesOrderProvider takes from
     * PreferenceStore, in ItemSingleAdapter.
     */
    fun provideSettingsCache(
        provider: FavoritesOrderProvider
    ): ItemSingleProvider {
        return ItemSingleAdapter(provider)
    }

    fun provideSocketClient(
        openSocketChannel: SubscribeChannelsUseCase,
        closeOpenSocketChannel: ChangeTradingPairUseCase,
        observeOrderBook: LiveOrdersFlowUseCase,
        observeLiveTrades: LiveTradesFlowUseCase,
        getOrderBook: GetOrderBook,
        crashLogger: CrashLogger,
        closeSocket: DisconnectSocketUseCase,
    ): LiveMarketDataManager {
        // Arguments follow the LiveMarketDataManager constructor's positional order, which differs
        // from this method's parameter order: closeSocket goes third, ahead of the two flow use
        // cases.
        return LiveMarketDataManager(
            openSocketChannel,
            closeOpenSocketChannel,
            closeSocket,
            observeOrderBook,
            observeLiveTrades,
            getOrderBook,
            crashLogger,
        )
    }

    /**
     * Builds the HeaderInterceptor from AppType.ADVANCED and two fixed string values placed ahead
     * of the injected collaborators, so changing those values means editing this call.
     */
    fun provideCastleIntegrationTracker(
        uuidProvider: UuidProvider,
        castleIntegration: CastleIntegration,
        getDeviceServicePlatform: MobileServicesUseCase,
        cookiesProvider: CookiesProvider,
        environmentProvider: EnvironmentProvider,
        appRepository: AppRepository,
    ): HeaderInterceptor {
        return HeaderInterceptor(
            AppType.ADVANCED,
            uuidProvider,
            "3.18",
            "11806",
            castleIntegration,
            getDeviceServicePlatform,
            cookiesProvider,
            environmentProvider,
            appRepository,
        )
    }

    fun providePushNotificationManager(
        createPushNotificationToken: RegisterPushTokenUseCase,
        pushNotificationsProvider: PushNotificationsProvider,
        pushNotificationItemProvider: ScreenParams,
        pinUnlockManager: PinUnlockManager,
    ): PushNotificationHandler {
        // pinUnlockManager is passed before pushNotificationItemProvider, the reverse of the
        // parameter list, because the constructor takes its arguments positionally.
        return PushNotificationHandler(
            createPushNotificationToken,
            pushNotificationsProvider,
            pinUnlockManager,
            pushNotificationItemProvider,
        )
    }

    /**
     * FirebaseAnalyticsTracker gets the Context, the PendingEventStore and the device service
     * platform use case.
     */
    fun provideFirebaseAnalytics(
        context: Context,
        settings: PendingEventStore,
        getDeviceServicePlatform: MobileServicesUseCase,
    ): FirebaseAnalyticsTracker {
        return FirebaseAnalyticsTracker(context, settings, getDeviceServicePlatform)
    }

    /**
     * Takes the same three inputs as provideFirebaseAnalytics and feeds them into
     * AnalyticsManager.
     */
    fun provideHuaweiAnalytics(
        context: Context,
        settings: PendingEventStore,
        getDeviceServicePlatform: MobileServicesUseCase,
    ): AnalyticsManager {
        return AnalyticsManager(context, settings, getDeviceServicePlatform)
    }

    fun provideBranchAnalytics(
        context: Context,
        settings: PendingEventStore,
    ): BranchAnalytics {
        return BranchAnalytics(context, settings)
    }

    /**
     * Returns the existing BitstampAnalytics.instance instead of constructing a new tracker.
     */
    fun provideBitstampAnalytics(
        context: Context,
        settings: PendingEventStore,
        appTypeProvider: AppTypeProvider,
    ): BitstampAnalytics {
        return BitstampAnalytics.instance
    }

    /**
     * Combines the four trackers into one CompositeAnalyticsTracker, also passing it the
     * PendingEventStore and AppTypeProvider; anything asking for AnalyticsTracker gets this
     * composite.
     */
    fun provideAnalyticsTracker(
        branchAnalytics: BranchAnalytics,
        firebaseAnalytics: FirebaseAnalyticsTracker,
        huaweiAnalytics: AnalyticsManager,
        bitstampAnalytics: BitstampAnalytics,
        settings: PendingEventStore,
        appTypeProvider: AppTypeProvider,
    ): AnalyticsTracker {
        return CompositeAnalyticsTracker(
            branchAnalytics,
            firebaseAnalytics,
            huaweiAnalytics,
            bitstampAnalytics,
            settings,
            appTypeProvider,
        )
    }

    /**
     * Returns UnavailableService, whose fetch throws as soon as it is called.
     */
    fun provideUnavailableService(): LocalProfileCurrencyRepository {
        return UnavailableService()
    }

    /**
     * Opens the app's default SharedPreferences file through androidx PreferenceManager.
     */
    fun provideDefaultPreferences(
        context: Context,
    ): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * AppVersionProvider is exposed under the FileVersionProvider interface.
     */
    fun provideAppVersionProvider(
        context: Context,
    ): FileVersionProvider {
        return AppVersionProvider(context)
    }

    /**
     * Builds the PreferenceStore behind all the settings views in this class from the default and
     * debug preferences, in that order; both parameters share the SharedPreferences type, so which
     * file arrives in each depends on how the caller binds them.
     */
    fun provideSettingsHelper(
        defaultPreferences: SharedPreferences,
        debugPrefs: SharedPreferences,
        appVersionProvider: FileVersionProvider,
    ): PreferenceStore {
        return PreferenceStore(defaultPreferences, debugPrefs)
    }

    /**
     * CrashlyticsReporter backs CrashLogger, the type provideSocketClient passes into
     * LiveMarketDataManager.
     */
    fun provideCrashLogger(): CrashLogger {
        return CrashlyticsReporter()
    }

    /**
     * No-argument overload of provideSettingsSource; returns an AlwaysAvailableChecker as
     * SingleLoader.
     */
    fun provideSettingsSource(): SingleLoader {
        return AlwaysAvailableChecker()
    }

    /**
     * ContextCompat.getMainExecutor gives an Executor that runs submitted tasks on the main
     * thread.
     */
    fun provideMainExecutor(
        context: Context,
    ): Executor {
        return ContextCompat.getMainExecutor(context)
    }

    /**
     * FirstSessionDateProvider view, the type provideSettingsLens wraps in LongSettingAdapter.
     */
    fun provideSettingsStore(
        settingsHelper: PreferenceStore
    ): FirstSessionDateProvider {
        return settingsHelper
    }

    /**
     * BiometricManager.from builds the androidx biometric manager for the given Context.
     */
    fun provideBiometricManager(
        context: Context,
    ): BiometricManager {
        return BiometricManager.from(context)
    }

    fun provideStringPreferenceStore(
        settingsHelper: PreferenceStore
    ): StringPreferenceStore {
        return settingsHelper
    }

    fun providePromoShownProvider(
        settingsHelper: PreferenceStore
    ): PromoShownProvider {
        return settingsHelper
    }

    fun provideAccountProvider(
        settingsHelper: PreferenceStore
    ): AccountProvider {
        return settingsHelper
    }

    fun provideNotificationSetupProvider(
        settingsHelper: PreferenceStore
    ): NotificationSetupProvider {
        return settingsHelper
    }

    fun providePricePeriodStore(
        settingsHelper: PreferenceStore
    ): PricePeriodStore {
        return settingsHelper
    }

    fun provideSelectedCounterCurrencyProvider(
        settingsHelper: PreferenceStore
    ): SelectedCounterCurrencyProvider {
        return settingsHelper
    }

    fun provideLendingWhatsNewProvider(
        settingsHelper: PreferenceStore
    ): LendingWhatsNewProvider {
        return settingsHelper
    }

    fun providePrivacyConsentProvider(
        settingsHelper: PreferenceStore
    ): PrivacyConsentProvider {
        return settingsHelper
    }

    fun provideRefreshingProvider(
        settingsHelper: PreferenceStore
    ): RefreshingProvider {
        return settingsHelper
    }

    fun provideMarketsSelectedScreenProvider(
        settingsHelper: PreferenceStore
    ): MarketsSelectedScreenProvider {
        return settingsHelper
    }

    fun providePaymentTypeStore(
        settingsHelper: PreferenceStore
    ): PaymentTypeStore {
        return settingsHelper
    }

    fun provideBranchLinkStore(
        settingsHelper: PreferenceStore
    ): BranchLinkStore {
        return settingsHelper
    }

    fun provideSelectedTradingPairProvider(
        settingsHelper: PreferenceStore
    ): SelectedTradingPairProvider {
        return settingsHelper
    }

    fun provideSelectedAccountProvider(
        settingsHelper: PreferenceStore
    ): SelectedAccountProvider {
        return settingsHelper
    }

    /**
     * IntStore view, the type provideSettingsAccessor wraps next.
     */
    fun provideIntStore(
        settingsHelper: PreferenceStore
    ): IntStore {
        return settingsHelper
    }

    /**
     * Wraps the IntStore view in IntSettingAdapter to expose it as PagedSingleProvider.
     */
    fun provideSettingsAccessor(
        provider: IntStore
    ): PagedSingleProvider {
        return IntSettingAdapter(provider)
    }

    /**
     * CookiesProvider view, one of the inputs provideCastleIntegrationTracker hands to
     * HeaderInterceptor.
     */
    fun provideCookiesProvider(
        settingsHelper: PreferenceStore
    ): CookiesProvider {
        return settingsHelper
    }

    /**
     * PendingEventStore view; every analytics provider above takes this type as its settings
     * argument.
     */
    fun providePendingEventStore(
        settingsHelper: PreferenceStore
    ): PendingEventStore {
        return settingsHelper
    }

    fun provideTextStore(
        settingsHelper: PreferenceStore
    ): TextStore {
        return settingsHelper
    }

    fun provideDarkThemeProvider(
        settingsHelper: PreferenceStore
    ): DarkThemeProvider {
        return settingsHelper
    }

    fun provideProToSimplePromoProvider(
        settingsHelper: PreferenceStore
    ): ProToSimplePromoProvider {
        return settingsHelper
    }

    fun provideChartSettingsProvider(
        settingsHelper: PreferenceStore
    ): ChartSettingsProvider {
        return settingsHelper
    }

    fun provideChartIntervalProvider(
        settingsHelper: PreferenceStore
    ): ChartIntervalProvider {
        return settingsHelper
    }

    fun provideDebugDeviceSettingsProvider(
        settingsHelper: PreferenceStore
    ): DebugDeviceSettingsProvider {
        return settingsHelper
    }

    /**
     * UuidProvider view, also passed into HeaderInterceptor by provideCastleIntegrationTracker.
     */
    fun provideUuidProvider(
        settingsHelper: PreferenceStore
    ): UuidProvider {
        return settingsHelper
    }

    /**
     * Delegates to the companion getDebugPreferences so the same file can be opened without an
     * AppModule instance.
     */
    fun provideDebugPreferences(
        context: Context,
    ): SharedPreferences {
        return getDebugPreferences(context)
    }

    fun provideUserInfoProvider(
        settingsHelper: PreferenceStore
    ): UserInfoProvider {
        return settingsHelper
    }

    /**
     * Cast, not wrapper: the Context must implement LogoutHandler, otherwise ClassCastException.
     */
    fun provideRootActivityHost(
        host: Context,
    ): LogoutHandler {

        return host as LogoutHandler
    }

    /**
     * Same cast rule as provideRootActivityHost, here for ConfigSource.
     */
    fun provideAppHost(
        host: Context,
    ): ConfigSource {

        return host as ConfigSource
    }

    /**
     * FlagStore view, the type provideFlagSettingsLens wraps in FlagSettingAdapter.
     */
    fun provideFlagStore(
        settingsHelper: PreferenceStore,
    ): FlagStore {
        return settingsHelper
    }

    fun provideFingerprintProvider(
        settingsHelper: PreferenceStore
    ): FingerprintProvider {
        return settingsHelper
    }

    /**
     * PushNotificationsProvider view, the type providePushNotificationManager hands to
     * PushNotificationHandler.
     */
    fun providePushNotificationsProvider(
        settingsHelper: PreferenceStore
    ): PushNotificationsProvider {
        return settingsHelper
    }

    fun provideRateAppStatsProvider(
        settingsHelper: PreferenceStore
    ): RateAppStatsProvider {
        return settingsHelper
    }

    fun provideDebugSafetyProvider(
        settingsHelper: PreferenceStore
    ): DebugSafetyProvider {
        return settingsHelper
    }

    /**
     * FavoritesOrderProvider view, the type provideSettingsCache wraps in ItemSingleAdapter.
     */
    fun provideFavoritesOrderProvider(
        settingsHelper: PreferenceStore
    ): FavoritesOrderProvider {
        return settingsHelper
    }

    fun provideNameStore(
        settingsHelper: PreferenceStore
    ): NameStore {
        return settingsHelper
    }

    /**
     * Returns an anonymous LocalDataStoreRepository whose clearDataStore emits false at once on
     * every call without touching any storage.
     */
    fun provideLocalDataStoreRepository(): LocalDataStoreRepository {
        return object : LocalDataStoreRepository {
            override fun clearDataStore(): Single<Boolean> {
                return Single.just(false)
            }

        }
    }

    /**
     * Wraps the FirstSessionDateProvider view in LongSettingAdapter, exposed as
     * TimedSingleProvider.
     */
    fun provideSettingsLens(
        provider: FirstSessionDateProvider,
    ): TimedSingleProvider {
        return LongSettingAdapter(provider)
    }

    /**
     * Wraps the FlagStore view in FlagSettingAdapter, exposed as FlagSingleProvider.
     */
    fun provideFlagSettingsLens(provider: FlagStore): FlagSingleProvider {
        return FlagSettingAdapter(provider)
    }

    /**
     * pinLockProvider goes positionally, while appOpen is passed by name to the matching
     * constructor parameter.
     */
    fun providePinUnlockManager(
        pinLockProvider: PinLockProvider,
        appOpen: AppOpenAnalytics,
    ): PinUnlockManager =
        PinUnlockManager(pinLockProvider, appOpen = appOpen)

    companion object {

        const val DEFAULT_SHARED_PREFERENCES = "default_shared_preferences"

        const val DEBUG_SHARED_PREFERENCES = "debug_shared_preferences"

        // Opens a private SharedPreferences file named after the package, so package a.b gives
        // "a.b_debug_preferences"; MODE_PRIVATE limits access to this app's user ID.
        fun getDebugPreferences(context: Context): SharedPreferences {

            return context.getSharedPreferences(
                "${context.packageName}_debug_preferences",
                Context.MODE_PRIVATE,
            )
        }

    }

    /**
     * fetch throws a plain Exception at the call itself, so callers get it synchronously rather
     * than as an error emitted by a Single.
     */
    private class UnavailableService : LocalProfileCurrencyRepository {
        override fun fetch(): Single<Any> = throw Exception()
    }
}
