/*
 * Starts a session by calling loginWithCode with its first two arguments null and device
 * parameters built from the UUID provider, then wraps the returned session data in SessionResult.
 * As a side effect it ensures some account is selected.
 */
package net.solrarel.data.useCase.api

import app.providers.AccountProvider
import app.providers.UuidProvider
import app.error.SingleUseCase
import app.net2.DeviceInfoProvider
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.local.SessionData
import net.solrarel.data.model.remote.account.response.AccountType

class InitSessionUseCase(
    private val getSession: LoginWithAuthCode,
    private val uuidProvider: UuidProvider,
    private val selectedAccountProvider: AccountProvider
) : SingleUseCase<Unit, Any>() {

    data class SessionResult(val session: SessionData)

    override fun createSingle(params: Unit) = fetchSession(params)

    fun fetchSession(params: Unit): Single<SessionResult> = getSession.loginWithCode(
        LoginWithAuthCode.LoginParams(
            null,
            null,
            deviceParams = DeviceInfoProvider.deviceParams(uuidProvider)
        )
    ).also {
        // Fall back to the main account when none is selected yet
        if (selectedAccountProvider.selectedAccount.isEmpty()) {
            selectedAccountProvider.selectedAccount = AccountType.MAIN.value
        }
    }.map { SessionResult(it) }
}
