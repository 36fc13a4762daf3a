/*
 * Runs the same save, read, sync and delete cycle on remidi_table, grouped by class and materi.
 * The queries use the columns idKelas, idRemidi and isSynced, not the snake_case names used by the
 * other tables.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RemidiDao {

    /**
     * REPLACE also sets isSynced to the passed value, so an edit saved as false is sent again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) // Nanti pas edit, datanya timpa otomatis
    suspend fun insertRemidiList(list: List<RemidiEntity>)

    /**
     * Both the class and the materi must match exactly.
     */
    @Query("SELECT * FROM remidi_table WHERE idKelas = :idKelas AND materi = :materi")
    suspend fun getRemidiByMateri(idKelas: String, materi: String): List<RemidiEntity>

    @Query("SELECT * FROM remidi_table WHERE isSynced = 0")
    suspend fun getUnsyncedRemidi(): List<RemidiEntity>

    /**
     * An id with no matching row updates nothing.
     */
    @Query("UPDATE remidi_table SET isSynced = 1 WHERE idRemidi = :id")
    suspend fun markAsSynced(id: String)

    @Query("DELETE FROM remidi_table WHERE idRemidi = :id")
    suspend fun deleteRemidiById(id: String)

    /**
     * Deletes every row of that materi in the class, whatever its isSynced value.
     */
    @Query("DELETE FROM remidi_table WHERE idKelas = :idKelas AND materi = :materi")
    suspend fun deleteRemidiByMateri(idKelas: String, materi: String)

    /**
     * Returns an empty list when the class has no rows, and lists each materi once otherwise.
     */
    @Query("SELECT DISTINCT materi FROM remidi_table WHERE idKelas = :idKelas ORDER BY materi ASC")
    suspend fun getMateriRemidiByKelas(idKelas: String): List<String>
}
