/*
 * Finds the fiat deposit that is in process and loads its details. It queries fiat deposits with
 * status IN_PROCESS. If any exist, it fetches the info for the first one and maps it into Result;
 * otherwise it emits Result(null).
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.deposit.response.DepositFiatInfo
import net.solrarel.data.model.remote.deposit.response.DepositStatus

class GetFiatDepositInfo(
    private val getDepositsFiat: GetDepositsFiatUseCase,
    private val getDepositFiatInfo: GetDepositFiatInfoUseCase
) : SingleUseCase<GetFiatDepositInfo.Params, GetFiatDepositInfo.Result>() {

    override fun createSingle(params: Params): Single<Result> =
        getDepositsFiat.execute(GetDepositsFiatUseCase.Params(
            status = DepositStatus.IN_PROCESS
        ))
            .flatMap {
                // With several in-process deposits only the one at index 0 is used, and an empty
                // list gives Result(null) instead of an error.
                if (it.data.isEmpty()) Single.fromCallable { Result(null) }
                    else getDepositFiatInfo.doExecute(GetDepositFiatInfoUseCase.Params(
                        id = it.data[0].id
                    ))
                        .flatMap(DepositInfoMapper)
            }


    data class Params(val page: Int = 1, val perPage: Int = 100)

    data class Result(val data: DepositFiatInfo?)

    object DepositInfoMapper :
        Function<GetDepositFiatInfoUseCase.Result, SingleSource<Result>> {
        override fun apply(deposit: GetDepositFiatInfoUseCase.Result): SingleSource<Result> =
            Single.fromCallable { deposit.toResult() }

        /**
         * Copies data from the deposit-info result into this use case's own Result type.
         */
        private fun GetDepositFiatInfoUseCase.Result.toResult() =
            Result(data)
    }
}
