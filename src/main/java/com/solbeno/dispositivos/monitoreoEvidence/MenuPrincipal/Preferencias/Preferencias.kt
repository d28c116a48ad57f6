/*
 * Lets the user pick which device-state filter is applied first. onCreate builds nine rows from
 * parallel lists of labels and icons and hands them to LenguajeListAdapter. The adapter reports
 * taps back through preferenciasI, which only records the label and position. Pressing the save
 * button writes that position to the same CargaInicialPreferencias file the adapter reads, resets
 * the shared filtroAyuda flag and closes the screen.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Preferencias

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces

class Preferencias : AppCompatActivity(), View.OnClickListener, Interfaces.ICallBacPreferenciasI {
    private var valorGuardadoposicion: Int = 0
    /**
     * Labels and icon ids are paired by index, so both lists must keep the same order and the same
     * length of nine.
     */
    private val nombresFiltros = ArrayList<String>()
    private val imgid = ArrayList<Int>()
    private var valorGuardado: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preferencias)
        findViewById<Button>(R.id.button_guardar).setOnClickListener(this)

        nombresFiltros.add(resources.getString(R.string.buttonEstadoFiltroTodos))
        nombresFiltros.add(resources.getString(R.string.buttonEstadoFiltroConectados))
        nombresFiltros.add(resources.getString(R.string.buttonEstadoFiltroDesconectados))
        nombresFiltros.add(resources.getString(R.string.buttonEstadoFiltroMovimiento))
        nombresFiltros.add(resources.getString(R.string.buttonEstadoFiltroDetenidos))
        nombresFiltros.add(resources.getString(R.string.buttonEstadoFiltroSOS))
        nombresFiltros.add(resources.getString(R.string.buttonEstadoFiltroSATELITAL))
        nombresFiltros.add(resources.getString(R.string.buttonEstadoFiltroSINGPS))
        nombresFiltros.add(resources.getString(R.string.buttonEstadoFiltroSINBATERIA))

        // Night mode picks the _dm icon set; undefined mode uses the light set, like day mode.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                imgid.add(R.drawable.i_filtro_todos_active_dm)
                imgid.add(R.drawable.i_filtro_consenal_active_dm)
                imgid.add(R.drawable.i_filtro_sinsenal_active_dm)

                imgid.add(R.drawable.i_filtro_corriendo_active_dm)
                imgid.add(R.drawable.i_filtro_detenido_active_dm)
                imgid.add(R.drawable.i_filtro_sos_active_dm)

                imgid.add(R.drawable.i_filtro_psatelital_active_dm)
                imgid.add(R.drawable.i_filtro_singps_active_1)
                imgid.add(R.drawable.i_filtro_sinbateria_active_dm)
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> {
                imgid.add(R.drawable.i_filtro_todos_active)
                imgid.add(R.drawable.i_filtro_consenal_active)
                imgid.add(R.drawable.i_filtro_sinsenal_active)

                imgid.add(R.drawable.i_filtro_corriendo_active)
                imgid.add(R.drawable.i_filtro_detenido_active)
                imgid.add(R.drawable.i_filtro_sos_active)

                imgid.add(R.drawable.i_filtro_psatelital_active)
                imgid.add(R.drawable.i_filtro_singps_active)
                imgid.add(R.drawable.i_filtro_sinbateria_active)
            }
        }


        val listPreferencias = ArrayList<ListPreferencias>()

        // The loop runs over the label indices, so an icon list shorter than the labels would
        // throw when read at the same index.
        for (i in nombresFiltros.indices) {
            listPreferencias.add(ListPreferencias(nombresFiltros[i], imgid[i]))
        }

        val ltv = findViewById<View>(R.id.ltv_list) as RecyclerView
        ltv.setBackgroundColor(ContextCompat.getColor(this, R.color.fondoNegro))
        ltv.layoutManager = LinearLayoutManager(this)
        ltv.adapter = LenguajeListAdapter(this, listPreferencias, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_guardar -> guardar()
        }
    }

    private fun guardar() {
        // Nothing is saved until a row is tapped in this session, because only preferenciasI fills
        // valorGuardado; a highlight restored by the adapter alone leaves it empty, and the button
        // then does nothing.
        if (!valorGuardado.equals("", ignoreCase = true)) {
            val sharedPreferences = getSharedPreferences("CargaInicialPreferencias", AppCompatActivity.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // The label is not stored; both keys get the position, so tapping the fourth row
            // stores 3 in each, and MantenerFiltro is reset to 0.
            editor.putInt("valorGuardado", valorGuardadoposicion)
            editor.putInt("valorGuardadoposicion", valorGuardadoposicion)
            editor.putInt("MantenerFiltro", 0)
            // apply writes to disk asynchronously, so finish can run before the values are
            // persisted, while the in-memory preferences already hold them.
            editor.apply()
            MainActivityMenu.filtroAyuda = 0
            finish()
        }
    }

    override fun preferenciasI(valorGuardados: String, valorGuardadoposicions: Int) {
        valorGuardado = valorGuardados
        valorGuardadoposicion = valorGuardadoposicions
    }

}
