package app.http

import java.net.InetAddress

/**
 * Turns a host name into its addresses.
 */
interface HostResolver {
    fun resolveHostname(hostname: String): List<InetAddress>
}
