package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.OnMapReadyCallback
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.Callbackasy
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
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
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService
import java.util.Arrays

class MainActivityMenu : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback, Callbackasy {
    internal lateinit var btnUbiqosFiltros: Button
    internal lateinit var btnEvidenceFiltros: Button
    internal lateinit var btnStackFiltros: Button
    private lateinit var btnTodossFiltros: Button
    private lateinit var imbDefault: ImageButton
    private lateinit var txtContadorDefault: TextView
    private lateinit var txtFlechaIzquierda: TextView
    private lateinit var txtFlechaDerecha: TextView
    private lateinit var scrollviewhorinzontalfiltros: HorizontalScrollView
    private lateinit var consSolbeno: ConstraintLayout
    private lateinit var consEvidence: ConstraintLayout
    private lateinit var consStack: ConstraintLayout
    private lateinit var consTodos: ConstraintLayout
    private lateinit var exitConstraint: ConstraintLayout
    private lateinit var contextmain: Context

    /**
     * Index of the active status filter: 0 for default and 1..8 for the specific filters. It
     * indexes listaActivos, so it must stay within 0..8.
     */
    private var filtro: Short = 0
    /**
     * Indexed by the position that indexOf(filtroActivo) returns when a general button is pressed.
     */
    private var nombreFiltros = IntArray(8)
    /**
     * One image per value of filtro, 0..8. It is shown on the default button after each refresh.
     */
    private val listaActivos = IntArray(9)
    /**
     * One flag per filter: slot 0 for default, and slots 1..8 match filtro. Each handler clears
     * all slots and sets exactly one, so at most one is true afterwards.
     */
    private val filtroActivo = BooleanArray(9)
    /**
     * Set back to true after every click that refreshes the counter.
     */
    internal var scrol = true
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread. Exit clears every
     * pending callback, so none runs after finish.
     */
    private val handlerRecarga = Handler(Looper.getMainLooper())

    /**
     * Compared against Configuration.UI_MODE_NIGHT_YES, so it must hold uiMode already masked to
     * its night bits. Any other value falls through to the day drawables.
     */
    private var nightModeFlags = 0
    private lateinit var txt1: TextView
    private lateinit var txt2: TextView
    private lateinit var txt3: TextView
    private lateinit var txt4: TextView

    private lateinit var navigationBar: NavigationBar

    /**
     * Companion values are shared by every instance of this activity and outlive a recreated
     * activity within the same process.
     */
    companion object {
        /**
         * 0 after the default button and 1 after any specific filter. General buttons leave it
         * unchanged.
         */
        private var filtroAyuda: Short = 0
        private var filtroTipo = 0
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        // Set by every branch that should refresh the default button's image and counter. The
        // arrow branches leave it false, so scrolling changes nothing else.
        var ban = false
        // Branches that run no filter leave this at 0, so the counter then shows 0.
        var contador = 0
        when (view.id) {
            R.id.imb_default -> {
                contador = 0
                // Default clears every specific filter and reselects slot 0, which matches filtro
                // = 0 below.
                Arrays.fill(filtroActivo, false)
                filtroActivo[0] = true
                listaImagenes(filtroActivo)
                filtro = 0
                filtroAyuda = 0
                ban = true
                // Runs the "all" filter with the group buttons as they are currently selected, so
                // the count stays within the chosen group.
                val filtrodefault: FiltroTodosUE = FiltroTodosUE(0)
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
                // Selection flags are set before accion, so the filter reads the new group and not
                // the previous one.
                btnUbiqosFiltros.isSelected = true
                btnEvidenceFiltros.isSelected = true
                btnStackFiltros.isSelected = true

                // Keeps the active status filter when switching group.
                val pocicion = indexOf(filtroActivo)
                navigationBar.todos(consSolbeno,consEvidence,consStack,consTodos,txt1,txt2,txt3,txt4)
                val clase: FiltroTodosUE = FiltroTodosUE(nombreFiltros[pocicion])
                contador =clase.accion(btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this)
                // Only the selected button gets a night variant. The inactive drawables are the
                // same in both modes.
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
                // Text colour marks the selected group: textoNegro for it and textoInactivo for
                // the other three.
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
                // Only this group is selected. accion receives the three flags in the order
                // ubiqos, evidence, stack.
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
                // Only the evidence flag is true, so accion below counts that group alone.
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
                // Only the stack flag is true when accion runs below.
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
                // Specific filters leave the group selection untouched, so the count applies to
                // the group chosen last.
                contador = 0
                ban = true
                Arrays.fill(filtroActivo, false)
                // Slot 1 here pairs with filtro = 1 below. Both must name the same filter, or the
                // image from listaActivos will not match the highlighted filter.
                filtroActivo[1] = true
                listaImagenes(filtroActivo)
                val filtroConectados: FiltroConectados = FiltroConectados()
                contador = filtroConectados.accion(
                    btnUbiqosFiltros.isSelected, btnEvidenceFiltros.isSelected,
                    btnStackFiltros.isSelected, this
                )
                // Set after accion, so the filter runs while filtro still holds the previous
                // value.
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
            R.id.txt_salir -> {
                CargarLista.items.clear()
                CargarLista.filterOpen = true
                // broadcastReceiver is used here but not declared in this class.
                broadcastReceiver.clearAbortBroadcast()
                // removeCallbacksAndMessages(null) already drops every pending message and
                // runnable, including those removed by removeMessages(0).
                handlerRecarga.removeMessages(0)
                handlerRecarga.removeCallbacksAndMessages(null)
                // Stops SocketService through the stored context before the activity finishes.
                val ob = Intent (contextmain, SocketService::class.java)
                contextmain.stopService(ob)

                // ban is still set, so the refresh below runs once more on the finishing activity
                // with a counter of 0.
                finish()
                ban = true
            }
            R.id.txt_flecha_izquierda -> {
                // Only one arrow is visible at a time. Moving left shows the right arrow, and
                // moving right shows the left arrow.
                txtFlechaDerecha.visibility = View.VISIBLE
                txtFlechaIzquierda.visibility = View.GONE
                // pageScroll moves by one visible width, not straight to the end.
                scrollviewhorinzontalfiltros.pageScroll(View.FOCUS_LEFT)
            }
            R.id.txt_flecha_derecha -> {
                txtFlechaIzquierda.visibility = View.VISIBLE
                txtFlechaDerecha.visibility = View.GONE
                scrollviewhorinzontalfiltros.pageScroll(View.FOCUS_RIGHT)
            }
            R.id.txt_no -> {
                // Hides exitConstraint and stays on this screen. The counter is refreshed to 0.
                exitConstraint.visibility = View.GONE
                ban = true
            }
            // Any other view also refreshes the default button with a zero counter
            else -> ban = true
        }
        // Runs after every handled branch. listaActivos[filtro] needs filtro within 0..8.
        if (ban) {
            scrol = true
            imbDefault.setImageResource(listaActivos[filtro.toInt()])
            txtContadorDefault.text = contador.toString()
        }
    }

}
