/*
 * Sets up app-wide services once per process when Android creates the Application. It initializes
 * Firebase with Crashlytics collection, Stetho debugging and two Dagger components, and keeps
 * these in companion fields for the rest of the app to read.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.app.Application
import android.content.Context
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solbeno.dispositivos.monitoreoEvidence.di.AppComponent
import com.solbeno.dispositivos.monitoreoEvidence.di.DaggerAppComponent
import com.solbeno.dispositivos.monitoreoEvidence.di.DaggerScarletComponent
import com.solbeno.dispositivos.monitoreoEvidence.di.ScarletComponent
import com.solbeno.dispositivos.monitoreoEvidence.di.WebSocketModule
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService

class AplicacionMonitoreo : Application() {

    companion object {

        /** Global application appComponent. */
        lateinit var appComponent: AppComponent
        /**
         * Holds the Application itself so AsyntaskMain can load string resources without its own
         * Context. Reading it before onCreate runs throws.
         */
        lateinit var context: Context
        lateinit var wsComponent: ScarletComponent

    }

    override fun onCreate() {
        super.onCreate()
        // Firebase is initialized before Crashlytics is requested, because Crashlytics depends on
        // a default FirebaseApp.
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        context = this

        Stetho.initialize(
            Stetho.newInitializerBuilder(this)
                .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                .build()
        )

        appComponent = DaggerAppComponent.builder().build()


        // Builds the socket component from this Application and a new SocketService.
        wsComponent = DaggerScarletComponent.builder()
            .webSocketModule(WebSocketModule(this, SocketService()))
            .build()
    }

}
