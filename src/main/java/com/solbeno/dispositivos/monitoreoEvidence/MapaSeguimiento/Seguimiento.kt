/*
 * Shows one device from CargarLista.itemsFilter on a map and keeps its data panel and marker in
 * step with live updates. onCreate reads the index, fills the panel, asks for the map
 * asynchronously, registers the receiver and starts the socket service. Each broadcast whose
 * DatosM1Update extra equals the index redraws both the panel and the marker. Every read goes
 * through the dispositivo getter, so whatever entry sits at that index in the shared list at that
 * moment is shown. Marker and Cell ID drawing wait for onMapReady, and requests for location or
 * calling permission resume in onRequestPermissionsResult by request code.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MapaSeguimiento

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.DatosDispDinamicos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Components.DiferenciaHoraria
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Dispositivos
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.databinding.ActivitySeguimientoBinding
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService
import com.solbeno.dispositivos.monitoreoEvidence.utils.DialogAlert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades
import java.util.Locale

/**
 * Follows one device on the map. The Int extra "index" points into CargarLista.itemsFilter; the
 * socket's M1 updates for that index arrive as the "UpdateSeguimiento" broadcast.
 */
class Seguimiento : AppCompatActivity(), OnMapReadyCallback, View.OnClickListener,
    Interfaces.ICallBackDialogSelector, Interfaces.ICallBackSeguimientoSetting {

    private lateinit var binding: ActivitySeguimientoBinding
    /**
     * Position of the device in CargarLista.itemsFilter, 0 when the extra is missing; also
     * compared with each broadcast's DatosM1Update extra.
     */
    private var index = 0
    /**
     * Null until onMapReady; each map action checks it and does nothing before then.
     */
    private var mapa: GoogleMap? = null
    /**
     * Current device marker, replaced on every redraw so the map holds at most one.
     */
    private var marcador: Marker? = null
    /**
     * Non-null only while the Cell ID marker is on the map; the Cell ID button toggles it.
     */
    private var marcadorCellId: Marker? = null
    // With seguir on, the camera moves to the device on every update
    private var seguir = true
    /**
     * Index of the chosen map type, starting at 0 (normal); passed to the selector so it opens on
     * the current choice.
     */
    private var tipoMapa = 0
    // Set when the location settings were opened, so onResume turns the own position on again
    private var volverDeAjustes = false

    /**
     * Re-reads the shared list on every access, so an index past the end of the list throws
     * IndexOutOfBoundsException.
     */
    private val dispositivo: Dispositivos
        get() = CargarLista.itemsFilter[index]

    /**
     * Broadcasts for other devices are ignored; the default -1 keeps a broadcast without the extra
     * from matching the index.
     */
    private val receptorSeguimiento: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra("DatosM1Update", -1) == index) {
                mostrarDatos()
                mostrarMarcador()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeguimientoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be read before mostrarDatos, because dispositivo depends on it.
        index = intent.getIntExtra("index", 0)

        binding.btnLlamar.setOnClickListener(this)
        binding.btnTraffic.setOnClickListener(this)
        binding.typeMap.setOnClickListener(this)
        binding.btnTracking.setOnClickListener(this)
        binding.togglePosicion.setOnClickListener(this)
        binding.btnCellId.setOnClickListener(this)
        binding.btncaminando.setOnClickListener(this)
        binding.btncarro.setOnClickListener(this)

        // The panel is filled at once; the marker waits for onMapReady, since mostrarMarcador
        // returns while mapa is null.
        mostrarDatos()

        (supportFragmentManager.findFragmentById(R.id.maphi) as SupportMapFragment).getMapAsync(this)
        // RECEIVER_NOT_EXPORTED delivers only broadcasts sent from within the app; onDestroy
        // removes this registration.
        ContextCompat.registerReceiver(
            this,
            receptorSeguimiento,
            IntentFilter("UpdateSeguimiento"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The main menu stops the socket when it leaves the screen; the M1 updates come through it
        ContextCompat.startForegroundService(this, Intent(this, SocketService::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Flag is cleared first so later resumes do not repeat the check; activarMiPosicion tests
        // the GPS again and shows the dialog if it is still off.
        if (volverDeAjustes) {
            volverDeAjustes = false
            activarMiPosicion()
        }
    }

    override fun onDestroy() {
        // Unregisters the receiver registered in onCreate, so no update reaches a destroyed
        // activity.
        unregisterReceiver(receptorSeguimiento)
        super.onDestroy()
    }

    /**
     * The first marker can only be drawn here, because every earlier mostrarMarcador call returned
     * without a map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mapa = googleMap
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        mostrarMarcador()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnLlamar -> llamar()
            // Flips the traffic layer; does nothing before the map is ready.
            R.id.btn_traffic -> mapa?.let { it.isTrafficEnabled = !it.isTrafficEnabled }
            // The selector opens with tipoMapa checked and reports the choice back through
            // dialogSelector.
            R.id.type_map -> DialogAlert.alertDialogSelectorDialog(
                this,
                arrayOf<CharSequence?>(
                    resources.getText(R.string.buttonTipoMapaNormal),
                    resources.getText(R.string.buttonTipoMapaHibrido),
                    resources.getText(R.string.buttonTipoMapaSatelite),
                    resources.getText(R.string.buttonTipoMapaTierrra)
                ),
                tipoMapa,
                this
            )
            // When off, the button is dimmed to 40% opacity; turning it on redraws the marker and
            // recentres right away instead of waiting for the next update.
            R.id.btn_tracking -> {
                seguir = !seguir
                binding.btnTracking.alpha = if (seguir) 1f else 0.4f
                if (seguir) {
                    mostrarMarcador()
                }
            }
            // Turning on goes through the permission and GPS checks; turning off hides the own
            // position and redraws the device marker, moving the camera back only in follow mode.
            R.id.togglePosicion -> {
                if (binding.togglePosicion.isChecked) {
                    activarMiPosicion()
                } else {
                    mapa?.isMyLocationEnabled = false
                    mostrarMarcador()
                }
            }
            // Same button shows and hides the Cell ID marker.
            R.id.btn_CellId -> mostrarCellId()
            // The string is passed as the travelmode parameter of the directions link.
            R.id.btncaminando -> abrirRuta("walking")
            R.id.btncarro -> abrirRuta("driving")
        }
    }

    // item follows the selector's order: normal, hybrid, satellite, terrain
    override fun dialogSelector(item: Int) {
        // Stored even before the map is ready, so the selector preselects it next time.
        tipoMapa = item
        when (item) {
            0 -> mapa?.mapType = GoogleMap.MAP_TYPE_NORMAL
            1 -> mapa?.mapType = GoogleMap.MAP_TYPE_HYBRID
            2 -> mapa?.mapType = GoogleMap.MAP_TYPE_SATELLITE
            3 -> mapa?.mapType = GoogleMap.MAP_TYPE_TERRAIN
        }
    }

    /**
     * Called from the GPS dialog; the flag makes onResume retry once the user comes back from the
     * settings screen.
     */
    override fun seguimientoSetting() {
        volverDeAjustes = true
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is cancelled, counts as a denial.
        val concedido =
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        when (requestCode) {
            // On denial the toggle is unchecked so it matches the map, and the dialog explains the
            // permission.
            PERMISO_UBICACION -> if (concedido) {
                activarMiPosicion()
            } else {
                binding.togglePosicion.isChecked = false
                DialogAlert.alertDialogSeguimientoPermisos(this)
            }
            // On grant llamar runs again and looks up the number afresh.
            PERMISO_LLAMADA -> if (concedido) llamar()
        }
    }

    /**
     * Shows the user's own position next to the device. Needs the location permission and the
     * GPS on; otherwise the matching dialog is shown.
     */
    @SuppressLint("MissingPermission")
    private fun activarMiPosicion() {
        // Without the permission the method requests it and stops; the answer comes back through
        // onRequestPermissionsResult with PERMISO_UBICACION.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PERMISO_UBICACION
            )
            return
        }
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With GPS off the dialog gets the toggle and this activity; its settings option leads to
        // seguimientoSetting.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            DialogAlert.alertDialogSettingSegimiento(this, binding.togglePosicion, this)
            return
        }
        // The permission and GPS checks run even before the map is ready; only the map part is
        // skipped.
        val mapa = mapa ?: return
        mapa.isMyLocationEnabled = true
        // The GPS fix is preferred, with the network one as fallback; if both are null the layer
        // is on but the camera stays where it is.
        val miPosicion = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (miPosicion != null) {
            encuadrar(LatLng(miPosicion.latitude, miPosicion.longitude))
        }
    }

    // Calls the device's phone, found by alias in the contacts list
    private fun llamar() {
        // The first contact whose alias equals the device's alias wins if several share it.
        val telefono = DatosDispDinamicos.arrayTelefonos
            .firstOrNull { it.alias == dispositivo.alias }?.numeroTelefono
        // Without a number, a dialog with the device's alias is shown and no permission is
        // requested.
        if (telefono == null) {
            DialogAlert.alertDiaogSeguimiento(
                this, dispositivo.alias, getString(R.string.messageSinTelefono)
            )
            return
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.CALL_PHONE), PERMISO_LLAMADA
            )
            return
        }
        // ACTION_CALL dials without a confirmation screen, which is why CALL_PHONE is checked
        // first.
        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$telefono")))
    }

    // Directions from the user's position to the device, on foot or by car
    private fun abrirRuta(modo: String) {
        // The destination is the device's latitud and longitud at the moment of the click, not a
        // live position.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.google.com/maps/dir/?api=1&destination=${dispositivo.latitud},${dispositivo.longitud}&travelmode=$modo")
            )
        )
    }

    // Shows or hides the position given by the cell towers
    private fun mostrarCellId() {
        val mapa = mapa ?: return
        // A second press removes the marker and returns without moving the camera.
        if (marcadorCellId != null) {
            marcadorCellId!!.remove()
            marcadorCellId = null
            return
        }
        // The button is only visible when one of these coordinates is non-zero, as set in
        // mostrarDatos.
        val posicion = LatLng(dispositivo.latitudCellId, dispositivo.longitudCellId)
        marcadorCellId = mapa.addMarker(
            MarkerOptions()
                .position(posicion)
                .title(dispositivo.alias)
                .snippet("± ${dispositivo.presicionCellId}" + getString(R.string._m))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_marcador_blue))
        )
        // Frames the Cell ID position together with the device's GPS position.
        encuadrar(posicion)
    }

    // Fits the device and another point on screen
    private fun encuadrar(otro: LatLng) {
        // The bounds always include the device plus the other point, so both fit on screen.
        val bounds = LatLngBounds.builder()
            .include(LatLng(dispositivo.latitud, dispositivo.longitud))
            .include(otro)
            .build()
        // Uses the whole screen size as the map size; the padding is 12% of the width, for example
        // 1080 px gives (1080 × 0.12).toInt() = 129 px.
        val metrics = resources.displayMetrics
        mapa?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds, metrics.widthPixels, metrics.heightPixels, (metrics.widthPixels * 0.12).toInt()
            )
        )
    }

    // Redraws the device's marker; in follow mode the camera goes with it
    private fun mostrarMarcador() {
        // Returns before onMapReady; the first marker is drawn from there.
        val mapa = mapa ?: return
        val posicion = LatLng(dispositivo.latitud, dispositivo.longitud)
        // socketON is tested first, so a connected device gets the smart marker even when its id
        // starts with "M"; only disconnected devices are split by that prefix.
        val icono = when {
            dispositivo.socketON -> R.drawable.i_marcador_smart
            dispositivo.idDispositivo.startsWith("M") -> R.drawable.i_marcador_evidence_inactive
            else -> R.drawable.i_marcador_smart_inactive
        }
        // The old marker is removed before the new one is added, keeping a single marker.
        marcador?.remove()
        marcador = mapa.addMarker(
            MarkerOptions()
                .position(posicion)
                .title(dispositivo.alias)
                .icon(BitmapDescriptorFactory.fromResource(icono))
        )
        // In follow mode every update resets the zoom to 16 and centres on the device.
        if (seguir) {
            mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(posicion, 16f))
        }
    }

    /**
     * Fills the device's data: connected devices in black (red alias during an SOS), the others
     * in the inactive grey.
     */
    private fun mostrarDatos() {
        // Read once so every field shows the same list entry.
        val d = dispositivo
        // Chosen once and applied to most fields, so a disconnected device greys out the whole
        // panel.
        val color = ContextCompat.getColor(this, if (d.socketON) R.color.textoNegro else R.color.textoInactivo)

        binding.aliasDispositivo.text = d.alias
        // SOS state overrides the colour whether or not the device is connected.
        binding.aliasDispositivo.setTextColor(
            if (d.estadoSOS) ContextCompat.getColor(this, R.color.textoRojo) else color
        )
        binding.enlaceONImage.setImageResource(
            if (d.socketON) R.drawable.i_conexion else R.drawable.i_conexion_inactive
        )

        binding.ultimaUbicacion.text = DiferenciaHoraria.getFechaUltimaConexion(d.fecha)
        binding.ultimaUbicacion.setTextColor(color)
        // idtipoinstalacion 15 selects txtUltimaPosicionSatelital; any other value selects
        // txtTableCellDetenido.
        binding.ultimaUbicacionText.text = getString(
            if (d.idtipoinstalacion == 15) R.string.txtUltimaPosicionSatelital else R.string.txtTableCellDetenido
        )
        binding.ultimaUbicacionText.setTextColor(color)

        // Speed is shown only for a connected device that is moving, after conversion by
        // Utilidades.convercionkmmp; otherwise the txtvel placeholder is shown.
        if (d.socketON && d.velocidad > 0) {
            binding.velocidad.text = String.format(
                "%s " + getString(R.string.txtkmh), Utilidades.convercionkmmp(d.velocidad)
            )
        } else {
            binding.velocidad.setText(R.string.txtvel)
        }
        binding.velocidad.setTextColor(color)

        // 200 means the battery level is unknown; direct current has no level
        when {
            // Checked in order: 200 shows Off, then direct current on tipoMovil 3 shows nothing,
            // else the level with a percent sign, for example 45 gives "45%".
            d.bateria == 200 -> binding.porcentajeBateria.setText(R.string.Off)
            d.tipoMovil == 3 && d.esCorrienteDirecta -> binding.porcentajeBateria.text = ""
            else -> binding.porcentajeBateria.text =
                String.format(Locale.getDefault(), "%d%%", d.bateria)
        }
        // Red at 10 or below; the unknown value 200 is above that, so Off keeps the normal colour.
        binding.porcentajeBateria.setTextColor(
            if (d.bateria <= 10) ContextCompat.getColor(this, R.color.textoRojo) else color
        )

        // Activity recognition only comes from Evidence phones
        binding.porcentajeRA.text =
            if (d.tipoMovil == 1) String.format(Locale.getDefault(), "%d%%", d.porcentajeRA) else ""
        binding.porcentajeRA.setTextColor(color)

        // Inside a beacon zone the beacon alias and its converted distance are shown; outside, the
        // distance field shows On only for tipoMovil 3 with bluetooth active.
        if (d.entroZona) {
            binding.zonaBeacon.text = d.aliasBeacon
            binding.distanciaBeacon.text =
                Utilidades.convercionmft(d.distanciaBeacon).toString() + getString(R.string._m)
        } else {
            binding.zonaBeacon.text = ""
            binding.distanciaBeacon.setText(
                if (d.tipoMovil == 3 && d.bluetooActivoSolbeno) R.string.on else R.string.Off
            )
        }
        binding.distanciaBeacon.setTextColor(color)

        // Voltage only for installation type 7
        binding.voltaje.visibility = if (d.idtipoinstalacion == 7) View.VISIBLE else View.GONE
        // The text is set even when the view is hidden.
        binding.voltaje.text = d.voltaje.toString()

        // The temperature arrives in °C; outside Spanish it is shown in °F
        if (d.tieneTemperatura) {
            binding.txtTemperatura.visibility = View.VISIBLE
            // Integer arithmetic truncates: "21" gives 21 × 9 / 5 = 37, plus 32 = 69°F, where the
            // exact value is 69.8.
            binding.txtTemperatura.text = if (Locale.getDefault().language == "es")
                d.temperaturasinprocesar + "°C"
            else
                ((d.temperaturasinprocesar.toInt() * 9 / 5) + 32).toString() + "°F"
            binding.txtTemperatura.setTextColor(color)
        } else {
            binding.txtTemperatura.visibility = View.GONE
        }

        // The cell-tower position exists only for some Smart devices
        binding.btnCellId.visibility =
            if (d.latitudCellId != 0.0 || d.longitudCellId != 0.0) View.VISIBLE else View.GONE
    }

    /**
     * Request codes tell the two permission results apart in onRequestPermissionsResult.
     */
    companion object {
        private const val PERMISO_UBICACION = 1
        private const val PERMISO_LLAMADA = 2
    }
}
