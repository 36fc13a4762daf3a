/*
 * Caches the surat list sorted by nomor and keeps a single last-read record.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QuranDao {
    @Query("SELECT * FROM surat_table ORDER BY nomor ASC")
    suspend fun getAllSurat(): List<SuratEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllSurat(surat: List<SuratEntity>)

    /**
     * getTerakhirDibaca reads only id 1, so the saved entity needs id 1 for REPLACE to overwrite
     * that one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun simpanTerakhirDibaca(data: TerakhirDibacaEntity)

    /**
     * Returns null until a record has been saved.
     */
    @Query("SELECT * FROM terakhir_dibaca WHERE id = 1")
    suspend fun getTerakhirDibaca(): TerakhirDibacaEntity?
}
