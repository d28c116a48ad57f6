/*
 * Drives the app under Robolectric from the launcher through the splash, login, menu and logout.
 * Each test builds a Recorrido that starts the app, waits for screens and exposes the activities,
 * services and HTTP server in play, and closes it through use when the test ends. The login helper
 * and the dialog reader are extensions shared by the tests. The asserts read back
 * SessionDataSource and the shared preferences, so they check what persists as well as what the
 * screen shows.
 */
package com.solbeno.dispositivos.monitoreoEvidence

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.LibretaContactosActivity
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.SplashScreen.SplashActivity
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.entidades.Session
import com.solbeno.dispositivos.monitoreoEvidence.login.LoginActivity
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService
import com.solbeno.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Splash, log in, log out and the saved session, from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SesionTest {
    /**
     * A getter, not a stored value, so each access returns the application of the test that is
     * running rather than one captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Types the user and password into the login screen and presses its button. */
    private fun Recorrido.entra(usuario: String, contrasena: String): LoginActivity {
        // The !! fails the test at once if the login screen never appears. entra can be called
        // again on the same screen, as the rejection test does in its loop, because it looks the
        // screen up each time.
        val login = esperaPantalla<LoginActivity>()!!
        login.requireViewById<EditText>(R.id.usuarioTXT).setText(usuario)
        login.requireViewById<EditText>(R.id.contrasenaTXT).setText(contrasena)
        // The click only starts the login. Callers then wait on the screen, dialog or toast that
        // follows.
        login.requireViewById<View>(R.id.btnGenerar).performClick()
        return login
    }

    /** The texts of the dialog on top, if it shows. */
    private fun dialogo(): List<String> {
        // Walks the view tree depth first and keeps only TextViews that are shown, so hidden
        // labels in a dialog layout don't match. Buttons are TextViews, so their labels are in the
        // list too.
        fun textos(v: View): List<String> = when (v) {
            is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
            is TextView -> if (v.isShown) listOf(v.text.toString()) else listOf()
            else -> listOf()
        }
        // Only the latest dialog is read. A dismissed one yields an empty list, which lets espera
        // keep polling until the expected text appears.
        val d = ShadowDialog.getLatestDialog()
        return if (d?.isShowing == true) textos(d.window!!.decorView) else listOf()
    }

    /**
     * With no saved session, the first recorded activity must be the splash, and a login screen
     * must follow it.
     */
    @Test
    fun sinSesionElSplashAbreElLogin() = Recorrido().use { r ->
        r.inicia()
        assertNotNull(r.esperaPantalla<LoginActivity>())
        assertTrue(r.actividades.first() is SplashActivity)
    }

    /**
     * A correct login must store ana's id 1001 and name, start SocketService, open the menu with
     * the device list filled, and carry the FirebaseMessaging token in the login request.
     */
    @Test
    fun elLoginGuardaLaSesionYAbreElMenu() = Recorrido().use { r ->
        r.inicia()
        r.entra("ana", "ana123")
        assertNotNull(r.esperaPantalla<MainActivityMenu>())
        assertTrue(r.espera { "Tractocamión 7" in r.textos() })
        // Six is the number of devices ana has in the sample data the server loads.
        assertEquals(6, CargarLista.itemss.size)
        assertEquals(listOf(true, "1001", "Ana Pérez"), listOf(SessionDataSource.obtenerLoginExitoso(app),
            SessionDataSource.obtenerIdUsuario(app), SessionDataSource.obtenerNombre(app)))
        assertTrue(r.servicios.any { it.get() is SocketService })
        // The installation's push token reaches the server in the login body
        assertEquals(FirebaseMessaging.getInstance().token.result, r.servidor.lastLogin()!!.get("PushToken").asString)
    }

    @Test
    fun loginRechazadoPorCampoVacioContrasenaOCuenta() = Recorrido().use { r ->
        r.inicia()
        val login = r.entra("ana", "")
        // The half-second wait lets the toast post before it is read. An empty password sends no
        // request, so lastLogin stays null.
        r.espera(0.5)
        assertEquals(app.getString(R.string.messageErrorDatosIncorrectos), ShadowToast.getTextOfLatestToast())
        assertNull(r.servidor.lastLogin())
        // A wrong password, then Moroso 2 and 3 with their own passwords
        for ((usuario, contrasena, texto) in listOf(Triple("ana", "ana12", app.getString(R.string.messageErrorDatosIncorrectos)),
                Triple("beto", "beto123", "Pago pendiente"), Triple("carla", "carla123", "Cuenta suspendida"))) {
            r.entra(usuario, contrasena)
            assertTrue(usuario, r.espera(5.0) { texto in dialogo() })
            val d = ShadowDialog.getLatestDialog()
            // The wrong-password dialog is an AlertDialog closed with its positive button, while
            // the account dialogs use a custom layout closed through tex_cerrar. The loop waits
            // for each one to close, so the next attempt reads a fresh dialog.
            if (d is AlertDialog) d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else d.requireViewById<View>(R.id.tex_cerrar).performClick()
            assertTrue(r.espera(1.0) { !d.isShowing })
        }
        assertFalse(SessionDataSource.obtenerLoginExitoso(app))
        // No failed attempt leaves the screen: the instance returned by the first entra is still
        // the current activity.
        assertSame(login, r.actual)
    }

    /**
     * Logging out from the contacts screen must drop the stored session, the ConfiguracionSolbeno
     * preferences, the running services and the device list.
     */
    @Test
    fun cerrarSesionDesdeContactosBorraTodoYVuelveAlLogin() = Recorrido().use { r ->
        r.inicia()
        r.entra("ana", "ana123")
        val menu = r.esperaPantalla<MainActivityMenu>()!!
        val configuracion = app.getSharedPreferences("ConfiguracionSolbeno", Context.MODE_PRIVATE)
        // Waits until everything that logout should clear is present. The later empty checks then
        // prove that logout emptied them, not that they never filled.
        assertTrue(r.espera { CargarLista.itemss.isNotEmpty() && configuracion.all.isNotEmpty() && r.servicios.isNotEmpty() })
        shadowOf(menu).clickMenuItem(R.id.perfil)
        r.esperaPantalla<LibretaContactosActivity>()!!.requireViewById<View>(R.id.cerrarSesion).performClick()
        val login = r.esperaPantalla<LoginActivity>()
        assertNotNull(login)
        // In a task of its own: back doesn't return to the screens of the session
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, login!!.intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        assertFalse(SessionDataSource.obtenerLoginExitoso(app))
        assertTrue(configuracion.all.isEmpty())
        // Services may stop after the login screen shows, hence a wait instead of a direct check.
        assertTrue(r.espera(2.0) { r.servicios.isEmpty() })
        assertTrue(CargarLista.itemss.isEmpty())
        // The next start goes to the login screen
        r.inicia()
        // A LoginActivity other than the one from logout shows that the new start went through the
        // cleared state again.
        assertTrue(r.espera(5.0) { r.actual is LoginActivity && r.actual !== login })
    }

    @Test
    fun elSegundoInicioVaAlMenuConLaSesionGuardada() = Recorrido().use { r ->
        r.inicia()
        r.entra("ana", "ana123")
        val primero = r.esperaPantalla<MainActivityMenu>()!!
        assertTrue(r.espera { "Tractocamión 7" in r.textos() })
        r.inicia()
        // The fifteen-second wait covers the splash, which contacts the server before moving on,
        // as the retry test below shows.
        assertTrue(r.espera(15.0) { r.actual is MainActivityMenu && r.actual !== primero })
        assertTrue(r.espera { "Tractocamión 7" in r.textos() })
    }

    @Test
    fun sinRespuestaDelServidorElSplashOfreceReintentar() = Recorrido().use { r ->
        SessionDataSource.agregarSession(app, Session().apply { idUsuario = "1001"; nombre = "Ana Pérez"; loginExitoso = true })
        // The port is kept so the restarted server listens where the app already points.
        val puerto = r.servidor.port()
        // With the server down before the start, every check the splash makes fails.
        r.servidor.shutdown()
        r.inicia()
        // Ten checks three seconds apart
        assertTrue(r.espera(40.0) { app.getString(R.string.messageErrorServer) in dialogo() })
        assertFalse(r.actividades.any { it is MainActivityMenu })
        // With the server back, Reintentar starts the splash over and it reaches the menu
        val servidor = StandInServer.start(File("stubs/data/sample.json"), puerto)
        try {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            assertNotNull(r.esperaPantalla<MainActivityMenu>())
            // Two splashes in the history show that the retry created a new SplashActivity rather
            // than resuming the old one.
            assertEquals(2, r.actividades.count { it is SplashActivity })
        } finally {
            // In finally, so the server started here is shut down even when an assert fails.
            servidor.shutdown()
        }
    }

    /**
     * Writes the database file by hand as older schema versions left it, sets its version, and
     * lets the app open it so the upgrade runs on the app's own start.
     */
    @Test
    fun unaBaseInstaladaDeVersionUnoODosSeActualizaAlAbrir() {
        // The tables as versions 1 (no sessions yet) and 2 (a saved session, no name) left them
        for (version in 1..2) Recorrido().use { r ->
            val archivo = app.getDatabasePath("Monitoreo.db").apply { parentFile!!.mkdirs(); delete() }
            // use closes this handle before the app opens the same file.
            SQLiteDatabase.openOrCreateDatabase(archivo, null).use { db ->
                db.execSQL("CREATE TABLE `Chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idDispositivo` TEXT NOT NULL, `mensaje` TEXT NOT NULL, `fechaMensaje` INTEGER, `entrante` INTEGER NOT NULL, `tipomensaje` TEXT NOT NULL)")
                if (version == 2) {
                    db.execSQL("CREATE TABLE `Session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loginExitoso` INTEGER NOT NULL, `idUsuario` TEXT NOT NULL)")
                    db.execSQL("INSERT INTO Session (loginExitoso, idUsuario) VALUES (1, '1001')")
                }
                // Sets SQLite's user_version, the number an open helper compares with its own to
                // pick the upgrade steps.
                db.version = version
            }
            r.inicia()
            if (version == 1) {
                assertNotNull(r.esperaPantalla<LoginActivity>())
                // No session yet: no user and no name, as text
                assertEquals(listOf("", ""), listOf(SessionDataSource.obtenerIdUsuario(app), SessionDataSource.obtenerNombre(app)))
            } else {
                assertNotNull(r.esperaPantalla<MainActivityMenu>())
                // The version 2 table had no nombre column, so after the upgrade the id and the
                // login flag survive while the name reads as an empty string.
                assertEquals(listOf("1001", ""), listOf(SessionDataSource.obtenerIdUsuario(app), SessionDataSource.obtenerNombre(app)))
            }
        }
    }
}
