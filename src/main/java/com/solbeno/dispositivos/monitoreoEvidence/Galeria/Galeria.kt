/*
 * Shows a grid of photo thumbnails for one device on a chosen day, and opens a full view of any
 * photo that is tapped. onCreate reads the device id, requests today's thumbnails through
 * FirmaImagenes with this activity as the callback, and shows a progress bar. The results arrive
 * in wcfThumbnailsGaleria, which hides the progress bar, shows the count and binds the grid.
 * Tapping the calendar view opens a date picker whose selection sends a new request down the same
 * path. Each request's Disposable goes into one CompositeDisposable, which is disposed in
 * onDestroy.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Galeria

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.solbeno.dispositivos.monitoreoEvidence.Components.VerificarRed
import com.solbeno.dispositivos.monitoreoEvidence.Galeria.GaleriaAdapter.GridViewAdapter
import com.solbeno.dispositivos.monitoreoEvidence.Galeria.GaleriaAdapter.ImageItem
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.FirmaImagenes
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert
import com.solbeno.dispositivos.monitoreoEvidence.utils.DialogAlert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar
import java.util.Locale

class Galeria : AppCompatActivity(), View.OnClickListener, Interfaces.ICallBackWCFThumbnailsGaleria {

    private lateinit var gridView: GridView
    private lateinit var progressFoto: ProgressBar
    private lateinit var sinFoto: ImageView
    private var idDispositivo: String = ""
    private lateinit var fechaElegida: TextView
    private lateinit var sinConexion: LinearLayout
    /**
     * Collects every subscription returned by firmaImagenes so onDestroy can cancel all pending
     * requests at once.
     */
    private val dipo = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_galeria)
        Utilidades.toolBar(supportActionBar, resources.getString(R.string.TituloTolbar))
        // The !! throws if the starting intent has no "idDispositivo" extra, so callers must
        // always supply it.
        idDispositivo = Utilidades.replaceMoU(intent.getStringExtra("idDispositivo")!!)

        fechaElegida = findViewById(R.id.fechaSeleccionada)
        gridView = findViewById(R.id.gridView)
        sinFoto = findViewById(R.id.image_sin_foto)
        progressFoto = findViewById(R.id.progressFotos)

        val vistaFecha: TextView = findViewById(R.id.calendario)
        vistaFecha.setOnClickListener(this)

        sinConexion = findViewById(R.id.sinConexion)
        sinConexion.visibility = View.GONE

        /*******************************FECHA ACTUAL*****************************************/
        val calendarHoy = Calendar.getInstance()
        val añoHoy = calendarHoy.get(Calendar.YEAR)
        var mesHoy = calendarHoy.get(Calendar.MONTH)
        // Calendar.MONTH is zero-based, so March reads as 2 and becomes 3, giving strings like
        // "5-3-<year> 06:00" for the 5th.
        mesHoy += 1
        val diaHoy = calendarHoy.get(Calendar.DAY_OF_MONTH)
        val fechaConsultaServicio = DateConvert.utcToLocalTimeViejo("$diaHoy-$mesHoy-$añoHoy 06:00")

        // Passing this as the callback routes the response to wcfThumbnailsGaleria, and the
        // returned Disposable is kept in dipo.
        dipo.add(FirmaImagenes().firmaImagenes(idDispositivo, fechaConsultaServicio, this))
        fechaElegida.text = DateConvert.convertToDate("$diaHoy-$mesHoy-$añoHoy").uppercase(Locale.getDefault())
        fechaElegida.setTextColor(ContextCompat.getColor(this, R.color.verdeSolbeno))
        vistaFecha.compoundDrawableTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fondoNegro))
        progressFoto.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.verdeSolbeno))

        // Masking uiMode keeps only the night-mode bits; both the light and the undefined cases
        // use the light empty-gallery image.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> {
                sinFoto.background = ContextCompat.getDrawable(this, R.drawable.img_galeria)
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                sinFoto.background = ContextCompat.getDrawable(this, R.drawable.img_galeria_dm)
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                sinFoto.background = ContextCompat.getDrawable(this, R.drawable.img_galeria)
            }
        }
        // The view stays in the loading state until the callback arrives.
        elementosVisibles()
    }

    override fun wcfThumbnailsGaleria(itemsImage: ArrayList<ImageItem>) {
        progressFoto.visibility = View.GONE
        val textVista = findViewById<TextView>(R.id.textVista)
        // With 12 items the label reads the txtCantidad text followed by ": 12".
        textVista.text = String.format(resources.getString(R.string.txtCantidad) + ": %s", itemsImage.size.toString())
        if(itemsImage.size == 0){
            sinFoto.visibility = View.VISIBLE
        }else{
            sinFoto.visibility = View.GONE
        }
        // Each response builds a new adapter, replacing whatever the grid showed for the previous
        // date.
        cargarThumbnails(itemsImage)
    }

    private fun cargarThumbnails(itemsImage: ArrayList<ImageItem>) {
        val gridAdapter = GridViewAdapter(R.layout.grid_item_layout, itemsImage, this)
        gridView.adapter = gridAdapter
        // position indexes the same list given to the adapter, so the tapped cell maps to its
        // ImageItem.
        gridView.setOnItemClickListener { _, _, position, _ ->
            val alertDialog = AlertDialog.Builder(this)
            val customLayout: View = layoutInflater.inflate(R.layout.progressdialog, null)
            customLayout.findViewById<TextView>(R.id.message).text = applicationContext.getString(R.string.txtCargandoFoto)
            alertDialog.setView(customLayout)
            val dialog: AlertDialog = alertDialog.create()
            dialog.show()

            // FotoCompleta receives the item's URL, capture date, coordinates and description as
            // extras under these keys.
            val intent = Intent(this, FotoCompleta::class.java)
            intent.putExtra("imagen", itemsImage[position].url)
            intent.putExtra("fechaCaptura", itemsImage[position].fechaCaptura)
            intent.putExtra("latitud", itemsImage[position].latitud)
            intent.putExtra("longitud", itemsImage[position].longitud)
            intent.putExtra("descripcion", itemsImage[position].descripcion)
            startActivity(intent)

            dialog.dismiss()
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.calendario) {
            val verificarRed = VerificarRed()
            // The picker opens only when the connection check passes; otherwise a no-connection
            // dialog is shown instead.
            if (verificarRed.compruebaConexion(this)) {
                val calendar = Calendar.getInstance()
                val picker = DatePickerDialog(this, { _, year, monthOfYear, dayOfMonth ->
                    fechaElegida.text = String.format("%s", DateConvert.convertToDate("$dayOfMonth-${monthOfYear + 1}-$year").uppercase(Locale.getDefault()))
                    // The picker reports zero-based months, so the label and the 06:00 query both
                    // add 1, matching the startup request format.
                    dipo.add(FirmaImagenes().firmaImagenes(idDispositivo, DateConvert.utcToLocalTimeViejo("$dayOfMonth-${monthOfYear + 1}-$year 06:00"), this))
                    elementosVisibles()
                }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])

                // Moving the same calendar back six months gives the earliest selectable date, and
                // maxDate set to now blocks future days.
                calendar.add(Calendar.MONTH,-6)
                picker.datePicker.minDate = calendar.timeInMillis
                picker.datePicker.maxDate = System.currentTimeMillis()
                picker.show()
            } else {
                DialogAlert.alertDiaogSinConexion(this)
            }
        }
    }

    /**
     * Resets the screen to loading before each request, hiding any earlier empty-gallery image.
     */
    private fun elementosVisibles() {
        sinFoto.visibility = View.GONE
        progressFoto.visibility = View.VISIBLE
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Back simply closes this activity, the same as the toolbar's up arrow.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any request still in flight, so no callback reaches this destroyed
        // activity's views.
        if (!dipo.isDisposed)
            dipo.dispose()
    }
}
