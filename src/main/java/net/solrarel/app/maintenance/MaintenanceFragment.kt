/*
 * Shows a maintenance message and lets the user retry a ticker load, leaving the screen once a
 * load succeeds. onCreate reads the MaintenancePayload argument and passes it to the view model,
 * which puts the message into its state. onViewCreated wires the controls and then observes both
 * the state and the event stream. Pull-to-refresh and the action button both start the same load.
 * The loading flag drives the refresh spinner, and a MaintenanceRoute event posts EmptyState to
 * the navigator. The updates button opens an external page in a custom tab.
 */
package net.solrarel.app.maintenance

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.databinding.MaintenanceScreenBinding
import app.error.UseCaseError
import app.navigation.EmptyState
import app.util.CookieHelper
import app.util.KeyboardHelper
import javax.inject.Inject
import timber.log.Timber
import net.solrarel.app.managers.NavigatorManager
import net.solrarel.common.extensions.observeWith
import net.solrarel.common.extensions.putArgument

class MaintenanceFragment : HiltMaintenanceFragment() {

    private val viewModel by viewModels<MaintenanceScreenViewModel>()
    /**
     * Set in onCreateView, so the listeners and renderers that use it only work after the view
     * exists.
     */
    private lateinit var binding: MaintenanceScreenBinding

    @Inject
    lateinit var navigatorManager: NavigatorManager

    companion object {
        const val PAYLOAD = "maintenance_screen_payload"

        /**
         * Stores the payload under PAYLOAD so that onCreate can read it back, including after the
         * fragment is recreated.
         */
        fun newInstance(payload: MaintenancePayload): MaintenanceFragment =
            MaintenanceFragment().apply { putArgument(PAYLOAD, payload) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            if (args.containsKey(MaintenanceFragment.PAYLOAD)) {
                // API 33 and later use the typed getParcelable overload, and older versions use
                // the deprecated untyped one. If the key is present but its value is null, this
                // throws. If the key is absent, showPayload is never called and no message is set
                // until a load runs.
                val payload = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    args.getParcelable(MaintenanceFragment.PAYLOAD, Parcelable::class.java)
                else
                    @Suppress("DEPRECATION") args.getParcelable<Parcelable>(MaintenanceFragment.PAYLOAD))
                    ?: throw NullPointerException("null cannot be cast to non-null type net.solrarel.app.maintenance.MaintenanceScreenPayload")
                // Throws ClassCastException if a Parcelable of another type was stored under the
                // key.
                viewModel.showPayload(payload as MaintenancePayload)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates into the base fragment's container with attach set to true, then returns the
        // base root instead of this layout's root.
        binding = MaintenanceScreenBinding.inflate(layoutInflater, getBindingBase().lBaseFragmentContainer, true)
        return getBindingBase().root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a keyboard left open by the previous screen is hidden.
        KeyboardHelper.hideKeyboard(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()

        // Each state emission builds a new LceContentView, which renders that state from its init
        // block.
        viewModel.getState().observeWith(this) { LceContentView(it) }
        viewModel.event.observeWith(this) { renderEvent(it) }
    }

    override fun onLocked() {}

    private fun bindListeners() {
        binding.run {
            lSwipeRefresh.setOnRefreshListener { onRefresh() }
            bAction.setOnClickListener(::onActionClick)
            bUpdates.setOnClickListener(::onUpdatesClick)
        }
    }

    private fun onRefresh() {
        viewModel.loadTickers()
    }

    /**
     * The action button runs the same retry as pull-to-refresh.
     */
    private fun onActionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.loadTickers()
    }

    private fun onUpdatesClick(@Suppress("UNUSED_PARAMETER") view: View) {
        CookieHelper.openCustomTab(requireContext(), "https://twitter.com/example_exchange")
    }

    private fun renderEvent(event: MaintenanceEvent) {
        Timber.e("[app] maintenance renderEvent:$event")
        // Only MaintenanceRoute is acted on; any other event is only logged.
        when (event) {
            is MaintenanceRoute -> navigatorManager.navigationEvents.postValue(EmptyState.INSTANCE)
        }
    }

    inner class LceContentView(lce: LceState<PriceAlertSuccessEvent>) :
        LceRenderer<PriceAlertSuccessEvent>() {

        init { render(lce) }

        override fun showContent(data: PriceAlertSuccessEvent) {
            Timber.e("[app] maintenance onContent:$data")
            // Only content changes the visible text; the empty and error states below are just
            // logged.
            binding.tvMessage.text = data.message
        }

        override fun showEmpty(isEmpty: Boolean) {
            Timber.e("[app] maintenance onEmpty:$isEmpty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] maintenance onError:$error")
        }

        override fun showLoading(isLoading: Boolean) {
            Timber.e("[app] maintenance onLoading:$isLoading")
            // The spinner follows the loading flag, so it stops when the error state arrives with
            // isLoading false.
            binding.lSwipeRefresh.isRefreshing = isLoading
        }
    }
}
