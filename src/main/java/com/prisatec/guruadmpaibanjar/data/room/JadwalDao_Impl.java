/*
 * Stores and reads two kinds of rows through one RoomDatabase: cached prayer times for a date in
 * jadwal_solat_cache (DataSholat) and teaching-schedule slots per teacher in jadwal_table
 * (JadwalEntity). The constructor builds two insertion adapters and three shared statements, and
 * the methods below reuse them. insertAll, clearAll and getJadwalHariIni block the calling thread.
 * The other methods hand a Callable plus the caller's Continuation to CoroutinesRoom.execute and
 * return through the coroutine machinery. Schedule rows carry an isSynced flag: getUnsyncedJadwal
 * finds rows where it is 0, and markAsSynced sets it to 1 for one idJadwal.
 */
package com.prisatec.guruadmpaibanjar.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prisatec.guruadmpaibanjar.data.DataSholat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every member works against the single database passed to the constructor. Each statement helper
 * reuses one compiled SQL statement, so every acquire must be paired with a release, as the
 * methods below do in finally blocks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JadwalDao_Impl implements JadwalDao {
  // The database that runs every query and transaction; all adapters and shared statements below
  // are bound to this same instance.
  private final RoomDatabase __db;

  // Writes DataSholat objects into jadwal_solat_cache with INSERT OR REPLACE, so a row that
  // clashes with a uniqueness constraint on that table is replaced rather than rejected.
  private final EntityInsertionAdapter<DataSholat> __insertionAdapterOfDataSholat;

  // Writes JadwalEntity objects into jadwal_table, also with INSERT OR REPLACE; re-inserting a
  // slot whose key already exists overwrites all eight columns, including isSynced.
  private final EntityInsertionAdapter<JadwalEntity> __insertionAdapterOfJadwalEntity;

  // Reused by clearAll to empty the prayer-time cache.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Reused by deleteJadwal; its single placeholder receives the idJadwal on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteJadwal;

  // Reused by markAsSynced; its single placeholder receives the idJadwal on each call.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  public JadwalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataSholat = new EntityInsertionAdapter<DataSholat>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) writes NULL when idLocal is 0, so 0 means "no id given" to the table, while
        // any other value, for example 7, is written unchanged. The fifteen placeholders follow
        // the column list from left to right.
        return "INSERT OR REPLACE INTO `jadwal_solat_cache` (`idLocal`,`tanggal`,`bulan`,`tahun`,`tglHijriyah`,`blnHijriyah`,`thnHijriyah`,`imsak`,`subuh`,`terbit`,`duha`,`dzuhur`,`ashar`,`maghrib`,`isya`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DataSholat entity) {
        // idLocal goes to position 1, the nullif placeholder, as a long with no null branch; the
        // remaining fields take positions 2 to 15.
        statement.bindLong(1, entity.getIdLocal());
        // Each nullable text field is bound either as SQL NULL or as its string. The position
        // numbers must match the column order in createQuery, so adding or reordering a column
        // means changing both places.
        if (entity.getTanggal() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTanggal());
        }
        if (entity.getBulan() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBulan());
        }
        if (entity.getTahun() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTahun());
        }
        if (entity.getTglHijriyah() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTglHijriyah());
        }
        if (entity.getBlnHijriyah() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBlnHijriyah());
        }
        if (entity.getThnHijriyah() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getThnHijriyah());
        }
        if (entity.getImsak() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getImsak());
        }
        if (entity.getSubuh() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSubuh());
        }
        if (entity.getTerbit() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTerbit());
        }
        if (entity.getDuha() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDuha());
        }
        if (entity.getDzuhur() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDzuhur());
        }
        if (entity.getAshar() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAshar());
        }
        if (entity.getMaghrib() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getMaghrib());
        }
        if (entity.getIsya() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getIsya());
        }
      }
    };
    this.__insertionAdapterOfJadwalEntity = new EntityInsertionAdapter<JadwalEntity>(__db) {
      @Override
      protected String createQuery() {
        // Eight columns and eight placeholders; bind below fills them in this same order.
        return "INSERT OR REPLACE INTO `jadwal_table` (`idJadwal`,`nipGuru`,`idKelas`,`hari`,`jamKe`,`jamMulai`,`jamSelesai`,`isSynced`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, JadwalEntity entity) {
        // The text fields here are bound directly, without the null branches used in the
        // DataSholat adapter.
        statement.bindString(1, entity.getIdJadwal());
        statement.bindString(2, entity.getNipGuru());
        statement.bindString(3, entity.getIdKelas());
        statement.bindString(4, entity.getHari());
        statement.bindLong(5, entity.getJamKe());
        statement.bindString(6, entity.getJamMulai());
        statement.bindString(7, entity.getJamSelesai());
        // The boolean is stored as the integer 1 or 0, which is what the isSynced = 0 and isSynced
        // = 1 conditions in the queries below compare against.
        final int _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(8, _tmp);
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every cached prayer-time row and leaves jadwal_table untouched.
        final String _query = "DELETE FROM jadwal_solat_cache";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteJadwal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the single schedule row whose idJadwal matches the bound value.
        final String _query = "DELETE FROM jadwal_table WHERE idJadwal = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags one schedule row as synced; other columns are left as they are.
        final String _query = "UPDATE jadwal_table SET isSynced = 1 WHERE idJadwal = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DataSholat> jadwal) {
    // Room's guard that this blocking call is not made from inside a suspending transaction on
    // this thread.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in within one transaction, so either every row is written or, if one
    // insert throws, none are. An empty list just commits an empty transaction.
    __db.beginTransaction();
    try {
      // The adapter loops over the list and runs the INSERT OR REPLACE once per element.
      __insertionAdapterOfDataSholat.insert(jadwal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertJadwal(final JadwalEntity jadwal,
      final Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom run the Callable as a transaction on Room's executor. The
    // Object return carries either the Unit result or the coroutine suspension marker back to the
    // Kotlin caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An explicit transaction around the single insert, so setTransactionSuccessful decides
        // whether the row is committed. Any exception skips that call, and endTransaction rolls
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfJadwalEntity.insert(jadwal);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAllJadwal(final List<JadwalEntity> jadwal,
      final Continuation<? super Unit> continuation) {
    // Same path as insertJadwal but for a list; a failure on any element rolls back the whole
    // batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfJadwalEntity.insert(jadwal);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released in the outer
    // finally, so it goes back to the pool even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is ignored, so clearing an already empty table completes normally
        // with zero rows deleted.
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
  public Object deleteJadwal(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired and bound inside the Callable, so the binding happens on the thread that
        // executes it. Binding the id again on each call replaces whatever value the reused
        // statement held before.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJadwal.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // An id that matches no row deletes nothing and raises no error; the returned count is
            // discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteJadwal.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object markAsSynced(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, transaction, release pattern as deleteJadwal, applied to the UPDATE
        // statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsSynced.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // An unknown id updates zero rows silently. Marking an already-synced row again leaves
            // isSynced at 1.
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
    }, continuation);
  }

  @Override
  public Object getAllJadwal(final String nip,
      final Continuation<? super List<JadwalEntity>> continuation) {
    // Returns every slot whose nipGuru equals the given nip; there is no ORDER BY, so the row
    // order is whatever SQLite yields.
    final String _sql = "SELECT * FROM jadwal_table WHERE nipGuru = ?";
    // The query is taken from Room's pool with one argument slot and bound here on the caller's
    // thread. The Callable's finally releases it back after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nip);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read-only query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<JadwalEntity>>() {
      @Override
      public List<JadwalEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws,
          // and the mapping does not depend on the column order produced by SELECT *.
          final int _cursorIndexOfIdJadwal = CursorUtil.getColumnIndexOrThrow(_cursor, "idJadwal");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfHari = CursorUtil.getColumnIndexOrThrow(_cursor, "hari");
          final int _cursorIndexOfJamKe = CursorUtil.getColumnIndexOrThrow(_cursor, "jamKe");
          final int _cursorIndexOfJamMulai = CursorUtil.getColumnIndexOrThrow(_cursor, "jamMulai");
          final int _cursorIndexOfJamSelesai = CursorUtil.getColumnIndexOrThrow(_cursor, "jamSelesai");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          // The capacity comes from the cursor's row count. No matching rows yields an empty list,
          // never null.
          final List<JadwalEntity> _result = new ArrayList<JadwalEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JadwalEntity _item;
            final String _tmpIdJadwal;
            // Text columns are read with getString without an isNull check, unlike the prayer-time
            // mapping below.
            _tmpIdJadwal = _cursor.getString(_cursorIndexOfIdJadwal);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpHari;
            _tmpHari = _cursor.getString(_cursorIndexOfHari);
            final int _tmpJamKe;
            _tmpJamKe = _cursor.getInt(_cursorIndexOfJamKe);
            final String _tmpJamMulai;
            _tmpJamMulai = _cursor.getString(_cursorIndexOfJamMulai);
            final String _tmpJamSelesai;
            _tmpJamSelesai = _cursor.getString(_cursorIndexOfJamSelesai);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            // Any non-zero stored value maps to true, so 1 gives true and 0 gives false, mirroring
            // the 1/0 written by the insertion adapter.
            _tmpIsSynced = _tmp != 0;
            // Arguments are passed positionally and must stay in JadwalEntity's constructor order.
            _item = new JadwalEntity(_tmpIdJadwal,_tmpNipGuru,_tmpIdKelas,_tmpHari,_tmpJamKe,_tmpJamMulai,_tmpJamSelesai,_tmpIsSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first and the pooled query released afterwards, whether the
          // mapping finished or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public DataSholat getJadwalHariIni(final String tgl, final String bln, final String thn) {
    // Matches a cached day by equality on the three bound strings. LIMIT 1 with no ORDER BY means
    // that if several rows share the same date, only one of them is returned, and which one is not
    // fixed.
    final String _sql = "SELECT * FROM jadwal_solat_cache WHERE tanggal = ? AND bulan = ? AND tahun = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tgl);
    _argIndex = 2;
    _statement.bindString(_argIndex, bln);
    _argIndex = 3;
    _statement.bindString(_argIndex, thn);
    // Unlike the schedule queries, this read runs directly on the calling thread and blocks until
    // the cursor is filled.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "idLocal");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfBulan = CursorUtil.getColumnIndexOrThrow(_cursor, "bulan");
      final int _cursorIndexOfTahun = CursorUtil.getColumnIndexOrThrow(_cursor, "tahun");
      final int _cursorIndexOfTglHijriyah = CursorUtil.getColumnIndexOrThrow(_cursor, "tglHijriyah");
      final int _cursorIndexOfBlnHijriyah = CursorUtil.getColumnIndexOrThrow(_cursor, "blnHijriyah");
      final int _cursorIndexOfThnHijriyah = CursorUtil.getColumnIndexOrThrow(_cursor, "thnHijriyah");
      final int _cursorIndexOfImsak = CursorUtil.getColumnIndexOrThrow(_cursor, "imsak");
      final int _cursorIndexOfSubuh = CursorUtil.getColumnIndexOrThrow(_cursor, "subuh");
      final int _cursorIndexOfTerbit = CursorUtil.getColumnIndexOrThrow(_cursor, "terbit");
      final int _cursorIndexOfDuha = CursorUtil.getColumnIndexOrThrow(_cursor, "duha");
      final int _cursorIndexOfDzuhur = CursorUtil.getColumnIndexOrThrow(_cursor, "dzuhur");
      final int _cursorIndexOfAshar = CursorUtil.getColumnIndexOrThrow(_cursor, "ashar");
      final int _cursorIndexOfMaghrib = CursorUtil.getColumnIndexOrThrow(_cursor, "maghrib");
      final int _cursorIndexOfIsya = CursorUtil.getColumnIndexOrThrow(_cursor, "isya");
      final DataSholat _result;
      // moveToFirst is false when no row matched, and the method then returns null rather than an
      // empty object.
      if (_cursor.moveToFirst()) {
        final int _tmpIdLocal;
        // idLocal is read as an int with no null check; all the other fields go through isNull.
        _tmpIdLocal = _cursor.getInt(_cursorIndexOfIdLocal);
        final String _tmpTanggal;
        // Each text column is tested with isNull so that SQL NULL becomes Java null instead of
        // being read as a string.
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        final String _tmpBulan;
        if (_cursor.isNull(_cursorIndexOfBulan)) {
          _tmpBulan = null;
        } else {
          _tmpBulan = _cursor.getString(_cursorIndexOfBulan);
        }
        final String _tmpTahun;
        if (_cursor.isNull(_cursorIndexOfTahun)) {
          _tmpTahun = null;
        } else {
          _tmpTahun = _cursor.getString(_cursorIndexOfTahun);
        }
        final String _tmpTglHijriyah;
        if (_cursor.isNull(_cursorIndexOfTglHijriyah)) {
          _tmpTglHijriyah = null;
        } else {
          _tmpTglHijriyah = _cursor.getString(_cursorIndexOfTglHijriyah);
        }
        final String _tmpBlnHijriyah;
        if (_cursor.isNull(_cursorIndexOfBlnHijriyah)) {
          _tmpBlnHijriyah = null;
        } else {
          _tmpBlnHijriyah = _cursor.getString(_cursorIndexOfBlnHijriyah);
        }
        final String _tmpThnHijriyah;
        if (_cursor.isNull(_cursorIndexOfThnHijriyah)) {
          _tmpThnHijriyah = null;
        } else {
          _tmpThnHijriyah = _cursor.getString(_cursorIndexOfThnHijriyah);
        }
        final String _tmpImsak;
        if (_cursor.isNull(_cursorIndexOfImsak)) {
          _tmpImsak = null;
        } else {
          _tmpImsak = _cursor.getString(_cursorIndexOfImsak);
        }
        final String _tmpSubuh;
        if (_cursor.isNull(_cursorIndexOfSubuh)) {
          _tmpSubuh = null;
        } else {
          _tmpSubuh = _cursor.getString(_cursorIndexOfSubuh);
        }
        final String _tmpTerbit;
        if (_cursor.isNull(_cursorIndexOfTerbit)) {
          _tmpTerbit = null;
        } else {
          _tmpTerbit = _cursor.getString(_cursorIndexOfTerbit);
        }
        final String _tmpDuha;
        if (_cursor.isNull(_cursorIndexOfDuha)) {
          _tmpDuha = null;
        } else {
          _tmpDuha = _cursor.getString(_cursorIndexOfDuha);
        }
        final String _tmpDzuhur;
        if (_cursor.isNull(_cursorIndexOfDzuhur)) {
          _tmpDzuhur = null;
        } else {
          _tmpDzuhur = _cursor.getString(_cursorIndexOfDzuhur);
        }
        final String _tmpAshar;
        if (_cursor.isNull(_cursorIndexOfAshar)) {
          _tmpAshar = null;
        } else {
          _tmpAshar = _cursor.getString(_cursorIndexOfAshar);
        }
        final String _tmpMaghrib;
        if (_cursor.isNull(_cursorIndexOfMaghrib)) {
          _tmpMaghrib = null;
        } else {
          _tmpMaghrib = _cursor.getString(_cursorIndexOfMaghrib);
        }
        final String _tmpIsya;
        if (_cursor.isNull(_cursorIndexOfIsya)) {
          _tmpIsya = null;
        } else {
          _tmpIsya = _cursor.getString(_cursorIndexOfIsya);
        }
        // The fifteen values are passed in table-column order, which must match DataSholat's
        // constructor parameters.
        _result = new DataSholat(_tmpIdLocal,_tmpTanggal,_tmpBulan,_tmpTahun,_tmpTglHijriyah,_tmpBlnHijriyah,_tmpThnHijriyah,_tmpImsak,_tmpSubuh,_tmpTerbit,_tmpDuha,_tmpDzuhur,_tmpAshar,_tmpMaghrib,_tmpIsya);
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
  public Object getJadwalByHari(final String nip, final String hari,
      final Continuation<? super List<JadwalEntity>> continuation) {
    // Same filter as getAllJadwal plus the day. ORDER BY jamKe ASC returns periods in ascending
    // order, so slots stored as 3, 1 and 2 come back as 1, 2, 3.
    final String _sql = "SELECT * FROM jadwal_table WHERE nipGuru = ? AND hari = ? ORDER BY jamKe ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nip);
    _argIndex = 2;
    _statement.bindString(_argIndex, hari);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<JadwalEntity>>() {
      @Override
      public List<JadwalEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdJadwal = CursorUtil.getColumnIndexOrThrow(_cursor, "idJadwal");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfHari = CursorUtil.getColumnIndexOrThrow(_cursor, "hari");
          final int _cursorIndexOfJamKe = CursorUtil.getColumnIndexOrThrow(_cursor, "jamKe");
          final int _cursorIndexOfJamMulai = CursorUtil.getColumnIndexOrThrow(_cursor, "jamMulai");
          final int _cursorIndexOfJamSelesai = CursorUtil.getColumnIndexOrThrow(_cursor, "jamSelesai");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final List<JadwalEntity> _result = new ArrayList<JadwalEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JadwalEntity _item;
            final String _tmpIdJadwal;
            _tmpIdJadwal = _cursor.getString(_cursorIndexOfIdJadwal);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpHari;
            _tmpHari = _cursor.getString(_cursorIndexOfHari);
            final int _tmpJamKe;
            _tmpJamKe = _cursor.getInt(_cursorIndexOfJamKe);
            final String _tmpJamMulai;
            _tmpJamMulai = _cursor.getString(_cursorIndexOfJamMulai);
            final String _tmpJamSelesai;
            _tmpJamSelesai = _cursor.getString(_cursorIndexOfJamSelesai);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            _item = new JadwalEntity(_tmpIdJadwal,_tmpNipGuru,_tmpIdKelas,_tmpHari,_tmpJamKe,_tmpJamMulai,_tmpJamSelesai,_tmpIsSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object checkJadwalExist(final String nip, final String hari, final int jamKe,
      final Continuation<? super JadwalEntity> continuation) {
    // Looks up the slot for one teacher, day and period, and returns the first match or null.
    final String _sql = "SELECT * FROM jadwal_table WHERE nipGuru = ? AND hari = ? AND jamKe = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nip);
    _argIndex = 2;
    _statement.bindString(_argIndex, hari);
    _argIndex = 3;
    // jamKe is numeric, so it is bound with bindLong; the other two arguments are strings.
    _statement.bindLong(_argIndex, jamKe);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<JadwalEntity>() {
      @Override
      public JadwalEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdJadwal = CursorUtil.getColumnIndexOrThrow(_cursor, "idJadwal");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfHari = CursorUtil.getColumnIndexOrThrow(_cursor, "hari");
          final int _cursorIndexOfJamKe = CursorUtil.getColumnIndexOrThrow(_cursor, "jamKe");
          final int _cursorIndexOfJamMulai = CursorUtil.getColumnIndexOrThrow(_cursor, "jamMulai");
          final int _cursorIndexOfJamSelesai = CursorUtil.getColumnIndexOrThrow(_cursor, "jamSelesai");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final JadwalEntity _result;
          // When no slot matches, the continuation resumes with null.
          if (_cursor.moveToFirst()) {
            final String _tmpIdJadwal;
            _tmpIdJadwal = _cursor.getString(_cursorIndexOfIdJadwal);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpHari;
            _tmpHari = _cursor.getString(_cursorIndexOfHari);
            final int _tmpJamKe;
            _tmpJamKe = _cursor.getInt(_cursorIndexOfJamKe);
            final String _tmpJamMulai;
            _tmpJamMulai = _cursor.getString(_cursorIndexOfJamMulai);
            final String _tmpJamSelesai;
            _tmpJamSelesai = _cursor.getString(_cursorIndexOfJamSelesai);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            _result = new JadwalEntity(_tmpIdJadwal,_tmpNipGuru,_tmpIdKelas,_tmpHari,_tmpJamKe,_tmpJamMulai,_tmpJamSelesai,_tmpIsSynced);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUnsyncedJadwal(final Continuation<? super List<JadwalEntity>> continuation) {
    // Takes no arguments, so the pooled query is acquired with zero argument slots. It returns
    // every row with isSynced = 0 regardless of teacher, in no fixed order.
    final String _sql = "SELECT * FROM jadwal_table WHERE isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<JadwalEntity>>() {
      @Override
      public List<JadwalEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdJadwal = CursorUtil.getColumnIndexOrThrow(_cursor, "idJadwal");
          final int _cursorIndexOfNipGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "nipGuru");
          final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "idKelas");
          final int _cursorIndexOfHari = CursorUtil.getColumnIndexOrThrow(_cursor, "hari");
          final int _cursorIndexOfJamKe = CursorUtil.getColumnIndexOrThrow(_cursor, "jamKe");
          final int _cursorIndexOfJamMulai = CursorUtil.getColumnIndexOrThrow(_cursor, "jamMulai");
          final int _cursorIndexOfJamSelesai = CursorUtil.getColumnIndexOrThrow(_cursor, "jamSelesai");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final List<JadwalEntity> _result = new ArrayList<JadwalEntity>(_cursor.getCount());
          // Each unsynced row is mapped the same way as in getAllJadwal; since the filter is
          // isSynced = 0, every item's isSynced comes out false.
          while (_cursor.moveToNext()) {
            final JadwalEntity _item;
            final String _tmpIdJadwal;
            _tmpIdJadwal = _cursor.getString(_cursorIndexOfIdJadwal);
            final String _tmpNipGuru;
            _tmpNipGuru = _cursor.getString(_cursorIndexOfNipGuru);
            final String _tmpIdKelas;
            _tmpIdKelas = _cursor.getString(_cursorIndexOfIdKelas);
            final String _tmpHari;
            _tmpHari = _cursor.getString(_cursorIndexOfHari);
            final int _tmpJamKe;
            _tmpJamKe = _cursor.getInt(_cursorIndexOfJamKe);
            final String _tmpJamMulai;
            _tmpJamMulai = _cursor.getString(_cursorIndexOfJamMulai);
            final String _tmpJamSelesai;
            _tmpJamSelesai = _cursor.getString(_cursorIndexOfJamSelesai);
            final boolean _tmpIsSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp != 0;
            _item = new JadwalEntity(_tmpIdJadwal,_tmpNipGuru,_tmpIdKelas,_tmpHari,_tmpJamKe,_tmpJamMulai,_tmpJamSelesai,_tmpIsSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because the mappings above only use strings, ints and the built-in
  // boolean-to-integer conversion, with no custom type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
