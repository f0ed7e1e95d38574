/*
 * Defines the fixed set of navigation destinations. resolveRoute returns the argument pattern when
 * one exists, or the bare route otherwise.
 */
package app.navigation2

sealed class Route(
    private val _route: String,
    private val _routeWithArg: String = "",
) {
    fun resolveRoute(): String =
        _routeWithArg.ifEmpty {
            _route
        }

    object HomeScreen : Route("home_screen")

    object DepositFiatScreen : RouteWithPayload(
        "deposit_fiat_screen",
        "deposit_fiat_payload",
    )
}
