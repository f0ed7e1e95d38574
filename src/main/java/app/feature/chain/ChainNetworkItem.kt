/*
 * Represents one chain network as a selectable search entry. Its title, id and network name are
 * all the network string. Its selection flag can be changed in place through setSelected.
 */
package app.feature.chain

import net.solrarel.app.search.SearchItem
import app.labels.DepositLabels

class ChainNetworkItem(
    val network: String,
    private var isItemSelected: Boolean,
) : SearchItem() {


    override fun getTitle(): String = network

    override fun getSubtitle(): String = ""

    fun getDescription(): String = ""

    fun getNetworkName(): String = network

    fun getExplorerUrl(): String = DepositLabels.networkOptionLabel(network)

    override fun getId() = network

    override fun isSelected(): Boolean = isItemSelected

    fun setSelected(selected: Boolean) {
        isItemSelected = selected
    }

    /**
     * Two items are equal only if both network and selection match, so calling setSelected changes
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChainNetworkItem) return false

        if (network != other.network) return false

        return isItemSelected == other.isItemSelected
    }

    /**
     * Example: with h the network's hash, an unselected item hashes to h*31 and a selected one to
     * h*31+1, which stays consistent with equals.
     */
    override fun hashCode(): Int = network.hashCode() * 31 + (if (isItemSelected) 1 else 0)

    override fun toString(): String {
        return "ChainNetworkItem(network=$network, isItemSelected=$isItemSelected)"
    }

    companion object {
        /**
         * Equivalent to calling the constructor directly.
         */
        fun create(network: String, isSelected: Boolean): ChainNetworkItem {
             return ChainNetworkItem(network, isSelected)
        }
    }
}
