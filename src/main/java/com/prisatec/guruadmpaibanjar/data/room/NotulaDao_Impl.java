/*
 * Keeps notula_table rows, each tied to a nipGuru and a timestamp, and tracks which rows still
 * need syncing. The constructor prepares one upsert adapter and two reusable statements, for
 * delete-by-id and mark-as-synced, on the shared database. Every method runs through
 * CoroutinesRoom.execute: writes run inside an explicit transaction, and reads run with a
 * cancellation signal and map cursor rows to NotulaEntity. getUnsyncedNotula finds rows whose
 * isSynced is 0, and markAsSynced flips one row to 1 by idNotula. getAllNotula and getNotulaById
 * serve list and detail reads.
 */
package com.prisatec.guruadmpaibanjar.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for notula_table. Every method suspends and runs its SQL through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotulaDao_Impl implements NotulaDao {
  // Database that every statement, cursor and transaction in this class runs on.
  private final RoomDatabase __db;

  // Upsert used only by insertNotula. A row whose key already exists is replaced with all nine
  // columns, including the isSynced flag.
  private final EntityInsertionAdapter<NotulaEntity> __insertionAdapterOfNotulaEntity;

  // Reused compiled statements, each taken with acquire() and returned with release() around a
  // single execution.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotulaById;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  public NotulaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotulaEntity = new EntityInsertionAdapter<NotulaEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced in full, including its isSynced flag.
        return "INSERT OR REPLACE INTO `notula_table` (`idNotula`,`nipGuru`,`tanggal`,`waktu`,`tempat`,`agenda`,`isiNotula`,`isSynced`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 9 follow the column list in the INSERT string. Reordering one without the
      // other stores values in the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotulaEntity entity) {
        statement.bindString(1, entity.getIdNotula());
        statement.bindString(2, entity.getNipGuru());
        statement.bindString(3, entity.getTanggal());
        statement.bindString(4, entity.getWaktu());
        statement.bindString(5, entity.getTempat());
        statement.bindString(6, entity.getAgenda());
        statement.bindString(7, entity.getIsiNotula());
        // isSynced is stored as 1 or 0, because SQLite has no boolean type. Readers treat any
        // nonzero value as true.
        final int _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // timestamp is bound as a 64-bit long, which is what getAllNotula sorts by.
        statement.bindLong(9, entity.getTimestamp());
      }
    };
    // An id with no row makes this DELETE affect zero rows without an error.
    this.__preparedStmtOfDeleteNotulaById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM notula_table WHERE idNotula = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE notula_table SET isSynced = 1 WHERE idNotula = ?";
        return _query;
      }
    };
  }

  // Returns only this nip's rows, newest first. For example, timestamps 100, 300 and 200 come back
  // as 300, 200, 100. Rows with equal timestamps have no defined order between them.
  @Override
  public Object getAllNotula(final String nip,
      final Continuation<? super List<NotulaEntity>> $completion) {
    final String _sql = "SELECT * FROM notula_table WHERE nipGuru = ? ORDER BY timestamp DESC";
    // One placeholder, so one argument is bound, at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nip);
    // Lets the running query be aborted if the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NotulaEntity>>() {
      @Override
      @NonNull
      public List<NotulaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before reading rows, so the column order of
          // SELECT * is irrelevant. A missing column throws.
          final int _cursorIndexOfIdNotula = CursorUtil.getColumnIndexOrThrow(_cursor, "idNotula");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfWaktu = CursorUtil.getColumnIndexOrThrow(_cursor, "waktu");
          final int _cursorIndexOfTempat = CursorUtil.getColumnIndexOrThrow(_cursor, "tempat");
          final int _cursorIndexOfAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "agenda");
          final int _cursorIndexOfIsiNotula = CursorUtil.getColumnIndexOrThrow(_cursor, "isiNotula");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // The list is pre-sized to the row count. An empty result yields an empty list, not
          // null.
          final List<NotulaEntity> _result = new ArrayList<NotulaEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotulaEntity _item;
            final String _tmpIdNotula;
            _tmpIdNotula = _cursor.getString(_cursorIndexOfIdNotula);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpTanggal;
            _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            final String _tmpWaktu;
            _tmpWaktu = _cursor.getString(_cursorIndexOfWaktu);
            final String _tmpTempat;
            _tmpTempat = _cursor.getString(_cursorIndexOfTempat);
            final String _tmpAgenda;
            _tmpAgenda = _cursor.getString(_cursorIndexOfAgenda);
            final String _tmpIsiNotula;
            _tmpIsiNotula = _cursor.getString(_cursorIndexOfIsiNotula);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            final long _tmpTimestamp;
            // Read with getLong so timestamps beyond the int range keep their full value.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new NotulaEntity(_tmpIdNotula,_tmpNipGuru,_tmpTanggal,_tmpWaktu,_tmpTempat,_tmpAgenda,_tmpIsiNotula,_tmpIsSynced,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if mapping throws. The released query may then be reused by another caller.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Unlike getAllNotula, there is no nipGuru filter, so unsynced rows of every teacher are
  // returned, in no set order.
  @Override
  public Object getUnsyncedNotula(final Continuation<? super List<NotulaEntity>> $completion) {
    final String _sql = "SELECT * FROM notula_table WHERE isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NotulaEntity>>() {
      @Override
      @NonNull
      public List<NotulaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdNotula = CursorUtil.getColumnIndexOrThrow(_cursor, "idNotula");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfWaktu = CursorUtil.getColumnIndexOrThrow(_cursor, "waktu");
          final int _cursorIndexOfTempat = CursorUtil.getColumnIndexOrThrow(_cursor, "tempat");
          final int _cursorIndexOfAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "agenda");
          final int _cursorIndexOfIsiNotula = CursorUtil.getColumnIndexOrThrow(_cursor, "isiNotula");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<NotulaEntity> _result = new ArrayList<NotulaEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotulaEntity _item;
            final String _tmpIdNotula;
            _tmpIdNotula = _cursor.getString(_cursorIndexOfIdNotula);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpTanggal;
            _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            final String _tmpWaktu;
            _tmpWaktu = _cursor.getString(_cursorIndexOfWaktu);
            final String _tmpTempat;
            _tmpTempat = _cursor.getString(_cursorIndexOfTempat);
            final String _tmpAgenda;
            _tmpAgenda = _cursor.getString(_cursorIndexOfAgenda);
            final String _tmpIsiNotula;
            _tmpIsiNotula = _cursor.getString(_cursorIndexOfIsiNotula);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new NotulaEntity(_tmpIdNotula,_tmpNipGuru,_tmpTanggal,_tmpWaktu,_tmpTempat,_tmpAgenda,_tmpIsiNotula,_tmpIsSynced,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Writes one row in its own transaction. Because the insert is INSERT OR REPLACE, saving an
  // entity with an existing idNotula overwrites that row, including resetting isSynced to whatever
  // the entity carries.
  @Override
  public Object insertNotula(final NotulaEntity notula,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotulaEntity.insert(notula);
          // Needed before endTransaction. Without it, the insert is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row with this idNotula. The statement is acquired before the transaction and
  // released in the outer finally, so it is returned even when the delete or the commit fails.
  @Override
  public Object deleteNotulaById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotulaById.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteNotulaById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets isSynced to 1 for a single idNotula. After this, the row no longer shows up in
  // getUnsyncedNotula. An unknown id changes nothing.
  @Override
  public Object markAsSynced(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsSynced.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkAsSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one row by key. LIMIT 1 plus moveToFirst means at most one row is mapped.
  @Override
  public Object getNotulaById(final String id,
      final Continuation<? super NotulaEntity> $completion) {
    final String _sql = "SELECT * FROM notula_table WHERE idNotula = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NotulaEntity>() {
      @Override
      @Nullable
      public NotulaEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdNotula = CursorUtil.getColumnIndexOrThrow(_cursor, "idNotula");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfWaktu = CursorUtil.getColumnIndexOrThrow(_cursor, "waktu");
          final int _cursorIndexOfTempat = CursorUtil.getColumnIndexOrThrow(_cursor, "tempat");
          final int _cursorIndexOfAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "agenda");
          final int _cursorIndexOfIsiNotula = CursorUtil.getColumnIndexOrThrow(_cursor, "isiNotula");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final NotulaEntity _result;
          // moveToFirst returns false on an empty result, which leads to the null branch below.
          // That is why call() is marked @Nullable.
          if (_cursor.moveToFirst()) {
            final String _tmpIdNotula;
            _tmpIdNotula = _cursor.getString(_cursorIndexOfIdNotula);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpTanggal;
            _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            final String _tmpWaktu;
            _tmpWaktu = _cursor.getString(_cursorIndexOfWaktu);
            final String _tmpTempat;
            _tmpTempat = _cursor.getString(_cursorIndexOfTempat);
            final String _tmpAgenda;
            _tmpAgenda = _cursor.getString(_cursorIndexOfAgenda);
            final String _tmpIsiNotula;
            _tmpIsiNotula = _cursor.getString(_cursorIndexOfIsiNotula);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new NotulaEntity(_tmpIdNotula,_tmpNipGuru,_tmpTanggal,_tmpWaktu,_tmpTempat,_tmpAgenda,_tmpIsiNotula,_tmpIsSynced,_tmpTimestamp);
          } else {
            // An id with no stored row resumes the caller with null instead of throwing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty list: every field is a string, long or boolean stored as an integer, so no converter
  // class is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
