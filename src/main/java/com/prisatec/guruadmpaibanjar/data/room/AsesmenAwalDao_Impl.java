/*
 * Stores and reads assessment rows in the `asesmen_awal_table` table of a Room database. The
 * constructor builds two reusable write objects over the shared database handle: an
 * insert-or-replace adapter for lists, and an update statement that sets a row's sync flag. The
 * two query methods run the same cursor-to-entity mapping with different WHERE clauses, and turn
 * the integer `isSynced` column back into a boolean. Because `getUnsyncedAsesmen` keeps only rows
 * whose flag is still 0, a call to `markAsSynced` on an id drops that row from later results of
 * that query.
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

/**
 * The suppression covers the whole class, including the anonymous adapter and statement subclasses
 * created in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AsesmenAwalDao_Impl implements AsesmenAwalDao {
  private final RoomDatabase __db;

  // Each insert uses INSERT OR REPLACE, so a row that clashes with an existing row on a unique
  // constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<AsesmenAwalEntity> __insertionAdapterOfAsesmenAwalEntity;

  // One compiled UPDATE is shared across calls; each use must pair `acquire` with `release` so the
  // statement goes back for reuse.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  public AsesmenAwalDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAsesmenAwalEntity = new EntityInsertionAdapter<AsesmenAwalEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 10 used in `bind` below, so the two
        // lists must change together.
        return "INSERT OR REPLACE INTO `asesmen_awal_table` (`idAsesmen`,`nipGuru`,`idKelas`,`idSiswa`,`metodeBacaan`,`jilidHalaman`,`isLancar`,`isDiniyah`,`namaDiniyah`,`isSynced`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final AsesmenAwalEntity entity) {
        // The nine text columns are bound as strings in column order; `isLancar` and `isDiniyah`
        // are string values here, not booleans.
        statement.bindString(1, entity.getIdAsesmen());
        statement.bindString(2, entity.getNipGuru());
        statement.bindString(3, entity.getIdKelas());
        statement.bindString(4, entity.getIdSiswa());
        statement.bindString(5, entity.getMetodeBacaan());
        statement.bindString(6, entity.getJilidHalaman());
        statement.bindString(7, entity.isLancar());
        statement.bindString(8, entity.isDiniyah());
        statement.bindString(9, entity.getNamaDiniyah());
        // The boolean sync flag is stored as an integer, for example true binds 1 and false binds
        // 0, and the query methods read it back with the test `!= 0`.
        final int _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(10, _tmp);
      }
    };
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If no row has the given id, the update changes zero rows and raises no error.
        final String _query = "UPDATE asesmen_awal_table SET isSynced = 1 WHERE idAsesmen = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAsesmenList(final List<AsesmenAwalEntity> asesmenList) {
    // Blocking calls are refused while a suspending (coroutine) transaction is active on this
    // thread, since they would run outside it.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any row throws, `setTransactionSuccessful` is
    // never reached and `endTransaction` rolls back every row of the call. An empty list commits
    // an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAsesmenAwalEntity.insert(asesmenList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAsSynced(final String id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the outer try, and the statement is released in the outer finally
    // even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsSynced.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      // The update runs in its own transaction so it commits or rolls back as a unit, nested
      // inside any transaction the caller already holds.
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
  public List<AsesmenAwalEntity> getAsesmenByKelas(final String idKelas) {
    final String _sql = "SELECT * FROM asesmen_awal_table WHERE idKelas = ?";
    // A pooled query object with one bind slot is taken here and must be returned by `release` in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idKelas);
    __db.assertNotSuspendingTransaction();
    // The query is run with no cancellation signal and without a forced read transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfIdAsesmen = CursorUtil.getColumnIndexOrThrow(_cursor, "idAsesmen");
      final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
      final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
      final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
      final int _cursorIndexOfMetodeBacaan = CursorUtil.getColumnIndexOrThrow(_cursor, "metodeBacaan");
      final int _cursorIndexOfJilidHalaman = CursorUtil.getColumnIndexOrThrow(_cursor, "jilidHalaman");
      final int _cursorIndexOfIsLancar = CursorUtil.getColumnIndexOrThrow(_cursor, "isLancar");
      final int _cursorIndexOfIsDiniyah = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiniyah");
      final int _cursorIndexOfNamaDiniyah = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDiniyah");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      // The list is presized to the row count, and with no matching rows the method returns an
      // empty list, not null.
      final List<AsesmenAwalEntity> _result = new ArrayList<AsesmenAwalEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AsesmenAwalEntity _item;
        final String _tmpIdAsesmen;
        _tmpIdAsesmen = _cursor.getString(_cursorIndexOfIdAsesmen);
        final String _tmpNipGuru;
        _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
        final String _tmpIdKelas;
        _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
        final String _tmpIdSiswa;
        _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
        final String _tmpMetodeBacaan;
        _tmpMetodeBacaan = _cursor.getString(_cursorIndexOfMetodeBacaan);
        final String _tmpJilidHalaman;
        _tmpJilidHalaman = _cursor.getString(_cursorIndexOfJilidHalaman);
        final String _tmpIsLancar;
        _tmpIsLancar = _cursor.getString(_cursorIndexOfIsLancar);
        final String _tmpIsDiniyah;
        _tmpIsDiniyah = _cursor.getString(_cursorIndexOfIsDiniyah);
        final String _tmpNamaDiniyah;
        _tmpNamaDiniyah = _cursor.getString(_cursorIndexOfNamaDiniyah);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        // Any nonzero stored value counts as synced; for example 1 gives true and 0 gives false.
        _tmpIsSynced = _tmp != 0;
        // The constructor arguments follow the same ten-column order as the insert.
        _item = new AsesmenAwalEntity(_tmpIdAsesmen,_tmpNipGuru,_tmpIdKelas,_tmpIdSiswa,_tmpMetodeBacaan,_tmpJilidHalaman,_tmpIsLancar,_tmpIsDiniyah,_tmpNamaDiniyah,_tmpIsSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query object goes back to the pool, on both normal
      // return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AsesmenAwalEntity> getUnsyncedAsesmen(final String nip) {
    // Rows are filtered on both the teacher's `nipGuru` and an unset flag, so synced rows of the
    // same teacher are left out.
    final String _sql = "SELECT * FROM asesmen_awal_table WHERE nipGuru = ? AND isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is bound at index 1, the only slot that was reserved in `acquire`.
    _statement.bindString(_argIndex, nip);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdAsesmen = CursorUtil.getColumnIndexOrThrow(_cursor, "idAsesmen");
      final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
      final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
      final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "idSiswa");
      final int _cursorIndexOfMetodeBacaan = CursorUtil.getColumnIndexOrThrow(_cursor, "metodeBacaan");
      final int _cursorIndexOfJilidHalaman = CursorUtil.getColumnIndexOrThrow(_cursor, "jilidHalaman");
      final int _cursorIndexOfIsLancar = CursorUtil.getColumnIndexOrThrow(_cursor, "isLancar");
      final int _cursorIndexOfIsDiniyah = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiniyah");
      final int _cursorIndexOfNamaDiniyah = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDiniyah");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      // This mapping matches `getAsesmenByKelas` step for step, so a column change must be made in
      // both.
      final List<AsesmenAwalEntity> _result = new ArrayList<AsesmenAwalEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AsesmenAwalEntity _item;
        final String _tmpIdAsesmen;
        _tmpIdAsesmen = _cursor.getString(_cursorIndexOfIdAsesmen);
        final String _tmpNipGuru;
        _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
        final String _tmpIdKelas;
        _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
        final String _tmpIdSiswa;
        _tmpIdSiswa = _cursor.getString(_cursorIndexOfIdSiswa);
        final String _tmpMetodeBacaan;
        _tmpMetodeBacaan = _cursor.getString(_cursorIndexOfMetodeBacaan);
        final String _tmpJilidHalaman;
        _tmpJilidHalaman = _cursor.getString(_cursorIndexOfJilidHalaman);
        final String _tmpIsLancar;
        _tmpIsLancar = _cursor.getString(_cursorIndexOfIsLancar);
        final String _tmpIsDiniyah;
        _tmpIsDiniyah = _cursor.getString(_cursorIndexOfIsDiniyah);
        final String _tmpNamaDiniyah;
        _tmpNamaDiniyah = _cursor.getString(_cursorIndexOfNamaDiniyah);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp != 0;
        _item = new AsesmenAwalEntity(_tmpIdAsesmen,_tmpNipGuru,_tmpIdKelas,_tmpIdSiswa,_tmpMetodeBacaan,_tmpJilidHalaman,_tmpIsLancar,_tmpIsDiniyah,_tmpNamaDiniyah,_tmpIsSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to a string or to the boolean stored as
  // an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
