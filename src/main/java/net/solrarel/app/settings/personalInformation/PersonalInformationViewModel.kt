/*
 * Loads the user's personal details through a Single use case and turns them into Compose state.
 * It also raises a navigation event when the documents entry is tapped. refresh starts a fetch,
 * and the inner subscriber sets loading on start. On success the subscriber fills each field and
 * its visibility flag; on error it only clears loading.
 */
package net.solrarel.app.settings.personalInformation

import app.analytics.AnalyticsEvent3
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import onboarding.VerificationPayload as CtaClickEvent
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.links.AppLinks
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.commondomain.model.PersonalInformationModel
import net.solrarel.commondomain.usecase.GetPersonalInformationUseCase
import net.solrarel.data.SchedulerTransformers
import app.files.ScreenContext
import timber.log.Timber
import net.solrarel.app.base.BaseViewModel

internal class PersonalInformationViewModel(
    private val getPersonalInformationModel: GetPersonalInformationUseCase,
    private val resourcesProvider: ScreenContext,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * Every update copies the current value, so fields not named in that update keep their
     * previous contents.
     */
    private val _state = mutableStateOf(PersonalInformationState())
    val state: State<PersonalInformationState> = _state

    /**
     * The fragment observes this stream for navigation; only OpenDocumentsEvent is posted here.
     */
    private val _event = SingleLiveEvent<PersonalInformationEvent>()
    val event: LiveData<PersonalInformationEvent> get() = _event

    override fun onCleared() {
        super.onCleared()
        // Tells the use case to dispose when the view model is cleared, which ties its work to
        // this view model's lifetime.
        getPersonalInformationModel.dispose()
    }

    fun refresh() {
        fetchPersonalInformation()
    }

    private fun fetchPersonalInformation() {
        // Each call builds a new subscriber; Unit is passed as the use case parameter, and the
        // scheduler transformers are applied to the Single.
        getPersonalInformationModel.subscribeSingle(
            PersonalInformationSubscriber(),
            Unit,
            transformers = SchedulerTransformers.singleSchedulers(),
        )
    }

    fun onDocumentsClicked() {
        analytics.identifyUser(AnalyticsEvent3.ClickUploadAndPreviewDocsEvent.create())
        // The payload is built from the documents API URL, a visible toolbar and a localized
        // title, then posted for the fragment to hand to the root navigation controller.
        val ctaEvent = CtaClickEvent(
            AppLinks.buildApiUrl("/my-information/documents/"),
            showToolbar = true,
            resourcesProvider.getString(R.string.settings_documentsuploads_webview_title),
        )
        _event.value = OpenDocumentsEvent(ctaClickEvent = ctaEvent)
    }

    inner class PersonalInformationSubscriber : DisposableSingleObserver<PersonalInformationModel>() {
        override fun onStart() {
            super.onStart()
            Timber.e("[App] [PersonalInformationSubscriber] {onStart}")
            // Loading is set before the result arrives; onSuccess or onError clears it.
            _state.value = state.value.copy(isLoading = true)
        }

        fun handleResponse(response: PersonalInformationModel) {
            Timber.e("[App] [PersonalInformationSubscriber] {onSuccess} response:$response")
            // The full name is formatted even when a part is null or empty; fullNameVisible hides
            // it in that case.
            val fullName = String.format(
                resourcesProvider.getString(R.string.info_full_name_value),
                response.firstName,
                response.lastName,
            )
            val userId = response.userId
            val userIdVisible = !(userId.isNullOrEmpty())
            val firstName = response.firstName
            val lastName = response.lastName
            // Both parts are required, so first name "Ana" with an empty last name gives false.
            val nameVisible = !(firstName.isNullOrEmpty()) && !(lastName.isNullOrEmpty())
            val dateOfBirth = response.dateOfBirth
            val dateOfBirthVisible = !(dateOfBirth.isNullOrEmpty())
            val phoneNumber = response.phoneNumber
            val phoneVisible = !(phoneNumber.isNullOrEmpty())
            val email = response.email
            val emailVisible = !(email.isNullOrEmpty())
            val address = response.fullAddress
            // fullAddress is used without a null fallback, unlike the other fields, which fall
            // back to empty strings.
            val addressVisible = response.fullAddress.isNotEmpty()

            _state.value = state.value.copy(
                isLoading = false,
                userId = userId.orEmpty(),
                fullName = fullName,
                dateOfBirth = dateOfBirth.orEmpty(),
                mobileNumber = phoneNumber.orEmpty(),
                email = email.orEmpty(),
                address = address,
                userIdVisible = userIdVisible,
                fullNameVisible = nameVisible,
                dateOfBirthVisible = dateOfBirthVisible,
                mobileNumberVisible = phoneVisible,
                emailVisible = emailVisible,
                addressVisible = addressVisible,
                showDocumentUpload = response.showDocumentUpload,
            )
        }

        override fun onError(e: Throwable) {
            Timber.e("[App] [PersonalInformationSubscriber] {onError} $e")
            // Only loading is reset, so values from an earlier successful fetch stay on screen.
            _state.value = state.value.copy(isLoading = false)
        }

        override fun onSuccess(response: PersonalInformationModel) {
            handleResponse(response)
        }
    }
}
