/*
 * Loads every transfer type from AppRepository and wraps the list in a GetTransferTypesResult
 * through TransferTypesResultMapper. createSingle expects Unit as its parameter, and execute does
 * not use it.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.TransferType

@Suppress("UNUSED_PARAMETER")
class GetTransferTypesUseCase(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    /**
     * Passing anything other than Unit fails the cast with ClassCastException when createSingle is
     * called, before any repository request is built.
     */
    override fun createSingle(paramsAny: Any) = this.execute(params = paramsAny as Unit)

    data class GetTransferTypesResult(val transferTypes:List<TransferType>)

    object TransferTypesResultMapper : Function<List<TransferType>, GetTransferTypesResult> {

        private fun toResult(list: List<TransferType>): GetTransferTypesResult {
            return GetTransferTypesResult(list)
        }

        override fun apply(transferTypes: List<TransferType>): GetTransferTypesResult {
            return toResult(transferTypes)
        }
    }

    fun execute(params: Unit) =
            this.appRepository
                    .getTransferTypes()
                    .map(TransferTypesResultMapper)

}
