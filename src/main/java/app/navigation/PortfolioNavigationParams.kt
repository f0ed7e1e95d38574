package app.navigation

/** Opens a screen of the portfolio tab; screen names it. */
data class PortfolioNavigationParams(val screen: Any) : NavigationEvent()

/** The Earn screen of the portfolio tab. */
object PortfolioNavigationInstance
