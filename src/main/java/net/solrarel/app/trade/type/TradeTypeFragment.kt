/*
 * Hosts a non-swipeable ViewPager2 of trade subtype pages (instant, market, limit, stop) for
 * either a buy or a sell screen, with a filter strip that switches between them. onCreate reads
 * the screen type from the payload argument. onViewCreated then restores the last subtype saved in
 * PreferenceStore for that screen type, selects its page and highlights its filter. Tapping a
 * filter moves the pager and saves the choice. The page callback keeps tradeScreenSubType current.
 * The three private mappers convert between filter params, page indices and subtypes, and they
 * must agree with one another.
 */
package net.solrarel.app.trade.type

import net.solrarel.app.trade.type.TradeScreenTypeParcel as TradeTypePayload
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import app.filters.Filters
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import app.view.FilterSubItemListener
import app.databinding.FragmentTradeTypeBinding
import net.solrarel.appdomain.model.TradeScreenSubType
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.common.extensions.putArgument
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.data.extensions.toLowerEnglish
import app.prefs.PreferenceStore
import timber.log.Timber
import app.util.ViewVisibility

@AndroidEntryPoint
class TradeTypeFragment : TradeTypeFragmentBase() {
    private lateinit var binding: FragmentTradeTypeBinding

    @Inject
    lateinit var settingsHelper: PreferenceStore

    /**
     * Set only in onCreate, and only when the payload argument exists; if it is missing, the read
     * in onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var tradeScreenType: TradeScreenType
    /**
     * First assigned in onViewCreated from preferences, then overwritten by the page callback each
     * time a page is selected.
     */
    private lateinit var tradeScreenSubType: TradeScreenSubType

    companion object {
        private const val PAYLOAD = "payload"

        fun newInstance(payload: TradeTypePayload): TradeTypeFragment =
            TradeTypeFragment().apply { putArgument(PAYLOAD, payload) }
    }

