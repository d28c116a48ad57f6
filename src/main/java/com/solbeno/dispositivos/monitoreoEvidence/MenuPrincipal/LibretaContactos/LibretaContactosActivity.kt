/*
 * Shows the shared DatosDispDinamicos.arrayTelefonos list of DispositivosTelefono in a
 * RecyclerView, with an action-bar search box. Each change to the search text starts
 * AsyntaContactos with a progress dialog and passes this activity as its ICallBackListaContactos.
 * Any list sent back to listContactos replaces what is shown. Closing the search restores the full
 * shared list. The logout button wipes preferences, CargarLista's static lists and handlers, the
 * session data and the socket service, then opens LoginActivity in a new task. Back and Up both go
 * to MainActivityMenu.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.DatosDispDinamicos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.Componentes.DispositivosTelefono
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.ContactosAdapter.AsyntaContactos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.ContactosAdapter.ContactosAdapter
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFPrincipal
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFPrincipalUbiqos
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.login.LoginActivity
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class LibretaContactosActivity : AppCompatActivity(), Interfaces.ICallBackListaContactos, View.OnClickListener {
    /**
     * Set in onCreate before the first mrecyclervies call. A rebuild before that point would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Assigned at the end of onCreate. It is handed to AsyntaContactos on every search and hidden
     * when the search closes.
     */
    lateinit var txtSindispositivoContacto: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_libreta_contactos)

        findViewById<TextView>(R.id.cerrarSesion).setOnClickListener(this)
        mRecyclerView = findViewById(R.id.recicladorContactos)
        // The shared static list is passed as is, so the first render shows whatever it holds at
        // this moment.
        mrecyclervies(DatosDispDinamicos.arrayTelefonos)

        try {
            // The title reads as the version label, then ": ", then versionName. Looking up the
            // app's own package should always succeed, so the catch only logs.
            Utilidades.toolBar(supportActionBar, String.format(resources.getText(R.string.version).toString() + ": %s",
                packageManager.getPackageInfo(packageName, 0).versionName))
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        txtSindispositivoContacto = findViewById(R.id.txt_sindispositivo_contacto)
    }


    /**
     * Order matters. Pending handler work is removed before the static lists are emptied, and
     * LoginActivity is started only after every store has been reset.
     */
    private fun limpiarTodasFunciones() {
        var context = this
        // apply() writes asynchronously. The in-memory preferences are empty right away, but the
        // disk write may finish after the login screen opens.
        context.getSharedPreferences("ConfiguracionSolbeno", Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences("CargaInicialPreferencias", Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences("SolbenoMonitoreo", Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences("LogOutAlmacenado", Context.MODE_PRIVATE).edit().clear().apply()

        var activity: Activity = this
        CargarLista(activity).cierre()
        CargarLista(activity).stoptabla()
        CargarLista.handler.removeMessages(0)
        // A null token removes every pending callback and message on this handler, not only those
        // with what == 0.
        CargarLista.handler.removeCallbacksAndMessages(null)

        MainActivityMenu.handlerr.removeMessages(0)
        MainActivityMenu.handlerr.removeCallbacksAndMessages(null)

        SessionDataSource.borrarTodaInformacion(context)
        context.stopService(Intent(context, SocketService::class.java))

        WCFPrincipal.clearJson()
        WCFPrincipalUbiqos.clearJson()

        CargarLista.itemss.clear()
        CargarLista.items.clear()
        CargarLista.itemsubiqo.clear()
        CargarLista.itemsmovil.clear()
        CargarLista.itemsFilter.clear()
        CargarLista.itemsSearch.clear()
        // The cached list strings are reset to empty and primeraVeznumeros to true, so the next
        // login starts from the same flags as a fresh start.
        CargarLista.listaDispo = ""
        CargarLista.listaDispoo = ""
        CargarLista.listaUbiqos = ""
        CargarLista.listaUbiqoss = ""
        CargarLista.listaEquipos = ""
        CargarLista.listaEquiposs = ""
        CargarLista.listaEquiposSolbeno = ""
        CargarLista.listaEquiposUbiqoo = ""
        CargarLista.primeraVeznumeros = true
        // This is the same list object the RecyclerView was built with.
        DatosDispDinamicos.arrayTelefonos.clear()

        var intent: Intent = Intent(context, LoginActivity::class.java)
        // Plain assignment drops any earlier flags. CLEAR_TASK with NEW_TASK empties the existing
        // task, so LoginActivity becomes its root and Back cannot return to the menu screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)

        // These menu entries come from the shared main menu but are hidden on this screen.
        menu.findItem(R.id.action_filtros).isVisible = false
        menu.findItem(R.id.action_notification).isVisible = false
        menu.findItem(R.id.pdf).isVisible = false
        menu.findItem(R.id.perfil).isVisible = false

        var searchView: SearchView = menu.findItem(R.id.action_search).actionView as SearchView
        // search_src_text is the SearchView's internal text field. Recoloring it changes both the
        // typed text and the hint.
        var texto: EditText = searchView.findViewById(R.id.search_src_text) as EditText
        texto.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        texto.setHintTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))

        searchView.findViewById<ImageView>(R.id.search_button).setImageResource(R.drawable.i_e_search)
        searchView.queryHint = getText(R.string.messageBuscador)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Keeps the query and the expanded view but clears focus. Returning true stops the
            // default submit handling.
            override fun onQueryTextSubmit(query: String): Boolean {
                searchView.setQuery(query, false)
                searchView.isIconified = false
                searchView.clearFocus()
                return true
            }

            // Runs on every keystroke, including when the text is cleared to empty. Each call
            // builds a new dialog and starts a new AsyntaContactos. This method never dismisses
            // the dialog, and a tap outside it does not close it.
            override fun onQueryTextChange(newText: String): Boolean {
                var builder = AlertDialog.Builder(this@LibretaContactosActivity)
                var view: View = this@LibretaContactosActivity.layoutInflater.inflate(R.layout.progressdialog, null)

                view.findViewById<TextView>(R.id.title).setText(applicationContext.getString(R.string.Buscando))
                view.findViewById<TextView>(R.id.message).setText(applicationContext.getString(R.string.Cargando))
                builder.setView(view)
                var alertDialog: AlertDialog = builder.create()
                alertDialog.setCanceledOnTouchOutside(false)

                var arrayTelefonos:ArrayList<DispositivosTelefono> = DatosDispDinamicos.arrayTelefonos
                var listContactos:Interfaces.ICallBackListaContactos = this@LibretaContactosActivity
                var activity: Activity = this@LibretaContactosActivity
                AsyntaContactos(newText, arrayTelefonos, alertDialog, listContactos, txtSindispositivoContacto, activity).asyntaContactos()
                alertDialog.show()
                return true
            }
        })

        var activityCerrar = this
        searchView.setOnSearchClickListener(View.OnClickListener {
        })

        // Hides the no-device message and shows the full shared list again. Returning false lets
        // SearchView do its normal close.
        searchView.setOnCloseListener(SearchView.OnCloseListener {
            activityCerrar.txtSindispositivoContacto.visibility = View.GONE
            mrecyclervies(DatosDispDinamicos.arrayTelefonos)
            false
        })
        return true
    }

    /**
     * Entry point for search results. The given list replaces the displayed one.
     */
    override fun listContactos(dispositivosTelefonos: ArrayList<DispositivosTelefono>) {
        mrecyclervies(dispositivosTelefonos)
    }

    /**
     * Each call makes a new adapter and layout manager, replacing the old ones. With an empty
     * list, the range notification covers zero items.
     */
    private fun mrecyclervies(dispositivosTelefonos: ArrayList<DispositivosTelefono>) {
        var adapter: ContactosAdapter = ContactosAdapter(this, dispositivosTelefonos)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(this.applicationContext)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.adapter = adapter
        adapter.notifyItemRangeChanged(0, dispositivosTelefonos.size)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cerrarSesion -> {
                // finish() only schedules destruction, so the cleanup below still runs with this
                // activity as its context.
                finish()
                limpiarTodasFunciones()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up does not pop the back stack; it starts MainActivityMenu explicitly and closes this
        // screen.
        startActivity(Intent(this, MainActivityMenu::class.java))
        finish()
        return true
    }

    override fun onBackPressed() {
        // Back behaves the same as Up, opening MainActivityMenu and finishing this activity.
        startActivity(Intent(this, MainActivityMenu::class.java))
        finish()
    }
}
