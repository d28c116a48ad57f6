/*
 * Holds one recorded history position of a device with its speed, heading, signal, battery and
 * marker details, and derives a map point and a float heading from them.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Historico.Components

import com.google.android.gms.maps.model.LatLng

class MyMarkerData(
    var fecha: String,
    var Latitud: Double,
    var Longitud: Double,
    var velocidad: Double,
    var Orientacion: Double,
    var tuvoCoberturaGsm: Boolean,
    var errorMtsGps: Double,
    var bateria: Int,
    var porcentajeJamming: Int,
    var tipoMarcador: Int,
    var tiempoParado: String
) {
    var latLng: LatLng = LatLng(Latitud, Longitud)
    var angulo: Float = Orientacion.toString().toFloat()
}
