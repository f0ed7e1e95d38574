/*
 * Shows the result of confirming a fiat withdrawal. onCreate reads a payload from the fragment's
 * arguments and hands it to WithdrawalConfirmViewModel. Each state the model publishes is then
 * drawn by a new ContentRenderer. newInstance stores the payload under a private key that onCreate
 * reads back, so the model is only initialized for fragments built through it. onRefresh and
 * onLocked both start the model's confirmation request. The binding is inflated in onCreateView,
 * which must run before onViewCreated touches any view.
 */
package net.solrarel.app.withdrawal.fiatconfirm

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.WithdrawalConfirmBinding
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.common.extensions.observe as observeLce
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import timber.log.Timber
import app.error.UseCaseError
import app.util.ViewVisibility

class WithdrawalConfirmFragment : HiltWithdrawalConfirmFiatFragment() {

    /**
     * The model is scoped to this fragment, so it and its state survive configuration changes
     * while the fragment lives.
     */
    private val viewModel by viewModels<WithdrawalConfirmViewModel>()

    private lateinit var binding: WithdrawalConfirmBinding

    private val onCloseListener =
        View.OnClickListener {
            onCloseClicked(it)
        }

    override fun onRefresh() {
        viewModel.confirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The payload is read as Parcelable or Serializable, depending on which one its type implements
        val payload =
            arguments?.let {
                if (it.containsKey(WITHDRAWAL_CONFIRM_PAYLOAD)) {
                    when {
                        // The branch is chosen from the payload class's supertypes, not from what
                        // is stored. If the class implements neither interface, onCreate throws
                        // instead of going on without data.
                        WithdrawalConfirmPayload::class.isSubclassOf(Parcelable::class) ->
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getParcelable(WITHDRAWAL_CONFIRM_PAYLOAD, Parcelable::class.java)
                            } else {
                                it.getParcelable<Parcelable>(WITHDRAWAL_CONFIRM_PAYLOAD)
                            }) as WithdrawalConfirmPayload
                        WithdrawalConfirmPayload::class.isSubclassOf(Serializable::class) ->
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getSerializable(WITHDRAWAL_CONFIRM_PAYLOAD, Serializable::class.java)
                            } else {
                                it.getSerializable(WITHDRAWAL_CONFIRM_PAYLOAD)
                            }) as WithdrawalConfirmPayload
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                } else {
                    // Without the argument, initialize is skipped, so the model never gets a
                    // payload and publishes no first state.
                    null
                }
            }
        payload?.let {
            viewModel.initialize(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefresh()
        // Each state emission builds a new ContentRenderer, whose init renders it at once.
        viewLifecycleOwner.observeLce(viewModel.state) { ContentRenderer(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated with attachToRoot true into the base layout's container. The view
        // returned is therefore the base root, not binding.root, and binding must be set here
        // before onViewCreated uses it.
        binding =
            WithdrawalConfirmBinding.inflate(
                layoutInflater, getBindingBaseRepo().lBaseToolbarRepoFragmentContainer, true
            )
        return super.getBindingBase().root
    }

    private fun setupRefresh() {
        // These content descriptions are fixed. The header's description is set per state in
        // renderContent instead.
        binding.bClose.setOnClickListener(onCloseListener)
        binding.tvSubtitle.contentDescription =
            "withdrawal_message_label"
        binding.tvMessage.contentDescription =
                "withdrawal_description_label"
        binding.bClose.contentDescription =
            "withdrawal_ok_button"
    }

    override fun onLocked() {
        viewModel.submit()
    }

    private fun onCloseClicked(it: View) {
        popBackStack()
    }

    companion object {
        /**
         * The payload is stored as an argument under the same key onCreate reads.
         */
        fun newInstance(payload: WithdrawalConfirmPayload) =
            WithdrawalConfirmFragment().apply {
                putArgument(WITHDRAWAL_CONFIRM_PAYLOAD, payload)
            }
        private const val WITHDRAWAL_CONFIRM_PAYLOAD = "withdrawal_confirm_payload"
    }

    /**
     * Rendering happens in init, so building the renderer is enough. LceRenderer's render decides
     * which show methods run.
     */
    inner class ContentRenderer(lce: LceState<WithdrawalConfirmState>) : LceRenderer<WithdrawalConfirmState>() {

        override fun showEmpty(isEmpty: Boolean) {
            Timber.e("[app] withdrawal confirm onEmpty $isEmpty")
        }

        override fun showLoading(isLoading: Boolean) {
            Timber.e("[app] withdrawal confirm onLoading $isLoading")
            // Loading is the only state besides content that changes the UI; empty and error are
            // only logged.
            setRefreshing(isLoading)
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] withdrawal confirm onError $error")
        }

        override fun showContent(data: WithdrawalConfirmState) {
            renderContent(data)
        }

        init {
            render(lce)
        }

        /**
         * Every value comes from the state. Before any reply, initialize supplies empty strings,
         * icon 0 and iconVisible false.
         */
        fun renderContent(data: WithdrawalConfirmState) {
            Timber.e("[app] withdrawal confirm onContent $data")
            binding.tvHeader.setText(data.title)
            binding.tvHeader.contentDescription = data.titleAccessId
            binding.tvSubtitle.setText(data.subtitle)
            binding.tvMessage.setText(data.message)
            binding.ivIcon.setImageResource(data.icon)
            ViewVisibility.setInvisible(binding.ivIcon, data.iconVisible)
        }
    }
}
