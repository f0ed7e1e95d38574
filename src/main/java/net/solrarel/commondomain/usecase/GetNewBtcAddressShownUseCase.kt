/*
 * Reads a stored flag from an item provider and wraps it in a result object: loadDefaultItems
 * supplies the Single, which the shared mapper turns into NewBtcAddressShownResult.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.contracts.ItemSingleProvider

class GetNewBtcAddressShownUseCase(
    private val showNewBtcAddressGeneratedProvider: ItemSingleProvider
) : SingleUseCase<Unit, GetNewBtcAddressShownUseCase.NewBtcAddressShownResult>() {

    override fun createSingle(params: Unit): Single<NewBtcAddressShownResult> {
        return observeShown(params)
    }

    fun observeShown(params: Unit): Single<NewBtcAddressShownResult> {
        // The cast is unchecked, so a Single emitting a non-Boolean only fails when the mapper
        // receives the value.
        return (showNewBtcAddressGeneratedProvider.loadDefaultItems() as Single<Boolean>)
            .map(ShownToResultMapper)
    }

    data class NewBtcAddressShownResult(
        val shown: Boolean
    ) {
        override fun toString(): String = "Result(shown=$shown)"
    }

    /**
     * A stateless object, so one instance serves every call.
     */
    private object ShownToResultMapper : Function<Boolean, NewBtcAddressShownResult> {

        fun toResult(shown: Boolean): NewBtcAddressShownResult {
            return NewBtcAddressShownResult(shown)
        }

        override fun apply(t: Boolean): NewBtcAddressShownResult {
            return toResult(t)
        }
    }
}
