package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.bankaccount.BankAccount

class AddBankAccountUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<Any?, Any>() {

    /**
     * The bank account is created by passing the raw key-value map to createBankAccount. The returned
     * BankAccount is then wrapped in Result.
     */
    fun createBankAccount(params: Params): Single<Result> =
        appRepository.createBankAccount(params.data)
            .map(BankAccountResultMapper)

    /**
     * Params other than Params throw on this cast.
     */
    override fun createSingle(params: Any?): Single<*> =
        createBankAccount(params as Params)

    /*Result*/

    data class Result(
        val bankAccount: BankAccount,
    )

    /*Params*/

    data class Params(
        val data: Map<String, String>,
    )

    /*mapper*/

    object BankAccountResultMapper : Function<BankAccount, Result> {
        fun toResult(bankAccount: BankAccount) = Result(bankAccount)
        override fun apply(bankAccount: BankAccount) = toResult(bankAccount)
    }
}
