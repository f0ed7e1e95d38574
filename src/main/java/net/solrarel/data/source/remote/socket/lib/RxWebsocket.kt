/*
 * Keeps one OkHttp websocket per instance behind RxJava types. connect opens a socket only when
 * none is live and returns a Single that completes when the socket opens, or fails if it fails
 * first. send goes through connect, converts the object to text and queues it. Incoming text goes
 * to one processor that messages exposes, and a close or a failure clears the socket so the next
 * connect opens a new one.
 */
package net.solrarel.data.source.remote.socket.lib

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.subjects.SingleSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * A websocket on OkHttp's [WebSocket] with Rx access: incoming text messages as [Message]s,
 * outgoing objects converted to text by the converter factory.
 */
class RxWebsocket private constructor(
    private val client: OkHttpClient,
    private val request: Request,
    private val converterFactory: WebSocketConverter.Factory?,
) {

    /**
     * One processor serves the instance for its whole life, so subscribers keep receiving messages
     * across reconnects; it delivers only messages that arrive after they subscribe.
     */
    private val messages = PublishProcessor.create<Message>()
    private var webSocket: WebSocket? = null
    /**
     * Holds Single.never() until the first connect, and afterwards the open signal of the latest
     * connection.
     */
    private var open: Single<RxWebsocket> = Single.never()

    /**
     * An incoming text message; [data] converts it to the given type.
     */
    inner class Message(val text: String) {
        @Suppress("UNCHECKED_CAST")
        fun <T> data(type: Class<T>): T {
            // The factory's converter is cast unchecked; a missing factory, or one with no
            // converter for this type, throws IllegalStateException.
            val converter = converterFactory?.responseBodyConverter(type) as WebSocketConverter<String, T>?
                ?: throw IllegalStateException("No converter for $type")
            return converter.convert(text)
        }

        override fun toString(): String = "Message(text=$text)"
    }

    /**
     * A message handed to OkHttp's outgoing queue.
     */
    data class QueuedMessage(val message: Any)

    data class Closed(val code: Int, val reason: String?)

    /**
     * Opens the connection if none is open; emits once it is open.
     */
    @Synchronized
    fun connect(): Single<RxWebsocket> {
        if (webSocket == null) {
            val opened = SingleSubject.create<RxWebsocket>()
            open = opened
            webSocket = client.newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    opened.onSuccess(this@RxWebsocket)
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    messages.onNext(Message(text))
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    disconnected(webSocket)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    disconnected(webSocket)
                    // A failure before opening errors the pending connect Single; once the socket
                    // has opened, the subject keeps its value and only the socket reference is
                    // cleared.
                    if (!opened.hasValue()) opened.onError(t)
                }
            })
        }
        return open
    }

    @Synchronized
    private fun disconnected(socket: WebSocket) {
        // The identity check stops a late callback from an old socket from clearing a newer socket
        // opened by a later connect.
        if (webSocket === socket) webSocket = null
    }

    /**
     * Buffers without bound for slow subscribers rather than signalling a backpressure error.
     */
    fun messages(): Flowable<Message> = messages.onBackpressureBuffer()

    @Suppress("UNCHECKED_CAST")
    fun send(message: Any): Single<QueuedMessage> = connect().map { socket ->
        val converter = converterFactory?.requestBodyConverter(message.javaClass) as WebSocketConverter<Any, String>?
        val text = converter?.convert(message) ?: message.toString()
        // With no converter for the message's class, its toString text is sent. OkHttp's send
        // returns false when the socket is closing or its outgoing buffer is full, and a socket
        // cleared in the meantime counts the same way, so the Single fails.
        if (!(socket.webSocket?.send(text) ?: false)) throw IllegalStateException("Message not queued: $text")
        QueuedMessage(message)
    }

    @Synchronized
    fun close(code: Int, reason: String? = null): Single<Closed> = Single.fromCallable {
        synchronized(this@RxWebsocket) {
            webSocket?.close(code, reason)
            webSocket = null
        }
        Closed(code, reason)
    }

    class Builder {
        private var converterFactory: WebSocketConverter.Factory? = null
        private var client: OkHttpClient? = null

        fun addConverterFactory(factory: WebSocketConverter.Factory): Builder = apply { converterFactory = factory }

        fun addOkHttpClient(client: OkHttpClient): Builder = apply { this.client = client }

        /**
         * Without a client, a default OkHttpClient is used; Request.Builder parses the URL here,
         * so a malformed URL throws when build is called.
         */
        fun build(url: String): RxWebsocket =
            RxWebsocket(client ?: OkHttpClient(), Request.Builder().url(url).build(), converterFactory)
    }
}
