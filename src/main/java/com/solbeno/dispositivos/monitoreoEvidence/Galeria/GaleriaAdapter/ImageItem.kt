/*
 * Plain holder for one picture's capture date, coordinates, url and description.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Galeria.GaleriaAdapter

class ImageItem(
    var fechaCaptura: String,
    var latitud: Double,
    var longitud: Double,
    var url: String,
    var descripcion:String
) {

}
