/*
 * Loads the user's devices through GetDevicesUseCase and exposes them as LiveData of LceState.
 * fetchDevices disposes through the use case and then subscribes a new MyDevicesObserver. That
 * observer marks loading on start while keeping current data, and on success maps each device to a
 * MyDeviceAdapterItem with a status label and a location-and-last-login line. An error clears the
 * data to null and attaches a UseCaseError. refresh repeats the fetch, and onCleared disposes the
 * use case.
 */
package net.solrarel.app.settings.mydevices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.error.UseCaseError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.commondomain.usecase.GetDevicesUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.Status
import app.files.ScreenContext
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyDevicesViewModel(
    private val getMyDevicesModel: GetDevicesUseCase,
    private val resourceProvider: ScreenContext,
) : BaseViewModel() {

    /**
     * Starts as not loading with an empty device list, so observers receive a non-null empty state
     * before the first fetch.
     */
    private val _state: MutableLiveData<LceState<MyDevicesState?>> =
        MutableLiveData<LceState<MyDevicesState?>>().also {
            it.value = LceState(
                isLoading = false,
                data = MyDevicesState(devices = listOf())
            )
        }

    val stateLiveData: LiveData<LceState<MyDevicesState?>> get() = _state

    fun fetchDevices() {
        // A new MyDevicesObserver is created on every fetch, because an RxJava
        // DisposableSingleObserver can be subscribed only once.
        getMyDevicesModel.dispose()
        getMyDevicesModel.subscribeSingle(MyDevicesObserver(), Unit, SchedulerTransformers.applySchedulers())
    }

    override fun onCleared() {
        super.onCleared()
        getMyDevicesModel.dispose()
    }

    inner class MyDevicesObserver : DisposableSingleObserver<GetDevicesUseCase.DevicesResult>() {

        override fun onStart() {
            super.onStart()
            // Keeps the previous data, so the current list stays visible while loading.
            _state.value = LceState(isLoading = true, data = _state.value?.data)
        }

        override fun onSuccess(result: GetDevicesUseCase.DevicesResult) {
            onResult(result)
        }

        override fun onError(e: Throwable) {
            val error = UseCaseError("", e, Unit)
            // Data becomes null here; onResult handles that by falling back to an empty state.
            _state.value = LceState(isLoading = false, data = null, error = error)
        }

        private fun onResult(devicesResult: GetDevicesUseCase.DevicesResult) {
            // The fraction is cut to its first three digits (milliseconds) before parsing with a
            // numeric zone offset. The output drops seconds and uses the default locale's month
            // abbreviation.
            val dateTimeFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.getDefault())
            val dateFormat = SimpleDateFormat("MMM dd yyyy HH:mm", Locale.getDefault())

            // When the current data is null, as after onError, an empty state is used for the copy
            // below, so a new list is still shown.
            val deviceState = _state.value?.data ?: MyDevicesState(devices = listOf())
            _state.value = LceState(
                isLoading = false,
                data = deviceState.copy(
                    devices = devicesResult.devices.map { device ->
                        val lastLoginDate = try {
                            // The regex keeps the dot and the first three fraction digits and
                            // drops the rest, so ".1234567+0000" becomes ".123+0000". Fractions of
                            // three digits or fewer are left unchanged.
                            dateTimeFormat.parse(
                                device.lastLoginDatetime?.replace(Regex("(\\.\\d{3})\\d+"), "\$1")
                            )
                        } catch (e: ParseException) {
                            // A timestamp that cannot be parsed shows as the current time instead
                            // of failing the whole list.
                            Date()
                        }

                        // The token becomes the row id that the adapter diffs on.
                        MyDeviceAdapterItem(
                            id = device.token,
                            name = "${device.device} • ${device.operatingSystem}",
                            hasStatus = device.hasStatus(),
                            statusText = when (device.status) {
                                // No label for unverified or missing status; the adapter hides the
                                // badge in these cases.
                                null, Status.UNVERIFIED -> ""
                                Status.VERIFIED -> resourceProvider.getString(R.string.settings_my_devices_approved)
                                Status.BLOCKED -> resourceProvider.getString(R.string.settings_my_devices_blocked)
                            },
                            status = device.status,
                            isActive = device.activeNow,
                            info = "${device.city}, ${device.country} • ${
                                dateFormat.format(
                                    lastLoginDate
                                )
                            }"
                        )
                    }
                )
            )
        }
    }

    /**
     * Delegates to fetchDevices, so a refresh shows loading with the old list kept until the
     * result arrives.
     */
    fun refresh(){
        fetchDevices()
    }
}
