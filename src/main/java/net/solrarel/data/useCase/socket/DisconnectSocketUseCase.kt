/*
 * Closes the repository's socket with the normal-closure code; the Single is whatever
 * disconnectSocket returns.
 */
package net.solrarel.data.useCase.socket

import app.error.SingleUseCase
import net.solrarel.data.AppRepository

class DisconnectSocketUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<Unit, Any>() {

    override fun createSingle(params: Unit) = disconnect(params)

    companion object {
        // WebSocket close status code for a normal closure.
        const val NORMAL_CLOSURE = 1000
    }

    fun disconnect(params: Unit) =
        appRepository.disconnectSocket(NORMAL_CLOSURE)

}
