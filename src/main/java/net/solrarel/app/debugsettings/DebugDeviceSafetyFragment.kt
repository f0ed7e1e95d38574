/*
 * Debug screen for testing device integrity: a switch forces the compromised flag, one button runs
 * an integrity check on demand, and another clears the cached safety result. onCreateView puts
 * this screen's layout inside the base class's toolbar container. onViewCreated then loads the
 * switch from DebugDeviceSettingsProvider and wires the two buttons. The integrity check reports
 * back through a callback. The cache clear chooses an integrity provider from the detected mobile
 * services and runs as an Rx Single. Both async paths turn the refresh indicator on while they
 * run, turn it off on success or error, and then show a snackbar.
 */
package net.solrarel.app.debugsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.databinding.DebugDeviceSafetyBinding
import app.providers.DebugDeviceSettingsProvider
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import javax.inject.Inject
import net.solrarel.app.R
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.showSnackbar
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.local.enums.DeviceIntegrityProvider
import net.solrarel.data.useCase.api.device.ClearDeviceSafetyCache
import net.solrarel.data.useCase.api.device.DeviceIntegrityChecker
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProviderOption
import timber.log.Timber

class DebugDeviceSafetyFragment : DebugSettingsInjectedFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, so every use belongs in onViewCreated or later.
     */
    private lateinit var binding: DebugDeviceSafetyBinding

    /**
     * Filled by injection; like the other injected fields it must be set before the view callbacks
     * run.
     */
    @Inject
    lateinit var getDeviceServicePlatform: MobileServicesUseCase

    @Inject
    lateinit var checkDeviceIntegrity: DeviceIntegrityChecker

    @Inject
    lateinit var clearDeviceSafetyCache: ClearDeviceSafetyCache

    @Inject
    lateinit var debugDeviceSettingsProvider: DebugDeviceSettingsProvider


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is true, so the inflated layout is added to the base container. The base
        // root is returned because this screen's content sits inside the shared toolbar layout.
        binding = DebugDeviceSafetyBinding.inflate(layoutInflater, bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true)
        return bindingBase.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        // Pull-to-refresh is turned off, but setRefreshing is still used below as the busy
        // indicator for the async calls.
        disableRefresh()
        setRefreshing(false)
        // The state is set before the listener is attached, so loading the stored value does not
        // trigger a write back to the provider.
        binding.swCompromised.isChecked = debugDeviceSettingsProvider.isDebugSafetyCompromised
        // onSwitchChangeListener is a property initialised at construction, so it is already set
        // here even though it is declared further down.
        binding.swCompromised.setOnCheckedChangeListener(onSwitchChangeListener)
        binding.bTestDeviceIntegrity.setOnClickListener { onTestDeviceIntegrityClicked(it) }
        binding.bClearCache.setOnClickListener { onClearCacheClicked(it) }
    }


    private fun setupToolbar() {
        setToolbarTitle("Debug Device Safety")
        setNavigationIcon(requireContext())
        setNavigationAction({ popBackStack() })
    }


    /**
     * Left empty because refresh is disabled in onViewCreated.
     */
    override fun onRefresh() {}


    override fun onLocked() {}


    /**
     * Each toggle is written to the provider at once, with no confirm or undo step.
     */
    private fun onCompromisedSwitchChanged(view: CompoundButton, isChecked: Boolean) {
        debugDeviceSettingsProvider.isDebugSafetyCompromised = isChecked
    }


    private fun onTestDeviceIntegrityClicked(view: View) {
        setRefreshing(true)
        // Both branches turn the spinner off before showing the snackbar. requireView throws
        // IllegalStateException if the view is gone when the result arrives.
        val callback = DeviceIntegrityChecker.Callback(
            onSuccess = { result ->
                Timber.e("[app] deviceIntegrity result:$result")
                setRefreshing(false)
                requireView().showSnackbar("Is device compromised:${result.isCompromised}", 0)
            },
            onError = { error ->
                Timber.e("[app] deviceIntegrity result:$error")
                setRefreshing(false)
                requireView().showSnackbar(error.toString(), 0)
            }
        )
        // The check takes no input, so Unit is passed as its parameter.
        checkDeviceIntegrity.checkIntegrity(Unit, callback)
    }


    private fun onClearCacheClicked(view: View) {
        // Google services map to PLAY_INTEGRITY. HUAWEI and any other detected value fall back to
        // SAFETY_NET.
        val provider = when (getDeviceServicePlatform.detectMobileServices(Unit)) {
            PushProviderOption.GOOGLE -> DeviceIntegrityProvider.PLAY_INTEGRITY
            PushProviderOption.HUAWEI -> DeviceIntegrityProvider.SAFETY_NET
            else -> DeviceIntegrityProvider.SAFETY_NET
        }
        val clearCacheObserver = object : DisposableSingleObserver<Unit>() {
            // onStart runs when the observer is subscribed, before the Single emits, so the
            // spinner shows for the whole clear.
            override fun onStart() {
                super.onStart()
                setRefreshing(true)
            }

            override fun onSuccess(response: Unit) {
                setRefreshing(false)
                Timber.e("[app] deviceIntegrity clearCache response:$response")
                requireView().showSnackbar("Cache cleared", 0)
            }

            override fun onError(e: Throwable) {
                setRefreshing(false)
                Timber.d(e, "[app] deviceIntegrity clearCache error:$e")
                // The error is only logged; the user sees the generic string resource, not the
                // exception text.
                requireView().showSnackbar(getString(R.string.oops_something_went_wrong), 0)
            }
        }
        val params = ClearDeviceSafetyCache.Params(provider)
        // Subscription goes through the default scheduler transformer, so threading is set there
        // and not in this fragment.
        clearDeviceSafetyCache.subscribeSingle(clearCacheObserver, params, SchedulerTransformers.defaultTransformer())
    }


    /**
     * This listener feeds onCompromisedSwitchChanged with the correct view and isChecked values.
     */
    private val onSwitchChangeListener = CompoundButton.OnCheckedChangeListener { view, isChecked ->
        onCompromisedSwitchChanged(view, isChecked)
    }


    companion object {


        /**
         * Takes no arguments and sets no Bundle; everything the screen shows comes from injected
         * objects.
         */
        fun createFragment(): DebugDeviceSafetyFragment {
            return DebugDeviceSafetyFragment()
        }


    }


}
