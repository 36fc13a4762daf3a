package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Attendance is keyed per session by idJadwal and tanggal, but detail and history read by idKelas.
 * checkSudahAbsen returns 0 when nothing has been saved for that pair.
 */
@Dao
interface AbsenDao {
    // 1. CEK STATUS ABSEN
    @Query("SELECT COUNT(*) FROM absen WHERE idJadwal = :idJadwal AND tanggal = :tanggal")
    suspend fun checkSudahAbsen(idJadwal: String, tanggal: String): Int

    // 2. SIMPAN DATA ABSEN
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAbsenList(daftarAbsen: List<AbsenEntity>)

    // 3. SINKRONISASI PUSAT
    @Query("SELECT * FROM absen WHERE isSynced = 0")
    suspend fun getUnsyncedAbsen(): List<AbsenEntity>

    /**
     * Re-inserting a row through REPLACE resets isSynced to the new entity's value, which defaults
     * to false.
     */
    @Query("UPDATE absen SET isSynced = 1 WHERE idAbsen = :id")
    suspend fun markAsSynced(id: String)

    // 4. FUNGSI TIMPA (OVERWRITE)
    @Query("DELETE FROM absen WHERE idJadwal = :idJadwal AND tanggal = :tanggal")
    suspend fun deleteAbsenByJadwalAndTanggal(idJadwal: String, tanggal: String)

    // 5. UNTUK DETAIL / EDIT ABSEN
    @Query("SELECT * FROM absen WHERE idKelas = :idKelas AND tanggal = :tanggal")
    suspend fun getAbsenByKelasAndTanggal(idKelas: String, tanggal: String): List<AbsenEntity>

    // 6. UNTUK ANALISIS & UNDUH (Mengambil semua riwayat di perangkat)
    @Query("SELECT * FROM absen")
    suspend fun getAllAbsenLokal(): List<AbsenEntity>

    // 7. UNTUK RIWAYAT: Mencari daftar tanggal unik yang TERSIMPAN untuk kelas tertentu
    @Query("SELECT DISTINCT tanggal FROM absen WHERE idKelas = :idKelas ORDER BY tanggal DESC")
    suspend fun getTanggalAbsenByKelas(idKelas: String): List<String>
}
