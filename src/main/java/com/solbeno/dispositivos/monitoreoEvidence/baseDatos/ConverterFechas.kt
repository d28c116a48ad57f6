package com.solbeno.dispositivos.monitoreoEvidence.baseDatos

import androidx.room.TypeConverter

import java.util.Date

/**
 * Room stores a Date as its epoch milliseconds; null stays null both ways.
 */
class ConverterFechas {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
