/*
 * Implements the beneficiary screen's navigation callbacks by forwarding each request to the root
 * NavigationController. Results come back through listener objects built here, and those listeners
 * pass the results into BeneficiaryInformationViewModel. For an added exchange, the listener also
 * invokes the event's own callback. Preview requests are rebuilt as a PreviewPayload, and back
 * navigation pops the hosting fragment's back stack.
 */
package net.solrarel.app.withdrawal.beneficiary

import net.solrarel.app.withdrawal.bankaccount.addbankaccount.BankCountryItem
import net.solrarel.app.search.CountrySearchRequest
import net.solrarel.app.search.SearchItem
import net.solrarel.app.NavigationController
import net.solrarel.app.search.SearchEventHandler
import net.solrarel.app.withdrawal.addexchange.AddExchangeFragment
import net.solrarel.app.withdrawal.preview.PreviewPayload
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.webview.MobileWebViewPayload
import net.solrarel.common.withdraw.beneficiary.AddNewExchange
import net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationView
import net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationViewModel
import net.solrarel.common.withdraw.beneficiary.GenericSearch
import net.solrarel.common.withdraw.beneficiary.ShowPreviewWithdrawal

class BeneficiaryInformationActions(
    private val fragment: BeneficiaryInformationFragment,
    private val viewModel: BeneficiaryInformationViewModel,
    private val rootNavigationController: NavigationController,
) : BeneficiaryInformationView {

    override fun openLink(url: String) {
        rootNavigationController.onWebViewOpened(
            MobileWebViewPayload(link = url)
        )
    }

    /**
     * The listener first reports the exchange name to the view model and only then invokes
     * event.closeCallback, so the view model already knows the new exchange when that callback
     * runs.
     */
    override fun openAddNewExchange(event: AddNewExchange) {
        rootNavigationController.showAddExchange(object : AddExchangeFragment.ExchangeAddedListener {
            override fun onExchangeAdded(exchangeName: String) {
                viewModel.onNewExchangeAdded(exchangeName)
                event.closeCallback()
            }
        })
    }

    /**
     * Wraps the event's title and items in a CountrySearchRequest. The picked item and the search
     * screen's close callback are passed unchanged to viewModel.onItemSelected, which is left to
     * invoke that callback.
     */
    override fun openGenericSearch(event: GenericSearch) {
        rootNavigationController.onSearchResult(
            CountrySearchRequest(
                title = event.title,
                items = event.items,
            ),
            object : SearchEventHandler {
                override fun onEvent(item: SearchItem, closeCallback: () -> Unit) {
                    viewModel.onItemSelected(item, closeCallback)
                }
            }
        )
    }

    override fun setSearchResultListener(onResult: (SearchItem) -> Unit) {
    }

    /**
     * The payload is built from two sources: the withdrawal fields (currency, amount, address,
     * chain, destination tag) come from event.previewData, and the beneficiary info and
     * beneficiary preview data come from the event itself.
     */
    override fun openPreviewWithdrawal(event: ShowPreviewWithdrawal) {
        event.previewData.let {
            rootNavigationController.showWithdrawalPreview(
                PreviewPayload(
                    baseCurrency = it.baseCurrency,
                    baseAmount = it.baseAmount,
                    isPredefinedAmount = it.isPredefinedAmount,
                    address = it.address,
                    addressLabel = it.addressLabel,
                    chainCurrency = it.chainCurrency,
                    destinationTagName = it.destinationTagName,
                    destinationTagValue = it.destinationTagValue,
                    beneficiaryInfo = event.beneficiaryInfo,
                    beneficiaryPreviewData = event.beneficiaryPreviewData,
                )
            )
        }
    }

    override fun setTextResultListener(onResult: (String) -> Unit) {
    }

    /**
     * Pops the back stack of the fragment passed to the constructor.
     */
    override fun navigateBack() {
        fragment.popBackStack()
    }
}
