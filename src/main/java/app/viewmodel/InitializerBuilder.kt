/*
 * Collects class-to-lambda initializers in order and turns them into an InitializerFactory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class InitializerBuilder {

    private val initializers = arrayListOf<Initializer>()

    fun addInitializer(clazz: KClass<*>, initializer: (CreationExtras) -> Any?) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    fun createFactory(): ViewModelProvider.Factory {
        // Copies the list, so initializers added afterwards do not reach this factory.
        return InitializerFactory(*initializers.toTypedArray())
    }
}
