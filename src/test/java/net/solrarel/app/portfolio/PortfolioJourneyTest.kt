package net.solrarel.app.portfolio

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.filters.FilterItem
import app.filters.Filters
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.PicassoProvider
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.Destination
import net.solrarel.app.R
import net.solrarel.app.main.MainActivity
import net.solrarel.app.portfolio.details.PortfolioDetailsFragment
import net.solrarel.app.portfolio.details.PortfolioDetailsViewModel
import net.solrarel.app.transactions.FilterDialogFragment
import net.solrarel.app.transactions.TransactionsFragment
import net.solrarel.app.transactions.TransactionsViewModel
import net.solrarel.app.transactions.adapter.TransactionItem
import net.solrarel.commondomain.model.FilterSubItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.solrarel.app.portfolio.normetec.NormeTecFragment
import net.solrarel.app.transaction.TransactionDetailFragment
import net.solrarel.app.transaction.TransactionViewModel
import net.solrarel.common.portfolio.normetec.NormeTecViewModel
import net.solrarel.common.portfolio.normetec.popup
import net.solrarel.app.portfolio.lockedbalance.LockedBalanceFragment
import net.solrarel.app.portfolio.transfer.TransferViewModel
import net.solrarel.app.portfolio.transfer.WalletTransferFragment
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import android.widget.Spinner
import net.solrarel.app.widgets.dropdown.DropdownItem
import java.math.BigDecimal
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import android.widget.GridView
import java.net.URLDecoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * From the Wallet tab after login and PIN: the wallet (PF1), the transaction history behind its history button (TX1)
 * and one transaction's details (TX2), one asset's holdings from the wallet list (PF3), small balances (PF2, PF6),
 * the locked balance (PF4) and a transfer to a sub-account (PF5).
 */
class PortfolioJourneyTest : AppJourneyTest() {

    /** On a device the image loader's library provider sets its context at start; Robolectric starts no providers. */
    @Before
    fun startImageLoaderProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

