/*
 * Route whose pattern adds the payload key as a placeholder segment.
 */
package app.navigation2

abstract class RouteWithPayload(
    private val _route: String,
    val payloadKey: String,
) : Route(
    _route,
    "$_route/{$payloadKey}",
)
