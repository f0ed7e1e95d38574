package net.solrarel.common.fragments.settings.mydevices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.my_devices_fragment.*
import lib.common.core.view.error.LceError
import app.common.lce.LceState
import lib.common.core.view.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.common.extensions.closeSettings
import net.solrarel.common.extensions.observe
import net.solrarel.common.fragments.settings.mydevices.details.DeviceDetailsEvent
import net.solrarel.common.navigation.SettingsNavigationController
import net.solrarel.common.ui.base.BaseFragment2
import timber.log.Timber

class MyDevicesFragment : BaseFragment2() {

    companion object {
        fun newInstance() = MyDevicesFragment()
    }

    /**
     * This must be assigned before any device row is clicked, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsNavigationController: SettingsNavigationController
    private lateinit var viewModel: MyDevicesViewModel
    private lateinit var adapter: MyDevicesAdapter
    /**
     * The controller is read only when a click happens, so this listener can be created before the
     * controller is set.
     */
    private val itemClickListener = object : MyDevicesAdapter.DeviceClickListener {
        override fun onItemClick(item: DeviceItem) {
            settingsNavigationController.navigate(DeviceDetailsEvent(item.commonId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created once per fragment, so it outlives view recreation;
        // setupRecyclerView attaches it to each new RecyclerView.
        adapter = MyDevicesAdapter(itemClickListener)
        viewModel = ViewModelProvider(this, viewModelFactory()).get(MyDevicesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setContentView(inflater, R.layout.my_devices_fragment)
        return contentView().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // Tied to the view lifecycle, so updates stop after onDestroyView and never touch a
        // destroyed rvMyDevices.
        observe(viewModel.devicesState(), viewLifecycleOwner) { MyDevicesServiceObserver(it) }
    }

    override fun loadData() {
        viewModel.loadDevices()
    }

    override fun refreshData() {
        viewModel.refreshDevices()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        rvMyDevices.layoutManager = LinearLayoutManager(activity)
        rvMyDevices.adapter = adapter
    }

    /**
     * Built anew for each emitted state; init passes that single state to the callbacks below.
     */
    inner class MyDevicesServiceObserver(lce: LceState<DevicesState>) :
        LceSubscriber<DevicesState>() {
        init {
            onState(lce)
        }

        override fun onEmpty(isEmpty: Boolean) {
            Timber.e("[app] selectBankAccount onEmpty $isEmpty")
        }

        override fun onError(error: LceError) {
            Timber.e("[app] selectBankAccount onError $error")
            // The view may already be gone when the error arrives, so the snackbar is shown only
            // while it exists.
            view?.also {
                Snackbar.make(it, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT).show()
            }
        }

        override fun onLoading(isLoading: Boolean) {
            setIsLoading(isLoading)
        }

        override fun onData(data: DevicesState) {
            // The adapter gets its own copy of the device list, so later changes to data.devices
            // do not alter it.
            adapter.setItems(ArrayList(data.devices))
        }
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.settings_my_devices))
        initToolbar(requireContext(), R.drawable.ic_back)
        setNavigationClickListener(View.OnClickListener {
            closeSettings()
        })
        showToolbar()
    }
}
