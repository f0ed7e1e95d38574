package metadata.version

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment as MetadataMessage
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf as ExtensionRegistrar

/**
 * Closes the stream. The version header is read first, and parsing continues from where it
 * stopped. An incompatible version yields null data.
 */
fun InputStream.readMetadata(): Pair<MetadataMessage?, BinaryVersion> =
    use { stream ->
        val versionInfo = BinaryVersion.readVersion(stream)
        val data =
            if (versionInfo.isCompatible()) {
                val extensions = ExtensionRegistryLite.newInstance().apply { ExtensionRegistrar.registerAllExtensions(this) }
                MetadataMessage.parseFrom(stream, extensions)
            } else {
                null
            }
        Pair(data, versionInfo)
    }
