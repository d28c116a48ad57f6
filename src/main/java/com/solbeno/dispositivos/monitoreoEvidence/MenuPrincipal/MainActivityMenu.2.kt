package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.Callbackasy
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.DatosPrimeraCarga
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.DatosDispDinamicos
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource

/**
 * Activity that inflates one of two layouts by orientation. Each branch of onCreate assigns a
 * different set of lateinit fields, so reading a field from the other branch throws
 * UninitializedPropertyAccessException.
 */
class MainActivityMenu : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback, Callbackasy
{
    // Declaracion de variables inicializadas con lateinit
    lateinit var linearLayout: LinearLayout
    private lateinit var textalias: TextView
    private lateinit var textubicacion: TextView
    private lateinit var textubicaciontiempo: TextView
    private lateinit var textvelocimetro: TextView
    private lateinit var textbateria: TextView
    private lateinit var textzonabeacon: TextView
    private lateinit var textdistanciabeacon: TextView
    private lateinit var txtemlazado: TextView
    private lateinit var textRA: TextView
    private lateinit var txtviewregresar: TextView
    private lateinit var contextmain: Context
    lateinit var contextlandscape: Context
    private lateinit var act: Activity
    lateinit var recyclerCluster: RecyclerView // Variable del recyclerView (landscape)
    lateinit var mainLayaout: LinearLayout
    private lateinit var exitConstraint: ConstraintLayout
    private lateinit var txtFlechaDerecha: TextView
    private lateinit var txtFlechaIzquierda: TextView

    // Variables para controlar grid y sus iconos (Dinamicos)
    private lateinit var imageconectada: ImageView
    private lateinit var imageChat: ImageView
    private lateinit var imageGaleria: ImageView
    private lateinit var imageHistorico: ImageView
    private lateinit var imageBloqueo: ImageView
    private lateinit var btnSeguimiento: Button
    private var nombreFiltros = IntArray(8) // Nombres de los filtros

    // Varaibles de filtro
    private val listaActivos = IntArray(9)
    private val listaInactivos = IntArray(9)

    private var nightModeFlags = 0

    // Barra de navegación personalizada
    private lateinit var scrollviewhorinzontalfiltros: HorizontalScrollView
    private lateinit var navigationBar: NavigationBar
    // datos para landscape
    private lateinit var datosGlobales: DatosPrimeraCarga

    var instance: CargarLista? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before llenadoArreglosImagenes, which depends on it to pick the icon set.
        nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val actualOrientation = resources.configuration.orientation
        //Identifica si es modo vertical
        if(actualOrientation== Configuration.ORIENTATION_PORTRAIT)
        {
            setContentView(R.layout.activity_main_menu)

            contextmain = this
            act = this
            // Tells DatosDispDinamicos which layout is active; the landscape branch sets false.
            DatosDispDinamicos.setModePortrait(true)
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)

            // Obtiene textview en cada que se renderiza la vista
            Companion.setTxtSindispositivo(findViewById(R.id.txt_sindispositivo))

            // Inicializando barra de navegación
            navigationBar = NavigationBar()
            navigationBar.getContext(contextmain)

            declaracionVariables()// Declara componentes visuales
            declaracionlisteners()// Declara listeners
            llenadoArreglosImagenes()

            recarga(act)
            CargarLista.setFilterOpen(true)
            // Cuando es portrait
            val preferencias =
                    getSharedPreferences("CargaInicialPreferencias", Context.MODE_PRIVATE)
            // MantenerFiltro equal to 0, or missing, restores valorGuardado; any other value
            // restores MantenerFiltroString. Both are read as Int and default to filter 0.
            if (preferencias.getInt("MantenerFiltro",0)==0)
                cargarFiltroTipoDispositivo(preferencias.getInt("valorGuardado", 0))
            else cargarFiltroTipoDispositivo(preferencias.getInt("MantenerFiltroString",0))
            // The keep-screen-on flag is cleared only in portrait.
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            // View.setOnScrollChangeListener exists only from API 23, so older devices get no
            // scroll listener.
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
            exitConstraint = findViewById(R.id.exit)
            // The exit confirmation panel starts hidden; txt_no and txt_salir route their clicks
            // to this activity's onClick.
            exitConstraint.visibility = View.GONE
            findViewById<TextView>(R.id.txt_no).setOnClickListener(this)

            findViewById<TextView>(R.id.txt_salir).setOnClickListener(this)

            recargar()

        }
        else if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setContentView(R.layout.activity_mapa_clustert)
            contextlandscape = this
            act = this
            DatosDispDinamicos.setModePortrait(false)
            // These receivers are registered only in landscape, so any unregistration has to
            // follow the same orientation check.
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

            // datosGlobales exists only in landscape.
            datosGlobales= DatosPrimeraCarga()
            datosGlobales.crearDataSource()

            // The cast throws ClassCastException if R.id.maps is not a SupportMapFragment in this
            // layout. getMapAsync later calls onMapReady on this activity.
            val mapFragment = supportFragmentManager.findFragmentById(R.id.maps) as SupportMapFragment
            mapFragment.getMapAsync(this)

            // instance must be assigned before a landscape onCreate; if it is null, the !! throws
            // NullPointerException and the activity fails to start.
            instance!!.landscapeFiltro()
        }
        // Runs in both orientations so crash reports carry the session user id.
        FirebaseCrashlytics.getInstance().setUserId(SessionDataSource.obtenerIdUsuario(this))

        // Usa el nuevo API temporal para Back btn en Android 13 -----------------------------------
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT){
                exitOnBackPressed()
            }
        }
        else{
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

        // Replaces the initial IntArray(8), so the length afterwards comes from R.array.array_Int.
        nombreFiltros=resources.getIntArray(R.array.array_Int)
    }
}
