/*
 * Applies a USOS payload's SOS flag to every itemss device whose normalized id matches the command
 * and to the itemsFilter entry at the given index. It then broadcasts UpdateStateSOS when the flag
 * is set, or DesbloqueoSOS when it is clear, with the index under DatosSOS in both cases.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista.Companion.itemsFilter
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista.Companion.itemss
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoUSOS
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades.replaceMoU

class USOS: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {

        val databack = Gson().fromJson(comando.jsonInformacion, ComandoUSOS::class.java)

        for (dispositivos in itemss) {
            // A non-numeric id makes toInt throw NumberFormatException, which ends the loop and
            // sends no broadcast.
            if (replaceMoU(dispositivos.idDispositivo).toInt() == replaceMoU(comando.id).toInt()) {
                dispositivos.estadoSOS = databack.SOS
            }
        }

        // The filtered entry is set by position, so index must refer to the same device. A false
        // flag is the only path that clears the alarm and sends DesbloqueoSOS.
        if(databack.SOS) {
            itemsFilter.get(index).estadoSOS = true
            val intentSOS: Intent = Intent().setAction("UpdateStateSOS").putExtra("DatosSOS", index)
            context.sendBroadcast(intentSOS)
        }else{
            itemsFilter.get(index).estadoSOS = false
            val intentDesbloqueoSOS: Intent = Intent().setAction("DesbloqueoSOS").putExtra("DatosSOS", index)
            context.sendBroadcast(intentDesbloqueoSOS)
        }
    }
}
