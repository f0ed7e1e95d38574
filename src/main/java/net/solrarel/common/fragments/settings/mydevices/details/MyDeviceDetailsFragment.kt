/*
 * Shows the details of one device from the user's device list and lets the user block or approve
 * it. onCreate reads a payload from the fragment arguments and hands it to a ViewModel from the
 * base class's factory. Once the view exists, the fragment observes the ViewModel's state and
 * event streams. Each state emission is wrapped in a new MyDeviceDetailsObserver, which sends it
 * to loading, error, empty or content handlers that fill text fields, toggle sections and pick
 * status colours and icons. Button clicks go straight to the ViewModel, while reload and release
 * forward to its load and clear.
 */
package net.solrarel.common.fragments.settings.mydevices.details

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import kotlinx.android.synthetic.main.my_device_details_fragment.*
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat
import net.solrarel.common.extensions.navigateBack
import net.solrarel.common.extensions.observeNotNull
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.data.model.remote.Status
import timber.log.Timber

class MyDeviceDetailsFragment : BaseFragment2() {

    companion object {
        /**
         * The payload is stored under the key "my_devices_payload", and onCreate reads the same
         * literal key, so the two strings must stay identical.
         */
        fun newInstance(payload: MyDeviceDetailsPayload) = MyDeviceDetailsFragment().apply {
            putArgument("my_devices_payload", payload)
        }
    }

    private lateinit var viewModel: MyDeviceDetailsViewModel

