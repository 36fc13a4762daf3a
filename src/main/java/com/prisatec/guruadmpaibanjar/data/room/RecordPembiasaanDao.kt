/*
 * Stores records in record_pembiasaan_lokal for a student, date (tanggal) and id_menu. Lookups run
 * by class, date and menu, or by student and menu. Upload runs getUnsyncedRecords, then
 * markAsSynced for each record that has been sent.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecordPembiasaanDao {
    /**
     * REPLACE keyed on id_record overwrites the whole row, including is_synced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(records: List<RecordPembiasaanEntity>)

    /**
     * tanggal is compared as an exact string, so callers must pass the same date format as the
     * stored rows.
     */
    @Query("SELECT * FROM record_pembiasaan_lokal WHERE id_kelas = :idKelas AND tanggal = :tanggal AND id_menu = :idMenu")
    suspend fun getRecordByTanggalMenuDanKelas(idKelas: String, tanggal: String, idMenu: Int): List<RecordPembiasaanEntity>

    /**
     * Returns every date stored for one student under one menu, in no set order.
     */
    @Query("SELECT * FROM record_pembiasaan_lokal WHERE id_siswa = :idSiswa AND id_menu = :idMenu")
    suspend fun getRecordBySiswaDanMenu(idSiswa: String, idMenu: Int): List<RecordPembiasaanEntity>

    // Wajib: Cari data yang belum dikirim ke server buat sinkronisasi
    @Query("SELECT * FROM record_pembiasaan_lokal WHERE is_synced = 0")
    suspend fun getUnsyncedRecords(): List<RecordPembiasaanEntity>

    // Update status setelah berhasil sinkron
    @Query("UPDATE record_pembiasaan_lokal SET is_synced = 1 WHERE id_record = :idRecord")
    suspend fun markAsSynced(idRecord: String)
}
