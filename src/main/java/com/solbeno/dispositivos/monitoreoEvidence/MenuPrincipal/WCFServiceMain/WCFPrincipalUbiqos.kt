package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain

import com.solbeno.dispositivos.monitoreoEvidence.modelos.GestorSolbenoSegmentada

object WCFPrincipalUbiqos {
    var arraySolbeno: List<GestorSolbenoSegmentada>? = null
        private set
    var wcfTerminado: Boolean = false
    /**
     * Empty lists are ignored, keeping the previous result. arraySolbeno stays null until a
     * non-empty one arrives.
     */
    internal fun addJsonSegementado(jsonArraySegment: List<GestorSolbenoSegmentada>) {
        if (jsonArraySegment.isNotEmpty()) {
            arraySolbeno = jsonArraySegment
        }
    }

    fun clearJson() {
        wcfTerminado = false
        arraySolbeno = null
    }
}
