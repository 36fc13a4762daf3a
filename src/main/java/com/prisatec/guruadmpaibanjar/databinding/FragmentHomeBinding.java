/*
 * Holds typed references to the views of the fragment_home layout, so code can reach them without
 * repeated lookups. Either inflate overload builds the view tree from that layout and hands its
 * root to bind. bind finds every required child by ID and, only if all are present, passes them to
 * the private constructor. The resulting object keeps the scroll root plus thirty child-view
 * references, all final, so they stay fixed for the binding's life. A layout missing any listed
 * ID, or whose root is not a NestedScrollView, makes bind throw instead of returning a binding.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same View that was passed to bind,
   * cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout btnMediaPembelajaran;

  @NonNull
  public final LinearLayout btnPaiEdusuite;

  @NonNull
  public final LinearLayout btnShortcutQuran;

  @NonNull
  public final CardView cardAkunNonaktif;

  @NonNull
  public final CardView cardPemasukan;

  @NonNull
  public final CardView cardPengeluaran;

  @NonNull
  public final CardView cardPengumuman;

  @NonNull
  public final ImageView imgBannerBg;

  @NonNull
  public final ImageView imgProfileHome;

  @NonNull
  public final LinearLayout layoutInfaqAdmin;

  @NonNull
  public final LinearLayout layoutJadwalContainer;

  @NonNull
  public final RecyclerView rvJadwalHariIni;

  @NonNull
  public final TextView tvAshar;

  @NonNull
  public final TextView tvAyatArab;

  @NonNull
  public final TextView tvAyatArti;

  @NonNull
  public final TextView tvDzuhur;

  @NonNull
  public final TextView tvEmptyJadwal;

  @NonNull
  public final TextView tvHariIni;

  @NonNull
  public final TextView tvIsya;

  @NonNull
  public final TextView tvMaghrib;

  @NonNull
  public final TextView tvNamaGuru;

  @NonNull
  public final TextView tvPengumumanIsi;

  @NonNull
  public final TextView tvPengumumanJudul;

  @NonNull
  public final TextView tvSalam;

  @NonNull
  public final TextView tvSaldoSekarang;

  @NonNull
  public final TextView tvSubuh;

  @NonNull
  public final TextView tvSuratInfo;

  @NonNull
  public final TextView tvTanggalSholat;

  @NonNull
  public final TextView tvTotalPemasukan;

  @NonNull
  public final TextView tvTotalPengeluaran;

  /**
   * Private, so bind is the only way to create an instance; it stores its arguments without checks
   * and relies on bind having rejected every null.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout btnMediaPembelajaran, @NonNull LinearLayout btnPaiEdusuite,
      @NonNull LinearLayout btnShortcutQuran, @NonNull CardView cardAkunNonaktif,
      @NonNull CardView cardPemasukan, @NonNull CardView cardPengeluaran,
      @NonNull CardView cardPengumuman, @NonNull ImageView imgBannerBg,
      @NonNull ImageView imgProfileHome, @NonNull LinearLayout layoutInfaqAdmin,
      @NonNull LinearLayout layoutJadwalContainer, @NonNull RecyclerView rvJadwalHariIni,
      @NonNull TextView tvAshar, @NonNull TextView tvAyatArab, @NonNull TextView tvAyatArti,
      @NonNull TextView tvDzuhur, @NonNull TextView tvEmptyJadwal, @NonNull TextView tvHariIni,
      @NonNull TextView tvIsya, @NonNull TextView tvMaghrib, @NonNull TextView tvNamaGuru,
      @NonNull TextView tvPengumumanIsi, @NonNull TextView tvPengumumanJudul,
      @NonNull TextView tvSalam, @NonNull TextView tvSaldoSekarang,
      @NonNull TextView tvSubuh, @NonNull TextView tvSuratInfo,
      @NonNull TextView tvTanggalSholat, @NonNull TextView tvTotalPemasukan,
      @NonNull TextView tvTotalPengeluaran) {
    // All fields are final, so this constructor is the only place each reference is set; nothing
    // can swap a view out later.
    this.rootView = rootView;
    this.btnMediaPembelajaran = btnMediaPembelajaran;
    this.btnPaiEdusuite = btnPaiEdusuite;
    this.btnShortcutQuran = btnShortcutQuran;
    this.cardAkunNonaktif = cardAkunNonaktif;
    this.cardPemasukan = cardPemasukan;
    this.cardPengeluaran = cardPengeluaran;
    this.cardPengumuman = cardPengumuman;
    this.imgBannerBg = imgBannerBg;
    this.imgProfileHome = imgProfileHome;
    this.layoutInfaqAdmin = layoutInfaqAdmin;
    this.layoutJadwalContainer = layoutJadwalContainer;
    this.rvJadwalHariIni = rvJadwalHariIni;
    this.tvAshar = tvAshar;
    this.tvAyatArab = tvAyatArab;
    this.tvAyatArti = tvAyatArti;
    this.tvDzuhur = tvDzuhur;
    this.tvEmptyJadwal = tvEmptyJadwal;
    this.tvHariIni = tvHariIni;
    this.tvIsya = tvIsya;
    this.tvMaghrib = tvMaghrib;
    this.tvNamaGuru = tvNamaGuru;
    this.tvPengumumanIsi = tvPengumumanIsi;
    this.tvPengumumanJudul = tvPengumumanJudul;
    this.tvSalam = tvSalam;
    this.tvSaldoSekarang = tvSaldoSekarang;
    this.tvSubuh = tvSubuh;
    this.tvSuratInfo = tvSuratInfo;
    this.tvTanggalSholat = tvTanggalSholat;
    this.tvTotalPemasukan = tvTotalPemasukan;
    this.tvTotalPengeluaran = tvTotalPengeluaran;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers can use scroll-view
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent, LayoutInflater ignores the
   * layout_ attributes of the XML root until some container adds it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
    // used only to build layout parameters, and the addView below does the attaching. This way
    // inflate returns the layout's own root rather than the parent, and the root is what bind
    // needs to cast and search.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view below rootView in a fixed order and builds the binding only when
   * every lookup succeeds.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed, which the code after the block reports.
    int id;
    // break missingId jumps past the return to the error path. Each step assigns id before
    // searching, so only the first missing view in this order is reported. For example, a layout
    // lacking tv_subuh leaves id equal to R.id.tv_subuh, skips the four lookups after it and
    // reports that name.
    missingId: {
      id = R.id.btn_media_pembelajaran;
      // ViewBindings.findChildViewById returns null when no view below rootView has the ID. Its
      // generic result is cast to the variable's type, so a view of a different class with this ID
      // fails with ClassCastException here rather than at the null check.
      LinearLayout btnMediaPembelajaran = ViewBindings.findChildViewById(rootView, id);
      if (btnMediaPembelajaran == null) {
        break missingId;
      }

      id = R.id.btn_pai_edusuite;
      LinearLayout btnPaiEdusuite = ViewBindings.findChildViewById(rootView, id);
      if (btnPaiEdusuite == null) {
        break missingId;
      }

      id = R.id.btn_shortcut_quran;
      LinearLayout btnShortcutQuran = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutQuran == null) {
        break missingId;
      }

      id = R.id.card_akun_nonaktif;
      CardView cardAkunNonaktif = ViewBindings.findChildViewById(rootView, id);
      if (cardAkunNonaktif == null) {
        break missingId;
      }

      id = R.id.card_pemasukan;
      CardView cardPemasukan = ViewBindings.findChildViewById(rootView, id);
      if (cardPemasukan == null) {
        break missingId;
      }

      id = R.id.card_pengeluaran;
      CardView cardPengeluaran = ViewBindings.findChildViewById(rootView, id);
      if (cardPengeluaran == null) {
        break missingId;
      }

      id = R.id.card_pengumuman;
      CardView cardPengumuman = ViewBindings.findChildViewById(rootView, id);
      if (cardPengumuman == null) {
        break missingId;
      }

      id = R.id.img_banner_bg;
      ImageView imgBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerBg == null) {
        break missingId;
      }

      id = R.id.img_profile_home;
      ImageView imgProfileHome = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileHome == null) {
        break missingId;
      }

      id = R.id.layout_infaq_admin;
      LinearLayout layoutInfaqAdmin = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfaqAdmin == null) {
        break missingId;
      }

      id = R.id.layout_jadwal_container;
      LinearLayout layoutJadwalContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutJadwalContainer == null) {
        break missingId;
      }

      id = R.id.rv_jadwal_hari_ini;
      RecyclerView rvJadwalHariIni = ViewBindings.findChildViewById(rootView, id);
      if (rvJadwalHariIni == null) {
        break missingId;
      }

      id = R.id.tv_ashar;
      TextView tvAshar = ViewBindings.findChildViewById(rootView, id);
      if (tvAshar == null) {
        break missingId;
      }

      id = R.id.tv_ayat_arab;
      TextView tvAyatArab = ViewBindings.findChildViewById(rootView, id);
      if (tvAyatArab == null) {
        break missingId;
      }

      id = R.id.tv_ayat_arti;
      TextView tvAyatArti = ViewBindings.findChildViewById(rootView, id);
      if (tvAyatArti == null) {
        break missingId;
      }

      id = R.id.tv_dzuhur;
      TextView tvDzuhur = ViewBindings.findChildViewById(rootView, id);
      if (tvDzuhur == null) {
        break missingId;
      }

      id = R.id.tv_empty_jadwal;
      TextView tvEmptyJadwal = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyJadwal == null) {
        break missingId;
      }

      id = R.id.tv_hari_ini;
      TextView tvHariIni = ViewBindings.findChildViewById(rootView, id);
      if (tvHariIni == null) {
        break missingId;
      }

      id = R.id.tv_isya;
      TextView tvIsya = ViewBindings.findChildViewById(rootView, id);
      if (tvIsya == null) {
        break missingId;
      }

      id = R.id.tv_maghrib;
      TextView tvMaghrib = ViewBindings.findChildViewById(rootView, id);
      if (tvMaghrib == null) {
        break missingId;
      }

      id = R.id.tv_nama_guru;
      TextView tvNamaGuru = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaGuru == null) {
        break missingId;
      }

      id = R.id.tv_pengumuman_isi;
      TextView tvPengumumanIsi = ViewBindings.findChildViewById(rootView, id);
      if (tvPengumumanIsi == null) {
        break missingId;
      }

      id = R.id.tv_pengumuman_judul;
      TextView tvPengumumanJudul = ViewBindings.findChildViewById(rootView, id);
      if (tvPengumumanJudul == null) {
        break missingId;
      }

      id = R.id.tv_salam;
      TextView tvSalam = ViewBindings.findChildViewById(rootView, id);
      if (tvSalam == null) {
        break missingId;
      }

      id = R.id.tv_saldo_sekarang;
      TextView tvSaldoSekarang = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldoSekarang == null) {
        break missingId;
      }

      id = R.id.tv_subuh;
      TextView tvSubuh = ViewBindings.findChildViewById(rootView, id);
      if (tvSubuh == null) {
        break missingId;
      }

      id = R.id.tv_surat_info;
      TextView tvSuratInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSuratInfo == null) {
        break missingId;
      }

      id = R.id.tv_tanggal_sholat;
      TextView tvTanggalSholat = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalSholat == null) {
        break missingId;
      }

      id = R.id.tv_total_pemasukan;
      TextView tvTotalPemasukan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPemasukan == null) {
        break missingId;
      }

      id = R.id.tv_total_pengeluaran;
      TextView tvTotalPengeluaran = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPengeluaran == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type throws
      // ClassCastException here, after all thirty child lookups have succeeded.
      return new FragmentHomeBinding((NestedScrollView) rootView, btnMediaPembelajaran,
          btnPaiEdusuite, btnShortcutQuran, cardAkunNonaktif, cardPemasukan, cardPengeluaran,
          cardPengumuman, imgBannerBg, imgProfileHome, layoutInfaqAdmin, layoutJadwalContainer,
          rvJadwalHariIni, tvAshar, tvAyatArab, tvAyatArti, tvDzuhur, tvEmptyJadwal, tvHariIni,
          tvIsya, tvMaghrib, tvNamaGuru, tvPengumumanIsi, tvPengumumanJudul, tvSalam,
          tvSaldoSekarang, tvSubuh, tvSuratInfo, tvTanggalSholat, tvTotalPemasukan,
          tvTotalPengeluaran);
    }
    // Reports the missing view by resource name, e.g. "com.prisatec.guruadmpaibanjar:id/tv_ashar",
    // which is easier to trace than the raw integer. Throwing instead of returning null means
    // callers never hold a half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate overload declares it, and it reaches
    // whichever caller inflated or bound the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
