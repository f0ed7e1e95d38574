/*
 * Common abstract base for the trade subtype page fragments; it adds nothing to BaseFragment.
 */
package net.solrarel.app.trade.type.subtype

import net.solrarel.app.base.BaseFragment

abstract class TradeSubtypeFragment : BaseFragment()
