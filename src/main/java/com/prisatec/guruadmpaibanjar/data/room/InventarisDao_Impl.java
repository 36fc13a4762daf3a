/*
 * Stores, reads and flags inventory rows of inventaris_table through Room, and every DAO method
 * hands its SQL to CoroutinesRoom.execute so it runs off the caller's thread and reports back
 * through the supplied Continuation. The constructor builds one insertion adapter and two shared
 * statements on the same RoomDatabase; deleteInventarisById and markAsSynced acquire, bind, run
 * inside a transaction and release their statement. The read methods each acquire a pooled
 * RoomSQLiteQuery, map every cursor row column by column into an InventarisEntity, and close and
 * release everything in a finally block. The isSynced flag is stored as 0 or 1, which
 * getUnsyncedInventaris filters on and markAsSynced sets to 1.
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
 * Each instance is tied to the one RoomDatabase passed to its constructor, and all statement
 * helpers below share that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventarisDao_Impl implements InventarisDao {
  // Used both for explicit transactions and queries and as the database argument that
  // CoroutinesRoom.execute dispatches on.
  private final RoomDatabase __db;

  // Keeps the INSERT text and the binding of all eight columns in one place, so insertInventaris
  // only has to pass the entity.
  private final EntityInsertionAdapter<InventarisEntity> __insertionAdapterOfInventarisEntity;

  // A SharedSQLiteStatement reuses one compiled statement between calls, so every acquire must be
  // paired with a release, as the finally blocks below do.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInventarisById;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  public InventarisDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventarisEntity = new EntityInsertionAdapter<InventarisEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that when a unique or primary-key constraint conflicts, the old row is
        // removed and this one inserted, so saving an entity again overwrites it instead of
        // failing. The column order here fixes the bind indexes 1 to 8 used in bind.
        return "INSERT OR REPLACE INTO `inventaris_table` (`idInventaris`,`nipGuru`,`namaBarang`,`jumlah`,`kondisi`,`perolehan`,`tahun`,`isSynced`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InventarisEntity entity) {
        // Bind indexes are 1-based and follow the column list in createQuery; adding or reordering
        // a column means changing both places together.
        statement.bindString(1, entity.getIdInventaris());
        statement.bindString(2, entity.getNipGuru());
        statement.bindString(3, entity.getNamaBarang());
        statement.bindLong(4, entity.getJumlah());
        statement.bindString(5, entity.getKondisi());
        statement.bindString(6, entity.getPerolehan());
        statement.bindString(7, entity.getTahun());
        // SQLite has no boolean type, so true is written as 1 and false as 0, which is what
        // getUnsyncedInventaris compares against and what markAsSynced writes.
        final int _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(8, _tmp);
      }
    };
    this.__preparedStmtOfDeleteInventarisById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is bound to the id passed to deleteInventarisById.
        final String _query = "DELETE FROM inventaris_table WHERE idInventaris = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only ever sets the flag to 1; the single placeholder is the id passed to markAsSynced.
        final String _query = "UPDATE inventaris_table SET isSynced = 1 WHERE idInventaris = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertInventaris(final InventarisEntity inventaris,
      final Continuation<? super Unit> $completion) {
    // The true argument asks for the work to run as a transaction on Room's executor; the
    // coroutine suspends until call returns or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // rolls the insert back; otherwise endTransaction commits it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInventarisEntity.insert(inventaris);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteInventarisById(final String id,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The id is bound before the transaction starts; the outer finally releases the statement
        // whether the delete commits or fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInventarisById.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is ignored, so an id with no matching row deletes nothing and
            // still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteInventarisById.release(_stmt);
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
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsSynced.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // As with delete, an unknown id changes no rows and is not reported as an error.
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
  public Object getAllInventaris(final String nip,
      final Continuation<? super List<InventarisEntity>> $completion) {
    // Only rows whose nipGuru equals the given nip are returned, sorted by namaBarang in ascending
    // order.
    final String _sql = "SELECT * FROM inventaris_table WHERE nipGuru = ? ORDER BY namaBarang ASC";
    // The 1 is the number of bind arguments; the query object comes from a shared pool and is
    // returned by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nip);
    // Lets cancelling the calling coroutine signal cancellation of the running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs this read without wrapping it in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InventarisEntity>>() {
      @Override
      @NonNull
      public List<InventarisEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop; a missing column throws here
          // instead of returning wrong data.
          final int _cursorIndexOfIdInventaris = CursorUtil.getColumnIndexOrThrow(_cursor, "idInventaris");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfNamaBarang = CursorUtil.getColumnIndexOrThrow(_cursor, "namaBarang");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfKondisi = CursorUtil.getColumnIndexOrThrow(_cursor, "kondisi");
          final int _cursorIndexOfPerolehan = CursorUtil.getColumnIndexOrThrow(_cursor, "perolehan");
          final int _cursorIndexOfTahun = CursorUtil.getColumnIndexOrThrow(_cursor, "tahun");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // Sized from the row count; when no row matches, the loop never runs and an empty list,
          // not null, is returned.
          final List<InventarisEntity> _result = new ArrayList<InventarisEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InventarisEntity _item;
            final String _tmpIdInventaris;
            _tmpIdInventaris = _cursor.getString(_cursorIndexOfIdInventaris);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpNamaBarang;
            _tmpNamaBarang = _cursor.getString(_cursorIndexOfNamaBarang);
            final int _tmpJumlah;
            _tmpJumlah = _cursor.getInt(_cursorIndexOfJumlah);
            final String _tmpKondisi;
            _tmpKondisi = _cursor.getString(_cursorIndexOfKondisi);
            final String _tmpPerolehan;
            _tmpPerolehan = _cursor.getString(_cursorIndexOfPerolehan);
            final String _tmpTahun;
            _tmpTahun = _cursor.getString(_cursorIndexOfTahun);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
            _tmpIsSynced = _tmp != 0;
            // Arguments follow the entity constructor's order, which matches the column order used
            // by the insert.
            _item = new InventarisEntity(_tmpIdInventaris,_tmpNipGuru,_tmpNamaBarang,_tmpJumlah,_tmpKondisi,_tmpPerolehan,_tmpTahun,_tmpIsSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool, and both happen even if
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getInventarisById(final String id, final Continuation<? super InventarisEntity> $completion) {
    // Looks up one row by its id and yields null when that id is absent.
    final String _sql = "SELECT * FROM inventaris_table WHERE idInventaris = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InventarisEntity>() {
      @Override
      @Nullable
      public InventarisEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdInventaris = CursorUtil.getColumnIndexOrThrow(_cursor, "idInventaris");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfNamaBarang = CursorUtil.getColumnIndexOrThrow(_cursor, "namaBarang");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfKondisi = CursorUtil.getColumnIndexOrThrow(_cursor, "kondisi");
          final int _cursorIndexOfPerolehan = CursorUtil.getColumnIndexOrThrow(_cursor, "perolehan");
          final int _cursorIndexOfTahun = CursorUtil.getColumnIndexOrThrow(_cursor, "tahun");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final InventarisEntity _result;
          // Only the first row is read; if the cursor is empty the result is null, which is why
          // call is marked Nullable.
          if (_cursor.moveToFirst()) {
            final String _tmpIdInventaris;
            _tmpIdInventaris = _cursor.getString(_cursorIndexOfIdInventaris);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpNamaBarang;
            _tmpNamaBarang = _cursor.getString(_cursorIndexOfNamaBarang);
            final int _tmpJumlah;
            _tmpJumlah = _cursor.getInt(_cursorIndexOfJumlah);
            final String _tmpKondisi;
            _tmpKondisi = _cursor.getString(_cursorIndexOfKondisi);
            final String _tmpPerolehan;
            _tmpPerolehan = _cursor.getString(_cursorIndexOfPerolehan);
            final String _tmpTahun;
            _tmpTahun = _cursor.getString(_cursorIndexOfTahun);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            _result = new InventarisEntity(_tmpIdInventaris,_tmpNipGuru,_tmpNamaBarang,_tmpJumlah,_tmpKondisi,_tmpPerolehan,_tmpTahun,_tmpIsSynced);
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

  @Override
  public Object getUnsyncedInventaris(
      final Continuation<? super List<InventarisEntity>> $completion) {
    // Unlike getAllInventaris, this reads every teacher's rows and applies no ordering, so row
    // order is whatever SQLite returns.
    final String _sql = "SELECT * FROM inventaris_table WHERE isSynced = 0";
    // Zero bind arguments, since the filter value 0 is part of the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InventarisEntity>>() {
      @Override
      @NonNull
      public List<InventarisEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdInventaris = CursorUtil.getColumnIndexOrThrow(_cursor, "idInventaris");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfNamaBarang = CursorUtil.getColumnIndexOrThrow(_cursor, "namaBarang");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfKondisi = CursorUtil.getColumnIndexOrThrow(_cursor, "kondisi");
          final int _cursorIndexOfPerolehan = CursorUtil.getColumnIndexOrThrow(_cursor, "perolehan");
          final int _cursorIndexOfTahun = CursorUtil.getColumnIndexOrThrow(_cursor, "tahun");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // Same mapping as getAllInventaris; with no unsynced rows the result is an empty list.
          final List<InventarisEntity> _result = new ArrayList<InventarisEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InventarisEntity _item;
            final String _tmpIdInventaris;
            _tmpIdInventaris = _cursor.getString(_cursorIndexOfIdInventaris);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpNamaBarang;
            _tmpNamaBarang = _cursor.getString(_cursorIndexOfNamaBarang);
            final int _tmpJumlah;
            _tmpJumlah = _cursor.getInt(_cursorIndexOfJumlah);
            final String _tmpKondisi;
            _tmpKondisi = _cursor.getString(_cursorIndexOfKondisi);
            final String _tmpPerolehan;
            _tmpPerolehan = _cursor.getString(_cursorIndexOfPerolehan);
            final String _tmpTahun;
            _tmpTahun = _cursor.getString(_cursorIndexOfTahun);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            _item = new InventarisEntity(_tmpIdInventaris,_tmpNipGuru,_tmpNamaBarang,_tmpJumlah,_tmpKondisi,_tmpPerolehan,_tmpTahun,_tmpIsSynced);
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

  // Returns an empty list because every column maps directly to a string, an int or the 0/1
  // integer used for isSynced, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
