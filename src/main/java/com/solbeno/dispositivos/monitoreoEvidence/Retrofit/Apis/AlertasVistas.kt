/*
 * Tells the backend that one event was seen, as a request on the IO scheduler whose response is
 * ignored.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis

import android.annotation.SuppressLint
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonAlertasVistasNotificacion
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AlertasVistas {

    @SuppressLint("CheckResult")
    fun alertasVistas(clase: String, idEvento: Int): Disposable {

        // Example: clase "A" and idEvento 12 give "A/12/EventoVisto". No body is sent.
        val observable = Retrofit("https://api.backend.example/v1/Bandeja/")
            .buildService(JsonAlertasVistasNotificacion::class.java)
            .alertasVistasNotificacion(
                "$clase/$idEvento/EventoVisto"
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Both outcomes only print, so no caller learns whether the event was marked. The
        // Disposable can only cancel the request.
        return observable.subscribe({ println("Termino") },
            {
                it.printStackTrace()
            })
    }
}
