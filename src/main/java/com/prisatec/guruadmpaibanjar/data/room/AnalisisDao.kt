/*
 * Queries analisis_asesmen by its snake_case column names, scoped by teacher nip, with is_synced
 * tracking upload state.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AnalisisDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAnalisis(analisis: AnalisisEntity)

    @Query("SELECT * FROM analisis_asesmen WHERE nip_guru = :nip")
    fun getAllAnalisis(nip: String): List<AnalisisEntity>

    @Query("SELECT * FROM analisis_asesmen WHERE is_synced = 0 AND nip_guru = :nip")
    fun getUnsyncedAnalisis(nip: String): List<AnalisisEntity>

    /**
     * An unknown id updates nothing.
     */
    @Query("UPDATE analisis_asesmen SET is_synced = 1 WHERE id_analisis = :id")
    fun markAsSynced(id: String)

    /**
     * Returns null when no row matches class, student and material; LIMIT 1 picks one row if
     * several do.
     */
    @Query("SELECT * FROM analisis_asesmen WHERE id_kelas = :idKelas AND id_siswa = :idSiswa AND materi = :materi LIMIT 1")
    fun getAnalisisSiswa(idKelas: String, idSiswa: String, materi: String): AnalisisEntity?
}
