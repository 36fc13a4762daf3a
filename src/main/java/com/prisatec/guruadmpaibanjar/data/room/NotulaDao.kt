/*
 * Stores notes in notula_lokal, reads them per nip_guru with the newest first, and follows the
 * same cycle as the other DAOs. That cycle is to insert or replace, list rows with is_synced = 0,
 * and then mark each sent row by id.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotulaDao {
    /**
     * Sorting uses the timestamp column, so a note rebuilt without passing its old timestamp gets
     * the current time and moves to the top.
     */
    @Query("SELECT * FROM notula_lokal WHERE nip_guru = :nip ORDER BY timestamp DESC")
    suspend fun getAllNotula(nip: String): List<NotulaEntity>

    @Query("SELECT * FROM notula_lokal WHERE is_synced = 0")
    suspend fun getUnsyncedNotula(): List<NotulaEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotula(notula: NotulaEntity)

    @Query("DELETE FROM notula_lokal WHERE id_notula = :id")
    suspend fun deleteNotulaById(id: String)

    @Query("UPDATE notula_lokal SET is_synced = 1 WHERE id_notula = :id")
    suspend fun markAsSynced(id: String)

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM notula_lokal WHERE id_notula = :id LIMIT 1")
    suspend fun getNotulaById(id: String): NotulaEntity?

}
