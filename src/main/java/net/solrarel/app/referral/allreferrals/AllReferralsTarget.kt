/*
 * Shows a list of referrals passed in as a Parcelable payload, and lets the user share the
 * payload's referral text through the system share chooser. A caller builds the fragment with
 * newInstance, which stores the payload under PAYLOAD. onCreateView inflates the layout into the
 * base toolbar container. onViewCreated then sets up the toolbar and reads the payload back to
 * fill the list and wire the invite button. The binding must exist before setupContent runs, and
 * onCreateView sets it first.
 */
package net.solrarel.app.referral.allreferrals

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.AllReferralsBinding
import net.solrarel.app.R
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument

class AllReferralsTarget : AllReferralsFragmentBase() {

    private lateinit var binding: AllReferralsBinding
    lateinit var adapter: ReferralAdapter

    private fun setupContent() {

        adapter = ReferralAdapter()

        with(binding) {
            rvData.run {
                // Qualified with the fragment name because inside run the bare name adapter would
                // mean the RecyclerView's own property.
                adapter = this@AllReferralsTarget.adapter
                layoutManager = LinearLayoutManager(activity)
            }
        }
        // With no arguments or no PAYLOAD key, the list stays empty and the invite button gets no
        // click listener.
        arguments?.takeIf { it.containsKey(PAYLOAD) }?.let { bundle ->
            // A present key without a payload fails the cast with a NullPointerException
            @Suppress("DEPRECATION")
            val payload = when {
                // From API 33 the class-checked overload is used; older versions fall back to the
                // untyped call.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> bundle.getParcelable(
                    PAYLOAD,
                    Parcelable::class.java
                )

                else -> bundle.getParcelable<Parcelable>(PAYLOAD)
            } as AllReferralsPayload

            binding.bInviteFriends.setOnClickListener {
                shareReferral(payload)
            }
            adapter.submitList(payload.data)
        }
    }

    private fun shareReferral(payload: AllReferralsPayload) {
        val title = getString(R.string.refer_share_title)
        val subject = getString(R.string.refer_share_title)
        val finalPayLoad = payload.referralBody
        val text = finalPayLoad

        // Create share intent
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text)

        // Create and start chooser intent
        val chooserIntent = Intent.createChooser(sharingIntent, title)
        startActivity(chooserIntent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is attached straight to the base container, so the view returned is the base
        // layout's root rather than this binding's.
        binding = AllReferralsBinding.inflate(
            layoutInflater,
            bindingBaseToolbar.lBaseToolbarFragmentContainer,
            true
        )
        return bindingBase.root
    }

    override fun onLocked() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupContent()
    }

    private fun setupToolbar() {
        setToolbarTitle(resources.getString(R.string.refer_all_referrals))
        setToolbarTitleLeft(requireContext())
        setNavigationClickListener { navigateBack() }
    }

    private fun navigateBack() {
        popBackStack()
    }

    companion object {

        const val PAYLOAD = "all_referrals_payload"

        fun newInstance(
            payload: AllReferralsPayload
        ): AllReferralsTarget = AllReferralsTarget().also { it.putArgument(PAYLOAD, payload) }
    }
}