    /** Taps the Wallet tab of MainActivity's tab bar and returns the wallet screen. */
    private fun walletTab(main: MainActivity): PortfolioFragment {
        val tabs = main.findViewById<TabLayout>(R.id.tlTabs)
        click(waitFor { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.tag == Destination.PORTFOLIO } }.view)
        return waitForFragment<PortfolioFragment>(main).let { wallet -> waitFor { wallet.takeIf { it.isResumed } } }
    }

    /** Wallet → the toolbar's first item, "Wallet history", which shows once the wallet has loaded for a verified user. */
    private fun walletHistory(main: MainActivity): TransactionsFragment {
        val portfolio = walletTab(main)
        waitFor { find(portfolio.requireView()) { it.contentDescription == "transactions_button" && it.isShown } }
        click(portfolio.requireView().findViewById(R.id.lFirstItem))
        return waitForFragment<TransactionsFragment>(main)
    }

    /** A view the user sees: shown and laid out with a width and height. */
    private fun laidOut(view: View) = view.isShown && view.width > 0 && view.height > 0

    /** A view the user sees within the screen, not laid out below its bottom. */
    private fun onScreen(view: View) = laidOut(view) && view.getGlobalVisibleRect(Rect())

    /** The texts under [view] that are shown and laid out. */
    private fun laidOutTexts(view: View): List<String> = when {
        !laidOut(view) -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { laidOutTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The wallet list's row that shows [text], once laid out. */
    private fun walletRow(portfolio: PortfolioFragment, text: String): View {
        val wallets = portfolio.requireView().findViewById<RecyclerView>(R.id.rvWallets)
        return waitFor { find(wallets) { it.parent === wallets && text in laidOutTexts(it) } }
    }

    @Test
    fun walletListsTheFundsAndLoadsAPeriod() {
        // PF1: 0.25 BTC arrives on chain on top of the 0.5 a new user starts with; the Wallet tab's BTC row shows the
        // sum next to the total, and tapping the week period loads that week's balance history.
        backend.deposit(backend.addUser("a@b.c", "Pass-word-1"), "btc", "0.25")
        val portfolio = walletTab(unlockedMain())
        walletRow(portfolio, "₿0.75000000")
        assertTrue(laidOutTexts(portfolio.requireView()).toString(), laidOutTexts(portfolio.requireView().findViewById(R.id.tvBalance)).single().startsWith("$"))

        click(portfolio.requireView().findViewById<View>(R.id.tv1wPeriod).also { assertTrue(laidOut(it)) })
        waitFor { backend.requests().firstOrNull { "/portfolio/balance-history/" in it && "timeRange=1w" in it && it.endsWith("-> 200") } }
        assertTrue(seenOk("GET /api/mobile/internal/users/me/balances/"))
    }

    @Test
    fun historyListsTheDepositsAndFiltersThemByCurrency() {
        // TX1: deposits of BTC and ETH; Wallet → history lists both, then the currency filter ETH lists the ETH one only.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        backend.deposit(user, "btc", "0.25")
        backend.deposit(user, "eth", "2")
        val main = unlockedMain()
        val history = walletHistory(main)
        val viewModel = ViewModelProvider(history)[TransactionsViewModel::class.java]
        fun listed() = viewModel.states.value?.data?.items.orEmpty().filterIsInstance<TransactionItem>().map { it.userTransaction.currency.lowercase() }
        waitFor { listed().takeIf { it.containsAll(listOf("btc", "eth")) } }

        click(history.requireView().findViewById(R.id.bFilter))
        val dialog = waitForFragment<FilterDialogFragment>(main).dialog!!.window!!.decorView
        click(find(dialog) { (it.tag as? FilterItem) == Filters.currency }!!)
        waitFor { viewModel.isLoading.takeIf { !it } } // picking the filter reloads all currencies first
        click(find(history.requireView()) { (it.tag as? FilterSubItem)?.param.equals("eth", true) }!!.findViewById(R.id.lFilterButton))

        assertEquals(listOf("eth"), waitFor { listed().takeIf { it == listOf("eth") } })
        assertTrue(seenOk("GET /api/mobile/v1/user-transactions/?") && backend.requests().any { "currency=eth" in it.lowercase() })
    }

    @Test
    fun historyCustomRangeKeepsThePickedDaysWestOfUtc() {
        // TX1: on a phone west of UTC, the time filter's custom range with the 10th and the 12th picked in the calendar
        // shows those two days and asks for the transactions from the 10th's start to the 12th's end.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            backend.deposit(backend.addUser("a@b.c", "Pass-word-1"), "btc", "0.25")
            val main = unlockedMain()
            val history = walletHistory(main)
            val viewModel = ViewModelProvider(history)[TransactionsViewModel::class.java]
            waitFor { viewModel.states.value?.data?.items?.takeIf { it.any { i -> i is TransactionItem } } }

            click(history.requireView().findViewById(R.id.bFilter))
            click(find(waitForFragment<FilterDialogFragment>(main).dialog!!.window!!.decorView) { (it.tag as? FilterItem) == Filters.time }!!)
            waitFor { viewModel.isLoading.takeIf { !it } }
            fun openCustom(): View {
                click(find(history.requireView()) { (it.tag as? FilterSubItem)?.param == Filters.timeCustom.param }!!.findViewById(R.id.lFilterButton))
                return waitFor { history.childFragmentManager.findFragmentByTag("date_dialog_tag")?.view?.takeIf { it.isShown } }
            }
            val picker = openCustom()
            val utc = TimeZone.getTimeZone("UTC")
            fun day(millis: Long) = Calendar.getInstance(utc).apply { timeInMillis = millis }.get(Calendar.DAY_OF_MONTH)
            val grid = waitFor { find(picker) { it is GridView && laidOut(it) && it.adapter.getItem(it.firstVisiblePosition + it.childCount / 2) is Long } } as GridView
            val days = listOf(10, 12).map { d -> (0 until grid.childCount).first { (grid.adapter.getItem(grid.firstVisiblePosition + it) as? Long)?.let(::day) == d } }
            days.forEach { grid.performItemClick(grid.getChildAt(it), grid.firstVisiblePosition + it, 0); idle() }
            click(picker.rootView.findViewById(R.id.confirm_button))

            val (from, to) = days.map { Date(grid.adapter.getItem(grid.firstVisiblePosition + it) as Long) }
            val shown = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).apply { timeZone = utc }
            val range = history.requireView().findViewById<TextView>(R.id.tvDate)
            assertEquals(shown.format(from) + " — " + shown.format(to), range.text.toString())
            val query = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = utc }
            waitFor { backend.requests().firstOrNull { "date_from=${query.format(from)}T00:00:00&date_to=${query.format(to)}T23:59:59" in URLDecoder.decode(it, "UTF-8") && it.endsWith("-> 200") } }
            // Reopened, the picker preselects the same two days.
            click(openCustom().rootView.findViewById(R.id.confirm_button))
            assertEquals(shown.format(from) + " — " + shown.format(to), range.text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp") // a tall screen: the wallet list sits far down the wallet screen
    fun assetDetailsShowTheBalanceAndItsTransactions() {
        // PF3: 0.25 BTC arrives on top of the 0.5 a new user has; the BTC row opens its details: the balance,
        // its deposits, and the actions sheet's Deposit filter.
        backend.deposit(backend.addUser("a@b.c", "Pass-word-1"), "btc", "0.25")
        val main = unlockedMain()
        val portfolio = walletTab(main)
        click(walletRow(portfolio, "₿0.75000000"))

        val details = waitForFragment<PortfolioDetailsFragment>(main)
        val viewModel = ViewModelProvider(details)[PortfolioDetailsViewModel::class.java]
        val state = waitFor { viewModel.state.value?.data?.takeIf { it.transactionsState.items.any { i -> i is TransactionItem } && it.showDeposit } }
        assertEquals("₿0.75000000", state.balance)
        assertTrue(laidOutTexts(details.requireView()).toString(), "₿0.75000000" in laidOutTexts(details.requireView()))
        assertTrue(state.transactionsState.items.filterIsInstance<TransactionItem>().all { it.userTransaction.currency.equals("btc", true) })
        val transactions = details.requireView().findViewById<RecyclerView>(R.id.rvTransactions)
        waitFor { find(transactions) { it.parent === transactions && onScreen(it) && laidOutTexts(it).any { t -> "0.25" in t } } }

        click(details.requireView().findViewById(R.id.btnFilter))
        click(waitFor { details.childFragmentManager.findFragmentByTag("transaction_filter")?.view?.findViewById(R.id.btnDeposit) })
        waitFor { backend.requests().firstOrNull { it.contains("user-transactions/") && it.contains("type=deposit") && it.endsWith("-> 200") } }
        assertTrue(backend.requests().any { "user-transactions/" in it && "currency=btc" in it.lowercase() && it.endsWith("-> 200") })
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp") // a tall screen: the history rows sit below its filters
    fun transactionDetailsOfADeposit() {
        // TX2: Wallet → history → tapping the BTC deposit opens its details, fetched by its id: amount and main account.
        backend.deposit(backend.addUser("a@b.c", "Pass-word-1"), "btc", "0.25")
        val main = unlockedMain()
        val history = walletHistory(main)
        click(waitFor { find(history.requireView()) { it.parent is RecyclerView && visibleTexts(it).any { t -> "0.25" in t } } })

        val details = waitFor { history.childFragmentManager.fragments.firstOrNull { it is TransactionDetailFragment } }
        val state = waitFor { ViewModelProvider(details)[TransactionViewModel::class.java].state.value?.data?.takeIf { it.transaction != null } }
        val deposit = backend.state().transactions().single { it.currency == "btc" && it.type == "deposit" }
        assertEquals(deposit.id, state.transaction!!.id)
        assertTrue(seenOk("GET /api/mobile/v1/user-transactions/${deposit.id}/"))
        assertTrue(visibleTexts(details.requireView()).toString(), visibleTexts(details.requireView()).containsAll(listOf(state.amountText, main.getString(R.string.account_main))))
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun smallBalancesHideAndDustConverts() {
        // PF2, PF6: 0.005 SOL (about $0.73) is a small balance: "Hide small balances" drops it from the wallet list
        // (the total stays shown) and "Show" brings it back; "Convert small balances" turns it into USD on the backend.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        backend.deposit(user, "sol", "0.005")
        val main = unlockedMain()
        val portfolio = walletTab(main)
        val viewModel = ViewModelProvider(portfolio)[PortfolioViewModel::class.java]
        fun listed() = viewModel.stateLiveData.value?.data?.items.orEmpty().filterIsInstance<PortfolioItem>().map { it.currencyCode.lowercase() }
        waitFor(30_000) { listed().takeIf { "sol" in it } }

        click(waitFor { find(portfolio.requireView()) { it.id == R.id.bHideSmallBalances && it.isShown } })
        assertTrue(listed().toString(), "sol" !in listed() && "btc" in listed())
        assertTrue(portfolio.requireView().findViewById<TextView>(R.id.tvBalance).text.toString().startsWith("$"))
        click(find(portfolio.requireView()) { it.id == R.id.bHideSmallBalances && it.isShown }!!)
        waitFor { listed().takeIf { "sol" in it } }

        click(waitFor { find(portfolio.requireView()) { it is TextView && it.text == main.getString(R.string.portfolio_convert_dust_action) && it.isShown } })
        val dust = ViewModelProvider(waitForFragment<NormeTecFragment>(main))[NormeTecViewModel::class.java]
        val sol = waitFor { dust.state.value.items.firstOrNull { it.name == "Solana" } }
        dust.onItemSelected(sol, true)
        dust.confirmSelectedItems()
        waitFor { backend.requests().firstOrNull { it.contains("/dust-liquidation/request/") && it.contains("/confirm/ -> 200") } }
        assertEquals(0, user.balances["main"]!!["sol"]!!.total.signum())
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun dustWhoseEveryQuoteFailsShowsTheConversionError() {
        // PF6: the 0.005 SOL is spent between the quote and the confirm, so no quote converts: the error popup shows,
        // not the partial success.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        backend.deposit(user, "sol", "0.005")
        val main = unlockedMain()
        val portfolio = walletTab(main)
        click(waitFor(30_000) { find(portfolio.requireView()) { it is TextView && it.text == main.getString(R.string.portfolio_convert_dust_action) && it.isShown } })
        val dust = ViewModelProvider(waitForFragment<NormeTecFragment>(main))[NormeTecViewModel::class.java]
        val sol = waitFor { dust.state.value.items.firstOrNull { it.name == "Solana" } }
        user.balances["main"]!!["sol"]!!.total = BigDecimal.ZERO
        dust.onItemSelected(sol, true)
        dust.confirmSelectedItems()
        val popup = waitFor { dust.state.value.popup }
        assertEquals(main.getString(R.string.convert_dust_error_popup_title), popup.title)
    }

    @Test
    fun lockedBalanceShowsTheWithdrawalReservation() {
        // PF4: a US user has $150 of bank (ACH) deposits held back from withdrawals; the lock icon by the wallet's total
        // opens the locked-balance screen, which tells of the amount.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        user.country = "US"
        user.withdrawalReservation = BigDecimal("150")
        val main = unlockedMain()
        val portfolio = walletTab(main)
        click(waitFor { portfolio.requireView().findViewById<View>(R.id.ivLockedBalance).takeIf { laidOut(it) } })

        val locked = waitForFragment<LockedBalanceFragment>(main)
        val texts = waitFor { laidOutTexts(locked.requireView()).takeIf { it.size >= 2 } }
        assertTrue(texts.toString(), main.getString(R.string.wallet_list_locked_funds_message_title) in texts && texts.any { "150.00" in it })
    }

    @Test
    fun assetTransferMovesFundsToASubAccount() {
        // PF5: a user with a "Savings" sub-account taps the BTC row of the Wallet tab; the details' Transfer opens
        // the transfer screen, and 0.1 BTC from the main account to Savings moves on the backend.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val savings = backend.addSubAccount(user, "Savings")
        val main = unlockedMainWithTwoFa(user)
        val portfolio = walletTab(main)
        // The accounts pager's card (the total first) shows its balance and its change.
        val card = waitFor { find(portfolio.requireView().findViewById(R.id.accountsViewPager)) { it.contentDescription == "account_container" && laidOut(it) } }
        val change = card.findViewById<TextView>(R.id.tvBalanceChange)
        assertTrue(laidOutTexts(card).toString(), laidOut(change) && change.text.isNotBlank() && change.text.toString() in laidOutTexts(card))
        click(transferToSavings(main, portfolio).second)

        waitFor { backend.requests().firstOrNull { it.startsWith("POST /api/mobile/v1/transfer/ -> 200") } }
        assertEquals(BigDecimal("0.1"), user.balances[savings]!!["btc"]!!.total.stripTrailingZeros())
    }

    @Test
    fun refusedTransferShowsTheBackendsMessage() {
        // PF5 refused: the backend holds the main account's BTC (taken after the transfer screen loaded the balance);
        // the transfer of 0.1 BTC to Savings is refused, and the screen's error sheet tells the backend's message.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val savings = backend.addSubAccount(user, "Savings")
        val main = unlockedMainWithTwoFa(user)
        val (transfer, button) = transferToSavings(main, walletTab(main))
        val btc = user.balances["main"]!!["btc"]!!
        btc.reserved = btc.total
        click(button)

        val sheet = waitFor { (transfer.parentFragmentManager.findFragmentByTag("bottom_sheet_dialog") as PayloadBottomSheetDialog?)?.dialog?.window?.decorView?.takeIf { laidOut(it) } }
        val texts = laidOutTexts(sheet)
        assertTrue(texts.toString(), texts.containsAll(listOf(main.getString(R.string.wallet_transfer_failed), "You do not have enough BTC available.")))
        assertTrue(backend.requests().any { it.startsWith("POST /api/mobile/v1/transfer/ -> 400") })
        assertEquals(BigDecimal.ZERO, user.bal(savings, "btc").total.stripTrailingZeros())
    }

    @Test
    fun balanceChangeShowsThePercentageOfTheBaseline() {
        // PF1: a total of $100.50 on a baseline of $100 is a change of half a percent, not zero.
        val text = PortfolioData.buildBalancesData(BigDecimal("100.50"), 100.0, null).balanceChange
        assertTrue(text, text.endsWith("(+0.50%)"))
    }

    @Test
    fun transferAnsweredByAGatewayPageShowsTheGenericError() {
        // PF5 refused by a gateway: the transfer's answer is a 502 with an HTML page; the screen's error sheet tells
        // the generic message.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        backend.addSubAccount(user, "Savings")
        val main = unlockedMainWithTwoFa(user)
        val (transfer, button) = transferToSavings(main, walletTab(main))
        // The gateway answers the transfer with its own page; any other request finds the network gone.
        val gateway = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = if (request.path.orEmpty().endsWith("/transfer/")) {
                    MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>")
                } else {
                    MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                }
            }
            start()
        }
        try {
            app.apiServiceProvider.changeUrl(gateway.url("/").toString())
            click(button)
            val sheet = waitFor { (transfer.parentFragmentManager.findFragmentByTag("bottom_sheet_dialog") as PayloadBottomSheetDialog?)?.dialog?.window?.decorView?.takeIf { laidOut(it) } }
            assertTrue(laidOutTexts(sheet).toString(), laidOutTexts(sheet).containsAll(listOf(main.getString(R.string.wallet_transfer_failed), main.getString(R.string.oops_something_went_wrong))))
        } finally {
            app.apiServiceProvider.changeUrl(backend.baseUrl())
            gateway.shutdown()
        }
    }

    @Test
    fun transactionDetailsLoadAgainAfterAFailedLoad() {
        // TX2 after a network failure: the details' reload fails while the backend is out of reach; once it is back,
        // a retry fetches the transaction again.
        backend.deposit(backend.addUser("a@b.c", "Pass-word-1"), "btc", "0.25")
        val main = unlockedMain()
        val history = walletHistory(main)
        click(waitFor { find(history.requireView()) { it.parent is RecyclerView && visibleTexts(it).any { t -> "0.25" in t } } })
        val details = waitFor { history.childFragmentManager.fragments.firstOrNull { it is TransactionDetailFragment } }
        val viewModel = ViewModelProvider(details)[TransactionViewModel::class.java]
        waitFor { viewModel.state.value?.data?.takeIf { it.transaction != null } }

        app.apiServiceProvider.changeUrl("http://127.0.0.1:1/")
        viewModel.fetchTransaction()
        waitFor { viewModel.state.value?.takeIf { it.error != null } }
        app.apiServiceProvider.changeUrl(backend.baseUrl())
        val seen = backend.requests().size
        viewModel.retry()
        waitFor { viewModel.state.value?.takeIf { !it.isLoading && it.error == null && it.data?.transaction != null } }
        assertTrue(backend.requests().drop(seen).any { it.startsWith("GET /api/mobile/v1/user-transactions/") && it.endsWith("-> 200") })
    }

    /**
     * From the Wallet tab: the BTC row's details, their Transfer button, then 0.1 BTC chosen from the main account to
     * Savings. Returns the transfer screen and its Transfer button once the screen is idle and holds the choices.
     */
    private fun transferToSavings(main: MainActivity, portfolio: PortfolioFragment): Pair<WalletTransferFragment, View> {
        click(walletRow(portfolio, "₿0.50000000"))
        val details = waitForFragment<PortfolioDetailsFragment>(main)
        waitFor { find(details.requireView()) { it.contentDescription == "wallet_transfer_button" && laidOut(it) } }
        click(details.requireView().findViewById(R.id.lFirstItem))

        val transfer = waitForFragment<WalletTransferFragment>(main)
        fun spinner(description: String) = waitFor { find(transfer.requireView()) { it.contentDescription == description && laidOut(it) && (it as Spinner).count > 1 } } as Spinner
        val to = spinner("to_account_transfer_input")
        val from = spinner("from_account_transfer_input")
        fun choose(spinner: Spinner, name: String) = (0 until spinner.count).first { (spinner.getItemAtPosition(it) as DropdownItem).data.toString() == name }
            .let { if (spinner.selectedItemPosition != it) spinner.setSelection(it) }
        // The screen loads its accounts twice on opening and the balance again on each choice; a load that lands after
        // the user's input resets the choices or the amount. Choose and type until the screen is idle and holds them.
        val state = ViewModelProvider(transfer)[TransferViewModel::class.java].observeState()
        return transfer to waitFor {
            choose(to, "Savings")
            idle()
            choose(from, main.getString(R.string.account_main))
            idle()
            val amount = find(transfer.requireView()) { it.contentDescription == "amount_input" && it.isEnabled && laidOut(it) } as TextView?
            if (amount != null && amount.text.toString() != "0.1") amount.text = "0.1"
            idle()
            find(transfer.requireView()) { it.contentDescription == "transfer_button" && it.isEnabled && laidOut(it) }?.takeIf {
                state.value?.isLoading == false && amount?.text.toString() == "0.1" &&
                    (to.selectedItem as DropdownItem).data.toString() == "Savings" && (from.selectedItem as DropdownItem).data.toString() == main.getString(R.string.account_main)
            }
        }
    }
}
