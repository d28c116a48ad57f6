// Replacement written for this project for the Scarlet websocket library (com.tinder.scarlet): the
// lifecycle of a service that may connect while it is started and the device is online.
package com.tinder.scarlet.lifecycle.android

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.tinder.scarlet.Lifecycle

object AndroidLifecycle {

    /**
     * On while [lifecycleOwner] is at least STARTED and the device has a connected network; off
     * for good once the owner is destroyed. Must be observed on the main thread.
     */
    @Suppress("DEPRECATION")
    fun ofLifecycleServiceStarted(application: Application, lifecycleOwner: LifecycleOwner): Lifecycle =
        object : Lifecycle {
            override fun observe(observer: (on: Boolean) -> Unit) {
                val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var last = false
                fun update() {
                    val on = lifecycleOwner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) &&
                        connectivity.activeNetworkInfo?.isConnected == true
                    if (on != last) {
                        last = on
                        observer(on)
                    }
                }
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) = update()
                }
                application.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    update()
                    if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) application.unregisterReceiver(receiver)
                })
            }
        }
}
