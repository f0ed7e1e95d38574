/*
 * Spinner whose only change is making onDetachedFromWindow public, so other code can run the
 * superclass detach handling directly.
 */
package net.solrarel.app.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

class DismissibleSpinner(context: Context, attrs: AttributeSet) :
    AppCompatSpinner(context, attrs) {
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
