/*
 * Shows one device's details from a payload passed in the fragment arguments, and lets the user
 * block or approve that device. onCreate reads the payload and hands it to
 * MyDeviceDetailsViewModel through initState. onViewCreated then sets up the toolbar and buttons
 * and observes the view model: state is drawn by DetailsObserver and one-off events by
 * handleEvent. The base class's refresh and lock callbacks re-fetch or retry through the view
 * model, and onDestroy posts a favorites reset to the activity-scoped RefreshCommonViewModel.
 */
package net.solrarel.app.settings.mydevices.details

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import app.databinding.MyDeviceDetailsBinding
import app.error.UseCaseError
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.extensions.getColorCompat
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.data.model.remote.Status
import timber.log.Timber
import app.util.ViewVisibility

class MyDeviceDetailsFragment : HiltMyDeviceDetailsFragment() {

    private lateinit var binding: MyDeviceDetailsBinding
    /**
     * Scoped to the activity, so the reset posted in onDestroy is still seen by other screens of
     * the same activity after this fragment is gone.
     */
    private val refreshCommonViewModel by activityViewModels<RefreshCommonViewModel>()
    /**
     * Scoped to this fragment, so the loaded state outlives view recreation and only clears when
     * the fragment itself is destroyed.
     */
    private val viewModel by viewModels<MyDeviceDetailsViewModel>()

