/*
 * Runs a contact-support form: it loads support categories, keeps the chosen category,
 * subcategory, description and attachments in one ContactSupportState inside _state, and submits
 * them through FileUploadUseCase. The view must call loadCategories first, because the mutators
 * read the current state data and have nothing to update while it is null. Each user action copies
 * that data with changed fields and republishes it, recomputing canSubmitForm from the description
 * and category flags. Results from both use cases arrive in the inner observers, which update
 * _state and post outcomes to _event; onCleared disposes both use cases.
 */
package net.solrarel.app.settings.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvent3.SubmitSupportRequestEvent
import app.analytics.AnalyticsEvent3.VisitSupportPageEvent
import net.solrarel.app.base.BaseViewModel
import app.error.UseCaseError
import app.common.lce.LceState
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.labels.CategoryLabels
import net.solrarel.app.R
import net.solrarel.app.widgets.dropdown.DropdownItem
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.SupportCategory
import net.solrarel.data.model.remote.request.FileResultBody
import net.solrarel.data.useCase.api.FetchSupportCategories
import net.solrarel.data.useCase.api.FileUploadUseCase
import net.solrarel.data.useCase.api.FileUploadUseCase.FileUploadParams
import net.solrarel.data.useCase.api.FileUploadUseCase.FileUploadResult
import net.solrarel.app.AppVersionProvider
import app.files.ScreenContext
import app.common.SingleLiveEvent

