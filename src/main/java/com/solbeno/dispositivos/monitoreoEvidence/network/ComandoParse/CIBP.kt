/*
 * Records a beacon sighting from a ComandoCIBP payload. For every CargarLista.itemss entry whose
 * id matches, and for the itemsFilter row at index, it sets the beacon alias, approximate distance
 * and MAC and marks entroZona true. It then broadcasts UpdateBeacon with that index.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoCIBP
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class CIBP : IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val cibp = Gson().fromJson(comando.jsonInformacion, ComandoCIBP::class.java)

        for (dispositivos in CargarLista.itemss) {

            if (Utilidades.replaceMoU(dispositivos.idDispositivo).toInt() == Utilidades.replaceMoU(comando.id).toInt()) {

                // A null alias is stored as N/D, so rows always get a string.
                val alias = cibp.alias ?: "N/D"

                dispositivos.aliasBeacon = alias
                dispositivos.distanciaBeacon = cibp.distanciaAprox
                dispositivos.macBeacon = cibp.mac
                // A sighting always sets entroZona true. CIBZ differs here, because it copies the
                // flag from its payload.
                dispositivos.entroZona = true
            }
        }

        val aliass = cibp.alias ?: "N/D"

        // The filtered row is written separately from the loop, and index must be within
        // itemsFilter.
        CargarLista.itemsFilter[index].aliasBeacon = aliass
        CargarLista.itemsFilter[index].distanciaBeacon = cibp.distanciaAprox
        CargarLista.itemsFilter[index].macBeacon = cibp.mac
        CargarLista.itemsFilter[index].entroZona = true

        val intent = Intent()
        intent.action = "UpdateBeacon"
        intent.putExtra("DatosBeacon", index)
        context.sendBroadcast(intent)
    }
}
