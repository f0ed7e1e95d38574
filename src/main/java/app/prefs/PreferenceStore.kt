/*
 * Keeps the app's user settings, session counters, cookies, PIN state, chart choices and queued
 * analytics events in one SharedPreferences file, and reads the server environment from a second
 * one, debugPrefs. Each member maps to one key in the companion object: reads call a
 * SharedPreferences getter with a default, and writes go through PreferenceEditor. Enums are
 * stored by name or toString and rebuilt with valueOf, while lists and link data are stored as
 * Gson JSON strings and decoded again on every read. The environment read from debugPrefs decides
 * whether the debug-device flags are honoured. Several interface members share one key by
 * delegating to each other, such as the chart interval, chart type, indicators, PIN and
 * notification setup flag.
 */
package app.prefs

import app.providers.AccountProvider
import app.providers.ChartIntervalProvider
import app.providers.ChartSettingsProvider
import app.providers.DebugSafetyProvider
import app.providers.FavoritesOrderProvider
import app.providers.FingerprintProvider
import app.providers.LendingWhatsNewProvider
import app.providers.NotificationSetupProvider
import app.providers.PrivacyConsentProvider
import app.providers.ProToSimplePromoProvider
import app.providers.PromoShownProvider
import app.providers.RefreshingProvider
import app.providers.SelectedAccountProvider
import app.providers.BadgeProvider
import app.providers.BooleanStore
import app.providers.ChartStore
import app.providers.CookiesProvider
import app.providers.ConsentProvider
import app.providers.DarkThemeProvider
import app.providers.EnvironmentProvider
import app.providers.FirstSessionDateProvider
import net.solrarel.app.FlagStore
import app.providers.IntStore
import app.providers.LanguageProvider
import app.providers.MarketsSelectedScreenProvider
import app.providers.NotificationSetupStore
import app.providers.PermissionProvider
import app.providers.PinBiometricProvider
import app.providers.PinCodeStore
import app.providers.PinLockProvider
import app.providers.SelectedIndicatorsProvider
import app.providers.SelectedIntervalProvider
import app.providers.SelectedChartTypeProvider
import pin.PinProvider
import app.providers.PromoStore
import app.providers.PushNotificationsProvider
import app.providers.RateAppStatsProvider
import app.providers.RateDialogStore
import app.providers.ReferralProvider
import app.providers.SelectedCounterCurrencyProvider
import app.providers.SelectedTradingPairProvider
import app.providers.SessionProvider
import app.providers.TradeTypeStore
import app.providers.UserInfoProvider
import app.providers.UuidProvider
import app.providers.WidgetProvider
import android.content.SharedPreferences
import app.contracts.BranchLinkStore
import app.contracts.NameStore
import app.contracts.PaymentTypeStore
import app.contracts.PendingEventStore
import app.contracts.PricePeriodStore
import app.contracts.StringPreferenceStore
import app.contracts.TextStore
import app.user.ServerEnvironment as AppEnvironment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.solrarel.appdomain.model.TradeScreenSubType
import net.solrarel.commondomain.model.PendingEvent
import net.solrarel.commondomain.model.PricePeriod
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.local.enums.ChartIntervalType
import net.solrarel.data.model.local.enums.ChartStudyType
import net.solrarel.data.model.local.enums.ChartType
import net.solrarel.data.model.local.enums.SelectedPaymentType
import net.solrarel.data.model.remote.BranchLinkData
import app.providers.DebugDeviceSettingsProvider

/**
 * Nothing is cached beyond the two SharedPreferences handles, so each getter reads the file again.
 * Callers see this object through whichever interface they need, and because several members share
 * a key, a write through one interface is visible through another.
 */
