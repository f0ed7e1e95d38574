/*
 * Renders a wallet tag's description as a deposit warning whose visibility follows the warning
 * flag of the shared state.
 */
package net.solrarel.common.deposit.crypto

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import net.solrarel.common.deposit.crypto.components.walletAddressWarningText
import net.solrarel.data.model.remote.WalletTag

class AdditionalWarningContent(
    private val tag: WalletTag,
    private val state: State<DepositCryptoState>
) {
    @Composable
    operator fun invoke() {
        this.renderContent()
    }

    @Composable
    private fun renderContent() {
        val value: String? = this.tag.description
        // With a null description nothing is emitted, so no empty warning label appears.
        if (value != null) {
            walletAddressWarningText(
                name = value,
                testTagName = "additional_deposit_warning_label",
                visible = getState(this.state).isWarningVisible
            )
        }
    }
}
