/*
 * Describes one fiat currency as an entry in a searchable deposit list by mapping its name, code,
 * logo and selection flag onto the SearchItem overrides. The companion builds unselected entries
 * and derives an access id from the lowercased currency code.
 */
package net.solrarel.app.deposit

import app.labels.WalletLabels
import net.solrarel.app.search.SearchItem

data class DepositFiatCurrencyItem(
    @get:JvmName("currencyName") val name: String,
    @get:JvmName("currencyCode") val code: String,
    private val logoUrl: String,
    private val isItemSelected: Boolean,
    private val nameAccessId: String,
) : SearchItem() {
    override fun getLogoUrl(): String = logoUrl
    override fun getName(): String = name
    override fun getCode(): String = code
    /**
     * Code comes first, so "USD" and "US Dollar" give "USD US Dollar".
     */
    fun getFullTitle(): String = "$code $name"
    override fun getSubtitle(): String = code
    override fun getTitle(): String = name
    fun getAccessId(): String = nameAccessId
    /**
     * The id is the code, so two entries with the same code share an id.
     */
    override fun getId(): String = code
    override fun isSelected() = isItemSelected

    companion object {
        /**
         * Entries made here always start unselected, and the code is lowercased before the label
         * lookup, so "EUR" is looked up as "eur".
         */
        fun create(currencyName: String, currencyCode: String, logoUrl: String) =
            DepositFiatCurrencyItem(
                name = currencyName,
                code = currencyCode,
                logoUrl = logoUrl,
                isItemSelected = false,
                nameAccessId = WalletLabels.currencyLabel(currencyCode.lowercase()),
            )

        /** The same item as [create], named after the deposit currency's fields. */
        fun mapFrom(name: String, code: String, iconUrl: String) = create(name, code, iconUrl)
    }
}
