/*
 * Data class whose unannotated estadoSOS defaults to false and keeps its own name as key.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

data class ComandoOKSOS(var estadoSOS: Boolean =false)
