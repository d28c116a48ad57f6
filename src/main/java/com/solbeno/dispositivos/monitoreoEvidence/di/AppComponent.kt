/*
 * Dagger component that uses ApisModule and ViewModelFactoryModule to fill the injected fields of
 * LoginActivity.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di

import com.solbeno.dispositivos.monitoreoEvidence.login.LoginActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [ApisModule::class, ViewModelFactoryModule::class])
interface AppComponent {
    fun inject(loginActivity: LoginActivity)
}
