/*
 * Opens a classpath resource as a stream, or returns null when no resource matches the path.
 */
package app.resources4

import java.io.InputStream
import java.net.URLConnection

class ResourceLoader {
    fun openResource(path: String): InputStream? {
        return if (this::class.java.classLoader == null) {
            ClassLoader.getSystemResourceAsStream(path)
        } else {
            val resource = this::class.java.classLoader.getResource(path)
            resource?.let {
                // Caches are turned off so each call opens a fresh connection instead of reusing
                // cached content.
                val connection: URLConnection = resource.openConnection()
                connection.useCaches = false
                connection.getInputStream()
            }
        }
    }
}
