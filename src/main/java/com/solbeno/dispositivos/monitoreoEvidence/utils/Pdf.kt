package com.solbeno.dispositivos.monitoreoEvidence.utils

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import com.solbeno.dispositivos.monitoreoEvidence.databinding.ActivityPdfBinding
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Shows the PDF of the assets in webView1. WebView cannot display a PDF itself, so each page is
 * drawn with PdfRenderer and the pages go into the page as images.
 */
class Pdf : AppCompatActivity() {

    private lateinit var binding: ActivityPdfBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView1.loadDataWithBaseURL(null, paginasHtml(), "text/html", "UTF-8", null)
    }

    private fun paginasHtml(): String {
        // PdfRenderer needs a seekable file, so the asset is copied out first
        val archivo = File(cacheDir, DOCUMENTO)
        assets.open(DOCUMENTO).use { entrada -> archivo.outputStream().use { entrada.copyTo(it) } }
        val html = StringBuilder("<html><body style=\"margin:0\">")
        val ancho = resources.displayMetrics.widthPixels
        PdfRenderer(ParcelFileDescriptor.open(archivo, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            for (i in 0 until renderer.pageCount) {
                renderer.openPage(i).use { pagina ->
                    val bitmap = Bitmap.createBitmap(ancho, ancho * pagina.height / pagina.width, Bitmap.Config.ARGB_8888)
                    // Pages are transparent where nothing is drawn
                    bitmap.eraseColor(android.graphics.Color.WHITE)
                    pagina.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    val png = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png)
                    html.append("<img style=\"width:100%\" src=\"data:image/png;base64,")
                        .append(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
                        .append("\"/>")
                }
            }
        }
        return html.append("</body></html>").toString()
    }

    companion object {
        // Placeholder document shipped in src/main/assets
        private const val DOCUMENTO = "documento.pdf"
    }
}
