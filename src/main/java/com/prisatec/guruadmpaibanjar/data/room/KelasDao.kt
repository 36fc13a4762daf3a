/*
 * Room access to the kelas table: rows are upserted with REPLACE on idKelas and listed per
 * teacher. Sync works by reading rows where isSynced is 0, then flagging each id.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface KelasDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertKelas(kelas: KelasEntity)


    @Query("SELECT * FROM kelas WHERE idKelas = :id")
    suspend fun getKelasById(id: String): KelasEntity?

    @Query("SELECT * FROM kelas WHERE isSynced = 0")
    fun getUnsyncedKelas(): List<KelasEntity>

    @Query("UPDATE kelas SET isSynced = 1 WHERE idKelas = :id")
    fun markAsSynced(id: String)
    @Query("DELETE FROM kelas WHERE idKelas = :id")
    fun deleteById(id: String)

    /**
     * The sort is on text, so the newest tahunAjaran comes first only when the values share one
     * format; semester breaks ties.
     */
    @Query("SELECT * FROM kelas WHERE nipGuru = :nip ORDER BY tahunAjaran DESC, semester DESC")
    fun getAllKelas(nip: String): List<KelasEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<KelasEntity>)
    /**
     * Removes every kelas row for all teachers, whether synced or not.
     */
    @Query("DELETE FROM kelas")
    fun clearAll()
}
