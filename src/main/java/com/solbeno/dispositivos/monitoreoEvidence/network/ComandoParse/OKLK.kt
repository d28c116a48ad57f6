/*
 * Applies a lock state to the shared device lists. The OKLK payload's pantallaBloqueada,
 * bloqueoPorVelocidad and velocidad become bloqueoUSR, bloqueoVEL and velocidadBloqueo. They are
 * written on every itemss entry with a matching numeric id and on itemsFilter at index, then a
 * BloqueoDispositivo broadcast carries the index.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoOKLK
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class OKLK: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val comandoOklk = Gson().fromJson<ComandoOKLK>(comando.jsonInformacion, ComandoOKLK::class.java)

        CargarLista.itemss.forEach{
            if(Integer.parseInt(Utilidades.replaceMoU(it.idDispositivo)) == Integer.parseInt(Utilidades.replaceMoU(comando.id))){
                it.bloqueoUSR = comandoOklk.pantallaBloqueada
                it.bloqueoVEL = comandoOklk.bloqueoPorVelocidad
                it.velocidadBloqueo = comandoOklk.velocidad
            }
        }
        // All three fields are written here too, so the filtered entry agrees with itemss.
        // OKUNBLOCK writes the same three fields from differently named payload fields.
        CargarLista.itemsFilter[index].bloqueoUSR= comandoOklk.pantallaBloqueada
        CargarLista.itemsFilter[index].bloqueoVEL= comandoOklk.bloqueoPorVelocidad
        CargarLista.itemsFilter[index].velocidadBloqueo= comandoOklk.velocidad
        val intent= Intent()
        intent.action = "BloqueoDispositivo"
        // OKUNBLOCK uses the same DatosBloqueo key, but under the DesbloqueoDispositivo action, so
        // receivers tell the two apart by action only.
        intent.putExtra("DatosBloqueo", index)
        context.sendBroadcast(intent)
    }
}
