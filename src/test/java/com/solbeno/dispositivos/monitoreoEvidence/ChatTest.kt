package com.solbeno.dispositivos.monitoreoEvidence

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar
import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperarRecycler
import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ModeloRecuperarChat
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.DispositivosAdapter
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.PrintStream

/** A device's chat, from a card's Chat action, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @Test
    fun leeLaConversacionPorPaginas() {
        Recorrido(datosConChat()).use { r ->
            val chat = abreChat(r, "Camión Norte")
            val lista = chat.findViewById<RecyclerView>(R.id.recycler_chat_recuperado)
            r.espera(10.0) { lista.adapter?.itemCount == 20 }
            // The newest 20, newest at the bottom (row 0): sent bubbles v2, the device's v1
            assertEquals("Mensaje 25", burbuja(r, lista, 0, R.id.v2))
            assertEquals("Mensaje 24", burbuja(r, lista, 1, R.id.v1))
            // Reaching the oldest row asks for the messages before it (ids are the data's order)
            val salida = escucha()
            fila(r, lista, 19)
            r.espera(10.0) { lista.adapter?.itemCount == 25 }
            assertTrue(salida.contains("GET /Chat/v1/Monitoreo/ObtenerConversacionParcial/15/6/20"))
            assertEquals("Mensaje 1", burbuja(r, lista, 24, R.id.v2))
            assertEquals((1..25).toList(), ChatRecuperar.Registrosmensajes.map { it.id }.sorted())
            // Back and in again: the first page once more, no message twice
            chat.onBackPressed()
            abreChat(r, "Camión Norte", r.esperaPantalla<MainActivityMenu>()!!)
            r.espera(10.0) { ChatRecuperar.Registrosmensajes.size >= 20 }
            r.espera(2.0)
            assertEquals((6..25).reversed().toList(), ChatRecuperar.Registrosmensajes.map { it.id })
        }
    }

    @Test
    fun enviaUnMensaje() {
        Recorrido(datosConChat()).use { r ->
            val chat = abreChat(r, "Camión Norte")
            val lista = chat.findViewById<RecyclerView>(R.id.recycler_chat_recuperado)
            r.espera(10.0) { lista.adapter?.itemCount == 20 }
            val texto = chat.findViewById<EditText>(R.id.txt)
            val enviar = chat.findViewById<View>(R.id.btnSend)
            // Empty: its dialog, nothing sent
            enviar.performClick()
            assertTrue(dialogo().contains(chat.getString(R.string.messageErrorMensajeEmpty)))
            // Offline: the offline dialog, the text kept
            val red = chat.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val conectada = red.activeNetworkInfo
            shadowOf(red).setActiveNetworkInfo(null)
            texto.setText("Voy para allá")
            enviar.performClick()
            assertTrue(dialogo().contains(chat.getString(R.string.estas_desconectado)))
            assertEquals("Voy para allá", texto.text.toString())
            shadowOf(red).setActiveNetworkInfo(conectada)
            // Online: to the server and as the socket's Chat command, then the reload shows it once
            val salida = escucha()
            enviar.performClick()
            r.espera(10.0) { ChatRecuperar.Registrosmensajes.firstOrNull()?.mensaje == "Voy para allá" && lista.adapter?.itemCount == 20 }
            assertEquals("Voy para allá", burbuja(r, lista, 0, R.id.v2))
            assertEquals("", texto.text.toString())
            assertTrue(salida.contains("POST /Chat/v1/Evidence/GuardarMensaje/15/1001"))
            assertTrue(salida.contains("ws <- Chat {\"IdsDispositivos\":[15],\"Mensaje\":\"Voy para allá\",\"IdUsuario\":\"1001\""))
            // The OKMSJINDV reply and the reload a second after the save, one page each
            assertTrue(r.espera(5.0) { salida.split("ObtenerConversacionParcial/15/0/20 -> ").size > 2 })
            r.espera(1.0)
            assertEquals((7..26).reversed().toList(), ChatRecuperar.Registrosmensajes.map { it.id })
        }
    }

    @Test
    fun respuestaDelDispositivo() {
        Recorrido().use { r ->
            val menu = entra(r)
            // The sample's device 15 replies over the socket 3 s after the handshake
            val avisos = shadowOf(menu.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            r.espera(15.0) { avisos.allNotifications.any { it.channelId == "channel-02" } }
            val aviso = avisos.allNotifications.first { it.channelId == "channel-02" }
            assertEquals(menu.getString(R.string.mensaje_nuevo), shadowOf(aviso).contentTitle)
            assertEquals("Recibido, voy en camino", shadowOf(aviso).contentText)
            // Another device's open chat keeps its own (empty) conversation when the reply comes again
            val otro = abreChat(r, "Repartidor Centro", menu)
            reconecta(r)
            assertEquals(0, otro.findViewById<RecyclerView>(R.id.recycler_chat_recuperado).adapter?.itemCount)
            // The notification's tap opens device 15's chat, which the next reply reloads
            aviso.contentIntent.send()
            r.espera(10.0) { r.actual is ChatRecuperar && r.actual !== otro }
            val chat = r.actual as ChatRecuperar
            assertEquals("Camión Norte", chat.supportActionBar!!.title)
            val lista = chat.findViewById<RecyclerView>(R.id.recycler_chat_recuperado)
            r.espera(10.0) { lista.adapter?.itemCount == 5 }
            assertEquals("Recibido, voy en camino", burbuja(r, lista, 0, R.id.v1))
            reconecta(r)
            assertEquals(listOf(5, 4, 3, 2, 1), ChatRecuperar.Registrosmensajes.map { it.id })
        }
    }

    /** The signal drops and comes back: the new handshake brings device 15's reply again, and the app fetches its chat. */
    private fun reconecta(r: Recorrido) {
        val salida = escucha()
        val cm = r.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val conectada = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        r.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        r.espera(1.0)
        shadowOf(cm).setActiveNetworkInfo(conectada)
        r.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(r.espera(15.0) { salida.toString().substringAfter("15|RSPM|", "").contains("ObtenerConversacionParcial/15/0/20 -> ") })
        r.espera(1.0)
    }

    @Test
    fun burbujasYCabecerasDeFecha() {
        val contexto = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        fun msj(id: Int, fecha: String, app: Boolean, movil: Boolean, estatus: Int) =
            ModeloRecuperarChat(id, "m$id", fecha, fecha, "", "", estatus, "", "", "", movil, false, app)
        // Newest first, as the server sends them
        val lista = listOf(
            msj(5, "2026-03-02T12:30:00.000", true, false, 1),
            msj(4, "2026-03-02T12:00:00.000", false, true, 1),
            msj(3, "2026-03-01T12:30:00.000", false, false, 1),
            msj(2, "2026-03-01T12:00:00.000", false, false, 2),
            msj(1, "2026-02-28T12:00:00.000", false, false, 3))
        val adaptador = ChatRecuperarRecycler(lista, contexto, 0, 20, "15")
        val filas = lista.indices.map { i ->
            adaptador.onCreateViewHolder(FrameLayout(contexto), adaptador.getItemViewType(i)).also { adaptador.onBindViewHolder(it, i) }.itemView
        }
        fun visible(fila: View, id: Int) = fila.findViewById<View>(id).visibility == View.VISIBLE
        // Sent by the app or status 1: the sent bubble; by the device or status 2, 3: the received one
        assertEquals(listOf(true, false, true, false, false), filas.map { visible(it, R.id.v2) })
        assertEquals(listOf(false, true, false, true, true), filas.map { visible(it, R.id.v1) })
        // A header on the first message of each day (the oldest loaded one has no older to compare)
        assertEquals(listOf(false, true, false, true, false), filas.map { visible(it, R.id.fecha_text_chat) })
        val cabecera = filas[3].findViewById<TextView>(R.id.fecha_text_chat).text.toString()
        assertTrue(cabecera, cabecera.startsWith("01 ") && cabecera.endsWith(" 2026"))
    }

    companion object {
        /** Logs in as ana from the app's start (or the login screen shown) and waits for the main menu. */
        fun entra(r: Recorrido): MainActivityMenu {
            if (r.actual !is LoginActivity) r.inicia()
            // A session left by an earlier test in this process goes straight to the menu
            r.espera(10.0) { r.actual is MainActivityMenu || r.actual?.findViewById<EditText>(R.id.usuarioTXT) != null }
            r.actual!!.findViewById<EditText>(R.id.usuarioTXT)?.let { usuario ->
                usuario.setText("ana")
                r.actual!!.findViewById<EditText>(R.id.contrasenaTXT).setText("ana123")
                r.actual!!.findViewById<View>(R.id.btnGenerar).performClick()
            }
            return r.esperaPantalla<MainActivityMenu>(20.0)!!
        }

        /** The sample with a 25-message conversation for device 15 (every third from the device, 3 h apart) and no socket updates. */
        fun datosConChat(): File {
            val datos = JsonParser.parseString(File("stubs/data/sample.json").readText()).asJsonObject
            val ana = datos["users"].asJsonArray[0].asJsonObject
            val chat = JsonArray()
            for (i in 1..25) chat.add(JsonObject().apply {
                addProperty("mensaje", "Mensaje $i")
                addProperty("fecha", "now-${(26 - i) * 3}h")
                if (i % 3 == 0) addProperty("enviadoPorMovil", true)
            })
            ana["evidence"].asJsonArray[0].asJsonObject.add("chat", chat)
            ana.add("socket", JsonArray())
            return File("target/chat-datos.json").apply { writeText(datos.toString()) }
        }

        /** Logs in and presses the Chat action of the card of [alias]. */
        fun abreChat(r: Recorrido, alias: String, menu: MainActivityMenu = entra(r)): ChatRecuperar {
            var tarjetas: RecyclerView? = null
            r.espera(20.0) {
                tarjetas = vistas(menu.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is DispositivosAdapter }
                tarjetas != null && CargarLista.itemsFilter.isNotEmpty()
            }
            fila(r, tarjetas!!, CargarLista.itemsFilter.indexOfFirst { it.alias == alias }).findViewById<View>(R.id.txtChat).performClick()
            return r.esperaPantalla<ChatRecuperar>()!!
        }

        fun vistas(v: View): List<View> =
            listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { vistas(v.getChildAt(it)) } else emptyList()

        /** Scrolls [lista] to row [pos] and returns the row's view once it is laid out. */
        fun fila(r: Recorrido, lista: RecyclerView, pos: Int): View {
            lista.scrollToPosition(pos)
            var fila: View? = null
            r.espera(5.0) { fila = lista.findViewHolderForAdapterPosition(pos)?.itemView; fila != null }
            return fila!!
        }

        /** The text of a chat row's bubble [burbuja] (v1 received, v2 sent), which must be the one shown. */
        private fun burbuja(r: Recorrido, lista: RecyclerView, pos: Int, burbuja: Int): String {
            val f = fila(r, lista, pos)
            assertEquals(View.VISIBLE, f.findViewById<View>(burbuja).visibility)
            assertEquals(View.GONE, f.findViewById<View>(if (burbuja == R.id.v1) R.id.v2 else R.id.v1).visibility)
            return (f.findViewById<ViewGroup>(burbuja).getChildAt(0) as TextView).text.toString()
        }

        /** The texts of the dialog shown last. */
        fun dialogo(): List<String> =
            vistas(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }

        /** What the app and the stand-in server print from now on (the server logs each call). */
        fun escucha(): StringBuffer {
            val salida = StringBuffer()
            val original = System.out
            System.setOut(object : PrintStream(original, true) {
                override fun println(x: String?) {
                    salida.append(x).append('\n')
                    super.println(x)
                }
            })
            return salida
        }
    }
}
