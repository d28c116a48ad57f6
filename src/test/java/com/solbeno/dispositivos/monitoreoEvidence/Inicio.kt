package com.solbeno.dispositivos.monitoreoEvidence

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.EditText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (see README): the stand-in server on a data file (-Ddatos, the sample by default) and
 * the app from its launcher activity under Robolectric. With -Dusuario and -Dcontrasena it types them
 * into the login screen and presses the button. Prints each screen it reaches and saves a PNG of it
 * under target/pantallas/. Named so that the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Inicio {
    @Test
    fun inicia() {
        val carpeta = File("target/pantallas").apply { mkdirs() }
        Recorrido(File(System.getProperty("datos", "stubs/data/sample.json"))).use { recorrido ->
            recorrido.alAbrir = { actividad ->
                val vista = actividad.window.decorView
                val imagen = Bitmap.createBitmap(maxOf(vista.width, 1), maxOf(vista.height, 1), Bitmap.Config.ARGB_8888)
                vista.draw(Canvas(imagen))
                File(carpeta, "${recorrido.actividades.size}-${actividad.javaClass.simpleName}.png").outputStream().use {
                    imagen.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }
            recorrido.inicia()
            recorrido.espera(5.0) { recorrido.actual?.findViewById<EditText>(R.id.usuarioTXT) != null }
            val usuario = System.getProperty("usuario")
            val login = recorrido.actual
            if (usuario != null && login != null && login.findViewById<EditText>(R.id.usuarioTXT) != null) {
                login.findViewById<EditText>(R.id.usuarioTXT).setText(usuario)
                login.findViewById<EditText>(R.id.contrasenaTXT).setText(System.getProperty("contrasena", ""))
                login.findViewById<android.view.View>(R.id.btnGenerar).performClick()
            }
            recorrido.espera(System.getProperty("segundos", "20").toDouble())
            println("== (at the end) ${recorrido.actual?.javaClass?.simpleName}: ${recorrido.textos().joinToString(" | ")}")
        }
    }
}
