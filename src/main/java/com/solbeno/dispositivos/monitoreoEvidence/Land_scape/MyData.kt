/*
 * Holds the mutable reported state of one device (position, battery, locks, beacon and zone
 * fields), which EjemploAsyntask looks up by its MyItem in allMarkersMap. Being Serializable lets
 * Java serialization write the whole object.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Land_scape

import java.io.Serializable

class MyData(
  var alias: String,
  var idDispositivo: String,
  var tipoMovil: Int,
  var fecha: String,
  var latitud: Double,
  var longitud: Double,
  var presicion: Int,
  var velocidad: Double,
  var bateria: Int,
  var socketON: Boolean,
  var cargando: Boolean,
  var estadoSOS: Boolean,
  var statusRA: Int,
  var porcentajeRA: Int,
  var equipoMovimiento: Boolean,
  var equipoFix: Boolean,
  var bloqueoUSR: Boolean,
  var bloqueoVEL: Boolean,
  var velocidadBloqueo: Int,
  var aliasBeacon: String,
  var distanciaBeacon: Double,
  var entroZona: Boolean,
  var macBeacon: String,
  var perfilPoleo: Int,
  var esCorrienteDirecta: Boolean,
  var modelo: Int
): Serializable
