/*
 * Provides typed references to the eight required child views of the activity_input_inventaris
 * layout, a form of text inputs, AutoCompleteTextViews and a Button. inflate creates the tree and
 * delegates to bind. bind resolves each view by id in a fixed order and throws
 * NullPointerException naming the first missing id, so a holder only exists when the whole form is
 * present.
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
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityInputInventarisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSimpan;

  @NonNull
  public final TextInputEditText etJumlah;

  @NonNull
  public final TextInputEditText etNamaBarang;

  @NonNull
  public final TextInputEditText etTahun;

  /**
   * Typed as AutoCompleteTextView, not Spinner, so its value is read and set through the TextView
   * text methods rather than a selection index.
   */
  @NonNull
  public final AutoCompleteTextView spinnerKondisi;

  @NonNull
  public final AutoCompleteTextView spinnerPerolehan;

  @NonNull
  public final TextView tvTitle;

  private ActivityInputInventarisBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnSimpan, @NonNull TextInputEditText etJumlah,
      @NonNull TextInputEditText etNamaBarang, @NonNull TextInputEditText etTahun,
      @NonNull AutoCompleteTextView spinnerKondisi, @NonNull AutoCompleteTextView spinnerPerolehan,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSimpan = btnSimpan;
    this.etJumlah = etJumlah;
    this.etNamaBarang = etNamaBarang;
    this.etTahun = etTahun;
    this.spinnerKondisi = spinnerKondisi;
    this.spinnerPerolehan = spinnerPerolehan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputInventarisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come only from whatever attaches it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputInventarisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here; with true, inflate would hand back the parent, and the
    // LinearLayout cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_input_inventaris, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputInventarisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This layout uses camelCase ids such as R.id.btnBack, unlike the snake_case ids of the
      // diniyah, hafalan, infaq and juz amma layouts, so renaming an id in the XML changes the
      // constant used here.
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

      id = R.id.etJumlah;
      TextInputEditText etJumlah = ViewBindings.findChildViewById(rootView, id);
      if (etJumlah == null) {
        break missingId;
      }

      id = R.id.etNamaBarang;
      TextInputEditText etNamaBarang = ViewBindings.findChildViewById(rootView, id);
      if (etNamaBarang == null) {
        break missingId;
      }

      id = R.id.etTahun;
      TextInputEditText etTahun = ViewBindings.findChildViewById(rootView, id);
      if (etTahun == null) {
        break missingId;
      }

      id = R.id.spinnerKondisi;
      AutoCompleteTextView spinnerKondisi = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKondisi == null) {
        break missingId;
      }

      id = R.id.spinnerPerolehan;
      AutoCompleteTextView spinnerPerolehan = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPerolehan == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the two AutoCompleteTextViews
      // share a type, so swapping them would still compile.
      return new ActivityInputInventarisBinding((LinearLayout) rootView, btnBack, btnSimpan,
          etJumlah, etNamaBarang, etTahun, spinnerKondisi, spinnerPerolehan, tvTitle);
    }
    // The message uses the resource name, not the integer, so it stays readable even though id
    // values can change between builds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
