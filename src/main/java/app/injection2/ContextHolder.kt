/*
 * Returns the same Context instance it was given.
 */
package app.injection2

import android.content.Context

class ContextHolder(private val context: Context) {
    fun getContext(): Context {
        return context
    }
}
