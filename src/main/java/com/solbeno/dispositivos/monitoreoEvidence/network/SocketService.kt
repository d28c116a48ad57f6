/*
 * Runs a started Android service that keeps a Scarlet/OkHttp WebSocket open and routes server
 * commands to per-command parsers. onCreate injects dependencies and builds the socket before
 * anything else. Each time the connection opens, a "Session" handshake is sent, and incoming
 * ComandoRecibido values are delivered on the main thread to doWork. doWork picks a parser by
 * command name and a device index from the shared arrayAllDispositivos list, then refreshes that
 * device's time through Tiempo. onStartCommand keeps the service in the foreground on API 26+ and
 * forwards any "comando" extra over the socket.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.ShutdownReason
import com.tinder.scarlet.websocket.WebSocketEvent
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import com.solbeno.dispositivos.monitoreoEvidence.Components.SaveListaDispositivos.Companion.arrayAllDispositivos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.OKMSJINDV
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.BT
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.BTP
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.CIBP
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.CIBZ
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.M1
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.MSOS
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.OKFBP
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.OKFP
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.OKLK
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.OKSOS
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.OKSOSOFF
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.OKUNBLOCK
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.Q
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.RAC
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.RSPM
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.Tiempo
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.UD23TR
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.UKA
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.ULM1
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.UQ
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.USAT
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.USENAN
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.USKAM1
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.USOS
import com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse.UTEMP
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

/**
 * Both subscriptions live in compositeDisposable, so onDestroy releases them together.
 */
class SocketService : LifecycleService() {
    /**
     * Set in initScarlet from onCreate; onStartCommand always runs after onCreate, so ws.send
     * never reaches an uninitialized lateinit.
     */
    private lateinit var ws: MonitoreoService
    private val compositeDisposable = CompositeDisposable()
    /**
     * Returns null, so clients cannot bind; the service is used only through startService intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    /**
     * With START_STICKY the system may restart the service after killing it and pass a null
     * intent, which is why the extra check uses intent?. An absent or null "comando" is sent as an
     * empty string.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Called on every start command, so the channel creation and startForeground repeat each
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startMyOwnForeground()
        if (intent?.hasExtra("comando") == true) {
            val extras = intent.extras!!
            var comando: String = extras.getString("comando", "")
            ws.send(comando)
        }
        // START_STICKY asks the system to recreate the service after it is killed, which lets
        // onCreate rebuild the socket.
        return START_STICKY
    }

    lateinit var comando : String

    override fun onCreate() {
        // Injection and initScarlet run before super.onCreate, so ws and the subscriptions exist
        // before the lifecycle reports the service as started.
        AplicacionMonitoreo.wsComponent.inject(this)
        initScarlet()
        super.onCreate()
    }

    /**
     * Called when the service being created.
     */
    private fun initScarlet() {
        // Scarlet drives connect and disconnect from this lifecycle, so the socket follows the
        // service's started state rather than explicit calls.
        val lifecycle = AndroidLifecycle.ofLifecycleServiceStarted(application, this)
        val messageAdapters = listOf(RespuestaComandoMessageAdapter.Factory())
        val streamAdapters = listOf(RxJava2StreamAdapterFactory())
        // The backoff strategy controls the wait between reconnection attempts after a failure or
        // close.
        val backOff = MonitoreoBackOff()

        val configuration = Scarlet.Configuration(
            lifecycle = lifecycle,
            backoffStrategy = backOff,
            streamAdapterFactories = streamAdapters,
            messageAdapterFactories = messageAdapters
        )

        val okHttpClient = OkHttpClient()
        val okHttpWebSocket =
            OkHttpWebSocket(okHttpClient, OkHttpWebSocket.SimpleRequestFactory({ Request.Builder().url(Utilidades.servidor("wss://socket-server.example")).build() }, { ShutdownReason.GRACEFUL }))

        val scarlet = Scarlet(okHttpWebSocket, configuration)
        ws = scarlet.create(MonitoreoService::class.java)

        // Socket events are consumed on an io thread; only the open event triggers any action.
        val flowable = ws.observeWebSocketEvent()
            .subscribeOn(Schedulers.io())

        compositeDisposable.add(
            flowable.subscribe(
                {
                    when (it) {
                        is WebSocketEvent.OnConnectionOpened<*> -> {
                            // Runs on every open, including reconnects after backoff, so the
                            // server receives the session again each time.
                            ws.sendSubscribe(obtenerHandshake())
                        }
                        is WebSocketEvent.OnConnectionClosing,
                        is WebSocketEvent.OnConnectionClosed,
                        is WebSocketEvent.OnMessageReceived,
                        is WebSocketEvent.OnConnectionFailed -> {

                        }
                    }
                },
                {
                    // An error ends this event stream for good; later connection events are no
                    // longer observed.
                    it.printStackTrace()
                }
            )
        )

        // Commands are observed on the main thread, so doWork, the parsers and the shared device
        // list are only touched from that thread by this path.
        val comandos = ws.recepcionDeComandos()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.add(
            comandos.subscribe(
                {
                    doWork(it)
                },
                {
                    it.printStackTrace()
                }
            )
        )
    }

