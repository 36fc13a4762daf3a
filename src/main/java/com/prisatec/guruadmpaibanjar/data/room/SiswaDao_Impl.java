/*
 * Keeps siswa rows grouped by idKelas and looked up by idSiswa, with an isSynced flag for a sync
 * cycle. getUnsyncedSiswa lists rows whose flag is 0, and markAsSynced sets the flag to 1 for one
 * idSiswa. Unlike RemidiDao_Impl, each method runs its SQL directly on the calling thread and
 * first asserts it is not inside a suspending transaction. Writes share one insertion adapter and
 * three SharedSQLiteStatement objects built in the constructor. Each write runs in its own
 * transaction, and every acquired statement or pooled query is released in a finally block.
 */
package com.prisatec.guruadmpaibanjar.data.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * Room DAO for siswa_table. Every method blocks on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SiswaDao_Impl implements SiswaDao {
  private final RoomDatabase __db;

  // Shared by insertAll and insertSiswa, so both follow the same replace rule and bind order.
  private final EntityInsertionAdapter<SiswaEntity> __insertionAdapterOfSiswaEntity;

  // A reusable statement for deleteById. Each use must acquire it, then release it when done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKelas;

  public SiswaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSiswaEntity = new EntityInsertionAdapter<SiswaEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced in full, including its isSynced flag.
        return "INSERT OR REPLACE INTO `siswa_table` (`idSiswa`,`idKelas`,`namaSiswa`,`jk`,`isSynced`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SiswaEntity entity) {
        statement.bindString(1, entity.getIdSiswa());
        statement.bindString(2, entity.getIdKelas());
        statement.bindString(3, entity.getNamaSiswa());
        statement.bindString(4, entity.getJk());
        // The flag is stored as 1 or 0. An entity with isSynced false is bound as 0, so
        // getUnsyncedSiswa returns it.
        final int _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every row with this idSiswa is removed. An id that matches nothing is a no-op.
        final String _query = "DELETE FROM siswa_table WHERE idSiswa = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE siswa_table SET isSynced = 1 WHERE idSiswa = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKelas = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes all student rows of one class in a single statement.
        final String _query = "DELETE FROM siswa_table WHERE idKelas = ?";
        return _query;
      }
    };
  }

  @Override
  @NonNull
  public List<SiswaEntity> getSiswaByKelas(final String idKelas) {
    // Students of the class come back sorted by namaSiswa, ascending.
    final String _sql = "SELECT * FROM siswa_table WHERE idKelas = ? ORDER BY namaSiswa ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idKelas);
    // Fails fast when called from within a suspending transaction, which these blocking methods
    // must not be used from.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
      final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
      final int _cursorIndexOfNamaSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "namaSiswa");
      final int _cursorIndexOfJk = CursorUtil.getColumnIndexOrThrow(_cursor, "jk");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      // Presized to the row count. A class with no students yields an empty list, not null.
      final List<SiswaEntity> _result = new ArrayList<SiswaEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SiswaEntity _item;
        final String _tmpIdSiswa;
        _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
        final String _tmpIdKelas;
        _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
        final String _tmpNamaSiswa;
        _tmpNamaSiswa = _cursor.getString(_cursorIndexOfNamaSiswa);
        final String _tmpJk;
        _tmpJk = _cursor.getString(_cursorIndexOfJk);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        // Any nonzero stored value reads as true.
        _tmpIsSynced = _tmp != 0;
        _item = new SiswaEntity(_tmpIdSiswa,_tmpIdKelas,_tmpNamaSiswa,_tmpJk,_tmpIsSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<SiswaEntity> list) {
    // The whole list goes in one transaction, so a failing row rolls back every row from this
    // call. Two entities that conflict on the key leave only the later one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSiswaEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens. The outer finally releases
    // it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  @NonNull
  public List<SiswaEntity> getUnsyncedSiswa() {
    // There is no ORDER BY, so pending rows come in SQLite's order. An empty list means nothing is
    // waiting to be synced.
    final String _sql = "SELECT * FROM siswa_table WHERE isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
      final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
      final int _cursorIndexOfNamaSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "namaSiswa");
      final int _cursorIndexOfJk = CursorUtil.getColumnIndexOrThrow(_cursor, "jk");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final List<SiswaEntity> _result = new ArrayList<SiswaEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SiswaEntity _item;
        final String _tmpIdSiswa;
        _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
        final String _tmpIdKelas;
        _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
        final String _tmpNamaSiswa;
        _tmpNamaSiswa = _cursor.getString(_cursorIndexOfNamaSiswa);
        final String _tmpJk;
        _tmpJk = _cursor.getString(_cursorIndexOfJk);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp != 0;
        _item = new SiswaEntity(_tmpIdSiswa,_tmpIdKelas,_tmpNamaSiswa,_tmpJk,_tmpIsSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markAsSynced(final String id) {
    __db.assertNotSuspendingTransaction();
    // The same acquire, bind, transaction and release order as deleteById. An unknown id updates
    // nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsSynced.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAsSynced.release(_stmt);
    }
  }

  @Override
  @Nullable
  public SiswaEntity getSiswaById(final String id) {
    // LIMIT 1 together with moveToFirst maps at most one row. An unknown id yields null.
    final String _sql = "SELECT * FROM siswa_table WHERE idSiswa = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
      final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
      final int _cursorIndexOfNamaSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "namaSiswa");
      final int _cursorIndexOfJk = CursorUtil.getColumnIndexOrThrow(_cursor, "jk");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final SiswaEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpIdSiswa;
        _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
        final String _tmpIdKelas;
        _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
        final String _tmpNamaSiswa;
        _tmpNamaSiswa = _cursor.getString(_cursorIndexOfNamaSiswa);
        final String _tmpJk;
        _tmpJk = _cursor.getString(_cursorIndexOfJk);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp != 0;
        _result = new SiswaEntity(_tmpIdSiswa,_tmpIdKelas,_tmpNamaSiswa,_tmpJk,_tmpIsSynced);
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
  public void insertSiswa(final SiswaEntity siswa) {
    __db.assertNotSuspendingTransaction();
    // A single entity still gets its own transaction. A conflicting row is replaced in full, so
    // saving a student with isSynced false puts an already synced student back into
    // getUnsyncedSiswa.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSiswaEntity.insert(siswa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByKelas(final String idKelas) {
    __db.assertNotSuspendingTransaction();
    // Bound and released in the same order as the other shared statements. A class with no rows
    // deletes nothing and raises no error.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKelas.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, idKelas);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByKelas.release(_stmt);
    }
  }

  // Empty because isSynced is converted by hand and every other column is a plain string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
