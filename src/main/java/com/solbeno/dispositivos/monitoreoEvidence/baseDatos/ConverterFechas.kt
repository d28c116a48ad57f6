package com.solbeno.dispositivos.monitoreoEvidence.baseDatos

import androidx.room.TypeConverter
import com.solbeno.dispositivos.monitoreoEvidence.utils.Converters

import java.util.Date

/**
 * Room's type converters for the database: a Date is stored as its epoch milliseconds, as
 * utils.Converters (which the generated DAOs call) does it.
 */
class ConverterFechas {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = Converters.fromTimestamp(value)

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = Converters.dateToTimestamp(date)
}
