/*
 * Extracts host name and port from socket addresses; other address types yield an empty name and
 * port 0.
 */
package net.elrara

import java.net.InetSocketAddress
import java.net.SocketAddress

fun SocketAddress.getHostName(): String {
    return (this as? InetSocketAddress)?.hostName
        ?: (this as? InetSocketAddress)?.address?.hostName
        ?: ""
}

fun SocketAddress.getPort(): Int {
    return (this as? InetSocketAddress)?.port ?: 0
}
