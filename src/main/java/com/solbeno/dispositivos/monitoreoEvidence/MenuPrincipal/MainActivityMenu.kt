/*
 * Runs the device-monitoring screen with one of two layouts chosen by orientation: in portrait a
 * device list filtered through a CargarLista instance, with type and state filter buttons, search,
 * an exit panel and a 15-second connectivity check; in landscape a Google map of clustered device
 * markers with a cluster list and a detail card. Portrait filters flow from onClick or
 * cargarFiltroTipoDispositivo into the Filtro* classes, and filtro, filtroAyuda and filtroTipo let
 * onResume reapply them. Landscape updates arrive as broadcasts and through obtenerInformacion,
 * remplazarDatos merges them into markers, and a handler loop begun by startTime refreshes the
 * card.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar
import com.solbeno.dispositivos.monitoreoEvidence.Components.SaveListaDispositivos
import com.solbeno.dispositivos.monitoreoEvidence.Components.VerificarRed
import com.solbeno.dispositivos.monitoreoEvidence.Galeria.Galeria
import com.solbeno.dispositivos.monitoreoEvidence.Historico.HistoricoCalendario.HistoricoCalendario
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.Callbackasy
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.ClusterAdapter
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.DatosPrimeraCarga
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.EjemploAsyntask
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.MyData
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.MyItem
import com.solbeno.dispositivos.monitoreoEvidence.MapaSeguimiento.Seguimiento
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.DatosDispDinamicos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Components.DiferenciaHoraria
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosEspecificos.FiltroConectados
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosEspecificos.FiltroDesconectados
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosEspecificos.FiltroDetenidos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosEspecificos.FiltroMovimientos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosEspecificos.FiltroSOS
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosEspecificos.FiltroSatelital
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosEspecificos.FiltroSinBateria
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosEspecificos.FiltroSinGps
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosGenerales.FiltroEvidence
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosGenerales.FiltroTodosUE
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosGenerales.FiltroUbiqos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.LibretaContactosActivity
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Preferencias.Preferencias
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFPrincipal
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFPrincipalUbiqos
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.login.LoginActivity
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService
import com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist.ListadoAlertas
import com.solbeno.dispositivos.monitoreoEvidence.utils.Color.Res
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.DialogAlert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Pdf
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Locale

/**
 * Acts as its own click listener for every filter view, as the map-ready callback, and as the
 * Callbackasy receiver of arrayM2. onCreate builds only one orientation's views, so each lateinit
 * view field is set in just one of the two branches. Reading a field that belongs to the other
 * orientation throws UninitializedPropertyAccessException, so new code must check which layout is
 * active (DatosDispDinamicos.modePortrait or the configuration) before touching views.
 */
