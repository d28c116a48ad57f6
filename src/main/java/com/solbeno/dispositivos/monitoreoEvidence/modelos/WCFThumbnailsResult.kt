/*
 * Maps one thumbnail JSON record: date text, latitude and longitude doubles, a URL and comments.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

import com.google.gson.annotations.SerializedName

/**
 * Fecha stays a raw string; nothing here parses it.
 */
class WCFThumbnailsResult (@SerializedName("Fecha") var fecha:String,
                           @SerializedName("Latitud") var latitud: Double,
                           @SerializedName("Longitud") var longitud: Double,
                           @SerializedName("Url") var url:String,
                           @SerializedName("Comentarios") var comentarios:String)
