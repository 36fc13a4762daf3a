/*
 * Gives typed, non-null access to item_siswa_absen. Its root is a LinearLayout holding the
 * CheckBox cbHadir, the RadioGroup rgStatus, the RadioButtons rbAlpa, rbIzin and rbSakit, and the
 * TextView tvNama. Both inflate overloads produce the root and hand it to bind, which resolves all
 * six children or throws. The binding keeps no checked state of its own: cbHadir and the radio
 * buttons hold theirs in the views, and callers read and set it there.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;

public final class ItemSiswaAbsenBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the CardView roots of the other item bindings, so getRoot
   * returns a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbHadir;

  @NonNull
  public final RadioButton rbAlpa;

  @NonNull
  public final RadioButton rbIzin;

  @NonNull
  public final RadioButton rbSakit;

  @NonNull
  public final RadioGroup rgStatus;

  @NonNull
  public final TextView tvNama;

  private ItemSiswaAbsenBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbHadir,
      @NonNull RadioButton rbAlpa, @NonNull RadioButton rbIzin, @NonNull RadioButton rbSakit,
      @NonNull RadioGroup rgStatus, @NonNull TextView tvNama) {
    this.rootView = rootView;
    this.cbHadir = cbHadir;
    this.rbAlpa = rbAlpa;
    this.rbIzin = rbIzin;
    this.rbSakit = rbSakit;
    this.rgStatus = rgStatus;
    this.tvNama = tvNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiswaAbsenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiswaAbsenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item root rather than the parent. The parent is
    // used only for LayoutParams.
    View root = inflater.inflate(R.layout.item_siswa_absen, parent, false);
    // parent must be non-null on this path, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiswaAbsenBinding bind(@NonNull View rootView) {
    int id;
    // The radio buttons are searched from rootView, not from rgStatus, so each one only has to sit
    // somewhere beneath the root for its lookup to succeed.
    missingId: {
      id = R.id.cb_hadir;
      CheckBox cbHadir = ViewBindings.findChildViewById(rootView, id);
      if (cbHadir == null) {
        break missingId;
      }

      id = R.id.rb_alpa;
      RadioButton rbAlpa = ViewBindings.findChildViewById(rootView, id);
      if (rbAlpa == null) {
        break missingId;
      }

      id = R.id.rb_izin;
      RadioButton rbIzin = ViewBindings.findChildViewById(rootView, id);
      if (rbIzin == null) {
        break missingId;
      }

      id = R.id.rb_sakit;
      RadioButton rbSakit = ViewBindings.findChildViewById(rootView, id);
      if (rbSakit == null) {
        break missingId;
      }

      id = R.id.rg_status;
      RadioGroup rgStatus = ViewBindings.findChildViewById(rootView, id);
      if (rgStatus == null) {
        break missingId;
      }

      id = R.id.tv_nama;
      TextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      // Reached only when all six were found. The cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new ItemSiswaAbsenBinding((LinearLayout) rootView, cbHadir, rbAlpa, rbIzin, rbSakit,
          rgStatus, tvNama);
    }
    // id still holds the first missing child in lookup order, for example rb_izin when rb_alpa
    // exists but rb_izin does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
