/*
 * Shows and edits a device's interval setting: a number plus a unit ("min" or "h"), or a free mode
 * switch that disables both. onCreate reads the device id, alias, socket flag and index from the
 * intent, then asks ObtenerPoleoStack for the current setting; its answer arrives in
 * obtenerPoleoStack, which fills the views. The two list dialogs and the switch all update the
 * shared valorTiempo, valorDuracion and tiempoPoleoDifer, then redraw the "current time" label and
 * the per-day estimate from coordenasProx. The send button hands those values to EnviarPoleoStack,
 * whose callback enviarPoleoStack broadcasts the index and closes the screen.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.OpcionesRapidas

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.StackPoleo.EnviarPoleoStack
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.StackPoleo.ObtenerPoleoStack
import com.solbeno.dispositivos.monitoreoEvidence.modelos.StackPoleo.BodyStackPoleoEnviar
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

import org.sufficientlysecure.htmltextview.HtmlAssetsImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

import kotlin.math.ceil

class ConfiguracionStackPoleo: AppCompatActivity(),
    Interfaces.ICallBacObtenerPoleoStack,
    Interfaces.ICallBacEnviarPoleoStack, View.OnClickListener {
    private lateinit var txtTiempoNumero : TextView
    private lateinit var txtTiempoDuracion : TextView
    private lateinit var txtTiempoActual : HtmlTextView
    private lateinit var txtObtenerCoordenadas : HtmlTextView
    private lateinit var txtAviso : HtmlTextView
    private lateinit var modoLibre : SwitchCompat
    private lateinit var txtEnviar : TextView
    private lateinit var txtDispositivo : TextView
    private lateinit var textTextoAvisoConfiguracion : TextView
    /**
     * Current unit and number as strings, read by coordenasProx and by the send path; valorTiempo
     * must parse as an Int when sent.
     */
    private lateinit var valorDuracion : String
    private lateinit var valorTiempo : String
    private var idDispositivo : String =""
    private var alias : String =""
    /**
     * tiempoPoleo lists the unit choices; the Min and Hrs arrays list the numbers for each unit;
     * tiempoPoleoDifer points at whichever number list matches the current unit and feeds
     * spinnerTiempo.
     */
    private lateinit var tiempoPoleo : Array<String>
    private lateinit var tiempoPoleoMin : Array<String>
    private lateinit var tiempoPoleoHrs : Array<String>
    private lateinit var tiempoPoleoDifer : Array<String>
    /**
     * When true, sending starts at once with no notice dialog; when false, a 10 second notice runs
     * first.
     */
    private var socket: Boolean = false
    /**
     * Not used on this screen except to be echoed back in the broadcast sent after a successful
     * send.
     */
    private var index: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_configuracion_stack)
        val toolbarTitle = resources.getString(R.string.TituloConfiguracion)
        Utilidades.toolBar(supportActionBar, toolbarTitle)
        tiempoPoleo=resources.getStringArray(R.array.TiempoPoleo)
        tiempoPoleoMin=resources.getStringArray(R.array.TiempoPoleoMin)
        tiempoPoleoHrs=resources.getStringArray(R.array.TiempoPoleoHrs)

        // Both extras use !!, so a missing id or alias throws here; the id is later passed through
        // toInt, so after replaceMoU it must be numeric.
        idDispositivo= Utilidades.replaceMoU(intent.getStringExtra("idDispositivo")!!)
        alias = intent.getStringExtra("aliasDispositivo")!!
        socket = intent.getBooleanExtra("socket", false)
        index = intent.getIntExtra("index", 0)
        txtDispositivo=findViewById(R.id.txt_dispositivo)
        txtDispositivo.text=alias
        txtTiempoNumero=findViewById(R.id.txt_tiempo_numero)
        txtTiempoNumero.setOnClickListener(this)
        txtTiempoDuracion=findViewById(R.id.txt_tiempo_duracion)
        txtTiempoDuracion.setOnClickListener(this)
        txtTiempoActual=findViewById(R.id.txt_tiempo_actual)
        txtObtenerCoordenadas=findViewById(R.id.txt_obtener_coordenadas)
        modoLibre=findViewById(R.id.modo_libre)
        txtAviso=findViewById(R.id.txt_aviso)
        txtAviso.visibility=View.GONE
        txtEnviar=findViewById(R.id.txt_enviar)
        txtEnviar.setOnClickListener(this)
        textTextoAvisoConfiguracion=findViewById(R.id.text_texto_aviso_configuracion)
        // The defaults set just below apply until the obtenerPoleoStack callback replaces
        // valorTiempo and valorDuracion.
        ObtenerPoleoStack().obtenerPoleoStack(idDispositivo,this)
        valorDuracion="min"
        valorTiempo="1"
        tiempoPoleoDifer=tiempoPoleoMin



        // Both branches reset the setting to 1 "min". Checked disables the pickers and shows the
        // free mode notice; unchecked enables them and hides the notice. Setting isChecked to its
        // current value inside the listener does not fire the listener again.
        modoLibre.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                txtTiempoNumero.isEnabled=false
                txtTiempoDuracion.isEnabled=false
                modoLibre.isChecked=true
                valorTiempo="1"
                valorDuracion="min"
                tiempoPoleoDifer=tiempoPoleoMin
                txtTiempoNumero.text=valorTiempo
                txtTiempoDuracion.text=valorDuracion
                // In free mode the label shows a fixed complement string rather than a number and
                // unit.
                var valor = "<b><font color=\"" + ContextCompat.getColor(this, R.color.textoNegro) + "\">" + resources.getString(R.string.TiempoActual) + " </font></b>" + resources.getString(R.string.TiempoActualComplemento)
                txtTiempoActual.setHtml(valor, HtmlAssetsImageGetter(txtTiempoActual))
                coordenasProx(valorDuracion,valorTiempo)
                txtAviso.visibility=View.VISIBLE
                valor= "<font color=\"" + ContextCompat.getColor(this, R.color.Negro) + "\"><b>" + resources.getString(R.string.modoLibre) + " </b>" + resources.getString(R.string.modoLibreComplemento) + "</font>"
                txtAviso.setHtml(valor, HtmlAssetsImageGetter(txtAviso))
            }
            else{
                txtTiempoNumero.isEnabled=true
                txtTiempoDuracion.isEnabled=true
                modoLibre.isChecked=false
                valorTiempo="1"
                valorDuracion="min"
                tiempoPoleoDifer=tiempoPoleoMin
                txtTiempoNumero.text=valorTiempo
                txtTiempoDuracion.text=valorDuracion
                var valor = "<b><font color=\"" + ContextCompat.getColor(this, R.color.textoNegro) + "\">" + resources.getString(R.string.TiempoActual) + " </font></b>" + valorTiempo + " " + valorDuracion
                txtTiempoActual.setHtml(valor, HtmlAssetsImageGetter(txtTiempoActual))
                coordenasProx(valorDuracion,valorTiempo)
                txtAviso.visibility=View.GONE
            }
        }
        // Picks the dark icon set only in night mode; day mode and undefined both get the normal
        // icons.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES ->{
                txtTiempoDuracion.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.btn_list_dm,0)
                txtTiempoNumero.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.btn_list_dm,0)
                txtObtenerCoordenadas.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_poleo_config_dm,0,0,0)
                textTextoAvisoConfiguracion.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_info_dm,0,0,0)
            }
            Configuration.UI_MODE_NIGHT_NO ->{
                txtTiempoDuracion.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.btn_list,0)
                txtTiempoNumero.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.btn_list,0)
                txtObtenerCoordenadas.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_poleo_config,0,0,0)
                textTextoAvisoConfiguracion.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_info,0,0,0)
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED ->{
                txtTiempoDuracion.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.btn_list,0)
                txtTiempoNumero.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.btn_list,0)
                txtObtenerCoordenadas.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_poleo_config,0,0,0)
                textTextoAvisoConfiguracion.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_info,0,0,0)
            }
        }
    }

    /**
     * Opens a list of units. Choosing "min" switches the number list to minutes and hides the
     * notice. Any other entry switches to the hours list and shows the "important" notice. The
     * number goes back to "1" either way, so it is never a value picked from the other unit's
     * list.
     */
    private fun spinnerDuracion(){
        val mBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        val mInflater  = LayoutInflater.from(this)
        val mView =mInflater.inflate(R.layout.spinners,null)
        val list = mView.findViewById<ListView>(R.id.ltv_list)
        val arrayAdapter =ArrayAdapter(this, android.R.layout.simple_spinner_item,tiempoPoleo)
        list.adapter=arrayAdapter
        mBuilder.setView(mView)
        val dialog : AlertDialog=mBuilder.create()
        // Back does not close the dialog, but a touch outside does, and then no value changes.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        list.setOnItemClickListener {_,_,position,_ ->
            txtTiempoDuracion.text= list.getItemAtPosition(position).toString()
            // Reads from the same array the adapter shows, so the stored unit equals the displayed
            // text.
            valorDuracion=tiempoPoleo[position]
            if (valorDuracion=="min"){
                tiempoPoleoDifer=tiempoPoleoMin
                valorTiempo="1"
                txtTiempoNumero.text="1"
                txtAviso.visibility=View.GONE
            }
            else{
                tiempoPoleoDifer=tiempoPoleoHrs
                valorTiempo="1"
                txtTiempoNumero.text="1"
                txtAviso.visibility=View.VISIBLE
                val valor= "<font color=\"" + ContextCompat.getColor(this, R.color.Negro) + "\"><b>" + resources.getString(R.string.importante) + " </b>" + resources.getString(R.string.importanteComplemento) + "</font>"
                txtAviso.setHtml(valor, HtmlAssetsImageGetter(txtAviso))
            }
            val valorAMostar =	"<b><font color=\"" + ContextCompat.getColor(this, R.color.textoNegro) + "\">" + resources.getString(R.string.TiempoActual) + " </font></b>" + valorTiempo + " " + valorDuracion
            txtTiempoActual.setHtml(valorAMostar, HtmlAssetsImageGetter(txtTiempoActual))
            coordenasProx(valorDuracion,valorTiempo)
            dialog.dismiss()
        }
    }

    /**
     * The parameter hides the field of the same name; onClick passes tiempoPoleoDifer, so the
     * choices match the current unit.
     */
    private fun spinnerTiempo(tiempoPoleo: Array<String>){
        val mBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        val mInflater  = LayoutInflater.from(this)
        val mView =mInflater.inflate(R.layout.spinners,null)
        val list = mView.findViewById<ListView>(R.id.ltv_list)
        val arrayAdapter =ArrayAdapter(this, android.R.layout.simple_spinner_item,tiempoPoleo)
        list.adapter=arrayAdapter
        mBuilder.setView(mView)
        val dialog : AlertDialog=mBuilder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        list.setOnItemClickListener {_,_,position,_ ->
            txtTiempoNumero.text= list.getItemAtPosition(position).toString()
            valorTiempo=list.getItemAtPosition(position).toString()
            coordenasProx(valorDuracion,valorTiempo)
            var valorAMostar =	"<b><font color=\"" + ContextCompat.getColor(this, R.color.textoNegro) + "\">" + resources.getString(R.string.TiempoActual) + " </font></b>" + valorTiempo + " " + valorDuracion
            txtTiempoActual.setHtml(valorAMostar, HtmlAssetsImageGetter(txtTiempoActual))
            // The notice shows for any hour value and for minute values other than 1 or 2. For
            // example, "5" min shows it and "2" min hides it. toInt throws if a list entry is not
            // an integer.
            if (valorDuracion=="h"){
                txtAviso.visibility=View.VISIBLE
                val valor= "<font color=\"" + ContextCompat.getColor(this, R.color.Negro) + "\"><b>" + resources.getString(R.string.importante) + " </b>" + resources.getString(R.string.importanteComplemento) + "</font>"
                txtAviso.setHtml(valor, HtmlAssetsImageGetter(txtAviso))
            }
            else {
                if ((valorTiempo.toInt()==1) || (valorTiempo.toInt()==2)){
                    txtAviso.visibility=View.GONE
                }
                else{
                    txtAviso.visibility=View.VISIBLE
                    val valor= "<font color=\"" + ContextCompat.getColor(this, R.color.Negro) + "\"><b>" + resources.getString(R.string.importante) + "  </b>" + resources.getString(R.string.importanteComplemento) + "</font>"
                    txtAviso.setHtml(valor, HtmlAssetsImageGetter(txtAviso))
                }
            }
            dialog.dismiss()
        }
    }

    /**
     * Estimates readings per day. Free mode gives a fixed 2880 with a "+/-" prefix. Minutes give
     * ceil(1440 / t): t=7 gives 205.7, shown as 206. Hours give ceil(24 / t): t=5 gives 4.8, shown
     * as 5. Any other unit leaves 0. Units compare ignoring case. A non-numeric t throws. For t=0
     * the division gives infinity, and toInt turns that into Int.MAX_VALUE.
     */
    private fun coordenasProx(valorDuracion:String, valorTiempo:String){
        var aproximado =""
        var obtendras =0
        if (modoLibre.isChecked){
            obtendras=2880
            aproximado = "+/-"
        }
        else{
            if (valorDuracion.equals("min",true)){
                obtendras=ceil(1440.0/ valorTiempo.toDouble()).toInt()
            }
            else if (valorDuracion.equals("h",true)){
                obtendras=ceil(24.0/ valorTiempo.toDouble()).toInt()
            }
        }
        val valor= resources.getString(R.string.obtendrasAprox)+" $aproximado<b><font color=\"" + ContextCompat.getColor(this, R.color.verdeSolbeno) + "\">" + obtendras+" "+resources.getString(R.string.obtendrasAproxComplemento)+" </font></b>"+resources.getString(R.string.obtendrasAproxComplementoDos)
        txtObtenerCoordenadas.setHtml(valor, HtmlAssetsImageGetter(txtTiempoActual))
    }

    /**
     * Applies the stored setting. When both times are 0 it means free mode. Otherwise
     * tiempoEntreEnvios becomes the shown number and tiempoEntreCoordenadas is not used. A bandera
     * of "00" maps to "min" and any other value to "h", the reverse of the flags chosen when
     * sending.
     */
    override fun obtenerPoleoStack(bodyStackPoleoEnviar: BodyStackPoleoEnviar) {
        if ((bodyStackPoleoEnviar.tiempoEntreEnvios==0)&&(bodyStackPoleoEnviar.tiempoEntreCoordenadas==0)){
            txtTiempoNumero.isEnabled=false
            txtTiempoDuracion.isEnabled=false
            // If this changes the switch state, its listener runs first and resets everything to 1
            // "min". The lines below then overwrite that with the received values.
            modoLibre.isChecked=true
            txtTiempoNumero.text="1"
            txtTiempoDuracion.text=if (bodyStackPoleoEnviar.bandera=="00")"min"else "h"
            valorTiempo="1"
            valorDuracion=if (bodyStackPoleoEnviar.bandera=="00")"min"else "h"
            var valor = "<b><font color=\"" + ContextCompat.getColor(this, R.color.textoNegro) + "\">" + resources.getString(R.string.TiempoActual) + " </font></b>" + resources.getString(R.string.TiempoActualComplemento)
            txtTiempoActual.setHtml(valor, HtmlAssetsImageGetter(txtTiempoActual))
            coordenasProx(valorDuracion,valorTiempo)
            txtAviso.visibility=View.VISIBLE
           valor= "<font color=\"" + ContextCompat.getColor(this, R.color.Negro) + "\"><b>" + resources.getString(R.string.modoLibre) + " </b>" + resources.getString(R.string.modoLibreComplemento) + "</font>"
            txtAviso.setHtml(valor, HtmlAssetsImageGetter(txtAviso))
        }
        else{
            txtTiempoNumero.isEnabled=true
            txtTiempoDuracion.isEnabled=true
            modoLibre.isChecked=false
            txtTiempoNumero.text=bodyStackPoleoEnviar.tiempoEntreEnvios.toString()
            txtTiempoDuracion.text=if (bodyStackPoleoEnviar.bandera=="00")"min"else "h"
            valorTiempo=bodyStackPoleoEnviar.tiempoEntreEnvios.toString()
            valorDuracion=if (bodyStackPoleoEnviar.bandera=="00")"min"else "h"
            val valor = "<b><font color=\"" + ContextCompat.getColor(this, R.color.textoNegro) + "\">" + resources.getString(R.string.TiempoActual) + " </font></b>" + valorTiempo + " " + valorDuracion
            txtTiempoActual.setHtml(valor, HtmlAssetsImageGetter(txtTiempoActual))
            coordenasProx(valorDuracion,valorTiempo)
            // Same notice rule as spinnerTiempo, except minutes are compared as strings: "1" and
            // "2" hide it, any other value shows it.
            if (valorDuracion=="h"){
                txtAviso.visibility=View.VISIBLE
                val valu= "<font color=\"" + ContextCompat.getColor(this, R.color.Negro) + "\"><b>" + resources.getString(R.string.importante) + " </b>" + resources.getString(R.string.importanteComplemento) + "</font>"
                txtAviso.setHtml(valu, HtmlAssetsImageGetter(txtAviso))
            }
            else if (bodyStackPoleoEnviar.tiempoEntreEnvios.toString()!="1"&&bodyStackPoleoEnviar.tiempoEntreEnvios.toString()!="2"){
                txtAviso.visibility=View.VISIBLE
                val valo= "<font color=\"" + ContextCompat.getColor(this, R.color.Negro) + "\"><b>" + resources.getString(R.string.importante) + " </b>" + resources.getString(R.string.importanteComplemento) + "</font>"
                txtAviso.setHtml(valo, HtmlAssetsImageGetter(txtAviso))
            }
            else{
                txtAviso.visibility=View.GONE
            }
        }
    }

    /**
     * The number and unit views open their list dialogs; the send view starts the upload.
     */
    override fun onClick(v: View) {

        when(v.id){
            R.id.txt_tiempo_numero->{
                spinnerTiempo(tiempoPoleoDifer)
            }

            R.id.txt_tiempo_duracion->{
                spinnerDuracion()
            }

            // The dialog is always created and passed to the sender, which dismisses it. With
            // socket set it is never shown and the delay stays 0, so the upload is posted to run
            // on the main thread right away.
            R.id.txt_enviar->{
                val dialog = Dialog(this)
                val handler = Handler(Looper.getMainLooper())

                var milisegundos = 0L
                if (!socket) {
                    milisegundos = 10000L
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setContentView(R.layout.dialog_poleo_stack)
                    // A dialog created from an activity has a window once its content is set, so
                    // !! is not expected to throw here.
                    val window = dialog.window!!
                    window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    dialog.findViewById<TextView>(R.id.txt_dialog_poleo_titulo).text =
                        resources.getString(R.string.importanteDilag)
                    dialog.findViewById<TextView>(R.id.txt_dialog_poleo_mensaje).text =
                        resources.getString(R.string.importanteDilagMensaje)
                    dialog.show()
                }
                // The payload is (id, number, number, flag). Free mode sends 0, 0, "00". Hours
                // send the number in both time fields with "81". Minutes send it with "00". For
                // example, 3 h becomes (id, 3, 3, "81"). idDispositivo and valorTiempo go through
                // toInt and throw if they are not integers.
                handler.postDelayed({
                    if (modoLibre.isChecked){
                        EnviarPoleoStack().enviarPoleoStack(idDispositivo.toInt(),0,0,"00",this,this,dialog)
                    }
                    else{
                        if (valorDuracion=="h"){
                            EnviarPoleoStack().enviarPoleoStack(idDispositivo.toInt(),valorTiempo.toInt(),valorTiempo.toInt(),"81",this,this,dialog)
                        }
                        else{
                            EnviarPoleoStack().enviarPoleoStack(idDispositivo.toInt(),valorTiempo.toInt(),valorTiempo.toInt(),"00",this,this,dialog)
                        }
                    }

                }, milisegundos)



            }
        }
    }

    /**
     * Success callback from EnviarPoleoStack. It broadcasts the action "PoleoStack" with the index
     * from the starting intent under "DatosPoleo", so a listener can tell which device changed. It
     * then closes the notice dialog and finishes the given activity.
     */
    override fun enviarPoleoStack(dialog: Dialog, activity: Activity) {
        val intent = Intent()
        intent.action = "PoleoStack"
        intent.putExtra("DatosPoleo", index)
        activity.sendBroadcast(intent)
        dialog.dismiss()
        activity.finish()
    }

    /**
     * Up navigation just closes the screen; returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }


    /**
     * Finishes without calling super, which ends the screen the same way the up arrow does.
     */
    override fun onBackPressed() {
            finish()
    }
}
