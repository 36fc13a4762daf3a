/*
 * Stores and reads master_doa rows as MasterDoaEntity objects. Both methods are suspending calls
 * handed to CoroutinesRoom.execute, so the work runs off the caller's thread and the result
 * resumes the given Continuation. insertAll upserts a whole list inside one transaction.
 * getDoaByKategori copies every row matching a category into a list and releases its pooled query
 * once the cursor is closed. isSynced is written as 1 or 0 and read back as true for any nonzero
 * value.
 */
package com.prisatec.guruadmpaibanjar.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
 * Holds only the database handle and one insert adapter; nothing here updates or deletes rows, so
 * stored rows change only when insertAll replaces them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MasterDoaDao_Impl implements MasterDoaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MasterDoaEntity> __insertionAdapterOfMasterDoaEntity;

  public MasterDoaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMasterDoaEntity = new EntityInsertionAdapter<MasterDoaEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A clashing key replaces the stored row, including its isSynced value, rather than
        // failing the insert.
        return "INSERT OR REPLACE INTO `master_doa` (`idDoa`,`nipGuru`,`namaDoa`,`kategoriKelas`,`jenis`,`isSynced`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterDoaEntity entity) {
        statement.bindString(1, entity.getIdDoa());
        statement.bindString(2, entity.getNipGuru());
        statement.bindString(3, entity.getNamaDoa());
        statement.bindString(4, entity.getKategoriKelas());
        statement.bindString(5, entity.getJenis());
        // Converts the boolean to 1 or 0 because SQLite stores no boolean type.
        final int _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
  }

  @Override
  public Object insertAll(final List<MasterDoaEntity> doaList,
      final Continuation<? super Unit> $completion) {
    // The true marks this as a transactional write, so Room runs the Callable on its transaction
    // executor. The explicit begin and end below then nest inside that context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If any element fails to insert, endTransaction in finally rolls back the whole list,
        // since setTransactionSuccessful is never reached.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMasterDoaEntity.insert(doaList);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin no-value result that the suspending signature expects.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDoaByKategori(final String kategori,
      final Continuation<? super List<MasterDoaEntity>> $completion) {
    // Matches kategoriKelas exactly and has no ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM master_doa WHERE kategoriKelas = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, kategori);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The cancellation signal lets cancelling the coroutine abort the query. The false means it
    // runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MasterDoaEntity>>() {
      @Override
      @NonNull
      public List<MasterDoaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name once, before the loop. A missing column throws.
          final int _cursorIndexOfIdDoa = CursorUtil.getColumnIndexOrThrow(_cursor, "idDoa");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfNamaDoa = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDoa");
          final int _cursorIndexOfKategoriKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "kategoriKelas");
          final int _cursorIndexOfJenis = CursorUtil.getColumnIndexOrThrow(_cursor, "jenis");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // The list is presized to the row count. An unknown category yields an empty list, never
          // null.
          final List<MasterDoaEntity> _result = new ArrayList<MasterDoaEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MasterDoaEntity _item;
            final String _tmpIdDoa;
            _tmpIdDoa = _cursor.getString(_cursorIndexOfIdDoa);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpNamaDoa;
            _tmpNamaDoa = _cursor.getString(_cursorIndexOfNamaDoa);
            final String _tmpKategoriKelas;
            _tmpKategoriKelas = _cursor.getString(_cursorIndexOfKategoriKelas);
            final String _tmpJenis;
            _tmpJenis = _cursor.getString(_cursorIndexOfJenis);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            // Any nonzero stored value reads back as true.
            _tmpIsSynced = _tmp != 0;
            _item = new MasterDoaEntity(_tmpIdDoa,_tmpNipGuru,_tmpNamaDoa,_tmpKategoriKelas,_tmpJenis,_tmpIsSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released inside call, after it has run, because the outer method returns
          // before the query executes.
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed, since every column maps to a String or a boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
