package com.solbeno.dispositivos.monitoreoEvidence.utils

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solbeno.dispositivos.monitoreoEvidence.databinding.ActivityPdfBinding

/**
 * Shows the document the app ships in its assets in webView1.
 */
class Pdf : AppCompatActivity() {

    private lateinit var binding: ActivityPdfBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView1.loadUrl(DOCUMENTO)
    }

    companion object {
        // Placeholder PDF in src/main/assets
        private const val DOCUMENTO = "file:///android_asset/documento.pdf"
    }
}
