package app.providers

/** Gives the authority of the app's FileProvider; the Application implements it. */
interface FileAuthorityProvider {
    fun getAuthority(): String
}
