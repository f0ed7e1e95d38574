/*
 * Shows the deposit screen for one crypto currency. The payload given to newInstance is read back
 * in onCreate and handed to DepositCryptoViewModel, and WalletLceObserver renders each state of
 * the view model's LCE stream into the address, labels, tag rows and description. Copy and QR
 * actions on the main address and on each tag go through ClipboardHelper and DepositQrCodeDialog,
 * and swipe-to-refresh calls back into the view model. Two one-time notices depend on
 * SettingsHelper flags: a BCH warning that hides the content until it is acknowledged, and a BTC
 * address dialog. The locked field carries that dialog's deferral from onResume to lockObserver
 * when the session is not valid.
 */
package net.solrarel.app.wallet.deposit

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import AnalyticsEvent
import AnalyticsParam

import core.app.common.currency.normalizeCode
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import core.app.data.settings.SettingsHelper

import dagger.android.support.AndroidSupportInjection

import java.io.Serializable
import javax.inject.Inject

import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

import kotlinx.android.synthetic.main.fragment_deposit_crypto.*

import net.solrarel.app.R
import net.solrarel.app.dialogs.MessageDialog
import net.solrarel.app.utils.ToastHelper
import net.solrarel.app.widgets.layout.WalletTagView
import net.solrarel.common.analytics.tracking.trackEvent
import net.solrarel.common.extensions.closeFragment
import net.solrarel.common.extensions.observeLce
import net.solrarel.common.extensions.observeLock
import net.solrarel.common.extensions.putArgument
import app.util.ClipboardHelper
import net.solrarel.common.helpers.ExternalLinkOpener
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.deposit.crypto.DepositCryptoPayload
import net.solrarel.common.ui.base.ToolbarHelper
import net.solrarel.data.model.local.CurrencyCode

import timber.log.Timber

class DepositCryptoFragment : ToolbarHelper() {

    companion object {
        private const val PARAM_PAYLOAD = "payload"

        /**
         * Stores the payload under PARAM_PAYLOAD, the same key onCreate reads, so the two must
         * change together.
         */
        fun newInstance(payload: DepositCryptoPayload): DepositCryptoFragment {
            val fragment = DepositCryptoFragment()
            fragment.putArgument(PARAM_PAYLOAD, payload)
            return fragment
        }
    }

    @Inject
    lateinit var settingsHelper: SettingsHelper
    private var loadingDialog: MessageDialog? = null
    /**
     * Set in onResume when the session is not valid, and cleared by lockObserver once the deferred
     * dialog has been attempted.
     */
    private var locked: Boolean = false
    private lateinit var viewModel: DepositCryptoViewModel

    /**
     * Copies the text currently shown in tvAddress, so it copies whatever onContent last rendered.
     * The toast appears only while the fragment still has a context.
     */
    private val copyAddressListener = View.OnClickListener {
        ClipboardHelper.copyToClipboard(
            context = requireContext(),
            label = "${getString(R.string.address)}",
            text = tvAddress.text.toString()
        )
        context?.let { context ->
            ToastHelper.showToast(context, R.string.wallet_address_copied, 0)
        }
    }

    /**
     * Reads both texts from the views at click time, so the dialog gets the values onContent last
     * rendered.
     */
    private val qrCodeListener = View.OnClickListener {
        val address = tvAddress.text.toString()
        val addressLabel = tvAddressLabel.text.toString()
        DepositQrCodeDialog.newInstance(address, addressLabel)
            .show(parentFragmentManager, "qr_code_dialog")
    }

