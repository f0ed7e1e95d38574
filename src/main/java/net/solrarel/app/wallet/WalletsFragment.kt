/*
 * Shows the user's wallets, with panels that depend on verification status, a platform-blocked
 * banner with an optional action button, and swipe-to-refresh. Three view models are obtained in
 * onCreate: navigation and refresh ones scoped to the activity and shared with other screens, plus
 * this screen's own WalletsViewModel. They must exist before onViewCreated subscribes to them.
 * Each emitted wallets state is handed to a new WalletsLceObserver, which toggles views and feeds
 * the adapter. View, refresh and navigation events go to private handlers that either call
 * injected navigation controllers or ask the view model to refresh.
 */
package net.solrarel.app.wallet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_wallets.*
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.base.BaseFragment
import net.solrarel.app.R
import net.solrarel.app.layout.OpenOrdersLayoutHelper
import net.solrarel.app.navigation.DepositNavigationEvent
import net.solrarel.app.navigation.NavigationEvent
import net.solrarel.app.navigation.Navigator
import net.solrarel.app.viewmodel.NavigationViewModel
import net.solrarel.common.dialogs.LoadingDialog
import net.solrarel.common.extensions.observe as observeData
import net.solrarel.common.extensions.observeEvents
import net.solrarel.common.fragments.deposit.depositmethod.DepositMethodArgs
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.navigation.DepositNavigationController
import net.solrarel.common.navigation.FeatureStatusNavigationController
import net.solrarel.common.navigation.VerificationNavigationController
import net.solrarel.common.deposit.crypto.DepositCryptoPayload
import net.solrarel.common.payloads.FeatureStatusPayload
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.refresh.RefreshDataEvent
import net.solrarel.common.refresh.RefreshErrorEvent
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.data.model.remote.CurrencyType
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import timber.log.Timber

class WalletsFragment : BaseFragment(), WalletsAdapter.Listener {

    companion object {
        fun create() = WalletsFragment()
    }

    @Inject
    lateinit var verificationNavigationController: VerificationNavigationController

    @Inject
    lateinit var depositNavigationController: DepositNavigationController

    @Inject
    lateinit var featureStatusNavigationController: FeatureStatusNavigationController

    private lateinit var navigationViewModel: NavigationViewModel

    private lateinit var viewModel: WalletsViewModel

    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    /**
     * Created once per fragment instance, so it outlives each view. The RecyclerView is rebuilt
     * with every view, which is why onDestroyView detaches it.
     */
    private val walletsAdapter = WalletsAdapter(this)

    /**
     * Observes [LceState] of data that are required to be displayed on
     * this fragment.
     */
    inner class WalletsLceObserver(lce: LceState<WalletsData>) :
            LceSubscriber<WalletsData>() {

        init {
            // The state is passed to handle as soon as the observer is built, so building one per
            // emission is all the observing needed; no reference to it is kept.
            handle(lce)
        }

        override fun onContent(data: WalletsData) {
            val vh = ViewHelpers
            // Each known status shows exactly one of the three areas. For example, PENDING shows
            // lPendingVerification and hides both the activation panel and the wallet list.
            when (data.verificationStatus) {
                UserInfoVerificationStatus.VERIFIED -> {
                    vh.setVisible(lActivateAccount, false)
                    vh.setVisible(lPendingVerification, false)
                    vh.setVisible(rvWallets, true)
                }
                UserInfoVerificationStatus.PENDING -> {
                    vh.setVisible(lActivateAccount, false)
                    vh.setVisible(lPendingVerification, true)
                    vh.setVisible(rvWallets, false)
                }
                UserInfoVerificationStatus.UNVERIFIED -> {
                    vh.setVisible(lActivateAccount, true)
                    vh.setVisible(lPendingVerification, false)
                    vh.setVisible(rvWallets, false)
                }
                else -> {
                    // other statuses leave the views unchanged
                }
            }

            val isPlatformBlocked = data.isPlatformBlocked
            // The banner texts are set even when the banner is hidden, so they are current
            // whenever the flag turns true.
            vh.setVisible(lPlatformBlocked, isPlatformBlocked)
            tvPlatformTitle.text = data.platformTitle
            tvPlatformSubtitle.text = data.platformSubtitle

            with(btnPlatformPositiveAction) {
                // positive action button is shown only when an action key exists
                val actionKey = data.actionKey
                val actionLabel = data.actionLabel
                // A null or empty key hides the button. The label is still assigned and may be
                // null, which leaves the button without text.
                vh.setVisible(this, !actionKey.isNullOrEmpty())
                text = actionLabel

                // The listener captures the key and label of this emission and is replaced on the
                // next one. The click opens nothing unless both values are non-null.
                setOnClickListener {
                    if (actionLabel != null) {
                        if (actionKey != null) {
                            featureStatusNavigationController.openFeatureStatus(
                                    FeatureStatusPayload(actionKey, actionLabel)
                            )
                        }
                    }
                }
            }

            // bind the wallets
            walletsAdapter.setWallets(data.wallets)
        }

        override fun showLoading(isLoading: Boolean) {
            // The same indicator covers both swipe-triggered refreshes and any other load the view
            // model reports.
            lSwipeRefresh.isRefreshing = isLoading
        }

        override fun showError(error: LceError) {
            // errors are not shown on this screen
        }
    }

