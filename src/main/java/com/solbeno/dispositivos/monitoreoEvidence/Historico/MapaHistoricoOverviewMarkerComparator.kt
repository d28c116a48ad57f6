/*
 * Sorts MyMarkerData ascending by fecha using compareValues; T must be MyMarkerData or the cast
 * throws.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Historico

import com.solbeno.dispositivos.monitoreoEvidence.Historico.Components.MyMarkerData

class MapaHistoricoOverviewMarkerComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as MyMarkerData).fecha,
            (b as MyMarkerData).fecha
        )
    }
}
