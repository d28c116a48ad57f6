/*
 * Holds two Doubles and a flag with no annotations, so keys must match MV, VT and MVE.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

class ResVelEquipo(
    var MV: Double,
    var VT: Boolean,
    var MVE: Double
)
