/*
 * Callable that raises the shared copied-message flag by setting it to true; it never clears the
 * flag.
 */
package net.solrarel.common.deposit.crypto

import androidx.compose.runtime.MutableState

class ShowCopiedNoticeHandler(
    private val showCopiedMessage: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showCopiedMessage.value = true
    }
}
