/*
 * Filters contacts by a comma-separated query on a background thread and reports the matches on
 * the UI thread. Accents are stripped from the query, it is split into words, and the matches for
 * each word are merged. The progress dialog is then dismissed, the list goes to the callback, and
 * the empty-result text shows when nothing matched.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.ContactosAdapter

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.Componentes.DispositivosTelefono
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.Executors

class AsyntaContactos(
    private val query: String,
    private val items: ArrayList<DispositivosTelefono>,
    private val progressDoalog: AlertDialog,
    private val iCallBackListaContactos: Interfaces.ICallBackListaContactos,
    private val txt_sindispositivo_contacto: TextView,
    private val activity: Activity
) {
    /**
     * Returns at once, without waiting for the task, the same list the executor thread fills; the
     * finished result reaches the caller only through listContactos.
     */
    fun asyntaContactos(): ArrayList<DispositivosTelefono> {
        val filteredModeList = ArrayList<DispositivosTelefono>()
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val sinAcentos: String = removeAccents(query)
            // Words are trimmed and trailing empty words are dropped, but an empty word in the
            // middle, as in "a,,b", matches every alias.
            val palabras = sinAcentos.split(",".toRegex()).map { it.trim() }.dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (palabra in palabras) {
                for (item in filter(items, palabra)) {
                    // contains relies on equals, which DispositivosTelefono does not override, so
                    // an item matched by several words is added only once.
                    if (!filteredModeList.contains(item)) {
                        filteredModeList.add(item)
                    }
                }
            }
            activity.runOnUiThread {
                progressDoalog.dismiss()
                txt_sindispositivo_contacto.visibility = View.GONE
                iCallBackListaContactos.listContactos(filteredModeList)
                // The text is hidden first and shown again only for an empty result.
                if (filteredModeList.size == 0) {
                    txt_sindispositivo_contacto.visibility = View.VISIBLE
                    txt_sindispositivo_contacto.text =
                        AplicacionMonitoreo.context.getString(R.string.SinDispositivo)
                }
            }
        }
        // shutdown lets the submitted task finish and then ends the thread.
        executor.shutdown()
        return filteredModeList
    }

    private fun removeAccents(text: String): String {
        val data: String = Normalizer.normalize(text, Normalizer.Form.NFD)

        //Strip combining diacritical marks, e.g. é -> e
        return data.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
    }


    /**
     * Example: the word "Jose" becomes "jose"; the alias "José Pérez" becomes "josé pérez", then
     * "jose perez", which contains it.
     */
    private fun filter(models: ArrayList<DispositivosTelefono>, query: String): ArrayList<DispositivosTelefono> {
        val lowerCaseQuery = query.lowercase(Locale.getDefault())
        val filteredModeList = ArrayList<DispositivosTelefono>()
        for (model in models) {
            val text: String = model.alias.lowercase(Locale.getDefault())
            if (removeAccents(text).contains(lowerCaseQuery)) {
                filteredModeList.add(model)
            }
        }
        return filteredModeList
    }
}
