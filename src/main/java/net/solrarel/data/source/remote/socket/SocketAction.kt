/*
 * Maps the subscribe and unsubscribe socket actions to the strings sent over the wire.
 */
package net.solrarel.data.source.remote.socket

enum class SocketAction(val value: String) {
    SUBSCRIBE("bts:subscribe"),
    UNSUBSCRIBE("bts:unsubscribe")
}
