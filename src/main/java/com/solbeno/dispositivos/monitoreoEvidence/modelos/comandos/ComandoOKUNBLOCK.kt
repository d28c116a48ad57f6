/*
 * Plain class where bloqueoUSR and bloqueoVEL default to false and velocidadBloqueo defaults to
 * 1000.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

class ComandoOKUNBLOCK(
    var bloqueoUSR:Boolean = false,
    var bloqueoVEL:Boolean = false,
    var velocidadBloqueo : Int = 1000
)
