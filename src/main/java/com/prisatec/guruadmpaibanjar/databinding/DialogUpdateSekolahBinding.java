/*
 * Holds typed references to the views of R.layout.dialog_update_sekolah: one button, four text
 * inputs, four TextInputLayouts and two text views. The inflate overloads create the tree and pass
 * it to bind, which looks up all eleven ids in a fixed order. If every id is found, bind casts the
 * root to ConstraintLayout and calls the private constructor. If any view is missing it throws
 * NullPointerException instead, so a returned instance never has a null field.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogUpdateSekolahBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSimpan;

  @NonNull
  public final TextInputEditText etKepsek;

  @NonNull
  public final TextInputEditText etNipKepsek;

  @NonNull
  public final TextInputEditText etNipPengawas;

  /**
   * Typed as AutoCompleteTextView while the other three inputs are TextInputEditText; because
   * findChildViewById is generic, a view of an incompatible class under this id makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final AutoCompleteTextView etPengawas;

  /**
   * Bound as fields separate from the edit texts; bind requires each of the four by its own id, so
   * removing any of them from the layout makes binding fail.
   */
  @NonNull
  public final TextInputLayout tilKepsek;

  @NonNull
  public final TextInputLayout tilNipKepsek;

  @NonNull
  public final TextInputLayout tilNipPengawas;

  @NonNull
  public final TextInputLayout tilPengawas;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private DialogUpdateSekolahBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSimpan,
      @NonNull TextInputEditText etKepsek, @NonNull TextInputEditText etNipKepsek,
      @NonNull TextInputEditText etNipPengawas, @NonNull AutoCompleteTextView etPengawas,
      @NonNull TextInputLayout tilKepsek, @NonNull TextInputLayout tilNipKepsek,
      @NonNull TextInputLayout tilNipPengawas, @NonNull TextInputLayout tilPengawas,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSimpan = btnSimpan;
    this.etKepsek = etKepsek;
    this.etNipKepsek = etNipKepsek;
    this.etNipPengawas = etNipPengawas;
    this.etPengawas = etPengawas;
    this.tilKepsek = tilKepsek;
    this.tilNipKepsek = tilNipKepsek;
    this.tilNipPengawas = tilNipPengawas;
    this.tilPengawas = tilPengawas;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateSekolahBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root comes back detached and the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateSekolahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so LayoutInflater returns the new root, not parent, which bind needs;
    // when attachToParent is true the root is added afterwards and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_update_sekolah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateSekolahBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Views are searched in constructor-argument order and the chain stops at the first null, so
    // later ids are not searched.
    missingId: {
      id = R.id.btn_simpan;
      Button btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.et_kepsek;
      TextInputEditText etKepsek = ViewBindings.findChildViewById(rootView, id);
      if (etKepsek == null) {
        break missingId;
      }

      id = R.id.et_nip_kepsek;
      TextInputEditText etNipKepsek = ViewBindings.findChildViewById(rootView, id);
      if (etNipKepsek == null) {
        break missingId;
      }

      id = R.id.et_nip_pengawas;
      TextInputEditText etNipPengawas = ViewBindings.findChildViewById(rootView, id);
      if (etNipPengawas == null) {
        break missingId;
      }

      id = R.id.et_pengawas;
      AutoCompleteTextView etPengawas = ViewBindings.findChildViewById(rootView, id);
      if (etPengawas == null) {
        break missingId;
      }

      id = R.id.tilKepsek;
      TextInputLayout tilKepsek = ViewBindings.findChildViewById(rootView, id);
      if (tilKepsek == null) {
        break missingId;
      }

      id = R.id.tilNipKepsek;
      TextInputLayout tilNipKepsek = ViewBindings.findChildViewById(rootView, id);
      if (tilNipKepsek == null) {
        break missingId;
      }

      id = R.id.tilNipPengawas;
      TextInputLayout tilNipPengawas = ViewBindings.findChildViewById(rootView, id);
      if (tilNipPengawas == null) {
        break missingId;
      }

      id = R.id.tilPengawas;
      TextInputLayout tilPengawas = ViewBindings.findChildViewById(rootView, id);
      if (tilPengawas == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogUpdateSekolahBinding((ConstraintLayout) rootView, btnSimpan, etKepsek,
          etNipKepsek, etNipPengawas, etPengawas, tilKepsek, tilNipKepsek, tilNipPengawas,
          tilPengawas, tvSubtitle, tvTitle);
    }
    // Resolves the id left by the failed lookup to its full resource name; for example, with only
    // tvTitle absent the message ends in com.prisatec.guruadmpaibanjar:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
