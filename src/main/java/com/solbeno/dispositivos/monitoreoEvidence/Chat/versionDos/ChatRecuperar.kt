/*
 * Shows one device's chat history and sends new messages to it. onCreate reads the device id and
 * alias from the intent, sets up a reversed list, publishes itself through the companion's
 * callback field and starts a repeating connectivity check. onResume asks RecuperarChat for a
 * page, which comes back through recuperarChat and replaces the shared Registrosmensajes list
 * before a fresh adapter is built. Sending pushes a "Chat" JSON command to SocketService, resets
 * the paging fields to the first 20 items and also calls EnviarChat. The companion fields outlive
 * any one instance, and onCreate must assign the recycler before recuperarChat can use it.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbeno.dispositivos.monitoreoEvidence.Components.VerificarRed
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.EnviarChat
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.RecuperarChat
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.network.MonitoreoService
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService
import com.solbeno.dispositivos.monitoreoEvidence.utils.DialogAlert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

import org.json.JSONObject

import javax.inject.Inject

class ChatRecuperar : AppCompatActivity(), View.OnClickListener, Interfaces.ICallBackRecuperarChat {
    private lateinit var txt: EditText
    /**
     * Holds the id after Utilidades.replaceMoU; recuperarChat compares callbacks against this
     * form, and enviarMsj sends it.
     */
    private var idDispositivo: String = ""

    @Inject
    lateinit var ws: MonitoreoService
    private lateinit var dialogSinConexion: Dialog
    private val handlerRecarga = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_recuperado);
        // ws is lateinit, so reading it before this injection would throw.
        AplicacionMonitoreo.wsComponent.inject(this)

        var sendMessage = findViewById<TextView>(R.id.btnSend)
        sendMessage.setOnClickListener(this)
        // Both extras are required; the !! throws if the caller left either one out.
        idDispositivo = intent.getStringExtra("idDispositivo")!!
        idDispositivo = Utilidades.replaceMoU(idDispositivo)
        val name = intent.getStringExtra("aliasDispositivo")!!
        Utilidades.toolBar(supportActionBar, name)

        recyclerChatRecuperar = findViewById(R.id.recycler_chat_recuperado)
        recyclerChatRecuperar.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerChatRecuperar.layoutManager = layoutManager
        // With reverseLayout, position 0 is drawn at the bottom edge, which is why recuperarChat
        // scrolls to 0.
        layoutManager.reverseLayout = true

        txt = findViewById(R.id.txt)
        // The list lives in the companion, so items from an earlier instance would otherwise still
        // be shown.
        Registrosmensajes.clear()
        icallbackrecueoraechat = this
        // The first check is posted with delay 0, so it runs only after onCreate returns and
        // dialogSinConexion below is already assigned.
        recargar()
        dialogSinConexion = DialogAlert.alertDialogSinConexion(this@ChatRecuperar)
    }

    override fun onResume() {
        super.onResume()
        // Uses the companion paging values; after a send these are 0 and 20.
        RecuperarChat().recuperarChat(
            idDispositivo,
            indiceInicial,
            Cantidad,
            this
        );
    }

    override fun recuperarChat(
        listChatRecuperado: List<ModeloRecuperarChat>,
        inicio: Int,
        cantidad: Int,
        idMovil: String
    ) {
        // A socket reply of another device reloads only that device's chat, not the one shown here.
        if (idMovil != idDispositivo) return
        // Every call here brings the first page (on resume, after a send, on a socket reply), so it
        // replaces the shared list rather than adding to it. The adapter is then rebuilt over it.
        Registrosmensajes.clear()
        // Each item is rebuilt as a new ModeloRecuperarChat, so the shared list holds its own
        // objects.
        for (chat: ModeloRecuperarChat in listChatRecuperado) {
            Registrosmensajes.add(
                ModeloRecuperarChat(
                    chat.id,
                    chat.mensaje,
                    chat.fechaEnvioUTC,
                    chat.fechaEnvio,
                    chat.fechaLecturaUTC,
                    chat.fechaLectura,
                    chat.estatusEnvio,
                    chat.idUsuario,
                    chat.nombreUsuario,
                    chat.aliasMovil,
                    chat.enviadoPorMovil,
                    chat.esFolioCaptura,
                    chat.enviadoPorAppMonitoreo
                )
            )
        }
        recyclerChatRecuperar!!.adapter = ChatRecuperarRecycler(
            Registrosmensajes,
            this,
            inicio,
            cantidad,
            idMovil
        )

        // Keeps the view on item 0, which the reversed layout places at the bottom.
        recyclerChatRecuperar!!.scrollToPosition(0)
    }

    private fun sendMessage() {
        // Only an exactly empty field is refused; text of only spaces goes through.
        if ("".equals(txt.text.toString(), ignoreCase = true)) {
            val messageMensajeEmpty =
                applicationContext.getString(R.string.messageErrorMensajeEmpty)
            DialogAlert.alertDialogChat(this@ChatRecuperar, messageMensajeEmpty)
        } else {
            val verifiedNetwomonitoreoEvidenc = VerificarRed()
            val estatusRed = verifiedNetwomonitoreoEvidenc.compruebaConexion(
                this@ChatRecuperar
            )
            if (estatusRed) {
                enviarMsj(txt.text.toString(), idDispositivo)
                // The field is cleared only after a send, so offline text stays for another try.
                txt.text?.clear()
            } else {
                DialogAlert.alertDiaogSinConexion(this@ChatRecuperar)
            }
        }
    }

    private fun enviarMsj(msj: String, idDispo: String) {
        // JSONObject.quote escapes and quotes the message, e.g. Hola "x" becomes "Hola \"x\"".
        // idDispo is placed in the array without quotes.
        var comando =
            "Chat {\"IdsDispositivos\":[$idDispo],\"Mensaje\":${JSONObject.quote(msj)},\"IdUsuario\":\"${
                SessionDataSource.obtenerIdUsuario(
                    this
                )
            }\",\"UserName\":\"${SessionDataSource.obtenerNombre(this)}\"}"
        enviarComando(comando)
        // Clearing and resetting to index 0 and 20 items makes the next reload start again from
        // the first page.
        Registrosmensajes.clear()
        indiceInicial = 0
        Cantidad = 20
        EnviarChat().enviarChat(
            idDispo,
            msj,
            this,
            SessionDataSource.obtenerIdUsuario(this)
        )
    }

    private fun enviarComando(comando: String) {
        val intent = Intent(AplicacionMonitoreo.context, SocketService::class.java);
        intent.putExtra("comando", comando);

        // From Android O, a service started for an app that may be in the background must go
        // through startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AplicacionMonitoreo.context.startForegroundService(intent)
        } else {
            AplicacionMonitoreo.context.startService(intent)
        }

    }

    override fun onClick(v: View) {
        if (v.id === R.id.btnSend) {
            sendMessage()
            Utilidades.ocultarTeclado(AplicacionMonitoreo.context, v)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Instead of returning to the previous screen, this stops the check loop, finishes, and opens
     * MainActivityMenu in a new task.
     */
    override fun onBackPressed() {
        handlerRecarga.removeMessages(0);
        // The null token removes every pending runnable, including the self-posting check;
        // removeMessages(0) does not remove posted runnables.
        handlerRecarga.removeCallbacksAndMessages(null)
        finish()
        val intent = Intent(this, MainActivityMenu::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the runnable would keep rescheduling itself and holding this activity after
        // it is destroyed.
        handlerRecarga.removeMessages(0)
        handlerRecarga.removeCallbacksAndMessages(null)
    }

    // Checks connectivity every 15 seconds and shows or hides the offline dialog
    private fun recargar() {
        handlerRecarga.postDelayed(object : Runnable {
            override fun run() {
                println("Recarga de seguimiento")
                val verifyNetwork = VerificarRed()
                val condition = verifyNetwork.compruebaConexion(this@ChatRecuperar)
                if (condition) {
                    // The handler already runs on the main looper, so this block runs at once.
                    runOnUiThread {
                        if (dialogSinConexion.isShowing)
                            dialogSinConexion.dismiss()
                    }
                } else {
                    runOnUiThread {
                        if (!dialogSinConexion.isShowing)
                            dialogSinConexion.show()
                    }
                }
                // Reposts itself, so the check repeats every 15000 ms until the handler is
                // cleared.
                handlerRecarga.postDelayed(this, 15000)
            }
        }, 0)
    }

    companion object {
        /**
         * Set in onCreate to the current instance.
         */
        lateinit var icallbackrecueoraechat: Interfaces.ICallBackRecuperarChat
        /**
         * indiceInicial and Cantidad are the paging values passed to RecuperarChat; enviarMsj
         * resets them to 0 and 20.
         */
        var indiceInicial: Int = 0
        lateinit var recyclerChatRecuperar: RecyclerView
        var Cantidad: Int = 20

        /**
         * Filled only by recuperarChat and cleared in onCreate, recuperarChat and enviarMsj.
         */
        val Registrosmensajes = ArrayList<ModeloRecuperarChat>()
    }
}
