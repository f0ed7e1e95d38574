/*
 * Screen that lists support phone numbers and copies a row's number to the clipboard when the row
 * is tapped. The adapter is built once in onCreate, so it outlives any recreation of the view.
 * onCreateView inflates the content into the base toolbar container and observes the view model's
 * list against the view lifecycle, passing each list to the adapter. onViewCreated then sets up
 * the toolbar and attaches the adapter to the RecyclerView.
 */
package net.solrarel.app.settings.support.callsupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SettingsCallSupportBinding
import net.solrarel.app.R
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import app.util.ClipboardHelper

class CallSupportFragment : CallSupportFragmentBase() {

    private val viewModel: CallSupportViewModel by viewModels()

    private lateinit var binding: SettingsCallSupportBinding
    lateinit var adapter: CallSupportAdapter

    /**
     * Registered against viewLifecycleOwner in onCreateView. The adapter is already set by then
     * because onCreate runs before onCreateView.
     */
    private val stateObserver: (List<CallSupportItem>) -> Unit = { data ->
        adapter.submitList(data)
    }

    private val onCallSupportClick = object : CallSupportAdapter.ItemClickListener {
        override fun onItemClick(item: CallSupportItem) {
            ClipboardHelper.copyToClipboard(requireContext(), item.number)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = CallSupportAdapter(onCallSupportClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The base onCreateView has to run first so that bindingBaseToolbar exists. With
        // attachToParent true, the layout goes into that container, and bindingBase.root is the
        // view returned.
        binding = SettingsCallSupportBinding.inflate(
            layoutInflater,
            bindingBaseToolbar.lBaseToolbarFragmentContainer,
            true
        )
        observe(viewModel.state, viewLifecycleOwner, stateObserver)
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        hideFirstAndSecondItems()
        setupRecyclerView()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached here to stop it keeping a
        // reference to the destroyed RecyclerView.
        binding.rvPhoneNumbers.adapter = null
        super.onDestroyView()
    }

    override fun onLocked() {
        viewModel.refresh()
    }

    private fun setupRecyclerView() {
        binding.rvPhoneNumbers.layoutManager = LinearLayoutManager(activity)
        binding.rvPhoneNumbers.adapter = adapter
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.support_call_title))
        setToolbarTitleDescription(getString(R.string.support_call_title))
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener { popBackStack() }
    }

    companion object {
        fun newInstance(): CallSupportFragment {
            return CallSupportFragment()
        }
    }
}
