package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

data class ComandoUKA(
    var Bateria:Int,
    var EstaEnMovimiento:Boolean,
    var TieneFix:Boolean,
    var socketON: Boolean = true,
    var RfActivo:Boolean
)
