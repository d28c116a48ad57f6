/*
 * Loads the notification categories for the session user and passes them to a callback, closing a
 * progress dialog on either outcome. The path is clase followed by "/Categorias", and the body
 * wraps the user id read through the application-wide context. The request runs on the IO
 * scheduler, and results arrive on the main thread.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis

import android.annotation.SuppressLint
import android.app.AlertDialog
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonCategoriaNotificacionList
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.modelos.IdUsuario
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CategoriaNotificacionList {

    @SuppressLint("CheckResult")
    fun categoriaNotificacionList(
        clase: String,
        progressDialog: AlertDialog,
        iCallBackNotificacionCategoria: Interfaces.ICallBackNotificacionCategoria
    ): Disposable {

        // Example: clase "A" gives the path "A/Categorias".
        val observable = Retrofit("https://api.backend.example/v1/Bandeja/")
            .buildService(JsonCategoriaNotificacionList::class.java)
            .categoriaNotificacionList(
                "$clase/Categorias",
                IdUsuario(SessionDataSource.obtenerIdUsuario(AplicacionMonitoreo.context))
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Runs on the main thread. The dialog is dismissed before the callback.
        return observable.subscribe({
            // The result is printed before use, for logging only.
            println(it.toString())
            progressDialog.dismiss()
            iCallBackNotificacionCategoria.notificacionCategoria(it)
        },
            {
                // Errors are printed and no callback is made.
                it.printStackTrace()
                // Without this dismiss, the dialog would stay on screen after a network or parsing
                // error.
                progressDialog.dismiss()
            })
    }
}
