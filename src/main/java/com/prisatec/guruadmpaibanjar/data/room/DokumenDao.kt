/*
 * Room access to dokumen_table that fetches rows by document name or all rows and bulk-inserts
 * them. markAsPrinted sets isPrinted and fileUrl on every row sharing idTpl, across all names and
 * classes.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DokumenDao {
    // Ambil berdasarkan jenis dokumen
    @Query("SELECT * FROM dokumen_table WHERE namaDokumen = :jenisDokumen")
    suspend fun getDokumenByJenis(jenisDokumen: String): List<DokumenEntity>

    @Query("SELECT * FROM dokumen_table")
    suspend fun getAllDokumen(): List<DokumenEntity>

    /**
     * REPLACE acts on the idTemplate, namaDokumen and kelas key, so re-inserting a row overwrites
     * its printed state with the new entity's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDokumenList(list: List<DokumenEntity>)

    // Update status cetak
    @Query("UPDATE dokumen_table SET isPrinted = 1, fileUrl = :url WHERE idTemplate = :idTpl")
    suspend fun markAsPrinted(idTpl: String, url: String)
}
