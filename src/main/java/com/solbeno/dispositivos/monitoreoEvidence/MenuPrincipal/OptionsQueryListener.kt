/*
 * A SearchView listener for the device list that waits one second before searching, using
 * menu.handlerbus and menu.runnable. Non-empty text posts a runnable that stores the text in
 * MainActivityMenu, calls menu.buscatime and sets menu.scrol. Empty text runs at once: it
 * reapplies the current filters and search buttons through menu.instance.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import androidx.appcompat.widget.SearchView
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista

class OptionsQueryListener(private val searchView: SearchView,
                           private val menu: MainActivityMenu)
    : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {

        //Realiza la búsqueda al apretar el icono de busqueda del teclado
        searchView.setQuery(query, false)
        searchView.isIconified = false
        searchView.clearFocus()
        // Sets the same scrol flag that every delayed search run sets.
        menu.scrol = true
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        //Buscando cada vez que presiona una letra; la búsqueda aún pendiente se descarta
        menu.runnable?.let { menu.handlerbus.removeCallbacks(it) }
        // Clearing the box skips the delay, because any pending search was already removed above.
        if (newText != "") {
            menu.runnable = Runnable {
                // filtroAyuda is 0 for a text search and 1 in the empty-text branch below.
                MainActivityMenu.filtroAyuda = 0
                MainActivityMenu.txtBucador = newText
                menu.buscatime(newText)
                menu.scrol = true
            }
            menu.handlerbus.postDelayed(menu.runnable!!, 1000)
        } else {
            MainActivityMenu.txtBucador = newText
            CargarLista.filterOpen = true
            MainActivityMenu.filtroAyuda = 1
            // menu.filtro is turned into an index into nombreFiltros, and menu.instance must be
            // non-null here.
            menu.instance!!.aplicarFiltros(menu.nombreFiltros[menu.filtro.toInt()], menu.btnUbiqosFiltros.isSelected, menu.btnEvidenceFiltros.isSelected, menu.btnStackFiltros.isSelected)
        }
        return true
    }
}
