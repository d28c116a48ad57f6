/*
 * Reads identifying details of the running device from Android secure settings and build constants
 * so they can be sent with a login request. Every property is recomputed on each read. deviceName
 * uses the private capitalize helper, which uppercases only the first character.
 */
package com.solbeno.dispositivos.monitoreoEvidence.login

import android.content.Context
import android.os.Build
import android.provider.Settings

class ComponentsLogin (private val context: Context)  {

    val idDevice: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // The prefix check is case-sensitive and keeps the brand from appearing twice:
            // manufacturer "Google" with model "Pixel 7" yields "Google Pixel 7".
            return if (model.startsWith(manufacturer)) {
                capitalize(model)
            } else {
                capitalize(manufacturer) + " " + model
            }
        }


    val androidVersion: String
        get() {
            val osVersion: String
            try {
                osVersion = Build.VERSION.RELEASE.toString()
            } catch (ex: Exception) {
                ex.printStackTrace()
                return ""
            }

            return osVersion
        }



    private fun capitalize(s: String): String {
        if (s.isEmpty()) {
            return ""
        }
        val first = s[0]
        // If the first character is already uppercase, the string is returned unchanged.
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first) + s.substring(1)
        }
    }
}
