package app.providers

/** Ends the session in the host (the root activity implements it). */
interface LogoutHandler {
    fun logout()
}
