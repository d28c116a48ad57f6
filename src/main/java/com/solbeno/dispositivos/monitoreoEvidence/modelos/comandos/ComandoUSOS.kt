/*
 * Carries a single SOS flag; with no annotation, Gson keys it by the field name SOS.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

class ComandoUSOS(
        var SOS: Boolean
)
