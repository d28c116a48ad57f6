/*
 * Applies an SOS state to the shared device lists. The handler decodes the JSON payload and copies
 * its sos value onto every CargarLista.itemss entry whose numeric id matches the command id. It
 * also copies the value onto itemsFilter at index, then broadcasts UpdateStateSOS carrying that
 * index.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoMSOS
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class MSOS: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val comandoMsos = Gson().fromJson<ComandoMSOS>(comando.jsonInformacion, ComandoMSOS::class.java)
        CargarLista.itemss.forEach{
            // Ids are compared as integers after replaceMoU, so ids that differ only in leading
            // zeros match. A value that is not numeric throws NumberFormatException, which goes
            // straight to the caller.
            if(Integer.parseInt(Utilidades.replaceMoU(it.idDispositivo)) == Integer.parseInt(Utilidades.replaceMoU(comando.id))){
                it.estadoSOS = comandoMsos.sos
            }
        }

        // index must be a valid position in itemsFilter. Nothing checks it against the id matched
        // above.
        CargarLista.itemsFilter[index].estadoSOS = comandoMsos.sos
        val intent= Intent()
        intent.action = "UpdateStateSOS"
        intent.putExtra("DatosSOS", index)
        context.sendBroadcast(intent)
    }
}
