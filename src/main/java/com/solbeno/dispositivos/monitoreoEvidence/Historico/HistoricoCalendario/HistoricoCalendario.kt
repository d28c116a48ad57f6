/*
 * Lets the user pick a date and hour range for one device's history and sends it, converted to
 * UTC, to the device-summary request. On create, the activity binds its views, limits the
 * calendar, reads the device id, type and alias, and starts a network check. Picking a calendar
 * day sets both ends of the range to that day and fills two parallel lists that feed the end-date
 * picker. The switch instead locks the range to today up to the current minute. The generate
 * button checks the order of the range, then hands off to a confirmation dialog that holds this
 * activity as its ICallBackGenerarBtn.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Historico.HistoricoCalendario

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CalendarView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solbeno.dispositivos.monitoreoEvidence.Components.VerificarRed
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.HistoricoObtenResumenDispositivo
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenResumenDispositivo
import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenResumenDispositivoVerDos
import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenRutaDispositivoVerDos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert
import com.solbeno.dispositivos.monitoreoEvidence.utils.DialogAlert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades
import java.util.Calendar
import java.util.Date

/**
 * Implements ICallBackGenerarBtn so a dialog can call back into generarBtn. View.OnClickListener
 * serves both the generate button and the end-date label.
 */
class HistoricoCalendario : AppCompatActivity(),Interfaces.ICallBackGenerarBtn, View.OnClickListener {
   private var calendarView: CalendarView? = null
   private var btnGenerar:Button? =null
   private var txtFechaInicial:TextView? =null
   private var txtHoraUltima:TextView? =null
   private var txtFechaFinal: TextView?=null
   private var horaInicialT: TextView?=null
   private var horaFinalT: TextView?=null
   private var minuInicialT: TextView?=null
   private var minuFinalT: TextView?=null
   private var switch: SwitchCompat? =null
   private var dialogSinConexion: Dialog?=null
    /**
     * Holds the start day as a date string without time; onClick appends the start hour text to it
     * before the UTC conversion.
     */
    private var fechaInicial:String=""
    private var fechaFinal:String=""
    /**
     * End-date choices shown to the user; listFechas2 holds the same days as d-M-yyyy strings at
     * the same indexes, so the two lists must always be cleared and filled together.
     */
    private val listFechas = ArrayList<String>()
    private val listFechas2 = ArrayList<String>()
    private var horaIni =""
    private var horaFinal =""
    private var idDispositivo =""
    private var tipoDispositivo = 0
    private var  aliasDispositivo = ""
    /**
     * Bound to the main looper, so the recargar runnable runs on the UI thread.
     */
    private val handlerRecarga = Handler(Looper.getMainLooper())

