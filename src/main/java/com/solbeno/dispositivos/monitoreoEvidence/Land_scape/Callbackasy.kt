/*
 * Declares a callback that receives a map of items to their data.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Land_scape

interface Callbackasy {
    fun obtenerInformacion(arrayM2: HashMap<MyItem, MyData>)

}
