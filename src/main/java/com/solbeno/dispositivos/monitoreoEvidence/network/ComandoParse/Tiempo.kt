/*
 * Stamps the itemsFilter entry at index with the current time as UTC text. It then broadcasts
 * UpdateTiempo with that index through the application-wide context. It takes no command, leaves
 * itemss unchanged, and prints any exception instead of throwing it.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Intent

import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Tiempo {
    fun tiempoParse(index: Int){
        try {
            val fecha = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale("es", "MX"))
            // The pattern writes a literal Z, so the formatter must use UTC. Without this line the
            // device's default zone would be formatted under the Z.
            fecha.timeZone = TimeZone.getTimeZone("UTC")
            val deviceDateTime = fecha.format(Date())


            // Only itemsFilter receives the new time, so itemss keeps its old fecha.
            CargarLista.itemsFilter[index].fecha = deviceDateTime
            val intent= Intent()
            intent.action = "UpdateTiempo"
            intent.putExtra("DatosTiempoUpdate", index)
            AplicacionMonitoreo.context.sendBroadcast(intent)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
