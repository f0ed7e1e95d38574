package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface ConsentProvider {
    val hasPrivacyConsent: Boolean

    fun setPrivacyConsent(value: Boolean)

    val isAnalyticsEnabled: Boolean

    fun setAnalyticsEnabled(value: Boolean)

    var isMarketingTrackingEnabled: Boolean

    var isAnalyticsTrackingEnabled: Boolean
}
