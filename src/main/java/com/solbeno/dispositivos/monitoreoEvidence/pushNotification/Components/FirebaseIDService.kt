/*
 * Handles Firebase token refreshes. It stores the new token and starts an asynchronous fetch whose
 * listener may overwrite it. It then logs the token and passes it to sendRegistrationToServer,
 * which only writes it to the Timber log.
 */
package com.solbeno.dispositivos.monitoreoEvidence.pushNotification.Components

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService

import timber.log.Timber

class FirebaseIDService: FirebaseMessagingService() {

    private var refreshedToken: String = ""

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        // The new token is the one given; the fetch below only confirms it later.
        refreshedToken = s

        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful)
                refreshedToken = it.result.toString()
        }

        Timber.d("Toquen refrescado $refreshedToken")

        sendRegistrationToServer(refreshedToken)
    }

    private fun sendRegistrationToServer(token: String) {
        Timber.d(token)
    }
}
