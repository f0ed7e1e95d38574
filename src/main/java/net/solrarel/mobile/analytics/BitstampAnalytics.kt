package net.solrarel.mobile.analytics

import app.analytics2.BitstampAnalyticsRequest
import net.solrarel.mobile.data.repository.AnalyticsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.solrarel.mobile.data.source.remote.HttpClientHolder

/**
 * A singleton for tracking analytics events.
 * This class sends analytics requests to the analytics API.
 *
 * Properties:
 * - `job`: An optional `Job` reference used for managing and cancelling the coroutine
 *          of the last sent analytics request.
 * - `userId`: An optional identifier for the user. When set, it is added to every
 *             request that is sent.
 * - `apiService`: The holder of the HTTP client used for the API.
 * - `repository`: The repository that sends the requests through `apiService`.
 *
 * Functions:
 * - `setBaseUrl`: Configures the base URL for the analytics API endpoint.
 * - `send`: Sends an analytics request asynchronously using a coroutine.
 *           Allows an optional callback on error.
 * - `finalize`: Cancels the last analytics coroutine if it exists.
 * - `setUserId`: Associates a user ID with subsequent analytics requests.
 * - `clearUserId`: Removes the currently set user ID.
 */
class BitstampAnalytics private constructor() {
    // Optional job reference to allow managing the event coroutine
    private var job: Job? = null
    private var userId: String? = null
    private val apiService = HttpClientHolder()
    private val repository = AnalyticsRepository(apiService)

    fun setBaseUrl(url: String) {
        apiService.setBaseUrl(url)
    }

    /**
     * Sends the request asynchronously in a coroutine launched in [scope] on [dispatcher].
     * If a user ID is set, it is copied into the request. Errors are passed to [onError]
     * and printed.
     * E.g.  BitstampAnalytics.instance.send(
     *        request = request,
     *        dispatcher = Dispatchers.IO,
     *        scope = CoroutineScope(Dispatchers.IO),
     *        onError = { err -> println("Oops: $err") }
     *    )
     */
    fun send(
        request: BitstampAnalyticsRequest,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,                 // executes API-Call
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO),  // scope of the launched coroutine
        onError: ((Throwable) -> Unit)? = null
    ) {
        // Each call overwrites job, so finalize can cancel only the most recent launch. Earlier
        // coroutines are no longer referenced and run to completion.
        job = scope.launch(dispatcher) {
            try {
                // userId is read when the coroutine runs, not when send is called, so a setUserId
                // or clearUserId in between decides which ID is sent. With no ID set, the request
                // goes out unchanged.
                val result = repository.send(userId?.let { request.copy(userInteractionId = it) } ?: request)
                println("[BitstampAnalytics] success: $result")
            } catch (error: Throwable) {
                // onError runs on the coroutine's dispatcher, not on the caller's thread. Because
                // Throwable is caught, a cancellation thrown inside repository.send is also
                // reported here.
                onError?.invoke(error)
                println("[BitstampAnalytics] error: ${error.message}")
            }
        }
    }

    /**
     * Cancels the coroutine of the last sent request, if any.
     * The instance stays available.
     */
    fun finalize() {
        job?.cancel()
    }

    /**
     * Removes the user ID, so it is no longer added to the requests.
     */
    fun clearUserId() {
        userId = null
    }

    /**
     * Sets the user ID that is added to every following request.
     */
    fun setUserId(id: String) {
        userId = id
    }

    companion object {
        /**
         * SYNCHRONIZED creates exactly one instance even under concurrent first access, so every
         * caller shares the same client, job and userId.
         */
        val instance: BitstampAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BitstampAnalytics()
        }
    }
}
