package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Deletion is soft: deleteInventarisById flags isDeleted and clears isSynced, so the removal shows
 * up in getUnsyncedInventaris.
 */
@Dao
interface InventarisDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInventaris(inventaris: InventarisEntity)

    /**
     * Soft-deleted rows are hidden; newest timestamp first.
     */
    @Query("SELECT * FROM inventaris_table WHERE nipGuru = :nip AND isDeleted = 0 ORDER BY timestamp DESC")
    suspend fun getAllInventaris(nip: String): List<InventarisEntity>

    /**
     * Does not filter isDeleted, so soft-deleted rows are still returned.
     */
    @Query("SELECT * FROM inventaris_table WHERE idInventaris = :id LIMIT 1")
    suspend fun getInventarisById(id: String): InventarisEntity?

    @Query("UPDATE inventaris_table SET isDeleted = 1, isSynced = 0 WHERE idInventaris = :id")
    suspend fun deleteInventarisById(id: String)

    // Ambil semua data yang belum tersinkron
    @Query("SELECT * FROM inventaris_table WHERE isSynced = 0")
    suspend fun getUnsyncedInventaris(): List<InventarisEntity>

    // Tandai data sebagai sudah tersinkron
    @Query("UPDATE inventaris_table SET isSynced = 1 WHERE idInventaris = :id")
    suspend fun markAsSynced(id: String)
}
