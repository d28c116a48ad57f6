package com.solbeno.dispositivos.monitoreoEvidence.modelos

/**
 * Latitud and Longitud are unchecked Doubles; no coordinate range is enforced.
 */
class WCFThumbnailsResult (var Fecha:String,
                           var Latitud: Double,
                           var Longitud: Double,
                           var Url:String,
                           var Comentarios:String)
