package net.solrarel.app.selectfunds

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.databinding.DepositSelectFundsBinding
import app.error.UseCaseError
import net.solrarel.app.R
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import timber.log.Timber

/**
 * Lists the balances a fiat deposit can go to. The chosen row is handed to the listener and the
 * screen closes.
 */
class DepositSelectFundsFragment : SelectFundsFragmentBase() {

    private val viewModel: DepositSelectFundsViewModel by viewModels()

    private lateinit var binding: DepositSelectFundsBinding

    private var listener: SelectFundsEventInjector? = null

    private val fundSelectionListener = object : DepositFundsAdapter.FundSelectionListener {
        override fun onItemSelected(item: DepositFundItem) {
            // A recreated instance has no listener; the fragment manager restores the target fragment
            // instead. Does nothing when neither was set.
            (listener ?: targetFragment as? SelectFundsEventInjector)?.inject(item)
            popBackStack()
        }
    }

    private val adapter = DepositFundsAdapter(fundSelectionListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a payload initialize is never called, and a load result would throw on the
        // unset payload.
        val payload = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(PAYLOAD, DepositSelectFundsPayload::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<DepositSelectFundsPayload>(PAYLOAD)
            }
        }
        payload?.let {
            viewModel.initialize(it)
            viewModel.reload()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is attached into the base toolbar container, so the base root is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DepositSelectFundsBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true,
        )
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.deposit_destination))
        setToolbarNavIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener { popBackStack() }
        binding.rvDepositFunds.layoutManager = LinearLayoutManager(activity)
        binding.rvDepositFunds.adapter = adapter
        // Each emission builds a new observer whose init block renders that state at once.
        observe(viewModel.state, viewLifecycleOwner) { lce -> FundsObserver(lce) }
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    override fun onLocked() {
        viewModel.reload()
    }

    inner class FundsObserver(lce: LceState<DepositFundsContent>) : LceRenderer<DepositFundsContent>() {
        init {
            render(lce)
        }

        override fun showContent(data: DepositFundsContent) {
            adapter.submitList(data.funds)
        }

        override fun showEmpty(isEmpty: Boolean) {
            Timber.e("[app] selectFunds onEmpty:$isEmpty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] selectFunds onError:$error")
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }

        override fun showLoading(isLoading: Boolean) {
            setRefreshing(isLoading)
        }
    }

    companion object {
        private const val PAYLOAD = "deposit_select_funds_payload"

        fun newInstance(payload: DepositSelectFundsPayload, listener: SelectFundsEventInjector) =
            DepositSelectFundsFragment().apply {
                this.listener = listener
                @Suppress("DEPRECATION")
                setTargetFragment(listener as? Fragment, 0)
                putArgument(PAYLOAD, payload)
            }
    }
}
