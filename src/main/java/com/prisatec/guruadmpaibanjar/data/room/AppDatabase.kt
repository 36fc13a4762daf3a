/*
 * Declares the app's single Room database over every listed entity table and exposes one DAO
 * accessor per data area. Callers get it only through getDatabase, which builds one process-wide
 * instance on first use and returns that same instance afterwards. The schema is version 1 and no
 * schema file is exported.
 */
package com.prisatec.guruadmpaibanjar.data.room

import android.content.Context
import com.prisatec.guruadmpaibanjar.data.DataSholat
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Room checks the stored schema hash when it opens the database, so any change to these entities
 * needs a higher version number. Without that, opening the database fails.
 */
@Database(
    entities = [
        SiswaEntity::class, KelasEntity::class, AgendaEntity::class, JadwalEntity::class, AbsenEntity::class,
        RecordPembiasaanEntity::class,
        BkEntity::class,
        DokumenEntity::class,
        NotulaEntity::class,
        RemidiEntity::class, AsesmenAwalEntity::class,
        MasterDoaEntity::class,
        SuratEntity::class,
        TerakhirDibacaEntity::class,
        BookmarkQuranEntity::class,
        AnalisisEntity::class,
        InventarisEntity::class,
        NilaiEntity::class,
        DataSholat::class

    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun siswaDao(): SiswaDao
    abstract fun kelasDao(): KelasDao
    abstract fun agendaDao(): AgendaDao
    abstract fun jadwalDao(): JadwalDao
    abstract fun absenDao(): AbsenDao
    abstract fun recordDao(): RecordPembiasaanDao
    abstract fun bkDao(): BkDao
    abstract fun dokumenDao(): DokumenDao
    abstract fun notulaDao(): NotulaDao
    abstract fun remidiDao(): RemidiDao
    abstract fun asesmenAwalDao(): AsesmenAwalDao

    // Doa dan Quran
    abstract fun doaDao(): MasterDoaDao
    abstract fun quranDao(): QuranDao

    abstract fun bookmarkQuranDao(): BookmarkQuranDao

    abstract fun analisisDao(): AnalisisDao

    abstract fun inventarisDao(): InventarisDao

    abstract fun nilaiDao(): NilaiDao
    companion object {
        /**
         * Volatile makes the instance written by the building thread visible to threads that read
         * it outside the lock.
         */
        @Volatile private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // The unlocked read means no synchronization cost once the database exists; only the
            // first callers contend for the lock.
            return INSTANCE ?: synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                INSTANCE?.let { return@synchronized it }
                // The application context keeps the singleton from holding a shorter-lived
                // Activity context. "guru_pai_database" is the file name on disk. Queries are
                // allowed on the main thread.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "guru_pai_database"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration() // Jika skema berubah, database lama otomatis ter-reset
                    .build()

                // Publishing the instance only after build() means other threads never see a
                // half-built database.
                INSTANCE = instance
                return@synchronized instance
            }
        }
    }
}
