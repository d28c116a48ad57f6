/*
 * Applies a USKAM1 payload, parsed from JSON with Gson, to the two shared device lists in
 * CargarLista. Every itemss entry whose normalized id matches the command, and the itemsFilter
 * entry at the given index, get the same new position, precision, speed, battery, orientation and
 * socket state, which keeps the two copies in step. A broadcast with action UpdateSeguimiento then
 * carries the index to listeners. When latitude is 0.0 or reads as "null", nothing is written or
 * broadcast and only an error line is printed.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista.Companion.itemsFilter
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista.Companion.itemss
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoUSKAM1
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades.replaceMoU

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class USKAM1: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {

        val databack = Gson().fromJson(comando.jsonInformacion, ComandoUSKAM1::class.java)
        if (databack.latitud != 0.0 && databack.latitud.toString() != "null") {
                    // Built once and reused for the fecha of each matched device and of the
                    // filtered entry.
                    val dateFormat = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        Locale("es", "MX")
                    )
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    for (dispositivos in itemss) {
                        // Both ids pass through replaceMoU and toInt before comparing, so an id
                        // that is not numeric afterwards throws NumberFormatException and ends the
                        // update. Every match is updated, not just the first.
                        if (replaceMoU(dispositivos.idDispositivo).toInt() == replaceMoU(comando.id).toInt()) {
                            dispositivos.latitud = databack.latitud
                            dispositivos.longitud = databack.longitud
                            dispositivos.presicion = databack.errorMtsGps
                            dispositivos.velocidad = databack.velocidad
                            dispositivos.bateria = databack.bateria
                            if (dispositivos.modelo != 10) {
                                // For models other than 10, the socket is on when fecha is at most
                                // 600,000 ms (10 * 60 * 1000) old. 'Z' is a literal, so fecha is
                                // read in UTC as the formatter is set, and parse throws if fecha
                                // does not fit the pattern.
                                dispositivos.socketON = Date().time - dateFormat.parse(dispositivos.fecha).time <= 10 * 60 * 1000
                            }else{
                                dispositivos.socketON = databack.socketConectado
                            }
                            // Whatever the payload holds, each update sets cargando to true,
                            // resets statusRA and porcentajeRA to 0, and sets both type fields to
                            // 1.
                            dispositivos.cargando = true
                            dispositivos.statusRA = 0
                            dispositivos.porcentajeRA = 0
                            dispositivos.orientacion = databack.orientacion
                            dispositivos.idtipoinstalacion = 1
                            dispositivos.tipoCoordenada = 1
                        }
                    }

                    // The filtered entry is written by position, not by id, so index must point at
                    // the same device as comando.id. An index outside itemsFilter throws
                    // IndexOutOfBoundsException.
                    itemsFilter.get(index).latitud = databack.latitud
                    itemsFilter.get(index).longitud = databack.longitud
                    itemsFilter.get(index).presicion = databack.errorMtsGps
                    itemsFilter.get(index).velocidad = databack.velocidad
                    itemsFilter.get(index).bateria = databack.bateria
                    if (itemsFilter.get(index).modelo != 10) {
                        // For example, a fecha five minutes old gives about 300,000 ms, within the
                        // limit, so socketON is true; one twelve minutes old gives 720,000 ms, so
                        // it is false.
                        itemsFilter.get(index).socketON = Date().time - dateFormat.parse(itemsFilter.get(index).fecha).time <= 10 * 60 * 1000
                    }else{
                        itemsFilter.get(index).socketON = databack.socketConectado
                    }
                    itemsFilter.get(index).cargando = true
                    itemsFilter.get(index).statusRA = 0
                    itemsFilter.get(index).porcentajeRA = 0
                    itemsFilter.get(index).orientacion = databack.orientacion
                    itemsFilter.get(index).idtipoinstalacion = 1
                    itemsFilter.get(index).tipoCoordenada = 1

            // Sent only after both lists are written, so receivers that look up the index see the
            // new values.
            val intentStatusobd: Intent = Intent().setAction("UpdateSeguimiento").putExtra("DatosM1Update", index)
            context.sendBroadcast(intentStatusobd)

        }else{
            println("Error de gps smart")
        }
    }
}
