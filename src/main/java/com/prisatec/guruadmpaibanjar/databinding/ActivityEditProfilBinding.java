/*
 * Holds typed references to the views of the activity_edit_profil layout, so callers use fields
 * instead of looking up ids. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each required child by id and stops at the first one that is missing, throwing an error
 * that names it. If none is missing, it stores them all in one instance whose fields never change,
 * so each instance describes exactly one inflated tree.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityEditProfilBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot. Its type is NestedScrollView because bind
   * casts the root view to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnGantiFoto;

  @NonNull
  public final Button btnSimpan;

  @NonNull
  public final TextInputEditText etNamaGuru;

  @NonNull
  public final TextInputEditText etNamaKepsek;

  @NonNull
  public final TextInputEditText etNamaPengawas;

  @NonNull
  public final TextInputEditText etNamaSekolah;

  @NonNull
  public final TextInputEditText etNip;

  @NonNull
  public final TextInputEditText etNipKepsek;

  @NonNull
  public final TextInputEditText etNipPengawas;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityEditProfilBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnGantiFoto, @NonNull Button btnSimpan, @NonNull TextInputEditText etNamaGuru,
      @NonNull TextInputEditText etNamaKepsek, @NonNull TextInputEditText etNamaPengawas,
      @NonNull TextInputEditText etNamaSekolah, @NonNull TextInputEditText etNip,
      @NonNull TextInputEditText etNipKepsek, @NonNull TextInputEditText etNipPengawas) {
    this.rootView = rootView;
    this.btnGantiFoto = btnGantiFoto;
    this.btnSimpan = btnSimpan;
    this.etNamaGuru = etNamaGuru;
    this.etNamaKepsek = etNamaKepsek;
    this.etNamaPengawas = etNamaPengawas;
    this.etNamaSekolah = etNamaSekolah;
    this.etNip = etNip;
    this.etNipKepsek = etNipKepsek;
    this.etNipPengawas = etNipPengawas;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfilBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds a detached tree that gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params, and
    // the addView below does the real attaching. parent must be non-null whenever attachToParent
    // is true, or that addView call fails.
    View root = inflater.inflate(R.layout.activity_edit_profil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfilBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the first one checked is
      // reported. For example, if both btn_simpan and et_nip are absent, the error names
      // btn_simpan.
      id = R.id.btn_ganti_foto;
      Button btnGantiFoto = ViewBindings.findChildViewById(rootView, id);
      if (btnGantiFoto == null) {
        break missingId;
      }

      id = R.id.btn_simpan;
      Button btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.et_nama_guru;
      TextInputEditText etNamaGuru = ViewBindings.findChildViewById(rootView, id);
      if (etNamaGuru == null) {
        break missingId;
      }

      id = R.id.et_nama_kepsek;
      TextInputEditText etNamaKepsek = ViewBindings.findChildViewById(rootView, id);
      if (etNamaKepsek == null) {
        break missingId;
      }

      id = R.id.et_nama_pengawas;
      TextInputEditText etNamaPengawas = ViewBindings.findChildViewById(rootView, id);
      if (etNamaPengawas == null) {
        break missingId;
      }

      id = R.id.et_nama_sekolah;
      TextInputEditText etNamaSekolah = ViewBindings.findChildViewById(rootView, id);
      if (etNamaSekolah == null) {
        break missingId;
      }

      id = R.id.et_nip;
      TextInputEditText etNip = ViewBindings.findChildViewById(rootView, id);
      if (etNip == null) {
        break missingId;
      }

      id = R.id.et_nip_kepsek;
      TextInputEditText etNipKepsek = ViewBindings.findChildViewById(rootView, id);
      if (etNipKepsek == null) {
        break missingId;
      }

      id = R.id.et_nip_pengawas;
      TextInputEditText etNipPengawas = ViewBindings.findChildViewById(rootView, id);
      if (etNipPengawas == null) {
        break missingId;
      }

      // The layout's root must be a NestedScrollView. Any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ActivityEditProfilBinding((NestedScrollView) rootView, btnGantiFoto, btnSimpan,
          etNamaGuru, etNamaKepsek, etNamaPengawas, etNamaSekolah, etNip, etNipKepsek,
          etNipPengawas);
    }
    // Reached only through a break, while id still holds the lookup that failed. getResourceName
    // turns it into a name like package:id/btn_simpan for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
