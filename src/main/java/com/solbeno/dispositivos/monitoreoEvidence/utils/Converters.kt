/*
 * Converts between nullable epoch-millisecond Longs and Dates; null maps to null in both
 * directions.
 */
package com.solbeno.dispositivos.monitoreoEvidence.utils

import java.util.Date

object Converters {
    @JvmStatic
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
