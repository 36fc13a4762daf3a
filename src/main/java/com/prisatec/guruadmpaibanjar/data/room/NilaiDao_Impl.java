/*
 * Keeps nilai_table rows for a local store that is later synced, and reads them back. The
 * constructor builds one upsert adapter and three reusable UPDATE/DELETE statements on the shared
 * database. Every method wraps its SQL in a Callable and hands it to CoroutinesRoom.execute, which
 * runs it off the caller's thread and resumes the continuation with the result. Writes pass true
 * and run inside begin/setTransactionSuccessful/end transaction blocks; reads pass false and a
 * cancellation signal. The sync cycle works through the isSynced column: getUnsyncedNilai lists
 * rows where it is 0, and markAsSynced sets it to 1 for one idNilai at a time.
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
 * Room DAO for nilai_table. Every method suspends and runs its SQL through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NilaiDao_Impl implements NilaiDao {
  // Database that every statement, cursor and transaction in this class runs on. The adapters
  // below are bound to the same instance.
  private final RoomDatabase __db;

  // Batch upsert used only by insertNilaiList. It compiles its INSERT once and binds each entity
  // in turn.
  private final EntityInsertionAdapter<NilaiEntity> __insertionAdapterOfNilaiEntity;

  // Compiled once and reused. Each use must pair acquire() with release(), or the next caller gets
  // a new statement instead of the cached one.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNilaiById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNilaiByMateri;

  public NilaiDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Column order in the INSERT string fixes the parameter positions that bind() below must
    // follow, 1 to 7.
    this.__insertionAdapterOfNilaiEntity = new EntityInsertionAdapter<NilaiEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced in full, including its isSynced flag.
        return "INSERT OR REPLACE INTO `nilai_table` (`idNilai`,`nipGuru`,`idKelas`,`idSiswa`,`materi`,`nilai`,`isSynced`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NilaiEntity entity) {
        statement.bindString(1, entity.getIdNilai());
        statement.bindString(2, entity.getNipGuru());
        statement.bindString(3, entity.getIdKelas());
        statement.bindString(4, entity.getIdSiswa());
        statement.bindString(5, entity.getMateri());
        statement.bindLong(6, entity.getNilai());
        // SQLite has no boolean, so true is stored as 1 and false as 0. The readers treat any
        // nonzero value as true.
        final int _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }
    };
    // An id with no row matches nothing, and the UPDATE changes zero rows without throwing.
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE nilai_table SET isSynced = 1 WHERE idNilai = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNilaiById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM nilai_table WHERE idNilai = ?";
        return _query;
      }
    };
    // Both conditions must match, so the same materi in another idKelas is left untouched.
    this.__preparedStmtOfDeleteNilaiByMateri = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM nilai_table WHERE idKelas = ? AND materi = ?";
        return _query;
      }
    };
  }

  // All rows go in under one transaction. If any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back the whole batch, so no partial list is stored. An empty
  // list commits a transaction that writes nothing.
  @Override
  public Object insertNilaiList(final List<NilaiEntity> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNilaiEntity.insert(list);
          // Must run after every insert and before endTransaction. Without it, endTransaction
          // rolls the batch back even when all inserts succeeded.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns rows matching both idKelas and materi exactly. The list is empty, not null, when
  // nothing matches, and no ORDER BY is given, so row order is whatever SQLite returns.
  @Override
  public Object getNilaiByMateri(final String idKelas, final String materi,
      final Continuation<? super List<NilaiEntity>> $completion) {
    final String _sql = "SELECT * FROM nilai_table WHERE idKelas = ? AND materi = ?";
    // The argument count, 2, must equal the number of ? placeholders. Index 1 takes idKelas and
    // index 2 takes materi, in the order they appear in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idKelas);
    _argIndex = 2;
    _statement.bindString(_argIndex, materi);
    // Lets the running query be aborted through the signal when the awaiting coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NilaiEntity>>() {
      @Override
      @NonNull
      public List<NilaiEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name once, before the loop, so the column order of
          // SELECT * does not matter. A renamed or missing column throws here.
          final int _cursorIndexOfIdNilai = CursorUtil.getColumnIndexOrThrow(_cursor, "idNilai");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
          final int _cursorIndexOfMateri = CursorUtil.getColumnIndexOrThrow(_cursor, "materi");
          final int _cursorIndexOfNilai = CursorUtil.getColumnIndexOrThrow(_cursor, "nilai");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // Sizes the list to the row count, for example 30 matching rows gives capacity 30.
          final List<NilaiEntity> _result = new ArrayList<NilaiEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NilaiEntity _item;
            final String _tmpIdNilai;
            _tmpIdNilai = _cursor.getString(_cursorIndexOfIdNilai);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpIdSiswa;
            _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
            final String _tmpMateri;
            _tmpMateri = _cursor.getString(_cursorIndexOfMateri);
            final int _tmpNilai;
            _tmpNilai = _cursor.getInt(_cursorIndexOfNilai);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            // Reverses the 1/0 encoding used by bind().
            _tmpIsSynced = _tmp != 0;
            _item = new NilaiEntity(_tmpIdNilai,_tmpNipGuru,_tmpIdKelas,_tmpIdSiswa,_tmpMateri,_tmpNilai,_tmpIsSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query run in finally, so they happen even if
          // mapping a row throws. After release the statement object may be reused by another
          // query and must not be touched.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists every row still flagged 0, across all classes. A row inserted with isSynced true never
  // appears here.
  @Override
  public Object getUnsyncedNilai(final Continuation<? super List<NilaiEntity>> $completion) {
    final String _sql = "SELECT * FROM nilai_table WHERE isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NilaiEntity>>() {
      @Override
      @NonNull
      public List<NilaiEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdNilai = CursorUtil.getColumnIndexOrThrow(_cursor, "idNilai");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
          final int _cursorIndexOfMateri = CursorUtil.getColumnIndexOrThrow(_cursor, "materi");
          final int _cursorIndexOfNilai = CursorUtil.getColumnIndexOrThrow(_cursor, "nilai");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final List<NilaiEntity> _result = new ArrayList<NilaiEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NilaiEntity _item;
            final String _tmpIdNilai;
            _tmpIdNilai = _cursor.getString(_cursorIndexOfIdNilai);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpIdSiswa;
            _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
            final String _tmpMateri;
            _tmpMateri = _cursor.getString(_cursorIndexOfMateri);
            final int _tmpNilai;
            _tmpNilai = _cursor.getInt(_cursorIndexOfNilai);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            _item = new NilaiEntity(_tmpIdNilai,_tmpNipGuru,_tmpIdKelas,_tmpIdSiswa,_tmpMateri,_tmpNilai,_tmpIsSynced);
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

  // Sets isSynced to 1 for one row. An unknown id changes nothing.
  @Override
  public Object markAsSynced(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired outside the transaction and released in the outer finally, so the shared
        // statement goes back even when the UPDATE or the commit throws.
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

  // Removes the row with this idNilai. It uses the same acquire, transaction and release pattern
  // as markAsSynced, and an unknown id deletes nothing.
  @Override
  public Object deleteNilaiById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNilaiById.acquire();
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
          __preparedStmtOfDeleteNilaiById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every row of one materi within one idKelas. For example, class K with materi "A" on
  // three students deletes all three.
  @Override
  public Object deleteNilaiByMateri(final String idKelas, final String materi,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Parameters are bound before the transaction starts. This is harmless, because binding
        // only sets values on the acquired statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNilaiByMateri.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, idKelas);
        _argIndex = 2;
        _stmt.bindString(_argIndex, materi);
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
          __preparedStmtOfDeleteNilaiByMateri.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns every row regardless of class or isSynced, in no guaranteed order.
  @Override
  public Object getAllNilaiLokal(final Continuation<? super List<NilaiEntity>> $completion) {
    final String _sql = "SELECT * FROM nilai_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NilaiEntity>>() {
      @Override
      @NonNull
      public List<NilaiEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdNilai = CursorUtil.getColumnIndexOrThrow(_cursor, "idNilai");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
          final int _cursorIndexOfMateri = CursorUtil.getColumnIndexOrThrow(_cursor, "materi");
          final int _cursorIndexOfNilai = CursorUtil.getColumnIndexOrThrow(_cursor, "nilai");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final List<NilaiEntity> _result = new ArrayList<NilaiEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NilaiEntity _item;
            final String _tmpIdNilai;
            _tmpIdNilai = _cursor.getString(_cursorIndexOfIdNilai);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpIdSiswa;
            _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
            final String _tmpMateri;
            _tmpMateri = _cursor.getString(_cursorIndexOfMateri);
            final int _tmpNilai;
            _tmpNilai = _cursor.getInt(_cursorIndexOfNilai);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            _item = new NilaiEntity(_tmpIdNilai,_tmpNipGuru,_tmpIdKelas,_tmpIdSiswa,_tmpMateri,_tmpNilai,_tmpIsSynced);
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

  // DISTINCT with ORDER BY gives each materi once, sorted ascending. For example, stored values
  // "B", "A", "B" for the class return ["A", "B"].
  @Override
  public Object getMateriByKelas(final String idKelas,
      final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT DISTINCT materi FROM nilai_table WHERE idKelas = ? ORDER BY materi ASC";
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
            // Reads column 0, the only selected column. A NULL materi is kept as a null entry
            // rather than skipped.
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

  // Returns an empty list because every entity field maps to a plain string or integer column
  // without a converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
