/*
 * Stores and reads assessment-analysis rows in the `analisis_asesmen` table of a Room database as
 * the implementation of AnalisisDao. Writes go through an insertion adapter that overwrites any
 * row clashing on a key, and through a shared update statement that sets `is_synced` to 1 for one
 * id. Reads bind string arguments into pooled queries, walk a cursor and rebuild each
 * AnalisisEntity column by column. The database handle is the only shared state; each write runs
 * in its own transaction, and each read closes its cursor and releases its query in a `finally`
 * block.
 */
package com.prisatec.guruadmpaibanjar.data.room;

import android.database.Cursor;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalisisDao_Impl implements AnalisisDao {
  // Database that every statement, transaction and query below runs against.
  private final RoomDatabase __db;

  // Builds the insert SQL once and binds one entity's fields into it on each insert.
  private final EntityInsertionAdapter<AnalisisEntity> __insertionAdapterOfAnalisisEntity;

  // Single reusable update statement; every `acquire` must be matched by a `release` so that later
  // calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  public AnalisisDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalisisEntity = new EntityInsertionAdapter<AnalisisEntity>(__db) {
      @Override
      protected String createQuery() {
        // Column order here fixes the bind indexes 1 to 11 below. OR REPLACE means a row that
        // conflicts on a key is deleted and the new one is inserted, so inserting the same
        // analysis twice leaves one row holding the latest values.
        return "INSERT OR REPLACE INTO `analisis_asesmen` (`id_analisis`,`nip_guru`,`id_kelas`,`id_siswa`,`materi`,`skor_pg`,`skor_jasing`,`skor_esai`,`nilai_akhir`,`detail_jawaban`,`is_synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AnalisisEntity value) {
        // Indexes follow the column list above: 1 to 5 are the text keys and the material, 6 to 9
        // the four scores as doubles, and 10 the answer detail.
        stmt.bindString(1, value.getIdAnalisis());
        stmt.bindString(2, value.getNipGuru());
        stmt.bindString(3, value.getIdKelas());
        stmt.bindString(4, value.getIdSiswa());
        stmt.bindString(5, value.getMateri());
        stmt.bindDouble(6, value.getSkorPg());
        stmt.bindDouble(7, value.getSkorJasing());
        stmt.bindDouble(8, value.getSkorEsai());
        stmt.bindDouble(9, value.getNilaiAkhir());
        stmt.bindString(10, value.getDetailJawaban());
        // The flag is stored as an integer: true becomes 1 and false becomes 0. The unsynced query
        // filters on 0, and the readers turn any nonzero value back into true.
        final int _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag for one id only; an id with no matching row updates nothing and raises no
        // error.
        final String _query = "UPDATE analisis_asesmen SET is_synced = 1 WHERE id_analisis = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAnalisis(final AnalisisEntity analisis) {
    // Refuses to run inside a suspending Room transaction, because this call blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    // Without `setTransactionSuccessful` the insert is rolled back at `endTransaction`. If
    // `insert` throws, the `finally` block still ends the transaction, so the write is discarded.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnalisisEntity.insert(analisis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAsSynced(final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction starts and is released in the outer
    // `finally`, so it goes back for reuse even if the update or the commit fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsSynced.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows that `executeUpdateDelete` returns is not used, so a caller
        // cannot tell a missing id from a successful update.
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
  public List<AnalisisEntity> getUnsyncedAnalisis(final String nip) {
    // Returns only one teacher's rows whose flag is still 0, meaning rows not yet passed to
    // `markAsSynced`.
    final String _sql = "SELECT * FROM analisis_asesmen WHERE nip_guru = ? AND is_synced = 0";
    // Takes a pooled query with one argument slot, which the `finally` block gives back through
    // `release`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nip);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the database without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, so the mapping does not depend on the column
      // order that SELECT * returns. A missing column throws before any row is read.
      final int _cursorIndexOfIdAnalisis = CursorUtil.getColumnIndexOrThrow(_cursor, "id_analisis");
      final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nip_guru");
      final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "id_kelas");
      final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "id_siswa");
      final int _cursorIndexOfMateri = CursorUtil.getColumnIndexOrThrow(_cursor, "materi");
      final int _cursorIndexOfSkorPg = CursorUtil.getColumnIndexOrThrow(_cursor, "skor_pg");
      final int _cursorIndexOfSkorJasing = CursorUtil.getColumnIndexOrThrow(_cursor, "skor_jasing");
      final int _cursorIndexOfSkorEsai = CursorUtil.getColumnIndexOrThrow(_cursor, "skor_esai");
      final int _cursorIndexOfNilaiAkhir = CursorUtil.getColumnIndexOrThrow(_cursor, "nilai_akhir");
      final int _cursorIndexOfDetailJawaban = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_jawaban");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      // The list is presized to the row count; no matching rows give an empty list, never null.
      final List<AnalisisEntity> _result = new ArrayList<AnalisisEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnalisisEntity _item;
        final String _tmpIdAnalisis;
        _tmpIdAnalisis = _cursor.getString(_cursorIndexOfIdAnalisis);
        final String _tmpNipGuru;
        _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
        final String _tmpIdKelas;
        _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
        final String _tmpIdSiswa;
        _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
        final String _tmpMateri;
        _tmpMateri = _cursor.getString(_cursorIndexOfMateri);
        final double _tmpSkorPg;
        _tmpSkorPg = _cursor.getDouble(_cursorIndexOfSkorPg);
        final double _tmpSkorJasing;
        _tmpSkorJasing = _cursor.getDouble(_cursorIndexOfSkorJasing);
        final double _tmpSkorEsai;
        _tmpSkorEsai = _cursor.getDouble(_cursorIndexOfSkorEsai);
        final double _tmpNilaiAkhir;
        _tmpNilaiAkhir = _cursor.getDouble(_cursorIndexOfNilaiAkhir);
        final String _tmpDetailJawaban;
        _tmpDetailJawaban = _cursor.getString(_cursorIndexOfDetailJawaban);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        // Any nonzero stored value counts as synced, for example 1 becomes true and 0 becomes
        // false.
        _tmpIsSynced = _tmp != 0;
        // The arguments go to the constructor in table column order, so that order has to stay in
        // step with AnalisisEntity's constructor.
        _item = new AnalisisEntity(_tmpIdAnalisis,_tmpNipGuru,_tmpIdKelas,_tmpIdSiswa,_tmpMateri,_tmpSkorPg,_tmpSkorJasing,_tmpSkorEsai,_tmpNilaiAkhir,_tmpDetailJawaban,_tmpIsSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AnalisisEntity getAnalisisSiswa(final String idKelas, final String idSiswa,
      final String materi) {
    // Matches on class, student and material together. Nothing here limits the result to one row,
    // and the table may hold several.
    final String _sql = "SELECT * FROM analisis_asesmen WHERE id_kelas = ? AND id_siswa = ? AND materi = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idKelas);
    _argIndex = 2;
    _statement.bindString(_argIndex, idSiswa);
    _argIndex = 3;
    _statement.bindString(_argIndex, materi);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdAnalisis = CursorUtil.getColumnIndexOrThrow(_cursor, "id_analisis");
      final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nip_guru");
      final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "id_kelas");
      final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "id_siswa");
      final int _cursorIndexOfMateri = CursorUtil.getColumnIndexOrThrow(_cursor, "materi");
      final int _cursorIndexOfSkorPg = CursorUtil.getColumnIndexOrThrow(_cursor, "skor_pg");
      final int _cursorIndexOfSkorJasing = CursorUtil.getColumnIndexOrThrow(_cursor, "skor_jasing");
      final int _cursorIndexOfSkorEsai = CursorUtil.getColumnIndexOrThrow(_cursor, "skor_esai");
      final int _cursorIndexOfNilaiAkhir = CursorUtil.getColumnIndexOrThrow(_cursor, "nilai_akhir");
      final int _cursorIndexOfDetailJawaban = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_jawaban");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final AnalisisEntity _result;
      // Only the first row is read. With several matches, which row comes first is not fixed,
      // because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        final String _tmpIdAnalisis;
        _tmpIdAnalisis = _cursor.getString(_cursorIndexOfIdAnalisis);
        final String _tmpNipGuru;
        _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
        final String _tmpIdKelas;
        _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
        final String _tmpIdSiswa;
        _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
        final String _tmpMateri;
        _tmpMateri = _cursor.getString(_cursorIndexOfMateri);
        final double _tmpSkorPg;
        _tmpSkorPg = _cursor.getDouble(_cursorIndexOfSkorPg);
        final double _tmpSkorJasing;
        _tmpSkorJasing = _cursor.getDouble(_cursorIndexOfSkorJasing);
        final double _tmpSkorEsai;
        _tmpSkorEsai = _cursor.getDouble(_cursorIndexOfSkorEsai);
        final double _tmpNilaiAkhir;
        _tmpNilaiAkhir = _cursor.getDouble(_cursorIndexOfNilaiAkhir);
        final String _tmpDetailJawaban;
        _tmpDetailJawaban = _cursor.getString(_cursorIndexOfDetailJawaban);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp != 0;
        _result = new AnalisisEntity(_tmpIdAnalisis,_tmpNipGuru,_tmpIdKelas,_tmpIdSiswa,_tmpMateri,_tmpSkorPg,_tmpSkorJasing,_tmpSkorEsai,_tmpNilaiAkhir,_tmpDetailJawaban,_tmpIsSynced);
      } else {
        // No matching row gives null rather than an exception, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AnalisisEntity> getAllAnalisis(final String nip) {
    // Same mapping as the unsynced query, but it returns a teacher's rows whatever their sync
    // flag.
    final String _sql = "SELECT * FROM analisis_asesmen WHERE nip_guru = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nip);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdAnalisis = CursorUtil.getColumnIndexOrThrow(_cursor, "id_analisis");
      final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nip_guru");
      final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "id_kelas");
      final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "id_siswa");
      final int _cursorIndexOfMateri = CursorUtil.getColumnIndexOrThrow(_cursor, "materi");
      final int _cursorIndexOfSkorPg = CursorUtil.getColumnIndexOrThrow(_cursor, "skor_pg");
      final int _cursorIndexOfSkorJasing = CursorUtil.getColumnIndexOrThrow(_cursor, "skor_jasing");
      final int _cursorIndexOfSkorEsai = CursorUtil.getColumnIndexOrThrow(_cursor, "skor_esai");
      final int _cursorIndexOfNilaiAkhir = CursorUtil.getColumnIndexOrThrow(_cursor, "nilai_akhir");
      final int _cursorIndexOfDetailJawaban = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_jawaban");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final List<AnalisisEntity> _result = new ArrayList<AnalisisEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnalisisEntity _item;
        final String _tmpIdAnalisis;
        _tmpIdAnalisis = _cursor.getString(_cursorIndexOfIdAnalisis);
        final String _tmpNipGuru;
        _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
        final String _tmpIdKelas;
        _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
        final String _tmpIdSiswa;
        _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
        final String _tmpMateri;
        _tmpMateri = _cursor.getString(_cursorIndexOfMateri);
        final double _tmpSkorPg;
        _tmpSkorPg = _cursor.getDouble(_cursorIndexOfSkorPg);
        final double _tmpSkorJasing;
        _tmpSkorJasing = _cursor.getDouble(_cursorIndexOfSkorJasing);
        final double _tmpSkorEsai;
        _tmpSkorEsai = _cursor.getDouble(_cursorIndexOfSkorEsai);
        final double _tmpNilaiAkhir;
        _tmpNilaiAkhir = _cursor.getDouble(_cursorIndexOfNilaiAkhir);
        final String _tmpDetailJawaban;
        _tmpDetailJawaban = _cursor.getString(_cursorIndexOfDetailJawaban);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp != 0;
        _item = new AnalisisEntity(_tmpIdAnalisis,_tmpNipGuru,_tmpIdKelas,_tmpIdSiswa,_tmpMateri,_tmpSkorPg,_tmpSkorJasing,_tmpSkorEsai,_tmpNilaiAkhir,_tmpDetailJawaban,_tmpIsSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column maps directly to a string, a double or the
  // integer-backed boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
