/*
 * Stores and reads two kinds of rows: a list of surat entries and a last-read position. Both
 * writes go through insertion adapters that the constructor builds once and every call reuses.
 * Each write runs in its own transaction, so a batch either commits whole or rolls back. Both
 * reads bind a pooled query, look up column indexes by name once, and turn cursor rows into
 * entities. They close the cursor and release the query in a finally block, even when the mapping
 * throws.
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
 * Room DAO for surat_table and terakhir_dibaca_table. Every method suspends and runs its SQL
 * through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuranDao_Impl implements QuranDao {
  // Shared by both adapters and every query, so all SQL in this class runs against this one
  // database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAllSurat call. Its statement text and
  // bind order stay fixed for the life of this object.
  private final EntityInsertionAdapter<SuratEntity> __insertionAdapterOfSuratEntity;

  private final EntityInsertionAdapter<TerakhirDibacaEntity> __insertionAdapterOfTerakhirDibacaEntity;

  public QuranDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSuratEntity = new EntityInsertionAdapter<SuratEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE overwrites a conflicting row instead of raising a constraint error, so the
        // same list can be inserted again without clearing the table first.
        return "INSERT OR REPLACE INTO `surat_table` (`nomor`,`namaArab`,`namaLatin`,`arti`,`jumlahAyat`,`tempatTurun`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SuratEntity entity) {
        // Bind indexes are 1-based and must follow the column order in createQuery: nomor is 1 and
        // tempatTurun is 6. Reordering one side without the other would store values in the wrong
        // columns.
        statement.bindLong(1, entity.getNomor());
        statement.bindString(2, entity.getNamaArab());
        statement.bindString(3, entity.getNamaLatin());
        statement.bindString(4, entity.getArti());
        statement.bindLong(5, entity.getJumlahAyat());
        statement.bindString(6, entity.getTempatTurun());
      }
    };
    this.__insertionAdapterOfTerakhirDibacaEntity = new EntityInsertionAdapter<TerakhirDibacaEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Saving again with the same id overwrites the stored position instead of adding a row.
        // getTerakhirDibaca reads only id 1, so only an entity saved with that id is ever read
        // back.
        return "INSERT OR REPLACE INTO `terakhir_dibaca_table` (`id`,`nomorSurat`,`namaSurat`,`nomorAyat`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TerakhirDibacaEntity entity) {
        // Positions 1 to 4 match id, nomorSurat, namaSurat and nomorAyat in the column list above.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getNomorSurat());
        statement.bindString(3, entity.getNamaSurat());
        statement.bindLong(4, entity.getNomorAyat());
      }
    };
  }

  @Override
  public Object getAllSurat(final Continuation<? super List<SuratEntity>> $completion) {
    // Rows come back in ascending nomor order, whatever order they were inserted in.
    final String _sql = "SELECT * FROM surat_table ORDER BY nomor ASC";
    // A pooled query with zero bind arguments. It must be released once the cursor is done, which
    // the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to CoroutinesRoom so that cancelling the calling coroutine can also cancel the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read that does not need a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SuratEntity>>() {
      @Override
      @NonNull
      public List<SuratEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once, before the loop, so the mapping does not depend on
          // the table's column order. A missing column throws here, before any row is read.
          final int _cursorIndexOfNomor = CursorUtil.getColumnIndexOrThrow(_cursor, "nomor");
          final int _cursorIndexOfNamaArab = CursorUtil.getColumnIndexOrThrow(_cursor, "namaArab");
          final int _cursorIndexOfNamaLatin = CursorUtil.getColumnIndexOrThrow(_cursor, "namaLatin");
          final int _cursorIndexOfArti = CursorUtil.getColumnIndexOrThrow(_cursor, "arti");
          final int _cursorIndexOfJumlahAyat = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahAyat");
          final int _cursorIndexOfTempatTurun = CursorUtil.getColumnIndexOrThrow(_cursor, "tempatTurun");
          // Presized to the row count. An empty table yields an empty list, never null.
          final List<SuratEntity> _result = new ArrayList<SuratEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SuratEntity _item;
            final int _tmpNomor;
            _tmpNomor = _cursor.getInt(_cursorIndexOfNomor);
            final String _tmpNamaArab;
            _tmpNamaArab = _cursor.getString(_cursorIndexOfNamaArab);
            final String _tmpNamaLatin;
            _tmpNamaLatin = _cursor.getString(_cursorIndexOfNamaLatin);
            final String _tmpArti;
            _tmpArti = _cursor.getString(_cursorIndexOfArti);
            final int _tmpJumlahAyat;
            _tmpJumlahAyat = _cursor.getInt(_cursorIndexOfJumlahAyat);
            final String _tmpTempatTurun;
            _tmpTempatTurun = _cursor.getString(_cursorIndexOfTempatTurun);
            _item = new SuratEntity(_tmpNomor,_tmpNamaArab,_tmpNamaLatin,_tmpArti,_tmpJumlahAyat,_tmpTempatTurun);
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

  @Override
  public Object insertAllSurat(final List<SuratEntity> surat,
      final Continuation<? super Unit> $completion) {
    // true marks the call as a write that runs inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list goes in one transaction. If any row fails, endTransaction runs without
        // setTransactionSuccessful and every row from this call is rolled back. An empty list
        // commits with no change.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSuratEntity.insert(surat);
          // Must come after the last insert, because endTransaction commits only when this line
          // was reached.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object simpanTerakhirDibaca(final TerakhirDibacaEntity data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTerakhirDibacaEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTerakhirDibaca(final Continuation<? super TerakhirDibacaEntity> $completion) {
    // Only the row with id 1 is read, so the result is either that row or null.
    final String _sql = "SELECT * FROM terakhir_dibaca_table WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TerakhirDibacaEntity>() {
      @Override
      @Nullable
      public TerakhirDibacaEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNomorSurat = CursorUtil.getColumnIndexOrThrow(_cursor, "nomorSurat");
          final int _cursorIndexOfNamaSurat = CursorUtil.getColumnIndexOrThrow(_cursor, "namaSurat");
          final int _cursorIndexOfNomorAyat = CursorUtil.getColumnIndexOrThrow(_cursor, "nomorAyat");
          final TerakhirDibacaEntity _result;
          // moveToFirst returns false on an empty result, which yields null rather than an entity
          // filled with default values.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNomorSurat;
            _tmpNomorSurat = _cursor.getInt(_cursorIndexOfNomorSurat);
            final String _tmpNamaSurat;
            _tmpNamaSurat = _cursor.getString(_cursorIndexOfNamaSurat);
            final int _tmpNomorAyat;
            _tmpNomorAyat = _cursor.getInt(_cursorIndexOfNomorAyat);
            _result = new TerakhirDibacaEntity(_tmpId,_tmpNomorSurat,_tmpNamaSurat,_tmpNomorAyat);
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

  // Empty because every column maps directly to an int or a String, so no type converters are
  // needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
