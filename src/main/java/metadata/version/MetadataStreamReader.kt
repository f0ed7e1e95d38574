/*
 * Reads a version prefix from a stream and, only when it is compatible, the protobuf package
 * fragment that follows, closing the stream afterward.
 */
package metadata.version

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf

/**
 * The version must be read first because it prefixes the data; an incompatible version yields a
 * null fragment but the version still comes back for the caller to inspect.
 */
fun InputStream.readMetadata(): Pair<PackageFragment?, BinaryVersion> =
    use { stream ->
        val versionInfo = BinaryVersion.readVersion(stream)
        val data =
            if (versionInfo.isCompatible()) {
                // Registers the built-ins extensions so their fields parse as extensions instead
                // of unknown fields.
                val extensions = ExtensionRegistryLite.newInstance().apply { BuiltInsProtoBuf.registerAllExtensions(this) }
                PackageFragment.parseFrom(stream, extensions)
            } else {
                null
            }
        Pair(data, versionInfo)
    }
