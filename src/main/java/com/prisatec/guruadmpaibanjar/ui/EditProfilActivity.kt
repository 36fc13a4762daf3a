/*
 * Lets the signed-in teacher edit the profile texts cached in SessionManager and replace the
 * profile photo. The form is filled first from the session cache, then quietly refreshed by a
 * get_profil request that also rewrites that cache. A new photo comes from the camera, written to
 * a FileProvider temp file, or from the gallery; each source is gated by a runtime-permission
 * launcher. Either result goes through a square crop dialog, is scaled down to at most 800 px,
 * JPEG-compressed, Base64-encoded and posted with upload_foto. Saving validates name and school,
 * posts edit_profile, updates the session, broadcasts PROFILE_UPDATED and closes the screen.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.view.LayoutInflater
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.canhub.cropper.CropImageView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.EditProfileResponse
import com.prisatec.guruadmpaibanjar.data.LoginResponse
import com.prisatec.guruadmpaibanjar.data.UploadFotoResponse
import com.prisatec.guruadmpaibanjar.databinding.ActivityEditProfilBinding
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditProfilActivity : AppCompatActivity() {
    private lateinit var binding: ActivityEditProfilBinding
    private lateinit var session: SessionManager
    /**
     * One non-cancelable dialog shared by image processing, photo upload and profile save; every
     * success, error and failure callback dismisses it.
     */
    internal lateinit var progressDialog: ProgressDialog
    /**
     * Content Uri of the file the camera app writes into; it is set before the camera launches and
     * read again in cameraLauncher's result, so it must outlive recreation (see
     * onSaveInstanceState).
     */
    private var cameraUri: Uri? = null
    /**
     * Reassigned on every showCropDialog call; the crop buttons read this field, so they act on
     * the most recently shown dialog.
     */
    private lateinit var cropDialog: AlertDialog

    /**
     * Launchers are registered as property initializers because the Activity Result API requires
     * registration before the activity reaches STARTED; `it` is whether the user granted the
     * permission.
     */
    private val requestCameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) bukaKamera() else showPermissionDeniedDialog("Kamera")
    }

    private val requestGalleryPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) bukaGaleri() else showPermissionDeniedDialog("Galeri/Penyimpanan")
    }

    /**
     * With EXTRA_OUTPUT set, the camera writes the photo to cameraUri and returns no data Intent,
     * so the stored Uri is cropped rather than it.data.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            cameraUri?.let { uri -> showCropDialog(uri) }
        }
    }

    /**
     * ACTION_PICK returns the chosen image's content Uri in the result Intent; a cancelled pick or
     * a missing Uri does nothing.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            it.data?.data?.let { uri -> showCropDialog(uri) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A screen rebuilt while the camera app was open still knows where the photo goes.
        cameraUri = savedInstanceState?.getParcelable("camera_uri")
        binding = ActivityEditProfilBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setDefaultNightMode is process-wide, so this keeps every AppCompat screen in light mode,
        // not only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        session = SessionManager(this)
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }

        // setupUI must run before the background fetch so cached values show at once and are later
        // overwritten by fresher server values.
        setupUI()
        setupAction()

        // Memperbarui data detail terbaru secara diam-diam di latar belakang
        fetchDataProfilDiamDiam()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate; a null Uri is stored as-is and restores as
        // null.
        outState.putParcelable("camera_uri", cameraUri)
    }

    private fun setupUI() {
        // Missing keys give null, which leaves the matching field empty.
        val user = session.getUserDetail()

        binding.etNip.setText(user["nip"])
        binding.etNamaGuru.setText(user["nama"])
        binding.etNamaSekolah.setText(user["sekolah"])
        binding.etNamaKepsek.setText(user["kepala_sekolah"])
        binding.etNipKepsek.setText(user["nip_kepsek"])
        binding.etNamaPengawas.setText(user["nama_pengawas"])
        binding.etNipPengawas.setText(user["nip_pengawas"])
    }

    /**
     * Menarik info text profil terbaru diam-diam tanpa mengunci layar loading.
     */
    private fun fetchDataProfilDiamDiam() {
        // Without a stored NIP there is nothing to look up, so the form keeps only the cached
        // values.
        val nip = session.getNip() ?: return
        val params = mapOf("action" to "get_profil", "nip" to nip)

        ApiConfig.apiService.getProfilUser(params).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                if (response.isSuccessful) {
                    val res = response.body()
                    // Both "sukses" and "success" are accepted here, whereas the upload and save
                    // handlers accept only "sukses"; the first comparison also smart-casts res to
                    // non-null for res.data.
                    if (res?.status == "sukses" || res?.status == "success") {
                        res.data?.let { data ->
                            // Perbarui Cache Session dengan field lengkap dari UserData
                            session.updateProfileSession(
                                data.nama ?: "", data.sekolah ?: "",
                                data.kepalaSekolah ?: "", data.nipKs ?: "",
                                data.namaPengawas ?: "", data.nipPengawas ?: ""
                            )

                            // Perbarui cache URL Foto jika ada
                            if (!data.fotoUrl.isNullOrEmpty()) {
                                // The isNullOrEmpty check just above guarantees a non-null value
                                // for the !! here.
                                session.updateFoto(data.fotoUrl!!)
                            }

                            // Perbarui tampilan input di form
                            binding.etNamaGuru.setText(data.nama)
                            // These fields are rewritten whenever the response arrives, so text
                            // typed into them before then is replaced; etNip is never refreshed
                            // and keeps the cached value.
                            binding.etNamaSekolah.setText(data.sekolah)
                            binding.etNamaKepsek.setText(data.kepalaSekolah)
                            binding.etNipKepsek.setText(data.nipKs)
                            binding.etNamaPengawas.setText(data.namaPengawas)
                            binding.etNipPengawas.setText(data.nipPengawas)
                        }
                    }
                }
            }
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                // Diam saja jika gagal (agar form input tetap bisa digunakan)
            }
        })
    }

    private fun setupAction() {
        // The photo change is independent of the save button: a cropped photo is uploaded straight
        // away.
        binding.btnGantiFoto.setOnClickListener {
            showPhotoSourceDialog()
        }

        binding.btnSimpan.setOnClickListener {
            // Only name and school are required; the headmaster and supervisor fields may be sent
            // empty.
            val namaGuru = binding.etNamaGuru.text.toString().trim()
            val namaSekolah = binding.etNamaSekolah.text.toString().trim()

            if (namaGuru.isEmpty()) {
                binding.etNamaGuru.error = "Nama tidak boleh kosong"
                return@setOnClickListener
            }
            if (namaSekolah.isEmpty()) {
                binding.etNamaSekolah.error = "Sekolah tidak boleh kosong"
                return@setOnClickListener
            }

            editProfileApi()
        }
    }

    // --- Logika Izin Akses ---

    private fun showPhotoSourceDialog() {
        // The item index passed as `which` follows this array's order, so reordering it means
        // updating the when branches below.
        val options = arrayOf("Ambil Foto (Kamera)", "Pilih dari Galeri", "Batal")
        AlertDialog.Builder(this)
            .setTitle("Ganti Foto Profil")
            .setItems(options) { dialog, which ->
                when (which) {
                    0 -> checkCameraPermission()
                    1 -> checkGalleryPermission()
                    2 -> dialog.dismiss()
                }
            }
            .show()
    }

    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            bukaKamera()
        } else {
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun checkGalleryPermission() {
        // Android 13 (API 33) replaced storage access with the per-media READ_MEDIA_IMAGES
        // permission; older versions still need READ_EXTERNAL_STORAGE.
        val galleryPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES // Untuk Android 13+
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE // Untuk Android 12 ke bawah
        }

        if (ContextCompat.checkSelfPermission(this, galleryPermission) == PackageManager.PERMISSION_GRANTED) {
            bukaGaleri()
        } else {
            requestGalleryPermissionLauncher.launch(galleryPermission)
        }
    }

    private fun bukaKamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            // The previous capture's temporary file has served its crop.
            cameraUri?.let { contentResolver.delete(it, null, null) }
            val photoFile = createImageFile()
            // The authority string must match the FileProvider registered for this package, or
            // getUriForFile throws and the catch below shows a toast instead of launching.
            cameraUri = FileProvider.getUriForFile(this, "${packageName}.provider", photoFile)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            cameraLauncher.launch(intent)
        } catch (ex: Exception) {
            Toast.makeText(this, "Gagal menyiapkan kamera: ${ex.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun bukaGaleri() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        galleryLauncher.launch(intent)
    }

    private fun createImageFile(): File {
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts a unique part between prefix and suffix, so repeated captures
        // never overwrite one another.
        return File.createTempFile("PROFILE_${System.currentTimeMillis()}_", ".jpg", storageDir)
    }

    private fun showPermissionDeniedDialog(fitur: String) {
        AlertDialog.Builder(this)
            .setTitle("Izin Diperlukan")
            .setMessage("Aplikasi membutuhkan izin $fitur untuk mengganti foto. Silakan aktifkan di Pengaturan.")
            .setPositiveButton("Buka Pengaturan") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package Uri makes Settings open this app's own detail page, where the
                    // denied permission can be switched on manually.
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    // --- Logika CanHub Cropper ---

    private fun showCropDialog(uri: Uri) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_crop_image, null)
        val cropImageView = dialogView.findViewById<CropImageView>(R.id.cropImageView)
        val btnCancel = dialogView.findViewById<Button>(R.id.btnCancelCrop)
        val btnCrop = dialogView.findViewById<Button>(R.id.btnDoCrop)

        // Loading is asynchronous; the fixed 1:1 ratio set below keeps the crop window square
        // whatever the source size.
        cropImageView.setImageUriAsync(uri)
        cropImageView.guidelines = CropImageView.Guidelines.ON
        cropImageView.cropShape = CropImageView.CropShape.OVAL // Dialog bingkai melingkar
        cropImageView.setAspectRatio(1, 1)
        cropImageView.setFixedAspectRatio(true)

        cropDialog = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen).setView(dialogView).create()
        cropDialog.show()

        btnCancel.setOnClickListener { cropDialog.dismiss() }

        btnCrop.setOnClickListener {
            // Null when the view can produce no cropped bitmap; the dialog then stays open so the
            // user can retry or cancel.
            val croppedBitmap = cropImageView.getCroppedImage()
            if (croppedBitmap != null) {
                cropDialog.dismiss()
                handleCroppedBitmap(croppedBitmap)
            } else {
                Toast.makeText(this, "Gagal memotong gambar", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun handleCroppedBitmap(bitmap: Bitmap) {
        progressDialog.setMessage("Memproses gambar...")
        progressDialog.show()

        // Scaling, compressing and encoding run off the main thread; the upload call and every
        // dialog or toast change are switched back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Resize ke 800 px max
                val maxDimension = 800
                val originalWidth = bitmap.width
                val originalHeight = bitmap.height

                var finalWidth = originalWidth
                var finalHeight = originalHeight

                // The longer side is capped at 800 and the other scaled in proportion with integer
                // division; for example 1200x900 becomes 800 by 900*800/1200 = 600, a square
                // 1000x1000 crop takes the else branch and becomes 800x800, and 500x500 stays
                // unchanged.
                if (originalWidth > originalHeight) {
                    if (originalWidth > maxDimension) {
                        finalWidth = maxDimension
                        finalHeight = (originalHeight * maxDimension) / originalWidth
                    }
                } else {
                    if (originalHeight > maxDimension) {
                        finalHeight = maxDimension
                        finalWidth = (originalWidth * maxDimension) / originalHeight
                    }
                }

                // When no scaling is needed createScaledBitmap may return the source bitmap
                // itself, so after the recycle below the cropped bitmap must not be used.
                val resizedBitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true)
                val outputStream = ByteArrayOutputStream()
                // Quality 70 of 100 trades some detail for a smaller Base64 payload in the request
                // body.
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
                resizedBitmap.recycle()

                val base64Foto = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)

                withContext(Dispatchers.Main) {
                    uploadFotoProfilApi(base64Foto)
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    Toast.makeText(this@EditProfilActivity, "Gagal memproses gambar", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Also reachable from outside this class (internal); it shows the progress dialog itself if it
     * is not already showing.
     */
    internal fun uploadFotoProfilApi(base64: String) {
        // A missing NIP is sent as an empty string rather than aborting the upload.
        val nip = session.getNip() ?: ""
        progressDialog.setMessage("Mengunggah foto profil...")
        // When called from handleCroppedBitmap the dialog is already visible, so only its message
        // changes and it is not shown twice.
        if (!progressDialog.isShowing) progressDialog.show()

        val params = mapOf("action" to "upload_foto", "nip" to nip, "foto_base64" to base64)
        ApiConfig.apiService.uploadFoto(params).enqueue(object : Callback<UploadFotoResponse> {
            override fun onResponse(call: Call<UploadFotoResponse>, response: Response<UploadFotoResponse>) {
                progressDialog.dismiss()
                if (response.isSuccessful) {
                    val res = response.body()
                    // Only "sukses" counts as success; any other status, or a null body, shows the
                    // server message (or "null").
                    if (res?.status == "sukses") {
                        // Perbarui cache foto
                        res.file_url?.let { newFotoUrl ->
                            session.updateFoto(newFotoUrl)
                        }
                        Toast.makeText(this@EditProfilActivity, "Foto profil berhasil diperbarui", Toast.LENGTH_SHORT).show()
                        // Any receiver registered for this action with LocalBroadcastManager in
                        // this process is told the profile changed; the screen stays open after a
                        // photo upload.
                        LocalBroadcastManager.getInstance(this@EditProfilActivity)
                            .sendBroadcast(Intent("com.prisatec.guruadmpaibanjar.PROFILE_UPDATED"))
                    } else {
                        Toast.makeText(this@EditProfilActivity, "Gagal: ${res?.message}", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@EditProfilActivity, "Error respon server", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<UploadFotoResponse>, t: Throwable) {
                progressDialog.dismiss()
                Toast.makeText(this@EditProfilActivity, "Error koneksi: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun editProfileApi() {
        // Returns before the dialog appears, so a missing NIP makes the save button do nothing
        // visible.
        val nip = session.getNip() ?: return
        val namaLengkap = binding.etNamaGuru.text.toString().trim()
        val namaSekolah = binding.etNamaSekolah.text.toString().trim()
        val namaKepsek = binding.etNamaKepsek.text.toString().trim()
        val nipKepsek = binding.etNipKepsek.text.toString().trim()
        val namaPengawas = binding.etNamaPengawas.text.toString().trim()
        val nipPengawas = binding.etNipPengawas.text.toString().trim()

        progressDialog.setMessage("Menyimpan perubahan...")
        progressDialog.show()

        // Values are read once before the request, so edits typed while it is running are not
        // sent.
        val params = mapOf(
            "action" to "edit_profile", "nip" to nip,
            "nama_lengkap" to namaLengkap, "nama_sekolah" to namaSekolah,
            "nama_kepsek" to namaKepsek, "nip_kepsek" to nipKepsek,
            "nama_pengawas" to namaPengawas, "nip_pengawas" to nipPengawas
        )

        ApiConfig.apiService.editProfile(params).enqueue(object : Callback<EditProfileResponse> {
            override fun onResponse(call: Call<EditProfileResponse>, response: Response<EditProfileResponse>) {
                progressDialog.dismiss()
                if (response.isSuccessful) {
                    val res = response.body()
                    if (res?.status == "sukses") {
                        val updatedData = res.data!!

                        // Perbarui cache detail sesi user
                        session.updateProfileSession(
                            namaLengkap,
                            namaSekolah,
                            updatedData.kepalaSekolah,
                            updatedData.nipKs,
                            updatedData.namaPengawas,
                            updatedData.nipPengawas
                        )

                        Toast.makeText(this@EditProfilActivity, "Profil berhasil diperbarui", Toast.LENGTH_SHORT).show()

                        LocalBroadcastManager.getInstance(this@EditProfilActivity)
                            .sendBroadcast(Intent("com.prisatec.guruadmpaibanjar.PROFILE_UPDATED"))

                        // The screen closes only on success; on any error the form stays filled so
                        // the user can retry.
                        finish()
                    } else {
                        Toast.makeText(this@EditProfilActivity, "Gagal: ${res?.message}", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@EditProfilActivity, "Error respon server", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<EditProfileResponse>, t: Throwable) {
                progressDialog.dismiss()
                Toast.makeText(this@EditProfilActivity, "Error koneksi: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

}
