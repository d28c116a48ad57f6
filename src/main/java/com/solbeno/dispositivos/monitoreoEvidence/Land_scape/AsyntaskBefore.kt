/*
 * Searches device items by alias on a background thread, then shows the matches in the cluster
 * list. The query is stripped of accents and split into comma-separated terms. Each term is
 * matched as a lowercase substring of each item's accent-stripped alias, and the matches are
 * merged without duplicates. When the search finishes, the UI thread dismisses the progress dialog
 * and installs a new ClusterAdapter over the results.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Land_scape

import android.app.Activity
import android.app.AlertDialog
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.Executors

class AsyntaskBefore(
    private val query: String,
    private val arrayCluster: ArrayList<MyItem>,
    private val allMarkersMap: HashMap<MyItem, MyData>,
    private val mapView: GoogleMap,
    private var mAdapter: ClusterAdapter,
    private val progressDoalog: AlertDialog,
    private val recycler_cluster: RecyclerView,
    private val linearLayout: LinearLayout,
    private val main_layaout: LinearLayout,
    private val activity: Activity,
) {

    /**
     * Returns listaNueva at once, before the executor task has run, so the caller gets a list that
     * fills in later. The results reach the screen through the new adapter set on the UI thread.
     */
    fun asyntaskBefore(): List<MyItem> {
        val listaNueva: MutableList<MyItem> = ArrayList()
        val executor = Executors.newSingleThreadExecutor()

        executor.execute {


            // Split the query by commas into trimmed terms, dropping trailing empty terms
            val search = removeAccents(query).split(",").map { it.trim() }.let { list ->
                list.subList(0, if (list.isNotEmpty()) {
                    // The last non-empty term is found from the end. For "juan, ana,," the split
                    // is ["juan","ana","",""], index is 2, and 4 - 2 keeps the first two terms.
                    val rear = list.reversed()
                    val index = rear.indexOfFirst { it != "" }
                    if (index < 0) 0 else rear.size - index
                } else {
                    0
                } )
            }

            // An empty middle term, as in "juan,,ana", matches every item, because any string
            // contains the empty string.
            search.map {
                val newBuscar: ArrayList<MyItem> = filter(arrayCluster, it)
                for(item in newBuscar){
                    if(!listaNueva.contains(item)){
                        listaNueva.add(item)
                    }
                }
            }

            activity.runOnUiThread {
                progressDoalog.dismiss()
                recycler_cluster.adapter = ClusterAdapter(
                    listaNueva,
                    allMarkersMap,
                    mapView,
                    linearLayout,
                    main_layaout,
                    AplicacionMonitoreo.context
                )
                mAdapter.notifyItemRangeChanged(0, listaNueva.size)

            }


        }
        // shutdown lets the submitted task finish but does not wait for it.
        executor.shutdown()
        return listaNueva
    }

    /**
     * NFD splits each accented letter into its base letter and its combining marks, which the
     * regex removes, so "José" becomes "Jose".
     */
    private fun removeAccents(text: String): String {
        val normalizeChars: CharSequence = Normalizer.normalize(text, Normalizer.Form.NFD)
        return "\\p{InCombiningDiacriticalMarks}+".toRegex().replace(normalizeChars, "")
    }


    /**
     * The order of models is kept in the result, and the query is not accent-stripped here because
     * the caller has already done that.
     */
    private fun filter(
        models: ArrayList<MyItem>,
        query: String
    ): ArrayList<MyItem> {
        val filteredModelList = ArrayList<MyItem>()
        for (myItem in models) {
            val alias = myItem.alias
            val text: String =
                alias.lowercase(Locale.getDefault())
            val charSequence: CharSequence = removeAccents(text)
            if (charSequence.contains(query.lowercase(Locale.getDefault()))) {
                filteredModelList.add(myItem)

            }
        }
        return filteredModelList
    }


}
