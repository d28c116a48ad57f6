package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

class ComandoUQ(
    var SocketConectado:Boolean,
    var Fecha:String,
    var EsValido:Boolean
)
