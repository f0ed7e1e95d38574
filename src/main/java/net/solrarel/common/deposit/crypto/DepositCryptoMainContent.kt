/*
 * Lays out the main deposit content as a column with an additional-warning block and a Bech32
 * address block. Each block is added only through IsNotEmpty on its own state field, and the
 * context is handed on to the address block.
 */
package net.solrarel.common.deposit.crypto

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import net.solrarel.common.extensions.IsNotEmpty

class DepositCryptoMainContent(
    private val state: State<DepositCryptoState>,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        this.renderContent()
    }

    @Composable
    fun renderContent() {
        // The warning block is emitted first, so it sits above the address block.
        Column {
            getState(state).additionalWarning.IsNotEmpty {
                AdditionalDepositWarningContent(state)()
            }
            getState(state).bech32Address.IsNotEmpty {
                GenerateBech32AddressContent(state, context)()
            }
        }
    }
}
