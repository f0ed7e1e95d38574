package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface PromoStore {
    var isPromoShown: Boolean

    var isProToSimplePromoShown: Boolean

    val isLendingWhatsNewShown: Boolean

    fun setLendingWhatsNewShown(isLendingWhatsNewShown: Boolean)
}
