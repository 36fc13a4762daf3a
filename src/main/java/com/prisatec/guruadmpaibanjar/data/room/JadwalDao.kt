/*
 * Room access to two tables: the teacher's jadwal rows, and a prayer-time cache,
 * jadwal_solat_cache, holding DataSholat rows. Jadwal writes use REPLACE, so a row with an
 * existing idJadwal is overwritten. Sync code reads the rows whose isSynced is 0 and then flags
 * each one through markAsSynced.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prisatec.guruadmpaibanjar.data.DataSholat

@Dao
interface JadwalDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllJadwal(list: List<JadwalEntity>)

    @Query("SELECT * FROM jadwal WHERE nipGuru = :nip")
    suspend fun getAllJadwal(nip: String): List<JadwalEntity>

    @Query("DELETE FROM jadwal WHERE idJadwal = :id")
    suspend fun deleteJadwal(id: String)


    /**
     * Room stores the Boolean as an integer, so 0 selects the rows that have not been pushed yet.
     */
    @Query("SELECT * FROM jadwal WHERE isSynced = 0")
    suspend fun getUnsyncedJadwal(): List<JadwalEntity>


    @Query("UPDATE jadwal SET isSynced = 1 WHERE idJadwal = :id")
    suspend fun markAsSynced(id: String)

    @Query("SELECT * FROM jadwal WHERE nipGuru = :nip AND hari = :hari")
    suspend fun getJadwalByHari(nip: String, hari: String): List<JadwalEntity>


    /**
     * Returns the first row for that teacher, day and period, or null when the slot is free; hari
     * must match exactly as text.
     */
    @Query("""
    SELECT * FROM jadwal
    WHERE nipGuru = :nip
    AND hari = :hari
    AND jamKe = :jamKe
    LIMIT 1
""")
    suspend fun checkJadwalExist(
        nip: String,
        hari: String,
        jamKe: Int
    ): JadwalEntity?
    @Query("""
        SELECT * FROM jadwal_solat_cache
        WHERE tanggal = :tgl AND bulan = :bln AND tahun = :thn
        LIMIT 1
    """)
    /**
     * This reads jadwal_solat_cache, not jadwal, and blocks because it is not suspend. The date parts
     * match as exact strings.
     */
    fun getJadwalHariIni(tgl: String, bln: String, thn: String): DataSholat?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(jadwal: List<DataSholat>)

    /**
     * REPLACE stores the passed entity whole, so the saved isSynced becomes whatever that object
     * holds.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJadwal(jadwal: JadwalEntity)
    /**
     * This empties jadwal_solat_cache only; jadwal rows stay.
     */
    @Query("DELETE FROM jadwal_solat_cache")
    fun clearAll()
}
