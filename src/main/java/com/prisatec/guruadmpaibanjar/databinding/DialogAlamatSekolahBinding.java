/*
 * Wraps the dialog_alamat_sekolah layout, whose root is a CardView, and exposes its two buttons
 * and its EditText as typed, final fields. Both inflate overloads build the view tree and pass it
 * to bind, which finds every child by id before the private constructor runs, so a returned
 * binding never holds a null view. Each call makes a new, independent instance, and nothing is
 * shared between instances.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class DialogAlamatSekolahBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnBatalAlamat;

  @NonNull
  public final Button btnSimpanAlamat;

  @NonNull
  public final EditText etAlamatSekolah;

  private DialogAlamatSekolahBinding(@NonNull CardView rootView, @NonNull Button btnBatalAlamat,
      @NonNull Button btnSimpanAlamat, @NonNull EditText etAlamatSekolah) {
    this.rootView = rootView;
    this.btnBatalAlamat = btnBatalAlamat;
    this.btnSimpanAlamat = btnSimpanAlamat;
    this.etAlamatSekolah = etAlamatSekolah;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlamatSekolahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlamatSekolahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to the inflater is false in every case, so bind receives the layout's own
    // root. A non-null parent only supplies layout parameters, and any attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_alamat_sekolah, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlamatSekolahBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_batal_alamat;
      Button btnBatalAlamat = ViewBindings.findChildViewById(rootView, id);
      if (btnBatalAlamat == null) {
        break missingId;
      }

      id = R.id.btn_simpan_alamat;
      Button btnSimpanAlamat = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpanAlamat == null) {
        break missingId;
      }

      id = R.id.et_alamat_sekolah;
      EditText etAlamatSekolah = ViewBindings.findChildViewById(rootView, id);
      if (etAlamatSekolah == null) {
        break missingId;
      }

      return new DialogAlamatSekolahBinding((CardView) rootView, btnBatalAlamat, btnSimpanAlamat,
          etAlamatSekolah);
    }
    // id still holds the last lookup that was tried, so the message names the first view that is
    // missing. For example, if btn_batal_alamat is found but btn_simpan_alamat is not, the name
    // ends in id/btn_simpan_alamat, and et_alamat_sekolah is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
