/*
 * Copies the socketConectado value of a Q payload into socketON in the shared device lists. Every
 * itemss entry with the same numeric id is updated, and so is the itemsFilter entry at index. An
 * UpdateQ broadcast then carries that index.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoQ
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class Q: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val comandoQ = Gson().fromJson<ComandoQ>(comando.jsonInformacion, ComandoQ::class.java)

        // Ids are compared numerically after replaceMoU, so "007" and "7" match. Every match is
        // updated, and an id that is not numeric throws to the caller.
        CargarLista.itemss.forEach{
            if(Integer.parseInt(Utilidades.replaceMoU(it.idDispositivo)) == Integer.parseInt(Utilidades.replaceMoU(comando.id))){
                it.socketON = comandoQ.socketConectado
            }
        }
        // The broadcast below carries only index, so this write must come first.
        CargarLista.itemsFilter[index].socketON = comandoQ.socketConectado
        val intent= Intent()
        intent.action = "UpdateQ"
        intent.putExtra("DatosQ", index)
        context.sendBroadcast(intent)
    }
}
