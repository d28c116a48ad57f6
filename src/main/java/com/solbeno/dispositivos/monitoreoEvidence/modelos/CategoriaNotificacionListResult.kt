/*
 * Mutable result holder with Ints TOT and CI, String TP and Boolean V.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

class CategoriaNotificacionListResult(

    var TOT: Int,
    var TP: String,
    var V: Boolean,
    var CI: Int
)
