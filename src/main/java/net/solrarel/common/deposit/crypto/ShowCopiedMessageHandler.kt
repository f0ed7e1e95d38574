/*
 * Callable that sets the shared copied-message flag to true; nothing here sets it back to false.
 */
package net.solrarel.common.deposit.crypto

import androidx.compose.runtime.MutableState

class ShowCopiedMessageHandler(
    private val showCopiedMessage: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showCopiedMessage.value = true
    }
}
