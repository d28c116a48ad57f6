/*
 * Request body pairing an integer IdMovil with a Fecha string.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

class WCFThumbnailsBody(var IdMovil:Int, var Fecha:String)
