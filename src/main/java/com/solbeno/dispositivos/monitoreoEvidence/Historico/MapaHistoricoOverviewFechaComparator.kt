/*
 * Sorts MapaHistorico.Orderporfechas values ascending by fecha; any other element type fails the
 * cast.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Historico

class MapaHistoricoOverviewFechaComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as MapaHistorico.Orderporfechas).fecha,
            (b as MapaHistorico.Orderporfechas).fecha
        )

    }



}
