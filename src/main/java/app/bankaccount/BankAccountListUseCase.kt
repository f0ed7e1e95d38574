/*
 * Fetches bank accounts for one filter type from the repository and wraps the list in a Result.
 * The wrapping is done by a stateless mapper object handed straight to Single.map.
 */
package app.bankaccount

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.bankaccount.BankAccount
import net.solrarel.data.model.remote.bankaccount.BankAccountFilterType

class BankAccountListUseCase(private val appRepository: AppRepository) :
    SingleUseCase<BankAccountListUseCase.FilterParams, BankAccountListUseCase.Result>() {

    override fun createSingle(params: FilterParams): Single<Result> {
        return appRepository.getBankAccounts(params.bankAccountFilterType).map(ResultMapper)
    }

    data class FilterParams(val bankAccountFilterType: BankAccountFilterType)

    data class Result(val bankAccounts: List<BankAccount>)

    /**
     * Implements the RxJava Function interface so it can be passed to map directly; apply only
     * delegates to toResult, so the list is wrapped as received, even when empty.
     */
    private object ResultMapper : Function<List<BankAccount>, Result> {
        fun toResult(bankAccounts: List<BankAccount>): Result {
            return Result(bankAccounts)
        }

        override fun apply(bankAccounts: List<BankAccount>): Result {
            return toResult(bankAccounts)
        }
    }
}
