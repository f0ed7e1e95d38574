/*
 * Registers a Ktor client plugin whose key names it "Resources"; prepare runs the caller's
 * configuration block on a fresh Configuration2 and wraps it in a ResourcesFormatHolder, and
 * install attaches nothing to the client.
 */
package app.resources

import app.resources3.ResourcesFormatHolder
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.util.AttributeKey

object ResourcesPlugin : HttpClientPlugin<ResourcesFormatHolder.Configuration2, ResourcesFormatHolder> {

    override val key = AttributeKey<ResourcesFormatHolder>("Resources")

    override fun prepare(
        block: ResourcesFormatHolder.Configuration2.() -> Unit
    ) = ResourcesFormatHolder.Configuration2().apply(block).let(::ResourcesFormatHolder)

    override fun install(plugin: ResourcesFormatHolder, scope: HttpClient) {}
}
