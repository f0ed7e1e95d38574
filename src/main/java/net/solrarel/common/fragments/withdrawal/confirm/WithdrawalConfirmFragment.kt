/*
 * Displays a header, subtitle, message and icon supplied by a view model that is loaded from a
 * payload passed in the fragment arguments. newInstance stores the payload, onCreate reads it back
 * and hands it to the view model's load, and onViewCreated observes the view model's content. Each
 * emitted state is passed to a fresh LceSubscriber: content fills the views, loading toggles
 * showLoading, and empty and error are only logged. Refresh and retry from the base fragment go
 * straight to the view model, and the close button closes this fragment.
 */
package net.solrarel.common.fragments.withdrawal.confirm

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

class WithdrawalConfirmFragment : BaseFragment2() {

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: WithdrawalConfirmViewModel

    /**
     * Inside this lambda, this is the fragment, not the listener, so closeFragment closes this
     * screen.
     */
    private val closeClickListener = View.OnClickListener {
        closeFragment(this)
    }

    companion object {
        fun newInstance(payload: WithdrawalConfirmPayload): WithdrawalConfirmFragment {
            val fragment = WithdrawalConfirmFragment()
            // This key must match the one read back in onCreate, or the payload is not found.
            fragment.addArgument("withdrawal_confirm_payload", payload)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment through the base class factory, so the same view model survives
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(WithdrawalConfirmViewModel::class.java)
        // With no arguments at all, payload stays null and load is skipped.
        val payload: WithdrawalConfirmPayload? = arguments?.let { args ->
            val key = "withdrawal_confirm_payload"
            // Reads the payload with the Bundle getter that matches its type
            when {
                // The type is checked at runtime with kotlin-reflect; Parcelable is tested first,
                // so a payload that is both Parcelable and Serializable is read with
                // getParcelable.
                WithdrawalConfirmPayload::class.isSubclassOf(Parcelable::class) ->
                    args.getParcelable<Parcelable>(key) as WithdrawalConfirmPayload
                WithdrawalConfirmPayload::class.isSubclassOf(Serializable::class) ->
                    args.getSerializable(key) as WithdrawalConfirmPayload
                else -> {
                    val payloadClass: KClass<*> = WithdrawalConfirmPayload::class
                    when (payloadClass) {
                        String::class -> args.getString(key) as WithdrawalConfirmPayload
                        CharSequence::class -> args.getCharSequence(key) as WithdrawalConfirmPayload
                        Int::class -> args.getInt(key) as WithdrawalConfirmPayload
                        Boolean::class -> args.getBoolean(key) as WithdrawalConfirmPayload
                        Float::class -> args.getFloat(key) as WithdrawalConfirmPayload
                        Long::class -> args.getLong(key) as WithdrawalConfirmPayload
                        Double::class -> args.getDouble(key) as WithdrawalConfirmPayload
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                }
            }
        }
        // onCreate runs again after recreation, so the retained view model receives load each
        // time.
        payload?.let {
            viewModel.load(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The returned view comes from the layout stored by inflateLayout, not from
        // super.onCreateView.
        inflateLayout(inflater, LayoutIds.fragment_withdrawal_confirm)
        return inflatedView().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        setupCloseButton()

        val liveDataDelegate = viewModel.content()

        // Bound to the view lifecycle, so updates stop when the view is destroyed; each state
        // builds a new LceSubscriber.
        liveDataDelegate.observeChanges(viewLifecycleOwner) { lce ->
            LceSubscriber(lce)
        }
    }

    private fun initUi() {
        setupToolbar()
    }

    private fun setupCloseButton() {
        // requireView is safe to call here because this runs from onViewCreated, after the view
        // exists.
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
     * Constructing the subscriber runs handle on the received state at once, so one instance
     * processes exactly one emission.
     */
    inner class LceSubscriber(lce: LceState<WithdrawalConfirmContent>) : LceSubscriberViewModel<WithdrawalConfirmContent>() {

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
            showLoading(loading)
        }

        override fun onContent(data: WithdrawalConfirmContent) {
            Logger.e("[app] withdrawal confirm onContent $data")
            requireView().findViewById<TextView>(ViewIds.tvHeader).text = data.header
            requireView().findViewById<TextView>(ViewIds.tvSubtitle).text = data.subtitle
            requireView().findViewById<TextView>(ViewIds.tvMessage).text = data.message
            // The local resource is set first, then the same view and iconUrl are passed to
            // ViewHelpers.loadImage.
            requireView().findViewById<ImageView>(ViewIds.ivIcon).setImageResource(data.iconRes)
            ViewHelpers.loadImage(requireView().findViewById<ImageView>(ViewIds.ivIcon), data.iconUrl)
        }
    }

}
