/*
 * Saves login Session rows and reads single fields back from the Session table. Each read selects
 * the whole table with no WHERE or ORDER BY and keeps only the first row the cursor returns, so
 * the query alone does not decide which row comes back when there are several. On an empty table,
 * the string reads give null and obtenerLoginExitoso gives false.
 */
package com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.entidades.Session;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDao_Impl implements SessionDao {
  private final RoomDatabase __db;

  // Binds a Session's four fields into the INSERT; built once and reused for every agregarSession
  // call.
  private final EntityInsertionAdapter<Session> __insertionAdapterOfSession;

  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL so the database picks the key; a clash on an existing key
        // aborts and throws.
        return "INSERT OR ABORT INTO `Session` (`id`,`idUsuario`,`loginExitoso`,`nombre`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        stmt.bindLong(1, value.getId());
        if (value.getIdUsuario() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdUsuario());
        }
        final int _tmp;
        // true is stored as 1 and false as 0, and obtenerLoginExitoso reads it back the same way.
        _tmp = value.getLoginExitoso() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getNombre() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNombre());
        }
      }
    };
  }

  @Override
  public void agregarSession(final Session session) {
    __db.assertNotSuspendingTransaction();
    // An exception from insert skips setTransactionSuccessful, so endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSession.insert(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String obtenerIdUsuario() {
    final String _sql = "SELECT idUsuario FROM Session";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; an empty table gives null.
      if(_cursor.moveToFirst()) {
        // A NULL idUsuario is returned as null rather than read with getString.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean obtenerLoginExitoso() {
    final String _sql = "SELECT loginExitoso FROM Session";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Only the first row counts; with no row the answer is false, the same as a failed login.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any non-zero value counts as a successful login.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String obtenerNombre() {
    // Returns null for an empty table; rows stored before the nombre column existed hold "".
    final String _sql = "SELECT nombre FROM Session";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; an empty table gives null.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: these queries need no converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
