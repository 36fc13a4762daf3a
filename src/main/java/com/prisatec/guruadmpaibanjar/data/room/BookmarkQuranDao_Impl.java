/*
 * Stores and queries verse bookmarks as BookmarkQuranEntity rows in bookmark_quran_table, each
 * call suspending while CoroutinesRoom runs its Callable on the shared RoomDatabase. Inserts go
 * through one reusable adapter whose SQL lets SQLite assign the id. Deletes go through a shared
 * statement keyed by the nomorSurat and nomorAyat numbers, and both kinds of write run in their
 * own transaction. Reads acquire a pooled query, map the cursor rows, and release cursor and query
 * in finally blocks.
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
 * Room DAO for bookmark_quran_table. Every method suspends and runs its SQL through
 * CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkQuranDao_Impl implements BookmarkQuranDao {
  // The adapter, the shared delete statement and every query run against this database.
  private final RoomDatabase __db;

  // Reused across insertBookmark calls, and its bind step supplies the id that the SQL turns into
  // NULL when it is 0.
  private final EntityInsertionAdapter<BookmarkQuranEntity> __insertionAdapterOfBookmarkQuranEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmark;

  public BookmarkQuranDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmarkQuranEntity = new EntityInsertionAdapter<BookmarkQuranEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new key and each bookmark adds
        // a row instead of replacing the one stored under 0.
        return "INSERT OR REPLACE INTO `bookmark_quran_table` (`id`,`nomorSurat`,`namaSurat`,`nomorAyat`,`teksArab`,`teksIndonesia`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BookmarkQuranEntity entity) {
        // Any id other than 0 is kept as the key, so passing the id of a stored bookmark replaces
        // that row.
        statement.bindLong(1, entity.getId());
        // Positions 1 to 6 follow the column list in createQuery: the two numbers are bound as
        // integers, and the name and texts as strings.
        statement.bindLong(2, entity.getNomorSurat());
        statement.bindString(3, entity.getNamaSurat());
        statement.bindLong(4, entity.getNomorAyat());
        statement.bindString(5, entity.getTeksArab());
        statement.bindString(6, entity.getTeksIndonesia());
      }
    };
    // Deletes by nomorSurat and nomorAyat rather than by id, so every row matching both numbers is
    // removed, including repeated bookmarks of the same verse.
    this.__preparedStmtOfDeleteBookmark = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bookmark_quran_table WHERE nomorSurat = ? AND nomorAyat = ?";
        return _query;
      }
    };
  }

  // Returns all bookmarks ordered from the highest id to the lowest; an empty table gives an empty
  // list.
  @Override
  public Object getAllBookmarks(final Continuation<? super List<BookmarkQuranEntity>> $completion) {
    final String _sql = "SELECT * FROM bookmark_quran_table ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BookmarkQuranEntity>>() {
      @Override
      @NonNull
      public List<BookmarkQuranEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNomorSurat = CursorUtil.getColumnIndexOrThrow(_cursor, "nomorSurat");
          final int _cursorIndexOfNamaSurat = CursorUtil.getColumnIndexOrThrow(_cursor, "namaSurat");
          final int _cursorIndexOfNomorAyat = CursorUtil.getColumnIndexOrThrow(_cursor, "nomorAyat");
          final int _cursorIndexOfTeksArab = CursorUtil.getColumnIndexOrThrow(_cursor, "teksArab");
          final int _cursorIndexOfTeksIndonesia = CursorUtil.getColumnIndexOrThrow(_cursor, "teksIndonesia");
          final List<BookmarkQuranEntity> _result = new ArrayList<BookmarkQuranEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookmarkQuranEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNomorSurat;
            _tmpNomorSurat = _cursor.getInt(_cursorIndexOfNomorSurat);
            final String _tmpNamaSurat;
            _tmpNamaSurat = _cursor.getString(_cursorIndexOfNamaSurat);
            final int _tmpNomorAyat;
            _tmpNomorAyat = _cursor.getInt(_cursorIndexOfNomorAyat);
            final String _tmpTeksArab;
            _tmpTeksArab = _cursor.getString(_cursorIndexOfTeksArab);
            final String _tmpTeksIndonesia;
            _tmpTeksIndonesia = _cursor.getString(_cursorIndexOfTeksIndonesia);
            _item = new BookmarkQuranEntity(_tmpId,_tmpNomorSurat,_tmpNamaSurat,_tmpNomorAyat,_tmpTeksArab,_tmpTeksIndonesia);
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

  // Lists the bookmarked nomorAyat values in one surat; for example, bookmarks on ayat 3 and 7
  // yield 3 and 7 in whatever order SQLite returns them, and a verse bookmarked twice appears
  // twice.
  @Override
  public Object getBookmarkedAyatInSurat(final int nomorSurat,
      final Continuation<? super List<Integer>> $completion) {
    final String _sql = "SELECT nomorAyat FROM bookmark_quran_table WHERE nomorSurat = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nomorSurat);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            // Only one column is selected, so it is read by position 0 instead of by name, and a
            // NULL value becomes a null element rather than 0.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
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

  // Adds the bookmark, or replaces the row with the same nonzero id, in a write transaction that
  // rolls back if the insert throws.
  @Override
  public Object insertBookmark(final BookmarkQuranEntity bookmark,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBookmarkQuranEntity.insert(bookmark);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Both numbers are bound before the transaction starts, in the order the WHERE clause names
  // them; when no bookmark matches, nothing changes.
  @Override
  public Object deleteBookmark(final int nomorSurat, final int nomorAyat,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmark.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, nomorSurat);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, nomorAyat);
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
          // Released even when the delete or commit fails, so the shared statement stays usable.
          __preparedStmtOfDeleteBookmark.release(_stmt);
        }
      }
    }, $completion);
  }

  // The list is empty because every column is a plain integer or string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
