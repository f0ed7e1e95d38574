package version

class Version(
    val major: String,
    val minor: Int,
) {

    companion object {

        private val MINIMAL_SUPPORTED = Version("1.6.0", 0)

        // Falls back to the minimal supported version when the raw value cannot be parsed.
        fun parse(rawVersion: String): Version =
            runCatching {
                // E.g. "1.8.0_292" gives major "1.8.0", minor 292. Any other part count keeps the
                // whole string, with minor -1.
                val split = rawVersion.split('-', '_')
                if (split.size == 2) {
                    // A non-numeric suffix throws here and yields MINIMAL_SUPPORTED.
                    Version(split[0], split[1].toInt())
                } else {
                    Version(rawVersion, -1)
                }
            }.getOrElse { MINIMAL_SUPPORTED }
    }
}
