/*
 * Reads and writes bk_table rows as BkEntity objects, each call suspending while CoroutinesRoom
 * runs its Callable against the shared RoomDatabase. Writes use one reusable insertion adapter and
 * two shared statements built in the constructor, and each write runs in its own transaction, so a
 * failure leaves the table unchanged. Reads acquire a pooled RoomSQLiteQuery, bind their
 * arguments, map each cursor row to a BkEntity column by column, and release both cursor and query
 * in a finally block. Sync state is an isSynced flag stored as 1 or 0: insertBk stores whatever
 * flag the entity carries, getUnsyncedBk selects rows with 0, and markAsSynced sets one row to 1.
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
 * Room DAO for bk_table. Every method suspends and runs its SQL through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BkDao_Impl implements BkDao {
  // Every query, shared statement and transaction below runs against this database, and the
  // adapter and statements are bound to the same instance.
  private final RoomDatabase __db;

  // Reused for every insertBk call, so its INSERT statement is prepared once instead of once per
  // insert.
  private final EntityInsertionAdapter<BkEntity> __insertionAdapterOfBkEntity;

  // Each use must pair acquire and release so that the cached UPDATE can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  // Used in the same acquire, bind and release order as the mark-as-synced statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBkById;

  // Builds the insertion adapter and both shared statements once, all tied to the given database,
  // so every later call reuses them.
  public BkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBkEntity = new EntityInsertionAdapter<BkEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced in full, including its isSynced flag.
        return "INSERT OR REPLACE INTO `bk_table` (`idBk`,`nipGuru`,`idKelas`,`namaKelas`,`tanggal`,`namaSiswa`,`keluhan`,`tindakLanjut`,`hasil`,`bidang`,`isSynced`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 12 must match the column list in createQuery exactly; a swapped index
      // writes a value into the wrong column with no error.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BkEntity entity) {
        // The ten text fields are bound with no null branch, so each getter is expected to return
        // a value.
        statement.bindString(1, entity.getIdBk());
        statement.bindString(2, entity.getNipGuru());
        statement.bindString(3, entity.getIdKelas());
        statement.bindString(4, entity.getNamaKelas());
        statement.bindString(5, entity.getTanggal());
        statement.bindString(6, entity.getNamaSiswa());
        statement.bindString(7, entity.getKeluhan());
        statement.bindString(8, entity.getTindakLanjut());
        statement.bindString(9, entity.getHasil());
        statement.bindString(10, entity.getBidang());
        // SQLite has no boolean type, so true is stored as 1 and false as 0, the values that the
        // isSynced = 0 and isSynced = 1 SQL in this class compares against.
        final int _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(11, _tmp);
        statement.bindLong(12, entity.getTimestamp());
      }
    };
    // Changes only isSynced and keeps every other column, whereas a re-insert through the adapter
    // would overwrite the whole row.
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE bk_table SET isSynced = 1 WHERE idBk = ?";
        return _query;
      }
    };
    // An idBk that matches no row deletes nothing and raises no error.
    this.__preparedStmtOfDeleteBkById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bk_table WHERE idBk = ?";
        return _query;
      }
    };
  }

  // Returns every row whose nipGuru equals nip; an unknown nip yields an empty list, not null.
  @Override
  public Object getAllBk(final String nip, final Continuation<? super List<BkEntity>> $completion) {
    final String _sql = "SELECT * FROM bk_table WHERE nipGuru = ? ORDER BY timestamp DESC";
    // The pooled query is sized for one argument, which must equal the number of ? in the SQL, and
    // it is handed back in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nip);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction, and the list the Callable returns
    // resumes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BkEntity>>() {
      @Override
      @NonNull
      public List<BkEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so a result that lacks
          // any listed column throws instead of reading the wrong field.
          final int _cursorIndexOfIdBk = CursorUtil.getColumnIndexOrThrow(_cursor, "idBk");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfNamaKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKelas");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfNamaSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "namaSiswa");
          final int _cursorIndexOfKeluhan = CursorUtil.getColumnIndexOrThrow(_cursor, "keluhan");
          final int _cursorIndexOfTindakLanjut = CursorUtil.getColumnIndexOrThrow(_cursor, "tindakLanjut");
          final int _cursorIndexOfHasil = CursorUtil.getColumnIndexOrThrow(_cursor, "hasil");
          final int _cursorIndexOfBidang = CursorUtil.getColumnIndexOrThrow(_cursor, "bidang");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Newest first by timestamp, the creation time in milliseconds.
          final List<BkEntity> _result = new ArrayList<BkEntity>(_cursor.getCount());
          // The cursor starts before the first row, so an empty result skips the loop and returns
          // the empty presized list.
          while (_cursor.moveToNext()) {
            final BkEntity _item;
            final String _tmpIdBk;
            _tmpIdBk = _cursor.getString(_cursorIndexOfIdBk);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpNamaKelas;
            _tmpNamaKelas = _cursor.getString(_cursorIndexOfNamaKelas);
            final String _tmpTanggal;
            _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            final String _tmpNamaSiswa;
            _tmpNamaSiswa = _cursor.getString(_cursorIndexOfNamaSiswa);
            final String _tmpKeluhan;
            _tmpKeluhan = _cursor.getString(_cursorIndexOfKeluhan);
            final String _tmpTindakLanjut;
            _tmpTindakLanjut = _cursor.getString(_cursorIndexOfTindakLanjut);
            final String _tmpHasil;
            _tmpHasil = _cursor.getString(_cursorIndexOfHasil);
            final String _tmpBidang;
            _tmpBidang = _cursor.getString(_cursorIndexOfBidang);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            // Any nonzero stored value reads back as true, so only 0 means not synced.
            _tmpIsSynced = _tmp != 0;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            // Arguments follow the constructor's order, which is also the column order of the
            // insert.
            _item = new BkEntity(_tmpIdBk,_tmpNipGuru,_tmpIdKelas,_tmpNamaKelas,_tmpTanggal,_tmpNamaSiswa,_tmpKeluhan,_tmpTindakLanjut,_tmpHasil,_tmpBidang,_tmpIsSynced,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and pooled query are released even when mapping throws, so neither leaks on
          // failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns null when no row has this idBk, which is why the Callable is marked Nullable.
  @Override
  public Object getBkById(final String id, final Continuation<? super BkEntity> $completion) {
    final String _sql = "SELECT * FROM bk_table WHERE idBk = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BkEntity>() {
      @Override
      @Nullable
      public BkEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdBk = CursorUtil.getColumnIndexOrThrow(_cursor, "idBk");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfNamaKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKelas");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfNamaSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "namaSiswa");
          final int _cursorIndexOfKeluhan = CursorUtil.getColumnIndexOrThrow(_cursor, "keluhan");
          final int _cursorIndexOfTindakLanjut = CursorUtil.getColumnIndexOrThrow(_cursor, "tindakLanjut");
          final int _cursorIndexOfHasil = CursorUtil.getColumnIndexOrThrow(_cursor, "hasil");
          final int _cursorIndexOfBidang = CursorUtil.getColumnIndexOrThrow(_cursor, "bidang");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final BkEntity _result;
          // Only the first matching row is mapped, and any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpIdBk;
            _tmpIdBk = _cursor.getString(_cursorIndexOfIdBk);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpNamaKelas;
            _tmpNamaKelas = _cursor.getString(_cursorIndexOfNamaKelas);
            final String _tmpTanggal;
            _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            final String _tmpNamaSiswa;
            _tmpNamaSiswa = _cursor.getString(_cursorIndexOfNamaSiswa);
            final String _tmpKeluhan;
            _tmpKeluhan = _cursor.getString(_cursorIndexOfKeluhan);
            final String _tmpTindakLanjut;
            _tmpTindakLanjut = _cursor.getString(_cursorIndexOfTindakLanjut);
            final String _tmpHasil;
            _tmpHasil = _cursor.getString(_cursorIndexOfHasil);
            final String _tmpBidang;
            _tmpBidang = _cursor.getString(_cursorIndexOfBidang);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new BkEntity(_tmpIdBk,_tmpNipGuru,_tmpIdKelas,_tmpNamaKelas,_tmpTanggal,_tmpNamaSiswa,_tmpKeluhan,_tmpTindakLanjut,_tmpHasil,_tmpBidang,_tmpIsSynced,_tmpTimestamp);
          } else {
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

  // Stores bk inside a write transaction, replacing any row that conflicts on its key.
  @Override
  public Object insertBk(final BkEntity bk, final Continuation<? super Unit> $completion) {
    // true tells CoroutinesRoom that this Callable does transactional work, so it is dispatched
    // the way Room runs writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBkEntity.insert(bk);
          // Marks the work for commit; if insert throws first this line is skipped, and
          // endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns every row whose isSynced is 0; the SQL has no ORDER BY, so callers cannot rely on row
  // order.
  @Override
  public Object getUnsyncedBk(final Continuation<? super List<BkEntity>> $completion) {
    final String _sql = "SELECT * FROM bk_table WHERE isSynced = 0";
    // The query takes zero arguments, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BkEntity>>() {
      @Override
      @NonNull
      public List<BkEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdBk = CursorUtil.getColumnIndexOrThrow(_cursor, "idBk");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfNamaKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKelas");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfNamaSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "namaSiswa");
          final int _cursorIndexOfKeluhan = CursorUtil.getColumnIndexOrThrow(_cursor, "keluhan");
          final int _cursorIndexOfTindakLanjut = CursorUtil.getColumnIndexOrThrow(_cursor, "tindakLanjut");
          final int _cursorIndexOfHasil = CursorUtil.getColumnIndexOrThrow(_cursor, "hasil");
          final int _cursorIndexOfBidang = CursorUtil.getColumnIndexOrThrow(_cursor, "bidang");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<BkEntity> _result = new ArrayList<BkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BkEntity _item;
            final String _tmpIdBk;
            _tmpIdBk = _cursor.getString(_cursorIndexOfIdBk);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpNamaKelas;
            _tmpNamaKelas = _cursor.getString(_cursorIndexOfNamaKelas);
            final String _tmpTanggal;
            _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            final String _tmpNamaSiswa;
            _tmpNamaSiswa = _cursor.getString(_cursorIndexOfNamaSiswa);
            final String _tmpKeluhan;
            _tmpKeluhan = _cursor.getString(_cursorIndexOfKeluhan);
            final String _tmpTindakLanjut;
            _tmpTindakLanjut = _cursor.getString(_cursorIndexOfTindakLanjut);
            final String _tmpHasil;
            _tmpHasil = _cursor.getString(_cursorIndexOfHasil);
            final String _tmpBidang;
            _tmpBidang = _cursor.getString(_cursorIndexOfBidang);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new BkEntity(_tmpIdBk,_tmpNipGuru,_tmpIdKelas,_tmpNamaKelas,_tmpTanggal,_tmpNamaSiswa,_tmpKeluhan,_tmpTindakLanjut,_tmpHasil,_tmpBidang,_tmpIsSynced,_tmpTimestamp);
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

  // Sets isSynced to 1 for the row with this idBk; the affected-row count is dropped, so an
  // unknown id completes without error.
  @Override
  public Object markAsSynced(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquire and bind happen before the try, so the outer finally only releases a statement
        // that was actually acquired.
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
          // Returns the statement to its shared slot even when the update or commit throws, so
          // later calls can reuse it.
          __preparedStmtOfMarkAsSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the row with this idBk in its own transaction, in the same acquire, bind, transaction
  // and release order as markAsSynced.
  @Override
  public Object deleteBkById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBkById.acquire();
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
          __preparedStmtOfDeleteBkById.release(_stmt);
        }
      }
    }, $completion);
  }

  // The list is empty because every BkEntity field maps straight to a text or integer column.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
