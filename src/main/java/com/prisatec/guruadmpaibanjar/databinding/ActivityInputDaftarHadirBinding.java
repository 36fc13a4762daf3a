/*
 * Exposes the activity_input_daftar_hadir views as typed fields: a back image, two buttons, a
 * RecyclerView and an AutoCompleteTextView. inflate builds the tree and passes it to bind. bind
 * checks the five ids in order and either returns a fully populated binding or throws for the
 * first missing one. getRoot returns the LinearLayout that was bound.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityInputDaftarHadirBinding implements ViewBinding {
  /**
   * The root cast in bind guarantees this is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * btnPilihTanggal is typed MaterialButton, while btnSimpanAbsen is a plain Button. Layout
   * changes must keep each element's class compatible with its field.
   */
  @NonNull
  public final MaterialButton btnPilihTanggal;

  @NonNull
  public final Button btnSimpanAbsen;

  @NonNull
  public final RecyclerView rvSiswaAbsen;

  @NonNull
  public final AutoCompleteTextView spinnerKelasInput;

  private ActivityInputDaftarHadirBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnPilihTanggal,
      @NonNull Button btnSimpanAbsen, @NonNull RecyclerView rvSiswaAbsen,
      @NonNull AutoCompleteTextView spinnerKelasInput) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPilihTanggal = btnPilihTanggal;
    this.btnSimpanAbsen = btnSimpanAbsen;
    this.rvSiswaAbsen = rvSiswaAbsen;
    this.spinnerKelasInput = spinnerKelasInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputDaftarHadirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputDaftarHadirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The addView below performs any attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_input_daftar_hadir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputDaftarHadirBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids mix styles (btn_back, btnPilihTanggal, rv_siswa_absen), and each one must match the
      // layout exactly. A missing btnSimpanAbsen is reported only after btn_back and
      // btnPilihTanggal are found.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPilihTanggal;
      MaterialButton btnPilihTanggal = ViewBindings.findChildViewById(rootView, id);
      if (btnPilihTanggal == null) {
        break missingId;
      }

      id = R.id.btnSimpanAbsen;
      Button btnSimpanAbsen = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpanAbsen == null) {
        break missingId;
      }

      id = R.id.rv_siswa_absen;
      RecyclerView rvSiswaAbsen = ViewBindings.findChildViewById(rootView, id);
      if (rvSiswaAbsen == null) {
        break missingId;
      }

      id = R.id.spinnerKelasInput;
      AutoCompleteTextView spinnerKelasInput = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKelasInput == null) {
        break missingId;
      }

      // If the root element is not a LinearLayout, this cast throws a ClassCastException instead
      // of returning.
      return new ActivityInputDaftarHadirBinding((LinearLayout) rootView, btnBack, btnPilihTanggal,
          btnSimpanAbsen, rvSiswaAbsen, spinnerKelasInput);
    }
    // Reached only through a break; id names the failed view, giving a message such as Missing
    // required view with ID: package:id/spinnerKelasInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
