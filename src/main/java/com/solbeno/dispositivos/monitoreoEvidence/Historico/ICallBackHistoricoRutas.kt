/*
 * Callback that receives a device's route summary response through obtenerRutas.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Historico

import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenResumenDispositivo

interface ICallBackHistoricoRutas {
    fun obtenerRutas(resumenRutas: RespuestaHistoricoObtenResumenDispositivo)
}
