/*
 * Returns a copy of the session data whose sessionModel is decrypted by the shared security
 * manager. Other fields are copied as they are, and a null model stays null.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.local.SessionData

class SessionDataModelMapper(private val portfolioDetailsState: PortfolioDetailsState) : Function<SessionData, SessionData> {
    override fun apply(it: SessionData): SessionData = withDecryptedModel(it)

    private fun withDecryptedModel(session: SessionData) =
        session.copy(sessionModel = session.sessionModel?.let { portfolioDetailsState.securityManager.decrypt(it) })
}
