/*
 * Blocking Room calls that save agenda_mengajar rows and track which are still unsynced for each
 * teacher nip.
 */
package com.prisatec.guruadmpaibanjar.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AgendaDao {
    /**
     * REPLACE overwrites any row that has the same idAgenda.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAgenda(agenda: AgendaEntity)

    @Query("SELECT * FROM agenda_mengajar WHERE isSynced = 0 AND nipGuru = :nip")
    fun getUnsyncedAgenda(nip: String): List<AgendaEntity>

    @Query("UPDATE agenda_mengajar SET isSynced = 1 WHERE idAgenda = :id")
    fun markAsSynced(id: String)
}
