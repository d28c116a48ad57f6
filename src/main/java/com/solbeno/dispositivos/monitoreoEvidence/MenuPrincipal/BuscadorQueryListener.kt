/*
 * A SearchView listener that runs a cluster search on the map a second after the text stops
 * changing. Each text change cancels the pending runnable on menu.handlerbuslan and posts a new
 * one, stored in menu.runnablelan. When it runs, the runnable builds a progress dialog and puts a
 * new ClusterAdapter in menu.mAdapter. It then passes the text, the adapter and the dialog to
 * AsyntaskBefore. Submitting only sets the text again and drops the keyboard focus.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import android.widget.TextView
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.AsyntaskBefore
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.ClusterAdapter
import com.solbeno.dispositivos.monitoreoEvidence.R

class BuscadorQueryListener(private val actionSearch: SearchView,
                            private val menu: MainActivityMenu)
    : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        // Passing false sets the text without submitting it again.
        actionSearch.setQuery(query, false)
        // Keeps the view expanded while clearFocus below hides the keyboard.
        actionSearch.isIconified = false
        actionSearch.clearFocus()
        return true
    }
    override fun onQueryTextChange(newText: String): Boolean {
        // Each change drops the search still waiting, then builds and posts a new runnable that
        // captures newText; menu.runnablelan holds only the latest one.
        menu.runnablelan?.let { menu.handlerbuslan.removeCallbacks(it) }
        menu.runnablelan = Runnable {
            val builder: AlertDialog.Builder = AlertDialog.Builder(menu)

            val inflater: LayoutInflater = menu.layoutInflater
            val dialogLayout: View = inflater.inflate(R.layout.progressdialog, null)

            builder.setView(dialogLayout)

            var title = dialogLayout.findViewById<TextView>(R.id.title)
            title.text = menu.applicationContext.getString(R.string.Buscando)

            var message = dialogLayout.findViewById<TextView>(R.id.message)
            var headermessage = menu.applicationContext.getString(R.string.messageCargandoHeader)
            message.text = headermessage

            var dialog: AlertDialog = builder.create()

            // A new adapter is built on each run and stored on menu before the task uses it, which
            // is what the !! on the next line depends on.
            menu.mAdapter = ClusterAdapter(menu.arrayCluster, menu.allMarkersMap, menu.mapView, menu.linearLayout, menu.mainLayaout, menu.contextlandscape)

            val buscador = AsyntaskBefore(newText, menu.arrayCluster, menu.allMarkersMap, menu.mapView, menu.mAdapter!!, dialog, menu.recyclerCluster, menu.linearLayout, menu.mainLayaout, menu)
            buscador.asyntaskBefore()

            // The dialog is created before the task starts and handed to it, but it is shown only
            // after asyntaskBefore() returns.
            dialog.show()
        }

        // La búsqueda se lanza un segundo después de escribir
        menu.handlerbuslan.postDelayed(menu.runnablelan!!, 1000)

        return true
    }
}
