/*
 * Suspending Room queries over bookmark_quran that list bookmarks, give the ayat numbers
 * bookmarked in one surat, insert, and delete by surat and ayat.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BookmarkQuranDao {

    @Query("SELECT * FROM bookmark_quran ORDER BY id DESC")
    suspend fun getAllBookmarks(): List<BookmarkQuranEntity>

    /**
     * Returns an empty list if the surat has no bookmarks.
     */
    @Query("SELECT nomorAyat FROM bookmark_quran WHERE nomorSurat = :nomorSurat")
    suspend fun getBookmarkedAyatInSurat(nomorSurat: Int): List<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmark(bookmark: BookmarkQuranEntity)

    /**
     * Matches on surat and ayat rather than id, so it removes every row for that verse.
     */
    @Query("DELETE FROM bookmark_quran WHERE nomorSurat = :nomorSurat AND nomorAyat = :nomorAyat")
    suspend fun deleteBookmark(nomorSurat: Int, nomorAyat: Int)
}
