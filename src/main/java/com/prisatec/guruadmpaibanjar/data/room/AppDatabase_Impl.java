/*
 * Implements AppDatabase on top of Room. It creates, drops, validates and clears nineteen SQLite
 * tables, and it hands out one lazily built instance of each of seventeen DAO implementations.
 * createOpenHelper wires an anonymous RoomOpenHelper.Delegate into the SupportSQLiteOpenHelper
 * that Room opens. That delegate writes the tables and the identity hash on a fresh file, checks
 * each table's live shape against an expected TableInfo, and forwards create, open and
 * destructive-migration events to registered callbacks. The same nineteen table names appear in
 * the same order in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker
 * and clearAllTables, so a schema change must touch all five places.
 */
package com.prisatec.guruadmpaibanjar.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. The DAO fields below are built on their first request and reused after
 * that. Most other methods are overrides that Room calls while building, opening, migrating or
 * clearing the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached JadwalDao_Impl, null until jadwalDao() first runs. It is volatile so that a value
  // written inside the synchronized block is visible to threads that read it on the unlocked fast
  // path of the getter.
  private volatile JadwalDao _jadwalDao;

  // Cached KelasDao_Impl. kelasDao() fills it once and then hands the same object to every caller.
  private volatile KelasDao _kelasDao;

  // Cached SiswaDao_Impl, written under the database lock and read without it, which is why it is
  // volatile.
  private volatile SiswaDao _siswaDao;

  // Cached AbsenDao_Impl, created on the first absenDao() call.
  private volatile AbsenDao _absenDao;

  // Cached BookmarkQuranDao_Impl, created on the first bookmarkQuranDao() call.
  private volatile BookmarkQuranDao _bookmarkQuranDao;

  // Cached QuranDao_Impl, created on the first quranDao() call.
  private volatile QuranDao _quranDao;

  // Cached NilaiDao_Impl, created on the first nilaiDao() call.
  private volatile NilaiDao _nilaiDao;

  // Cached DokumenDao_Impl, created on the first dokumenDao() call.
  private volatile DokumenDao _dokumenDao;

  // Cached RecordPembiasaanDao_Impl. It is filled by recordDao(), whose name differs from that of
  // the field.
  private volatile RecordPembiasaanDao _recordPembiasaanDao;

  // Cached MasterDoaDao_Impl. It is filled by doaDao().
  private volatile MasterDoaDao _masterDoaDao;

  // Cached AgendaDao_Impl, created on the first agendaDao() call.
  private volatile AgendaDao _agendaDao;

  // Cached AnalisisDao_Impl, created on the first analisisDao() call.
  private volatile AnalisisDao _analisisDao;

  // Cached RemidiDao_Impl, created on the first remidiDao() call.
  private volatile RemidiDao _remidiDao;

  // Cached NotulaDao_Impl, created on the first notulaDao() call.
  private volatile NotulaDao _notulaDao;

  // Cached InventarisDao_Impl, created on the first inventarisDao() call.
  private volatile InventarisDao _inventarisDao;

  // Cached BkDao_Impl, created on the first bkDao() call.
  private volatile BkDao _bkDao;

  // Cached AsesmenAwalDao_Impl, created on the first asesmenAwalDao() call.
  private volatile AsesmenAwalDao _asesmenAwalDao;

  // Builds the helper Room uses for its connections. The RoomOpenHelper callback wraps the
  // delegate below together with schema version 18 and two hash strings. The factory from config
  // then turns that callback, the configured context and the file name into the concrete helper.
  // The delegate methods run later, when a connection is first obtained.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 18 is the schema version the delegate reports. RoomOpenHelper compares it with the version
    // stored in the file to choose between creating, migrating or just opening the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(18) {
      // Builds all nineteen data tables plus Room's bookkeeping table on a fresh file. Every
      // statement uses IF NOT EXISTS, so a table that is already present is left as it is and
      // raises no error. A leftover table with an older column layout therefore survives this step
      // and is caught only by onValidateSchema.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // jadwal_solat_cache is one of two tables keyed by INTEGER PRIMARY KEY AUTOINCREMENT, so
        // SQLite assigns idLocal and never reuses a value. Its other fourteen columns are nullable
        // TEXT, unlike almost every other table here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `jadwal_solat_cache` (`idLocal` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tanggal` TEXT, `bulan` TEXT, `tahun` TEXT, `tglHijriyah` TEXT, `blnHijriyah` TEXT, `thnHijriyah` TEXT, `imsak` TEXT, `subuh` TEXT, `terbit` TEXT, `duha` TEXT, `dzuhur` TEXT, `ashar` TEXT, `maghrib` TEXT, `isya` TEXT)");
        // From here on most tables use a caller-supplied TEXT primary key and keep flags such as
        // isSynced as INTEGER NOT NULL. Every insert must therefore supply a value for each of
        // these columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `kelas_table` (`idKelas` TEXT NOT NULL, `nipGuru` TEXT NOT NULL, `namaKelas` TEXT NOT NULL, `tahunAjaran` TEXT NOT NULL, `semester` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`idKelas`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `siswa_table` (`idSiswa` TEXT NOT NULL, `idKelas` TEXT NOT NULL, `namaSiswa` TEXT NOT NULL, `jk` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`idSiswa`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `jadwal_table` (`idJadwal` TEXT NOT NULL, `nipGuru` TEXT NOT NULL, `idKelas` TEXT NOT NULL, `hari` TEXT NOT NULL, `jamKe` INTEGER NOT NULL, `jamMulai` TEXT NOT NULL, `jamSelesai` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`idJadwal`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `absen_table` (`idAbsen` TEXT NOT NULL, `idJadwal` TEXT NOT NULL, `idKelas` TEXT NOT NULL, `idSiswa` TEXT NOT NULL, `tanggal` TEXT NOT NULL, `status` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`idAbsen`))");
        // bookmark_quran_table is the second AUTOINCREMENT table. No unique constraint covers
        // nomorSurat and nomorAyat, so two rows with the same pair can coexist under different
        // ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_quran_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nomorSurat` INTEGER NOT NULL, `namaSurat` TEXT NOT NULL, `nomorAyat` INTEGER NOT NULL, `teksArab` TEXT NOT NULL, `teksIndonesia` TEXT NOT NULL)");
        // surat_table is keyed by the INTEGER nomor without AUTOINCREMENT. The caller chooses the
        // key, and inserting an nomor that already exists conflicts with the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `surat_table` (`nomor` INTEGER NOT NULL, `namaArab` TEXT NOT NULL, `namaLatin` TEXT NOT NULL, `arti` TEXT NOT NULL, `jumlahAyat` INTEGER NOT NULL, `tempatTurun` TEXT NOT NULL, PRIMARY KEY(`nomor`))");
        // terakhir_dibaca_table also takes its INTEGER id from the caller rather than from SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `terakhir_dibaca_table` (`id` INTEGER NOT NULL, `nomorSurat` INTEGER NOT NULL, `namaSurat` TEXT NOT NULL, `nomorAyat` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `nilai_table` (`idNilai` TEXT NOT NULL, `nipGuru` TEXT NOT NULL, `idKelas` TEXT NOT NULL, `idSiswa` TEXT NOT NULL, `materi` TEXT NOT NULL, `nilai` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`idNilai`))");
        // fileUrl is the only nullable column outside jadwal_solat_cache. isPrinted is stored as
        // INTEGER NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dokumen_table` (`idTemplate` TEXT NOT NULL, `namaDokumen` TEXT NOT NULL, `kelas` TEXT NOT NULL, `isPrinted` INTEGER NOT NULL, `fileUrl` TEXT, PRIMARY KEY(`idTemplate`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `master_doa` (`idDoa` TEXT NOT NULL, `nipGuru` TEXT NOT NULL, `namaDoa` TEXT NOT NULL, `kategoriKelas` TEXT NOT NULL, `jenis` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`idDoa`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `record_pembiasaan` (`idRecord` TEXT NOT NULL, `nipGuru` TEXT NOT NULL, `idKelas` TEXT NOT NULL, `idSiswa` TEXT NOT NULL, `tanggal` TEXT NOT NULL, `idMenu` INTEGER NOT NULL, `detailNilai` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`idRecord`))");
        // agenda_harian and analisis_asesmen use snake_case column names, including is_synced
        // instead of isSynced. agenda_harian also keeps timestamp as TEXT, whereas notula_table
        // and bk_table store their timestamp as INTEGER. Queries must use the exact spelling and
        // type of each table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `agenda_harian` (`id_agenda` TEXT NOT NULL, `nip_guru` TEXT NOT NULL, `id_kelas` TEXT NOT NULL, `materi` TEXT NOT NULL, `pelajaran_ke` TEXT NOT NULL, `jumlah_hadir` INTEGER NOT NULL, `sakit` INTEGER NOT NULL, `izin` INTEGER NOT NULL, `alpa` INTEGER NOT NULL, `asesmen` TEXT NOT NULL, `tanggal` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`id_agenda`))");
        // analisis_asesmen is the only table with REAL columns. The three skor columns and
        // nilai_akhir hold floating-point values, all NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `analisis_asesmen` (`id_analisis` TEXT NOT NULL, `nip_guru` TEXT NOT NULL, `id_kelas` TEXT NOT NULL, `id_siswa` TEXT NOT NULL, `materi` TEXT NOT NULL, `skor_pg` REAL NOT NULL, `skor_jasing` REAL NOT NULL, `skor_esai` REAL NOT NULL, `nilai_akhir` REAL NOT NULL, `detail_jawaban` TEXT NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`id_analisis`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `remidi_table` (`idRemidi` TEXT NOT NULL, `nipGuru` TEXT NOT NULL, `idKelas` TEXT NOT NULL, `idSiswa` TEXT NOT NULL, `materi` TEXT NOT NULL, `jenis` TEXT NOT NULL, `nilaiAkhir` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`idRemidi`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notula_table` (`idNotula` TEXT NOT NULL, `nipGuru` TEXT NOT NULL, `tanggal` TEXT NOT NULL, `waktu` TEXT NOT NULL, `tempat` TEXT NOT NULL, `agenda` TEXT NOT NULL, `isiNotula` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`idNotula`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `inventaris_table` (`idInventaris` TEXT NOT NULL, `nipGuru` TEXT NOT NULL, `namaBarang` TEXT NOT NULL, `jumlah` INTEGER NOT NULL, `kondisi` TEXT NOT NULL, `perolehan` TEXT NOT NULL, `tahun` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`idInventaris`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bk_table` (`idBk` TEXT NOT NULL, `nipGuru` TEXT NOT NULL, `idKelas` TEXT NOT NULL, `namaKelas` TEXT NOT NULL, `tanggal` TEXT NOT NULL, `namaSiswa` TEXT NOT NULL, `keluhan` TEXT NOT NULL, `tindakLanjut` TEXT NOT NULL, `hasil` TEXT NOT NULL, `bidang` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`idBk`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `asesmen_awal_table` (`idAsesmen` TEXT NOT NULL, `nipGuru` TEXT NOT NULL, `idKelas` TEXT NOT NULL, `idSiswa` TEXT NOT NULL, `metodeBacaan` TEXT NOT NULL, `jilidHalaman` TEXT NOT NULL, `isLancar` TEXT NOT NULL, `isDiniyah` TEXT NOT NULL, `namaDiniyah` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`idAsesmen`))");
        // room_master_table is Room's own record of which schema built the file. It is created
        // here, but it is not listed in dropAllTables, clearAllTables, onValidateSchema or the
        // invalidation tracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so running this again
        // overwrites the hash instead of adding a second row. The string must equal the first hash
        // argument passed to RoomOpenHelper further down, because RoomOpenHelper reads this row on
        // open and rejects a file whose stored hash differs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '937d289de42d86ee51a9a77975641766')");
      }

      // Removes every data table and all stored rows when Room rebuilds the database instead of
      // migrating it. RoomOpenHelper then calls createAllTables to start again. IF EXISTS lets a
      // partly built file be dropped without an error.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The drop order mirrors the creation order. No table declares foreign keys, so the order
        // carries no dependency.
        db.execSQL("DROP TABLE IF EXISTS `jadwal_solat_cache`");
        db.execSQL("DROP TABLE IF EXISTS `kelas_table`");
        db.execSQL("DROP TABLE IF EXISTS `siswa_table`");
        db.execSQL("DROP TABLE IF EXISTS `jadwal_table`");
        db.execSQL("DROP TABLE IF EXISTS `absen_table`");
        db.execSQL("DROP TABLE IF EXISTS `bookmark_quran_table`");
        db.execSQL("DROP TABLE IF EXISTS `surat_table`");
        db.execSQL("DROP TABLE IF EXISTS `terakhir_dibaca_table`");
        db.execSQL("DROP TABLE IF EXISTS `nilai_table`");
        db.execSQL("DROP TABLE IF EXISTS `dokumen_table`");
        db.execSQL("DROP TABLE IF EXISTS `master_doa`");
        db.execSQL("DROP TABLE IF EXISTS `record_pembiasaan`");
        db.execSQL("DROP TABLE IF EXISTS `agenda_harian`");
        db.execSQL("DROP TABLE IF EXISTS `analisis_asesmen`");
        db.execSQL("DROP TABLE IF EXISTS `remidi_table`");
        db.execSQL("DROP TABLE IF EXISTS `notula_table`");
        db.execSQL("DROP TABLE IF EXISTS `inventaris_table`");
        db.execSQL("DROP TABLE IF EXISTS `bk_table`");
        db.execSQL("DROP TABLE IF EXISTS `asesmen_awal_table`");
        // Callbacks hear about the destructive migration only after every drop has succeeded.
        // mCallbacks can be null when no callback was registered, hence the check. Copying it to a
        // local keeps one list for the whole loop.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once after createAllTables on a new file and only forwards the event. Each registered
      // callback can therefore seed rows into tables that already exist.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first, so that the tracker setup and the callbacks below already find
        // an open database through this RoomDatabase.
        mDatabase = db;
        // The invalidation tracker is prepared on this connection before any callback runs, so it
        // is ready when a callback's onOpen queries or writes tables.
        internalInitInvalidationTracker(db);
        // Callbacks are notified last, after the database and the tracker are in place.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before migration steps are applied. It removes any FTS synchronisation triggers Room
      // keeps in the file.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the expected shape of each table with what the file holds. It goes through the
      // tables in creation order and stops at the first mismatch. Each block builds a TableInfo
      // from a column map and empty foreign-key and index sets, reads the live TableInfo with
      // TableInfo.read, and compares the two with TableInfo.equals. A failure carries the table
      // name, the entity class and both descriptions, and success requires all nineteen tables to
      // match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map's capacity equals the column count, 15 here. Each TableInfo.Column takes the
        // name, SQLite type, NOT NULL flag, position in the primary key (0 for none), default
        // value and origin.
        final HashMap<String, TableInfo.Column> _columnsJadwalSolatCache = new HashMap<String, TableInfo.Column>(15);
        // idLocal is the only NOT NULL column of this table and sits at primary-key position 1.
        // The AUTOINCREMENT keyword is not part of this description, so it is not compared.
        _columnsJadwalSolatCache.put("idLocal", new TableInfo.Column("idLocal", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // false and 0 mark a nullable column outside the key, matching the bare TEXT in
        // createAllTables. Changing the NOT NULL flag in only one of the two places makes
        // validation fail.
        _columnsJadwalSolatCache.put("tanggal", new TableInfo.Column("tanggal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalSolatCache.put("bulan", new TableInfo.Column("bulan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalSolatCache.put("tahun", new TableInfo.Column("tahun", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalSolatCache.put("tglHijriyah", new TableInfo.Column("tglHijriyah", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalSolatCache.put("blnHijriyah", new TableInfo.Column("blnHijriyah", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalSolatCache.put("thnHijriyah", new TableInfo.Column("thnHijriyah", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalSolatCache.put("imsak", new TableInfo.Column("imsak", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalSolatCache.put("subuh", new TableInfo.Column("subuh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalSolatCache.put("terbit", new TableInfo.Column("terbit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalSolatCache.put("duha", new TableInfo.Column("duha", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalSolatCache.put("dzuhur", new TableInfo.Column("dzuhur", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalSolatCache.put("ashar", new TableInfo.Column("ashar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalSolatCache.put("maghrib", new TableInfo.Column("maghrib", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isya closes the fifteen entries, and the live table must have exactly these names. An
        // extra or missing column fails the comparison.
        _columnsJadwalSolatCache.put("isya", new TableInfo.Column("isya", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because createAllTables declares no foreign keys or indices for any
        // table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysJadwalSolatCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJadwalSolatCache = new HashSet<TableInfo.Index>(0);
        // The expected description, assembled from the three collections above, is compared with
        // the live one read next.
        final TableInfo _infoJadwalSolatCache = new TableInfo("jadwal_solat_cache", _columnsJadwalSolatCache, _foreignKeysJadwalSolatCache, _indicesJadwalSolatCache);
        // TableInfo.read queries the open file for the current columns, foreign keys and indices
        // of jadwal_solat_cache. A table that does not exist reads back with no columns, which
        // then fails the comparison.
        final TableInfo _existingJadwalSolatCache = TableInfo.read(db, "jadwal_solat_cache");
        // Any difference in a column's name, type, nullability or key position returns at once, so
        // later tables are not checked.
        if (!_infoJadwalSolatCache.equals(_existingJadwalSolatCache)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions so the mismatching column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "jadwal_solat_cache(com.prisatec.guruadmpaibanjar.data.DataSholat).\n"
                  + " Expected:\n" + _infoJadwalSolatCache + "\n"
                  + " Found:\n" + _existingJadwalSolatCache);
        }
        // kelas_table has six columns, all NOT NULL, with idKelas as its only primary-key column.
        final HashMap<String, TableInfo.Column> _columnsKelasTable = new HashMap<String, TableInfo.Column>(6);
        _columnsKelasTable.put("idKelas", new TableInfo.Column("idKelas", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKelasTable.put("nipGuru", new TableInfo.Column("nipGuru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKelasTable.put("namaKelas", new TableInfo.Column("namaKelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKelasTable.put("tahunAjaran", new TableInfo.Column("tahunAjaran", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKelasTable.put("semester", new TableInfo.Column("semester", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isSynced must read back as INTEGER NOT NULL, matching its definition in createAllTables.
        _columnsKelasTable.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKelasTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKelasTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKelasTable = new TableInfo("kelas_table", _columnsKelasTable, _foreignKeysKelasTable, _indicesKelasTable);
        final TableInfo _existingKelasTable = TableInfo.read(db, "kelas_table");
        // Returns before siswa_table is examined, so only the first broken table is ever reported.
        if (!_infoKelasTable.equals(_existingKelasTable)) {
          return new RoomOpenHelper.ValidationResult(false, "kelas_table(com.prisatec.guruadmpaibanjar.data.room.KelasEntity).\n"
                  + " Expected:\n" + _infoKelasTable + "\n"
                  + " Found:\n" + _existingKelasTable);
        }
        // siswa_table has five NOT NULL columns keyed by idSiswa. idKelas is an ordinary column
        // here: the foreign-key set stays empty, so no link to kelas_table is enforced.
        final HashMap<String, TableInfo.Column> _columnsSiswaTable = new HashMap<String, TableInfo.Column>(5);
        _columnsSiswaTable.put("idSiswa", new TableInfo.Column("idSiswa", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiswaTable.put("idKelas", new TableInfo.Column("idKelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiswaTable.put("namaSiswa", new TableInfo.Column("namaSiswa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiswaTable.put("jk", new TableInfo.Column("jk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiswaTable.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiswaTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiswaTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiswaTable = new TableInfo("siswa_table", _columnsSiswaTable, _foreignKeysSiswaTable, _indicesSiswaTable);
        final TableInfo _existingSiswaTable = TableInfo.read(db, "siswa_table");
        if (!_infoSiswaTable.equals(_existingSiswaTable)) {
          return new RoomOpenHelper.ValidationResult(false, "siswa_table(com.prisatec.guruadmpaibanjar.data.room.SiswaEntity).\n"
                  + " Expected:\n" + _infoSiswaTable + "\n"
                  + " Found:\n" + _existingSiswaTable);
        }
        // jadwal_table has eight columns. jamKe is its only INTEGER column besides isSynced, so a
        // migration that stored it as TEXT would fail the type comparison.
        final HashMap<String, TableInfo.Column> _columnsJadwalTable = new HashMap<String, TableInfo.Column>(8);
        _columnsJadwalTable.put("idJadwal", new TableInfo.Column("idJadwal", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalTable.put("nipGuru", new TableInfo.Column("nipGuru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalTable.put("idKelas", new TableInfo.Column("idKelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalTable.put("hari", new TableInfo.Column("hari", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // jamKe is INTEGER NOT NULL, while jamMulai and jamSelesai below are TEXT.
        _columnsJadwalTable.put("jamKe", new TableInfo.Column("jamKe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalTable.put("jamMulai", new TableInfo.Column("jamMulai", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalTable.put("jamSelesai", new TableInfo.Column("jamSelesai", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJadwalTable.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJadwalTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJadwalTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJadwalTable = new TableInfo("jadwal_table", _columnsJadwalTable, _foreignKeysJadwalTable, _indicesJadwalTable);
        final TableInfo _existingJadwalTable = TableInfo.read(db, "jadwal_table");
        if (!_infoJadwalTable.equals(_existingJadwalTable)) {
          return new RoomOpenHelper.ValidationResult(false, "jadwal_table(com.prisatec.guruadmpaibanjar.data.room.JadwalEntity).\n"
                  + " Expected:\n" + _infoJadwalTable + "\n"
                  + " Found:\n" + _existingJadwalTable);
        }
        // absen_table has seven NOT NULL columns keyed by idAbsen. idJadwal, idKelas and idSiswa
        // are plain TEXT columns with no enforced link to other tables.
        final HashMap<String, TableInfo.Column> _columnsAbsenTable = new HashMap<String, TableInfo.Column>(7);
        _columnsAbsenTable.put("idAbsen", new TableInfo.Column("idAbsen", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbsenTable.put("idJadwal", new TableInfo.Column("idJadwal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbsenTable.put("idKelas", new TableInfo.Column("idKelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbsenTable.put("idSiswa", new TableInfo.Column("idSiswa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbsenTable.put("tanggal", new TableInfo.Column("tanggal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbsenTable.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbsenTable.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAbsenTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAbsenTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAbsenTable = new TableInfo("absen_table", _columnsAbsenTable, _foreignKeysAbsenTable, _indicesAbsenTable);
        final TableInfo _existingAbsenTable = TableInfo.read(db, "absen_table");
        if (!_infoAbsenTable.equals(_existingAbsenTable)) {
          return new RoomOpenHelper.ValidationResult(false, "absen_table(com.prisatec.guruadmpaibanjar.data.room.AbsenEntity).\n"
                  + " Expected:\n" + _infoAbsenTable + "\n"
                  + " Found:\n" + _existingAbsenTable);
        }
        // bookmark_quran_table has six columns with id at key position 1 and type INTEGER. Its
        // AUTOINCREMENT keyword is not compared here either.
        final HashMap<String, TableInfo.Column> _columnsBookmarkQuranTable = new HashMap<String, TableInfo.Column>(6);
        _columnsBookmarkQuranTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkQuranTable.put("nomorSurat", new TableInfo.Column("nomorSurat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkQuranTable.put("namaSurat", new TableInfo.Column("namaSurat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkQuranTable.put("nomorAyat", new TableInfo.Column("nomorAyat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkQuranTable.put("teksArab", new TableInfo.Column("teksArab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkQuranTable.put("teksIndonesia", new TableInfo.Column("teksIndonesia", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarkQuranTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarkQuranTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarkQuranTable = new TableInfo("bookmark_quran_table", _columnsBookmarkQuranTable, _foreignKeysBookmarkQuranTable, _indicesBookmarkQuranTable);
        final TableInfo _existingBookmarkQuranTable = TableInfo.read(db, "bookmark_quran_table");
        if (!_infoBookmarkQuranTable.equals(_existingBookmarkQuranTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark_quran_table(com.prisatec.guruadmpaibanjar.data.room.BookmarkQuranEntity).\n"
                  + " Expected:\n" + _infoBookmarkQuranTable + "\n"
                  + " Found:\n" + _existingBookmarkQuranTable);
        }
        // surat_table has six columns keyed by the INTEGER nomor, and jumlahAyat is also INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSuratTable = new HashMap<String, TableInfo.Column>(6);
        _columnsSuratTable.put("nomor", new TableInfo.Column("nomor", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuratTable.put("namaArab", new TableInfo.Column("namaArab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuratTable.put("namaLatin", new TableInfo.Column("namaLatin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuratTable.put("arti", new TableInfo.Column("arti", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuratTable.put("jumlahAyat", new TableInfo.Column("jumlahAyat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuratTable.put("tempatTurun", new TableInfo.Column("tempatTurun", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuratTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuratTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuratTable = new TableInfo("surat_table", _columnsSuratTable, _foreignKeysSuratTable, _indicesSuratTable);
        final TableInfo _existingSuratTable = TableInfo.read(db, "surat_table");
        if (!_infoSuratTable.equals(_existingSuratTable)) {
          return new RoomOpenHelper.ValidationResult(false, "surat_table(com.prisatec.guruadmpaibanjar.data.room.SuratEntity).\n"
                  + " Expected:\n" + _infoSuratTable + "\n"
                  + " Found:\n" + _existingSuratTable);
        }
        // terakhir_dibaca_table has four columns, the fewest of any table in the schema, so the
        // map capacity is 4.
        final HashMap<String, TableInfo.Column> _columnsTerakhirDibacaTable = new HashMap<String, TableInfo.Column>(4);
        _columnsTerakhirDibacaTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerakhirDibacaTable.put("nomorSurat", new TableInfo.Column("nomorSurat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerakhirDibacaTable.put("namaSurat", new TableInfo.Column("namaSurat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerakhirDibacaTable.put("nomorAyat", new TableInfo.Column("nomorAyat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTerakhirDibacaTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTerakhirDibacaTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTerakhirDibacaTable = new TableInfo("terakhir_dibaca_table", _columnsTerakhirDibacaTable, _foreignKeysTerakhirDibacaTable, _indicesTerakhirDibacaTable);
        final TableInfo _existingTerakhirDibacaTable = TableInfo.read(db, "terakhir_dibaca_table");
        if (!_infoTerakhirDibacaTable.equals(_existingTerakhirDibacaTable)) {
          return new RoomOpenHelper.ValidationResult(false, "terakhir_dibaca_table(com.prisatec.guruadmpaibanjar.data.room.TerakhirDibacaEntity).\n"
                  + " Expected:\n" + _infoTerakhirDibacaTable + "\n"
                  + " Found:\n" + _existingTerakhirDibacaTable);
        }
        // nilai_table has seven columns. nilai is INTEGER, so a migration that turned it into REAL
        // would be reported here.
        final HashMap<String, TableInfo.Column> _columnsNilaiTable = new HashMap<String, TableInfo.Column>(7);
        _columnsNilaiTable.put("idNilai", new TableInfo.Column("idNilai", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNilaiTable.put("nipGuru", new TableInfo.Column("nipGuru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNilaiTable.put("idKelas", new TableInfo.Column("idKelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNilaiTable.put("idSiswa", new TableInfo.Column("idSiswa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNilaiTable.put("materi", new TableInfo.Column("materi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNilaiTable.put("nilai", new TableInfo.Column("nilai", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNilaiTable.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNilaiTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNilaiTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNilaiTable = new TableInfo("nilai_table", _columnsNilaiTable, _foreignKeysNilaiTable, _indicesNilaiTable);
        final TableInfo _existingNilaiTable = TableInfo.read(db, "nilai_table");
        if (!_infoNilaiTable.equals(_existingNilaiTable)) {
          return new RoomOpenHelper.ValidationResult(false, "nilai_table(com.prisatec.guruadmpaibanjar.data.room.NilaiEntity).\n"
                  + " Expected:\n" + _infoNilaiTable + "\n"
                  + " Found:\n" + _existingNilaiTable);
        }
        // dokumen_table has five columns keyed by idTemplate.
        final HashMap<String, TableInfo.Column> _columnsDokumenTable = new HashMap<String, TableInfo.Column>(5);
        _columnsDokumenTable.put("idTemplate", new TableInfo.Column("idTemplate", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDokumenTable.put("namaDokumen", new TableInfo.Column("namaDokumen", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDokumenTable.put("kelas", new TableInfo.Column("kelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDokumenTable.put("isPrinted", new TableInfo.Column("isPrinted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // fileUrl is expected to be nullable. It is the only column in this table whose flag is
        // false.
        _columnsDokumenTable.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDokumenTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDokumenTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDokumenTable = new TableInfo("dokumen_table", _columnsDokumenTable, _foreignKeysDokumenTable, _indicesDokumenTable);
        final TableInfo _existingDokumenTable = TableInfo.read(db, "dokumen_table");
        if (!_infoDokumenTable.equals(_existingDokumenTable)) {
          return new RoomOpenHelper.ValidationResult(false, "dokumen_table(com.prisatec.guruadmpaibanjar.data.room.DokumenEntity).\n"
                  + " Expected:\n" + _infoDokumenTable + "\n"
                  + " Found:\n" + _existingDokumenTable);
        }
        // master_doa has six NOT NULL columns keyed by idDoa. Unlike most tables, its name has no
        // _table suffix.
        final HashMap<String, TableInfo.Column> _columnsMasterDoa = new HashMap<String, TableInfo.Column>(6);
        _columnsMasterDoa.put("idDoa", new TableInfo.Column("idDoa", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDoa.put("nipGuru", new TableInfo.Column("nipGuru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDoa.put("namaDoa", new TableInfo.Column("namaDoa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDoa.put("kategoriKelas", new TableInfo.Column("kategoriKelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDoa.put("jenis", new TableInfo.Column("jenis", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDoa.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterDoa = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterDoa = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterDoa = new TableInfo("master_doa", _columnsMasterDoa, _foreignKeysMasterDoa, _indicesMasterDoa);
        final TableInfo _existingMasterDoa = TableInfo.read(db, "master_doa");
        if (!_infoMasterDoa.equals(_existingMasterDoa)) {
          return new RoomOpenHelper.ValidationResult(false, "master_doa(com.prisatec.guruadmpaibanjar.data.room.MasterDoaEntity).\n"
                  + " Expected:\n" + _infoMasterDoa + "\n"
                  + " Found:\n" + _existingMasterDoa);
        }
        // record_pembiasaan has eight columns. idMenu is INTEGER and detailNilai is TEXT, and both
        // are required.
        final HashMap<String, TableInfo.Column> _columnsRecordPembiasaan = new HashMap<String, TableInfo.Column>(8);
        _columnsRecordPembiasaan.put("idRecord", new TableInfo.Column("idRecord", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPembiasaan.put("nipGuru", new TableInfo.Column("nipGuru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPembiasaan.put("idKelas", new TableInfo.Column("idKelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPembiasaan.put("idSiswa", new TableInfo.Column("idSiswa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPembiasaan.put("tanggal", new TableInfo.Column("tanggal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPembiasaan.put("idMenu", new TableInfo.Column("idMenu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPembiasaan.put("detailNilai", new TableInfo.Column("detailNilai", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPembiasaan.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordPembiasaan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordPembiasaan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordPembiasaan = new TableInfo("record_pembiasaan", _columnsRecordPembiasaan, _foreignKeysRecordPembiasaan, _indicesRecordPembiasaan);
        final TableInfo _existingRecordPembiasaan = TableInfo.read(db, "record_pembiasaan");
        if (!_infoRecordPembiasaan.equals(_existingRecordPembiasaan)) {
          return new RoomOpenHelper.ValidationResult(false, "record_pembiasaan(com.prisatec.guruadmpaibanjar.data.room.RecordPembiasaanEntity).\n"
                  + " Expected:\n" + _infoRecordPembiasaan + "\n"
                  + " Found:\n" + _existingRecordPembiasaan);
        }
        // agenda_harian has thirteen columns, the most of any table. The names checked here are
        // the snake_case ones from createAllTables, so renaming any of them to camelCase would
        // fail validation.
        final HashMap<String, TableInfo.Column> _columnsAgendaHarian = new HashMap<String, TableInfo.Column>(13);
        _columnsAgendaHarian.put("id_agenda", new TableInfo.Column("id_agenda", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaHarian.put("nip_guru", new TableInfo.Column("nip_guru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaHarian.put("id_kelas", new TableInfo.Column("id_kelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaHarian.put("materi", new TableInfo.Column("materi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaHarian.put("pelajaran_ke", new TableInfo.Column("pelajaran_ke", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The head counts jumlah_hadir, sakit, izin and alpa are all INTEGER NOT NULL.
        _columnsAgendaHarian.put("jumlah_hadir", new TableInfo.Column("jumlah_hadir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaHarian.put("sakit", new TableInfo.Column("sakit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaHarian.put("izin", new TableInfo.Column("izin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaHarian.put("alpa", new TableInfo.Column("alpa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaHarian.put("asesmen", new TableInfo.Column("asesmen", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaHarian.put("tanggal", new TableInfo.Column("tanggal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // timestamp is expected as TEXT in this table, whereas notula_table and bk_table expect
        // INTEGER for their column of the same name.
        _columnsAgendaHarian.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgendaHarian.put("is_synced", new TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaHarian = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgendaHarian = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgendaHarian = new TableInfo("agenda_harian", _columnsAgendaHarian, _foreignKeysAgendaHarian, _indicesAgendaHarian);
        final TableInfo _existingAgendaHarian = TableInfo.read(db, "agenda_harian");
        if (!_infoAgendaHarian.equals(_existingAgendaHarian)) {
          return new RoomOpenHelper.ValidationResult(false, "agenda_harian(com.prisatec.guruadmpaibanjar.data.room.AgendaEntity).\n"
                  + " Expected:\n" + _infoAgendaHarian + "\n"
                  + " Found:\n" + _existingAgendaHarian);
        }
        // analisis_asesmen has eleven columns, and its four score columns must read back as REAL.
        final HashMap<String, TableInfo.Column> _columnsAnalisisAsesmen = new HashMap<String, TableInfo.Column>(11);
        _columnsAnalisisAsesmen.put("id_analisis", new TableInfo.Column("id_analisis", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalisisAsesmen.put("nip_guru", new TableInfo.Column("nip_guru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalisisAsesmen.put("id_kelas", new TableInfo.Column("id_kelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalisisAsesmen.put("id_siswa", new TableInfo.Column("id_siswa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalisisAsesmen.put("materi", new TableInfo.Column("materi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalisisAsesmen.put("skor_pg", new TableInfo.Column("skor_pg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalisisAsesmen.put("skor_jasing", new TableInfo.Column("skor_jasing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalisisAsesmen.put("skor_esai", new TableInfo.Column("skor_esai", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // nilai_akhir is REAL here, while the similar nilaiAkhir of remidi_table is INTEGER.
        _columnsAnalisisAsesmen.put("nilai_akhir", new TableInfo.Column("nilai_akhir", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalisisAsesmen.put("detail_jawaban", new TableInfo.Column("detail_jawaban", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalisisAsesmen.put("is_synced", new TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalisisAsesmen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalisisAsesmen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalisisAsesmen = new TableInfo("analisis_asesmen", _columnsAnalisisAsesmen, _foreignKeysAnalisisAsesmen, _indicesAnalisisAsesmen);
        final TableInfo _existingAnalisisAsesmen = TableInfo.read(db, "analisis_asesmen");
        if (!_infoAnalisisAsesmen.equals(_existingAnalisisAsesmen)) {
          return new RoomOpenHelper.ValidationResult(false, "analisis_asesmen(com.prisatec.guruadmpaibanjar.data.room.AnalisisEntity).\n"
                  + " Expected:\n" + _infoAnalisisAsesmen + "\n"
                  + " Found:\n" + _existingAnalisisAsesmen);
        }
        // remidi_table has eight columns keyed by idRemidi.
        final HashMap<String, TableInfo.Column> _columnsRemidiTable = new HashMap<String, TableInfo.Column>(8);
        _columnsRemidiTable.put("idRemidi", new TableInfo.Column("idRemidi", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemidiTable.put("nipGuru", new TableInfo.Column("nipGuru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemidiTable.put("idKelas", new TableInfo.Column("idKelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemidiTable.put("idSiswa", new TableInfo.Column("idSiswa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemidiTable.put("materi", new TableInfo.Column("materi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemidiTable.put("jenis", new TableInfo.Column("jenis", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // nilaiAkhir is INTEGER NOT NULL, so fractional values cannot be represented in this
        // table.
        _columnsRemidiTable.put("nilaiAkhir", new TableInfo.Column("nilaiAkhir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemidiTable.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemidiTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemidiTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemidiTable = new TableInfo("remidi_table", _columnsRemidiTable, _foreignKeysRemidiTable, _indicesRemidiTable);
        final TableInfo _existingRemidiTable = TableInfo.read(db, "remidi_table");
        if (!_infoRemidiTable.equals(_existingRemidiTable)) {
          return new RoomOpenHelper.ValidationResult(false, "remidi_table(com.prisatec.guruadmpaibanjar.data.room.RemidiEntity).\n"
                  + " Expected:\n" + _infoRemidiTable + "\n"
                  + " Found:\n" + _existingRemidiTable);
        }
        // notula_table has nine columns, including an INTEGER timestamp.
        final HashMap<String, TableInfo.Column> _columnsNotulaTable = new HashMap<String, TableInfo.Column>(9);
        _columnsNotulaTable.put("idNotula", new TableInfo.Column("idNotula", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotulaTable.put("nipGuru", new TableInfo.Column("nipGuru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotulaTable.put("tanggal", new TableInfo.Column("tanggal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotulaTable.put("waktu", new TableInfo.Column("waktu", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotulaTable.put("tempat", new TableInfo.Column("tempat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotulaTable.put("agenda", new TableInfo.Column("agenda", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotulaTable.put("isiNotula", new TableInfo.Column("isiNotula", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotulaTable.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This timestamp is INTEGER, unlike the TEXT timestamp of agenda_harian.
        _columnsNotulaTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotulaTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotulaTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotulaTable = new TableInfo("notula_table", _columnsNotulaTable, _foreignKeysNotulaTable, _indicesNotulaTable);
        final TableInfo _existingNotulaTable = TableInfo.read(db, "notula_table");
        if (!_infoNotulaTable.equals(_existingNotulaTable)) {
          return new RoomOpenHelper.ValidationResult(false, "notula_table(com.prisatec.guruadmpaibanjar.data.room.NotulaEntity).\n"
                  + " Expected:\n" + _infoNotulaTable + "\n"
                  + " Found:\n" + _existingNotulaTable);
        }
        // inventaris_table has eight columns. jumlah is INTEGER, while tahun is TEXT.
        final HashMap<String, TableInfo.Column> _columnsInventarisTable = new HashMap<String, TableInfo.Column>(8);
        _columnsInventarisTable.put("idInventaris", new TableInfo.Column("idInventaris", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventarisTable.put("nipGuru", new TableInfo.Column("nipGuru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventarisTable.put("namaBarang", new TableInfo.Column("namaBarang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventarisTable.put("jumlah", new TableInfo.Column("jumlah", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventarisTable.put("kondisi", new TableInfo.Column("kondisi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventarisTable.put("perolehan", new TableInfo.Column("perolehan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventarisTable.put("tahun", new TableInfo.Column("tahun", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventarisTable.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventarisTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventarisTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventarisTable = new TableInfo("inventaris_table", _columnsInventarisTable, _foreignKeysInventarisTable, _indicesInventarisTable);
        final TableInfo _existingInventarisTable = TableInfo.read(db, "inventaris_table");
        if (!_infoInventarisTable.equals(_existingInventarisTable)) {
          return new RoomOpenHelper.ValidationResult(false, "inventaris_table(com.prisatec.guruadmpaibanjar.data.room.InventarisEntity).\n"
                  + " Expected:\n" + _infoInventarisTable + "\n"
                  + " Found:\n" + _existingInventarisTable);
        }
        // bk_table has twelve columns, and the map capacity matches that count.
        final HashMap<String, TableInfo.Column> _columnsBkTable = new HashMap<String, TableInfo.Column>(12);
        _columnsBkTable.put("idBk", new TableInfo.Column("idBk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkTable.put("nipGuru", new TableInfo.Column("nipGuru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkTable.put("idKelas", new TableInfo.Column("idKelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkTable.put("namaKelas", new TableInfo.Column("namaKelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkTable.put("tanggal", new TableInfo.Column("tanggal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkTable.put("namaSiswa", new TableInfo.Column("namaSiswa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkTable.put("keluhan", new TableInfo.Column("keluhan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkTable.put("tindakLanjut", new TableInfo.Column("tindakLanjut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkTable.put("hasil", new TableInfo.Column("hasil", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkTable.put("bidang", new TableInfo.Column("bidang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBkTable.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The INTEGER timestamp sits after isSynced, but map order does not matter: columns are
        // matched by name.
        _columnsBkTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBkTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBkTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBkTable = new TableInfo("bk_table", _columnsBkTable, _foreignKeysBkTable, _indicesBkTable);
        final TableInfo _existingBkTable = TableInfo.read(db, "bk_table");
        if (!_infoBkTable.equals(_existingBkTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bk_table(com.prisatec.guruadmpaibanjar.data.room.BkEntity).\n"
                  + " Expected:\n" + _infoBkTable + "\n"
                  + " Found:\n" + _existingBkTable);
        }
        // asesmen_awal_table has ten columns. isLancar and isDiniyah are TEXT, not INTEGER, and
        // the check enforces that type.
        final HashMap<String, TableInfo.Column> _columnsAsesmenAwalTable = new HashMap<String, TableInfo.Column>(10);
        _columnsAsesmenAwalTable.put("idAsesmen", new TableInfo.Column("idAsesmen", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsesmenAwalTable.put("nipGuru", new TableInfo.Column("nipGuru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsesmenAwalTable.put("idKelas", new TableInfo.Column("idKelas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsesmenAwalTable.put("idSiswa", new TableInfo.Column("idSiswa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsesmenAwalTable.put("metodeBacaan", new TableInfo.Column("metodeBacaan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsesmenAwalTable.put("jilidHalaman", new TableInfo.Column("jilidHalaman", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsesmenAwalTable.put("isLancar", new TableInfo.Column("isLancar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsesmenAwalTable.put("isDiniyah", new TableInfo.Column("isDiniyah", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsesmenAwalTable.put("namaDiniyah", new TableInfo.Column("namaDiniyah", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsesmenAwalTable.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAsesmenAwalTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAsesmenAwalTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAsesmenAwalTable = new TableInfo("asesmen_awal_table", _columnsAsesmenAwalTable, _foreignKeysAsesmenAwalTable, _indicesAsesmenAwalTable);
        final TableInfo _existingAsesmenAwalTable = TableInfo.read(db, "asesmen_awal_table");
        // This is the last table in the sequence, so if it matches, every table has passed.
        if (!_infoAsesmenAwalTable.equals(_existingAsesmenAwalTable)) {
          return new RoomOpenHelper.ValidationResult(false, "asesmen_awal_table(com.prisatec.guruadmpaibanjar.data.room.AsesmenAwalEntity).\n"
                  + " Expected:\n" + _infoAsesmenAwalTable + "\n"
                  + " Found:\n" + _existingAsesmenAwalTable);
        }
        // Reached only when all nineteen comparisons succeed. The null message means there is no
        // error text.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "937d289de42d86ee51a9a77975641766", "fd1ced74b3c8bd835738db87ffcfbd92");
    // The platform-level configuration carries only the context, the file name and the callback
    // built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied in config decides which SQLite implementation backs the helper that is
    // returned.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes Room watches, so that observable queries can run again after a
  // write. Both maps are empty because the schema has no FTS shadow tables and no views. A table
  // name missing from this list cannot be observed. The list names the same nineteen tables as
  // createAllTables and leaves out room_master_table.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The order of these names follows the creation order. A table added to createAllTables needs
    // its name here as well, or observers of it cannot be registered.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "jadwal_solat_cache","kelas_table","siswa_table","jadwal_table","absen_table","bookmark_quran_table","surat_table","terakhir_dibaca_table","nilai_table","dokumen_table","master_doa","record_pembiasaan","agenda_harian","analisis_asesmen","remidi_table","notula_table","inventaris_table","bk_table","asesmen_awal_table");
  }

  // Deletes every row from all nineteen data tables in one transaction, keeps the tables and
  // room_master_table, then compacts the file. It must not run on the main thread:
  // assertNotMainThread throws there unless the builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // The writable database is fetched before the try block, so the finally block can use it even
    // when a DELETE fails.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // If any DELETE throws, setTransactionSuccessful is never reached and endTransaction rolls
    // back every deletion. The tables are therefore either all cleared or all left intact.
    try {
      super.beginTransaction();
      // DELETE FROM does not reset the counter SQLite keeps for this AUTOINCREMENT table, so
      // idLocal values assigned after clearing continue past the largest id ever used.
      _db.execSQL("DELETE FROM `jadwal_solat_cache`");
      _db.execSQL("DELETE FROM `kelas_table`");
      _db.execSQL("DELETE FROM `siswa_table`");
      _db.execSQL("DELETE FROM `jadwal_table`");
      _db.execSQL("DELETE FROM `absen_table`");
      // Same counter rule as jadwal_solat_cache: new bookmark ids keep counting upward after the
      // table is emptied.
      _db.execSQL("DELETE FROM `bookmark_quran_table`");
      _db.execSQL("DELETE FROM `surat_table`");
      _db.execSQL("DELETE FROM `terakhir_dibaca_table`");
      _db.execSQL("DELETE FROM `nilai_table`");
      _db.execSQL("DELETE FROM `dokumen_table`");
      _db.execSQL("DELETE FROM `master_doa`");
      _db.execSQL("DELETE FROM `record_pembiasaan`");
      _db.execSQL("DELETE FROM `agenda_harian`");
      _db.execSQL("DELETE FROM `analisis_asesmen`");
      _db.execSQL("DELETE FROM `remidi_table`");
      _db.execSQL("DELETE FROM `notula_table`");
      _db.execSQL("DELETE FROM `inventaris_table`");
      _db.execSQL("DELETE FROM `bk_table`");
      _db.execSQL("DELETE FROM `asesmen_awal_table`");
      // Marks the transaction for commit, which endTransaction in the finally block then performs.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, closing the transaction begun above.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main database file. The
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction
      // opened by the caller is still active. Otherwise the freed space stays in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room, for each of the seventeen DAO interfaces, which type converter classes its
  // implementation expects, so that Room can check them against the converters supplied at build
  // time. Each list comes from the static getRequiredConverters of the matching _Impl class, and a
  // DAO added to AppDatabase needs an entry here too.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on every call. Its keys are the DAO interface classes, not the _Impl
    // classes.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(JadwalDao.class, JadwalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KelasDao.class, KelasDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SiswaDao.class, SiswaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AbsenDao.class, AbsenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookmarkQuranDao.class, BookmarkQuranDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuranDao.class, QuranDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NilaiDao.class, NilaiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DokumenDao.class, DokumenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecordPembiasaanDao.class, RecordPembiasaanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MasterDoaDao.class, MasterDoaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AgendaDao.class, AgendaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnalisisDao.class, AnalisisDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemidiDao.class, RemidiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotulaDao.class, NotulaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InventarisDao.class, InventarisDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BkDao.class, BkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AsesmenAwalDao.class, AsesmenAwalDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns a new empty set, because no auto-migration here needs a spec instance from the
  // builder.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list whatever specs are passed in, so Room obtains no migration steps from
  // this method.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Lazy getter using double-checked locking. The unlocked read serves every call after the first.
  // The synchronized block with a second null check makes two threads racing on the first call
  // share one JadwalDao_Impl. The lock is this database object, which all the DAO getters below
  // share.
  @Override
  public JadwalDao jadwalDao() {
    // Fast path: once the volatile field is set, no lock is taken.
    if (_jadwalDao != null) {
      return _jadwalDao;
    } else {
      // Only callers that saw null get here, and they queue on the database-wide monitor.
      synchronized(this) {
        // The check is repeated under the lock, because another thread may have created the
        // instance between the unlocked read and acquiring the monitor.
        if(_jadwalDao == null) {
          _jadwalDao = new JadwalDao_Impl(this);
        }
        return _jadwalDao;
      }
    }
  }

  // Same double-checked pattern for KelasDao, constructed with this database and cached in
  // _kelasDao.
  @Override
  public KelasDao kelasDao() {
    if (_kelasDao != null) {
      return _kelasDao;
    } else {
      synchronized(this) {
        if(_kelasDao == null) {
          _kelasDao = new KelasDao_Impl(this);
        }
        return _kelasDao;
      }
    }
  }

  // Same pattern for SiswaDao; each later call returns the instance built on the first call.
  @Override
  public SiswaDao siswaDao() {
    if (_siswaDao != null) {
      return _siswaDao;
    } else {
      synchronized(this) {
        if(_siswaDao == null) {
          _siswaDao = new SiswaDao_Impl(this);
        }
        return _siswaDao;
      }
    }
  }

  // Same pattern for AbsenDao, guarded by the shared lock on this.
  @Override
  public AbsenDao absenDao() {
    if (_absenDao != null) {
      return _absenDao;
    } else {
      synchronized(this) {
        if(_absenDao == null) {
          _absenDao = new AbsenDao_Impl(this);
        }
        return _absenDao;
      }
    }
  }

  // Same pattern for BookmarkQuranDao; the first caller creates the instance and later callers
  // reuse it.
  @Override
  public BookmarkQuranDao bookmarkQuranDao() {
    if (_bookmarkQuranDao != null) {
      return _bookmarkQuranDao;
    } else {
      synchronized(this) {
        if(_bookmarkQuranDao == null) {
          _bookmarkQuranDao = new BookmarkQuranDao_Impl(this);
        }
        return _bookmarkQuranDao;
      }
    }
  }

  // Same pattern for QuranDao, cached in _quranDao.
  @Override
  public QuranDao quranDao() {
    if (_quranDao != null) {
      return _quranDao;
    } else {
      synchronized(this) {
        if(_quranDao == null) {
          _quranDao = new QuranDao_Impl(this);
        }
        return _quranDao;
      }
    }
  }

  // Same pattern for NilaiDao, cached in _nilaiDao.
  @Override
  public NilaiDao nilaiDao() {
    if (_nilaiDao != null) {
      return _nilaiDao;
    } else {
      synchronized(this) {
        if(_nilaiDao == null) {
          _nilaiDao = new NilaiDao_Impl(this);
        }
        return _nilaiDao;
      }
    }
  }

  // Same pattern for DokumenDao, cached in _dokumenDao.
  @Override
  public DokumenDao dokumenDao() {
    if (_dokumenDao != null) {
      return _dokumenDao;
    } else {
      synchronized(this) {
        if(_dokumenDao == null) {
          _dokumenDao = new DokumenDao_Impl(this);
        }
        return _dokumenDao;
      }
    }
  }

  // Returns the RecordPembiasaanDao. The method name recordDao comes from AppDatabase, while the
  // cache field uses the full type name.
  @Override
  public RecordPembiasaanDao recordDao() {
    if (_recordPembiasaanDao != null) {
      return _recordPembiasaanDao;
    } else {
      synchronized(this) {
        if(_recordPembiasaanDao == null) {
          _recordPembiasaanDao = new RecordPembiasaanDao_Impl(this);
        }
        return _recordPembiasaanDao;
      }
    }
  }

  // Returns the MasterDoaDao through the doaDao accessor, using the same lazy, locked creation as
  // the other getters.
  @Override
  public MasterDoaDao doaDao() {
    if (_masterDoaDao != null) {
      return _masterDoaDao;
    } else {
      synchronized(this) {
        if(_masterDoaDao == null) {
          _masterDoaDao = new MasterDoaDao_Impl(this);
        }
        return _masterDoaDao;
      }
    }
  }

  // Same pattern for AgendaDao, cached in _agendaDao.
  @Override
  public AgendaDao agendaDao() {
    if (_agendaDao != null) {
      return _agendaDao;
    } else {
      synchronized(this) {
        if(_agendaDao == null) {
          _agendaDao = new AgendaDao_Impl(this);
        }
        return _agendaDao;
      }
    }
  }

  // Same pattern for AnalisisDao, cached in _analisisDao.
  @Override
  public AnalisisDao analisisDao() {
    if (_analisisDao != null) {
      return _analisisDao;
    } else {
      synchronized(this) {
        if(_analisisDao == null) {
          _analisisDao = new AnalisisDao_Impl(this);
        }
        return _analisisDao;
      }
    }
  }

  // Same pattern for RemidiDao, cached in _remidiDao.
  @Override
  public RemidiDao remidiDao() {
    if (_remidiDao != null) {
      return _remidiDao;
    } else {
      synchronized(this) {
        if(_remidiDao == null) {
          _remidiDao = new RemidiDao_Impl(this);
        }
        return _remidiDao;
      }
    }
  }

  // Same pattern for NotulaDao, cached in _notulaDao.
  @Override
  public NotulaDao notulaDao() {
    if (_notulaDao != null) {
      return _notulaDao;
    } else {
      synchronized(this) {
        if(_notulaDao == null) {
          _notulaDao = new NotulaDao_Impl(this);
        }
        return _notulaDao;
      }
    }
  }

  // Same pattern for InventarisDao, cached in _inventarisDao.
  @Override
  public InventarisDao inventarisDao() {
    if (_inventarisDao != null) {
      return _inventarisDao;
    } else {
      synchronized(this) {
        if(_inventarisDao == null) {
          _inventarisDao = new InventarisDao_Impl(this);
        }
        return _inventarisDao;
      }
    }
  }

  // Same pattern for BkDao, cached in _bkDao.
  @Override
  public BkDao bkDao() {
    if (_bkDao != null) {
      return _bkDao;
    } else {
      synchronized(this) {
        if(_bkDao == null) {
          _bkDao = new BkDao_Impl(this);
        }
        return _bkDao;
      }
    }
  }

  // Same pattern for AsesmenAwalDao, the last of the seventeen getters. All of them contend for
  // the same monitor only on their first call.
  @Override
  public AsesmenAwalDao asesmenAwalDao() {
    if (_asesmenAwalDao != null) {
      return _asesmenAwalDao;
    } else {
      synchronized(this) {
        if(_asesmenAwalDao == null) {
          _asesmenAwalDao = new AsesmenAwalDao_Impl(this);
        }
        return _asesmenAwalDao;
      }
    }
  }
}
