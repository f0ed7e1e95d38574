/*
 * RxJava error consumer that logs every throwable it receives through Timber, with a fixed
 * websocket-stream message.
 */
package net.solrarel.common

import io.reactivex.functions.Consumer

internal object SocketOrderErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        timber.log.Timber.e(throwable, "[app] websockets socket stream error")
    }
}
