/*
 * Maps the activity_input_bimbingan_konseling layout onto typed fields: three AutoCompleteTextView
 * inputs, a back image, a save button, a Material ChipGroup, four TextInputEditText fields and a
 * title. Either inflate overload builds the tree and calls bind. bind resolves the eleven ids in
 * declaration order and throws a NullPointerException carrying the resource name of the first one
 * missing. When all are present, the private constructor fixes them in final fields, and getRoot
 * returns the LinearLayout root.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityInputBimbinganKonselingBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot. It is typed LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView acSiswa;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSimpan;

  @NonNull
  public final ChipGroup chipGroupSiswa;

  @NonNull
  public final TextInputEditText etHasil;

  @NonNull
  public final TextInputEditText etKeluhan;

  @NonNull
  public final TextInputEditText etTanggal;

  @NonNull
  public final TextInputEditText etTindakLanjut;

  /**
   * spinnerBidang and spinnerKelas are typed as AutoCompleteTextView, not Spinner. Code that uses
   * them must work through AutoCompleteTextView's text and adapter API.
   */
  @NonNull
  public final AutoCompleteTextView spinnerBidang;

  @NonNull
  public final AutoCompleteTextView spinnerKelas;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once all eleven lookups have returned non-null views.
   */
  private ActivityInputBimbinganKonselingBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView acSiswa, @NonNull ImageView btnBack, @NonNull Button btnSimpan,
      @NonNull ChipGroup chipGroupSiswa, @NonNull TextInputEditText etHasil,
      @NonNull TextInputEditText etKeluhan, @NonNull TextInputEditText etTanggal,
      @NonNull TextInputEditText etTindakLanjut, @NonNull AutoCompleteTextView spinnerBidang,
      @NonNull AutoCompleteTextView spinnerKelas, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.acSiswa = acSiswa;
    this.btnBack = btnBack;
    this.btnSimpan = btnSimpan;
    this.chipGroupSiswa = chipGroupSiswa;
    this.etHasil = etHasil;
    this.etKeluhan = etKeluhan;
    this.etTanggal = etTanggal;
    this.etTindakLanjut = etTindakLanjut;
    this.spinnerBidang = spinnerBidang;
    this.spinnerKelas = spinnerKelas;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBimbinganKonselingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBimbinganKonselingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The explicit addView below does it, and it requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_input_bimbingan_konseling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBimbinganKonselingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This layout uses camelCase ids such as R.id.btnBack. That is a different resource from
      // R.id.btn_back in other layouts, so ids cannot be swapped between bindings.
      id = R.id.acSiswa;
      AutoCompleteTextView acSiswa = ViewBindings.findChildViewById(rootView, id);
      if (acSiswa == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSimpan;
      Button btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.chipGroupSiswa;
      ChipGroup chipGroupSiswa = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSiswa == null) {
        break missingId;
      }

      id = R.id.etHasil;
      TextInputEditText etHasil = ViewBindings.findChildViewById(rootView, id);
      if (etHasil == null) {
        break missingId;
      }

      id = R.id.etKeluhan;
      TextInputEditText etKeluhan = ViewBindings.findChildViewById(rootView, id);
      if (etKeluhan == null) {
        break missingId;
      }

      id = R.id.etTanggal;
      TextInputEditText etTanggal = ViewBindings.findChildViewById(rootView, id);
      if (etTanggal == null) {
        break missingId;
      }

      id = R.id.etTindakLanjut;
      TextInputEditText etTindakLanjut = ViewBindings.findChildViewById(rootView, id);
      if (etTindakLanjut == null) {
        break missingId;
      }

      id = R.id.spinnerBidang;
      AutoCompleteTextView spinnerBidang = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBidang == null) {
        break missingId;
      }

      id = R.id.spinnerKelas;
      AutoCompleteTextView spinnerKelas = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKelas == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast. Any other root type throws a ClassCastException
      // even though every child was found.
      return new ActivityInputBimbinganKonselingBinding((LinearLayout) rootView, acSiswa, btnBack,
          btnSimpan, chipGroupSiswa, etHasil, etKeluhan, etTanggal, etTindakLanjut, spinnerBidang,
          spinnerKelas, tvTitle);
    }
    // With id left at the failed lookup, for example R.id.chipGroupSiswa, getResourceName yields
    // package:id/chipGroupSiswa for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
