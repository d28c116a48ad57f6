package com.solbeno.dispositivos.monitoreoEvidence.modelos

/**
 * Every field is non-null; Moroso is an Int, unlike the Boolean EsValido.
 */
data class LoginResult(var EsValido: Boolean,
                       var Id: String,
                       var Nombre: String,
                       var Moroso: Int
)
