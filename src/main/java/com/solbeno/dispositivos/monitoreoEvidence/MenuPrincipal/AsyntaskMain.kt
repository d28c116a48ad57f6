/*
 * Filters a device list by a comma-separated search off the main thread and passes the result back
 * to the UI. asyntaskMain matches each term against device aliases and gathers the matches into
 * one list without repeats. On the main thread it then closes the progress dialog, shows or hides
 * the no-devices label and hands the list to searchActive.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.R
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.Executors

class AsyntaskMain(private val query: String,
                   private val items: ArrayList<Dispositivos>,
                   private val instance: CargarLista,
                   private val progressDoalog: AlertDialog,
                   private val txt_sindispositivo: TextView,
                   private val activity: Activity) {
     fun asyntaskMain(){
        val dosplaydata=ArrayList<Dispositivos>()
        // Each call makes a new single-thread executor. The shutdown below still lets this task
        // finish, then the thread ends.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            // Comma-separated search terms, accents and surrounding spaces removed, trailing empty terms dropped
            val nombredispositivo=removeAccents(query).split(",".toRegex()).map { it.trim() }.dropLastWhile { it.isEmpty() }.toTypedArray()

            // An empty query leaves the list empty, so the no-devices label shows and searchActive
            // receives an empty list.
            if (query != "") {
                // Terms are trimmed: "Sur, Norte" gives "Sur" and "Norte".
                for (i in nombredispositivo){
                    for (elemento in filter(items, i) ){
                        // A device matched by several terms is added only once, compared with
                        // equals.
                        if (!dosplaydata.contains(elemento)){
                            dosplaydata.add(elemento)
                        }
                    }
                }
            }
            activity.runOnUiThread {
                progressDoalog.dismiss()
                txt_sindispositivo.visibility = View.GONE
                if (dosplaydata.size == 0) {
                    txt_sindispositivo.visibility = View.VISIBLE
                    txt_sindispositivo.text = AplicacionMonitoreo.context.getString(R.string.SinDispositivo)
                }
               instance.searchActive(dosplaydata)
            }
        }
        executor.shutdown()}

    /**
     * NFD splits an accented letter into a base letter plus a combining mark, which the regex
     * removes, so "é" becomes "e".
     */
    private fun removeAccents(value: String): String {
        return Normalizer
            .normalize(value, Normalizer.Form.NFD)
            .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
    }

    private fun filter(models: ArrayList<Dispositivos>, query: String): ArrayList<Dispositivos> {
        val filteredModeList = ArrayList<Dispositivos>()
        for (model in models) {
            // Both alias and term end up lowercase and accent-free, so the term "sur" matches the
            // alias "Estación Sur" through "estacion sur".
            if (removeAccents(model.alias.lowercase(Locale.getDefault())).contains(query.lowercase(Locale.getDefault()))) {
                filteredModeList.add(model)
            }
        }
        return filteredModeList
    }

}
