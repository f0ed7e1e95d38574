/*
 * Builds the requested ViewModel with the initializer registered for exactly that class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerFactory(
    private vararg val initializers: Initializer,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var model: ViewModel? = null
        // Every entry is scanned; among duplicates the last match wins, even a null result.
        for (entry in initializers) {
            if (entry.clazz == modelClass) {
                model = entry.initializer.invoke(extras) as? ViewModel
            }
        }
        // Throws IllegalArgumentException if no match or no ViewModel came back.
        requireNotNull(model) { "No initializer set for given class ${modelClass.name}" }
        return model as T
    }
}
