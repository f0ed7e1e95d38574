package net.solrarel.common.extensions

import android.view.View

/**
 * True while the view is not shown, whether INVISIBLE or GONE.
 */
fun View.isHidden(): Boolean = visibility != View.VISIBLE
