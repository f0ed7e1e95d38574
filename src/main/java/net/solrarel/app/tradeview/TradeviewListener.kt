/*
 * Every callback defaults to doing nothing, so implementers override only the ones they need.
 */
package net.solrarel.app.tradeview

import android.view.View

interface TradeviewListener {
    fun setIntervalName(intervalName: String) = Unit
    fun setTypeName(typeName: String) = Unit
    fun setSettingsClickListener(listener: View.OnClickListener) = Unit
    fun setFullscreenClickListener(listener: View.OnClickListener) = Unit
    fun resetView() = Unit
}
