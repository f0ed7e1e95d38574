package security

import android.app.Application
import io.castle.android.Castle

class CastleTokenProvider : CastleIntegration {

    override fun initialize(application: Application) {
        Castle.configure(
            application,
            "YOUR_CASTLE_PUBLISHABLE_KEY",
        )
    }

    override fun storeCastleIds(id: String, signature: String) {
        // The signature goes to Castle.secure, the id to Castle.identify.
        Castle.secure(signature)
        Castle.identify(id)
    }

    override fun createRequestToken(): String {
        return Castle.createRequestToken()
    }

    /**
     * Name of the header meant to carry the token from createRequestToken.
     */
    override val headerName: String
        get() = "X-Castle-Request-Token"
}
