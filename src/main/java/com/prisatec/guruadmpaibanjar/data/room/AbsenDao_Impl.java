/*
 * Implements AbsenDao over absen_table. Each method wraps its SQL in a Callable and passes it to
 * CoroutinesRoom.execute, which runs it off the caller's thread and resumes the continuation with
 * the result. Reads bind their arguments into a pooled RoomSQLiteQuery and map cursor columns by
 * name into AbsenEntity. Writes reuse one prepared statement per query, held in a field. isSynced
 * is stored as 0 or 1, so rows written locally stay visible to getUnsyncedAbsen until markAsSynced
 * sets them to 1.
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
 * Room DAO for absen_table. Every method suspends and runs its SQL through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AbsenDao_Impl implements AbsenDao {
  // The database every query and write runs on; it also supplies the transactions around the
  // writes.
  private final RoomDatabase __db;

  // Builds and binds the whole-row INSERT OR REPLACE; only insertAbsenList uses it.
  private final EntityInsertionAdapter<AbsenEntity> __insertionAdapterOfAbsenEntity;

  // Shared across calls: acquire hands out the compiled UPDATE and release returns it for the next
  // caller.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  // Shared DELETE statement, reused the same way as the UPDATE above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAbsenByJadwalAndTanggal;

  // Only builds the statement holders; no SQL runs until a method is called.
  public AbsenDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbsenEntity = new EntityInsertionAdapter<AbsenEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced in full, including its isSynced flag.
        return "INSERT OR REPLACE INTO `absen_table` (`idAbsen`,`idJadwal`,`idKelas`,`idSiswa`,`tanggal`,`status`,`isSynced`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AbsenEntity entity) {
        // Positions 1 to 7 follow the column list in createQuery, so a new column has to be added
        // to both in step.
        statement.bindString(1, entity.getIdAbsen());
        statement.bindString(2, entity.getIdJadwal());
        statement.bindString(3, entity.getIdKelas());
        statement.bindString(4, entity.getIdSiswa());
        statement.bindString(5, entity.getTanggal());
        statement.bindString(6, entity.getStatus());
        // true is stored as 1 and false as 0, matching the isSynced = 0 and = 1 tests in the
        // queries below.
        final int _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }
    };
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only isSynced, so the rest of the row stays as it was; an id with no row updates
        // nothing and raises no error.
        final String _query = "UPDATE absen_table SET isSynced = 1 WHERE idAbsen = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAbsenByJadwalAndTanggal = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row for that schedule and date, synced or not.
        final String _query = "DELETE FROM absen_table WHERE idJadwal = ? AND tanggal = ?";
        return _query;
      }
    };
  }

  @Override
  public Object checkSudahAbsen(final String idJadwal, final String tanggal,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM absen_table WHERE idJadwal = ? AND tanggal = ?";
    // The second argument is the number of placeholders, so it must match the two ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idJadwal);
    _argIndex = 2;
    _statement.bindString(_argIndex, tanggal);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, so the 0 fallback applies only to an empty cursor.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally keeps both from leaking
          // when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAbsenList(final List<AbsenEntity> daftarAbsen,
      final Continuation<? super Unit> $completion) {
    // true makes Room run this callable in its transaction context, so the transaction below does
    // not interleave with other writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbsenEntity.insert(daftarAbsen);
          // Only after this call does endTransaction commit; if insert throws first,
          // endTransaction rolls back every row of the list.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnsyncedAbsen(final Continuation<? super List<AbsenEntity>> $completion) {
    final String _sql = "SELECT * FROM absen_table WHERE isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbsenEntity>>() {
      @Override
      @NonNull
      public List<AbsenEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfIdAbsen = CursorUtil.getColumnIndexOrThrow(_cursor, "idAbsen");
          final int _cursorIndexOfIdJadwal = CursorUtil.getColumnIndexOrThrow(_cursor, "idJadwal");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // Capacity is preset to the row count, so the list never has to grow.
          final List<AbsenEntity> _result = new ArrayList<AbsenEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AbsenEntity _item;
            final String _tmpIdAbsen;
            _tmpIdAbsen = _cursor.getString(_cursorIndexOfIdAbsen);
            final String _tmpIdJadwal;
            _tmpIdJadwal = _cursor.getString(_cursorIndexOfIdJadwal);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpIdSiswa;
            _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
            final String _tmpTanggal;
            _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            // Any nonzero value reads as true: 1 gives true, 0 gives false.
            _tmpIsSynced = _tmp != 0;
            // Arguments follow the AbsenEntity constructor order, which differs from nothing here
            // but must stay aligned with it.
            _item = new AbsenEntity(_tmpIdAbsen,_tmpIdJadwal,_tmpIdKelas,_tmpIdSiswa,_tmpTanggal,_tmpStatus,_tmpIsSynced);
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
        // Acquired before the transaction and returned in the outer finally, so the shared
        // statement goes back even if the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsSynced.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Runs inside its own transaction; if the update fails, setTransactionSuccessful is
            // skipped and nothing changes.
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
  public Object deleteAbsenByJadwalAndTanggal(final String idJadwal, final String tanggal,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The bindings stay on the shared statement until release, so each call binds both
        // arguments again before running.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAbsenByJadwalAndTanggal.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, idJadwal);
        _argIndex = 2;
        _stmt.bindString(_argIndex, tanggal);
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
          __preparedStmtOfDeleteAbsenByJadwalAndTanggal.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAbsenByKelasAndTanggal(final String idKelas, final String tanggal,
      final Continuation<? super List<AbsenEntity>> $completion) {
    final String _sql = "SELECT * FROM absen_table WHERE idKelas = ? AND tanggal = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idKelas);
    _argIndex = 2;
    _statement.bindString(_argIndex, tanggal);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbsenEntity>>() {
      @Override
      @NonNull
      public List<AbsenEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdAbsen = CursorUtil.getColumnIndexOrThrow(_cursor, "idAbsen");
          final int _cursorIndexOfIdJadwal = CursorUtil.getColumnIndexOrThrow(_cursor, "idJadwal");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // Sized to the row count; an empty cursor gives an empty list, not null.
          final List<AbsenEntity> _result = new ArrayList<AbsenEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AbsenEntity _item;
            final String _tmpIdAbsen;
            _tmpIdAbsen = _cursor.getString(_cursorIndexOfIdAbsen);
            final String _tmpIdJadwal;
            _tmpIdJadwal = _cursor.getString(_cursorIndexOfIdJadwal);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpIdSiswa;
            _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
            final String _tmpTanggal;
            _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            _item = new AbsenEntity(_tmpIdAbsen,_tmpIdJadwal,_tmpIdKelas,_tmpIdSiswa,_tmpTanggal,_tmpStatus,_tmpIsSynced);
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
  public Object getAllAbsenLokal(final Continuation<? super List<AbsenEntity>> $completion) {
    final String _sql = "SELECT * FROM absen_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbsenEntity>>() {
      @Override
      @NonNull
      public List<AbsenEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdAbsen = CursorUtil.getColumnIndexOrThrow(_cursor, "idAbsen");
          final int _cursorIndexOfIdJadwal = CursorUtil.getColumnIndexOrThrow(_cursor, "idJadwal");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final List<AbsenEntity> _result = new ArrayList<AbsenEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AbsenEntity _item;
            final String _tmpIdAbsen;
            _tmpIdAbsen = _cursor.getString(_cursorIndexOfIdAbsen);
            final String _tmpIdJadwal;
            _tmpIdJadwal = _cursor.getString(_cursorIndexOfIdJadwal);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpIdSiswa;
            _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
            final String _tmpTanggal;
            _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            _item = new AbsenEntity(_tmpIdAbsen,_tmpIdJadwal,_tmpIdKelas,_tmpIdSiswa,_tmpTanggal,_tmpStatus,_tmpIsSynced);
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
  public Object getTanggalAbsenByKelas(final String idKelas,
      final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT DISTINCT tanggal FROM absen_table WHERE idKelas = ? ORDER BY tanggal DESC";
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
            // A NULL date becomes a null element instead of being skipped, so the list can hold
            // nulls.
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

  // Empty because every column maps to String, int or boolean without a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
