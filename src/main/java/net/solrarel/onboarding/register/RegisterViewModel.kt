/*
 * Runs the registration form. It loads localized texts for the payload's country, builds the
 * initial form state, and then updates a single LiveData of LceState<RegisterState> as the user
 * edits fields, with enableRegistration recomputed on most changes. initialize must be called
 * first, because it stores the lateinit payload and seeds the state that every setter copies from.
 * Deep-link data in the payload can start a referral or giveaway lookup that changes screenState.
 * Submitting goes through hCaptcha, then the advertising id, then the register use case, while
 * one-off requests such as the date picker or error sheets travel on a separate event stream.
 */
package net.solrarel.onboarding.register

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.captcha.HCaptchaVerifier
import app.core.CrashLogger
import app.contracts.BranchLinkStore
import app.error.UseCaseError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.common.lce.LceState
import app.links.AppLinks
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.isIncUser
import net.solrarel.data.model.remote.onboarding.request.RegisterBody
import net.solrarel.data.useCase.api.GetGiveawayCampaign
import net.solrarel.data.useCase.api.ReferralStatusUseCase
import net.solrarel.data.useCase.domain.AdvertisingIdUseCase
import net.solrarel.onboardingdomain.model.RegisterLocalization
import net.solrarel.onboardingdomain.useCase.LocalizationsUseCase
import net.solrarel.onboardingdomain.useCase.RegisterUseCase
import app.files.ScreenContext
import app.providers.DarkThemeProvider
import app.providers.EnvironmentProvider
import timber.log.Timber
import analytics.SimpleAppAnalyticsEvent
import app.analytics.AnalyticsEvent3
import validation.EmailValidator
import validation.NameValidator

/**
 * Each use case is started with subscribeSingle and SchedulerTransformers.defaultTransformer(),
 * and onCleared disposes all five of them. resourceProvider supplies validation messages and the
 * fallback texts used when no localization matches.
 */
