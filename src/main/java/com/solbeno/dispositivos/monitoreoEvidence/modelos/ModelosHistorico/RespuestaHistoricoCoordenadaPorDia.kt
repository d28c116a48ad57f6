/*
 * Wraps an Error string and an array of CoordenadasPorDia entries with IdEquipo, Minimo, Maximo,
 * two date strings and a remaining-to-send count.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

class RespuestaHistoricoCoordenadaPorDia(
    var Error: String,
    var Conteo: Array<CoordenadasPorDia>,
    var IdEquipo: Int,
    var Minimo: Int,
    var Maximo: Int,
    var FechaInicio: String,
    var FechaFin: String,
    var CoordenadasRestantesEnviar: Int
)
