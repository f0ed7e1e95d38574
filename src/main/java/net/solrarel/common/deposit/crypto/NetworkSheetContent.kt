/*
 * Renders the selectable network list from the current deposit state and hands the tapped network
 * to the view model.
 */
package net.solrarel.common.deposit.crypto

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.feature.chain.ChainNetworkItem
import net.solrarel.app.R
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.ui.components.bottomsheet.GenericBottomSheetList

/** Bottom sheet content listing the chain networks the deposit can be made on. */
internal class NetworkSheetContent(
    private val stateDelegate: State<DepositCryptoState>,
    private val viewModel: DepositCryptoViewModel,
) {
    @Composable
    fun content() {
                // Reading networkItems through the State delegate lets the list recompose on state
                // changes; each picked item is cast to ChainNetworkItem, and only its network
                // reaches onNetworkSelect.
                GenericBottomSheetList(
                    title = R.string.wallet_deposit_network_select.toStringResource(),
                    items = stateDelegate.value.networkItems,
                    onItemSelect = { item -> viewModel.onNetworkSelect((item as ChainNetworkItem).network) }
                )
            }
}
