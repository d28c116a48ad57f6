/*
 * Scarlet retry policy that waits a fixed 20000 ms on every retry, ignoring retryCount.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network

import com.tinder.scarlet.retry.BackoffStrategy

class MonitoreoBackOff : BackoffStrategy {
    override fun backoffDurationMillisAt(retryCount: Int): Long {
        return 10000*2
    }
}
