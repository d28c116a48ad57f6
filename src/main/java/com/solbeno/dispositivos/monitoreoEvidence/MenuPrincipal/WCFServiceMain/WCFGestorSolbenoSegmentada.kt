/*
 * Does the same as the Evidence loader, but for WCFPrincipalUbiqos, and stores the count under
 * cantidadDispositivosSolbeno in the same CantidadesGestor file. With spaces removed and case
 * ignored, the sort compares "Bus 10" as "Bus10" against "bus2", and '1' sorts before '2', so "Bus
 * 10" comes first. An error only prints its stack trace and leaves the stored list, the flag and
 * the count unchanged.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain

import android.content.Context
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonWCFGestorSolbenoSegmentada
import com.solbeno.dispositivos.monitoreoEvidence.modelos.GestorSolbenoSegmentada
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.sql.DriverManager

class WCFGestorSolbenoSegmentada {
    fun wCFGestorSolbenoSegmentada(context: Context, idUserWeb: String): Disposable {

        return Retrofit("https://api-service.example/").buildService(JsonWCFGestorSolbenoSegmentada::class.java)
            .wCFGestorSolbenoSegmentada(idUserWeb)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val jsonArray: List<GestorSolbenoSegmentada> = response
                // DriverManager.println writes only to the log writer set on DriverManager, if one
                // has been set.
                DriverManager.println(jsonArray.toString() + "aqui solbeno")
                // Sort by alias, ignoring spaces and case
                WCFPrincipalUbiqos.addJsonSegementado(jsonArray.sortedWith { first, second ->
                    first.alias.replace(" ", "").trim()
                        .compareTo(second.alias.replace(" ", "").trim(), true)
                })
                // Because the flag is set after addJsonSegementado, a reader that sees true finds
                // arraySolbeno already updated, unless the list was empty.
                WCFPrincipalUbiqos.wcfTerminado = true
                val preferencias = context.getSharedPreferences("CantidadesGestor", Context.MODE_PRIVATE)
                val editor = preferencias.edit()
                editor.putInt("cantidadDispositivosSolbeno", jsonArray.size)
                editor.apply()
            }, { e ->
                e.printStackTrace()
            })
    }
}
