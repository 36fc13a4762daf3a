/*
 * Binds the item_nilai_siswa layout, whose root is a LinearLayout rather than a CardView. It holds
 * a Material TextInputEditText and a TextView for callers to read and fill. inflate passes the
 * inflated root to bind, which resolves both children and returns the binding or throws for the
 * first one missing.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ItemNilaiSiswaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etNilai;

  @NonNull
  public final TextView tvNamaSiswa;

  private ItemNilaiSiswaBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etNilai, @NonNull TextView tvNamaSiswa) {
    this.rootView = rootView;
    this.etNilai = etNilai;
    this.tvNamaSiswa = tvNamaSiswa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNilaiSiswaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and must be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNilaiSiswaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nilai_siswa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNilaiSiswaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_nilai;
      // The lookup result is assigned straight to TextInputEditText. If a view with this id exists
      // but is a different widget type, the assignment fails with ClassCastException rather than
      // being reported as missing.
      TextInputEditText etNilai = ViewBindings.findChildViewById(rootView, id);
      if (etNilai == null) {
        break missingId;
      }

      id = R.id.tv_nama_siswa;
      TextView tvNamaSiswa = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaSiswa == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching getRoot's return type. A layout whose top
      // element changes type fails here.
      return new ItemNilaiSiswaBinding((LinearLayout) rootView, etNilai, tvNamaSiswa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, with id holding the first child that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
