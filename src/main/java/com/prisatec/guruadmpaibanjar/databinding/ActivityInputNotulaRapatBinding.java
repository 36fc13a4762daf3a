/*
 * Exposes the eight required views of the activity_input_notula_rapat layout, mostly text inputs,
 * as final typed fields on one object. Both inflate overloads end in bind, which resolves the
 * views by id in declaration order. bind either returns the finished binding or throws
 * NullPointerException carrying the full name of the first missing id. A successful binding
 * therefore always has every field set.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityInputNotulaRapatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as ImageView, unlike the Button of the same name in the inventaris and diniyah bindings;
   * if the layout widget changes, this field and its lookup must change together.
   */
  @NonNull
  public final ImageView btnSimpan;

  @NonNull
  public final TextInputEditText etAgenda;

  /**
   * A plain EditText, while the other text inputs are TextInputEditText, so its lookup below is
   * typed the same way.
   */
  @NonNull
  public final EditText etIsiNotula;

  @NonNull
  public final TextInputEditText etTanggal;

  @NonNull
  public final TextInputEditText etTempat;

  @NonNull
  public final TextInputEditText etWaktu;

  @NonNull
  public final TextView tvTitle;

  private ActivityInputNotulaRapatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnSimpan, @NonNull TextInputEditText etAgenda,
      @NonNull EditText etIsiNotula, @NonNull TextInputEditText etTanggal,
      @NonNull TextInputEditText etTempat, @NonNull TextInputEditText etWaktu,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSimpan = btnSimpan;
    this.etAgenda = etAgenda;
    this.etIsiNotula = etIsiNotula;
    this.etTanggal = etTanggal;
    this.etTempat = etTempat;
    this.etWaktu = etWaktu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputNotulaRapatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputNotulaRapatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so inflate returns the layout root; the caller's choice
    // is honoured on the next lines.
    View root = inflater.inflate(R.layout.activity_input_notula_rapat, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputNotulaRapatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSimpan;
      ImageView btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.etAgenda;
      TextInputEditText etAgenda = ViewBindings.findChildViewById(rootView, id);
      if (etAgenda == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assigned type decides the view class; a different
      // widget under this id in the XML would fail with ClassCastException at this assignment.
      id = R.id.etIsiNotula;
      EditText etIsiNotula = ViewBindings.findChildViewById(rootView, id);
      if (etIsiNotula == null) {
        break missingId;
      }

      id = R.id.etTanggal;
      TextInputEditText etTanggal = ViewBindings.findChildViewById(rootView, id);
      if (etTanggal == null) {
        break missingId;
      }

      id = R.id.etTempat;
      TextInputEditText etTempat = ViewBindings.findChildViewById(rootView, id);
      if (etTempat == null) {
        break missingId;
      }

      id = R.id.etWaktu;
      TextInputEditText etWaktu = ViewBindings.findChildViewById(rootView, id);
      if (etWaktu == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityInputNotulaRapatBinding((LinearLayout) rootView, btnBack, btnSimpan,
          etAgenda, etIsiNotula, etTanggal, etTempat, etWaktu, tvTitle);
    }
    // getResourceName turns the failed id, for example R.id.etWaktu when only that view is absent,
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
