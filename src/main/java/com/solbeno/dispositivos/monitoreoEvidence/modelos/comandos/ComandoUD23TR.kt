package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * Not a data class; no generated equals, copy or toString.
 */
class ComandoUD23TR(
        var Latitud:Double,
        var Longitud:Double,
        var Precision:Int
    )
