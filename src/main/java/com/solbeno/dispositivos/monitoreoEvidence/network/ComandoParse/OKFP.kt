/*
 * Copies the idPerfilPoleo value of an OKFP payload into perfilPoleo in the shared device lists.
 * Every itemss entry with the same numeric id is updated, and so is the itemsFilter entry at
 * index. An UpdateOKFP broadcast then announces the change.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoOKFP
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class OKFP: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val comandoOkfp = Gson().fromJson(comando.jsonInformacion, ComandoOKFP::class.java)


        // Matching is numeric after replaceMoU, so "007" and "7" match. Every matching entry is
        // updated, and a value that is not numeric throws NumberFormatException to the caller.
        CargarLista.itemss.forEach{
            if(Integer.parseInt(Utilidades.replaceMoU(it.idDispositivo)) == Integer.parseInt(Utilidades.replaceMoU(comando.id))){
                it.perfilPoleo = comandoOkfp.idPerfilPoleo
            }
        }
        // index is trusted as a position in itemsFilter. An out-of-range value throws after itemss
        // has already been changed.
        CargarLista.itemsFilter[index].perfilPoleo = comandoOkfp.idPerfilPoleo
        val intent= Intent()
        intent.action = "UpdateOKFP"
        intent.putExtra("DatosOKFP", index)
        context.sendBroadcast(intent)
    }
}
