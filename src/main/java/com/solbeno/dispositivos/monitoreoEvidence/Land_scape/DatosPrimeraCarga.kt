/*
 * Turns each entry of CargarLista.itemss into a MyItem key and a MyData value and stores the pair
 * in datos. The map stays empty until crearDataSource runs the copy.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Land_scape

import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista

/**
 * Builds the item-to-data map for the first load from CargarLista.itemss.
 */
class DatosPrimeraCarga {
    /**
     * Filled only by crearDataSource, and repeated calls add to the same map rather than clearing
     * it first.
     */
    val datos = HashMap<MyItem, MyData>()


    fun crearDataSource() {
        todos()
    }

    private fun todos() {
        for (x in CargarLista.itemss) {
            val items = MyItem(
                x.latitud,
                x.longitud,
                x.alias,
                x.tipoMovil,
                x.socketON,
                x.idDispositivo,
                x.presicion,
                x.fecha
            )
            // Fields with no source in the list entry get fixed values: "UNKNOW", 0.0, false and
            // an empty string.
            val datosT = MyData(
                x.alias,
                x.idDispositivo,
                x.tipoMovil,
                x.fecha,
                x.latitud,
                x.longitud,
                x.presicion,
                x.velocidad,
                x.bateria,
                x.socketON,
                x.cargando,
                x.estadoSOS,
                x.statusRA,
                x.porcentajeRA,
                x.equipoMovimiento,
                x.equipoFix,
                x.bloqueoUSR,
                x.bloqueoVEL,
                x.velocidadBloqueo,
                "UNKNOW",
                0.0,
                false,
                "",
                x.perfilPoleo,
                x.esCorrienteDirecta,
                x.modelo,
            )
                datos[items] = datosT


        }
    }

}
