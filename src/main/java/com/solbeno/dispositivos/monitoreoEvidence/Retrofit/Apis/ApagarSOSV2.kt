/*
 * Sends the version-2 SOS switch-off for a device, with a comment wrapped in BodyApagarSOS
 * alongside the device id, device type and session user id. The request runs on the IO scheduler.
 * Success is ignored and errors are only printed.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis

import android.annotation.SuppressLint
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonApagarSOSV2
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.modelos.BodyApagarSOS
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ApagarSOSV2 {

    @SuppressLint("CheckResult")
    fun apagarSOSV2(idDispositivo: String,tipoDispositivo: Int, comentario: String): Disposable {

        // The argument order here is device id, device type, user id, then body, unlike ApagarSOS
        // where the user id comes first. A non-numeric idDispositivo throws NumberFormatException
        // from this method before anything is sent.
        val observable = Retrofit("https://api.backend.example/v2/SOS/OFF/")
            .buildService(JsonApagarSOSV2::class.java)
            .apagarSosV2(
                idDispositivo.toInt(),
                tipoDispositivo,
                SessionDataSource.obtenerIdUsuario(AplicacionMonitoreo.context),
                BodyApagarSOS(
                    comentario
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The empty success lambda discards the response. Only the Disposable reaches the caller.
        return observable.subscribe({},
            {
                it.printStackTrace()
            })
    }
}
