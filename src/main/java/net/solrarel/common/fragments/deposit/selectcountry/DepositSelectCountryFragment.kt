/*
 * Shows a country picker for a deposit by observing the view model's country list and routing each
 * loading, empty, error or content state to the screen. Tapping a selectable country hands it to
 * the listener given to newInstance and navigates back. The view model and adapter are created in
 * onCreate, before onCreateView subscribes to the data and onViewCreated attaches the adapter to
 * the list.
 */
package net.solrarel.common.fragments.deposit.selectcountry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.fragment_deposit_select_country.*
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.common.extensions.navigateUp
import net.solrarel.common.extensions.observe
import net.solrarel.common.ui.base.BaseFragment2
import timber.log.Timber

class DepositSelectCountryFragment : BaseFragment2() {

    companion object {
        /**
         * The listener is set only here, so an instance built any other way has a null listener
         * and a tap on a country then only navigates up.
         */
        fun newInstance(listener: CountrySelectListener): DepositSelectCountryFragment = DepositSelectCountryFragment().also {
            it.listener = listener
        }
    }

    // region <Fields>
    private lateinit var viewModel: DepositSelectCountryViewModel
    lateinit var adapter: DepositCountryAdapter

    private var listener: CountrySelectListener? = null
    // endregion

    // region <Listeners>
    private val countryClickListener = object : DepositCountryAdapter.CountryClickListener {
        override fun onCountrySelected(country: CountryItem) {
            // Items that are not SelectableCountry are ignored: there is no callback and no
            // navigation.
            if (country is SelectableCountry) {
                listener?.onCountrySelected(country)
                navigateUp()
            }
        }
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // @formatter:off
        viewModel = ViewModelProvider(this, viewModelFactory).get(DepositSelectCountryViewModel::class.java)
        // The adapter is created once per fragment, so it outlives view recreation, and
        // setupRecyclerView attaches it to each new RecyclerView.
        adapter = DepositCountryAdapter(countryClickListener)
        // @formatter:on
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateView(inflater, R.layout.fragment_deposit_select_country)

        val data = viewModel.countries

        // Scoped to viewLifecycleOwner, so updates stop when the view is destroyed; each emission
        // builds a new LceObserver that handles the state at once.
        observe(data, viewLifecycleOwner, { output ->
            LceObserver(output)
        })

        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        rvDepositCountries.layoutManager = LinearLayoutManager(activity)
        rvDepositCountries.adapter = adapter
    }

    private fun setupToolbar() {
        setTitle(resources.getString(R.string.deposit_select_country))
        initToolbar(requireContext())
        setNavigationOnClickListener {
            navigateUp()
        }
        showToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the fragment holds no reference to the caller after destruction.
        listener = null
    }

    override fun reload() = viewModel.reload()

    override fun retry() = viewModel.retry()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Construction alone does the work: init passes the state to handle, and no reference to the
     * object is kept.
     */
    inner class LceObserver(lce: LceState<SelectCountryData>) : LceSubscriber<SelectCountryData>() {
        override fun onLoading(loading: Boolean) {
            Timber.e("[app] deposit selectCountry onLoading:$loading")
            this@DepositSelectCountryFragment.setLoading(loading)
        }

        override fun onEmpty(empty: Boolean) {
            // The empty state is only logged, so the list keeps whatever it showed before.
            Timber.e("[app] deposit onEmpty:$empty")
        }

        override fun onError(error: LceError) {
            Timber.e("[app] deposit selectCountry onError:$error")
            // The view?.let check skips the snackbar when the view no longer exists.
            view?.let { Snackbar.make(it, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT).show() }
        }

        override fun onContent(data: SelectCountryData) {
            Timber.e("[app] deposit selectCountry onContent:$data")
            adapter.setCountries(data.countries)
        }

        init {
            handle(lce)
        }
    }
}
