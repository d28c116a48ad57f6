/*
 * Models a login response; SerializedName maps capitalized JSON keys such as EsValido onto
 * lowercase Kotlin properties.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

import com.google.gson.annotations.SerializedName

data class LoginResult(@SerializedName("EsValido") var esValido: Boolean,
                       @SerializedName("Id") var id: String,
                       @SerializedName("Nombre") var nombre: String,
                       @SerializedName("Moroso") var moroso: Int
)
