/*
 * Suspending Room access to inventaris_table that saves with replace, lists one teacher's items,
 * and fetches or deletes an item by idInventaris. Sync reads rows where isSynced is 0 and then
 * sets each sent row to 1.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface InventarisDao {
    /**
     * On a key conflict the whole stored row is replaced, isSynced included, so a row saved again
     * with isSynced false is picked up by the next sync.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInventaris(inventaris: InventarisEntity)

    /**
     * Sorted by item name.
     */
    @Query("SELECT * FROM inventaris_table WHERE nipGuru = :nip ORDER BY namaBarang ASC")
    suspend fun getAllInventaris(nip: String): List<InventarisEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM inventaris_table WHERE idInventaris = :id LIMIT 1")
    suspend fun getInventarisById(id: String): InventarisEntity?

    @Query("DELETE FROM inventaris_table WHERE idInventaris = :id")
    suspend fun deleteInventarisById(id: String)

    // Ambil semua data yang belum tersinkron
    @Query("SELECT * FROM inventaris_table WHERE isSynced = 0")
    suspend fun getUnsyncedInventaris(): List<InventarisEntity>

    // Tandai data sebagai sudah tersinkron
    @Query("UPDATE inventaris_table SET isSynced = 1 WHERE idInventaris = :id")
    suspend fun markAsSynced(id: String)
}
