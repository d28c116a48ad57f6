/*
 * Holds the place of a stop as a map point, along with its date and time text.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Historico.Components

import com.google.android.gms.maps.model.LatLng

class ParadaData(
    latitud: Double,
    longitud: Double,
    var fecha: String,
    var tiempoValor: String
) {
    var latLng: LatLng = LatLng(latitud, longitud)

}
