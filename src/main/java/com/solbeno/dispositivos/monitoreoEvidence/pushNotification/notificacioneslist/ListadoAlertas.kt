package com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.CategoriaNotificacionList
import com.solbeno.dispositivos.monitoreoEvidence.databinding.ActivityListadoGeneralBinding
import com.solbeno.dispositivos.monitoreoEvidence.modelos.CategoriaNotificacionListResult
import com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist.callBacks.IFragmentTransicion
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import io.reactivex.disposables.CompositeDisposable

/**
 * Alert inbox: categories, then a category's alert types, then an alert's records, then one
 * record on the map. Back goes up one level at a time and closes the inbox from the categories.
 */
class ListadoAlertas : AppCompatActivity(), IFragmentTransicion,
    Interfaces.ICallBackNotificacionCategoria, View.OnClickListener {

    private lateinit var binding: ActivityListadoGeneralBinding
    private val disposables = CompositeDisposable()
    private var nivel = NivelAlertaEnum.CATEGORIA

    companion object {
        // Inbox of the phones ("Movil") or of the Smart devices ("Solbeno"), first path segment
        // of every inbox request
        var clase: String = "Movil"

        // Categories shown by FragmentListaCategorias
        val alertas = ArrayList<Alertas>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListadoGeneralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.movil.setOnClickListener(this)
        binding.solbeno.setOnClickListener(this)
        binding.txtSinAlerta.setText(R.string.NoHayAlertas)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                regresar()
            }
        })
        cargarCategorias()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.movil -> clase = "Movil"
            R.id.solbeno -> clase = "Solbeno"
        }
        cargarCategorias()
    }

    // Requests the categories of the current clase; the answer comes to notificacionCategoria
    private fun cargarCategorias() {
        binding.movil.isSelected = clase == "Movil"
        binding.solbeno.isSelected = clase == "Solbeno"
        val view = layoutInflater.inflate(R.layout.progressdialog, null)
        view.findViewById<TextView>(R.id.title).setText(R.string.txtTitleNotificaciones)
        view.findViewById<TextView>(R.id.message).setText(R.string.Cargando)
        val progressDialog = AlertDialog.Builder(this).setView(view).create()
        progressDialog.show()
        disposables.add(
            CategoriaNotificacionList().categoriaNotificacionList(clase, progressDialog, this)
        )
    }

    /**
     * The server sends one entry per category and seen state (V); TOT of the unseen entries
     * counts as unseen. Entries of the same category (CI) are added up.
     */
    override fun notificacionCategoria(list: List<CategoriaNotificacionListResult>) {
        alertas.clear()
        var sinVer = 0
        for (categoria in list) {
            val noVistas = if (categoria.V) 0 else categoria.TOT
            val existente = alertas.firstOrNull { it.getId() == categoria.CI }
            if (existente == null) {
                alertas.add(Alertas(categoria.CI, noVistas, categoria.TOT))
            } else {
                existente.setSinver(existente.getSinver() + noVistas)
                existente.setTotal(existente.getTotal() + categoria.TOT)
            }
            sinVer += noVistas
        }
        binding.txtSinVer.text = sinVer.toString()
        binding.txtSinAlerta.visibility = if (alertas.isEmpty()) View.VISIBLE else View.GONE
        mostrar(FragmentListaCategorias.newInstance(this), FragmentListaCategorias.TAG, NivelAlertaEnum.CATEGORIA)
    }

    override fun categoriaSeleccionada() {
        mostrar(FragmentListaAlertas.newInstance(this), FragmentListaAlertas.TAG, NivelAlertaEnum.ALERTA)
    }

    override fun alertaSeleccionada() {
        mostrar(FragmentListaAlertasDetalle.newInstance(this), FragmentListaAlertasDetalle.TAG, NivelAlertaEnum.DETALLE)
    }

    override fun MapaClick(position: Int) {
        mostrar(NotificacionMapa.newInstance(position), NotificacionMapa.TAG, NivelAlertaEnum.MAPA)
    }

    // One level up; the lists of the upper levels are still in memory
    private fun regresar() {
        when (nivel) {
            NivelAlertaEnum.MAPA -> alertaSeleccionada()
            NivelAlertaEnum.DETALLE -> categoriaSeleccionada()
            NivelAlertaEnum.ALERTA -> mostrar(
                FragmentListaCategorias.newInstance(this), FragmentListaCategorias.TAG, NivelAlertaEnum.CATEGORIA
            )
            NivelAlertaEnum.CATEGORIA -> finish()
        }
    }

    // Puts the level's fragment in linearLayoutDinamico and shows where the user is in naveboti
    private fun mostrar(fragment: Fragment, tag: String, nivelNuevo: NivelAlertaEnum) {
        nivel = nivelNuevo
        supportFragmentManager.beginTransaction()
            .replace(R.id.linearLayoutDinamico, fragment, tag)
            .commitAllowingStateLoss()
        val ruta = StringBuilder(getString(R.string.txtTitleNotificaciones))
        if (nivel != NivelAlertaEnum.CATEGORIA) {
            ruta.append(" > ").append(ListAdapterAlertas.categoria)
        }
        if (nivel == NivelAlertaEnum.DETALLE || nivel == NivelAlertaEnum.MAPA) {
            ListAdapterAlertas.nuevanoti.firstOrNull { it.idalerta.toString() == ListAdapterNotifi.alerta }
                ?.let { ruta.append(" > ").append(it.nombrealerta) }
        }
        binding.naveboti.text = ruta
    }
}
