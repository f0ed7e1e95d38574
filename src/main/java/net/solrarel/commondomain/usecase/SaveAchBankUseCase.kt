package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import app.contracts.StringPreferenceStore
import app.error.SingleUseCase

class SaveAchBankUseCase(
    private val achBankProvider: StringPreferenceStore
) : SingleUseCase<SaveAchBankUseCase.Params, SaveAchBankUseCase.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return execute(params)
    }

    fun execute(params: Params): Single<Result> {
        // fromCallable delays the write until subscription; if setText throws, the Single errors.
        return Single.fromCallable {
            achBankProvider.setText(params.id)
            // This echoes the id that was passed in, not a value read back from the store.
            Result(params.id)
        }
    }

    data class Params(
        val id: String
    )

    data class Result(
        val achBankId: String
    )
}
