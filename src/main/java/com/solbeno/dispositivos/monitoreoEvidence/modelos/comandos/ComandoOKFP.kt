package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * Two instances with the same IdPerfilPoleo are equal and hash alike.
 */
data class ComandoOKFP(
    var IdPerfilPoleo:Int
)
