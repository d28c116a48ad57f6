package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.Callbackasy
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.ClusterAdapter
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.DatosPrimeraCarga
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.MyData
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.MyItem
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.R

class MainActivityMenu : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback, Callbackasy {

    private lateinit var datosGlobales: DatosPrimeraCarga

    private var arrayM2: HashMap<MyItem, MyData>? = null
    private var locationRegionVisible: LatLngBounds? = null

    private var keyclick: MyItem? = null
    private var actualizaciondatos: MyData? = null
    private var datosclick: MyData? = null

    var allMarkersMap = HashMap<MyItem, MyData>()

    lateinit var contextlandscape: Context


    private var level: Int = 0

    private var filtro: Short = 0

    lateinit var mapView: GoogleMap

    private lateinit var mClusterManager: ClusterManager<MyItem>

    private lateinit var imbDefault: ImageButton


    lateinit var mainLayaout: LinearLayout
    lateinit var linearLayout: LinearLayout
    private var rastreoActivado: Boolean = false
    private var rastreoActivadosegundo: Boolean = false


    private lateinit var actionSearch: SearchView
    private lateinit var bounds: LatLngBounds
    lateinit var recyclerCluster: RecyclerView
    val arrayCluster: ArrayList<MyItem> = ArrayList()
    var instance: CargarLista? = null


    private lateinit var txtContadorDefault: TextView
    private lateinit var btnTodossFiltros: Button
    lateinit var btnUbiqosFiltros: Button

    lateinit var btnEvidenceFiltros: Button
    lateinit var btnStackFiltros: Button
    private lateinit var txt1: TextView
    private lateinit var txt2: TextView
    private lateinit var txt3: TextView
    private lateinit var txt4: TextView

    private var nombreFiltros = IntArray(8)
    private val listaActivos = IntArray(9)
    private val filtroActivo = BooleanArray(9)


    companion object {

        private var filtroTipo = 0
        private var filtroAyuda: Short = 0
    }

