package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * Plain class; two instances with the same Mensaje are not equal.
 */
class ComandoRSPM(
    var Mensaje: String
)
