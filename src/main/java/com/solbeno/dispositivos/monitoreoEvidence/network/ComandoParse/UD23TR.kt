/*
 * Copies the cell-id position from a UD23TR command into the shared device lists. Gson reads
 * jsonInformacion into a ComandoUD23TR. Its latitud, longitud and precision, with tipoCoordenada
 * 2, go first to every matching entry of CargarLista.itemss and then to the itemsFilter row at
 * index. An UpdateUD23 broadcast then carries that index to listeners.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista.Companion.itemsFilter
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoUD23TR
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class UD23TR: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val ComandoUd23TR = Gson().fromJson<ComandoUD23TR>(
            comando.jsonInformacion,
            ComandoUD23TR::class.java
        )

        for(UserCar in CargarLista.itemss){
            // Both ids are compared as integers after replaceMoU, so a non-numeric result throws
            // NumberFormatException, and every duplicate match receives the update.
            if(Utilidades.replaceMoU(UserCar.idDispositivo).toInt() == Utilidades.replaceMoU(comando.id).toInt()){

                UserCar.latitudCellId = ComandoUd23TR.latitud;
                UserCar.longitudCellId = ComandoUd23TR.longitud;
                UserCar.presicionCellId = ComandoUd23TR.precision;
                UserCar.tipoCoordenada = 2;

            }
        }

        // This row is written by position alone, with no id check, so index has to point at the
        // same device in itemsFilter.
        itemsFilter.get(index).latitudCellId = ComandoUd23TR.latitud;
        itemsFilter.get(index).longitudCellId = ComandoUd23TR.longitud;
        itemsFilter.get(index).presicionCellId = ComandoUd23TR.precision;
        itemsFilter.get(index).tipoCoordenada = 2;

        val intent = Intent()
        intent.action = "UpdateUD23"
        intent.putExtra("DatosUD23", index)
        context.sendBroadcast(intent)

    }
}
