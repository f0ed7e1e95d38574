/*
 * Shows a filterable search list: the payload in the fragment's arguments initializes a
 * GenericSearchViewModel, whose state is drawn into a RecyclerView, and taps on items go to a
 * SearchEventHandler. The calls run in this order: newInstance stores the listener and the
 * payload, onCreate builds the adapter and initializes the view model, onCreateView inflates the
 * layout and starts observing state, and onViewCreated wires the toolbar and the search field.
 * Each text change calls filter, which should produce a new state that the observer renders. The
 * listener lives only in a field, so it is not restored along with the arguments.
 */
package net.solrarel.app.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.GenericSearchBinding
import net.solrarel.app.search.CountrySearchRequest as GenericSearchPayload
import net.solrarel.app.search.SearchItem
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.setAfterTextChangedListener
import net.solrarel.common.extensions.setVisibilityState
import net.solrarel.common.genericsearch.GenericSearchState
import net.solrarel.common.genericsearch.GenericSearchViewModel
import app.util.KeyboardHelper

class GenericSearchFragment : SearchFragmentBase() {

    companion object {
        private const val PAYLOAD = "generic_search_payload"
        fun newInstance(
            payload: GenericSearchPayload,
            listener: SearchEventHandler
        ): GenericSearchFragment {
            return GenericSearchFragment().apply {
                this.listener = listener

                // Stores the payload under PAYLOAD so that loadPayload can read it back in
                // onCreate and setupViews.
                putArgument(PAYLOAD, payload)
            }
        }
    }

//region Variables
    private var listener: SearchEventHandler? = null

//endregion

//region Objects

    private val closeCallback: () -> Unit = {
        this.popBackStack()
    }

    private val onItemSelectedListener = object : SearchResultsAdapter.OnItemSelectedListener {
        override fun onItemClick(item: SearchItem, closeCallback: () -> Unit) {
            KeyboardHelper.hideKeyboard(requireActivity())
            // After onDestroy the listener is null, so the safe call drops the event instead of
            // throwing.
            listener?.onEvent(item, closeCallback)
        }
    }

    lateinit var adapter: SearchResultsAdapter
    private val searchViewModel: GenericSearchViewModel by viewModels()
    private lateinit var binding: GenericSearchBinding

//endregion

//region Lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is created here, before onCreateView starts observing, because stateObserver
        // submits lists to it.
        adapter = SearchResultsAdapter(
            onItemSelectedListener,
            closeCallback
        )

        // With no payload argument, initialize is never called and the view model keeps whatever
        // state it starts with.
        loadPayload()?.let {
            searchViewModel.initialize(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is attached to the base toolbar's container, so the method returns
        // bindingBase.root, not this binding's root.
        binding = GenericSearchBinding.inflate(layoutInflater, bindingBaseToolbar.lBaseToolbarFragmentContainer, true)

        // The observer reads binding, so binding must be inflated before this line, and the
        // observation is tied to the view's lifecycle.
        observe(searchViewModel.state, viewLifecycleOwner, stateObserver)
        return bindingBase.root
    }

    override fun onDestroy() {
        super.onDestroy()
        this.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
    }

    /**
     * When the screen locks, the view model's data is cleared.
     */
    override fun onLocked() {
        searchViewModel.clear()
    }

    // Reads the payload from the arguments by the payload's type; a stored null value throws.
    private fun loadPayload() : GenericSearchPayload? {
        // A missing key gives null, and a missing arguments bundle gives null through the safe
        // call.
        return if (arguments?.containsKey(PAYLOAD) == true) {
            arguments?.let { args ->
                val payloadClass: KClass<*> = GenericSearchPayload::class
                // payloadClass is fixed at compile time, so every call takes the same branch.
                // Parcelable is checked before Serializable, so a type that is both is read with
                // getParcelable.
                when {
                    payloadClass == String::class -> args.getString(PAYLOAD) as GenericSearchPayload
                    payloadClass == CharSequence::class -> args.getCharSequence(PAYLOAD) as GenericSearchPayload
                    payloadClass == Int::class -> args.getInt(PAYLOAD) as GenericSearchPayload
                    payloadClass == Boolean::class -> args.getBoolean(PAYLOAD) as GenericSearchPayload
                    payloadClass == Float::class -> args.getFloat(PAYLOAD) as GenericSearchPayload
                    payloadClass == Long::class -> args.getLong(PAYLOAD) as GenericSearchPayload
                    payloadClass == Double::class -> args.getDouble(PAYLOAD) as GenericSearchPayload
                    payloadClass.isSubclassOf(Parcelable::class) -> {
                        // From API 33 (TIRAMISU) the typed getter is used. Older versions use the
                        // untyped getter followed by a soft cast.
                        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            args.getParcelable(PAYLOAD, Parcelable::class.java)
                        } else {
                            args.getParcelable(PAYLOAD) as? Parcelable
                        }
                        parcelable as GenericSearchPayload
                    }
                    payloadClass.isSubclassOf(Serializable::class) -> {
                        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            args.getSerializable(PAYLOAD, Serializable::class.java)
                        } else {
                            args.getSerializable(PAYLOAD) as? Serializable
                        }
                        serializable as GenericSearchPayload
                    }
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        } else {
            null
        }
    }
//endregion

//region Helpers

    private fun setupViews() {
        binding.rvItems.layoutManager = LinearLayoutManager(activity)
        binding.rvItems.adapter = adapter

        // The arguments are parsed a second time here to set the search field's accessibility
        // description and the toolbar title.
        loadPayload()?.let {
            binding.etSearch.contentDescription = it.searchAccessId
            setToolbarTitleDescription(it.title)
        }

        binding.etSearch.setAfterTextChangedListener {
            // A null text becomes "", so clearing the field filters with an empty query.
            searchViewModel.filter(it ?: "")
        }
    }

    private fun setupToolbar() {
        setNavigationDescription("back_button")
        setNavigationIcon(requireContext())
        setNavigationClickListener(::onBackClick)
    }

    /**
     * The View parameter is unused and exists only to match the click-listener signature.
     */
    private fun onBackClick(doNotUse: View) {
        KeyboardHelper.hideKeyboard(requireActivity())
        popBackStack()
    }
//endregion

//region Observers

    private val stateObserver: (GenericSearchState) -> Unit = { newState ->
        setToolbarTitle(newState.title)

        adapter.submitList(newState.items)
        if (newState.selectedItemPosition > -1) {
            // This scroll runs only when selectedItemPosition is 0 or more. Afterwards the list
            // and the empty layout are shown or hidden opposite each other, based on isEmpty.
            binding.rvItems.scrollToPosition(newState.selectedItemPosition)
        }

        //empty state
        binding.rvItems.setVisibilityState(!newState.isEmpty)
        binding.lEmpty.setVisibilityState(newState.isEmpty)
    }

//endregion
}
