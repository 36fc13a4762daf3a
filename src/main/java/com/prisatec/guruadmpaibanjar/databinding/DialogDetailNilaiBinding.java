/*
 * Binds the dialog_detail_nilai layout, a LinearLayout root holding a RecyclerView and a TextView.
 * inflate creates the tree and bind checks both children by id before building the binding, so the
 * two public fields are never null. The binding only holds references. Whatever the RecyclerView
 * shows and the text of the TextView are set by whoever uses the binding.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

/**
 * Popup untuk menampilkan daftar nilai per materi.
 */
public final class DialogDetailNilaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDetailSiswa;

  @NonNull
  public final TextView tvJudulMateri;

  private DialogDetailNilaiBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDetailSiswa, @NonNull TextView tvJudulMateri) {
    this.rootView = rootView;
    this.rvDetailSiswa = rvDetailSiswa;
    this.tvJudulMateri = tvJudulMateri;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailNilaiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which suits content placed in a dialog rather than
    // in an existing ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailNilaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_detail_nilai, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailNilaiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rvDetailSiswa;
      RecyclerView rvDetailSiswa = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailSiswa == null) {
        break missingId;
      }

      id = R.id.tvJudulMateri;
      TextView tvJudulMateri = ViewBindings.findChildViewById(rootView, id);
      if (tvJudulMateri == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogDetailNilaiBinding((LinearLayout) rootView, rvDetailSiswa, tvJudulMateri);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id. For example, a layout
    // with no rvDetailSiswa fails here before tvJudulMateri is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
