/*
 * Reads and bulk-upserts master_doa rows; a lookup matches kategoriKelas exactly, ignores nipGuru,
 * and yields an empty list when nothing matches.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MasterDoaDao {
    @Query("SELECT * FROM master_doa WHERE kategoriKelas = :kategori")
    suspend fun getDoaByKategori(kategori: String): List<MasterDoaEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(doaList: List<MasterDoaEntity>)
}
