/*
 * Fetches a page of fiat deposits from AppRepository and wraps the list in a Result. The requested
 * status is sent to the repository as its value, then checked again on the client by
 * DepositStatusFilter before DepositsResultMapper wraps the list.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.deposit.response.DepositFiat
import net.solrarel.data.model.remote.deposit.response.DepositFiatListWrapper
import net.solrarel.data.model.remote.deposit.response.DepositStatus

class GetDepositsFiatUseCase(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    override fun createSingle(paramsAny: Any) = this.execute(params = paramsAny as Params)

    /**
     * By default this asks for page 1 with up to 100 items. A null status is passed to the
     * repository as null and lets every deposit through the client-side filter.
     */
    data class Params(val page: Int = 1,
                      val perPage: Int = 100,
                      val status: DepositStatus?)

    data class Result(val data: List<DepositFiat>)

    object DepositsResultMapper : Function<List<DepositFiat>, Result> {

        private fun toResult(list: List<DepositFiat>): Result {
            return Result(data = list)
        }

        override fun apply(deposits: List<DepositFiat>): Result {
            return toResult(deposits)
        }
    }

    class DepositStatusFilter(private val params: Params)
        : Function<DepositFiatListWrapper, List<DepositFiat>> {

        private fun filterByStatus(wrapper: DepositFiatListWrapper): List<DepositFiat> {
            // Keeps a deposit when no status was requested or when its statusId equals the
            // requested status. For example, a null status keeps every item, and an empty data
            // list yields a Result with an empty list.
            return wrapper.data.filter { params.status == null || it.statusId == params.status }
        }

        override fun apply(wrapper: DepositFiatListWrapper): List<DepositFiat> {
            return filterByStatus(wrapper)
        }
    }

    fun execute(params: Params) =
            appRepository.getDepositsFiat(page = params.page, perPage = params.perPage, status = params.status?.value)
                    .map(DepositStatusFilter(params))
                    .map(DepositsResultMapper)

}
