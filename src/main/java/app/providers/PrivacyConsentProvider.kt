package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface PrivacyConsentProvider {
    val hasPrivacyConsent: Boolean

    fun setPrivacyConsent(value: Boolean)
}