    private fun cargarFiltroTipoDispositivo(filtroo: Int) {
        val cantidad = instance!!.aplicarFiltros(filtroo,btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected, btnStackFiltros.isSelected)
        txt1.text = instance!!.obtenerUbiqos().toString()
        txt2.text = instance!!.obtenerEvidence().toString()
        txt3.text = instance!!.obtenerTodos().toString()
        txt4.text = instance!!.obtenerStack().toString()
        txtContadorDefault.text = cantidad.toString()
        // Cleared first so exactly one filter flag is active.
        filtroActivo.fill(false)
        // filtroo must be present in nombreFiltros. The resulting index selects the single true
        // flag in filtroActivo and the icon in listaActivos.
        filtro = indexOfString(nombreFiltros, filtroo).toShort()
        filtroActivo[filtro.toInt()] = true
        filtroAyuda = 1
        listaImagenes(filtroActivo)
        imbDefault.setImageResource(listaActivos[filtro.toInt()])
        // filtroTipo lives in the companion object, so the selected button is re-applied from
        // state shared by every instance in the process.
        when (filtroTipo) {
            0 -> {
                onClick(btnTodossFiltros)
            }
            1 -> {
                onClick(btnUbiqosFiltros)
            }
            2 -> {
                onClick(btnEvidenceFiltros)

            }
            3 -> {
                onClick(btnStackFiltros)
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mapView = googleMap

        mapView.uiSettings.isCompassEnabled = false

        mapView.uiSettings.isIndoorLevelPickerEnabled = false
        mapView.uiSettings.isMapToolbarEnabled = false
        mapView.uiSettings.isMyLocationButtonEnabled = false
        mapView.uiSettings.isRotateGesturesEnabled = false
        mapView.uiSettings.isTiltGesturesEnabled = false
        mapView.uiSettings.isZoomControlsEnabled = false
        // Must run before the camera animation, since it assigns bounds.
        setUpClusterer()
        val widthPixels = resources.displayMetrics.widthPixels
        val heightPixels = resources.displayMetrics.heightPixels
        // The padding is 12% of the screen width, e.g. 1080 px wide gives 129 px on each side.
        mapView.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                this.bounds,
                widthPixels,
                heightPixels,
                (0.12 * resources.displayMetrics.widthPixels).toInt()
            )
        )



        mapView.setOnMapClickListener {

            hideLista()
            hideCardDetalle()
        }

        mClusterManager.setOnClusterClickListener { view ->


            actionSearch = findViewById(R.id.action_search)
            actionSearch.queryHint = this@MainActivityMenu.application.getString(R.string.messageBuscador)
            showLista()
            hideCardDetalle()
            arrayCluster.addAll(view.items)
            recyclerCluster.layoutManager = LinearLayoutManager(this.applicationContext)
            recyclerCluster.itemAnimator = DefaultItemAnimator()
            recyclerCluster.adapter = ClusterAdapter(view.items,allMarkersMap,mapView, linearLayout,mainLayaout,contextlandscape)

            buttonAtrasCluster()
            buscador(actionSearch)
            System.gc()
            // Returning false leaves the click unconsumed, so the map's default marker handling
            // still runs.
            false
        }
        mClusterManager.setOnClusterItemClickListener { key ->

            actualizaciondatos = null

            if (datosclick != null) {
                datosclick = null
            }

            showCardDetalle()
            hideLista()
            buttonAtrasMarker()

            if (key != null) {

                rastreoActivado = true
                rastreoActivadosegundo = true

                focusMarker(key.latitud, key.longitud)


                // Data delivered through obtenerInformacion takes priority. allMarkersMap is used
                // only when arrayM2 is unset or has no entry for this key. Items come from
                // allMarkersMap's keys, so that lookup is expected to succeed.
                if (arrayM2 != null) {
                    val scanto: MyData? = arrayM2!![key]

                    if (scanto == null) {
                        this.keyclick = key
                        datosclick = allMarkersMap[key]

                        cargarDatos(datosclick!!)
                    } else {
                        cargarDatos(scanto)
                        this.keyclick = key

                        datosclick = scanto
                    }
                } else {
                    datosclick = allMarkersMap[key]

                    this.keyclick = key

                    cargarDatos(datosclick!!)
                }
                startTime()
                System.gc()
            }

            false
        }
        mapView.setOnCameraMoveListener {
            // Zoom is truncated, e.g. 15.9 becomes 15, so pedirM1 starts only at a full level 16.
            // It is then called on every move event at that zoom.
            level = mapView.cameraPosition.zoom.toInt()
            tarjetaZoom(level)
            val bounds = mapView.projection.visibleRegion.latLngBounds
            this.locationRegionVisible = bounds

            if (level >= 16) {
                pedirM1()
            }
        }
    }

    /**
     * The cluster manager must exist before crearClusterManager adds items to it. It is then
     * registered for camera-idle and marker clicks so it re-clusters when the camera stops and
     * receives marker taps.
     */
    private fun setUpClusterer() {
        mClusterManager = ClusterManager(this.contextlandscape, mapView)
        crearClusterManager()
        mapView.setOnCameraIdleListener(mClusterManager)
        mapView.setOnMarkerClickListener(mClusterManager)
        mClusterManager.renderer = CustomClusterRenderer(this, mapView, mClusterManager)
        mClusterManager.cluster()
    }

    /**
     * Each item is added to the cluster manager and the bounds are rebuilt after every include, so
     * after the loop they span all markers. bounds is only assigned inside the loop, so getDatos
     * must return at least one item before onMapReady reads it.
     */
    private fun crearClusterManager() {
        allMarkersMap = datosGlobales.getDatos()
        val totalItems = allMarkersMap.size

        val latLngBounds = LatLngBounds.builder()
        for (itemsL in allMarkersMap.keys) {
            mClusterManager.addItem(itemsL)
            latLngBounds.include(itemsL.position)
            bounds = latLngBounds.build()

        }

    }

    /**
     * Kept for later marker taps, where its entries override allMarkersMap.
     */
    override fun obtenerInformacion(arrayM2: HashMap<MyItem, MyData>) {
        this.arrayM2 = arrayM2
    }

}
