package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * Plain class with no equals or copy, so instances compare by identity.
 */
class ComandoMSOS (var SOS: Boolean, var IdMovilEnComando: Int)
