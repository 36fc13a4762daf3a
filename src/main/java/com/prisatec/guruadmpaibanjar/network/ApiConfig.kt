package com.prisatec.guruadmpaibanjar.network

import android.os.Handler
import android.os.Looper
import com.prisatec.guruadmpaibanjar.data.AbsenResponse
import com.prisatec.guruadmpaibanjar.data.AsesmenAwalResponse
import com.prisatec.guruadmpaibanjar.data.BkResponse
import com.prisatec.guruadmpaibanjar.data.CekStatusResponse
import com.prisatec.guruadmpaibanjar.data.DataSholat
import com.prisatec.guruadmpaibanjar.data.DetailSuratResponse
import com.prisatec.guruadmpaibanjar.data.EditProfileResponse
import com.prisatec.guruadmpaibanjar.data.InventarisResponse
import com.prisatec.guruadmpaibanjar.data.JadwalResponse
import com.prisatec.guruadmpaibanjar.data.KelasResponse
import com.prisatec.guruadmpaibanjar.data.ListSuratResponse
import com.prisatec.guruadmpaibanjar.data.LoginResponse
import com.prisatec.guruadmpaibanjar.data.NilaiResponse
import com.prisatec.guruadmpaibanjar.data.NotulaResponse
import com.prisatec.guruadmpaibanjar.data.PengumumanResponse
import com.prisatec.guruadmpaibanjar.data.SimpleResponse
import com.prisatec.guruadmpaibanjar.data.SiswaResponse
import com.prisatec.guruadmpaibanjar.data.TahunAktifResponse
import com.prisatec.guruadmpaibanjar.data.UpdateSekolahResponse
import com.prisatec.guruadmpaibanjar.data.UploadFotoResponse
import com.prisatec.guruadmpaibanjar.data.model.DetailKeuanganResponse
import com.prisatec.guruadmpaibanjar.data.model.GenerateResponse
import com.prisatec.guruadmpaibanjar.data.model.KeuanganResponse
import com.prisatec.guruadmpaibanjar.data.model.MasterDokumenResponse
import com.prisatec.guruadmpaibanjar.data.model.PembiasaanResponse
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/**
 * The eight services of the school's servers. One root for all: the system property
 * guruadm.server, or baseUrl assigned at run time; each service lives under its own path below it.
 * Services are built on access, so a new baseUrl counts from the next call on.
 */
object ApiConfig {
    @Volatile
    var baseUrl: String = System.getProperty("guruadm.server") ?: "http://127.0.0.1:8080/"

    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .build()

    private fun <T> service(path: String, type: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl.trimEnd('/') + "/" + path + "/")
        .client(client)
        // enqueue callbacks on the main thread, on a device and on a plain JVM alike
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(type)

    @get:JvmName("apiServiceProperty")
    val apiService: ApiService get() = service("api", ApiService::class.java)
    fun getApiService(): ApiService = apiService

    @get:JvmName("mvcServiceProperty")
    val mvcService: MvcService get() = service("mvc", MvcService::class.java)
    fun getMvcService(): MvcService = mvcService

    @get:JvmName("generatorServiceProperty")
    val generatorService: GeneratorService get() = service("generator", GeneratorService::class.java)
    fun getGeneratorService(): GeneratorService = generatorService

    @get:JvmName("quranServiceProperty")
    val quranService: QuranService get() = service("quran", QuranService::class.java)
    fun getQuranService(): QuranService = quranService

    val adminService: AdminService get() = service("admin", AdminService::class.java)
    val kenclengService: KenclengService get() = service("kencleng", KenclengService::class.java)
    fun getPembiasaanService(): PembiasaanService = service("pembiasaan", PembiasaanService::class.java)
    fun getSettingService(): SettingService = service("setting", SettingService::class.java)
}

interface ApiService {
    @FormUrlEncoded @POST("exec")
    fun login(@FieldMap params: Map<String, String>): Call<LoginResponse>
    @FormUrlEncoded @POST("exec")
    fun cekStatusUser(@FieldMap params: Map<String, String>): Call<CekStatusResponse>
    @FormUrlEncoded @POST("exec")
    fun getProfilUser(@FieldMap params: Map<String, String>): Call<LoginResponse>
    @FormUrlEncoded @POST("exec")
    fun uploadFoto(@FieldMap params: Map<String, String>): Call<UploadFotoResponse>
    @FormUrlEncoded @POST("exec")
    fun editProfile(@FieldMap params: Map<String, String>): Call<EditProfileResponse>
    @FormUrlEncoded @POST("exec")
    fun updateSekolah(@FieldMap params: Map<String, String>): Call<UpdateSekolahResponse>
    @FormUrlEncoded @POST("exec")
    fun linkAccount(@FieldMap params: Map<String, String>): Call<LoginResponse>
    @FormUrlEncoded @POST("exec")
    fun logoutUser(@FieldMap params: Map<String, String>): Call<SimpleResponse>
}

