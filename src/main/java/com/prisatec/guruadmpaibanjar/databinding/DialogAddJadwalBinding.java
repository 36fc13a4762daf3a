/*
 * Binds the dialog_add_jadwal layout, whose root is a ConstraintLayout, to ten typed child-view
 * fields. The inflate overloads produce the view tree and delegate to bind. bind searches for each
 * required ID in turn and builds the instance only after all ten are found. A missing view ends in
 * a NullPointerException carrying its resource name. The text input appears twice among the
 * fields: etJamKe is the TextInputEditText and tilJamKe is the TextInputLayout. Each is found by
 * its own ID, so both IDs must exist in the layout.
 */
package com.prisatec.guruadmpaibanjar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisatec.guruadmpaibanjar.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddJadwalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSimpan;

  @NonNull
  public final LinearLayout containerSpinner;

  @NonNull
  public final TextInputEditText etJamKe;

  @NonNull
  public final TextView lblWaktu;

  @NonNull
  public final Spinner spHari;

  @NonNull
  public final Spinner spKelas;

  @NonNull
  public final TextInputLayout tilJamKe;

  @NonNull
  public final TextView tvJamMulaiInput;

  @NonNull
  public final TextView tvJamSelesaiInput;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, after every lookup has returned a view.
   */
  private DialogAddJadwalBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSimpan,
      @NonNull LinearLayout containerSpinner, @NonNull TextInputEditText etJamKe,
      @NonNull TextView lblWaktu, @NonNull Spinner spHari, @NonNull Spinner spKelas,
      @NonNull TextInputLayout tilJamKe, @NonNull TextView tvJamMulaiInput,
      @NonNull TextView tvJamSelesaiInput, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSimpan = btnSimpan;
    this.containerSpinner = containerSpinner;
    this.etJamKe = etJamKe;
    this.lblWaktu = lblWaktu;
    this.spHari = spHari;
    this.spKelas = spKelas;
    this.tilJamKe = tilJamKe;
    this.tvJamMulaiInput = tvJamMulaiInput;
    this.tvJamSelesaiInput = tvJamSelesaiInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddJadwalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout parameters on the root unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddJadwalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. The view joins it only if
    // attachToParent is true. A true flag with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.dialog_add_jadwal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddJadwalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup keeps the failing ID available after the break. The lookup
    // order also decides which ID is reported when several are missing. For example, if both
    // et_jam_ke and tilJamKe are absent, only et_jam_ke is named.
    missingId: {
      id = R.id.btn_simpan;
      Button btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.container_spinner;
      LinearLayout containerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (containerSpinner == null) {
        break missingId;
      }

      id = R.id.et_jam_ke;
      TextInputEditText etJamKe = ViewBindings.findChildViewById(rootView, id);
      if (etJamKe == null) {
        break missingId;
      }

      id = R.id.lblWaktu;
      TextView lblWaktu = ViewBindings.findChildViewById(rootView, id);
      if (lblWaktu == null) {
        break missingId;
      }

      id = R.id.sp_hari;
      // Both spinners are required. Lacking sp_hari stops bind before sp_kelas is checked.
      Spinner spHari = ViewBindings.findChildViewById(rootView, id);
      if (spHari == null) {
        break missingId;
      }

      id = R.id.sp_kelas;
      Spinner spKelas = ViewBindings.findChildViewById(rootView, id);
      if (spKelas == null) {
        break missingId;
      }

      id = R.id.tilJamKe;
      TextInputLayout tilJamKe = ViewBindings.findChildViewById(rootView, id);
      if (tilJamKe == null) {
        break missingId;
      }

      id = R.id.tv_jam_mulai_input;
      TextView tvJamMulaiInput = ViewBindings.findChildViewById(rootView, id);
      if (tvJamMulaiInput == null) {
        break missingId;
      }

      id = R.id.tv_jam_selesai_input;
      TextView tvJamSelesaiInput = ViewBindings.findChildViewById(rootView, id);
      if (tvJamSelesaiInput == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogAddJadwalBinding((ConstraintLayout) rootView, btnSimpan, containerSpinner,
          etJamKe, lblWaktu, spHari, spKelas, tilJamKe, tvJamMulaiInput, tvJamSelesaiInput,
          tvTitle);
    }
    // Only a break from the block reaches here. The numeric id becomes a resource name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
