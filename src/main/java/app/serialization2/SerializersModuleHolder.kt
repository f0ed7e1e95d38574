/*
 * Exposes a given SerializersModule through the SerialFormat interface and adds no encoding of its
 * own.
 */
package app.serialization2

import kotlinx.serialization.SerialFormat
import kotlinx.serialization.modules.SerializersModule

class SerializersModuleHolder(override val serializersModule: SerializersModule) : SerialFormat