interface AdminService {
    @FormUrlEncoded @POST("exec")
    fun createKelas(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<SimpleResponse>
    @FormUrlEncoded @POST("exec")
    fun createSiswa(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<SimpleResponse>
    @FormUrlEncoded @POST("exec")
    fun createJadwal(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<SimpleResponse>
    @FormUrlEncoded @POST("exec")
    fun saveAbsensiBatch(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<SimpleResponse>
    @FormUrlEncoded @POST("exec")
    fun saveNilaiBatch(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<SimpleResponse>
    @FormUrlEncoded @POST("exec")
    fun saveRemidiBatch(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<SimpleResponse>
    @FormUrlEncoded @POST("exec")
    fun saveAgendaBatch(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<SimpleResponse>
    @FormUrlEncoded @POST("exec")
    fun saveAnalisisBatch(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<SimpleResponse>
    @FormUrlEncoded @POST("exec")
    fun saveNotulaBatch(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<SimpleResponse>
    @FormUrlEncoded @POST("exec")
    fun saveInventarisBatch(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<SimpleResponse>
    @FormUrlEncoded @POST("exec")
    fun saveBkBatch(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<SimpleResponse>
    @FormUrlEncoded @POST("exec")
    fun saveAsesmenAwalBatch(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<SimpleResponse>

    @FormUrlEncoded @POST("exec")
    fun getKelas(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<KelasResponse>
    @FormUrlEncoded @POST("exec")
    fun getSiswa(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<SiswaResponse>
    @FormUrlEncoded @POST("exec")
    fun getJadwal(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<JadwalResponse>
    @FormUrlEncoded @POST("exec")
    fun getAllNilai(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<NilaiResponse>
    @FormUrlEncoded @POST("exec")
    fun getAllNotula(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<NotulaResponse>
    @FormUrlEncoded @POST("exec")
    fun getAllInventaris(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<InventarisResponse>
    @FormUrlEncoded @POST("exec")
    fun getAllBk(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<BkResponse>
    @FormUrlEncoded @POST("exec")
    fun getAllAbsen(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<AbsenResponse>
    @FormUrlEncoded @POST("exec")
    fun getAllAsesmenAwal(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<AsesmenAwalResponse>
}

interface GeneratorService {
    @FormUrlEncoded @POST("exec")
    fun generateDokumen(@FieldMap params: Map<String, String>): Call<GenerateResponse>
}

interface MvcService {
    @GET("exec")
    fun getMasterDokumen(
        @Query("key") apiKey: String,
        @Query("action") action: String,
        @Query("jenis") jenis: String
    ): Call<MasterDokumenResponse>
}

interface QuranService {
    @GET("surat")
    fun getDaftarSurat(): Call<ListSuratResponse>
    @GET("surat/{nomor}")
    fun getDetailSurat(@Path("nomor") nomor: Int): Call<DetailSuratResponse>
}

interface PembiasaanService {
    @POST("exec")
    fun syncPembiasaan(@Body body: Map<String, @JvmSuppressWildcards Any>): Call<PembiasaanResponse>
}

interface KenclengService {
    @GET("exec?action=get_riwayat")
    fun getDetailRiwayat(@Query("token") token: String, @Query("tipe") tipe: String): Call<DetailKeuanganResponse>

    @GET("exec?action=get_ringkasan")
    fun getRingkasan(@Query("token") token: String): Call<KeuanganResponse>
}

interface SettingService {
    @GET("exec?action=get_tahun_aktif")
    fun getTahunAktif(): Call<TahunAktifResponse>

    @GET("exec?action=get_pengumuman")
    fun getPengumuman(): Call<PengumumanResponse>

    /** One DataSholat per day of the month, for the school's region. */
    @GET("exec?action=get_jadwal_sholat")
    fun getJadwalSholat(@Query("bulan") bulan: Int, @Query("tahun") tahun: Int): Call<List<DataSholat>>
}
