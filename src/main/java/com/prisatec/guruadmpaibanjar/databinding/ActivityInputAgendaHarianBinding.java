/*
 * Binds the activity_input_agenda_harian layout to typed fields: a back image, a save button,
 * eight EditText inputs and one TextView. Calls go from inflate to bind, which resolves every id
 * in a fixed order and either returns a complete binding or throws for the first id it cannot
 * find. All fields are final and set once in the private constructor, so a binding never points at
 * views from a different tree. getRoot hands back the LinearLayout that bind received.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ActivityInputAgendaHarianBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is declared as LinearLayout because bind casts its
   * argument to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSimpan;

  @NonNull
  public final EditText etAlpa;

  @NonNull
  public final EditText etAsesmen;

  @NonNull
  public final EditText etHadir;

  @NonNull
  public final EditText etIzin;

  @NonNull
  public final EditText etMateri;

  @NonNull
  public final EditText etPelajaranKe;

  @NonNull
  public final EditText etSakit;

  @NonNull
  public final EditText etTanggal;

  /**
   * tvNamaKelas is the only view here typed as a plain TextView rather than an EditText, yet bind
   * treats it as required like all the others.
   */
  @NonNull
  public final TextView tvNamaKelas;

  /**
   * Only bind calls this, after every lookup has succeeded, so no parameter can arrive null.
   */
  private ActivityInputAgendaHarianBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnSimpan, @NonNull EditText etAlpa,
      @NonNull EditText etAsesmen, @NonNull EditText etHadir, @NonNull EditText etIzin,
      @NonNull EditText etMateri, @NonNull EditText etPelajaranKe, @NonNull EditText etSakit,
      @NonNull EditText etTanggal, @NonNull TextView tvNamaKelas) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSimpan = btnSimpan;
    this.etAlpa = etAlpa;
    this.etAsesmen = etAsesmen;
    this.etHadir = etHadir;
    this.etIzin = etIzin;
    this.etMateri = etMateri;
    this.etPelajaranKe = etPelajaranKe;
    this.etSakit = etSakit;
    this.etTanggal = etTanggal;
    this.tvNamaKelas = tvNamaKelas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputAgendaHarianBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: there is no container, so the root's layout params are not resolved
    // against a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputAgendaHarianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is never added twice. When
    // attachToParent is true, addView does the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_input_agenda_harian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputAgendaHarianBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves the failing id in id. If
      // btn_back is found but btn_simpan is not, id ends as R.id.btn_simpan.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_simpan;
      Button btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.et_alpa;
      EditText etAlpa = ViewBindings.findChildViewById(rootView, id);
      if (etAlpa == null) {
        break missingId;
      }

      id = R.id.et_asesmen;
      EditText etAsesmen = ViewBindings.findChildViewById(rootView, id);
      if (etAsesmen == null) {
        break missingId;
      }

      id = R.id.et_hadir;
      EditText etHadir = ViewBindings.findChildViewById(rootView, id);
      if (etHadir == null) {
        break missingId;
      }

      id = R.id.et_izin;
      EditText etIzin = ViewBindings.findChildViewById(rootView, id);
      if (etIzin == null) {
        break missingId;
      }

      id = R.id.et_materi;
      EditText etMateri = ViewBindings.findChildViewById(rootView, id);
      if (etMateri == null) {
        break missingId;
      }

      id = R.id.et_pelajaran_ke;
      EditText etPelajaranKe = ViewBindings.findChildViewById(rootView, id);
      if (etPelajaranKe == null) {
        break missingId;
      }

      id = R.id.et_sakit;
      EditText etSakit = ViewBindings.findChildViewById(rootView, id);
      if (etSakit == null) {
        break missingId;
      }

      id = R.id.et_tanggal;
      EditText etTanggal = ViewBindings.findChildViewById(rootView, id);
      if (etTanggal == null) {
        break missingId;
      }

      id = R.id.tv_nama_kelas;
      TextView tvNamaKelas = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaKelas == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Otherwise it throws a
      // ClassCastException, not the missing-view error.
      return new ActivityInputAgendaHarianBinding((LinearLayout) rootView, btnBack, btnSimpan,
          etAlpa, etAsesmen, etHadir, etIzin, etMateri, etPelajaranKe, etSakit, etTanggal,
          tvNamaKelas);
    }
    // Converts the numeric id into its resource name, such as package:id/et_materi, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
