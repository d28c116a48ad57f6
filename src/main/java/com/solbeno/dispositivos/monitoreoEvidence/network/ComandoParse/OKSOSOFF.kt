/*
 * Copies the estadoSOS value of an OKSOSOFF payload into the shared device lists. Every itemss
 * entry with the same numeric id is updated, and so is the itemsFilter entry at index. A
 * DesbloqueoSOS broadcast then carries that index.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoOKSOSOFF
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class OKSOSOFF: IParseoComandos {

    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val comandoOksosoff =Gson().fromJson<ComandoOKSOSOFF>(comando.jsonInformacion, ComandoOKSOSOFF::class.java)
        CargarLista.itemss.forEach{
            // Integer comparison after replaceMoU treats "007" and "7" as the same id. Every match
            // is updated, and an id that is not numeric throws to the caller.
            if(Integer.parseInt(Utilidades.replaceMoU(it.idDispositivo)) == Integer.parseInt(Utilidades.replaceMoU(comando.id))){
                it.estadoSOS = comandoOksosoff.estadoSOS
            }
        }
        // index must be a valid position in itemsFilter. Nothing here checks that it refers to the
        // device matched above.
        CargarLista.itemsFilter[index].estadoSOS = comandoOksosoff.estadoSOS
        val intent= Intent()
        intent.action = "DesbloqueoSOS"
        // Only the position travels in the extra, so itemsFilter must hold the new state before
        // this broadcast.
        intent.putExtra("DatosSOS", index)
        context.sendBroadcast(intent)
    }
}
