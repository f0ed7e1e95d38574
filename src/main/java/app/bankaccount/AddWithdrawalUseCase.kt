/*
 * Builds the Single that asks the repository for the bank account form used to add a withdrawal.
 * It passes the action's string value, both currency codes and the bank country from Params
 * unchanged, and the form comes back under a local alias.
 */
package app.bankaccount

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.bankaccount.BankAccountForm as BankWithdrawal
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class AddWithdrawalUseCase(
    private val getUserInfo: GetUserInfoUseCase,
    private val appRepository: AppRepository
) : SingleUseCase<AddWithdrawalUseCase.Params, BankWithdrawal>() {

    override fun createSingle(params: Params): Single<BankWithdrawal> {
        return appRepository.getBankAccountFormV2(
                params.action.value,
                params.fromCurrencyCode,
                params.toCurrencyCode,
                params.bankCountry
        )
    }

    data class Params(
            val action: Action = Action.ADD_WITHDRAWAL,
            val fromCurrencyCode: String,
            val toCurrencyCode: String,
            val bankCountry: String) {
    }


    enum class Action(val value: String) {
        /**
         * The repository receives this string, not the enum constant's name.
         */
        ADD_WITHDRAWAL("add_withdrawal");

    }
}
