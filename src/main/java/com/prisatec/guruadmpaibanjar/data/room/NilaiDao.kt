/*
 * Keeps per-student scores in the local nilai_lokal table, grouped by class (id_kelas) and materi,
 * with an is_synced flag that drives upload. Rows saved with insertNilaiList are read back by
 * class and materi. getUnsyncedNilai picks the rows whose flag is 0, and markAsSynced sets one row
 * to 1 after it has been sent.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NilaiDao {

    /**
     * REPLACE overwrites the whole row with the same id_nilai, including is_synced, so saving
     * again with the default false queues the row for sync again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNilaiList(list: List<NilaiEntity>)

    @Query("SELECT * FROM nilai_lokal WHERE id_kelas = :idKelas AND materi = :materi")
    suspend fun getNilaiByMateri(idKelas: String, materi: String): List<NilaiEntity>

    // Penting untuk Sinkronisasi
    @Query("SELECT * FROM nilai_lokal WHERE is_synced = 0")
    suspend fun getUnsyncedNilai(): List<NilaiEntity>

    @Query("UPDATE nilai_lokal SET is_synced = 1 WHERE id_nilai = :id")
    suspend fun markAsSynced(id: String)

    @Query("DELETE FROM nilai_lokal WHERE id_nilai = :id")
    suspend fun deleteNilaiById(id: String)

    /**
     * Removes the whole score set for one materi in one class without checking is_synced, so rows
     * not yet sent are dropped too.
     */
    @Query("DELETE FROM nilai_lokal WHERE id_kelas = :idKelas AND materi = :materi")
    suspend fun deleteNilaiByMateri(idKelas: String, materi: String)

    @Query("SELECT * FROM nilai_lokal")
    suspend fun getAllNilaiLokal(): List<NilaiEntity>

    /**
     * Rows with materi "B", "A", "B" yield ["A", "B"].
     */
    @Query("SELECT DISTINCT materi FROM nilai_lokal WHERE id_kelas = :idKelas ORDER BY materi ASC")
    suspend fun getMateriByKelas(idKelas: String): List<String>
}
