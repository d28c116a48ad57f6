/*
 * Holds one filter row's display label and its drawable resource id.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Preferencias

class ListPreferencias {

    constructor(filtro: String, imgfil: Int) {
        this.filtro = filtro
        this.imgfil = imgfil
    }

    var filtro: String
    var imgfil: Int


}
