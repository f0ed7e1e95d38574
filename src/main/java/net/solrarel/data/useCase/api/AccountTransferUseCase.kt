package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import app.error.SingleUseCase
import java.math.BigDecimal

class AccountTransferUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<Any, Any>() {
    /**
     * TransferParams must be an AccountTransferUseCase.TransferParams; any other type throws ClassCastException.
     */
    override fun createSingle(params: Any): Single<*> {
        return transfer(params as TransferParams)
    }

    /**
     * The createTransfer result is passed on unmapped, so callers receive Single<*> and must cast
     * it themselves.
     */
    fun transfer(params: TransferParams): Single<*> {
        return appRepository.createTransfer(
            params.amount,
            params.currencyCode,
            params.fromAccount,
            params.toAccount,
        )
    }

    data class TransferParams(
        val amount: BigDecimal,
        val currencyCode: String,
        val fromAccount: String,
        val toAccount: String,
    )
}