    override fun reload() {
        viewModel.load()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ViewModel is scoped to this fragment and outlives configuration changes; onCreate
        // runs again after recreation and passes the payload to it again.
        viewModel = ViewModelProvider(this, viewModelProviderFactory)
            .get(MyDeviceDetailsViewModel::class.java)

        // Reads the payload argument according to the payload's declared type
        val payload: MyDeviceDetailsPayload? = arguments?.let { args ->
            if (MyDeviceDetailsPayload::class.isSubclassOf(Parcelable::class)) {
                // The payload class is fixed at compile time, so only one branch can ever apply.
                // If the key is absent, the getter returns null, and casting null to the non-null
                // payload type throws.
                args.getParcelable<Parcelable>("my_devices_payload") as MyDeviceDetailsPayload
            } else if (MyDeviceDetailsPayload::class.isSubclassOf(Serializable::class)) {
                args.getSerializable("my_devices_payload") as MyDeviceDetailsPayload
            } else {
                // A type that is neither Parcelable nor Serializable is compared against the types
                // Bundle has typed getters for. Any other type reaches the else branch and throws.
                val payloadClass: KClass<*> = MyDeviceDetailsPayload::class
                when (payloadClass) {
                    String::class -> args.getString("my_devices_payload") as MyDeviceDetailsPayload
                    CharSequence::class -> args.getCharSequence("my_devices_payload") as MyDeviceDetailsPayload
                    Int::class -> args.getInt("my_devices_payload") as MyDeviceDetailsPayload
                    Boolean::class -> args.getBoolean("my_devices_payload") as MyDeviceDetailsPayload
                    Float::class -> args.getFloat("my_devices_payload") as MyDeviceDetailsPayload
                    Long::class -> args.getLong("my_devices_payload") as MyDeviceDetailsPayload
                    Double::class -> args.getDouble("my_devices_payload") as MyDeviceDetailsPayload
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        }
        // With no arguments the payload is null and setPayload is never called.
        payload?.let {
            viewModel.setPayload(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateView(inflater, R.layout.my_device_details_fragment)
        // rootView is the topmost view of the hierarchy that holds the content the base class
        // inflated from this layout.
        return getContentView().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindButtons()
        // Binding to viewLifecycleOwner detaches both observers when the view is destroyed, so
        // returning from the back stack does not register them twice. Each non-null state creates
        // a MyDeviceDetailsObserver, whose init handles that state at once.
        viewModel.state.observeNotNull(viewLifecycleOwner) { lce -> MyDeviceDetailsObserver(lce) }
        viewModel.events.observeNotNull(viewLifecycleOwner) { showEvent(it) }
    }

    override fun release() {
        viewModel.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //region views
    private fun bindButtons() {
        // Clicks only forward to the ViewModel; any outcome comes back through state or events.
        bBlock.setOnClickListener { viewModel.block() }
        bApprove.setOnClickListener { viewModel.approve() }
    }

    private fun showEvent(event: MyDeviceDetailsEvent) {
        // MessageEvent is the only case handled. A null message shows nothing, and so does an
        // event arriving after the view is gone.
        when (event) {
            is MessageEvent -> {
                event.message?.let { message ->
                    view?.let { Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show() }
                }
            }
        }
    }

    private fun setupToolbar() {
        // The title starts empty and is replaced by data.title in onContent.
        setToolbarTitle("")
        val context = requireContext()
        setToolbarNavigationIcon(context, R.drawable.ic_back)
        setToolbarNavigationListener(View.OnClickListener { navigateBack() })
        applyToolbar()
    }

    //endregion

    //region data
    inner class MyDeviceDetailsObserver(lce: LceState<MyDeviceDetailsData>) :
        LceSubscriber<MyDeviceDetailsData>() {

        init {
            // Constructing the observer is what processes the state, because handle runs in init.
            // The instance itself is not kept anywhere.
            handle(lce)
        }

        override fun onEmpty(isEmpty: Boolean) {
            Timber.e("[app] myDeviceDetails onEmpty $isEmpty")
        }

        override fun onError(error: LceError) {
            Timber.e("[app] myDeviceDetails onError $error")
            // The view can already be destroyed when an error arrives; in that case the error is
            // only logged.
            view?.let {
                Snackbar.make(it, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT).show()
            }
        }

        override fun onLoading(loading: Boolean) {
            showLoading(loading)
        }

        override fun onContent(data: MyDeviceDetailsData) {
            Timber.e("[app] myDeviceDetails onContent $data")

            setToolbarTitle(data.title)

            tvDevice.text = data.device
            tvOS.text = data.os
            tvBrowser.text = data.browser
            tvLocation.text = data.location
            tvDate.text = data.date
            tvIpAddress.text = data.ipAddress

            // Each section's visibility follows its own flag. For example, isMobile true with
            // isWeb false shows the device row and hides the browser row.
            ViewHelpers.setVisible(lDevice, data.isMobile)
            ViewHelpers.setVisible(lBrowser, data.isWeb)
            ViewHelpers.setVisible(tvActive, data.isActive)
            ViewHelpers.setVisible(bBlock, data.canBlock)
            ViewHelpers.setVisible(bApprove, data.canApprove)

            val context = requireContext()
            // BLOCKED shows a red badge and VERIFIED a green one, while any other status hides the
            // badge. The icon is chosen by isMobile alone, so every non-mobile device gets the web
            // icon. For example, VERIFIED with isMobile false gives the green approved badge and
            // ic_device_web_approved.
            when (data.status) {
                Status.BLOCKED -> {
                    ViewHelpers.setVisible(lStatus, true)
                    tvStatus.background = context.getDrawable(R.drawable.bg_rounded_red_light)
                    tvStatus.setTextColor(context.getColorCompat(R.color.red))
                    tvStatus.text = getString(R.string.settings_my_devices_blocked)

                    if (data.isMobile) {
                        ivDevice.setImageResource(R.drawable.ic_device_mobile_blocked)
                    } else {
                        ivDevice.setImageResource(R.drawable.ic_device_web_blocked)
                    }
                }
                Status.VERIFIED -> {
                    ViewHelpers.setVisible(lStatus, true)
                    tvStatus.background = context.getDrawable(R.drawable.bg_rounded_green_light)
                    tvStatus.setTextColor(context.getColorCompat(R.color.green))
                    tvStatus.text = getString(R.string.settings_my_devices_approved)

                    if (data.isMobile) {
                        ivDevice.setImageResource(R.drawable.ic_device_mobile_approved)
                    } else {
                        ivDevice.setImageResource(R.drawable.ic_device_web_approved)
                    }
                }
                else -> {
                    // The badge's background and colour keep whatever a previous BLOCKED or
                    // VERIFIED state set; only its container is hidden.
                    ViewHelpers.setVisible(lStatus, false)

                    if (data.isMobile) {
                        ivDevice.setImageResource(R.drawable.ic_device_mobile_nostatus)
                    } else {
                        ivDevice.setImageResource(R.drawable.ic_device_web_nostatus)
                    }
                }
            }
        }
    }
    //endregion
}