class RegisterViewModel(
    private val getRegisterModel: LocalizationsUseCase,
    private val createRegistration: RegisterUseCase,
    private val referralStatus: ReferralStatusUseCase,
    private val giveawayCampaign: GetGiveawayCampaign,
    private val getDeviceAdvertisingId: AdvertisingIdUseCase,
    private val selectedEnvironmentProvider: EnvironmentProvider,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker,
    private val crashLogger: CrashLogger,
    private val darkThemeProvider: DarkThemeProvider,
    private val branchLinkDataProvider: BranchLinkStore,
) : ViewModel() {
    /**
     * Holds the whole form. Every mutation copies the current data and writes a new LceState, so
     * edits have nothing to copy until RegisterInitObserver has seeded the data. The first
     * LceState argument is true only in the observers' onStart.
     */
    private val _state = MutableLiveData<LceState<RegisterState>>()
    /**
     * First and last name each get their own NameValidator, and each is called with its own
     * blank-field message.
     */
    private val nameValidator = NameValidator()
    private val surnameValidator = NameValidator()
    private val emailValidator = EmailValidator()

    /**
     * Read by submitRegistration and by the inner observers, so initialize must have run before
     * any of them, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var payload: RegisterPayload
    /**
     * Carries one-off requests apart from the form state: the date picker, captcha failures, the
     * email check after a successful registration, and error sheets.
     */
    private val _event = SingleLiveEvent<RegisterEvent>()
    val eventLiveData: LiveData<RegisterEvent>
        get() = _event

    val stateLiveData: LiveData<LceState<RegisterState>>
        get() = _state

    /**
     * Stores the payload before subscribing, because RegisterInitObserver reads
     * payload.countryCode and payload.branchLinkData when the localizations arrive.
     */
    fun initialize(payload: RegisterPayload) {
        this.payload = payload
        getRegisterModel.subscribeSingle(
            RegisterInitObserver(),
            LocalizationsUseCase.LocalizationsParams(payload.countryCode, payload.countryStateCode),
            SchedulerTransformers.defaultTransformer()
        )
    }

    /**
     * The validator receives the blank-name message and returns an error that is stored in
     * nameError. Before the initial state exists, the copy is null, so the data written stays
     * null.
     */
    fun setFirstName(name: String) {
        val message = resourceProvider.getString(R.string.onboarding_error_name_blank)
        val result = nameValidator.validate(message, name)
        val state = _state.value?.data?.copy(
            name = name,
            nameError = result.error,
        )
        // Writing a new LceState clears any earlier error and the loading flag along with the
        // field update.
        _state.value = LceState(false, updateRegisterEnabled(state), null)
    }

    fun setLastName(surname: String) {
        val message = resourceProvider.getString(R.string.onboarding_error_surname_blank)
        val result = surnameValidator.validate(message, surname)
        val state = _state.value?.data?.copy(
            surname = surname,
            surnameError = result.error,
        )
        _state.value = LceState(false, updateRegisterEnabled(state), null)
    }

    /**
     * Passes two messages so the validator can tell an empty address apart from a malformed one.
     * Whichever one applies ends up in emailError.
     */
    fun setEmail(email: String) {
        val emptyEmailError = resourceProvider.getString(R.string.onboarding_error_email_blank)
        val wrongEmailError = resourceProvider.getString(R.string.onboarding_error_email_wrong)
        val result = emailValidator.validate(emptyEmailError, wrongEmailError, email)
        val state = _state.value?.data?.copy(
            email = email,
            emailError = result.error,
        )
        _state.value = LceState(false, updateRegisterEnabled(state), null)
    }

    /**
     * Sets agreeWithAdditionalTerms, which buildInitialState already sets to true when the
     * localization has no additional terms. That leaves this checkbox relevant only when such
     * terms exist.
     */
    fun setPrivacyAccepted(value: Boolean) {
        val state = _state.value?.data?.copy(agreeWithAdditionalTerms = value)
        _state.value = LceState(false, updateRegisterEnabled(state), null)
    }

    fun setTermsAccepted(value: Boolean) {
        val state = _state.value?.data?.copy(agreeWithTerms = value)
        _state.value = LceState(false, updateRegisterEnabled(state), null)
    }

    fun setMarketingConsent(value: Boolean) {
        // Marketing consent is optional, so it does not affect whether registration is enabled
        val state = _state.value?.data?.copy(marketingConsent = value)
        _state.value = LceState(false, state, null)
    }

    /**
     * Two formats are applied to the same date: a readable one in the device locale for display,
     * and a fixed Locale.US one for the request. For example, 5 March 1990 gives a value of
     * "1990-03-05", and the text "05 March 1990" in an English locale. dateOfBirthError is reset
     * to "", which clears any message set by a server rejection.
     */
    fun setDateOfBirth(dateSelected: Calendar) {
        val readableDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        val dateOfBirthFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val state = _state.value?.data?.copy(
            dateOfBirthSelected = dateSelected,
            dateOfBirthText = readableDateFormat.format(dateSelected.time),
            dateOfBirthValue = dateOfBirthFormat.format(dateSelected.time),
            dateOfBirthError = "",
        )
        _state.value = LceState(false, updateRegisterEnabled(state), null)
    }

    /**
     * Returns silently before the state exists. Otherwise it sends the current selection, which
     * starts as Calendar.getInstance() at build time, so the picker opens on the last chosen date.
     */
    fun openDatePicker() {
        val state = _state.value?.data ?: return
        _event.value = DatePickerRequested(state.dateOfBirthSelected)
    }

    /**
     * Passes null through unchanged, so field setters called before initialization keep the data
     * null instead of inventing a state.
     */
    private fun updateRegisterEnabled(state: RegisterState?): RegisterState? {
        state?.let {
            return it.copy(enableRegistration = isFormValid(it))
        }
        return null
    }

    /**
     * Null and "" both count as no error, which is why server-side rejections write "" for fields
     * without a message. Both agreement flags must be true and a date must have been chosen
     * through setDateOfBirth. For example, with every field valid but agreeWithTerms still false,
     * the result is false. Marketing consent is not part of the check.
     */
    private fun isFormValid(state: RegisterState): Boolean {
        return state.nameError.isNullOrEmpty() &&
                state.surnameError.isNullOrEmpty() &&
                state.emailError.isNullOrEmpty() &&
                state.agreeWithTerms &&
                state.agreeWithAdditionalTerms &&
                state.dateOfBirthValue.isNotEmpty()
    }

    /**
     * On success the captcha token goes straight to submitRegistration. On failure a
     * CaptchaErrorEvent is emitted first and the error is then reported to the crash logger.
     */
    fun showRecaptcha(activity: FragmentActivity) {
        HCaptchaVerifier.verify(
            activity,
            selectedEnvironmentProvider,
            darkThemeProvider,
            { token ->
                submitRegistration(token)
            },
            { e ->
                _event.value = CaptchaErrorEvent(e)
                // Throwables without a message are logged with the generic localized error string
                // instead.
                val errorMessage = e.message ?: resourceProvider.getString(R.string.oops_something_went_wrong)
                crashLogger.logError("OnboardingWelcome", "OnboardingRecaptcha", errorMessage, Exception(errorMessage))
            }
        )
    }

    /**
     * The branch link data is stored first, then the advertising id is requested, and the body is
     * built only in its success callback. Form values are therefore read from the state as it is
     * when that callback runs, not when the captcha finished.
     */
    private fun submitRegistration(recaptcha: String) {
        // Update branch deep link provider
        payload.branchLinkData?.let {
            branchLinkDataProvider.setBranchLinkData(it)
        }
        getDeviceAdvertisingId.subscribeSingle(object : DisposableSingleObserver<AdvertisingIdUseCase.Result>() {
            override fun onSuccess(response: AdvertisingIdUseCase.Result) {
                // Nothing is sent if the form state has gone, even though the captcha token was
                // already obtained.
                val state = _state.value?.data ?: return
                // An empty countryStateCode is sent as null, and organic is true only when the
                // payload came without branch link data. For example, a payload with no deep link
                // and a state code of "" sends organic = true and countryStateCode = null.
                val registerBody = RegisterBody(
                    recaptchaResponse = recaptcha,
                    firstName = state.name,
                    lastName = state.surname,
                    email = state.email,
                    campaignCode = state.campaignCode,
                    campaignType = state.campaignType,
                    affiliateId = state.affiliateId,
                    countryCode = state.countryCode,
                    countryStateCode = state.countryStateCode?.takeIf { it.isNotEmpty() },
                    dateOfBirth = state.dateOfBirthValue,
                    marketingConsent = state.marketingConsent,
                    organic = payload.branchLinkData == null,
                    deviceId = response.id,
                )
                // Both identify calls run before the registration request, so they fire even if
                // the request later fails. The date of birth passed is the yyyy-MM-dd value.
                analytics.identifyUser(AnalyticsEvent3.RegisterPersonalAccountEvent.create())
                analytics.identifyUser(SimpleAppAnalyticsEvent.RegisterPersonalAccountEvent.forDateOfBirth(registerBody.dateOfBirth))
                // RegisterObserver handles the response, including the loading state and field
                // errors.
                createRegistration.subscribeSingle(
                    RegisterObserver(),
                    RegisterUseCase.RegisterParams(registerBody),
                    SchedulerTransformers.defaultTransformer(),
                )
            }

            override fun onError(e: Throwable) {
                // Registration is not submitted when the advertising id cannot be read
                val error = UseCaseError("", e, Unit)
                // Keeps the current form data and attaches the error with loading off, so the user
                // can try again without losing input.
                _state.value = LceState(false, _state.value?.data, error)
            }
        }, Unit, SchedulerTransformers.defaultTransformer())
    }

    /**
     * Chooses the first screen from the deep link in a fixed order: a referral code first, then a
     * marketing campaign code, then an affiliate partner flag, and otherwise the plain form.
     */
    private inner class RegisterInitObserver : DisposableSingleObserver<LocalizationsUseCase.LocalizationsResult>() {
        override fun onSuccess(result: LocalizationsUseCase.LocalizationsResult) {
            val state = buildInitialState(result.localizations, result.entity)
            val branchDeepLinkData = payload.branchLinkData
            // The state is written before the lookup starts, because the lookup's observers copy
            // the current state and keep the campaign fields set here.
            if (branchDeepLinkData?.referralCode != null) {
                _state.value = LceState(
                    false,
                    state.copy(
                        screenState = RegisterScreenState.INIT,
                        campaignCode = branchDeepLinkData.referralCode,
                        campaignType = branchDeepLinkData.type,
                    ),
                    null
                )
                fetchReferralStatus()
            } else if (branchDeepLinkData?.marketingCampaignCode != null) {
                // Uses the marketing campaign code as campaignCode, which fetchGiveawayCampaign
                // then reads back from the state just written.
                _state.value = LceState(
                    false,
                    state.copy(
                        screenState = RegisterScreenState.INIT,
                        campaignCode = branchDeepLinkData.marketingCampaignCode,
                        campaignType = branchDeepLinkData.type,
                    ),
                    null
                )
                fetchGiveawayCampaign()
            } else if (branchDeepLinkData?.isAffiliatePartner == true) {
                // Affiliate links skip the INIT screen and only record the click id as
                // affiliateId. campaignCode keeps the null value set by buildInitialState.
                _state.value = LceState(
                    false,
                    state.copy(
                        screenState = RegisterScreenState.REGISTER,
                        affiliateId = branchDeepLinkData.clickId,
                    ),
                    null
                )
                fetchGiveawayCampaign()
            } else {
                _state.value = LceState(false, state, null)
            }
        }

        /**
         * A localization failure keeps whatever data already exists, which is null on the first
         * load, and exposes the error.
         */
        override fun onError(e: Throwable) {
            val error = UseCaseError("", e, Unit)
            _state.value = LceState(false, _state.value?.data, error)
        }

        /**
         * Starts from resource strings and replaces them all together when a localization entry
         * matches. The URLs for terms and privacy are built separately from the localization.
         */
        private fun buildInitialState(
            localizations: List<RegisterLocalization>,
            entity: String
        ): RegisterState {
            var localizationTitle: String = resourceProvider.getString(R.string.onboarding_register_title)
            var localizationSubtitle: String = resourceProvider.getString(R.string.onboarding_register_subtitle)
            var localizationName: String = resourceProvider.getString(R.string.onboarding_register_placeholder_name)
            var localizationSurname: String = resourceProvider.getString(R.string.onboarding_register_placeholder_surname)
            var localizationEmail: String = resourceProvider.getString(R.string.onboarding_register_placeholder_email)
            var localizationDateOfBirth: String = resourceProvider.getString(R.string.onboarding_register_placeholder_dob)
            var localizationAction: String = resourceProvider.getString(R.string.onboarding_register_continue)
            var localizationTerms: String = resourceProvider.getString(R.string.onboarding_register_terms)
            var localizationPrivacyPolicy: String = resourceProvider.getString(R.string.onboarding_register_privacy)
            // The template takes two arguments, the terms label and then the privacy label, in
            // that order.
            var localizationTermsAndPrivacy = String.format(
                resourceProvider.getString(R.string.onboarding_register_terms_and_policy),
                localizationTerms,
                localizationPrivacyPolicy
            )
            var localizationMarketingLink: String = resourceProvider.getString(R.string.onboarding_register_marketing_consent_link)
            var localizationMarketing = String.format(resourceProvider.getString(R.string.onboarding_register_marketing_consent), localizationMarketingLink)
            var localizationCaptchaDisclaimer: String = resourceProvider.getString(R.string.hcaptcha_protected_message)
            var localizationCaptchaPrivacy: String = resourceProvider.getString(R.string.hcaptcha_protected_privacy)
            var localizationCaptchaTerms: String = resourceProvider.getString(R.string.hcaptcha_protected_terms)
            // Stays null unless a localization provides additional terms. Its nullness decides the
            // initial agreeWithAdditionalTerms value.
            var localizationAdditionalTerms: String? = null

            // Matches the localization's language against the country code, ignoring case, so "GB"
            // matches "gb". If no entry matches, every default above is kept. If several match,
            // find takes the first.
            val registerModel = localizations.find {
                it.language.equals(payload.countryCode, ignoreCase = true)
            }
            if (registerModel != null) {
                localizationTitle = registerModel.title
                localizationSubtitle = registerModel.subtitle
                localizationName = registerModel.firstName
                localizationSurname = registerModel.lastName
                localizationEmail = registerModel.email
                localizationDateOfBirth = registerModel.dateOfBirth
                localizationAction = registerModel.action
                localizationTerms = registerModel.termsOfUseLink
                localizationPrivacyPolicy = registerModel.privacyPolicyLink
                // The sentence is rebuilt so the localized template embeds the localized labels
                // instead of the default ones.
                localizationTermsAndPrivacy = String.format(registerModel.termsAndPrivacy, localizationTerms, localizationPrivacyPolicy)
                localizationAdditionalTerms = registerModel.additionalTerms
                localizationMarketingLink = registerModel.marketingLink
                localizationMarketing = String.format(registerModel.marketing, localizationMarketingLink)
                localizationCaptchaDisclaimer = registerModel.captchaDisclaimer
                localizationCaptchaPrivacy = registerModel.captchaPrivacyLink
                localizationCaptchaTerms = registerModel.captchaTermsLink
            }
            // The privacy URL depends only on the country, while the terms URL also depends on the
            // entity returned with the localizations.
            val privacyPolicyUrl = AppLinks.privacyPolicyUrl(payload.countryCode)
            val termsOfUseUrl = AppLinks.termsOfUseUrl(entity, payload.countryCode)

            // The form starts empty on the REGISTER screen with registration disabled. Additional
            // terms count as accepted when there are none, and the marketing checkbox is shown
            // unless entity.isIncUser() is true.
            return RegisterState(
                screenState = RegisterScreenState.REGISTER,
                // Registration Data
                countryCode = payload.countryCode,
                countryStateCode = payload.countryStateCode,
                // Localization
                title = localizationTitle,
                subtitle = localizationSubtitle,
                nameLabel = localizationName,
                name = "",
                surnameLabel = localizationSurname,
                surname = "",
                emailLabel = localizationEmail,
                email = "",
                enableRegistration = false,
                agreeWithAdditionalTerms = localizationAdditionalTerms == null,
                // The screen links the two labels inside this sentence to the two URLs.
                agreeText = localizationTermsAndPrivacy,
                agreeWithTerms = false,
                branchLinkData = payload.branchLinkData,
                campaignCode = null,
                campaignType = null,
                referralStatus = null,
                giveawayCampaign = null,
                affiliateId = null,
                ctaTitle = localizationAction,
                dateOfBirthLabel = localizationDateOfBirth,
                dateOfBirthSelected = Calendar.getInstance(),
                dateOfBirthText = "",
                dateOfBirthValue = "",
                marketingText = localizationMarketing,
                marketingLink = localizationMarketingLink,
                showMarketingConsent = !entity.isIncUser(),
                additionalTerms = localizationAdditionalTerms,
                termsOfUseLink = termsOfUseUrl,
                privacyPolicyLink = privacyPolicyUrl,
                termsText = localizationTerms,
                privacyText = localizationPrivacyPolicy,
                recaptchaResponse = "",
                captchaDisclaimer = localizationCaptchaDisclaimer,
                captchaPrivacyText = localizationCaptchaPrivacy,
                captchaTermsText = localizationCaptchaTerms,
            )
        }
    }

    /**
     * Takes no parameters; ReferralStatusObserver reads the campaign already stored in the state.
     */
    private fun fetchReferralStatus() {
        referralStatus.subscribeSingle(ReferralStatusObserver(), Unit, SchedulerTransformers.defaultTransformer())
    }

    /**
     * Does nothing when the state is missing or holds no campaignCode, because the request needs
     * that code as its only parameter.
     */
    private fun fetchGiveawayCampaign() {
        val state = _state.value?.data ?: return
        giveawayCampaign.subscribeSingle(
            GiveawayCampaignObserver(),
            GetGiveawayCampaign.GiveawayCampaignParams(state.campaignCode ?: return),
            SchedulerTransformers.defaultTransformer(),
        )
    }

    private inner class ReferralStatusObserver : DisposableSingleObserver<ReferralStatusUseCase.Result>() {
        /**
         * Marks the form as loading while keeping its data, so the screen can show progress over
         * the current content.
         */
        override fun onStart() {
            super.onStart()
            _state.value = LceState(true, _state.value?.data, null)
            Timber.e("[app] onboarding register referralStatus onStart lce:%s", _state.value)
        }

        override fun onSuccess(result: ReferralStatusUseCase.Result) {
            Timber.e("[app] onboarding register referralStatus onSuccess response:%s", result)
            // Only an explicit false drops the campaign. A null enabled value keeps the code and
            // type from the deep link.
            var state = _state.value?.data?.copy(screenState = RegisterScreenState.REFERRAL_CODE, referralStatus = result.data)
            // A disabled referral program drops the campaign taken from the deep link
            if (result.data.enabled == false) {
                state = state?.copy(campaignCode = null, campaignType = null)
            }
            _state.value = LceState(false, state, null)
        }

        /**
         * On failure the screen falls back to the plain REGISTER form and the referral campaign is
         * cleared, so the registration request goes out without it.
         */
        override fun onError(e: Throwable) {
            val state = _state.value?.data?.copy(
                screenState = RegisterScreenState.REGISTER,
                campaignCode = null,
                campaignType = null,
                referralStatus = null,
            )
            Timber.e("[app] onboarding register referralStatus onError state:$state")
            _state.value = LceState(false, state, null)
        }
    }

    private inner class GiveawayCampaignObserver : DisposableSingleObserver<GetGiveawayCampaign.GiveawayCampaignResult>() {
        override fun onStart() {
            super.onStart()
            _state.value = LceState(true, _state.value?.data, null)
            Timber.e("[app] onboarding register giveawayCampaign onStart lce:%s", _state.value)
        }

        /**
         * The giveaway data is stored next to the campaign code, and the screen moves to
         * GIVEAWAY_CAMPAIGN.
         */
        override fun onSuccess(response: GetGiveawayCampaign.GiveawayCampaignResult) {
            Timber.e("[app] onboarding register giveawayCampaign onSuccess response:%s", response)
            val state = _state.value?.data?.copy(screenState = RegisterScreenState.GIVEAWAY_CAMPAIGN, giveawayCampaign = response.data)
            _state.value = LceState(false, state, null)
        }

        /**
         * Same fallback as for referrals: the screen returns to REGISTER and campaign and giveaway
         * data are dropped, so registration carries no campaign.
         */
        override fun onError(e: Throwable) {
            val state = _state.value?.data?.copy(
                screenState = RegisterScreenState.REGISTER,
                campaignCode = null,
                campaignType = null,
                giveawayCampaign = null,
            )
            Timber.e("[app] onboarding register giveawayCampaign onError state:$state")
            _state.value = LceState(false, state, null)
        }
    }

    /**
     * Handles the final registration request. A response can be unsuccessful without the Single
     * failing, and that case is handled inside onSuccess.
     */
    private inner class RegisterObserver : DisposableSingleObserver<RegisterUseCase.RegisterResult>() {
        override fun onStart() {
            super.onStart()
            _state.value = LceState(true, _state.value?.data, null)
            Timber.e("[app] onboarding register onStart lce:%s", _state.value)
        }

        override fun onSuccess(response: RegisterUseCase.RegisterResult) {
            Timber.e("[app] onboarding register onSuccess response:%s", response)
            // Sign-up analytics read campaignCode from the current state, so an empty campaign
            // after a failed lookup is reported as null. The email check is posted with postValue,
            // which delivers it on the main thread after this call returns.
            if (response.isSuccessful) {
                _state.value?.data?.run {
                    analytics.identifyUser(AnalyticsEvent3.CompleteSignUpEvent.create(campaignCode))
                    analytics.identifyUser(SimpleAppAnalyticsEvent.CompleteSignUpEvent.create())
                }
                _state.value = LceState(false, _state.value?.data?.copy(), null)
                _state.value?.data?.email?.let { email ->
                    _event.postValue(EmailCheckRequested(email))
                }
            } else {
                // Each field takes the first server message for it, or "" when there is none.
                // Because isFormValid treats "" as valid, only fields the server actually rejected
                // block the button.
                val state = _state.value?.data?.copy(
                    nameError = response.errors?.firstName?.get(0) ?: "",
                    surnameError = response.errors?.lastName?.get(0) ?: "",
                    emailError = response.errors?.email?.get(0) ?: "",
                    dateOfBirthError = response.errors?.dateOfBirth?.get(0) ?: "",
                )
                _state.value = LceState(false, state, null)
                // The sheet shows a single message, picked in the order first name, last name,
                // date of birth, email, then the general error. If all of these are null, no sheet
                // is posted.
                val errorMessage = response.errors?.firstName?.firstOrNull()
                    ?: response.errors?.lastName?.firstOrNull()
                    ?: response.errors?.dateOfBirth?.firstOrNull()
                    ?: response.errors?.email?.firstOrNull()
                    ?: response.error
                errorMessage?.let { message ->
                    _event.postValue(ErrorSheetEvent(message))
                }
            }
        }

        /**
         * A transport or other stream failure keeps the form data and exposes the error with
         * loading off, the same way an advertising id failure does.
         */
        override fun onError(e: Throwable) {
            val error = UseCaseError("", e, Unit)
            _state.value = LceState(false, _state.value?.data, error)
            Timber.e("[app] onboarding register onError lce:%s", _state.value)
        }
    }

    /**
     * Disposes every use case this view model subscribes through, including the advertising id
     * lookup that registration depends on.
     */
    override fun onCleared() {
        super.onCleared()
        createRegistration.dispose()
        referralStatus.dispose()
        giveawayCampaign.dispose()
        getRegisterModel.dispose()
        getDeviceAdvertisingId.dispose()
    }

    /**
     * Puts https in front of the environment's url and appends path directly with nothing in
     * between, so path must begin with its own slash.
     */
    fun buildEnvironmentUrl(path: String): String {
        return "https://${selectedEnvironmentProvider.getEnvironment().url}$path"
    }
}
