/*
 * Mutable holder of three Int values and one String, with no behavior.
 */
package com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist

class Notificaciones(
        var totalsinver: Int,
        var total: Int ,
        var idalerta: Int,
        var nombrealerta: String
)
