package net.solrarel.common.withdraw.beneficiary

import net.solrarel.app.search.SearchItem

/**
 * Navigation the beneficiary form asks its host for. Results of the search and add-exchange
 * screens come back through the listeners the screen registers.
 */
interface BeneficiaryInformationView {
    fun openLink(url: String)

    fun openAddNewExchange(event: AddNewExchange)

    fun openGenericSearch(event: GenericSearch)

    fun setSearchResultListener(onResult: (SearchItem) -> Unit)

    fun openPreviewWithdrawal(event: ShowPreviewWithdrawal)

    fun setTextResultListener(onResult: (String) -> Unit)

    fun navigateBack()
}
