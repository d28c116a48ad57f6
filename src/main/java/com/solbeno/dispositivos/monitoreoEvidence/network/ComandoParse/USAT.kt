/*
 * Applies a USAT satellite position to the shared device lists only when it is newer than the date
 * already held. Gson reads jsonInformacion into a ComandoUSAT, and the stored fecha of the
 * itemsFilter row at index is compared with fechaDispositivo. On a newer report, the date,
 * position and speed, with idtipoinstalacion 15 and tipoCoordenada 3, go to every matching entry
 * of CargarLista.itemss and to that row. An UpdateUSAT broadcast follows.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista.Companion.itemsFilter
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoUSAT
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class USAT: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val ComandoUserSAT = Gson().fromJson<ComandoUSAT>(comando.jsonInformacion, ComandoUSAT::class.java)

        // The reference date is the stored fecha of the row being updated.
        val fechaRecibida = Constantes.formatter.parse(itemsFilter.get(index).fecha);

        // Only strictly newer reports pass. With a stored time of 10:00, an incoming 10:05
        // compares as less than zero and updates, while an incoming 10:00 gives 0 and is dropped
        // with no broadcast.
        if (fechaRecibida!!.compareTo(Constantes.formatter.parse(ComandoUserSAT.fechaDispositivo)) < 0) {
            for(UserCar in CargarLista.itemss){
                // Matching entries take the command's values even if their own fecha is newer,
                // since only the filtered row's date was checked.
                if(Utilidades.replaceMoU(UserCar.idDispositivo).toInt() == Utilidades.replaceMoU(comando.id).toInt()){

                    UserCar.fecha = ComandoUserSAT.fechaDispositivo;
                    UserCar.latitud = ComandoUserSAT.latitud;
                    UserCar.longitud = ComandoUserSAT.longitud;
                    UserCar.velocidad = ComandoUserSAT.velocidad;
                    UserCar.idtipoinstalacion = 15;
                    UserCar.tipoCoordenada = 3;

                }
            }

            itemsFilter.get(index).fecha = ComandoUserSAT.fechaDispositivo;
            itemsFilter.get(index).latitud = ComandoUserSAT.latitud;
            itemsFilter.get(index).longitud = ComandoUserSAT.longitud;
            itemsFilter.get(index).velocidad = ComandoUserSAT.velocidad;
            itemsFilter.get(index).idtipoinstalacion = 15;
            itemsFilter.get(index).tipoCoordenada = 3;

            val intent = Intent()
            intent.action = "UpdateUSAT"
            intent.putExtra("DatosUSAT", index)
            context.sendBroadcast(intent)
        }


    }
}
