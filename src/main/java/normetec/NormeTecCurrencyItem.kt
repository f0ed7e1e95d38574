/*
 * Adapts a currency for search lists. The code serves as the id, and the title puts the code
 * before the name, so code ETH with name Ether gives "ETH Ether".
 */
package normetec

import net.solrarel.app.search.SearchItem

data class NormeTecCurrencyItem(
    private val name: String,
    private val code: String,
    private val logoUrl: String,
    private val isItemSelected: Boolean,
) : SearchItem() {

    companion object {

        /**
         * The logo parameter becomes logoUrl, and the argument order is kept.
         */
        fun create(
            name: String,
            code: String,
            logo: String,
            isItemSelected: Boolean,
        ): NormeTecCurrencyItem {
            return NormeTecCurrencyItem(name, code, logo, isItemSelected)
        }
    }

    override fun getLogoUrl(): String = logoUrl

    override fun getTitle(): String = "$code $name"

    override fun getCode(): String = code

    override fun getName(): String = name

    override fun getId(): String = code

    override fun isSelected(): Boolean = isItemSelected
}
