/*
 * Runs the account registration screen as a fragment. It forwards every field edit, checkbox
 * change, date pick and create-account tap to RegisterViewModel, and it redraws the whole form
 * from each state that the view model publishes. Data moves in a loop: the arguments payload seeds
 * the view model in onCreate, user input goes to its setters, a fresh RegisterContentObserver
 * renders each emitted state, and one-off events (email check, date picker, captcha error, error
 * sheet) arrive through handleEvent. The renderer switches on the screen state to fill the
 * referral or giveaway extras, and it builds clickable texts that open pages in a custom tab.
 * onCreateView must run before onViewCreated, because every listener and renderer uses the binding
 * it inflates.
 */
package net.solrarel.app.onboarding.register

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.DatePicker
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RegisterFragmentBinding
import app.error.UseCaseError
import java.util.Calendar
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.links.AppLinks
import app.navigation.Navigator
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.widgets.StepView
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.showSnackbar
import net.solrarel.onboarding.emailcheck.EmailCheckPayload
import net.solrarel.onboarding.register.CaptchaErrorEvent
import net.solrarel.onboarding.register.DatePickerRequested
import net.solrarel.onboarding.register.EmailCheckRequested
import net.solrarel.onboarding.register.ErrorSheetEvent
import net.solrarel.onboarding.register.RegisterEvent
import net.solrarel.onboarding.register.RegisterPayload
import net.solrarel.onboarding.register.RegisterScreenState
import net.solrarel.onboarding.register.RegisterState
import net.solrarel.onboarding.register.RegisterViewModel
import timber.log.Timber
import app.util.CookieHelper
import app.util.KeyboardHelper
import app.util.ViewVisibility
import net.solrarel.app.onboarding.setErrorMessage
import net.solrarel.app.onboarding.setOnCheckErrorListener
import net.solrarel.app.onboarding.setOnEditClickListener
import net.solrarel.app.onboarding.setOnKeyboardActionListener
import net.solrarel.app.onboarding.setOnTextChangeListener
import net.solrarel.app.onboarding.setVisibleOrGone
import net.solrarel.app.onboarding.setVisibleOrInvisible
import net.solrarel.app.onboarding.text

/**
 * The viewModels delegate scopes the view model to this fragment, so state kept there survives
 * configuration changes while the views are rebuilt.
 */
