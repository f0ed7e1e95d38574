/*
 * A request token source; HeaderInterceptor sends each token under headerName.
 */
package security

import android.app.Application

interface CastleIntegration {
    fun initialize(application: Application)

    fun storeCastleIds(id: String, signature: String)

    fun createRequestToken(): String

    val headerName: String
}
