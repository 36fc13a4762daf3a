/*
 * Room access to bk_table. Every call suspends, so it must run inside a coroutine.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BkDao {
    /**
     * Rows come back newest first by timestamp, for one teacher only.
     */
    @Query("SELECT * FROM bk_table WHERE nipGuru = :nip ORDER BY timestamp DESC")
    suspend fun getAllBk(nip: String): List<BkEntity>

    @Query("SELECT * FROM bk_table WHERE idBk = :id")
    suspend fun getBkById(id: String): BkEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBk(bk: BkEntity)

    /**
     * This query has no teacher filter, so it returns unsynced rows for every nipGuru.
     */
    @Query("SELECT * FROM bk_table WHERE isSynced = 0")
    suspend fun getUnsyncedBk(): List<BkEntity>

    /**
     * An id that matches no row updates nothing and throws no error.
     */
    @Query("UPDATE bk_table SET isSynced = 1 WHERE idBk = :id")
    suspend fun markAsSynced(id: String)

    @Query("DELETE FROM bk_table WHERE idBk = :id")
    suspend fun deleteBkById(id: String)
}
