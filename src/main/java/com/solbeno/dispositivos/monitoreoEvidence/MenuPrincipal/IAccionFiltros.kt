/*
 * Declares one action that takes three flags and an Activity and returns an Int.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.app.Activity

interface IAccionFiltros {
    fun accion(ubiqos:Boolean, evidence:Boolean, stack:Boolean, activity: Activity):Int
}
