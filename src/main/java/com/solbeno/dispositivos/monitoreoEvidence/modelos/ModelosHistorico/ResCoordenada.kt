/*
 * Gson maps the short JSON keys onto these properties through SerializedName. EG and EA carry no
 * annotation, so with default field naming they bind to keys spelled exactly EG and EA.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

import com.google.gson.annotations.SerializedName

class ResCoordenada(
    @SerializedName("F") var f: String,
    @SerializedName("La") var la: Double,
    @SerializedName("Ln") var ln: Double,
    @SerializedName("V") var v: Double,
    @SerializedName("O") var o: Double,
    @SerializedName("G") var g: Boolean,
    var EG: Double,
    var EA: Double,
    @SerializedName("B") var b: Int,
    @SerializedName("J") var j: Int
)
