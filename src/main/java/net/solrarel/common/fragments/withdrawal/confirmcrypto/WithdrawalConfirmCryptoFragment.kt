/*
 * Displays a header, message and icon supplied by a view model that is loaded from a crypto
 * payload passed in the fragment arguments. newInstance stores the payload under a key that
 * onCreate reads back before calling the view model's load. onCreateView inflates the layout and
 * starts observing the view model's content, handing each state to a fresh LceSubscriber;
 * onViewCreated then sets up the toolbar and close button. Content fills the text and icon views,
 * loading toggles showLoading, empty and error are only logged, and refresh and retry go to the
 * view model.
 */
package net.solrarel.common.fragments.withdrawal.confirmcrypto

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import common.ui.core.state.lce.LceSubscriberViewModel
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.id as ViewIds
import net.solrarel.common.extensions.addArgument
import net.solrarel.common.extensions.closeFragment
import net.solrarel.common.extensions.observeChanges
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.ui.base.BaseFragment2
import logging.Timber2 as Logger

class WithdrawalConfirmCryptoFragment : BaseFragment2() {

    private lateinit var viewModel: WithdrawalConfirmCryptoViewModel

    /**
     * Inside this lambda, this is the fragment, so clicking closes this screen.
     */
    private val closeClickListener = View.OnClickListener {
        closeFragment(this)
    }

    companion object {
        fun newInstance(payload: WithdrawalConfirmCryptoPayload): WithdrawalConfirmCryptoFragment {
            val fragment = WithdrawalConfirmCryptoFragment()
            // The key must be identical to the one in onCreate, or the payload cannot be read
            // back.
            fragment.addArgument("withdrawal_confirm_crypto_payload", payload)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Provided through the base class factory and scoped to this fragment, so it outlives
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(WithdrawalConfirmCryptoViewModel::class.java)
        // If the fragment has no arguments, payload is null and load is not called.
        val payload: WithdrawalConfirmCryptoPayload? = arguments?.let { args ->
            val key = "withdrawal_confirm_crypto_payload"
            // Reads the payload with the Bundle getter that matches its type
            when {
                // Checked at runtime through kotlin-reflect; Parcelable wins over Serializable
                // when the payload implements both.
                WithdrawalConfirmCryptoPayload::class.isSubclassOf(Parcelable::class) ->
                    args.getParcelable<Parcelable>(key) as WithdrawalConfirmCryptoPayload
                WithdrawalConfirmCryptoPayload::class.isSubclassOf(Serializable::class) ->
                    args.getSerializable(key) as WithdrawalConfirmCryptoPayload
                else -> {
                    val payloadClass: KClass<*> = WithdrawalConfirmCryptoPayload::class
                    when (payloadClass) {
                        String::class -> args.getString(key) as WithdrawalConfirmCryptoPayload
                        CharSequence::class -> args.getCharSequence(key) as WithdrawalConfirmCryptoPayload
                        Int::class -> args.getInt(key) as WithdrawalConfirmCryptoPayload
                        Boolean::class -> args.getBoolean(key) as WithdrawalConfirmCryptoPayload
                        Float::class -> args.getFloat(key) as WithdrawalConfirmCryptoPayload
                        Long::class -> args.getLong(key) as WithdrawalConfirmCryptoPayload
                        Double::class -> args.getDouble(key) as WithdrawalConfirmCryptoPayload
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                }
            }
        }
        // Called on each onCreate, including recreation, when the retained view model gets load
        // again.
        payload?.let {
            viewModel.load(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, LayoutIds.fragment_withdrawal_confirm_crypto)

        // Observation starts here, right after inflation and before onViewCreated sets up the
        // toolbar and close button.
        val liveDataDelegate = viewModel.content()

        // Tied to viewLifecycleOwner, so the observer is removed with the view; every emission
        // creates a new LceSubscriber.
        liveDataDelegate.observeChanges(viewLifecycleOwner) { lce ->
            LceSubscriber(lce)
        }

        return inflatedView().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        setupCloseButton()
    }

    private fun initUi() {
        setupToolbar()
    }

    private fun setupCloseButton() {
        // Runs from onViewCreated, where requireView returns the inflated layout.
        requireView().findViewById<Button>(ViewIds.bClose).setOnClickListener(closeClickListener)
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    override fun onRetry() {
        viewModel.retry()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The init block passes the state to handle immediately, so each instance deals with a single
     * emission.
     */
    inner class LceSubscriber(lce: LceState<WithdrawalConfirmCryptoContent>) : LceSubscriberViewModel<WithdrawalConfirmCryptoContent>() {

        init {
            handle(lce)
        }

        override fun onEmpty(empty: Boolean) {
            Logger.e("[app] withdrawal confirm onEmpty $empty")
        }

        override fun onError(error: LceError) {
            Logger.e("[app] withdrawal confirm onError $error")
        }

        override fun onLoading(loading: Boolean) {
            Logger.e("[app] withdrawal confirm onLoading $loading")
            // showLoading comes from the base fragment; the flag is forwarded unchanged.
            showLoading(loading)
        }

        override fun onContent(data: WithdrawalConfirmCryptoContent) {
            Logger.e("[app] withdrawal confirm onContent $data")
            // Unlike the non-crypto screen, this layout gets no subtitle; only header, message and
            // icon are filled.
            requireView().findViewById<TextView>(ViewIds.tvHeader).text = data.header
            requireView().findViewById<TextView>(ViewIds.tvMessage).text = data.message
            // The resource icon is applied first, then the same ImageView and iconUrl go to
            // ViewHelpers.loadImage.
            requireView().findViewById<ImageView>(ViewIds.ivIcon).setImageResource(data.iconRes)
            ViewHelpers.loadImage(requireView().findViewById<ImageView>(ViewIds.ivIcon), data.iconUrl)
        }
    }

}
