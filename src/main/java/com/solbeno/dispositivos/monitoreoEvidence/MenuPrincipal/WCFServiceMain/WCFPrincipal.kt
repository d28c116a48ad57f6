/*
 * Holds the last non-empty Evidence device list and a completion flag, both set from
 * WCFGestorCargaSegmentada. An empty list never replaces the stored one, and clearJson resets
 * both.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain

import com.solbeno.dispositivos.monitoreoEvidence.modelos.GestorEvidenceSegmentada

object WCFPrincipal {
    var array: List<GestorEvidenceSegmentada>? = null
        private set
    var wcfTerminado: Boolean = false
    internal fun addJsonSegementado(jsonArraySegment: List<GestorEvidenceSegmentada>) {
        if (jsonArraySegment.isNotEmpty()) {
            array = jsonArraySegment
        }
    }

    fun clearJson() {
        wcfTerminado = false
        array =null
    }
}
