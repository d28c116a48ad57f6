package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.Callbackasy
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.ClusterAdapter
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.EjemploAsyntask
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.MyData
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.MyItem
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista

class MainActivityMenu : AppCompatActivity(), View.OnClickListener,OnMapReadyCallback,
    Callbackasy {

    internal val allMarkersMap: HashMap<MyItem, MyData> = HashMap()
    internal lateinit var mapView: GoogleMap
    private lateinit var mClusterManager: ClusterManager<MyItem>
    internal val arrayCluster = arrayListOf<MyItem>()
    internal var mAdapter: ClusterAdapter? = null
    internal lateinit var contextlandscape: Context
    internal lateinit var linearLayout: LinearLayout
    internal lateinit var mainLayaout: LinearLayout
    internal lateinit var recyclerCluster: RecyclerView
    private var level: Int = 0
    private lateinit var locationRegionVisible: LatLngBounds
    private var rastreoActivado: Boolean = false
    private var rastreoActivadosegundo: Boolean = false
    private lateinit var keyclick: MyItem
    private var actualizaciondatos: MyData? = null

    private fun buscador(action_search: androidx.appcompat.widget.SearchView) {
        action_search.setIconifiedByDefault(true)
        action_search.setOnQueryTextListener(BuscadorQueryListener(action_search, this))
        // Closing the search restores the full cluster list
        action_search.setOnCloseListener {
            mAdapter = ClusterAdapter(arrayCluster,allMarkersMap,mapView,linearLayout,mainLayaout,contextlandscape)
            recyclerCluster.adapter = mAdapter
            mAdapter!!.notifyItemRangeChanged(0, arrayCluster.size)
            // Returning false lets the SearchView run its default close behaviour.
            false
        }
    }
    private fun pedirM1() {
        // The async query only runs when level is at least 16.
        if (level >= 16) {
            EjemploAsyntask(
                locationRegionVisible, mClusterManager.algorithm.items, this as Callbackasy, allMarkersMap, this as Activity
            ).ejemploAsyntask()
        }
    }

    // Updates the marker of the device at index in the filtered list and redraws the clusters
    internal fun remplazarDatos(index: Int, da: MyData, key: MyItem) {
        // Position, battery, charging and status fields come from the filtered list, while alias,
        // blocking, beacon and profile fields are kept from da.
        val dataIndex = MyData(
            da.alias,
            CargarLista.itemsFilter[index].idDispositivo,
            da.tipoMovil,
            CargarLista.itemsFilter[index].fecha,
            CargarLista.itemsFilter[index].latitud,
            CargarLista.itemsFilter[index].longitud,
            CargarLista.itemsFilter[index].presicion,
            CargarLista.itemsFilter[index].velocidad,
            CargarLista.itemsFilter[index].bateria,
            CargarLista.itemsFilter[index].socketON,
            CargarLista.itemsFilter[index].cargando,
            da.estadoSOS,
            CargarLista.itemsFilter[index].statusRA,
            CargarLista.itemsFilter[index].porcentajeRA,
            da.equipoMovimiento,
            da.equipoFix,
            da.bloqueoUSR,
            da.bloqueoVEL,
            da.velocidadBloqueo,
            da.aliasBeacon,
            da.distanciaBeacon,
            da.entroZona,
            da.macBeacon,
            da.perfilPoleo,
            da.esCorrienteDirecta,
            da.modelo
        )
        // Only a key whose id matches the filtered entry at index, ignoring case, is moved; any
        // other key leaves the map untouched and clears actualizaciondatos.
        if (key.idDispositivo.equals(CargarLista.itemsFilter[index].idDispositivo, ignoreCase = true)) {
            key.setlat(CargarLista.itemsFilter[index].latitud)
            key.setLng(CargarLista.itemsFilter[index].longitud)
            key.setposition(CargarLista.itemsFilter[index].latitud,CargarLista.itemsFilter[index].longitud)
            // Unless both tracking flags are set, the key is re-added under its own entry.
            // Removing and re-adding it makes the cluster manager use the new position.
            if (!rastreoActivado || !rastreoActivadosegundo) {
                allMarkersMap.remove(key)
                allMarkersMap[key] = dataIndex
                mClusterManager.removeItem(key)
                mClusterManager.addItem(key)
            }

            // With both flags set, the entry of keyclick is replaced by key, and the map follows
            // the new position.
            if (rastreoActivado && rastreoActivadosegundo) {
                allMarkersMap.remove(keyclick)
                allMarkersMap[key] = dataIndex
                arrayCluster.remove(keyclick)
                mClusterManager.removeItem(keyclick)
                mClusterManager.addItem(key)
                actualizaciondatos = dataIndex
                focusMarker(
                    CargarLista.itemsFilter[index].latitud,
                    CargarLista.itemsFilter[index].longitud
                )
                cargarDatos(dataIndex)
            } else if (rastreoActivado && !rastreoActivadosegundo){
                actualizaciondatos = dataIndex
                focusMarker(
                    CargarLista.itemsFilter[index].latitud,
                    CargarLista.itemsFilter[index].longitud
                )
                cargarDatos(dataIndex)
            }
            else {
                actualizaciondatos = null
            }
            // Clearing the map drops every drawn marker, so a fresh renderer and cluster() are
            // needed to draw them again.
            mapView.clear()
            mClusterManager.renderer = CustomClusterRenderer(this, mapView, mClusterManager)
            mClusterManager.cluster()

   }
        else {
            actualizaciondatos = null
        }
    }
}
