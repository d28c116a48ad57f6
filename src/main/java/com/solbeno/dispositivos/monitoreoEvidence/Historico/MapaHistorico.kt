/*
 * Shows a device's routes from the shared HistoricoCalendario lists on a Google map and lets the
 * user step through or replay their points. onMapReady calls drawPath, which sorts the routes by
 * start date. For each route, overview sorts its points into markersRuta and the stop and speed
 * lists, and mapviewColor draws the markers, two polylines and an animated trace. Play starts a
 * Timer whose pintarRuta advances contador by velocidadContador every two seconds and posts the
 * card update to the UI thread. Layer buttons hand the map and lists to the Cargar helpers, and
 * route buttons clear everything and redraw.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Historico

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.solbeno.dispositivos.monitoreoEvidence.Historico.Asynctask.CargarMarcadores
import com.solbeno.dispositivos.monitoreoEvidence.Historico.Asynctask.CargarMicro
import com.solbeno.dispositivos.monitoreoEvidence.Historico.Asynctask.CargarParada
import com.solbeno.dispositivos.monitoreoEvidence.Historico.Asynctask.CargarVelocidad
import com.solbeno.dispositivos.monitoreoEvidence.Historico.Components.MyMarkerData
import com.solbeno.dispositivos.monitoreoEvidence.Historico.Components.ParadaData
import com.solbeno.dispositivos.monitoreoEvidence.Historico.HistoricoCalendario.HistoricoCalendario
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.ResCoordenada
import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.ResParada
import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenRutaDispositivoVerDos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes.sdf
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes.sdfMilis
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert.utcToLocalTime
import com.solbeno.dispositivos.monitoreoEvidence.utils.DialogAlert.alertDialogMapaHistorico
import com.solbeno.dispositivos.monitoreoEvidence.utils.DialogAlert.alertDialogSelectorDialog
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades.convercionkmmp
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades.convercionmft
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades.restarFechaHistorico

import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * The activity is its own listener for map readiness, map and marker taps, every button click, the
 * map-type selector and the dialog callback, so every handler below works on the same fields.
 * mapView exists only after onMapReady, so the handlers that touch the map depend on the map
 * having loaded.
 */
