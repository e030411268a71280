/*
 * Value type for a route, made of an address, a proxy and a socket address. Two routes are equal
 * only when all three fields are equal. The hash mixes the same three fields, starting from 17
 * with a factor of 31, so equal routes hash alike. toString shows only the socket address.
 */
package app.http

import java.net.InetSocketAddress
import java.net.Proxy

class Route(
    val address: SubTask,
    val proxy: Proxy,
    val socketAddress: InetSocketAddress) {
    override fun equals(other: Any?): Boolean {
        return other is Route &&
                other.address == address &&
                other.proxy == proxy &&
                other.socketAddress == socketAddress
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString(): String {
        return "Route{$socketAddress}"
    }
}
