/*
 * Applies an unlock state to the shared device lists. The bloqueoUSR, bloqueoVEL and
 * velocidadBloqueo fields of the OKUNBLOCK payload are copied onto every itemss entry with a
 * matching numeric id and onto itemsFilter at index. A DesbloqueoDispositivo broadcast then
 * carries that index.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoOKUNBLOCK
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class OKUNBLOCK: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val comandoOkunblock = Gson().fromJson<ComandoOKUNBLOCK>(comando.jsonInformacion, ComandoOKUNBLOCK::class.java)
        // The loop visits every entry, so duplicate ids are all updated. Integer.parseInt throws
        // if an id is not numeric after replaceMoU.
        CargarLista.itemss.forEach{
            if(Integer.parseInt(Utilidades.replaceMoU(it.idDispositivo)) == Integer.parseInt(Utilidades.replaceMoU(comando.id))){
                it.bloqueoUSR = comandoOkunblock.bloqueoUSR
                it.bloqueoVEL = comandoOkunblock.bloqueoVEL
                it.velocidadBloqueo = comandoOkunblock.velocidadBloqueo
            }
        }

        // The filtered entry gets the same three values, so both lists agree before the broadcast
        // goes out.
        CargarLista.itemsFilter[index].bloqueoUSR = comandoOkunblock.bloqueoUSR
        CargarLista.itemsFilter[index].bloqueoVEL = comandoOkunblock.bloqueoVEL
        CargarLista.itemsFilter[index].velocidadBloqueo = comandoOkunblock.velocidadBloqueo
        val intent= Intent()
        // This reuses OKLK's DatosBloqueo key under its own action, so a receiver must check the
        // action to know whether a lock or an unlock happened.
        intent.action = "DesbloqueoDispositivo"
        intent.putExtra("DatosBloqueo", index)
        context.sendBroadcast(intent)
    }
}
