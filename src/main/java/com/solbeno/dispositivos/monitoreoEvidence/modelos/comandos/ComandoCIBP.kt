package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * Only Alias may be null; Mac and DistanciaAprox are always required.
 */
class ComandoCIBP(var Alias: String?, var DistanciaAprox: Double, var Mac: String)
