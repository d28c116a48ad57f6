/*
 * Builds and shows the app's alert dialogs from one stateless object. Most functions use the
 * AppCompat AlertDialog.Builder for a title, a message and buttons. A few put a custom layout into
 * a plain Dialog and use TextViews found by id as buttons. Where the user's choice matters, the
 * caller passes a callback interface from Interfaces, and the dialog calls it from a button or
 * list-item tap. Every function shows its own dialog except alertDialogSinConexion and
 * alertDialogSinGps, which return the Dialog unshown so the caller decides when it appears and
 * when it closes.
 */
package com.solbeno.dispositivos.monitoreoEvidence.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.provider.Settings
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.SplashScreen.SplashActivity
import com.solbeno.dispositivos.monitoreoEvidence.databinding.DialogSinGpsBinding

object DialogAlert {


    //Mapa historico
    fun alertDialogMapaHistorico(
        context: Context,
        Titulo: String,
        Mensaje: String,
        positivo: String,
        iCallBackMapaHistorico: Interfaces.ICallBackMapaHistorico
    ) {
        val builder = AlertDialog.Builder(context)
        // With cancelable off, back presses and outside taps do nothing, so the positive button is
        // the only way out, and it always runs mapaHistoricoInterface before the dialog closes.
        builder.setCancelable(false)
        builder.setTitle(Titulo)
        builder.setMessage(Mensaje)
        //CUANDO DA CLIC EN EL BOTON SE MANDA A LLAMAR EL METODO DE LA INTERFAZ
        builder.setPositiveButton(positivo) { dialogInterface, i -> iCallBackMapaHistorico.mapaHistoricoInterface() }
        builder.create().show()
    }
    /**
     * PONER DOS HISTORICOS
     */
    fun alertDialogMapaHistoricoVerDos(
        context: Context,
        Titulo: String,
        Mensaje: String,
        positivo: String
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(Titulo)
        builder.setMessage(Mensaje)
        // The dismiss inside the listener acts on a second dialog newly created from the builder;
        // the dialog on screen closes on its own after the click, as every builder button does.
        builder.setPositiveButton(positivo) { dialogInterface, i ->
            val dialog = builder.create()
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Dialog historico
     */
    fun alertDialogHistoricoNuevo(context: Context, mensaje: String) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(R.string.txtTitleHistorico)
        builder.setMessage(mensaje)
        // This dialog is not cancelable, so OK is the only way to close it, and it carries no
        // callback.
        builder.setPositiveButton("OK") { dialogInterface, i -> dialogInterface.dismiss() }
        builder.create().show()
    }

    fun alertDialogBtnGenerarHistorico(
        fechaInicial: String,
        fechaFinal: String,
        horaFinal: String,
        horaInicial: String,
        context: Context,
        fechaInicialUTC: String,
        fechaFinalUTC: String,
        iCallBackGenerarBtn: Interfaces.ICallBackGenerarBtn
    ) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_historico_consultar)
        val window = dialog.getWindow()
        // The content must be set before the window is sized; the dialog then spans the full
        // screen width and its height follows the layout's content.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val txtContinuar: TextView = dialog.findViewById<TextView>(R.id.txt_continuar)
        txtContinuar.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.verdeSolbeno))
        val txtTitulo: TextView = dialog.findViewById<TextView>(R.id.textView19)
        txtTitulo.setCompoundDrawableTintList(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.verdeSolbeno))
        )
        // The start label is the del string, a colon, the date, a space, the hour, then " hrs";
        // the end label uses the al string the same way. These local texts are only for display,
        // while the callback gets the separate UTC strings.
        val obtenerTextoInicio: String =
            context.getResources().getString(R.string.del) + ": " + fechaInicial + " " + horaInicial + " hrs"
        val obtenerTextoFin: String =
            context.getResources().getString(R.string.al) + ": " + fechaFinal + " " + horaFinal + " hrs"
        dialog.findViewById<TextView>(R.id.txt_inicio).setText(obtenerTextoInicio)
        dialog.findViewById<TextView>(R.id.txt_fin).setText(obtenerTextoFin)
        // Cancelar only closes the dialog, so generarBtn is never called.
        dialog.findViewById<TextView>(R.id.txt_cancelar).setOnClickListener(View.OnClickListener { v: View? -> dialog.dismiss() })
        // generarBtn runs before dismiss, so the callback gets the UTC range while the dialog is
        // still showing.
        txtContinuar.setOnClickListener(View.OnClickListener { v: View? ->
            iCallBackGenerarBtn.generarBtn(
                fechaInicialUTC, fechaFinalUTC
            )
            dialog.dismiss()
        })
        dialog.show()
    }
    /**
     * Dialog login
     */
    fun alertDiaogLogin(context: Context, titulo: String, mensaje: String) {
        // No setCancelable call is made, so unlike the historico dialogs this one also closes on
        // back press or an outside tap.
        val builder = AlertDialog.Builder(context)
        builder.setTitle(titulo)
            .setMessage(mensaje)
            .setIcon(R.drawable.i_dialog)
            .setPositiveButton("OK") { dialogInterface, i -> dialogInterface.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Dialog seguimiento
     */
    fun alertDiaogSeguimiento(context: Context, titulo: String, mensaje: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(titulo)
            .setMessage(mensaje)
            .setPositiveButton("OK") { dialogInterface, i -> dialogInterface.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    fun alertDialogSeguimientoPermisos(context: Context) {
        // The positive button opens the system App info screen so the user can grant the location
        // permission by hand; the dialog stays cancelable and the negative path just closes it.
        AlertDialog.Builder(context)
            .setTitle(R.string.messageAlertGPSTitle)
            .setMessage(R.string.messageAlertGPS)
            .setPositiveButton(R.string.buttonAceptar) { dialogInterface, i ->
                val settingsIntent = Intent()
                settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                settingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
                // The "package:" URI tells the settings screen which app's details page to open;
                // here it is this app's own package.
                settingsIntent.setData(Uri.parse("package:" + context.packageName))
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity; NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of
                // the back stack and the recents list once the user leaves it.
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                context.startActivity(settingsIntent)
            }
            .setIcon(R.mipmap.appicon)
            .show()
    }

    fun alertDialogSelectorDialog(
        context: Context,
        MAP_TYPE_ITEMS: Array<out CharSequence?>,
        mSelectedItem: Int,
        iCallBackDialogSelector: Interfaces.ICallBackDialogSelector
    ) {
        val builder = AlertDialog.Builder(context)
        //Opciones en el dialog
        builder.setTitle(context.applicationContext.getString(R.string.txtEligeTipoMapa))
        // mSelectedItem marks the preselected row, and -1 preselects none. A tap passes the row
        // index to dialogSelector and closes the dialog at once, so there is no confirm step. For
        // example, tapping the third entry sends 2.
        builder.setSingleChoiceItems(MAP_TYPE_ITEMS, mSelectedItem, { dialogInterface, which ->
            iCallBackDialogSelector.dialogSelector(which)
            dialogInterface.dismiss()
        })
        val dialog = builder.create()
        // An outside tap closes the dialog without calling dialogSelector, so the caller keeps its
        // previous map type.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }


    /**
     * Dialog GPS
     */
    fun alertDialogSettingSegimiento(
        context: Context,
        togglePosicion: ToggleButton,
        iCallBackSeguimientoSetting: Interfaces.ICallBackSeguimientoSetting
    ) {
        // This dialog uses the framework android.app.AlertDialog rather than the AppCompat one
        // used elsewhere in this object, so it takes the platform dialog styling.
        val builder = android.app.AlertDialog.Builder(context)
        builder.setTitle(context.applicationContext.getString(R.string.buttonGPSConfiguracion) + "  GPS")
        builder.setMessage(R.string.txtmessageGPSActivarGPSUser)
        // The positive path calls seguimientoSetting and leaves the toggle as it is; the caller's
        // callback decides what happens next.
        builder.setPositiveButton(
            R.string.buttonGPSConfiguracion
        ) { dialogInterface, i ->
            iCallBackSeguimientoSetting.seguimientoSetting()
            dialogInterface.cancel()
        }
        builder.setNegativeButton(
            context.applicationContext.getString(R.string.buttonCancelar)
        ) { dialogInterface, i ->
            dialogInterface.cancel()
            // On Cancelar the toggle gets back its i_tr_ajustar_zoom icon and is unchecked, so it
            // does not look active once GPS setup is declined. If setChecked changes the state, it
            // also fires any OnCheckedChangeListener set on the toggle. A back press closes the
            // dialog without this reset.
            togglePosicion.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.i_tr_ajustar_zoom,
                0,
                0,
                0
            )
            togglePosicion.setChecked(false)
        }
        builder.show()
    }

    /**
     * Dialog splashActivity
     */
    fun alertDialogSplash(
        context: Context,
        iCallBackSplashInternet: Interfaces.ICallBackSplashInternet
    ) {
        val builder = AlertDialog.Builder(context)
        // The splash cannot go on without a server reply, so the dialog is modal; OK hands control
        // to splashIntenet.
        builder.setCancelable(false)
        builder.setTitle(R.string.app_name)
        builder.setMessage(R.string.messageErrorServer)
        builder.setPositiveButton("OK") { dialogInterface, i ->
            iCallBackSplashInternet.splashIntenet()
        }
        // Reintentar starts a new SplashActivity to run the startup checks again; this code does
        // not finish the current activity.
        builder.setNeutralButton(R.string.messageSplashReintentar) { dialog, which ->
            context.startActivity(Intent(context.applicationContext, SplashActivity::class.java))
        }
        builder.create().show()
    }

    /**
     * Dialog Bloqueo
     */
    fun alertDialogBloqueo(
        mensaje: String,
        context: Context,
        iCallBackAccionesRapidasBloqueo: Interfaces.ICallBackAccionesRapidasBloqueo,
        idDispositivo: String
    ) {
        val builder = AlertDialog.Builder(context)
        // Locking is a remote command, so the dialog cannot be cancelled; only OK sends
        // comandoBloqueoInmediato.
        builder.setCancelable(false)
        builder.setTitle(R.string.app_name)
        builder.setMessage(mensaje)
        builder.setPositiveButton("OK") { dialogInterface, i ->
            iCallBackAccionesRapidasBloqueo.comandoBloqueoInmediato(
                idDispositivo
            )
        }
        // The empty listener still closes the dialog, because builder buttons always dismiss after
        // their listener runs.
        builder.setNegativeButton(context.getString(R.string.buttonCancelar)) { dialog, which -> }
        builder.create().show()
    }

    /**
     * Dialog bloqueo por velocidad
     */
    fun bloqueoPorVelocidadd(
        idDispositivo: String,
        context: Context,
        iCallBackAccionesRapidasBloqueoVelocidad: Interfaces.ICallBackAccionesRapidasBloqueoVelocidad
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.messageVelocidadTitle)
        builder.setMessage(R.string.messageAlertBloqueoVelocidad)
        // The EditText is built in code and has no layout parameters; the phone input type opens a
        // numeric keypad.
        val input = EditText(context)
        input.setHint(R.string.messageAlertPlaceHolderVelocidad)
        input.inputType = InputType.TYPE_CLASS_PHONE
        builder.setView(input)
        builder.setPositiveButton(context.getString(R.string.buttonAceptar)) { dialog, _ ->
            // The phone keyboard also types * # , and the like: a text that is no Int counts as missing.
            if ((input.text.toString().toIntOrNull() == null)) {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.falto_la_velocidad),
                    Toast.LENGTH_LONG
                ).show()
                // When the text is missing or bad, a toast appears and the dialog closes, so the
                // user must open it again. For example, "" or "8*0" gives the toast. A value too
                // large for an Int, such as "99999999999", also makes toIntOrNull return null and
                // is treated the same way.
                dialog.cancel()
            } else {
                // This text already passed toIntOrNull, so Integer.valueOf cannot throw here. For
                // example, "80" sends velocidad 80 together with idDispositivo.
                val velocidad = Integer.valueOf(
                    input.text.toString()
                )
                iCallBackAccionesRapidasBloqueoVelocidad.comandoBloqueoVelocidad(
                    idDispositivo,
                    velocidad
                )
            }
        }
        // This dialog stays cancelable, so a back press or outside tap also closes it without
        // sending a command.
        builder.setNegativeButton(context.getString(R.string.buttonCancelar)) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Dialog desbloqueo
     */
    fun alertDialogDesbloqueo(
        mensaje: String,
        idDispositivo: String,
        context: Context,
        iCallBackAccionesRapidasDesbloqueoInmediato: Interfaces.ICallBackAccionesRapidasDesbloqueoInmediato
    ) {
        val builder = AlertDialog.Builder(context)
        // Unlocking uses the same modal OK/Cancelar pattern as alertDialogBloqueo; only OK sends
        // comandoDesbloqueoInmediato.
        builder.setCancelable(false)
        builder.setTitle(R.string.app_name)
        builder.setMessage(mensaje)
        builder.setPositiveButton("OK") { dialogInterface, i ->
            iCallBackAccionesRapidasDesbloqueoInmediato.comandoDesbloqueoInmediato(
                idDispositivo
            )
        }
        builder.setNegativeButton(context.getString(R.string.buttonCancelar)) { dialog, which -> }
        builder.create().show()
    }

    /**
     * Dialog desactivar SOS
     */
    fun alertDialogSOS(
        mensaje: String,
        idUserWeb: String,
        tipoMovil: Int,
        idDispositivo: String,
        context: Context,
        iCallBackAccionesRapidasDesactivarSOS: Interfaces.ICallBackAccionesRapidasDesactivarSOS,
        version: Int,
        index: Int
    ) {
        val dialog = Dialog(context)
        // The custom SOS dialog can only be closed with its own Aceptar or Cancelar views; back
        // presses and outside taps are off.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        //Aqui se obtiene el layout personalizado
        dialog.setContentView(R.layout.dialog_desactivar_sos)
        //Titulos y mensajes
        dialog.findViewById<TextView>(R.id.txt_desactivar_sos_titulo).setText(R.string.app_name)
        dialog.findViewById<TextView>(R.id.txt_desactivar_sos_mensaje).setText(mensaje)
        val edtComentario: EditText = dialog.findViewById<EditText>(R.id.edt_desactivar_sos_comentario)
        //Aceptar
        val textAceptar: TextView = dialog.findViewById<TextView>(R.id.txt_desactivar_sos_aceptar)
        textAceptar.setTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.verdeSolbeno))
        )
        textAceptar.setText(R.string.buttonAceptar)
        // The check only requires a non-empty comment, so whitespace such as " " passes. On an
        // empty comment the toast shows and the dialog stays open, so the user can type without
        // reopening it. On success every argument plus the comment goes to comandoDesactivarSOS,
        // and then the dialog closes.
        textAceptar.setOnClickListener(View.OnClickListener { v: View? ->
            if (edtComentario.getText().toString().length == 0) {
                //Falta comentario
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.faltocomentario),
                    Toast.LENGTH_LONG
                )
                    .show()
            } else {
                iCallBackAccionesRapidasDesactivarSOS.comandoDesactivarSOS(
                    idDispositivo,
                    idUserWeb,
                    tipoMovil,
                    version,
                    index,
                    edtComentario.getText().toString()
                )
                dialog.dismiss()
            }
        })
        //Cancelar
        val textCancelar: TextView = dialog.findViewById<TextView>(R.id.txt_desactivar_sos_cancelar)
        textCancelar.setTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.verdeSolbeno))
        )
        textCancelar.setText(R.string.buttonCancelar)
        // Cancelar closes the dialog without calling comandoDesactivarSOS.
        textCancelar.setOnClickListener(View.OnClickListener { v: View? -> dialog.dismiss() })
        dialog.show()
    }

    /**
     * Dialog Chat
     */
    fun alertDialogChat(context: Context, mensaje: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.txtTitleChat)
        builder.setMessage(mensaje)
        // Login and chat notices share the i_dialog icon; this one stays cancelable and OK only
        // closes it.
        builder.setIcon(R.drawable.i_dialog)
        builder.setPositiveButton("OK") { dialogInterface, i -> dialogInterface.dismiss() }
        builder.create().show()
    }


    /**
     * Dialog sin conexion
     */
    fun alertDiaogSinConexion(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder
            .setTitle(context.resources.getString(R.string.estas_desconectado))
            .setMessage(context.resources.getString(R.string.conéctate_a_internet_para_continuar))
            .setIcon(R.drawable.img_desconectado_dialog)
            .setPositiveButton("OK", { dialogInterface, i ->
                dialogInterface.dismiss()
            })
        val dialog = builder.create()
        dialog.show()
    }


    /*
 *          Dialog usuario moroso
 */
    fun alertDialogMoroso(context: Context, dialogMoroso: Int) {
        // The caller passes the layout resource, and that layout must contain TextViews with the
        // ids tex_enviarcorreo and tex_cerrar, because both are looked up below.
        val dialog = Dialog(context)
        //Aqui se obtiene el layout personalizado
        dialog.setContentView(dialogMoroso)
        val window = dialog.getWindow()
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val view: TextView = dialog.findViewById<TextView>(R.id.tex_enviarcorreo)
        val texCerrar: TextView = dialog.findViewById<TextView>(R.id.tex_cerrar)
        texCerrar.setOnClickListener(View.OnClickListener { v: View? ->
            dialog.dismiss()
        })
        // The email view calls Utilidades.sendEmail with the same context and then closes the
        // dialog; tex_cerrar only closes it.
        view.setOnClickListener(View.OnClickListener { v: View? ->
            Utilidades.sendEmail(context)
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * Dialog sin conexion de internet
     */
    fun alertDialogSinConexion(context: Context): Dialog {
        val dialog = Dialog(context)
        // This function sets no click listener and the dialog cannot be cancelled, so the caller
        // owns the returned Dialog and must call dismiss itself, for example when the connection
        // comes back.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        //Aqui se obtiene el layout personalizado
        dialog.setContentView(R.layout.dialog_sin_conexion)
        val window = dialog.getWindow()
        // Both sizes use MATCH_PARENT, so the offline screen covers the whole window, unlike the
        // other custom dialogs, which wrap their height.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val txtSinOnexion: TextView = dialog.findViewById<TextView>(R.id.textView)
        txtSinOnexion.setCompoundDrawableTintList(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.fondoNegro))
        )
        return dialog
    }

    /**
     * Dialog cuando no hay sengal de GPS
     */
    fun alertDialogSinGps(context: Context): Dialog {
        val binding: DialogSinGpsBinding =
            DialogSinGpsBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        //Aqui se obtiene el layout personalizado
        dialog.setContentView(binding.root)
        val window = dialog.getWindow()
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val txtEntendido: TextView = binding.txtEntendido
        // txtEntendido is the only way to close this non-cancelable dialog; the caller still
        // decides when to call show on the returned Dialog.
        txtEntendido.setOnClickListener(View.OnClickListener { v: View? ->
            dialog.dismiss()
        })
        return dialog
    }

}
