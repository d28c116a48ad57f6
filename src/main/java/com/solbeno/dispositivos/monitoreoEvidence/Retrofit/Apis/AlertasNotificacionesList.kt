/*
 * Fetches the alerts of one category for the session user and hands them to a callback.
 * alertasNotificacionesList builds a service through the project's Retrofit wrapper and sends a
 * path made from clase and parseInt, together with the user id read from SessionDataSource. The
 * request runs on the IO scheduler, and its result or error is delivered on the main thread.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonAlertasNotificacionesList
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.modelos.IdUsuario
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AlertasNotificacionesList {

    @SuppressLint("CheckResult")
    fun alertasNotificacionesList(
        parseInt: Int,
        clase: String,
        context: Context,
        iCallBackNotificacionAlertas: Interfaces.ICallBackNotificacionAlertas
    ): Disposable {

        // Path example: clase "A" and parseInt 4 give "A/Categoria/4/Alertas". The user id is read
        // from the session when this call is built, not when the request is sent.
        val observable = Retrofit("https://api.backend.example/v1/Bandeja/")
            .buildService(JsonAlertasNotificacionesList::class.java)
            .alertasNotificacionesList(
                "$clase/Categoria/$parseInt/Alertas",
                IdUsuario(SessionDataSource.obtenerIdUsuario(context))
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe({
            println(it.toString())
            // The callback only runs on success, so on failure the caller gets no result at all.
            iCallBackNotificacionAlertas.alertasNotificaciones(it)
        },
            {
                it.printStackTrace()
                // Showing a Toast needs the main thread, which the observeOn above provides.
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.SeleccionaotravezCategoria),
                    Toast.LENGTH_SHORT
                ).show()
            })
    }
}
