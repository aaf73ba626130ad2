/*
 * Registration is explicit: initializer() hands one long-lived callback object to
 * ConnectivityManager, and release() removes that same object, so the two are meant to be called
 * in that order. onAvailable looks up the network's transport through transportOf. onLost reports
 * NO_NETWORK without looking anything up.
 */
package tv.galterio.utils.others

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Reports every change of the device's default network to the callback, from initializer() until
 * release(), with the transport of the network that is up (NetworkCapabilities.TRANSPORT_*, -1
 * when none is).
 */
class NetworkUtils(context: Context, private val callback: NetworkUtilsCallback) {

    interface NetworkUtilsCallback {
        fun onNetworkStatusChanged(isConnected: Boolean, networkType: Int)
    }

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            callback.onNetworkStatusChanged(true, transportOf(network))
        }

        override fun onLost(network: Network) {
            callback.onNetworkStatusChanged(false, NO_NETWORK)
        }
    }

    fun initializer() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    fun release() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Checks Wi-Fi, then cellular, then Ethernet, and returns the first one the network has. A
     * network with both Wi-Fi and cellular reports Wi-Fi. One with none of the three, or with null
     * capabilities, reports NO_NETWORK.
     */
    private fun transportOf(network: Network): Int {
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return NO_NETWORK
        return listOf(
            NetworkCapabilities.TRANSPORT_WIFI,
            NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_ETHERNET
        ).firstOrNull { capabilities.hasTransport(it) } ?: NO_NETWORK
    }

    companion object {
        const val NO_NETWORK = -1
    }
}
