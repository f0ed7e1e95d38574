/*
 * Asks the view model to show a wallet QR code for the address read from state at call time,
 * passing an empty name.
 */
package net.solrarel.common.deposit.crypto

import androidx.compose.runtime.State
import app.feature.chain.CopyTarget

class WalletCopyAction(
    private val viewModel: DepositCryptoViewModel,
    private val state: State<DepositCryptoState>
) : () -> Unit {
    override fun invoke() {
        viewModel.showQrCode(CopyTarget.WALLET, state.value.addressValue, "")
    }
}