    /**
     * Al recibir un comando válido, se ejecuta el Parse pertiente. En caso
     * sea válido.
     */
    private fun doWork(comando: ComandoRecibido) {
        // The type prefix defaults to "M"; only the nine names below switch it to "U". For
        // example, "USAT" with id 7 gives tipo "U" and key "U_7".
        var tipo = "M"
        when (comando.comando) {
            "UD23TR", "USENAN", "USKAM1", "UQ", "UKA", "ULM1", "USAT", "USOS", "UTEMP" -> {
                tipo = "U"
            }
        }
        // Whitelist of the 25 command names that have a parser; a name outside it skips parsing
        // but still reaches the Tiempo step.
        var list =
            ("M1,RAC,MSOS,Q,BTP,BT,RSPM,OKMSJINDV,OKSOS,OKLK,OKUNBLOCK,"
                    + "CIBP,CIBZ,OKFP,OKFBP,OKSOSOFF,ULM1,UKA,USKAM1,USOS,USAT,UD23TR,USENAN,UTEMP,UQ").split(",".toRegex()).dropLastWhile({ it.isEmpty() })
        // Each parser receives the command, this service as context, and the index of its prefixed
        // key, or -1 when the key is not in arrayAllDispositivos.
        if (comando.comando in list) {
            // Any exception thrown by a parser is caught and dropped, so the Timber line inside
            // the try logs only parses that did not throw, and processing continues to the Tiempo
            // step.
            try {
                when (comando.comando) {

                    "M1" -> M1().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "ULM1" -> ULM1().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("U_" + comando.id)
                    )
                    "MSOS" -> MSOS().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "OKSOS" -> OKSOS().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "UD23TR" -> UD23TR().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("U_" + comando.id)
                    )
                    "USENAN" -> USENAN().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("U_" + comando.id)
                    )
                    "USKAM1" -> USKAM1().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("U_" + comando.id)
                    )
                    "UKA" -> UKA().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("U_" + comando.id)
                    )
                    "USAT" -> USAT().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("U_" + comando.id)
                    )
                    "UTEMP" -> UTEMP().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("U_" + comando.id)
                    )
                    "USOS" -> USOS().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("U_" + comando.id)
                    )

                    "OKLK" -> OKLK().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "OKUNBLOCK" -> OKUNBLOCK().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "OKFP" -> OKFP().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "OKFBP" -> OKFBP().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "OKSOSOFF" -> OKSOSOFF().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "UQ" -> UQ().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("U_" + comando.id)
                    )
                    "RAC" -> RAC().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "OKMSJINDV" -> OKMSJINDV().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "BT" -> BT().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "RSPM" -> RSPM().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "Q" -> Q().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "BTP" -> BTP().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "CIBP" -> CIBP().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                    "CIBZ" -> CIBZ().parseoComando(
                        comando,this, arrayAllDispositivos.indexOf("M_" + comando.id)
                    )
                }
                Timber.d("socket ${comando.id}    ${comando.comando}     ${comando.jsonInformacion}")
            } catch (e: Exception) {

            }
        }
        // "UNDINT" and "UQ" never update Tiempo; every other command, listed or not, does when its
        // device key is found.
        if ((comando.comando != "UNDINT") && (comando.comando != "UQ")) {
            // Looks up the key first with the computed prefix. For "OKSOS" with id 45 it tries
            // "M_45", and if that is absent it retries "U_45" through the replace below.
            if (arrayAllDispositivos.contains(tipo + "_" + comando.id)) {
                Tiempo().tiempoParse(
                    arrayAllDispositivos.indexOf(
                        tipo + "_" + comando.id
                    )
                )
            }else if(arrayAllDispositivos.contains((tipo + "_" + comando.id).replace("M_", "U_"))){
                Tiempo().tiempoParse(
                    arrayAllDispositivos.indexOf(
                        (tipo + "_" + comando.id).replace("M_", "U_")
                    )
                )
            }
        }
        // Logged for every command, whether or not it was whitelisted or parsed.
        Timber.d("socket ${comando.id}    ${comando.comando}     ${comando.jsonInformacion}")
    }


    /**
     * The string sent on connection open is "Session " followed by the user id from
     * SessionDataSource. The preference reads and the logged device lists do not change what is
     * returned.
     */
    private fun obtenerHandshake(): String {
        val preferences = getSharedPreferences("Configuracionprimera", Context.MODE_PRIVATE)
        preferences.getString("listaSolbeno", "")
        preferences.getString("listaMovil", "")
        Timber.d("MSession ${SessionDataSource.obtenerIdUsuario(this)}|${CargarLista.listaEquiposUbiqoo}|${CargarLista.listaEquiposs}")
        return "Session ${SessionDataSource.obtenerIdUsuario(this)}"
    }

    override fun onDestroy() {
        // Disposing stops both the event and command subscriptions, so no parser runs after the
        // service is gone.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // The id must match the one passed to startForeground.
            NotificationManagerCompat.from(this).cancel(Constantes.notificacionId)
        super.onDestroy()
    }


    /**
     * Only called behind the SDK_INT check in onStartCommand, since NotificationChannel exists
     * only from API 26.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun startMyOwnForeground() {
        val name = "Monitoreo Socket Reader"
        // The channel id and the builder's channel must match, or the notification has no channel
        // to post to.
        val id = "com.monitoreoReader"
        // A foreground service needs a notification on a channel the system can show: from API 27
        // one of IMPORTANCE_NONE is rejected, so the channel takes the lowest importance shown.
        val importance = NotificationManager.IMPORTANCE_MIN
        val channel = NotificationChannel(id, name, importance)
        channel.lightColor = Color.BLUE
        // VISIBILITY_PRIVATE shows the notification on a secure lock screen with its content
        // hidden.
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        val notificationBuilder = NotificationCompat.Builder(this, id)
        // setOngoing keeps the user from swiping the notification away while the service runs;
        // PRIORITY_MIN matches the channel importance for pre-channel behaviour in
        // NotificationCompat.
        val notification = notificationBuilder.setOngoing(true)
            .setSmallIcon(R.drawable.i_notificaciones)
            .setContentTitle("App is running in background")
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
        // The same id is cancelled in onDestroy.
        startForeground(Constantes.notificacionId, notification)
    }
}
