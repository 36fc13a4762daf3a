package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SiswaDao {

    /**
     * Results are sorted by name, and the list is empty when the class has no students.
     */
    @Query("SELECT * FROM siswa WHERE idKelas = :idKelas ORDER BY namaSiswa ASC")
    fun getSiswaByKelas(idKelas: String): List<SiswaEntity>

    /**
     * REPLACE overwrites any row with the same idSiswa, including isSynced, so re-inserting a
     * student sets the stored sync flag to whatever the passed entity holds.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<SiswaEntity>)

    // Menghapus siswa per ID
    @Query("DELETE FROM siswa WHERE idSiswa = :id")
    fun deleteById(id: String)

    // Mencari siswa yang belum tersinkron
    @Query("SELECT * FROM siswa WHERE isSynced = 0")
    fun getUnsyncedSiswa(): List<SiswaEntity>

    // Update status sinkronisasi
    @Query("UPDATE siswa SET isSynced = 1 WHERE idSiswa = :id")
    fun markAsSynced(id: String)

    // Mencari siswa per ID
    @Query("SELECT * FROM siswa WHERE idSiswa = :id LIMIT 1")
    fun getSiswaById(id: String): SiswaEntity?

    // Menyimpan satu siswa
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSiswa(siswa: SiswaEntity)

    // Menghapus semua siswa dalam satu kelas
    @Query("DELETE FROM siswa WHERE idKelas = :idKelas")
    fun deleteByKelas(idKelas: String)
}
