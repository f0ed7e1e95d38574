/*
 * Runs a bank-account link flow as a fragment and reports its outcome to a PlaidFragmentListener.
 * create attaches the listener, onCreate obtains PlaidViewModel, and once the view exists the
 * fragment renders each event the view model emits. Events toggle the loader, start a link
 * request, or report success, failure or cancel to the listener and then close the fragment.
 * Activity results and back presses go to the view model rather than being handled here.
 */
package net.solrarel.common.ach

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import net.solrarel.app.R
import net.solrarel.common.extensions.closeFragment
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.showToast
import net.solrarel.app.base.BaseFragment
import net.solrarel.data.model.remote.payment.PaymentMethod
import timber.log.Timber

class PlaidFragment: BaseFragment() {

    companion object Factory {

        /**
         * The listener is set only on the instance and not stored in arguments, so a fragment
         * recreated by the system has a null listener and every listener?. call is skipped.
         */
        fun create(listener: PlaidFragmentListener): PlaidFragment =
            PlaidFragment().apply {
                setListener(listener)
            }
    }

    private lateinit var viewModel: PlaidViewModel

    private var listener: PlaidFragmentListener? = null

    fun setListener(listener: PlaidFragmentListener?) {
        this.listener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model outlives configuration changes but not the
        // fragment's removal.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(PlaidViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_plaid)
        return holder().rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener keeps a destroyed fragment from holding or calling it.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties delivery to the view's lifetime, so requireView
        // in setLoading has a view whenever an event is rendered.
        viewModel.events().observe(viewLifecycleOwner) {
            renderEvent(it)
        }
    }

    override fun onBackPressed() {
        // The fragment closes only in the ErrorEvent, SuccessEvent and CancelEvent branches of
        // renderEvent, not here.
        viewModel.cancel()
    }

    private fun renderEvent(event: PlaidEvent){
        Timber.e("[app] plaid renderEvent:$event")
        when(event) {
            is LoadingEvent -> {
                setLoading(event.isLoading)
            }
            is LinkRequestEvent -> {
                setLoading(true)
                // Passing this fragment lets the link screen deliver its result back through
                // onActivityResult.
                viewModel.requestLink(requireActivity().application,
                    this, event.paymentType, event.userEmailAddress)
            }
            is ErrorEvent -> {
                setLoading(false)
                requireContext().showToast(event.message)
                // The listener is told before closing, while the fragment is still attached.
                listener?.onFailure()
                closeFragment()
            }
            is SuccessEvent -> {
                setLoading(false)
                listener?.onSuccess(event.paymentMethod)
                closeFragment()
            }
            is CancelEvent -> {
                // The loader is left as is because the fragment closes right after.
                requireContext().showToast(event.message)
                listener?.onCancel()
                closeFragment()
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.pbLoader).visibility = if (isLoading){
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * onSuccess and onCancel have empty defaults, so only onFailure must be implemented.
     */
    interface PlaidFragmentListener {
        fun onSuccess(method: PaymentMethod) {}

        fun onCancel() {}

        fun onFailure()
    }

}
