/*
 * Subclasses AppCompatSpinner; its one override, onDetachedFromWindow, only calls the superclass.
 */
package net.solrarel.common.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

class DismissibleSpinner(context: Context, attrs: AttributeSet) : AppCompatSpinner(context, attrs) {

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
