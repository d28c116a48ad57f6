/*
 * Mutable record read by NotificacionMapa: fecha is parsed with Constantes.formatter, and latitud
 * and longitud place the map marker.
 */
package com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist

class Registros(
        var nombreEquipo: String,
        var mensajeDeAlerta: String,
        var alerta: Int,
        var fecha: String,
        var latitud: Double,
        var longitud: Double,
        var visto: Boolean
)