@Suppress("TooManyFunctions", "LargeClass")
class PreferenceStore(
    private val prefs: SharedPreferences,
    private val debugPrefs: SharedPreferences,
) : PendingEventStore,
    PermissionProvider,
    AccountProvider,
    SelectedTradingPairProvider,
    LanguageProvider,
    ReferralProvider,
    SessionProvider,
    EnvironmentProvider,
    SelectedCounterCurrencyProvider,
    WidgetProvider,
    IntStore,
    RateAppStatsProvider,
    PinLockProvider,
    PinBiometricProvider,
    CookiesProvider,
    UuidProvider,
    DarkThemeProvider,
    BadgeProvider,
    StringPreferenceStore,
    TextStore,
    PaymentTypeStore,
    ConsentProvider,
    PricePeriodStore,
    PushNotificationsProvider,
    UserInfoProvider,
    TradeTypeStore,
    DebugDeviceSettingsProvider,
    NotificationSetupStore,
    ChartStore,
    FlagStore,
    BooleanStore,
    MarketsSelectedScreenProvider,
    PinCodeStore,
    NameStore,
    PromoStore,
    FirstSessionDateProvider,
    RateDialogStore,
    BranchLinkStore,
    PromoShownProvider,
    NotificationSetupProvider,
    LendingWhatsNewProvider,
    PrivacyConsentProvider,
    RefreshingProvider,
    SelectedAccountProvider,
    ChartSettingsProvider,
    ChartIntervalProvider,
    FingerprintProvider,
    DebugSafetyProvider,
    ProToSimplePromoProvider,
    FavoritesOrderProvider,
    PinProvider,
    SelectedIndicatorsProvider,
    SelectedIntervalProvider,
    SelectedChartTypeProvider {
    /**
     * The initializer reads the stored events, because the local of the same name is not in
     * scope yet. The whole stored list is decoded, extended by one and written back, so each call
     * costs a full JSON round trip.
     */
    override fun addPendingEvent(event: PendingEvent) {
        // getEvents yields an empty list when the key is absent, so the first call stores a list
        // with one event.
        val events = getEvents().toMutableList()
        events.add(event)
        // The public setter serializes the whole extended list and replaces the stored string; it
        // does not append to it.
        setAnalyticsPendingEvents(events)
    }

    /**
     * Reads 0 until setFirstSessionDate, near the end of the class, stores a timestamp.
     */
    override val firstSessionDate: Long
        get() = prefs.getLong(PREF_FIRST_SESSION_DATE, 0)

    /**
     * Reads 0 when unset. The setter stores whatever count it is given, so the caller does any
     * incrementing.
     */
    override var numSessions: Int
        get() = prefs.getInt(PREF_NUM_SESSIONS, 0)
        set(numSessions) {
            PreferenceEditor.putValue(prefs, PREF_NUM_SESSIONS, numSessions)
        }

    /**
     * A single cookie string under its own key, kept apart from the cookie set below. An absent
     * value reads as empty.
     */
    override val cookie: String
        get() = prefs.getString(PREF_COOKIES, "").orEmpty()

    /**
     * getStringSet returns null for an absent key, and that is mapped to an empty set.
     * clearCookiesList removes only this set and leaves the single cookie string in place.
     */
    override var cookies: Set<String>
        get() = prefs.getStringSet(PREF_COOKIES_LIST, null) ?: emptySet()
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_COOKIES_LIST, value)
        }

    override fun setCookie(cookie: String) {
        PreferenceEditor.putValue(prefs, PREF_COOKIES, cookie)
    }

    override fun clearCookiesList() {
        PreferenceEditor.removeValue(prefs, PREF_COOKIES_LIST)
    }

    /**
     * Defaults to true, so consent reads as given until setPrivacyConsent(false) is called.
     */
    override val hasPrivacyConsent: Boolean
        get() =
            prefs.getBoolean(
                PREF_PRIVACY_CONSENT,
                true,
            )

    override fun setPrivacyConsent(value: Boolean) {
        PreferenceEditor.putValue(prefs, PREF_PRIVACY_CONSENT, value)
    }

    /**
     * Read from debugPrefs rather than prefs, so clearPreferences leaves the chosen environment in
     * place. An absent key or a null result falls back to the PRODUCTION value before fromValue
     * maps the string back.
     */
    override fun getEnvironment(): AppEnvironment {
            val stringValue =
                debugPrefs
                    .getString(PREF_ENVIRONMENT, AppEnvironment.PRODUCTION.value)
                    ?: AppEnvironment.PRODUCTION.value
            return AppEnvironment.fromValue(stringValue)
        }

    /**
     * Without a stored value this gives the lowercase pair string btcusd.
     */
    override var selectedTradingPair: String
        get() = prefs.getString(PREF_SELECTED_TRADING_PAIR, "btcusd").orEmpty()
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_SELECTED_TRADING_PAIR, value)
        }

    /**
     * The BTC code serves both as the getString default and as the fallback if the call yields
     * null.
     */
    override var selectedCryptoCurrency: String
        get() = prefs.getString(PREF_SELECTED_CRYPTO_CURRENCY, CurrencyCode.BTC.value) ?: CurrencyCode.BTC.value
        set(code) {
            PreferenceEditor.putValue(prefs, PREF_SELECTED_CRYPTO_CURRENCY, code)
        }

    /**
     * Null until setSelectedPricePeriodOnPrices runs. It is a free string and is kept apart from
     * the enum-typed period stored under PREF_WIDGET_TICKER_INTERVAL.
     */
    val selectedPricePeriodOnPrices: String?
        get() {
            return prefs.getString(PREF_SELECTED_PRICE_PERIOD_ON_PRICES, null)
        }

    fun setSelectedPricePeriodOnPrices(pricePeriod: String) {
        PreferenceEditor.putValue(prefs, PREF_SELECTED_PRICE_PERIOD_ON_PRICES, pricePeriod)
    }

    /**
     * An empty string means no currency has been chosen.
     */
    override var currencyCode: String
        get() = prefs.getString(PREF_SELECTED_SETTINGS_CURRENCY, "").orEmpty()
        set(currency) {
            PreferenceEditor.putValue(prefs, PREF_SELECTED_SETTINGS_CURRENCY, currency)
        }

    /**
     * Removes every key in prefs, including the PIN, cookies and queued events, but leaves
     * debugPrefs alone, so the environment setting survives. apply updates the in-memory map at
     * once and writes to disk in the background.
     */
    override fun clearPreferences() {
        prefs.edit().clear().apply()
    }

    /**
     * Reads false until setAnalyticsEnabled(true) is called.
     */
    override val isAnalyticsEnabled: Boolean
        get() = prefs.getBoolean(PREF_ANALYTICS_ENABLED, false)

    override fun setAnalyticsEnabled(value: Boolean) {
        PreferenceEditor.putValue(prefs, PREF_ANALYTICS_ENABLED, value)
    }

    /**
     * Reads empty when no token has been stored.
     */
    override var pushNotificationToken: String
        get() = prefs.getString(PREF_PUSH_NOTIFICATION_TOKEN, "") ?: ""
        set(token) {
            PreferenceEditor.putValue(prefs, PREF_PUSH_NOTIFICATION_TOKEN, token)
        }
    override var isPushNotificationsEnabled: Boolean
        get() = prefs.getBoolean(PREF_PUSH_NOTIFICATIONS_ENABLED, false)
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_PUSH_NOTIFICATIONS_ENABLED, value)
        }
    override var isPushNotificationsSettingsEnabled: Boolean
        get() = prefs.getBoolean(PREF_PUSH_NOTIFICATIONS_SETTINGS_ENABLED, false)
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_PUSH_NOTIFICATIONS_SETTINGS_ENABLED, value)
        }
    /**
     * Reads empty when unset.
     */
    override val secret: String
        get() = prefs.getString(PREF_SECRET, "") ?: ""

    /**
     * Reads empty when no PIN has been set. getPin returns this same property.
     */
    override var pinCode: String
        get() {
            return prefs.getString(PREF_PIN_CODE, "").orEmpty()
        }
        set(pinCode) {
            PreferenceEditor.putValue(prefs, PREF_PIN_CODE, pinCode)
        }

    /**
     * The caller passes the fallback, so the starting number of attempts is decided by the caller
     * rather than by this store.
     */
    override fun getPinCodeAttempts(defaultPinCodeAttempts: Int): Int {
        return prefs.getInt(PREF_PIN_CODE_ATTEMPTS, defaultPinCodeAttempts)
    }

    override fun setPinCodeAttempts(pinCodeAttempts: Int) {
        PreferenceEditor.putValue(prefs, PREF_PIN_CODE_ATTEMPTS, pinCodeAttempts)
    }

    /**
     * Reads 0L when no lock timer has been recorded.
     */
    override val pinLockTimerTimestamp: Long
        get() = prefs.getLong(PREF_PIN_LOCK_TIMER_TIMESTAMP, 0L)

    override fun setPinLockTimerTimestamp(timestamp: Long) {
        PreferenceEditor.putValue(prefs, PREF_PIN_LOCK_TIMER_TIMESTAMP, timestamp)
    }

    override var isFingerprintEnabled: Boolean
        get() {
            return prefs.getBoolean(PREF_FINGERPRINT, false)
        }
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_FINGERPRINT, value)
        }
    /**
     * The interface allows null, but getBoolean with a false default returns false, not null, when
     * the key is unset.
     */
    override fun isDarkThemeEnabled(): Boolean? =
        prefs.getBoolean(PREF_IS_DARK_THEME_ENABLED, false)

    override fun setDarkThemeEnabled(darkThemeEnabled: Boolean) {
        PreferenceEditor.putValue(prefs, PREF_IS_DARK_THEME_ENABLED, darkThemeEnabled)
    }

    override var isProToSimplePromoShown: Boolean
        get() = prefs.getBoolean(PREF_PRO_TO_SIMPLE_PROMO_SHOWN, false)
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_PRO_TO_SIMPLE_PROMO_SHOWN, value)
        }
    /**
     * An empty string means no account has been selected.
     */
    override var selectedAccount: String
        get() = prefs.getString(PREF_SELECTED_ACCOUNT, "") ?: ""
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_SELECTED_ACCOUNT, value)
        }
    /**
     * The key string is spelled "addres"; changing the spelling would leave values already stored
     * under the old key unreachable.
     */
    override var isShowNewBtcAddressDialog: Boolean
        get() {
            return prefs.getBoolean(
                PREF_SHOW_NEW_BTC_ADDRES_GENERATED_DIALOG,
                false,
            )
        }
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_SHOW_NEW_BTC_ADDRES_GENERATED_DIALOG, value)
        }
    /**
     * The stored text must match a PricePeriod constant name exactly, or valueOf throws
     * IllegalArgumentException. ONE_DAY is used when the key is absent.
     */
    override fun getPricePeriod(): PricePeriod {
        val stringValue = prefs.getString(PREF_WIDGET_TICKER_INTERVAL, PricePeriod.ONE_DAY.name)
        return PricePeriod.valueOf(stringValue!!)
    }

    /**
     * Stores the enum name, which is the form getPricePeriod passes to valueOf.
     */
    override fun setPricePeriod(pricePeriod: PricePeriod) =
        PreferenceEditor.putValue(prefs, PREF_WIDGET_TICKER_INTERVAL, pricePeriod.name)
    override var isMarketingTrackingEnabled: Boolean
        get() {
            return prefs.getBoolean(
                PREF_MARKETING_TRACKING_ENABLED,
                false,
            )
        }
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_MARKETING_TRACKING_ENABLED, value)
        }
    override var isAnalyticsTrackingEnabled: Boolean
        get() {
            return prefs.getBoolean(
                PREF_ANALYTICS_TRACKING_ENABLED,
                false,
            )
        }
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_ANALYTICS_TRACKING_ENABLED, value)
        }

    /**
     * Defaults to true, so balances show until a false is written.
     */
    val isBalanceVisible: Boolean
        get() = prefs.getBoolean(PREF_BALANCE_VISIBILITY, true)

    fun setBalanceVisible(value: Boolean) {
        PreferenceEditor.putValue(prefs, PREF_BALANCE_VISIBILITY, value)
    }

    /**
     * Writes go through setChartInterval, which stores toString, so the round trip holds only
     * while ChartIntervalType's toString equals its constant name. HOUR1 is the default for an
     * absent key, and the elvis branch covers a null result.
     */
    override val chartIntervalType: ChartIntervalType
        get() {
            val intervalString =
                prefs.getString(
                    PREF_SELECTED_INTERVAL,
                    ChartIntervalType.HOUR1.toString(),
                ) ?: ChartIntervalType.DAY1.toString()
            return ChartIntervalType.valueOf(intervalString)
        }

    /**
     * The value is stored with toString and parsed with valueOf, so the same toString-equals-name
     * rule applies. CANDLES is used when nothing is stored.
     */
    override var chartType: ChartType
        get() {
            val chartType =
                prefs.getString(
                    PREF_SELECTED_CHART_TYPE,
                    ChartType.CANDLES.toString(),
                ) ?: ChartType.CANDLES.toString()
            return ChartType.valueOf(chartType)
        }
        set(chartType) {
            PreferenceEditor.putValue(prefs, PREF_SELECTED_CHART_TYPE, chartType.toString())
        }

    /**
     * getSelectedChartType and set(chartType) further down go through the chartType property, so
     * all of them share PREF_SELECTED_CHART_TYPE.
     */
    override fun setDeviceUuid(deviceUUID: String) {
        PreferenceEditor.putValue(prefs, PREF_DEVICE_UUID, deviceUUID)
    }

    /**
     * Null until setDeviceUuid has stored a value.
     */
    override val deviceUuid: String?
        get() = prefs.getString(PREF_DEVICE_UUID, null)

    // Debug overrides are ignored in the production environment.
    override var isDebugSafetyCompromised: Boolean
        get() =
            if (getEnvironment().value == AppEnvironment.PRODUCTION.value) {
                // Returns before prefs is read, so a flag set while another environment was active
                // stays stored but reads false here.
                false
            } else {
                prefs.getBoolean(
                    PREF_DEBUG_DEVICE_SAFETY_COMPROMISED, false,
                )
            }
        set(value) {
            // The setter writes regardless of environment, so the stored value shows again once
            // the environment is switched away from production.
            PreferenceEditor.putValue(prefs, PREF_DEBUG_DEVICE_SAFETY_COMPROMISED, value)
        }
    /**
     * Same production gate as the safety flag, applied to the Google platform override key.
     */
    override var isDebugGoogleOverride: Boolean
        get() =
            if (getEnvironment().value == AppEnvironment.PRODUCTION.value) {
                false
            } else {
                prefs.getBoolean(
                    PREF_DEBUG_DEVICE_SERVICE_PLATFORM_GOOGLE, false,
                )
            }
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_DEBUG_DEVICE_SERVICE_PLATFORM_GOOGLE, value)
        }
    /**
     * Same production gate, applied to the Huawei platform override key.
     */
    override var isDebugHuaweiOverride: Boolean
        get() =
            if (getEnvironment().value == AppEnvironment.PRODUCTION.value) {
                false
            } else {
                prefs.getBoolean(
                    PREF_DEBUG_DEVICE_SERVICE_PLATFORM_HUAWEI, false,
                )
            }
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_DEBUG_DEVICE_SERVICE_PLATFORM_HUAWEI, value)
        }
    /**
     * Same production gate, applied to the master override switch; in production this reads false
     * even if the Google or Huawei flag is stored as true.
     */
    override var isDebugPlatformOverrideEnabled: Boolean
        get() =
            if (getEnvironment().value == AppEnvironment.PRODUCTION.value) {
                false
            } else {
                prefs.getBoolean(
                    PREF_DEBUG_DEVICE_SERVICE_PLATFORM_OVERRIDE, false,
                )
            }
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_DEBUG_DEVICE_SERVICE_PLATFORM_OVERRIDE, value)
        }

    override fun setUserName(value: String) {
        PreferenceEditor.putValue(prefs, PREF_USER_NAME, value)
    }

    override fun setUserFirstName(value: String) {
        PreferenceEditor.putValue(prefs, PREF_USER_FIRST_NAME, value)
    }

    /**
     * Reads empty when no name has been stored; setUserFirstName writes to a different key.
     */
    override val userName: String
        get() = prefs.getString(PREF_USER_NAME, "").orEmpty()

    /**
     * Stored by enum name, which getPaymentType parses back.
     */
    override fun setPaymentType(paymentMethodType: SelectedPaymentType) {
        PreferenceEditor.putValue(prefs, PREF_SELECTED_PAYMENT_METHOD, paymentMethodType.name)
    }

    /**
     * NONE is used when no method is stored. valueOf throws on a stored name that matches no
     * constant.
     */
    override fun getPaymentType(): SelectedPaymentType {
        val type =
            prefs.getString(
                PREF_SELECTED_PAYMENT_METHOD,
                SelectedPaymentType.NONE.name.toUpperEnglish(),
            )
        return SelectedPaymentType.valueOf(type!!)
    }

    /**
     * Writes the id under PREF_SELECTED_CREDIT_CARD; getTextValue and clearText read and remove
     * that same key.
     */
    override fun setTextValue(id: String) {
        PreferenceEditor.putValue(prefs, PREF_SELECTED_CREDIT_CARD, id)
    }

    override fun getTextValue(): String? = prefs.getString(PREF_SELECTED_CREDIT_CARD, null)

    override fun clearText() {
        PreferenceEditor.removeValue(prefs, PREF_SELECTED_CREDIT_CARD)
    }

    /**
     * Writes under PREF_SELECTED_PAYPAL; getName and clearName use that same key.
     */
    override fun setName(id: String) {
        PreferenceEditor.putValue(prefs, PREF_SELECTED_PAYPAL, id)
    }

    override fun getName(): String? = prefs.getString(PREF_SELECTED_PAYPAL, null)

    override fun clearName() {
        PreferenceEditor.removeValue(prefs, PREF_SELECTED_PAYPAL)
    }

    /**
     * Uses the ACH bank key, which differs from the key that setTextValue writes, so clearText
     * does not remove this value.
     */
    override fun setText(id: String) {
        PreferenceEditor.putValue(prefs, PREF_SELECTED_ACH_BANK, id)
    }

    override fun getText(): String? = prefs.getString(PREF_SELECTED_ACH_BANK, null)

    /**
     * Stored with toString; chartIntervalType and getSelectedInterval read it back with valueOf.
     */
    override fun setChartInterval(chartIntervalType: ChartIntervalType) {
        PreferenceEditor.putValue(prefs, PREF_SELECTED_INTERVAL, chartIntervalType.toString())
    }

    override fun setBiometricSetupShown(value: Boolean) {
        PreferenceEditor.putValue(prefs, PREF_SHOW_BIOMETRIC_SETUP, value)
    }

    /**
     * Reads true until a false is written.
     */
    override val isBiometricSetupShown: Boolean
        get() = prefs.getBoolean(PREF_SHOW_BIOMETRIC_SETUP, true)

    /**
     * Reads true until setNotificationSetupShown(false) is called.
     */
    override val isNotificationSetupShown: Boolean
        get() = prefs.getBoolean(PREF_SHOW_NOTIFICATION_SETUP, true)

    override fun setNotificationSetupShown(value: Boolean) {
        PreferenceEditor.putValue(prefs, PREF_SHOW_NOTIFICATION_SETUP, value)
    }

    /**
     * getValue and setValue share the notification setup key, so setValue(false) also makes
     * isNotificationSetupShown read false.
     */
    override fun getValue(): Boolean = isNotificationSetupShown

    override fun setValue(value: Boolean) = setNotificationSetupShown(value)

    override val isHideSmallBalances: Boolean
        get() = prefs.getBoolean(PREF_HIDE_SMALL_BALANCES, false)

    override fun setHideSmallBalances(value: Boolean) {
        PreferenceEditor.putValue(prefs, PREF_HIDE_SMALL_BALANCES, value)
    }

    /**
     * A new Gson instance is built on each call. The anonymous TypeToken subclass keeps the
     * List<String> element type that erasure would otherwise drop. An absent key gives an empty
     * list.
     */
    override fun getFavoritesOrder(): List<String> {
        val gson = Gson()
        val json = prefs.getString(PREF_FAVORITES_ORDER, null) ?: return emptyList()

        return gson.fromJson(
            json,
            object : TypeToken<List<String>>() {}.type,
        )
    }

    override fun setFavoritesOrder(order: List<String>) {
        // Stored as a JSON array, so listOf("a", "b") is written as ["a","b"].
        PreferenceEditor.putValue(prefs, PREF_FAVORITES_ORDER, Gson().toJson(order))
    }

    /**
     * Reads 0 when no screen has been stored.
     */
    override val marketsSelectedScreen: Int
        get() = prefs.getInt(PREF_MARKETS_SELECTED_SCREEN, 0)

    override fun setMarketsSelectedScreen(screen: Int) {
        PreferenceEditor.putValue(prefs, PREF_MARKETS_SELECTED_SCREEN, screen)
    }

    /**
     * The name passes through toUpperEnglish on both write and read, so both ends apply the same
     * transform before valueOf. INSTANT is the default when nothing is stored.
     */
    var tradeBuyType: TradeScreenSubType
        get() {
            val type =
                prefs.getString(
                    PREF_SELECTED_TRADE_BUY_TYPE,
                    TradeScreenSubType.INSTANT.toString(),
                ) ?: TradeScreenSubType.INSTANT.toString()
            return TradeScreenSubType.valueOf(type.toUpperEnglish())
        }
        set(type) {
            PreferenceEditor.putValue(prefs, PREF_SELECTED_TRADE_BUY_TYPE, type.toString().toUpperEnglish())
        }
    /**
     * Same scheme as tradeBuyType but under its own key, so the buy and sell choices are stored
     * separately.
     */
    var tradeSellType: TradeScreenSubType
        get() {
            val type =
                prefs.getString(
                    PREF_SELECTED_TRADE_SELL_TYPE,
                    TradeScreenSubType.INSTANT.toString(),
                ) ?: TradeScreenSubType.INSTANT.toString()
            return TradeScreenSubType.valueOf(type.toUpperEnglish())
        }
        set(type) {
            PreferenceEditor.putValue(prefs, PREF_SELECTED_TRADE_SELL_TYPE, type.toString().toUpperEnglish())
        }

    /**
     * Gson writes the enum list as a JSON array of constant names and decodes it with a TypeToken
     * for List<ChartStudyType>. An absent key gives an empty list.
     */
    override var selectedIndicators: List<ChartStudyType>
        get() {
            val gson = Gson()
            val json = prefs.getString(PREF_SELECTED_INDICATORS, null) ?: return emptyList()

            return gson.fromJson(
                json,
                object : TypeToken<List<ChartStudyType>>() {}.type,
            )
        }
        set(indicators) {
            val json = Gson().toJson(indicators)
            PreferenceEditor.putValue(prefs, PREF_SELECTED_INDICATORS, json)
        }
    override var isRateDialogPresented: Boolean
        get() = prefs.getBoolean(PREF_RATE_DIALOG_PRESENTED, false)
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_RATE_DIALOG_PRESENTED, value)
        }

    override var isPromoShown: Boolean
        get() = prefs.getBoolean(PREF_PROMO_SHOWN, false)
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_PROMO_SHOWN, value)
        }

    /**
     * Returns null when nothing is stored; otherwise Gson maps the JSON onto BranchLinkData's
     * fields.
     */
    override fun getBranchLinkData(): BranchLinkData? {
        val gson = Gson()
        val json = prefs.getString(PREF_BRANCH_LINK_DATA, null)
        if (json != null) {
            return gson.fromJson(
                json,
                BranchLinkData::class.java,
            )
        }
        return null
    }

    override fun setBranchLinkData(data: BranchLinkData) {
        val json = Gson().toJson(data)
        PreferenceEditor.putValue(prefs, PREF_BRANCH_LINK_DATA, json)
    }

    override var isTokenExpired: Boolean
        get() = prefs.getBoolean(PREF_TOKEN_EXPIRED, false)
        set(value) {
            PreferenceEditor.putValue(prefs, PREF_TOKEN_EXPIRED, value)
        }

    /**
     * Writes null under the same key that getBranchLinkData reads.
     */
    override fun onBranchLinkCleared() {
        PreferenceEditor.putValue(prefs, PREF_BRANCH_LINK_DATA, null)
    }

    /**
     * Supplies the value that firstSessionDate reads; until this is called, that property reads 0.
     */
    override fun setFirstSessionDate(timeStamp: Long) {
        PreferenceEditor.putValue(prefs, PREF_FIRST_SESSION_DATE, timeStamp)
    }

    /** Empty while no PIN is stored, so the lock screen offers PIN set instead of unlock. */
    override fun getPin(): String = pinCode

    /**
     * Elements that are not ChartStudyType are dropped, so a list of two ChartStudyType values and
     * one String stores just the two enum values.
     */
    override fun set(indicators: List<*>) {
        selectedIndicators = indicators.filterIsInstance<ChartStudyType>()
    }

    /**
     * Reads the same key as chartIntervalType, so this view and that property stay in step.
     */
    override fun getSelectedInterval(): ChartIntervalType = chartIntervalType

    override fun set(interval: ChartIntervalType) = setChartInterval(interval)

    override fun getSelectedChartType(): ChartType = chartType

    /**
     * The this qualifier is needed because the parameter shadows the property; without it the
     * assignment would target the parameter, which Kotlin rejects.
     */
    override fun set(chartType: ChartType) {
        this.chartType = chartType
    }

    /**
     * Each key string is how a value is found on disk. Renaming a constant is harmless, but
     * changing its string leaves values that users already stored unreachable.
     */
    companion object {
        private const val PREF_PIN_LOCK_TIMER_TIMESTAMP = "pref_pin_lock_timer_timestamp"
        private const val PREF_PIN_CODE_ATTEMPTS = "pref_pin_code_attempts"
        private const val PREF_PIN_CODE = "pref_pin_code"
        private const val PREF_USER_NAME = "pref_user_name"
        private const val PREF_USER_FIRST_NAME = "pref_user_first_name"
        private const val PREF_SECRET = "pref_secret"
        private const val PREF_DEBUG_DEVICE_SAFETY_COMPROMISED =
            "pref_debug_device_safety_compromised"
        private const val PREF_DEBUG_DEVICE_SERVICE_PLATFORM_OVERRIDE =
            "pref_debug_device_service_platform_override"
        private const val PREF_DEBUG_DEVICE_SERVICE_PLATFORM_GOOGLE =
            "pref_debug_device_service_platform_google"
        private const val PREF_DEBUG_DEVICE_SERVICE_PLATFORM_HUAWEI =
            "pref_debug_device_service_platform_huawei"
        private const val PREF_DEVICE_UUID = "pref_device_uuid"
        private const val PREF_PUSH_NOTIFICATION_TOKEN = "pref_push_notification_token"
        private const val PREF_PUSH_NOTIFICATIONS_ENABLED = "pref_push_notifications_enabled"
        private const val PREF_PUSH_NOTIFICATIONS_SETTINGS_ENABLED =
            "pref_push_notifications_settings_enabled"
        private const val PREF_BRANCH_LINK_DATA = "pref_branch_link_data"
        /**
         * This key and the dark theme key lack the pref_ prefix that the others share; adding it
         * would leave stored values unreachable.
         */
        private const val PREF_WIDGET_TICKER_INTERVAL = "widget_ticker_selected_interval"
        private const val PREF_RATE_DIALOG_PRESENTED = "pref_rate_dialog_presented"
        private const val PREF_SELECTED_TRADING_PAIR = "pref_selected_trading_pair"
        private const val PREF_SELECTED_CRYPTO_CURRENCY = "pref_selected_crypto_currency"
        private const val PREF_SELECTED_SETTINGS_CURRENCY = "pref_selected_settings_currency"
        private const val PREF_FIRST_SESSION_DATE = "pref_first_session_date"
        private const val PREF_NUM_SESSIONS = "pref_num_sessions"
        private const val PREF_COOKIES = "pref_cookies"
        /**
         * Kept separate from PREF_COOKIES, so the single cookie and the cookie set can be cleared
         * independently.
         */
        private const val PREF_COOKIES_LIST = "pref_cookies_list"
        private const val PREF_IS_DARK_THEME_ENABLED = "is_dark_theme_enabled"
        private const val PREF_PRO_TO_SIMPLE_PROMO_SHOWN = "pref_pro_to_simple_promo_shown"
        private const val PREF_SELECTED_ACCOUNT = "pref_selected_account"
        private const val PREF_TOKEN_EXPIRED = "pref_token_expired"
        private const val PREF_PRIVACY_CONSENT = "pref_privacy_consent"
        private const val PREF_PROMO_SHOWN = "pref_promo_shown"
        private const val PREF_SELECTED_PAYMENT_METHOD = "pref_selected_payment_method"
        private const val PREF_SELECTED_CREDIT_CARD = "pref_selected_credit_card"
        private const val PREF_SELECTED_PAYPAL = "pref_selected_paypal"
        /**
         * Read only from debugPrefs, which is why clearPreferences does not reset it.
         */
        private const val PREF_ENVIRONMENT = "pref_environment"

        private const val PREF_MARKETS_SELECTED_SCREEN = "pref_markets_selected_screen"

        // Trade
        private const val PREF_SELECTED_TRADE_BUY_TYPE = "pref_selected_trade_buy_type"
        private const val PREF_SELECTED_TRADE_SELL_TYPE = "pref_selected_trade_sell_type"
        private const val PREF_SELECTED_INTERVAL = "pref_selected_interval"
        private const val PREF_SELECTED_CHART_TYPE = "pref_selected_chart_type"

        // Indicators
        private const val PREF_SELECTED_INDICATORS = "pref_selected_indicators"

        private const val PREF_HIDE_SMALL_BALANCES = "pref_hide_small_balances"

        private const val PREF_BALANCE_VISIBILITY = "pref_balance_visibility"
        private const val PREF_FINGERPRINT = "pref_fingerprint"
        private const val PREF_ANALYTICS_ENABLED = "pref_analytics_enabled"
        /**
         * Holds the queued events as one JSON array string, which is rewritten in full on each
         * add.
         */
        private const val PREF_ANALYTICS_PENDING_EVENTS = "pref_analytics_pending_events"
        private const val PREF_ANALYTICS_TRACKING_ENABLED = "pref_analytics_tracking_enabled"
        private const val PREF_MARKETING_TRACKING_ENABLED = "pref_marketing_tracking_enabled"
        private const val PREF_SHOW_BIOMETRIC_SETUP = "pref_show_biometric_setup"
        private const val PREF_SHOW_NOTIFICATION_SETUP = "pref_show_notification_setup"
        private const val PREF_SELECTED_ACH_BANK = "pref_selected_ach_bank"
        private const val PREF_FAVORITES_ORDER = "pref_favorites_order"
        private const val PREF_SHOW_NEW_BTC_ADDRES_GENERATED_DIALOG =
            "pref_show_new_btc_addres_generated_dialog"
        private const val PREF_SELECTED_PRICE_PERIOD_ON_PRICES =
            "pref_selected_price_period_on_prices"

        private const val PREFERENCE_LENDING_2_2024_WHATS_NEW_SHOWN =
            "pref_lending_2_2024_whats_new_shown"
    }

    /**
     * Reads false until setLendingWhatsNewShown(true) is called.
     */
    override val isLendingWhatsNewShown: Boolean
        get() = prefs.getBoolean(PREFERENCE_LENDING_2_2024_WHATS_NEW_SHOWN, false)

    /**
     * Decodes the JSON array that setAnalyticsPendingEvents wrote. An absent key, including after
     * clearEvents, gives an empty list.
     */
    override fun getEvents(): List<PendingEvent> {
        val gson = Gson()
        val json = prefs.getString(PREF_ANALYTICS_PENDING_EVENTS, null) ?: return emptyList()

        return gson.fromJson(
            json,
            object : TypeToken<List<PendingEvent>>() {}.type,
        )
    }

    /**
     * Replaces the whole stored list, which is why addPendingEvent passes the full extended list.
     */
    fun setAnalyticsPendingEvents(events: List<PendingEvent>) {
        val json = Gson().toJson(events)
        PreferenceEditor.putValue(prefs, PREF_ANALYTICS_PENDING_EVENTS, json)
    }

    /**
     * Removes the key instead of writing an empty array, so the next getEvents returns through its
     * empty-list branch without decoding.
     */
    override fun clearEvents() {
        PreferenceEditor.removeValue(prefs, PREF_ANALYTICS_PENDING_EVENTS)
    }

    /**
     * Uses the same key that isLendingWhatsNewShown reads.
     */
    override fun setLendingWhatsNewShown(isLendingWhatsNewShown: Boolean) {
        PreferenceEditor.putValue(prefs, PREFERENCE_LENDING_2_2024_WHATS_NEW_SHOWN, isLendingWhatsNewShown)
    }
}
