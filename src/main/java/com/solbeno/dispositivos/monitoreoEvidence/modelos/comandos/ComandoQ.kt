package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * Plain class, so equality is by identity, not by SocketConectado.
 */
class ComandoQ(
    var SocketConectado: Boolean
)