    /**
     * Refresh only asks the view model to reload; the result comes back through viewModel.state,
     * not through this call.
     */
    override fun onRefresh() {
        viewModel.fetchDetails()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the payload argument with the Bundle getter that fits the payload's type
        var payload: MyDeviceDetailsPayload? = null
        // With no payload argument, initState is never called and the view model keeps whatever
        // state it starts with.
        if (arguments?.containsKey(PAYLOAD) == true) {
            val args = arguments
            if (args != null) {
                payload = when {
                    // isSubclassOf tests the payload's declared class, so the same branch is taken
                    // on every call. Parcelable is checked first, so a type that is both is read
                    // with getParcelable. A type that is neither throws.
                    MyDeviceDetailsPayload::class.isSubclassOf(Parcelable::class) -> {
                        // API 33 and up use the typed getters. Older releases fall back to the
                        // untyped ones.
                        val value = if (Build.VERSION.SDK_INT >= 33) {
                            args.getParcelable(PAYLOAD, Parcelable::class.java)
                        } else {
                            args.getParcelable<Parcelable>(PAYLOAD)
                        }
                        value as MyDeviceDetailsPayload
                    }
                    MyDeviceDetailsPayload::class.isSubclassOf(Serializable::class) -> {
                        val value = if (Build.VERSION.SDK_INT >= 33) {
                            args.getSerializable(PAYLOAD, Serializable::class.java)
                        } else {
                            args.getSerializable(PAYLOAD)
                        }
                        value as MyDeviceDetailsPayload
                    }
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        }

        // This runs on every onCreate, including recreation, because the arguments Bundle is kept
        // by the fragment.
        payload?.let {
            viewModel.initState(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding is inflated into the base toolbar's container with attachToRoot true. The
        // base root is returned, not this binding's root. binding must be assigned here before
        // onViewCreated touches it.
        binding = MyDeviceDetailsBinding.inflate(
            layoutInflater,
            bindingBaseToolbar.lBaseToolbarFragmentContainer,
            true
        )
        return bindingBase.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is tied to onDestroy, not onDestroyView, so it fires once when the fragment leaves,
        // not on each view rebuild.
        refreshCommonViewModel.postFavoritesReset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRefresh()

        // Each emission builds a new DetailsObserver, whose init renders at once; the object is
        // not kept. Both observers use viewLifecycleOwner, so they stop when the view is
        // destroyed.
        observe(viewModel.state, viewLifecycleOwner) {
            DetailsObserver(it)
        }

        observe(viewModel.events, viewLifecycleOwner) {
            handleEvent(it)
        }

    }

    /**
     * Retries through the view model when the base class reports the lock state.
     */
    override fun onLocked() {
        viewModel.retry()
    }

    /**
     * Only sets fixed content-description strings and the two button handlers; no refresh logic
     * lives here.
     */
    private fun setupRefresh() = with(binding) {
        bBlock.contentDescription =
            "block_button"
        bApprove.contentDescription =
            "approve_button"
        ivDevice.contentDescription =
            "device_icon_image"
        tvStatusLabel.contentDescription =
            "status_label"
        tvStatus.contentDescription =
            "status_value_label"
        tvActive.contentDescription =
            "active_value_label"
        tvDeviceLabel.contentDescription =
            "device_label"
        tvDevice.contentDescription =
            "device_value_label"
        tvOSLabel.contentDescription =
            "os_label"
        tvOS.contentDescription =
            "os_value_label"
        tvLocationLabel.contentDescription =
            "location_label"
        tvLocation.contentDescription =
            "location_value_label"
        tvDateLabel.contentDescription =
            "date_label"
        tvDate.contentDescription =
            "date_value_label"
        tvIpAddressLabel.contentDescription =
            "ip_label"
        tvIpAddress.contentDescription =
            "ip_value_label"

        // Clicks only forward to the view model. The outcome arrives later as new state or an
        // error event.
        bBlock.setOnClickListener {
            viewModel.blockDevice()
        }
        bApprove.setOnClickListener {
            viewModel.approveDevice()
        }
    }

    private fun setupToolbar() {
        // The title stays blank until showContent sets it from data.title.
        setToolbarTitle("")
        setToolbarNavIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener { popBackStack() }
    }

    /**
     * An inner class so it can reach binding, requireContext and the toolbar helpers of the
     * enclosing fragment.
     */
    inner class DetailsObserver(
        lce: LceState<MyDeviceDetailsState>,
    ) : LceRenderer<MyDeviceDetailsState>() {

        init {
            render(lce)
        }

        override fun showLoading(isLoading: Boolean) {
            setRefreshing(isLoading)
        }

        /**
         * An empty state is only logged; the views keep whatever they showed before.
         */
        override fun showEmpty(isEmpty: Boolean) {
            Timber.e("[app] myDeviceDetails onEmpty $isEmpty")
        }

        /**
         * The snackbar shows one generic message whatever the error holds; the details go only to
         * the log.
         */
        override fun showError(error: UseCaseError) {
            Timber.e("[app] myDeviceDetails onError $error")
            requireView().makeSnackbar(
                getString(R.string.oops_something_went_wrong),
                Snackbar.LENGTH_SHORT
            )
        }

        override fun showContent(data: MyDeviceDetailsState) {
            Timber.e("[app] myDeviceDetails onContent $data")
            setToolbarTitle(data.title)
            setToolbarTitleDescription(data.title)

            binding.run {
                tvDevice.text = data.device
                tvOS.text = data.os
                tvBrowser.text = data.browser
                tvLocation.text = data.location
                tvDate.text = data.date
                tvIpAddress.text = data.ipAddress

                // These flags hide or show whole rows. For example, displayBrowser false hides
                // lBrowser even though tvBrowser.text was still set above.
                ViewVisibility.setVisible(lDevice, data.displayDevice)
                ViewVisibility.setVisible(lBrowser, data.displayBrowser)
                ViewVisibility.setVisible(tvActive, data.displayActive)

                ViewVisibility.setVisible(bBlock, data.canBlock)
                ViewVisibility.setVisible(bApprove, data.canApprove)

                val context = requireContext()

                // Status picks the pill and the icon. BLOCKED with displayDevice true gives a red
                // pill, error_800 text and the mobile-blocked icon; with displayDevice false it
                // gives the web-blocked icon. Any status other than BLOCKED or VERIFIED hides
                // lStatus and leaves tvStatus's colours as they were last set.
                when (data.status) {
                    Status.BLOCKED -> {
                        ViewVisibility.setVisible(lStatus, true)
                        tvStatus.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_rounded_red_light
                        )
                        tvStatus.setTextColor(
                            context.getColorCompat(R.color.error_800)
                        )
                        tvStatus.text = getString(R.string.settings_my_devices_blocked)

                        // displayDevice chooses the mobile icon family; false chooses the web one,
                        // in all three status branches.
                        if (data.displayDevice) {
                            ivDevice.setImageResource(R.drawable.ic_device_mobile_blocked)
                        } else {
                            ivDevice.setImageResource(R.drawable.ic_device_web_blocked)
                        }
                    }
                    Status.VERIFIED -> {
                        ViewVisibility.setVisible(lStatus, true)
                        tvStatus.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_rounded_green_light
                        )
                        tvStatus.setTextColor(
                            context.getColorCompat(R.color.success_800)
                        )
                        tvStatus.text = getString(R.string.settings_my_devices_approved)

                        if (data.displayDevice) {
                            ivDevice.setImageResource(R.drawable.ic_device_mobile_approved)
                        } else {
                            ivDevice.setImageResource(R.drawable.ic_device_web_approved)
                        }
                    }
                    else -> {
                        ViewVisibility.setVisible(lStatus, false)

                        if (data.displayDevice) {
                            ivDevice.setImageResource(R.drawable.ic_device_mobile_nostatus)
                        } else {
                            ivDevice.setImageResource(R.drawable.ic_device_web_nostatus)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only MyDeviceDetailsErrorEvent is acted on, and an event with a null msg shows nothing.
     */
    private fun handleEvent(event: MyDeviceDetailsEvent) {
        when (event) {
            is MyDeviceDetailsErrorEvent -> event.msg?.let {
                requireView().makeSnackbar(it, Snackbar.LENGTH_SHORT)
            }
        }
    }

    companion object {

        /**
         * The same key is written by newInstance and read back in onCreate, so both must stay in
         * step.
         */
        const val PAYLOAD = "my_devices_payload"

        /**
         * Stores the payload under PAYLOAD before returning the fragment, which onCreate needs in
         * order to call initState.
         */
        fun newInstance(payload: MyDeviceDetailsPayload): MyDeviceDetailsFragment {
            val fragment = MyDeviceDetailsFragment()
            fragment.putArgument(PAYLOAD, payload)
            return fragment
        }
    }
}
