/*
 * Copies a UKA status report into the shared device lists. Gson reads jsonInformacion into a
 * ComandoUKA, and its battery, motion, fix and rfActivo values go to every matching entry of
 * CargarLista.itemss and then to the itemsFilter row at index. An UpdateUKA broadcast carrying
 * that index is sent last, so receivers read the already updated row.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista.Companion.itemsFilter
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoUKA
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades


public class UKA: IParseoComandos  {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val ComandoUka = Gson().fromJson<ComandoUKA>(
            comando.jsonInformacion,
            ComandoUKA::class.java
        )

        for(UserCar in CargarLista.itemss){
            // Matching converts both ids with replaceMoU and toInt, so a non-numeric id throws
            // NumberFormatException before any later entries are updated.
            if(Utilidades.replaceMoU(UserCar.idDispositivo).toInt() == Utilidades.replaceMoU(comando.id).toInt()){

                UserCar.bateria = ComandoUka.bateria;
                UserCar.equipoMovimiento = ComandoUka.estaEnMovimiento
                UserCar.equipoFix = ComandoUka.tieneFix
                UserCar.bluetooActivoSolbeno = ComandoUka.rfActivo

            }
        }

        // Written by position with no id check; an index outside itemsFilter throws
        // IndexOutOfBoundsException.
        itemsFilter.get(index).bateria = ComandoUka.bateria;
        itemsFilter.get(index).equipoMovimiento = ComandoUka.estaEnMovimiento;
        itemsFilter.get(index).equipoFix = ComandoUka.tieneFix;
        itemsFilter.get(index).bluetooActivoSolbeno = ComandoUka.rfActivo;

        val intent = Intent()
        intent.action = "UpdateUKA"
        intent.putExtra("DatosUKA", index)
        context.sendBroadcast(intent)
    }


}