    /**
     * Static, one copy per process, shared beyond any one instance of this activity; StringResumen
     * is lateinit, so reading it before it is assigned throws.
     */
    companion object{
        lateinit var StringResumen:RespuestaHistoricoObtenResumenDispositivo
        var StringResult : ArrayList<RespuestaHistoricoObtenRutaDispositivoVerDos> =
            ArrayList<RespuestaHistoricoObtenRutaDispositivoVerDos>()
        var RGB : ArrayList<RespuestaHistoricoObtenResumenDispositivoVerDos> =
            ArrayList<RespuestaHistoricoObtenResumenDispositivoVerDos>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.historico_un_calendario)
        calendarView = findViewById<CalendarView>(R.id.calendarView)!!
        btnGenerar = findViewById(R.id.btnGenerar_calendario)
        btnGenerar!!.setOnClickListener(this)
        txtFechaInicial = findViewById(R.id.txt_fecha_inicial)
        txtFechaFinal = findViewById(R.id.txt_fecha_final)
        txtFechaFinal!!.setOnClickListener(this)
        horaFinalT =findViewById(R.id.horaFinalT)
        horaInicialT =findViewById(R.id.horaInicialT)
        minuInicialT =findViewById(R.id.minuInicialT)
        minuFinalT =findViewById(R.id.minuFinalT)
        switch =findViewById(R.id.switch1)
        txtHoraUltima =findViewById(R.id.txt_hora_ultima)
        calendarioTime()
        // The device comes from intent extras only when the "prueba" extra is true; otherwise it
        // comes from the HistoricoGenerar preferences, where a missing id or alias falls back to
        // an empty string.
        if (intent.getBooleanExtra("prueba",false)){
            idDispositivo =intent.getStringExtra("idDispositivo")!!
            aliasDispositivo =intent.getStringExtra("aliasDispositivo")!!
            tipoDispositivo =intent.getIntExtra("tipoDispositivo",0)
        }else{
            val  sp = this.getSharedPreferences("HistoricoGenerar", Context.MODE_PRIVATE)
            idDispositivo =sp.getString("idmovil","")!!
            tipoDispositivo =sp.getInt("tipomovil",0)
            aliasDispositivo = sp.getString("alias","")!!
        }
        // Ignored while the switch is on. CalendarView months are zero-based, so picking day 3
        // with month index 2 stores fechaInicial and fechaFinal as "3-3-" plus the year.
        calendarView!!.setOnDateChangeListener(CalendarView.OnDateChangeListener { view, year, month, dayOfMonth ->
            if (!switch!!.isChecked){
            val monthofYear = month + 1
            val mesActual = Utilidades.messes(month)
            txtFechaInicial!!.text = dayOfMonth.toString() + " ${resources.getString(R.string.de)} " + mesActual + " " + year
            txtFechaFinal!!.text = dayOfMonth.toString() + " ${resources.getString(R.string.de)} " + mesActual + " " + year
            listFechas.clear()
            listFechas2.clear()
                listFechas.add(dayOfMonth.toString() + " ${resources.getString(R.string.de)} " + mesActual + " " + year)
                listFechas2.add("${dayOfMonth}-${monthofYear}-${year}")
                val date = Calendar.getInstance()
                // The next day, into the next month or year when the picked day is the last one.
                val siguiente = Calendar.getInstance().apply { set(year, month, dayOfMonth + 1) }
                // Only the day of month is compared. If today is the 15th and the 10th of this
                // month is picked, the 11th is also offered. Picking the 15th of this month offers
                // only that day. Any other month always offers the next day. The d-M-yyyy value may
                // overflow the month ("31-11-2026"); its lenient parse gives the next day.
                if (dayOfMonth<date[Calendar.DAY_OF_MONTH]) {
                    listFechas.add("${siguiente[Calendar.DAY_OF_MONTH]} ${resources.getString(R.string.de)} ${Utilidades.messes(siguiente[Calendar.MONTH])} ${siguiente[Calendar.YEAR]}")
                    listFechas2.add("${dayOfMonth+1}-${monthofYear}-${year}")
                }else if (month != date[Calendar.MONTH]){
                    listFechas.add("${siguiente[Calendar.DAY_OF_MONTH]} ${resources.getString(R.string.de)} ${Utilidades.messes(siguiente[Calendar.MONTH])} ${siguiente[Calendar.YEAR]}")
                    listFechas2.add("${dayOfMonth + 1}-${monthofYear}-${year}")
                }
            fechaInicial = "${dayOfMonth}-${month + 1}-$year"
            fechaFinal = "${dayOfMonth}-${month + 1}-$year"
            }
        })
        // Checked means today up to the current minute. Unchecked restores the six-month calendar
        // and the full-day hour fields.
        switch!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                txtFechaFinal!!.isEnabled =false
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.MONTH, 0)
                // With minDate and maxDate both set to now, today is the only day the calendar
                // lets the user pick.
                calendarView!!.minDate = calendar.timeInMillis
                calendarView!!.maxDate = calendar.timeInMillis
                val date = Calendar.getInstance()
                txtFechaFinal!!.text = Constantes.simpleHistoricoNuevoCalendario.format(date.time)
                    .replace("-", " ${resources.getString(R.string.de)} ").replace("/", " ")
                fechaInicial = Constantes.simpleHistoricoNuevo.format(date.time)
                txtFechaInicial!!.text = txtFechaFinal!!.text
                horaFinalT!!.text = date[Calendar.HOUR_OF_DAY].toString()
                // Pads single-digit minutes so the text stays two digits: minute 7 becomes "07".
                // The hour is written unpadded.
                if (date[Calendar.MINUTE].toString().length==1){
                    minuFinalT!!.text = "0${date[Calendar.MINUTE]}"
                }else{
                    minuFinalT!!.text = date[Calendar.MINUTE].toString()
                }
                ultimaCoordenadaVisibles(View.GONE)
                txtHoraUltima!!.text = "${horaFinalT!!.text}:${minuFinalT!!.text} "
                horaIni = "${horaInicialT!!.text}:${minuInicialT!!.text}:00"
                horaFinal = "${horaFinalT!!.text}:${minuFinalT!!.text}:00"
                print("Inicial $fechaInicial $horaIni")
                print("Final $fechaFinal $horaFinal")
                // Both ends go through the same UTC conversion that onClick uses, so the day
                // difference below is measured on converted instants.
                val fechaInicialUTC = DateConvert.convertStringUTCHistorico("$fechaInicial $horaIni")
                val fechaFinalUTC = DateConvert.convertStringUTCHistorico("$fechaFinal $horaFinal")
                val difFechas = (DateConvert.convertDate(fechaInicialUTC).time - DateConvert.convertDate(fechaFinalUTC).time)/86400000L
                if (difFechas>2){
                    // Moves the displayed and stored start back one day (86,400,000 ms) from now
                    // when the computed difference exceeds 2.
                    val dateInicio = Date(calendar.timeInMillis-86400000L)
                    txtFechaInicial!!.text = Constantes.simpleHistoricoNuevoCalendario.format(dateInicio)
                        .replace("-", " ${resources.getString(R.string.de)} ").replace("/", " ")
                    fechaInicial =Constantes.simpleHistoricoNuevo.format(dateInicio)
                    fechaFinal = Constantes.simpleHistoricoNuevo.format(date.time)
                }else{
                    fechaFinal = Constantes.simpleHistoricoNuevo.format(date.time)
                }
            } else {
                txtFechaFinal!!.isEnabled =true
                // Reapplies the six-month range and resets both ends to the calendar's current
                // date, discarding the single-day lock.
                calendarioTime()
                horaInicialT!!.text =applicationContext.getString(R.string._00)
                minuInicialT!!.text =applicationContext.getString(R.string._00)
                horaFinalT!!.text =applicationContext.getString(R.string._23)
                minuFinalT!!.text =applicationContext.getString(R.string._59)
                ultimaCoordenadaVisibles(View.VISIBLE)
                txtHoraUltima!!.text =""
            }
        }
        btnGenerar!!.setBackgroundColor(ContextCompat.getColor(this,R.color.verdeSolbeno))
        txtFechaInicial!!.setTextColor(ContextCompat.getColor(this,R.color.verdeSolbeno))
        txtFechaFinal!!.setTextColor(ContextCompat.getColor(this,R.color.verdeSolbeno))
        txtFechaFinal!!.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.verdeSolbeno)))
        txtHoraUltima!!.setTextColor(ContextCompat.getColor(this,R.color.verdeSolbeno))
        switch!!.thumbTintList =ColorStateList.valueOf(ContextCompat.getColor(this,R.color.verdeSolbeno))
        setupInputListeners()

        // Posting with a zero delay still queues the first check behind the rest of onCreate, so
        // dialogSinConexion is assigned on the next line before the runnable first reads it.
        recargar()
        dialogSinConexion = DialogAlert.alertDialogSinConexion(this)
    }

    /**
     * Hides or shows the three views tied to the manual hour range; the switch hides them while it
     * fixes the end at the current time.
     */
    private fun ultimaCoordenadaVisibles(visibility: Int) {
        findViewById<TextView>(R.id.textView25).visibility =visibility
        findViewById<ConstraintLayout>(R.id.cardView3).visibility =visibility
        findViewById<ConstraintLayout>(R.id.cardView4).visibility =visibility
    }

    /**
     * Limits selection to the six months before now, up to now, and resets both end-date lists to
     * one entry for the calendar's current date, in the display and simpleHistoricoNuevo formats.
     */
    private fun calendarioTime() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -6)
        calendarView!!.minDate = calendar.timeInMillis
        val currentMonth = calendar.timeInMillis
        val currentMonth2 = Calendar.getInstance()
        calendarView!!.maxDate = currentMonth2.timeInMillis
        calendarView!!.minDate = currentMonth
        val currentDateTime = calendarView!!.date
        val calendarDate = Date(currentDateTime)
        listFechas.clear()
        listFechas2.clear()
        listFechas.add(
            Constantes.simpleHistoricoNuevoCalendario.format(calendarDate)
                .replace("-", " ${resources.getString(R.string.de)} ").replace("/", " ")
        )
        listFechas2.add(
            Constantes.simpleHistoricoNuevo.format(calendarDate)
        )
        txtFechaInicial!!.text = Constantes.simpleHistoricoNuevoCalendario.format(calendarDate)
            .replace("-", " ${resources.getString(R.string.de)} ").replace("/", " ")
        txtFechaFinal!!.text = Constantes.simpleHistoricoNuevoCalendario.format(calendarDate)
            .replace("-", " ${resources.getString(R.string.de)} ").replace("/", " ")
        fechaInicial = Constantes.simpleHistoricoNuevo.format(calendarDate)
        fechaFinal = Constantes.simpleHistoricoNuevo.format(calendarDate)
    }

    /**
     * Removes every queued callback before finishing, which stops the recargar loop; without this
     * the runnable would keep reposting itself every 15 seconds.
     */
    override fun onSupportNavigateUp(): Boolean {
        handlerRecarga.removeMessages(0)
        handlerRecarga.removeCallbacksAndMessages(null)
        this.finish()
        return true
    }
    override fun onBackPressed() {
        handlerRecarga.removeMessages(0)
        handlerRecarga.removeCallbacksAndMessages(null)
        finish()
    }
    /**
     * Clears the handler again here, because the activity can be destroyed without going through
     * the back or up paths.
     */
    override fun onDestroy() {
        super.onDestroy()
        handlerRecarga.removeMessages(0)
        handlerRecarga.removeCallbacksAndMessages(null)
    }

    /**
     * Each watcher acts only once the text has two or more characters. A value beyond the range of
     * its field resets that field: an hour of 24 or more becomes _00 for the start or _23 for the
     * end, and a minute of 60 or more becomes _00 or _59.
     */
    private fun setupInputListeners() {
        horaInicialT!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 1) {
                    if (Integer.parseInt(s.toString()) > 23) {
                        horaInicialT!!.text = applicationContext.getString(R.string._00)
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun afterTextChanged(s: Editable) {}
        })
        horaFinalT!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 1) {
                    if (Integer.parseInt(s.toString()) > 23) {
                        horaFinalT!!.text = applicationContext.getString(R.string._23)
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun afterTextChanged(s: Editable) {}
        })
        //minuInicialT
        minuInicialT!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 1) {
                    if (Integer.parseInt(s.toString()) > 59) {
                        minuInicialT!!.text = applicationContext.getString(R.string._00)
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun afterTextChanged(s: Editable) {}
        })
        //minuFinalT
        minuFinalT!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 1) {
                    if (Integer.parseInt(s.toString()) > 59) {
                        minuFinalT!!.text = applicationContext.getString(R.string._59)
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Shows a progress dialog and passes it, with this activity and the alias, to the summary
     * request. The device id is run through Utilidades.replaceMoU and parsed as an Int, and the
     * user id comes from the session store. A fixed time-zone name is sent with the already
     * converted UTC bounds.
     */
    override fun generarBtn(fechaInicialUTC: String, fechaFinalUTC: String) {
        val mensaje = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val progress = inflater.inflate(R.layout.progressdialog, null)
        val mensajeProgress =
            progress.findViewById<TextView>(R.id.message)
        mensajeProgress!!.text = applicationContext.getString(R.string.messageCargandoHistorico)
        mensaje.setView(progress)
        val dialog = mensaje.create()
        dialog.show()
        HistoricoObtenResumenDispositivo().historicoObtenResumenDispositivo(
            Integer.parseInt(Utilidades.replaceMoU(idDispositivo)),tipoDispositivo,
            SessionDataSource.obtenerIdUsuario(AplicacionMonitoreo.context),"Central Standard Time (Mexico)",
            fechaInicialUTC, fechaFinalUTC,dialog,this,aliasDispositivo)
    }
    /**
     * For the generate button, the hours and minutes become "H:mm:00" text, so hour 8 and minute
     * 05 give "8:05:00". This text is joined to the stored day strings and converted to UTC.
     */
    override fun onClick(view: View) {
        when(view.id) {
            R.id.btnGenerar_calendario ->{
                horaIni = "${horaInicialT!!.text}:${minuInicialT!!.text}:00"
                horaFinal = "${horaFinalT!!.text}:${minuFinalT!!.text}:00"
                val fechaInicialUTC = DateConvert.convertStringUTCHistorico("$fechaInicial $horaIni")
                val fechaFinalUTC = DateConvert.convertStringUTCHistorico("$fechaFinal $horaFinal")
                val fechaInicial = DateConvert.convertDate(fechaInicialUTC)
                val fechaFinal = DateConvert.convertDate(fechaFinalUTC)
                // Only a start strictly before the end opens the confirmation dialog; equal or
                // reversed instants show the range error message instead.
                if (fechaInicial.before(fechaFinal)){
                    // This activity goes in twice, as the Context and as the ICallBackGenerarBtn,
                    // with the display texts and the UTC bounds.
                    DialogAlert.alertDialogBtnGenerarHistorico(txtFechaInicial!!.text.toString(),
                        txtFechaFinal!!.text.toString(),horaFinal, horaIni,this,fechaInicialUTC,
                        fechaFinalUTC,this)
                }else {
                    DialogAlert.alertDialogHistoricoNuevo(
                        this,
                        resources.getString(R.string.messageErrorRagoIncorrecto)
                    )
                }
            }
            R.id.txt_fecha_final->{
                dialogSpinnerFecha()
            }
        }
    }

    /**
     * Lists the display strings from listFechas; a tapped row writes its text to the end label and
     * the matching listFechas2 entry to fechaFinal, relying on both lists sharing indexes.
     */
    private fun dialogSpinnerFecha() {
        val mensaje = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val view = inflater.inflate(R.layout.spinners, null)
        val spinnerFechas = view.findViewById<ListView>(R.id.ltv_list)
        spinnerFechas!!.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, listFechas)
        mensaje.setView(view)
        val dialog = mensaje.create()
        dialog.setTitle(resources.getString(R.string.selecciona_tu_Fecha_Final))
        // The back key does not close this picker, but a touch outside it does.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        spinnerFechas.setOnItemClickListener { parent, _, position, _ ->
            txtFechaFinal!!.text = listFechas[position]
            fechaFinal = listFechas2[position]
            dialog.dismiss()
        }
    }

    /**
     * Checks connectivity right away and then every 15 seconds, showing the no-connection dialog
     * while the check fails and dismissing it once the check passes. The isShowing tests keep it
     * from being shown or dismissed twice.
     */
    private fun recargar() {
        handlerRecarga.postDelayed(object : Runnable{
            override fun run() {
                println("Recarga de seguimiento")
                if (VerificarRed().compruebaConexion(this@HistoricoCalendario)) {
                    // The handler already runs on the main looper, so runOnUiThread executes its
                    // block at once rather than posting it.
                    runOnUiThread{
                        if (dialogSinConexion!!.isShowing){
                            dialogSinConexion!!.dismiss()
                        }
                    }
                }else {
                    runOnUiThread{
                        if (!dialogSinConexion!!.isShowing){
                            dialogSinConexion!!.show()
                        }
                    }
                }
                // Reposts the same runnable, which keeps the loop alive until the handler's
                // callbacks are removed.
                handlerRecarga.postDelayed(this,15000L)
            }
        },0)
    }
}
