/*
 * Passes the stored TipoFiltro and the ubiqos, evidence and stack flags to
 * CargarLista.aplicarFiltros on a new instance and returns the Int it gives back.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosGenerales

import android.app.Activity

import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.IAccionFiltros

class FiltroUbiqos(private val TipoFiltro: Int) : IAccionFiltros
{
    // Has the same body as the other filter classes. Only the TipoFiltro chosen by the creator
    // changes the outcome.
    override fun accion(ubiqos: Boolean, evidence: Boolean, stack: Boolean, activity: Activity): Int {
        return CargarLista(activity).aplicarFiltros(TipoFiltro, ubiqos, evidence, stack)
    }
}
