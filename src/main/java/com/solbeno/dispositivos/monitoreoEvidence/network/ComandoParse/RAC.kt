/*
 * Copies the estatus and porcentaje values of a RAC payload into statusRA and porcentajeRA. Both
 * are written on every itemss entry with the same numeric id and on the itemsFilter entry at
 * index. An UpdateRAC broadcast then carries that index.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoRAC
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class RAC: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val comandoRac = Gson().fromJson<ComandoRAC>(comando.jsonInformacion, ComandoRAC::class.java)

        // Ids are compared numerically after replaceMoU, so values that differ only in leading
        // zeros match. A value that is not numeric throws NumberFormatException out of this
        // method.
        CargarLista.itemss.forEach {
            if (Integer.parseInt(Utilidades.replaceMoU(it.idDispositivo)) == Integer.parseInt(Utilidades.replaceMoU(comando.id))) {
                it.statusRA = comandoRac.estatus
                it.porcentajeRA = comandoRac.porcentaje
            }
        }
        // Both fields are written before the broadcast, so a receiver that reads this entry sees
        // the status and the percentage together.
        CargarLista.itemsFilter[index].statusRA = comandoRac.estatus
        CargarLista.itemsFilter[index].porcentajeRA = comandoRac.porcentaje
        val intent= Intent()
        intent.action = "UpdateRAC"
        intent.putExtra("DatosRAC", index)
        context.sendBroadcast(intent)
    }
}
