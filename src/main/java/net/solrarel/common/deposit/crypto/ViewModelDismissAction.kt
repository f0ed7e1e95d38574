/*
 * Adapts the view model's network-selector hiding into a no-argument function.
 */
package net.solrarel.common.deposit.crypto

internal class ViewModelDismissAction(
    private val viewModel: DepositCryptoViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.hideNetworkSelector()
    }
}
