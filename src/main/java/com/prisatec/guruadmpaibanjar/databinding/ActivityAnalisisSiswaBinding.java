/*
 * Binds the activity_analisis_siswa layout: an ImageView, a Button, five EditTexts and a
 * RecyclerView under a LinearLayout root. Either inflate overload creates the view tree and hands
 * its root to bind, which resolves every id in a fixed order. The binding is constructed only when
 * all eight views are present. The fields are final and set once, so a binding always points at
 * one view tree for its whole life.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

/**
 * Binding for R.layout.activity_analisis_siswa: the test set-up fields and the student list,
 * which stays gone until the set-up is applied.
 */
public final class ActivityAnalisisSiswaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnTerapkan;

  @NonNull
  public final EditText etJmlEsai;

  @NonNull
  public final EditText etJmlJasing;

  @NonNull
  public final EditText etJmlPg;

  @NonNull
  public final EditText etMateri;

  @NonNull
  public final EditText etSkorPg;

  @NonNull
  public final RecyclerView rvSiswa;

  /**
   * Private so that every instance comes through bind, which has already checked each argument for
   * null.
   */
  private ActivityAnalisisSiswaBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnTerapkan, @NonNull EditText etJmlEsai, @NonNull EditText etJmlJasing,
      @NonNull EditText etJmlPg, @NonNull EditText etMateri, @NonNull EditText etSkorPg,
      @NonNull RecyclerView rvSiswa) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTerapkan = btnTerapkan;
    this.etJmlEsai = etJmlEsai;
    this.etJmlJasing = etJmlJasing;
    this.etJmlPg = etJmlPg;
    this.etMateri = etMateri;
    this.etSkorPg = etSkorPg;
    this.rvSiswa = rvSiswa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalisisSiswaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; the caller adds the returned root
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalisisSiswaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_analisis_siswa, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since the add is done by hand here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalisisSiswaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order of the field names, so when several views are missing only the
    // first in that order is reported.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the root's children, never the root view itself, and returns
      // null for a root that is not a ViewGroup; in that case every lookup fails and btn_back is
      // the one named.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_terapkan;
      Button btnTerapkan = ViewBindings.findChildViewById(rootView, id);
      if (btnTerapkan == null) {
        break missingId;
      }

      id = R.id.et_jml_esai;
      EditText etJmlEsai = ViewBindings.findChildViewById(rootView, id);
      if (etJmlEsai == null) {
        break missingId;
      }

      id = R.id.et_jml_jasing;
      EditText etJmlJasing = ViewBindings.findChildViewById(rootView, id);
      if (etJmlJasing == null) {
        break missingId;
      }

      id = R.id.et_jml_pg;
      EditText etJmlPg = ViewBindings.findChildViewById(rootView, id);
      if (etJmlPg == null) {
        break missingId;
      }

      id = R.id.et_materi;
      EditText etMateri = ViewBindings.findChildViewById(rootView, id);
      if (etMateri == null) {
        break missingId;
      }

      id = R.id.et_skor_pg;
      EditText etSkorPg = ViewBindings.findChildViewById(rootView, id);
      if (etSkorPg == null) {
        break missingId;
      }

      id = R.id.rv_siswa;
      RecyclerView rvSiswa = ViewBindings.findChildViewById(rootView, id);
      if (rvSiswa == null) {
        break missingId;
      }

      return new ActivityAnalisisSiswaBinding((LinearLayout) rootView, btnBack, btnTerapkan,
          etJmlEsai, etJmlJasing, etJmlPg, etMateri, etSkorPg, rvSiswa);
    }
    // getResourceName gives the full package:type/entry form of the id that broke the chain, which
    // identifies the missing layout view in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
