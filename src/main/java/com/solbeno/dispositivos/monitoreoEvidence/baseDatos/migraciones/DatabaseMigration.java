package com.solbeno.dispositivos.monitoreoEvidence.baseDatos.migraciones;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room applies these in sequence, so a version 1 database goes 1→2→3. The table from 1→2 has no
 * nombre column until 2→3 adds it.
 */
public class DatabaseMigration {
    /**
     * id is an INTEGER PRIMARY KEY, so SQLite treats it as the rowid. The NULL that nullif
     * produces gets a new id.
     */
    public static final Migration MIGRACION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Crea la tabla Session
            database.execSQL("CREATE TABLE Session (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, loginExitoso INTEGER NOT NULL, idUsuario TEXT NOT NULL)");
        }

    };

    /**
     * Rows that already exist get an empty nombre.
     */
    public static final Migration MIGRACION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Agrega la columna "nombre" a la tabla "Session"
            database.execSQL("ALTER TABLE Session ADD COLUMN nombre TEXT NOT NULL DEFAULT ''");
        }
    };
}