class MapaHistorico : AppCompatActivity(), GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener,
    OnMapReadyCallback, Interfaces.ICallBackMapaHistorico,
    View.OnClickListener, Interfaces.ICallBackDialogSelector {

    /**
     * Labels for the map-type selector, filled in onCreate in the order that dialogSelector maps
     * to types: index 0 normal, 1 hybrid, 2 satellite, 3 terrain.
     */
    private var mapTypeItems: Array<CharSequence> = arrayOf()
    /**
     * Index of the last map type chosen. It is 0 until dialogSelector stores another, and it is
     * passed back to the selector each time type_map is tapped.
     */
    private var mSelectedItem = 0
    /**
     * Assigned only in onMapReady. Because it is lateinit, any read before the map has loaded,
     * such as a route button tapped too early, throws UninitializedPropertyAccessException.
     */
    private lateinit var mapView: GoogleMap
    private lateinit var cardViewHistorico: ConstraintLayout
    private lateinit var constraintTitulo: ConstraintLayout
    /**
     * True while replay is meant to be running. The Play tap flips it, and vistaCardBateria sets
     * it back to false when playback passes the last point.
     */
    private var playActive: Boolean = false
    /**
     * paradaActive, microActive and velociActive are flipped by their buttons in onClick before
     * showParada, showMicro and showVelocidad read them. marcadorActive only drives its button
     * icon, because showMarkers keeps its own flag in marcadoresMostrados.
     */
    private var paradaActive: Boolean = false
    private var microActive: Boolean = false
    private var marcadorActive: Boolean = false
    private var velociActive: Boolean = false
    private lateinit var buttonPlay: TextView
    private lateinit var buttonParada: Button
    private lateinit var buttonMicro: Button
    private lateinit var buttonMarcador: Button
    private lateinit var buttonVelocidad: TextView
    private lateinit var idDispositivo: TextView
    private lateinit var fecha: TextView
    private lateinit var velocidad: TextView
    private lateinit var precision: TextView
    private lateinit var bateriaTXT: TextView
    private lateinit var status: TextView
    /**
     * Replaced by a new Timer on each generarRuta call, and cancelled by the Play tap, by
     * iniciarRuta or by pintarRuta at the end of the points. A cancelled Timer cannot schedule
     * again, which is why a fresh one is made every time.
     */
    private lateinit var timer: Timer
    private lateinit var buttonVelocidadR: TextView
    private lateinit var imageViewList: TextView
    /**
     * Whether the markerNormal layer is on the map. showMarkers flips it, and Play forces it to
     * false after removing those markers.
     */
    private var marcadoresMostrados: Boolean = false
    /**
     * Set to true by pintarRuta on the Timer thread and read by iniciarRuta. Play resets it to
     * false first, so each Play tap reaches generarRuta.
     */
    private var rutaIniciada: Boolean = false
    private lateinit var listaRecycler: RecyclerView
    private lateinit var btnAntRuta: TextView
    private lateinit var btnSigRuta: TextView
    /**
     * Index into HistoricoCalendario.StringResult of the route drawn alone, -1 while all are drawn.
     */
    var rutaLista = -1
    /**
     * Start and end points of the route that overview handled last. They are stored there and read
     * by mapviewColor right afterwards for the start and end markers.
     */
    private lateinit var inicioRuta: LatLng
    private lateinit var finRuta: LatLng
    /**
     * Playback index into markersRuta. The step, speed and marker-tap handlers write it on the UI
     * thread and pintarRuta writes it on the Timer thread. Redrawing the routes does not reset it.
     */
    private var contador = 0
    /**
     * Every point of the drawn routes as MyMarkerData, sorted by date after each route is added.
     * The tenth constructor argument is 1 for start, end and track points below the speed limit, 2
     * for stops below it and 3 for any point at or above it. datosCards switches on tipoMarcador
     * with the same three values.
     */
    private val markersRuta = ArrayList<MyMarkerData>()
    /**
     * Stop, micro-stop and over-limit points for the layer helpers, filled by overview. drawPath
     * does not clear these three lists; the route buttons clear them before they redraw.
     */
    private val markersParada = ArrayList<ParadaData>()
    private val markersMicroParada = ArrayList<ParadaData>()
    private val markersVelocidad = ArrayList<ParadaData>()
    /**
     * Map markers for the four layers. Each list is handed to a Cargar helper together with the
     * map, and the matching show method removes every marker in it when that layer is switched
     * off.
     */
    private val markerNormal = ArrayList<Marker>()
    private val markerParada = ArrayList<Marker>()
    private val markerMicro = ArrayList<Marker>()
    private val markerVelocidad = ArrayList<Marker>()
    /**
     * Device name from the AliasDispositivo intent extra, which datosCards shows in the card
     * header.
     */
    private var aliasDispositivos = ""
    /**
     * The flag marker added by the latest playback step. Each step adds a new marker, and only the
     * newest is kept here.
     */
    private lateinit var histPo: Marker
    private lateinit var constraintVelRep: ConstraintLayout
    /**
     * Step width for playback and for the forward and back buttons, one of 1, 2, 4, 6, 8 or 10 as
     * set by the txt_vel buttons. It also sets how far ahead vistaCardBateria looks when it works
     * out the time gap.
     */
    private var velocidadContador = 1
    /**
     * line is the thick black polyline that the animator grows, and line2 is the thin
     * route-coloured one it copies points from. Each mapviewColor call overwrites both, so they
     * belong to the route drawn last.
     */
    private lateinit var line: Polyline
    private lateinit var line2: Polyline
    /**
     * Local-time strings for the last route's start and end. They become the titles of the start
     * and end markers, which lets onMarkerClick match those markers to their markersRuta entries.
     */
    private var fechainicio = ""
    private var fechafin = ""
    private lateinit var constrainmarcadores: ConstraintLayout
    private lateinit var constrainrecycler: ConstraintLayout
    private lateinit var txtOcultarMarcadores: TextView
    /**
     * Panel toggles: true means the panel is hidden and the next tap shows it. onMapClick sets
     * both back to true when it hides the panels.
     */
    private var constraintReproductor = true
    private var constraintMarcador = true
    /**
     * Placeholder until mapviewColor builds the real trace animator. The route buttons cancel and
     * end whichever animator is current before they redraw.
     */
    private var valueAnimator: ValueAnimator = ValueAnimator.ofInt(0, 100)
    /**
     * The points of every route that drawPath draws, so that the camera fits them all.
     */
    private var limites = LatLngBounds.Builder()


    /**
     * uiMode masked to its night bits, read only in onCreate and used by every icon choice.
     * UI_MODE_NIGHT_YES selects the dark drawables, the ones with the _1 or _dm suffix.
     */
    private var nightModeFlags: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mapa_historico)

        // Because of the !!, the activity fails at start with a NullPointerException if the extra
        // is missing.
        aliasDispositivos = intent.getStringExtra("AliasDispositivo")!!

        //################################################# CardView Historico ###########################
        cardViewHistorico = findViewById(R.id.carViewHistorico)
        constraintTitulo = findViewById(R.id.constraintTop)
        constraintVelRep = findViewById(R.id.constraintVelRep)
        idDispositivo = findViewById(R.id.idDisposittivo)
        fecha = findViewById(R.id.fecha)
        velocidad = findViewById(R.id.velocidad)
        precision = findViewById(R.id.precision)
        bateriaTXT = findViewById(R.id.bateriaTXT)
        status = findViewById(R.id.txt_status)
        buttonMarcador = findViewById(R.id.buttonMarcador)
        // Every clickable view registers the activity itself, and onClick dispatches on the view
        // id.
        buttonMarcador.setOnClickListener(this)
        buttonMicro = findViewById(R.id.buttonMicroparada)
        buttonMicro.setOnClickListener(this)
        buttonParada = findViewById(R.id.buttonParada)
        buttonParada.setOnClickListener(this)
        buttonVelocidad = findViewById(R.id.buttonVelocidad)
        buttonVelocidad.setOnClickListener(this)
        buttonPlay = findViewById(R.id.buttonPlay)
        buttonPlay.setOnClickListener(this)
        buttonVelocidadR = findViewById(R.id.btn_velocidad_R)
        buttonVelocidadR.setOnClickListener(this)

        btnAntRuta = findViewById(R.id.btnAntRuta)
        btnAntRuta.setOnClickListener(this)
        btnSigRuta = findViewById(R.id.btnSigRuta)
        btnSigRuta.setOnClickListener(this)
        // The card, its title bar and the speed chooser start hidden. A marker tap, a step button
        // or playback shows the card.
        cardViewHistorico.visibility = View.GONE
        constraintTitulo.visibility = View.GONE
        constraintVelRep.visibility = View.GONE

        imageViewList = findViewById(R.id.ImageViewList)
        imageViewList.setOnClickListener(this)
        listaRecycler = findViewById(R.id.listaRecycler)

        // The txt_vel views make up the speed chooser. button11 and button14 step backwards and
        // forwards through markersRuta, and the two Ocultar views open and close the side panels.
        findViewById<TextView>(R.id.txt_vel_1).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_vel_2).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_vel_4).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_vel_6).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_vel_8).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_vel_10).setOnClickListener(this)
        findViewById<TextView>(R.id.button11).setOnClickListener(this)
        findViewById<TextView>(R.id.button14).setOnClickListener(this)
        findViewById<TextView>(R.id.txtOcultarReproductor).setOnClickListener(this)
        txtOcultarMarcadores = findViewById(R.id.txtOcultarMarcadores)
        txtOcultarMarcadores.setOnClickListener(this)
        listaRecycler.layoutManager = LinearLayoutManager(this)
        constrainmarcadores = findViewById(R.id.constrainmarcadores)
        constrainrecycler = findViewById(R.id.constrainrecycler)
        findViewById<ImageView>(R.id.rutasT).setOnClickListener(this)

        // imageTintList exists only from API 21, so older devices keep the untinted route icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<ImageView>(R.id.rutasT).imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.verdeSolbeno))
        }

        // Masking keeps only the night-mode bits of uiMode, which gives YES, NO or UNDEFINED for
        // the when below.
        nightModeFlags = (resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK)
        // Both branches set the same views and differ only in the drawable variant. The layer
        // buttons get their inactive icons, which matches the four layer flags starting false.
        when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> {
                findViewById<TextView>(R.id.type_map).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.i_tr_map_1,
                    0,
                    0,
                    0
                )
                imageViewList.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_rutas_1,
                    0
                )
                btnAntRuta.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_h_back_1,
                    0
                )
                findViewById<TextView>(R.id.button11).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_h_lastroute_1,
                    0
                )
                findViewById<TextView>(R.id.button14).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_h_next_1,
                    0
                )
                btnSigRuta.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_h_nextroute_1,
                    0
                )
                buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_one_1,
                    0
                )
                findViewById<TextView>(R.id.txt_vel_1).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_one_1,
                    0
                )
                findViewById<TextView>(R.id.txt_vel_2).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_two_1,
                    0
                )
                findViewById<TextView>(R.id.txt_vel_4).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_four_1,
                    0
                )
                findViewById<TextView>(R.id.txt_vel_6).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_six_1,
                    0
                )
                findViewById<TextView>(R.id.txt_vel_8).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_eight_1,
                    0
                )
                findViewById<TextView>(R.id.txt_vel_10).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_ten_1,
                    0
                )
                findViewById<TextView>(R.id.txtOcultarReproductor).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_panel_izq_1,
                    0,
                    0,
                    0
                )
                txtOcultarMarcadores.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_panel_drch_1,
                    0,
                    0,
                    0
                )
                buttonVelocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_velocity_inac_1,
                    0
                )
                buttonParada.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_semaforo_inac_1,
                    0
                )
                buttonMicro.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_microparada_inac_1,
                    0
                )
                buttonMarcador.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_marcador_inac_1,
                    0
                )
            }
            Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                findViewById<TextView>(R.id.type_map).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.i_tr_map,
                    0,
                    0,
                    0
                )
                imageViewList.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_rutas,
                    0
                )
                btnAntRuta.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_h_back,
                    0
                )
                findViewById<TextView>(R.id.button11).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_h_lastroute,
                    0
                )
                findViewById<TextView>(R.id.button14).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_h_next,
                    0
                )
                btnSigRuta.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_h_nextroute,
                    0
                )
                buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_one,
                    0
                )
                findViewById<TextView>(R.id.txt_vel_1).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_one,
                    0
                )
                findViewById<TextView>(R.id.txt_vel_2).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_two,
                    0
                )
                findViewById<TextView>(R.id.txt_vel_4).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_four,
                    0
                )
                findViewById<TextView>(R.id.txt_vel_6).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_six,
                    0
                )
                findViewById<TextView>(R.id.txt_vel_8).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_eight,
                    0
                )
                findViewById<TextView>(R.id.txt_vel_10).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_vel_ten,
                    0
                )
                findViewById<TextView>(R.id.txtOcultarReproductor).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_panel_izq,
                    0,
                    0,
                    0
                )
                txtOcultarMarcadores.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_panel_drch,
                    0,
                    0,
                    0
                )
                buttonVelocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_velocity_inac,
                    0
                )
                buttonParada.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_semaforo_inac,
                    0
                )
                buttonMicro.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_microparada_inac,
                    0
                )
                buttonMarcador.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.i_marcador_inac,
                    0
                )
            }
        }
        findViewById<TextView>(R.id.type_map).setOnClickListener(this)

        // The order must match dialogSelector, which turns the chosen index into a map type.
        mapTypeItems = arrayOf<CharSequence>(
            resources.getText(R.string.buttonTipoMapaNormal),
            resources.getText(R.string.buttonTipoMapaHibrido),
            resources.getText(R.string.buttonTipoMapaSatelite),
            resources.getText(R.string.buttonTipoMapaTierrra)
        )


        // The map loads asynchronously: getMapAsync later calls onMapReady, and that is where the
        // first drawing happens. The !! fails at start if the layout has no maphi fragment.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.maphi) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)

        // The player panel and the markers panel start hidden, which matches constraintReproductor
        // and constraintMarcador starting true.
        findViewById<ConstraintLayout>(R.id.constraintLayout).visibility = View.GONE
        constrainmarcadores.visibility = View.GONE


    }


    /**
     * The home arrow acts like back, and the superclass result is still returned afterwards.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }


    /**
     * Stores the map and turns off the compass, toolbar, rotation, tilt and built-in controls. It
     * then routes map and marker taps back to this activity and draws every route in the shared
     * list. Nothing touches the map before this point.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mapView = googleMap
        googleMap.uiSettings.isCompassEnabled = false
        mapView.uiSettings.isIndoorLevelPickerEnabled = false
        mapView.uiSettings.isMapToolbarEnabled = false
        mapView.uiSettings.isMyLocationButtonEnabled = false
        mapView.uiSettings.isRotateGesturesEnabled = false
        mapView.uiSettings.isTiltGesturesEnabled = false
        mapView.uiSettings.isZoomControlsEnabled = false
        mapView.setOnMapClickListener(this)
        mapView.setOnMarkerClickListener(this)
        // Because the shared list itself is passed, drawPath sorts
        // HistoricoCalendario.StringResult, and the route buttons later index that sorted list
        // through rutaLista.
        drawPath(HistoricoCalendario.StringResult)
    }

    /**
     * Draws every route in result onto a freshly cleared map. The list is sorted in place by start
     * date: each ci.f is tried with sdf, then with sdfMilis. When result is
     * HistoricoCalendario.StringResult, that shared list is reordered, and rutaLista indexes into
     * the sorted order.
     */
    private fun drawPath(result: ArrayList<RespuestaHistoricoObtenRutaDispositivoVerDos>) {
        // Only markersRuta is cleared here. The stop and speed lists are cleared by the route
        // buttons that call drawPath again.
        markersRuta.clear()
        mapView.clear()
        // A fresh builder, so the camera bounds cover only the routes drawn in this call. Each
        // mapviewColor call adds its points to it.
        limites = LatLngBounds.Builder()
        try {
            // A date that neither sdf nor sdfMilis can parse throws out of the sort into the
            // outer catch, and then no route is drawn at all.
            result.sortBy {
                try {
                    sdf.parse(it.response.ci.f)
                } catch (e: java.lang.Exception) {
                    sdfMilis.parse(it.response.ci.f)
                }
            }


            // Routes are drawn in date order and each one calls mapviewColor. The camera therefore
            // ends up fitted to all of them, and the line fields point at the last route.
            for (valor in result){
                val overviewPolylines = valor.response.cc
                val paradas = valor.response.p

                // A route with no track points shows the no-routes dialog instead, and its stops
                // are skipped. With three routes of which two are empty, two dialogs open. The
                // activity is passed as the callback, and its mapaHistoricoInterface leaves the
                // screen.
                if (overviewPolylines.isNotEmpty()) {
                    overview(
                        overviewPolylines,
                        valor.response.ci,
                        valor.response.cf,
                        paradas,
                        valor.r,
                        valor.g,
                        valor.b
                    )
                } else {
                    val titulo: String = resources.getString(R.string.txtTitleHistorico)
                    val msgno: String = resources.getString(R.string.messageErrorSinRutas)
                    val btno = "ok"
                    alertDialogMapaHistorico(this, titulo, msgno, btno, this)
                }
            }


        } catch (e: java.lang.Exception) {
            // Any failure, such as a date the sort cannot parse, is only logged. Routes already
            // drawn stay on the map.
            e.printStackTrace() }
    }

    /**
     * A point together with its parsed timestamp, used only to put the polyline points in time
     * order.
     */
    class Orderporfechas(var latitud:Double, var longitud:Double,var fecha:Date)

    /**
     * Adds one route's start, end, stops and track points to markersRuta and the layer lists. It
     * collects their coordinates with parsed dates, sorts them and passes them to mapviewColor.
     * Dates are parsed with sdf, then sdfMilis. A failure while parsing the start, end or a
     * micro-stop, or during the final markersRuta sort, ends the route in the outer catch. Entries
     * already added stay in the lists, and no lines are drawn for that route.
     */
    private fun overview(
        overviewPolylines: Array<ResCoordenada>,
        coordenadaI: ResCoordenada,
        coordenadaF: ResCoordenada,
        paradas: Array<ResParada>,
        r: Int,
        g:Int,
        b:Int
    ) {

        try {
            val listaOrderporfechas: ArrayList<Orderporfechas> = ArrayList()
            // Speed limit from the summary, 120 when none is set
            val velocidadMarker = if (HistoricoCalendario.StringResumen.CV.MV > 0) {
                HistoricoCalendario.StringResumen.CV.MV
            } else
                120.0

            // mapviewColor reads these fields at the end of this method. With several routes, each
            // call overwrites them just before its own mapviewColor call.
            inicioRuta = LatLng(coordenadaI.la, coordenadaI.ln)
            fechainicio = utcToLocalTime(coordenadaI.f)
            finRuta = LatLng(coordenadaF.la, coordenadaF.ln)
            fechafin = utcToLocalTime(coordenadaF.f)
            // Start and end enter markersRuta with type 1 and no stop time, so their card always
            // shows speed.
            markersRuta.add(
                MyMarkerData(
                    coordenadaI.f,
                    coordenadaI.la,
                    coordenadaI.ln,
                    coordenadaI.v,
                    coordenadaI.o,
                    coordenadaI.g,
                    coordenadaI.EG,
                    coordenadaI.b,
                    coordenadaI.j,
                    1,
                    ""
                )
            )

            // Tried with sdf first, then with sdfMilis. If both fail, or parse returns null so the
            // !! throws, the exception leaves the method through the outer catch.
            val fechaparsIni: Date = try {
                sdf.parse(coordenadaI.f)!!
            }
            catch (e : java.lang.Exception){
                sdfMilis.parse(coordenadaI.f)!!
            }

            listaOrderporfechas.add(Orderporfechas(coordenadaI.la, coordenadaI.ln, fechaparsIni))

            markersRuta.add(
                MyMarkerData(
                    coordenadaF.f,
                    coordenadaF.la,
                    coordenadaF.ln,
                    coordenadaF.v,
                    coordenadaF.o,
                    coordenadaF.g,
                    coordenadaF.EG,
                    coordenadaF.b,
                    coordenadaF.j,
                    1,
                    ""
                )
            )

            val fechaparsFin: Date = try {
                sdf.parse(coordenadaF.f)!!
            }
            catch (e : Exception){
                sdfMilis.parse(coordenadaF.f)!!
            }

            listaOrderporfechas.add(Orderporfechas(coordenadaF.la, coordenadaF.ln, fechaparsFin))



            // Stops are split on mp: true goes to markersMicroParada and false to markersParada.
            // Speed is compared after toInt on both sides, which drops any fraction. With a limit
            // of 120.0, a stop at 119.9 gives 119 and type 2. One at 120.4 gives 120, so it
            // becomes type 3 and also gets an entry in markersVelocidad.
            paradas.forEach {
                if (it.mp) {
                    if (it.ci.v.toInt() >= velocidadMarker.toInt()) {
                        markersRuta.add(
                            MyMarkerData(
                                it.ci.f,
                                it.ci.la,
                                it.ci.ln,
                                it.ci.v,
                                it.ci.o,
                                it.ci.g,
                                it.ci.EG,
                                it.ci.b,
                                it.ci.j,
                                3,
                                it.tp
                            )
                        )
                        markersVelocidad.add(
                            ParadaData(
                                it.ci.la,
                                it.ci.ln,
                                it.ci.f,
                                it.tp
                            )
                        )
                    } else {
                        markersRuta.add(
                            MyMarkerData(
                                it.ci.f,
                                it.ci.la,
                                it.ci.ln,
                                it.ci.v,
                                it.ci.o,
                                it.ci.g,
                                it.ci.EG,
                                it.ci.b,
                                it.ci.j,
                                2,
                                it.tp
                            )
                        )
                    }

                    // Every micro-stop reaches markersMicroParada whatever its speed, so one over
                    // the limit appears in both the micro layer and the speed layer.
                    markersMicroParada.add(
                        ParadaData(
                            it.ci.la,
                            it.ci.ln,
                            it.ci.f,
                            it.tp
                        )
                    )

                    // Unlike ordinary stops, there is no inner catch here. A micro-stop date that
                    // fails both formats ends the whole route through the outer catch.
                    val fechaparseIF: Date = try {
                        sdf.parse(it.ci.f)!!
                    }
                    catch (e : Exception){
                        sdfMilis.parse(it.ci.f)!!
                    }
                    listaOrderporfechas.add(
                        Orderporfechas(
                            it.ci.la,
                            it.ci.ln,
                            fechaparseIF
                        )
                    )

                } else {
                    if (it.ci.v.toInt() >= velocidadMarker.toInt()) {
                        markersRuta.add(
                            MyMarkerData(
                                it.ci.f,
                                it.ci.la,
                                it.ci.ln,
                                it.ci.v,
                                it.ci.o,
                                it.ci.g,
                                it.ci.EG,
                                it.ci.b,
                                it.ci.j,
                                3,
                                it.tp
                            )
                        )
                        markersVelocidad.add(
                            ParadaData(
                                it.ci.la,
                                it.ci.ln,
                                it.ci.f,
                                it.tp
                            )
                        )
                    } else {
                        markersRuta.add(
                            MyMarkerData(
                                it.ci.f,
                                it.ci.la,
                                it.ci.ln,
                                it.ci.v,
                                it.ci.o,
                                it.ci.g,
                                it.ci.EG,
                                it.ci.b,
                                it.ci.j,
                                2,
                                it.tp
                            )
                        )
                    }
                    // In the same way, every ordinary stop reaches markersParada regardless of the
                    // speed test above it.
                    markersParada.add(
                        ParadaData(
                            it.ci.la,
                            it.ci.ln,
                            it.ci.f,
                            it.tp
                        )
                    )

                    // A date that fails both formats is logged here. The same string is parsed
                    // again when markersRuta is sorted below.
                    try {
                        val fechaparseIF: Date = try {
                            sdf.parse(it.ci.f)!!
                        }
                        catch (e : Exception){
                            sdfMilis.parse(it.ci.f)!!
                        }

                        listaOrderporfechas.add(
                            Orderporfechas(
                                it.ci.la,
                                it.ci.ln,
                                fechaparseIF
                            )
                        )
                    }
                    catch (cl : Exception){
                    cl.printStackTrace()
                    }

                }

            }

            // A track point at or above the limit becomes type 3 with an entry in the speed layer;
            // otherwise it becomes type 1. Both get an empty stop time.
            overviewPolylines.forEach {
                if (it.v.toInt() >= velocidadMarker.toInt()) {
                    markersRuta.add(
                        MyMarkerData(
                            it.f,
                            it.la,
                            it.ln,
                            it.v,
                            it.o,
                            it.g,
                            it.EG,
                            it.b,
                            it.j,
                            3,
                            ""
                        )
                    )
                    markersVelocidad.add(
                        ParadaData(
                            it.la,
                            it.ln,
                            it.f,
                            ""
                        )
                    )
                } else {
                    markersRuta.add(
                        MyMarkerData(
                            it.f,
                            it.la,
                            it.ln,
                            it.v,
                            it.o,
                            it.g,
                            it.EG,
                            it.b,
                            it.j,
                            1,
                            ""
                        )
                    )
                }

                // As with stops, a failed parse is only logged here, and leerFecha parses the same
                // date again in the markersRuta sort.
                try {
                    val fechaparsecc: Date = try {
                        sdf.parse(it.f)!!
                    }
                    catch (  e : Exception){
                        sdfMilis.parse(it.f)!!
                    }

                    listaOrderporfechas.add(
                        Orderporfechas(
                            it.la,
                            it.ln,
                            fechaparsecc
                        )
                    )
                }catch (cl : Exception){
                    cl.printStackTrace()
                }
            }

            // Sorting by the parsed time makes both polylines follow the route in time order
            // rather than array order. sortBy is stable, so equal times keep the insertion order:
            // start, end, stops, then track points.
            listaOrderporfechas.sortBy { it.fecha }
            // Parses with sdf, then sdfMilis. When several routes are drawn, markersRuta holds the
            // markers of all of them, so this sort runs over the accumulated list.
            markersRuta.sortBy { leerFecha(it.fecha) }




            // Reached only when every parse and sort above succeeded. It draws this route's
            // markers and lines in the route's own r, g, b colour.
            mapviewColor(
                r,g,b,listaOrderporfechas)

        } catch (e: Exception) {
            e.printStackTrace()
        }

}

    /**
     * Draws one route: the start and end markers, then a black clickable trace and a thin line in
     * the route colour, both through the points of listafecha. It then fits the camera and
     * restarts the trace animation. overview must set inicioRuta, finRuta, fechainicio and
     * fechafin first.
     */
    private fun mapviewColor(r:Int,g:Int,b:Int,listafecha : ArrayList<Orderporfechas>) {
        var markerOptions = MarkerOptions()
        // The titles are local times. onMarkerClick compares titles with utcToLocalTime of each
        // markersRuta date, so it can find the matching start or end entry.
        mapView.addMarker(markerOptions.position(inicioRuta)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.inicio_ruta)).title(fechainicio)
            .snippet(resources.getString(R.string.IniciodeRuta)))
        markerOptions = MarkerOptions()
        mapView.addMarker(markerOptions.position(finRuta)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.fin_ruta))
            .title(fechafin).snippet(resources.getString(R.string.FindeRuta)))
        // boundsBuilder is the shared limites, so with several routes each call widens the same
        // bounds. The last camera move then covers all of them.
        val boundsBuilder = limites
        val invLine= PolylineOptions().width(10f).color(Color.BLACK).clickable(true).geodesic(true)
        var latLngBounds : LatLngBounds? = null
        // latLngBounds is rebuilt on each pass so that it stays current. listafecha always holds
        // at least the start and end here, so it is non-null when the camera moves.
        for (j in 0 until  listafecha.size){
            boundsBuilder.include(LatLng(listafecha[j].latitud, listafecha[j].longitud))
            latLngBounds = boundsBuilder.build()
            invLine.add(LatLng(listafecha[j].latitud, listafecha[j].longitud))
        }
        // line is added with every point, and the animator's update listener then replaces its
        // points with a growing prefix.
        line = mapView.addPolyline(invLine)
        // The coloured line is drawn once with all its points, and the animator copies its
        // prefixes from it.
        val options = PolylineOptions().width(5f).color(Color.rgb(r,g,b)).clickable(false).geodesic(false)
        for (j in 0 until listafecha.size){
            options.add(LatLng(listafecha[j].latitud, listafecha[j].longitud))
        }
         line2= mapView.addPolyline(options) ;


        // Grows the black line along the route points over 30 seconds
        valueAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration =30000
            interpolator = LinearInterpolator()
            addUpdateListener {
                // On each frame the listener reads the fields line, line2 and valueAnimator rather
                // than values captured here, so it acts on whichever route was drawn last.
                val latslon = line2.points
                val percentValue1 = valueAnimator.animatedValue as Int
                // The prefix length comes from the percentage. With 50 points, a value of 40 gives
                // 50 × 0.40 = 20 points, and 100 gives all 50. toInt truncates, so 7 points at 50
                // percent give 3.
                val axiNumber = (latslon.size * (percentValue1 / 100.0f)).toInt()
                line.points = latslon.subList(0, axiNumber)
            }
            // The listener does nothing, and the route buttons remove it with removeAllListeners
            // before they redraw.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        // The padding is 12 percent of the screen width, for example 129 px on a screen 1080 px
        // wide.
        val padding = (resources.displayMetrics.widthPixels* 0.12).toInt() // offset
        // The overload with explicit width and height does not need the map view to have been laid
        // out, so it works when called straight from onMapReady.
        mapView.animateCamera(CameraUpdateFactory.newLatLngBounds(
            latLngBounds!!, width, height, padding))
        // After cancel and end, start runs the 30-second growth from the beginning, so the trace
        // replays for each route drawn.
        valueAnimator.cancel()
        valueAnimator.end()
        valueAnimator.start()

    }


    /**
     * Shows the card for the tapped marker and zooms to it at level 17. The entry is found by
     * comparing the marker title, ignoring case, with utcToLocalTime of each markersRuta date. The
     * first match sets contador, so the step buttons and Play continue from that point.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        cardViewHistorico.visibility = View.VISIBLE
        constraintTitulo.visibility = View.VISIBLE
        val position = CameraPosition.Builder()
            .target(marker.position) // Sets the center of the map to the marker position
            .zoom(17f) // Sets the zoom
            .build() // Creates a CameraPosition from the builder
        mapView.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        for (marcadores in markersRuta) {
            try {
                if (marker.title.equals(utcToLocalTime(marcadores.fecha), true)) {
                    datosCards(marcadores)
                    contador = markersRuta.indexOf(marcadores)
                    // Returning false keeps the map's default behaviour, which also opens the
                    // marker's info window.
                    return false
                }
            } catch (e: Exception) {
                // An exception from the date conversion ends the search without updating the card
                // or contador.
                e.printStackTrace()
                return false
            }
        }

        // Reached only when no entry's local time equals the title. The card stays visible with
        // its previous contents.
        print("Marker" + marker.id + "  " + marker.title)
        return false
    }

    /**
     * Hides every panel and the card, puts both panel-toggle icons and flags back in their closed
     * state and shows the route-list button again. The next Ocultar tap then opens its panel.
     */
    override fun onMapClick(latLng: LatLng) {
        cardViewHistorico.visibility = View.GONE
        constraintTitulo.visibility = View.GONE
        constrainrecycler.visibility = View.GONE
        constrainmarcadores.visibility = View.GONE
        constraintVelRep.visibility = View.GONE
        txtOcultarMarcadores.visibility = View.VISIBLE
        when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> {
                txtOcultarMarcadores.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_panel_drch_1,
                    0,
                    0,
                    0
                )
                findViewById<TextView>(R.id.txtOcultarReproductor).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_panel_izq_1,
                    0,
                    0,
                    0
                )
            }
            else -> {
                txtOcultarMarcadores.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_panel_drch,
                    0,
                    0,
                    0
                )
                findViewById<TextView>(R.id.txtOcultarReproductor).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_panel_izq,
                    0,
                    0,
                    0
                )
            }
        }

        constraintMarcador = true
        findViewById<ConstraintLayout>(R.id.constraintLayout).visibility = View.GONE
        constraintReproductor = true
        imageViewList.visibility = View.VISIBLE
    }

    /**
     * Callback for alertDialogMapaHistorico, to which drawPath passes this activity; it leaves the
     * screen.
     */
    override fun mapaHistoricoInterface() {
        onBackPressed()
    }

    /**
     * One click handler for every registered view, switching on the view id.
     */
    override fun onClick(view: View) {

        when (view.id) {
            R.id.type_map -> {
               // Opens the selector with the labels and the last chosen index. The choice comes
               // back through dialogSelector.
               alertDialogSelectorDialog(
                    this,
                    mapTypeItems, mSelectedItem, this,
                )
            }
            R.id.ImageViewList -> {
                constrainmarcadores.visibility = View.GONE
                // Opening the list hides the card, title, speed chooser, markers panel and the
                // buttons that would overlap it.
                constrainrecycler.visibility = View.VISIBLE
                imageViewList.visibility = View.GONE
                txtOcultarMarcadores.visibility = View.GONE
                cardViewHistorico.visibility = View.GONE
                constraintTitulo.visibility = View.GONE
                constraintVelRep.visibility = View.GONE
               // A new adapter is built on every tap from the shared result and summary, the map
               // and the current layer lists, so it sees whatever the last drawPath filled in.
               val mappAddapter= RecyclerListaMapaHistorico(
                    HistoricoCalendario.StringResumen,
                    this,
                    mapView,
                   markersRuta,
                   markersParada,
                   markersMicroParada,
                   markersVelocidad,
                   HistoricoCalendario.StringResult
                )
                listaRecycler.adapter = mappAddapter
                // The range covers as many items as StringResumen.r holds.
                mappAddapter.notifyItemRangeChanged(0, HistoricoCalendario.StringResumen.r.size)

            }

            // Moves back by the current step. A result below 0 is reset to 0 and nothing is shown
            // for that tap. For example, contador 3 with a step of 4 becomes 0, and the card is not
            // updated.
            R.id.button11 -> {
                contador -= velocidadContador
                cardViewHistorico.visibility = View.VISIBLE
                constraintTitulo.visibility = View.VISIBLE
                if (contador >= 0) {
                    vistaCardBateria()
                } else
                    contador = 0
            }
            // Moves forward by the current step. Going past the end resets contador to 0 without
            // updating the card. With 8 points, contador 6 and a step of 4, the tap gives 10 and
            // then 0, and the next tap shows point 4.
            R.id.button14 -> {
                contador += velocidadContador
                cardViewHistorico.visibility = View.VISIBLE
                constraintTitulo.visibility = View.VISIBLE
                if (contador < markersRuta.size) {
                    vistaCardBateria()
                } else
                    contador = 0
            }
            // Opens the speed chooser with the current step's option hidden, so only the other
            // five can be picked.
            R.id.btn_velocidad_R -> {
                when(velocidadContador){
                    1 -> {
                        findViewById<TextView>(R.id.txt_vel_1).visibility = View.GONE
                        findViewById<TextView>(R.id.txt_vel_2).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_4).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_6).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_8).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_10).visibility = View.VISIBLE
                    }
                    2 -> {
                        findViewById<TextView>(R.id.txt_vel_1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_2).visibility = View.GONE
                        findViewById<TextView>(R.id.txt_vel_4).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_6).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_8).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_10).visibility = View.VISIBLE
                    }
                    4 -> {
                        findViewById<TextView>(R.id.txt_vel_1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_2).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_4).visibility = View.GONE
                        findViewById<TextView>(R.id.txt_vel_6).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_8).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_10).visibility = View.VISIBLE
                    }
                    6 -> {
                        findViewById<TextView>(R.id.txt_vel_1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_2).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_4).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_6).visibility = View.GONE
                        findViewById<TextView>(R.id.txt_vel_8).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_10).visibility = View.VISIBLE
                    }
                    8 -> {
                                findViewById<TextView>(R.id.txt_vel_1).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.txt_vel_2).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.txt_vel_4).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.txt_vel_6).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.txt_vel_8).visibility = View.GONE
                                findViewById<TextView>(R.id.txt_vel_10).visibility = View.VISIBLE
                    }
                    10 -> {
                        findViewById<TextView>(R.id.txt_vel_1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_2).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_4).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_6).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_8).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_vel_10).visibility = View.GONE
                    }
                }

                constraintVelRep.visibility = View.VISIBLE
            }
            // Steps rutaLista back, wrapping from the first route (or all) to the last index. The
            // map and all marker lists are cleared first, so only the chosen route remains.
            R.id.btnAntRuta -> {
                // With an empty shared list, the new index is -1 and the lookup below throws.
                if (rutaLista <= 0) {
                    rutaLista = HistoricoCalendario.StringResult.size - 1
                } else {
                    rutaLista -= 1
                }
                // The map and lists are cleared and the animator is stopped before drawPath,
                // because drawPath itself clears only markersRuta.
                mapView.clear()
                valueAnimator.cancel()
                valueAnimator.end()
                valueAnimator.removeAllListeners()
                markersRuta.clear()
                markersParada.clear()
                markersMicroParada.clear()
                markersVelocidad.clear()
                // drawPath gets a new one-element list, so its sort leaves the shared list and the
                // rutaLista indexes unchanged.
                val historicoDis = HistoricoCalendario.StringResult[rutaLista]
                drawPath(arrayListOf(historicoDis))
            }
            // Steps rutaLista forward, wrapping from the last route to 0; from all routes it draws
            // the first. With three routes, taps draw 0, 1, 2, 0.
            R.id.btnSigRuta -> {
                // With an empty shared list, the modulo divides by zero and throws
                // ArithmeticException.
                rutaLista = (rutaLista + 1) % HistoricoCalendario.StringResult.size
                mapView.clear()
                valueAnimator.cancel()
                valueAnimator.end()
                valueAnimator.removeAllListeners()
                markersRuta.clear()
                markersParada.clear()
                markersMicroParada.clear()
                markersVelocidad.clear()

                val historicoDis = HistoricoCalendario.StringResult[rutaLista]
                drawPath(arrayListOf(historicoDis))
            }
            // Redraws every route and resets rutaLista to -1, so a following forward tap starts
            // again at the first route.
            R.id.rutasT -> {
                mapView.clear()
                valueAnimator.cancel()
                valueAnimator.end()
                valueAnimator.removeAllListeners()
                markersRuta.clear()
                markersParada.clear()
                markersMicroParada.clear()
                markersVelocidad.clear()
                rutaLista = -1
            drawPath(HistoricoCalendario.StringResult)
                // The route list panel opens after all routes have been redrawn.
                constrainrecycler.visibility = View.VISIBLE
            }
            // Flips marcadorActive and its icon. showMarkers then toggles the layer by its own
            // marcadoresMostrados flag, which Play also resets, so the two stay in step.
            R.id.buttonMarcador -> {
                marcadorActive = if (marcadorActive) {
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            buttonMarcador.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_marcador_inac_1,
                                0
                            )
                        }
                        else -> {
                            buttonMarcador.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_marcador_inac,
                                0
                            )
                        }
                    }
                    false
                } else {
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            buttonMarcador.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_marcador_active_1,
                                0
                            )
                        }
                        else -> {
                            buttonMarcador.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_marcador_active,
                                0
                            )
                        }
                    }
                    true
                }
                showMarkers()
            }
            // Flips microActive with its icon. showMicro then reads the new value to add or remove
            // the micro-stop layer.
            R.id.buttonMicroparada -> {
                microActive = if (microActive) {
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            buttonMicro.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_microparada_inac_1,
                                0
                            )
                        }
                        else -> {
                            buttonMicro.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_microparada_inac,
                                0
                            )
                        }
                    }
                    false
                } else {
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            buttonMicro.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_microparada_active_1,
                                0
                            )
                        }
                        else -> {
                            buttonMicro.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_microparada_active,
                                0
                            )
                        }
                    }
                    true
                }
                showMicro()
            }
            // Flips velociActive with its icon. showVelocidad then reads the new value to add or
            // remove the over-limit layer.
            R.id.buttonVelocidad -> {
                velociActive = if (velociActive) {
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            buttonVelocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_velocity_inac_1,
                                0
                            )
                        }
                        else -> {
                            buttonVelocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_velocity_inac,
                                0
                            )
                        }
                    }
                    false
                } else {
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            buttonVelocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_velocity_active_1,
                                0
                            )
                        }
                        else -> {
                            buttonVelocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_velocity_active,
                                0
                            )
                        }
                    }
                    true
                }
                showVelocidad()
            }
            // Flips paradaActive with its icon. showParada then reads the new value to add or
            // remove the stop layer.
            R.id.buttonParada -> {
                paradaActive = if (paradaActive) {
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            buttonParada.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_semaforo_inac_1,
                                0
                            )
                        }
                        else -> {
                            buttonParada.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_semaforo_inac,
                                0
                            )
                        }
                    }
                    false
                } else {
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            buttonParada.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_semaforo_active_1,
                                0
                            )
                        }
                        else -> {
                            buttonParada.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_semaforo_active,
                                0
                            )
                        }
                    }

                    true
                }
                showParada()
            }
            // Pauses or starts playback. Starting hides the list and speed panels, opens the
            // markers panel and removes the ordinary point markers, turning that layer off. It
            // then starts a new Timer. contador is not reset, so playback resumes from the current
            // point.
            R.id.buttonPlay -> {
                if (playActive) {
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            buttonPlay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_h_play_dm,
                                0
                            )
                        }
                        else -> {
                            buttonPlay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_h_play,
                                0
                            )
                        }
                    }
                    playActive = false
                    // cancel stops further runs of the replay task; a run already under way still
                    // finishes.
                    timer.cancel()
                } else {
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            buttonPlay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_s_play_1,
                                0
                            )
                        }
                        else -> {
                            buttonPlay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_s_play,
                                0
                            )
                        }
                    }
                    playActive = true
                    constrainrecycler.visibility = View.GONE
                    constraintVelRep.visibility = View.GONE
                    constrainmarcadores.visibility = View.VISIBLE
                    imageViewList.visibility = View.VISIBLE
                    for (mark in markerNormal) {
                        mark.remove()
                    }
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            buttonMarcador.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_marcador_inac_1,
                                0
                            )
                        }
                        else -> {
                            buttonMarcador.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.i_marcador_inac,
                                0
                            )
                        }
                    }

                    // Both marker flags are cleared, so the next marker-button tap loads the layer
                    // again instead of trying to remove it.
                    marcadorActive = false
                    marcadoresMostrados = false
                    rutaIniciada = false
                    iniciarRuta()
                }
            }
            // Choosing a speed also moves contador forward by that step at once, for example from
            // 5 to 9 with speed 4. The chooser then closes and the button shows the chosen speed.
            // The other txt_vel cases follow the same pattern.
            R.id.txt_vel_1 -> {
                velocidadContador = 1
                contador++
                constraintVelRep.visibility = View.GONE
                when(nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_vel_one_1,
                            0,
                            0,
                            0
                        )
                    }
                    else -> {
                        buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_vel_one,
                            0,
                            0,
                            0
                        )
                    }
                }



            }
            R.id.txt_vel_10 -> {
                velocidadContador = 10
                // contador may pass markersRuta.size here. The next forward tap then resets it to
                // 0, and the next timer run treats it as the end.
                contador += 10
                constraintVelRep.visibility = View.GONE
                when(nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_vel_ten_1,
                            0,
                            0,
                            0
                        )
                    }
                    else -> {
                        buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_vel_ten,
                            0,
                            0,
                            0
                        )
                    }
                }
            }
            R.id.txt_vel_2 -> {
                velocidadContador = 2
                contador += 2
                constraintVelRep.visibility = View.GONE
                when(nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_vel_two_1,
                            0,
                            0,
                            0
                        )
                    }
                    else -> {
                        buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_vel_two,
                            0,
                            0,
                            0
                        )
                    }
                }
            }
            R.id.txt_vel_4 -> {
                velocidadContador = 4
                contador += 4
                constraintVelRep.visibility = View.GONE
                when(nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_vel_four_1,
                            0,
                            0,
                            0
                        )
                    }
                    else -> {
                        buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_vel_four,
                            0,
                            0,
                            0
                        )
                    }
                }

            }
            R.id.txt_vel_6 -> {
                velocidadContador = 6
                contador += 6
                constraintVelRep.visibility = View.GONE
                when(nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_vel_six_1,
                            0,
                            0,
                            0
                        )
                    }
                    else -> {
                        buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_vel_six,
                            0,
                            0,
                            0
                        )
                    }
                }


            }
            R.id.txt_vel_8 -> {
                velocidadContador = 8
                contador += 8
                constraintVelRep.visibility = View.GONE
                when(nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_vel_eight_1,
                            0,
                            0,
                            0
                        )
                    }
                    else -> {
                        buttonVelocidadR.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_vel_eight,
                            0,
                            0,
                            0
                        )
                    }
                }
            }
            // Toggles the player controls panel and keeps the speed chooser closed either way. It
            // also swaps the left panel icon between its active and plain variants.
            R.id.txtOcultarReproductor -> {
                if (constraintReproductor) {
                    findViewById<ConstraintLayout>(R.id.constraintLayout).visibility =
                        View.VISIBLE
                    constraintVelRep.visibility = View.GONE
                    constraintReproductor = false
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            findViewById<TextView>(R.id.txtOcultarReproductor).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.btn_panel_izq_act_1,
                                0,
                                0,
                                0
                            )
                        }
                        else -> {
                            findViewById<TextView>(R.id.txtOcultarReproductor).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.btn_panel_izq_act,
                                0,
                                0,
                                0
                            )
                        }
                    }
                } else {
                    findViewById<ConstraintLayout>(R.id.constraintLayout).visibility =
                        View.GONE
                    constraintVelRep.visibility = View.GONE
                    constraintReproductor = true
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            findViewById<TextView>(R.id.txtOcultarReproductor).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.btn_panel_izq_1,
                                0,
                                0,
                                0
                            )
                        }
                        else -> {
                            findViewById<TextView>(R.id.txtOcultarReproductor).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.btn_panel_izq,
                                0,
                                0,
                                0
                            )
                        }
                    }
                }
            }
            // Toggles the layer-buttons panel on the right and swaps its icon to match.
            R.id.txtOcultarMarcadores -> {
                if (constraintMarcador) {
                    constrainmarcadores.visibility = View.VISIBLE
                    constraintMarcador = false
                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                        txtOcultarMarcadores.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_panel_drch_act_1,
                            0,
                            0,
                            0
                        )
                    } else
                        txtOcultarMarcadores.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_panel_drch_act,
                            0,
                            0,
                            0
                        )
                } else {
                    constrainmarcadores.visibility = View.GONE
                    constraintMarcador = true
                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                        txtOcultarMarcadores.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_panel_drch_1,
                            0,
                            0,
                            0
                        )
                    } else
                        txtOcultarMarcadores.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_panel_drch,
                            0,
                            0,
                            0
                        )
                }
            }
        }
    }


    /**
     * Toggles the ordinary point markers. Turning them off removes every marker in markerNormal
     * and hides the card. Turning them on builds a progress dialog, without showing it, and passes
     * it to CargarMarcadores together with the map, markersRuta and markerNormal.
     */
    private fun showMarkers() {
        if (marcadoresMostrados) {
            marcadoresMostrados = false
            for (i in markerNormal) {
                i.remove()
            }
            cardViewHistorico.visibility = View.GONE
            constraintTitulo.visibility = View.GONE
        } else {
            val alertDialog = AlertDialog.Builder(this)
            val view = layoutInflater.inflate(R.layout.progressdialog, null)
            view.findViewById<TextView>(R.id.message).text = applicationContext.resources.getString(
                R.string.txtLoadDispositivos
            )
            alertDialog.setView(view)
            val cargandoDispositivos = alertDialog.create()
            // The flag flips before CargarMarcadores runs, so the next tap takes the removal
            // branch.
            marcadoresMostrados = true
            val cargarMarcadores = CargarMarcadores(
                mapView,
                markersRuta,
                markerNormal,
                cargandoDispositivos,
                this
            )
            cargarMarcadores.cargarMarcadores()

        }
    }

    /**
     * Adds or removes the micro-stop markers according to microActive, which the button has just
     * flipped. The loader gets the map, markersMicroParada, markerMicro and a fresh progress
     * dialog.
     */
    private fun showMicro() {

        if (microActive) {
            val alertDialog = AlertDialog.Builder(this)
            val view = layoutInflater.inflate(R.layout.progressdialog, null)
            view.findViewById<TextView>(R.id.message).text = applicationContext.resources.getString(
                R.string.txtLoadDispositivos
            )
            alertDialog.setView(view)
            val cargandoDispositivos = alertDialog.create()
            val cargarMicro = CargarMicro(
                mapView,
                markersMicroParada,
                markerMicro,
                cargandoDispositivos,
                this
            )
            cargarMicro.cargarMicro()
        } else {
            cardViewHistorico.visibility = View.GONE
            constraintTitulo.visibility = View.GONE
            for (micro in markerMicro) {
                micro.remove()
            }

        }

    }

    /**
     * Same pattern for ordinary stops. CargarParada takes the Marker list before the data list,
     * the reverse of the order used for CargarMicro.
     */
    private fun showParada() {
        if (paradaActive) {
            val alertDialog = AlertDialog.Builder(this)
            val view = layoutInflater.inflate(R.layout.progressdialog, null)
            view.findViewById<TextView>(R.id.message).text = applicationContext.resources.getString(
                R.string.txtLoadDispositivos
            )
            alertDialog.setView(view)
            val cargandoDispositivos = alertDialog.create()
            val cargarParada = CargarParada(
                mapView,
                markerParada,
                markersParada,
                cargandoDispositivos,
                this
            )
            cargarParada.cargarParada()
        } else {
            cardViewHistorico.visibility = View.GONE
            constraintTitulo.visibility = View.GONE
            for (parada in markerParada) {
                parada.remove()
            }
        }
    }

    /**
     * Same pattern for the over-limit layer, again passing the Marker list before the data list.
     */
    private fun showVelocidad() {
        if (velociActive) {
            val alertDialog = AlertDialog.Builder(this)
            val view = layoutInflater.inflate(R.layout.progressdialog, null)
            view.findViewById<TextView>(R.id.message).text = applicationContext.resources.getString(
                R.string.txtLoadDispositivos
            )
            alertDialog.setView(view)
            val cargandoDispositivos = alertDialog.create()
            val cargarVelocidad = CargarVelocidad(
                mapView,
                markerVelocidad,
                markersVelocidad,
                cargandoDispositivos,
                this
            )
            cargarVelocidad.cargarVelocidad()
        } else {
            cardViewHistorico.visibility = View.GONE
            constraintTitulo.visibility = View.GONE
            for (velocidad in markerVelocidad) {
                velocidad.remove()
            }
        }
    }

    /**
     * Stops playback if pintarRuta has marked it running; otherwise it shows the card and starts
     * the Timer. Play resets rutaIniciada first, so from Play it always starts.
     */
    private fun iniciarRuta() {
        if (rutaIniciada) {
            cardViewHistorico.visibility = View.GONE
            constraintTitulo.visibility = View.GONE
            rutaIniciada = false
            timer.cancel()
        } else {
            cardViewHistorico.visibility = View.VISIBLE
            constraintTitulo.visibility = View.VISIBLE
            generarRuta()
        }
    }

    /**
     * A fresh Timer is made each time, because a cancelled one cannot be reused. schedule with
     * delay 0 and period 2000 runs pintarRuta at once on the Timer's background thread, then about
     * every two seconds after each run.
     */
    private fun generarRuta() {
        timer = Timer()
        // run reads the timer field when it fires, and that field holds this Timer unless
        // generarRuta has been called again.
        val timerTask = object : TimerTask() {
            override fun run() {
                pintarRuta(timer)
            }
        }
        timer.schedule(timerTask, 0, 2000)
    }

    /**
     * Runs on the Timer thread, not the UI thread. It advances contador by velocidadContador after
     * queuing the card update. Once contador reaches markersRuta.size it queues the end of
     * playback, resets to 0 and cancels the timer it was given.
     */
    internal fun pintarRuta(timer: Timer?) {
        // Set first, so iniciarRuta sees playback as running from the first tick.
        rutaIniciada = true
        // With 10 points and a step of 4, the runs show points 0, 4 and 8. The fourth run finds
        // contador at 12, calls vistaCardBateria(12), which resets the Play button, then sets
        // contador to 0 and cancels the timer.
        if (contador < markersRuta.size) {
            // vistaCardBateria receives the index as it is now, so the increment that follows does
            // not affect the queued block.
            vistaCardBateria()
            contador += velocidadContador
        } else {
            vistaCardBateria()
            contador = 0
            timer!!.cancel()
        }
    }

    /**
     * Shows the playback step for markersRuta[contador] on the UI thread. This method is reached
     * from the Timer thread and from button taps, so all map and view work is posted with
     * runOnUiThread. contador is the index at the call, whatever the field holds when the block runs.
     */
    private fun vistaCardBateria(contador: Int = this.contador) {
        runOnUiThread {
            if (contador < markersRuta.size) {
                print("Contador: " + contador + " Tamano:" + markersRuta.size)
                // Time gap to the point one step ahead, formatted by restarFechaHistorico. With 10
                // points and a step of 2, contador 3 compares points 3 and 5. Contador 8 fails the
                // test 8 < 8 and shows 0s.
                val diff =
                    if (contador < markersRuta.size - velocidadContador) {
                        val time1 = leerFecha(markersRuta[contador + velocidadContador].fecha).time
                        val time2 = leerFecha(markersRuta[contador].fecha).time
                        val timeDifference = ((time1) - (time2)) / 1000
                        if (timeDifference > 59) {
                            restarFechaHistorico(
                                leerFecha(markersRuta[contador].fecha),
                                leerFecha(markersRuta[contador + velocidadContador].fecha)
                            )
                        } else {
                            restarFechaHistorico(
                                leerFecha(markersRuta[contador].fecha),
                                leerFecha(markersRuta[contador + velocidadContador].fecha)
                            )

                        }
                    } else
                        "0s"



                // Each step adds a green flag marker titled with the gap. Earlier flags stay on
                // the map until the map is cleared.
                histPo = mapView.addMarker(
                    MarkerOptions().position(
                        LatLng(
                            markersRuta[contador].latLng.latitude, markersRuta[contador].latLng.longitude
                        )
                    )
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_flag_green2)).title(
                            resources.getString(
                                R.string.posición_cada
                            ).toString() + ": " + diff
                        )
                )!!
                // Opening the info window shows the gap title without a tap.
                histPo.showInfoWindow()

                val position = CameraPosition.Builder()
                    .target(
                        LatLng(
                            markersRuta[contador].latLng.latitude,
                            markersRuta[contador].latLng.longitude
                        )
                    ) // Sets the center of the map to the current route point
                    .zoom(17f) // Sets the zoom
                    .build() // Creates a CameraPosition from the builder
                mapView.animateCamera(CameraUpdateFactory.newCameraPosition(position))
                // The card shows the point at this same index, so it matches the flag just placed.
                datosCards(markersRuta[contador])
            } else {
                // The index is at or past the end, so playback is over. The Play button goes back
                // to its play icon and playActive to false, ready for the next tap.
                when (nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        buttonPlay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.i_h_play_dm,
                            0
                        )
                    }
                    else -> {
                        buttonPlay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.i_h_play,
                            0
                        )
                    }
                }
                playActive = false
                print("Contador: " + contador + " Tamano:" + markersRuta.size + "  al terminar !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
            }
        }
    }

    /** A route date in either of the server's formats, sdf's or sdfMilis's (with milliseconds). */
    private fun leerFecha(fecha: String): Date = try { sdf.parse(fecha)!! } catch (e: Exception) { sdfMilis.parse(fecha)!! }

    /**
     * Fills the card from one point: alias, local time, a speed or stop-time block chosen by
     * tipoMarcador, GPS precision and battery. Each value is built as a small HTML fragment
     * rendered with HtmlCompat.
     */
    @SuppressLint("SetTextI18n")
    private fun datosCards(mensaje: MyMarkerData) {
        idDispositivo.text = aliasDispositivos
        fecha.text = utcToLocalTime(mensaje.fecha)
        // Types 1 and 3 both show speed, with type 3 using the red icon. Type 2 shows the stop
        // duration instead. Any other value leaves the previous speed text and icon in place.
        when(mensaje.tipoMarcador){
            1 ->{
                velocidad.text = HtmlCompat.fromHtml(
                    "<a><b><big>" + convercionkmmp(
                        mensaje.velocidad
                    ) + "  " + resources.getString(
                        R.string.txtkmh
                    ) + "</big></b></a><br><a>" + resources.getString(
                        R.string.Velocidad
                    ).toString() + "</a></br>", HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                when (nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        velocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_velocidad_hst_1,
                            0, 0, 0
                        )
                    }
                    else -> {
                        velocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_velocidad_hst,
                            0, 0, 0
                        )
                    }
                }
                status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.status_corriendo_active, 0, 0, 0)
            }
            2 ->{
                // Drops the PT prefix and lowercases, so PT5M30S becomes 5m30s.
                val tiempo = (mensaje.tiempoParado).replace("PT", "").lowercase(Locale.ROOT)
                velocidad.text = HtmlCompat.fromHtml(
                    "<a><b><big>" + tiempo + "</big></b></a><br><a>" + resources.getString(
                        R.string.tiempo_parado
                    ).toString() + "</a></br>", HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                when (nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        velocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_tiempo_1,
                            0, 0, 0
                        )
                    }
                    else -> {
                        velocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_tiempo,
                            0, 0, 0
                        )
                    }
                }
                status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.status_detenido_active, 0, 0, 0)

            }
            3 ->{
                velocidad.text = HtmlCompat.fromHtml(
                    "<a><b><big>" + convercionkmmp(
                        mensaje.velocidad
                    ) + "  " + resources.getString(
                        R.string.txtkmh
                    ) + "</big></b></a><br><a>" + resources.getString(
                        R.string.Velocidad
                    ).toString() + "</a></br>", HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                when (nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        velocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_velocidad_hst_red_1,
                            0, 0, 0
                        )
                    }
                    else -> {
                        velocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_velocidad_hst_red,
                            0, 0, 0
                        )
                    }
                }
                status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.status_corriendo_active, 0, 0, 0)


            }

        }



        // Precision shows errorMtsGps passed through convercionmft, followed by the metre unit
        // string.
        precision.text = HtmlCompat.fromHtml(
            "<a><b><big>" + convercionmft(mensaje.errorMtsGps) + "  " + resources.getString(
                R.string._m
            ) + "</big></b></a><br><a>" + resources.getString(
                R.string.txtTarjetaPrecision
            ).toString() + "</a></br>", HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        when(nightModeFlags){
           Configuration.UI_MODE_NIGHT_YES -> {
               precision.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_satelital_dm,0,0,0)
           }
           else -> {
               precision.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_satelital,0,0,0)
           }
       }

        // The percentage is written first, and only the 200 case below overwrites it.
        bateriaTXT.text = HtmlCompat.fromHtml(
            "<a><b><big>" + mensaje.bateria.toString() + "%</big></b></a><br><a>" + resources.getString(
                R.string.Batería
            ).toString() + "</a></br>", HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // The colour is reset first because the low-battery and 200 branches change it, and the
        // TextView keeps its last colour.
        bateriaTXT.setTextColor(ContextCompat.getColor(this, R.color.textoNegro))
        // The first matching bound wins. A value of 8 gives i_bateria_0 in red, 25 gives
        // i_bateria_25 and 95 gives i_bateria_100. The value 200 replaces the percentage with the
        // Off text. Values from 101 to 199, or above 200, keep the percentage with whatever icon
        // was set before.
        when {
            mensaje.bateria <= 10 -> {
                bateriaTXT.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_bateria_0, 0, 0, 0)
                bateriaTXT.setTextColor(ContextCompat.getColor(this, R.color.textoRojo))
            }
            mensaje.bateria <= 30 -> {
                bateriaTXT.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_bateria_25, 0, 0, 0)
            }
            mensaje.bateria <= 60 -> {
                bateriaTXT.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_bateria_50, 0, 0, 0)
            }
            mensaje.bateria <= 90 -> {
                bateriaTXT.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_bateria_75, 0, 0, 0)
            }
            mensaje.bateria <= 100 -> {
                bateriaTXT.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_bateria_100, 0, 0, 0)
            }
            mensaje.bateria == 200 -> {
                bateriaTXT.setText(R.string.Off)
                bateriaTXT.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
                bateriaTXT.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.i_bateria_0_inactive,
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Stores the chosen index for the next time the selector opens and sets the map type. An index
     * outside 0 to 3 is stored but changes nothing.
     */
    override fun dialogSelector(item: Int) {
        mSelectedItem = item
        when (item ) {
            0 -> { mapView.mapType = GoogleMap.MAP_TYPE_NORMAL}
            1 -> { mapView.mapType = GoogleMap.MAP_TYPE_HYBRID }
            2-> { mapView.mapType = GoogleMap.MAP_TYPE_SATELLITE }
            3 -> { mapView.mapType = GoogleMap.MAP_TYPE_TERRAIN }
        }
    }
}
