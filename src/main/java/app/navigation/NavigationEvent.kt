package app.navigation

/**
 * What the main navigator hands to a tab's screens through the activity-scoped ChartViewModel
 * (the navigation model) after switching to that tab.
 */
abstract class NavigationEvent