    override fun reload() {
        viewModel.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the view model and analytics lines, so
        // injected members are set before they are read.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(DepositCryptoViewModel::class.java)
        trackEvent(analytics, AnalyticsEvent.deposit(), mapOf(AnalyticsParam.depositType() to "Crypto Deposit"))
        // The payload argument is read with the getter matching its type
        val payloadClass: KClass<*> = DepositCryptoPayload::class
        // The branches are tried in order and the first match wins. Because payloadClass is always
        // DepositCryptoPayload, at most the Parcelable or Serializable branch can match, and
        // otherwise the else branch throws UnsupportedOperationException.
        val payload: DepositCryptoPayload? = arguments?.let { args ->
            when {
                payloadClass.isSubclassOf(Parcelable::class) ->
                    args.getParcelable<Parcelable>(PARAM_PAYLOAD) as DepositCryptoPayload
                payloadClass.isSubclassOf(Serializable::class) ->
                    args.getSerializable(PARAM_PAYLOAD) as DepositCryptoPayload
                payloadClass == String::class -> args.getString(PARAM_PAYLOAD) as DepositCryptoPayload
                payloadClass == CharSequence::class -> args.getCharSequence(PARAM_PAYLOAD) as DepositCryptoPayload
                payloadClass == Int::class -> args.getInt(PARAM_PAYLOAD) as DepositCryptoPayload
                payloadClass == Boolean::class -> args.getBoolean(PARAM_PAYLOAD) as DepositCryptoPayload
                payloadClass == Float::class -> args.getFloat(PARAM_PAYLOAD) as DepositCryptoPayload
                payloadClass == Long::class -> args.getLong(PARAM_PAYLOAD) as DepositCryptoPayload
                payloadClass == Double::class -> args.getDouble(PARAM_PAYLOAD) as DepositCryptoPayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
        // The double-bang operator throws NullPointerException if the fragment has no arguments
        // bundle or the stored value is null. Instances must therefore be built through
        // newInstance.
        viewModel.setPayload(payload!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_deposit_crypto)
        return binding.rootView
    }

    override fun onPause() {
        super.onPause()
        loadingDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        // With a valid session the dialog is shown at once. Otherwise it is deferred, and
        // lockObserver shows it when lockState next reports unlocked.
        if (sessionState.isSessionValid()) {
            showBtcAddressDialog()
        } else {
            locked = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Each LCE emission creates a new WalletLceObserver, whose init block dispatches that
        // single state, so no observer state carries over between emissions.
        viewModel.lce.observeLce(viewLifecycleOwner) { WalletLceObserver(it) }
        // Both observations are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed, not when the fragment is.
        sessionState.lockState.observeLock(viewLifecycleOwner, lockObserver)
        bindListeners()
    }

    /**
     * Turns one LceState into UI updates through the LceSubscriber callbacks, and touches views
     * only from inside those callbacks.
     */
    inner class WalletLceObserver(lce: LceState<DepositCryptoData>) : LceSubscriber<DepositCryptoData>() {

        init {
            handle(lce)
        }

        override fun onError(error: LceError) {
            Timber.e("[app] wallet onError: %s", error)
        }

        /**
         * While loading, the refresh spinner shows and the content container is hidden. When
         * loading ends, the container shows again.
         */
        override fun onLoading(loading: Boolean) {
            lSwipeRefresh.isRefreshing = loading
            lWalletCryptoDepositContainer.let { ViewHelpers.setVisible(it, !loading) }
            Timber.e("[app] wallet onLoading: %s", loading)
        }

        override fun onContent(data: DepositCryptoData) {
            Timber.e("[app] wallet onContent: %s", data)
            val currency = data.currency
            val wallet = data.wallet
            tvAddress.text = wallet.address
            tvAddressLabel.text = getString(R.string.wallet_deposit_address_title, currency.code)
            tvGenerateBtcAddress.text = data.btcAddressButtonText
            // The click listener is set again on every content update. The button's visibility
            // follows whether btnAddressButtonText is non-null.
            tvGenerateBtcAddress.setOnClickListener {
                ExternalLinkOpener.open(requireContext(), "https://www.exchange.example/account/deposit/bitcoin/")
            }
            ViewHelpers.setShown(tvGenerateBtcAddress, data.btcAddressButtonText != null)
            ViewHelpers.setShown(tvGasLimit, data.gasLimitVisible)
            tvGasLimit.text = data.gasLimitText
            // Clears old tag rows first, so a reload or refresh that emits content again does not
            // add duplicate rows.
            lTagsContainer.removeAllViews()
            wallet.tags?.forEach {
                val tagView = WalletTagView(requireContext())
                lTagsContainer.addView(tagView)
                val label = it.name
                val value = it.value
                tagView.label = label
                tagView.value = value
                // Each tag row gets listeners bound to its own value, with the tag name as the QR
                // dialog label.
                tagView.copyListener = createCopyListener(value)
                tagView.qrListener = createQrListener(value, label)
                it.description?.let({ description ->
                    tagView.description = description
                })

                ViewHelpers.bindText(tagView.descriptionView, it.description)
            }

            tvDescription.text = data.description
        }
    }

    /**
     * Works like copyAddressListener, but copies the captured value instead of reading a view.
     */
    private fun createCopyListener(value: String): View.OnClickListener {
        return View.OnClickListener {
            ClipboardHelper.copyToClipboard(
                context = requireContext(),
                label = "${getString(R.string.address)}",
                text = value
            )
            context?.let { context ->
                ToastHelper.showToast(context, R.string.wallet_address_copied, 0)
            }
        }
    }

    /**
     * addressLabel may be null, and it is passed through to the dialog unchanged.
     */
    private fun createQrListener(address: String, addressLabel: String?): View.OnClickListener {
        return View.OnClickListener {
            DepositQrCodeDialog.newInstance(address, addressLabel)
                .show(parentFragmentManager, "qr_code_dialog")
        }
    }

    private fun setupToolbar() {
        val toolbarTitle = getString(R.string.deposit)
        setToolbarTitle(toolbarTitle)
        setToolbarIcon(requireContext(), R.drawable.ic_close)
        // The navigation icon, set to a close drawable above, closes this fragment.
        setOnToolbarNavigationClick { closeFragment(this@DepositCryptoFragment) }
        showToolbar()
    }

    private fun bindListeners() {
        tvAddressCopy.setOnClickListener(copyAddressListener)
        ivAddressQrCode.setOnClickListener(qrCodeListener)
        lSwipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel.refresh()
            }
        })

        // Acknowledging restores the content, hides the warning and saves the flag, so
        // updateBchWarning will not show the warning again.
        bContinue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewHelpers.setVisible(lSwipeRefresh, true)
                ViewHelpers.setVisible(lBchWarning, false)
                settingsHelper.setBchWarningAcknowledged(true)
            }
        })

        // The Continue button's enabled state follows the checkbox, so Continue only works while
        // the box is checked.
        cbCheck.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                bContinue.setEnabled(isChecked)
            }
        })

        // Runs after the listeners are bound, so the warning is never shown with its Continue
        // button unwired.
        updateBchWarning()
    }

    /**
     * Matches the normalized code against CurrencyCode enum names, and an unmatched code gives
     * null. For example, if normalizeCode returns "BCH" and the flag is not set, the content is
     * hidden and the warning is shown. Any other code leaves the layout untouched.
     */
    private fun updateBchWarning() {
        val code = normalizeCode(viewModel.currency.code)
        val currencyCode = CurrencyCode.values().firstOrNull { it.name == code }
        if (!settingsHelper.isBchWarningAcknowledged() && currencyCode == CurrencyCode.BCH) {
            ViewHelpers.setVisible(lSwipeRefresh, false)
            ViewHelpers.setVisible(lBchWarning, true)
        }
    }

    /**
     * Shows the dialog only when the pending flag is set and the code matches BTC.
     */
    private fun showBtcAddressDialog() {
        val currencyCode: String? = normalizeCode(viewModel.currency.code)

        val currencyCodeFromString: CurrencyCode? = CurrencyCode.values().firstOrNull { it.name == currencyCode }
        if (settingsHelper.isBtcAddressDialogPending() && (currencyCodeFromString == CurrencyCode.BTC)) {
            MessageDialog.create(
                activity = requireActivity(),
                title = R.string.wallet_deposit_address_generated_title,
                positiveText = R.string.ok,
                messageRes = R.string.wallet_deposit_address_generated_message,
                tier = true,
                outDismiss = true
            ).show(childFragmentManager, "deposit_new_btc_address_generated_dialog")
            // Clearing the flag right after show means later resumes or unlocks do not show the
            // dialog again.
            settingsHelper.setBtcAddressDialogPending(false)
        }
    }

    // Shows the postponed BTC address dialog once the lock is released
    private val lockObserver: (locked: Boolean) -> Unit = { locked ->
        if (this.locked && !locked) {
            // Inside the lambda, the parameter shadows the field, so this.locked means the
            // deferral flag. Resetting it means only the first unlocked emission after a deferral
            // acts.
            showBtcAddressDialog()
            this.locked = false
        }
    }
}
