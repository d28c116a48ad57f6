package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * distanciaBeacon defaults to 0.0, so callers may leave the distance out.
 */
class ComandoCIBZ(var Alias: String, var EntroAZona:Boolean, var Mac: String, var distanciaBeacon: Double = 0.0)
