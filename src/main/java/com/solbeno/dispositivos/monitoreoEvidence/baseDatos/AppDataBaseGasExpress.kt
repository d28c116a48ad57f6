/*
 * Defines the Room database that holds the Chat and Session tables, with dates stored through
 * ConverterFechas. getAppDatabase builds one instance on first use and then keeps returning it,
 * and callers take their DAOs from that instance.
 */
package com.solbeno.dispositivos.monitoreoEvidence.baseDatos

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dao.ChatDao
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dao.SessionDao
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.entidades.Chatbd
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.entidades.Session
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.migraciones.DatabaseMigration

@Database(entities = [Chatbd::class, Session::class], version = 3)
@TypeConverters(ConverterFechas::class)
abstract class AppDataBaseGasExpress : RoomDatabase()
{
    companion object
    {
        // Holds the database built on the first getAppDatabase call; it is null until then.
        private var INSTANCE: AppDataBaseGasExpress? = null

        fun getAppDatabase(context: Context): AppDataBaseGasExpress?
        {
            if (INSTANCE == null)
            {
                // Building from the application context keeps the cached database from holding on
                // to an Activity. Migrations 1→2 and 2→3 are tried first, and a version jump with
                // no migration makes Room drop and recreate the tables. Main-thread queries are
                // allowed, so the data sources can call DAOs synchronously from the UI thread.
                INSTANCE = Room.databaseBuilder(context.applicationContext,
                    AppDataBaseGasExpress::class.java, DB_NAME)
                    .addMigrations(DatabaseMigration.MIGRACION_1_2,DatabaseMigration.MIGRACION_2_3)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return INSTANCE
        }

        private const val DB_NAME = "Monitoreo.db"

    }

    abstract fun sessionDao() : SessionDao?
    abstract fun chatDao() : ChatDao?
}
