/*
 * Wraps the serializers module from a Configuration2 in a privately kept SerializersModuleHolder.
 * Configuration2 always supplies an empty module.
 */
package app.resources3

import app.serialization2.SerializersModuleHolder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.EmptySerializersModule

class ResourcesFormatHolder(configuration: Configuration2) {
    private val resourcesFormat = SerializersModuleHolder(configuration.serializersModule)

    class Configuration2 {
        val serializersModule: SerializersModule = EmptySerializersModule()
    }
}
