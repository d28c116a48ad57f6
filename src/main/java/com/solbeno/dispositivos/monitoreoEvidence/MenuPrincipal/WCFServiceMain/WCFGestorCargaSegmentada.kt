/*
 * Fetches the segmented device list for idUserWeb on an IO thread, then on the main thread sets
 * WCFPrincipal.wcfTerminado, hands WCFPrincipal the list sorted by alias, and saves its size under
 * cantidadDispositivos in the CantidadesGestor preferences. The caller keeps the returned
 * Disposable to cancel the request. On error only the stack trace is printed, so the flag, the
 * list and the count all stay as they were.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain

import android.content.Context
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonWCFGestorCargaSegmentada
import com.solbeno.dispositivos.monitoreoEvidence.modelos.GestorEvidenceSegmentada
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WCFGestorCargaSegmentada {

    fun wCFGestorCargaSegmentada(
        context: Context,
        idUserWeb: String
    ): Disposable {
        return Retrofit("https://api-service.example/").buildService(JsonWCFGestorCargaSegmentada::class.java)
            .wCFGestorCargaSegmentada(idUserWeb)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->

                val jsonArray: List<GestorEvidenceSegmentada> = responseBody
                println(jsonArray.toString() + "aqui evidence")
                WCFPrincipal.wcfTerminado = true

                // Sort by alias, ignoring spaces and case
                WCFPrincipal.addJsonSegementado(jsonArray.sortedWith { first, second ->
                    first.alias.replace(" ", "").trim()
                        .compareTo(second.alias.replace(" ", "").trim(), true)
                })
                val preferencias =
                    context.getSharedPreferences("CantidadesGestor", Context.MODE_PRIVATE)
                val editor = preferencias.edit()
                // The size is stored even for an empty list, but WCFPrincipal ignores an empty
                // list, so a count of 0 can sit beside an older array.
                editor.putInt("cantidadDispositivos", jsonArray.size)
                editor.apply()
            }, { e ->
                e.printStackTrace()
            })
    }
}
