package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosEspecificos

import android.app.Activity

import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.IAccionFiltros
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes

class FiltroMovimientos : IAccionFiltros {
    override fun accion(ubiqos: Boolean, evidence: Boolean, stack: Boolean, activity: Activity): Int {
        // Sends its filter code to a new CargarLista built on this activity; the three flags pass
        // through unchanged.
        return CargarLista(activity).aplicarFiltros(Constantes.MOVIMIENTO, ubiqos, evidence, stack)
    }
}
