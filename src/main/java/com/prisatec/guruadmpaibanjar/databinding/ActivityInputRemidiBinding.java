/*
 * Binds activity_input_remidi, the largest of these layouts: an ImageView, a Button, a
 * TextInputEditText, a RadioGroup, two RadioButtons, a RecyclerView, two AutoCompleteTextViews and
 * a TextView under a LinearLayout root. inflate creates the tree, and bind resolves the ten ids
 * one after another, stopping at the first that is missing. The radio buttons are bound as their
 * own fields next to the group, so callers can work with the group or with each button directly.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Every field is final and non-null, fixed at construction from views found under one root.
 */
public final class ActivityInputRemidiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSimpan;

  @NonNull
  public final TextInputEditText etKkm;

  @NonNull
  public final RadioGroup radioGroupMode;

  @NonNull
  public final RadioButton rbPengayaan;

  @NonNull
  public final RadioButton rbRemidi;

  @NonNull
  public final RecyclerView rvSiswaTindakLanjut;

  @NonNull
  public final AutoCompleteTextView spinnerKelas;

  @NonNull
  public final AutoCompleteTextView spinnerMateri;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private and fed only by bind. The two AutoCompleteTextView parameters share a type, so their
   * order is the only thing keeping spinnerKelas and spinnerMateri apart.
   */
  private ActivityInputRemidiBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnSimpan, @NonNull TextInputEditText etKkm,
      @NonNull RadioGroup radioGroupMode, @NonNull RadioButton rbPengayaan,
      @NonNull RadioButton rbRemidi, @NonNull RecyclerView rvSiswaTindakLanjut,
      @NonNull AutoCompleteTextView spinnerKelas, @NonNull AutoCompleteTextView spinnerMateri,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSimpan = btnSimpan;
    this.etKkm = etKkm;
    this.radioGroupMode = radioGroupMode;
    this.rbPengayaan = rbPengayaan;
    this.rbRemidi = rbRemidi;
    this.rvSiswaTindakLanjut = rvSiswaTindakLanjut;
    this.spinnerKelas = spinnerKelas;
    this.spinnerMateri = spinnerMateri;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputRemidiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputRemidiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, and in that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_input_remidi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputRemidiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      // Ids here mix snake_case (btn_back, tv_empty) and camelCase (etKkm, spinnerKelas). Each
      // must match the layout exactly, or the lookup returns null and bind throws.
      id = R.id.etKkm;
      TextInputEditText etKkm = ViewBindings.findChildViewById(rootView, id);
      if (etKkm == null) {
        break missingId;
      }

      id = R.id.radioGroupMode;
      RadioGroup radioGroupMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupMode == null) {
        break missingId;
      }

      id = R.id.rbPengayaan;
      RadioButton rbPengayaan = ViewBindings.findChildViewById(rootView, id);
      if (rbPengayaan == null) {
        break missingId;
      }

      id = R.id.rbRemidi;
      RadioButton rbRemidi = ViewBindings.findChildViewById(rootView, id);
      if (rbRemidi == null) {
        break missingId;
      }

      id = R.id.rvSiswaTindakLanjut;
      RecyclerView rvSiswaTindakLanjut = ViewBindings.findChildViewById(rootView, id);
      if (rvSiswaTindakLanjut == null) {
        break missingId;
      }

      // spinnerKelas is an AutoCompleteTextView in this layout, while the same id is a Spinner in
      // activity_asesmen_awal_horizontal; the type checked here is the one declared in this file.
      id = R.id.spinnerKelas;
      AutoCompleteTextView spinnerKelas = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKelas == null) {
        break missingId;
      }

      id = R.id.spinnerMateri;
      AutoCompleteTextView spinnerMateri = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMateri == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the LinearLayout cast fails with
      // ClassCastException for any other root type.
      return new ActivityInputRemidiBinding((LinearLayout) rootView, btnBack, btnSimpan, etKkm,
          radioGroupMode, rbPengayaan, rbRemidi, rvSiswaTindakLanjut, spinnerKelas, spinnerMateri,
          tvEmpty);
    }
    // If several views are missing, only the first in field-name order is named. For example,
    // without etKkm and tv_empty the message cites etKkm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
