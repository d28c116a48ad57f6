/*
 * Keeps a login request's outcome for the UI. logea starts one request per call, and the UI
 * observes state or error, which live as long as the ViewModel does.
 */
package com.solbeno.dispositivos.monitoreoEvidence.vistasModelo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solbeno.dispositivos.monitoreoEvidence.apis.LoginService
import com.solbeno.dispositivos.monitoreoEvidence.modelos.Logeo
import com.solbeno.dispositivos.monitoreoEvidence.modelos.LoginResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Sends the login through LoginService. The server's answer arrives in state, a failed request
 * in error, both on the main thread.
 */
class LoginViewModel @Inject constructor(private val loginService: LoginService) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val _state = MutableLiveData<LoginResult>()
    val state: LiveData<LoginResult> = _state

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun logea(logeo: Logeo) {
        // Each call adds its own subscription, so with two quick calls both answers are posted and
        // whichever arrives last stays in state.
        disposables.add(
            loginService.logeaUsuario(logeo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _state.value = it
                }, {
                    // A Throwable with a null message still gives text through its toString.
                    _error.value = it.message ?: it.toString()
                })
        )
    }

    override fun onCleared() {
        // Disposing the pending requests here stops them from posting to the LiveData once the
        // screen is gone.
        disposables.clear()
    }
}
