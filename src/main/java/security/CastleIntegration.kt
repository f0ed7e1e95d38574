package security

import android.app.Application

interface CastleIntegration {
    fun initialize(application: Application)

    fun storeCastleIds(id: String, signature: String)

    fun createRequestToken2(): String

    val headerName: String
}
