package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * REPLACE rewrites any row with the same idAsesmen, so isSynced takes the incoming value, false by
 * default. Unsynced rows are fetched for one nip only.
 */
@Dao
interface AsesmenAwalDao {

    // Mengambil semua hasil asesmen berdasarkan Kelas
    @Query("SELECT * FROM asesmen_awal_table WHERE idKelas = :idKelas")
    fun getAsesmenByKelas(idKelas: String): List<AsesmenAwalEntity>

    // Menyimpan banyak data sekaligus
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAsesmenList(asesmenList: List<AsesmenAwalEntity>)

    // Mengambil data milik guru yang belum tersinkron
    @Query("SELECT * FROM asesmen_awal_table WHERE nipGuru = :nip AND isSynced = 0")
    fun getUnsyncedAsesmen(nip: String): List<AsesmenAwalEntity>

    // Menandai data sebagai sudah tersinkron (1)
    @Query("UPDATE asesmen_awal_table SET isSynced = 1 WHERE idAsesmen = :id")
    fun markAsSynced(id: String)
}
