/*
 * Queues a switch-off command for one device and, on success, updates the shared device list and
 * notifies the app. The body carries the session user id, the numeric device id and a fixed text.
 * On success, the entry at index in CargarLista.itemsFilter has its SOS flag cleared, and a
 * DesbloqueoSOS broadcast carries that index.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonApagarSOSubiqo
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.modelos.BodyApagarSOSubiqo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ApagarSOSubiqo {

    @SuppressLint("CheckResult")
    fun apagarSOSubiqo(idDispositivo: String, context: Context, index: Int): Disposable {

        val observable = Retrofit("https://api.backend.example/v2/Monitoreo/EncolarComando/")
            .buildService(JsonApagarSOSubiqo::class.java)

        // Printed only for logging. The id is read again for the body below.
        println(SessionDataSource.obtenerIdUsuario(context))

        val observableApag = observable.apagarSOSubiqo(
            BodyApagarSOSubiqo(
                SessionDataSource.obtenerIdUsuario(context), idDispositivo.toInt(),
                "Apagado desde APP"
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        return observableApag.subscribe(
            {
                // index is read only when the response arrives, so it must still point at the same
                // device. The list is changed before the broadcast so that receivers already see
                // estadoSOS false.
                CargarLista.itemsFilter[index].estadoSOS = false
                val intent = Intent()
                intent.action = "DesbloqueoSOS"
                // Receivers get the list position under the key DatosSOS, not the device id.
                intent.putExtra("DatosSOS", index)
                context.sendBroadcast(intent)
            },
            { it.printStackTrace() }
        )
    }
}