    /**
     * User swiping is disabled, so page changes come only from setCurrentItem calls; this callback
     * mirrors each one into tradeScreenSubType.
     */
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            tradeScreenSubType = subTypeFromIndex(position)
        }
    }

    private val onFilterSubItemListener = object : FilterSubItemListener {
        override fun onFilterSubItemSelected(filterSubItem: FilterSubItem) {
            // A param that matches no filter throws IllegalArgumentException before the pager or
            // the preferences are touched.
            val subTypeIndex = indexOfSubType(filterSubItem.param)
            binding.pager.setCurrentItem(subTypeIndex)
            Timber.e("[app] tradeType filterSubItem:$filterSubItem subTypeIndex:$subTypeIndex")

            when (tradeScreenType) {
                // Saves the enum constant at position subTypeIndex in declaration order, under the
                // buy or sell key, which onViewCreated reads back.
                TradeScreenType.BUY -> settingsHelper.tradeBuyType = TradeScreenSubType.values()[subTypeIndex]
                TradeScreenType.SELL -> settingsHelper.tradeSellType = TradeScreenSubType.values()[subTypeIndex]
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.containsKey(PAYLOAD) == true) {
            arguments?.let { args ->
                // Picks the bundle getter that matches the payload's type
                val payloadClass: KClass<*> = TradeTypePayload::class
                // payloadClass is always TradeTypePayload::class, so the branch taken depends only
                // on that class. A primitive branch matches only if the class is that exact type;
                // otherwise Parcelable is tried before Serializable, and a class that is neither
                // throws.
                val payload = when (payloadClass) {
                    String::class -> args.getString(PAYLOAD) as TradeTypePayload
                    CharSequence::class -> args.getCharSequence(PAYLOAD) as TradeTypePayload
                    Int::class -> args.getInt(PAYLOAD) as TradeTypePayload
                    Boolean::class -> args.getBoolean(PAYLOAD) as TradeTypePayload
                    Float::class -> args.getFloat(PAYLOAD) as TradeTypePayload
                    Long::class -> args.getLong(PAYLOAD) as TradeTypePayload
                    Double::class -> args.getDouble(PAYLOAD) as TradeTypePayload
                    else -> when {
                        TradeTypePayload::class.isSubclassOf(Parcelable::class) -> {
                            // API 33 added the typed getters; older versions fall back to the
                            // untyped, deprecated ones.
                            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                                args.getParcelable(PAYLOAD, Parcelable::class.java)
                            } else {
                                args.getParcelable<Parcelable>(PAYLOAD)
                            }
                            // The cast throws if the stored value is null or of another class.
                            parcelable as TradeTypePayload
                        }
                        TradeTypePayload::class.isSubclassOf(Serializable::class) -> {
                            val serializable = if (Build.VERSION.SDK_INT >= 33) {
                                args.getSerializable(PAYLOAD, Serializable::class.java)
                            } else {
                                args.getSerializable(PAYLOAD)
                            }
                            serializable as TradeTypePayload
                        }
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                }
                tradeScreenType = payload.tradeScreenType
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentTradeTypeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter stops the pager from holding on to page fragments after this view
        // is gone.
        binding.pager.unregisterOnPageChangeCallback(callback)
        binding.pager.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Buy and sell each remember their own last subtype.
        tradeScreenSubType = when (tradeScreenType) {
            TradeScreenType.BUY -> settingsHelper.tradeBuyType
            TradeScreenType.SELL -> settingsHelper.tradeSellType
        }
        Timber.e("[app] tradeType tradeScreenSubType:$tradeScreenSubType")

        val adapter = TradeScreenPagerAdapter(this, tradeScreenType)

        // The lowercased enum name must equal one of the Filters params. For example, MARKET
        // becomes "market", which must match Filters.market.param, or this throws.
        val index = indexOfSubType(tradeScreenSubType.toString().toLowerEnglish())

        // The adapter must be set before setCurrentItem, or the requested page cannot be selected.
        binding.pager.adapter = adapter

        // disallow page scrolling
        binding.pager.isUserInputEnabled = false

        // Registered before setCurrentItem so that the initial selection also passes through
        // onPageSelected.
        binding.pager.registerOnPageChangeCallback(callback)
        binding.pager.setCurrentItem(index)

        // The listener is attached after this call, so any selection callback fired during
        // setFiltersAndSelect does not reach onFilterSubItemListener or write preferences.
        binding.lFilterSubSection.setFiltersAndSelect(Filters.filtersTrading, getFilterSubItem(index))
        binding.lFilterSubSection.listener = onFilterSubItemListener
    }

    /**
     * Maps a page index back to its filter item; any index other than the four subtype ids throws.
     */
    private fun getFilterSubItem(index: Int): FilterSubItem =
        when (index) {
            TradeScreenSubType.INSTANT.id -> Filters.instant
            TradeScreenSubType.MARKET.id -> Filters.market
            TradeScreenSubType.LIMIT.id -> Filters.limit
            TradeScreenSubType.STOP.id -> Filters.stop
            else -> throw IllegalArgumentException("Unknown index")
        }

    /**
     * Turns a filter param into the page index (the subtype id) shown for it.
     */
    private fun indexOfSubType(instrumentName: String): Int = when (instrumentName) {
        Filters.instant.param -> TradeScreenSubType.INSTANT.id
        Filters.market.param -> TradeScreenSubType.MARKET.id
        Filters.limit.param -> TradeScreenSubType.LIMIT.id
        Filters.stop.param -> TradeScreenSubType.STOP.id
        else -> throw IllegalArgumentException("Unknown order subtype")
    }

    /**
     * Inverse of the id lookup, used by the page callback.
     */
    private fun subTypeFromIndex(index: Int): TradeScreenSubType =
        when (index) {
            TradeScreenSubType.INSTANT.id -> TradeScreenSubType.INSTANT
            TradeScreenSubType.MARKET.id -> TradeScreenSubType.MARKET
            TradeScreenSubType.LIMIT.id -> TradeScreenSubType.LIMIT
            TradeScreenSubType.STOP.id -> TradeScreenSubType.STOP
            else -> throw IllegalArgumentException("Unknown index")
        }

    /**
     * Touches binding, so it may only be called between onCreateView and onDestroyView.
     */
    fun setFilterSectionVisible(visible: Boolean) {
        ViewVisibility.setVisible(binding.lFilterSubSection, visible)
    }

    /**
     * Locking needs no action on this screen.
     */
    override fun onLocked() {
    }
}
