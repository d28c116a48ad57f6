package com.solbeno.dispositivos.monitoreoEvidence.modelos.StackPoleo

/**
 * Plain class, so two bodies with equal fields still compare unequal.
 */
class BodyStackPoleoEnviar(
    var IdDispositivo: Int,
    var TiempoEntreEnvios: Int,
    var TiempoEntreCoordenadas: Int,
    var Bandera: String
)
