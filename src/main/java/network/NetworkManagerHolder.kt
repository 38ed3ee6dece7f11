/*
 * Keeps one NetworkManager in a static slot; get returns null until some caller has stored one
 * with set, and set replaces it.
 */
package network

import com.bravalia.hindicalender.dailyshare.network.rest.NetworkManager

/** The one NetworkManager that screens share, made by the first that needs it. */
object NetworkManagerHolder {
    private var manager: NetworkManager? = null

    @JvmStatic
    fun get(): NetworkManager? = manager

    @JvmStatic
    fun set(networkManager: NetworkManager) {
        manager = networkManager
    }
}
