/*
 * Shows a locked-balance message screen whose text depends on an amount passed in from outside.
 * newInstance stores a LockedBalancePayload in the fragment arguments, and onCreate reads it back
 * under the same key and keeps its amount. Later, onViewCreated sets up the close toolbar and
 * fills the title and description text views, with the description formatted using that amount.
 * The fragment must be built through newInstance, because amount is only set in onCreate and is
 * read in bindViews.
 */
package net.solrarel.app.dashboard.lockedbalance

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.R
import net.solrarel.app.R.id as ViewIds
import net.solrarel.common.extensions.popFragment
import net.solrarel.common.extensions.putArgs
import net.solrarel.common.ui.base.ToolbarHelper

class LockedBalanceFragment : ToolbarHelper() {

    /**
     * Set in onCreate from the payload. Reading it before then, or when no payload was passed,
     * throws because it is lateinit.
     */
    lateinit var amount: String

    companion object Factory {
        /**
         * The key string here must match the one that onCreate reads. Otherwise the payload is not
         * found and amount stays unset.
         */
        fun newInstance(payload: LockedBalancePayload): LockedBalanceFragment {
            val fragment = LockedBalanceFragment()
            fragment.putArgs("locked_balance_payload", payload)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the payload with the Bundle getter that matches its type
        val payload: LockedBalancePayload? = arguments?.let { args ->
            if (LockedBalancePayload::class.isSubclassOf(Parcelable::class)) {
                // The branch is chosen only by the declared type of LockedBalancePayload, not by
                // the stored value, so the same branch runs on every call.
                args.getParcelable<Parcelable>("locked_balance_payload") as LockedBalancePayload
            } else if (LockedBalancePayload::class.isSubclassOf(Serializable::class)) {
                args.getSerializable("locked_balance_payload") as LockedBalancePayload
            } else {
                // This path is for types that are neither Parcelable nor Serializable. The class
                // is compared with string and primitive classes, and any other type reaches the
                // else branch and throws.
                val payloadClass: KClass<*> = LockedBalancePayload::class
                when (payloadClass) {
                    String::class -> args.getString("locked_balance_payload") as LockedBalancePayload
                    CharSequence::class -> args.getCharSequence("locked_balance_payload") as LockedBalancePayload
                    Int::class -> args.getInt("locked_balance_payload") as LockedBalancePayload
                    Boolean::class -> args.getBoolean("locked_balance_payload") as LockedBalancePayload
                    Float::class -> args.getFloat("locked_balance_payload") as LockedBalancePayload
                    Long::class -> args.getLong("locked_balance_payload") as LockedBalancePayload
                    Double::class -> args.getDouble("locked_balance_payload") as LockedBalancePayload
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        }
        // If there is no arguments bundle, payload is null and amount is left unset.
        payload?.let {
            amount = it.amount
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_locked_balance)
        return binding().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Giving the container a listener that does nothing makes it clickable, so taps on it are
        // handled there.
        requireView().findViewById<ConstraintLayout>(ViewIds.lRedeemBonusContainer).setOnClickListener(NoOpClickListener)
        // bindViews relies on requireView, which only succeeds once onCreateView has returned a
        // view.
        setupToolbar()
        bindViews()
    }

    /**
     * Left empty because this screen fills its text in bindViews, called from onViewCreated.
     */
    override fun setupContent() {}

    private fun bindViews() {
        requireView().findViewById<TextView>(ViewIds.tvLockedBalanceTitle).text =
            getString(R.string.wallet_list_locked_funds_message_title)
        // amount is the format argument. For example, an amount of "12.50" is inserted wherever
        // the string resource puts its first argument.
        requireView().findViewById<TextView>(ViewIds.tvLockedBalanceDescription).text =
            getString(R.string.wallet_list_locked_funds_message_description, amount)
    }

    private fun setupToolbar() {
        setTitle("")
        setToolbarIcon(requireContext(), R.drawable.ic_close)
        // The close icon's click pops this fragment off the stack.
        setNavigationClickListener {
            popFragment()
        }
        bindToolbar()
    }
}
