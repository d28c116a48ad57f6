/*
 * Same shape as ComandoOKSOS, with estadoSOS defaulting to false.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

data class ComandoOKSOSOFF(var estadoSOS: Boolean =false)
