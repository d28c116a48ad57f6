/*
 * Declares four levels in order: CATEGORIA, ALERTA, DETALLE, MAPA.
 */
package com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist

enum class NivelAlertaEnum {
    CATEGORIA,
    ALERTA,
    DETALLE,
    MAPA
}
