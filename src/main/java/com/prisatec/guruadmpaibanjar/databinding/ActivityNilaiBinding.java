/*
 * Binds the activity_nilai screen: a LinearLayout root with a back image, two buttons, a text
 * input, a list and a picker field. Both inflate overloads end in bind, which checks six ids in a
 * fixed order and throws for the first one missing, so an instance always has every field set.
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
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of activity_nilai as final fields set once by the private constructor; none is
 * null once an instance exists.
 */
public final class ActivityNilaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnLihatRekap;

  @NonNull
  public final Button btnSimpanNilai;

  @NonNull
  public final TextInputEditText etMateri;

  @NonNull
  public final RecyclerView rvSiswaNilai;

  /**
   * Typed AutoCompleteTextView despite the field name, so it has no getSelectedItem; the chosen
   * text is read through getText and its list items come from an adapter.
   */
  @NonNull
  public final AutoCompleteTextView spinnerKelas;

  /**
   * Private; bind calls it only after all six lookups succeed.
   */
  private ActivityNilaiBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnLihatRekap, @NonNull Button btnSimpanNilai,
      @NonNull TextInputEditText etMateri, @NonNull RecyclerView rvSiswaNilai,
      @NonNull AutoCompleteTextView spinnerKelas) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLihatRekap = btnLihatRekap;
    this.btnSimpanNilai = btnSimpanNilai;
    this.etMateri = etMateri;
    this.rvSiswaNilai = rvSiswaNilai;
    this.spinnerKelas = spinnerKelas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNilaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNilaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_nilai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNilaiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_lihat_rekap;
      Button btnLihatRekap = ViewBindings.findChildViewById(rootView, id);
      if (btnLihatRekap == null) {
        break missingId;
      }

      // btnSimpanNilai and spinnerKelas use camelCase ids while the rest use underscores; each
      // must match the layout spelling exactly.
      id = R.id.btnSimpanNilai;
      Button btnSimpanNilai = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpanNilai == null) {
        break missingId;
      }

      id = R.id.et_materi;
      TextInputEditText etMateri = ViewBindings.findChildViewById(rootView, id);
      if (etMateri == null) {
        break missingId;
      }

      id = R.id.rv_siswa_nilai;
      RecyclerView rvSiswaNilai = ViewBindings.findChildViewById(rootView, id);
      if (rvSiswaNilai == null) {
        break missingId;
      }

      id = R.id.spinnerKelas;
      AutoCompleteTextView spinnerKelas = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKelas == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the layout root is not a
      // LinearLayout.
      return new ActivityNilaiBinding((LinearLayout) rootView, btnBack, btnLihatRekap,
          btnSimpanNilai, etMateri, rvSiswaNilai, spinnerKelas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the message names the first missing id, e.g. et_materi when
    // the three ids before it resolve.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
