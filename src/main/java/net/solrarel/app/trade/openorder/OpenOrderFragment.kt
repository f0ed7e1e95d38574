/*
 * Shows the details of one open order and lets the user delete it. onCreate reads the payload from
 * the arguments and hands it to a fragment-scoped view model. onViewCreated subscribes to that
 * model's LCE state and its one-off actions. Each state is wrapped in an LceObserver, which
 * toggles the refresh indicator, the details container and the delete button, then binds the order
 * fields. A Deleted action asks the listener and the activity-scoped refresh model to reload, then
 * pops this screen off the back stack.
 */
package net.solrarel.app.trade.openorder

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.BaseFragment2
import net.solrarel.app.R
import net.solrarel.app.R.id as ViewIds
import net.solrarel.app.trade.openorders.OpenOrdersTypeFragment
import net.solrarel.common.extensions.observeData
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.widgets.swiperefresh.SwipeRefreshSlopeLayout
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import timber.log.Timber

internal class OpenOrderFragment : BaseFragment2() {

    /**
     * Lazily created map from view id to view, filled by findCachedView. It is cleared in
     * onDestroyView so views from a destroyed hierarchy are never handed back.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * True once content has been bound for the current view. It lets onLoading keep already shown
     * details visible during a refresh. It is reset whenever the view is destroyed.
     */
    private var hasShownContent = false

    private lateinit var viewModel: OpenOrderViewModel
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    /**
     * Set only through newInstance and kept as a plain field, not in the arguments. The calls on
     * it are null-safe, so a missing listener just skips those refreshes.
     */
    private var openOrdersListener: OpenOrdersTypeFragment.Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this refresh model is the same instance other fragments in
        // that activity get; its refresh() after a delete reaches them too.
        refreshCommonViewModel = ViewModelProvider(requireActivity(), factory).get(
            RefreshCommonViewModel::class.java
        )
        viewModel = ViewModelProvider(this, factory).get(OpenOrderViewModel::class.java)

