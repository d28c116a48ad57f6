/*
 * Applies a ComandoBT battery report. Each matching entry in CargarLista.itemss and the row at
 * index in CargarLista.itemsFilter get the charging flag and level. An UpdateBTP broadcast then
 * names that row.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoBT
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class BT : IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val btp = Gson().fromJson(comando.jsonInformacion, ComandoBT::class.java)

        for (dispositivos in CargarLista.itemss) {

            // Both ids pass through Utilidades.replaceMoU and then toInt, so each must end up as
            // numeric text, or a NumberFormatException stops the update.
            if (Utilidades.replaceMoU(dispositivos.idDispositivo).toInt() == Utilidades.replaceMoU(comando.id).toInt()) {
                dispositivos.cargando = btp.estaCargando
                dispositivos.bateria = btp.nivel
            }
        }

        // index must be a valid itemsFilter position.
        CargarLista.itemsFilter[index].cargando = btp.estaCargando
        CargarLista.itemsFilter[index].bateria = btp.nivel

        val intent = Intent()
        intent.action = "UpdateBTP"
        intent.putExtra("DatosBTP", index)
        context.sendBroadcast(intent)


    }
}
