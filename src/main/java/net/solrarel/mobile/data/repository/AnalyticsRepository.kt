package net.solrarel.mobile.data.repository

import app.analytics2.BitstampAnalyticsRequest
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import net.solrarel.mobile.data.source.remote.ApiEndpoints
import net.solrarel.mobile.data.source.remote.HttpClientHolder

/**
 * Posts analytics requests as JSON to the analytics endpoint, through the holder's current client.
 */
internal class AnalyticsRepository(private val apiService: HttpClientHolder) {
    suspend fun send(request: BitstampAnalyticsRequest): HttpResponse =
        apiService.client.post(ApiEndpoints.analytics) {
            setBody(request)
        }
}
