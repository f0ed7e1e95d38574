/*
 * Parses the JVM's java.version property once, on the first call to current().
 */
package version

private val platformVersion by lazy {
    Version.parse(System.getProperty("java.version"))
}

fun current() = platformVersion
