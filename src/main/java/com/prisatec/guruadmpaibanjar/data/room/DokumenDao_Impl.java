/*
 * Keeps document records in dokumen_table as DokumenEntity rows, each call suspending while
 * CoroutinesRoom runs its Callable on the shared RoomDatabase. insertDokumenList writes a whole
 * list in one transaction through a reusable adapter, replacing rows by idTemplate. markAsPrinted
 * then flags one row as printed and records its fileUrl through a shared UPDATE. Both reads map
 * every column and treat fileUrl as the only nullable one, so NULL in the table becomes null in
 * the entity and the reverse.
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
 * Room DAO for dokumen_table. Every method suspends and runs its SQL through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DokumenDao_Impl implements DokumenDao {
  // The adapter, the UPDATE statement and both queries all use this database.
  private final RoomDatabase __db;

  // Reused for every insertDokumenList call and applied to each element of the list in turn.
  private final EntityInsertionAdapter<DokumenEntity> __insertionAdapterOfDokumenEntity;

  // Shared UPDATE for markAsPrinted; each use acquires it, binds two strings and releases it.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsPrinted;

  public DokumenDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDokumenEntity = new EntityInsertionAdapter<DokumenEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same idTemplate is replaced in full, including isPrinted and fileUrl.
        return "INSERT OR REPLACE INTO `dokumen_table` (`idTemplate`,`namaDokumen`,`kelas`,`isPrinted`,`fileUrl`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DokumenEntity entity) {
        statement.bindString(1, entity.getIdTemplate());
        statement.bindString(2, entity.getNamaDokumen());
        statement.bindString(3, entity.getKelas());
        // The printed flag is stored as 1 or 0 and read back as true for any nonzero value.
        final int _tmp = entity.isPrinted() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // fileUrl is the one nullable column, so a missing URL is stored as SQL NULL instead of
        // being bound as a string.
        if (entity.getFileUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFileUrl());
        }
      }
    };
    this.__preparedStmtOfMarkAsPrinted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE dokumen_table SET isPrinted = 1, fileUrl = ? WHERE idTemplate = ?";
        return _query;
      }
    };
  }

  // jenisDokumen is compared for exact equality with the namaDokumen column; no match gives an
  // empty list, and the SQL sets no order.
  @Override
  public Object getDokumenByJenis(final String jenisDokumen,
      final Continuation<? super List<DokumenEntity>> $completion) {
    final String _sql = "SELECT * FROM dokumen_table WHERE namaDokumen = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, jenisDokumen);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DokumenEntity>>() {
      @Override
      @NonNull
      public List<DokumenEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once per query, and a missing column throws before any
          // row is read.
          final int _cursorIndexOfIdTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "idTemplate");
          final int _cursorIndexOfNamaDokumen = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDokumen");
          final int _cursorIndexOfKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "kelas");
          final int _cursorIndexOfIsPrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrinted");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
          final List<DokumenEntity> _result = new ArrayList<DokumenEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DokumenEntity _item;
            final String _tmpIdTemplate;
            _tmpIdTemplate = _cursor.getString(_cursorIndexOfIdTemplate);
            final String _tmpNamaDokumen;
            _tmpNamaDokumen = _cursor.getString(_cursorIndexOfNamaDokumen);
            final String _tmpKelas;
            _tmpKelas = _cursor.getString(_cursorIndexOfKelas);
            final boolean _tmpIsPrinted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrinted);
            _tmpIsPrinted = _tmp != 0;
            final String _tmpFileUrl;
            // Checked before getString, so a row inserted without a URL comes back with a null
            // fileUrl until markAsPrinted sets one.
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            _item = new DokumenEntity(_tmpIdTemplate,_tmpNamaDokumen,_tmpKelas,_tmpIsPrinted,_tmpFileUrl);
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

  // Returns every row with no filter or order; an empty table gives an empty list.
  @Override
  public Object getAllDokumen(final Continuation<? super List<DokumenEntity>> $completion) {
    final String _sql = "SELECT * FROM dokumen_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DokumenEntity>>() {
      @Override
      @NonNull
      public List<DokumenEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "idTemplate");
          final int _cursorIndexOfNamaDokumen = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDokumen");
          final int _cursorIndexOfKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "kelas");
          final int _cursorIndexOfIsPrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrinted");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
          final List<DokumenEntity> _result = new ArrayList<DokumenEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DokumenEntity _item;
            final String _tmpIdTemplate;
            _tmpIdTemplate = _cursor.getString(_cursorIndexOfIdTemplate);
            final String _tmpNamaDokumen;
            _tmpNamaDokumen = _cursor.getString(_cursorIndexOfNamaDokumen);
            final String _tmpKelas;
            _tmpKelas = _cursor.getString(_cursorIndexOfKelas);
            final boolean _tmpIsPrinted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrinted);
            _tmpIsPrinted = _tmp != 0;
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            _item = new DokumenEntity(_tmpIdTemplate,_tmpNamaDokumen,_tmpKelas,_tmpIsPrinted,_tmpFileUrl);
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

  // The whole list is inserted in one transaction, so if any element fails, endTransaction rolls
  // back the rows already written in this call; an empty list writes nothing.
  @Override
  public Object insertDokumenList(final List<DokumenEntity> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An element whose idTemplate matches a stored row replaces it, resetting isPrinted and
          // fileUrl to the values in the list.
          __insertionAdapterOfDokumenEntity.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets isPrinted to 1 and stores url for the row with this idTpl, leaving namaDokumen and kelas
  // as they were; the affected-row count is ignored, so an unknown idTpl updates nothing and
  // raises no error.
  @Override
  public Object markAsPrinted(final String idTpl, final String url,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsPrinted.acquire();
        // The SQL names url before idTpl, so url is bound first, not in parameter order.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, url);
        _argIndex = 2;
        _stmt.bindString(_argIndex, idTpl);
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
          // Released in the outer finally, so the shared statement is returned even if the update
          // or commit throws.
          __preparedStmtOfMarkAsPrinted.release(_stmt);
        }
      }
    }, $completion);
  }

  // No converters are needed because every field maps to a text or integer column.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
