/*
 * Lists the user's devices and opens the detail screen for a tapped row by passing that row's id
 * to the settings navigation callbacks. Once the view exists, the fragment subscribes to the view
 * model's state and then asks it to fetch devices. Each emitted state is wrapped in a new
 * MyDevicesServiceObserver, which renders it: loading drives the refresh indicator, errors show a
 * snackbar, and content replaces the adapter's list. Pull-to-refresh and onLocked go back to the
 * view model for new data.
 */
package net.solrarel.app.settings.mydevices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import app.callbacks.SettingsCallbacks
import app.databinding.MyDevicesFragmentBinding
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceRenderer
import net.solrarel.app.R
import net.solrarel.app.settings.mydevices.details.MyDeviceDetailsPayload
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import timber.log.Timber

class MyDevicesFragment : HiltMyDevicesFragment() {

    companion object {
        fun newInstance() = MyDevicesFragment()
    }

    /**
     * The host must assign this before any row is tapped, or the click listener throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsNavigationController: SettingsCallbacks
    private lateinit var binding: MyDevicesFragmentBinding
    private lateinit var viewModel: MyDevicesViewModel
    private lateinit var adapter: MyDevicesAdapter
    private val itemClickListener = object : MyDevicesAdapter.OnDeviceClickListener {
        override fun onItemClick(item: MyDeviceAdapterItem) {
            settingsNavigationController.onDeviceSelected(MyDeviceDetailsPayload(item.id))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter and view model are created once per fragment, not per view, so they survive
        // view recreation and are reattached in setupRecyclerView.
        adapter = MyDevicesAdapter(itemClickListener)
        viewModel = ViewModelProvider(this).get(MyDevicesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated straight into the base class's container, so the base root is
        // returned rather than this binding's root.
        binding = MyDevicesFragmentBinding.inflate(
            layoutInflater, bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true
        )
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // A fresh observer object is built for each emission, and its init renders the state at
        // once.
        observe(viewModel.stateLiveData, viewLifecycleOwner) { MyDevicesServiceObserver(it) }
        viewModel.fetchDevices()
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    /**
     * Calls fetchDevices here, where onRefresh calls refresh instead.
     */
    override fun onLocked() {
        viewModel.fetchDevices()
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView release its views, while the fragment keeps
        // the adapter for the next view.
        binding.rvMyDevices.adapter = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        binding.rvMyDevices.layoutManager = LinearLayoutManager(activity)
        binding.rvMyDevices.adapter = adapter
    }

    inner class MyDevicesServiceObserver(lce: LceState<MyDevicesState?>) :
        LceRenderer<MyDevicesState?>() {
        init {
            render(lce)
        }

        override fun showEmpty(isEmpty: Boolean) {
            Timber.e("[app] selectBankAccount onEmpty $isEmpty")
        }

        override fun showError(error: LceError) {
            Timber.e("[app] selectBankAccount onError $error")
            // The snackbar is skipped when the fragment currently has no view.
            view?.also {
                Snackbar.make(it, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT).show()
            }
        }

        override fun showLoading(isLoading: Boolean) {
            setRefreshing(isLoading)
        }

        override fun showContent(data: MyDevicesState?) {
            // A null state or null device list becomes an empty list, and copying gives submitList
            // a new list instance each time.
            adapter.submitList(ArrayList(data?.devices.orEmpty()))
        }
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.settings_my_devices))
        setToolbarNavIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener(View.OnClickListener {
            popBackStack()
        })
    }
}
