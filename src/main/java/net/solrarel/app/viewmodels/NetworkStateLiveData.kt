/*
 * Live boolean that reports whether the device has a network. It posts one snapshot when it is
 * built. After that, and only while it has active observers, it follows the default network
 * through a callback that posts true when a network becomes available and false when one is lost.
 */
package net.solrarel.app.viewmodels

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import logging.Timber2 as Logger

class NetworkStateLiveData(private val context: Context) : LiveData<Boolean>() {

    private var connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * postValue is used because it can be called from any thread, so these callbacks need not run
     * on the main thread.
     */
    private val connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        override fun onLost(network: Network) {
            postValue(false)
        }
    }

    /**
     * The snapshot is taken only once, here. Changes that happen while no callback is registered
     * are not seen until a later callback arrives.
     */
    init {
        updateConnectivityState()
    }

    @Suppress("DEPRECATION")
    private fun updateConnectivityState() {
        val activeNetwork = connectivityManager.activeNetworkInfo
        postValue(activeNetwork != null && activeNetwork.isConnected)
    }

    override fun onActive() {
        super.onActive()
        connectivityManager.registerDefaultNetworkCallback(connectivityManagerCallback)
    }

    override fun onInactive() {
        super.onInactive()
        // Unregistering throws when the callback is not registered. That exception is logged
        // rather than passed on.
        try {
            connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}
