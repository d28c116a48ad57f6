/*
 * Applies a UserM1 GPS fix to the shared device lists. Gson reads jsonInformacion into a
 * ComandoUSM1. When its latitude is usable, the position, precision, speed, battery and
 * orientation go to every matching entry of CargarLista.itemss and then to the itemsFilter row at
 * index. Each of these also gets a recomputed socketON and fixed values for cargando, statusRA,
 * porcentajeRA, idtipoinstalacion and tipoCoordenada. An UpdateSeguimiento broadcast with the
 * index ends a successful update. socketON depends on fecha, which UQ sets to the current time
 * when a socket connects.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista.Companion.itemsFilter
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoUSM1
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ULM1: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val ComandoUserM1 = Gson().fromJson<ComandoUSM1>(comando.jsonInformacion, ComandoUSM1::class.java)

        // A latitude of exactly 0.0 counts as no fix: nothing is updated, no broadcast is sent and
        // only a message is printed.
        if(ComandoUserM1.latitud != 0.0 && ComandoUserM1.latitud.toString() != "null" ){
            // The quoted 'Z' is matched as a literal, so the formatter is set to UTC, the zone fecha
            // is written in. parse throws ParseException when fecha does not fit the pattern.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale("es", "MX"))
            formatter.timeZone = TimeZone.getTimeZone("UTC")

            for(UserCar in CargarLista.itemss){
                // Every entry whose replaceMoU'd id equals the command's as an integer is updated,
                // and a non-numeric id throws NumberFormatException.
                if(Utilidades.replaceMoU(UserCar.idDispositivo).toInt() == Utilidades.replaceMoU(comando.id).toInt()){

                    UserCar.latitud = ComandoUserM1.latitud;
                    UserCar.longitud = ComandoUserM1.longitud;
                    UserCar.presicion = ComandoUserM1.errorMtsGps;
                    UserCar.velocidad = ComandoUserM1.velocidad;
                    UserCar.bateria = ComandoUserM1.bateria;
                    // Model 10 is always marked connected. Other models are connected only when
                    // now minus fecha is at most 10 minutes (600,000 ms).
                    if(UserCar.modelo != 10){
                        // The age is measured from the entry's stored fecha, not from any time in
                        // the command. A fecha 9 minutes old gives 540,000 ms and true, and one 11
                        // minutes old gives 660,000 ms and false.
                        UserCar.socketON = Date().time - formatter.parse(UserCar.fecha).getTime() <= 10 * 60 * 1000;
                    }else{
                        UserCar.socketON = true;
                    }

                    UserCar.cargando = true;
                    UserCar.statusRA = 0;
                    UserCar.porcentajeRA = 0;
                    UserCar.orientacion = ComandoUserM1.orientacion;
                    UserCar.idtipoinstalacion = 1
                    // Only model 11 has equipoFix forced to true; other models keep their previous
                    // value.
                    if(UserCar.modelo == 11)
                        UserCar.equipoFix =  true;
                    UserCar.tipoCoordenada = 1;

                }
            }

            // The filtered row repeats the same updates by position, without an id check, so its
            // socketON is computed from its own fecha.
            itemsFilter.get(index).latitud = ComandoUserM1.latitud;
            itemsFilter.get(index).longitud = ComandoUserM1.longitud;
            itemsFilter.get(index).presicion = ComandoUserM1.errorMtsGps;
            itemsFilter.get(index).velocidad = ComandoUserM1.velocidad
            itemsFilter.get(index).bateria = ComandoUserM1.bateria
            if(itemsFilter.get(index).modelo != 10){
                itemsFilter.get(index).socketON = Date().time - formatter.parse(itemsFilter.get(index).fecha).getTime() <= 10 * 60 * 1000
            }else{
                itemsFilter.get(index).socketON = true
            }
            itemsFilter.get(index).cargando = true
            itemsFilter.get(index).statusRA = 0
            itemsFilter.get(index).porcentajeRA = 0
            itemsFilter.get(index).orientacion = ComandoUserM1.orientacion
            itemsFilter.get(index).idtipoinstalacion = 1
            if(itemsFilter.get(index).modelo == 11)
                itemsFilter.get(index).equipoFix =  true
            itemsFilter.get(index).tipoCoordenada = 1

            val intent = Intent()
            intent.action = "UpdateSeguimiento"
            intent.putExtra("DatosM1Update", index)
            context.sendBroadcast(intent)
        }else{
            println("Error de gps smart")
        }
    }
}
