package net.solrarel.common

import io.reactivex.functions.Consumer

internal object SocketOrderErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Only logs; the stream is not resubscribed.
        o.a.a.d(throwable, "[app] websockets socket stream error")
    }
}
