/*
 * Keeps remidi rows by idKelas, materi and idSiswa, and supports a sync cycle. Rows whose isSynced
 * is 0 are returned by getUnsyncedRemidi until markAsSynced sets the flag to 1 for their idRemidi.
 * Inserts go through one reused insertion adapter. Updates and deletes go through
 * SharedSQLiteStatement objects that the constructor builds once; each is bound, run inside its
 * own transaction and released in a finally block. Reads bind a pooled query, map rows by column
 * name and release the query afterwards. Inserting an entity again resets its flag to whatever
 * that entity carries.
 */
package com.prisatec.guruadmpaibanjar.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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
 * Room DAO for remidi_table. Every method suspends and runs its SQL through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RemidiDao_Impl implements RemidiDao {
  private final RoomDatabase __db;

  // Reused for every insertRemidiList call. Its bind order must match the column list in its
  // createQuery.
  private final EntityInsertionAdapter<RemidiEntity> __insertionAdapterOfRemidiEntity;

  // One reusable statement shared by all markAsSynced calls. Every acquire must be paired with a
  // release, or the statement stays held.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRemidiById;

  // Used by deleteRemidiByMateri. It needs both idKelas and materi bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRemidiByMateri;

  public RemidiDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemidiEntity = new EntityInsertionAdapter<RemidiEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced in full, including its isSynced flag.
        return "INSERT OR REPLACE INTO `remidi_table` (`idRemidi`,`nipGuru`,`idKelas`,`idSiswa`,`materi`,`jenis`,`nilaiAkhir`,`isSynced`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RemidiEntity entity) {
        // Positions 1 to 8 follow the column list order, from idRemidi through isSynced.
        statement.bindString(1, entity.getIdRemidi());
        statement.bindString(2, entity.getNipGuru());
        statement.bindString(3, entity.getIdKelas());
        statement.bindString(4, entity.getIdSiswa());
        statement.bindString(5, entity.getMateri());
        statement.bindString(6, entity.getJenis());
        statement.bindLong(7, entity.getNilaiAkhir());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The read side treats any
        // nonzero value as true.
        final int _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(8, _tmp);
      }
    };
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the flag changes, and every other column keeps its value. An id with no matching
        // row updates nothing and raises no error.
        final String _query = "UPDATE remidi_table SET isSynced = 1 WHERE idRemidi = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRemidiById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM remidi_table WHERE idRemidi = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRemidiByMateri = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both values must match. Rows with the same materi in another idKelas are kept.
        final String _query = "DELETE FROM remidi_table WHERE idKelas = ? AND materi = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertRemidiList(final List<RemidiEntity> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The list is inserted in one transaction, so one failing row rolls back every row from
        // this call. If the list holds two entities that conflict on the table's key, only the
        // later one remains, because each insert replaces the conflicting row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemidiEntity.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRemidiByMateri(final String idKelas, final String materi,
      final Continuation<? super List<RemidiEntity>> $completion) {
    final String _sql = "SELECT * FROM remidi_table WHERE idKelas = ? AND materi = ?";
    // Two bind arguments, filled in order: idKelas at 1 and materi at 2, matching the placeholders
    // in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idKelas);
    _argIndex = 2;
    _statement.bindString(_argIndex, materi);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read. The cancellation signal lets a cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RemidiEntity>>() {
      @Override
      @NonNull
      public List<RemidiEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once by name, so the loop below reads each row by index
          // without searching again.
          final int _cursorIndexOfIdRemidi = CursorUtil.getColumnIndexOrThrow(_cursor, "idRemidi");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
          final int _cursorIndexOfMateri = CursorUtil.getColumnIndexOrThrow(_cursor, "materi");
          final int _cursorIndexOfJenis = CursorUtil.getColumnIndexOrThrow(_cursor, "jenis");
          final int _cursorIndexOfNilaiAkhir = CursorUtil.getColumnIndexOrThrow(_cursor, "nilaiAkhir");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final List<RemidiEntity> _result = new ArrayList<RemidiEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RemidiEntity _item;
            final String _tmpIdRemidi;
            _tmpIdRemidi = _cursor.getString(_cursorIndexOfIdRemidi);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpIdSiswa;
            _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
            final String _tmpMateri;
            _tmpMateri = _cursor.getString(_cursorIndexOfMateri);
            final String _tmpJenis;
            _tmpJenis = _cursor.getString(_cursorIndexOfJenis);
            final int _tmpNilaiAkhir;
            _tmpNilaiAkhir = _cursor.getInt(_cursorIndexOfNilaiAkhir);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
            _tmpIsSynced = _tmp != 0;
            _item = new RemidiEntity(_tmpIdRemidi,_tmpNipGuru,_tmpIdKelas,_tmpIdSiswa,_tmpMateri,_tmpJenis,_tmpNilaiAkhir,_tmpIsSynced);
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

  @Override
  public Object getUnsyncedRemidi(final Continuation<? super List<RemidiEntity>> $completion) {
    // There is no ORDER BY, so pending rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM remidi_table WHERE isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RemidiEntity>>() {
      @Override
      @NonNull
      public List<RemidiEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdRemidi = CursorUtil.getColumnIndexOrThrow(_cursor, "idRemidi");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
          final int _cursorIndexOfMateri = CursorUtil.getColumnIndexOrThrow(_cursor, "materi");
          final int _cursorIndexOfJenis = CursorUtil.getColumnIndexOrThrow(_cursor, "jenis");
          final int _cursorIndexOfNilaiAkhir = CursorUtil.getColumnIndexOrThrow(_cursor, "nilaiAkhir");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // An empty list, not null, means nothing is waiting to be synced.
          final List<RemidiEntity> _result = new ArrayList<RemidiEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RemidiEntity _item;
            final String _tmpIdRemidi;
            _tmpIdRemidi = _cursor.getString(_cursorIndexOfIdRemidi);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpIdSiswa;
            _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
            final String _tmpMateri;
            _tmpMateri = _cursor.getString(_cursorIndexOfMateri);
            final String _tmpJenis;
            _tmpJenis = _cursor.getString(_cursorIndexOfJenis);
            final int _tmpNilaiAkhir;
            _tmpNilaiAkhir = _cursor.getInt(_cursorIndexOfNilaiAkhir);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            _item = new RemidiEntity(_tmpIdRemidi,_tmpNipGuru,_tmpIdKelas,_tmpIdSiswa,_tmpMateri,_tmpJenis,_tmpNilaiAkhir,_tmpIsSynced);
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

  @Override
  public Object markAsSynced(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts. The outer finally
        // returns it for reuse even if beginTransaction or the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsSynced.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded, so callers cannot tell whether the id existed.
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

  @Override
  public Object deleteRemidiById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The same acquire, bind, transaction and release order as markAsSynced. A missing id
        // deletes nothing and raises no error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemidiById.acquire();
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
          __preparedStmtOfDeleteRemidiById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRemidiByMateri(final String idKelas, final String materi,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Both arguments are bound in placeholder order before the transaction opens: idKelas at 1
        // and materi at 2.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemidiByMateri.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, idKelas);
        _argIndex = 2;
        _stmt.bindString(_argIndex, materi);
        try {
          __db.beginTransaction();
          try {
            // Removes every row of that class and materi in one statement. Either all of them go,
            // or the rollback keeps all of them.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRemidiByMateri.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getMateriRemidiByKelas(final String idKelas,
      final Continuation<? super List<String>> $completion) {
    // DISTINCT collapses rows that share a materi into one entry. For example, three rows with
    // materi "A" and one with "B" give ["A", "B"], sorted ascending.
    final String _sql = "SELECT DISTINCT materi FROM remidi_table WHERE idKelas = ? ORDER BY materi ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idKelas);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only selected column. A NULL materi is kept as a null element of the
            // list rather than being skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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

  // Empty because the boolean flag is converted by hand and the other columns are plain strings
  // and ints.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
