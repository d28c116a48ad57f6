/*
 * Applies a UQ socket-state report to the shared device lists and then passes the device on to
 * Tiempo. Gson reads jsonInformacion into a ComandoUQ, and its socketConectado flag updates
 * socketON and fecha on every matching entry of CargarLista.itemss and on the itemsFilter row at
 * index. An UpdateUQ broadcast with the index follows. On a connection, Tiempo().tiempoParse
 * receives the device's position in SaveListaDispositivos.arrayAllDispositivos.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.Components.SaveListaDispositivos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista.Companion.itemsFilter
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoUQ
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

import java.util.Date
import java.util.TimeZone

class UQ: IParseoComandos{

    /**
     * Formats the current moment with the shared Constantes.sdf. Its time zone is set to UTC on
     * each call, and that setting stays on the shared formatter for every other user.
     */
    private fun getDateCurrentString(): String {
        Constantes.sdf.setTimeZone(TimeZone.getTimeZone("UTC"))
        return Constantes.sdf.format(Date())
    }

    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        val ComandoUserQ = Gson().fromJson<ComandoUQ>(comando.jsonInformacion, ComandoUQ::class.java)

        for(item in CargarLista.itemss){
            if(Utilidades.replaceMoU(item.idDispositivo).toInt() == Utilidades.replaceMoU(comando.id).toInt()){
                // Model 10 mirrors the flag both ways, so a disconnect sets socketON false. For
                // other models a disconnect changes nothing, and only a connect sets socketON true
                // and refreshes fecha.
                if(item.modelo == 10){
                    item.socketON = ComandoUserQ.socketConectado
                    if (ComandoUserQ.socketConectado) { //total los demas modelos diferente a gam se actualiza la fecha
                        item.fecha = getDateCurrentString()
                    }
                }else{
                    if(ComandoUserQ.socketConectado){
                        item.socketON = ComandoUserQ.socketConectado
                        item.fecha = getDateCurrentString()
                    }
                }
            }
        }

        if(itemsFilter.get(index).modelo == 10){
            itemsFilter.get(index).socketON = ComandoUserQ.socketConectado
            if (ComandoUserQ.socketConectado) { //total los demas modelos diferente a gam se actualiza la fecha
                itemsFilter.get(index).fecha = getDateCurrentString()
            }
        }else{
            if(ComandoUserQ.socketConectado){
                itemsFilter.get(index).socketON = ComandoUserQ.socketConectado
                itemsFilter.get(index).fecha = getDateCurrentString()
            }
        }

        val intent = Intent()
        intent.action = "UpdateUQ"
        intent.putExtra("DatosUQ", index)
        context.sendBroadcast(intent)

        // Runs only on connection.
        if(ComandoUserQ.socketConectado){
            // The key is built from the raw comando.id, not the replaceMoU result; indexOf gives
            // -1 when no entry matches, and that value is passed on unchanged.
            Tiempo().tiempoParse(
                SaveListaDispositivos.arrayAllDispositivos.indexOf("U_"+ comando.id )
            )
        }
    }
}