    // region WalletsAdapter.Listener:
    override fun onWalletClicked(position: Int, wallet: WalletItem) {
        viewModel.walletClicked(wallet)
    }

    override fun onListActionClicked() {
        viewModel.listActionClicked()
    }
    // endregion

    // region lifecycle:
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() returns the instance shared by fragments of the same
        // activity. viewModelFactory comes from BaseFragment.
        navigationViewModel =
                ViewModelProvider(requireActivity(), viewModelFactory).get(NavigationViewModel::class.java)
        refreshCommonViewModel =
                ViewModelProvider(requireActivity(), viewModelFactory).get(RefreshCommonViewModel::class.java)

        // Scoped to this fragment, so its state survives view recreation but not removal of the
        // fragment.
        viewModel = ViewModelProvider(this, viewModelFactory).get(WalletsViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Must run first: the base call builds baseView and contentView, which the inflate and
        // return below rely on.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is true, so the wallets layout is added directly into the toolbar container
        // of the base view.
        inflater.inflate(
                R.layout.fragment_wallets,
                baseView.findViewById<ViewGroup>(R.id.lBaseFragToolbarContainer),
                true
        )
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(requireContext())
        setToolbarTitle()
        // All four subscriptions use viewLifecycleOwner, so they end with the view and are made
        // again when the view is recreated.
        navigationViewModel.navigationEvents.observeEvents(viewLifecycleOwner) { renderNavigationEvent(it) }
        viewModel.walletsState.observeData(viewLifecycleOwner) { WalletsLceObserver(it) }
        viewModel.viewEvents.observeData(viewLifecycleOwner) { forwardViewEvent(it) }
        refreshCommonViewModel.refreshEvents.observeData(viewLifecycleOwner) { forwardRefreshEvent(it) }
    }

    override fun onDestroyView() {
        // Clearing the adapter before the base teardown stops the long-lived adapter from holding
        // on to the destroyed RecyclerView.
        rvWallets.adapter = null
        super.onDestroyView()
    }
    // endregion

    private fun setupViews(context: Context) {
        // init rvWallets
        rvWallets.layoutManager = OpenOrdersLayoutHelper.createLayoutManager(context)
        rvWallets.adapter = walletsAdapter
        // With no item animator, rebinding the list through setWallets shows no change animations.
        rvWallets.itemAnimator = null

        // handle swipe gesture/s
        lSwipeRefresh.setOnRefreshListener { viewModel.refresh() }

        // click listeners
        lActivateAccount.findViewById<Button>(R.id.btnGetVerified).setOnClickListener {
            verificationNavigationController.openVerification()
        }
    }

    private fun setToolbarTitle() {
        setTitle(R.string.wallet)
    }

    // region view events:
    private fun forwardViewEvent(viewEvent: WalletsViewEvent) {
        when (viewEvent) {
            is ShowWalletEvent -> {
                // Uses the activity's fragment manager and lBaseContainer, so the wallet screen
                // goes into the activity container rather than this fragment's layout.
                Navigator.showWallet(
                        activity?.supportFragmentManager!!,
                        R.id.lBaseContainer,
                        WalletPayload(viewEvent.wallet)
                )
            }
            is ShowLoadingEvent -> {
                // A new dialog is created for every ShowLoadingEvent.
                LoadingDialog.create().show(parentFragmentManager)
            }
        }
    }
    // endregion

    // region refresh events:
    private fun forwardRefreshEvent(event: RefreshEvent) {
        // Both event kinds behave the same way: they trigger a refresh only when shouldRefresh is
        // true and are otherwise ignored.
        when (event) {
            is RefreshDataEvent -> {
                if (event.shouldRefresh) {
                    viewModel.refresh()
                }
            }
            is RefreshErrorEvent -> {
                if (event.shouldRefresh) {
                    viewModel.refresh()
                }
            }
        }
    }
    // endregion

    // region navigation events:
    private fun renderNavigationEvent(event: NavigationEvent) {
        Timber.e("[app] wallets renderNavigationEvent:$event")
        when (event) {
            is DepositNavigationEvent -> {
                // A FIAT currency opens the deposit-method flow with its code and the event
                // details. Any other type opens the crypto deposit with the whole currency object.
                if (event.currency.type == CurrencyType.FIAT) {
                    val depositMethodArgs = DepositMethodArgs(event.currency.code, event.details)
                    depositNavigationController.openDepositMethod(depositMethodArgs)
                } else {
                    depositNavigationController.openDepositCrypto(DepositCryptoPayload(event.currency))
                }
            }
        }
    }
    // endregion
}
