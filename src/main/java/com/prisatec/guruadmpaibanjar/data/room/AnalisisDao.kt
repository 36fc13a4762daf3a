package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AnalisisDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAnalisis(analisis: AnalisisEntity)

    @Query("SELECT * FROM analisis WHERE nipGuru = :nip")
    fun getAllAnalisis(nip: String): List<AnalisisEntity>

    @Query("SELECT * FROM analisis WHERE isSynced = 0 AND nipGuru = :nip")
    fun getUnsyncedAnalisis(nip: String): List<AnalisisEntity>

    @Query("UPDATE analisis SET isSynced = 1 WHERE idAnalisis = :id")
    fun markAsSynced(id: String)

    /**
     * Returns null when no row matches. There is no ORDER BY or nipGuru filter, so with several
     * matches any one may come back.
     */
    @Query("SELECT * FROM analisis WHERE idKelas = :idKelas AND idSiswa = :idSiswa AND materi = :materi LIMIT 1")
    fun getAnalisisSiswa(idKelas: String, idSiswa: String, materi: String): AnalisisEntity?
}
