/*
 * Binds the dialog_input_infaq layout, a LinearLayout root holding a Button, an EditText, a nested
 * LinearLayout and two TextViews. inflate builds the tree and hands it to bind. bind resolves the
 * five children in field order and only then constructs the binding, so every public field is
 * non-null. No state is kept between calls, and each inflate or bind returns a new object.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

/**
 * Input Pembayaran Infaq
 */
public final class DialogInputInfaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSimpanInfaq;

  @NonNull
  public final EditText etNominalInfaq;

  /**
   * This LinearLayout is a child found by its own id. It is not the same view as the LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutTanggalInfaq;

  /**
   * The id tv_nama_siswa_bs is shared with dialog_checklist_hafalan. Each binding searches only
   * under its own root, so the same id resolves to a different view in each layout.
   */
  @NonNull
  public final TextView tvNamaSiswaBs;

  @NonNull
  public final TextView tvTanggalInfaqBs;

  private DialogInputInfaqBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSimpanInfaq, @NonNull EditText etNominalInfaq,
      @NonNull LinearLayout layoutTanggalInfaq, @NonNull TextView tvNamaSiswaBs,
      @NonNull TextView tvTanggalInfaqBs) {
    this.rootView = rootView;
    this.btnSimpanInfaq = btnSimpanInfaq;
    this.etNominalInfaq = etNominalInfaq;
    this.layoutTanggalInfaq = layoutTanggalInfaq;
    this.tvNamaSiswaBs = tvNamaSiswaBs;
    this.tvTanggalInfaqBs = tvTanggalInfaqBs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputInfaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputInfaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_infaq, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputInfaqBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_simpan_infaq;
      Button btnSimpanInfaq = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpanInfaq == null) {
        break missingId;
      }

      id = R.id.et_nominal_infaq;
      // The view is bound as a plain EditText. Reading or checking the amount typed into it is
      // left to the caller.
      EditText etNominalInfaq = ViewBindings.findChildViewById(rootView, id);
      if (etNominalInfaq == null) {
        break missingId;
      }

      id = R.id.layout_tanggal_infaq;
      LinearLayout layoutTanggalInfaq = ViewBindings.findChildViewById(rootView, id);
      if (layoutTanggalInfaq == null) {
        break missingId;
      }

      id = R.id.tv_nama_siswa_bs;
      TextView tvNamaSiswaBs = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaSiswaBs == null) {
        break missingId;
      }

      id = R.id.tv_tanggal_infaq_bs;
      TextView tvTanggalInfaqBs = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalInfaqBs == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type fails here with
      // ClassCastException.
      return new DialogInputInfaqBinding((LinearLayout) rootView, btnSimpanInfaq, etNominalInfaq,
          layoutTanggalInfaq, tvNamaSiswaBs, tvTanggalInfaqBs);
    }
    // For example, if btn_simpan_infaq and et_nominal_infaq are found but layout_tanggal_infaq is
    // not, the message names layout_tanggal_infaq, and the two TextViews are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
