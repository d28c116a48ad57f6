/*
 * Copies the idPerfilPoleo value of an OKFBP payload into perfilPoleo in the shared device lists.
 * Every itemss entry with the same numeric id is updated, and so is the itemsFilter entry at
 * index. An UpdateOKFP broadcast then announces the change.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoOKFBP
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class OKFBP: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val comandoOkfbp = Gson().fromJson<ComandoOKFBP>(comando.jsonInformacion, ComandoOKFBP::class.java)

        // The loop does not stop at the first match, so duplicate ids all get the value.
        // Integer.parseInt throws if either id is not numeric after replaceMoU.
        CargarLista.itemss.forEach{
            if(Integer.parseInt(Utilidades.replaceMoU(it.idDispositivo)) == Integer.parseInt(Utilidades.replaceMoU(comando.id))){
                it.perfilPoleo = comandoOkfbp.idPerfilPoleo
            }
        }
        CargarLista.itemsFilter[index].perfilPoleo = comandoOkfbp.idPerfilPoleo
        val intent= Intent()
        intent.action = "UpdateOKFP"
        // The extra holds only the index, so itemsFilter must already hold the new value when this
        // is sent. OKFP sends the same action and key, so a receiver cannot tell the two commands
        // apart.
        intent.putExtra("DatosOKFP", index)
        context.sendBroadcast(intent)
    }
}
