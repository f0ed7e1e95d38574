/*
 * Loads the wallets wrapper from the repository and hands it back unchanged; the Unit parameter
 * carries no data.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.withdrawal.response.WalletsWrapper
import app.error.SingleUseCase

class GetAppSettings(
    private val appRepository: AppRepository
) : SingleUseCase<Unit, WalletsWrapper>() {

    override fun createSingle(params: Unit): Single<WalletsWrapper> = fetchAppSettings(params)

    /**
     * createSingle returns this same repository Single, with nothing mapped.
     */
    fun fetchAppSettings(params: Unit): Single<WalletsWrapper> {
        return appRepository.getWallets()
    }
}
