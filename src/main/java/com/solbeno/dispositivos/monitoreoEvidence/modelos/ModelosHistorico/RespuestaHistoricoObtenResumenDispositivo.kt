/*
 * Combines an array of ResRuta read from key R with one ResCoordenada and one ResVelEquipo.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

import com.google.gson.annotations.SerializedName

class RespuestaHistoricoObtenResumenDispositivo(
    @SerializedName("R") var r: Array<ResRuta>,
    var C: ResCoordenada,
    var CV: ResVelEquipo
)
