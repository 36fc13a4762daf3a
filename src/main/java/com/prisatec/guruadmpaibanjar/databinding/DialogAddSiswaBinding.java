/*
 * Maps the dialog_add_siswa layout onto typed fields: a save button, a name input (both its edit
 * text and its layout), a RadioGroup with two RadioButtons, and a title, all under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind, which must find all seven
 * IDs before it builds the instance. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddSiswaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSimpanSiswa;

  @NonNull
  public final TextInputEditText etNamaSiswa;

  @NonNull
  public final RadioButton rbLaki;

  @NonNull
  public final RadioButton rbPerempuan;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final TextInputLayout tilNama;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor, used only by bind once every required view exists.
   */
  private DialogAddSiswaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSimpanSiswa, @NonNull TextInputEditText etNamaSiswa,
      @NonNull RadioButton rbLaki, @NonNull RadioButton rbPerempuan, @NonNull RadioGroup rgGender,
      @NonNull TextInputLayout tilNama, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSimpanSiswa = btnSimpanSiswa;
    this.etNamaSiswa = etNamaSiswa;
    this.rbLaki = rbLaki;
    this.rbPerempuan = rbPerempuan;
    this.rgGender = rgGender;
    this.tilNama = tilNama;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddSiswaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSiswaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards attaches the root only when asked.
    // That path throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_add_siswa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddSiswaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names the view not found. Lookups
    // stop at the first missing one.
    missingId: {
      id = R.id.btn_simpan_siswa;
      Button btnSimpanSiswa = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpanSiswa == null) {
        break missingId;
      }

      id = R.id.et_nama_siswa;
      TextInputEditText etNamaSiswa = ViewBindings.findChildViewById(rootView, id);
      if (etNamaSiswa == null) {
        break missingId;
      }

      id = R.id.rb_laki;
      // The buttons are searched from rootView rather than from rgGender, so each is found
      // wherever it sits in the tree, and both are found before rg_gender is checked.
      RadioButton rbLaki = ViewBindings.findChildViewById(rootView, id);
      if (rbLaki == null) {
        break missingId;
      }

      id = R.id.rb_perempuan;
      RadioButton rbPerempuan = ViewBindings.findChildViewById(rootView, id);
      if (rbPerempuan == null) {
        break missingId;
      }

      id = R.id.rg_gender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.tilNama;
      TextInputLayout tilNama = ViewBindings.findChildViewById(rootView, id);
      if (tilNama == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogAddSiswaBinding((ConstraintLayout) rootView, btnSimpanSiswa, etNamaSiswa,
          rbLaki, rbPerempuan, rgGender, tilNama, tvTitle);
    }
    // For example, a layout missing rb_perempuan breaks with id set to R.id.rb_perempuan, and the
    // message ends in a name of the form package:id/rb_perempuan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
