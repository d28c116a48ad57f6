/*
 * Sorts route responses ascending by response.ci.f; each element is cast to
 * RespuestaHistoricoObtenRutaDispositivoVerDos, so T must be that type or the cast throws.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Historico

import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenRutaDispositivoVerDos

class MapaHistoricoDrawPathComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as RespuestaHistoricoObtenRutaDispositivoVerDos).response.ci.f,
            (b as RespuestaHistoricoObtenRutaDispositivoVerDos).response.ci.f
        )
    }
}
