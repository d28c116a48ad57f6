package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.content.res.Configuration
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.OnMapReadyCallback
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.Callbackasy
import com.solbeno.dispositivos.monitoreoEvidence.R

class MainActivityMenu : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback, Callbackasy {

    /**
     * Compared by equality with UI_MODE_NIGHT_YES, so it must hold the uiMode bits masked with
     * UI_MODE_NIGHT_MASK. At 0 the light icons are used.
     */
    private var nightModeFlags: Int = 0

    /**
     * Drawable ids per filter, indexed like filtros. An id left at 0 shows no icon.
     */
    private val listaActivos = IntArray(9)
    private val listaInactivos = IntArray(9)

    private lateinit var consStack: ConstraintLayout
    private lateinit var consEvidence: ConstraintLayout
    private lateinit var consSolbeno: ConstraintLayout
    private lateinit var consTodos: ConstraintLayout

    private lateinit var txt1: TextView
    private lateinit var txt2: TextView
    private lateinit var txt3: TextView
    private lateinit var txt4: TextView

    private lateinit var txtFlechaIzquierda: TextView
    private lateinit var txtFlechaDerecha: TextView
    private lateinit var txtContadorDefault: TextView
    private lateinit var scrollviewhorinzontalfiltros: HorizontalScrollView
    private lateinit var imbDefault: ImageButton
    private lateinit var btnConectadosFiltros: TextView
    private lateinit var btnDesconectadosFiltros: TextView
    private lateinit var btnMovimientosFiltros: TextView
    private lateinit var btnDetenidosFiltros: TextView
    private lateinit var btnSosFiltros: TextView
    private lateinit var btnSatelitalFiltros: TextView
    private lateinit var btnSinGpsFiltros: TextView

    private lateinit var btnSinBateriaFiltros: TextView
    internal lateinit var btnUbiqosFiltros: Button
    internal lateinit var btnEvidenceFiltros: Button
    internal lateinit var btnStackFiltros: Button
    private lateinit var btnTodossFiltros: Button

    /**
     * Index 0 of filtros is never read; indexes 1 to 8 pick the icon of the eight status filters,
     * so the array needs at least 9 entries or this throws ArrayIndexOutOfBoundsException.
     */
    private fun listaImagenes(filtros: BooleanArray) {

        // Only the top drawable is set, so any start, end or bottom drawable on these views is
        // cleared.
        btnConectadosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[1]) listaActivos[1] else listaInactivos[1], 0, 0)
        btnDesconectadosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[2]) listaActivos[2] else listaInactivos[2], 0, 0)
        btnMovimientosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[3]) listaActivos[3] else listaInactivos[3], 0, 0)
        btnDetenidosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[4]) listaActivos[4] else listaInactivos[4], 0, 0)
        btnSosFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[5]) listaActivos[5] else listaInactivos[5], 0, 0)
        btnSatelitalFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[6]) listaActivos[6] else listaInactivos[6], 0, 0)
        btnSinGpsFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[7]) listaActivos[7] else listaInactivos[7], 0, 0)
        btnSinBateriaFiltros.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (filtros[8]) listaActivos[8] else listaInactivos[8], 0, 0)
    }

    /**
     * Runs findViewById, so it must come after the layout is set. Every lateinit view used
     * elsewhere throws UninitializedPropertyAccessException until this has run.
     */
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

        // The ubiqos, evidence and stack filters all start selected.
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
        // The left arrow starts visible, while the right arrow keeps its layout visibility.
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


}
