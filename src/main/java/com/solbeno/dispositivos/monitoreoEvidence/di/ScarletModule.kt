/*
 * Builds the Scarlet websocket client behind MonitoreoService. The client is an OkHttp websocket
 * to the server URL, driven by an Android lifecycle, reconnected on MonitoreoBackOff's schedule,
 * with messages converted by RespuestaComandoMessageAdapter. The Application and LifecycleOwner
 * come from WebSocketModule, and the service is a Singleton for each component instance.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di

import android.app.Application

import androidx.lifecycle.LifecycleOwner

import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.ShutdownReason
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import com.solbeno.dispositivos.monitoreoEvidence.network.MonitoreoBackOff
import com.solbeno.dispositivos.monitoreoEvidence.network.MonitoreoService
import com.solbeno.dispositivos.monitoreoEvidence.network.RespuestaComandoMessageAdapter

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.Request
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

@Module(includes = [WebSocketModule::class])
class ScarletModule
{
    @Singleton
    @Provides
    fun provideScarlet(application: Application, lifeCycle: LifecycleOwner): MonitoreoService
    {
        // Scarlet connects while this combined application-and-owner lifecycle is started and
        // disconnects when it stops.
        val lifecycle = AndroidLifecycle.ofLifecycleServiceStarted(application, lifeCycle)

        val messageAdapter = listOf(
            RespuestaComandoMessageAdapter.Factory()
        )

        val streamAdapter = listOf(
            RxJava2StreamAdapterFactory()
        )
        val backOff = MonitoreoBackOff()
        val configuration = Scarlet.Configuration(lifecycle, backOff, streamAdapter, messageAdapter)

        val ok = OkHttpClient()

        // The first lambda builds the connect request each time a connection opens. The second
        // supplies GRACEFUL as the shutdown reason when the socket is closed.
        val requestFactory = OkHttpWebSocket.SimpleRequestFactory(
            { Request.Builder()
                .url(Utilidades.servidor("wss://socket.service.example"))
                .build() },
            { ShutdownReason.GRACEFUL }
        )

        val webSocket = OkHttpWebSocket(ok, requestFactory)

        val scarlet = Scarlet(webSocket, configuration)

        return scarlet.create()
    }

}
