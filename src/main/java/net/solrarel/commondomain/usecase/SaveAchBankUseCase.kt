/*
 * Stores a bank id in a string preference store and echoes it back as SaveAchBankResult.
 */
package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import app.contracts.StringPreferenceStore
import app.error.SingleUseCase

class SaveAchBankUseCase(
    private val achBankProvider: StringPreferenceStore
) : SingleUseCase<SaveAchBankUseCase.SaveAchBankParams, SaveAchBankUseCase.SaveAchBankResult>() {

    override fun createSingle(params: SaveAchBankParams): Single<SaveAchBankResult> {
        return execute(params)
    }

    fun execute(params: SaveAchBankParams): Single<SaveAchBankResult> {
        // fromCallable defers the write until subscription, repeats it on each subscription, and
        // turns an exception from setText into an error signal.
        return Single.fromCallable {
            achBankProvider.setText(params.id)
            SaveAchBankResult(params.id)
        }
    }

    data class SaveAchBankParams(
        val id: String
    )

    data class SaveAchBankResult(
        val achBankId: String
    )
}
