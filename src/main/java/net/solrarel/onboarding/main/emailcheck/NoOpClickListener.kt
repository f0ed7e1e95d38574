/*
 * Click listener whose onClick does nothing, passed where a listener is required.
 */
package net.solrarel.onboarding.main.emailcheck

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // no op
    }
}
