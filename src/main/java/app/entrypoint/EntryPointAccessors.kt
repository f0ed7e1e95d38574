/*
 * Resolves an entry point of type T from the component that the application, reached through the
 * context, exposes.
 */
package app.entrypoint

import android.content.Context
import dagger.hilt.android.internal.Contexts
import app.di3.ComponentResolver

object EntryPointAccessors {
    @JvmStatic
    fun <T : Any> fromApplication(context: Context, entryPoint: Class<out T>): T {
        val component = Contexts.getApplication(context.applicationContext)
        return ComponentResolver.findComponent(component, entryPoint) as T
    }
}
