package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.solbeno.dispositivos.monitoreoEvidence.Components.VerificarRed
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.Callbackasy
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.ClusterAdapter
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.DatosPrimeraCarga
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.MyData
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.MyItem
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.utils.DialogAlert
import java.util.ArrayList
import java.util.HashMap

class MainActivityMenu : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback,
    Callbackasy{
    /**
     * These values belong to the class, so they are shared by every instance and outlive a
     * recreated activity within the process.
     */
    companion object {
        private var filtroAyuda: Short = 0
        private var filtroTipo = 0
        lateinit var txtSindispositivo: TextView
        private var txtBucador = ""
        private val handlerr = Handler(Looper.getMainLooper())
    }
    private lateinit var contextmain:Context
    internal lateinit var contextlandscape:Context
    private var datosclick: MyData? = null
    private lateinit var datoskey: MyItem
    private lateinit var keyclick: MyItem
    internal var mainLayaout: LinearLayout? = null
    internal var linearLayout: LinearLayout? = null
    private lateinit var consEvidence: ConstraintLayout
    private lateinit var consStack: ConstraintLayout
    private lateinit var consSolbeno: ConstraintLayout
    private lateinit var textRA: TextView
    private lateinit var consTodos: ConstraintLayout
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
    private var datosGlobales: DatosPrimeraCarga? = null
    internal var instance: CargarLista? = null
    private var navigationBar: NavigationBar? = null
    private var imbDefault: ImageButton? = null
    internal lateinit var mapView : GoogleMap
    private var mClusterManager: ClusterManager<MyItem>? = null
    internal var recyclerCluster: RecyclerView? = null
    private var txtemlazado: TextView? = null
    private var textalias: TextView? = null
    private var textbateria: TextView? = null
    private var textubicacion: TextView? = null
    private var textubicaciontiempo: TextView? = null
    private var textzonabeacon: TextView? = null
    private var textdistanciabeacon: TextView? = null
    private var textvelocimetro: TextView? = null
    private lateinit var imageGaleria: ImageView
    private lateinit var imageconectada: ImageView
    private lateinit var imageChat: ImageView
    private lateinit var imageBloqueo: ImageView
    private lateinit var imageHistorico: ImageView
    private lateinit var txtContadorDefault: TextView
    private lateinit var bounds : LatLngBounds
    private var level = 0
    private lateinit var locationRegionVisible: LatLngBounds
    private var nightModeFlags = 0
    private var actualizaciondatos: MyData? = null
    private var arrayM2: HashMap<MyItem,MyData>? = null
    private var rastreoActivado = false
    private var rastreoActivadosegundo = false
    private lateinit var btnSeguimiento: Button
    internal lateinit var mAdapter: ClusterAdapter
    /**
     * All handlers use the main looper, so their runnables run on the UI thread and may touch
     * views.
     */
    internal val handlerbus = Handler(Looper.getMainLooper())
    internal var allMarkersMap = HashMap<MyItem, MyData>()
    internal val arrayCluster = ArrayList<MyItem>()
    private val handler = Handler(Looper.getMainLooper())
    internal var runnable: Runnable? = null
    internal var scrol = true
    internal val handlerbuslan = Handler(Looper.getMainLooper())
    internal var runnablelan : Runnable? = null
    var nombreFiltros = IntArray(8)
    private val listaActivos = IntArray(9)
    private val listaInactivos = IntArray(9)
    private val filtroActivo = BooleanArray(9)
    private val handlerRecarga = Handler(Looper.getMainLooper())
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Forces the options menu to be rebuilt on the next display.
            invalidateOptionsMenu()
        }
    }
    private val datosItemss: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The `!!` throws for an intent without an action. The action name is matched ignoring
            // case.
            if (intent.action!!.equals("RecibirDatosItem", true)) {
                actualizaciondatos = null
                // API 33 added the typed getSerializableExtra. On both paths a missing or
                // non-MyData extra throws instead of yielding null.
                datosrecibidos = if (Build.VERSION.SDK_INT >= 33)
                    intent.getSerializableExtra("datosItems", MyData::class.java)!!
                else intent.getSerializableExtra("datosItems") as MyData
                // A new item restarts tracking at the first stage, so updates match arrayM2
                // entries by datoskey id rather than by datosclick.
                rastreoActivado=true
                rastreoActivadosegundo = false
                cargarDatos(datosrecibidos)
                startTime()
            }
        }
    }
    private  val datosLlave : BroadcastReceiver = object :BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action!!.equals("RecibirDatosLlave", true)) {
                // The `!!` throws if "datoskey" is absent, and the old-API cast throws if the
                // parcel is not a MyItem.
                datoskey =  if (Build.VERSION.SDK_INT >= 33)
                    intent.getParcelableExtra("datoskey", MyItem::class.java)!!
                    else intent.getParcelableExtra<Parcelable>("datoskey")!! as MyItem
            }
        }
    }
    /**
     * Handles "UpdateSeguimiento" in two modes. While tracking, only the followed device is
     * refreshed. Otherwise, every marker inside the visible region is refreshed, and only at zoom
     * level 16 or more.
     */
    private val broadcastReceiverr: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action!!.equals("UpdateSeguimiento", true)) {
                // A missing "DatosM1Update" extra arrives as 0 and is still passed on to
                // remplazarDatos.
                val datos = intent.getIntExtra("DatosM1Update",0)
                if (rastreoActivado){
                    // The second tracking stage refreshes datosclick with keyclick; the `!!`
                    // throws if datosclick is still null, and keyclick must already be set.
                    if (rastreoActivadosegundo)remplazarDatos(datos,datosclick!!,keyclick)
                    else{
                        if (arrayM2 != null) {
                            for (m1 in arrayM2!!.keys) {
                                // datoskey is lateinit and is only filled by the
                                // "RecibirDatosLlave" receiver, so a key broadcast must arrive
                                // before this branch runs. Ids are compared ignoring case.
                                if (m1.idDispositivo.equals(datoskey.idDispositivo,true)){
                                    if (arrayM2!![m1]!=null) remplazarDatos(datos, arrayM2!![m1]!!,m1)
                                }
                            }
                        }
                    }
                }
                else {
                    // Below zoom level 16 no marker data is replaced. locationRegionVisible must
                    // already be set once this level is reached.
                    if (level >= 16) {
                        if (arrayM2!=null)  {
                            for (m1 in arrayM2!!.keys) {
                                if (locationRegionVisible.contains(m1.position)){
                                    if (arrayM2!![m1]!=null) remplazarDatos(datos, arrayM2!![m1]!!,m1)
                                }
                            }
                        }
                    }
                    // The timer is stopped on every non-tracking update, even after markers were
                    // refreshed.
                    stopTime()
                }
            }
        }
    }
    // Checks the connection every 15 seconds and shows or hides the no-connection dialog
    private fun recargar(){
        // Each call builds a new dialog and overwrites the previous reference.
        dialogSinConexion = DialogAlert.alertDialogSinConexion(contextmain)
        // A delay of 0 makes the first check run on the next loop pass; each run then schedules
        // the next one 15000 ms later.
        handlerRecarga.postDelayed(object : Runnable {
            override fun run() {
                println("Recarga de seguimiento")
                if (VerificarRed().compruebaConexion(this@MainActivityMenu)) {
                    // handlerRecarga is bound to the main looper, so this block already runs on
                    // the UI thread and is executed at once.
                    runOnUiThread(Runnable {
                        if (dialogSinConexion.isShowing) {
                            // Skipping the dialog while the activity is finishing avoids touching
                            // a window that is being torn down.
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
                handlerRecarga.postDelayed(this, 15000)
            }
        }, 0)
    }
}
