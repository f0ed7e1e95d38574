/*
 * Runs the device details screen. initState seeds an LceState that holds only the device id,
 * fetchDetails loads the device for that id and fills the display fields, and approveDevice or
 * blockDevice send a decision and update status and the allowed actions. Both use cases report
 * back through inner DisposableSingleObserver classes, which set isLoading when they start and
 * replace _state when they finish. Failure messages from a rejected decision go out once through
 * events rather than staying in state.
 */
package net.solrarel.app.settings.mydevices.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.common.SingleLiveEvent
import app.common.lce.LceState
import app.error.UseCaseError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import logging.Timber2
import net.solrarel.commondomain.usecase.GetDeviceUseCase
import net.solrarel.commondomain.usecase.UpdateDeviceAction
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.MyDevice
import net.solrarel.data.model.remote.Status
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class MyDeviceDetailsViewModel(
    private val getMyDeviceDetailsModel: GetDeviceUseCase,
    private val changeDeviceAccess: UpdateDeviceAction
) : BaseViewModel() {

    /**
     * Holds the last device loaded by LoadDetailsObserver and stays null until a fetch succeeds.
     */
    private var device: MyDevice? = null

    private val _state = MutableLiveData<LceState<MyDeviceDetailsState>>()
    /**
     * Carries one-shot error messages from a rejected access change, kept apart from the
     * persistent state.
     */
    private val _event = SingleLiveEvent<MyDeviceDetailsEvent>()

    val events: LiveData<MyDeviceDetailsEvent>
        get() = _event

    val state: LiveData<LceState<MyDeviceDetailsState>>
        get() = _state

    /**
     * Turns a server timestamp into display text. The regex keeps only the first three fractional
     * digits, so .123456 becomes .123 before parsing with PARSE_FORMAT.
     */
    private fun formatDateTime(datetime: String): String {
        val parser = SimpleDateFormat(PARSE_FORMAT, Locale.getDefault())
        val formatter = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        // Unparseable timestamps fall back to the current time
        val date = try {
            parser.parse(datetime.replace(Regex("(\\.\\d{3})\\d+"), "\$1"))
        } catch (e: ParseException) {
            Date()
        }

        return formatter.format(date)
    }

    override fun onCleared() {
        super.onCleared()
        getMyDeviceDetailsModel.dispose()
        changeDeviceAccess.dispose()
    }

    /**
     * Sends an APPROVE decision for the id held in state. Does nothing while state or its data is
     * null, which is the case before initState and after any onError.
     */
    fun approveDevice() {
        val state = _state.value ?: return
        val data = state.data?: return

        changeDeviceAccess.subscribeSingle(
            ChangeAccessObserver(
                device,
                UpdateDeviceAction.DeviceDecision.APPROVE
            ),
            UpdateDeviceAction.UpdateDeviceParams(
                data.id,
                UpdateDeviceAction.DeviceDecision.APPROVE
            ),
            SchedulerTransformers.defaultSchedulers()
        )
    }

    /**
     * Follows the same flow as approveDevice but with BLOCK, which ChangeAccessObserver maps to
     * Status.BLOCKED on success.
     */
    fun blockDevice() {
        val state = _state.value ?: return
        val data = state.data?: return

        changeDeviceAccess.subscribeSingle(
            ChangeAccessObserver(
                device,
                UpdateDeviceAction.DeviceDecision.BLOCK
            ),
            UpdateDeviceAction.UpdateDeviceParams(
                data.id,
                UpdateDeviceAction.DeviceDecision.BLOCK
            ),
            SchedulerTransformers.defaultSchedulers()
        )
    }

    /**
     * Must run before fetchDetails, which reads the id from this seeded state. Every text field
     * starts empty and every flag false until a load succeeds.
     */
    fun initState(payload: MyDeviceDetailsPayload) {
        val data = MyDeviceDetailsState(
            payload.id,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            null,
            false,
            false,
            false,
            false,
            false
        )
        _state.value = LceState(isLoading = false, data = data)
    }

    /**
     * Loads the device for the id in state, and returns without a request when state or its data
     * is null.
     */
    fun fetchDetails() {
        val state = _state.value ?: return
        val data = state.data?: return

        getMyDeviceDetailsModel.subscribeSingle(
            LoadDetailsObserver(),
            GetDeviceUseCase.DeviceIdParams(data.id),
            SchedulerTransformers.defaultSchedulers()
        )
    }

    fun retry() {
        fetchDetails()
    }

    inner class LoadDetailsObserver : DisposableSingleObserver<GetDeviceUseCase.DeviceResult>() {
        override fun onStart() {
            super.onStart()
            // Keeps the current data during loading, so the fields still filled remain available.
            _state.value = LceState(isLoading = true, data = _state.value?.data)
        }

        override fun onSuccess(t: GetDeviceUseCase.DeviceResult) {
            Timber2.e("[app] myDeviceDetails onSuccess $t")
            val device = t.device
            this@MyDeviceDetailsViewModel.device = device

            // A device without a status can be both approved and blocked
            val data = _state.value?.data?.copy(
                title = if (device.isMobile) device.device else device.operatingSystem,
                device = device.device,
                os = device.operatingSystem,
                browser = device.browser,
                location = "${device.city}, ${device.country}",
                date = formatDateTime(device.lastLoginDatetime),
                ipAddress = device.ipAddress,
                status = device.status,
                displayDevice = device.isMobile,
                displayBrowser = !device.isMobile,
                displayActive = device.activeNow,
                canApprove = device.status == Status.BLOCKED || !device.hasStatus(),
                canBlock = device.status == Status.VERIFIED || !device.hasStatus()
            )

            _state.value = LceState(isLoading = false, data = data)
        }

        override fun onError(e: Throwable) {
            // Drops the data and wraps the throwable in a UseCaseError with an empty message.
            _state.value = LceState(isLoading = false, data = null, error = UseCaseError("", e, Unit))
        }
    }

    /**
     * Handles the result of an approve or block request. The action decides which status a success
     * sets.
     */
    inner class ChangeAccessObserver(
        private val device: MyDevice?,
        private val action: UpdateDeviceAction.DeviceDecision
    ) : DisposableSingleObserver<UpdateDeviceAction.UpdateDeviceResult>() {

        override fun onStart() {
            super.onStart()
            _state.value = LceState(isLoading = true, data = _state.value?.data)
        }

        override fun onSuccess(t: UpdateDeviceAction.UpdateDeviceResult) {
            if (t.success) {
                // For example, APPROVE gives VERIFIED, which sets canApprove to false and canBlock
                // to true.
                val status = when (action) {
                    UpdateDeviceAction.DeviceDecision.APPROVE -> Status.VERIFIED
                    UpdateDeviceAction.DeviceDecision.BLOCK -> Status.BLOCKED
                }
                val data = _state.value?.data?.copy(
                    status = status,
                    canApprove = status == Status.BLOCKED,
                    canBlock = status == Status.VERIFIED
                )
                _state.value = LceState(false, data)

            } else {
                // A rejected decision keeps the previous data and status. postValue delivers the
                // message asynchronously, while the state is set at once.
                _event.postValue(MyDeviceDetailsErrorEvent(t.error))
                _state.value = LceState(false, _state.value?.data)
            }
        }

        override fun onError(e: Throwable) {
            // A failed request clears the data, so approveDevice, blockDevice and fetchDetails
            // return early until initState runs again.
            _state.value = LceState(isLoading = false, data = null, error = UseCaseError("", e, Unit))
        }
    }

    companion object {
        /**
         * Holds the parse pattern for server timestamps and the display pattern: month
         * abbreviation, day, year and 24-hour time.
         */
        private const val PARSE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSSSSSZ"
        private const val DATE_FORMAT = "MMM dd yyyy HH:mm"
    }
}
