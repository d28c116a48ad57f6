/*
 * Sends an SOS switch-off request for one device on behalf of the session user, on the IO
 * scheduler. The user id comes from SessionDataSource through the application-wide context, so no
 * Context parameter is needed. The response is only printed.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis

import android.annotation.SuppressLint
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonApagarSos
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ApagarSOS {

    @SuppressLint("CheckResult")
    fun apagarSOS(idDispositivo: String, tipoMovil: Int): Disposable {

        // idDispositivo.toInt() runs before any request exists. A non-numeric id therefore throws
        // NumberFormatException to the caller instead of reaching the error lambda.
        val observable = Retrofit("https://api.backend.example/")
            .buildService(JsonApagarSos::class.java)
            .apagarSos(
                SessionDataSource.obtenerIdUsuario(AplicacionMonitoreo.context),
                idDispositivo.toInt(),
                tipoMovil
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe({ println(it.toString()) },
            {
                it.printStackTrace()
            })
    }
}
