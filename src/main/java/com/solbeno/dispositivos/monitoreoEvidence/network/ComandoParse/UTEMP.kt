/*
 * Reads a UTEMP payload and subtracts an offset of 128 from the raw temperature. When the result
 * lies between -50 and 50 inclusive, it stores the result as text on each matching itemss device
 * and on the itemsFilter entry at the index, then broadcasts UpdateUTEMP with that index.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista.Companion.itemsFilter
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista.Companion.itemss
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoUTEMP
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades.replaceMoU

class UTEMP: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val databack = Gson().fromJson(comando.jsonInformacion, ComandoUTEMP::class.java)
        // Raw 153 becomes 25 and is stored. Raw 200 becomes 72, which is out of range, so nothing
        // is stored or broadcast and no error is reported.
        if(databack.temperatura.minus(128) in (-50..50)) {
           for (dispositivos in itemss) {
                if (replaceMoU(dispositivos.idDispositivo).toInt() == replaceMoU(comando.id).toInt()) {
                    dispositivos.temperaturasinprocesar = databack.temperatura.minus(128).toString()
                }
            }
            itemsFilter.get(index).temperaturasinprocesar = databack.temperatura.minus(128).toString()

            val intent: Intent = Intent().setAction("UpdateUTEMP").putExtra("DatosUTEMP", index)
            context.sendBroadcast(intent)
        }
    }
}
