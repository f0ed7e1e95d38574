package app.entrypoint

import android.content.Context
import app.component.ApplicationComponentProvider
import app.di3.ComponentResolver

object EntryPointAccessors {
    @JvmStatic
    fun <T : Any> resolveEntryPoint(context: Context, entryPoint: Class<out T>): T {
        // The application context is used so that any Context, including an Activity, resolves the
        // same component.
        val component = ApplicationComponentProvider.getComponent(context.applicationContext)
        return ComponentResolver.findComponent(component, entryPoint)
    }
}
