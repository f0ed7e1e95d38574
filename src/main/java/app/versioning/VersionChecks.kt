package app.versioning

/**
 * Checks whether the provided version is 1.4 or later.
 *
 * @param version Version to check
 * @return true if the version is supported
 */
fun isSupportedVersion(version: BaseVersion): Boolean {
    val minor = version.minor
    val major = version.major
    // Any major above 1 passes whatever the minor; 1.3 fails, while 1.4 and 2.0 pass.
    return major == 1 && minor >= 4 || major > 1
}

fun isSupported(version: BaseVersion): Boolean = isSupportedVersion(version)
