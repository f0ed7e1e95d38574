/*
 * Shows a full-screen message about locked funds for an amount passed in by the caller.
 * newInstance stores a LockedBalancePayload in the fragment arguments, onCreate reads the amount
 * back out, and onViewCreated writes it into the description text and sets up a back-only toolbar.
 * The screen's layout is inflated into the container of the base toolbar fragment, and the base
 * view is what the fragment returns.
 */
package net.solrarel.app.portfolio.lockedbalance

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.LockedBalanceBinding
import net.solrarel.app.R
import net.solrarel.app.base.BaseToolbarFragment
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument

class LockedBalanceFragment : BaseToolbarFragment() {

    private lateinit var binding: LockedBalanceBinding
    lateinit var amount: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            if (containsKey(PAYLOAD)) {
                // From SDK 33 the typed getParcelable overload is used, and older versions fall
                // back to the untyped one; both read the same argument key.
                val payload = if (Build.VERSION.SDK_INT >= 33) getParcelable(
                    PAYLOAD,
                    Parcelable::class.java
                ) else getParcelable<Parcelable>(PAYLOAD)
                // The cast expects the Parcelable stored by newInstance under PAYLOAD; any other
                // type there throws ClassCastException.
                amount = (payload as LockedBalancePayload).amount
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is true, so the layout is added straight into the toolbar container instead
        // of being returned on its own.
        binding = LockedBalanceBinding.inflate(
            layoutInflater,
            getBindingBaseToolbar().lBaseToolbarFragmentContainer,
            true
        )
        // The base view wraps the toolbar and the inflated content, so that view is returned
        // rather than binding.root.
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty listener makes the container clickable, so taps on it are used up here and do
        // not reach views behind it.
        binding.lRedeemBonusContainer.setOnClickListener { }
        setupToolbar()
        setupViews()
    }

    private fun setupViews() {
        binding.tvLockedBalanceTitle.text = getString(R.string.wallet_list_locked_funds_message_title)
        // The content descriptions are fixed label strings, not the text shown on screen.
        binding.tvLockedBalanceTitle.contentDescription = "full_screen_title_label"
        // The amount goes into the placeholder of the localized description string.
        binding.tvLockedBalanceDescription.text = String.format(
            getString(R.string.wallet_list_locked_funds_message_description),
            amount
        )
        binding.tvLockedBalanceDescription.contentDescription =
            "full_screen_description_label"
    }

    private fun setupToolbar() {
        setToolbarTitle("")
        setNavigationDescription("back_button")
        setToolbarNavIcon(requireContext())
        // The back arrow pops this fragment off the back stack.
        setNavigationAction { popBackStack() }
    }

    override fun onLocked() {}

    companion object {
        private const val PAYLOAD: String = "locked_balance_payload"
        fun newInstance(payload: LockedBalancePayload): LockedBalanceFragment {
            // The payload is stored in the arguments under PAYLOAD, which is the key onCreate
            // looks for.
            return LockedBalanceFragment().apply { putArgument(PAYLOAD, payload) }
        }
    }

}
