package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface BooleanStore {
    val isHideSmallBalances: Boolean

    fun setHideSmallBalances(value: Boolean)

    /** The notification-setup setting, the flag ReversibleFlagAdapter reads. */
    fun getValue(): Boolean

    fun setValue(value: Boolean)
}