class ContactSupportViewModel(
    private var getSupportCategories: FetchSupportCategories,
    private var createSupportSubject: FileUploadUseCase,
    private val resourceProvider: ScreenContext,
    private val appVersionProvider: AppVersionProvider,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * Single source of form state. Every mutator reads its data, copies it with changed fields and
     * writes it back with setValue, which is only valid on the main thread.
     */
    private val _state = MutableLiveData<LceState<ContactSupportState>>()
    /**
     * Carries one-off submission outcomes, posted with postValue so they are delivered on the main
     * thread.
     */
    private val _event = SingleLiveEvent<SupportEvent>()
    /**
     * Holds the description from applyPayload; CategoriesObserver reads it only when
     * refreshPayload is true.
     */
    private var setDescription: String? = null

    fun loadCategories() {
        fetchCategories()
    }

    /**
     * Subscribes the categories use case with an observer that remembers refreshPayload. Both
     * shown callers pass false, so a reload keeps the previously chosen positions and description.
     */
    private fun fetchCategories(refreshPayload: Boolean = false) {
        getSupportCategories.subscribeSingle(
            CategoriesObserver(refreshPayload),
            Unit,
            SchedulerTransformers.singleTransformer(),
        )
    }

    fun retryCategories() {
        fetchCategories(false)
    }

    /**
     * Disposes both use cases so that pending category or submit requests stop calling back into a
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        getSupportCategories.dispose()
        createSupportSubject.dispose()
    }

    fun selectCategory(item: DropdownItem, position: Int) {
        // Disabled dropdown entries are ignored entirely.
        if (!item.enabled) return
        val state = _state.value?.data
        if (state != null) {
            // Reads the category from the loaded list by position, not from item, and casts its
            // data to SupportCategoryItem.
            val selectedCategory = state.categories[position].data as SupportCategoryItem
            val newSubcategories = selectedCategory.category.subcategories?.map {
                DropdownItem(
                    data = SupportSubcategoryItem(it),
                    enabled = true,
                    accessId = CategoryLabels.categorySearchLabel(it.name),
                )
            }?.toMutableList()
            _state.value = LceState(false, state.copy(
                selectedCategory = selectedCategory,
                subcategories = newSubcategories,
                categoryPosition = position,
                subcategoryPosition = if (state.categoryPosition == position) {
                    state.subcategoryPosition // keep previous position if category is the same
                } else {
                    0
                },
                refreshCategories = false,
                hasSelectedSubject = item.data is SupportCategoryItem,
                canSubmitForm = state.hasDescription && item.data is SupportCategoryItem,
            ))
        }
    }

    fun selectSubcategory(position: Int) {
        val state = _state.value?.data
        // Re-selecting the current subcategory emits nothing, so observers are not woken for an
        // unchanged state.
        if (state != null && position != state.subcategoryPosition) {
            _state.value = LceState(false, state.copy(
                subcategoryPosition = position,
            ))
        }
    }

    fun updateDescription(text: String) {
        val state = _state.value?.data
        if (state != null) {
            // Blank text, such as three spaces, counts as no description and disables submit, even
            // though the text itself is stored.
            val hasDescription = text.isNotBlank()
            _state.value = LceState(
                false,
                state.copy(
                    description = text,
                    hasDescription = hasDescription,
                    refreshCategories = false,
                    canSubmitForm = hasDescription && state.hasSelectedSubject,
                ),
            )
        }
    }

    fun removeAttachment(item: AttachmentItem) {
        // Mutates the list object held by the current state in place. Data-class copy is shallow,
        // so the new state shares that same list instance.
        val currentList = _state.value?.data?.attachments ?: mutableListOf()
        currentList.remove(item)
        // When no data exists yet, the emitted state carries null data and the change is not kept.
        _state.value = LceState(
            false,
            _state.value?.data?.copy(
                attachments = currentList,
                refreshCategories = false,
            ),
        )
    }

    fun addAttachments(items: List<AttachmentItem>) {
        val currentList = _state.value?.data?.attachments ?: mutableListOf()
        // Appends in place, with the same list sharing and null-data behaviour as
        // removeAttachment.
        currentList.addAll(items)
        _state.value = LceState(
            false,
            _state.value?.data?.copy(
                attachments = currentList,
                refreshCategories = false,
            ),
        )
    }

    fun submitSupport() {
        timber.log.Timber.Forest.d("[app] contactSupport createSupportSubject lce:${_state.value}")
        val state = _state.value?.data
        val selectedCategory = state?.selectedCategory
        // Needs loaded state and a selected category, otherwise nothing is sent; canSubmitForm is
        // not checked here.
        if (state != null && selectedCategory != null) {
            // Appends the app version to the user's text. For example, "Help" becomes "Help", a
            // newline, " - ", the version name and " Android".
            val description = "${state.description}\n - ${appVersionProvider.getVersionName()} Android"
            // The subcategory is taken by its stored position. A category without subcategories
            // yields null, and the request then sends 0.
            val subcategory = selectedCategory.category.subcategories?.get(state.subcategoryPosition)

            val params = FileUploadParams(
                category = selectedCategory.category.category,
                subcategory = subcategory?.subcategory ?: 0,
                description = description,
                attachments = state.attachments.map { attachment ->
                    FileResultBody(
                        attachment.fileResult.file,
                        attachment.fileResult.mimeType,
                        attachment.fileResult.size,
                    )
                },
            )
            createSupportSubject.subscribeSingle(
                CreateSupportObserver(),
                params,
                SchedulerTransformers.singleTransformer(),
            )
        }
    }

    val events: LiveData<SupportEvent> get() = _event

    val state: LiveData<LceState<ContactSupportState>> get() = _state

    /**
     * Handles the submit request: it raises the flag on start, clears it when a result arrives and
     * reports the outcome through _event.
     */
    inner class CreateSupportObserver : DisposableSingleObserver<FileUploadResult>() {
        override fun onStart() {
            super.onStart()
            // Republishes a copy of the current data with the flag set to true, leaving the form
            // fields intact while the request runs.
            _state.value = LceState(
                true,
                _state.value?.data?.copy(),
            )
            timber.log.Timber.Forest.d("[app] contactSupport create onStart")
        }

        override fun onSuccess(response: FileUploadResult) {
            val data = _state.value?.data?.copy()
            _state.value = LceState(false, data)
            // A response that arrives but is not successful gets the same error message as
            // onError, but no error is attached to the state.
            if (response.isSuccessful) {
                // Tracks the submission only for successful responses, then posts SupportIdle as
                // the success event.
                analytics.identifyUser(SubmitSupportRequestEvent.create())
                _event.postValue(SupportIdle.INSTANCE)
            } else {
                _event.postValue(
                    ErrorEvent(
                        message = resourceProvider.getString(R.string.oops_something_went_wrong),
                    ),
                )
            }
            timber.log.Timber.Forest.d("[app] contactSupport create:$response onSuccess lce:${_state.value}")
        }

        override fun onError(e: Throwable) {
            val data = _state.value?.data?.copy()
            // Keeps the form data so the user can retry, and attaches the throwable as a
            // UseCaseError alongside the error message event.
            _state.value = LceState(
                false,
                data,
                UseCaseError("", e, Unit),
            )
            _event.postValue(
                ErrorEvent(
                    message = resourceProvider.getString(R.string.oops_something_went_wrong),
                ),
            )
            timber.log.Timber.Forest.d("[app] contactSupport create onError lce:${_state.value}")
        }
    }

    /**
     * Turns the category response into dropdown state, merging in whatever form data already
     * exists.
     */
    inner class CategoriesObserver(private val refreshPayload: Boolean) : DisposableSingleObserver<List<SupportCategory>>() {
        override fun onStart() {
            _state.value = LceState(
                true,
                _state.value?.data?.copy(),
            )
            timber.log.Timber.Forest.d("[app] contactSupport onStart lce:${_state.value}")
        }

        override fun onSuccess(response: List<SupportCategory>) {
            timber.log.Timber.Forest.d("[app] contactSupport onSuccess response:$response")
            val categories = response.map { category ->
                DropdownItem(
                    SupportCategoryItem(category),
                    enabled = true,
                    accessId = CategoryLabels.categorySearchLabel(category.description),
                )
            }.toMutableList()
            // Without refreshPayload, the previously selected category index is reused, with 0 on
            // first load; the subcategory list is built for that index.
            val categoryPosition = if (refreshPayload) 0 else _state.value?.data?.categoryPosition ?: 0
            val subcategories = response[categoryPosition]
                .subcategories?.map { subcategory ->
                    DropdownItem(
                        SupportSubcategoryItem(subcategory),
                        enabled = true,
                        accessId = CategoryLabels.categorySearchLabel(subcategory.name),
                    )
                }?.toMutableList()
            // Builds a fresh state instead of copying one. It carries over the selection,
            // attachments and flags from the previous data when present, and otherwise uses empty
            // or false defaults.
            val newState = ContactSupportState(
                selectedCategory = _state.value?.data?.selectedCategory,
                categories = categories,
                subcategories = subcategories,
                categoryPosition = categoryPosition,
                subcategoryPosition = if (refreshPayload) 0 else _state.value?.data?.subcategoryPosition ?: 0,
                attachments = _state.value?.data?.attachments ?: mutableListOf(),
                description = if (refreshPayload) setDescription ?: "" else _state.value?.data?.description ?: "",
                hasDescription = _state.value?.data?.hasDescription ?: false,
                refreshCategories = true,
                hasSelectedSubject = _state.value?.data?.hasSelectedSubject ?: false,
                canSubmitForm = _state.value?.data?.canSubmitForm ?: false,
            )
            _state.value = LceState(
                false,
                newState,
            )
            timber.log.Timber.Forest.d("[app] contactSupport onSuccess lce:${_state.value}")
        }

        override fun onError(e: Throwable) {
            // A failed load drops all form data, so the mutators have nothing to update until
            // retryCategories succeeds.
            _state.value = LceState(
                false,
                null,
                UseCaseError("", e, Unit),
            )
            timber.log.Timber.Forest.d("[app] contactSupport onError lce:${_state.value}")
        }
    }

    /**
     * Records the page visit with the payload's screen source and keeps its description for
     * CategoriesObserver.
     */
    fun applyPayload(payload: ContactSupportPayload) {
        analytics.identifyUser(VisitSupportPageEvent.create(payload.screenSource))
        setDescription = payload.setDescription
    }
}
