/*
 * Supplies a new Compose state flag, initially false, each time it is invoked.
 */
package net.solrarel.common.deposit.crypto

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SheetVisibleState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
