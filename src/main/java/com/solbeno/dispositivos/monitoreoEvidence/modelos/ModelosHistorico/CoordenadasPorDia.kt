/*
 * Mutable holder for one entry: two date strings, three counts, a level and a connection flag.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

class CoordenadasPorDia(
    var Fecha: String,
    var Movimiento: Int,
    var Detenidas: Int,
    var Satelitales: Int,
    var SeConecto: Boolean,
    var Nivel: Int,
    var FechaStr: String
)
