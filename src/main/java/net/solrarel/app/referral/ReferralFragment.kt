/*
 * Shows the referral screen: it reads a ReferralPayload from the fragment arguments, hands it to
 * the view model, and renders the view model's state and one-off events. Clicks on the screen only
 * post events to the view model. The fragment reacts to those events in renderEvent by sharing
 * text, copying the link or navigating through two callback objects. State goes through a fresh
 * LceRenderer on each emission, which shows or hides sections and fills texts. newInstance and
 * onCreate share the PAYLOAD key, and binding plus both controllers are lateinit, so each must be
 * set before the code that reads it runs.
 */
package net.solrarel.app.referral

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callbacks.OnboardingCallbacks
import app.callbacks.ReferralCallbacks
import app.databinding.ReferralBinding
import app.error.UseCaseError
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.referral.allreferrals.AllReferralsPayload
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.app.referral.ReferralPayload
import net.solrarel.common.webview.MobileWebViewPayload
import timber.log.Timber
import app.util.ClipboardHelper
import app.util.ShareHelper
import app.util.ViewVisibility

class ReferralFragment : ReferralBaseFragment() {

    override fun onRefresh() = viewModel.load()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments are null or lack the key, payload stays null and initialize is never
        // called, so the view model keeps whatever state it starts with.
        val payload = if (arguments?.containsKey(PAYLOAD) == true) arguments?.let(::readPayload) else null
        payload?.let(viewModel::initialize)
    }

    // Reads the payload argument according to the payload's type.
    private fun readPayload(bundle: Bundle): ReferralPayload {
        // The class checked is always ReferralPayload, so the branch taken depends only on whether
        // ReferralPayload implements Parcelable or Serializable; if it implements neither, the
        // inner else throws.
        val payloadClass: KClass<*> = ReferralPayload::class
        val value: Any? = when (payloadClass) {
            String::class -> bundle.getString(PAYLOAD)
            CharSequence::class -> bundle.getCharSequence(PAYLOAD)
            Int::class -> bundle.getInt(PAYLOAD)
            Boolean::class -> bundle.getBoolean(PAYLOAD)
            Float::class -> bundle.getFloat(PAYLOAD)
            Long::class -> bundle.getLong(PAYLOAD)
            Double::class -> bundle.getDouble(PAYLOAD)
            else -> when {
                // From API 33 the typed getParcelable overload is used; older versions fall back
                // to the untyped one, with its deprecation warning suppressed.
                payloadClass.isSubclassOf(Parcelable::class) -> if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable(PAYLOAD, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>(PAYLOAD)
                }
                payloadClass.isSubclassOf(Serializable::class) -> if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getSerializable(PAYLOAD, Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable(PAYLOAD)
                }
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
        // A null or differently typed value makes this cast throw, because the target type is
        // non-null.
        return value as ReferralPayload
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The referral layout is attached to a container taken from the base bindings, and the
        // base root, not the referral root, is returned as the fragment's view.
        binding = ReferralBinding.inflate(layoutInflater, bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true)
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()
        // A new ReferralContentObserver is built for every emitted state, and its init renders
        // that state straight away.
        viewModel.state.observe(viewLifecycleOwner) { ReferralContentObserver(it) }
        viewModel.event.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    private fun setupRefresh() {
        // Each listener only posts an event; the view model's event stream comes back through
        // renderEvent, which does the actual work.
        binding.lReferralSeeAll.setOnClickListener { viewModel.postShowAllEvent() }
        binding.tvReferralLinkCopy.setOnClickListener { viewModel.postCopyLinkEvent() }
        binding.lInfo.setOnClickListener { viewModel.postShowInfoEvent() }
        binding.bInviteFriends.setOnClickListener { viewModel.postInviteEvent() }
        binding.bReferralTerms.setOnClickListener { viewModel.postShowTermsEvent() }
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.refer_title))
        initToolbar(requireContext())
        // Back navigation from the toolbar pops this fragment off the back stack.
        setNavigationAction {
            popBackStack()
        }
    }

    private fun renderEvent(event: ReferralEvent) {
        Timber.e("[app] referral renderEvent:$event")
        // Each event type maps to exactly one action. ShowAll copies referral, data and
        // referralBody into AllReferralsPayload. ShowTerms opens a web view with a terms title,
        // while ShowInfo passes only the link.
        when (event) {
            is ReferralEventInvite -> shareReferral(event)
            is ReferralEventCopied -> copyReferralLink(event)
            is ReferralEventShowAll -> referralNavigationController.onReferralsLoaded(
                AllReferralsPayload(
                    referral = event.referral,
                    data = event.data,
                    referralBody = event.referralBody,
                )
            )
            is ReferralEventShowTerms -> commonNavigationController.onWebViewOpened(
                MobileWebViewPayload(
                    title = getString(R.string.refer_terms_action),
                    link = event.link
                )
            )
            is ReferralEventShowInfo -> commonNavigationController.onWebViewOpened(
                MobileWebViewPayload(
                    link = event.link,
                )
            )
        }
    }

    private fun shareReferral(event: ReferralEventInvite) = ShareHelper.shareText(
        context = requireContext(),
        title = getString(R.string.refer_share_title),
        text = event.body,
    )

    private fun copyReferralLink(event: ReferralEventCopied) {
        // The link is passed for both of the two text arguments after the context; a snackbar then
        // confirms the copy.
        ClipboardHelper.copyToClipboard(
            requireContext(),
            event.link,
            event.link,
        )
        requireView().makeSnackbar(getString(R.string.refer_copied), -1)
    }

    /**
     * Inner so that it can reach binding, the view model's fragment context and setRefreshing.
     */
    inner class ReferralContentObserver(
        lce: LceState<ReferralState>
    ) : LceRenderer<ReferralState>() {

        init {
            render(lce)
        }

        override fun showContent(data: ReferralState) = renderContent(data)

        override fun showError(error: UseCaseError) {
            Timber.e("[app] referral onError:$error")
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }

        /**
         * An empty state is only logged, so the views keep their previous content.
         */
        override fun showEmpty(empty: Boolean) = Timber.e("[app] referral onEmpty:$empty")

        /**
         * The loading flag drives the refresh indicator directly, turning it on and off.
         */
        override fun showLoading(loading: Boolean) {
            Timber.e("[app] referral onLoading:$loading")
            setRefreshing(loading)
        }

        fun renderContent(data: ReferralState) {
            Timber.e("[app] referral onContent:$data")
            with(ViewVisibility) {
                // Each boolean in ReferralState shows or hides one section; the texts below are
                // assigned whether or not their section is visible.
                ViewVisibility.setVisible(binding.lReferralContainer, data.showScreen)
                ViewVisibility.setVisible(binding.lReferralData, data.showData)
                ViewVisibility.setVisible(binding.lReferralHeader, data.showHeader)
                ViewVisibility.setVisible(binding.lReferralLinkContainer, data.showLink)
                ViewVisibility.setVisible(binding.lReferralInfo, data.showInfo)
                ViewVisibility.setVisible(binding.lReferralExpired, data.showExpiredWithData)
                ViewVisibility.setVisible(binding.lReferralTotalBonus, data.showTradingBonus)

                binding.tvReferralHeaderTitle.text = data.title
                binding.tvHeaderSubtitle.text = data.subtitle
                // icon is used as a drawable resource id.
                binding.ivHeaderIcon.setImageResource(data.icon)

                binding.tvReferralLink.text = data.link
                binding.tvBonusDescription.text = data.bonusDescription

                // The valid-until text is written even when the row is hidden, so it is current
                // whenever showValidUntil later turns true.
                ViewVisibility.setVisible(binding.tvReferralValidUntil, data.showValidUntil)
                binding.tvReferralValidUntil.text = data.referralValidUntil

                binding.tvEarnedBonus.text = data.earnedBonus
                binding.tvTradingBonus.text = data.tradingBonus

                binding.tvNumOfReferrals.text = data.totalReferredUsers
            }
        }

    }

    /**
     * Unlike onRefresh, which calls load, unlocking asks the view model to refresh.
     */
    override fun onLocked() {
        viewModel.refresh()
    }

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: ReferralBinding

    private val viewModel by viewModels<ReferralViewModel>()

    /**
     * Both controllers must be assigned from outside before a navigation event is rendered, or
     * access throws.
     */
    lateinit var commonNavigationController: OnboardingCallbacks

    lateinit var referralNavigationController: ReferralCallbacks

    companion object {
        /**
         * Key under which newInstance stores the payload and onCreate looks for it.
         */
        const val PAYLOAD = "referral_payload"

        fun newInstance(
            payload: ReferralPayload,
        ): ReferralFragment {
            return ReferralFragment().apply {
                putArgument(
                    PAYLOAD,
                    payload,
                )
            }
        }
    }
}
