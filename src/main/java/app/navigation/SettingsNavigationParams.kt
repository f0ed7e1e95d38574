package app.navigation

/** Opens a screen of the settings tab; destination names it. */
data class SettingsNavigationParams(val destination: Any) : NavigationEvent()

/** The change-password screen of the settings tab. */
object SettingsNavigationInstance
