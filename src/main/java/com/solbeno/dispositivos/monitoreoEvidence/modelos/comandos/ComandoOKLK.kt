package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * Velocidad is an Int here, unlike the Double speed in ComandoM1.
 */
class ComandoOKLK(var PantallaBloqueada: Boolean, var BloqueoPorVelocidad: Boolean, var Velocidad: Int)
