/*
 * ViewModel factory backed by a Dagger map from ViewModel class to provider, which lets
 * ViewModelProvider build injected view models.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

class DaggerViewModelFactory @Inject constructor(
        private val viewModelsMap: MutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The exact class is looked up first. If it is not there, the first map key that is a
        // subclass of the requested type is used, and a class with no match throws
        // IllegalArgumentException.
        var creator: Provider<out ViewModel> = viewModelsMap[modelClass]

                ?: viewModelsMap.entries.firstOrNull { it ->
                    modelClass.isAssignableFrom(it.key)
                }?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass")

        return try {
            creator.get() as T

        } catch (e: Exception) {

            throw RuntimeException(e)
        }
    }
}
