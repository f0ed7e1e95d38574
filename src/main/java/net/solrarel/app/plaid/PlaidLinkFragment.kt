/*
 * Runs a Link flow inside a base fragment and reports the outcome to a listener. When the base
 * class calls onLocked, the view model is asked for a link token, and the PlaidTokenEvent it emits
 * launches Link through resultLauncher. A successful result goes back to the view model to add an
 * ACH payment method, and the event it then emits picks the listener callback. Every ending (exit,
 * error, failure or created method) pops the back stack, and the listener lives only in a plain
 * field that is cleared in onDestroy.
 */
package net.solrarel.app.plaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.PlaidBinding
import com.pelleza.link.OpenPlaidLink
import com.pelleza.link.linkTokenConfiguration
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkResult
import com.pelleza.link.result.LinkSuccess
import net.solrarel.common.extensions.observe as observeEvents
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.showToast
import net.solrarel.data.model.remote.payment.PaymentMethod
import timber.log.Timber

class PlaidLinkFragment constructor() : PlaidBaseFragment() {

    companion object {

        fun create(listener: PlaidListener): PlaidLinkFragment =
            PlaidLinkFragment().also { it.setListener(listener) }
    }

    interface PlaidListener {
        /**
         * Each callback defaults to doing nothing.
         */
        fun onSuccess(paymentMethod: PaymentMethod) {}

        fun onFailed() {}

        fun onError() {}
    }

    private val viewModel by viewModels<PlaidViewModel>()

    /**
     * Built as a property initializer because activity-result launchers must be registered before
     * the fragment reaches the started state; every result is routed to handleLinkResult.
     */
    private val resultLauncher =
        registerForActivityResult(OpenPlaidLink()) { result -> handleLinkResult(result) }

    private var listener: PlaidListener? = null


    /**
     * A success does not close the screen: the loader stays up until the view model answers with
     * an ACH, error or failure event. An exit hides the loader and leaves without calling any
     * listener callback.
     */
    private fun handleLinkResult(result: LinkResult) {
        when (result) {
            is LinkSuccess -> viewModel.addAchPaymentMethod(result)
            is LinkExit -> {
                setLoading(false)
                popBackStack()
            }
        }
    }

    private fun setLoading(isRefreshing: Boolean) {
        binding.pbLoader.visibility = if (isRefreshing) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Assigned in onCreateView, so setLoading or renderEvent before the view exists would throw.
     */
    private lateinit var binding: PlaidBinding

    private fun renderEvent(event: PlaidEvent) {
        Timber.e("[app] plaid renderEvent:$event")

        when (event) {
            is PlaidLoadingEvent -> setLoading(event.loading)
            is PlaidTokenEvent -> {
                setLoading(true)

                val linkTokenConfiguration = linkTokenConfiguration {
                    token = event.token
                }
                resultLauncher.launch(linkTokenConfiguration)
            }

            is ErrorEvent -> {
                setLoading(false)

                requireContext().showToast(event.message)

                // ErrorEvent maps to onFailed, while FailureEvent below maps to onError.
                listener?.onFailed()
                popBackStack()
            }

            is PlaidAchCreatedEvent -> {
                setLoading(false)

                listener?.onSuccess(event.paymentMethod)
                popBackStack()
            }

            is FailureEvent -> {
                // Unlike ErrorEvent, this branch leaves the loader state as it is before popping.
                requireContext().showToast(event.message)

                listener?.onError()
                popBackStack()
            }
        }
    }

    fun setListener(newListener: PlaidListener) {
        listener = newListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflates into the base layout's container with attach set to true, so the view returned
        // is the base root that wraps this content.
        binding = PlaidBinding.inflate(layoutInflater, getBindingBase().lBaseFragmentContainer, true)

        return getBindingBase().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // A result or event arriving after this point finds no listener and reports nothing.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so events stop being rendered once the view is destroyed.
        viewLifecycleOwner.observeEvents(viewModel.events) { renderEvent(it) }
    }

    /**
     * Each call asks for a fresh token, which restarts the whole flow.
     */
    override fun onLocked() {
        viewModel.requestLinkToken()
    }
}
