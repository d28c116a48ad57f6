package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos

import java.util.Date

class Coordenadas(
        var velocidad: Double, var fecha: Date, var latitud: Double,
        var longitud: Double, var presicion: Int, var orientacion: Double,
        var tipo: Int) : Comparable<Coordenadas> {

    //Ordena de la fecha más reciente a la más antigua
    override operator fun compareTo(other: Coordenadas): Int {
        // Arguments are swapped so a plain sort puts the newest fecha first; equal dates compare
        // as 0.
        return other.fecha.compareTo(this.fecha)
    }

}
