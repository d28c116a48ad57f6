/*
 * Applies a ComandoCIBZ zone event. Every matching CargarLista.itemss entry and the itemsFilter
 * row at index take the beacon alias, the MAC and the payload's entered-zone flag, and their
 * distance is reset to 0.0. A BeaconLive broadcast then carries the index.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoCIBZ
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class CIBZ: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val cibz = Gson().fromJson(comando.jsonInformacion, ComandoCIBZ::class.java)

        for (dispositivos in CargarLista.itemss) {

            if (Utilidades.replaceMoU(dispositivos.idDispositivo).toInt() == Utilidades.replaceMoU(comando.id).toInt()) {

                // The alias is copied as received, without the N/D fallback that CIBP applies.
                dispositivos.aliasBeacon = cibz.alias
                dispositivos.entroZona = cibz.entroAZona
                dispositivos.macBeacon = cibz.mac
                // Distance is set to 0.0 rather than read from the payload.
                dispositivos.distanciaBeacon = 0.0
            }
        }

        CargarLista.itemsFilter[index].aliasBeacon = cibz.alias
        CargarLista.itemsFilter[index].entroZona = cibz.entroAZona
        CargarLista.itemsFilter[index].macBeacon = cibz.mac
        CargarLista.itemsFilter[index].distanciaBeacon = 0.0

        // This uses the BeaconLive action, not UpdateBeacon, but carries the same DatosBeacon
        // extra as CIBP.
        val intent = Intent()
        intent.action = "BeaconLive"
        intent.putExtra("DatosBeacon", index)
        context.sendBroadcast(intent)
    }
}
