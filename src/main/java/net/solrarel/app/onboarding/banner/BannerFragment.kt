/*
 * Shows a single banner whose content comes from BannerViewModel. The payload given to newInstance
 * is stored in the arguments, read back in onCreate and passed to showBanner. From then on, each
 * state emission builds a BannerLceObserver that draws it. Events from the view model go to the
 * injected banner and referral callbacks. The banner layout sits inside the base fragment's
 * toolbar container, and both the toolbar back action and the neutral button leave by popping the
 * back stack.
 */
package net.solrarel.app.onboarding.banner

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callbacks.BannerCallbacks
import app.callbacks.ReferralCallbacks
import app.databinding.BannerBinding
import app.error.UseCaseError
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.common.banner.BannerDefaults
import net.solrarel.common.banner.BannerMessageEvent
import net.solrarel.common.banner.BannerPayload
import net.solrarel.common.banner.BannerState
import net.solrarel.common.banner.BannerViewModel
import net.solrarel.common.banner.ShowBannerDetails
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import app.util.ViewVisibility

class BannerFragment : BaseBannerFragment() {
    private lateinit var binding: BannerBinding
    private val viewModel: BannerViewModel by viewModels()

    @Inject
    lateinit var bannerNavigationController: BannerCallbacks

    @Inject
    lateinit var referralNavigationController: ReferralCallbacks

    override fun onRefresh() {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the key, showBanner is never called. Reading the payload needs BannerPayload to
        // be Parcelable or Serializable, or getArgument throws. This runs each time the fragment
        // is created, so showBanner is called again after recreation.
        val payload = if (arguments?.containsKey(PAYLOAD) == true) arguments?.getArgument<BannerPayload>(PAYLOAD) else null
        payload?.let {
            viewModel.showBanner(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The banner layout is attached to the toolbar container of the base layout, and the base
        // root is returned, so the banner appears inside that frame.
        binding = BannerBinding.inflate(layoutInflater, getBindingBaseToolbar().lBaseToolbarFragmentContainer, true)
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            state.observe(viewLifecycleOwner) { BannerLceObserver(it) }
            event.observe(viewLifecycleOwner, ::handleEvent)
        }
        setNavigationAction {
            this@BannerFragment.popBackStack()
        }
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        binding.btnNeutralAction.setOnClickListener {
            this@BannerFragment.popBackStack()
        }
    }

    /**
     * Any event type other than these two is ignored.
     */
    private fun handleEvent(event: Any) {
        when (event) {
            is ShowBannerDetails -> with(event) { bannerNavigationController.showTitleAndMessage(title, url) }
            is BannerMessageEvent -> referralNavigationController.onReferralLinkShared(event.referral)
        }
    }

    override fun onLocked() {
        // do nothing
    }

    @Suppress("UnusedPrivateMember")
    inner class BannerLceObserver(lceState: LceState<BannerState>) : LceRenderer<BannerState>() {
        init {
            render(lceState)
        }

        override fun showLoading(loading: Boolean) {
            setRefreshing(loading)
        }

        override fun showContent(data: BannerState) {
            bindBanner(data)
        }

        override fun showError(error: UseCaseError) {
            // The error's details are not shown; every failure gives the same generic message.
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }

        private fun bindBanner(data: BannerState) {
            binding.tvBannerTitle.setText(data.title)
            // The icon is picked from the state's variant through BannerTypeIcon.
            BannerTypeIcon.fromVariant(data.variant).apply {
                binding.ivIcon.setImageResource(this.iconIdRes)
            }
            binding.tvSubtitle.setText(data.subtitle)
            // When hideCta is set, the button is hidden, yet its text and click listener are still
            // set.
            ViewVisibility.setVisible(binding.btnPositiveAction, !data.hideCta)
            binding.btnPositiveAction.setText(data.ctaText)
            binding.btnPositiveAction.setOnClickListener {
                viewModel.onCtaClicked()
            }
        }
    }

    companion object {
        private const val PAYLOAD = "payload"
        fun newInstance(payload: BannerPayload): BannerFragment {
            val fragment = BannerFragment()
            // This is the same key onCreate checks, so a fragment made without newInstance shows
            // no banner.
            fragment.putArgument(PAYLOAD, payload)
            return fragment
        }
    }
}

// Reads a value of the given type from the bundle; a missing value fails the cast to the non-null type.
@Suppress("DEPRECATION")
private inline fun <reified T : Any> Bundle.getArgument(key: String): T = when (T::class) {
    // Matching is on the exact class, so a subtype such as StringBuilder misses the CharSequence
    // case and falls through to the checks below. The primitive getters return their default, such
    // as 0 or false, for a missing key.
    String::class -> getString(key) as T
    CharSequence::class -> getCharSequence(key) as T
    Int::class -> getInt(key) as T
    Boolean::class -> getBoolean(key) as T
    Float::class -> getFloat(key) as T
    Long::class -> getLong(key) as T
    Double::class -> getDouble(key) as T
    else -> when {
        // Parcelable is tested before Serializable, so a type implementing both is read as
        // Parcelable. From API 33 the typed getter is used; older versions use the deprecated one,
        // which the suppression covers.
        T::class.isSubclassOf(Parcelable::class) -> {
            val value = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(key, Parcelable::class.java)
            } else {
                getParcelable<Parcelable>(key)
            }
            value as T
        }
        T::class.isSubclassOf(Serializable::class) -> {
            val value = if (Build.VERSION.SDK_INT >= 33) {
                getSerializable(key, Serializable::class.java)
            } else {
                getSerializable(key)
            }
            value as T
        }
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}
