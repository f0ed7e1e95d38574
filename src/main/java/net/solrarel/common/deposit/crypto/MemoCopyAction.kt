/*
 * Callable that asks the view model to show a QR code for a memo, passing the tag's value and
 * name.
 */
package net.solrarel.common.deposit.crypto

import app.feature.chain.CopyTarget
import net.solrarel.data.model.remote.WalletTag

class MemoCopyAction(
    private val viewModel: DepositCryptoViewModel,
    private val tag: WalletTag
) : () -> Unit {
    override fun invoke() {
        viewModel.showQrCode(CopyTarget.MEMO, tag.value, tag.name)
    }
}
