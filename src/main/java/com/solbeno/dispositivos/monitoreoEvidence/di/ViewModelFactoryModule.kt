/*
 * Dagger bindings that expose DaggerViewModelFactory as ViewModelProvider.Factory and add
 * LoginViewModel to the factory's provider map under its class key. Each further view model needs
 * one more IntoMap binding.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.solbeno.dispositivos.monitoreoEvidence.vistasModelo.LoginViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelFactoryModule {
    @Binds
    abstract fun bindViewModelFactory(viewModelFactory: DaggerViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(myViewModel: LoginViewModel): ViewModel


}
