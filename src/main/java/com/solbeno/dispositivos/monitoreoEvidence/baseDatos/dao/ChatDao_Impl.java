/*
 * Stores chat messages in the Chat table and reads them back as Chatbd objects, for one device id
 * at a time. The constructor builds the insert adapter and the shared delete statement once, and
 * every later call reuses them against the same database. agregarChat writes one message,
 * borrarChat removes all of a device's messages, and obtenerConversacion returns them in date
 * order. Dates pass through Converters as a Long and booleans as 1 or 0, and each read converts
 * them back the same way.
 */
package com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.entidades.Chatbd;
import com.solbeno.dispositivos.monitoreoEvidence.utils.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  // Database that every method runs its transactions and queries against.
  private final RoomDatabase __db;

  // Binds a Chatbd's six fields into the INSERT; built once and reused for every agregarChat call.
  private final EntityInsertionAdapter<Chatbd> __insertionAdapterOfChatbd;

  // One compiled DELETE reused across borrarChat calls; each acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfBorrarChat;

  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatbd = new EntityInsertionAdapter<Chatbd>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database assigns the key. With OR ABORT, a
        // clash on an existing key makes the insert throw instead of replacing the row.
        return "INSERT OR ABORT INTO `Chat` (`id`,`idDispositivo`,`mensaje`,`tipomensaje`,`fechaMensaje`,`entrante`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chatbd value) {
        // Example: a new Chatbd with id 0 is stored under a fresh key, while id 7 is stored as 7
        // and fails if row 7 already exists.
        stmt.bindLong(1, value.getId());
        if (value.getIdDispositivo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdDispositivo());
        }
        if (value.getMensaje() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMensaje());
        }
        if (value.getTipomensaje() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTipomensaje());
        }
        final Long _tmp;
        // A null fechaMensaje gives a null Long and is stored as NULL, not as 0.
        _tmp = Converters.INSTANCE.dateToTimestamp(value.getFechaMensaje());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final int _tmp_1;
        // The boolean is stored as 1 for true and 0 for false, and obtenerConversacion reads it
        // back the same way.
        _tmp_1 = value.getEntrante() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__preparedStmtOfBorrarChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Chat where idDispositivo = ?";
        return _query;
      }
    };
  }

  @Override
  public void agregarChat(final Chatbd chat) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatbd.insert(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void borrarChat(final String idDispositivo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfBorrarChat.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and `= NULL` matches no row in SQL, so nothing is deleted.
    if (idDispositivo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idDispositivo);
    }
    __db.beginTransaction();
    try {
      // Removes every message of that device in one statement; the count of deleted rows is not
      // used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the next caller gets the statement back
      // unbound and free.
      __preparedStmtOfBorrarChat.release(_stmt);
    }
  }

  @Override
  public List<Chatbd> obtenerConversacion(final String idDispositivo) {
    // A null idDispositivo matches no row and gives an empty list. Oldest first, NULL dates first.
    final String _sql = "SELECT * FROM Chat WHERE idDispositivo = ? ORDER BY fechaMensaje";
    // Pooled query object with one argument slot; it must be released, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idDispositivo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idDispositivo);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor without copying it, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop; a missing column throws at once
      // instead of silently reading wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdDispositivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idDispositivo");
      final int _cursorIndexOfMensaje = CursorUtil.getColumnIndexOrThrow(_cursor, "mensaje");
      final int _cursorIndexOfTipomensaje = CursorUtil.getColumnIndexOrThrow(_cursor, "tipomensaje");
      final int _cursorIndexOfFechaMensaje = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaMensaje");
      final int _cursorIndexOfEntrante = CursorUtil.getColumnIndexOrThrow(_cursor, "entrante");
      // Sized to the row count, so adding the rows does not grow the list.
      final List<Chatbd> _result = new ArrayList<Chatbd>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Chatbd _item;
        _item = new Chatbd();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdDispositivo;
        if (_cursor.isNull(_cursorIndexOfIdDispositivo)) {
          _tmpIdDispositivo = null;
        } else {
          _tmpIdDispositivo = _cursor.getString(_cursorIndexOfIdDispositivo);
        }
        _item.setIdDispositivo(_tmpIdDispositivo);
        final String _tmpMensaje;
        if (_cursor.isNull(_cursorIndexOfMensaje)) {
          _tmpMensaje = null;
        } else {
          _tmpMensaje = _cursor.getString(_cursorIndexOfMensaje);
        }
        _item.setMensaje(_tmpMensaje);
        final String _tmpTipomensaje;
        if (_cursor.isNull(_cursorIndexOfTipomensaje)) {
          _tmpTipomensaje = null;
        } else {
          _tmpTipomensaje = _cursor.getString(_cursorIndexOfTipomensaje);
        }
        _item.setTipomensaje(_tmpTipomensaje);
        final Long _tmpFechaMensaje;
        if (_cursor.isNull(_cursorIndexOfFechaMensaje)) {
          _tmpFechaMensaje = null;
        } else {
          // A NULL column stays null here and reaches fromTimestamp as null.
          _tmpFechaMensaje = _cursor.getLong(_cursorIndexOfFechaMensaje);
        }
        final Date _tmp;
        _tmp = Converters.INSTANCE.fromTimestamp(_tmpFechaMensaje);
        _item.setFechaMensaje(_tmp);
        final boolean _tmpEntrante;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEntrante);
        // Any non-zero value reads as true, so 1 gives true and 0 gives false.
        _tmpEntrante = _tmp_1 != 0;
        _item.setEntrante(_tmpEntrante);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exceptions alike, so the cursor is never left open and the pooled
      // query always goes back.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so Room is asked to supply no converter objects; Converters is reached
  // directly through its INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
