package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.OnMapReadyCallback
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.Callbackasy
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.DatosDispDinamicos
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
import com.solbeno.dispositivos.monitoreoEvidence.utils.Pdf
import java.util.ArrayList

class MainActivityMenu : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback,
    Callbackasy {
    private lateinit var btnSatelitalFiltros : TextView
    private lateinit var btnSinGpsFiltros : TextView
    private lateinit var btnSinBateriaFiltros : TextView
    private lateinit var btnConectadosFiltros : TextView
    lateinit var btnStackFiltros : Button
    private lateinit var btnDesconectadosFiltros : TextView
    lateinit var btnUbiqosFiltros : Button
    private lateinit var btnDetenidosFiltros : TextView
    private lateinit var btnMovimientosFiltros : TextView
    lateinit var btnEvidenceFiltros : Button
    private lateinit var btnTodossFiltros : Button
    private lateinit var btnSosFiltros : TextView
    private lateinit var imbDefault : ImageButton
    private lateinit var txtFlechaIzquierda: TextView
    private lateinit var txtFlechaDerecha: TextView
    private lateinit var exitConstraint: ConstraintLayout
    var instance : CargarLista? = null
    /**
     * filtro indexes this array, so it must stay within 0..7 or the lookup throws.
     */
    private var nombreFiltros = IntArray(8)
    private var filtro : Short=0
    private lateinit var contextmain: Context
    private lateinit var act: Activity
    private var nightModeFlags = 0
    private val handlerRecarga = Handler(Looper.getMainLooper())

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
     * The three receivers registered here are the ones onPause unregisters. Each resume also
     * replaces instance with a new CargarLista and starts a fresh load.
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
        val booleanFilter = sh.getInt("MantenerFiltro", 0)
        // Both branches read an int. MantenerFiltro picks which stored key applies, and a missing
        // key yields filter 0.
        val s = if (booleanFilter == 0){
            //enteros
            sh.getInt("valorGuardado", 0)
        } else {
            //entero String
            sh.getInt("MantenerFiltroString",0)
        }
        // Filters are reapplied only in portrait. A filtroAyuda of 0 restores the saved filter and
        // reruns a non-empty search. A value of 1 reuses the filter chosen before the search view
        // was closed.
        if(DatosDispDinamicos.modePortrait){
            if(filtroAyuda==(0).toShort()){
                cargarFiltroTipoDispositivo(s)
                if(txtBucador!=""){
                    buscatime(txtBucador)
                }
            }else if(filtroAyuda==(1).toShort()){
                cargarFiltroTipoDispositivo(nombreFiltros[filtro.toInt()])
            }
        }
    }
    /**
     * If any unregisterReceiver call throws, the later unregisters and the service stop are
     * skipped. super.onPause() still runs.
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
     * buscatime and the search close listener dereference instance with !!. They therefore rely on
     * onResume having run first.
     */
    private fun recarga(act: Activity){
        instance = CargarLista(act)
        instance!!.iniciarCarga()
    }

    /**
     * The adapter is shared on CargarLista and stays null until the first load. Until then no row
     * state is saved or restored.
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
     * In portrait, back shows the exit confirmation panel instead of leaving. In landscape it
     * stops the socket service and then performs the default back action.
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
        exitOnBackPressed()
    }

    /**
     * Both menu resources must define action_search with a SearchView action view, or the cast
     * below throws.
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

            override fun onQueryTextChange(newText: String): Boolean {
                // The query is kept in the companion, which outlives this activity instance. This
                // lets onResume rerun it after the activity is recreated.
                txtBucador = newText
                buscatime(newText)
                return true
            }
        })

        searchView.setOnSearchClickListener {}
        // Closing the search marks the filtered list as active and sets filtroAyuda to 1 so the
        // next onResume keeps this filter. Returning false lets SearchView carry out its default
        // close.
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
        // The dialog is handed to AsyntaskMain before show(). Touching outside it does not dismiss
        // it.
        alertDialog.setCanceledOnTouchOutside(false)

        // While a filter is open, only the filtered list is searched. Otherwise every loaded
        // device is searched.
        val BuscadorDispositivos: ArrayList<Dispositivos> = if (CargarLista.filterOpen) {
            CargarLista.itemsSearch
        } else {
            CargarLista.itemss
        }

        AsyntaskMain(newText, BuscadorDispositivos, instance!!, alertDialog,txtSindispositivo, this).asyntaskMain()

        alertDialog.show()
    }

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
     * Pending callbacks on every handler are dropped before the shared lists are cleared, so a
     * queued reload cannot refill them after logout. The lists, strings and flags on CargarLista
     * live outside this activity and would otherwise carry the previous session into the next
     * login.
     */
    fun cerrarSesion(context: Context) {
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
        CargarLista.itemsFilter.clear()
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
        // Each preference file is cleared asynchronously with apply(). The login screen is started
        // without waiting for the writes to reach disk.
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
        val intent = Intent(context, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        finish()
    }

    /**
     * These values are shared by every instance of this activity and persist until the process
     * ends.
     */
    companion object {
        private var filtroAyuda: Short = 0
        private var txtBucador: String = ""
        private val handlerr = Handler(Looper.getMainLooper())
    }

}