@AndroidEntryPoint
class RegisterFragment : RegisterHiltFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws, so only view callbacks and code reached
     * from them may touch it.
     */
    private lateinit var binding: RegisterFragmentBinding
    private val viewModel: RegisterViewModel by viewModels()
    /**
     * Built once per fragment instance and attached to the create-account button in setupRefresh.
     */
    private val onCreateAccountListener = View.OnClickListener { onCreateAccountClicked(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is initialized only when the arguments hold the payload key; without it,
        // initialize is never called from here.
        arguments?.takeIf { it.containsKey(PAYLOAD) }?.let { bundle ->
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and above the typed overload is used; older releases fall back to the
                // deprecated untyped call in the else branch.
                bundle.getParcelable(PAYLOAD, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(PAYLOAD)
            }
            // The cast expects a RegisterPayload under this key, which is what newInstance stores.
            viewModel.initialize(parcelable as RegisterPayload)
        }
        // The soft input mode is set on the host activity's window, so it applies to that whole
        // window and not only to this fragment's views.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing true attaches the register layout to the base container, so it becomes a child
        // of that container rather than the view this method returns.
        binding = RegisterFragmentBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseRepoFragmentContainer,
            true
        )
        // The root of the base layout is returned, and the register content sits inside it.
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission builds a new renderer whose init renders at once, so no renderer object is
        // kept between states.
        observe(viewModel.stateLiveData, viewLifecycleOwner) { RegisterContentObserver(it) }
        // Events are observed with the view lifecycle owner, so they stop when the view is
        // destroyed and resume with the new view.
        observe(viewModel.eventLiveData, viewLifecycleOwner, ::handleEvent)
        setupToolbar()
        // Despite its name, this also wires all field listeners through bindFields, once per view
        // creation.
        setupRefresh()
    }

    override fun loadData() {
        // no-op
    }

    /**
     * Every text field pushes its value to the view model both while typing and when an error
     * check fires, so validation always sees the current text.
     */
    private fun bindFields() {
        Timber.e("[app] onboarding register bindFields")
        binding.lName.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        binding.lName.setOnTextChangeListener {
            viewModel.setFirstName(it)
        }
        binding.lName.setOnCheckErrorListener {
            viewModel.setFirstName(binding.lName.text)
        }
        binding.lName.setOnEditClickListener {
            // The scroll is posted 200 ms later and moves the scroll view so that the field's top
            // offset becomes the scroll position.
            it.postDelayed({ binding.lScrollView.scrollTo(0, binding.lName.top) }, 200L)
        }
        binding.lName.setOnKeyboardActionListener {
            // The keyboard action on the first-name field scrolls to the surname field. The
            // surname field does the same for email, and email has no keyboard action handler.
            binding.lSurname.postDelayed({ binding.lScrollView.scrollTo(0, binding.lSurname.top) }, 200L)
        }

        binding.lSurname.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        binding.lSurname.setOnTextChangeListener {
            viewModel.setLastName(it)
        }
        binding.lSurname.setOnCheckErrorListener {
            viewModel.setLastName(binding.lSurname.text)
        }
        binding.lSurname.setOnEditClickListener {
            it.postDelayed({ binding.lScrollView.scrollTo(0, binding.lSurname.top) }, 200L)
        }
        binding.lSurname.setOnKeyboardActionListener {
            binding.lEmail.postDelayed({ binding.lScrollView.scrollTo(0, binding.lEmail.top) }, 200L)
        }

        binding.lEmail.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        binding.lEmail.setOnTextChangeListener {
            viewModel.setEmail(it)
        }
        binding.lEmail.setOnCheckErrorListener {
            viewModel.setEmail(binding.lEmail.text)
        }
        binding.lEmail.setOnEditClickListener {
            it.postDelayed({ binding.lScrollView.scrollTo(0, binding.lEmail.top) }, 200L)
        }

        // Both consent checkboxes only report their new checked value; the view model decides
        // whether registration is enabled.
        binding.cbAgreeWithTermsAndPrivacy.setOnCheckedChangeListener { buttonView, isChecked ->
            onTermsCheckedChanged(buttonView, isChecked)
        }

        binding.cbAdditionalTerms.setOnCheckedChangeListener { buttonView, isChecked ->
            onAdditionalTermsCheckedChanged(buttonView, isChecked)
        }

        // The date input is disabled so it cannot be typed into; a date enters only through the
        // frame click and the picker.
        binding.lDateOfBirth.binding.etInputField.isEnabled = false
        binding.lDateOfBirth.setFrameClickListener {
            onDateOfBirthClicked(it)
        }
    }

    private fun onTermsCheckedChanged(buttonView: CompoundButton, checkedValue: Boolean) {
        viewModel.setTermsAccepted(checkedValue)
    }

    private fun onAdditionalTermsCheckedChanged(buttonView: CompoundButton, checkedValue: Boolean) {
        viewModel.setPrivacyAccepted(checkedValue)
    }

    private fun onDateOfBirthClicked(view: View) {
        viewModel.openDatePicker()
    }

    /**
     * Makes the terms and privacy phrases inside agreeText clickable, and each opens its own link
     * as given, without building a full URL.
     */
    private fun buildTermsSpannable(
        terms: String,
        privacy: String,
        agreeText: String,
        termsOfUseLink: String,
        privacyPolicyLink: String
    ): Spannable {
        val termsStart = agreeText.indexOf(terms)
        val termsEnd = termsStart + terms.length
        val privacyStart = agreeText.indexOf(privacy)
        val privacyEnd = privacyStart + privacy.length

        val content = SpannableString(agreeText)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CookieHelper.openCustomTab(requireContext(), termsOfUseLink)
            }
        }, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CookieHelper.openCustomTab(requireContext(), privacyPolicyLink)
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return content
    }

    /**
     * Builds the sentence from a format resource with three arguments in the order terms, referral
     * terms, privacy, then marks all three phrases as links.
     */
    private fun buildTermsWithReferralSpannable(
        terms: String,
        privacy: String,
        termsOfUseLink: String,
        referralTermsLink: String,
        privacyPolicyLink: String,

        ): Spannable {
        val referralTerms = getString(R.string.onboarding_register_referralterms)
        val agreeText = String.format(
            getString(R.string.onboarding_register_terms_and_policy_and_referral),
            terms,
            referralTerms,
            privacy
        )

        // Only the referral link goes through buildApiUrl; the terms and privacy links are opened
        // exactly as passed in.
        val referralTermsTosUrl = AppLinks.buildApiUrl(referralTermsLink)

        // Offsets come from the first match of each phrase in the formatted text, so each phrase
        // must appear there. An earlier repeat of the same words would take the span instead.
        val termsStart = agreeText.indexOf(terms)
        val termsEnd = termsStart + terms.length
        val referralStart = agreeText.indexOf(referralTerms)
        val referralEnd = referralStart + referralTerms.length
        val privacyStart = agreeText.indexOf(privacy)
        val privacyEnd = privacyStart + privacy.length

        val content = SpannableString(agreeText)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CookieHelper.openCustomTab(requireContext(), termsOfUseLink)
            }
        }, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CookieHelper.openCustomTab(requireContext(), referralTermsTosUrl)
            }
        }, referralStart, referralEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CookieHelper.openCustomTab(requireContext(), privacyPolicyLink)
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return content
    }

    /**
     * marketingLink is the phrase to mark inside marketingText, not a URL; the link always opens
     * the fixed FAQ path built below.
     */
    private fun buildMarketingSpannable(marketingText: String, marketingLink: String): Spannable {
        val fullUrl = AppLinks.buildApiUrl("/faq/how-is-my-data-processed-for-marketing-purposes/?mobile=true")

        // The phrase must occur in marketingText, and only its first occurrence becomes clickable.
        val clickableStart = marketingText.indexOf(marketingLink)
        val clickableEnd = clickableStart + marketingLink.length

        val content = SpannableString(marketingText)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CookieHelper.openCustomTab(requireContext(), fullUrl)
            }
        }, clickableStart, clickableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return content
    }

    private fun onCreateAccountClicked(view: View) {
        // The host activity is passed to the view model to show the captcha; this fragment does
        // nothing else on the tap.
        viewModel.showRecaptcha(requireActivity())
    }

    /**
     * A null list hides the container and leaves its old children. An empty list shows the
     * container with no steps.
     */
    private fun renderSteps(steps: List<String>?) {
        ViewVisibility.setVisibleOrGone(binding.lRegisterSteps, steps != null)
        steps?.let {
            // Children are cleared first, so rendering the same state again does not duplicate
            // steps.
            binding.lRegisterSteps.removeAllViews()
            var stepNum = 0
            it.forEach { step ->
                stepNum++
                val view = StepView(requireContext())
                binding.lRegisterSteps.addView(view)
                // Steps are numbered from 1; for example, ["Sign up", "Verify"] becomes "1. Sign
                // up" and "2. Verify".
                view.setText("$stepNum. $step")
            }
        }
    }

    /**
     * An inner class so that it can reach the fragment's binding and helpers; one instance renders
     * one LceState and is then dropped.
     */
    inner class RegisterContentObserver(lce: LceState<RegisterState>) : LceRenderer<RegisterState>() {

        init {
            // render is called from init, so constructing the object is the whole observer
            // callback.
            render(lce)
        }

        /**
         * Empty and error states are only logged here; the form keeps whatever it last showed.
         */
        override fun showEmpty(isEmpty: Boolean) {
            Timber.e("[app] onboarding register  onEmpty empty:$isEmpty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] onboarding register  onError error:$error")
        }

        override fun showContent(data: RegisterState) {
            Timber.e("[app] onboarding register  onContent data:$data")

            // The marketing checkbox, its text and its divider are shown or hidden together from
            // one flag.
            ViewVisibility.setVisibleOrGone(binding.cbMarketingConsent, data.showMarketingConsent)
            ViewVisibility.setVisibleOrGone(binding.tvMarketingConsent, data.showMarketingConsent)
            ViewVisibility.setVisibleOrGone(binding.vDivider, data.showMarketingConsent)

            when (data.screenState) {
                RegisterScreenState.INIT -> {
                    // INIT hides the form with invisible rather than gone, so its layout space
                    // stays in place until a real state arrives.
                    ViewVisibility.setVisibleOrInvisible(binding.lContainer, false)
                }

                RegisterScreenState.REGISTER -> {
                    ViewVisibility.setVisibleOrInvisible(binding.lContainer, true)
                    // The terms text is rebuilt on every render of this state, with spans
                    // recreated from the current links.
                    binding.tvAgreeWithTermsAndPrivacy.setText(
                        buildTermsSpannable(
                            data.termsText,
                            data.privacyText,
                            data.agreeText,
                            data.termsOfUseLink,
                            data.privacyPolicyLink
                        ),
                    )
                }

                RegisterScreenState.REFERRAL_CODE -> {
                    ViewVisibility.setVisibleOrInvisible(binding.lContainer, true)
                    val branchLinkData = data.branchLinkData
                    val branchLinkStatus = data.referralStatus

                    // A status whose enabled is false shows only its warning, and only when
                    // warning text exists. Any other status, including no status, takes the else
                    // branch and fills the subtitle, steps and disclaimer.
                    if (branchLinkStatus != null && branchLinkStatus.enabled == false) {
                        branchLinkStatus.warningText?.let {
                            ViewVisibility.setVisibleOrGone(binding.tvReferralWarning, true)
                            binding.tvReferralWarning.text = it
                        }
                    } else {
                        ViewVisibility.setVisibleOrGone(binding.tvSubtitle, branchLinkData?.registerSubtitle != null)
                        binding.tvSubtitle.text = branchLinkData?.registerSubtitle
                        renderSteps(branchLinkData?.referralSteps)
                        branchLinkStatus?.disclaimerText?.let {
                            ViewVisibility.setVisibleOrGone(binding.tvDisclaimer, true)
                            binding.tvDisclaimer.text = it
                        }
                        branchLinkStatus?.disclaimerActionText?.let {
                            ViewVisibility.setVisibleOrGone(binding.bDisclaimerAction, true)
                            binding.bDisclaimerAction.text = it
                        }
                        // The disclaimer button gets a click handler only when an action URL
                        // exists.
                        branchLinkStatus?.disclaimerActionUrl?.let {
                            binding.bDisclaimerAction.setOnClickListener { view ->
                                openDisclaimerUrl(it, view)
                            }
                        }
                    }

                    // The terms line is replaced with the three-link version only when a referral
                    // terms URL exists; otherwise its earlier text stays.
                    branchLinkData?.referralTermsUrl?.let {
                        binding.tvAgreeWithTermsAndPrivacy.setText(
                            buildTermsWithReferralSpannable(
                                data.termsText,
                                data.privacyText,
                                data.termsOfUseLink,
                                it,
                                data.privacyPolicyLink
                            ),
                        )
                    }
                }

                RegisterScreenState.GIVEAWAY_CAMPAIGN -> {
                    ViewVisibility.setVisibleOrInvisible(binding.lContainer, true)
                    val giveawayCampaign = data.giveawayCampaign
                    // The subtitle shows whenever a giveaway campaign exists, even if its
                    // description is null.
                    ViewVisibility.setVisibleOrGone(binding.tvSubtitle, giveawayCampaign != null)
                    binding.tvSubtitle.text = giveawayCampaign?.description
                    renderSteps(giveawayCampaign?.steps)
                    giveawayCampaign?.disclaimerText?.let {
                        ViewVisibility.setVisibleOrGone(binding.tvDisclaimer, true)
                        binding.tvDisclaimer.text = it
                    }
                    giveawayCampaign?.disclaimerActionText?.let {
                        ViewVisibility.setVisibleOrGone(binding.bDisclaimerAction, true)
                        binding.bDisclaimerAction.text = it
                    }
                    giveawayCampaign?.disclaimerActionUrl?.let {
                        binding.bDisclaimerAction.setOnClickListener { view ->
                            openGiveawayDisclaimerUrl(it, view)
                        }
                    }
                    // Giveaway screens use the plain two-link terms text, the same as REGISTER.
                    binding.tvAgreeWithTermsAndPrivacy.setText(
                        buildTermsSpannable(
                            data.termsText,
                            data.privacyText,
                            data.agreeText,
                            data.termsOfUseLink,
                            data.privacyPolicyLink
                        ),
                    )
                }
            }

            // The additional-terms checkbox, text and divider appear together whenever additional
            // terms text is present.
            val hasAdditionalTerms = data.additionalTerms != null

            ViewVisibility.setVisibleOrGone(binding.cbAdditionalTerms, hasAdditionalTerms)
            ViewVisibility.setVisibleOrGone(binding.tvAdditionalTerms, hasAdditionalTerms)
            ViewVisibility.setVisibleOrGone(binding.vAdditionalDivider, hasAdditionalTerms)

            binding.tvMarketingConsent.setText(
                buildMarketingSpannable(
                    data.marketingText,
                    data.marketingLink
                )
            )

            // The captcha disclaimer is built from the context and three strings by
            // TermsTextBuilder.
            binding.tvHCaptchaPrivacyAndTerms.setText(
                TermsTextBuilder.buildDisclaimerText(
                    requireContext(),
                    data.captchaDisclaimer,
                    data.captchaPrivacyText,
                    data.captchaTermsText
                )
            )

            binding.tvAdditionalTerms.text = data.additionalTerms
            binding.tvTitle.text = data.title
            binding.tvSubtitle.text = data.subtitle
            binding.lName.setHint(data.nameLabel)
            binding.lName.setErrorMessage(data.nameError, "error_message_label")
            binding.lSurname.setHint(data.surnameLabel)
            binding.lSurname.setErrorMessage(data.surnameError, "error_message_label")
            binding.lEmail.setHint(data.emailLabel)
            binding.lEmail.setErrorMessage(data.emailError, "error_message_label")
            binding.lDateOfBirth.setHint(data.dateOfBirthLabel)
            binding.lDateOfBirth.setText(data.dateOfBirthText)
            binding.lDateOfBirth.setErrorMessage(
                data.dateOfBirthError,
                "error_message_label"
            )
            binding.bCreateAccount.text = data.ctaTitle
            // The create-account button's enabled state comes straight from the view model, so all
            // validation lives there.
            binding.bCreateAccount.isEnabled = data.enableRegistration
        }

        override fun showLoading(isLoading: Boolean) {
            // The loading flag drives the refresh indicator even though pull-to-refresh is
            // disabled in setupRefresh.
            showRefreshing(isLoading)
            Timber.e("[app] onboarding register onLoading loading:$isLoading")
        }
    }

    /**
     * Both disclaimer handlers pass the raw URL through buildEnvironmentUrl before opening it in a
     * custom tab.
     */
    private fun openDisclaimerUrl(url: String, view: View) {
        CookieHelper.openCustomTab(
            requireContext(),
            viewModel.buildEnvironmentUrl(url)
        )
    }

    private fun openGiveawayDisclaimerUrl(url: String, view: View) {
        CookieHelper.openCustomTab(
            requireContext(),
            viewModel.buildEnvironmentUrl(url)
        )
    }

    private fun handleEvent(event: RegisterEvent) {
        when (event) {
            is EmailCheckRequested -> Navigator.showEmailCheck(
                parentFragmentManager,
                R.id.lContainer, EmailCheckPayload(event.email)
            )

            is DatePickerRequested -> {
                // Calendar.MONTH is zero-based, which matches the month range DatePickerDialog
                // expects, so no conversion is needed.
                val year: Int = event.calendar.get(Calendar.YEAR)
                val month: Int = event.calendar.get(Calendar.MONTH)
                val day: Int = event.calendar.get(Calendar.DAY_OF_MONTH)
                val datePicker = DatePickerDialog(
                    requireContext(),
                    R.style.AppDatePickerTheme,
                    { datePicker, year, month, day -> onDatePicked(datePicker, year, month, day) },
                    year,
                    month,
                    day
                )
                // The dialog's buttons are created when it is shown, so getButton returns null
                // before this call; the button changes below must come after it.
                datePicker.show()
                datePicker.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                datePicker.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
                datePicker.getButton(DialogInterface.BUTTON_POSITIVE).text = getString(R.string.dialog_done_action)
                datePicker.getButton(DialogInterface.BUTTON_NEGATIVE).text = getString(R.string.dialog_cancel_action)
                datePicker.getButton(DialogInterface.BUTTON_POSITIVE).contentDescription = "popup_done_button"
                datePicker.getButton(DialogInterface.BUTTON_NEGATIVE).contentDescription = "popup_cancel_button"
                // After showing, the first touchable view inside the picker is clicked once.
                datePicker.datePicker.touchables[0].performClick()
            }

            is CaptchaErrorEvent -> {
                // A captcha error without a message falls back to the generic error string, and
                // the close action does nothing beyond dismissing.
                requireView().showSnackbar(
                    event.captchaError.message
                        ?: requireContext().getString(R.string.oops_something_went_wrong),
                    actionText = getString(R.string.onboarding_close),
                    action = ::onSnackbarDismissed
                )
            }

            is ErrorSheetEvent -> {
                // The sheet is cancelable, and its single action button uses the done label.
                val alertDialog = PayloadBottomSheetDialog.newInstance(
                    BottomSheetDialogPayload(
                        type = MessageType.ERROR,
                        title = getString(R.string.error),
                        subtitle = event.message,
                        icon = R.drawable.ic_error,
                        actionButtonText = getString(R.string.dialog_done_action),
                        isCancelable = true
                    )
                )
                // Shown in the parent fragment manager under a fixed tag.
                alertDialog.show(parentFragmentManager, "bottom_sheet_dialog")
            }
        }
    }

    private fun onDatePicked(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        val dateOfBirth = Calendar.getInstance()
        // set replaces only year, month and day, so the current time of day stays. The month is
        // zero-based as the picker supplies it; for example, 5 March 1990 arrives as 1990, 2, 5.
        dateOfBirth.set(year, month, day)
        viewModel.setDateOfBirth(dateOfBirth)
    }

    private fun onSnackbarDismissed(view: View) {
        // no-op
    }

    private fun onBackClicked(view: View) {
        // The keyboard is hidden before popping, so it does not stay open over the previous
        // screen.
        KeyboardHelper.hideKeyboard(requireActivity())
        popBackStack()
    }

    private fun setupToolbar() {
        val rootContext = requireContext()
        setToolbarStyle(rootContext)
        // The back arrow in the toolbar goes through onBackClicked.
        setNavigationClickListener(::onBackClicked)
    }

    private fun setupRefresh() {
        // Fixed strings are set as content descriptions, which is the text accessibility services
        // read for these views.
        binding.tvTitle.contentDescription = "register_title_label"
        binding.tvSubtitle.contentDescription = "register_description_label"
        binding.lName.binding.etInputField.contentDescription =
            "first_name_input"
        binding.lSurname.binding.etInputField.contentDescription =
            "last_name_input"
        binding.lEmail.binding.etInputField.contentDescription =
            "email_input"
        binding.lEmail.binding.tvError.contentDescription = "error_message_label"
        binding.lDateOfBirth.contentDescription = "date_birth_picker"
        binding.lDateOfBirth.binding.tvError.contentDescription =
            "error_message_label"
        binding.cbAgreeWithTermsAndPrivacy.contentDescription = "terms_privacy_checkbox"
        binding.cbMarketingConsent.contentDescription = "marketing_constent_checkbox"
        binding.bCreateAccount.contentDescription = "continue_button"
        binding.tvHCaptchaPrivacyAndTerms.contentDescription = "hcaptcha_label"

        // Pull-to-refresh is turned off; loadData is a no-op, so a refresh would have nothing to
        // reload.
        disableRefresh()
        binding.bCreateAccount.setOnClickListener(onCreateAccountListener)
        bindFields()
        // ClickableSpan receives taps only when the TextView has a LinkMovementMethod, so each
        // spannable text view needs one.
        binding.tvHCaptchaPrivacyAndTerms.movementMethod =
            LinkMovementMethod()
        binding.tvMarketingConsent.movementMethod =
            LinkMovementMethod()
        binding.tvAgreeWithTermsAndPrivacy.movementMethod =
            LinkMovementMethod.getInstance()
        binding.cbMarketingConsent.setOnCheckedChangeListener { buttonView, isChecked ->
            onMarketingConsentChanged(
                buttonView,
                isChecked
            )
        }
    }

    private fun onMarketingConsentChanged(buttonView: CompoundButton, checkedValue: Boolean) {
        viewModel.setMarketingConsent(checkedValue)
    }

    companion object {
        /**
         * One key is shared by newInstance and onCreate, so the payload is stored and read under
         * the same name.
         */
        private const val PAYLOAD = "register_payload"

        fun newInstance(payload: RegisterPayload): RegisterFragment =
            RegisterFragment().apply {
                // The payload travels in the fragment arguments, so it is still present when the
                // system recreates the fragment.
                putArgument(
                    PAYLOAD,
                    payload
                )
            }
    }
}
