/*
 * Stores a voltage reading from a USENAN command. The payload is plain text, not JSON. Its integer
 * part becomes voltaje on every matching entry of CargarLista.itemss and on the itemsFilter row at
 * index, and an UpdateUSENAN broadcast then carries that index.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista.Companion.itemsFilter
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class USENAN: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        for(UserCar in CargarLista.itemss){
            if(Utilidades.replaceMoU(UserCar.idDispositivo).toInt() == Utilidades.replaceMoU(comando.id).toInt()){

                // Splitting at dots and taking the first piece truncates, so 12.6 gives 12. A
                // leading dot leaves an empty first piece, and Integer.parseInt then throws
                // NumberFormatException.
                val parts = comando.jsonInformacion.split("[.]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                UserCar.voltaje = Integer.parseInt(parts[0]);

            }
        }

        val partsf = comando.jsonInformacion.split("[.]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        itemsFilter.get(index).voltaje = Integer.parseInt(partsf[0]);


        val intent = Intent()
        intent.action = "UpdateUSENAN"
        intent.putExtra("DatosUSENAN", index)
        context.sendBroadcast(intent)

    }


}