        // Reads the payload argument according to the payload's declared type
        val payload: OpenOrderPayload? = arguments?.let { args ->
            val payloadClass: KClass<*> = OpenOrderPayload::class
            // Chooses the Bundle getter that matches how OpenOrderPayload is declared, checking
            // Parcelable first, then Serializable, then a few primitive and text types. Any other
            // type throws, so newInstance must store the payload in a form one of these branches
            // can read.
            when {
                payloadClass.isSubclassOf(Parcelable::class) ->
                    args.getParcelable<Parcelable>(ARG_OPEN_ORDER_PAYLOAD) as OpenOrderPayload
                payloadClass.isSubclassOf(Serializable::class) ->
                    args.getSerializable(ARG_OPEN_ORDER_PAYLOAD) as OpenOrderPayload
                payloadClass == String::class ->
                    args.getString(ARG_OPEN_ORDER_PAYLOAD) as OpenOrderPayload
                payloadClass == CharSequence::class ->
                    args.getCharSequence(ARG_OPEN_ORDER_PAYLOAD) as OpenOrderPayload
                payloadClass == Int::class ->
                    args.getInt(ARG_OPEN_ORDER_PAYLOAD) as OpenOrderPayload
                payloadClass == Boolean::class ->
                    args.getBoolean(ARG_OPEN_ORDER_PAYLOAD) as OpenOrderPayload
                payloadClass == Float::class ->
                    args.getFloat(ARG_OPEN_ORDER_PAYLOAD) as OpenOrderPayload
                payloadClass == Long::class ->
                    args.getLong(ARG_OPEN_ORDER_PAYLOAD) as OpenOrderPayload
                payloadClass == Double::class ->
                    args.getDouble(ARG_OPEN_ORDER_PAYLOAD) as OpenOrderPayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
        // With no arguments the payload stays null and the view model gets no payload.
        payload?.let {
            viewModel.setPayload(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates the layout into the base class's repository container and attaches it there.
        // The base rootView is returned rather than the inflated layout.
        inflater.inflate(
            R.layout.fragment_open_order,
            containerRepository.findViewById<ViewGroup>(R.id.lBaseFragRepoContainer),
            true
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new LceObserver is built for every emitted state; its init block dispatches that state
        // at once.
        viewModel.lceState().observeData(viewLifecycleOwner) { LceObserver(it) }
        viewModel.actions().observeData(viewLifecycleOwner) { handleAction(it) }
        setupToolbar()
        setupDeleteButton()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // The return inside getOrPut leaves findCachedView itself. When there is no view, or the
        // id is not found, null is returned and nothing is cached, so a later call searches again.
        return viewCache!!.getOrPut(viewId) { view?.findViewById(viewId) ?: return null }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
        hasShownContent = false
    }

    override fun loadOrders() {
        viewModel.load()
    }

    override fun refreshOrders() {
        viewModel.refresh()
    }

    private fun setupToolbar() {
        setToolbarTitle(R.string.open_order_details)
        initToolbar(requireContext())
        setToolbarBackClickListener { parentFragmentManager.popBackStack() }
    }

    private fun setupDeleteButton() {
        (findCachedView(ViewIds.bDelete) as Button).setOnClickListener(deleteClickListener)
    }

    private val deleteClickListener = View.OnClickListener { viewModel.deleteAll() }

    /**
     * Not kept as a subscriber; it exists only to route one LceState to the callback that matches
     * it.
     */
    inner class LceObserver(lce: LceState<OpenOrderDetails>) :
        LceSubscriber<OpenOrderDetails>() {
        init {
            handle(lce)
        }

        override fun onContent(data: OpenOrderDetails) {
            (findCachedView(ViewIds.lContainer) as ConstraintLayout).visibility = View.VISIBLE
            hasShownContent = true
            bindOrderViews(data)

            Timber.e("[app] open order onContent data:$data")
        }

        override fun onError(error: LceError) {
            Timber.e("[app] open order onError error:$error")
        }

        override fun onEmpty(empty: Boolean) {
            Timber.e("[app] open order onEmpty empty:$empty")
            // A non-empty signal leaves the container as it is.
            if (empty) {
                (findCachedView(ViewIds.lContainer) as ConstraintLayout).visibility = View.INVISIBLE
            }
        }

        /**
         * The container is hidden while a first load runs and shown again only on content; details
         * already shown stay visible during a refresh. Delete is
         * disabled so deleteAll cannot start during a load.
         */
        override fun onLoading(loading: Boolean) {
            (findCachedView(ViewIds.lSwipeRefresh) as SwipeRefreshSlopeLayout).isRefreshing = loading
            if (loading && !hasShownContent) {
                (findCachedView(ViewIds.lContainer) as ConstraintLayout).visibility = View.INVISIBLE
            }
            (findCachedView(ViewIds.bDelete) as Button).isEnabled = !loading

            Timber.e("[app] open order onLoading loading:$loading")
        }
    }

    /**
     * Copies the details into the views. Two optional rows, limit price and trailing stop, are
     * shown or hidden from f.j() and f.k(). The status text is always the fixed open string,
     * whatever the data holds.
     */
    private fun bindOrderViews(f: OpenOrderDetails) {
        (findCachedView(ViewIds.tvAmount) as TextView).text = f.d()
        (findCachedView(ViewIds.tvValueLabel) as TextView).text = f.n()
        (findCachedView(ViewIds.tvPriceLabel) as TextView).text = f.h()
        OrderViewDecorator.updateIconAndType(
            requireContext(),
            findCachedView(ViewIds.tvType) as TextView,
            findCachedView(ViewIds.ivType) as ImageView,
            f.m()
        )
        (findCachedView(ViewIds.tvStatus) as TextView).setText(R.string.open_order_status_open)
        (findCachedView(ViewIds.tvLimitPriceLabel) as TextView).text = f.f()
        (findCachedView(ViewIds.tvLimitPrice) as TextView).text = f.g()
        (findCachedView(ViewIds.tvTrailingStop) as TextView).text = f.l()
        (findCachedView(ViewIds.tvDateTime) as TextView).text = f.e()
        ViewHelpers.showOrHideView(findCachedView(ViewIds.lLimitPrice) as ConstraintLayout, f.j())
        ViewHelpers.showOrHideView(findCachedView(ViewIds.lTrailingStop) as ConstraintLayout, f.k())

        (findCachedView(ViewIds.tvAccount) as TextView).text = f.c()
        (findCachedView(ViewIds.tvValue) as TextView).text = f.o()
        (findCachedView(ViewIds.tvPrice) as TextView).text = f.i()
    }

    /**
     * OpenOrderAction has only the Deleted case here. On delete, the sibling lists are refreshed
     * through the listener, then the shared refresh model, before this screen closes.
     */
    private fun handleAction(a: OpenOrderAction) = when (a) {
        is OpenOrderAction.Deleted -> {
            openOrdersListener?.onRefreshAll()
            openOrdersListener?.onRefreshOthers()
            refreshCommonViewModel.refresh()
            // Pops after the refresh requests, so they are already issued when the details screen
            // leaves the stack.
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        private const val ARG_OPEN_ORDER_PAYLOAD = "open_order_payload"

        /**
         * The payload goes into the arguments, so onCreate can read it back. The listener is only
         * assigned to the new instance.
         */
        fun newInstance(
            payload: OpenOrderPayload,
            listener: OpenOrdersTypeFragment.Listener?,
        ): OpenOrderFragment = OpenOrderFragment().also {
            it.openOrdersListener = listener
            it.putArgument(ARG_OPEN_ORDER_PAYLOAD, payload)
        }
    }
}
