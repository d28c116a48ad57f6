/*
 * Copies the estadoSOS value of an OKSOS payload into the shared device lists. Every itemss entry
 * with the same numeric id is updated, and so is the itemsFilter entry at index. A DesbloqueoSOS
 * broadcast then carries that index.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoOKSOS
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class OKSOS: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val comandoOksos = Gson().fromJson<ComandoOKSOS>(comando.jsonInformacion, ComandoOKSOS::class.java)
        // Ids are compared after replaceMoU and Integer.parseInt, so leading zeros are ignored. A
        // value that is not numeric throws NumberFormatException to the caller.
        CargarLista.itemss.forEach{
            if(Integer.parseInt(Utilidades.replaceMoU(it.idDispositivo)) == Integer.parseInt(Utilidades.replaceMoU(comando.id))){
                it.estadoSOS = comandoOksos.estadoSOS
            }
        }
        // Both lists are written before the broadcast, so a receiver that reads itemsFilter at the
        // sent index sees the new estadoSOS.
        CargarLista.itemsFilter[index].estadoSOS = comandoOksos.estadoSOS
        val intent= Intent()
        // OKSOSOFF sends this same action and key. MSOS reuses the DatosSOS key under
        // UpdateStateSOS instead.
        intent.action = "DesbloqueoSOS"
        intent.putExtra("DatosSOS", index)
        context.sendBroadcast(intent)
    }
}