class MainActivityMenu : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback,
    Callbackasy{
    /**
     * Companion fields outlive a single instance, so their values carry across the recreation a
     * rotation causes. Other classes can reach them too; AsyntaskMain, for example, receives
     * txtSindispositivo.
     */
    companion object {
        /**
         * Tells onResume how to restore the portrait filter. 0 reloads the filter stored in
         * CargaInicialPreferencias and repeats the last search; 1 reapplies the state filter at
         * index filtro. The default button sets it to 0, while cargarFiltroTipoDispositivo, every
         * state button and closing the search set it to 1.
         */
        var filtroAyuda: Short = 0
        private var filtroTipo = 0
        /**
         * Assigned anew in each portrait onCreate, because the view belongs to that activity's
         * layout; the landscape branch never sets it.
         */
        lateinit var txtSindispositivo: TextView
        /**
         * Last search text typed. onResume runs buscatime with it again when it is not empty and
         * filtroAyuda is 0.
         */
        var txtBucador: String = ""
        /**
         * Main-thread handler shared through the companion; cerrarSesion drops everything queued
         * on it.
         */
        val handlerr = Handler(Looper.getMainLooper())
    }
    // Declaracion de variables inicializadas con lateinit
    private lateinit var contextmain:Context
    internal lateinit var contextlandscape:Context
    /**
     * Data of the marker last tapped on the map. The card refresh in startTime uses it when
     * actualizaciondatos is null.
     */
    private var datosclick: MyData? = null
    /**
     * Key of the device chosen from the list, delivered by the RecibirDatosLlave broadcast. While
     * that device is followed, the UpdateSeguimiento receiver compares its idDispositivo against
     * the arrayM2 keys.
     */
    private lateinit var datoskey: MyItem
    /**
     * Marker item last tapped. remplazarDatos removes this key from the map and the clusterer
     * before adding the updated one.
     */
    private lateinit var keyclick: MyItem
    internal lateinit var mainLayaout: LinearLayout
    internal lateinit var linearLayout: LinearLayout
    private lateinit var consEvidence: ConstraintLayout
    private lateinit var consStack: ConstraintLayout
    private lateinit var consSolbeno: ConstraintLayout
    private lateinit var textRA: TextView
    private lateinit var consTodos: ConstraintLayout
    /**
     * Device data delivered by the RecibirDatosItem broadcast. startTime falls back to it when
     * neither actualizaciondatos nor datosclick is set.
     */
    private lateinit var datosrecibidos: MyData
    private lateinit var txt1: TextView
    internal lateinit var btnEvidenceFiltros: Button
    internal lateinit var btnStackFiltros: Button
    internal lateinit var btnUbiqosFiltros: Button
    private lateinit var btnTodossFiltros: Button
    private lateinit var btnSatelitalFiltros: TextView
    private lateinit var btnDetenidosFiltros: TextView
    private lateinit var btnConectadosFiltros: TextView
    private lateinit var btnDesconectadosFiltros: TextView
    private lateinit var btnMovimientosFiltros: TextView
    private lateinit var btnSinGpsFiltros: TextView
    private lateinit var btnSinBateriaFiltros: TextView
    private lateinit var btnSosFiltros: TextView
    private lateinit var exitConstraint: ConstraintLayout
    private lateinit var txtviewregresar: TextView
    private lateinit var scrollviewhorinzontalfiltros: HorizontalScrollView
    private lateinit var txtFlechaDerecha: TextView
    private lateinit var txtFlechaIzquierda: TextView
    private lateinit var txt2: TextView
    private lateinit var txt3: TextView
    private lateinit var txt4: TextView
    var filtro: Short = 0
    private lateinit var act: Activity
    private lateinit var actionSearch: SearchView
    private lateinit var dialogSinConexion: Dialog
    // datos para landscape
    private lateinit var datosGlobales: DatosPrimeraCarga
    /**
     * Recreated by recarga in every onCreate and onResume. The methods that use it dereference it
     * with !!, so they need recarga to have run first.
     */
    internal var instance: CargarLista? = null
    // Barra de navegación personalizada
    private lateinit var navigationBar: NavigationBar
    private lateinit var imbDefault: ImageButton
    internal lateinit var mapView : GoogleMap
    private lateinit var mClusterManager: ClusterManager<MyItem>
    internal lateinit var recyclerCluster: RecyclerView // Variable del recyclerView (landscape)
    private lateinit var txtemlazado: TextView
    private lateinit var textalias: TextView
    private lateinit var textbateria: TextView
    private lateinit var textubicacion: TextView
    private lateinit var textubicaciontiempo: TextView
    private lateinit var textzonabeacon: TextView
    private lateinit var textdistanciabeacon: TextView
    private lateinit var textvelocimetro: TextView
    // Variables para controlar grid y sus iconos (Dinamicos)
    private lateinit var imageGaleria: ImageView
    private lateinit var imageconectada: ImageView
    private lateinit var imageChat: ImageView
    private lateinit var imageBloqueo: ImageView
    private lateinit var imageHistorico: ImageView
    private lateinit var txtContadorDefault: TextView
    /**
     * Assigned only while crearClusterManager adds at least one marker.
     */
    private lateinit var bounds : LatLngBounds
    /**
     * Map zoom truncated to an Int by the camera-move listener, so 15.9 becomes 15. At 16 or more,
     * markers get per-device updates.
     */
    private var level = 0
    /**
     * Visible map region, updated together with level. The UpdateSeguimiento receiver reads it
     * only when level is 16 or more, and that can only be true after the camera listener has also
     * set this field.
     */
    private lateinit var locationRegionVisible: LatLngBounds
    private var nightModeFlags = 0
    /**
     * Latest merged data for the followed device, built by remplazarDatos. startTime prefers it
     * over datosclick and datosrecibidos, and every new selection resets it to null.
     */
    private var actualizaciondatos: MyData? = null
    /**
     * Marker-to-data map delivered through obtenerInformacion. It is null until the first
     * delivery, which is why every reader checks it first.
     */
    private var arrayM2: HashMap<MyItem,MyData>? = null
    /**
     * Together with rastreoActivadosegundo this picks the update path. Both true means a marker
     * tapped on the map is followed. True then false means a device chosen from the list is
     * followed. False means nothing is followed and only visible markers are refreshed.
     */
    private var rastreoActivado = false
    private var rastreoActivadosegundo = false
    private lateinit var btnSeguimiento: Button
    internal var mAdapter: ClusterAdapter? = null
    internal val handlerbus = Handler(Looper.getMainLooper())
    /**
     * Every marker key with its data. crearClusterManager fills it from datosGlobales.datos, and
     * remplazarDatos re-puts entries whose position changed.
     */
    internal var allMarkersMap = HashMap<MyItem, MyData>()
    /**
     * Items of the last tapped cluster, kept so that closing the landscape search can rebuild the
     * full list from them.
     */
    internal val arrayCluster = ArrayList<MyItem>()
    private val handler = Handler(Looper.getMainLooper())
    internal var runnable: Runnable? = null
    /**
     * Set to true after every handled click in onClick.
     */
    internal var scrol = true
    /**
     * Main-thread handler for landscape searches. Closing the search removes everything queued on
     * it, so a pending search cannot overwrite the restored list.
     */
    internal val handlerbuslan = Handler(Looper.getMainLooper())
    internal var runnablelan : Runnable? = null
    /**
     * Filter codes by state index. llenadoArreglosImagenes replaces this array with
     * R.array.array_Int, and indexOfString maps a code back to its index.
     */
    var nombreFiltros = IntArray(8) // Nombres de los filtros
    // Varaibles de filtro
    private val listaActivos = IntArray(9)
    private val listaInactivos = IntArray(9)
    /**
     * One flag per state index. Every writer clears all flags before setting one, so at most one
     * is true and indexOf returns it.
     */
    private val filtroActivo = BooleanArray(9)
    private val handlerRecarga = Handler(Looper.getMainLooper())
    /**
     * Only rebuilds the options menu, which runs onCreateOptionsMenu again.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            invalidateOptionsMenu()
        }
    }
    /**
     * Starts following a device chosen from the landscape list.
     */
    private val datosItemss: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action!!.equals("RecibirDatosItem", true)) {
                actualizaciondatos = null
                // From API 33 the typed getSerializableExtra overload is used; older versions use
                // the deprecated untyped one with a cast. In both cases a missing datosItems extra
                // throws.
                datosrecibidos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent.getSerializableExtra("datosItems", MyData::class.java)!!
                else intent.getSerializableExtra("datosItems") as MyData
                // Marks the list-chosen path (true, false). Later UpdateSeguimiento broadcasts
                // then match by datoskey instead of by the tapped marker.
                rastreoActivado=true
                rastreoActivadosegundo = false
                // Shows the card at once. startTime then refreshes it after 5 s and every 30 s
                // after that.
                cargarDatos(datosrecibidos)
                startTime()
            }
        }
    }
    private  val datosLlave : BroadcastReceiver = object :BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action!!.equals("RecibirDatosLlave", true)) {
                // Uses the same API 33 split as datosItemss; a missing datoskey extra throws
                // through !!.
                datoskey =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent.getParcelableExtra("datoskey", MyItem::class.java)!!
                    else intent.getParcelableExtra<Parcelable>("datoskey")!! as MyItem
            }
        }
    }
    private val broadcastReceiverr: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action!!.equals("UpdateSeguimiento", true)) {
                // DatosM1Update is an index into CargarLista.itemsFilter; it is 0 when the extra
                // is absent.
                val datos = intent.getIntExtra("DatosM1Update",0)
                if (rastreoActivado){
                    // Marker-tapped path: the row at the index is merged into the tapped key and
                    // its data.
                    if (rastreoActivadosegundo)remplazarDatos(datos,datosclick!!,keyclick)
                    else{
                        // List-chosen path: every arrayM2 key whose idDispositivo equals
                        // datoskey's, ignoring case, is updated. With no match nothing changes.
                        if (arrayM2 != null) {
                            for (m1 in arrayM2!!.keys) {
                                if (m1.idDispositivo.equals(datoskey.idDispositivo,true)){
                                    if (arrayM2!![m1]!=null) remplazarDatos(datos, arrayM2!![m1]!!,m1)
                                }
                            }
                        }
                    }
                }
                else {
                    // Nothing followed: at zoom 16 or more, each arrayM2 marker inside the visible
                    // region is updated. At any zoom, stopTime then ends the card refresh loops.
                    if (level >= 16) {
                        if (arrayM2!=null)  {
                            for (m1 in arrayM2!!.keys) {
                                if (locationRegionVisible.contains(m1.position)){
                                    if (arrayM2!![m1]!=null) remplazarDatos(datos, arrayM2!![m1]!!,m1)
                                }
                            }
                        }
                    }
                    stopTime()
                }
            }
        }
    }
    // Checks the connection every 15 seconds and shows or hides the no-connection dialog
    private fun recargar(){
        // The dialog is built once per call and reused by every run. The first run is posted with
        // no delay. Runs continue until handlerRecarga's callbacks are removed, which
        // cerrarSesion, txt_salir and the card's follow button do.
        dialogSinConexion = DialogAlert.alertDialogSinConexion(contextmain)
        handlerRecarga.postDelayed(object : Runnable {
            override fun run() {
                println("Recarga de seguimiento")
                // The runnable already runs on the main looper, so runOnUiThread executes its
                // block immediately. The isFinishing checks keep show and dismiss from running
                // while the activity is finishing.
                if (VerificarRed().compruebaConexion(this@MainActivityMenu)) {
                    runOnUiThread(Runnable {
                        if (dialogSinConexion.isShowing) {
                            if (!isFinishing) {
                                if (!isFinishing) {
                                    dialogSinConexion.dismiss()
                                }
                            }
                        }
                    })
                } else {
                    this@MainActivityMenu.runOnUiThread(Runnable {
                        if (!dialogSinConexion.isShowing) {
                            if (!isFinishing) {
                                if (!isFinishing) {
                                    dialogSinConexion.show()
                                }
                            }
                        }
                    })
                }
                // Reposts the same runnable, so each recargar call keeps one loop running every
                // 15000 ms.
                handlerRecarga.postDelayed(this, 15000)
            }
        }, 0)
    }

    /**
     * Sets up one of two layouts. Both branches set contextmain and act and call recarga. Portrait
     * also builds the filter views and starts recargar, while landscape registers the broadcast
     * receivers and asks for the map. Crashlytics and back handling are set in both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps only the night bits of uiMode. The rest of the class compares this value with
        // UI_MODE_NIGHT_YES to choose the _dm drawables and the night menu.
        nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val actualOrientation = resources.configuration.orientation
        //Identifica si es modo vertical
        if(actualOrientation== Configuration.ORIENTATION_PORTRAIT)
        {
            setContentView(R.layout.activity_main_menu)

            contextmain = this
            act = this
            // onResume reads this flag to decide whether to restore the portrait filters.
            DatosDispDinamicos.modePortrait = true
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)

            // Obtiene textview en cada que se renderiza la vista
            txtSindispositivo = findViewById(R.id.txt_sindispositivo)

            // Inicializando barra de navegación
            navigationBar = NavigationBar()
            navigationBar.setContext(contextmain)

            // Order matters. Views must be found before listeners attach to them, and
            // llenadoArreglosImagenes must fill nombreFiltros and the icon arrays before
            // cargarFiltroTipoDispositivo reads them.
            declaracionVariables()// Declara componentes visuales
            declaracionlisteners()// Declara listeners
            llenadoArreglosImagenes()

            // Creates instance, which cargarFiltroTipoDispositivo dereferences with !!.
            recarga(act)
            // With filterOpen true, buscatime searches CargarLista.itemsSearch rather than
            // CargarLista.itemss.
            CargarLista.filterOpen = true
            // Cuando es portrait
            val preferencias =
                    getSharedPreferences("CargaInicialPreferencias", Context.MODE_PRIVATE)
            // MantenerFiltro 0 selects the code stored as valorGuardado; any other value selects
            // the one stored as MantenerFiltroString. Both are Int preferences that default to 0,
            // and onResume makes the same choice.
            if (preferencias.getInt("MantenerFiltro",0)==0)
                cargarFiltroTipoDispositivo(preferencias.getInt("valorGuardado", 0))
            else cargarFiltroTipoDispositivo(preferencias.getInt("MantenerFiltroString",0))
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            // setOnScrollChangeListener on a View needs API 23. Every branch shows both arrows, so
            // any scroll brings back an arrow that an arrow tap had hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Flecha derecha e izquierda
                scrollviewhorinzontalfiltros.setOnScrollChangeListener { _, _, _, _, _ ->
                    if (scrollviewhorinzontalfiltros.scrollX == 0) {
                        txtFlechaIzquierda.visibility = View.VISIBLE
                        txtFlechaDerecha.visibility = View.VISIBLE
                    } else if (scrollviewhorinzontalfiltros.scrollX <= 999) {
                        txtFlechaIzquierda.visibility = View.VISIBLE
                        txtFlechaDerecha.visibility = View.VISIBLE
                    } else if (scrollviewhorinzontalfiltros.scrollX >= 1000) {
                        txtFlechaIzquierda.visibility = View.VISIBLE
                        txtFlechaDerecha.visibility = View.VISIBLE
                    }
                }
            }
            // The exit panel starts hidden. Back shows it, txt_no hides it again and txt_salir
            // closes the activity.
            exitConstraint = findViewById(R.id.exit)
            exitConstraint.visibility = View.GONE
            findViewById<TextView>(R.id.txt_no).setOnClickListener(this)

            findViewById<TextView>(R.id.txt_salir).setOnClickListener(this)

            // Connectivity checks run only in portrait.
            recargar()

        }
        else if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setContentView(R.layout.activity_mapa_clustert)
            contextlandscape = this
            contextmain = this
            act = this
            DatosDispDinamicos.modePortrait = false
            // Landscape registers the three receivers here, before the map exists; onResume
            // registers them again.
            registerReceiver(datosItemss, IntentFilter("RecibirDatosItem")) // Item de recycler
            registerReceiver(datosLlave, IntentFilter("RecibirDatosLlave"))
            registerReceiver(broadcastReceiverr, IntentFilter("UpdateSeguimiento"))

            // Inicializado variables
            mainLayaout = findViewById(R.id.main_layout)
            linearLayout = findViewById(R.id.linearLayout)
            recyclerCluster = findViewById(R.id.recycler_cluster)

            textalias = findViewById(R.id.textAlias)
            textubicacion = findViewById(R.id.textubicacion)
            textubicaciontiempo = findViewById(R.id.textubicaciontiempo)
            textvelocimetro = findViewById(R.id.textvelocimetro)
            textbateria = findViewById(R.id.textbateria)
            textzonabeacon = findViewById(R.id.textzonabeacon)
            textdistanciabeacon = findViewById(R.id.textdistanciabeacon)
            textRA = findViewById(R.id.textRA)
            txtemlazado = findViewById(R.id.textenlazado)
            txtviewregresar= findViewById(R.id.txtviewregresar)

            //Objetos conectados a la tabla en tiempo real
            imageconectada = findViewById(R.id.imageconectado)
            imageChat = findViewById(R.id.imageChat)
            imageGaleria = findViewById(R.id.imageGaleria)
            imageHistorico = findViewById(R.id.imageHistorico)
            imageBloqueo = findViewById(R.id.imageBloqueo)

            btnSeguimiento = findViewById(R.id.btnSeguimiento)
            recarga(act)

            // datosGlobales must exist before getMapAsync, because onMapReady reaches
            // crearClusterManager, which reads datosGlobales.datos.
            datosGlobales= DatosPrimeraCarga()
            datosGlobales.crearDataSource()

            val mapFragment = supportFragmentManager.findFragmentById(R.id.maps) as SupportMapFragment
            // onMapReady is called later, once the map is ready.
            mapFragment.getMapAsync(this)

            // instance was set by recarga just above, so the !! holds.
            instance!!.landscapeFiltro()
        }
        // Sets the Crashlytics user id from SessionDataSource.obtenerIdUsuario in both
        // orientations.
        FirebaseCrashlytics.getInstance().setUserId(SessionDataSource.obtenerIdUsuario(this))

        // Usa el nuevo API temporal para Back btn en Android 13 -----------------------------------
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT){
                exitOnBackPressed()
            }
        }
        // Without android:enableOnBackInvokedCallback in the manifest the callback above is never
        // called and back reaches onBackPressed on every version. Landscape keeps the default back.
        if(actualOrientation == Configuration.ORIENTATION_PORTRAIT){
            // Portrait only. An enabled callback takes back presses away from the default finish,
            // so back shows the exit panel instead. Landscape adds no callback, so back there
            // reaches the default handling.
            onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    exitOnBackPressed()
                }
            })
        }

    }

    // Llenado de arreglos a mostrar y esconder con iconos
    private fun llenadoArreglosImagenes()
    {
        // Validacion para cambio de modo dia y noche
        if(nightModeFlags== Configuration.UI_MODE_NIGHT_YES){
            // The index order here must match listaImagenes, filtroActivo and the filtro values
            // set in onClick.
            listaActivos[0] = R.drawable.i_filtro_todos_active_dm
            listaActivos[1] = R.drawable.i_filtro_consenal_active_dm
            listaActivos[2] = R.drawable.i_filtro_sinsenal_active_dm
            listaActivos[3] = R.drawable.i_filtro_corriendo_active_dm
            listaActivos[4] = R.drawable.i_filtro_detenido_active_dm
            listaActivos[5] = R.drawable.i_filtro_sos_active_dm
            listaActivos[6] = R.drawable.i_filtro_psatelital_active_dm
            listaActivos[7] = R.drawable.i_filtro_singps_active_1
            listaActivos[8] = R.drawable.i_filtro_sinbateria_active_dm

            listaInactivos[0] = R.drawable.i_filtro_todos_inactive_dm
            listaInactivos[1] = R.drawable.i_filtro_consenal_inactive_dm
            listaInactivos[2] = R.drawable.i_filtro_sinsenal_inactive_dm
            listaInactivos[3] = R.drawable.i_filtro_corriendo_inactive_dm
            listaInactivos[4] = R.drawable.i_filtro_detenido_inactive_dm
            listaInactivos[5] = R.drawable.i_filtro_sos_inactive_dm
            listaInactivos[6] = R.drawable.i_filtro_psatelital_inactive_dm
            listaInactivos[7] = R.drawable.i_filtro_singps_inactive_dm
            listaInactivos[8] = R.drawable.i_filtro_sinbateria_inactive_dm
        }else {
            listaActivos[0] = R.drawable.i_filtro_todos_active
            listaActivos[1] = R.drawable.i_filtro_consenal_active
            listaActivos[2] = R.drawable.i_filtro_sinsenal_active
            listaActivos[3] = R.drawable.i_filtro_corriendo_active
            listaActivos[4] = R.drawable.i_filtro_detenido_active
            listaActivos[5] = R.drawable.i_filtro_sos_active
            listaActivos[6] = R.drawable.i_filtro_psatelital_active
            listaActivos[7] = R.drawable.i_filtro_singps_active
            listaActivos[8] = R.drawable.i_filtro_sinbateria_active

            listaInactivos[0] = R.drawable.i_todos_inactive_filtro
            listaInactivos[1] = R.drawable.i_filtro_consenal_inactive
            listaInactivos[2] = R.drawable.i_filtro_sinsenal_inactive
            listaInactivos[3] = R.drawable.i_filtro_corriendo_inactive
            listaInactivos[4] = R.drawable.i_filtro_detenido_inactive
            listaInactivos[5] = R.drawable.i_filtro_sos_inactive
            listaInactivos[6] = R.drawable.i_filtro_psatelital_inactive
            listaInactivos[7] = R.drawable.i_filtro_singps_inactive
            listaInactivos[8] = R.drawable.i_filtro_sinbateria_inactive
        }

        // The resource array replaces the default IntArray(8). Its values are the filter codes
        // passed to aplicarFiltros and looked up by indexOfString.
        nombreFiltros=resources.getIntArray(R.array.array_Int)
    }

    /**
     * Draws the eight state buttons, each with its active icon when its flag is set and its
     * inactive icon otherwise. Index 0 is not drawn here because imbDefault shows it.
     */
    private fun listaImagenes(filtros: BooleanArray) {

        btnConectadosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[1]) listaActivos[1] else listaInactivos[1], 0, 0)
        btnDesconectadosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[2]) listaActivos[2] else listaInactivos[2], 0, 0)
        btnMovimientosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[3]) listaActivos[3] else listaInactivos[3], 0, 0)
        btnDetenidosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[4]) listaActivos[4] else listaInactivos[4], 0, 0)
        btnSosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[5]) listaActivos[5] else listaInactivos[5], 0, 0)
        btnSatelitalFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[6]) listaActivos[6] else listaInactivos[6], 0, 0)
        btnSinGpsFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[7]) listaActivos[7] else listaInactivos[7], 0, 0)
        btnSinBateriaFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[8]) listaActivos[8] else listaInactivos[8], 0, 0)
    }

    private fun declaracionVariables() {
        // inicializamos el boton principal (Default de los filtro)
        imbDefault = findViewById(R.id.imb_default)
        // Inicializamos el contador
        txtContadorDefault = findViewById(R.id.txt_contador_default)

        // inicializamos la lista de filtros
        btnConectadosFiltros = findViewById(R.id.btn_conectados_filtros)
        btnDesconectadosFiltros = findViewById(R.id.btn_desconectados_filtros)
        btnMovimientosFiltros = findViewById(R.id.btn_movimientos_filtros)
        btnDetenidosFiltros = findViewById(R.id.btn_detenidos_filtros)
        btnSosFiltros = findViewById(R.id.btn_sos_filtros)
        btnSatelitalFiltros = findViewById(R.id.btn_satelital_filtros)
        btnSinGpsFiltros = findViewById(R.id.btn_sin_gps_filtros)
        btnUbiqosFiltros = findViewById(R.id.btn_ubiqos_filtros)
        btnEvidenceFiltros = findViewById(R.id.btn_evidence_filtros)
        btnStackFiltros = findViewById(R.id.btn_stack_filtros)
        btnTodossFiltros = findViewById(R.id.btn_todoss_filtros)
        btnSinBateriaFiltros = findViewById(R.id.btn_sin_bateria_filtros)

        // All three type buttons start selected. Their isSelected flags are the type mask passed
        // to every accion call and to aplicarFiltros.
        btnUbiqosFiltros.isSelected = true
        btnEvidenceFiltros.isSelected = true
        btnStackFiltros.isSelected = true

        txt1 = findViewById(R.id.text_contador_ubiqos)
        txt2 = findViewById(R.id.text_contador_evidence)
        txt3 = findViewById(R.id.text_contador_todoss)
        txt4 = findViewById(R.id.text_contador_stack)

        // inicializamos los constraint de los filtros normales
        consSolbeno = findViewById(R.id.constraint_ubiqos)
        consEvidence = findViewById(R.id.constraint_evidence)
        consStack = findViewById(R.id.constraint_stack)
        consTodos = findViewById(R.id.constraint_todos)

        // inicializamos las flataras del scrol horizontal
        txtFlechaIzquierda = findViewById(R.id.txt_flecha_izquierda)
        txtFlechaIzquierda.visibility = View.VISIBLE
        txtFlechaDerecha = findViewById(R.id.txt_flecha_derecha)


        scrollviewhorinzontalfiltros = findViewById(R.id.scrollviewhorinzontalfiltros)

        // Estilos
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {

            txtFlechaIzquierda.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.btn_flecha_izq_dm, 0, 0, 0)
            txtFlechaDerecha.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.btn_flecha_drch_dm, 0, 0, 0)


            btnUbiqosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_ubismart_inactive, 0, 0)
            btnEvidenceFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_evidence_inactive, 0, 0)
            btnStackFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_stack_inactive, 0, 0)
            btnTodossFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_todos_dm, 0, 0)
        } else {

                    txtFlechaIzquierda.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.btn_flecha_izq, 0, 0, 0)
                    txtFlechaDerecha.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.btn_flecha_drch, 0, 0, 0)
                    btnUbiqosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_ubismart_inactive, 0, 0)
                    btnEvidenceFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_evidence_inactive, 0, 0)
                    btnStackFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_stack_inactive, 0, 0)
                    btnTodossFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_todos, 0, 0)
            }
        }

    /**
     * Every filter view reports to onClick. txt_no and txt_salir are attached later, in onCreate.
     */
    private fun declaracionlisteners(){
        btnConectadosFiltros.setOnClickListener(this)
        btnDesconectadosFiltros.setOnClickListener(this)
        btnMovimientosFiltros.setOnClickListener(this)
        btnDetenidosFiltros.setOnClickListener(this)
        btnSosFiltros.setOnClickListener(this)
        btnSatelitalFiltros.setOnClickListener(this)
        btnSinGpsFiltros.setOnClickListener(this)
        btnUbiqosFiltros.setOnClickListener(this)
        btnEvidenceFiltros.setOnClickListener(this)
        btnStackFiltros.setOnClickListener(this)
        btnTodossFiltros.setOnClickListener(this)
        btnSinBateriaFiltros.setOnClickListener(this)
        imbDefault.setOnClickListener(this)
        txtFlechaIzquierda.setOnClickListener(this)
        txtFlechaDerecha.setOnClickListener(this)

    }

    /**
     * Also runs right after onCreate, so on a first portrait start the filter is applied once in
     * onCreate and again here. A new CargarLista is built on each resume, and the three receivers
     * are registered in both orientations.
     */
    override fun onResume() {
        recarga(act)
        @Suppress("DEPRECATION")
        registerReceiver(broadcastReceiverr, IntentFilter("UpdateSeguimiento"))
        @Suppress("DEPRECATION")
        registerReceiver(datosItemss, IntentFilter("RecibirDatosItem"))
        @Suppress("DEPRECATION")
        registerReceiver(datosLlave, IntentFilter("RecibirDatosLlave"))
        super.onResume()
        val sh = getSharedPreferences("CargaInicialPreferencias", Context.MODE_PRIVATE)
        // Makes the same preference choice as onCreate.
        val booleanFilter = sh.getInt("MantenerFiltro", 0)
        val s = if (booleanFilter == 0){
            //enteros
            sh.getInt("valorGuardado", 0)
        } else {
            //entero String
            sh.getInt("MantenerFiltroString",0)
        }
        // Landscape skips this block entirely.
        if(DatosDispDinamicos.modePortrait){
            // After a portrait onCreate, cargarFiltroTipoDispositivo has already set filtroAyuda
            // to 1, so the first onResume takes the second branch.
            if(filtroAyuda==(0).toShort()){
                cargarFiltroTipoDispositivo(s)
                if(txtBucador!=""){
                    buscatime(txtBucador)
                }
            }else if(filtroAyuda==(1).toShort()){
                // Rebuilds the code from the index. For example, filtro 3 passes nombreFiltros[3]
                // back into cargarFiltroTipoDispositivo.
                cargarFiltroTipoDispositivo(nombreFiltros[filtro.toInt()])
            }
        }
    }
    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * The catch lets onPause finish, but anything after the throw inside the try block, including
     * stopping SocketService, is skipped for that pause.
     */
    override fun onPause() {
        try {
            unregisterReceiver(broadcastReceiverr)
            unregisterReceiver(datosItemss)
            unregisterReceiver(datosLlave)
            val serviceIntent = Intent(contextmain, SocketService::class.java)
            contextmain.stopService(serviceIntent)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        }
        super.onPause()
    }

    /**
     * Replaces instance with a new CargarLista and starts its load; the previous instance is not
     * stopped here.
     */
    private fun recarga(act: Activity){
        instance = CargarLista(act)
        instance!!.iniciarCarga()
    }

    /**
     * Adapter row states are saved only while CargarLista.adapter exists; onRestoreInstanceState
     * restores them under the same condition.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (CargarLista.adapter != null) {
            CargarLista.adapter!!.saveStates(outState)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (CargarLista.adapter != null) {
            CargarLista.adapter!!.restoreStates(savedInstanceState)
        }
    }
    /**
     * Portrait shows the exit panel and keeps the screen open. Landscape stops SocketService and
     * passes the press to the dispatcher. No callback is added in landscape, so the dispatcher
     * uses its default handling.
     */
    fun exitOnBackPressed() {
        val orientation = resources.configuration.orientation
        if(orientation== Configuration.ORIENTATION_PORTRAIT){

            exitConstraint.visibility = View.VISIBLE

        }else{
            val serviceIntent = Intent(contextmain, SocketService::class.java)
            contextmain.stopService(serviceIntent)

            onBackPressedDispatcher.onBackPressed()

        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Reuses the back path, so destroying a landscape screen also stops SocketService.
        exitOnBackPressed()
    }

    /**
     * Inflates the day or night menu, styles the toolbar SearchView and wires it to the portrait
     * search. Returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if(nightModeFlags==Configuration.UI_MODE_NIGHT_YES){
            val inflater = menuInflater
            inflater.inflate(R.menu.maindm, menu)
        }else{
            val inflater = menuInflater
            inflater.inflate(R.menu.main, menu)
        }
        val searchItem = menu.findItem(R.id.action_search)

        val searchView = searchItem.actionView as SearchView

        // Reaches into the appcompat SearchView's own child views by their ids to recolor the
        // text, hint and close icon.
        val txtSearch = (searchView.findViewById(R.id.search_src_text) as EditText)
        txtSearch.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        txtSearch.setHintTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        val searchClose = searchView.findViewById(R.id.search_button) as ImageView
        val searchClose2 = searchView.findViewById(R.id.search_close_btn) as ImageView
        searchClose2.setColorFilter(Res(searchClose.resources).getColor(R.color.verdeSolbeno, theme))
        searchView.queryHint = getText(R.string.messageBuscador)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchView.clearFocus()
                return true
            }

            // Every change, including clearing the field to an empty string, stores the text for
            // onResume and starts a search with a progress dialog.
            override fun onQueryTextChange(newText: String): Boolean {
                txtBucador = newText
                buscatime(newText)
                return true
            }
        })

        searchView.setOnSearchClickListener {}
        // Closing the search returns to the unsearched list: filterOpen becomes true, filtroAyuda
        // becomes 1, and the current state filter is reapplied with the current type mask.
        // Returning false keeps the SearchView's default close behavior.
        searchView.setOnCloseListener {
            CargarLista.filterOpen = true
            filtroAyuda = (1).toShort()
            instance!!.aplicarFiltros(
                nombreFiltros[filtro.toInt()],
                btnUbiqosFiltros.isSelected,
                btnEvidenceFiltros.isSelected,
                btnStackFiltros.isSelected
            )
            false
        }
        return true
    }
    /**
     * Opens a "searching" progress dialog that outside touches cannot cancel. It then starts
     * AsyntaskMain over the chosen device list, passing the dialog, instance and
     * txtSindispositivo. The dialog is shown after the task has been started.
     */
    @SuppressLint("InflateParams")
    internal fun buscatime(newText: String) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        val inflaterr = layoutInflater
        val dialogView1: View = inflaterr.inflate(R.layout.progressdialog, null)
        val titulo = dialogView1.findViewById<View>(R.id.title) as TextView
        val mensaje = dialogView1.findViewById<View>(R.id.message) as TextView

        titulo.text = applicationContext.getString(R.string.Buscando)
        mensaje.text = applicationContext.getString(R.string.messageCargandoHeader)
        alertDialogBuilder.setView(dialogView1)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(false)

        // The source list depends on CargarLista.filterOpen: itemsSearch when true, itemss
        // otherwise.
        val BuscadorDispositivos: ArrayList<Dispositivos> = if (CargarLista.filterOpen) {
            CargarLista.itemsSearch
        } else {
            CargarLista.itemss
        }

        AsyntaskMain(newText, BuscadorDispositivos, instance!!, alertDialog,txtSindispositivo, this).asyntaskMain()

        alertDialog.show()
    }

    /**
     * The filters item opens Preferencias and the notifications item opens ListadoAlertas. The
     * profile item and the home arrow both open LibretaContactosActivity and finish this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filtros -> {
                val intent = Intent(this, Preferencias::class.java)
                startActivity(intent)
                return true
            }
            R.id.action_notification -> {
                invalidateOptionsMenu()
                val intent2 = Intent(this, ListadoAlertas::class.java)
                intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this.startActivity(intent2)
                return true
            }
            R.id.perfil ->{
                val intent2 = Intent(this, LibretaContactosActivity::class.java)
                intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this.startActivity(intent2)
                finish()
                return true
            }
            R.id.pdf ->{
                // The pdf item has no return, so after starting Pdf it also falls through to
                // super.onOptionsItemSelected.
                startActivity(Intent(this, Pdf::class.java))
            }
            android.R.id.home -> {
                val intent2 = Intent(this, LibretaContactosActivity::class.java)
                intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this.startActivity(intent2)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Ends the session. Handlers are emptied first, so no queued reload or table refresh runs
     * against the lists cleared next. Then the static caches, four preference files and
     * SessionDataSource are wiped, SocketService is stopped and LoginActivity is started as a new
     * task.
     */
    fun cerrarSesion(context: Context) {
        // removeCallbacksAndMessages(null) drops every runnable on the handler, which ends the
        // recargar loop.
        handlerRecarga.removeMessages(0)
        handlerRecarga.removeCallbacksAndMessages(null)
        instance?.cierre()
        instance?.stoptabla()
        CargarLista.handler.removeMessages(0)
        CargarLista.handler.removeCallbacksAndMessages(null)
        handlerr.removeMessages(0)
        handlerr.removeCallbacksAndMessages(null)
        WCFPrincipal.clearJson()
        WCFPrincipalUbiqos.clearJson()
        CargarLista.itemss.clear()
        CargarLista.items.clear()
        CargarLista.itemsubiqo.clear()
        CargarLista.itemsmovil.clear()
        // A new list, not clear(): a menu still on screen keeps its adapter's rows until the login
        // screen replaces it, instead of laying out rows that are gone (a LogOut push crashed it)
        CargarLista.itemsFilter = arrayListOf()
        CargarLista.itemsSearch.clear()
        CargarLista.listaDispo = ""
        CargarLista.listaDispoo = ""
        CargarLista.listaUbiqos = ""
        CargarLista.listaUbiqoss = ""
        CargarLista.listaEquipos = ""
        CargarLista.listaEquiposs = ""
        CargarLista.listaEquiposSolbeno = ""
        CargarLista.listaEquiposUbiqoo = ""
        CargarLista.primeraVeznumeros = true
        DatosDispDinamicos.arrayTelefonos.clear()
        // Clearing CargaInicialPreferencias also drops the saved filter, so the next portrait
        // onCreate starts from code 0.
        context.getSharedPreferences("ConfiguracionSolbeno", Context.MODE_PRIVATE).edit().clear()
            .apply()
        context.getSharedPreferences("CargaInicialPreferencias", Context.MODE_PRIVATE).edit()
                .clear().apply()
        context.getSharedPreferences("SolbenoMonitoreo", Context.MODE_PRIVATE).edit().clear()
                .apply()
        context.getSharedPreferences("LogOutAlmacenado", Context.MODE_PRIVATE).edit().clear()
                .apply()
        SessionDataSource.borrarTodaInformacion(this)
        context.stopService(Intent(context, SocketService::class.java))
        // CLEAR_TASK together with NEW_TASK removes the current task, so back from the login
        // screen cannot return here.
        val intent = Intent(context, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        finish()
    }

    /**
     * Applies the filter code filtroo. aplicarFiltros runs with the current type mask and returns
     * the count for the default button, and the four type counters are refreshed from instance.
     * The code is then mapped to its state index. Finally the type button saved in filtroTipo is
     * pressed again through onClick, which reruns the filter and overwrites txtContadorDefault
     * with its own count.
     */
    private fun cargarFiltroTipoDispositivo(filtroo: Int) {
        val cantidad = instance!!.aplicarFiltros(filtroo,btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected, btnStackFiltros.isSelected)
        txt1.text = instance!!.obtenerUbiqos().toString()
        txt2.text = instance!!.obtenerEvidence().toString()
        txt3.text = instance!!.obtenerTodos().toString()
        txt4.text = instance!!.obtenerStack().toString()
        txtContadorDefault.text = cantidad.toString()
        filtroActivo.fill(false)
        // filtroo must be one of the nombreFiltros values. Otherwise indexOfString returns -1 and
        // the indexing on the next step throws.
        filtro = indexOfString(nombreFiltros, filtroo).toShort()
        filtroActivo[filtro.toInt()] = true
        filtroAyuda = 1
        listaImagenes(filtroActivo)
        imbDefault.setImageResource(listaActivos[filtro.toInt()])
        // For example, filtroTipo 2 calls onClick(btnEvidenceFiltros), which keeps state index
        // filtro because it reads it back through indexOf(filtroActivo).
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

    /**
     * Configures the map once it is ready. All built-in controls and the rotate and tilt gestures
     * are off, markers are clustered, and the camera fits all markers. Listeners are attached for
     * map taps, cluster taps, marker taps and camera moves.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mapView = googleMap

        mapView.uiSettings.isCompassEnabled = false

        mapView.uiSettings.isIndoorLevelPickerEnabled = false
        mapView.uiSettings.isMapToolbarEnabled = false
        mapView.uiSettings.isMyLocationButtonEnabled = false
        mapView.uiSettings.isRotateGesturesEnabled = false
        mapView.uiSettings.isTiltGesturesEnabled = false
        mapView.uiSettings.isZoomControlsEnabled = false
        setUpClusterer()
        val widthPixels = resources.displayMetrics.widthPixels
        val heightPixels = resources.displayMetrics.heightPixels
        // The padding is 12% of the screen width, e.g. 1080 px wide gives 129 px on each side.
        // With no devices there are no bounds to fit.
        if (allMarkersMap.isNotEmpty()) mapView.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                this.bounds,
                widthPixels,
                heightPixels,
                (0.12 * resources.displayMetrics.widthPixels).toInt()
            )
        )



        // Tapping empty map closes both the cluster list and the detail card.
        mapView.setOnMapClickListener {

            hideLista()
            hideCardDetalle()
        }

        // A cluster tap opens the list of its devices. arrayCluster is replaced with the cluster's
        // items and a new ClusterAdapter is set. The back arrow returns to this list, and the
        // landscape search is bound to the SearchView found as R.id.action_search.
        mClusterManager.setOnClusterClickListener { view ->


            actionSearch = findViewById(R.id.action_search)
            actionSearch.queryHint = this@MainActivityMenu.application.getString(R.string.messageBuscador)
            showLista()
            hideCardDetalle()
            arrayCluster.clear()
            arrayCluster.addAll(view.items)
            recyclerCluster.layoutManager = LinearLayoutManager(this.applicationContext)
            recyclerCluster.itemAnimator = DefaultItemAnimator()
            recyclerCluster.adapter = ClusterAdapter(view.items,allMarkersMap,mapView, linearLayout,mainLayaout,contextlandscape)

            buttonAtrasCluster()
            buscador(actionSearch)
            System.gc()
            false
        }
        // A marker tap starts following that device on the marker path, with both flags true. The
        // camera jumps to it at zoom 16, and the card is filled, preferring arrayM2's data for the
        // key over allMarkersMap's.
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


                if (arrayM2 != null) {
                    val datosM2: MyData? = arrayM2!![key]

                    // With no arrayM2 entry, the data comes from allMarkersMap. datosclick is
                    // dereferenced with !!, so the key must be present in allMarkersMap.
                    if (datosM2 == null) {
                        this.keyclick = key
                        datosclick = allMarkersMap[key]

                        cargarDatos(datosclick!!)
                    } else {
                        cargarDatos(datosM2)
                        this.keyclick = key

                        datosclick = datosM2
                    }
                } else {
                    datosclick = allMarkersMap[key]

                    this.keyclick = key

                    cargarDatos(datosclick!!)
                }
                // Starts the card refresh loop for the followed device.
                startTime()
                System.gc()
            }

            false
        }
        mapView.setOnCameraMoveListener {
            // Zoom is truncated, so 16.7 gives 16, which is enough for both the "con" badge and
            // pedirM1.
            level = mapView.cameraPosition.zoom.toInt()
            tarjetaZoom(level)
            this.locationRegionVisible = mapView.projection.visibleRegion.latLngBounds

            if (level >= 16) {
                pedirM1()
            }
        }
    }

    /**
     * Builds the clusterer and adds the markers before the renderer is set. Camera-idle events and
     * marker clicks are forwarded to it, so clusters recompute after each move and taps reach the
     * cluster listeners. cluster() then draws them.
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
     * after the loop they span all markers. bounds is only assigned inside the loop, so onMapReady
     * reads it only when there is at least one item.
     */
    private fun crearClusterManager() {
        // Markers come from datosGlobales, which only the landscape branch of onCreate creates.
        allMarkersMap = datosGlobales.datos

        val latLngBounds = LatLngBounds.builder()
        for (itemsL in allMarkersMap.keys) {
            mClusterManager.addItem(itemsL)
            latLngBounds.include(itemsL.position)
            bounds = latLngBounds.build()

        }

    }

    /**
     * Stores the map from the Callbackasy source. The receivers and the marker listener read it
     * later.
     */
    override fun obtenerInformacion(arrayM2: HashMap<MyItem, MyData>) {
        this.arrayM2 = arrayM2
    }

    /**
     * Every handled view sets ban. At the end, the default button then shows the icon for filtro
     * and the counter shows contador. Type buttons change the type mask and keep the current
     * state; state buttons change the state and keep the mask. The arrow buttons leave ban false
     * and change neither.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        var ban = false
        var contador = 0
        when (view.id) {
            R.id.imb_default -> {
                contador = 0
                Arrays.fill(filtroActivo, false)
                filtroActivo[0] = true
                listaImagenes(filtroActivo)
                filtro = 0
                filtroAyuda = 0
                ban = true
                val filtrodefault: FiltroTodosUE = FiltroTodosUE(Constantes.TODOS)
                contador = filtrodefault.accion(
                    btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this
                )
            }

            //todoss
            R.id.btn_todoss_filtros -> {
                contador = 0
                ban = true
                filtroTipo = 0
                btnUbiqosFiltros.isSelected = true
                btnEvidenceFiltros.isSelected = true
                btnStackFiltros.isSelected = true

                // Keeps the active state. indexOf needs one filtroActivo flag to be set, which
                // cargarFiltroTipoDispositivo ensures before any tap.
                val pocicion = indexOf(filtroActivo)
                navigationBar.todos(consSolbeno,consEvidence,consStack,consTodos,txt1,txt2,txt3,txt4)
                val clase: FiltroTodosUE = FiltroTodosUE(nombreFiltros[pocicion])
                contador =clase.accion(btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this)
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES){
                    btnUbiqosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_ubismart_inactive,0,0)
                    btnEvidenceFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_evidence_inactive,0,0)
                    btnStackFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_stack_inactive,0,0)
                    btnTodossFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_todos_dm,0,0)
                }else{
                    btnUbiqosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_ubismart_inactive,0,0)
                    btnEvidenceFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_evidence_inactive,0,0)
                    btnStackFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_stack_inactive,0,0)
                    btnTodossFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_todos,0,0)
                }
                btnUbiqosFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoInactivo))
                btnEvidenceFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoInactivo))
                btnStackFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoInactivo))
                btnTodossFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoNegro))
            }
            R.id.btn_ubiqos_filtros -> {
                contador = 0
                ban = true
                filtroTipo = 1
                val pocicion = indexOf(filtroActivo)
                btnUbiqosFiltros.isSelected = true
                btnEvidenceFiltros.isSelected = false
                btnStackFiltros.isSelected = false

                //navegation bar inferior
                navigationBar.solbeno(consSolbeno,consEvidence,consStack,consTodos,txt1,txt2,txt3,txt4)

                val clase: FiltroUbiqos = FiltroUbiqos(nombreFiltros[pocicion])
                contador = clase.accion(btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this)
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES){
                    btnUbiqosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_ubismart_dm,0,0)
                    btnEvidenceFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_evidence_inactive,0,0)
                    btnStackFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_stack_inactive,0,0)
                    btnTodossFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_todos_inactive,0,0)
                }else{
                    btnUbiqosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_ubismart,0,0)
                    btnEvidenceFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_evidence_inactive,0,0)
                    btnStackFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_stack_inactive,0,0)
                    btnTodossFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_todos_inactive,0,0)
                }
                btnUbiqosFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoNegro))
                btnEvidenceFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoInactivo))
                btnStackFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoInactivo))
                btnTodossFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoInactivo))
            }

            R.id.btn_evidence_filtros -> {
                contador = 0
                ban = true
                filtroTipo = 2
                val pocicion = indexOf(filtroActivo)
                btnUbiqosFiltros.isSelected = false
                btnEvidenceFiltros.isSelected = true
                btnStackFiltros.isSelected = false

                //navegation bar inferior
                navigationBar.evidence(consSolbeno,consEvidence,consStack,consTodos,txt1,txt2,txt3,txt4)
                val clase: FiltroEvidence = FiltroEvidence(nombreFiltros[pocicion])
                contador = clase.accion(btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this)

                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES){
                    btnUbiqosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_ubismart_inactive,0,0)
                    btnEvidenceFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_evidence_dm,0,0)
                    btnStackFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_stack_inactive,0,0)
                    btnTodossFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_todos_inactive,0,0)
                }else{
                    btnUbiqosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_ubismart_inactive,0,0)
                    btnEvidenceFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_evidence,0,0)
                    btnStackFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_stack_inactive,0,0)
                    btnTodossFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_todos_inactive,0,0)
                }
                btnUbiqosFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoInactivo))
                btnEvidenceFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoNegro))
                btnStackFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoInactivo))
                btnTodossFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoInactivo))
            }

            R.id.btn_stack_filtros -> {
                contador = 0
                ban = true
                filtroTipo = 3
                val pocicion = indexOf(filtroActivo)
                btnUbiqosFiltros.isSelected = false
                btnEvidenceFiltros.isSelected = false
                btnStackFiltros.isSelected = true

                //navegation bar inferior
                navigationBar.stack(consSolbeno,consEvidence,consStack,consTodos,txt1,txt2,txt3,txt4)
                val clase: FiltroEvidence = FiltroEvidence(nombreFiltros[pocicion])
                contador = clase.accion(btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this)

                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES){
                    btnUbiqosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_ubismart_inactive,0,0)
                    btnEvidenceFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_evidence_inactive,0,0)
                    btnStackFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_stack_dm,0,0)
                    btnTodossFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_todos_inactive,0,0)
                }else{
                    btnUbiqosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_ubismart_inactive,0,0)
                    btnEvidenceFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_evidence_inactive,0,0)
                    btnStackFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_stack,0,0)
                    btnTodossFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.i_todos_inactive,0,0)
                }
                btnUbiqosFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoInactivo))
                btnEvidenceFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoInactivo))
                btnStackFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoNegro))
                btnTodossFiltros.setTextColor(ContextCompat.getColor(this,R.color.textoInactivo))
            }

            //funciones unica
            R.id.btn_conectados_filtros -> {
                // Each state button follows the same steps. One flag is set, the icons are
                // redrawn, and the button's Filtro* class runs with the current mask. filtro is
                // then set to its index and filtroAyuda to 1, so onResume reapplies it.
                contador = 0
                ban = true
                Arrays.fill(filtroActivo, false)
                filtroActivo[1] = true
                listaImagenes(filtroActivo)
                val filtroConectados: FiltroConectados = FiltroConectados()
                contador = filtroConectados.accion(
                    btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this
                )
                filtro = 1//conectados
                filtroAyuda = 1
            }

            R.id.btn_desconectados_filtros -> {
                contador = 0
                ban = true
                Arrays.fill(filtroActivo, false)
                filtroActivo[2] = true
                listaImagenes(filtroActivo)
                val filtroDesconectados: FiltroDesconectados = FiltroDesconectados()
                contador = filtroDesconectados.accion(
                    btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this
                )
                filtro = 2//desconectados
                filtroAyuda = 1
            }

            R.id.btn_movimientos_filtros -> {
                contador = 0
                ban = true
                Arrays.fill(filtroActivo, false)
                filtroActivo[3] = true
                listaImagenes(filtroActivo)
                val filtroMovimiento: FiltroMovimientos = FiltroMovimientos()
                contador = filtroMovimiento.accion(
                    btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this
                )
                filtro = 3//movimientos
                filtroAyuda = 1
            }

            R.id.btn_detenidos_filtros -> {
                contador = 0
                ban = true
                Arrays.fill(filtroActivo, false)
                filtroActivo[4] = true
                listaImagenes(filtroActivo)
                val filtroDetenido: FiltroDetenidos = FiltroDetenidos()
                contador = filtroDetenido.accion(
                    btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this
                )
                filtro = 4//detenidos
                filtroAyuda = 1

            }

            R.id.btn_sos_filtros -> {
                contador = 0
                ban = true
                Arrays.fill(filtroActivo, false)
                filtroActivo[5] = true
                listaImagenes(filtroActivo)
                val filtroSos: FiltroSOS = FiltroSOS()
                contador = filtroSos.accion(
                    btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this
                )
                filtro = 5//sos
                filtroAyuda = 1
            }
            R.id.btn_satelital_filtros -> {
                contador = 0
                ban = true
                Arrays.fill(filtroActivo, false)
                filtroActivo[6] = true
                listaImagenes(filtroActivo)
                val filtroSatelital: FiltroSatelital = FiltroSatelital()
                contador = filtroSatelital.accion(
                    btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this
                )
                filtro = 6//satelital
                filtroAyuda = 1
            }

            R.id.btn_sin_gps_filtros -> {
                contador = 0
                ban = true
                Arrays.fill(filtroActivo, false)
                filtroActivo[7] = true
                listaImagenes(filtroActivo)
                val filtroSinGps: FiltroSinGps = FiltroSinGps()
                contador = filtroSinGps.accion(
                    btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this
                )
                filtro = 7//sinGps
                filtroAyuda = 1
            }

            R.id.btn_sin_bateria_filtros -> {
                contador = 0
                ban = true
                Arrays.fill(filtroActivo, false)
                filtroActivo[8] = true
                listaImagenes(filtroActivo)
                val filtroSinBateria: FiltroSinBateria = FiltroSinBateria()
                contador = filtroSinBateria.accion(
                    btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this
                )
                filtro = 8//sinBateria
                filtroAyuda = 1
            }
            // Leaves from the exit panel. The reload loop is stopped and SocketService ended
            // before finish.
            R.id.txt_salir -> {
                CargarLista.items.clear()
                CargarLista.filterOpen = true
                broadcastReceiver.clearAbortBroadcast()
                handlerRecarga.removeMessages(0)
                handlerRecarga.removeCallbacksAndMessages(null)
                val ob = Intent (contextmain, SocketService::class.java)
                contextmain.stopService(ob)

                finish()
                ban = true
            }
            // Hides the tapped arrow and shows the other while paging. The scroll listener shows
            // both again once the view scrolls.
            R.id.txt_flecha_izquierda -> {
                txtFlechaDerecha.visibility = View.VISIBLE
                txtFlechaIzquierda.visibility = View.GONE
                scrollviewhorinzontalfiltros.pageScroll(View.FOCUS_LEFT)
            }
            R.id.txt_flecha_derecha -> {
                txtFlechaIzquierda.visibility = View.VISIBLE
                txtFlechaDerecha.visibility = View.GONE
                scrollviewhorinzontalfiltros.pageScroll(View.FOCUS_RIGHT)
            }
            R.id.txt_no -> {
                exitConstraint.visibility = View.GONE
                ban = true
            }
            // Any other view also refreshes the default button with a zero counter
            else -> ban = true
        }
        // For example, a tap on btn_sos_filtros whose FiltroSOS returns 3 leaves filtro at 5, so
        // imbDefault shows listaActivos[5] and the counter reads "3". Branches that compute no
        // count, such as txt_no, show 0.
        if (ban) {
            scrol = true
            imbDefault.setImageResource(listaActivos[filtro.toInt()])
            txtContadorDefault.text = contador.toString()
        }
    }

    private fun buscador(action_search: androidx.appcompat.widget.SearchView) {
        // The landscape search starts collapsed to its icon, and its queries go to
        // BuscadorQueryListener with this activity.
        action_search.setIconifiedByDefault(true)
        action_search.setOnQueryTextListener(BuscadorQueryListener(action_search, this))
        // Closing the search restores the full cluster list, and drops a search still waiting to run
        action_search.setOnCloseListener {
            handlerbuslan.removeCallbacksAndMessages(null)
            // Rebuilds the list from the stored cluster items and marks every row as changed.
            mAdapter = ClusterAdapter(arrayCluster,allMarkersMap,mapView,linearLayout,mainLayaout,contextlandscape)
            recyclerCluster.adapter = mAdapter
            mAdapter!!.notifyItemRangeChanged(0, arrayCluster.size)
            false
        }
    }
    /**
     * Runs EjemploAsyntask over the visible region and all clusterer items, but only at zoom 16 or
     * more, the same threshold the camera listener uses.
     */
    private fun pedirM1() {
        if (level >= 16) {
            EjemploAsyntask(
                locationRegionVisible, mClusterManager.algorithm.items, this, allMarkersMap, this
            ).ejemploAsyntask()
        }
    }

    // Updates the marker of the device at index in the filtered list and redraws the clusters
    internal fun remplazarDatos(index: Int, da: MyData, key: MyItem) {
        // Builds the merged data. Identity, time, position, precision, speed, battery, connection,
        // charging and RA fields come from the list row at index. Alias, type, SOS, movement, fix,
        // blocking, beacon, polling profile, power source and model come from da. index must lie
        // within CargarLista.itemsFilter.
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
        // The row must belong to the same device as key, ignoring case. Otherwise nothing moves
        // and actualizaciondatos is cleared.
        if (key.idDispositivo.equals(CargarLista.itemsFilter[index].idDispositivo, ignoreCase = true)) {
            // Moves the key object itself to the row's coordinates, so every collection holding
            // this key sees the new position.
            key.setlat(CargarLista.itemsFilter[index].latitud)
            key.setLng(CargarLista.itemsFilter[index].longitud)
            key.setposition(CargarLista.itemsFilter[index].latitud,CargarLista.itemsFilter[index].longitud)
            // Runs on the list-chosen and not-followed paths. The entry is re-put and the item
            // removed and added again, so the clusterer picks up the new position.
            if (!rastreoActivado || !rastreoActivadosegundo) {
                allMarkersMap.remove(key)
                allMarkersMap[key] = dataIndex
                mClusterManager.removeItem(key)
                mClusterManager.addItem(key)
            }

            // Marker path: keyclick is removed and key added. The caller passes keyclick itself
            // here, so the same item returns at its new position. The camera follows, and the card
            // shows the merged data, which startTime keeps showing through actualizaciondatos.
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
            // Clears all markers and installs a fresh renderer, so the clusters are rebuilt from
            // the updated items.
            mapView.clear()
            mClusterManager.renderer = CustomClusterRenderer(this, mapView, mClusterManager)
            mClusterManager.cluster()

   }
        else {
            actualizaciondatos = null
        }
    }

    /**
     * Fills the landscape detail card. Every field is first reset to its inactive look. When the
     * device counts as connected, active values and icons replace the defaults, with SOS applied
     * last so it wins. The four buttons then get new listeners bound to this dataItem.
     */
    internal fun cargarDatos(dataItem: MyData) {
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            imageHistorico.setBackgroundResource(R.drawable.btn_historico_dm)
            imageGaleria.setBackgroundResource(R.drawable.btn_galeria_dm)
            imageChat.setBackgroundResource(R.drawable.btn_chat_dm)
            btnSeguimiento.setBackgroundColor(ContextCompat.getColor(this, R.color.verdeSolbeno))
            btnSeguimiento.setTextColor(ContextCompat.getColor(this, R.color.Blanco))
        } else {
            imageHistorico.setBackgroundResource(R.drawable.btn_historico)
            imageGaleria.setBackgroundResource(R.drawable.btn_galeria)
            imageChat.setBackgroundResource(R.drawable.btn_chat)
            btnSeguimiento.setBackgroundColor(ContextCompat.getColor(this, R.color.verdeSolbeno))
            btnSeguimiento.setTextColor(ContextCompat.getColor(this, R.color.Blanco))
        }

        val tipoMovil = dataItem.tipoMovil

        // Type 3 devices whose modelo is not 10 are rechecked: they count as connected unless the
        // socket is off and getFechaUbiqos(fecha) is above 10. For example, socket off with 12
        // gives false, and socket off with 5 gives true. Every other device uses socketON as is.
        var conexionmovil = dataItem.socketON
        if (dataItem.modelo != 10) {
            if (dataItem.tipoMovil == 3) {
                if (!dataItem.socketON && DiferenciaHoraria.getFechaUbiqos(dataItem.fecha) > 10) {
                    conexionmovil = false
                } else {
                    conexionmovil = true
                }
            }
        }

        // Type 3 devices have no chat or gallery buttons.
        if (dataItem.tipoMovil == 3) {
            imageChat.visibility = View.GONE
            imageGaleria.visibility = View.GONE
        } else {
            imageChat.visibility = View.VISIBLE
            imageGaleria.visibility = View.VISIBLE
        }
        textalias.text = dataItem.alias
        textzonabeacon.text = ""
        textalias.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
        imageconectada.setImageResource(R.drawable.i_conexion_inactive)
        textdistanciabeacon.setText(R.string.Off)
        textdistanciabeacon.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
        textdistanciabeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.i_bluetooth_inactive,
            0,
            0,
            0
        )


        textvelocimetro.setText(R.string.txtvel)
        textvelocimetro.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
        textvelocimetro.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.i_velocidad_inactive,
            0,
            0,
            0
        )
        // For example, a battery of 57 shows "57%".
        textbateria.text = String.format(
            Locale.getDefault(),
            "%d%%",
            dataItem.bateria
        )
        textbateria.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
        textRA.text = ""


        textubicaciontiempo.text = DiferenciaHoraria.getFechaUltimaConexion(dataItem.fecha)
        textubicaciontiempo.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))


        textubicacion.text = application.getString(R.string.txtTableCellDetenido)
        textubicacion.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
        imageBloqueo.visibility = View.GONE



        if (conexionmovil) {
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                    imageconectada.setImageResource(R.drawable.i_conexion_dm)
                    textvelocimetro.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_velocidad_dm,
                        0,
                        0,
                        0
                    )
                }else{
                    imageconectada.setImageResource(R.drawable.i_conexion)
                    textvelocimetro.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_velocidad,
                        0,
                        0,
                        0
                    )
                }

            textalias.setTextColor(ContextCompat.getColor(this, R.color.textoNegro))
            textubicaciontiempo.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.textoNegro
                )
            )

            textubicacion.text = application.getString(R.string.txtTableCellDetenido)
            textubicacion.setTextColor(ContextCompat.getColor(this, R.color.textoNegro))
            // The speed text is convercionkmmp's result followed by the km/h string.
            textvelocimetro.text =
                String.format(
                    "%s " + resources.getString(R.string.txtkmh),
                    Utilidades.convercionkmmp(dataItem.velocidad)
                )


            // Inside a beacon zone, the zone text becomes " @" plus the beacon alias, and the
            // distance uses convercionmft with the meter suffix.
            if (dataItem.entroZona) {
                textzonabeacon.text = String.format(" @%s", dataItem.aliasBeacon)
                val valor =
                    "" + Utilidades.convercionmft(dataItem.distanciaBeacon) + resources.getText(R.string._m)
                textdistanciabeacon.text = valor
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                    textdistanciabeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_bluetooth_active_dm,
                        0,
                        0,
                        0
                    )
                } else {
                    textdistanciabeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_bluetooth_active,
                        0,
                        0,
                        0
                    )
                }
            }

            // Type 1: the RA percentage is shown and an icon is picked from statusRA. The speed
            // checks below then replace that icon, so speed decides the final one: 0 or less is
            // stopped, up to 4 walking, up to 9 running, and 10 or more car.
            when (dataItem.tipoMovil) {
                1 -> {
                    textRA.text = String.format(
                        Locale.getDefault(),
                        "%d%%",
                        dataItem.porcentajeRA
                    )
                    when (dataItem.statusRA) {
                        0 -> textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_auto_active,
                            0,
                            0
                        )

                        7 -> textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_caminando_active,
                            0,
                            0
                        )

                        8 -> textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_corriendo_active,
                            0,
                            0
                        )

                        3 -> {
                            textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, R.drawable.status_detenido_active, 0, 0
                            )
                            textvelocimetro.setText(R.string.txtvel)
                            textubicacion.text = application.getString(R.string.txtTableCellDetenido)
                        }
                    }
                    if (dataItem.velocidad <= 0) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_detenido_active,
                            0,
                            0
                        )
                        textvelocimetro.setText(R.string.txtvel)
                        textubicacion.text = application.getString(R.string.txtTableCellDetenido)
                    } else if (dataItem.velocidad <= 4) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_caminando_active,
                            0,
                            0
                        )
                    } else if (dataItem.velocidad <= 9) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_corriendo_active,
                            0,
                            0
                        )
                    } else if (dataItem.velocidad >= 10) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, R.drawable.status_auto_active, 0, 0
                        )
                    }
                    // The lock shows for a user block, or for a speed block once the truncated
                    // speed reaches velocidadBloqueo.
                    if (dataItem.bloqueoUSR || (dataItem.bloqueoVEL && dataItem.velocidad.toInt() >= dataItem.velocidadBloqueo)) {
                        imageBloqueo.visibility = View.VISIBLE
                    }
                }

                // Type 3: any speed above 0 shows running. At rest, equipoMovimiento picks the
                // movement icon, and otherwise the stopped icon is shown. A battery of 0 or less
                // replaces either.
                3 -> {
                    if (dataItem.velocidad > 0) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, R.drawable.status_corriendo_active, 0, 0
                        )
                    } else {
                        if (dataItem.equipoMovimiento) {
                            textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, R.drawable.i_ubiqomov, 0, 0
                            )
                        } else {
                            textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, R.drawable.status_detenido_active, 0, 0
                            )
                            textvelocimetro.setText(R.string.txtvel)
                            textubicacion.text = application.getString(R.string.txtTableCellDetenido)
                        }
                    }
                    if (dataItem.bateria <= 0) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_sinbateria_active,
                            0,
                            0
                        )
                    }
                }
            }

            // Type 1 battery icon: charging at exactly 100 gets the blue full icon, other charging
            // values use the charging set, and the rest use the normal set.
            if (tipoMovil == 1) {
                if (dataItem.cargando && dataItem.bateria == 100) {
                    textbateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_bateria_cargandoazul_100,
                        0,
                        0,
                        0
                    )
                } else if (dataItem.cargando) {
                    porcentajeBateria(
                        dataItem.bateria,
                        R.drawable.i_bateria_cargando_0,
                        R.drawable.i_bateria_cargando_25,
                        R.drawable.i_bateria_cargando_50,
                        R.drawable.i_bateria_cargando_75,
                        R.drawable.i_bateria_cargando_100,
                        textbateria
                    )
                } else {
                    porcentajeBateria(
                        dataItem.bateria,
                        R.drawable.i_bateria_0,
                        R.drawable.i_bateria_25,
                        R.drawable.i_bateria_50,
                        R.drawable.i_bateria_75,
                        R.drawable.i_bateria_100,
                        textbateria
                    )
                }
            } else if (tipoMovil == 3) {
                if (!dataItem.esCorrienteDirecta) {
                    // Type 3 not on direct current: even values use the normal set, 99 gets the
                    // blue full icon, and other odd values use the charging set. For example, 48
                    // shows i_bateria_50 and 37 shows i_bateria_cargando_50.
                    if (dataItem.bateria % 2 == 0) {
                        porcentajeBateria(
                            dataItem.bateria,
                            R.drawable.i_bateria_0,
                            R.drawable.i_bateria_25,
                            R.drawable.i_bateria_50,
                            R.drawable.i_bateria_75,
                            R.drawable.i_bateria_100,
                            textbateria
                        )
                    } else if (dataItem.bateria == 99) {
                        textbateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_bateria_cargandoazul_100,
                            0,
                            0,
                            0
                        )
                    } else {
                        porcentajeBateria(
                            dataItem.bateria,
                            R.drawable.i_bateria_cargando_0,
                            R.drawable.i_bateria_cargando_25,
                            R.drawable.i_bateria_cargando_50,
                            R.drawable.i_bateria_cargando_75,
                            R.drawable.i_bateria_cargando_100,
                            textbateria
                        )
                    }
                } else {
                    // On direct current the level is not shown, only the direct-current icon.
                    textbateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_corriente_directa,
                        0,
                        0,
                        0
                    )
                    textbateria.text = ""
                }
            }


            // Applied last, so SOS overrides the alias color and the status icon set above.
            if (dataItem.estadoSOS) {
                textalias.setTextColor(ContextCompat.getColor(this, R.color.textoRojo))
                textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.drawable.status_sos_active,
                    0,
                    0
                )
                textRA.text = ""
            }
        } else {
            // Disconnected: the status icon is inactive, and a type 3 device with no battery gets
            // the inactive no-battery icon. The battery always uses the inactive set.
            when (tipoMovil) {
                1 -> textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.drawable.status_detenido_inactive,
                    0,
                    0
                )

                3 -> {
                    textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        R.drawable.ubiqodesconectado2,
                        0,
                        0
                    )

                    if (dataItem.bateria <= 0) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_sinbateria_inactive,
                            0,
                            0
                        )
                    }
                }
            }
            porcentajeBateria(
                dataItem.bateria,
                R.drawable.i_bateria_0_inactive,
                R.drawable.i_bateria_25_inactive,
                R.drawable.i_bateria_50_inacitve,
                R.drawable.i_bateria_75_inactive,
                R.drawable.i_bateria_100_inactive,
                textbateria
            )

        }

        // The listeners are replaced on every call, so each one reads the dataItem shown last.
        imageHistorico.setOnClickListener {
            val intent = Intent(
                this@MainActivityMenu.contextlandscape,
                HistoricoCalendario::class.java
            )
            intent.putExtra("idDispositivo", dataItem.idDispositivo)
            intent.putExtra("aliasDispositivo", dataItem.alias)
            intent.putExtra("tipoDispositivo", dataItem.tipoMovil)
            intent.putExtra("prueba", true)
            // The same device fields are also stored in HistoricoGenerar before the calendar
            // opens.
            this@MainActivityMenu.contextlandscape.getSharedPreferences(
                "HistoricoGenerar",
                Context.MODE_PRIVATE
            ).edit().apply {
                putString("idmovil", dataItem.idDispositivo)
                putInt("tipomovil", dataItem.tipoMovil)
                putString("alias", dataItem.alias)
                apply()
            }
            this@MainActivityMenu.contextlandscape.startActivity(intent)
        }
        imageGaleria.setOnClickListener {
            val resultadosbusqueda = Intent(
                this@MainActivityMenu.contextlandscape,
                Galeria::class.java
            )
            resultadosbusqueda.putExtra("idDispositivo", dataItem.idDispositivo)
            resultadosbusqueda.putExtra("aliasDispositivo", dataItem.alias)
            resultadosbusqueda.putExtra("tipoDispositivo", dataItem.tipoMovil)
            this@MainActivityMenu.contextlandscape.startActivity(resultadosbusqueda)
        }
        imageChat.setOnClickListener {
            val intent = Intent(
                this@MainActivityMenu.contextlandscape,
                ChatRecuperar::class.java
            )
            intent.putExtra("idDispositivo", dataItem.idDispositivo)
            intent.putExtra("aliasDispositivo", dataItem.alias)
            intent.putExtra("tipoDispositivo", dataItem.tipoMovil)
            this@MainActivityMenu.contextlandscape.startActivity(intent)
        }
        // Following opens Seguimiento with the device's position in
        // SaveListaDispositivos.arrayAllDispositivos, and the reload loop is stopped first. A
        // device not in that list does nothing.
        btnSeguimiento.setOnClickListener {
            val listaDispositivos = SaveListaDispositivos.arrayAllDispositivos
            if (listaDispositivos.contains(dataItem.idDispositivo)) {
                // detener las recargas pendientes del handler
                this@MainActivityMenu.handlerRecarga.removeMessages(0)
                this@MainActivityMenu.handlerRecarga.removeCallbacksAndMessages(null)
                val index = listaDispositivos.indexOf(dataItem.idDispositivo)
                val resultadosbusqueda = Intent(
                    this@MainActivityMenu.contextlandscape,
                    Seguimiento::class.java
                )
                resultadosbusqueda.putExtra("index", index)
                this@MainActivityMenu.contextlandscape.startActivity(resultadosbusqueda)
            }
        }
    }

    /**
     * mainLayaout holds the cluster list and linearLayout the detail card; these four helpers only
     * toggle their visibility.
     */
    private fun showLista() {
        mainLayaout.visibility = View.VISIBLE
    }

    private fun hideLista() {
        mainLayaout.visibility = View.GONE
    }

    private fun showCardDetalle() {
        linearLayout.visibility = View.VISIBLE
    }

    private fun hideCardDetalle() {
        linearLayout.visibility = View.GONE
    }

    /**
     * A marker tap removes the back icon and replaces the cluster back listener with one that does
     * nothing.
     */
    private fun buttonAtrasMarker() {
        txtviewregresar.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        txtviewregresar.setOnClickListener {

        }
    }

    /**
     * From a cluster, the back arrow hides the card and shows the cluster list again.
     */
    private fun buttonAtrasCluster() {

        txtviewregresar.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_back, 0, 0, 0);
        txtviewregresar.setOnClickListener {
            showLista()
            hideCardDetalle()

        }
    }

    /**
     * Jumps without animation to zoom 16, the level at which the badge shows "con" and pedirM1
     * asks for data.
     */
    private fun focusMarker(latitud: Double, longitud: Double) {
        mapView.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    latitud,
                    longitud
                ), 16f
            )
        )
    }

    /**
     * Posts a new loop that first runs after 5 s and then every 30 s. Each run shows
     * actualizaciondatos, else datosclick, else datosrecibidos. Each call adds another loop to
     * handler, and stopTime ends all of them.
     */
    internal fun startTime() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                when {
                    actualizaciondatos != null -> {
                        cargarDatos(actualizaciondatos!!)
                    }
                    datosclick != null -> {
                        cargarDatos(datosclick!!)
                    }
                    else -> {
                        cargarDatos(datosrecibidos) // Esto se ejecutará en intervalos de 30 segundos en el hilo principal
                    }
                }

                handler.postDelayed(this, 30000) // Vuelve a llamar a la función después de 30 segundos
            }
        }, 5000)
    }

    /**
     * Removes every runnable on handler, which ends every loop startTime started.
     */
    internal fun stopTime() {
        handler.removeMessages(0)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Zoom 15 or less shows the unlinked badge in the inactive color; 16 or more shows the linked
     * badge in yellow.
     */
    private fun tarjetaZoom(zoom: Int) {

        if (zoom <= 15) {
            txtemlazado.text = application.getString(R.string.txtLandscapeSin)
            txtemlazado.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
            txtemlazado.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.i_enlazado_desactivado2,
                0,
                0,
                0
            );
        } else {
            txtemlazado.text = application.getString(R.string.txtLandscapeCon)
            txtemlazado.setTextColor(ContextCompat.getColor(this, R.color.amarillo))
            txtemlazado.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.i_enlazado2,
                0,
                0,
                0
            );
        }

    }

    /**
     * Sets the battery icon from five resources: zeroBateria for 10 or less, diez up to 30,
     * treinta up to 60, sesenta up to 90 and noventa up to 100. For example, 45 picks treinta.
     */
    private fun porcentajeBateria(
        valorBateria: Int, zeroBateria: Int, diez: Int,
        treinta: Int, sesenta: Int, noventa: Int, bateria: TextView
    ) {
        // Branches are checked top to bottom, so 25 picks diez and 75 picks sesenta. Negative
        // values fall into the first branch. Values from 101 to 199, or above 200, change nothing.
        // Only the first branch sets the text color, so other branches keep whatever color the
        // view already had.
        when {
            valorBateria <= 10 -> {
                bateria!!.setCompoundDrawablesRelativeWithIntrinsicBounds(zeroBateria, 0, 0, 0);
                bateria!!.setTextColor(ContextCompat.getColor(this, R.color.textoRojo))

            }
            valorBateria <= 30 -> {
                bateria!!.setCompoundDrawablesRelativeWithIntrinsicBounds(diez, 0, 0, 0);
            }
            valorBateria <= 60 -> {
                bateria!!.setCompoundDrawablesRelativeWithIntrinsicBounds(treinta, 0, 0, 0);
            }
            valorBateria <= 90 -> {
                bateria!!.setCompoundDrawablesRelativeWithIntrinsicBounds(sesenta, 0, 0, 0);
            }
            valorBateria <= 100 -> {
                bateria!!.setCompoundDrawablesRelativeWithIntrinsicBounds(noventa, 0, 0, 0);
            }
            // 200 replaces the text with the Off string and sets the inactive color and the empty
            // inactive icon.
            valorBateria == 200 -> {
                bateria.text = getString(R.string.Off)
                bateria.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
                bateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.i_bateria_0_inactive,
                    0,
                    0,
                    0
                );
            }
        }
    }

    /**
     * Returns the first true index, or -1 when no flag is set.
     */
    private fun indexOf(array: BooleanArray): Int {
        for (i in array.indices) {
            if (array[i])
                return i
        }
        return -1
    }


    /**
     * Returns the first position holding filtro, so with duplicate codes the lower index wins;
     * returns -1 when the code is absent.
     */
    private fun indexOfString(array: IntArray, filtro: Int): Int {
        for (i in array.indices) {
            if (array[i] == filtro)
                return i
        }
        return -1
    }

    // -*-*-*-*-*-*-*-*-*-* Clase personalizada de Clusters de Google Maps -*-*-*-*-*-*-*-*-*-*- //
    private inner class CustomClusterRenderer(
        private val context: Context, map: GoogleMap,
        clusterManager: ClusterManager<MyItem>
    ) : DefaultClusterRenderer<MyItem>(context, map, clusterManager) {

        /**
         * One generator, built with the landscape context, draws every cluster icon.
         */
        var mClusterIconGenerator: IconGenerator

        init {
            mClusterIconGenerator = IconGenerator(contextlandscape)
        }


        /**
         * Each cluster icon is the inflated circulo_cluster_diseno_nuevo layout showing the item
         * count, drawn on the bg_clusterone background with transparent colors and rendered to a
         * bitmap.
         */
        override fun onBeforeClusterRendered(
            cluster: Cluster<MyItem>,
            markerOptions: MarkerOptions
        ) {
            super.onBeforeClusterRendered(cluster, markerOptions)

            mClusterIconGenerator.setColor(ContextCompat.getColor(context, R.color.transparent))
            val unwrappedDrawable = ContextCompat.getDrawable(context, R.drawable.bg_clusterone)
            mClusterIconGenerator.setBackground(unwrappedDrawable)


            mClusterIconGenerator.setTextAppearance(R.style.AppThemee_GreenTextAppearance)

            val myCustomCluster: View =
                View.inflate(contextlandscape, R.layout.circulo_cluster_diseno_nuevo, null)
            val tvCluster = myCustomCluster.findViewById<TextView>(R.id.textView16)
            tvCluster.text = cluster!!.size.toString()
            myCustomCluster.findViewById<ConstraintLayout>(R.id.linearLayout9)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))



            mClusterIconGenerator.setContentView(myCustomCluster)

            markerOptions!!.icon(
                BitmapDescriptorFactory.fromBitmap(
                    mClusterIconGenerator.makeIcon(
                        cluster.size.toString()))
            )

        }

        /**
         * Picks the marker icon by the first character of idDispositivo, which must not be empty
         * because [0] throws on an empty string. 'M' and 'U' both use i_marcador_smart when
         * connected and differ only when they are not. Other first characters keep the default
         * marker and get no title.
         */
        override fun onBeforeClusterItemRendered(item: MyItem, markerOptions: MarkerOptions) {
            when (item.idDispositivo[0]) {
                'M' -> {
                    if (item.sockOn) {
                        markerOptions!!
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_marcador_smart))
                            .title(item.alias)
                    } else {
                        markerOptions!!
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_marcador_evidence_inactive))
                            .title(item.alias)
                    }

                }
                'U' -> {
                    if (item.sockOn) {
                        markerOptions!!
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_marcador_smart))
                            .title(item.alias)
                    } else {
                        markerOptions!!
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_marcador_smart_inactive))
                            .title(item.alias)
                    }
                }

            }
        }
    }
    // -*-*-*-*-*-*-*-*-*-* Clase personalizada de Clusters de Google Maps -*-*-*-*-*-*-*-*-*-*- //
}
