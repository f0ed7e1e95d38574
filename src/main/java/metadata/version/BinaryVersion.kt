/*
 * Holds a version as a list of ints read from a binary stream and checks it against the fixed
 * version 1.0.7 kept in INSTANCE.
 */
package metadata.version

import app.versioning.BaseVersion
import java.io.DataInputStream
import java.io.InputStream

class BinaryVersion(vararg numbers: Int) : BaseVersion(*numbers) {

    override fun isCompatible(): Boolean = isCompatibleTo(INSTANCE)

    companion object {

        @JvmField
        val INSTANCE = BinaryVersion(1, 0, 7)

        @JvmField
        val INVALID_VERSION = BinaryVersion()

        // Reads a big-endian int count, then that many ints, so 3,1,0,7 gives 1.0.7; a count of
        // zero or less gives an empty version, and the stream stays open just past the last int.
        fun readVersion(stream: InputStream): BinaryVersion {
            val dataStream = DataInputStream(stream)
            val size = dataStream.readInt()
            val numbers = (1..size).map { dataStream.readInt() }.toIntArray()

            return BinaryVersion(*numbers)
        }
    }
}
