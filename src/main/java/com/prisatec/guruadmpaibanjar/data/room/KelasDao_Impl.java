/*
 * Maps rows of kelas_table to KelasEntity objects and back, with every method working through one
 * shared RoomDatabase handle. The constructor builds an insert adapter and three reusable write
 * statements. Each write acquires its statement, binds the id, runs inside a transaction and
 * releases the statement afterwards. Reads bind their arguments into a pooled RoomSQLiteQuery,
 * resolve columns by name and copy each cursor row into a new entity, closing the cursor and
 * releasing the query in a finally block. The isSynced flag is stored as 1 or 0; getUnsyncedKelas
 * filters on 0 and markAsSynced sets 1.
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

import kotlin.coroutines.Continuation;

/**
 * Room DAO for kelas_table. Blocking methods run on the calling thread, and only getKelasById
 * suspends.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KelasDao_Impl implements KelasDao {
  // Shared handle that every method uses to open transactions or run queries.
  private final RoomDatabase __db;

  // With OR REPLACE, inserting an entity whose key clashes with an existing row replaces that row
  // instead of failing. Re-inserting an entity whose isSynced is false therefore clears the flag
  // on the stored row.
  private final EntityInsertionAdapter<KelasEntity> __insertionAdapterOfKelasEntity;

  // SharedSQLiteStatement compiles its SQL once and hands the same statement back on later acquire
  // calls, so repeated markAsSynced calls do not recompile it.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public KelasDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKelasEntity = new EntityInsertionAdapter<KelasEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `kelas_table` (`idKelas`,`nipGuru`,`namaKelas`,`tahunAjaran`,`semester`,`isSynced`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final KelasEntity entity) {
        statement.bindString(1, entity.getIdKelas());
        statement.bindString(2, entity.getNipGuru());
        statement.bindString(3, entity.getNamaKelas());
        statement.bindString(4, entity.getTahunAjaran());
        statement.bindString(5, entity.getSemester());
        // SQLite has no boolean type, so true is bound as 1 and false as 0.
        final int _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets the flag whatever its current value. An id with no row updates nothing and raises
        // no error.
        final String _query = "UPDATE kelas_table SET isSynced = 1 WHERE idKelas = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row for every nipGuru, not only one teacher's classes.
        final String _query = "DELETE FROM kelas_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM kelas_table WHERE idKelas = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertKelas(final KelasEntity kelas) {
    // Fails fast if this blocking call is made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction in finally commits only if setTransactionSuccessful was reached. If insert
    // throws, the row is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfKelasEntity.insert(kelas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<KelasEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure on any element rolls back all of them.
      // An empty list commits an empty transaction.
      __insertionAdapterOfKelasEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAsSynced(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsSynced.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The affected-row count that executeUpdateDelete returns is discarded, so callers cannot
        // tell whether the id existed.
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
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs in its own transaction, so a failure leaves the table unchanged.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Deleting an id with no row silently affects zero rows.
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
  public List<KelasEntity> getAllKelas(final String nip) {
    // Rows are sorted by tahunAjaran first, then by semester within the same tahunAjaran, both
    // descending under the columns' SQLite ordering.
    final String _sql = "SELECT * FROM kelas_table WHERE nipGuru = ? ORDER BY tahunAjaran DESC, semester DESC";
    // The 1 reserves one argument slot. The pooled query must be released, which happens in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nip);
    __db.assertNotSuspendingTransaction();
    // The false and null mean the cursor is neither copied into a window nor tied to a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, before the loop, so the column order of SELECT * does
      // not matter. A missing column throws here.
      final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
      final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
      final int _cursorIndexOfNamaKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKelas");
      final int _cursorIndexOfTahunAjaran = CursorUtil.getColumnIndexOrThrow(_cursor, "tahunAjaran");
      final int _cursorIndexOfSemester = CursorUtil.getColumnIndexOrThrow(_cursor, "semester");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      // The list is presized to the row count. No matches yields an empty list, never null.
      final List<KelasEntity> _result = new ArrayList<KelasEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final KelasEntity _item;
        final String _tmpIdKelas;
        _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
        final String _tmpNipGuru;
        _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
        final String _tmpNamaKelas;
        _tmpNamaKelas = _cursor.getString(_cursorIndexOfNamaKelas);
        final String _tmpTahunAjaran;
        _tmpTahunAjaran = _cursor.getString(_cursorIndexOfTahunAjaran);
        final String _tmpSemester;
        _tmpSemester = _cursor.getString(_cursorIndexOfSemester);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        // Any nonzero stored value reads back as true.
        _tmpIsSynced = _tmp != 0;
        _item = new KelasEntity(_tmpIdKelas,_tmpNipGuru,_tmpNamaKelas,_tmpTahunAjaran,_tmpSemester,_tmpIsSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public List<KelasEntity> getUnsyncedKelas() {
    // With no ORDER BY, the rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM kelas_table WHERE isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
      final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
      final int _cursorIndexOfNamaKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKelas");
      final int _cursorIndexOfTahunAjaran = CursorUtil.getColumnIndexOrThrow(_cursor, "tahunAjaran");
      final int _cursorIndexOfSemester = CursorUtil.getColumnIndexOrThrow(_cursor, "semester");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final List<KelasEntity> _result = new ArrayList<KelasEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final KelasEntity _item;
        final String _tmpIdKelas;
        _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
        final String _tmpNipGuru;
        _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
        final String _tmpNamaKelas;
        _tmpNamaKelas = _cursor.getString(_cursorIndexOfNamaKelas);
        final String _tmpTahunAjaran;
        _tmpTahunAjaran = _cursor.getString(_cursorIndexOfTahunAjaran);
        final String _tmpSemester;
        _tmpSemester = _cursor.getString(_cursorIndexOfSemester);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp != 0;
        _item = new KelasEntity(_tmpIdKelas,_tmpNipGuru,_tmpNamaKelas,_tmpTahunAjaran,_tmpSemester,_tmpIsSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getKelasById(final String id, final Continuation<? super KelasEntity> $completion) {
    final String _sql = "SELECT * FROM kelas_table WHERE idKelas = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false means no transaction. The Callable runs off the caller's thread and its result
    // resumes $completion. That is why the return type is Object, which can hold either the
    // coroutine-suspended marker or the value.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<KelasEntity>() {
      @Override
      @Nullable
      public KelasEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfNamaKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKelas");
          final int _cursorIndexOfTahunAjaran = CursorUtil.getColumnIndexOrThrow(_cursor, "tahunAjaran");
          final int _cursorIndexOfSemester = CursorUtil.getColumnIndexOrThrow(_cursor, "semester");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final KelasEntity _result;
          // Only the first matching row is read; any further rows with the same idKelas are
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpNamaKelas;
            _tmpNamaKelas = _cursor.getString(_cursorIndexOfNamaKelas);
            final String _tmpTahunAjaran;
            _tmpTahunAjaran = _cursor.getString(_cursorIndexOfTahunAjaran);
            final String _tmpSemester;
            _tmpSemester = _cursor.getString(_cursorIndexOfSemester);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            _result = new KelasEntity(_tmpIdKelas,_tmpNipGuru,_tmpNamaKelas,_tmpTahunAjaran,_tmpSemester,_tmpIsSynced);
          } else {
            // A missing id yields null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released inside call, after it has run, because getKelasById returns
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
