/*
 * Dagger module that passes the Application and LifecycleOwner given to its constructor on to
 * ScarletModule. Because it takes constructor arguments, it must be created by hand when building
 * ScarletComponent.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di

import android.app.Application

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class WebSocketModule(val app: Application,
                      private val lifecycleOwner: androidx.lifecycle.LifecycleOwner) {


    @Provides
    @Singleton
    fun provideApplication(): Application {
        return app
    }

    @Provides
    @Singleton
    fun provideLifeCycle(): androidx.lifecycle.LifecycleOwner {
        return lifecycleOwner
    }



}
