/*
 * Applies a ComandoBTP payload the same way as BT. Matching CargarLista.itemss entries and the
 * itemsFilter row at index take the charging flag and battery level, and a broadcast then reports
 * the row.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoBTP
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class BTP : IParseoComandos{
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val btp = Gson().fromJson(comando.jsonInformacion, ComandoBTP::class.java)

        for (dispositivos in CargarLista.itemss) {

            // Ids are compared as integers after Utilidades.replaceMoU, and non-numeric text makes
            // toInt throw.
            if (Utilidades.replaceMoU(dispositivos.idDispositivo).toInt() == Utilidades.replaceMoU(comando.id).toInt()) {
                dispositivos.cargando = btp.estaCargando
                dispositivos.bateria = btp.nivel
            }
        }

        CargarLista.itemsFilter[index].cargando = btp.estaCargando
        CargarLista.itemsFilter[index].bateria = btp.nivel

        // BT uses the same UpdateBTP action and DatosBTP extra, so a receiver cannot tell which of
        // the two sent it.
        val intent = Intent()
        intent.action = "UpdateBTP"
        intent.putExtra("DatosBTP", index)
        context.sendBroadcast(intent)
    }
}
