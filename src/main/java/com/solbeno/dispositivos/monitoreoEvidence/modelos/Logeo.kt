/*
 * Bundles login credentials with a push token and device details.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

/**
 * Data class equality and toString cover all nine fields, Password included.
 */
data class Logeo(var Username : String,
                 var Password : String,
                 var PushToken : String,
                 var DispositivoId: String,
                 var DeviceName: String,
                 var DeviceModel : String,
                 var DeviceSo: String,
                 var DeviceVersionSo: String,
                 var DeviceAlias: String
)
