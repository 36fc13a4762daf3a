/*
 * Implements AgendaDao over agenda_harian with plain blocking calls that run their SQL directly on
 * the caller's thread. insertAgenda stores or replaces one whole entry, taking is_synced from the
 * entity. getUnsyncedAgenda returns one teacher's entries still at is_synced 0, and markAsSynced
 * sets a single entry to 1, so it drops out of later getUnsyncedAgenda results. The insertion
 * adapter and the prepared UPDATE are built once in the constructor and shared by every call.
 */
package com.prisatec.guruadmpaibanjar.data.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
 * Room DAO for agenda_harian, whose columns are snake_case while the entity properties are
 * camelCase. Every method blocks on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AgendaDao_Impl implements AgendaDao {
  // The database that every blocking call runs on.
  private final RoomDatabase __db;

  // Builds and binds the whole-row INSERT OR REPLACE used by insertAgenda.
  private final EntityInsertionAdapter<AgendaEntity> __insertionAdapterOfAgendaEntity;

  // Shared UPDATE statement, acquired and released around each markAsSynced call.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  public AgendaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgendaEntity = new EntityInsertionAdapter<AgendaEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced in full, including its isSynced flag.
        return "INSERT OR REPLACE INTO `agenda_harian` (`id_agenda`,`nip_guru`,`id_kelas`,`materi`,`pelajaran_ke`,`jumlah_hadir`,`sakit`,`izin`,`alpa`,`asesmen`,`tanggal`,`timestamp`,`is_synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AgendaEntity entity) {
        // Positions 1 to 13 follow the column list in createQuery, so both must change together.
        statement.bindString(1, entity.getIdAgenda());
        statement.bindString(2, entity.getNipGuru());
        statement.bindString(3, entity.getIdKelas());
        statement.bindString(4, entity.getMateri());
        statement.bindString(5, entity.getPelajaranKe());
        // The four counts jumlah_hadir, sakit, izin and alpa are stored as integers.
        statement.bindLong(6, entity.getJumlahHadir());
        statement.bindLong(7, entity.getSakit());
        statement.bindLong(8, entity.getIzin());
        statement.bindLong(9, entity.getAlpa());
        statement.bindString(10, entity.getAsesmen());
        statement.bindString(11, entity.getTanggal());
        // The timestamp is stored as text, exactly as the entity holds it.
        statement.bindString(12, entity.getTimestamp());
        // true is stored as 1 and false as 0, matching the is_synced = 0 filter below.
        final int _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(13, _tmp);
      }
    };
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only is_synced on the one matching row; an unknown id changes nothing.
        final String _query = "UPDATE agenda_harian SET is_synced = 1 WHERE id_agenda = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAgenda(final AgendaEntity agenda) {
    // Throws when called inside a suspending transaction, so this method must be called from
    // ordinary blocking code.
    __db.assertNotSuspendingTransaction();
    // One insert inside its own transaction: if binding throws, setTransactionSuccessful is
    // skipped and nothing is written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgendaEntity.insert(agenda);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public List<AgendaEntity> getUnsyncedAgenda(final String nip) {
    final String _sql = "SELECT * FROM agenda_harian WHERE is_synced = 0 AND nip_guru = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nip);
    __db.assertNotSuspendingTransaction();
    // The query runs at once on this thread; the cursor is closed and the pooled query released in
    // the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by the snake_case column names once, before the loop; a missing
      // column throws.
      final int _cursorIndexOfIdAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "id_agenda");
      final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nip_guru");
      final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "id_kelas");
      final int _cursorIndexOfMateri = CursorUtil.getColumnIndexOrThrow(_cursor, "materi");
      final int _cursorIndexOfPelajaranKe = CursorUtil.getColumnIndexOrThrow(_cursor, "pelajaran_ke");
      final int _cursorIndexOfJumlahHadir = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah_hadir");
      final int _cursorIndexOfSakit = CursorUtil.getColumnIndexOrThrow(_cursor, "sakit");
      final int _cursorIndexOfIzin = CursorUtil.getColumnIndexOrThrow(_cursor, "izin");
      final int _cursorIndexOfAlpa = CursorUtil.getColumnIndexOrThrow(_cursor, "alpa");
      final int _cursorIndexOfAsesmen = CursorUtil.getColumnIndexOrThrow(_cursor, "asesmen");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      // Sized to the row count; no matches give an empty list.
      final List<AgendaEntity> _result = new ArrayList<AgendaEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AgendaEntity _item;
        final String _tmpIdAgenda;
        _tmpIdAgenda = _cursor.getString(_cursorIndexOfIdAgenda);
        final String _tmpNipGuru;
        _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
        final String _tmpIdKelas;
        _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
        final String _tmpMateri;
        _tmpMateri = _cursor.getString(_cursorIndexOfMateri);
        final String _tmpPelajaranKe;
        _tmpPelajaranKe = _cursor.getString(_cursorIndexOfPelajaranKe);
        final int _tmpJumlahHadir;
        _tmpJumlahHadir = _cursor.getInt(_cursorIndexOfJumlahHadir);
        final int _tmpSakit;
        _tmpSakit = _cursor.getInt(_cursorIndexOfSakit);
        final int _tmpIzin;
        _tmpIzin = _cursor.getInt(_cursorIndexOfIzin);
        final int _tmpAlpa;
        _tmpAlpa = _cursor.getInt(_cursorIndexOfAlpa);
        final String _tmpAsesmen;
        _tmpAsesmen = _cursor.getString(_cursorIndexOfAsesmen);
        final String _tmpTanggal;
        _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        final String _tmpTimestamp;
        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        // Any nonzero value reads as true.
        _tmpIsSynced = _tmp != 0;
        _item = new AgendaEntity(_tmpIdAgenda,_tmpNipGuru,_tmpIdKelas,_tmpMateri,_tmpPelajaranKe,_tmpJumlahHadir,_tmpSakit,_tmpIzin,_tmpAlpa,_tmpAsesmen,_tmpTanggal,_tmpTimestamp,_tmpIsSynced);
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
      // Returned in finally, so the shared statement is reusable even after a failed update.
      __preparedStmtOfMarkAsSynced.release(_stmt);
    }
  }

  // Empty because every column maps to String, int or boolean without a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
