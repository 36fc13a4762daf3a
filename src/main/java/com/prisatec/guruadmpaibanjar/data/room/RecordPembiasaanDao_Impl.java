/*
 * Stores and reads rows of the record_pembiasaan table through Room, with each public method
 * taking a Continuation and running its work through CoroutinesRoom.execute. insertAll and
 * markAsSynced write inside a database transaction. The three queries bind their parameters into a
 * pooled RoomSQLiteQuery, turn every cursor row into a RecordPembiasaanEntity with the same column
 * mapping, then close the cursor and release the query. The database handle, the insert adapter
 * and the reusable update statement are built once in the constructor and shared by all calls.
 * Together the methods support a sync cycle: getUnsyncedRecords finds rows whose isSynced is 0,
 * and markAsSynced sets that flag to 1 for one idRecord.
 */
package com.prisatec.guruadmpaibanjar.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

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
 * Implements RecordPembiasaanDao against the single RoomDatabase passed to the constructor, so
 * every statement and transaction below runs on that one database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordPembiasaanDao_Impl implements RecordPembiasaanDao {
  // Every transaction is begun and ended on this handle, and every query and statement is run
  // against it.
  private final RoomDatabase __db;

  // Built once and reused by insertAll, so the INSERT text is prepared from one place and bound
  // per entity.
  private final EntityInsertionAdapter<RecordPembiasaanEntity> __insertionAdapterOfRecordPembiasaanEntity;

  // Held for the life of the DAO; each markAsSynced call must pair acquire with release so the
  // underlying statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  public RecordPembiasaanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordPembiasaanEntity = new EntityInsertionAdapter<RecordPembiasaanEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique key overwrite the stored one instead
        // of failing. Re-inserting a record therefore also writes back whatever isSynced value the
        // entity carries.
        return "INSERT OR REPLACE INTO `record_pembiasaan` (`idRecord`,`nipGuru`,`idKelas`,`idSiswa`,`tanggal`,`idMenu`,`detailNilai`,`isSynced`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RecordPembiasaanEntity entity) {
        // Binding positions 1 to 8 must follow the column order in the INSERT text above;
        // reordering either side would store values in the wrong columns.
        statement.bindString(1, entity.getIdRecord());
        statement.bindString(2, entity.getNipGuru());
        statement.bindString(3, entity.getIdKelas());
        statement.bindString(4, entity.getIdSiswa());
        statement.bindString(5, entity.getTanggal());
        statement.bindLong(6, entity.getIdMenu());
        statement.bindString(7, entity.getDetailNilai());
        // SQLite has no boolean type, so the flag is stored as the integer 1 or 0, matching the
        // isSynced = 0 and isSynced = 1 tests in the other queries.
        final int _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(8, _tmp);
      }
    };
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the isSynced column changes. If no row has the given idRecord, zero rows are
        // updated and no error is raised.
        final String _query = "UPDATE record_pembiasaan SET isSynced = 1 WHERE idRecord = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<RecordPembiasaanEntity> records,
      final Continuation<? super Unit> $completion) {
    // The true argument marks this as a transactional call for CoroutinesRoom, which is needed
    // because the callable opens its own transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wrapping the whole list in one transaction makes it all-or-nothing: if any insert
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back the rows
        // already written. An empty list commits with nothing written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecordPembiasaanEntity.insert(records);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object markAsSynced(final String idRecord, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the try, and the outer finally releases it
        // even when the update or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsSynced.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, idRecord);
        try {
          __db.beginTransaction();
          try {
            // The affected-row count this returns is discarded, so the caller cannot tell whether
            // a row matched.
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
  public Object getRecordByTanggalMenuDanKelas(final String idKelas, final String tanggal,
      final int idMenu, final Continuation<? super List<RecordPembiasaanEntity>> $completion) {
    final String _sql = "SELECT * FROM record_pembiasaan WHERE idKelas = ? AND tanggal = ? AND idMenu = ?";
    // The pooled query is sized for three arguments and bound at positions 1 to 3 in the order of
    // the placeholders in _sql. It is released only in the callable's finally, after the cursor is
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idKelas);
    _argIndex = 2;
    _statement.bindString(_argIndex, tanggal);
    _argIndex = 3;
    _statement.bindLong(_argIndex, idMenu);
    // The signal is handed to CoroutinesRoom so that cancelling the calling coroutine can abort
    // the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecordPembiasaanEntity>>() {
      @Override
      public List<RecordPembiasaanEntity> call() throws Exception {
        // The parameters were bound before execute, so the callable only runs the query and maps
        // its rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once, before the loop. getColumnIndexOrThrow fails fast
          // if the table lacks a column the entity needs.
          final int _cursorIndexOfIdRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "idRecord");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfIdMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "idMenu");
          final int _cursorIndexOfDetailNilai = CursorUtil.getColumnIndexOrThrow(_cursor, "detailNilai");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // Pre-sized to the row count. With no matching rows the loop never runs and an empty
          // list is returned, never null.
          final List<RecordPembiasaanEntity> _result = new ArrayList<RecordPembiasaanEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordPembiasaanEntity _item;
            final String _tmpIdRecord;
            _tmpIdRecord = _cursor.getString(_cursorIndexOfIdRecord);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpIdSiswa;
            _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
            final String _tmpTanggal;
            _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            final int _tmpIdMenu;
            _tmpIdMenu = _cursor.getInt(_cursorIndexOfIdMenu);
            final String _tmpDetailNilai;
            _tmpDetailNilai = _cursor.getString(_cursorIndexOfDetailNilai);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
            _tmpIsSynced = _tmp != 0;
            // Arguments follow the entity constructor's parameter order, which matches the column
            // order of the INSERT.
            _item = new RecordPembiasaanEntity(_tmpIdRecord,_tmpNipGuru,_tmpIdKelas,_tmpIdSiswa,_tmpTanggal,_tmpIdMenu,_tmpDetailNilai,_tmpIsSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released back to the pool, and both happen
          // even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRecordBySiswaDanMenu(final String idSiswa, final int idMenu,
      final Continuation<? super List<RecordPembiasaanEntity>> $completion) {
    // Same mapping as the query above, but filtered only by idSiswa and idMenu, so rows from every
    // class and date for that student and menu are returned.
    final String _sql = "SELECT * FROM record_pembiasaan WHERE idSiswa = ? AND idMenu = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idSiswa);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idMenu);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs this read outside a transaction, as in the other queries.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecordPembiasaanEntity>>() {
      @Override
      public List<RecordPembiasaanEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "idRecord");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfIdMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "idMenu");
          final int _cursorIndexOfDetailNilai = CursorUtil.getColumnIndexOrThrow(_cursor, "detailNilai");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final List<RecordPembiasaanEntity> _result = new ArrayList<RecordPembiasaanEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordPembiasaanEntity _item;
            final String _tmpIdRecord;
            _tmpIdRecord = _cursor.getString(_cursorIndexOfIdRecord);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpIdSiswa;
            _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
            final String _tmpTanggal;
            _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            final int _tmpIdMenu;
            _tmpIdMenu = _cursor.getInt(_cursorIndexOfIdMenu);
            final String _tmpDetailNilai;
            _tmpDetailNilai = _cursor.getString(_cursorIndexOfDetailNilai);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            _item = new RecordPembiasaanEntity(_tmpIdRecord,_tmpNipGuru,_tmpIdKelas,_tmpIdSiswa,_tmpTanggal,_tmpIdMenu,_tmpDetailNilai,_tmpIsSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup matches the other queries: close the cursor, then release the pooled
          // statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnsyncedRecords(
      final Continuation<? super List<RecordPembiasaanEntity>> $completion) {
    // Has no placeholders, so the query is acquired with zero arguments and nothing is bound.
    final String _sql = "SELECT * FROM record_pembiasaan WHERE isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Rows this returns stay unsynced until markAsSynced is called with their idRecord. A later
    // insertAll of the same record with isSynced false makes it show up here again.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecordPembiasaanEntity>>() {
      @Override
      public List<RecordPembiasaanEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "idRecord");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfIdMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "idMenu");
          final int _cursorIndexOfDetailNilai = CursorUtil.getColumnIndexOrThrow(_cursor, "detailNilai");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final List<RecordPembiasaanEntity> _result = new ArrayList<RecordPembiasaanEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordPembiasaanEntity _item;
            final String _tmpIdRecord;
            _tmpIdRecord = _cursor.getString(_cursorIndexOfIdRecord);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpIdSiswa;
            _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
            final String _tmpTanggal;
            _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            final int _tmpIdMenu;
            _tmpIdMenu = _cursor.getInt(_cursorIndexOfIdMenu);
            final String _tmpDetailNilai;
            _tmpDetailNilai = _cursor.getString(_cursorIndexOfDetailNilai);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            // The flag is converted the same way as in the other queries, although the WHERE
            // clause means every row read here has 0, giving false.
            _tmpIsSynced = _tmp != 0;
            _item = new RecordPembiasaanEntity(_tmpIdRecord,_tmpNipGuru,_tmpIdKelas,_tmpIdSiswa,_tmpTanggal,_tmpIdMenu,_tmpDetailNilai,_tmpIsSynced);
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

  // Returns an empty list because every column maps directly to a String, an int or a boolean
  // stored as an integer, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
