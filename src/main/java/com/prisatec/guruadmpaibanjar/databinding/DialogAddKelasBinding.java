/*
 * Provides typed references into the dialog_add_kelas layout under a ConstraintLayout root. Three
 * text inputs are each exposed twice, as the TextInputEditText (the et fields) and as the
 * TextInputLayout (the til fields). Together with a button and two text views, that makes nine
 * required children. inflate builds the tree and passes it to bind. bind finds all nine by ID or
 * throws a NullPointerException naming the first absent one, so a returned binding never has a
 * null field.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogAddKelasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSimpanKelas;

  @NonNull
  public final TextInputEditText etNamaKelas;

  @NonNull
  public final TextInputEditText etSemester;

  @NonNull
  public final TextInputEditText etTahunAjaran;

  @NonNull
  public final TextInputLayout tilNamaKelas;

  @NonNull
  public final TextInputLayout tilSemester;

  @NonNull
  public final TextInputLayout tilTahunAjaran;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private. bind is the only caller, after all nine views are found.
   */
  private DialogAddKelasBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSimpanKelas,
      @NonNull TextInputEditText etNamaKelas, @NonNull TextInputEditText etSemester,
      @NonNull TextInputEditText etTahunAjaran, @NonNull TextInputLayout tilNamaKelas,
      @NonNull TextInputLayout tilSemester, @NonNull TextInputLayout tilTahunAjaran,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSimpanKelas = btnSimpanKelas;
    this.etNamaKelas = etNamaKelas;
    this.etSemester = etSemester;
    this.etTahunAjaran = etTahunAjaran;
    this.tilNamaKelas = tilNamaKelas;
    this.tilSemester = tilSemester;
    this.tilTahunAjaran = tilTahunAjaran;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddKelasBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddKelasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. The check below attaches it only on request, and
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_kelas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddKelasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id pointing at the missing
    // view. All three edit texts are looked up before any of their layouts. For example, a layout
    // lacking et_semester and tilSemester reports et_semester.
    missingId: {
      id = R.id.btn_simpan_kelas;
      Button btnSimpanKelas = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpanKelas == null) {
        break missingId;
      }

      id = R.id.et_nama_kelas;
      TextInputEditText etNamaKelas = ViewBindings.findChildViewById(rootView, id);
      if (etNamaKelas == null) {
        break missingId;
      }

      id = R.id.et_semester;
      TextInputEditText etSemester = ViewBindings.findChildViewById(rootView, id);
      if (etSemester == null) {
        break missingId;
      }

      id = R.id.et_tahun_ajaran;
      TextInputEditText etTahunAjaran = ViewBindings.findChildViewById(rootView, id);
      if (etTahunAjaran == null) {
        break missingId;
      }

      id = R.id.tilNamaKelas;
      // Found by its own ID, separately from etNamaKelas, so both IDs must exist in the layout.
      TextInputLayout tilNamaKelas = ViewBindings.findChildViewById(rootView, id);
      if (tilNamaKelas == null) {
        break missingId;
      }

      id = R.id.tilSemester;
      TextInputLayout tilSemester = ViewBindings.findChildViewById(rootView, id);
      if (tilSemester == null) {
        break missingId;
      }

      id = R.id.tilTahunAjaran;
      TextInputLayout tilTahunAjaran = ViewBindings.findChildViewById(rootView, id);
      if (tilTahunAjaran == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The last lookup. If it returns null, all eight earlier views were present and tvTitle is
      // the ID reported.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogAddKelasBinding((ConstraintLayout) rootView, btnSimpanKelas, etNamaKelas,
          etSemester, etTahunAjaran, tilNamaKelas, tilSemester, tilTahunAjaran, tvSubtitle,
          tvTitle);
    }
    // getResourceName gives a name of the form package:id/entry, which is appended to the message
    // so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
