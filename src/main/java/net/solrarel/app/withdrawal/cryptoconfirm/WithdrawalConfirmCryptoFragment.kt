/*
 * Shows the confirmation screen for a crypto withdrawal. onCreate reads a parcelled payload from
 * the arguments and passes it to the view model. Each state the view model emits is drawn into a
 * layout inflated inside a container supplied by the base class. The refresh and lock hooks from
 * the base class call the view model's confirm methods, and the close button pops the back stack.
 * Build the fragment with newInstance so the payload argument exists; otherwise initialize is
 * never called.
 */
package net.solrarel.app.withdrawal.cryptoconfirm

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WithdrawalConfirmCryptoBinding
import app.error.UseCaseError
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import timber.log.Timber
import app.util.ViewVisibility

@AndroidEntryPoint
class WithdrawalConfirmCryptoFragment : HiltWithdrawalConfirmCryptoFragment() {
    /**
     * Scoped to this fragment, so the same view model outlives configuration changes while
     * onCreate runs again.
     */
    private val viewModel: WithdrawalConfirmCryptoViewModel by viewModels()
    private lateinit var binding: WithdrawalConfirmCryptoBinding
    private val onCloseListener = View.OnClickListener { view -> onCloseClick(view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null && args.containsKey(PAYLOAD)) {
            // The class-typed getParcelable overload exists from API 33, where the untyped one is
            // deprecated.
            val payload = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(PAYLOAD, Parcelable::class.java)
            } else {
                args.getParcelable<Parcelable>(PAYLOAD)
            }
            // A stored null payload fails the cast, as a missing required argument
            viewModel.initialize(payload as WithdrawalConfirmCryptoPayload)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // With attachToRoot true the layout is added to the base container at once, but the base
        // binding's root is what gets returned as the fragment view.
        binding = WithdrawalConfirmCryptoBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true
        )

        // Tied to viewLifecycleOwner so emissions stop once the view is destroyed and never touch
        // an old binding.
        viewModel.state.observe(viewLifecycleOwner) {
            // A new renderer is built for every emission; its init block draws that one state.
            WithdrawalConfirmLceObserver(it)
        }

        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefresh()
    }

    private fun setupRefresh() {
        binding.bClose.setOnClickListener(onCloseListener)
        // Fixed accessibility label on the close button, set alongside its listener.
        binding.bClose.contentDescription = "withdrawal_ok_button"
    }

    override fun onRefresh() {
        viewModel.confirm()
    }

    override fun onLocked() {
        viewModel.confirmWithdrawal()
    }

    private fun onCloseClick(view: View) {
        popBackStack()
    }

    /**
     * Renders exactly one LceState, passed to render in its init block, then is discarded.
     */
    inner class WithdrawalConfirmLceObserver(lce: LceState<WithdrawalConfirmCryptoState>) : LceRenderer<WithdrawalConfirmCryptoState>() {
        init {
            render(lce)
        }

        override fun showContent(data: WithdrawalConfirmCryptoState) {
            Timber.e("[app] withdrawal confirm onContent $data")
            binding.tvHeader.setText(data.title)
            binding.tvHeader.contentDescription = data.titleAccessId

            binding.tvMessage.setText(data.message)
            binding.tvMessage.contentDescription = "withdrawal_description_label"

            binding.tvWithdrawalAmount.setText(data.amount)
            binding.tvWithdrawalAmount.contentDescription = "withdrawal_message_label"

            binding.ivIcon.setImageResource(data.icon)
            ViewVisibility.setInvisible(binding.ivIcon, data.iconVisible)
        }

        override fun showLoading(show: Boolean) {
            Timber.e("[app] withdrawal confirm onLoading $show")
            setRefreshing(show)
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] withdrawal confirm onError $error")
        }

        override fun showEmpty(show: Boolean) {
            Timber.e("[app] withdrawal confirm onEmpty $show")
        }
    }

    companion object {
        /**
         * Argument key shared by newInstance, which writes the payload, and onCreate, which reads
         * it back.
         */
        private const val PAYLOAD = "withdrawal_confirm_crypto_payload"

        fun newInstance(payload: WithdrawalConfirmCryptoPayload) =
            WithdrawalConfirmCryptoFragment().apply {
                putArgument(
                    PAYLOAD,
                    payload
                )
            }
    }
}
