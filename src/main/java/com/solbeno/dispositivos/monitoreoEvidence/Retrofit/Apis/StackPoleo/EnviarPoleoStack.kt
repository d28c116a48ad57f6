/*
 * Sends three integers and a flag string to the monitoring API in one request body and reports the
 * result on the main thread. The request runs on the IO scheduler. On success, the caller's
 * callback gets back the same dialog and activity it passed in. On failure, this code closes the
 * dialog itself and shows a warning. The returned Disposable is the caller's handle for stopping
 * the subscription.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.StackPoleo

import android.app.Activity
import android.app.Dialog

import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.StackPoleo.JsonStackPoleoEnviar
import com.solbeno.dispositivos.monitoreoEvidence.modelos.StackPoleo.BodyStackPoleoEnviar
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EnviarPoleoStack {
    fun enviarPoleoStack(
        numero1: Int, numero2: Int, numero3: Int, Bandera: String, activity: Activity,
        iCallBacEnviarPoleoStack: Interfaces.ICallBacEnviarPoleoStack, dialog: Dialog
    ): Disposable {
        // A new Retrofit wrapper and service are built on every call rather than reused.
        return Retrofit("https://apimonitoreo.example/").buildService(JsonStackPoleoEnviar::class.java)
            .jsonStackPoleoEnviar(
                BodyStackPoleoEnviar(
                    numero1, numero2, numero3, Bandera
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    println(it)
                    // The dialog is not dismissed on this path, so closing it is left to whatever
                    // the callback does.
                    iCallBacEnviarPoleoStack.enviarPoleoStack(dialog, activity)
                },
                {
                    it.printStackTrace()
                    // The callback is never reached on failure, so the dialog has to be closed
                    // here before the warning is shown.
                    dialog.dismiss()
                    Utilidades.aviso(
                        activity.resources.getString(R.string.importante), activity.applicationContext
                    )
                }
            )
    }
}
