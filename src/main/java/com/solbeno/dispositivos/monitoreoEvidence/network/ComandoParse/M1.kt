/*
 * Applies an M1 tracking report read as ComandoM1. Its position, GPS error, speed, battery,
 * charging state, activity recognition and orientation are copied to every CargarLista.itemss
 * entry whose id matches. They are also copied to the itemsFilter row at index, and both are
 * marked socketON. An UpdateSeguimiento broadcast with the extra DatosM1Update then names the
 * changed row.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoM1
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class M1 : IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {

        val m1 = Gson().fromJson(comando.jsonInformacion, ComandoM1::class.java)

        for (dispositivos in CargarLista.itemss) {

            // Ids compare as integers after Utilidades.replaceMoU, and non-numeric text makes
            // toInt throw before any field is written.
            if (Utilidades.replaceMoU(dispositivos.idDispositivo).toInt() == Utilidades.replaceMoU(comando.id).toInt()) {

                dispositivos.latitud = m1.latitud
                dispositivos.longitud = m1.longitud
                dispositivos.presicion = m1.errorMtsGps.toInt()
                dispositivos.velocidad = m1.velocidad
                dispositivos.bateria = m1.bateria
                // socketON is set true on every M1 report, whatever the payload holds.
                dispositivos.socketON = true
                dispositivos.cargando = m1.estaCargando
                dispositivos.statusRA = m1.reconocimientoActividad
                dispositivos.porcentajeRA = m1.porcentajeReconocimientoActividad
                dispositivos.orientacion = m1.orientacion
            }

        }

        // The filtered row is updated field for field like the loop, so the displayed row shows
        // the same values; index must be valid in itemsFilter.
        CargarLista.itemsFilter[index].latitud = m1.latitud
        CargarLista.itemsFilter[index].longitud = m1.longitud
        CargarLista.itemsFilter[index].presicion = m1.errorMtsGps.toInt()
        CargarLista.itemsFilter[index].velocidad = m1.velocidad
        CargarLista.itemsFilter[index].bateria = m1.bateria
        CargarLista.itemsFilter[index].socketON = true
        CargarLista.itemsFilter[index].cargando = m1.estaCargando
        CargarLista.itemsFilter[index].statusRA = m1.reconocimientoActividad
        CargarLista.itemsFilter[index].porcentajeRA = m1.porcentajeReconocimientoActividad
        CargarLista.itemsFilter[index].orientacion = m1.orientacion

        val intent = Intent()
        intent.action = "UpdateSeguimiento"
        intent.putExtra("DatosM1Update", index)
        context.sendBroadcast(intent)
    }
}
