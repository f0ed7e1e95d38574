/*
 * Shows one campaign described by a TradeWinPayload and lets the user join it once the terms
 * checkbox is ticked. The payload travels in the fragment arguments: newInstance stores it,
 * onViewCreated reads it back, and bindPayload fills the views and wires the listeners. Joining
 * goes through the fragment-scoped TradeWinViewModel, whose events come back to handleEvent, where
 * success clears shared state and closes the screen and an error shows a snackbar.
 */
package net.solrarel.app.tradewin

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.common.ImageLoader
import app.common.SpannableBuilder
import app.databinding.TradeWinBinding
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.R
import net.solrarel.app.base.BaseFragment
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.extensions.observeEvent
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.showSnackbar
import app.util.CookieHelper

class TradeWinFragment : BaseFragment() {

    /**
     * Set in onCreateView; because the property is lateinit, any access before that throws.
     */
    lateinit var binding: TradeWinBinding
    /**
     * Scoped to the activity, so it is shared with anything else in that activity that obtains it,
     * which is how the clear signal leaves this screen.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    private val viewModel: TradeWinViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = TradeWinBinding.inflate(LayoutInflater.from(context), container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var payload: TradeWinPayload? = null
        val args = arguments
        if (args != null && args.containsKey(PAYLOAD_EXTRA)) {
            val bundle = arguments
            if (bundle != null) {
                // Reads the payload according to the runtime type of TradeWinPayload
                val payloadClass: KClass<*> = TradeWinPayload::class
                // The class tested is always TradeWinPayload itself, so the branch taken is fixed
                // by how that type is declared, not by what the bundle holds: a Parcelable or
                // Serializable declaration selects the matching reader, and any other type throws.
                payload = when (payloadClass) {
                    String::class -> bundle.getString(PAYLOAD_EXTRA) as TradeWinPayload
                    CharSequence::class -> bundle.getCharSequence(PAYLOAD_EXTRA) as TradeWinPayload
                    Int::class -> bundle.getInt(PAYLOAD_EXTRA) as TradeWinPayload
                    Boolean::class -> bundle.getBoolean(PAYLOAD_EXTRA) as TradeWinPayload
                    Float::class -> bundle.getFloat(PAYLOAD_EXTRA) as TradeWinPayload
                    Long::class -> bundle.getLong(PAYLOAD_EXTRA) as TradeWinPayload
                    Double::class -> bundle.getDouble(PAYLOAD_EXTRA) as TradeWinPayload
                    else -> if (payloadClass.isSubclassOf(Parcelable::class)) {
                        // The class-typed getter exists only from API 33, so older releases fall
                        // back to the untyped overload; the serializable read below uses the same
                        // split.
                        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                            bundle.getParcelable(PAYLOAD_EXTRA, Parcelable::class.java)
                        } else {
                            bundle.getParcelable(PAYLOAD_EXTRA)
                        }
                        parcelable as TradeWinPayload
                    } else if (payloadClass.isSubclassOf(Serializable::class)) {
                        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                            bundle.getSerializable(PAYLOAD_EXTRA, Serializable::class.java)
                        } else {
                            bundle.getSerializable(PAYLOAD_EXTRA)
                        }
                        serializable as TradeWinPayload
                    } else {
                        throw UnsupportedOperationException("Not yet implemented")
                    }
                }
            }
        }
        // Without a payload nothing is bound, so the buttons get no listeners and the texts stay
        // as inflated.
        if (payload != null) {
            bindPayload(payload)
        }
        viewModel.events.observeEvent(viewLifecycleOwner) {
            handleEvent(it)
        }
    }

    override fun onLocked() {
    }

    private fun bindPayload(payload: TradeWinPayload) {

        binding.apply {
            tvTitle.text = payload.title
            tvDescription.text = payload.description

            ImageLoader.loadImage(payload.iconUrl, ivIcon)

            // Keeps the join button enabled exactly while the terms are accepted.
            cbTerms.setOnCheckedChangeListener { _, isChecked ->
                btnJoin.isEnabled = isChecked
            }
            ivTradeWinClose.setOnClickListener { popBackStack() }
            // The listener only reacts to later changes, so the current state, including a
            // checkbox restored as checked, is copied here once.
            btnJoin.isEnabled = cbTerms.isChecked
            // The result does not come back here; it arrives later as an event in handleEvent.
            btnJoin.setOnClickListener {
                viewModel.joinCampaign(payload.id)
            }
            tvSeeMoreDetails.setOnClickListener {
                CookieHelper.openCustomTab(requireContext(), payload.faqUrl)
            }
            // Needed for the ClickableSpan below to receive taps; without it the link text does
            // nothing.
            tvTerms.movementMethod = LinkMovementMethod.getInstance()
            // Plain terms text, a space, then the link string, with the span opened just before
            // the link string so that tapping it opens the terms-of-use URL.
            tvTerms.text = SpannableBuilder()
                .append(getString(R.string.trade_win_terms_terms_of_use))
                .append(" ")
                .openSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        CookieHelper.openCustomTab(requireContext(), payload.touUrl)
                    }
                }).append(getString(R.string.trade_win_terms_terms_of_use_link))
                .build()
        }

    }

    private fun handleEvent(event: TradeWinEvent) {
        when (event) {
            // Successful join: the shared model is told to clear before this screen is popped.
            TradeWinRoute.INSTANCE -> {
                refreshCommonViewModel.postClearEvent()

                popBackStack()
            }
            is ShowErrorEvent -> {
                requireView().showSnackbar(event.message, -1)
            }
            else -> { // exhaustive
            }
        }
    }

    companion object {
        private const val PAYLOAD_EXTRA = "payload_extra"

        /**
         * Stores the payload under the same key that onViewCreated checks for.
         */
        fun newInstance(payload: TradeWinPayload) = TradeWinFragment().apply { putArgument(PAYLOAD_EXTRA, payload) }
    }
}
