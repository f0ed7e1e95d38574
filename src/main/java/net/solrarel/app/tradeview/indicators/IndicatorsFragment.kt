/*
 * Screen for picking chart studies. It lists every indicator from the view model's state, and each
 * row tap toggles that indicator in the view model. Done saves the toggled selection and Clear All
 * saves an empty one. Either button then pops the screen. The saved list comes back as a
 * SelectedIndicatorsChanged event, which is passed to the callback given to create. The screen's
 * layout is inflated into the container of the base class's toolbar layout, and the base root is
 * returned as the fragment's view.
 */
package net.solrarel.app.tradeview.indicators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentIndicatorsBinding
import net.solrarel.app.R
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.data.model.local.Indicator

internal class IndicatorsFragment : IndicatorsFragmentBase(), IndicatorSelectionListener {

    private lateinit var binding: FragmentIndicatorsBinding

    /**
     * Built with the fragment itself as the row-tap listener, so row taps come back to
     * onIndicatorSelected.
     */
    private val adapter: IndicatorAdapter = IndicatorAdapter(this)

    private val viewModel: IndicatorsViewModel by viewModels()

    /**
     * Set only through create. If the fragment is built any other way, this stays null and saved
     * selections are not reported.
     */
    private var listener: IndicatorsLoadedCallback? = null

    companion object {
        fun create(listener: IndicatorsLoadedCallback): IndicatorsFragment {
            return IndicatorsFragment().apply { this.listener = listener }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is true, so this layout is added to the toolbar container, and the base
        // binding's root is what the fragment returns.
        binding =
            FragmentIndicatorsBinding.inflate(
                layoutInflater,
                bindingBaseToolbar.lBaseToolbarFragmentContainer,
                true,
            )

        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each state change hands the whole list to the adapter, which diffs it against the rows
        // already shown.
        viewModel.state.observeNonNull(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.event.observeNonNull(viewLifecycleOwner) {
            handleEvent(it)
        }

        setupToolbar()

        binding.bDone.contentDescription = "done_button"
        binding.bClearAll.contentDescription = "clear_all_button"

        binding.bDone.setOnClickListener(::onDoneClicked)
        binding.bClearAll.setOnClickListener(::onClearAllClicked)

        binding.rvIndicators.adapter = this.adapter
        binding.rvIndicators.addItemDecoration(
            DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL),
        )
        binding.rvIndicators.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.trading_view_add_study))
        setToolbarTitleDescription(getString(R.string.trading_view_add_study))
        setToolbarStyle(requireContext())
        setNavigationAction {
            parentFragmentManager.popBackStack()
        }
    }

    private fun handleEvent(event: IndicatorsEvent) {
        when (event) {
            is SelectedIndicatorsChanged -> listener?.onIndicatorsLoaded(event.indicators)
        }
    }

    override fun onIndicatorSelected(indicator: Indicator) {
        viewModel.toggleIndicator(indicator)
    }

    /**
     * Required by IndicatorSelectionListener; this screen has nothing to do here.
     */
    override fun onLocked() {}

    private fun onDoneClicked(@Suppress("UNUSED_PARAMETER") it: View?) {
        // The event is set before the pop is requested, while this view still observes it, so the
        // callback gets the saved list.
        viewModel.confirmSelection()
        parentFragmentManager.popBackStack()
    }

    private fun onClearAllClicked(@Suppress("UNUSED_PARAMETER") it: View?) {
        // Saves an empty selection no matter what was toggled on screen.
        viewModel.clearAll()
        parentFragmentManager.popBackStack()
    }
}
